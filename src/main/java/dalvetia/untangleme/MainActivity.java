/*
 * Hosts the whole game in one activity by swapping its content view among the menu canvas, the
 * how-to-play canvas, a settings layout, and a layout that holds the game canvas with a banner ad.
 * Each switch also records the current screen in the shared Vars app state, and the back-key and
 * options-menu handlers read that state to decide what to do. onCreate loads saved progress and
 * levels, picks one of two ad networks at random and shows the menu. The chosen ad view therefore
 * exists before showGame first builds its layout. A static instance and a handler let other
 * classes reach the activity and its UI thread.
 */
package dalvetia.untangleme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

import java.util.Locale;
import java.util.Random;

public class MainActivity extends Activity {

	private static final String TAG = MainActivity.class.getName();

	private static final int REQUEST_CODE = 0;

	/**
	 * Set in onCreate and read through getInstance by dialog listeners and other classes; it is
	 * null until the first onCreate, and a later onCreate replaces it with the newer activity.
	 */
	static MainActivity instance = null;
	
	GameCanvas gameCanvas = null;
	
	MenuCanvas menuCanvas = null;
	
	HowToPlayCanvas howToPlayCanvas = null;
	
	RelativeLayout gameLayout;
	
	/**
	 * Screen that was active when showSettings opened, so that pressing back in settings returns
	 * to the game or to the menu.
	 */
	Vars.AppState lastAppState;

	/**
	 * Ad placement sizes in density-independent pixels; InitMMediaSDK picks the widest pair that
	 * fits the screen, and showGame converts the smallest pair to pixels for its layout.
	 */
	private static final int BANNER_AD_WIDTH     = 320;
	private static final int BANNER_AD_HEIGHT    = 50;
	private static final int MED_BANNER_WIDTH    = 480; 
	private static final int MED_BANNER_HEIGHT   = 60; 	
	private static final int IAB_LEADERBOARD_WIDTH   = 728;
	private static final int IAB_LEADERBOARD_HEIGHT  = 90;			
	
	
	/**
	 * Created in onCreate on the UI thread, so runnables that worker threads post to it run on the
	 * UI thread.
	 */
	Handler handler = null;
	
	/**
	 * Fixed once in onCreate; showGame uses it to choose which of adView and mmediaAdView to
	 * place, and only the chosen one is ever created.
	 */
	boolean mMediaAds = false;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		instance = this;
		handler = new Handler();

		DisplayMetrics dm = new DisplayMetrics();
		// The size is taken in raw pixels and handed to Vars and Levels before any level is
		// loaded.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		// full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Vars.getInstance().setScreenSize(dm.widthPixels, dm.heightPixels);
		Levels.getInstance().setScreenSize(dm.widthPixels, dm.heightPixels);

		
		Vars.getInstance();
		
		// Saved progress is loaded first, so getLevel is read only after loadGame has run; the
		// level at index getLevel()-1 is initialised and loaded, then nextLevel and prevLevel
		// bracket a second loadLevel call.
		FileWR.getInstance().loadGame();
		Levels.getInstance().initLevel(Vars.getInstance().getLevel()-1);
		Levels.getInstance().loadLevel();
		Vars.getInstance().nextLevel();
		Levels.getInstance().loadLevel();
		Vars.getInstance().prevLevel();
		// This generator is used only for the ad network choice below, where nextInt(4) returns 0
		// with a chance of one in four.
		Random r = new Random();		
		Settings.getInstance();		
		// showMenu places no ad view, so the menu can appear before either ad network is
		// initialised.
		showMenu();

		// one launch in four shows Millennial Media ads, the rest AdMob
		if (r.nextInt(4) == 0)
		{
		  InitMMediaSDK(); 
		  mMediaAds = true;
		}else
		{
		  InitAdMob();
		  mMediaAds = false;
		}

