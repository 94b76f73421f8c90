/*
 * Opens the playlists listing through Lists.showPlaylists, then recolours the tabs. Clearing all
 * five others each time means the previously lit tab never has to be known.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.graphics.Color;
import android.view.View;

/**
 * Shows tab 5 and highlights it. The other five tabs are cleared to transparent, so only one stays
 * marked.
 */
class PlaylistsTabClickListener implements View.OnClickListener {
    final Lists lists;

    PlaylistsTabClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onClick(View view) {
        lists.showPlaylists();
        lists.playlistsTab.setBackgroundColor(lists.highlightColor);
        lists.allSongsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.artistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.albumsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playingTab.setBackgroundColor(Color.TRANSPARENT);
        lists.foldersTab.setBackgroundColor(Color.TRANSPARENT);
    }
}
