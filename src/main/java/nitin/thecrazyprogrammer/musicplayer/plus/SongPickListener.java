/*
 * Reads the tapped playlist's stored string from playlistPrefs, appends titles chosen by
 * addTo.rootCode and addTo.songName, writes the string back with commit and closes AddTo. rootCode
 * 0 appends songName itself. Other codes scan the whole shared cursor and append the title of
 * every row whose group equals songName.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Adds the song, or every song of the artist, album or folder, that AddTo was opened for to the
 * tapped playlist.
 */
class SongPickListener implements AdapterView.OnItemClickListener {

    /**
     * The AddTo activity.
     */
    final AddTo addTo;

    /**
     * Constructor.
     */
    SongPickListener(AddTo activity) {
        addTo = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String playlistName = (String) parent.getItemAtPosition(position);
        // Songs are appended to the stored ones, each followed by the separator, as SelectSongs
        // writes them.
        StringBuilder builder = new StringBuilder(PlayerState.playlistPrefs.getString(playlistName, ""));
        // Nothing is checked for duplicates, so adding a song already in the playlist stores it
        // twice.
        if (addTo.rootCode == 0) builder.append(addTo.songName).append(PlayerState.separator);
        else if (PlayerState.cursor != null && PlayerState.cursor.moveToFirst()) {
            do {
                // ROOT_CODE 1 is the artist (column 2), 2 the album (column 3), 3 the parent folder's name.
                String path = PlayerState.cursor.getString(0);
                // Example: the path /music/rock/a.mp3 gives folderPath /music/rock and the group
                // rock for rootCode 3.
                String folderPath = path.substring(0, path.lastIndexOf("/"));
                String group = addTo.rootCode == 3 ? folderPath.substring(folderPath.lastIndexOf("/") + 1)
                        : PlayerState.cursor.getString(addTo.rootCode + 1);
                if (addTo.songName.equals(group))
                    builder.append(PlayerState.cursor.getString(1)).append(PlayerState.separator);
            } while (PlayerState.cursor.moveToNext());
        }
        PlayerState.playlistEditor = PlayerState.playlistPrefs.edit();
        PlayerState.playlistEditor.putString(playlistName, builder.toString());
        // commit writes before the toast and finish run.
        PlayerState.playlistEditor.commit();
        Toast.makeText(addTo, "Added to " + playlistName, Toast.LENGTH_SHORT).show();
        addTo.finish();
    }
}
