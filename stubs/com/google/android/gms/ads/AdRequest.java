// Stand-in for AdMob's AdRequest (an ad service, not rebuilt here): an empty request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
