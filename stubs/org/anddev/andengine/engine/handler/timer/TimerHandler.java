/* Stand-in for the 2D engine that no registry serves: calls back once its seconds have passed, and again each period when autoReset. */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private final float seconds;
	private final boolean autoReset;
	private final ITimerCallback callback;
	private float elapsed;
	private boolean passed;

	public TimerHandler(float pSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		seconds = pSeconds;
		autoReset = pAutoReset;
		callback = pCallback;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (passed) {
			return;
		}
		elapsed += pSecondsElapsed;
		while (!passed && elapsed >= seconds) {
			elapsed -= seconds;
			passed = !autoReset;
			callback.onTimePassed(this);
		}
	}

	public void reset() {
		elapsed = 0;
		passed = false;
	}
}
