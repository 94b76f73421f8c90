package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Shows "Go" and is the only step here that makes startButton visible. Runs on the UI thread.
 */
class GoRunnable implements Runnable {

    final GameLoading loading;

    GoRunnable(GameLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.statusView.setText("Go");
        loading.startButton.setVisibility(View.VISIBLE);

    }

}
