// Stand-in for Millennial Media's MMSDK (an ad service, not rebuilt here): nothing to set up.
package com.millennialmedia.android;

import android.content.Context;

public class MMSDK {

	public static final int DEFAULT_AD_ID = 1;

	public static void initialize(Context context) {
	}

	public static int getDefaultAdId() {
		return DEFAULT_AD_ID;
	}
}
