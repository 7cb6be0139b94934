/* Stand-in for the 2D engine that no registry serves: makes a font from a TTF asset (a missing file fails as on a device). */
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	public static StrokeFont createStrokeFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		return new StrokeFont(Typeface.createFromAsset(pContext.getAssets(), pAssetPath), pSize, pAntiAlias,
				pColor, pStrokeWidth, pStrokeColor);
	}
}
