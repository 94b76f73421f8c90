/*
 * Loads a banner ad into the Stats screen's ad view and brings it to the front, then hides it when
 * the LIST_1 preference is true; the request is sent either way.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

import com.google.android.gms.ads.AdRequest;


class StatsAdLoadRunnable implements Runnable {


    final Stats stats;

    StatsAdLoadRunnable(Stats stats) {
        this.stats = stats;
    }

    @Override
    public void run() {
        // Code for Adview comes here

        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        stats.adView.loadAd(adRequest);
        stats.adView.bringToFront();

        boolean enabled=PlayerState.prefs.getBoolean("LIST_1", false);

        if(enabled)
        {

            stats.adView.setVisibility(View.GONE);

        }

    }

}