		// PushAd reads the network, so it runs off the UI thread and posts its dialog to handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new PushAd().showAd();
			}
		}).start();
	}

	/**
	 * Suppresses the lint check for Notification.Builder and addAction, which exist only from
	 * newer API levels.
	 */
	@SuppressLint("NewApi")
	public void ShowNotification()
	{
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		// Tapping the notification body starts Receiver as an activity.
		Intent intent = new Intent(this, Receiver.class);
		PendingIntent pIntent = PendingIntent.getActivity(this, REQUEST_CODE, intent, 0);
		
		Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
		
		// The Play action reopens this activity; CLEAR_TOP with SINGLE_TOP reuses a running
		// instance at the top of the task instead of stacking a new one. Both PendingIntents share
		// REQUEST_CODE but target different components, so the system keeps them as separate
		// intents.
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		    Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent playIntent = PendingIntent.getActivity(this, REQUEST_CODE, notificationIntent, 0);		

		Notification mNotification = new Notification.Builder(this)
		    .setContentTitle("Hey! Back to me :)!")
		    .setContentText("There are pleny of levels to solve!")
		    .setSmallIcon(R.drawable.icon)
		    .setLargeIcon(icon)
		    .setContentIntent(pIntent)
		    .setSound(soundUri)
		    .addAction(0, "Play", playIntent).build();
					
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		// The id is always 0, so a repeated call replaces the earlier notification instead of
		// adding a second one.
		notificationManager.notify(0, mNotification);
		
	}
	
   
	final String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	AdView adView = null;
	
	
	/**
	 * Builds a standard banner and starts loading it in the background; the view is attached to a
	 * layout only later, in showGame.
	 */
	void InitAdMob()
	{
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		// admob
		adView.setAdUnitId(adId);

		// Create an ad request.
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		// Start loading the ad in the background.
		AdRequest adRequest = adRequestBuilder.build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Returns the UI-thread handler created in onCreate, or null before onCreate has run.
	 */
	public Handler getHandler()
	{
		return handler;
	}
	
	/**
	 * Opens the system share chooser, with the app label as the subject and a store link in the
	 * text.
	 */
	public void showShareDlg(){
		String packageName = getInstance().getPackageName();

		PackageManager pm = getInstance().getPackageManager();
		ApplicationInfo ai = null;
		// Any failure of the app info lookup is swallowed, and "(unknown)" is then used as the
		// share subject.
		try {
			ai = pm.getApplicationInfo(packageName, 0);
		} catch (Exception e) {
		}
		final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");

		String url = "https://market.android.com/details?id=" + getInstance().getPackageName();
		
		String share_text = "Checkout this game: "+url+" !";
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, applicationName);
		intent.putExtra(Intent.EXTRA_TEXT, share_text);
		getInstance().startActivity(Intent.createChooser(intent, "Share this game!"));
		
	}
	
	/**
	 * The menu canvas is created once and reused; on each visit a new OtherApp entry is picked
	 * before the menu updates its button text. The Menu state set here is what onKeyUp checks
	 * before it offers the rating dialog.
	 */
	public void showMenu()
	{
		if (menuCanvas==null)
		{
			menuCanvas = new MenuCanvas(this);
		}
		OtherApp.getInstance().random();
		menuCanvas.updateButtonText();		
		Vars.getInstance().setAppState(Vars.AppState.Menu);	
		menuCanvas.showUI(true);
		setContentView(menuCanvas);
	}

	/**
	 * The canvas is reused across visits; the HowToPlay state makes the back key return to the
	 * menu.
	 */
	public void showHowToPlay()
	{
		if (howToPlayCanvas==null)
		{
			howToPlayCanvas = new HowToPlayCanvas(this);
		}
		Vars.getInstance().setAppState(Vars.AppState.HowToPlay);	
		Vars.getInstance().hideAllButtons();
		setContentView(howToPlayCanvas);
	}
	
	private MMAdView mmediaAdView = null;
	
	/**
	 * The first call builds the game layout with the ad view of the chosen network; later calls
	 * reuse it and only switch state, hide the menu UI and reset the viewport.
	 */
	public void showGame()
	{
		if (gameCanvas==null)
		{
			gameLayout = new RelativeLayout(this);
			 gameLayout.setLayoutParams(new ViewGroup.LayoutParams(
			          ViewGroup.LayoutParams.MATCH_PARENT,
			          ViewGroup.LayoutParams.WRAP_CONTENT));	
			
			gameCanvas = new GameCanvas(this);
			
			// With AdMob, the banner spans the full width at its own height and is pinned to the
			// bottom.
			if (mMediaAds==false){
				int placementWidth = ViewGroup.LayoutParams.MATCH_PARENT;
				int placementHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

				android.widget.RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(placementWidth,placementHeight);
				
				// The same lparams object receives addRule after it is set on the view, so the
				// bottom rule still applies at layout time.
				adView.setLayoutParams(lparams);
				lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				gameLayout.addView(adView);
			}else
			{
				// The Millennial Media view gets a fixed 320x50 dp box converted to pixels,
				// centred at the bottom; at density 2.0 this is 640x100 px.
				int placementWidth = BANNER_AD_WIDTH;
				int placementHeight = BANNER_AD_HEIGHT;

				int layoutWidth = 0;
				int layoutHeight = 0;

				// DIP pixels
				layoutWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementWidth, getResources().getDisplayMetrics());
				layoutHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementHeight, getResources().getDisplayMetrics());

				android.widget.RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(layoutWidth,layoutHeight);

				mmediaAdView.setLayoutParams(lparams);
				lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				gameLayout.addView(mmediaAdView);				
				
			}
			
			// RelativeLayout draws later children on top, so the canvas added after the ad would
			// cover it; bringToFront moves the ad back above the canvas.
			gameLayout.addView(gameCanvas);
			if (mMediaAds==false){
				adView.bringToFront();
			}else
			{
				mmediaAdView.bringToFront();
			}
		}
		Vars.getInstance().setAppState(Vars.AppState.Game);
		// The null check covers reaching the game without the menu canvas ever being built.
		if (menuCanvas != null){
			menuCanvas.showUI(false);
		}
		gameCanvas.showUI(true);
		gameCanvas.resetVp();
		setContentView(gameLayout);
	}
	
    @Override
    public void onResume() {
    	super.onResume();
    	// Only the AdMob view receives lifecycle calls; the null check covers launches that chose
    	// the other network.
    	if (adView != null) {
    		adView.resume();
    	}
    }

    @Override
    public void onPause() {
    	super.onPause();
    	if (adView != null) {
    		adView.pause();
    	}
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (adView != null) {
    		adView.destroy();
    	}
    }	
    
    
	/**
	 * Adds nothing to the bundle beyond what the superclass saves.
	 */
	@Override 
	protected void onSaveInstanceState(Bundle outState) 
		{ 
	    super.onSaveInstanceState(outState); 
	  } 
	
	ImageButton nextBackBtn = null;
	ImageButton prevBackBtn = null;
	ImageButton nextPointsBtn = null;
	ImageButton prevPointsBtn = null;
	
	ImageView backImageView = null;
	ImageView pointsImageView = null;

	
	/**
	 * Records the screen to return to, inflates the settings layout, shows the stored background
	 * and point images, and wires four buttons that cycle each index through 0 to 3.
	 */
	public void showSettings()
	{
		lastAppState = Vars.getInstance().getAppState();
		Vars.getInstance().setAppState(Vars.AppState.Settings);
		setContentView(R.layout.settings);
		
        // Stored indices 0 to 3 select back_0 to back_3; any other value leaves the image defined
        // by the layout.
        int skin = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_BACK_INDEX);
        backImageView = findViewById(R.id.back_image);
        pointsImageView = findViewById(R.id.point_image);
        if (skin == 0){
        	backImageView.setImageResource(R.drawable.back_0);        	
        }        
        if (skin == 1){
        	backImageView.setImageResource(R.drawable.back_1);        	
        }        
        if (skin == 2){
        	backImageView.setImageResource(R.drawable.back_2);        	
        }             
        if (skin == 3){
        	backImageView.setImageResource(R.drawable.back_3);        	
        }           
                
        // Same mapping for the point image, with indices 0 to 3 selecting bug to bug_3.
        int val = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_POINTS_INDEX);
        if (val==0){
        	pointsImageView.setImageResource(R.drawable.bug);
        }
        
        if (val==1){
        	pointsImageView.setImageResource(R.drawable.bug_1);
        }        
        if (val==2){        
        	pointsImageView.setImageResource(R.drawable.bug_2);
        }            
        if (val==3){
        	pointsImageView.setImageResource(R.drawable.bug_3);        
        }
        
        nextBackBtn = findViewById(R.id.next_back);
        // Advances the background index with wrap-around (for example 2 becomes 3, and 3 becomes
        // 0), updates the preview and stores the new index; saveSettings is called when back
        // leaves the screen.
        nextBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		        int val = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_BACK_INDEX);
		        val++;
		        if (val > 3) val = 0;
		        if (val == 0){
		        	backImageView.setImageResource(R.drawable.back_0);        	
		        }        
		        if (val == 1){
		        	backImageView.setImageResource(R.drawable.back_1);        	
		        }        
		        if (val == 2){
		        	backImageView.setImageResource(R.drawable.back_2);        	
		        }          
		        if (val == 3){
		        	backImageView.setImageResource(R.drawable.back_3);        	
		        }		        
				Settings.getInstance().setIntSettings(Settings.getInstance().GAME_BACK_INDEX, val);
			}
		});
        
        
        prevBackBtn = findViewById(R.id.prev_back);
        // Steps the background index back, wrapping 0 to 3, and updates the preview and the stored
        // value.
        prevBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		        int val = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_BACK_INDEX);
		        val--;
		        if (val < 0) val = 3;
		        if (val == 0){
		        	backImageView.setImageResource(R.drawable.back_0);        	
		        }        
		        if (val == 1){
		        	backImageView.setImageResource(R.drawable.back_1);        	
		        }        
		        if (val == 2){
		        	backImageView.setImageResource(R.drawable.back_2);        	
		        }
		        if (val == 3){
		        	backImageView.setImageResource(R.drawable.back_3);        	
		        }		        
				Settings.getInstance().setIntSettings(Settings.getInstance().GAME_BACK_INDEX, val);
			}
		});
        
        nextPointsBtn = findViewById(R.id.next_point);
        // Same cycle for the point image: 2 becomes 3, and 3 becomes 0.
        nextPointsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		        int val = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_POINTS_INDEX);
		        val++;
		        if (val > 3) val = 0;
		        if (val==0){
		        	pointsImageView.setImageResource(R.drawable.bug);
		        }
		        
		        if (val==1){
		        	pointsImageView.setImageResource(R.drawable.bug_1);
		        }        
		        if (val==2){        
		        	pointsImageView.setImageResource(R.drawable.bug_2);
		        }            
		        if (val==3){
		        	pointsImageView.setImageResource(R.drawable.bug_3);        
		        }				
				Settings.getInstance().setIntSettings(Settings.getInstance().GAME_POINTS_INDEX, val);
			}
		});       
        
        prevPointsBtn = findViewById(R.id.prev_point);
        // Steps the point image index back, wrapping 0 to 3.
        prevPointsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		        int val = Settings.getInstance().getIntSettings(Settings.getInstance().GAME_POINTS_INDEX);
		        val--;
		        if (val < 0) val = 3;
		        if (val==0){
		        	pointsImageView.setImageResource(R.drawable.bug);
		        }
		        
		        if (val==1){
		        	pointsImageView.setImageResource(R.drawable.bug_1);
		        }        
		        if (val==2){        
		        	pointsImageView.setImageResource(R.drawable.bug_2);
		        }            
		        if (val==3){
		        	pointsImageView.setImageResource(R.drawable.bug_3);        
		        }			
				Settings.getInstance().setIntSettings(Settings.getInstance().GAME_POINTS_INDEX, val);
			}
		});           
        
        
        
	}
	
	
	/**
	 * Back is consumed here on the game, how-to-play and settings screens, and the actual handling
	 * runs in onKeyUp. On the menu it is consumed only while the rating dialog is still enabled;
	 * otherwise it falls through to the default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (Vars.getInstance().getAppState() == Vars.AppState.Game){
				return true;	
			}
			if (Vars.getInstance().getAppState() == Vars.AppState.HowToPlay){
				return true;	
			}
			if (Vars.getInstance().getAppState() == Vars.AppState.Settings){
				return true;	
			}
			
			if (showRatingDialog() && Vars.getInstance().getAppState() == Vars.AppState.Menu){				
				return true;
			}
		}			
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (Vars.getInstance().getAppState() == Vars.AppState.Game){
				// When the level selection dialog is open, back dismisses the dialogs and stays in
				// the game.
				if (GameCanvas.getInstance()!=null && GameCanvas.getInstance().getLevelSelectionDialog()!=null){
					GameCanvas.getInstance().dismissDialogs();
					return true;					
				}
				// The current level is saved before the game screen is left.
				Levels.getInstance().saveLevel();
				showMenu();
				return true;
			}
			
			if (Vars.getInstance().getAppState() == Vars.AppState.HowToPlay){
				showMenu();
				return true;
			}

			if (Vars.getInstance().getAppState() == Vars.AppState.Settings){
				// Settings are saved, then the screen recorded in lastAppState is restored.
				Settings.getInstance().saveSettings();
				if (lastAppState == Vars.AppState.Game)
				{
				  showGame();
				} else
				{
				  showMenu();	
				}
				return true;
			}
				
			// Each of the three buttons finishes the activity, so choosing any of them exits.
			// Because the dialog is cancelable, dismissing it with back or a tap outside closes
			// only the dialog and keeps the app open.
			if (Vars.getInstance().getAppState() == Vars.AppState.Menu && showRatingDialog())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Give 5 stars to this app! Make developer happy :)");
				builder.setCancelable(true);

				builder.setPositiveButton("Give 5 stars",
					new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int id) {

						// The market scheme opens the store app's page for this package.
						String url = "market://details?id=" + getInstance().getPackageName();


						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			        		MainActivity.getInstance().startActivity(browserIntent);
			        	MainActivity.getInstance().finish();


					  }
				});

				builder.setNeutralButton("Later",
					new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int id) {
						  MainActivity.getInstance().finish();
					  }
				});

				builder.setNegativeButton("Do not show again",
					new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int id) {
						  // Stores the opt-out flag, so later back presses on the menu skip the
						  // dialog and use the default handling.
						  MainActivity.getInstance().dontShowRatingDialog();
						  MainActivity.getInstance().finish();						  						  						  
					  }
				});

				AlertDialog dialog = builder.create();
				dialog.setTitle("Ask for rating");
				dialog.show();

				return true;
				
			}
		}				
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Returns the activity set by the last onCreate, or null before any.
	 */
	public static MainActivity getInstance()
	{
		return instance;
	}
	
    /* Creates the menu items */
    public boolean onCreateOptionsMenu(Menu menu) {

        // Ids 2000 to 2005 are matched in onOptionsItemSelected; the order argument puts the two
        // arrows (0) first, the reset and select items (1) next and Settings (4) last.
        menu.add(0, 2001, 0, "Prev level").setIcon(R.drawable.arrow_left);

        menu.add(0, 2002, 0, "Next level").setIcon(R.drawable.arrow_right);

        menu.add(0, 2004, 1, "Reset all levels");
        
        menu.add(0, 2000, 1, "Reset level");        
        
        menu.add(0, 2003, 1, "Select level");

        
        
        menu.add(1, 2005, 4, "Settings");
         
        return true;
    }

    /* Handles item selections */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Level actions run only in the game state; from other screens those ids still return true
        // but do nothing.
        switch (item.getItemId()) {

            case 2000:
            	if (Vars.getInstance().appState==Vars.AppState.Game){
            		Vars.getInstance().resetLevel();
                    GameCanvas.getInstance().resetVp();            	
            	}
                return true;
                
            case 2001:
            	if (Vars.getInstance().appState==Vars.AppState.Game){
	                Vars.getInstance().prevLevel();
	                GameCanvas.getInstance().resetVp();
            	}
                return true;
            case 2002:
            	if (Vars.getInstance().appState==Vars.AppState.Game){
	                Vars.getInstance().nextLevel();
	                GameCanvas.getInstance().resetVp();
            	}
                return true;                
            case 2003:
            	if (Vars.getInstance().appState==Vars.AppState.Game){
            		GameCanvas.getInstance().selectLevelDialog();
            	}
            	return true;                
            // resetAllLevels only shows a dialog and returns at once, so resetVp below runs before
            // the user answers; the clearing itself happens in the Yes listener.
            case 2004:
        		resetAllLevels();
            	if (Vars.getInstance().appState==Vars.AppState.Game){
            		if (GameCanvas.getInstance()!=null){
            			GameCanvas.getInstance().resetVp();
            		}
            	}
            	return true;            	
            // Settings can be opened from any screen; showSettings records which one to return to.
            case 2005:
            	showSettings();
            	return true;
          
        }
        // Unknown ids return false, which leaves them to the default handling.
        return false;
    }

    /**
     * Returns true unless a stored value other than "true" exists: a missing key gives true, and
     * the "false" written by dontShowRatingDialog gives false. getPreferences uses a preferences
     * file private to this activity.
     */
    public boolean showRatingDialog()
    {
    	SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);

    	String restoredValue = prefs.getString("showRatingDialog", null);
    	if (restoredValue != null) {
    	    if (restoredValue.equals("true"))
    	    {
    	    	return true;
    	    }
    	    return false;
    	}    	
    	return true;
    }
    
    public void dontShowRatingDialog()
    {
    	SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();

    	editor.putString("showRatingDialog", "false");
    	// commit writes synchronously, so the flag is stored before the finish call that follows
    	// it in the dialog listener.
    	editor.commit();
    }    
    
    /**
     * Asks for confirmation; only Yes clears the solved levels and saves the game, while No or
     * cancelling changes nothing.
     */
    public void resetAllLevels()
    {
    	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

    	// set the message to display
    	alertbox.setTitle("Reset all levels");
    	alertbox.setMessage("Do you want reset all solved levels?");

    	// add a positive button to the alert box and assign a click listener
    	alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

    	    // click listener on the alert box
    	    public void onClick(DialogInterface arg0, int arg1) {
    	    	Levels.getInstance().clearSolved();
    	    	FileWR.getInstance().saveGame();
    	    }
    	});

    	alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {

    	    // click listener on the alert box
    	    public void onClick(DialogInterface arg0, int arg1) {
    	    }
    	});
    	
    	 
    	// show it
    	alertbox.show();    	
    	
    }
    
    /**
     * Initialises the SDK, then picks the largest placement that fits the screen width: 728x90 dp,
     * else 480x60 dp, else 320x50 dp.
     */
    void InitMMediaSDK()
    {
    	MMSDK.initialize(this);    	
    	mmediaAdView = new MMAdView(this);

		mmediaAdView.setApid("YOUR_MM_APID");

		mmediaAdView.setId(MMSDK.getDefaultAdId());

		int placementWidth  = BANNER_AD_WIDTH;
		int placementHeight = BANNER_AD_HEIGHT;
		
		
		
		// For example, at 1080 px and density 3.0, 728 dp is 2184 px and 480 dp is 1440 px, so
		// both are too wide and 320x50 is kept. At 1280 px and density 1.0, the 728x90 size fits.
		if (canFit(IAB_LEADERBOARD_WIDTH)) {
			placementWidth  = IAB_LEADERBOARD_WIDTH;
			placementHeight = IAB_LEADERBOARD_HEIGHT;
		} else if (canFit(MED_BANNER_WIDTH)) {
			placementWidth  = MED_BANNER_WIDTH;
			placementHeight = MED_BANNER_HEIGHT;
		}

		mmediaAdView.setWidth(placementWidth);
		mmediaAdView.setHeight(placementHeight);

		MMRequest request =  new MMRequest();  
		// Set the MMAdView my MMRequest object
        mmediaAdView.setMMRequest(request);
        // getAd starts loading with the plain request attached above.
        mmediaAdView.getAd();
        
    }
    
    /**
     * Returns a lower-case two-letter country code from the SIM, or else from the network on
     * phones that are not CDMA. It returns null when neither gives two letters or when any
     * telephony call throws.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }
        return null;
    }    
    
    /**
     * Converts the dp width to pixels and compares it with the current screen width in pixels; at
     * density 2.0 a width of 480 dp needs at least 960 px.
     */
    protected boolean canFit(int adWidth)
    {
        int adWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adWidth, getResources().getDisplayMetrics());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels >= adWidthPx;
    }    
    

}
