/*
 * Sorts the play statistics off the main thread for the Stats screen. onPreExecute shows a Loading
 * dialog. doInBackground copies the shared song and count lists into Stats, capitalises each title
 * and sorts both lists by count. onPostExecute closes the dialog and sets a new StatsAdapter over
 * the sorted songs.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

//Sorting class for AsyncTask
class StatsSortTask extends AsyncTask
{


    final Stats stats;
    ProgressDialog progress;

    StatsSortTask(Stats stats) {
        this.stats = stats;
    }

    @SuppressLint("DefaultLocale")
    protected String sortStats(String... arg0)
{

stats.songs=new ArrayList(PlayerState.statsSongs);
stats.counts=new ArrayList(PlayerState.statsCounts);

for(int i=0;i<stats.songs.size();i++)
{

    // Uppercases the first letter and each letter after a space, so "hello world" becomes "Hello
    // World".
    StringBuilder str = new StringBuilder(
            stats.songs.get(i));
    int n = 0;
    do {
        str.replace(n, n + 1, str.substring(n, n + 1).toUpperCase());
        n = str.indexOf(" ", n) + 1;

    } while (n > 0 && n < str.length());
    stats.songs.set(i, str.toString());

}


// Bubble sort by count, highest first, that swaps the song at the same index so each pair stays
// aligned. Only a strictly larger next count causes a swap, so ties keep their order. For example,
// counts 2, 5 with songs A, B become 5, 2 with B, A.
for(int i=0;i<stats.counts.size()-1;i++)
{
    for(int j=0;j<stats.counts.size()-1;j++)
    {

        int first=Integer.parseInt(stats.counts.get(j));
        int second=Integer.parseInt(stats.counts.get(j+1));

        if(second>first)
        {

            String temp=stats.counts.get(j);
            stats.counts.set(j, stats.counts.get(j+1));
            stats.counts.set(j+1, temp);

            temp=stats.songs.get(j);
            stats.songs.set(j, stats.songs.get(j+1));
            stats.songs.set(j + 1, temp);



        }


    }


}

return null;

}

protected void showResults(String result)
{

    progress.dismiss();
    stats.listView.setAdapter(new StatsAdapter(stats,stats,stats.songs));
    super.onPostExecute(result);
}

    @Override
    protected Object doInBackground(Object... arg0)
    {
        return sortStats();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showResults((String)result);
    }

    @Override
    protected void onPreExecute() {

        progress = new ProgressDialog(stats);
        progress.setMessage("Loading");
        progress.show();
        super.onPreExecute();
    }

}
