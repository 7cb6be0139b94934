/*
 * Measures an image asset's width and height without decoding its pixels, and returns a texture
 * region of that size at a given spot in an atlas. Each asset path is prefixed with a shared
 * static base path, which setAssetBasePath must set before createFromAsset runs.
 */
package com.ralviren.spaceslalom.customs;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Makes a region of an atlas the size of an image found under the asset base path.
 */
public class MyTextureRegionFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath, int pX, int pY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With only the bounds decoded, decodeStream fills outWidth and outHeight but builds no
		// bitmap.
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(assetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// An asset that cannot be opened fails at once and names the full path that was tried.
			throw new IllegalArgumentException("Missing image asset: " + assetBasePath + pAssetPath, e);
		}
		return new TextureRegion(pAtlas, pX, pY, options.outWidth, options.outHeight);
	}
}
