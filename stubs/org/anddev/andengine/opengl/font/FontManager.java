/* Stand-in for the 2D engine that no registry serves: keeps the fonts that are loaded. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {

	private final List<Font> fonts = new ArrayList<>();

	public synchronized void loadFont(Font pFont) {
		fonts.add(pFont);
	}
}
