package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the vibrate checkbox into PlayerState.vibrateEnabled on every click. It is not persisted
 * here.
 */
class CustomizeOption2Listener implements View.OnClickListener {


    final Customize customize;

    CustomizeOption2Listener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v)
    {
        if(customize.alphaIconsCheckBox.isChecked())
        {
            PlayerState.vibrateEnabled=true;

        }

        else
        {

            PlayerState.vibrateEnabled=false;

        }

    }
}
