/*
 * Stand-in for the 2D engine that no registry serves: onCreate makes the engine and sets the layout, whose
 * render view hands its touches to the engine; the first onResume loads resources and the
 * scene, and every onResume starts the engine, every onPause stops it.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public abstract class LayoutGameActivity extends Activity {

	private Engine engine;
	private boolean gameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	public void onPauseGame() {
	}

	public void onResumeGame() {
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		engine = onLoadEngine();
		setContentView(getLayoutID());
		findViewById(getRenderSurfaceViewID()).setOnTouchListener(engine);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameLoaded) {
			gameLoaded = true;
			onLoadResources();
			engine.setScene(onLoadScene());
			onLoadComplete();
		}
		engine.start();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		engine.stop();
		onPauseGame();
	}

	public Engine getEngine() {
		return engine;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		engine.runOnUpdateThread(pRunnable);
	}

	/** False when the device has no accelerometer. */
	public boolean enableAccelerometerSensor(final IAccelerometerListener pListener) {
		final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) {
			return false;
		}
		return sensorManager.registerListener(new SensorEventListener() {
			public void onSensorChanged(SensorEvent pEvent) {
				pListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}

			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
			}
		}, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
