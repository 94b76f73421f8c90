/*
 * Switches the Lists screen to its artist listing through showArtists. The six tab views are read
 * from Lists at click time, so they only need to be set before the first tap.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.graphics.Color;
import android.view.View;

/**
 * Shows tab 3 and highlights it. The other five tabs are cleared to transparent, so only one stays
 * marked.
 */
class ArtistsTabClickListener implements View.OnClickListener {
    final Lists lists;

    ArtistsTabClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onClick(View view) {
        lists.showArtists();
        lists.artistsTab.setBackgroundColor(lists.highlightColor);
        lists.allSongsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playingTab.setBackgroundColor(Color.TRANSPARENT);
        lists.albumsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playlistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.foldersTab.setBackgroundColor(Color.TRANSPARENT);
    }
}
