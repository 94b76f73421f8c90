/*
 * When run, sets the static Player notification text view to GONE, removing it from the layout.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

class HideViewTask implements Runnable {

	final Player player;
	/**
	 * Constructor.
	 */
	HideViewTask(Player instance) {
		player = instance;
	}
	@Override
	public void run() {
		 Player.notificationText.setVisibility(View.GONE);
	}
}
