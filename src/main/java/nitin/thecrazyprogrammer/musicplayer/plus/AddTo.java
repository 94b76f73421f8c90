/*
 * Lists the saved playlist names on a screen tinted from PlayerState's body and base colors, and
 * keeps the SONG_NAME and ROOT_CODE extras from the starting intent in fields. onCreate builds the
 * name list and passes it to AddToSongAdapter, and sends item clicks to SongPickListener; both of
 * these receive this activity.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class AddTo extends Activity
{

	ListView listView;
	ActionBar actionBar;
	List items = new ArrayList();
	String songName = "";
	int rootCode = 0;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.list);

		listView = (ListView) findViewById(R.id.listView_Common);
		listView.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		listView.setDivider(null);
		listView.setDividerHeight(0);

		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Customize
				.getPaletteColor(PlayerState.baseColor, this)));
		actionBar.setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();

		songName = intent.getStringExtra("SONG_NAME");
		// ROOT_CODE must arrive as a decimal string extra. Integer.parseInt throws
		// NumberFormatException when the extra is missing or is not a number, and that ends
		// onCreate.
		rootCode = Integer.parseInt(intent.getStringExtra("ROOT_CODE"));

		Log.i("Hurray", "." + rootCode);

		List<String> playlistNames = new ArrayList<String>();

		// With no NAMES entry the string is null, so the adapter gets an empty list.
		String playlistString = PlayerState.playlistPrefs.getString("NAMES", null);

		if (playlistString != null)
		{
			// Names are stored as one string joined by PlayerState.separator. split treats that
			// separator as a regex. A leading or doubled separator yields empty pieces, which are
			// skipped below.
			String[] parts = playlistString.split(PlayerState.separator);

			for (int k = 0; k < parts.length; k++)
			{
				if (!parts[k].equals(""))
				{
					playlistNames.add(parts[k]);
				}
			}
		}

		// Names keep the order in which they are stored, and empty pieces never reach the adapter.
		listView.setAdapter(new AddToSongAdapter(this, this, playlistNames));
		listView.setOnItemClickListener(new SongPickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		case android.R.id.home:
			this.onBackPressed();
			break;

		default:
			break;
		}

		// Every item is reported as handled, including the ones the switch ignores.
		return true;
	}

}
