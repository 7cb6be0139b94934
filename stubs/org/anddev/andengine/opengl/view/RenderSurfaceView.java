/* Stand-in for the 2D engine that no registry serves: the view the game is shown in; the activity hands its touches to the engine. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {

	public RenderSurfaceView(Context pContext, AttributeSet pAttributes) {
		super(pContext, pAttributes);
	}
}
