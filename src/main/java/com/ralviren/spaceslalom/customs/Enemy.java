/*
 * Spawns one obstacle as a sprite that rises at 40 px per second, plus a hidden collision
 * rectangle inset 2 px that follows it and calls player.stop() on overlap. When the sprite falls
 * more than 400 px below the camera centre, it is moved 80–160 px above GameScene.lastEnemy and
 * becomes the new lastEnemy, so enemies recycle in a chain. Once GameScene.level3 is set, each
 * enemy makes one roll for sideways movement and then bounces between the screen edges.
 * GameScene.level4 raises the odds of that roll.
 */
package com.ralviren.spaceslalom.customs;

import com.ralviren.spaceslalom.GameConstants;
import com.ralviren.spaceslalom.Main;
import com.ralviren.spaceslalom.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Enemy {

	private Scene scene;
	/**
	 * Set as soon as level 3 is seen, even when the roll gives no velocity, and never cleared, so
	 * each enemy rolls only once, including after recycling.
	 */
	private boolean isMoving = false;
	@SuppressWarnings("unused")
	private boolean finished = false;
	private boolean randomizePlus = false;
	/**
	 * Upper bound of a 1-to-randRange roll that must land on 2: 3 gives a 1-in-3 chance of
	 * sideways movement, 2 gives 1 in 2.
	 */
	private int randRange = 3;
	private boolean collided = false;
	/**
	 * Becomes true on the first recycle and is never reset; read through canDetach().
	 */
	private boolean detach = false;
	
	private MySprite enemy;
	private Rectangle collider;
	private PhysicsHandler physicsHandler;
	
	public Enemy(float pY, boolean gap, final Player player) {
		
		enemy = new MySprite(MathUtils.random(2, 478), pY, getRandomType()) {
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// Once off screen below the camera, recycle above the topmost enemy
				if (Main.camera.getCenterY() + 400f < this.getY()) {
					detach = true;
					// Example: lastEnemy at y = -500, height 40, gap roll 100 gives a new y of
					// -500 - 40 - 100 = -640.
					this.setPosition(MathUtils.random(2, GameConstants.CAMERA_WIDTH - this.getWidth() - 2), GameScene.lastEnemy.getY() - this.getHeight() - MathUtils.random(80, 160));
					GameScene.lastEnemy = Enemy.this;
				}
				
				// Checked before the level 3 roll, so the 1-in-2 odds only reach enemies that have
				// not rolled yet.
				if (GameScene.level4 && !randomizePlus) {
					randomizePlus = true;
					randRange = 2;
				}
				
				if (GameScene.level3 && !isMoving) {
					isMoving = true;
					if (MathUtils.random(1, randRange) == 2) {
						if (MathUtils.random(1, 2) == 1)
							physicsHandler.setVelocityX(-MathUtils.random(60, 90));
						else
							physicsHandler.setVelocityX(MathUtils.random(60, 90));
					}
				}
				
				// At either edge a fresh 60–90 px/s speed pointing back inward is set on every
				// frame until the enemy leaves the edge zone.
				if (isMoving && this.getX() <= 1) {
					physicsHandler.setVelocityX(MathUtils.random(60, 90));
				}
				else if (isMoving && this.getX() >= GameConstants.CAMERA_WIDTH - enemy.getWidth() - 1) {
					physicsHandler.setVelocityX(-MathUtils.random(60, 90));
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Replaces the constructor x with one that keeps the sprite at least 2 px inside both
		// screen edges, now that its width is known.
		enemy.setPosition(MathUtils.random(2, GameConstants.CAMERA_WIDTH - enemy.getWidth() - 2), enemy.getY());
		
		// Inset 2 px on each side so a touch at the very border of the sprite does not count as a
		// hit.
		collider = new Rectangle(enemy.getX() + 2, enemy.getY() + 2, enemy.getWidth() - 4, enemy.getHeight() - 4) {
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				this.setPosition(enemy.getX() + 2, enemy.getY() + 2);
				
				// stop() marks the player finished, so overlaps on later frames do not end the
				// game again.
				if (!collided && !player.isFinished() && collidesWith(player.getCollider())) {
					player.stop();
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		collider.setVisible(false);
		
		physicsHandler = new PhysicsHandler(enemy);
		enemy.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocityY(-40f);
	}
	
	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(enemy);
		scene.attachChild(collider);
	}
	
	public boolean canDetach() {
		return detach;
	}
	
	/**
	 * Each of the 18 enemy regions is chosen with a chance of 1 in 18.
	 */
	private TextureRegion getRandomType() {
		
		TextureRegion type;
		int rand = MathUtils.random(1, 18);
		
		switch (rand) {
		case 1:
			type = Main.enemy1Region;
			break;
		case 2:
			type = Main.enemy2Region;
			break;
		case 3:
			type = Main.enemy3Region;
			break;
		case 4:
			type = Main.enemy4Region;
			break;
		case 5:
			type = Main.enemy5Region;
			break;
		case 6:
			type = Main.enemy6Region;
			break;
		case 7:
			type = Main.enemy7Region;
			break;
		case 8:
			type = Main.enemy8Region;
			break;
		case 9:
			type = Main.enemy9Region;
			break;
		case 10:
			type = Main.enemy10Region;
			break;
		case 11:
			type = Main.enemy11Region;
			break;
		case 12:
			type = Main.enemy12Region;
			break;
		case 13:
			type = Main.enemy13Region;
			break;
		case 14:
			type = Main.enemy14Region;
			break;
		case 15:
			type = Main.enemy15Region;
			break;
		case 16:
			type = Main.enemy16Region;
			break;
		case 17:
			type = Main.enemy17Region;
			break;
		case 18:
			type = Main.enemy18Region;
			break;
		default:
			type = Main.enemy1Region;
			break;
		}
		
		return type;
	}
	
	public float getY() {
		return enemy.getY();
	}
	
	public MySprite getEnemy() {
		return enemy;
	}
	
	public Rectangle getCollider() {
		return collider;
	}
}
