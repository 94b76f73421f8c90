/*
 * Handles the Delete choice of the playlist menu. It closes that menu and opens a themed yes/no
 * dialog from the popup_are_u_sure layout. The tick button gets a ConfirmDeleteListener and the
 * cross button gets a CancelListener. Both receive this listener as owner, so they can reach Lists
 * through parent.parent, and both receive the new dialog to dismiss. The playlist to delete is not
 * passed along; it is read later from lists.playlistPosition, which PlaylistLongClickListener
 * sets.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nitin.thecrazyprogrammer.musicplayerplus.R;

class PlaylistDeleteListener implements View.OnClickListener {

    final PlaylistLongClickListener parent;
    private final Dialog dialog;

    PlaylistDeleteListener(PlaylistLongClickListener owner, Dialog dialog) {
        parent = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The menu is dismissed before the confirmation dialog is built, so only one popup is on
        // screen at a time.
        dialog.dismiss();
        Dialog confirmDialog = new Dialog(parent.lists);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.popup_are_u_sure);
        RelativeLayout topLayout = (RelativeLayout) confirmDialog.findViewById(R.id.popup_AUS_RL_top);
        RelativeLayout contentLayout = (RelativeLayout) confirmDialog.findViewById(R.id.popup_AUS_content);
        RelativeLayout parentLayout = (RelativeLayout) confirmDialog.findViewById(R.id.popup_AUS_RL_parent);
        // The top bar and both buttons use the PlayerState.color palette entry, the content area
        // uses baseColor and the outer layout uses bodyColor.
        topLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, parent.lists));
        contentLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor, parent.lists));
        parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, parent.lists));
        ((TextView) confirmDialog.findViewById(R.id.textView_popup_AUS_content)).setText("Playlist will be deleted");
        ImageButton cancelButton = (ImageButton) confirmDialog.findViewById(R.id.imageButton_popup_cross);
        cancelButton.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, parent.lists));
        cancelButton.setOnClickListener(new CancelListener(this, confirmDialog));
        ImageButton confirmButton = (ImageButton) confirmDialog.findViewById(R.id.imageButton_popup_tick);
        confirmButton.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, parent.lists));
        confirmButton.setOnClickListener(new ConfirmDeleteListener(this, confirmDialog));
        confirmDialog.show();
    }
}
