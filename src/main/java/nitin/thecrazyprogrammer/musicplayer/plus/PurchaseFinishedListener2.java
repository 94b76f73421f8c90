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

        if (result.isFailure()) {

            Log.d("Hurray", "Error purchasing: " + result);
            if (result.toString().contains("Item Already Owned")){
                if(market.selectedSku.equals(market.shuffleSku)) {
                    AppState.prefsEditor = AppState.prefs.edit();
                  AppState.prefsEditor.putBoolean("SHUFFLE_1", true);
                 AppState.prefsEditor.commit();
                 Toast.makeText(market, "Owned", Toast.LENGTH_SHORT).show();}
                else if(market.selectedSku.equals(market.loopSku)) {
                  AppState.prefsEditor = AppState.prefs.edit();
                  AppState.prefsEditor.putBoolean("LOOP_1", true);
                 AppState.prefsEditor.commit();
                 Toast.makeText(market, "Owned", Toast.LENGTH_SHORT).show();}
                else if(market.selectedSku.equals(market.listSku)) {
                  AppState.prefsEditor = AppState.prefs.edit();
                  AppState.prefsEditor.putBoolean("LIST_1", true);
                 AppState.prefsEditor.commit();
                 Toast.makeText(market, "Owned", Toast.LENGTH_SHORT).show();}
            }
        }
        else if (market.selectedSku.equals(market.shuffleSku)) {
            AppState.prefsEditor = AppState.prefs.edit();
          AppState.prefsEditor.putBoolean("SHUFFLE_1", true);
           AppState.prefsEditor.commit();

            Toast.makeText(market, "Thanks for purchasing :)", Toast.LENGTH_SHORT).show();
        }
        else if (market.selectedSku.equals(market.loopSku)) {
            AppState.prefsEditor = AppState.prefs.edit();
           AppState.prefsEditor.putBoolean("LOOP_1", true);
          AppState.prefsEditor.commit();

            Toast.makeText(market, "Thanks for purchasing :)", Toast.LENGTH_SHORT).show();
        }
       else if (market.selectedSku.equals(market.listSku)) {
            AppState.prefsEditor = AppState.prefs.edit();
            AppState.prefsEditor.putBoolean("LIST_1", true);
           AppState.prefsEditor.commit();


            Toast.makeText(market, "Thanks for purchasing :)", Toast.LENGTH_SHORT).show();
        }
    }
}
