/*
 * Reads the song name back from the current list adapter at the position the long-press listener
 * stored. It then routes the name to Lists.removeFromPlaylist or Lists.addToQueue and closes
 * lists.dialog.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.ArrayAdapter;

/**
 * The button of the song popup. While a saved playlist's songs are shown it removes the song at
 * songPosition from that playlist, otherwise it adds the song to the queue.
 */
class ListsClickListener implements View.OnClickListener {
    final Lists lists;

    ListsClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onClick(View view) {
        String songName = (String) Lists.adapterToList((ArrayAdapter) lists.listView.getAdapter()).get(lists.songPosition);
        // The same condition chose the button label in SongItemLongClickListener, so the action
        // matches the text shown.
        if (lists.screenMode == 5 && lists.isPlaylist) {
            lists.removeFromPlaylist(songName);
        } else {
            lists.addToQueue(songName);
        }
        lists.dialog.dismiss();
    }
}
