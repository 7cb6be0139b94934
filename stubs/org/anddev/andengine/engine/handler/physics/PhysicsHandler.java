/* Stand-in for the 2D engine that no registry serves: moves its entity by its velocity times the elapsed seconds. */
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {

	private final IEntity entity;
	private float velocityX;
	private float velocityY;

	public PhysicsHandler(IEntity pEntity) {
		entity = pEntity;
	}

	public void setVelocityX(float pVelocityX) {
		velocityX = pVelocityX;
	}

	public void setVelocityY(float pVelocityY) {
		velocityY = pVelocityY;
	}

	public final void onUpdate(float pSecondsElapsed) {
		onUpdate(pSecondsElapsed, entity);
	}

	public void onUpdate(float pSecondsElapsed, IEntity pEntity) {
		pEntity.setPosition(pEntity.getX() + velocityX * pSecondsElapsed,
				pEntity.getY() + velocityY * pSecondsElapsed);
	}

	public void reset() {
		velocityX = 0;
		velocityY = 0;
	}
}
