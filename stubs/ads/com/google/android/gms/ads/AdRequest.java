// Stand-in for the ad service's AdRequest (the ad SDK is not served here): what a load asks for. With no
// network and no real ads, a test device changes nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
