/*
 * Moves its entity like PhysicsHandler, but only in whole fixed steps of 1 / pStepsPerSecond
 * seconds, with leftover frame time saved for the next update.
 */
package com.ralviren.spaceslalom.customs;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;

public class MyPhysicsHandler extends PhysicsHandler {

	private float mSecondsElapsedAccumulator;
	private final float mStepLength;
	
	public MyPhysicsHandler(IEntity pEntity, int pStepsPerSecond) {
		super(pEntity);
		// At 50 steps per second the step is 0.02 s, so a 0.05 s frame runs two steps and keeps
		// about 0.01 s.
		this.mStepLength = 1.0F / pStepsPerSecond;
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pEntity) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		// Advance in fixed-length steps, carrying the remainder over
		while (this.mSecondsElapsedAccumulator >= this.mStepLength) {
			super.onUpdate(this.mStepLength, pEntity);
			this.mSecondsElapsedAccumulator -= this.mStepLength;
		}
	}
}
