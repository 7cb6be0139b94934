/*
 * Stand-in for the 2D engine that no registry serves: position and looks, children, update handlers and
 * modifiers. Each update runs the handlers, then the modifiers (dropped when done), then the
 * children. Nothing is drawn.
 */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	private boolean visible = true;
	private float scale = 1;
	private float rotation;
	private float alpha = 1;
	private Entity parent;
	private final List<Entity> children = new ArrayList<>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
	private final List<EntityModifier> modifiers = new ArrayList<>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	/**
	 * Gives the raw position and ignores any parent's position, unlike AndEngine, which converts
	 * the local origin through the parent chain into scene coordinates.
	 */
	public float[] getSceneCenterCoordinates() {
		return new float[] { mX, mY };
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public void setScale(float pScale) {
		scale = pScale;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	/**
	 * Colour is ignored here, and the four-argument form keeps only the alpha, while AndEngine
	 * stores all channels.
	 */
	public void setColor(float pRed, float pGreen, float pBlue) {
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setAlpha(pAlpha);
	}

	public void setAlpha(float pAlpha) {
		alpha = pAlpha;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChild(int pIndex) {
		return children.get(pIndex);
	}

	public void attachChild(Entity pEntity) {
		children.add(pEntity);
		pEntity.parent = this;
	}

	public void detachSelf() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(EntityModifier pModifier) {
		modifiers.add(pModifier);
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		modifiers.removeIf(modifier -> modifier.onUpdate(pSecondsElapsed, this));
		for (Entity child : new ArrayList<>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
