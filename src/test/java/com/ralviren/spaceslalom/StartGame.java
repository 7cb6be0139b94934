package com.ralviren.spaceslalom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game under Robolectric and prints the scene it shows: mvn -B test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws InterruptedException {
		final GameDriver game = GameDriver.launch();
		System.out.println("Main shows the scene " + Main.sceneName + " with "
				+ game.scene().getChildCount() + " entities");
	}
}
