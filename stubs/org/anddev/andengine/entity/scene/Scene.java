/*
 * Stand-in for the 2D engine that no registry serves: a root entity with a background, touch areas, a
 * touch listener and one child scene. With modalUpdate the scene's own handlers and children
 * stop while the child is set; with modalTouch the scene gets no touches then. Touches go to
 * the child scene, then the touch areas (a press bound to the area it started on when binding
 * is on), then the listener.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private SpriteBackground background;
	private boolean backgroundEnabled = true;
	private Scene parentScene;
	private Scene childScene;
	private boolean childSceneModalUpdate;
	private boolean childSceneModalTouch;
	private final List<Shape> touchAreas = new ArrayList<>();
	private boolean touchAreaBindingEnabled;
	private Shape boundTouchArea;
	private IOnSceneTouchListener onSceneTouchListener;

	public Scene() {
		super(0, 0);
	}

	public SpriteBackground getBackground() {
		return background;
	}

	public void setBackground(SpriteBackground pBackground) {
		background = pBackground;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		backgroundEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return childScene;
	}

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.parentScene = this;
		childScene = pChildScene;
		childSceneModalUpdate = pModalUpdate;
		childSceneModalTouch = pModalTouch;
	}

	/** Removes this scene from the scene it is the child of. */
	public void back() {
		if (parentScene != null) {
			parentScene.childScene = null;
			parentScene = null;
		}
	}

	public void registerTouchArea(Shape pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingEnabled(boolean pEnabled) {
		touchAreaBindingEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		onSceneTouchListener = pListener;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (childScene == null || !childSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pEvent)) {
				return true;
			}
			if (childSceneModalTouch) {
				return false;
			}
		}
		if (touchAreaBindingEnabled && boundTouchArea != null && !pEvent.isActionDown()) {
			final Shape area = boundTouchArea;
			if (pEvent.isActionUp()) {
				boundTouchArea = null;
			}
			if (touchArea(area, pEvent)) {
				return true;
			}
		}
		for (Shape area : touchAreas) {
			if (area.contains(pEvent.getX(), pEvent.getY()) && touchArea(area, pEvent)) {
				if (touchAreaBindingEnabled && pEvent.isActionDown()) {
					boundTouchArea = area;
				}
				return true;
			}
		}
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}

	private static boolean touchArea(Shape pArea, TouchEvent pEvent) {
		return pArea.onAreaTouched(pEvent, pEvent.getX() - pArea.getX(), pEvent.getY() - pArea.getY());
	}
}
