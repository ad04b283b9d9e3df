/*
 * Plays the first levels through the game screen and the options menu. The tests check that
 * solving marks and saves a level, that panning and zooming move the view, and that progress
 * survives a restart. They also test Levels directly: every level starts tangled, and lines count
 * as crossing when they cross or touch. Most tests begin from game(), which taps Start on a fresh
 * menu, so play starts at level 0.
 */
package dalvetia.untangleme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** A level played on the game screen, its buttons and the options menu. */
public class GameTest extends AppTest {

	static MainActivity game() {
		MainActivity activity = start();
		tap(activity.menuCanvas, activity.menuCanvas.startBtn);
		return activity;
	}

	/** Drags the six points of a first-levels grid into a 3 x 2 grid in the middle, where no lines cross. */
	static void solveGrid(GameCanvas canvas) {
		// Levels 0 to 6 all have 6 points, since lev*26/175 stays below 1 up to 156/175, and they
		// have 3 columns, so this six-point layout fits each of them.
		Levels lev = Levels.getInstance();
		for (int i = 0; i < lev.getPointCount(); i++) {
			Point p = lev.getPoint(i);
			drag(canvas, p.x, p.y, target(canvas, i).x, target(canvas, i).y);
		}
	}

	static Point target(GameCanvas canvas, int i) {
		// Points 40 px apart, in columns i%3 and rows i/3: point 0 goes to (cx-40, cy-20) and
		// point 5 to (cx+40, cy+20), which keeps the diagonals 0-4 and 1-5 clear of each other.
		return new Point(canvas.getWidth() / 2 - 40 + i % 3 * 40, canvas.getHeight() / 2 - 20 + i / 3 * 40);
	}

	static boolean anyIntersected() {
		for (int i = 0; i < Levels.getInstance().getLinesCount(); i++) {
			if (Levels.getInstance().getLine(i).isIntersected()) return true;
		}
		return false;
	}

	@Test
	public void draggingThePointsApartSolvesTheLevel() throws Exception {
		MainActivity activity = game();
		GameCanvas canvas = activity.gameCanvas;
		// A fresh level starts with crossings, and its solved flag is still 0.
		assertTrue(anyIntersected());
		assertEquals(0, Levels.getInstance().isSolved(0));
		draw(activity, null);
		assertFalse(canvas.nextLevelBtn.visible);

		solveGrid(canvas);
		// Point equality compares x and y, so the point landed exactly on the drag target, with no
		// pan or zoom offset in between.
		assertEquals(target(canvas, 0), Levels.getInstance().getPoint(0));
		assertFalse(anyIntersected());
		// Solving set the flag through isLevelSolved while the drags ran, with no other call from
		// the test.
		assertEquals(1, Levels.getInstance().isSolved(0));
		draw(activity, null);
		assertTrue(canvas.nextLevelBtn.visible);
		assertTrue(canvas.heyzapBtn.visible);
	}

	@Test
	public void panAndZoom() {
		MainActivity activity = game();
		GameCanvas canvas = activity.gameCanvas;
		drag(canvas, 20, canvas.getHeight() - 20, 50, canvas.getHeight() - 40);
		// A drag on empty space near the bottom-left corner, 30 px right and 20 px up, moves the
		// view the opposite way: -30 and 20.
		assertEquals(-30, canvas.vpx);
		assertEquals(20, canvas.vpy);

		for (int i = 0; i < 3; i++) tap(canvas, canvas.zoomInBtn);
		// Three taps in end at 1.2 and one tap out takes off 0.1. From 1.1, eight more taps at 0.1
		// each would pass 0.4, so the zoom stops there.
		assertEquals(1.2, Vars.getInstance().getZoomLevel(), 1e-9);
		tap(canvas, canvas.zoomOutBtn);
		assertEquals(1.1, Vars.getInstance().getZoomLevel(), 1e-9);
		for (int i = 0; i < 8; i++) tap(canvas, canvas.zoomOutBtn);
		assertEquals(0.4, Vars.getInstance().getZoomLevel(), 1e-9);
	}

	@Test
	public void solvedLevelSharesAndGoesOn() throws Exception {
		MainActivity activity = game();
		GameCanvas canvas = activity.gameCanvas;
		solveGrid(canvas);
		draw(activity, null);

		// The share button on the game screen opens a chooser.
		tap(canvas, canvas.heyzapBtn);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

		tap(canvas, canvas.nextLevelBtn);
		// Next level moves both Vars' level and Levels' current level to 1, and the button hides
		// again because level 1 is unsolved.
		assertEquals(1, Vars.getInstance().getLevel());
		assertEquals(1, Levels.getInstance().current);
		draw(activity, null);
		assertFalse(canvas.nextLevelBtn.visible);
	}

