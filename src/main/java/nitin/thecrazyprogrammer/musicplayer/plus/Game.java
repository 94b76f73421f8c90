/*
 * Timed tapping game. onCreate picks a random time limit and score target, shows them, and starts
 * GameCountDownTimer ticking every 200 ms. Taps on the cockroach layout go to ScoreClickListener.
 * Both helpers receive this activity, so score, target, time and the views are the state they
 * share. onDestroy cancels the timer so it stops ticking after the screen is gone.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class Game extends Activity {

	TextView scoreView, timeView, targetView;
	LinearLayout cockroachLayout;
	CountDownTimer timer;
	AdView adView;

	RelativeLayout rootLayout;

	int score, target;
	long millis;

	float time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game);

		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Customize.getPaletteColor(
						PlayerState.color, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// FINDING UI ELEMENTS
		scoreView = (TextView) findViewById(R.id.textView_game_score);
		timeView = (TextView) findViewById(R.id.textView_game_time);
		targetView = (TextView) findViewById(R.id.textView_game_score_target);
		cockroachLayout = (LinearLayout) findViewById(R.id.linear_layout_game_cockroach);

		// *********the AD***********
		adView = (AdView) findViewById(R.id.ad_game_2);

		rootLayout = (RelativeLayout) findViewById(R.id.game_rl_parent);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.black));

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		if (PlayerState.prefs.getBoolean("LIST_1", false) == true)
			adView.setVisibility(View.GONE);

		// The layout's initial texts must be integers or parseInt throws. time and target are
		// overwritten below; score keeps the parsed starting value.
		time = Integer.parseInt(timeView.getText().toString());
		score = Integer.parseInt(scoreView.getText().toString());
		target = Integer.parseInt(targetView.getText().toString());

		Random random = new Random();

		// nextInt(25) yields 0..24, so time is 20..44 seconds and target is 150..249.
		time = 20 + random.nextInt(25);
		target = 150 + random.nextInt(100);

		timeView.setText(Integer.toString((int) time));
		targetView.setText(Integer.toString(target));

		// Seconds to milliseconds; for example, 30 becomes 30000.
		millis = (int) time;
		millis = millis * 1000;
		// Counts down the whole duration, ticking every 200 ms.
		timer = new GameCountDownTimer(this, millis, 200).start();

		// implementing the OnClick Listener
		cockroachLayout.setOnClickListener(new ScoreClickListener(this));

	}

	@Override
	protected void onDestroy() {
		// Releases the ad view and stops the countdown before the activity is torn down.
		adView.destroy();
		timer.cancel();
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
