/*
 * Base for the Robolectric tests. Each test starts from cleared singletons, builds MainActivity
 * through its full lifecycle and drives it with touch and key events. After each step it runs the
 * main looper, so posted work is finished before the test asserts anything. The helpers build on
 * each other: tap is a drag that starts and ends at a button's centre, and drag is a down, a move
 * and an up.
 */
package dalvetia.untangleme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts MainActivity as the launcher would, from fresh singletons, and touches it as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshStart() {
		// The old Vars' timer is cancelled before Vars is dropped, so it stops firing into later
		// tests.
		if (Vars.instance != null) Vars.instance.updateTimer.cancel();
		Vars.instance = null;
		Levels.instance = null;
		FileWR.instance = null;
		Settings.instance = null;
		ImageLoader.instance = null;
		GameCanvas.instance = null;
		MainActivity.instance = null;
		// With this off, no pushed ad dialog appears unless a test turns it on.
		PushAd.show = false;
	}

	static MainActivity start() {
		// setup runs create, start, resume and makes the activity visible, the way a launch from
		// the launcher does.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Stops the app and clears the singletons, as a new process would find them. */
	MainActivity restart(MainActivity activity) {
		activity.finish();
		freshStart();
		return start();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(View view, int action, int x, int y) {
		// Down time, event time and meta state are 0. Only the action and position matter to the
		// views.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	static void drag(View view, int x1, int y1, int x2, int y2) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y1);
		touch(view, MotionEvent.ACTION_MOVE, x2, y2);
		touch(view, MotionEvent.ACTION_UP, x2, y2);
	}

	static void tap(View view, gButton button) {
		// For example, a button at px 100 with width 248 is tapped at x 224.
		int x = button.getPx() + button.getWidth() / 2, y = button.getPy() + button.getHeight() / 2;
		drag(view, x, y, x, y);
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Draws the whole window, as the screen would show it; with a file name, also to target/NAME.png. */
	static Bitmap draw(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		if (name != null) {
			// The path is relative to the working directory, so target/ must exist there.
			try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return bitmap;
	}
}
