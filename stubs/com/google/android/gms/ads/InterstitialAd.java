/*
 * Stand-in for the ad SDK that no registry serves (no network): loadAd makes the ad loaded at once; show() on a
 * loaded ad logs that it shows, clears loaded and tells the listener it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		adUnitId = pAdUnitId;
	}

	public void setAdListener(AdListener pAdListener) {
		adListener = pAdListener;
	}

	public void loadAd(AdRequest pRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			Log.i("InterstitialAd", "showing interstitial " + adUnitId);
			loaded = false;
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}
	}
}
