/*
 * Turns the typed name into an intent extra and leaves making the playlist to SelectSongs. Nothing
 * is saved here, and the dialog closes only after the activity has been started.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Tick of the New Playlist dialog. Opens SelectSongs with the typed name as NAME and no EXTEND, so
 * a new playlist is made.
 */
class CreatePlaylistConfirmListener implements View.OnClickListener {
    final Lists lists;
    private final EditText nameText;
    private final Dialog dialog;

    CreatePlaylistConfirmListener(Lists owner, EditText nameText, Dialog dialog) {
        lists = owner;
        this.nameText = nameText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(lists, SelectSongs.class);
        // The name goes through as typed: no check is made here for an empty or already used name.
        intent.putExtra("NAME", nameText.getText().toString());
        lists.startActivity(intent);
        dialog.dismiss();
    }
}
