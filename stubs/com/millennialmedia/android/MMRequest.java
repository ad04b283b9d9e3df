// Stand-in for Millennial Media's MMRequest (an ad service, not rebuilt here): an empty request.
package com.millennialmedia.android;

public class MMRequest {
}
