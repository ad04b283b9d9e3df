// Stand-in for Millennial Media's MMAdView (an ad service, not rebuilt here): a plain View that loads no ad.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View {

	public MMAdView(Context context) {
		super(context);
	}

	public void setApid(String apid) {
	}

	public void setWidth(int width) {
	}

	public void setHeight(int height) {
	}

	public void setMMRequest(MMRequest request) {
	}

	/**
	 * Requests no ad, unlike Millennial Media.
	 */
	public void getAd() {
	}
}
