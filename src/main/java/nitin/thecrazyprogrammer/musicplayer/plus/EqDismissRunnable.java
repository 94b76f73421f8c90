/*
 * Dismisses the Eq loading dialog that EqLoadRunnable creates, so it must run after that runnable.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

class EqDismissRunnable implements Runnable {

    final Eq eq;

    EqDismissRunnable(Eq eq) {
        this.eq = eq;
    }

    @Override
    public void run()
    {
        eq.progressDialog.dismiss();
    }
}
