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
      AppState.genreList.clear();
      AppState.playlistList.clear();
      // The song list is rebuilt from albumList, and playlistList gets one "0" per song, so both
      // lists stay the same length.
      AppState.genreList=new ArrayList(AppState.albumList);
      for(int i=0;i<AppState.genreList.size();i++)
      {

          AppState.playlistList.add("0");

      }



      StatsAdapter adapter2=(StatsAdapter) stats.listView.getAdapter();
      adapter2.notifyDataSetChanged();



      AppState.settingsEditor=AppState.settingsPrefs.edit();

  StringBuilder builder=new StringBuilder();

      // Each entry is followed by defaultName, including the last one. For example, ["a", "b"]
      // becomes "a" + sep + "b" + sep.
      for(String s:(List<String>) AppState.genreList)
      {
          builder.append(s);
          builder.append(AppState.defaultName);


      }

      StringBuilder builder2=new StringBuilder();

      for(String s:(List<String>) AppState.playlistList)
      {
          builder2.append(s);
          builder2.append(AppState.defaultName);


      }


      AppState.settingsEditor.putString("SONGS", builder.toString());
      AppState.settingsEditor.putString("NUMBER", builder2.toString());



      // commit writes synchronously, so the data is stored before the screen finishes.
      AppState.settingsEditor.commit();

      dialog.dismiss();




      Toast.makeText(stats, "Stats Cleared", Toast.LENGTH_SHORT).show();

      stats.finish();

      }
}
