package dalvetia.untangleme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): MainActivity launched as the launcher would, its window written to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	@Test
	public void opensOnTheMenu() throws Exception {
		MainActivity activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof MenuCanvas);
		assertEquals(Vars.AppState.Menu, Vars.getInstance().getAppState());
		// The whole window is drawn in NATIVE mode and written to target/start.png.
		Bitmap screen = draw(activity, "start");
		// the menu image fills the screen behind the buttons
		assertEquals(0xff00695c, screen.getPixel(5, screen.getHeight() - 5));
	}
}