	@Test
	public void optionsMenuChangesAndResetsLevels() {
		MainActivity activity = game();
		GameCanvas canvas = activity.gameCanvas;
		// As asserted, item 2002 goes to the next level, item 2001 goes back, and item 2000
		// restarts the level.
		shadowOf(activity).clickMenuItem(2002);
		assertEquals(1, Levels.getInstance().current);
		shadowOf(activity).clickMenuItem(2001);
		assertEquals(0, Vars.getInstance().getLevel());
		assertEquals(0, Levels.getInstance().current);

		shadowOf(activity).clickMenuItem(2000);
		// The point is copied because the drags move the same Point object in place.
		Point start = new Point(Levels.getInstance().getPoint(0));
		solveGrid(canvas);
		shadowOf(activity).clickMenuItem(2000);
		assertEquals(0, Levels.getInstance().isSolved(0));
		assertEquals(start, Levels.getInstance().getPoint(0));

		solveGrid(canvas);
		shadowOf(activity).clickMenuItem(2003);
		ShadowAlertDialog select = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The list is numbered from 1 and marks solved levels, so index 0 shows as "Level 1:
		// solved".
		assertEquals("Level 1: solved", select.getItems()[0].toString());
		assertEquals("Level 2", select.getItems()[1].toString());
		select.clickOnItem(176);
		assertEquals(176, Vars.getInstance().getLevel());
		// Level 176 comes from Levels3: 33 points, more than the 32 that the built grid reaches at
		// level 175.
		assertEquals(33, Levels.getInstance().getPointCount());

		shadowOf(activity).clickMenuItem(2004);
		AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
		reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, Levels.getInstance().isSolved(0));
		// After the restart the cleared flag is still 0, so the reset was also written to the save
		// file.
		restart(activity);
		assertEquals(0, Levels.getInstance().isSolved(0));
	}

	@Test
	public void progressSurvivesARestart() {
		MainActivity activity = game();
		shadowOf(activity).clickMenuItem(2002);
		solveGrid(activity.gameCanvas);
		// The copy keeps the dragged position to compare after the restart, which replaces the
		// Levels singleton.
		Point moved = new Point(Levels.getInstance().getPoint(3));
		back(activity);
		assertEquals(Vars.AppState.Menu, Vars.getInstance().getAppState());

		restart(activity);
		assertEquals(1, Vars.getInstance().getLevel());
		assertEquals(1, Levels.getInstance().isSolved(1));
		// The restarted app resumes level 1, solved, with point 3 where it was dragged, read back
		// from that level's file.
		assertEquals(moved, Levels.getInstance().getPoint(3));
	}

	@Test
	public void levelsStartShuffledAndTangled() {
		game();
		Levels lev = Levels.getInstance();
		lev.initLevel(0);
		// initLevel assigns a new array, so first still holds level 0's points. Levels 0 and 1
		// both have 6 points but shuffle with different seeds.
		Point[] first = lev.points;
		lev.initLevel(1);
		assertFalse(Arrays.equals(first, lev.points));
		// Every one of the 192 levels must start with at least one crossing.
		for (int i = 0; i < lev.getLevelCount(); i++) {
			lev.initLevel(i);
			lev.checkIntersection();
			assertTrue("level " + i, anyIntersected());
		}
	}

	@Test
	public void intersectionRule() {
		start();
		Levels lev = Levels.getInstance();
		lev.initLevel(0);
		// lines: 0-1 0-3 0-4 1-2 1-4 1-5 2-5 3-4 4-5, on a 3 x 2 grid none crosses; 0-1 and 1-2 only share a point
		int[][] grid = {{0, 0}, {100, 0}, {200, 0}, {0, 100}, {100, 100}, {200, 100}};
		for (int i = 0; i < 6; i++) lev.getPoint(i).set(grid[i][0], grid[i][1]);
		lev.checkIntersection();
		assertFalse(anyIntersected());
		// On a solved layout isLevelSolved returns true, and it also marks the level solved and
		// saves the game.
		assertTrue(lev.isLevelSolved());

		// 1-2 now crosses 3-4 and 0-4; 0-1 lies apart from every line it shares no point with
		lev.getPoint(2).set(50, 150);
		lev.checkIntersection();
		assertTrue(lev.getLine(3).isIntersected());
		assertTrue(lev.getLine(7).isIntersected());
		assertFalse(lev.getLine(0).isIntersected());
		assertFalse(lev.isLevelSolved());

		// a point that only touches another line counts as crossing it
		lev.getPoint(2).set(50, 100);
		lev.checkIntersection();
		// Point 2 now lies on 3-4: side() gives 0 and inBox holds, so 3-4 counts as crossed.
		assertTrue(lev.getLine(7).isIntersected());

		// An out-of-range level has no lines and no points, and an empty level never counts as
		// solved.
		lev.initLevel(-1);
		assertEquals(0, lev.getPointCount());
		assertFalse(lev.isLevelSolved());
		lev.initLevel(175);
		assertNotEquals(0, lev.getPointCount());
	}
}
