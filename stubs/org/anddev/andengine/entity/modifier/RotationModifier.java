/* Stand-in for the 2D engine that no registry serves: changes an entity's rotation over a duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends EntityModifier {

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		super(pDuration, pFromRotation, pToRotation);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setRotation(pValue);
	}
}
