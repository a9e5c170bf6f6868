// Stand-in for the ad service's full-screen ad (the ad SDK is not served here): no network and no real ads.
// A load completes LOAD_MILLIS later on the main thread; show() logs under the tag "Ads" and uses up the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	static final long LOAD_MILLIS = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private boolean loading, loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		if (loading || loaded)
			return;
		loading = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loading = false;
				loaded = true;
			}
		}, LOAD_MILLIS);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("Ads", "interstitial shown for " + adUnitId);
	}
}
