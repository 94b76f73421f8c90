/*
 * Refreshes every home-screen widget instance from the FILE_WIDGET preferences and
 * PlayerState.isPlaying. For each id it builds a RemoteViews with the stored title, artist and
 * cover, and picks a play or pause icon. It wires the play, next, previous and cover taps to
 * NotiHandle activity intents, each carrying a DO extra. It then pushes the finished views to that
 * widget.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class MusicWidgetProvider extends AppWidgetProvider

{

	
	SharedPreferences prefs;

	
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++)
		{

			prefs=context.getSharedPreferences("FILE_WIDGET", Context.MODE_PRIVATE);
			RemoteViews views=new RemoteViews(context.getPackageName(), R.layout.widget);
			// Without saved values the widget shows the placeholders "Song" and "Artist".
			views.setTextViewText(R.id.widget_tv_title, prefs.getString("WIDGET_TITLE", "Song"));
			views.setTextViewText(R.id.widget_tv_artist, prefs.getString("WIDGET_ARTIST", "Artist"));

			
				String path=prefs.getString("WIDGET_PATH",null);
				// A missing WIDGET_PATH shows the bundled art, an empty one leaves the layout's
				// own image in place, and any other value is parsed as a URI.
				if (path == null)
				{
					views.setImageViewResource(R.id.widget_image, R.drawable.art4);
				}
				
				else if (!path.equals(""))
				{
					views.setImageViewUri(R.id.widget_image, Uri.parse(path));
				}
				
				
				
				// While playing the pause icon is shown, otherwise the play icon.
				if (PlayerState.isPlaying)
				{
					views.setImageViewResource(R.id.widget_btn_play, R.drawable.noti_btn_pause);
				}
				
				else
				{
					views.setImageViewResource(R.id.widget_btn_play, R.drawable.noti_btn_play);
				}
				
			
				
				
				Intent playIntent = new Intent(context, NotiHandle.class);
				playIntent.putExtra("DO","play");
				// Each PendingIntent gets its own request code (31, 32, 33, 35). Intents that
				// differ only in their extras would otherwise match and share one PendingIntent,
				// and every button would then send the same DO value.
				PendingIntent playPendingIntent = PendingIntent.getActivity(context, 31, playIntent, 0);
				views.setOnClickPendingIntent(R.id.widget_btn_play,playPendingIntent);
						
				Intent nextIntent = new Intent(context, NotiHandle.class);
				nextIntent.putExtra("DO","next");
				PendingIntent nextPendingIntent = PendingIntent.getActivity(context, 32, nextIntent, 0);
				views.setOnClickPendingIntent(R.id.widget_btn_next, nextPendingIntent);
				
				
				Intent prevIntent = new Intent(context, NotiHandle.class);
				prevIntent.putExtra("DO","prev");
				PendingIntent prevPendingIntent = PendingIntent.getActivity(context, 33, prevIntent, 0);
				views.setOnClickPendingIntent(R.id.widget_btn_prev, prevPendingIntent);
				
				Intent openIntent = new Intent(context, NotiHandle.class);
				openIntent.putExtra("DO","noti");
				PendingIntent openPendingIntent = PendingIntent.getActivity(context, 35, openIntent, 0);
				views.setOnClickPendingIntent(R.id.widget_image, openPendingIntent);
			
	         appWidgetManager.updateAppWidget(appWidgetIds[i], views);
			
		}
			
	}
			
	
	

}
