/*
 * Handles the Extend choice of the playlist menu by opening SelectSongs with EXTEND set to "1" and
 * NAME set to the pressed playlist's name, then closing the menu.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PlaylistExtendListener implements View.OnClickListener {

    final PlaylistLongClickListener parent;
    private final Dialog dialog;

    PlaylistExtendListener(PlaylistLongClickListener owner, Dialog dialog) {
        parent = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.lists, SelectSongs.class);
        intent.putExtra("EXTEND", "1");
        // playlistPosition was stored when the menu opened, and the entry at it in currentList
        // must be a String.
        intent.putExtra("NAME", (String) parent.lists.currentList.get(parent.lists.playlistPosition));
        parent.lists.startActivity(intent);
        dialog.dismiss();
    }
}
