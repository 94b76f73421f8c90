/*
 * Sets GameLoading's status text to "Set" and changes nothing else on the screen.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

class SetRunnable implements Runnable {

    final GameLoading loading;

    SetRunnable(GameLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.statusView.setText("Set");

    }

}
