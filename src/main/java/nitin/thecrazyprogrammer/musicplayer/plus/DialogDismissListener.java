package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	/**
	 * The rate dialog.
	 */
	private final Dialog dialog;
	final Player player;
	DialogDismissListener(Player playerActivity, Dialog rateDialog){
		player = playerActivity;
		dialog = rateDialog;}

	@Override
	public void onClick(View v) {
		player.openStorePage();
		dialog.dismiss();
	}
}
