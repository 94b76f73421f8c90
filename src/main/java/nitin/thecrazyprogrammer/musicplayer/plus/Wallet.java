/*
 * Colours the action bar and shows PlayerState.points through About.themedText, so it shares the
 * about screen's text size and theme.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Shows the points won in the game.
 */
public class Wallet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Customize.getPaletteColor(PlayerState.color, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// points is read once, at creation.
		setContentView(About.themedText(this, PlayerState.points + " pts."));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		return true;
	}
}
