/*
 * Shows a grid of six thumbnails, each opening ScanActivity with a "part" index from 0 to 5, plus
 * a checkbox that stores the "hint" preference read by ScanActivity. Two public statics are read
 * by the other activities: images, which maps an index to its drawable, and YOUTUBE_LINK, the
 * tutorial URL. The ad setup follows the same pattern as OpenApp, and only the body thumbnail
 * calls showAds before it launches the scan.
 */
package us.belrolia.simulator.bodyapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;

import com.appnext.ads.interstitial.Interstitial;
import com.tqprlndgey.iqqugeoplu291946.AdConfig;
import com.tqprlndgey.iqqugeoplu291946.AdConfig.AdType;
import com.tqprlndgey.iqqugeoplu291946.AdListener;
import com.tqprlndgey.iqqugeoplu291946.Main;

public class XrayPartsActivity extends Activity {
	private SharedPreferences prefs;
	private CheckBox hint;
	private Context c=this;
	/**
	 * Opened by the TUTORIAL buttons in OpenApp and ScanActivity; this activity never opens it
	 * itself.
	 */
	public static String YOUTUBE_LINK="https://www.youtube.com/watch?v=VIDEO_ID";
	private Main main;
	/**
	 * Null below API 14; showAds and the listener check the SDK level before using it.
	 */
	Interstitial interstitial_Ad;
	
	/**
	 * As in OpenApp, only the error and no-ad callbacks act, falling back to an already loaded
	 * Interstitial.
	 */
	AdListener adListener = new AdListener() {

		@Override
		public void onAdLoadingListener() {
		}

		@Override
		public void onAdLoadedListener() {
		}

		@Override
		public void onAdError(String errorMessage) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (interstitial_Ad.isAdLoaded()) {
					interstitial_Ad.showAd();
					interstitial_Ad.loadAd();
				}
			}
		}

		@Override
		public void onAdClosed() {
		}

		@Override
		public void noAdListener() {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (interstitial_Ad.isAdLoaded()) {
					interstitial_Ad.showAd();
					interstitial_Ad.loadAd();
				}
			}
		}

		@Override
		public void onIntegrationError(String errorMessage) {
		}

		@Override
		public void onAdExpandedListner() {
		}

		@Override
		public void onAdClickedListener() {
		}

		@Override
		public void onAdCached(AdType type) {
		}

		@Override
		public void onAdShowing() {
		}

		@Override
		public void onCloseListener()
		{
		}
	};
	/**
	 * Prefers a loaded Interstitial. Otherwise it tries a cached smartwall ad and requests fresh
	 * ads, so that a later call can show one.
	 */
	private void showAds()
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			if(interstitial_Ad.isAdLoaded())
			{
				interstitial_Ad.showAd();
				interstitial_Ad.loadAd();
			}
			else
			{
				try
				{
					main.showCachedAd(AdType.smartwall);
				}
				catch(Exception e)
				{
				}
				main.startInterstitialAd(AdType.smartwall);
				interstitial_Ad.loadAd();
			}
		}
		else
		{
			try
			{
				main.showCachedAd(AdType.smartwall);
			}
			catch(Exception e)
			{
			}
			main.startInterstitialAd(AdType.smartwall);
		}
	}
	@Override
	public void onBackPressed()
	{
		try
		{
			main.showCachedAd(AdType.smartwall);
		}
		catch(Exception e)
		{
		}
		super.onBackPressed();
	};

	/**
	 * The array position is the "part" value sent below and the index into ScanActivity's size
	 * arrays. Adding a part means extending all three tables in the same order.
	 */
	public static final int images[] = { R.drawable.xrayhand,
			R.drawable.xrayfoot, R.drawable.xraychest, R.drawable.xraybody,
			R.drawable.xrayhead, R.drawable.xraydog };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setAdListener(adListener);
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(0);
		setContentView(R.layout.activity_parts);

		main = new Main(this);
		main.start360BannerAd(this);
		main.startInterstitialAd(AdType.smartwall);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			interstitial_Ad = new Interstitial(this, OpenApp.appnext);
			interstitial_Ad.loadAd();
		}

		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		hint = findViewById(R.id.checkBox1);
		// Defaults to true to match ScanActivity's read of the same key, so the box starts checked
		// until the user changes it.
		if (prefs.getBoolean("hint", true)) {
			hint.setChecked(true);

		} else {
			hint.setChecked(false);

		}
		hint.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {

					// commit writes the change before returning, so ScanActivity sees the new
					// value when it opens.
					prefs.edit().putBoolean("hint", true).commit();
				} else {
					prefs.edit().putBoolean("hint", false).commit();
				}
			}
		});

		ImageView hand = findViewById(R.id.imageView1);
		hand.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View s)

			{
				// Index 0 pairs with images[0] and the first entries of ScanActivity's size
				// arrays.
				startActivity(new Intent(getApplicationContext(),
						ScanActivity.class).putExtra("part",0));
			}
		});
		ImageView foot = findViewById(R.id.imageView2);
		foot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View s)

			{
				startActivity(new Intent(getApplicationContext(),
						ScanActivity.class).putExtra("part",1));
			}
		});
		ImageView chest = findViewById(R.id.imageView3);
		chest.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View s)

			{
				startActivity(new Intent(getApplicationContext(),
						ScanActivity.class).putExtra("part",2));
			}
		});
		ImageView body = findViewById(R.id.imageView4);
		body.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View s)
            {
                // The ad call and the activity start run in the same click, so the ad is triggered
                // as the scan screen opens.
                showAds();
				startActivity(new Intent(getApplicationContext(),
						ScanActivity.class).putExtra("part",3));

			}
		});
		ImageView head = findViewById(R.id.imageView5);
		head.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View s)

			{
				startActivity(new Intent(getApplicationContext(),
						ScanActivity.class).putExtra("part",4));
			}
		});
		ImageView dog = findViewById(R.id.imageView6);
		dog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View s)

			{
				// 5 is the highest valid index; ScanActivity indexes its arrays with this value
				// without any range check.
				startActivity(new Intent(getApplicationContext(),
						ScanActivity.class).putExtra("part",5));
			}
		});
	}
	
}
