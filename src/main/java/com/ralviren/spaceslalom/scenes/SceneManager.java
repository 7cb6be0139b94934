package com.ralviren.spaceslalom.scenes;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Hands scenes and fonts to the engine of the activity given to init.
 */
public class SceneManager {

	private static Engine engine;

	public static void init(LayoutGameActivity pActivity) {
		engine = pActivity.getEngine();
	}

	public static void loadFont(Font pFont) {
		engine.getFontManager().loadFont(pFont);
	}

	public static void setScene(Scene pScene) {
		engine.setScene(pScene);
	}
}
