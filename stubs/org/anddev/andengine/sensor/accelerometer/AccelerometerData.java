/* Stand-in for the 2D engine that no registry serves: one accelerometer event's values. */
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {

	private final float[] values;

	public AccelerometerData(float[] pValues) {
		values = pValues.clone();
	}

	public float getX() {
		return values[0];
	}
}
