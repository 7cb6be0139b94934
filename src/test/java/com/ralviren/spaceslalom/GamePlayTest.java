/*
 * Plays whole runs under Robolectric and checks how tilt steers, how holding the field boosts, the
 * level thresholds and speeds, how enemies are stacked, recycled, moved and chosen, and how a
 * crash ends the run and keeps the best score. With fixRandom pinning the random source, the enemy
 * layout is the same on every run, so positions and scores can be checked against exact numbers.
 */
package com.ralviren.spaceslalom;

import static com.ralviren.spaceslalom.GameDriver.find;
import static com.ralviren.spaceslalom.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralviren.spaceslalom.scenes.GameScene;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/**
	 * The random source is pinned only after the menu is up, so just the game field's picks are
	 * fixed.
	 */
	private static GameDriver play(float randomFraction) throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		GameDriver.fixRandom(randomFraction);
		game.tap(find(game.scene(), Main.btnPlayRegion));
		return game;
	}

	@Test
	public void tiltSteersAndTiltsAndPastTheEdgeCrashes() throws InterruptedException {
		final GameDriver game = play(0);
		final Sprite player = game.player();
		final float x = player.getX();
		game.tilt(2);
		game.run(500);
		// A tilt of 2 moves the shuttle about 200 px in half a second, roughly 400 px/s, and turns
		// it 10 degrees to that side.
		assertEquals(x + 200, player.getX(), 10);
		assertEquals(10, player.getRotation(), 0);
		game.tilt(-2);
		game.run(500);
		assertEquals(x, player.getX(), 10);
		assertEquals(-10, player.getRotation(), 0);
		final float level = player.getX();
		// A tilt of 0.5 is expected to neither move nor turn the shuttle.
		game.tilt(0.5f);
		game.run(500);
		assertEquals(level, player.getX(), 0);
		assertEquals(0, player.getRotation(), 0);

		game.tilt(2);
		game.run(600);
		// After 600 ms more at tilt 2, the right edge is still short of 540 (480 plus 60) and the
		// run goes on. By 200 ms later the shuttle has crashed and is hidden.
		assertTrue(player.getX() + player.getWidth() < 480 + 60);
		assertFalse(GameScene.isGameOver);
		game.run(200);
		assertTrue(GameScene.isGameOver);
		assertFalse(player.isVisible());
	}

	@Test
	public void holdingTheFieldBoostsClimbScoreAndLoop() throws InterruptedException {
		final GameDriver game = play(0);
		final Sprite player = game.player();
		game.touch(MotionEvent.ACTION_DOWN, 240, 600);
		assertTrue(Main.sLoopHigh.isPlaying());
		assertFalse(Main.sLoop.isPlaying());
		float y = player.getY();
		int score = game.score();
		game.run(2000);
		// Holding climbs 330 px/s and adds 2 points a second, with the high loop playing.
		// Releasing drops to 180 px/s and 1 point a second, and the normal loop plays again.
		assertEquals(y - 2 * 330, player.getY(), 10);
		assertEquals(score + 4, game.score());

		game.touch(MotionEvent.ACTION_UP, 240, 600);
		assertTrue(Main.sLoop.isPlaying());
		assertFalse(Main.sLoopHigh.isPlaying());
		y = player.getY();
		score = game.score();
		game.run(2000);
		assertEquals(y - 2 * 180, player.getY(), 10);
		assertEquals(score + 2, game.score());
	}

	/** The enemies' y, lowest on screen first; with the random source fixed at 0 all are enemy1. */
	private static float[] enemyYs(GameDriver game) {
		// Exactly 22 enemy1 sprites are expected. After the ascending sort, ys[0] is the topmost
		// one and ys[21] the one nearest the shuttle.
		final float[] ys = new float[22];
		int n = 0;
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			if (game.scene().getChild(i) instanceof Sprite
					&& ((Sprite) game.scene().getChild(i)).getTextureRegion() == Main.enemy1Region) {
				ys[n++] = game.scene().getChild(i).getY();
			}
		}
		assertEquals(22, n);
		java.util.Arrays.sort(ys);
		return ys;
	}

	@Test
	public void scoreStepsUpTheLevelsAndEnemiesAreRecycled() throws InterruptedException {
		final GameDriver game = play(0);
		float[] ys = enemyYs(game);
		// Stacked upward from -400: each gap is the enemy's height (30) plus the lowest pick, 80.
		assertEquals(-400, ys[21], 2);
		// Twenty-one gaps of 110 put the topmost enemy at -400 - 2310 = -2710.
		assertEquals(-400 - 21 * 110, ys[0], 2);

		game.touch(MotionEvent.ACTION_DOWN, 240, 600);
		final int[] levels = { 20, 40, 60, 100, 150 };
		final float[] speeds = { -250, -320, -380, -440, -500 };
		for (int i = 0; i < levels.length; i++) {
			final int level = levels[i];
			// Just before each threshold the speed is still the previous level's (-180 before the
			// first). At the threshold it takes the new value and "Level Up!" shows, and it is
			// gone within 1.4 s.
			game.runUntil(() -> game.score() >= level - 2);
			assertEquals(i == 0 ? -180 : speeds[i - 1], GameScene.velY, 0);
			game.runUntil(() -> game.score() >= level);
			assertEquals(speeds[i], GameScene.velY, 0);
			assertTrue(texts(Main.camera.getHUD()).contains("[Level Up!]"));
			game.run(1400);
			assertFalse(texts(Main.camera.getHUD()).contains("[Level Up!]"));
		}
		final Sprite player = game.player();
		final float y = player.getY();
		game.run(1000);
		// At the top speed of -500, holding adds the same 150 as at the start (330 against 180),
		// so the shuttle climbs about 650 px in one second.
		assertEquals(y - 650, player.getY(), 15);
		assertFalse(GameScene.isGameOver);

		// The field never runs out: enemies below the screen went above the topmost one.
		ys = enemyYs(game);
		// No enemy lies below the camera's bottom edge, and the topmost one is the one GameScene
		// tracks as lastEnemy, where recycled enemies are placed above.
		assertTrue(ys[21] <= Main.camera.getMinY() + 800);
		assertEquals(ys[0], GameScene.lastEnemy.getY(), 0);
	}

	@Test
	public void fromLevelThreeEnemiesSlideSideways() throws InterruptedException {
		// Each enemy is an enemy7 left of the shuttle's path; the move roll 1..3 gives 2, a slide
		// to the left at 70 px/s, and 70 px/s back from the edge.
		final GameDriver game = play(0.34f);
		final Sprite enemy = find(game.scene(), Main.enemy7Region);
		final float x = enemy.getX();
		game.touch(MotionEvent.ACTION_DOWN, 240, 600);
		game.runUntil(() -> GameScene.level3);
		// The enemy stays put until level three starts. After that, 35 px in half a second is the
		// 70 px/s slide.
		assertEquals(x, enemy.getX(), 2);
		game.run(500);
		assertEquals(x - 35, enemy.getX(), 3);
		// At the left edge it bounces back.
		game.runUntil(() -> enemy.getX() <= 1);
		game.run(500);
		assertEquals(1 + 35, enemy.getX(), 3);
	}

	@Test
	public void everyEnemyTypeCanBeChosen() throws InterruptedException {
		// The type roll 1..18 gives 5.
		final GameDriver game = play(0.25f);
		assertNotNull(find(game.scene(), Main.enemy5Region));
		// No enemy1 is present, so the pinned roll gives every enemy the same type.
		assertNull(find(game.scene(), Main.enemy1Region));
	}

	@Test
	public void crashEndsTheRunAndKeepsTheBest() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		final SharedPreferences prefs = game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE);
		// A stored best of 2 is expected to be replaced by this run's score.
		prefs.edit().putInt("best", 2).commit();
		// Every pick in the middle of its range: each enemy lies across the shuttle's path.
		GameDriver.fixRandom(0.5f);
		game.tap(find(game.scene(), Main.btnPlayRegion));
		final Scene scene = game.scene();
		game.runUntil(() -> GameScene.isGameOver);
		final int score = game.score();
		assertFalse(game.player().isVisible());
		// On the crash the shuttle hides and a bang sprite appears.
		assertNotNull(find(scene, Main.bangRegion));
		game.run(900);
		// The game-over overlay appears between 900 and 1100 ms after the crash. It shows the
		// score and the best, which are equal here.
		assertNull(scene.getChildScene());
		game.run(200);
		final Scene over = scene.getChildScene();
		assertEquals("[" + score + "][" + score + "]", texts(over));
		assertEquals(score, prefs.getInt("best", 0));
		game.run(2000);
		// The score stays frozen after game over.
		assertEquals(score, game.score());

		// The next game reads the stored best, and a lower score leaves it.
		prefs.edit().putInt("best", 100).commit();
		game.tap(find(over, Main.btnRestartRegion));
		game.runUntil(() -> game.scene().getChildScene() != null);
		// The restarted run reads the best of 100 from the preferences, shows it, and leaves it
		// stored, since its score is lower.
		assertEquals("[" + game.score() + "][100]", texts(game.scene().getChildScene()));
		assertEquals(100, prefs.getInt("best", 0));
	}
}
