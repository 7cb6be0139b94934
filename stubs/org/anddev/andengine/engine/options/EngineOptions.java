/* Stand-in for the 2D engine that no registry serves: the engine's camera and its touch options. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation {
		PORTRAIT
	}

	private final BoundCamera camera;
	private final TouchOptions touchOptions = new TouchOptions();
	private final RenderOptions renderOptions = new RenderOptions();

	/**
	 * Only the camera is kept; fullscreen, orientation and resolution policy are ignored here,
	 * while AndEngine uses them.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pOrientation,
			FillResolutionPolicy pResolutionPolicy, BoundCamera pCamera) {
		camera = pCamera;
	}

	public BoundCamera getCamera() {
		return camera;
	}

	public TouchOptions getTouchOptions() {
		return touchOptions;
	}

	public RenderOptions getRenderOptions() {
		return renderOptions;
	}

	/**
	 * Both need flags are ignored in this stub, so the engine's managers exist regardless.
	 */
	public void setNeedsMusic(boolean pNeedsMusic) {
	}

	public void setNeedsSound(boolean pNeedsSound) {
	}

	public static class TouchOptions {
		private boolean runOnUpdateThread;

		public boolean isRunOnUpdateThread() {
			return runOnUpdateThread;
		}

		public void setRunOnUpdateThread(boolean pRunOnUpdateThread) {
			runOnUpdateThread = pRunOnUpdateThread;
		}
	}

	public static class RenderOptions {
		public void disableExtensionVertexBufferObjects() {
		}
	}
}
