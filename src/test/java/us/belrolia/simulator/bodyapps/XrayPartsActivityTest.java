/*
 * Checks the parts screen: each of its six tiles starts ScanActivity with the tile's index as the
 * part extra, and its hint checkbox saves a hint flag that decides whether ScanActivity opens with
 * the How to use dialog. The flag lives in shared preferences named after the package, so a fresh
 * screen reads back what an earlier one saved.
 */
package us.belrolia.simulator.bodyapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class XrayPartsActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a fresh parts screen on each call, so its checkbox shows what is saved, not what an
	 * earlier instance still holds.
	 */
	private CheckBox openHint() {
		return Robolectric.buildActivity(XrayPartsActivity.class).setup().get().findViewById(R.id.checkBox1);
	}

	@Test
	public void eachTileScansItsPart() {
		XrayPartsActivity parts = Robolectric.buildActivity(XrayPartsActivity.class).setup().get();
		int[] tiles = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
				R.id.imageView6 };
		for (int part = 0; part < tiles.length; part++) {
			parts.findViewById(tiles[part]).performClick();

			// Each click's intent is taken before the next click, so tiles and parts match in
			// order, from imageView1 giving part 0 to imageView6 giving part 5.
			Intent scan = shadowOf(app).getNextStartedActivity();
			assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
			assertEquals(part, scan.getIntExtra("part", -1));
		}
	}

	@Test
	public void hintCheckboxDecidesWhetherScanShowsHowToUse() {
		SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
		CheckBox hint = openHint();
		// With nothing saved, the hint starts checked.
		assertTrue(hint.isChecked());

		hint.performClick();
		// The default passed here is true, so reading false proves the click wrote it.
		assertFalse(prefs.getBoolean("hint", true));
		assertFalse(openHint().isChecked());
		// With the hint off, ScanActivity shows no dialog.
		Robolectric.buildActivity(ScanActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The first screen's checkbox is clicked again, turning the hint back on; with false as
		// the default, reading true means it was written.
		hint.performClick();
		assertTrue(prefs.getBoolean("hint", false));
		Robolectric.buildActivity(ScanActivity.class).setup();
		AlertDialog howTo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("How to use", shadowOf(howTo).getTitle());
		howTo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The How to use dialog's negative button opens the tutorial video once the main looper
		// runs the posted click.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(XrayPartsActivity.YOUTUBE_LINK), shadowOf(app).getNextStartedActivity().getData());
	}
}
