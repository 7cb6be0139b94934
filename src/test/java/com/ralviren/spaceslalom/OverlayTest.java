/*
 * Checks the overlays placed over a running game. Pause freezes the player, the enemies and the
 * score, and Resume or Back goes on. Menu from pause leads to a new game that can pause at once.
 * The game-over overlay ignores Back and offers Share, Restart and Menu.
 */
package com.ralviren.spaceslalom;

import static com.ralviren.spaceslalom.GameDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralviren.spaceslalom.scenes.GameScene;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

	private static GameDriver play() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		GameDriver.fixRandom(0);
		game.tap(find(game.scene(), Main.btnPlayRegion));
		return game;
	}

	/**
	 * The pause button sits on the HUD, so onHud is true to keep the camera offset out of the tap
	 * position.
	 */
	private static void pause(GameDriver game) {
		game.tap(find(Main.camera.getHUD(), Main.btnPauseRegion), true);
	}

	@Test
	public void pauseFreezesTheGameAndResumeOrBackGoesOn() throws InterruptedException {
		final GameDriver game = play();
		final Scene scene = game.scene();
		final Sprite player = game.player();
		game.run(1500);
		pause(game);
		final Scene paused = scene.getChildScene();
		assertNotNull(paused);
		assertFalse(Main.sLoop.isPlaying());
		final Sprite enemy = find(scene, Main.enemy1Region);
		final float y = player.getY();
		final float enemyY = enemy.getY();
		final int score = game.score();
		// Three paused seconds must leave the shuttle, an enemy and the score unchanged.
		game.run(3000);
		assertEquals(y, player.getY(), 0);
		assertEquals(enemyY, enemy.getY(), 0);
		assertEquals(score, game.score());

		game.tap(find(paused, Main.btnResumeRegion));
		assertNull(scene.getChildScene());
		assertTrue(Main.sLoop.isPlaying());
		game.run(1000);
		// After Resume the shuttle climbs again at the normal 180 px/s.
		assertEquals(y - 180, player.getY(), 10);

		// Back during play opens the pause overlay. Back again closes it, and the loop plays
		// again.
		game.back();
		assertNotNull(scene.getChildScene());
		game.back();
		assertNull(scene.getChildScene());
		assertTrue(Main.sLoop.isPlaying());
	}

	@Test
	public void menuFromPauseThenANewGamePausesAtOnce() throws InterruptedException {
		final GameDriver game = play();
		pause(game);
		game.tap(find(game.scene().getChildScene(), Main.btnMenuRegion));
		assertEquals("Menu", Main.sceneName);

		game.tap(find(game.scene(), Main.btnPlayRegion));
		// The first game was left paused, but the new game is expected to open its pause overlay
		// on the first tap.
		pause(game);
		assertNotNull(game.scene().getChildScene());
	}

	@Test
	public void gameOverButtonsRestartShareAndGoToTheMenu() throws InterruptedException {
		final GameDriver game = play();
		game.run(2500);
		game.tilt(10);
		game.runUntil(() -> game.scene().getChildScene() != null);
		final Scene scene = game.scene();
		final Scene over = scene.getChildScene();
		game.back();
		// Back leaves the game-over overlay in place.
		assertSame(over, scene.getChildScene());

		game.tap(find(over, Main.btnShareRegion));
		final Intent chooser = shadowOf(game.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// About 2.5 s at 1 point a second gives the score of 2 in the share text.
		assertEquals("Space Slalom(Android Game)", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I just got a score of 2 playing \"Space Slalom\" on Android. ",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// The tilt goes back to 0 so the restarted shuttle is not steered off the edge at once.
		game.tilt(0);
		game.tap(find(over, Main.btnRestartRegion));
		assertEquals("Game", Main.sceneName);
		// Restart builds a new scene with a visible shuttle, a score of 0 and isGameOver cleared.
		assertNotSame(scene, game.scene());
		assertFalse(GameScene.isGameOver);
		assertTrue(game.player().isVisible());
		assertEquals(0, game.score());

		game.tilt(10);
		game.runUntil(() -> game.scene().getChildScene() != null);
		game.tap(find(game.scene().getChildScene(), Main.btnMenuRegion));
		assertEquals("Menu", Main.sceneName);
	}
}
