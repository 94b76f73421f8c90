/*
 * Shows one song's metadata as a list and offers share and set-as-ringtone actions for it.
 * onCreate scans the shared PlayerState.cursor for the row whose column 1 equals the "TITLE"
 * intent extra. It copies that row's columns into fields that default to "Unknown", then hands
 * label/value pairs to DetailsAdapter. The menu handlers read the same fields afterwards, so if no
 * row matched they act on the defaults.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class Details extends Activity {

	ListView listView;
	AdView adView;
	String title = "";
	/**
	 * Alternating label and value strings, always added in this order: Title, Artist, Album,
	 * Duration, Year, Size, Location.
	 */
	List details = new ArrayList();

	String songTitle = "Unknown";
	String artist = "Unknown";
	String album = "Unknown";
	String duration = "Unknown";
	String year = "Unknown";
	String sizeText = "Unknown";
	String filePath = "Unknown";
	/**
	 * Megabytes computed from the byte count in cursor column 6; stays 0 when no row matches.
	 */
	float sizeMb;

	/**
	 * Static so any Context can open it. The top bar and both buttons take PlayerState.color, the
	 * content area baseColor and the outer layout bodyColor. The dialog is passed to both
	 * listeners so either one can close it.
	 */
	static void showRingtoneDialog(Context c, String songTitle,
			String filePath, float sizeMb) {

		Dialog dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_are_u_sure);

		RelativeLayout rl_top = (RelativeLayout) dialog
				.findViewById(R.id.popup_AUS_RL_top);
		RelativeLayout rl_content = (RelativeLayout) dialog
				.findViewById(R.id.popup_AUS_content);
		RelativeLayout rl_parent = (RelativeLayout) dialog
				.findViewById(R.id.popup_AUS_RL_parent);

		TextView textView = (TextView) dialog
				.findViewById(R.id.textView_popup_AUS_content);

		textView.setText("Set ringtone");

		rl_top.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.color, c));
		rl_content.setBackgroundColor(Customize
				.getPaletteColor(PlayerState.baseColor, c));
		rl_parent.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, c));

		// Setup cross button
		ImageButton cross = (ImageButton) dialog
				.findViewById(R.id.imageButton_popup_cross);
		cross.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.color, c));

		cross.setOnClickListener(new DialogDismissListener(dialog));

		// Setup tick button
		ImageButton tick = (ImageButton) dialog
				.findViewById(R.id.imageButton_popup_tick);
		tick.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.color, c));

		tick.setOnClickListener(new SetRingtoneListener(filePath, songTitle,
				sizeMb, c, dialog));

		dialog.show();
	}

	void shareSong() {

		Intent share = new Intent(android.content.Intent.ACTION_SEND);

		share.setType("audio/*");
		// Builds a file URI by prefixing filePath; with no matching row the path is still
		// "Unknown".
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file:///" + filePath));
		startActivity(Intent.createChooser(share, "Share via"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Customize.getPaletteColor(
						PlayerState.baseColor, this)));

		listView = (ListView) findViewById(R.id.listView_Common);
		listView.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		listView.setDivider(null);
		listView.setDividerHeight(0);

		// *********the AD***********
		adView = (AdView) findViewById(R.id.ad_details);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The ad is requested first and only then hidden when the "LIST_1" preference is true.
		if (PlayerState.prefs.getBoolean("LIST_1", false) == true)
			adView.setVisibility(View.GONE);

		// The extra must be present, because title.equals is called on it below.
		title = getIntent().getStringExtra("TITLE");

		// Linear scan from the first row. The break stops at the first match, so with duplicate
		// titles the earliest row wins. Columns used are 0 path, 1 title, 2 artist, 3 album, 4
		// duration, 5 year, 6 size.
		if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
			PlayerState.cursor.moveToFirst();
			do {
				if (title.equals(PlayerState.cursor.getString(1))) {
					songTitle = PlayerState.cursor.getString(1);
					artist = PlayerState.cursor.getString(2);
					album = PlayerState.cursor.getString(3);
					duration = Player.formatDuration(PlayerState.cursor
							.getString(4));

					// fall back to the player's duration when the stored one
					// can't be formatted
					if (duration == null) {
						duration = Player
								.formatDuration(Integer
										.toString(PlayerState.mediaPlayer
												.getDuration()));
					}

					year = PlayerState.cursor.getString(5);
					// Column 6 must hold an integer byte count or parseInt throws. For example,
					// 5242880 / 1024 / 1024 gives 5.0, shown as "5.00".
					sizeMb = Integer
							.parseInt(PlayerState.cursor.getString(6));
					sizeMb = sizeMb / 1024F / 1024F;
					// Formats with the device's default locale, so the decimal mark can differ by
					// region.
					sizeText = String.format("%.2f", sizeMb);
					filePath = PlayerState.cursor.getString(0);

					break;
				}

			} while (PlayerState.cursor.moveToNext());

		}
		details.add("Title :");
		details.add(songTitle);
		details.add("Artist :");
		details.add(artist);
		details.add("Album :");
		details.add(album);
		details.add("Duration :");
		details.add(duration);
		details.add("Year :");
		// A null year from the cursor is shown as " -" rather than passing null to the list.
		if (year == null)
			year = " -";
		details.add(year);
		details.add("Size :");
		details.add(sizeText + " mb");

		details.add("Location :");
		details.add(filePath);

		listView.setAdapter(new DetailsAdapter(this, this, details));

	}

//*****Menu*****     
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_things, menu);
        return super.onCreateOptionsMenu(menu);
    }
//*****Menu*****
	@Override
	protected void onDestroy() {
		// Destroys the ad view before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}




@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
	switch (item.getItemId()) {
	
	case android.R.id.home:
		onBackPressed();
		break;
	
	case R.id.menu_share:
		shareSong();	
		break;
		
	case R.id.menu_set_as_ring:
		// Passes the fields filled in onCreate, so the dialog uses whatever the lookup found.
		showRingtoneDialog(this, songTitle, filePath, sizeMb);
		break;
	}
	return true;
}
}
