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
        lists.tabView3.setBackgroundColor(lists.highlightColor);
        lists.tabView2.setBackgroundColor(0x0);
        lists.tabPlaying.setBackgroundColor(0x0);
        lists.tabView4.setBackgroundColor(0x0);
        lists.tabView5.setBackgroundColor(0x0);
        lists.tabView6.setBackgroundColor(0x0);
    }
}
