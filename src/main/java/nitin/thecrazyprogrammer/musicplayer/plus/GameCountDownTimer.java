/*
 * Runs the game clock: each tick lowers Game.time by 0.2 and shows the normal cockroach image;
 * when finished, it opens GameOver with a win or lose result.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Intent;
import android.os.CountDownTimer;

import nitin.thecrazyprogrammer.musicplayerplus.R;

class GameCountDownTimer extends CountDownTimer {

	final Game game;

	GameCountDownTimer(Game game, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.game = game;
	}

	@Override
	public void onFinish() {
		String result;
		// Only a strictly higher score wins; 10 against a target of 10 loses.
		if (game.score > game.target) {
			result = "win";
		} else
			result = "lose";
		Intent intent = new Intent(game, GameOver.class);
		intent.putExtra("RESULT", result);
		game.startActivity(intent);
		game.timer.cancel();
		game.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		game.time = (float) (game.time - 0.2);
		game.cockroachLayout.setBackgroundResource(R.drawable.cockroarch_normal);
		// The cast truncates, so 4.8 shows as 4.
		game.timeView.setText(Integer.toString((int) game.time));

	}

}
