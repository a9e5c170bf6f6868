// Stand-in for the ad service's banner view (the ad SDK is not served here): no network and no real ads.
// A load fills the banner with a plain grey box of its size; each change of what shows goes to the log
// under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.GRAY);
		Log.i("Ads", "banner loaded for " + adUnitId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility != getVisibility())
			Log.i("Ads", visibility == VISIBLE ? "banner shown" : "banner hidden");
		super.setVisibility(visibility);
	}
}
