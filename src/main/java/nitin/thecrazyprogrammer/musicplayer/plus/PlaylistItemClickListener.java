/*
 * Decides what a tap on the playlists tab shows by setting Lists fields that other listeners read:
 * inSubList and listPosition for the open sub list, isPlaylist for whether a long press removes a
 * song, prefKey for the stored key, and playlistStatus as a working flag. Songs come either from
 * Lists.getMostPlayed or from a saved playlist string checked against the shared cursor. Both end
 * in a new SongListAdapter and a call to bindListItems.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tap on a playlists tab entry. Entry 0 opens the New Playlist dialog, entries 1 to 3 show the 10,
 * 20 or 50 most played songs, and later entries open a saved playlist.
 */
class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final Lists lists;

    PlaylistItemClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing savedSongIndex and refreshing removes the highlight from the current adapter
        // before it is replaced.
        lists.savedSongIndex = -1;
        // Starts empty. It is replaced for positions 1 to 3 and filled in place for saved
        // playlists.
        List songs = new ArrayList();
        ((IconListAdapter) lists.listView.getAdapter()).notifyDataSetChanged();
        // Position 0 only opens the dialog and leaves inSubList, the adapter and the list
        // unchanged.
        if (position == 0) {
            lists.showCreatePlaylistDialog();
        } else {
            lists.inSubList = 1;
            lists.listPosition = position;

            if (position == 1) {
                // With isPlaylist false, the long-press popup offers Add to queue instead of
                // removal.
                lists.isPlaylist = false;
                lists.playlistStatus = 0;
                songs = Lists.getMostPlayed(10);
            }

            if (position == 2) {
                lists.isPlaylist = false;
                lists.playlistStatus = 0;
                songs = Lists.getMostPlayed(20);
            }

            if (position == 3) {
                lists.isPlaylist = false;
                lists.playlistStatus = 0;
                songs = Lists.getMostPlayed(50);
            }

            // Entries after the first four are saved playlists
            if (position > 3) {
                // Here 1 only marks that the saved-playlist branch must run. Every path later sets
                // it back to 0, so the adapter is always replaced. For example, a stored value of
                // "" shows the toast, leaves songs empty, and the empty check resets the flag.
                lists.playlistStatus = 1;
            }

            if (lists.playlistStatus == 1) {
                lists.isPlaylist = true;
                // A saved playlist is stored in playlistPrefs under its own name, as titles joined by
                // PlayerState.separator. split treats that separator as a regular expression.
                String savedSongs = PlayerState.playlistPrefs.getString((String) lists.currentList.get(position), null);
                if (savedSongs != null) {
                    if (!savedSongs.equals("")) {
                        lists.playlistStatus = 0;
                        lists.prefKey = ((String) lists.currentList.get(position));
                        // Example: with separator "guest", a stored "AguestBguest" splits into
                        // ["A", "B"], because split drops the trailing empty string.
                        String[] songNames = savedSongs.split(PlayerState.separator);

                        // Keep only playlist entries that still exist on the device
                        for (int index = 0; index < songNames.length; ++index) {
                            // Cursor column 0 is the file path and column 1 the title. The whole
                            // cursor is rescanned for every title, and a title matching several
                            // existing files is added once per match.
                            PlayerState.cursor.moveToFirst();

                            do {
                                // Titles are matched here ignoring case, unlike the artist and
                                // album matches. A title that matches no existing file is dropped
                                // without notice.
                                if (songNames[index].toLowerCase().equals(PlayerState.cursor.getString(1).toLowerCase())) {
                                    if ((new File(PlayerState.cursor.getString(0))).exists()) {
                                        songs.add(songNames[index]);
                                    }
                                }
                            }
                            while (PlayerState.cursor.moveToNext());
                        }
                    } else {
                        Toast.makeText(lists, "Playlist Empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A missing key and an empty stored value show the same toast.
                    Toast.makeText(lists, "Playlist Empty", Toast.LENGTH_SHORT).show();
                }
            }

            // An empty result falls back to list mode, so a missing, empty or fully vanished
            // playlist still shows an empty song list.
            if (songs.isEmpty()) {
                lists.playlistStatus = 0;
            }

            if (lists.playlistStatus == 0) {
                // The 10/20/50 lists keep cursor order; playlists are sorted by natural,
                // case-sensitive string order.
                if (position != 1 && position != 2 && position != 3) {
                    Collections.sort(songs);
                }
                lists.listView.setAdapter(new SongListAdapter(lists, lists, songs));
                lists.bindListItems(songs);
            }
        }
    }
}
