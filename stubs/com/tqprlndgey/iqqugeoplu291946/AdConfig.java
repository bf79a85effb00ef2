// Stand-in for the ad SDK's configuration: there is no ad network, so only the listener is kept, for Main.
package com.tqprlndgey.iqqugeoplu291946;

public class AdConfig {

	public enum AdType {
		smartwall
	}

	private static AdListener adListener;

	public static void setAppId(int id) {
	}

	public static void setApiKey(String key) {
	}

	public static void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public static void setCachingEnabled(boolean enabled) {
	}

	public static void setPlacementId(int id) {
	}

	static AdListener getAdListener() {
		return adListener;
	}
}
