/* Stand-in for the 2D engine that no registry serves: the engine's music manager, which the factory takes. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
