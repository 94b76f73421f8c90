package nitin.thecrazyprogrammer.musicplayer.plus;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the chosen equalizer preset, saves it and rebuilds the band controls.
 */
class PresetSelectedListener implements AdapterView.OnItemSelectedListener {


    final Eq eq;

    PresetSelectedListener(Eq eq) {
        this.eq = eq;
    }


    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Set true here and set false by BandSeekBarListener when a band is moved by hand.
        AppState.soundEnabled=true;
        Log.i("Hurray","True");
        AppState.currentTrack= (short) position;
        // With no equalizer the preset is still saved as PRESET for later use.
        if (AppState.equalizer != null)
        {
            AppState.equalizer.usePreset((short) AppState.currentTrack);
        }
        AppState.prefsEditor=AppState.prefs.edit();
        AppState.prefsEditor.putInt("PRESET", AppState.currentTrack);
        AppState.prefsEditor.commit();

        // The bands layout is emptied first so setupEqualizer rebuilds it from scratch.
        eq.bandsLayout.removeAllViews();

        eq.setupEqualizer();

    }

    public void onNothingSelected(AdapterView<?> parent)
    {
        // Do nothing.
    }
}
