/*
 * Click handler for the rate dialog's button. It asks Player to open the store page, then
 * dismisses the dialog it was built with.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;

class RateUsClickListener implements View.OnClickListener {

	/**
	 * The rate dialog.
	 */
	private final Dialog dialog;
	final Player player;
	RateUsClickListener(Player playerActivity, Dialog rateDialog){
		player = playerActivity;
		dialog = rateDialog;}

	@Override
	public void onClick(View v) {
		player.openStorePage();
		dialog.dismiss();
	}
}
