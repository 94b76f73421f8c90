/*
 * Hands the list to Lists.showAllSongs, then recolours the tab strip. highlightColor is read from
 * Lists on every click, so a change to it applies at the next tap.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.graphics.Color;
import android.view.View;

/**
 * Shows tab 2 and highlights it. The other five tabs are cleared to transparent, so only one stays
 * marked.
 */
class AllSongsTabClickListener implements View.OnClickListener {
    final Lists lists;

    AllSongsTabClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onClick(View view) {
        lists.showAllSongs();
        lists.allSongsTab.setBackgroundColor(lists.highlightColor);
        lists.playingTab.setBackgroundColor(Color.TRANSPARENT);
        lists.artistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.albumsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playlistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.foldersTab.setBackgroundColor(Color.TRANSPARENT);
    }
}
