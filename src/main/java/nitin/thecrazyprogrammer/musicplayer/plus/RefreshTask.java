/*
 * When run, asks the Player activity to load a fresh ad.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

class RefreshTask implements Runnable {

	/**
	 * The player activity.
	 */
	final Player player;
	/**
	 * Constructor.
	 */
	RefreshTask(Player instance) {
		player = instance;
	}
	@Override
	public void run() {
		player.loadAd();
	}
}
