/*
 * Holds the store settings in one shared instance. The store index picks both a website and a
 * button label from two arrays that are matched by position. openStore opens that website in a
 * browser through MainActivity.
 */
package dalvetia.untangleme;

import android.content.Intent;
import android.net.Uri;

public class AppStores {
	static AppStores instance = null;

	public boolean appToStore = false;
	boolean demo = false;
	
	public String[] storeSite = { "http://www.pocketland.net",
								  "http://www.handango.com",  
								  "http://www.pocketgear.com",
								  "http://www.clickgamer.com",
								  "http://android.handster.com/catalog.php?search=untangle+me",
								};

	public String[] btnString = { "pocketland.net",
								  "handango.com", 
								  "pocketgear.com", 
								  "clickgamer.com",
								  "handster.com",
								  };

	public int POCKETLAND = 0;
	public int HANDANGO = 1;
	public int POCKETGEAR = 2;
	public int CLICKGAMER = 3;
	public int HANDSTER = 4;
	
	/**
	 * Must stay a valid index into both storeSite and btnString; with the constants as given, 4
	 * selects the last entry of each array.
	 */
	public int store = HANDSTER;

	public void openStore(){
		String url = getWebsite();
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		MainActivity.getInstance().startActivity(browserIntent);
	}
	
	public String getWebsite(){
		return storeSite[store];
	}
	
	public String getBtnString(){
		return btnString[store];
	}

	public boolean isDemo(){
		return demo;
	}
	
	public static AppStores getInstance(){
		if(instance==null){
			instance = new AppStores();
		}
		return instance;
	}
	
}
