package nitin.thecrazyprogrammer.musicplayer.plus;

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
        lists.allSongsTab.setBackgroundColor(0x0);
        lists.artistsTab.setBackgroundColor(0x0);
        lists.albumsTab.setBackgroundColor(0x0);
        lists.playingTab.setBackgroundColor(0x0);
        lists.foldersTab.setBackgroundColor(0x0);
    }
}
