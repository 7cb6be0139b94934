/*
 * Drives the running game under Robolectric. It checks three things: an interstitial ad shows on
 * every second delayed task, button touches cancel the task that is pending, and pausing and
 * resuming the app stops and restarts the game loop music.
 */
package com.ralviren.spaceslalom;

import static com.ralviren.spaceslalom.GameDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsAndLifecycleTest {

	/**
	 * InterstitialAd.show writes one entry under this tag for each loaded ad it shows, so the
	 * count is the number of ads shown so far.
	 */
	private static int adsShown() {
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void everySecondDelayedTaskShowsTheInterstitial() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		assertTrue(Main.interstitial.isLoaded());
		// Seven idle seconds after the menu appears are expected to run one delayed task: the
		// counter moves to 1, but no ad shows yet.
		game.run(7000);
		assertEquals(1, Main.ad_counter);
		assertEquals(0, adsShown());

		final Scene menu = game.scene();
		game.tap(find(menu, Main.btnHowToRegion));
		game.tap(find(menu.getChildScene(), Main.btnOkRegion));
		// Opening and closing the how-to screen cancelled the pending task, so ten more seconds
		// leave the counter at 1.
		game.run(10000);
		assertEquals(1, Main.ad_counter);
		game.tap(find(menu, Main.btnHowToRegion));
		game.run(9000);
		// The second task shows the ad and resets the counter to 0. show() cleared loaded, so
		// isLoaded being true means the ad was loaded again after it closed.
		assertEquals(1, adsShown());
		assertEquals(0, Main.ad_counter);
		assertTrue(Main.interstitial.isLoaded());

		game.tap(find(menu.getChildScene(), Main.btnOkRegion));
		// Quit is expected to schedule a task that counts to 1 within 100 ms but shows no ad.
		game.tap(find(menu, Main.btnQuitRegion));
		game.run(100);
		assertEquals(1, Main.ad_counter);
		assertEquals(1, adsShown());
	}

	@Test
	public void buttonTouchesCancelThePendingTask() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		GameDriver.fixRandom(0);
		game.tap(find(game.scene(), Main.btnPlayRegion));
		game.run(8000);
		assertEquals(0, Main.ad_counter);

		final Scene scene = game.scene();
		// The pause button lies on the HUD, so its coordinates are used without the camera offset.
		game.tap(find(Main.camera.getHUD(), Main.btnPauseRegion), true);
		game.run(11000);
		assertEquals(1, Main.ad_counter);
		game.tap(find(scene.getChildScene(), Main.btnResumeRegion));
		game.tap(find(Main.camera.getHUD(), Main.btnPauseRegion), true);
		game.tap(find(scene.getChildScene(), Main.btnResumeRegion));
		game.run(12000);
		assertEquals(1, Main.ad_counter);

		// A strong tilt drives the shuttle off the edge. Once the game-over overlay is up, eight
		// seconds bring the second task, which shows the ad.
		game.tilt(10);
		game.runUntil(() -> scene.getChildScene() != null);
		game.run(8000);
		assertEquals(0, Main.ad_counter);
		assertEquals(1, adsShown());
	}

	@Test
	public void appPauseAndResumeStopAndRestartTheGameLoop() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		game.controller.pause();
		game.controller.resume();
		// Resuming the app before any game has started is expected to leave the loop silent.
		assertFalse(Main.sLoop.isPlaying());

		GameDriver.fixRandom(0);
		game.tap(find(game.scene(), Main.btnPlayRegion));
		assertTrue(Main.sLoop.isPlaying());
		game.controller.pause();
		assertFalse(Main.sLoop.isPlaying());
		game.controller.resume();
		assertTrue(Main.sLoop.isPlaying());
	}
}
