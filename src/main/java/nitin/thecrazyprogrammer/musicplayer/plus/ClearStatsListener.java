package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Resets every play count to "0", saves the result and closes the stats screen.
 */
class ClearStatsListener implements View.OnClickListener {


    final Stats stats;
   private final Dialog dialog;

    ClearStatsListener(Stats stats, Dialog dialog) {
        this.stats = stats;
        this.dialog = dialog;
    }

  public void onClick(View v) {
      PlayerState.statsSongs.clear();
      PlayerState.statsCounts.clear();
      // The song list is rebuilt from allSongs, and statsCounts gets one "0" per song, so both
      // lists stay the same length.
      PlayerState.statsSongs=new ArrayList(PlayerState.allSongs);
      for(int i=0;i<PlayerState.statsSongs.size();i++)
      {

          PlayerState.statsCounts.add("0");

      }



      StatsAdapter adapter2=(StatsAdapter) stats.listView.getAdapter();
      adapter2.notifyDataSetChanged();



      PlayerState.statsEditor=PlayerState.statsPrefs.edit();

  StringBuilder builder=new StringBuilder();

      // Each entry is followed by the separator, including the last one. For example, ["a", "b"]
      // becomes "a" + sep + "b" + sep.
      for(String s:PlayerState.statsSongs)
      {
          builder.append(s);
          builder.append(PlayerState.separator);


      }

      StringBuilder builder2=new StringBuilder();

      for(String s:PlayerState.statsCounts)
      {
          builder2.append(s);
          builder2.append(PlayerState.separator);


      }


      PlayerState.statsEditor.putString("SONGS", builder.toString());
      PlayerState.statsEditor.putString("NUMBER", builder2.toString());



      // commit writes synchronously, so the data is stored before the screen finishes.
      PlayerState.statsEditor.commit();

      dialog.dismiss();




      Toast.makeText(stats, "Stats Cleared", Toast.LENGTH_SHORT).show();

      stats.finish();

      }
}
