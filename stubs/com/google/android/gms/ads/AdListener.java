// A stand-in for the ad SDK's AdListener, no network.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
