/*
 * On song completion, keeps isPlaying true and either moves to the next song or, with looping on,
 * plays the current song again.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.MediaPlayer;
import android.util.Log;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {

        Log.i("Hurray", "Recurring Service");
        PlayerState.isPlaying = true;
        if (PlayerState.isLoop == false)
            Player.nextSong();
        else
            Player.playSong();
    }
}
