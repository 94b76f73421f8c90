/*
 * Closes the loading dialog of Lists when run, so loadingDialog must already exist, as
 * LoadSongsRunnable creates it.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

class DismissLoadingRunnable implements Runnable {
    final Lists lists;

    DismissLoadingRunnable(Lists owner) {
        lists = owner;
    }

    @Override
    public void run() {
        lists.loadingDialog.dismiss();
    }
}
