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

/**
 * Home-screen widget showing the current title, artist and art, with play, next and previous
 * buttons.
 */
public class MusicWidgetProvider extends AppWidgetProvider

{

	
	SharedPreferences prefs;

	
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++)
		{

			// Title and artist fall back to "Song" and "Artist" when nothing is saved.
			prefs=context.getSharedPreferences("FILE_WIDGET", Context.MODE_PRIVATE);
			RemoteViews views=new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setTextViewText(R.id.widget_tv_title, prefs.getString("WIDGET_TITLE", "Song"));
			views.setTextViewText(R.id.widget_tv_artist, prefs.getString("WIDGET_ARTIST", "Artist"));

			
				String path=prefs.getString("WIDGET_PATH",null);
				// With no saved path the default art is used. An empty path leaves the image as it
				// is. Any other value is parsed as a URI.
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
				
			
				
				
				// The request codes 31, 32, 33 and 35 differ on purpose. The intents differ only
				// in extras, and PendingIntent matching ignores extras, so equal codes would make
				// the buttons share one action.
				Intent i2 = new Intent(context, NotiHandle.class);
				i2.putExtra("DO","play");
				PendingIntent p2 = PendingIntent.getActivity(context, 31, i2, 0);
				views.setOnClickPendingIntent(R.id.widget_btn_play,p2);
						
				Intent i3 = new Intent(context, NotiHandle.class);
				i3.putExtra("DO","next");
				PendingIntent p3 = PendingIntent.getActivity(context, 32, i3, 0);
				views.setOnClickPendingIntent(R.id.widget_btn_next, p3);
				
				
				Intent i4 = new Intent(context, NotiHandle.class);
				i4.putExtra("DO","prev");
				PendingIntent p4 = PendingIntent.getActivity(context, 33, i4, 0);
				views.setOnClickPendingIntent(R.id.widget_btn_prev, p4);
				
				Intent i6 = new Intent(context, NotiHandle.class);
				i6.putExtra("DO","noti");
				PendingIntent p6 = PendingIntent.getActivity(context, 35, i6, 0);
				views.setOnClickPendingIntent(R.id.widget_image, p6);
			
	         appWidgetManager.updateAppWidget(appWidgetIds[i], views);
			
		}
			
	}
			
	
	

}
