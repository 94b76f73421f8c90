/*
 * Tints the Player title strip while a finger is down on the view, and clears the tint on release
 * or cancel.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class TouchHighlightListener implements View.OnTouchListener {

	/**
	 * Player activity so as to change background of layout when onTouch.
	 */
	final Player player;
	/**
	 * Constructor.
	 */
	TouchHighlightListener(Player instance){
		player = instance;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The palette index is playerColor plus 21, so the pressed tint depends on the
				// current player color setting.
				player.titleStrip.setBackgroundColor(Customize.getPaletteColor(PlayerState.playerColor + 21,player));
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				player.titleStrip.setBackgroundColor(Color.TRANSPARENT);
				break;
		}

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
	}
}
