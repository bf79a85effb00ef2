// Stand-in for the ad SDK's entry point: there is no ad network here, so no ad is shown, comes or is cached.
package com.tqprlndgey.iqqugeoplu291946;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tqprlndgey.iqqugeoplu291946.AdConfig.AdType;

public class Main {
	private final AdListener listener;

	/** Takes the listener that the activity has just set in AdConfig. */
	public Main(Activity activity) {
		listener = AdConfig.getAdListener();
	}

	/** No banner is shown. */
	public void start360BannerAd(Activity activity) {
	}

	/** No ad can come: the listener hears noAdListener() later on the main looper, never from inside this call. */
	public void startInterstitialAd(AdType type) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.noAdListener();
			}
		});
	}

	/** Nothing is ever cached, so there is nothing to show. */
	public void showCachedAd(AdType type) {
		throw new IllegalStateException("no cached " + type + " ad");
	}
}
