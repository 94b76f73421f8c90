/*
 * Screen for setting and toggling the sleep timer, whose state lives entirely in PlayerState, so
 * it survives leaving and reopening this screen. The minus and plus buttons change sleepMinutes in
 * steps of 10 while the timer is off. The menu item calls toggleTimer, which starts or cancels a
 * SleepTimer that ticks every minute. updateTimerView redraws the watch image, the button
 * visibility and the time label from PlayerState.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Sleep timer screen. sleepTimerOn tells whether the timer runs, and sleepMinutes holds its
 * length in minutes.
 */
public class Sleep extends Activity implements View.OnClickListener {
	RelativeLayout parentLayout, timerLayout;
	ImageView watchImage;
	Button minusButton, plusButton;
	TextView timeText;

	/**
	 * While the timer runs, the buttons are hidden and the label gets a " left" suffix. Otherwise
	 * the buttons are shown and the plain length appears.
	 */
	void updateTimerView() {
		if (PlayerState.sleepTimerOn) {
			watchImage.setImageResource(R.drawable.sleep_timer_on);
			minusButton.setVisibility(View.INVISIBLE);
			plusButton.setVisibility(View.INVISIBLE);
			// The display gets sleepMinutes*1000 as a string, so sleepMinutes 30 passes "30000".
			timeText.setText(Player.formatDuration(Integer.toString(PlayerState.sleepMinutes * 1000))
					+ " left");
		} else {
			watchImage.setImageResource(R.drawable.sleep_timer);
			minusButton.setVisibility(View.VISIBLE);
			plusButton.setVisibility(View.VISIBLE);
			timeText.setText(Player.formatDuration(Integer.toString(PlayerState.sleepMinutes * 1000)));
		}
	}

	/**
	 * The flag and the view change before the timer is cancelled or started. The running
	 * SleepTimer is kept in PlayerState.sleepTimer so a later visit can reach it.
	 */
	void toggleTimer() {
		if (PlayerState.sleepTimerOn) {
			PlayerState.sleepTimerOn = false;
			updateTimerView();
			Toast.makeText(this, "Sleep timer off", Toast.LENGTH_SHORT).show();
			// Cancels the running timer kept in PlayerState.sleepTimer.
			PlayerState.sleepTimer.cancel();
		} else {
			PlayerState.sleepTimerOn = true;
			updateTimerView();
			Toast.makeText(this, "Sleep timer on", Toast.LENGTH_SHORT).show();
			// sleepMinutes is raised by one before start, and the raise is kept. For 30 it becomes 31,
			// giving 1,860,000 ms ticking every 60,000 ms.
			PlayerState.sleepMinutes = PlayerState.sleepMinutes + 1;
			PlayerState.sleepTimer = new SleepTimer(this, PlayerState.sleepMinutes * 60 * 1000, 60000).start();
		}
	}

	/**
	 * The time label always uses text colour index 1, whatever the theme's text colour setting is.
	 */
	void applyColors() {
		parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, this));
		timerLayout.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.baseColor, this));
		timeText.setTextColor(Customize.getTextColor(1, this));
		Customize.applyFont(timeText, this, PlayerState.fontCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The length drops by 10 with a floor of 10, so 20 becomes 10, and 15 becomes 5 and is
		// then raised back to 10.
		case R.id.sleep_minus:
			if (!PlayerState.sleepTimerOn) {
				PlayerState.sleepMinutes = PlayerState.sleepMinutes - 10;
				if (PlayerState.sleepMinutes < 10)
					PlayerState.sleepMinutes = 10;
			} else
				Toast.makeText(this, "Timer is On", Toast.LENGTH_SHORT).show();
			break;
		case R.id.sleep_plus:
			// There is no upper bound here, so each press adds 10.
			if (!PlayerState.sleepTimerOn)
				PlayerState.sleepMinutes = PlayerState.sleepMinutes + 10;
			else
				Toast.makeText(this, "Timer is On", Toast.LENGTH_SHORT).show();
			break;
		}
		// Both buttons refresh the label without the " left" suffix, even when the timer is on and
		// the value did not change.
		timeText.setText(Player.formatDuration(Integer.toString(PlayerState.sleepMinutes * 1000)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleep_timer);
		getActionBar().setBackgroundDrawable(new ColorDrawable(
				Customize.getPaletteColor(PlayerState.baseColor, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		parentLayout = (RelativeLayout) findViewById(R.id.sleep_rl_parent);
		timerLayout = (RelativeLayout) findViewById(R.id.sleep_rl_1);
		watchImage = (ImageView) findViewById(R.id.sleep_watch);
		minusButton = (Button) findViewById(R.id.sleep_minus);
		plusButton = (Button) findViewById(R.id.sleep_plus);
		timeText = (TextView) findViewById(R.id.sleep_tv_time);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		// Timer state lives in PlayerState, so a timer started on an earlier visit shows as
		// running, and its ticks now show on this screen.
		if (PlayerState.sleepTimerOn)
			((SleepTimer) PlayerState.sleepTimer).sleep = this;
		updateTimerView();
		applyColors();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_timer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The start-timer item toggles the timer, and both items then fall through to the
		// superclass result.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.onBackPressed();
			break;
		case R.id.menu_start_timer:
			toggleTimer();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
