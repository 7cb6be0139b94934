/* Stand-in for the 2D engine that no registry serves: the engine's sound manager, which the factory takes. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
