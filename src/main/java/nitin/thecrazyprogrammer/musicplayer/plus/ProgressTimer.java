package nitin.thecrazyprogrammer.musicplayer.plus;

import android.os.CountDownTimer;

/**
 * Updates the playback time text and progress bar while a song plays.
 *
 */
class ProgressTimer extends CountDownTimer {


    /**
     *  Constructor.
     */
    ProgressTimer(long time, long interval) {
        super(time, interval);
    }
    /**
     * Updates the time text and progress to the current playback position.
     */
    private void updProgress(){
        AppState.scoreView.setText(Player.formatDuration(Integer
                .toString(AppState.mediaPlayer.getCurrentPosition ())));
        if(Player.playRegistered==0){
            int size=(int) (0.3 * AppState.mediaPlayer.getDuration());
            if(AppState.mediaPlayer.getCurrentPosition()>=size){
                Player.registerPlay((String) AppState.songList.get(AppState.playerState));
                Player.playRegistered=1;
            }
        }
        AppState.volumeBar.setProgress(AppState.mediaPlayer.getCurrentPosition());
    }

    @Override
    public void onFinish() {

    }



    @Override
    public void onTick(long millisUntilFinished) {

            updProgress();
    }
}
