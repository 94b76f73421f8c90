package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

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
      PlayerState.genreList.clear();
      PlayerState.playlistList.clear();
      // The song list is rebuilt from albumList, and playlistList gets one "0" per song, so both
      // lists stay the same length.
      PlayerState.genreList=new ArrayList(PlayerState.albumList);
      for(int i=0;i<PlayerState.genreList.size();i++)
      {

          PlayerState.playlistList.add("0");

      }



      StatsAdapter adapter2=(StatsAdapter) stats.listView.getAdapter();
      adapter2.notifyDataSetChanged();



      PlayerState.settingsEditor=PlayerState.settingsPrefs.edit();

  StringBuilder builder=new StringBuilder();

      // Each entry is followed by defaultName, including the last one. For example, ["a", "b"]
      // becomes "a" + sep + "b" + sep.
      for(String s:(List<String>) PlayerState.genreList)
      {
          builder.append(s);
          builder.append(PlayerState.defaultName);


      }

      StringBuilder builder2=new StringBuilder();

      for(String s:(List<String>) PlayerState.playlistList)
      {
          builder2.append(s);
          builder2.append(PlayerState.defaultName);


      }


      PlayerState.settingsEditor.putString("SONGS", builder.toString());
      PlayerState.settingsEditor.putString("NUMBER", builder2.toString());



      // commit writes synchronously, so the data is stored before the screen finishes.
      PlayerState.settingsEditor.commit();

      dialog.dismiss();




      Toast.makeText(stats, "Stats Cleared", Toast.LENGTH_SHORT).show();

      stats.finish();

      }
}
