/*
 * Turns flings seen by a GestureDetector into swipe-left or swipe-right calls on the
 * SwipeTouchListener that owns it.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Simple gesture listener that detects swipe left and swipe right gestures.
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeTouchListener listener;
    SwipeGestureListener(SwipeTouchListener instance){
        listener = instance;
    }
    
    /**
     * The required horizontal swipe distance.
     */
    private static final float swipeThresholdDistance = 100;
    
    /**
     * The required horizontal swipe velocity.
     */
    private static final float swipeThresholdVelocity = 100;

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down makes the detector report the touch as consumed, so the view
        // keeps receiving the move and up events that a fling needs.
        return true;
    }

    /**
     * Reports a mostly horizontal fling as a swipe left or right.
     * @param e1 The motion down event.
     * @param e2 The motion up event.
     * @param velocityX The velocity of the motion in X-axis (horizontal).
     * @param velocityY The velocity of the motion in Y-axis (vertical).
     * @return Returns true if the onFling event was consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float xDistance = e2.getX() - e1.getX();
        float yDistance = e2.getY() - e1.getY();
        // A fling counts only when it is more horizontal than vertical, longer than 100 pixels and
        // faster than 100 pixels per second; for example, dx 150, dy 40 and velocityX 600 make a
        // right swipe, while dx 80 is ignored.
        if (Math.abs(xDistance) > Math.abs(yDistance) && Math.abs(xDistance) > swipeThresholdDistance &&
            Math.abs(velocityX) > swipeThresholdVelocity) {
            if (xDistance > 0) {
                // swipe right.
                listener.onSwipeRight();
            } else {
                // swipe left.
              listener.onSwipeLeft();
            }
            return true;
        }
        // Returning false lets other handlers see flings that were too short, too slow or too
        // vertical.
        return false;
    }
}
