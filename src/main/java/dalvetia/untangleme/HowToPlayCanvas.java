/*
 * Shows the instructions screen: a fixed light blue fill, the instructions image scaled to the
 * view width, and a hint at the bottom.
 */
package dalvetia.untangleme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class HowToPlayCanvas extends View {

	Vars vars;
	static HowToPlayCanvas instance=null;

	PaintManager paintMgr;

	Paint paint = new Paint();

	public HowToPlayCanvas(Context context){
		super(context);
		instance = this;
		vars = Vars.getInstance();
		paintMgr = PaintManager.getInstance();
	}

    /**
     * Draws the same content every time; nothing drawn here depends on game state.
     */
    protected void onDraw (Canvas canvas) {
        paint.setAntiAlias(true);
        
        canvas.drawColor(Color.rgb(163, 199, 255));
        paintMgr.drawImage(canvas, "instructions", 0, 20,getWidth(),getWidth());
  		paintMgr.setColor(Color.BLACK);
 		paintMgr.setTextSize(20);
 		paintMgr.drawString(canvas, "Press back for menu", 10, getHeight()-30,getWidth(),30,PaintManager.STR_CENTER);
    }

    public static HowToPlayCanvas getInstance(){
    	return instance;
    }
    
}
