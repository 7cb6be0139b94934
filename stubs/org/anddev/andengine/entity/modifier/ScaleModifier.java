/* Stand-in for the 2D engine that no registry serves: changes an entity's scale over a duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ScaleModifier extends EntityModifier {

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setScale(pValue);
	}
}
