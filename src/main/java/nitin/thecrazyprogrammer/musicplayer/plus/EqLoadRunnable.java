/*
 * Prepares the Eq screen in one pass and creates the progressDialog that EqDismissRunnable later
 * closes, so this must run first.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;


/**
 * Shows "Loading", loads the ad, then builds the equalizer, bass boost, visualizer and volume bar, in
 * that order.
 */
class EqLoadRunnable implements Runnable {

    final Eq eq;

    EqLoadRunnable(Eq eq) {
        this.eq = eq;
    }

    @Override
    public void run()
    {
        eq.progressDialog=new ProgressDialog(eq);
        eq.progressDialog.setMessage("Loading");
        eq.progressDialog.show();
        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        eq.adView.loadAd(adRequest);
        eq.adView.bringToFront();
        // When LIST_1 is true the ad view is hidden, although the ad request above has already
        // been sent; the default of false leaves the ad visible.
        boolean enabled=PlayerState.prefs.getBoolean("LIST_1", false);

        if(enabled)
        {

            eq.adView.setVisibility(View.GONE);

        }


        eq.setupEqualizer();
        eq.setupBassBoost();
        eq.setupVisualizer();
        eq.setupVolumeBar();

    }
}
