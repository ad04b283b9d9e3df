/*
 * Taps each of the four menu buttons on a fresh start and checks what follows: the game screen
 * with its ad banner, the how-to-play screen and back, a share chooser, and a browser view of the
 * other app's link.
 */
package dalvetia.untangleme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

/** The menu's buttons, touched on the menu screen. */
public class MenuTest extends AppTest {

	static View screen(MainActivity activity) {
		// The first child of the content frame is whichever screen MainActivity has set.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startGameShowsTheGameWithItsBanner() {
		MainActivity activity = start();
		tap(activity.menuCanvas, activity.menuCanvas.startBtn);
		assertEquals(Vars.AppState.Game, Vars.getInstance().getAppState());
		assertSame(activity.gameLayout, screen(activity));
		// The banner is the ad SDK's default view when mMediaAds is set, and adView otherwise.
		// Either way it must sit in gameLayout beside the canvas.
		View banner = activity.mMediaAds ? activity.findViewById(com.millennialmedia.android.MMSDK.getDefaultAdId()) : activity.adView;
		assertSame(activity.gameLayout, banner.getParent());
		assertSame(activity.gameLayout, activity.gameCanvas.getParent());
	}

	@Test
	public void howToPlayAndBackToTheMenu() {
		MainActivity activity = start();
		tap(activity.menuCanvas, activity.menuCanvas.howToPlayBtn);
		assertTrue(screen(activity) instanceof HowToPlayCanvas);
		// Back from how-to-play returns to the menu view and the Menu state.
		back(activity);
		assertSame(activity.menuCanvas, screen(activity));
		assertEquals(Vars.AppState.Menu, Vars.getInstance().getAppState());
	}

	@Test
	public void shareSendsTheStoreLink() {
		MainActivity activity = start();
		tap(activity.menuCanvas, activity.menuCanvas.shareBtn);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT. That intent carries plain text
		// with the store link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=dalvetia.untangleme"));
	}

	@Test
	public void otherAppOpensThePickShownOnItsButton() {
		MainActivity activity = start();
		OtherApp other = OtherApp.getInstance();
		// The pick is read before the tap, so the shown text and the opened URL are checked
		// against the same entry.
		int pick = other.current;
		assertEquals(other.button_text[pick], activity.menuCanvas.otherAppBtn.getText());
		tap(activity.menuCanvas, activity.menuCanvas.otherAppBtn);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(other.urls[pick], view.getDataString());
	}
}
