/*
 * Caches one Stats row's title, count and layout views for StatsAdapter to reuse.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.widget.RelativeLayout;
import android.widget.TextView;

class StatsViewHolder {

  TextView title;
      TextView count;
      RelativeLayout body;
      RelativeLayout layout;



}
