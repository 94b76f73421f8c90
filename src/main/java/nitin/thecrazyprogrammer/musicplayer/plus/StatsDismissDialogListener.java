/*
 * Closes the given dialog when its button is clicked, leaving the Stats screen and the stored
 * stats unchanged.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;

class StatsDismissDialogListener implements View.OnClickListener {


    final Stats stats;
   private final Dialog dialog;

    StatsDismissDialogListener(Stats stats, Dialog dialog) {
        this.stats = stats;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        dialog.dismiss();

    }
}
