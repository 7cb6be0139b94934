/* Stand-in for the ad SDK that no registry serves (no network): told when an ad is closed. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
