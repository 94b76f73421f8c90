/*
 * Keeps the current-time text in step with the seek bar, and seeks the shared player only when the
 * user lets go of the thumb.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	/**
	 * The player activity.
	 */
	final Player player;
	/**
	 * Constructor.
	 */
	SeekBarListener(Player instance){
		player = instance;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs on every progress change, whether from the user or from ProgressTimer, and reads
		// the bar's value as milliseconds.
		PlayerState.currentTimeView.setText(Player.formatDuration(Integer.toString(PlayerState.songSeekBar.getProgress())));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		PlayerState.mediaPlayer.seekTo(PlayerState.songSeekBar.getProgress());
	}

}
