/*
 * Dismisses the given delete-confirmation dialog when clicked and leaves the stored playlist names
 * unchanged; it is the cancel counterpart of ConfirmDeleteListener.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;

class CancelListener implements View.OnClickListener {
    final PlaylistDeleteListener parent;
    private final Dialog dialog;

    CancelListener(PlaylistDeleteListener owner, Dialog dialog) {
        parent = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
