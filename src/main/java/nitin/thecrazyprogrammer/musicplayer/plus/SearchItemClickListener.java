/*
 * Plays a tapped search result by making the search results the shared play queue, starting at the
 * tapped position, and then closes the search screen.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The search activity.
	 */
	final Search search;

	/**
	 * Constructor.
	 */
	SearchItemClickListener(Search context) {
		search = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		PlayerState.isPlaying = true;
		PlayerState.songList = search.results;
		PlayerState.currentIndex = position;
		// totalSongs is taken from the same list, so it matches the new queue.
		PlayerState.totalSongs = search.results.size();
		Player.playSong();
		search.finish();
	}
}
