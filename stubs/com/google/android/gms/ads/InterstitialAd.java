/*
 * Stand-in for Google Mobile Ads' interstitial (an ad service is not rebuilt here): loadAd marks
 * an ad as loaded, show "shows" it once and tells the listener it was closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			Log.i("InterstitialAd", "Showing ad of unit " + adUnitId);
			loaded = false;
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}
	}
}
