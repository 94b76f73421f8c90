package nitin.thecrazyprogrammer.musicplayer.plus;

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
        lists.playingTab.setBackgroundColor(0x0);
        lists.artistsTab.setBackgroundColor(0x0);
        lists.albumsTab.setBackgroundColor(0x0);
        lists.playlistsTab.setBackgroundColor(0x0);
        lists.foldersTab.setBackgroundColor(0x0);
    }
}
