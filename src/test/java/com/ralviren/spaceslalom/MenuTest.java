/*
 * Checks the menu's buttons. Play starts a game with 22 enemies, the score at 0 and the loop
 * playing. How-to opens over the menu and closes on OK or Back. The sound button toggles sound and
 * the tap sound. Quit and the options menu's Exit finish the activity.
 */
package com.ralviren.spaceslalom;

import static com.ralviren.spaceslalom.GameDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void playStartsTheGame() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		final Sprite play = find(game.scene(), Main.btnPlayRegion);
		// A press that starts outside the button and ends on it does nothing.
		game.touch(MotionEvent.ACTION_DOWN, 20, 20);
		game.touch(MotionEvent.ACTION_UP, play.getX() + 10, play.getY() + 10);
		assertEquals("Menu", Main.sceneName);

		game.tap(play);
		assertEquals("Game", Main.sceneName);
		assertNotNull(game.player());
		// Each of the 18 enemy regions counts, so the total of 22 holds whatever types the random
		// source picks.
		final List<TextureRegion> enemyRegions = Arrays.asList(Main.enemy1Region, Main.enemy2Region,
				Main.enemy3Region, Main.enemy4Region, Main.enemy5Region, Main.enemy6Region, Main.enemy7Region,
				Main.enemy8Region, Main.enemy9Region, Main.enemy10Region, Main.enemy11Region,
				Main.enemy12Region, Main.enemy13Region, Main.enemy14Region, Main.enemy15Region,
				Main.enemy16Region, Main.enemy17Region, Main.enemy18Region);
		int enemies = 0;
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			if (game.scene().getChild(i) instanceof Sprite
					&& enemyRegions.contains(((Sprite) game.scene().getChild(i)).getTextureRegion())) {
				enemies++;
			}
		}
		assertEquals(22, enemies);
		assertNotNull(find(Main.camera.getHUD(), Main.btnPauseRegion));
		assertEquals(0, game.score());
		assertTrue(Main.sLoop.isPlaying());
	}

	@Test
	public void howToOpensOverTheMenuAndOkOrBackCloseIt() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		final Scene menu = game.scene();
		game.tap(find(menu, Main.btnHowToRegion));
		final Scene howTo = menu.getChildScene();
		assertNotNull(howTo);
		// While the how-to screen is open, Play underneath it is expected to do nothing.
		game.tap(find(menu, Main.btnPlayRegion));
		assertEquals("Menu", Main.sceneName);

		game.tap(find(howTo, Main.btnOkRegion));
		assertNull(menu.getChildScene());

		game.tap(find(menu, Main.btnHowToRegion));
		assertNotNull(menu.getChildScene());
		// The first Back only closes the how-to screen. A second Back on the bare menu finishes
		// the activity.
		game.back();
		assertNull(menu.getChildScene());
		assertFalse(game.main.isFinishing());
		game.back();
		assertTrue(game.main.isFinishing());
	}

	@Test
	public void soundButtonTurnsSoundOffAndOn() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		final int[] taps = { 0 };
		// The counting sound replaces the tap sound to show when a tap plays.
		Main.sTap = new Sound() {
			@Override
			public void play() {
				taps[0]++;
			}
		};
		final Sprite on = find(game.scene(), Main.btnSoundOnRegion);
		final Sprite off = find(game.scene(), Main.btnSoundOffRegion);
		// Each tap aims at the middle of the on button, even while it is hidden.
		game.tap(on);
		assertFalse(Main.soundOn);
		assertFalse(on.isVisible());
		assertTrue(off.isVisible());
		// Turning sound off plays no tap, while turning it back on plays exactly one.
		assertEquals(0, taps[0]);

		game.tap(on);
		assertTrue(Main.soundOn);
		assertTrue(on.isVisible());
		assertFalse(off.isVisible());
		assertEquals(1, taps[0]);

		// With sound switched off before Play, the game starts with the loop silent and plays no
		// tap.
		game.tap(on);
		game.tap(find(game.scene(), Main.btnPlayRegion));
		assertEquals("Game", Main.sceneName);
		assertFalse(Main.sLoop.isPlaying());
		assertEquals(1, taps[0]);
	}

	@Test
	public void quitFinishes() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		game.tap(find(game.scene(), Main.btnQuitRegion));
		assertTrue(game.main.isFinishing());
	}

	@Test
	public void optionsMenuExitFinishes() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		final RoboMenu menu = new RoboMenu(game.main);
		assertTrue(game.main.onCreateOptionsMenu(menu));
		// An item id other than Exit's returns false and leaves the activity running.
		assertFalse(game.main.onOptionsItemSelected(new RoboMenuItem(menu.getItem(0).getItemId() + 1)));
		assertFalse(game.main.isFinishing());
		assertEquals("Exit", menu.getItem(0).getTitle());
		assertTrue(game.main.onOptionsItemSelected(menu.getItem(0)));
		assertTrue(game.main.isFinishing());
	}
}
