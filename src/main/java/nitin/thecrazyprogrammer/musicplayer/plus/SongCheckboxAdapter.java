/*
 * Builds the SelectSongs checkbox rows. Each row's lowercase item is matched against column 1 of
 * the shared PlayerState.cursor to find the title in its original case. The row is then themed
 * from the PlayerState colour and font indices. It shows a checked or plain box according to
 * SelectSongs.checkedStates at the same position.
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

/**
 * Checkbox list adapter. It reuses rows through CheckboxViewHolder and shows each song's title as
 * stored in PlayerState.cursor.
 */
class SongCheckboxAdapter extends ArrayAdapter {


    final SelectSongs songs;
    List items=new ArrayList();
    LayoutInflater inflater;

    /**
     * Kept across getView calls: when no cursor row matches, the row shows the title found for the
     * row bound before it.
     */
    String text="";

    public SongCheckboxAdapter(SelectSongs songs, Context context, List items) {
        super(context, R.layout.custom_chekboxes, items);
        this.songs = songs;
        this.items = items;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckboxViewHolder holder=null;

        // A new row is inflated and its views cached in a CheckboxViewHolder tag; a recycled row
        // reuses the cached views instead of looking them up again.
        if (convertView==null)
        {
            inflater = (LayoutInflater)songs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_chekboxes, parent, false);

            holder= new CheckboxViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.textView_chekbox_song);
            holder.image = (LinearLayout) convertView .findViewById(R.id.linear_layout_chekbox_image);
            holder.theme = (LinearLayout) convertView .findViewById(R.id.chekbox_theme);
            holder.layout = (RelativeLayout) convertView .findViewById(R.id.chekbox_RL_1);
            convertView.setTag(holder);
        }

        else
        {
            holder = (CheckboxViewHolder) convertView.getTag();
        }


        // Walks the whole cursor for every row and keeps the last match. For example, the item "my
        // song" picks up "My Song" from a row whose column 1 holds that text. The cursor is
        // rewound first because an earlier scan leaves it past the end.
        if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0)
        {
            PlayerState.cursor.moveToFirst();
            do
            {
                    if(items.get(position).equals(PlayerState.cursor.getString(1).toLowerCase()))
                    {
                        text = PlayerState.cursor.getString(1);

                    }

            }
            while (PlayerState.cursor.moveToNext());

        }


        holder.theme.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor,songs));
        holder.layout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.cardColor,songs));
        holder.title.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor,songs));
        Customize.applyFont(holder.title,songs,PlayerState.fontCode);
        holder.title.setText(text);

        if(songs.checkedStates.get(position).equals("0"))
        {
            holder.image.setBackgroundResource(R.drawable.chekbox_normal);
        }
        else
        {
            holder.image.setBackgroundResource(R.drawable.chekbox_cheked);
        }




        return convertView;

    }



}
