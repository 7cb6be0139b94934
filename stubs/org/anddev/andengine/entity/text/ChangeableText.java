/* Stand-in for the 2D engine that no registry serves: a text that can be changed. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public void setText(String pText) {
		updateText(pText);
	}
}
