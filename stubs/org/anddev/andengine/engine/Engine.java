/*
 * Stand-in for the 2D engine that no registry serves: a frame about every 1/60 s on the main looper
 * (queued runnables, then the scene, then the camera), and the render view's touches handed to
 * the camera's HUD and then to the scene. Nothing is drawn.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final EngineOptions options;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	/**
	 * The music and sound managers are always created here, whatever the options ask for, while
	 * AndEngine leaves them unset unless EngineOptions enables them and its getters then throw.
	 */
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final List<Runnable> updateThreadRunnables = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - lastFrame) / 1000f);
			lastFrame = now;
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pOptions) {
		options = pOptions;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public BoundCamera getCamera() {
		return options.getCamera();
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		updateThreadRunnables.add(pRunnable);
	}

	private void onUpdate(float pSecondsElapsed) {
		final List<Runnable> runnables = new ArrayList<>(updateThreadRunnables);
		updateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		getCamera().onUpdate(pSecondsElapsed);
	}

	/** Maps the view's pixels to the camera's size; the HUD gets camera coordinates, the scene scene coordinates. */
	public boolean onTouch(View pView, MotionEvent pEvent) {
		final BoundCamera camera = getCamera();
		final int action = pEvent.getActionMasked();
		final float x = pEvent.getX() * camera.getWidth() / pView.getWidth();
		final float y = pEvent.getY() * camera.getHeight() / pView.getHeight();
		final Runnable touch = new Runnable() {
			public void run() {
				final boolean onHud = camera.getHUD() != null
						&& camera.getHUD().onSceneTouchEvent(new TouchEvent(action, x, y));
				if (!onHud && scene != null) {
					scene.onSceneTouchEvent(new TouchEvent(action, x + camera.getMinX(), y + camera.getMinY()));
				}
			}
		};
		if (options.getTouchOptions().isRunOnUpdateThread()) {
			runOnUpdateThread(touch);
		} else {
			touch.run();
		}
		return true;
	}
}
