/*
 * Countdown timer whose ticks refresh the shared current-time text and seek bar from the media
 * player's position. It also counts a play once enough of the song has passed.
 */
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
        PlayerState.currentTimeView.setText(Player.formatDuration(Integer
                .toString(PlayerState.mediaPlayer.getCurrentPosition ())));
        if(Player.playCounted==0){
            // A play is counted at 30% of the duration: a 200000 ms song counts once the position
            // reaches 60000 ms.
            int size=(int) (0.3 * PlayerState.mediaPlayer.getDuration());
            if(PlayerState.mediaPlayer.getCurrentPosition()>=size){
                Player.incrementPlayCount(PlayerState.songList.get(PlayerState.currentIndex));
                // Setting playCounted to 1 stops this block from counting the same play again on
                // later ticks.
                Player.playCounted=1;
            }
        }
        PlayerState.songSeekBar.setProgress(PlayerState.mediaPlayer.getCurrentPosition());
    }

    @Override
    public void onFinish() {

    }



    @Override
    public void onTick(long millisUntilFinished) {

            updProgress();
    }
}
