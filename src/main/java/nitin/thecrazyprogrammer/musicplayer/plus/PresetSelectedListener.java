/*
 * Applies the preset chosen in the spinner. Its position becomes the preset number, which is
 * applied to the shared equalizer when one exists and saved under PRESET. The Eq band controls are
 * then rebuilt.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PresetSelectedListener implements AdapterView.OnItemSelectedListener {


    final Eq eq;

    PresetSelectedListener(Eq eq) {
        this.eq = eq;
    }


    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Marks the current levels as coming from a preset; moving any band seek bar sets this
        // flag back to false.
        PlayerState.isPreset=true;
        Log.i("Hurray","True");
        PlayerState.preset= (short) position;
        if (PlayerState.equalizer != null)
        {
            PlayerState.equalizer.usePreset((short) PlayerState.preset);
        }
        PlayerState.prefsEditor=PlayerState.prefs.edit();
        PlayerState.prefsEditor.putInt("PRESET", PlayerState.preset);
        PlayerState.prefsEditor.commit();

        eq.bandsLayout.removeAllViews();

        eq.setupEqualizer();

    }

    public void onNothingSelected(AdapterView<?> parent)
    {
        // Do nothing.
    }
}
