/*
 * Holds app-wide game state in one lazily created instance: app state, screen size, zoom, current
 * level and the button list. Creating it starts a Timer that runs UpdateTimer 10 ms later and then
 * every 100 ms, so the first getInstance call starts periodic redraws. The level methods drive
 * Levels and FileWR, saving the level being left, loading the new one and saving the game.
 */
package dalvetia.untangleme;

import java.util.ArrayList;
import java.util.Timer;

public class Vars {
    static Vars instance = null;
    
    /**
     * Null until setAppState is first called.
     */
    AppState appState;
    ArrayList<gButton> buttonList = null;
    int screenWidth,screenHeight;
    double zoomLevel=100;
    int currLevel=0;
    public enum AppState {
        Menu,About,Game,HowToPlay,Settings
    }
    
    public int START_GAME = 1,
            GO_TO_MOBILSOFT=2,
            RESET_LEVELS=3,
            TWITTER=5,
            HOW_TO_PLAY = 6,
            FACEBOOK=7,
            HEYZAP_MENU=8,
            SHARE=9,
            OTHER_APP1=10,
            OTHER_APP2=11,
            OTHER_APP3=12,
            OTHER_APP4=13,
            RESET_LEVEL=100,
            NEXT_LEVEL=101,
            ZOOM_IN=102,
            ZOOM_OUT=103,
            HEYZAP_GAME=104,
            APPSTORE_BUY=105;
    
    Timer updateTimer;
    
    public Vars() {
        updateTimer=new Timer();
        updateTimer.schedule(new UpdateTimer(), 10, 100);
        buttonList = new ArrayList<gButton>();
        buttonList.clear();
        zoomLevel=100;
    }
    
    public void setLevel(int l) {
    	currLevel=l;
    }
    
    public int getLevel() {
    	return currLevel;
    }
    
    public void nextLevel() {
    	// With 30 levels currLevel stops at 29; saveLevel runs before the increment, while
    	// currLevel still names the level being left.
    	if(currLevel < Levels.getInstance().getLevelCount()-1) {
    		Levels.getInstance().saveLevel();
    		currLevel++;
    		Levels.getInstance().initLevel(currLevel);
    		Levels.getInstance().loadLevel();
    		FileWR.getInstance().saveGame();
    		try {
    		// Any exception from the intersection check is dropped, after the level change and
    		// save are already done.
    		Levels.getInstance().checkIntersection();
    		} catch(Exception e) {
    			
    		}
    	}
    }
    
    public void prevLevel() {

    	// Stops at level 0, with the same save, switch and load order as nextLevel.
    	if(currLevel > 0 ) {
    		Levels.getInstance().saveLevel();
    		currLevel--;
    		Levels.getInstance().initLevel(currLevel);
    		Levels.getInstance().loadLevel();
    		FileWR.getInstance().saveGame();
    		try {
    		Levels.getInstance().checkIntersection();
    		} catch(Exception e) {
    			
    		}
    	}
    }
    
    public int getLevelCount() {
    	return Levels.getInstance().getLevelCount();
    }
    
    public void resetLevel() {
    	if(currLevel < Levels.getInstance().getLevelCount()) {
    		Levels.getInstance().resetSolved(currLevel);
    		// Initializes the following index and then the current one again; currLevel ends where
    		// it started.
    		currLevel++;
    		Levels.getInstance().initLevel(currLevel);
    		currLevel--;
    		Levels.getInstance().initLevel(currLevel);
    		Levels.getInstance().saveLevel();
    		FileWR.getInstance().saveGame();
    		try {
    		Levels.getInstance().checkIntersection();
    		} catch(Exception e) {
    			
    		}
    	}
    }
    
    
    public void setAppState(AppState as) {
        appState = as;
    }
    
    public AppState getAppState() {
        return appState;
    }
    
    public void setScreenSize(int w,int h) {
        screenWidth=w;
        screenHeight=h;
    }
    
    public int getScreenWidth() {
        return screenWidth;
    }
    
    public int getScreenHeight() {
        return screenHeight;
    }
    
    public void addButton(gButton b) {
       buttonList.add(b);
    }
    
    public ArrayList<gButton> getButtonList() {
        return buttonList;
    }
    
    public gButton getButton(int b) {
    	if(b >= 0 && b < buttonList.size())
    		return buttonList.get(b);
    	return null;
    }
    
    public void zoomIn() {
        // zoomLevel is a percentage kept between 40 and 120 in steps of 10; from 100, three
        // zoom-ins give 110, 120 and 120.
        zoomLevel+=10;
        if(zoomLevel > 120) zoomLevel=120;
    }
    
    public void zoomOut() {
        zoomLevel-=10;
        if(zoomLevel < 40) zoomLevel=40;
    }
    
    public double getZoomLevel() {
        // Returns a scale factor: 100 gives 1.0 and 40 gives 0.4.
        return zoomLevel/100;
    }
    
    public void hideAllButtons() {
        // Indices stay in range, so getButton never returns null here.
        for(int i=0;i<buttonList.size();i++) 
            getButton(i).hide();
    }
    
    public static Vars getInstance() {
        if(instance==null) instance=new Vars();
        return instance;
    }
    
}
