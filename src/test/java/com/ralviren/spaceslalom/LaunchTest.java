/*
 * Checks that the splash scene shows first, that the menu with its four buttons follows, and that
 * the menu still waits for the splash timer when loading finishes early.
 */
package com.ralviren.spaceslalom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashGivesWayToTheMenu() throws InterruptedException {
		final GameDriver game = new GameDriver();
		final Scene splash = game.scene();
		// The splash background fills the full 480 px camera width.
		assertEquals(480, splash.getBackground().getSprite().getWidth(), 0);
		assertNull(Main.sceneName);

		final Scene menu = game.awaitMenu().scene();
		assertEquals("Menu", Main.sceneName);
		assertNotNull(GameDriver.find(menu, Main.btnPlayRegion));
		assertNotNull(GameDriver.find(menu, Main.btnHowToRegion));
		assertNotNull(GameDriver.find(menu, Main.btnQuitRegion));
		assertNotNull(GameDriver.find(menu, Main.btnSoundOnRegion));
	}

	@Test
	public void menuWaitsForTheSplashTimerWhenLoadingEndsFirst() throws InterruptedException {
		// Clearing sBlast lets the wait below see when background loading has assigned it.
		Main.sBlast = null;
		final GameDriver game = new GameDriver();
		shadowOf(Looper.getMainLooper()).idle();
		// Loading runs on a real thread; the clock stands still while it does.
		for (int i = 0; i < 3000 && Main.sBlast == null; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		game.run(1000);
		// With loading done, the main-thread clock alone decides: the menu has not appeared after
		// 1000 ms, but it has after 1600 ms.
		assertNull(Main.sceneName);
		game.run(600);
		assertEquals("Menu", Main.sceneName);
	}
}
