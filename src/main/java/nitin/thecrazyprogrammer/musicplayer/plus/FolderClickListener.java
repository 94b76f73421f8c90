/*
 * Opens a folder entry on the Lists screen. It scans the shared media cursor for songs whose
 * parent folder name equals the clicked entry and whose file still exists. It then sorts their
 * names and shows them through a SongListAdapter. Before that, it clears the highlighted song and
 * marks the screen as being inside a sub-list at the clicked position.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FolderClickListener implements AdapterView.OnItemClickListener {

    final Lists lists;

    FolderClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        lists.savedSongIndex = -1;
        ((IconListAdapter) lists.listView.getAdapter()).notifyDataSetChanged();
        lists.inSubList = 1;
        lists.listPosition = position;
        List songs = new ArrayList();
        if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
            PlayerState.cursor.moveToFirst();
            do {
                String path = PlayerState.cursor.getString(0);
                // Column 0 holds a file path, so for "/music/Rock/a.mp3" folderPath is
                // "/music/Rock" and the name compared is "Rock"; a path with no "/" makes
                // lastIndexOf return -1 and substring throw.
                String folderPath = path.substring(0, path.lastIndexOf("/"));
                // Collect existing songs whose parent folder name matches the clicked entry
                if (folderPath.substring(folderPath.lastIndexOf("/") + 1).equals(lists.currentList.get(position))
                        && new File(PlayerState.cursor.getString(0)).exists()) {
                    // Column 1 is the value listed and sorted, while column 0 is only used for
                    // matching and the existence check.
                    songs.add(PlayerState.cursor.getString(1));
                }
            }
            while (PlayerState.cursor.moveToNext());
        }
        // Natural String order, which is case-sensitive, so "Zed" sorts before "abc".
        Collections.sort(songs);
        lists.listView.setAdapter(new SongListAdapter(lists, lists, songs));
        lists.bindListItems(songs);
    }
}
