/*
 * Draws the untangle puzzle and turns touch input into button presses, dot dragging and viewport
 * scrolling. onTouchEvent routes each down, move and up event to mouseDown, mouseDrag and mouseUp,
 * which first offer the point to every button registered in Vars and only then act on the level
 * from Levels. Level points are stored unzoomed; drawing maps them to the screen as point times
 * zoom minus the viewport offset (vpx, vpy), and dragging inverts that map. Buttons are created
 * once in initUI and placed by layoutUI whenever the view size changes.
 */
package dalvetia.untangleme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

public class GameCanvas extends View { 

	Vars vars;
	/**
	 * Set to the most recently constructed canvas so the level dialog listener can reach it; null
	 * until one exists.
	 */
	static GameCanvas instance=null;
	/**
	 * Viewport scroll offset in zoomed screen pixels, subtracted from every drawn coordinate.
	 */
	int vpx;
	int vpy;
	/**
	 * Dot edge length in unzoomed units; replaced by a tenth of the view width in onSizeChanged.
	 */
	int bug_size = 16;

	gButton nextLevelBtn=null;
	gButton zoomInBtn=null;
	gButton zoomOutBtn=null;
	gButton heyzapBtn=null;
	gButton buyBtn=null;
	
	/**
	 * Default sizes for the wide buttons (btn_w by btn_h) and the square zoom buttons (btn_s),
	 * raised by initUI on wider screens.
	 */
	int btn_w = 248;
	int btn_h = 50;
	int btn_s = 45;

	/**
	 * Index of the dot being dragged, or -1 when a drag scrolls the viewport instead.
	 */
	int bugDragged = -1;
	
	/**
	 * Last touch position, used to compute scroll deltas.
	 */
	int scrollStartX = -1;
	int scrollStartY = -1;
	
	boolean prev_solved=false;

	AlertDialog lvlSelectDlg = null;

	PaintManager paintMgr;
	Paint paint = new Paint();

	public GameCanvas(Context context){
		super(context);
		instance = this;
		vars = Vars.getInstance();
		paintMgr = PaintManager.getInstance();
		initUI();
		layoutUI();
	}
	
