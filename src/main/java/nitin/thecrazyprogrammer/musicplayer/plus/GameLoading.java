/*
 * Pre-game countdown screen. It hides the start button and posts ReadyRunnable, SetRunnable and
 * GoRunnable on one Handler at 1, 2 and 3 seconds, each receiving this activity. The start
 * button's click goes to ConnectionCheckListener. The ad is loaded and hidden when the "LIST_1"
 * preference is true.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class GameLoading extends Activity {

	Button startButton;
	TextView statusView;
	AdView adView;
	RelativeLayout rootLayout;

	// internet check stuffs
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_loading);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Customize.getPaletteColor(
						PlayerState.color, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		startButton = (Button) findViewById(R.id.game_button_start);
		statusView = (TextView) findViewById(R.id.game_TV_4);

		//******the AD***********
		adView = (AdView) findViewById(R.id.ad_game_loading_2);
		
		rootLayout = (RelativeLayout) findViewById(R.id.game_loading_rl_parent);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
		
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		if (PlayerState.prefs.getBoolean("LIST_1", false) == true)
			adView.setVisibility(View.GONE);

		// Hiding the start button for now
		startButton.setVisibility(View.INVISIBLE);

		Handler handler = new Handler();
		// All three delays are measured from this moment, so the steps run about one second apart
		// in order.
		handler.postDelayed(new ReadyRunnable(this), 1000);
		handler.postDelayed(new SetRunnable(this), 2000);
		handler.postDelayed(new GoRunnable(this), 3000);

		// An invisible view receives no touches, so this listener fires only after the button is
		// made visible.
		startButton.setOnClickListener(new ConnectionCheckListener(this));

	}

	@Override
	protected void onDestroy() {
		// Destroys the ad view before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;
		}
		return true;
	}

}
