/*
 * Holds one list row's view references so an adapter can look them up once at inflation and reuse
 * them afterwards.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ListItemHolder {
	TextView titleView;
	TextView artistView;
	TextView durationView;
	RelativeLayout imageLayout;
	RelativeLayout rowLayout;
	RelativeLayout parentLayout;
	LinearLayout iconLayout;
	LinearLayout frameImage;
	LinearLayout moreButton;
	TextView alphabetView;
}
