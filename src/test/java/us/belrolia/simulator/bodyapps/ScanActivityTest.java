/*
 * Checks that ScanActivity shows the chosen body part and pans it by accelerometer readings,
 * within limits set by the display size. Each test first adds an accelerometer to Robolectric's
 * sensor manager, then feeds readings through the shadow manager. tilt() sends one reading and
 * redraws the scan view, so the bounds of the private mDrawable show where the image now sits. The
 * sensor listener must be registered while the screen is resumed and dropped on pause.
 */
package us.belrolia.simulator.bodyapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * The accelerometer is made through the shadow and added before each test, so the activity has
	 * one to register with.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void addAccelerometer() {
		shadowOf(sensors).addSensor(accelerometer);
	}

	/** Draws the scan view and gives the drawable it drew with, whose bounds are where it drew. */
	private Drawable draw(ScanActivity scan) throws Exception {
		// The scan view is the first child of the layout root inside android.R.id.content.
		ViewGroup content = scan.findViewById(android.R.id.content);
		ViewGroup relativeLayout = (ViewGroup) content.getChildAt(0);
		// A 1 by 1 bitmap is enough to run the view's drawing; the bounds come from the drawing
		// code, not from the canvas size.
		relativeLayout.getChildAt(0).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		// mDrawable is private, so it is read by reflection.
		Field drawable = ScanActivity.class.getDeclaredField("mDrawable");
		drawable.setAccessible(true);
		return (Drawable) drawable.get(scan);
	}

	private Rect tilt(ScanActivity scan, float x, float y) throws Exception {
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, y, 9.8f }).build());
		return draw(scan).getBounds();
	}

	@Test
	public void accelerometerPansThePartWithinItsLimits() throws Exception {
		ActivityController<ScanActivity> controller = Robolectric
				.buildActivity(ScanActivity.class, new Intent(app, ScanActivity.class).putExtra("part", 2)).setup();
		ScanActivity scan = controller.get();
		assertTrue(shadowOf(sensors).hasListener(scan, accelerometer));
		Drawable chest = draw(scan);
		assertEquals(R.drawable.xraychest, shadowOf(chest).getCreatedFromResId());
		// Before any reading, the chest sits at the origin at 1722 by 2100.
		assertEquals(new Rect(0, 0, 1722, 2100), chest.getBounds());

		// A small tilt moves the image by the truncated reading, with x negated: x 3.7 puts the
		// left edge at -3 and y 2.9 puts the top at 2.
		assertEquals(new Rect(-3, 2, -3 + 1722, 2 + 2100), tilt(scan, 3.7f, 2.9f));

		Display display = scan.getWindowManager().getDefaultDisplay();
		// Huge readings hit the limits: the image can move right and down by at most two thirds of
		// the display, so on a display 480 wide the left edge stops at 320.
		int right = display.getWidth() * 2 / 3, down = display.getHeight() * 2 / 3;
		assertEquals(new Rect(right, down, right + 1722, down + 2100), tilt(scan, -5000, 5000));
		// In the other direction, the image's right edge stops a third of the display width from
		// the left, and its bottom edge at the display's bottom; for a width of 480 the left edge
		// stops at -(1722 - 160) = -1562.
		int left = 1722 - display.getWidth() / 3, up = 2100 - display.getHeight();
		assertEquals(new Rect(-left, -up, -left + 1722, -up + 2100), tilt(scan, 5000, -5000));

		// Pausing must unregister the listener, and resuming must register it again.
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(scan, accelerometer));
		controller.resume();
		assertTrue(shadowOf(sensors).hasListener(scan, accelerometer));
	}

	@Test
	public void withoutAPartItScansTheHand() throws Exception {
		// Without a part extra, the hand image is drawn at 1172 by 1979.
		Drawable hand = draw(Robolectric.buildActivity(ScanActivity.class).setup().get());

		assertEquals(R.drawable.xrayhand, shadowOf(hand).getCreatedFromResId());
		assertEquals(new Rect(0, 0, 1172, 1979), hand.getBounds());
	}
}
