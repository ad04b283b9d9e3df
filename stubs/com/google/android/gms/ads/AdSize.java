// Stand-in for AdMob's AdSize (an ad service, not rebuilt here): only the banner size MainActivity asks for.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
