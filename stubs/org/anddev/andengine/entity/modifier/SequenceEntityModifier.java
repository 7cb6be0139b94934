/* Stand-in for the 2D engine that no registry serves: runs its modifiers one after another. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier {

	private final EntityModifier[] modifiers;
	private int current;

	public SequenceEntityModifier(EntityModifier... pModifiers) {
		super(0, 0, 0);
		modifiers = pModifiers;
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (current < modifiers.length && modifiers[current].onUpdate(pSecondsElapsed, pEntity)) {
			current++;
		}
		return current >= modifiers.length;
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
	}
}
