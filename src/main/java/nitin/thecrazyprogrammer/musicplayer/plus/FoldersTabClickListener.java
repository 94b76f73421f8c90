package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Shows tab 6 and highlights it. The other five tabs are cleared to transparent, so only one stays
 * marked.
 */
class FoldersTabClickListener implements View.OnClickListener {
    final Lists lists;

    FoldersTabClickListener(Lists owner) {
        lists = owner;
    }

    @Override
    public void onClick(View view) {
        lists.showFolders();
        lists.foldersTab.setBackgroundColor(lists.highlightColor);
        lists.allSongsTab.setBackgroundColor(0x0);
        lists.artistsTab.setBackgroundColor(0x0);
        lists.albumsTab.setBackgroundColor(0x0);
        lists.playlistsTab.setBackgroundColor(0x0);
        lists.playingTab.setBackgroundColor(0x0);
    }
}
