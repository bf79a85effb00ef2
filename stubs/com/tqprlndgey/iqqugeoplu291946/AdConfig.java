// Stand-in for the ad SDK's configuration: it keeps what it is given; no ad network reads it.
package com.tqprlndgey.iqqugeoplu291946;

public class AdConfig {

	public enum AdType {
		smartwall
	}

	private static int appId;
	private static String apiKey;
	private static AdListener adListener;
	private static boolean cachingEnabled;
	private static int placementId;

	public static void setAppId(int id) {
		appId = id;
	}

	public static void setApiKey(String key) {
		apiKey = key;
	}

	public static void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public static void setCachingEnabled(boolean enabled) {
		cachingEnabled = enabled;
	}

	public static void setPlacementId(int id) {
		placementId = id;
	}

	static AdListener getAdListener() {
		return adListener;
	}
}
