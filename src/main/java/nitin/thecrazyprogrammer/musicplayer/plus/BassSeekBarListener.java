/*
 * Applies the bass seek bar's position to the shared bass boost effect while the user drags, and
 * saves the strength under BASSVALUE once the drag ends.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.widget.SeekBar;

class BassSeekBarListener implements SeekBar.OnSeekBarChangeListener {


    final Eq eq;

    BassSeekBarListener(Eq eq) {
        this.eq = eq;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Stored in PlayerState first, so onStopTrackingTouch saves the same strength last applied
        // to bassBoost.
        PlayerState.bassStrength=progress;
        PlayerState.bassBoost.setStrength((short) PlayerState.bassStrength);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {}

    public void onStopTrackingTouch(SeekBar seekBar) {

        // Saved only when the drag ends. It relies on PlayerState.prefsEditor having been created
        // earlier.
        PlayerState.prefsEditor.putInt("BASSVALUE", PlayerState.bassStrength);
        PlayerState.prefsEditor.commit();

    }
}
