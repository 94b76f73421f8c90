package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the vibrate checkbox into AppState.vibrateEnabled on every click. It is not persisted
 * here.
 */
class CustomizeOption2Listener implements View.OnClickListener {


    final Customize customize;

    CustomizeOption2Listener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v)
    {
        if(customize.vibrateCheckBox.isChecked())
        {
            AppState.vibrateEnabled=true;

        }

        else
        {

            AppState.vibrateEnabled=false;

        }

    }
}
