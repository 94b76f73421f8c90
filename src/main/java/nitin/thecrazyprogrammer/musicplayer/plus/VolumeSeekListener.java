/*
 * Maps the equalizer's seek bar to the music stream volume; only progress changes act, while touch
 * start and stop do nothing.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final Eq equalizer;

    VolumeSeekListener(Eq equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Integer division by 7: progress 20 gives volume 2, and 0 to 6 give 0; flag 0 shows no
        // system volume UI.
        equalizer.audioManager
                .setStreamVolume(AudioManager.STREAM_MUSIC, progress / 7, 0);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
