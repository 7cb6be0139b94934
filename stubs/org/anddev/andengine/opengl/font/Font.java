/* Stand-in for the 2D engine that no registry serves: a typeface at a size; text is measured with its Paint. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	private final Paint paint = new Paint();
	private final float size;

	public Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		size = pSize;
		paint.setTypeface(pTypeface);
		paint.setTextSize(pSize);
		paint.setAntiAlias(pAntiAlias);
		paint.setColor(pColor);
	}

	public float getStringWidth(String pText) {
		return paint.measureText(pText);
	}

	public float getLineHeight() {
		return size;
	}
}
