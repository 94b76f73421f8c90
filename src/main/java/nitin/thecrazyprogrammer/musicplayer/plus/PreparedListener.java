/*
 * MediaPlayer prepared callback that takes no action when preparation finishes.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }
}
