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

		AppState.isMuted = true;
		AppState.songList = search.results;
		AppState.playerState = position;
		AppState.savedVolume = search.results.size();
		Player.playSong();
		search.finish();
	}
}
