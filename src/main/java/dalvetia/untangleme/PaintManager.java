package dalvetia.untangleme;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class PaintManager {

	static PaintManager instance = null;

	public static final int STR_LEFT = 0;
	public static final int STR_CENTER = 1;

	/**
	 * One Paint is shared by all callers, so a colour, width or text size set by one caller stays
	 * for the next.
	 */
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Draws ImageLoader's image of that name stretched into the rectangle.
	 */
	public void drawImage(Canvas canvas, String name, int x, int y, int w, int h){
		Drawable img = ImageLoader.getInstance().getImage(name);
		img.setBounds(x, y, x+w, y+h);
		img.draw(canvas);
	}

	public void setColor(int color){
		paint.setColor(color);
	}

	public void setLineWidth(int width){
		paint.setStrokeWidth(width);
	}

	public void drawLine(Canvas canvas, int x1, int y1, int x2, int y2){
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void setTextSize(int size){
		paint.setTextSize(size);
	}

	public int getTextSize(){
		// The float size is truncated.
		return (int) paint.getTextSize();
	}

	/**
	 * y is the baseline of the text. STR_CENTER centres it within w, starting from x; STR_LEFT starts
	 * it at x.
	 */
	public void drawString(Canvas canvas, String text, int x, int y, int w, int h, int align){
		float tx = x;
		if(align==STR_CENTER){
			// For example, w 200 and text 80 px wide give tx = x + 60.
			tx = x + (w - paint.measureText(text))/2;
		}
		canvas.drawText(text, tx, y, paint);
	}

	public static PaintManager getInstance(){
		if(instance==null){
			instance = new PaintManager();
		}
		return instance;
	}
}
