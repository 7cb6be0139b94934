/* Stand-in for the 2D engine that no registry serves: changes one value of an entity from one number to another over a duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class EntityModifier {

	private final float duration;
	private final float from;
	private final float to;
	private float elapsed;

	protected EntityModifier(float pDuration, float pFrom, float pTo) {
		duration = pDuration;
		from = pFrom;
		to = pTo;
	}

	/** Applies the value for the time passed so far; true once the whole duration has passed. */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		elapsed = Math.min(duration, elapsed + pSecondsElapsed);
		apply(pEntity, duration == 0 ? to : from + (to - from) * elapsed / duration);
		return elapsed >= duration;
	}

	protected abstract void apply(Entity pEntity, float pValue);
}
