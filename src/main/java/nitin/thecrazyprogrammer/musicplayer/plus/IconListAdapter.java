/*
 * Fills a list of plain text rows for the Lists activity, each row showing one fixed icon, and
 * reuses recycled row views through a SongItemHolder kept in each view's tag. Each row's colors,
 * font and frame come from the shared PlayerState settings and from colors held on the Lists
 * instance. The row at lists.savedSongIndex gets the highlight color.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Context;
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

class IconListAdapter extends ArrayAdapter {

    LayoutInflater inflater;
    /**
     * Must hold CharSequence items such as strings, because getView casts each item to
     * CharSequence for the title.
     */
    List items = new ArrayList();
    /**
     * Reassigned on every getView call, so it refers to the holder of whichever row was drawn
     * last.
     */
    SongItemHolder holder = null;
    /**
     * Drawable resource drawn behind every row's icon; when it is the playlist image, the first
     * row switches to the add-playlist icon.
     */
    int iconResId;

    final Lists lists;
    public IconListAdapter(Lists context, Context activity, List data, int resId) {
        super(activity, R.layout.custom_songs, data);
        lists = context;
        items = data;
        iconResId = resId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Views are looked up, and the artist and duration fields hidden, only when a new row is
        // inflated; a recycled row keeps them hidden from its first inflation.
        if (convertView == null) {
            inflater = (LayoutInflater) lists.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_songs, parent, false);
            holder = new SongItemHolder();
            holder.titleView = (TextView) view.findViewById(R.id.textView_song_item_title);
            holder.artistView = (TextView) view.findViewById(R.id.textView_song_item_artist);
            holder.durationView = (TextView) view.findViewById(R.id.textView_song_item_duration);
            holder.imageLayout = (RelativeLayout) view.findViewById(R.id.linear_layout_song_item_image);
            holder.rowLayout = (RelativeLayout) view.findViewById(R.id.custom_songs_RL_1);
            holder.frameImage = (LinearLayout) view.findViewById(R.id.frame_image);
            holder.iconLayout = (LinearLayout) view.findViewById(R.id.sub_item_icon);
            holder.parentLayout = (RelativeLayout) view.findViewById(R.id.custom_songs_RL_parent);
            holder.moreButton = (LinearLayout) view.findViewById(R.id.button_more);
            holder.alphabetView = (TextView) view.findViewById(R.id.tv_song_alphabet);

            holder.artistView.setVisibility(View.INVISIBLE);
            holder.durationView.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SongItemHolder) view.getTag();
        }
        holder.titleView.setText((CharSequence) items.get(position));
        holder.titleView.setTextSize(18);
        Customize.applyFont(holder.titleView, lists, PlayerState.fontCode);
        holder.titleView.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor,lists));
        holder.durationView.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor,lists));
        holder.artistView.setTextColor(Customize.getTextColor(PlayerState.textSecondaryColor,lists));
        holder.imageLayout.setBackgroundColor(lists.baseColor);
        holder.parentLayout.setBackgroundColor(lists.parentColor);
        holder.iconLayout.setBackgroundResource(iconResId);
        holder.moreButton.setVisibility(View.GONE);
        holder.alphabetView.setVisibility(View.GONE);
        if (PlayerState.roundIcons == false) {
            holder.frameImage.setVisibility(View.GONE);
        }
        // With the playlist icon, row 0 shows the add-playlist icon instead, so for example four
        // items give one add row followed by three playlist rows.
        if (iconResId == R.drawable.playlist_image)
            if (position == 0)
                holder.iconLayout.setBackgroundResource(R.drawable.add_playlist);

        // The highlighted row keeps whatever frame background it already had; other rows get a
        // frame chosen by PlayerState.cardColor 1 to 4, and any other value leaves the frame
        // unchanged.
        if (lists.savedSongIndex == position)
            holder.rowLayout.setBackgroundColor(lists.highlightColor);
        else {
            holder.rowLayout.setBackgroundColor(lists.rowColor);
            if ((PlayerState.cardColor == 1))
                holder.frameImage.setBackgroundResource(R.drawable.frame_pic_grey);
            if ((PlayerState.cardColor == 2))
                holder.frameImage.setBackgroundResource(R.drawable.frame_pic);
            if ((PlayerState.cardColor == 3))
                holder.frameImage.setBackgroundResource(R.drawable.frame_pic_black);
            if ((PlayerState.cardColor == 4))
                holder.frameImage.setBackgroundResource(R.drawable.frame_pic_black_grey);
        }
        return view;
    }
}
