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
        lists.tabView2.setBackgroundColor(lists.highlightColor);
        lists.tabPlaying.setBackgroundColor(0x0);
        lists.tabView3.setBackgroundColor(0x0);
        lists.tabView4.setBackgroundColor(0x0);
        lists.tabView5.setBackgroundColor(0x0);
        lists.tabView6.setBackgroundColor(0x0);
    }
}
