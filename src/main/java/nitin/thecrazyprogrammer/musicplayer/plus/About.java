/*
 * Builds one full-screen text view themed from the PlayerState colour and font indices and makes
 * it the whole content of the about screen, showing the app name and the package version on two
 * lines. Wallet reuses themedText, so changing its size, gravity or colours changes both screens.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Shows the app's name and version.
 */
public class About extends Activity {

	/**
	 * A centred text in the chosen body and text colours and font.
	 */
	static TextView themedText(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(24);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, context));
		view.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, context));
		Customize.applyFont(view, context, PlayerState.fontCode);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Customize.getPaletteColor(PlayerState.color, this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Stays empty if the package lookup fails, so the screen then reads "Version " with
		// nothing after it.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		setContentView(themedText(this, getString(R.string.app_name) + "\nVersion " + version));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		// Returns true for every item, home or not.
		return true;
	}
}
