/*
 * Draws the main menu: a background image stretched over the whole view and four buttons, and
 * turns touches on those buttons into screen changes, a share dialog or a browser launch. The
 * constructor sets button sizes from the screen width, adds the buttons to the button list that
 * Vars holds for all screens, and lays them out. Touches and drawing walk that shared list, and a
 * button released under the finger sends its id to handleCommand, which calls MainActivity.
 */
package dalvetia.untangleme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class MenuCanvas extends View {

	/**
	 * Buttons stay null until initUI runs, so layoutUI and showUI need initUI to have run first,
	 * as the constructor ensures.
	 */
	Vars vars;

	gButton startBtn=null;
	gButton howToPlayBtn=null;
	gButton shareBtn=null;
	gButton otherAppBtn=null;

	/**
	 * Sizes for screens 400 px wide or less; initUI raises them for wider screens before any
	 * button is made.
	 */
	int btn_w = 248;
	int btn_h = 50;

	PaintManager paintMgr;
	Paint paint = new Paint();

	public MenuCanvas(Context context){
		super(context);
		vars = Vars.getInstance();
		paintMgr = PaintManager.getInstance();
		initUI();
		// Before the view is laid out, getWidth and getHeight return 0, so these first positions
		// are only provisional until onSizeChanged lays the buttons out again.
		layoutUI();
	}

	/**
	 * Same width rules as GameCanvas.initUI.
	 */
	public void initUI(){

		// The checks are separate ifs in rising order, so the last one that passes wins: a 700 px
		// screen passes 400 and 600 and ends at 460 x 88.
		if(vars.getScreenWidth()>400){
			btn_w = 348;
			btn_h = 70;
		}

		if(vars.getScreenWidth()>600){
			btn_w = 460;
			btn_h = 88;
		}

		if(vars.getScreenWidth()>900){
			btn_w = 552;
			btn_h = 106;
		}

		// Each addButton call also appends to Vars' shared list, which onTouchEvent and onDraw
		// walk.
		startBtn = addButton(vars.START_GAME, "Start game");
		howToPlayBtn = addButton(vars.HOW_TO_PLAY, "How to play");
		shareBtn = addButton(vars.SHARE, "Share with friend       ");
		shareBtn.setImage("share");
		// Starts with no text; updateButtonText fills in the text and image for OtherApp's current
		// pick.
		otherAppBtn = addButton(vars.OTHER_APP1, "");
		otherAppBtn.setBackImages("other_button_on", "other_button_off");
	}

	/**
	 * Takes btn_w and btn_h as they are at call time, so the width checks above must run first.
	 */
	gButton addButton(int id, String text){
		gButton btn = new gButton();
		btn.setSize(btn_w, btn_h);
		btn.setId(id);
		btn.setText(text);
		vars.addButton(btn);
		return btn;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		layoutUI();
	}

	/**
	 * Stacks the four buttons in the middle of the view, 10 px apart.
	 */
	public void layoutUI(){
		int x = getWidth()/2-btn_w/2;
		// Four buttons plus three 10 px gaps make 4*btn_h+30. For example, with btn_h 70 in an 800
		// px view, y = 400-155 = 245, and the buttons sit at 245, 325, 405 and 485.
		int y = getHeight()/2-(4*btn_h+30)/2;
		startBtn.setPosition(x, y);
		howToPlayBtn.setPosition(x, y+btn_h+10);
		shareBtn.setPosition(x, y+2*(btn_h+10));
		otherAppBtn.setPosition(x, y+3*(btn_h+10));
	}

	public void showUI(boolean show){
		// Hides every button in the shared list, other screens' too, and shows only these four
		// when asked.
		vars.hideAllButtons();
		if(show==true){
			startBtn.show();
			howToPlayBtn.show();
			shareBtn.show();
			otherAppBtn.show();
		}
	}

	public void updateButtonText(){
		OtherApp other = OtherApp.getInstance();
		// Both arrays are read at the same index, so the button shows the text and image of the
		// link that handleCommand later opens.
		otherAppBtn.setText(other.button_text[other.current]);
		otherAppBtn.setImage(other.images[other.current]);
	}

	/**
	 * An id that matches none of the four does nothing.
	 */
	public void handleCommand(int id){
		if(id==vars.START_GAME){
			MainActivity.getInstance().showGame();
		}
		if(id==vars.HOW_TO_PLAY){
			MainActivity.getInstance().showHowToPlay();
		}
		if(id==vars.SHARE){
			MainActivity.getInstance().showShareDlg();
		}
		if(id==vars.OTHER_APP1){
			OtherApp other = OtherApp.getInstance();
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(other.urls[other.current]));
			MainActivity.getInstance().startActivity(browserIntent);
		}
	}

	/**
	 * The same down, move and up handling as GameCanvas, for buttons only.
	 */
	public boolean onTouchEvent(MotionEvent event){
		int x = (int) event.getX();
		int y = (int) event.getY();

		// The loop stops at the first button that reports the event. Only ACTION_UP runs a
		// command, and other actions pass through every button.
		for(int i=0;i<vars.getButtonList().size();i++){
			gButton btn = vars.getButton(i);
			if(event.getAction()==MotionEvent.ACTION_DOWN && btn.mouseDown(x, y)!=0){
				break;
			}
			if(event.getAction()==MotionEvent.ACTION_MOVE && btn.mouseDrag(x, y)!=0){
				break;
			}
			if(event.getAction()==MotionEvent.ACTION_UP && btn.mouseUp(x, y)!=0){
				handleCommand(btn.getId());
				break;
			}
		}
		invalidate();
		// Returning true keeps the rest of the gesture, such as move and up, coming to this view.
		return true;
	}

	protected void onDraw(Canvas canvas){
		// Drawn first, so the buttons are painted on top of it.
		paintMgr.drawImage(canvas, "menuimage", 0, 0, getWidth(), getHeight());
		for(int i=0;i<vars.getButtonList().size();i++){
			vars.getButton(i).draw(canvas, paint);
		}
	}
}
