// Stand-in for the ad SDK's listener: the callbacks that the activities override.
package com.tqprlndgey.iqqugeoplu291946;

import com.tqprlndgey.iqqugeoplu291946.AdConfig.AdType;

public interface AdListener {
	void onAdLoadingListener();

	void onAdLoadedListener();

	void onAdError(String errorMessage);

	void onAdClosed();

	void noAdListener();

	void onIntegrationError(String errorMessage);

	void onAdExpandedListner();

	void onAdClickedListener();

	void onAdCached(AdType type);

	void onAdShowing();

	void onCloseListener();
}
