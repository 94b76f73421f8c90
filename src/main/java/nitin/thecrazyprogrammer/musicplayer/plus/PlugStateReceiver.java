/*
 * Reads the "state" extra of a plug broadcast and pauses the shared player when it reports an
 * unplug while music is playing.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PlugStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which falls to the default case and does nothing; a state of
        // 1 only logs.
        int state = intent.getIntExtra("state", -1);
        switch (state) {
            case 0:
                Log.i("Hurray", "Unplugged");
               if(PlayerState.mediaPlayer.isPlaying())
                   Player.pause();
                break;
            case 1:
                Log.i("Hurray", "Plugged");
                break;

            default:
                break;
        }
    }
}
