package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Shows "Loading", loads the ad, then builds the equalizer, bass boost, visualizer and presets, in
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
        // The dialog stays open until EqDismissRunnable dismisses it.
        eq.progressDialog.show();
        b_2 adRequest;
        adRequest = new d_2().a();
        eq.adView.a(adRequest);
        eq.adView.bringToFront();
        boolean enabled=AppState.prefs.getBoolean("LIST_1", false);

        // When LIST_1 is true the ad is hidden after the request is made.
        if(enabled)
        {

            eq.adView.setVisibility(View.GONE);

        }


        eq.setupEqualizer();
        eq.setupBassBoost();
        eq.setupVisualizer();
        eq.setupPresets();

    }
}
