/*
 * Supplies the Search screen's list with rows built from the same custom_details layout the
 * details list uses, one item string per row. getView ignores convertView, so every row shown
 * inflates a new view; the SuppressLint annotation silences the warning about that.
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

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * List adapter for search results. Every row is inflated fresh and themed from the PlayerState colour
 * indices.
 */
class SearchAdapter extends ArrayAdapter {


    final Search search;
    List items=new ArrayList();
    TextView titleView;
    LayoutInflater inflater;
    RelativeLayout detailsLayout;

    public SearchAdapter(Search search,Context context, List items) {
        super(context, R.id.textView_details_song_title, items);
        this.search = search;
        this.items = items;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent)
    {
        inflater = (LayoutInflater)search.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_details, parent, false);

        titleView = (TextView) view.findViewById(R.id.textView_details_song_title);
        detailsLayout=(RelativeLayout)view.findViewById(R.id.details_RL_1);

        // The padding leaves no gap at the bottom, so rows stack flush.
        RelativeLayout ll=(RelativeLayout)view.findViewById(R.id.details_RL_parent);
        ll.setPadding(2, 2, 2, 0);
        // The outer layout takes the body colour and the inner one the card colour, so the 2px
        // padding shows as a body-coloured border on three sides of each card.
        ll.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor,search));
        detailsLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.cardColor, search));

        titleView.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, search));

        Customize.applyFont(titleView,search,PlayerState.fontCode);
        // Items must be CharSequence instances such as Strings, or this cast throws
        // ClassCastException.
        titleView.setText((CharSequence) items.get(position));

        return view;

    }


}
