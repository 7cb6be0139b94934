/* Stand-in for the 2D engine that no registry serves: gets the accelerometer's values. */
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
