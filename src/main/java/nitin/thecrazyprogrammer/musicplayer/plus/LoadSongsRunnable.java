/*
 * Builds the first view of the Lists screen. It shows a Loading dialog and loads a banner ad,
 * which is hidden when the LIST_1 preference is true. It then sets up the tabs and shows
 * PlayerState.songList under the highlighted playing tab, scrolled to the current song. The
 * loading dialog is still open when run returns; DismissLoadingRunnable closes it.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import nitin.thecrazyprogrammer.musicplayerplus.R;

class LoadSongsRunnable implements Runnable {
    final Lists lists;

    LoadSongsRunnable(Lists owner) {
        lists = owner;
    }

    @Override
    public void run() {
        lists.loadingDialog = new ProgressDialog(lists);
        lists.loadingDialog.setMessage("Loading");
        lists.loadingDialog.show();
        AdRequest request = (new AdRequest.Builder()).build();
        lists.adView.loadAd(request);
        lists.adView.bringToFront();
        if (PlayerState.prefs.getBoolean("LIST_1", false)) {
            lists.adView.setVisibility(View.GONE);
        }

        lists.setupTabs();
        // currentList now refers to the shared songList itself, so listeners that index
        // currentList read song entries.
        lists.currentList = PlayerState.songList;
        lists.playingTab.setBackgroundColor(lists.highlightColor);
        // currentIndex serves as both the highlighted row and the scroll position.
        lists.savedSongIndex = PlayerState.currentIndex;
        lists.listView.setAdapter(new SongListAdapter(lists, lists, PlayerState.songList));
        lists.listView.setSelection(PlayerState.currentIndex);
        lists.bindQueueListeners();
        lists.listView.setSelector(R.drawable.back_et);
    }
}
