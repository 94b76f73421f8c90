/*
 * Click listener that dismisses the dialog it was built with, whichever view it is attached to.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;

//Listener to dismiss dialog box
class DialogDismissListener implements View.OnClickListener

{

    /**
     * A generic listener that closes the given dialog.
     */
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }

}
