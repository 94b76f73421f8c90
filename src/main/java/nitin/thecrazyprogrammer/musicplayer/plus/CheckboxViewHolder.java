/*
 * Caches one checkbox row's views; SongCheckboxAdapter stores it as the row's tag so a reused row
 * can be bound again.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CheckboxViewHolder {

TextView title;
LinearLayout image;
LinearLayout theme;
RelativeLayout layout;
}
