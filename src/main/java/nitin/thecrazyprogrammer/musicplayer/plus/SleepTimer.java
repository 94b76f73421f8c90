package nitin.thecrazyprogrammer.musicplayer.plus;

import android.os.CountDownTimer;

/**
 * Counts down the sleep timer. On finish it closes the sleep screen, stops playback and closes the
 * player.
 */
class SleepTimer extends CountDownTimer {


    /**
     * The sleep screen that shows the countdown: a screen opened while the timer runs takes over.
     */
    Sleep sleep;

    SleepTimer(Sleep sleep, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.sleep = sleep;
    }

    @Override
    public void onFinish()
    {
        sleep.finish();
        Player.releasePlayer();
        Player.activity.finish();

    }

    @Override
    public void onTick(long millisUntilFinished)
    {

        // Decremented once per tick and shown as seconds. For example, 90 is passed as "90000" to
        // formatDuration.
        PlayerState.sleepMinutes--;

        // Errors while updating the label are only logged, so the countdown keeps running.
        try
        {
            sleep.timeText.setText(Player.formatDuration(Integer.toString(PlayerState.sleepMinutes*1000))+" left");
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }






    }
}
