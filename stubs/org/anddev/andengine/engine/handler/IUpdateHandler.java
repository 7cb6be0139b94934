/* Stand-in for the 2D engine that no registry serves: what an entity updates each frame. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
