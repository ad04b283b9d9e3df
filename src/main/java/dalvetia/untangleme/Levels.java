package dalvetia.untangleme;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Levels {

	static Levels instance = null;

	static final int LEVEL_COUNT = 192;

	int screenWidth, screenHeight;
	int current = -1;
	Point[] points = new Point[0];
	Line[] lines = new Line[0];
	int[] solved = new int[LEVEL_COUNT];

	public void setScreenSize(int w, int h){
		screenWidth = w;
		screenHeight = h;
	}

	public int getLevelCount(){
		return LEVEL_COUNT;
	}

	/**
	 * Levels 176 to 191 come from Levels3. Each level before them is a triangulated grid built from
	 * its number, from 6 points at level 0 to 32 at level 175: each point is joined to its right
	 * neighbour, the one below and the one below right. Any other number gives an empty level.
	 */
	Line[] getLinesForLevel(int lev){
		if(lev<0 || lev>=LEVEL_COUNT) return new Line[0];
		Line[] given = Levels3.getInstance().getLinesForLevel(lev);
		if(given!=null) return given;

		// Integer division gives 6 points at level 0, 18 at level 87 (87*26/175 = 12) and 32 at
		// level 175.
		int count = 6 + lev*26/175;
		// At least 3 columns: 6 points give sqrt 2 → 3 columns in 2 rows, and 32 points give 5
		// columns.
		int cols = Math.max(3, (int) Math.sqrt(count));
		ArrayList<Line> grid = new ArrayList<Line>();
		for(int i=0;i<count;i++){
			// No right or below-right line from the last column, so lines never wrap onto the next
			// row.
			boolean right = i%cols < cols-1;
			if(right && i+1<count) grid.add(new Line(i, i+1));
			if(i+cols<count) grid.add(new Line(i, i+cols));
			if(right && i+cols+1<count) grid.add(new Line(i, i+cols+1));
		}
		return grid.toArray(new Line[0]);
	}

	/**
	 * The level's point count is its highest point index + 1. The points start on a circle around
	 * the screen's centre, a tenth of the width (one point image) inside the edge, each on a slot
	 * of the circle shuffled by the level number, so that no two levels start alike.
	 */
	public void initLevel(int lev){
		current = lev;
		lines = getLinesForLevel(lev);
		int count = 0;
		for(int i=0;i<lines.length;i++){
			count = Math.max(count, Math.max(lines[i].start_index, lines[i].end_index)+1);
		}
		// On 480 x 800 the radius is 240 - 48 = 192.
		int r = Math.min(screenWidth, screenHeight)/2 - screenWidth/10;
		points = new Point[count];
		ArrayList<Integer> slots = new ArrayList<Integer>();
		for(int i=0;i<count;i++) slots.add(i);
		// Seeded with the level number, so a level always starts in the same places. Another level
		// gets another order.
		Collections.shuffle(slots, new Random(lev));
		for(int i=0;i<count;i++){
			double a = 2*Math.PI*slots.get(i)/count;
			points[i] = new Point(screenWidth/2+(int) (r*Math.cos(a)), screenHeight/2+(int) (r*Math.sin(a)));
		}
	}

	public int getPointCount(){
		return points.length;
	}

	public Point getPoint(int i){
		if(i<0 || i>=points.length) return null;
		return points[i];
	}

	public int getLinesCount(){
		return lines.length;
	}

	public Line getLine(int i){
		return lines[i];
	}

	public void saveLevel(){
		int[] xy = new int[points.length*2];
		for(int i=0;i<points.length;i++){
			xy[i*2] = points[i].x;
			xy[i*2+1] = points[i].y;
		}
		FileWR.getInstance().writeInts("level_"+current, xy);
	}

	/**
	 * Keeps initLevel's positions unless positions for this point count were saved.
	 */
	public void loadLevel(){
		int[] xy = FileWR.getInstance().readInts("level_"+current);
		// Positions saved for a different point count are ignored.
		if(xy==null || xy.length!=points.length*2) return;
		for(int i=0;i<points.length;i++){
			points[i].set(xy[i*2], xy[i*2+1]);
		}
	}

	/**
	 * A line is intersected when it crosses, or touches, another line that shares no point with it.
	 */
	public void checkIntersection(){
		for(int i=0;i<lines.length;i++){
			lines[i].setIntersected(false);
			// j also takes i itself, but a line shares its points with itself, so it never counts
			// against itself.
			for(int j=0;j<lines.length;j++){
				if(!sharePoint(lines[i], lines[j]) && crosses(lines[i], lines[j])){
					lines[i].setIntersected(true);
					break;
				}
			}
		}
	}

	static boolean sharePoint(Line a, Line b){
		return a.start_index==b.start_index || a.start_index==b.end_index || a.end_index==b.start_index || a.end_index==b.end_index;
	}

	boolean crosses(Line a, Line b){
		Point p1 = points[a.start_index], p2 = points[a.end_index];
		Point p3 = points[b.start_index], p4 = points[b.end_index];
		long d1 = side(p3, p4, p1), d2 = side(p3, p4, p2), d3 = side(p1, p2, p3), d4 = side(p1, p2, p4);
		if(d1*d2<0 && d3*d4<0) return true;
		// A zero side means three points lie on one line. inBox then tells whether that end lies
		// on the other segment, so a touch counts.
		return d1==0 && inBox(p3, p4, p1) || d2==0 && inBox(p3, p4, p2) || d3==0 && inBox(p1, p2, p3) || d4==0 && inBox(p1, p2, p4);
	}

	/**
	 * Which side of the line a-b the point c is on: positive, negative, or 0 on the line.
	 */
	static long side(Point a, Point b, Point c){
		// Cast to long before multiplying, so large coordinates cannot overflow int.
		return (long) (b.x-a.x)*(c.y-a.y) - (long) (b.y-a.y)*(c.x-a.x);
	}

	static boolean inBox(Point a, Point b, Point c){
		return Math.min(a.x, b.x)<=c.x && c.x<=Math.max(a.x, b.x) && Math.min(a.y, b.y)<=c.y && c.y<=Math.max(a.y, b.y);
	}

	/**
	 * When the level has lines and none is intersected, it is marked solved and the game saved.
	 */
	public boolean isLevelSolved(){
		// A level with no lines, such as an out-of-range number, is never solved.
		if(lines.length==0) return false;
		for(int i=0;i<lines.length;i++){
			if(lines[i].isIntersected()) return false;
		}
		// This marks and saves on every call while no line is intersected. Call checkIntersection
		// first, or old flags decide.
		solved[current] = 1;
		FileWR.getInstance().saveGame();
		return true;
	}

	public int isSolved(int lev){
		return solved[lev];
	}

	public int getSolvedLevel(int lev){
		return solved[lev];
	}

	public void resetSolved(int lev){
		solved[lev] = 0;
	}

	public void clearSolved(){
		for(int i=0;i<solved.length;i++){
			solved[i] = 0;
		}
	}

	public static Levels getInstance(){
		if(instance==null){
			instance = new Levels();
		}
		return instance;
	}
}
