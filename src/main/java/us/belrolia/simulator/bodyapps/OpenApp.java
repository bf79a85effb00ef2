/*
 * Runs the launch screen: it configures the ad libraries, counts launches, asks for a rating on
 * some launches, and wires three image buttons that open the body-part picker, share a store link,
 * or show an about dialog. showAds is the shared fallback for the dialog buttons and for any
 * failed intent. On API 14 and later it prefers the Interstitial when one is loaded. Otherwise it
 * tries a cached smartwall ad through Main and requests another. interstitial_Ad is built only on
 * API 14 or later, so each use of it sits behind the same SDK check.
 */
package us.belrolia.simulator.bodyapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.appnext.ads.interstitial.Interstitial;
import com.tqprlndgey.iqqugeoplu291946.AdConfig;
import com.tqprlndgey.iqqugeoplu291946.AdConfig.AdType;
import com.tqprlndgey.iqqugeoplu291946.AdListener;
import com.tqprlndgey.iqqugeoplu291946.Main;

public class OpenApp extends Activity
{
	private ImageView start;
	private ImageView share;
	private ImageView info;
	private SharedPreferences prefs;
	private Main main;
	/**
	 * Created only in onCreate and only on API 14 or later, so on older devices it stays null and
	 * must never be touched without the version check.
	 */
	Interstitial interstitial_Ad;
	/**
	 * Placement id handed to every Interstitial in the app; ScanActivity and XrayPartsActivity
	 * read it from here rather than keeping their own.
	 */
	public static String appnext = "YOUR_APPNEXT_PLACEMENT_ID"; 
	
	/**
	 * Only onAdError and noAdListener do anything. When the smartwall side reports a failure or no
	 * ad, they fall back to the Interstitial, but only if it already holds a loaded ad.
	 */
	AdListener adListener = new AdListener()
	{
		
		@Override
		public void onAdLoadingListener()
		{
		}
		
		@Override
		public void onAdLoadedListener()
		{
		}
		
		@Override
		public void onAdError(String errorMessage)
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				if(interstitial_Ad.isAdLoaded())
				{
					interstitial_Ad.showAd();
					// Reloading right after showing keeps an ad ready for the next fallback, since
					// a shown ad is not reused.
					interstitial_Ad.loadAd();
				}
			}
		}
		
		@Override
		public void onAdClosed()
		{
		}
		
		@Override
		public void noAdListener()
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				if(interstitial_Ad.isAdLoaded())
				{
					interstitial_Ad.showAd();
					interstitial_Ad.loadAd();
				}
			}
		}
		
		@Override
		public void onIntegrationError(String errorMessage)
		{
		}
		
		@Override
		public void onAdExpandedListner()
		{
		}
		
		@Override
		public void onAdClickedListener()
		{
		}
		
		@Override
		public void onAdCached(AdType type)
		{
		}
		
		@Override
		public void onAdShowing()
		{
		}
		
		@Override
		public void onCloseListener()
		{
		}
	};
	public static String P = "ExampleStudio";
	
	/**
	 * With a loaded Interstitial, it shows that ad and queues the next one. Otherwise it tries a
	 * cached smartwall ad, asks for a fresh smartwall ad and starts loading an Interstitial, so a
	 * later call has something to show. Below API 14 only the smartwall path runs.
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
					// Any exception is swallowed so that a missing cached ad never stops the
					// caller, which is often itself a catch block.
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
	
	private CheckBox save;
	private Context c = this;
	
	@Override
	public void onBackPressed()
	{
		// Back first tries a cached ad. Whether or not one shows, the default back handling then
		// finishes the activity.
		try
		{
			main.showCachedAd(AdType.smartwall);
		}
		catch(Exception e)
		{
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// Each of the three activities calls these setters in its own onCreate, passing its own
		// listener bound to its own interstitial_Ad.
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setAdListener(adListener);
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(0);
		
		setContentView(R.layout.openapp);
		
		main = new Main(this);
		main.start360BannerAd(this);
		main.startInterstitialAd(AdType.smartwall);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			interstitial_Ad = new Interstitial(this, appnext);
			interstitial_Ad.loadAd();
		}
		final SharedPreferences preferences = getSharedPreferences("progress", Context.MODE_PRIVATE);
		// The launch counter lives in the "progress" file and defaults to 1 before the increment.
		// On the first launch 1 becomes 2, so the second launch stores 3 and gets the prompt, and
		// after that every third launch (6, 9, ...) does.
		int appUsedCount = preferences.getInt("appUsedCount", 1);
		appUsedCount++;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("appUsedCount", appUsedCount);
		editor.apply();
		
		// Ask for a rating on every third launch
		if(appUsedCount % 3 == 0)
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			
			alert.setTitle("Please Rate Us");
			alert.setIcon(R.drawable.ic_launcher);
			alert.setMessage("Thanks for using the application. If you like " + getString(R.string.app_name) + " please rate us! Your feedback is important for us!");
			
			alert.setPositiveButton("Rate it", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					try
					{
						// A market: URI throws from startActivity when no store app is installed,
						// and the catch below turns that into an ad call.
						String url = "market://details?id=" + getPackageName();
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
					catch(Exception e)
					{
						showAds();
					}
				}
			});
			
			alert.setNegativeButton("Not now", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					showAds();
				}
			});
			
			alert.show();
		}
		
		start = findViewById(R.id.ok);
		share = findViewById(R.id.share);
		info = findViewById(R.id.about);
		
		start.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Opens the body-part picker, which then starts ScanActivity.
				startActivity(new Intent(getApplicationContext(), XrayPartsActivity.class));
			}
		});
		
		share.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// The shared text is a store link built from this app's package name, so it
					// follows the package without any edits here.
					String shareBody = "https://play.google.com/store/apps/details?id=" + c.getPackageName();
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
					
				}
				catch(Exception e)
				{
					showAds();
				}
			}
		});
		
		info.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// The dialog cannot be cancelled, so the user must press one of its two buttons.
				// Either button can lead to showAds: OK always, and TUTORIAL when no app can open
				// the video link.
				new AlertDialog.Builder(c).setTitle("About").setMessage("Xray scanner is a simulation of scanning the body. It shows image of bones. Tilt your phone to slide through the image. Fool your friends that it really works!")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						showAds();
					}
				}).setNegativeButton("TUTORIAL", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						try
						{
							// The tutorial URL is kept on XrayPartsActivity so that both TUTORIAL
							// buttons open the same video.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(XrayPartsActivity.YOUTUBE_LINK)));
						}
						catch(Exception e)
						{
							showAds();
						}
					}
				}).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
				
			}
		});
		
	}
	
}
