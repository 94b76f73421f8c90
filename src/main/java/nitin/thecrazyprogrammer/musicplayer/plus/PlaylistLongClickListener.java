/*
 * Shows the playlist menu when a saved playlist row on the Lists screen is long-pressed. On a
 * matching press it records the row in lists.playlistPosition and builds a themed dialog from
 * popup_playlists. It wires the dialog's Extend and Delete buttons to PlaylistExtendListener and
 * PlaylistDeleteListener, which read that stored position later. Returning true consumes the long
 * press, while false leaves it unconsumed.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import nitin.thecrazyprogrammer.musicplayerplus.R;

class PlaylistLongClickListener implements AdapterView.OnItemLongClickListener {

    final Lists lists;

    PlaylistLongClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled;
        // Only saved playlists (after the four fixed entries) on tab 5 offer the menu
        if (lists.screenMode == 5 && position > 3 && lists.playlistMode == 1) {
            lists.playlistPosition = position;
            final Dialog dialog = new Dialog(lists);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_playlists);
            Button extendButton = (Button) dialog.findViewById(R.id.popup_playlist_button_extend);
            Button deleteButton = (Button) dialog.findViewById(R.id.popup_playlist_button_delete);
            RelativeLayout parentLayout = (RelativeLayout) dialog.findViewById(R.id.popup_playlist_RL_parent_1);
            RelativeLayout bodyLayout = (RelativeLayout) dialog.findViewById(R.id.POP_PLAYLISTS_BODY);
            parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, lists));
            bodyLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor, lists));
            extendButton.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, lists));
            deleteButton.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, lists));
            // Both buttons use text colour index 1 rather than PlayerState.textPrimaryColor.
            extendButton.setTextColor(Customize.getTextColor(1, lists));
            deleteButton.setTextColor(Customize.getTextColor(1, lists));
            extendButton.setOnClickListener(new PlaylistExtendListener(this, dialog));
            deleteButton.setOnClickListener(new PlaylistDeleteListener(this, dialog));
            dialog.show();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
