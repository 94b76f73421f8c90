/*
 * Supplies spinner rows whose colors and font come from the PlayerState settings, resolved through
 * Customize with the Eq activity as context. getView and getDropDownView run the same steps:
 * inflate a new row, find its text and two layouts, color and style them, then set the item's
 * text.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Builds rows for both the closed spinner and its drop-down from one layout, colored from the
 * PlayerState indices.
 */
class CustomSpinnerAdapter extends ArrayAdapter {
    final Eq equalizer;
	/**
	 * The list is kept in items as well as passed to ArrayAdapter; both methods read row text from
	 * this field, and each element must be a CharSequence or the cast there fails.
	 */
	public CustomSpinnerAdapter(Eq equalizer, Context context, List items) {
    super(context, R.layout.custom_spinner, items);
    this.equalizer = equalizer;
    this.items = items;
	}
	/**
	 * These fields are overwritten on every row built, so they only point at the most recently
	 * inflated row.
	 */
	List items;
	LayoutInflater inflater;
	TextView itemText;
	RelativeLayout parentLayout, itemLayout;
	

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		inflater = LayoutInflater.from(getContext());
		View row = inflater.inflate(R.layout.custom_spinner, parent, false);
		
		itemText = (TextView) row.findViewById(R.id.textView_spinner_item);
		
		parentLayout = (RelativeLayout) row.findViewById(R.id.custom_spinner_RL_parent);
		itemLayout = (RelativeLayout) row.findViewById(R.id.custom_spinner_RL_1);
		parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, equalizer));
		itemLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.cardColor, equalizer));
		
		itemText.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, equalizer));
		Customize.applyFont(itemText, equalizer, PlayerState.fontCode);
		itemText.setText((CharSequence) items.get(position));
		
		return row;
	}
	
	/**
	 * A new row is inflated on each call and convertView is never reused, which is why the
	 * ViewHolder lint warning is suppressed.
	 */
	@SuppressLint("ViewHolder") 
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		inflater = LayoutInflater.from(getContext());
		View row = inflater.inflate(R.layout.custom_spinner, parent, false);
		
		itemText = (TextView) row.findViewById(R.id.textView_spinner_item);
		
		parentLayout = (RelativeLayout) row.findViewById(R.id.custom_spinner_RL_parent);
		itemLayout = (RelativeLayout) row.findViewById(R.id.custom_spinner_RL_1);
		parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, equalizer));
		itemLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.cardColor, equalizer));
	
		itemText.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, equalizer));
        Customize.applyFont(itemText, equalizer, PlayerState.fontCode);

		itemText.setText((CharSequence) items.get(position));
		
		return row;
	}


}
