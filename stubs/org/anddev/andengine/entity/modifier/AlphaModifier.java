/* Stand-in for the 2D engine that no registry serves: changes an entity's alpha over a duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier {

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setAlpha(pValue);
	}
}
