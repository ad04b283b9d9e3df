/*
 * Runs on a Timer thread and asks the game canvas, once it exists, to redraw.
 */
package dalvetia.untangleme;

import java.util.TimerTask;

public class UpdateTimer extends TimerTask {

    int counter=0;
    
    public void run() {
    	if(GameCanvas.getInstance() != null)
    	GameCanvas.getInstance().postInvalidate();
    }
        
}
