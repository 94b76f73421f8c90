package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * Starts AddTo with ROOT_CODE as a decimal string and SONG_NAME taken from songs at songPosition.
 * Songs must hold Strings.
 */
class SongAddToListener implements View.OnClickListener {
    final SongLongClickListener parent;
    private final int rootCode;
    private final List songs;
    private final Dialog dialog;

    SongAddToListener(SongLongClickListener owner, int rootCode, List songs, Dialog dialog) {
        parent = owner;
        this.rootCode = rootCode;
        this.songs = songs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.lists, AddTo.class);
        intent.putExtra("ROOT_CODE", Integer.toString(rootCode));
        intent.putExtra("SONG_NAME", (String) songs.get(parent.lists.songPosition));
        parent.lists.startActivity(intent);
        dialog.dismiss();
    }
}
