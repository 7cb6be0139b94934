package com.ralviren.spaceslalom.customs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The game's sprite: every sprite, button and background of the scenes is one.
 */
public class MySprite extends Sprite {

	public MySprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
