/*
 * Fills the Stats list with one row per song, showing the title from items and the play count from
 * Stats.counts at the same position. Rows are reused through a StatsViewHolder stored as the view
 * tag. Every call restyles the row from the PlayerState colour and font indices.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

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

class StatsAdapter extends ArrayAdapter {


    final Stats stats;
    List items=new ArrayList();
    /**
     * Holds the holder of the row bound most recently; getView assigns it before each use, so
     * nothing carries over between rows.
     */
    StatsViewHolder holder=null;
    LayoutInflater inflater;

    public StatsAdapter(Stats stats, Context context, List items) {
        super(context, R.id.textView_stats_song_title, items);
        this.stats = stats;
        this.items = items;
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {
View view;
        // First use of a row inflates it and caches its views in the tag; later calls reuse that
        // view and its holder.
        if (convertView==null)
        {

            holder = new StatsViewHolder();

            inflater = (LayoutInflater)stats.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_stats, parent, false);
            holder.title = (TextView) view.findViewById(R.id.textView_stats_song_title);
            holder.count = (TextView) view.findViewById(R.id.textView_stats_count);
            holder.body=(RelativeLayout)view.findViewById(R.id.RL_CUS_STATS_BODY);
            holder.layout=(RelativeLayout)view.findViewById(R.id.stats_RL_1);
            view.setTag(holder);

        }
        else
        {
            holder = (StatsViewHolder) convertView.getTag();
            view=convertView;
        }



        holder.title.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, stats));
        holder.count.setTextColor(Customize.getTextColor(PlayerState.textSecondaryColor,stats));

        holder.title.setText((CharSequence) items.get(position));
        // stats.counts must be at least as long as items and in the same order; StatsSortTask
        // keeps them aligned by swapping both together. A shorter list throws
        // IndexOutOfBoundsException.
        holder.count.setText((CharSequence) stats.counts.get(position));

        Customize.applyFont(holder.title, stats, PlayerState.fontCode);
        Customize.applyFont(holder.count, stats, PlayerState.fontCode);

        holder.body.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor,stats));
        holder.layout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.cardColor,stats));



        return view;

    }
}
