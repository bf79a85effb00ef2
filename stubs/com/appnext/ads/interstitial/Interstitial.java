// Stand-in for the ad SDK's interstitial: there is no ad network here, so no ad ever loads or shows.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {

	public Interstitial(Context context, String placementId) {
	}

	/** Asks for an ad; none comes. */
	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	/** Shows nothing, since no ad is ever loaded. */
	public void showAd() {
	}
}
