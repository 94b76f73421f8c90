/*
 * Copies the checkbox state into the process-wide PlayerState flag. Customize is consulted only
 * for its checkbox, at click time.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the alpha icons checkbox into PlayerState.alphaIcons on every click. It is not persisted
 * here.
 */
class AlphaIconsClickListener implements View.OnClickListener {


    final Customize customize;

    AlphaIconsClickListener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v)
    {
        // isChecked already holds the toggled value when onClick runs, so the flag matches the new
        // state.
        if(customize.alphaIconsCheckBox.isChecked())
        {
            PlayerState.alphaIcons=true;

        }

        else
        {

            PlayerState.alphaIcons=false;

        }

    }
}
