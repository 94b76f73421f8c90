/*
 * Listens for media button broadcasts and counts play/pause and headset-hook key-down events in
 * the static pressCount. The first counted press posts a MusicReceiverTask to run 500 ms later.
 * Any further presses in that window only raise the count that the task will see.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

public class MusicReceiver extends BroadcastReceiver {

	static int pressCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("Hurray", " In Receiver");
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			int key = keyEvent.getKeyCode();
			int action = keyEvent.getAction();
			// Only ACTION_DOWN is counted, so one press and release adds one to the count.
			if ((key == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || key == KeyEvent.KEYCODE_HEADSETHOOK)
					&& action == KeyEvent.ACTION_DOWN) {
				// Presses are counted; only the first one schedules the delayed handling
				pressCount++;
				Handler handler = new Handler();
				Runnable runnable = new MusicReceiverTask(this);
				if (pressCount == 1)
					handler.postDelayed(runnable, 500);
			}
		}
	}
}
