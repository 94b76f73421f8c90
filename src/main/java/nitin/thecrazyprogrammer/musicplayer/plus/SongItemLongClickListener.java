/*
 * Builds the song popup the same way as the group popup, but stores the dialog in lists.dialog so
 * ListsClickListener can dismiss it, and labels the button from screenMode and isPlaylist. What
 * the button does lives in the shared lists.clickListener, which reads the song again by
 * songPosition from the current adapter.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Long press on a song opens a one-button popup in lists.dialog whose button runs
 * lists.clickListener, labelled with what it does. The position is kept in songPosition for that
 * button.
 */
class SongItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Lists lists;

    SongItemLongClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        lists.songPosition = position;
        // Each long press replaces lists.dialog, and an earlier dialog is not dismissed here.
        lists.dialog = new Dialog(lists);
        lists.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lists.dialog.setContentView(R.layout.popup_common);
        Button button = (Button) lists.dialog.findViewById(R.id.popup_common_button);
        RelativeLayout parentLayout = (RelativeLayout) lists.dialog.findViewById(R.id.popup_common_RL_parent);
        RelativeLayout bodyLayout = (RelativeLayout) lists.dialog.findViewById(R.id.POP_COM_BODY);
        parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, lists));
        bodyLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor, lists));
        button.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, lists));
        button.setTextColor(Customize.getTextColor(1, lists));
        // Matches the condition ListsClickListener uses to choose removal, so label and action
        // agree. For example, screenMode 5 with isPlaylist true reads "Remove from playlist".
        button.setText(lists.screenMode == 5 && lists.isPlaylist ? "Remove from playlist" : "Add to queue");
        button.setOnClickListener(lists.clickListener);
        lists.dialog.show();
        return true;
    }
}
