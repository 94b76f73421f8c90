package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if ( AppState.mediaPlayer!=null && AppState.isLooping)
                    AppState.mediaPlayer.setVolume(1.0f, 1.0f);

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (AppState.mediaPlayer!=null)
                    Player.pause();

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (AppState.mediaPlayer!=null)
                    AppState.mediaPlayer.setVolume(0.2f, 0.2f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                if (AppState.mediaPlayer!=null)
                    Player.pause();
                break;
        }
    }
}
