/* Stand-in for the 2D engine that no registry serves: a font with an outline (nothing is drawn here). */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

public class StrokeFont extends Font {

	public StrokeFont(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth,
			int pStrokeColor) {
		super(pTypeface, pSize, pAntiAlias, pColor);
	}
}
