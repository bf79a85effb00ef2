/*
 * Shows one large X-ray drawable in a full-screen view and pans it as the device tilts. The "part"
 * extra picks an index that selects both the drawable, from XrayPartsActivity.images, and its
 * pixel size, from the two arrays here, so all three tables must keep the same order and length.
 * onSensorChanged shifts the shared offset x,y by accelerometer readings and clamps it to limits
 * set in onCreate. AnimatedView.onDraw draws the image at that offset and keeps redrawing. The
 * sensor listener is registered in onResume and removed in onPause, and a how-to dialog appears
 * while the "hint" preference is true.
 */
package us.belrolia.simulator.bodyapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.tqprlndgey.iqqugeoplu291946.AdConfig;
import com.tqprlndgey.iqqugeoplu291946.AdConfig.AdType;
import com.tqprlndgey.iqqugeoplu291946.AdListener;
import com.tqprlndgey.iqqugeoplu291946.Main;

public class ScanActivity extends Activity implements SensorEventListener {
    private SensorManager sensorManager;
    private AnimatedView animatedView = null;
    private Sensor accelerometer;
    private Context c = this;
    /**
     * Index into the image tables; stays 0 (the first image) when the intent has no extras.
     */
    private int selectedImage=0;
    /**
     * Native pixel sizes per index, in the same order as XrayPartsActivity.images. They set both
     * the drawing bounds and the scroll limits, so a wrong entry stretches the image and shifts
     * the limits.
     */
    private int[] imagesHeight={1979,2100,2100,2100,2100,1057};
    private int[] imagesWidth={1172,1036,1722,687,1811,2100};
    /**
     * x,y is the image's top-left corner in view pixels, starting at 0,0. The max fields are the
     * clamp bounds computed once in onCreate from the display size.
     */
    private int x,y,maxWidth,maxHeight,maxWidth2,maxHeight2;
    SharedPreferences prefs;
    private Main main;
    /**
     * Assigned by the AnimatedView constructor and drawn by its onDraw.
     */
    private Drawable mDrawable;
    Interstitial interstitial_Ad;
    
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



    private void showAds() {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		if (interstitial_Ad.isAdLoaded()) {
    			interstitial_Ad.showAd();
    			interstitial_Ad.loadAd();
    		} else {
    			try {
    				main.showCachedAd(AdType.smartwall);
    			} catch (Exception e) {
    			}
    			main.startInterstitialAd(AdType.smartwall);
    			interstitial_Ad.loadAd();
    		}
    	} else {
    		try {
    			main.showCachedAd(AdType.smartwall);
    		} catch (Exception e) {
    		}
    		main.startInterstitialAd(AdType.smartwall);
    	}
    	
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setAdListener(adListener);
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(0);

        
        
        Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt yields 0 when "part" is absent, so a bare launch shows the first image.
			selectedImage = extras.getInt("part");
		}
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// Same preferences file and key as the checkbox in XrayPartsActivity. The default true
		// shows the dialog until the user unchecks that box.
		if (prefs.getBoolean("hint", true)) {
 			new AlertDialog.Builder(c)
 			.setTitle("How to use")
 			.setMessage("Place mobile phone in front of the selected body part. Tilt your phone to move to selected part of the roentgen.")
 			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
 				public void onClick(DialogInterface dialog, int which) {
 					showAds();
 				}
 			})

 			.setNegativeButton("TUTORIAL", new DialogInterface.OnClickListener() {
 				public void onClick(DialogInterface dialog, int which) {
 					try {
 						startActivity(new Intent(Intent.ACTION_VIEW,
 								Uri.parse(XrayPartsActivity.YOUTUBE_LINK)));
 					} catch (Exception e) {
 						showAds();
 					}
 				}
 			})
 			.setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
  		}
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
       
        // The constructor reads selectedImage to load the drawable, so it must run after the
        // extras are read above.
        animatedView = new AnimatedView(this);
        
		Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Scroll limits of the image relative to the screen
		maxWidth=imagesWidth[selectedImage]-d.getWidth()*1/3;
        maxHeight=imagesHeight[selectedImage]-d.getHeight();
        // Worked example for the first image (1172x1979) on a 1080x1920 display: maxWidth = 1172 -
        // 360 = 812 and maxWidth2 = 720, so x runs from -812 to 720, and at either end the image
        // still covers a third of the width. maxHeight = 59 and maxHeight2 = 1280, so y runs from
        // -59 to 1280.
        maxWidth2=d.getWidth()*2/3;
        maxHeight2=d.getHeight()*2/3;
        
        RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout.setBackgroundColor(Color.BLACK);

		setContentView(relativeLayout);
		main = new Main(this);
		main.start360BannerAd(this);
		main.startInterstitialAd(AdType.smartwall);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			interstitial_Ad = new Interstitial(this, OpenApp.appnext);
			interstitial_Ad.loadAd();
		}

		// The view spans the whole display so that draws at negative offsets are simply clipped.
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
				d.getWidth(), d.getHeight());
		animatedView.setLayoutParams(parms);

		relativeLayout.addView(animatedView, parms);
       
        
    }

    
    
    @Override
	protected void onResume() {
        super.onResume();
        // Each event moves the image by a whole number of pixels, so the delivery rate sets the
        // panning speed, and the fastest rate gives the quickest response.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
	protected void onPause() {
        super.onPause();
        // Unregistering stops panning and sensor use while the activity is hidden; x,y keep their
        // values for when it resumes.
        sensorManager.unregisterListener(this);
    }

    public class AnimatedView extends ImageView {

       

		public AnimatedView(Context context) {
            super(context);
            mDrawable = getResources().getDrawable(XrayPartsActivity.images[selectedImage]);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The drawable is drawn at native size with no scaling, offset by x,y.
            mDrawable.setBounds(x, y, x + imagesWidth[selectedImage],
                    y + imagesHeight[selectedImage]);
            mDrawable.draw(canvas);
            // Invalidating inside onDraw schedules another frame, so the view redraws on its own
            // and picks up new offsets without the sensor callback calling invalidate.
            invalidate();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

	public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
             // The cast truncates toward zero, so readings between -1 and 1 (a nearly flat phone)
             // move nothing. A reading of 3.7 on axis 0 moves x by 3 to the left on that event,
             // while a positive axis-1 reading moves the image down.
             x -= (int) event.values[0];
             y += (int) event.values[1];
            // Each axis is clamped after the move, so an offset never leaves the range worked out
            // in onCreate.
            if(x<-maxWidth){
            	x=-maxWidth;
            }else if(x>maxWidth2){
            	x=maxWidth2;
            }
            if(y<-maxHeight){
            	y=-maxHeight;
            }
            else if(y>maxHeight2){
            	y=maxHeight2;
            }
        }
    }
}
