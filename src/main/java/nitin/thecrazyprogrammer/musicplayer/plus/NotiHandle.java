/*
 * Target of the notification buttons. It reads the "DO" extra and calls the matching static Player
 * method. After play, next or prev it finishes and moves the player task to the back, so the user
 * stays where they were. "close" releases the player, sets LAUNCHER to true and ends the process,
 * and "noti" opens Lists.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class NotiHandle extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no player screen alive (LAUNCHER true, also before the first start) a button opens
		// the app from its start instead.
		if (getSharedPreferences("FILE_WIDGET", Context.MODE_PRIVATE).getBoolean("LAUNCHER", true)) {
			startActivity(new Intent(this, Loading.class));
			finish();
			return;
		}
		// The extra is set by MusicService.updateNotification. Any value other than the five
		// handled below does nothing and leaves this activity open.
		String what = (String) getIntent().getExtras().get("DO");
		// Pauses while playing, otherwise resumes.
		if (what.equals("play")) {
			if (PlayerState.isPlaying)
				Player.pause();
			else
				Player.play();
			finish();
			Player.activity.moveTaskToBack(true);
		} else if (what.equals("close")) {
			Player.releasePlayer();
			finish();
			Player.activity.finish();
			SharedPreferences prefs = getSharedPreferences("FILE_WIDGET", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("LAUNCHER", true);
			editor.commit();
			// ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade.
			Intent i = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			sendBroadcast(i);
			System.exit(0);
		} else if (what.equals("next")) {
			Player.nextSong();
			finish();
			Player.activity.moveTaskToBack(true);
		} else if (what.equals("prev")) {
			Player.previousSong();
			finish();
			Player.activity.moveTaskToBack(true);
		} else if (what.equals("noti")) {
			Log.i("Hurray", "in noti");
			Intent i = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			sendBroadcast(i);
			// Lists is started only when PlayerState.listsOpen says it is not already showing.
			if (!PlayerState.listsOpen)
				startActivity(new Intent(NotiHandle.this, Lists.class));
			finish();
		}
	}
}
