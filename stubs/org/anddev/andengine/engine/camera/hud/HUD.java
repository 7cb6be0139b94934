/* Stand-in for the 2D engine that no registry serves: a scene shown over the camera, in camera coordinates. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
