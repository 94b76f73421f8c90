/*
 * Sets GameLoading's status text to "Ready"; unlike GoRunnable, it leaves the start button as it
 * is.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

class ReadyRunnable implements Runnable {

    final GameLoading loading;

    ReadyRunnable(GameLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.statusView.setText("Ready");

    }

}
