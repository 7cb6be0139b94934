/* Stand-in for the 2D engine that no registry serves: a sound effect with its volume; nothing is played aloud. */
package org.anddev.andengine.audio.sound;

public class Sound {

	private float volume = 1;

	public void play() {
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float pVolume) {
		volume = pVolume;
	}
}
