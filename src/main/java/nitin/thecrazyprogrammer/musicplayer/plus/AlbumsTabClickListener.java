/*
 * Hands filling the list to Lists.showAlbums and handles only the tab strip colours. It reads all
 * six tab views and highlightColor from the shared Lists instance.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.graphics.Color;
import android.view.View;

/**
 * Shows tab 4 and highlights it. The other five tabs are cleared to transparent, so only one stays
 * marked.
 */
class AlbumsTabClickListener implements View.OnClickListener {
    final Lists lists;

    AlbumsTabClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onClick(View view) {
        lists.showAlbums();
        // A seventh tab added to Lists must also be cleared here and in the other five tab
        // listeners, or two tabs can stay lit.
        lists.albumsTab.setBackgroundColor(lists.highlightColor);
        lists.allSongsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.artistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playingTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playlistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.foldersTab.setBackgroundColor(Color.TRANSPARENT);
    }
}
