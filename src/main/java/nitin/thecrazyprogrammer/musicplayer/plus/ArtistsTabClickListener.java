package nitin.thecrazyprogrammer.musicplayer.plus;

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
        lists.allSongsTab.setBackgroundColor(0x0);
        lists.playingTab.setBackgroundColor(0x0);
        lists.albumsTab.setBackgroundColor(0x0);
        lists.playlistsTab.setBackgroundColor(0x0);
        lists.foldersTab.setBackgroundColor(0x0);
    }
}
