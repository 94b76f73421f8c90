/*
 * Started service that keeps playback in the foreground with an ongoing custom notification.
 * onStartCommand finds the current song's row in PlayerState.cursor, looks up its album art
 * through MediaStore, and rebuilds the notification through updateNotification. It then attaches
 * the completion listener and calls startForeground with the same id 2 that updateNotification
 * posts under. PlayerState.serviceRunning is set on each start command and cleared in onDestroy.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RemoteViews;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class MusicService extends Service {
	/**
	 * This is refreshed on every start command.
	 */
	static Context appContext;

	/**
	 * This needs PlayerState.mediaPlayer to be non-null, and here it is only called inside that
	 * check.
	 */
	static void attachCompletionListener() {
		PlayerState.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
	}

	/**
	 * Both branches build the same base notification. The play state shows only through the button
	 * image chosen below.
	 */
	static void updateNotification(String title, String artist, int img, String art,
			Context context) {
		if (PlayerState.isPlaying) {
			PlayerState.notification = new android.app.Notification.Builder(context)
					.setSmallIcon(img).setAutoCancel(false).setContentTitle(title).build();
		} else {
			PlayerState.notification = new android.app.Notification.Builder(context)
					.setSmallIcon(img).setAutoCancel(false).setContentTitle(title).build();
		}
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.custom_notification);
		remoteViews.setTextViewText(R.id.custom_noti_textView_title, title);
		// The default art4 image is set first, and it is replaced only when art is a non-empty URI
		// string.
		remoteViews.setImageViewResource(R.id.custom_notification_LL_image, R.drawable.art4);
		if (art != null && !art.equals(""))
			remoteViews.setImageViewUri(R.id.custom_notification_LL_image,
					Uri.parse(art));
		// When paused the button shows noti_btn_play; while playing it shows noti_btn_pause.
		if (!PlayerState.isPlaying)
			remoteViews.setImageViewResource(R.id.btn_noti_play,
					R.drawable.noti_btn_play);
		else
			remoteViews.setImageViewResource(R.id.btn_noti_play,
					R.drawable.noti_btn_pause);
		// The five PendingIntents differ only in their extras. Android matches PendingIntents
		// while ignoring extras, so the distinct request codes 21 to 25 keep each button from
		// reusing another button's intent.
		Intent playIntent = new Intent(context, NotiHandle.class);
		playIntent.putExtra("DO", "play");
		PendingIntent playPendingIntent = PendingIntent.getActivity(context, 21, playIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.btn_noti_play, playPendingIntent);
		Intent nextIntent = new Intent(context, NotiHandle.class);
		nextIntent.putExtra("DO", "next");
		PendingIntent nextPendingIntent = PendingIntent.getActivity(context, 22, nextIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.btn_noti_next, nextPendingIntent);
		Intent prevIntent = new Intent(context, NotiHandle.class);
		prevIntent.putExtra("DO", "prev");
		PendingIntent prevPendingIntent = PendingIntent.getActivity(context, 23, prevIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.btn_noti_prev, prevPendingIntent);
		Intent closeIntent = new Intent(context, NotiHandle.class);
		closeIntent.putExtra("DO", "close");
		PendingIntent closePendingIntent = PendingIntent.getActivity(context, 24, closeIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.btn_noti_close, closePendingIntent);
		Intent openIntent = new Intent(context, NotiHandle.class);
		openIntent.putExtra("DO", "noti");
		PendingIntent openPendingIntent = PendingIntent.getActivity(context, 25, openIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.custom_notification_LL_image, openPendingIntent);
		PlayerState.notification.contentView = remoteViews;
		// These flags make the notification ongoing and not clearable, so the user cannot swipe it
		// away.
		PlayerState.notification.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		// Id 2 matches startForeground, so each update replaces the foreground notification.
		PlayerState.notificationManager.notify(2, PlayerState.notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		Log.i("Hurray", "Service Killed");
		PlayerState.serviceRunning = false;
		super.onDestroy();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		appContext = getApplicationContext();
		Log.i("Hurray", "In Service");
		PlayerState.serviceRunning = true;
		// With no player, the notification is not rebuilt, and startForeground uses whatever
		// PlayerState.notification already holds.
		if (PlayerState.mediaPlayer != null) {
			int image = R.drawable.noti_pause;
			String title = "Unknown", artist = "Unknown", art1 = "";
			if (PlayerState.isPlaying)
				image = R.drawable.noti_play;
			// Every row is scanned, and the title in column 1 is compared with the current song
			// case-insensitively. The loop does not stop at a match, so if two rows are both
			// titled "Intro", the title, artist and art of the last one are used.
			if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
				PlayerState.cursor.moveToFirst();
				do {
					if (PlayerState.songList.get(PlayerState.currentIndex).toLowerCase()
							.equals(PlayerState.cursor.getString(1).toLowerCase())) {
						title = PlayerState.cursor.getString(1);
						artist = PlayerState.cursor.getString(2);
						// The value in column 7 of the player cursor is used as the album _ID for
						// the album-art query.
						Cursor cursor = getContentResolver()
								.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
										new String[] { MediaStore.Audio.Albums.ALBUM_ART },
										MediaStore.Audio.Albums._ID + "=?",
										new String[] { String.valueOf(PlayerState.cursor.getString(7)) },
										null);
						// If no album row is found, art1 stays "" and the notification keeps its
						// default image.
						if (cursor.moveToFirst()) {
							art1 = cursor.getString(0);
						}
						cursor.close();
					}
				} while (PlayerState.cursor.moveToNext());
			}
			updateNotification(title, artist, image, art1, getApplicationContext());
			attachCompletionListener();
		}
		startForeground(2, PlayerState.notification);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
}
