package nitin.thecrazyprogrammer.musicplayer.plus;

import android.widget.SeekBar;

/**
 * Drives one equalizer band from its seek bar.
 */
class BandSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final Eq eq;
    private final short band;
    private final short level;

    BandSeekBarListener(Eq eq, short band, short level) {
        this.eq = eq;
        this.band = band;
        this.level = level;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
PlayerState.isPreset=false;

        // level is the offset added to progress. For example, level -1500 and progress 1200 set
        // the band to -300.
        PlayerState.equalizer.setBandLevel(band, (short)(this.level + progress));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {}

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stored as a string only when the drag ends. band must be a valid index into
        // bandLevels.
        PlayerState.bandLevels[band]=Integer.toString(seekBar.getProgress());

    }
}