	public void initUI(){
		
		// Thresholds are checked in rising order and each later match overwrites the earlier one,
		// so a 720 px wide screen ends with 460 by 88 buttons and 80 px zoom buttons.
		if(vars.getScreenWidth()>400){
			btn_w = 348;
			btn_h = 70;
			btn_s = 60;
		}
		
		if(vars.getScreenWidth()>600){
			btn_w = 460;
			btn_h = 88;
			btn_s = 80;
		}
		
		if(vars.getScreenWidth()>900){
			btn_w = 552;
			btn_h = 106;
			btn_s = 96;
		}

		nextLevelBtn = new gButton();
		nextLevelBtn.setSize(btn_w, btn_h);
		nextLevelBtn.setId(Vars.getInstance().NEXT_LEVEL);
		nextLevelBtn.setText("Next level");
		// Registering in Vars is what lets the button receive touches and be drawn, since the
		// input handlers and onDraw iterate Vars' button list.
		Vars.getInstance().addButton(nextLevelBtn);	
		nextLevelBtn.hide();
		
		zoomInBtn = new gButton();
		zoomInBtn.setSize(btn_s, btn_s);
		zoomInBtn.setId(Vars.getInstance().ZOOM_IN);
		zoomInBtn.setImage("zoom_in");
		Vars.getInstance().addButton(zoomInBtn);	

		zoomOutBtn = new gButton();
		zoomOutBtn.setSize(btn_s, btn_s);
		zoomOutBtn.setId(Vars.getInstance().ZOOM_OUT);
		zoomOutBtn.setImage("zoom_out");
		Vars.getInstance().addButton(zoomOutBtn);

		// Only one of heyzapBtn and buyBtn is created, depending on appToStore; the other stays
		// null, which is why later code checks appToStore or null before using them.
		if(AppStores.getInstance().appToStore==false){
			heyzapBtn = new gButton();
			heyzapBtn.setSize(btn_w, btn_s);
			heyzapBtn.setId(Vars.getInstance().SHARE);
			heyzapBtn.setText("Share with friend       ");
			heyzapBtn.setImage("share");
			Vars.getInstance().addButton(heyzapBtn);
		}else{
			buyBtn = new gButton();
			buyBtn.setSize(btn_w, btn_s);
			buyBtn.setId(Vars.getInstance().APPSTORE_BUY);
			buyBtn.setText("Buy full version");
			Vars.getInstance().addButton(buyBtn);
		}
	}
	

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){

		super.onSizeChanged(w, h, oldw, oldh);
		
        // Levels gets the real size, and dot size follows the width: a 480 px wide view gives 48
        // px dots. Buttons are then repositioned for the new size.
        Levels.getInstance().setScreenSize(getWidth(),getHeight());
        bug_size = getWidth()/10;
    	layoutUI();
    }

	public void showUI(boolean show){
		Vars.getInstance().hideAllButtons();
		if(show==true){
			zoomOutBtn.show();
			zoomInBtn.show();
		}		
	}
	
    public void layoutUI(){

    	// Skips layout if called before initUI has built the buttons.
    	if(nextLevelBtn==null)return;

        // yoff is three quarters of the height, e.g. 600 on an 800 px view. The share or buy
        // button sits directly above the next-level button with a 5 px gap, and both are centred
        // horizontally.
        int yoff = (int) (getHeight() - (getHeight()*0.25));

		if(AppStores.getInstance().appToStore==false){
			heyzapBtn.setPosition(getWidth()/2-nextLevelBtn.getWidth()/2,yoff-heyzapBtn.getHeight()-5);
		}else{
			buyBtn.setPosition(getWidth()/2-nextLevelBtn.getWidth()/2,yoff-buyBtn.getHeight()-5);
		}

		nextLevelBtn.setPosition(getWidth()/2-nextLevelBtn.getWidth()/2, yoff );

        // Zoom buttons go into the top corners: zoom in at the right, zoom out at the left.
        zoomInBtn.setPosition(getWidth()-zoomInBtn.getWidth(), 1);
        zoomOutBtn.setPosition(0, 1);
    }
	
	
	public void mouseDown(int x, int y){
		int pressed = 0;
		
		// Buttons get first claim on the touch. A hit stops processing, so the press neither picks
		// a dot nor scrolls, while the scroll anchor is still moved to the touch point.
		for(int i=0;i<Vars.getInstance().getButtonList().size();i++){
			pressed |= Vars.getInstance().getButton(i).mouseDown(x, y);
			if(pressed!=0){
				invalidate();
				scrollStartX = x;
				scrollStartY = y;
				return;
			}
		}
		
		// In demo mode levels past index 14 are locked, so the board ignores touches there.
		if(AppStores.getInstance().isDemo()){
			if(vars.getLevel()>14){
				return;
			}
		}
		
		int cl = vars.getLevel();
		// A solved level cannot be edited.
		if(Levels.getInstance().isSolved(cl)!=0){
			return;
		}
		
		
        Levels lev = Levels.getInstance();
        
        // The hit box is twice the drawn dot size and centred on the dot. For example, 48 px dots
        // at zoom 1 accept touches strictly within 48 px of the centre on each axis. The first
        // matching dot in index order wins.
        int bs = (int) (bug_size*vars.getZoomLevel());
        int click_bug_size = bs*2;
        
        for(int i=0;i<lev.getPointCount();i++){
        	Point p = new Point(lev.getPoint(i).x,lev.getPoint(i).y);
        	p.x = (int) (p.x*vars.getZoomLevel());
        	p.y = (int) (p.y*vars.getZoomLevel());
        	if(p.x-vpx>x-click_bug_size/2 && p.x-vpx<x+click_bug_size/2 && p.y-vpy>y-click_bug_size/2 && p.y-vpy<y+click_bug_size/2){
        		bugDragged = i;
            	break;
        	}
        }

        // A touch that misses all dots starts a viewport scroll from this point.
        if(bugDragged<0){
        	scrollStartX = x;
        	scrollStartY = y;
        }
    }
	
	public void resetVp(){
		vpy = 0;
		vpx = 0;
	}
	public void mouseUp(int x, int y){

		int pressed = 0;
		
		// A release over a button triggers its command; the button's own mouseUp decides whether
		// the release counts.
		for(int i=0;i<Vars.getInstance().getButtonList().size();i++){
			pressed |= Vars.getInstance().getButton(i).mouseUp(x, y);
			if(pressed!=0){
				handleCommand(Vars.getInstance().getButton(i).getId());
				invalidate();
				return;
			}
		}

		if(AppStores.getInstance().isDemo()){
			if(vars.getLevel()>14){
				return;
			}
		}
		
		// Ends any drag, then recounts crossings and tests whether the level is now solved.
		bugDragged = -1;
		Levels.getInstance().checkIntersection();
		Levels.getInstance().isLevelSolved();
	}
	
	public void mouseDrag(int x, int y){

		int pressed = 0;
		for(int i=0;i<Vars.getInstance().getButtonList().size();i++){
			pressed |= Vars.getInstance().getButton(i).mouseDrag(x, y);
			if(pressed!=0){
				invalidate();
				return;
			}
		}

		if(AppStores.getInstance().isDemo()){
			if(vars.getLevel()>14){
				return;
			}
		}
		
		int cl = vars.getLevel();
		if(Levels.getInstance().isSolved(cl)==0){
			if(bugDragged>-1){
				if(Levels.getInstance().getPoint(bugDragged)!=null){
					// Inverts the draw mapping: the level coordinate is (screen + viewport) /
					// zoom, with each term truncated. For example, touch x 300, vpx 100 and zoom 2
					// give 150 + 50 = 200, which onDraw maps back to 200*2 - 100 = 300.
					Levels.getInstance().getPoint(bugDragged).x = (int) (x*1/vars.getZoomLevel())+(int) (vpx*1/vars.getZoomLevel());
					Levels.getInstance().getPoint(bugDragged).y = (int) (y*1/vars.getZoomLevel())+(int) (vpy*1/vars.getZoomLevel());		
				}
			}else{
				// Subtracting the finger movement makes the content follow the finger. The anchor
				// then moves so the next move event only adds its own delta.
				vpx -= (x-scrollStartX); 
				vpy -= (y-scrollStartY); 
				scrollStartX = x;
				scrollStartY = y;
			}
		}
			// Crossings are recomputed after every move not taken by a button, so line colours
			// update live during a drag.
			Levels.getInstance().checkIntersection();
			
	}
	
	public void handleCommand(int id){
		if(id==Vars.getInstance().NEXT_LEVEL){
			// The viewport is reset before advancing so the next level starts unscrolled.
			resetVp();
			vars.nextLevel();
		}
		if(id==Vars.getInstance().ZOOM_IN){
			vars.zoomIn();
		}
		if(id==Vars.getInstance().ZOOM_OUT){
			vars.zoomOut();
		}
		if(id==Vars.getInstance().SHARE){
			showShareDlg();
		}
		if(id==Vars.getInstance().APPSTORE_BUY){
			AppStores.getInstance().openStore();
		}
	}

	public void showShareDlg(){
		// Falls back to the label "(unknown)" if the package lookup throws. The shared text links
		// to the market page for this package name and is offered through a chooser.
		String packageName = MainActivity.getInstance().getPackageName();
		String applicationName = "(unknown)";
		PackageManager pm = MainActivity.getInstance().getPackageManager();
		ApplicationInfo ai = null;
		try{
			ai = pm.getApplicationInfo(packageName, 0);
		}catch(Exception e){};
		if(ai!=null){
			applicationName = (String) pm.getApplicationLabel(ai);
		}
		
		String url = "https://market.android.com/details?id="+MainActivity.getInstance().getPackageName();
		String share_text = "Checkout this game: "+url+" !";
		
	    Intent intent=new Intent(android.content.Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, applicationName);
	    intent.putExtra(android.content.Intent.EXTRA_TEXT, share_text);
	    MainActivity.getInstance().startActivity(Intent.createChooser(intent, "Share this game!"));
	}
	
	/**
	 * Returning true on every event keeps the view receiving the move and up events of a gesture;
	 * each event also requests a redraw.
	 */
	public boolean onTouchEvent (MotionEvent event) {

    	int x =  (int) event.getX();
    	int y =  (int) event.getY();
        
        if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
            mouseDown(x,y);
        }else if(MotionEvent.ACTION_MOVE == event.getAction()){
        	mouseDrag(x,y);
        }else if(MotionEvent.ACTION_UP == event.getAction()){
            mouseUp(x,y);
        }
        invalidate();
        return true;
    }
	 
    protected void onDraw (Canvas canvas) {
        paint.setAntiAlias(true);

       // The skin index picks both the background image and, further down, the text colour.
       int skin = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_BACK_INDEX);

       String img = "gameback_"+skin;
       paintMgr.drawImage(canvas, img, 0, 0,getWidth(),getHeight());
      
    	Levels lev = Levels.getInstance();

    	// Level index 0 also shows the help image just below the zoom buttons.
    	if(vars.getLevel()==0){
    		paintMgr.drawImage(canvas, "help", 0, btn_s ,getWidth(),getWidth());
    	}
    	
        // Lines free of crossings are drawn first in green and crossing lines second in red, so
        // red lines end up on top. A line touching the dragged dot is drawn twice as thick,
        // width/150 instead of width/300.
        for(int i=0;i<lev.getLinesCount();i++){
        	
            if(!lev.getLine(i).isIntersected()){
            	
            	int start_index = lev.getLine(i).start_index;
            	int end_index = lev.getLine(i).end_index;
            	
            	Point p1 = new Point(lev.getPoint(start_index).x,lev.getPoint(start_index).y);
            	Point p2 = new Point(lev.getPoint(end_index).x,lev.getPoint(end_index).y);
            	
            	p1.x = (int) (p1.x*vars.getZoomLevel());
            	p1.y = (int) (p1.y*vars.getZoomLevel());
            	p2.x = (int) (p2.x*vars.getZoomLevel());
            	p2.y = (int) (p2.y*vars.getZoomLevel());
            	
            	if(bugDragged>=0 && (start_index==bugDragged || end_index==bugDragged)){
           			paintMgr.setColor(Color.GREEN);
           			paintMgr.setLineWidth(getWidth()/150);
                	paintMgr.drawLine(canvas, p1.x-vpx, p1.y-vpy, p2.x-vpx, p2.y-vpy);
            	}else{
               		paintMgr.setColor(Color.GREEN);
               		paintMgr.setLineWidth(getWidth()/300);
                	paintMgr.drawLine(canvas, p1.x-vpx, p1.y-vpy, p2.x-vpx, p2.y-vpy);
            	}
            	
            }
        	
        }

        for(int i=0;i<lev.getLinesCount();i++){
        	
            if(lev.getLine(i).isIntersected()){
            	
            	int start_index = lev.getLine(i).start_index;
            	int end_index = lev.getLine(i).end_index;
            	
            	Point p1 = new Point(lev.getPoint(start_index).x,lev.getPoint(start_index).y);
            	Point p2 = new Point(lev.getPoint(end_index).x,lev.getPoint(end_index).y);
            
            	p1.x = (int) (p1.x*vars.getZoomLevel());
            	p1.y = (int) (p1.y*vars.getZoomLevel());
            	p2.x = (int) (p2.x*vars.getZoomLevel());
            	p2.y = (int) (p2.y*vars.getZoomLevel());
            	
            	if(bugDragged>=0 && (start_index==bugDragged || end_index==bugDragged)){
            		paintMgr.setLineWidth(getWidth()/150);
               		paintMgr.setColor(Color.RED);
                	paintMgr.drawLine(canvas, p1.x-vpx, p1.y-vpy, p2.x-vpx, p2.y-vpy);
            	}else{
            		paintMgr.setLineWidth(getWidth()/300);
               		paintMgr.setColor(Color.RED);
                	paintMgr.drawLine(canvas, p1.x-vpx, p1.y-vpy, p2.x-vpx, p2.y-vpy);
            	}
            	
            }
            
        }
    
        int val = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_POINTS_INDEX);
        String bug_img = "bug_"+val;
        
        for(int i=0;i<lev.getPointCount();i++){
        	// Subtracting half the dot size before zooming centres the image on the point.
        	int x = (int) (((lev.getPoint(i).x-bug_size/2)*vars.getZoomLevel())-vpx);
        	int y = (int) (((lev.getPoint(i).y-bug_size/2)*vars.getZoomLevel())-vpy);
        	
        	int bs = (int) (bug_size*vars.getZoomLevel());
        	
        	paintMgr.drawImage(canvas, bug_img, x, y, bs, bs);
        }

        // Result buttons are hidden every frame and shown again below only when the current state
        // calls for them.
        nextLevelBtn.hide();
        
		if(heyzapBtn!=null){
			heyzapBtn.hide();
		}
		
		if(buyBtn!=null){
			buyBtn.hide();
		}
		
		// In a store demo, levels past index 14 show the buy button and a lock image placed
		// relative to it.
		if(AppStores.getInstance().appToStore && AppStores.getInstance().isDemo()){
			if(vars.getLevel()>14){
				if(buyBtn!=null){
					buyBtn.show();
				}
				paintMgr.drawImage(canvas, "level_locked", 0, buyBtn.getPy()-getWidth()+buyBtn.getHeight()*2,getWidth(),getWidth());
			}
		}
		
        // A solved level shows the solved image, the next-level button, and either share or buy
        // depending on appToStore and demo mode.
        int solv_lev = Levels.getInstance().getSolvedLevel(vars.getLevel());
        if(solv_lev>0){
        	paintMgr.drawImage(canvas, "solved", 0, getHeight()/4,getWidth(),getWidth()/2);
        	nextLevelBtn.show();
        	
        	if(AppStores.getInstance().appToStore==false){
        		heyzapBtn.show();
        	}else{
        		if(AppStores.getInstance().isDemo()){
        			buyBtn.show();
        		}
        	}
        }
        
 		paintMgr.setColor(Color.BLACK);
 		// Skins 0 and 1 use white text; the rest use black.
 		if(skin==1 || skin==0) paintMgr.setColor(Color.WHITE);
 		paintMgr.setTextSize(getWidth()/25);
 		int h = paintMgr.getTextSize();
 		// Levels are shown 1-based, and the final index is marked Last.
 		String str = "Level: "+(vars.getLevel()+1);

 		if(vars.getLevel()>=vars.getLevelCount()-1)str += " (Last)";
 		paintMgr.drawString(canvas, str,zoomOutBtn.getWidth()+10, h*2+6,getWidth(),40,PaintManager.STR_LEFT);
        paintMgr.drawString(canvas, "Press menu for options",zoomOutBtn.getWidth()+10, h+3,getWidth(),40,PaintManager.STR_LEFT);
    
		// Buttons are drawn last so they sit above the board.
		for(int i=0;i<Vars.getInstance().getButtonList().size();i++){
			Vars.getInstance().getButton(i).draw(canvas, paint);
		}

    }

    public static GameCanvas getInstance(){
    	return instance;
    }
    
    public AlertDialog getLevelSelectionDialog(){
    	return lvlSelectDlg;
    }

    public void dismissDialogs(){
    	lvlSelectDlg = null;
    }
    
    void selectLevelDialog() {
    	
    	// Each entry is the 1-based level number, with a suffix when that level is solved. The
    	// chosen item index is used as the 0-based level.
    	String items[] = new String [Levels.getInstance().getLevelCount()];
    	for(int i=0;i<Levels.getInstance().getLevelCount();i++){
    		items[i] = "Level "+(i+1);
    		if(Levels.getInstance().isSolved(i)!=0){
    			items[i] += ": solved";
    		}
    	}
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.getInstance());
        builder.setTitle("Select level");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
        		// Order matters. The current level is saved before setLevel changes the index. The
        		// new level is then initialised, the viewport reset, the level loaded, and its
        		// crossings computed so colours are right on the first draw.
        		Levels.getInstance().saveLevel();
        		
                Vars.getInstance().setLevel(item);
                Levels.getInstance().initLevel(item);
      	        GameCanvas.getInstance().resetVp();
                Levels.getInstance().loadLevel();
                Levels.getInstance().checkIntersection();
                
                // Clearing the field lets getLevelSelectionDialog report that no dialog is open.
                lvlSelectDlg.dismiss();
                lvlSelectDlg = null;
            }
        });
        lvlSelectDlg = builder.create();
        lvlSelectDlg.show();
    }

}
