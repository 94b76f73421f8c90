/*
 * Click handler for the folders tab. Lists.showFolders fills the list, and then the tab colours
 * are set so the highlight follows what is shown, whichever tab was lit before.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.graphics.Color;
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
        lists.allSongsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.artistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.albumsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playlistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playingTab.setBackgroundColor(Color.TRANSPARENT);
    }
}
