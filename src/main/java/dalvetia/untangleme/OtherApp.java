/*
 * Keeps a fixed catalogue of promoted apps as parallel arrays of button label, store URI and image
 * name, with one shared index picked at random on creation and again on each random call.
 */
package dalvetia.untangleme;

import java.util.Random;

public class OtherApp {

	static OtherApp instance = null;
	
	
	/**
	 * The three arrays are read with the same index, so they must keep equal length and matching
	 * order.
	 */
	public String[] button_text = {"  Try Frogs Jump","   Play Tripeaks!","      UntangleMe Extreme", "    Defend Stalingrad!","    Free Color blast!"};
	
	public String[] urls = new String[] {		
			"market://details?id=sofkos.frogsjump",
			"market://details?id=dalvetia.tripeaks",
			"market://details?id=dalvetia.untanglemeextreme",
			"market://details?id=dalvetia.stalingrad",
			"market://details?id=dalvetia.colorblast",
	};	
	
	public String[] images = new String[] {		
			"frogs_jump_ad",
			"tripeaks_ad",
			"ume_ad",
			"stalingrad_ad",
			"colorblast_ad"
	};	

	public int current;
	
	Random r= new Random();

	public OtherApp()
	{
		random();
	}
	
	public void random()
	{
		// current falls in 0 to length-1, which is 0 to 4 for five entries.
		current = r.nextInt(button_text.length);		
	}
	
	/**
	 * Created lazily on the first call and shared afterwards.
	 */
	public static OtherApp getInstance()
	{
		if (instance==null)
		{
			instance = new OtherApp();			
		}
		
		return instance;
		
	}
}
