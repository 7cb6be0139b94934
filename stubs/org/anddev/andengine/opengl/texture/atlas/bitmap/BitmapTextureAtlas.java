/* Stand-in for the 2D engine that no registry serves: an atlas that regions are placed on (nothing is drawn here). */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pOptions) {
	}
}
