/*
 * Drives the start screen OpenApp under Robolectric, clicking its buttons and reading back the
 * intents it starts, the dialogs it shows and the launch count it saves. Each test builds the
 * screen through setup(), so it is created, started and resumed. The test then reads the shadow
 * application's queue of started intents, where each nextStarted() call takes one intent off the
 * front. Dialog button clicks run through the main looper, so the tests idle it before reading the
 * intent a click starts. The last test swaps each screen's private main ad field by reflection.
 */
package us.belrolia.simulator.bodyapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.tqprlndgey.iqqugeoplu291946.AdConfig.AdType;
import com.tqprlndgey.iqqugeoplu291946.Main;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs a fresh OpenApp through setup(), so every lifecycle step up to resume has run and the
	 * launch count is already saved when it returns.
	 */
	private OpenApp launch() {
		return Robolectric.buildActivity(OpenApp.class).setup().get();
	}

	/**
	 * Takes the next intent off the shadow application's queue of started activities; it gives
	 * null once the queue is empty, so each started screen can be read only once.
	 */
	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void launcherOpensStartScreenWhoseOkOpensTheParts() {
		// The manifest's launcher intent must name OpenApp, and the screen is built from that same
		// intent so it starts as the home screen would start it.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(OpenApp.class.getName(), launcher.getComponent().getClassName());
		OpenApp start = Robolectric.buildActivity(OpenApp.class, launcher).setup().get();

		start.findViewById(R.id.ok).performClick();

		assertEquals(XrayPartsActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void shareSendsStoreLinkWithAppNameAsSubject() {
		OpenApp start = launch();

		start.findViewById(R.id.share).performClick();

		// The share button starts a chooser that wraps the real ACTION_SEND intent as its
		// EXTRA_INTENT.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(start.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=us.belrolia.simulator.bodyapps",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsDialogWhoseTutorialOpensTheVideo() {
		launch().findViewById(R.id.about).performClick();

		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(about).getTitle());
		// The About dialog can't be dismissed by back or an outside tap, only by its buttons.
		assertFalse(shadowOf(about).isCancelable());
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks are posted to the main looper, so it must be idled before the
		// started intent reaches the queue.
		shadowOf(Looper.getMainLooper()).idle();
		Intent video = nextStarted();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals(Uri.parse(XrayPartsActivity.YOUTUBE_LINK), video.getData());
	}

	@Test
	public void everyThirdLaunchCountAsksForARating() {
		launch();
		// The first launch leaves the count at 2 and shows no dialog, the second shows the rating
		// dialog, and the third leaves 4 with no new dialog, so only the launch between them asks.
		assertEquals(2, app.getSharedPreferences("progress", Context.MODE_PRIVATE).getInt("appUsedCount", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		launch();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Rate Us", shadowOf(rate).getTitle());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=us.belrolia.simulator.bodyapps"), nextStarted().getData());

		launch();
		assertEquals(4, app.getSharedPreferences("progress", Context.MODE_PRIVATE).getInt("appUsedCount", 0));
		// assertSame proves the third launch built no new dialog: the latest one is still the
		// rating dialog.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backFinishesEachScreenWhetherOrNotAnAdIsCached() throws Exception {
		for (Class<? extends Activity> screen : Arrays.asList(OpenApp.class, XrayPartsActivity.class,
				ScanActivity.class)) {
			for (boolean cached : new boolean[] { false, true }) {
				// Six cases in all: three screens, each with the ad field left as built and with
				// it replaced.
				Activity activity = Robolectric.buildActivity(screen).setup().get();
				if (cached) {
					// Replaces the screen's private main field with a Main whose showCachedAd does
					// nothing; the Main as built throws IllegalStateException from that call, so
					// this case lets a back press that shows a cached ad go through.
					Field main = screen.getDeclaredField("main");
					main.setAccessible(true);
					main.set(activity, new Main(activity) {
						@Override
						public void showCachedAd(AdType type) {
						}
					});
				}

				activity.onBackPressed();

				// The message names the screen and case that failed to finish.
				assertTrue(screen.getSimpleName() + (cached ? " with a cached ad" : ""), activity.isFinishing());
			}
		}
	}
}
