/*
 * MediaPlayer video-size callback that takes no action when the size changes.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {
    }
}
