/*
 * Handles a tap on a group list by scanning the shared PlayerState.cursor. It collects the titles
 * (column 1) of rows whose chosen column equals the tapped entry and whose file path (column 0)
 * exists, then replaces the list adapter with the sorted songs. Subclasses change only column.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tap on an artist entry lists existing songs whose artist (cursor column 2) is that name.
 */
class ArtistItemClickListener implements AdapterView.OnItemClickListener {

    final Lists lists;
    /**
     * The cursor column that holds the tapped group's name.
     */
    int column = 2;

    ArtistItemClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the saved song highlight and redraws the old adapter before it is swapped out.
        // inSubList and listPosition record that a sub list of this entry is open.
        lists.savedSongIndex = -1;
        ((IconListAdapter) lists.listView.getAdapter()).notifyDataSetChanged();
        lists.inSubList = 1;
        lists.listPosition = position;
        List songs = new ArrayList();
        if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
            PlayerState.cursor.moveToFirst();
            do {
                // The name is compared with equals, so the match is case-sensitive.
                if (PlayerState.cursor.getString(column).equals(lists.currentList.get(position))
                        && new File(PlayerState.cursor.getString(0)).exists()) {
                    songs.add(PlayerState.cursor.getString(1));
                }
            }
            while (PlayerState.cursor.moveToNext());
        }
        // Natural String order, so titles starting in uppercase come before lowercase ones.
        Collections.sort(songs);
        lists.listView.setAdapter(new SongListAdapter(lists, lists, songs));
        lists.bindListItems(songs);
    }
}
