package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Filters the song cursor as the user types and shows the matching names.
 */
public class Search extends Activity {
	AdView adView;
	ListView resultsList;
	RelativeLayout actionBarLayout, parentLayout;
	RelativeLayout searchButton;
	EditText searchField;
	List results;

	/**
	 * Rebuilds results in place, because the adapter holds this same list. The match is a
	 * case-insensitive substring on columns 1, 2 or 3, so an empty key matches every row. A row is
	 * kept only if its file in column 0 still exists, and column 1 is added. An empty library
	 * gives no results.
	 */
	void filterSongs(String key) {
		Log.i("Hurray", key);
		SearchAdapter adapter = (SearchAdapter) resultsList.getAdapter();
		results.clear();
		if (PlayerState.cursor.moveToFirst()) do {
			if (PlayerState.cursor.getString(1).toLowerCase().contains(key.toLowerCase())
					|| PlayerState.cursor.getString(2).toLowerCase()
							.contains(key.toLowerCase())
					|| PlayerState.cursor.getString(3).toLowerCase()
							.contains(key.toLowerCase())) {
				if (new File(PlayerState.cursor.getString(0)).exists())
					results.add(PlayerState.cursor.getString(1));
			}
		} while (PlayerState.cursor.moveToNext());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		actionBarLayout = (RelativeLayout) findViewById(R.id.rl_search_actionbar);
		parentLayout = (RelativeLayout) findViewById(R.id.rl_search_parent);
		searchButton = (RelativeLayout) findViewById(R.id.button_search);
		actionBarLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor,
				this));
		parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.baseColor,
				this));
		searchButton.setBackgroundResource(R.drawable.btn_search);
		adView = (AdView) findViewById(R.id.ad_search);
		resultsList = (ListView) findViewById(R.id.listview_search);
		resultsList.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		resultsList.setDivider(null);
		resultsList.setDividerHeight(0);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		if (PlayerState.prefs.getBoolean("LIST_1", false)) {
			adView.setVisibility(View.GONE);
		}
		searchField = (EditText) findViewById(R.id.et_search);
		searchField.setTextColor(Customize.getTextColor(1, this));
		searchField.addTextChangedListener(new SearchTextWatcher(this));
		// Starts from a copy of allSongs, so results.clear() never empties the shared list.
		results = new ArrayList(PlayerState.allSongs);
		resultsList.setAdapter(new SearchAdapter(this, this, results));
		resultsList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
