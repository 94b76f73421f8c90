/*
 * Shows the game result passed in the "RESULT" extra. On "win" it adds 5 to PlayerState.points,
 * stores them under "POINTS" and shows the killed image. Any other value shows a loss. The ad is
 * loaded and hidden when the "LIST_1" preference is true.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class GameOver extends Activity {

	TextView resultText;
	LinearLayout resultImage;
	AdView adView;
	RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_over);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Customize.getPaletteColor(
						PlayerState.color, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		resultImage = (LinearLayout) findViewById(R.id.linear_layout_game_result_image);
		resultText = (TextView) findViewById(R.id.textView_game_result);

		rootLayout = (RelativeLayout) findViewById(R.id.game_over_rl_parent);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.black));

		// ******The AD***********
		adView = (AdView) findViewById(R.id.ad_game_over_2);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		if (PlayerState.prefs.getBoolean("LIST_1", false) == true)
			adView.setVisibility(View.GONE);

		// The extra must be present, since equals is called on it. Any value other than "win"
		// takes the loss branch.
		if (getIntent().getStringExtra("RESULT").equals("win")) {

			// Adds 5 points when this screen is first created with a win, not when it is
			// recreated, such as on rotation.
			if (savedInstanceState == null)
				PlayerState.points = PlayerState.points + 5;

			resultText.setText("You Won and Earned 5 pts.");
			resultImage.setBackgroundResource(R.drawable.cockroach_killed);

			// Uses the shared PlayerState.prefsEditor, which must already exist; commit saves
			// synchronously.
			PlayerState.prefsEditor.putInt("POINTS", PlayerState.points);
			// Runs on every win creation, so after a recreation it rewrites the unchanged total.
			PlayerState.prefsEditor.commit();
		} else {

			resultText.setText("You Lose");
			resultImage.setBackgroundResource(R.drawable.cockroarch_normal);
		}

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
