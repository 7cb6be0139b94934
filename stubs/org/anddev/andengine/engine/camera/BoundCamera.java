/* Stand-in for the 2D engine that no registry serves: the visible area from (x, y, w, h), a HUD over it, and a chase entity it centres on. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;

public class BoundCamera {

	private float minX;
	private float minY;
	private final float width;
	private final float height;
	private HUD hud;
	private IEntity chaseEntity;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		minX = pX;
		minY = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getMinX() {
		return minX;
	}

	public float getMinY() {
		return minY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getCenterY() {
		return minY + height / 2;
	}

	public HUD getHUD() {
		return hud;
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
	}

	public void setChaseEntity(IEntity pChaseEntity) {
		chaseEntity = pChaseEntity;
	}

	public void updateChaseEntity() {
		if (chaseEntity != null) {
			final float[] center = chaseEntity.getSceneCenterCoordinates();
			minX = center[0] - width / 2;
			minY = center[1] - height / 2;
		}
	}

	public void onUpdate(float pSecondsElapsed) {
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
		updateChaseEntity();
	}
}
