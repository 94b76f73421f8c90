package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView subclass with only the two-argument constructor that layout inflation calls.
 */
public class MyTextView extends TextView {
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
