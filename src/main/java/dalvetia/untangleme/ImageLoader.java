/*
 * Loads every listed drawable resource once into a shared instance and returns them by name.
 * image_names and img_id are matched by position: LoadImages fills images in that order, and
 * getImage finds a name's index and returns the drawable at that index.
 */
package dalvetia.untangleme;

import android.graphics.drawable.Drawable;

public class ImageLoader {

	static ImageLoader instance = null;
	Drawable[]	images;
	
	String[] image_names = {
			
				  "gameback_0", 
				  "gameback_1",
				  "gameback_2",
				  "gameback_3",
				  
				  "button_off",
				  "button_on",
				  
				  "bug_0",
				  "bug_1",
				  "bug_2",
				  "bug_3",
				  
				  "menuimage",
				  "menuimage_inv",
				  "solved",
				  "arrow_right",
				  "arrow_left",
				  "instructions",
				  "help",
				  "other_button_off",
				  "other_button_on",
				  "facebook",
				  "zoom_in",
				  "zoom_out",
				  "heyzap_menu",
				  "heyzap_game",
				  "frogs_jump_ad",
				  "cubix_ad",
				  "connect_ad",
				  "boxit_ad",
				  "turnmeon_ad",
				  "tripeaks_ad",
				  "ume_ad",
				  "colorblast_ad",
				  "stalingrad_ad",
				  "tanksonline_ad",
				  "share"
	};

	/**
	 * Entry i must be the resource for image_names[i]. Inserting or removing an entry in only one
	 * array shifts every later name onto the wrong image.
	 */
	int[] img_id = {
			 R.drawable.gameback, 
			 R.drawable.gameback_1,
			 R.drawable.gameback_2,
			 R.drawable.gameback_3,
			 
			 R.drawable.button_off,
			 R.drawable.button_on,
			 R.drawable.bug,
			 R.drawable.bug_1,
			 R.drawable.bug_2,
			 R.drawable.bug_3,
			 R.drawable.menuimage,
			 R.drawable.menuimage_inv,
			 R.drawable.solved,
			 R.drawable.arrow_right,
			 R.drawable.arrow_left,
			 R.drawable.instructions,
			 R.drawable.help,
			 R.drawable.other_button_off,
			 R.drawable.other_button_on,
			 R.drawable.facebook,
			 R.drawable.zoom_in,
			 R.drawable.zoom_out,
			 R.drawable.heyzap_menu,
			 R.drawable.heyzap_game,
			 R.drawable.frogs_jump_ad,
			 R.drawable.cubix_ad,
			 R.drawable.connect_ad,
			 R.drawable.boxit_ad,
			 R.drawable.turnmeon_ad,
			 R.drawable.tripeaks_ad,
			 R.drawable.ume_ad,
			 R.drawable.colorblast_ad,
			 R.drawable.stalingrad_ad,
			 R.drawable.tanksonline,
			 R.drawable.share,
	};
	
	public static ImageLoader getInstance(){
		if(instance==null){
			instance = new ImageLoader();
		}
		return instance;
	}
	
	public ImageLoader(){
		LoadImages();
	}
	
	public void LoadImages(){
		
		int len = img_id.length;
		// Resources come from MainActivity.getInstance(), so loading depends on that activity
		// being available when the first getInstance call builds this loader.
		images = new Drawable[image_names.length];
		
		for(int i=0;i<len;i++){
			images[i] = MainActivity.getInstance().getResources().getDrawable(img_id[i]);
		}		
		
	}

	/**
	 * Linear search by exact name; an unknown name returns null rather than throwing.
	 */
	public Drawable getImage(String img){
		for(int i=0;i<image_names.length;i++){
			if(img.equals(image_names[i])){
				return images[i];
			}
		}
		return null;
	}
	
}
