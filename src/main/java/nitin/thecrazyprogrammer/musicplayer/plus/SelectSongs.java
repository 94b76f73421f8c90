/*
 * Lets the user tick songs from PlayerState.allSongs for the playlist named in the "NAME" extra.
 * An "EXTEND" extra of "1" appends to an existing playlist, and an absent extra or "0" creates a
 * new one. On Done, the playlist index is written under "NAMES" and the songs under the playlist's
 * own name in playlistPrefs. Both are strings in which each element is followed by
 * PlayerState.separator.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@SuppressLint("DefaultLocale")
public class SelectSongs extends Activity {
	ActionBar actionBar;
	ListView listView;
	/**
	 * One "0" or "1" flag per allSongs entry, at the same index. The flags are filled in
	 * onCreate.
	 */
	List checkedStates = new ArrayList();
	String playlistName = "";
	/**
	 * An absent extra is read as null and then replaced with "0" in onCreate.
	 */
	String extendMode = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Customize.getPaletteColor(
				PlayerState.baseColor, this)));
		actionBar.setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.listView_Common);
		int i = 0;
		// One "0" per song keeps each flag at the same index as its song in allSongs.
		for (i = 0; i < PlayerState.allSongs.size(); i++)
			checkedStates.add("0");
		listView.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		listView.setDivider(null);
		listView.setDividerHeight(0);
		Intent intent = getIntent();
		playlistName = intent.getStringExtra("NAME");
		extendMode = intent.getStringExtra("EXTEND");
		if (extendMode == null) {
			extendMode = "0";
		}
		actionBar.setTitle(playlistName);
		listView.setAdapter(new SongCheckboxAdapter(this, this, PlayerState.allSongs));
		listView.setOnItemClickListener(new SelectSongsItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_playlists, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_playlists_done) {
			List list = new ArrayList();
			// Extending starts from the playlist's stored songs, split on PlayerState.separator,
			// which serves as the separator.
			if (extendMode.equals("1")) {
				String s = PlayerState.playlistPrefs.getString(playlistName, null);
				if (s != null) {
					// String.split treats the separator as a regex and drops trailing empty
					// strings, so "a;b;" split on ";" gives [a, b].
					String array[] = s.split(PlayerState.separator);
					for (int i = 0; i < array.length; i++)
						list.add(array[i]);
				}
			}
			// Selected songs go after any existing ones, in allSongs order. Duplicates are kept.
			for (int i = 0; i < checkedStates.size(); i++) {
				if (((String) checkedStates.get(i)).equals("1")) {
					list.add(PlayerState.allSongs.get(i));
				}
			}
			// The name index is rebuilt from the stored string, not from the list already held in
			// memory.
			String s = PlayerState.playlistPrefs.getString("NAMES", null);
			PlayerState.playlistNames.clear();
			PlayerState.playlistNames = new ArrayList();
			if (s != null) {
				String array[] = s.split(PlayerState.separator);
				for (int i = 0; i < array.length; i++)
					PlayerState.playlistNames.add(array[i]);
			}
			if (extendMode.equals("0"))
				PlayerState.playlistNames.add(playlistName);
			StringBuilder builder = new StringBuilder();
			Iterator iter = PlayerState.playlistNames.iterator();
			while (iter.hasNext()) {
				String element = (String) iter.next();
				// Empty names are left out of the stored index.
				if (element.equals(""))
					continue;
				// Each element gets a trailing separator, so the names [A, B] with ";" are stored
				// as "A;B;".
				builder.append(element).append(PlayerState.separator);
			}
			StringBuilder listBuilder = new StringBuilder();
			Iterator iter1 = list.iterator();
			while (iter1.hasNext()) {
				String element = (String) iter1.next();
				listBuilder.append(element).append(PlayerState.separator);
			}
			// commit writes synchronously, so the data is stored before the toast appears and the
			// screen closes.
			PlayerState.playlistEditor = PlayerState.playlistPrefs.edit();
			PlayerState.playlistEditor.putString("NAMES", builder.toString());
			PlayerState.playlistEditor.putString(playlistName, listBuilder.toString());
			PlayerState.playlistEditor.commit();
			Toast.makeText(this, "Playlist Created", Toast.LENGTH_SHORT).show();
			finish();
		}
		if (item.getItemId() == android.R.id.home) {
			this.onBackPressed();
		}
		// Done and up both fall through to the superclass result.
		return super.onOptionsItemSelected(item);
	}
}
