/* Stand-in for the 2D engine that no registry serves: a part of an atlas, the size of its image. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {

	private final int width;
	private final int height;

	public TextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
