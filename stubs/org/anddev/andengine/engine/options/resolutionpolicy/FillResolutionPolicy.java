/* Stand-in for the 2D engine that no registry serves: the camera fills the whole view (the engine maps touches by the view's size). */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
