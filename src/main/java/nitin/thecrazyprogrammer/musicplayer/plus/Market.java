/*
 * Store screen that offers three in-app items, each shown as a tappable panel. onCreate builds a
 * BillingHelper from a key stored in string resources and starts its setup. A tap records the
 * panel's SKU in selectedSku and launches a purchase with a request code for that item, and the
 * outcome is reported to purchaseListener. Colours and fonts come from PlayerState indexes through
 * Customize, and onDestroy disposes of the helper.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;


import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class Market extends Activity implements View.OnClickListener {
	AdView adView;
	BillingHelper billingHelper;
	/**
	 * Holds the SKU of the last tapped panel, and is "yo" until a panel is tapped.
	 */
	String selectedSku = "yo";
	/**
	 * When false, a tap only records selectedSku and starts no purchase.
	 */
	boolean purchasesEnabled = true;
	String eqSku = "mpplus_sku_eq";
	String recSku = "mpplus_sku_vc";
	String remadsSku = "mpplus_sku_remads";
	RelativeLayout parentLayout, eqFrame, recFrame, remadsFrame;
	RelativeLayout eqLayout, recLayout, remadsLayout;
	TextView eqText, recText, remadsText;
	/**
	 * Both listeners are created when the activity instance is built, and each holds a reference
	 * to this activity.
	 */
	BillingServiceListener setupListener = new MarketBillingListener(this);
	PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener2(this);

	/**
	 * Maps a colour index of 1 to 4 to a frame drawable. Any other value, such as 0 or 5, falls
	 * back to grey, the same as 1.
	 */
	int getFrameDrawable(int frameColor) {
		int frameDrawable = R.drawable.frame_pic_grey;
		switch (frameColor) {
		case 1:
			frameDrawable = R.drawable.frame_pic_grey;
			break;
		case 2:
			frameDrawable = R.drawable.frame_pic;
			break;
		case 3:
			frameDrawable = R.drawable.frame_pic_black;
			break;
		case 4:
			frameDrawable = R.drawable.frame_pic_black_grey;
			break;
		}
		return frameDrawable;
	}

	/**
	 * This must run after onCreate has looked up every view it touches. All three frames use
	 * bodyColor, and all three labels use the same text colour and font.
	 */
	void applyTheme() {
		parentLayout.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		eqFrame.setBackgroundResource(getFrameDrawable(PlayerState.bodyColor));
		recFrame.setBackgroundResource(getFrameDrawable(PlayerState.bodyColor));
		remadsFrame
				.setBackgroundResource(getFrameDrawable(PlayerState.bodyColor));
		eqText.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, this));
		recText.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, this));
		remadsText.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, this));
		// The font is chosen by fontCode, not by the text colour index.
		Customize.applyFont(eqText, this, PlayerState.fontCode);
		Customize.applyFont(recText, this, PlayerState.fontCode);
		Customize.applyFont(remadsText, this, PlayerState.fontCode);
	}

	@Override
	public void onClick(View view) {
		// Each item gets its own request code, 10001, 10002 or 10003, so the three purchases can
		// be told apart. The developer payload is the empty string.
		switch (view.getId()) {
		case R.id.market_rl_eq:
			selectedSku = eqSku;
			if (purchasesEnabled) {
				if (billingHelper != null)
					billingHelper.cancelPending();
				billingHelper.launchPurchase(this, eqSku, 10001, purchaseListener, "");
			}
			break;
		case R.id.market_rl_rec:
			selectedSku = recSku;
			if (purchasesEnabled) {
				if (billingHelper != null)
					billingHelper.cancelPending();
				billingHelper.launchPurchase(this, recSku, 10002, purchaseListener, "");
			}
			break;
		case R.id.market_rl_remads:
			selectedSku = remadsSku;
			if (purchasesEnabled) {
				if (billingHelper != null)
					billingHelper.cancelPending();
				billingHelper.launchPurchase(this, remadsSku, 10003, purchaseListener, "");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Customize.getPaletteColor(PlayerState.baseColor, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		adView = (AdView) findViewById(R.id.ad_market);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		if (PlayerState.prefs.getBoolean("LIST_1", false)) {
			adView.setVisibility(View.GONE);
		}
		// The key is read from a string resource and handed to BillingHelper as is.
		String key = this.getResources().getString(R.string.yehc);
		billingHelper = new BillingHelper(this, key);
		// The result of the setup is delivered to SetupFinishedListener2, which holds this
		// activity.
		billingHelper.startSetup(new SetupFinishedListener2(this));
		List<String> skuList = new ArrayList<String>();
		skuList.add(eqSku);
		skuList.add(recSku);
		skuList.add(remadsSku);
		parentLayout = (RelativeLayout) findViewById(R.id.market_rl_parent);
		eqFrame = (RelativeLayout) findViewById(R.id.market_rl_eq_frame);
		recFrame = (RelativeLayout) findViewById(R.id.market_rl_rec_frame);
		remadsFrame = (RelativeLayout) findViewById(R.id.market_rl_remads_frame);
		eqLayout = (RelativeLayout) findViewById(R.id.market_rl_eq);
		recLayout = (RelativeLayout) findViewById(R.id.market_rl_rec);
		remadsLayout = (RelativeLayout) findViewById(R.id.market_rl_remads);
		eqText = (TextView) findViewById(R.id.market_tv_eq);
		recText = (TextView) findViewById(R.id.market_tv_rec);
		remadsText = (TextView) findViewById(R.id.market_tv_remads);
		// The whole panel, not only its label, is the click target. All three panels share the
		// single onClick handler.
		eqLayout.setOnClickListener(this);
		recLayout.setOnClickListener(this);
		remadsLayout.setOnClickListener(this);
		// This is called last because it needs every view looked up above.
		applyTheme();
	}

	@Override
	protected void onDestroy() {
		// The ad is destroyed before super, and the billing helper after it. The field is then
		// cleared so the helper is not used again.
		adView.destroy();
		super.onDestroy();
		if (billingHelper != null)
			billingHelper.dispose();
		billingHelper = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only up is acted on, but true is returned for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return true;
	}
}
