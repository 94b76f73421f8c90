/*
 * Turns a list of strings into themed rows for the Details screen's list. Each call to getView
 * inflates a new custom_details row and sets the item's text. It then colours the row from the
 * PlayerState text, font and body colour indices through Customize helpers, choosing the primary
 * or secondary text colour by position.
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

//Custom adapter for Details ListView
class DetailsAdapter extends ArrayAdapter
{

    final Details details;
    List items=new ArrayList();
    TextView title;
    RelativeLayout layout;
    LayoutInflater inflater;

    public DetailsAdapter(Details details, Context context, List items) {
        super(context, R.id.textView_details_song_title, items);
        this.details = details;
        this.items = items;

    }


    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // A new row is inflated on every call and convertView is ignored, which is the warning the
        // SuppressLint annotation silences.
        inflater = (LayoutInflater)details.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_details, parent, false);

        title=(TextView)view.findViewById(R.id.textView_details_song_title);
        layout=(RelativeLayout)view.findViewById(R.id.details_RL_1);
        title.setText((CharSequence) items.get(position));


        // Odd positions get the primary colour and 18sp text, even ones the secondary colour: row
        // 0 is secondary and row 1 is primary. Because each row is inflated new, the 18sp size
        // never carries over to an even row.
        if((position%2)!=0)
        {
            title.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, details));
            title.setTextSize(18);
        }

        else
        {
            title.setTextColor(Customize.getTextColor(PlayerState.textSecondaryColor, details));
        }

        Customize.applyFont(title, details, PlayerState.fontCode);
        // Selecting the title lets a marquee-styled TextView scroll text that is too long to fit.
        title.setSelected(true);

        layout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor,details));


        return view;

    }

}
