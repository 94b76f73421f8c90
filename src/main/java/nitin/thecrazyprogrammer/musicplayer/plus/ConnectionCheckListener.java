/*
 * Checks for a connected network when clicked and, if one is found, starts the Game activity from
 * GameLoading; otherwise it shows a long toast. The looked-up manager and network info are stored
 * in GameLoading's own fields.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

class ConnectionCheckListener implements View.OnClickListener {

    final GameLoading loading;

    ConnectionCheckListener(GameLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(View v) {
        loading.connectivityManager = (ConnectivityManager) loading
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            loading.networkInfo = loading.connectivityManager
                    .getActiveNetworkInfo();
        } catch (Exception e) {

        }
        // A null network info, meaning no active network, gets the toast just like a disconnected
        // one.
        if (loading.networkInfo != null && loading.networkInfo.isConnected()) {
            Intent intent = new Intent(loading, Game.class);
            loading.startActivity(intent);

        } else
            Toast.makeText(loading, "Internet Connection Required",
                    Toast.LENGTH_LONG).show();

    }

}
