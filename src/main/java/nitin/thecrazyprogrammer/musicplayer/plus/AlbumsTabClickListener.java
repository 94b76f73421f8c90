package nitin.thecrazyprogrammer.musicplayer.plus;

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
        lists.albumsTab.setBackgroundColor(lists.highlightColor);
        lists.allSongsTab.setBackgroundColor(0x0);
        lists.artistsTab.setBackgroundColor(0x0);
        lists.playingTab.setBackgroundColor(0x0);
        lists.playlistsTab.setBackgroundColor(0x0);
        lists.foldersTab.setBackgroundColor(0x0);
    }
}
