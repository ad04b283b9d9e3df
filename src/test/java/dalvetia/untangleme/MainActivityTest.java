/*
 * Checks the settings screen's skin pickers and that the game draws the chosen skins. It also
 * checks the rating dialog shown on back from the menu, across restarts, the reminder
 * notification, and how the user's country is read. Native graphics mode makes drawn pixels real,
 * so colours can be read from bitmaps.
 */
package dalvetia.untangleme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;

/** Settings, the rating dialog, the reminder and the user's country. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTest {

	/**
	 * Draws the view alone into a bitmap of its own size and returns the colour of its middle
	 * pixel.
	 */
	static int centre(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	@Test
	public void settingsCycleTheSkinsAndTheGameDrawsThem() {
		MainActivity activity = GameTest.game();
		shadowOf(activity).clickMenuItem(2005);
		idle();
		View backImage = activity.findViewById(R.id.back_image), pointImage = activity.findViewById(R.id.point_image);
		activity.findViewById(R.id.prev_back).performClick();
		// From a fresh start, prev gives background index 3, and two nexts then give 1, so the
		// index steps round in both directions.
		assertEquals(3, Settings.getInstance().getIntSettings(Settings.getInstance().GAME_BACK_INDEX));
		activity.findViewById(R.id.next_back).performClick();
		activity.findViewById(R.id.next_back).performClick();
		idle();
		assertEquals(1, Settings.getInstance().getIntSettings(Settings.getInstance().GAME_BACK_INDEX));
		// The preview now shows skin 1's background colour, which the game canvas is checked
		// against below.
		assertEquals(0xff4e342e, centre(backImage));
		activity.findViewById(R.id.prev_point).performClick();
		activity.findViewById(R.id.next_point).performClick();
		activity.findViewById(R.id.next_point).performClick();
		idle();
		assertEquals(1, Settings.getInstance().getIntSettings(Settings.getInstance().GAME_POINTS_INDEX));
		assertEquals(0xffff4081, centre(pointImage));

		back(activity);
		assertEquals(Vars.AppState.Game, Vars.getInstance().getAppState());
		// Leaving settings wrote the settings file. Clearing the singleton forces a reload from
		// that file, which proves the point index was saved.
		assertTrue(new File(activity.getFilesDir(), "untangle_settings").exists());
		Settings.instance = null;
		assertEquals(1, Settings.getInstance().getIntSettings(Settings.getInstance().GAME_POINTS_INDEX));

		GameCanvas canvas = activity.gameCanvas;
		Bitmap game = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.draw(new Canvas(game));
		// A pixel near the bottom-left corner shows the chosen background, and point 0's own
		// position shows the chosen point image.
		assertEquals(0xff4e342e, game.getPixel(2, canvas.getHeight() - 2));
		Point p = Levels.getInstance().getPoint(0);
		assertEquals(0xffff4081, game.getPixel(p.x, p.y));
	}

	@Test
	public void backOnTheMenuAsksForRatingUntilToldNotTo() {
		MainActivity activity = start();
		back(activity);
		// On a fresh start, back on the menu asks for a rating.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ask for rating", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The positive answer opens the app's store page and closes the app.
		assertEquals("market://details?id=dalvetia.untangleme", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		activity = restart(activity);
		back(activity);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());

		activity = restart(activity);
		back(activity);
		// After the neutral answer, the next run asks again with a new dialog.
		assertTrue(dialog != ShadowAlertDialog.getLatestAlertDialog());
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());

		activity = restart(activity);
		back(activity);
		// After the negative answer, no new dialog is made, and back closes the app at once, so
		// the choice survives restarts.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reminderBroadcastPostsANotification() {
		MainActivity activity = start();
		// An explicit broadcast to Receiver posts a notification titled as asserted, with one
		// "Play" action.
		activity.sendBroadcast(new Intent(activity, Receiver.class));
		idle();
		Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Hey! Back to me :)!", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Play", notification.actions[0].title.toString());
		// getSavedIntent reads the intent inside the PendingIntent, which must open MainActivity.
		Intent play = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
	}

	@Test
	public void userCountryFromTheSimElseTheNetwork() {
		MainActivity activity = start();
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		phone.setSimCountryIso("DE");
		// The SIM country wins and comes back in lower case.
		assertEquals("de", MainActivity.getUserCountry(activity));
		phone.setSimCountryIso("");
		phone.setNetworkCountryIso("FR");
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		// With an empty SIM country, the network country is used on GSM phones only. CDMA gives
		// null.
		assertEquals("fr", MainActivity.getUserCountry(activity));
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		assertNull(MainActivity.getUserCountry(activity));
	}
}
