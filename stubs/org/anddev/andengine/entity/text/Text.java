/* Stand-in for the 2D engine that no registry serves: a text whose size is its font's measure. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {

	private final Font font;
	private String text;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, 0);
		font = pFont;
		updateText(pText);
	}

	public String getText() {
		return text;
	}

	protected void updateText(String pText) {
		text = pText;
		mWidth = font.getStringWidth(pText);
		mHeight = font.getLineHeight();
	}
}
