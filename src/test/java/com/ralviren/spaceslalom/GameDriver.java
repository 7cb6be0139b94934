package com.ralviren.spaceslalom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Runs Main under Robolectric as a user would: touches on the render view, tilts, keys, time. */
public class GameDriver {

	public final ActivityController<Main> controller;
	public final Main main;
	private final SensorManager sensors;
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	/** Creates and resumes Main on a device with an accelerometer; the splash shows. */
	public GameDriver() {
		Main.sceneName = null;
		Main.soundOn = true;
		Main.ad_counter = 0;
		Main.accX = 0;
		MathUtils.RANDOM = new Random();
		controller = Robolectric.buildActivity(Main.class).create();
		main = controller.get();
		sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(accelerometer);
		controller.start().postCreate(null).resume().visible();
	}

	/** Launches Main and waits until the menu shows. */
	public static GameDriver launch() throws InterruptedException {
		return new GameDriver().awaitMenu();
	}

	public GameDriver awaitMenu() throws InterruptedException {
		for (int i = 0; i < 1500 && !"Menu".equals(Main.sceneName); i++) {
			Thread.sleep(10);
			run(100);
		}
		assertEquals("Menu", Main.sceneName);
		return this;
	}

	/** Fixes the engine's random source: every pick lies at this fraction (0 to 1) of its range. */
	public static void fixRandom(final float fraction) {
		MathUtils.RANDOM = new Random() {
			@Override
			public int nextInt(int bound) {
				return (int) (fraction * bound);
			}

			@Override
			public float nextFloat() {
				return fraction;
			}
		};
	}

	public void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs frame by frame until done holds, for at most two minutes of game time. */
	public void runUntil(BooleanSupplier done) {
		for (int i = 0; i < 7500 && !done.getAsBoolean(); i++) {
			run(16);
		}
		assertTrue(done.getAsBoolean());
	}

	public Scene scene() {
		return main.getEngine().getScene();
	}

	/** A touch at camera coordinates (480x800), given to the render view in its own pixels. */
	public void touch(int action, float x, float y) {
		final View view = main.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
				y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		run(20);
	}

	/** Presses and releases the middle of a shape of the scene (or, with onHud, of the HUD). */
	public void tap(Shape shape, boolean onHud) {
		final float x = shape.getX() + shape.getWidth() / 2 - (onHud ? 0 : Main.camera.getMinX());
		final float y = shape.getY() + shape.getHeight() / 2 - (onHud ? 0 : Main.camera.getMinY());
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(Shape shape) {
		tap(shape, false);
	}

	public void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(20);
	}

	public void tilt(float x) {
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 9.8f }).build());
	}

	/** The sprite of the given region among the entity's children, or null. */
	public static Sprite find(Entity parent, TextureRegion region) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			final Entity child = parent.getChild(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region) {
				return (Sprite) child;
			}
		}
		return null;
	}

	/** The texts among the entity's children. */
	public static String texts(Entity parent) {
		final StringBuilder texts = new StringBuilder();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChild(i) instanceof Text) {
				texts.append('[').append(((Text) parent.getChild(i)).getText()).append(']');
			}
		}
		return texts.toString();
	}

	/** The score that the HUD shows. */
	public int score() {
		final String texts = texts(Main.camera.getHUD());
		final int at = texts.indexOf("[Score: ") + 8;
		return Integer.parseInt(texts.substring(at, texts.indexOf(']', at)));
	}

	public Sprite player() {
		return find(scene(), Main.playerRegion);
	}
}
