package dalvetia.untangleme;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The saved game, in the int format of Settings: the current level, then each level's solved
 * flag.
 */
public class FileWR {

	static FileWR instance = null;
	String filename = "untangle_save";

	public void saveGame(){
		int[] solved = Levels.getInstance().solved;
		// Index 0 holds the level and each solved flag follows it, so 192 levels give 193 ints
		// (772 bytes).
		int[] data = new int[solved.length+1];
		data[0] = Vars.getInstance().getLevel();
		System.arraycopy(solved, 0, data, 1, solved.length);
		writeInts(filename, data);
	}

	/**
	 * With no saved game, Vars and Levels keep their start: level 1, nothing solved.
	 */
	public void loadGame(){
		int[] data = readInts(filename);
		if(data==null) return;
		Vars.getInstance().setLevel(data[0]);
		int[] solved = Levels.getInstance().solved;
		// Copies only as many flags as both arrays hold. Flags missing from a shorter file keep
		// their current value, and extra flags in a longer file are dropped.
		System.arraycopy(data, 1, solved, 0, Math.min(data.length-1, solved.length));
	}

	public void writeInts(String name, int[] values){
		Context context = MainActivity.getInstance().getApplicationContext();
		try {
			// MODE_PRIVATE without append replaces the whole file on each write.
			DataOutputStream out = new DataOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			for(int i=0;i<values.length;i++)
				out.writeInt(values[i]);
			out.close();
		} catch (IOException ex) {
			// A failed write is only logged; the caller is not told.
			Logger.getLogger(FileWR.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Returns null when there is no such file.
	 */
	public int[] readInts(String name){
		Context context = MainActivity.getInstance().getApplicationContext();
		try {
			DataInputStream in = new DataInputStream(context.openFileInput(name));
			// Each int is 4 bytes, so 772 bytes give 193 ints. Up to 3 leftover bytes are not
			// read.
			int[] values = new int[in.available()/4];
			for(int i=0;i<values.length;i++)
				values[i] = in.readInt();
			in.close();
			return values;
		} catch (IOException e) {
			// Any read failure gives null, not only a missing file. This includes a file that ends
			// early.
			return null;
		}
	}

	public static FileWR getInstance(){
		if(instance==null){
			instance = new FileWR();
		}
		return instance;
	}
}
