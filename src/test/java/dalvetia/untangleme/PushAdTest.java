/*
 * Serves one ad line and an icon from a local HTTP server, starts MainActivity with ads on and
 * waits for the ad dialog. The test checks that the dialog opens the advertised app's store page,
 * is not shown a second time, and is not shown for an ad that names this app's own package.
 */
package dalvetia.untangleme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import adserver.PushAdServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The pushed ad, read from the ad server's stand-in at ads.example (the hosts file). */
public class PushAdTest extends AppTest {

	@Test
	public void anAdForAnotherAppShowsOnce() throws Exception {
		// The app's own icon file is served as the ad image. The path is relative to the working
		// directory.
		byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
		PushAdServer server = new PushAdServer("ad;dalvetia.tripeaks;Tripeaks;Play the new one!", icon);
		try {
			PushAd.show = true;
			MainActivity activity = start();
			AlertDialog dialog = null;
			// The ad arrives asynchronously, so the loop sleeps, runs the main looper and looks
			// for a dialog, up to 200 times 50 ms, about 10 s.
			for (int i = 0; i < 200 && dialog == null; i++) {
				Thread.sleep(50);
				idle();
				dialog = ShadowAlertDialog.getLatestAlertDialog();
			}
			assertNotNull(dialog);
			assertEquals("Tripeaks", shadowOf(dialog).getTitle());
			assertEquals("Play the new one!", shadowOf(dialog).getMessage());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// The positive button opens the store page for the package named in the ad line.
			assertEquals("market://details?id=dalvetia.tripeaks", shadowOf(activity).getNextStartedActivity().getDataString());

			PushAd.show = true;
			new PushAd().showAd();
			idle();
			// The same ad a second time makes no new dialog: the latest one is still the first.
			assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

			server.setAd("ad;dalvetia.untangleme;Untangle Me;This very app");
			PushAd.show = true;
			new PushAd().showAd();
			idle();
			// An ad for this app's own package makes no dialog either.
			assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// Stopped in finally, so port 80 is freed even when an assertion fails.
			server.stop();
		}
	}
}
