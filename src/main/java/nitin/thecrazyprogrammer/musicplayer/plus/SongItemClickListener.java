/*
 * Makes the tapped list the playing list by writing it and the tapped index into PlayerState. It
 * then starts playback through Player.playSong and asks Lists to save what is now playing.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Tap on a song plays it. The shown list becomes the playing list, so songs must be the same list
 * the adapter shows.
 */
class SongItemClickListener implements AdapterView.OnItemClickListener {

    final Lists lists;
    private final List songs;

    SongItemClickListener(Lists owner, List songs) {
        lists = owner;
        this.songs = songs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // playSong takes no arguments, so the list, index and count are set before it is called.
        PlayerState.songList = songs;
        PlayerState.currentIndex = position;
        PlayerState.totalSongs = songs.size();
        PlayerState.isPlaying = true;
        Player.playSong();
        lists.saveNowPlaying();
    }
}
