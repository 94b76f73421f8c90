/*
 * Handles the result of a purchase started from the Market activity by writing an unlock flag to
 * the shared preferences for the SKU in market.selectedSku and showing a toast. eqSku, recSku and
 * remadsSku each map to their own boolean key: SHUFFLE_1, LOOP_1 and LIST_1 in that order.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.util.Log;
import android.widget.Toast;

class PurchaseFinishedListener2 implements PurchaseFinishedListener {

    final Market market;

    PurchaseFinishedListener2(Market instance){
        market = instance;
    }
   @Override
   public void onPurchaseFinished(BillingResult result, PurchaseInfo info) {

        // A failure still grants the flag when the result text contains "Item Already Owned", so
        // an earlier purchase is unlocked again; every other failure is only logged.
        if (result.isFailure()) {

            Log.d("Hurray", "Error purchasing: " + result);
            if (result.toString().contains("Item Already Owned")){
                // market.selectedSku must be non-null here and in the branches below, since equals
                // is called on it; a SKU that matches none of the three changes nothing.
                if(market.selectedSku.equals(market.eqSku)) {
                    PlayerState.prefsEditor = PlayerState.prefs.edit();
                  PlayerState.prefsEditor.putBoolean("SHUFFLE_1", true);
                 // commit writes synchronously, so the flag is stored before the toast appears.
                 PlayerState.prefsEditor.commit();
                 Toast.makeText(market, "Owned", Toast.LENGTH_SHORT).show();}
                else if(market.selectedSku.equals(market.recSku)) {
                  PlayerState.prefsEditor = PlayerState.prefs.edit();
                  PlayerState.prefsEditor.putBoolean("LOOP_1", true);
                 PlayerState.prefsEditor.commit();
                 Toast.makeText(market, "Owned", Toast.LENGTH_SHORT).show();}
                else if(market.selectedSku.equals(market.remadsSku)) {
                  PlayerState.prefsEditor = PlayerState.prefs.edit();
                  PlayerState.prefsEditor.putBoolean("LIST_1", true);
                 PlayerState.prefsEditor.commit();
                 Toast.makeText(market, "Owned", Toast.LENGTH_SHORT).show();}
            }
        }
        else if (market.selectedSku.equals(market.eqSku)) {
            PlayerState.prefsEditor = PlayerState.prefs.edit();
          PlayerState.prefsEditor.putBoolean("SHUFFLE_1", true);
           PlayerState.prefsEditor.commit();

            Toast.makeText(market, "Thanks for purchasing :)", Toast.LENGTH_SHORT).show();
        }
        else if (market.selectedSku.equals(market.recSku)) {
            PlayerState.prefsEditor = PlayerState.prefs.edit();
           PlayerState.prefsEditor.putBoolean("LOOP_1", true);
          PlayerState.prefsEditor.commit();

            Toast.makeText(market, "Thanks for purchasing :)", Toast.LENGTH_SHORT).show();
        }
       else if (market.selectedSku.equals(market.remadsSku)) {
            PlayerState.prefsEditor = PlayerState.prefs.edit();
            PlayerState.prefsEditor.putBoolean("LIST_1", true);
           PlayerState.prefsEditor.commit();


            Toast.makeText(market, "Thanks for purchasing :)", Toast.LENGTH_SHORT).show();
        }
    }
}
