package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tap on a folder entry lists existing songs whose file sits directly in a folder with that name.
 */
class FolderClickListener implements AdapterView.OnItemClickListener {

    final Lists lists;

    FolderClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        lists.selectedPosition = -1;
        ((IconListAdapter) lists.listView.getAdapter()).notifyDataSetChanged();
        lists.viewMode = 1;
        lists.selectedIndex = position;
        List songs = new ArrayList();
        // A null or empty cursor yields an empty list, which is still shown.
        if (AppState.cursor != null && AppState.cursor.getCount() > 0) {
            AppState.cursor.moveToFirst();
            do {
                String path = AppState.cursor.getString(0);
                // Example: "/sdcard/Music/Rock/a.mp3" gives "/sdcard/Music/Rock", then "Rock".
                // Paths must contain "/". Same-named folders in different places are merged.
                String folderPath = path.substring(0, path.lastIndexOf("/"));
                // Collect existing songs whose parent folder name matches the clicked entry
                if (folderPath.substring(folderPath.lastIndexOf("/") + 1).equals(lists.names.get(position))
                        && new File(AppState.cursor.getString(0)).exists()) {
                    songs.add(AppState.cursor.getString(1));
                }
            }
            while (AppState.cursor.moveToNext());
        }
        Collections.sort(songs);
        lists.listView.setAdapter(new SongListAdapter(lists, lists, songs));
        lists.showList(songs);
    }
}
