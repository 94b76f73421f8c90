package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Screen that shows the stats list in listView and offers a confirmed clear from the options menu.
 */
public class Stats extends Activity  {

	AdView adView;
	ListView listView;
	ActionBar actionBar;
	List<String> counts=new ArrayList<String>();
	List<String> songs=new ArrayList<String>();

	//function to apply theme changes
	void applyTheme(){
		// listView must already be assigned, so this only runs after findViewById in onCreate.
		listView.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, Stats.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		//to set ActionBar's background,accroding to theme
		actionBar=getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Customize.getPaletteColor(PlayerState.baseColor, Stats.this)));

		//to get the reference 
		adView=(AdView) findViewById(R.id.ad_details);
		listView=(ListView)findViewById(R.id.listView_Common);
		listView.setFastScrollEnabled(false);

		//function to apply theme changes
		applyTheme();

		//to load AdBanner
		new Handler().post(new StatsAdLoadRunnable(this));

		//to set stats to listview
		new StatsSortTask(this).execute("");

	}

	//to inflate options menu with menu items
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.menu_stats, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	//to handle option menu items
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		//handle item selection
		switch(item.getItemId()){

		case R.id.menu_stats_clear :

			//creating custom confirmation dialog to clear stats
			final Dialog mDialog=new Dialog(this);

			//disable dialog title
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.popup_are_u_sure);

			// The top bar and both buttons use the PlayerState.color palette colour, and the
			// content uses baseColor, like the action bar in onCreate.
			RelativeLayout mainRL1=(RelativeLayout)mDialog.findViewById(R.id.popup_AUS_RL_top);
			RelativeLayout mainRL2=(RelativeLayout)mDialog.findViewById(R.id.popup_AUS_content);
			RelativeLayout mainRL3=(RelativeLayout)mDialog.findViewById(R.id.popup_AUS_RL_parent);
			mainRL1.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, Stats.this));
			mainRL2.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor, Stats.this));
			mainRL3.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, Stats.this));

			ImageButton cancelButton=(ImageButton)mDialog.findViewById(R.id.imageButton_popup_cross);
			cancelButton.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, Stats.this));
			// Both listeners get the dialog. Only the tick button is wired to ClearStatsListener.
			cancelButton.setOnClickListener(new StatsDismissDialogListener(this,mDialog));

			ImageButton okButton=(ImageButton)mDialog.findViewById(R.id.imageButton_popup_tick);
			okButton.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, Stats.this));
			okButton.setOnClickListener(new ClearStatsListener(this,mDialog));

			mDialog.show();
			break;

		case android.R.id.home:
			// app icon in action bar clicked; go back

			onBackPressed();
			break;


		}

		// The cases break instead of returning true, so super still sees every item, including
		// home.
		return super.onOptionsItemSelected(item);
	}







}
