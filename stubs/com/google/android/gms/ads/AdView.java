// A stand-in for the ad SDK's AdView, no network: a plain grey box where the banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	/**
	 * Does nothing here, whereas the ad SDK's AdView fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
