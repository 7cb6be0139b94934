package com.ralviren.spaceslalom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game under Robolectric and prints the scene it shows: mvn test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws InterruptedException {
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		for (int i = 0; i < 1500 && !"Menu".equals(Main.sceneName); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		System.out.println("Main shows the scene " + Main.sceneName + " with "
				+ main.getEngine().getScene().getChildCount() + " entities");
		assertEquals("Menu", Main.sceneName);
	}
}
