/*
 * Swipe listener for the Player screen: a left swipe skips to the next song and a right swipe goes
 * back to the previous one.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Context;

class SwipeNavigationListener extends SwipeTouchListener {

	/**
	 * The player activity.
	 */
	final Player player2;

	/**
	 * Constructor.
	 *
	 * @param ctx Activity Context.
	 */
	SwipeNavigationListener(Player instance, Player instance2, Context ctx) {
		super(instance, ctx);
		player2 = instance2;
	}

	@Override
	public void onSwipeLeft() {
		Player.nextSong();
	}

	@Override
	public void onSwipeRight() {
		Player.previousSong();
	}
}
