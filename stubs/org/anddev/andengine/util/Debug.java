/* Stand-in for the 2D engine that no registry serves: logs an error. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {

	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", "Exception", pThrowable);
	}
}
