/*
 * Equalizer screen that drives the shared PlayerState.equalizer, a bass-strength bar, the music
 * stream volume and a Visualizer on PlayerState.mediaPlayer's audio session. onCreate themes the
 * views, posts EqLoadRunnable at once and EqDismissRunnable after 1200 ms, then prepares volume
 * handling and the preset spinner. Both runnables receive this activity and run only after
 * onCreate returns, so every field assigned in onCreate is set by then. Band positions are kept as
 * strings in PlayerState.bandLevels. onBackPressed joins them into the "PRESET_SET_STRING"
 * preference together with "IS_PRESET". onDestroy expects setupVisualizer to have created the
 * visualizer.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class Eq extends Activity {

	Spinner presetSpinner;
	List presetNames = new ArrayList();
	int bandCount = 0;
	int presetCount;
	VisualiserView visualiser;
	SeekBar volumeBar, bassBar;
	LinearLayout bandsLayout;
	AdView adView;
	Visualizer visualizer;
	ProgressDialog progressDialog;

	AudioManager audioManager;

	// used to fill the layout with the seek bars
	@SuppressLint("InflateParams")
	public void setupEqualizer() {

		// Builds one frequency label and one SeekBar per band, in band order.
		// PlayerState.bandLevels must have at least bandCount entries.
		bandCount = PlayerState.equalizer.getNumberOfBands();

		// The band level range is in millibels, as [min, max].
		short minValue = PlayerState.equalizer.getBandLevelRange()[0]; // const/min
		short maxValue = PlayerState.equalizer.getBandLevelRange()[1]; // const/max

		for (short i = 0; i < bandCount; i++) {

			final TextView fText = new TextView(this);
			fText.setGravity(Gravity.CENTER_HORIZONTAL);

			// Centre frequency comes back in milliHertz, so dividing by 1000 gives Hz; for
			// example, 60000 becomes "60 Hz.".
			fText.setText(new StringBuilder().append(
					PlayerState.equalizer.getCenterFreq(i) / 1000).append(" Hz.")
					.toString());
			Customize.applyFont(fText, this, PlayerState.fontCode);
			fText.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor,
					this));
			bandsLayout.addView(fText);

			SeekBar seekBar = (SeekBar) getLayoutInflater().inflate(
					R.layout.custom_seekbar, null);
			// The band index becomes the view id.
			seekBar.setId(i);

			// setting the seek bar Custom Appearance
			ShapeDrawable d2 = new ShapeDrawable(new OvalShape());
			d2.getPaint().setColor(
					Customize.getPaletteColor(PlayerState.color, this));
			d2.setIntrinsicHeight(28);
			d2.setIntrinsicWidth(28);

			seekBar.setThumb(d2);

			// Progress is offset by minValue so it starts at 0. For a range of -1500..1500 the max
			// is 3000, and a band level of 0 sits at progress 1500.
			seekBar.setMax(maxValue - minValue);

			// A stored value is used only when isPreset is false; otherwise the equalizer's
			// current band level. Stored text must be an integer or parseInt throws.
			if (PlayerState.bandLevels[i] != null && !PlayerState.isPreset) {
				seekBar.setProgress(Integer.parseInt(PlayerState.bandLevels[i]));
			} else {
				seekBar.setProgress(PlayerState.equalizer.getBandLevel(i) - minValue);
			}

			// remember the band's progress
			PlayerState.bandLevels[i] = Integer.toString(seekBar.getProgress());

			// The listener gets the band index and minValue so it can map progress back to a
			// level.
			seekBar.setOnSeekBarChangeListener(new BandSeekBarListener(this,
					i, minValue));
			bandsLayout.addView(seekBar);
		}

	}

	public void setupVisualizer() {
		// Create the Visualizer object and attach it to our media player.
		visualizer = new Visualizer(PlayerState.mediaPlayer.getAudioSessionId());
		// Uses the largest capture size and half the maximum rate, requesting waveform data but
		// not FFT.
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		visualizer.setDataCaptureListener(new VisualizerCaptureListener(this),
				Visualizer.getMaxCaptureRate() / 2, true, false);
		visualizer.setEnabled(true);
	}

	public void setupBassBoost() {
		// The cast binds to 10 only, so the max is the int 1000, matching the bass boost strength
		// range of 0 to 1000.
		bassBar.setMax((short) 10 * 100);
		bassBar.setProgress(PlayerState.bassStrength);
		bassBar.setOnSeekBarChangeListener(new BassSeekBarListener(this));
	}

	public void setupVolumeBar() {

		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Each volume index spans 7 progress steps; for example, a max index of 15 gives a bar max
		// of 105. onKeyDown moves the bar one step, which is one seventh of an index.
		volumeBar.setMax(maxVolume * 7);
		volumeBar.setProgress(currentVolume * 7);

		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
	}

	/**
	 * Theming
	 */

	void applyTheme() {

		// Applying Theme to all LinearLayouts

		LinearLayout ll1 = (LinearLayout) findViewById(R.id.eq_LL_1);
		LinearLayout ll2 = (LinearLayout) findViewById(R.id.eq_LL_Presets);
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.eq_LL_2);

		TextView tv1 = (TextView) findViewById(R.id.eq_TV_1);
		TextView tv2 = (TextView) findViewById(R.id.eq_TV_2);

		ll1.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		visualiser.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.cardColor, this));
		bandsLayout.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.cardColor, this));
		ll2.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.cardColor, this));
		ll3.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.cardColor, this));

		tv1.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, this));
		tv2.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, this));

		Customize.applyFont(tv1, this, PlayerState.fontCode);
		Customize.applyFont(tv2, this, PlayerState.fontCode);

		ShapeDrawable d2 = new ShapeDrawable(new OvalShape());
		d2.getPaint().setColor(
				Customize.getPaletteColor(PlayerState.color, this));
		d2.setIntrinsicHeight(28);
		d2.setIntrinsicWidth(28);

		ShapeDrawable d3 = new ShapeDrawable(new OvalShape());
		d3.getPaint().setColor(
				Customize.getPaletteColor(PlayerState.color, this));
		d3.setIntrinsicHeight(28);
		d3.setIntrinsicWidth(28);

		bassBar.setThumb(d2);
		volumeBar.setThumb(d3);
	}

	@Override
	public void onBackPressed() {

		// For example, two bands at 1500 and 1200 give "1500" + separator + "1200" + separator,
		// with a trailing separator after the last band.
		String presetSetString = "";

		// Each stored band value is followed by PlayerState.separator; a null entry is
		// written as "null".
		for (int x = 0; x < PlayerState.bandLevels.length; x++) {

			presetSetString = presetSetString + PlayerState.bandLevels[x]
					+ PlayerState.separator;
		}

		// sound storing in prefs

		PlayerState.prefsEditor = PlayerState.prefs.edit();
		PlayerState.prefsEditor.putString("PRESET_SET_STRING", presetSetString);
		PlayerState.prefsEditor.putBoolean("IS_PRESET", PlayerState.isPreset);
		// commit writes synchronously, so the values are stored before the activity finishes.
		PlayerState.prefsEditor.commit();

		super.onBackPressed();
	}

	// ON CREATE
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.eq);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Customize.getPaletteColor(
						PlayerState.color, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// finding the UI elements
		presetSpinner = (Spinner) findViewById(R.id.spinner_presets);
		visualiser = (VisualiserView) findViewById(R.id.visualiser_eq);
		volumeBar = (SeekBar) findViewById(R.id.seekbar_volume);
		bassBar = (SeekBar) findViewById(R.id.seekbar_bass);
		bandsLayout = (LinearLayout) findViewById(R.id.linear_layout_eq_seekbars);

		// *********the AD***********
		adView = (AdView) findViewById(R.id.ad_eq);

		applyTheme();

		Handler handler = new Handler();
		handler.post(new EqLoadRunnable(this));

		// delay the appearance or dismissal of layout objects
		// for 1.2 second
		handler.postDelayed(new EqDismissRunnable(this), 1200);

		// for volume
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Routes the hardware volume keys to the music stream while this screen is shown.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// number of presets
		presetCount = PlayerState.equalizer.getNumberOfPresets();
		// With zero presets the spinner is left without an adapter and only a toast is shown.
		if (presetCount != 0) {
			for (short i = 0; i < presetCount; i++) {
				presetNames.add(PlayerState.equalizer.getPresetName(i));
			}

			/**
			 * //To Add The SpinnerAdapter with Items Custom Color
			 */
			presetSpinner.setAdapter(new CustomSpinnerAdapter(this, this,
					presetNames));

			// PlayerState.preset is used as the spinner position, without animation.
			presetSpinner.setSelection(PlayerState.preset, false);

			presetSpinner.setOnItemSelectedListener(new PresetSelectedListener(
					this));

		} else {
			Toast.makeText(this, "No Presets Found in this device",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onDestroy() {

		// Releases the native capture; setupVisualizer must have run before this.
		visualizer.setEnabled(false);
		visualizer.release();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {

		// Moves the bar by one step within 0..max. The key is still passed to super afterwards, so
		// the system also handles it.
		if ((e.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
				&& (volumeBar.getProgress() < volumeBar.getMax())) {

			volumeBar.setProgress(volumeBar.getProgress() + 1);
		}
		if ((e.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				&& (volumeBar.getProgress() > 0)) {

			volumeBar.setProgress(volumeBar.getProgress() - 1);
		}

		return super.onKeyDown(keyCode, e);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

		}
		// Returns true for every item, including ones not handled in the switch.
		return true;
	}

}
