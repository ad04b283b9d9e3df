/*
 * Keeps 1000 integer settings in memory, loaded from and saved to a private app file as
 * consecutive big-endian 4-byte values. getInstance creates the single instance on first use, and
 * its constructor loads the file, so MainActivity's instance must exist by then. Changes through
 * setIntSettings stay in memory until saveSettings writes all 4000 bytes.
 */
package dalvetia.untangleme;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Settings {

	static Settings instance = null;
	String filename="untangle_settings";
	public int GAME_BACK_INDEX=0;
	public int GAME_POINTS_INDEX=1;
	
	int file_pos=0;
	int[] settings;
	
	
	public Settings() {
		settings = new int[1000];
		loadSettings();
	}
	
	public void loadSettings() {
		// Reset so reading starts at the file's first byte; a missing file returns early and
		// leaves the slots unchanged.
		file_pos=0;
        Context context = MainActivity.getInstance().getApplicationContext();
        FileInputStream fis = null;

		try {
			fis = context.openFileInput(filename);
		} catch (FileNotFoundException e1) {
			return;
		}
	        
	        int size;
			try {
				size = fis.available();
				byte[] buffer = new byte[size];
		        fis.read(buffer);
		        
		        // A file shorter than 4000 bytes sets the slots past its end to 0, as getInt
		        // returns 0 once fewer than four bytes remain.
		        for(int i=0;i<settings.length;i++)
					settings[i] = getInt(buffer);
			} catch (IOException e) {

			} finally {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
	}
	
	public int getIntSettings(int set) {
		// No range check: set must be from 0 to 999.
		return settings[set];
	}
	
	public void setIntSettings(int set,int val) {
		settings[set]=val;
	}
	
	public void saveSettings() {
		Context context = MainActivity.getInstance().getApplicationContext();

		// Written whole to a new file first, so that a failed write keeps the settings saved before.
		try {
			FileOutputStream fos = context.openFileOutput(filename+".tmp", Context.MODE_PRIVATE);
			try {
				for(int i=0;i<settings.length;i++)
					writeInt(fos, settings[i]);
			} finally {
				fos.close();
			}
			context.getFileStreamPath(filename+".tmp").renameTo(context.getFileStreamPath(filename));
		} catch (IOException ex) {
			Logger.getLogger(FileWR.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		
		
	}
	
	public static Settings getInstance() {
		if(instance==null)
			instance = new Settings();		
		return instance;
	}
	
	
	
	public static final byte[] intToByteArray(int value) {
		byte[] int_array = new byte[]{
		(byte)(value >>> 24),
		(byte)(value >>> 16),
		(byte)(value >>> 8),
		(byte)value};
		return int_array;
		}
	
	/**
	 * Only b[0] keeps its sign; the other bytes are masked so they don't sign-extend. Example:
	 * bytes FF FF FF FE give -2.
	 */
	public static final int byteArrayToInt(byte [] b) {
	    return (b[0] << 24)
	            + ((b[1] & 0xFF) << 16)
	            + ((b[2] & 0xFF) << 8)
	            + (b[3] & 0xFF);
	}
	
	public void writeInt(FileOutputStream fos,int val) throws IOException {
		fos.write(intToByteArray(val));
	}
	
	public int getInt(byte[] buffer) {
		// With 7 bytes and file_pos 4, 4+3 >= 7 returns 0, since only three bytes remain.
		if(file_pos+3 >= buffer.length) return 0;
		byte[] int_buf = new byte[]{
				buffer[file_pos],
				buffer[file_pos+1],
				buffer[file_pos+2],
				buffer[file_pos+3]};
		file_pos+=4;
		return byteArrayToInt(int_buf);
	}
	
	public String getString(byte[] buffer,int len) {
		byte[] tmp = new byte[len];
		for(int i=0;i<len;i++)
			tmp[i]=buffer[file_pos+i];
		file_pos+=len;
		return new String(tmp);
	}
}
