/* Stand-in for the 2D engine that no registry serves: a scene's background sprite. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {

	private final Sprite sprite;

	public SpriteBackground(Sprite pSprite) {
		sprite = pSprite;
	}

	public Sprite getSprite() {
		return sprite;
	}
}
