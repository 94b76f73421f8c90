/*
 * Reacts to audio focus changes on the shared PlayerState.mediaPlayer: a duckable loss drops the
 * volume to 20%, a transient or full loss pauses, and regaining focus restores full volume without
 * resuming playback.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Every branch skips its action when no player has been created yet.
                if ( PlayerState.mediaPlayer!=null)
                    PlayerState.mediaPlayer.setVolume(1.0f, 1.0f);

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (PlayerState.mediaPlayer!=null)
                    Player.pause();

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (PlayerState.mediaPlayer!=null)
                    PlayerState.mediaPlayer.setVolume(0.2f, 0.2f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                if (PlayerState.mediaPlayer!=null)
                    Player.pause();
                break;
        }
    }
}
