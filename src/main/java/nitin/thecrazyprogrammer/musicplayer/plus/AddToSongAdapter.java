/*
 * Renders each String in the given list as one row of the custom_songs layout for the AddTo
 * activity. It reuses recycled rows through a ListItemHolder stored as the view tag. Row parts are
 * looked up once when a row is inflated, and the artist, duration, more-button and alphabet views
 * are hidden at that point. Every bind then sets the title and re-applies colours, font and the
 * frame drawable from the static PlayerState fields, so a change to those fields shows on the next
 * redraw.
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

class AddToSongAdapter extends ArrayAdapter {

    LayoutInflater inflater;
    /**
     * The constructor replaces this with its own list, and getView casts each entry to String, so
     * the list must hold Strings.
     */
    List items = new ArrayList<String>();
    /**
     * Reassigned on every getView call, so it only refers to the row being bound and carries
     * nothing between rows.
     */
    ListItemHolder holder = null;
    final AddTo addTo;

    public AddToSongAdapter(AddTo activity, Context context, List items) {
        super(context, R.layout.custom_songs, items);
        addTo = activity;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater comes from the AddTo activity rather than from the context passed to
            // the constructor.
            inflater = (LayoutInflater) addTo
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView attaches the returned row itself.
            convertView = inflater.inflate(R.layout.custom_songs, parent, false);
            holder = new ListItemHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textView_song_item_title);
            holder.artistView = (TextView) convertView
                    .findViewById(R.id.textView_song_item_artist);
            holder.durationView = (TextView) convertView
                    .findViewById(R.id.textView_song_item_duration);
            holder.imageLayout = (RelativeLayout) convertView
                    .findViewById(R.id.linear_layout_song_item_image);
            holder.rowLayout = (RelativeLayout) convertView
                    .findViewById(R.id.custom_songs_RL_1);
            holder.frameImage = (LinearLayout) convertView
                    .findViewById(R.id.frame_image);
            holder.iconLayout = (LinearLayout) convertView
                    .findViewById(R.id.sub_item_icon);
            holder.parentLayout = (RelativeLayout) convertView
                    .findViewById(R.id.custom_songs_RL_parent);
            holder.moreButton = (LinearLayout) convertView
                    .findViewById(R.id.button_more);
            holder.alphabetView = (TextView) convertView
                    .findViewById(R.id.tv_song_alphabet);

            // These views are hidden only when a row is inflated, and no bind step shows them
            // again, so recycled rows keep them hidden; INVISIBLE keeps the artist line's space
            // while GONE removes the others.
            holder.artistView.setVisibility(View.INVISIBLE);
            holder.durationView.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.GONE);
            holder.alphabetView.setVisibility(View.GONE);
            // The else branch reads this tag back when the row is recycled, which skips the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }

        // Everything from here runs on every bind, new or recycled, so colours follow the current
        // PlayerState indices.
        holder.titleView.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, addTo));
        holder.titleView.setText((String) items.get(position));
        Customize.applyFont(holder.titleView, addTo, PlayerState.fontCode);
        // Every row gets the same playlist icon, whatever its title.
        holder.iconLayout.setBackgroundResource(R.drawable.playlist_image);
        // Each colour is resolved from a PlayerState index on every bind: baseColor for the image
        // area, bodyColor for the outer layout and cardColor for the row card.
        holder.imageLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor, addTo));
        holder.parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, addTo));
        holder.rowLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.cardColor, addTo));

        // The frame drawable is picked only for cardColor 1 to 4; any other value leaves
        // the row's existing frame background.
        if (PlayerState.cardColor == 1) {
            holder.frameImage.setBackgroundResource(R.drawable.frame_pic_grey);
        }
        if (PlayerState.cardColor == 2) {
            holder.frameImage.setBackgroundResource(R.drawable.frame_pic);
        }
        if (PlayerState.cardColor == 3) {
            holder.frameImage.setBackgroundResource(R.drawable.frame_pic_black);
        }
        if (PlayerState.cardColor == 4) {
            holder.frameImage.setBackgroundResource(R.drawable.frame_pic_black_grey);
        }
        // The frame is hidden whenever roundIcons is false.
        if (!PlayerState.roundIcons) {
            holder.frameImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
