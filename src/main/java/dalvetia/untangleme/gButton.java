/*
 * A touch button drawn on a Canvas, with a background image that switches between pressed and
 * unpressed states, an optional overlay image and centred text. Input arrives through mouseDown,
 * mouseDrag and mouseUp, each returning 1 or 0. A press fires only when mouseDown starts inside
 * the bounds and mouseUp ends inside while still pressed.
 */
package dalvetia.untangleme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class gButton {
	/**
	 * Fixed once at class load from the screen width, so a 480-pixel-wide screen gives 20 for
	 * every button.
	 */
	static int text_size = Vars.getInstance().screenWidth / 24;
	
	boolean visible;
	boolean enabled;
	int px, py;
	int width, height;
	String image = null;
	ImageLoader imgInst = ImageLoader.getInstance();
	String image_on;
	String image_off;
	boolean hasKeyboardFocus;
	boolean is_pressed = false;
	/**
	 * Set only by a press that begins inside; mouseDrag sets is_pressed but not this, so dragging
	 * onto the button never makes it fire.
	 */
	boolean mouseDownVal = false;
	String text = "";
	PaintManager paintMgr;
	int id = -1;
	
	public gButton() {
		enabled = true;
		image_on = "button_on";
		image_off = "button_off";
		image = null;
		imgInst = ImageLoader.getInstance();
		paintMgr = PaintManager.getInstance();
	}
	
	public void setEnabled(boolean e) {
		enabled = e;
	}

	public void setKeyboardFocus(boolean f) {
		this.hasKeyboardFocus = f;
	}

	public boolean getKeyboardFocus() {
		return this.hasKeyboardFocus;
	}
	
	public void setImage(String img) {
		image = img;
	}
	public void setBackImages(String img1, String img2) {
		image_on = img1;
		image_off = img2;
	}
	public void setText(String t) {
		text = t;
	}
	public String getText() {
		return text;
	}
	
	public void setId(int i) {
		id = i;
	}
	public int getId() {
		return id;
	}

	public void show() {
		visible = true;
	}

	public void hide() {
		visible = false;
	}

	public void setPosition(int x, int y) {
		px = x;
		py = y;
	}
	
	public void setSize(int w, int h) {
		width = w;
		height = h;
	}
	
	public int getPx() {
		return px;
	}

	public int getPy() {
		return py;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void draw(Canvas canvas, Paint paint) {
		if (visible) {
			if (is_pressed && mouseDownVal) {
				if (image_on != null)
					paintMgr.drawImage(canvas, image_on, px, py, width, height);
			} else {
				if (image_off != null)
					paintMgr.drawImage(canvas, image_off, px, py, width, height);
			}
			if (image != null)
				paintMgr.drawImage(canvas, image, px, py, width, height);

			paint.setAntiAlias(true);
			paint.setTextSize(text_size);
			if (is_pressed && mouseDownVal) {
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.BLACK);
			}
			float w = paint.measureText(text);
			// Centred by measured text width; the baseline sits half the text size below the
			// middle, minus 2, so py 100, height 60, size 20 gives 138.
			canvas.drawText(text, px + width / 2 - w / 2, py + height / 2 + paint.getTextSize() / 2 - 2, paint);
		}
	}

	public int mouseDrag(int x, int y) {
		if (visible && enabled) {
			// Bounds are strict, so a touch exactly on an edge counts as outside.
			if (x > px && y > py && x < px + width && y < py + height) {
				is_pressed = true;
				return 1;
			} else {
				is_pressed = false;
				return 0;
			}
		}
		return 0;
	}

	public int mouseUp(int x, int y) {
		if (visible && enabled) {
			int result;
			if (x > px && y > py && x < px + width && y < py + height) {
				if (is_pressed && mouseDownVal) {
					result = 1;
				} else
					result = 0;
			} else
				result = 0;
			// Both flags clear on every release, even outside, so the next gesture starts fresh.
			is_pressed = false;
			mouseDownVal = false;
			return result;
		}
		return 0;
	}

	public int mouseDown(int x, int y) {
		if (visible && enabled) {
			if (x > px && y > py && x < px + width && y < py + height) {
				is_pressed = true;
				mouseDownVal = true;
			} else
				return 0;
		} else
			return 0;
		return 1;
	}

}
