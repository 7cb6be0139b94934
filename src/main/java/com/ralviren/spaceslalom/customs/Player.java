/*
 * Builds the player sprite, a hidden collider inset 3 px, and a hidden 2×2 follower that the
 * camera chases. On each update, tilt (Main.accX) sets the horizontal speed and lean.
 * GameScene.velY and GameScene.tapped set the vertical speed, and a tap adds 150 px/s upward.
 * Drifting 60 px past either side edge, or touching an enemy collider, calls stop(). stop() ends
 * the game, shows an explosion and calls GameScene.showOver after one second. addToScene must run
 * before stop(), because stop() uses the stored scene.
 */
package com.ralviren.spaceslalom.customs;

import com.ralviren.spaceslalom.GameConstants;
import com.ralviren.spaceslalom.Main;
import com.ralviren.spaceslalom.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;

public class Player {

	private Scene scene;
	private boolean finished = false;
	
	private MySprite player = new MySprite(0, 0, Main.playerRegion) {
		
		// Last vertical speed applied, compared with GameScene.velY on every frame to detect a
		// change.
		private float velY = GameScene.velY;
		private boolean tapped = false;
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			
			// physicsHandler is assigned in the constructor after this sprite is built.
			if (physicsHandler != null && !finished) {
				// Tilt between -1 and 1 is a dead zone; accX = 2 gives 400 px/s to the right and a
				// 10-degree lean.
				if (Main.accX >= 1) {
					physicsHandler.setVelocityX(Main.accX * 200);
					this.setRotation(Main.accX * 5);
				}
				else if (Main.accX <= -1) {
					physicsHandler.setVelocityX(Main.accX * 200);
					this.setRotation(Main.accX * 5);
				}
				else {
					physicsHandler.setVelocityX(0);
					this.setRotation(0);
				}
			}
			
			// The sprite may hang up to 60 px off either side before the game ends.
			if (!finished && (this.getX() + this.getWidth() >= GameConstants.CAMERA_WIDTH + 60f || this.getX() <= -60f)) {
				stop();
			}
			
			// Reapplies a new scene speed while keeping the tap boost if a tap is held.
			if (velY != GameScene.velY) {
				velY = GameScene.velY;
				if (tapped) {
					physicsHandler.setVelocityY(velY - 150);
				} else {
					physicsHandler.setVelocityY(velY);
				}
			}
			// Acts only when the tap state changes: with velY = -200, holding a tap gives -350 and
			// releasing it restores -200.
			if (!tapped && GameScene.tapped) {
				physicsHandler.setVelocityY(velY - 150);
				tapped = true;
			} else if (tapped && !GameScene.tapped) {
				physicsHandler.setVelocityY(velY);
				tapped = false;
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}
	};
	
	private Rectangle collider;
	private PhysicsHandler physicsHandler;
	private Rectangle follower;
	
	public Player() {
		player.setPosition(GameConstants.CAMERA_WIDTH / 2f - player.getWidth() / 2f, GameConstants.CAMERA_HEIGHT - player.getHeight() - 80);
		
		collider = new Rectangle(player.getX() + 3, player.getY() + 3, player.getWidth() - 6, player.getHeight() - 6) {
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				this.setPosition(player.getX() + 3, player.getY() + 3);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		collider.setVisible(false);
		
		physicsHandler = new PhysicsHandler(player);
		player.registerUpdateHandler(physicsHandler);
		
		// Invisible point the camera chases, kept at a fixed offset from the player
		final float dist = player.getY() - 400f + 1f;
		follower = new Rectangle(GameConstants.CAMERA_WIDTH / 2f - 1, player.getY() - dist, 2, 2) {
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				this.setPosition(GameConstants.CAMERA_WIDTH / 2f - 1, player.getY() - dist);
				// Re-centres the camera on the follower's new position on every frame.
				Main.camera.updateChaseEntity();
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		follower.setVisible(false);
		physicsHandler.setVelocityY(GameScene.velY);
	}
	
	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(player);
		scene.attachChild(follower);
		scene.attachChild(collider);
		Main.camera.setChaseEntity(follower);
	}
	
	/**
	 * Removing the physics handler freezes the sprite; later velocity changes from onManagedUpdate
	 * then have no effect.
	 */
	public void stop() {
		finished = true;
		GameScene.isGameOver = true;
		
		player.unregisterUpdateHandler(physicsHandler);
		spawnExplosion(player.getX() + player.getWidth() / 2f, player.getY(), scene);
		player.setVisible(false);
		
		if (Main.soundOn)
			Main.sBlast.play();
		
		// Runs once after one second, removes itself, then shows the game-over screen.
		scene.registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				GameScene.showOver();
			}
		}));
		
	}
	
	public Rectangle getCollider() {
		return collider;
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * Centres the explosion on the given point and, over 0.5 s, scales it from 0 to full size
	 * while it wobbles through three rotations that also last 0.5 s in total.
	 */
	private void spawnExplosion(float pX, float pY, Scene scene) {
		final MySprite bang = new MySprite(pX, pY, Main.bangRegion);
		bang.setPosition(pX - bang.getWidth() / 2f, pY - bang.getHeight() / 2f);
		bang.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.15f, 0f, -15f), new RotationModifier(0.2f, -15f, 5f), new RotationModifier(0.15f, 5f, -5f)));
		bang.registerEntityModifier(new ScaleModifier(0.5f, 0f, 1f));
		scene.attachChild(bang);
	}
}
