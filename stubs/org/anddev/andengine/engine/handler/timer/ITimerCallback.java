/* Stand-in for the 2D engine that no registry serves: called when a timer's time has passed. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
