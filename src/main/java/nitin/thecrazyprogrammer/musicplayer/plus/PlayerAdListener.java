/*
 * Reloads an ad in the Player activity each time the shown ad is closed, then passes the event to
 * the base listener.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import com.google.android.gms.ads.AdListener;

class PlayerAdListener extends AdListener {

	final Player player;
	PlayerAdListener(Player playerActivity){
		player = playerActivity;
	}

	@Override
	public void onAdClosed() {
		player.loadAd();
		super.onAdClosed();
	}
}
