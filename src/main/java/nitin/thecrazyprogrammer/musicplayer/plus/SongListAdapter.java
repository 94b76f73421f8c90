/*
 * Draws song rows for the Lists activity from a list of song titles, filling in title, artist and
 * duration by matching each title against the shared PlayerState.cursor. Recycled row views carry
 * a SongItemHolder in their tag. Each call stores the current row's holder in lists.itemHolder
 * before setting colors, fonts, frame and icon from PlayerState settings. The row at
 * lists.savedSongIndex is styled as now playing.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

class SongListAdapter extends ArrayAdapter {

	LayoutInflater inflater;
	/**
	 * Each item is cast to String and compared with the cursor's title column, so it must be a
	 * song title.
	 */
	List songs = new ArrayList();
	/**
	 * When non-null, used as every row's art in place of the plain image or the letter tile.
	 */
	Drawable defaultArt = null;
	/**
	 * Scratch values for the row being drawn; getView resets them on each call before searching
	 * the cursor.
	 */
	String title = "Unknown";
	String artist = "Unknown";
	String duration = "0:00";

	final Lists lists;

	public SongListAdapter(Lists context, Context activity, List data) {
		super(activity, R.layout.custom_songs, data);
		lists = context;
		songs = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			inflater = (LayoutInflater) lists.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.custom_songs, parent, false);
			// The holder lives on the Lists instance rather than in a local variable, so after
			// getView returns, lists.itemHolder points at the last row drawn.
			lists.itemHolder = new SongItemHolder();
			lists.itemHolder.titleView = (TextView) view.findViewById(R.id.textView_song_item_title);
			lists.itemHolder.artistView = (TextView) view.findViewById(R.id.textView_song_item_artist);
			lists.itemHolder.durationView = (TextView) view.findViewById(R.id.textView_song_item_duration);
			lists.itemHolder.imageLayout = (RelativeLayout) view.findViewById(R.id.linear_layout_song_item_image);
			lists.itemHolder.rowLayout = (RelativeLayout) view.findViewById(R.id.custom_songs_RL_1);
			lists.itemHolder.parentLayout = (RelativeLayout) view.findViewById(R.id.custom_songs_RL_parent);
			lists.itemHolder.frameImage = (LinearLayout) view.findViewById(R.id.frame_image);
			lists.itemHolder.iconLayout = (LinearLayout) view.findViewById(R.id.sub_item_icon);
			lists.itemHolder.moreButton = (LinearLayout) view.findViewById(R.id.button_more);
			lists.itemHolder.alphabetView = (TextView) view.findViewById(R.id.tv_song_alphabet);
			view.setTag(lists.itemHolder);
		} else {
			view = convertView;
			lists.itemHolder = (SongItemHolder) view.getTag();
		}
		// A name that matches no row shows the defaults, not the row drawn before.
		title = "Unknown";
		artist = "Unknown";
		duration = "0:00";
		if (PlayerState.cursor != null) {
			if (PlayerState.cursor.getCount() > 0) {
				// Scans the whole cursor for every row, so drawing cost grows with library size;
				// matching ignores case, and a later match overwrites an earlier one.
				PlayerState.cursor.moveToFirst();
				do {
					// Column 1 is compared as the title, and columns 2 and 4 are read as the
					// artist and the duration.
					if (((String) songs.get(position)).toLowerCase().equals(PlayerState.cursor.getString(1).toLowerCase())) {
						title = PlayerState.cursor.getString(1);
						artist = PlayerState.cursor.getString(2);
						// An artist of "<unknown>" is shown as an empty line instead of that text.
						if (artist.equals("<unknown>"))
							artist = "";
						duration = Player.formatDuration(PlayerState.cursor.getString(4));
					}
				} while (PlayerState.cursor.moveToNext());
			}
		}
		lists.itemHolder.titleView.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor,lists));
		lists.itemHolder.durationView.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor,lists));
		lists.itemHolder.artistView.setTextColor(Customize.getTextColor(PlayerState.textSecondaryColor,lists));
		lists.itemHolder.titleView.setText(title);
		lists.itemHolder.artistView.setText(artist);
		lists.itemHolder.durationView.setText(duration);
		lists.itemHolder.moreButton.setVisibility(View.GONE);
		Customize.applyFont(lists.itemHolder.titleView, lists, PlayerState.fontCode);
		Customize.applyFont(lists.itemHolder.artistView, lists, PlayerState.fontCode);
		Customize.applyFont(lists.itemHolder.durationView, lists, PlayerState.fontCode);

		// Recording the position lets the highlight test below compare this holder with
		// savedSongIndex.
		lists.itemHolder.position = position;
		if (PlayerState.roundIcons == false) {
			lists.itemHolder.frameImage.setVisibility(View.GONE);
		}
		lists.itemHolder.parentLayout.setBackgroundColor(lists.parentColor);
		// The now-playing row shows the cur_play icon with a frame chosen by bodyColor, while
		// other rows clear the icon and use cardColor; values outside 1 to 4 leave the frame as it
		// was.
		if (lists.savedSongIndex == lists.itemHolder.position) {
			lists.itemHolder.rowLayout.setBackgroundColor(lists.parentColor);
			// This hides the letter tile and nothing below shows it again, so the now-playing row
			// never shows its letter.
			lists.itemHolder.alphabetView.setVisibility(View.GONE);
			lists.itemHolder.iconLayout.setBackgroundResource(R.drawable.cur_play);
			if (PlayerState.bodyColor == 1)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic_grey);
			if (PlayerState.bodyColor == 2)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic);
			if (PlayerState.bodyColor == 3)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic_black);
			if (PlayerState.bodyColor == 4)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic_black_grey);
		} else {
			lists.itemHolder.rowLayout.setBackgroundColor(lists.rowColor);
			lists.itemHolder.alphabetView.setVisibility(View.VISIBLE);
			lists.itemHolder.iconLayout.setBackgroundColor(Color.TRANSPARENT);
			if (PlayerState.cardColor == 1)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic_grey);
			if (PlayerState.cardColor == 2)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic);
			if (PlayerState.cardColor == 3)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic_black);
			if (PlayerState.cardColor == 4)
				lists.itemHolder.frameImage.setBackgroundResource(R.drawable.frame_pic_black_grey);
		}

		if (defaultArt != null)
			lists.itemHolder.imageLayout.setBackgroundDrawable(defaultArt);
		else {
			// Without alphabet icons, every row gets the art4 image and no letter; with them, the
			// tile takes the base palette color and shows the title's first character in upper
			// case, so "yesterday" gives "Y".
			if (PlayerState.alphaIcons == false) {
				lists.itemHolder.imageLayout.setBackgroundResource(R.drawable.art4);
				lists.itemHolder.alphabetView.setVisibility(View.GONE);
			} else {
				lists.itemHolder.imageLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor,lists));
				lists.itemHolder.alphabetView.setTextColor(Customize.getTextColor(1,lists));
				Customize.applyFont(lists.itemHolder.alphabetView, lists, PlayerState.fontCode);
				String str = title.substring(0, 1).toUpperCase();
				if (str.equals(""))
					str = title.substring(1, 2).toUpperCase();
				lists.itemHolder.alphabetView.setText(str);
			}
		}
		return view;
	}
}
