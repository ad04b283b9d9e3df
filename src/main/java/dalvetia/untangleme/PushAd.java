/*
 * Fetches one text promotion over HTTP and, if it names a different app that has not been offered
 * yet, fetches an icon and posts a dialog on the main thread that links to that app's store page.
 * showAd drives the flow: it parses the reply, asks needShow, calls showAlert, and calls saveAd
 * only when the dialog was posted. This means each promoted package is offered at most once while
 * its preference entry remains. The static show flag allows one attempt per loaded class.
 */
package dalvetia.untangleme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PushAd {
	
	/**
	 * Cleared on the first showAd call, before any network work, so a failed fetch is not retried
	 * while the class stays loaded.
	 */
	static boolean show=true;
	
	public PushAd() {
	    
		
	  }

	  public void showAd() { 
		Log.d("pushads","showAd");
		  if(show==false) return;
		  show=false;
	    
	    // Use the GET HTTP method      
	    HttpClient httpclient = new DefaultHttpClient(); 
	    try { 
	   
	    String url = "http://ads.example/push_ads/ad";
	      // Prepare a request object 
	    HttpGet httpget = new HttpGet(url);

	      // Execute the request 
	      HttpResponse response = httpclient.execute(httpget);
	      
	      // Get hold of the response entity 
	      HttpEntity resEntity = response.getEntity();
	      if (resEntity != null) { 
	        String result=EntityUtils.toString(resEntity);
	        
	        // Response format: ad;<package>;<title>;<message>
	        String[] s=result.split(";");
	        // Example reply "ad;com.example.game;New game;Try it" splits into four parts. A reply
	        // with fewer than four parts throws on indexing and lands in the catch below, and a
	        // reply naming this app's own package is skipped.
	        if(s!=null && s[0]!=null && s[0].length() == 2)
	        	if(s[0].equals("ad") && !MainActivity.getInstance().getPackageName().equals(s[1])) {
	        		
	        		String url_="market://details?id="+s[1];
	        		String title_=s[2];
	        		String msg_=s[3];
		        	
		        	if(needShow(s[1])) {
		        		if(showAlert(url_, title_, msg_))
		        			saveAd(s[1]);
		        	}
	        	}
	      }
	      
	    } catch (Exception exc) {
	    	Log.d("pushads","showAd exc = "+exc.getMessage());
	    } finally {
	    	// Runs on success and failure alike, releasing the client's connections.
	    	httpclient.getConnectionManager().shutdown();
	    }
	  }
	  
	  /** Returns false when the icon can't be fetched; then no dialog is shown. */
	  public boolean showAlert(String url, String title, String msg) {
		  Log.d("pushads","showAlert");
		  // The icon download blocks the calling thread; only the dialog itself is posted to the
		  // main thread's handler.
		  try{
			  Log.d("pushads","start fetch image");
			  InputStream iconStream = (InputStream) new URL("http://ads.example/push_ads/ad.png").getContent();
			  final Drawable icon;
			  try {
				  icon = Drawable.createFromStream(iconStream, null);
			  } finally {
				  iconStream.close();
			  }
			    Log.d("pushads","stop fetch image");
		  // Returns true once the dialog is queued, before the user picks a button, so saveAd
		  // marks the package whichever button is chosen.
		  MainActivity.getInstance().getHandler().post(new Runnable() {

	          @Override
	          public void run() {

	        	  
	              AlertDialog.Builder alert_box = new AlertDialog.Builder(MainActivity.getInstance());
	              alert_box.setTitle(title);
	              alert_box.setIcon(icon);
	              alert_box.setMessage(msg);
	              alert_box.setPositiveButton("Take me there", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						 Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
			        			              Uri.parse(url));
			             MainActivity.getInstance().startActivity(browserIntent);
					}
				});
	              alert_box.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
	              alert_box.show();

	          } });
	      
			  return true;

		  } catch (Exception e) {
			  Log.d("pushads","showAlert exc = "+e.getMessage());
			  return false;
	      } 
		  
	  }
	  
	  /**
	   * Stores false under the package name as key; commit writes synchronously, and any failure
	   * is only logged.
	   */
	  public void saveAd(String pkg) {
		  Log.d("pushads","saveAd");
		  try {
		  SharedPreferences pref =
			        PreferenceManager.getDefaultSharedPreferences(MainActivity.getInstance());
		  SharedPreferences.Editor prefEditor = pref.edit();
		  prefEditor.putBoolean(pkg, false);
		  prefEditor.commit();
		  } catch (Exception e) {
			  Log.d("pushads","saveAd exc = "+e.getMessage());
		  }
	  }
	  
	  /**
	   * Reads the flag saveAd writes, defaulting to true for a package never stored; if reading
	   * fails it returns false, so no ad is shown. The local show hides the static field.
	   */
	  public boolean needShow(String pkg) {
		  Log.d("pushads","needShow");
		  boolean show=false;
		  try {
		  SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainActivity.getInstance());
		  show = pref.getBoolean(pkg, true);
			 } catch (Exception e) {
				 Log.d("pushads","needShow exc = "+e.getMessage());
		  }
		  
		  return show;
	  }
	  

}
