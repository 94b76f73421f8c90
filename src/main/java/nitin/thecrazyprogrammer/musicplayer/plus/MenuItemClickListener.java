/*
 * Routes popup menu choices from the Player activity to the matching screen or action: new About,
 * Customize or Search activities, the sleep timer, the market, the wallet, the store page, or
 * exit.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Intent;
import android.view.MenuItem;

import nitin.thecrazyprogrammer.musicplayerplus.R;

class MenuItemClickListener implements android.widget.PopupMenu.OnMenuItemClickListener {

	/**
	 * Player activity.
	 */
	final Player player;
	/**
	 * Constructor.
	 */
	MenuItemClickListener(Player instance){
		player = instance;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_sleep:
                player.openSleepTimer();
                break;

			// The pro item and the market item both open the market.
			case R.id.menu_pro:
                player.openMarket();
				break;

			case R.id.menu_about:
                Intent aboutIntent = new Intent(Player.appContext, About.class);
                player.startActivity(aboutIntent);

                break;
			case R.id.menu_customize:
                Intent customizeIntent = new Intent(Player.appContext, Customize.class);
                player.startActivity(customizeIntent);
                break;
			case R.id.menu_wallet:
                player.openWallet();
				break;
			case R.id.menu_search:
                Intent searchIntent = new Intent(Player.appContext, Search.class);
                player.startActivity(searchIntent);
                break;
			case R.id.menu_market:
                player.openMarket();
				break;
			case R.id.menu_rate_us:

                player.openStorePage();
				break;
			// Exit is the only item that releases the shared player here; closing the screen by
			// other means does not call releasePlayer from this listener.
			case R.id.menu_exit:
                Player.releasePlayer();
                player.finish();
				break;

			default:
				break;
		}
		// Returns true for every id, including unknown ones, which tells the popup menu that the
		// click was handled.
		return true;
	}
}
