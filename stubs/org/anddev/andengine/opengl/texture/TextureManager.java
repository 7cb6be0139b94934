/* Stand-in for the 2D engine that no registry serves: keeps the atlases that are loaded. */
package org.anddev.andengine.opengl.texture;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	private final Set<BitmapTextureAtlas> loaded = new HashSet<>();

	public synchronized void loadTextures(BitmapTextureAtlas... pAtlases) {
		loaded.addAll(Arrays.asList(pAtlases));
	}
}
