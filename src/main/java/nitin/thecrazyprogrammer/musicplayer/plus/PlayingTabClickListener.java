package nitin.thecrazyprogrammer.musicplayer.plus;

import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Shows the playing view and highlights its tab. The title reads "Queue" once a queue was
 * started, otherwise "Playing".
 */
class PlayingTabClickListener implements View.OnClickListener {
    final Lists lists;
    private final RemoteViews remoteViews;

    PlayingTabClickListener(Lists owner, RemoteViews views) {
        lists = owner;
        remoteViews = views;
    }

    @Override
    public void onClick(View view) {
        if (PlayerState.queueStarted) {
            // RemoteViews only records the text change; it appears only where these views are
            // applied.
            remoteViews.setTextViewText(R.id.tab_textView_title, "Queue");
        } else {
            remoteViews.setTextViewText(R.id.tab_textView_title, "Playing");
        }

        lists.showQueue();
        lists.playingTab.setBackgroundColor(lists.highlightColor);
        // Transparent clears the other tabs' highlight.
        lists.allSongsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.artistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.albumsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.playlistsTab.setBackgroundColor(Color.TRANSPARENT);
        lists.foldersTab.setBackgroundColor(Color.TRANSPARENT);
    }
}
