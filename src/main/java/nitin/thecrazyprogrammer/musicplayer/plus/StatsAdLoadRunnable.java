package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Loads the stats screen ad and brings it to the front.
 */
class StatsAdLoadRunnable implements Runnable {


    final Stats stats;

    StatsAdLoadRunnable(Stats stats) {
        this.stats = stats;
    }

    @Override
    public void run() {
        // Code for Adview comes here

        b_2 adRequest;
        adRequest = new d_2().a();
        stats.adView.a(adRequest);
        stats.adView.bringToFront();

        // When LIST_1 is true the ad is hidden after the request is made. The default, false,
        // keeps it visible.
        boolean enabled=AppState.prefs.getBoolean("LIST_1", false);

        if(enabled)
        {

            stats.adView.setVisibility(View.GONE);

        }

    }

}
