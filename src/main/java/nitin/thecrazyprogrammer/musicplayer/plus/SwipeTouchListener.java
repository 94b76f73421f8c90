/*
 * Forwards each touch on a view to a GestureDetector whose SwipeGestureListener calls back into
 * this object. Subclasses override onSwipeLeft or onSwipeRight to act on horizontal swipes.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p> Touch listener that detects horizontal swipes.</p>
 *
 */
public class SwipeTouchListener implements View.OnTouchListener {

    /**
     * The player activity.
     */
    final Player player;

    /**
     * To collect Motion events.
     */
    private final GestureDetector detector;

    /**
     * Constructor.
     *
     * @param ctx Activity Context.
     */
    public SwipeTouchListener(Player instance, Context ctx) {
            player = instance;
            // Passing this object to the gesture listener is what links detected flings back to
            // the overridable swipe methods here.
            detector = new GestureDetector(ctx, new SwipeGestureListener(this));
    }

    /**
     * Passes the touch event to the gesture detector.
     *
     * @param v     Not used.
     * @param event The motion event being observed.
     * @return Returns true if this onTouch consumed the touch event.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, which is true on every down event and on recognised
        // swipes.
        return detector.onTouchEvent(event);
    }

    /**
     * Called on a swipe to the right; does nothing unless overridden.
     */
    public void onSwipeRight() {
    }

    /**
     * Called on a swipe to the left; does nothing unless overridden.
     */
    public void onSwipeLeft() {
    }
}
