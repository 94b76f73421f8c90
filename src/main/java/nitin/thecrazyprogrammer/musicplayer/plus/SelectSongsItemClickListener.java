/*
 * Toggles a song's checked flag in SelectSongs.checkedStates when its row is tapped, and asks the
 * checkbox adapter to redraw.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;
import android.widget.AdapterView;

class SelectSongsItemClickListener implements AdapterView.OnItemClickListener {


    final SelectSongs songs;

    SelectSongsItemClickListener(SelectSongs songs) {
        this.songs = songs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        SongCheckboxAdapter adapter=(SongCheckboxAdapter)songs.listView.getAdapter();
        adapter.notifyDataSetChanged();

        // States are strings: "0" becomes "1", and any other value, including "1", becomes "0".
        if(songs.checkedStates.get(position).equals("0"))
        {
            songs.checkedStates.set(position, "1");
        }
        else
        {
            songs.checkedStates.set(position, "0");

        }



    }

}
