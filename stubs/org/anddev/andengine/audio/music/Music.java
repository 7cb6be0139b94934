/* Stand-in for the 2D engine that no registry serves: keeps a track's playing state; nothing is played aloud. */
package org.anddev.andengine.audio.music;

public class Music {

	private boolean playing;
	private boolean looping;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean pLooping) {
		looping = pLooping;
	}
}
