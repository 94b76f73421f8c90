/*
 * Handles an Add-to choice from a song menu by opening AddTo with the given root code and the song
 * name at lists.songPosition in groups, then closing the menu dialog.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * Starts AddTo with ROOT_CODE as a decimal string and SONG_NAME taken from groups at songPosition.
 * Groups must hold Strings.
 */
class SongAddToListener implements View.OnClickListener {
    final GroupItemLongClickListener parent;
    private final int rootCode;
    private final List groups;
    private final Dialog dialog;

    SongAddToListener(GroupItemLongClickListener owner, int rootCode, List groups, Dialog dialog) {
        parent = owner;
        this.rootCode = rootCode;
        this.groups = groups;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.lists, AddTo.class);
        intent.putExtra("ROOT_CODE", Integer.toString(rootCode));
        // songPosition is read when the button is pressed, not at construction, so it must still
        // be a valid index into groups at that moment.
        intent.putExtra("SONG_NAME", (String) groups.get(parent.lists.songPosition));
        parent.lists.startActivity(intent);
        dialog.dismiss();
    }
}
