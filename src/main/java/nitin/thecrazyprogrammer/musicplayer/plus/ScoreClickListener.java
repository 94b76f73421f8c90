/*
 * Each click adds one to Game.score, shows the new score and switches the cockroach to its pressed
 * image, which the timer's next tick sets back to normal.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

import nitin.thecrazyprogrammer.musicplayerplus.R;

class ScoreClickListener implements View.OnClickListener {

    final Game game;

    ScoreClickListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.score++;
        game.scoreView.setText(Integer.toString(game.score));
        game.cockroachLayout
                .setBackgroundResource(R.drawable.cockroarch_pressed);

    }

}
