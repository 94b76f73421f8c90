/*
 * MediaPlayer seek-complete callback that takes no action when a seek ends.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }
}
