/*
 * Copies the checkbox state into the process-wide flag each time the box is clicked. The Customize
 * activity is held only so its checkbox can be read.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the show-commands-first checkbox into PlayerState.showCommandsFirst on every click.
 * It is not persisted here.
 */
class ShowCommandsFirstClickListener implements View.OnClickListener {


    final Customize customize;

    ShowCommandsFirstClickListener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v)
    {
        // isChecked already holds the toggled value when onClick runs.
        if(customize.showCommandsFirstCheckBox.isChecked())
        {
            PlayerState.showCommandsFirst=true;

        }

        else
        {

            PlayerState.showCommandsFirst=false;

        }

    }
}
