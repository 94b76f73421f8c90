/*
 * On billing setup, turns purchases off in the Market activity when setup fails; success leaves
 * purchasesEnabled as it was.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.util.Log;

class SetupFinishedListener2 implements SetupFinishedListener {

    final Market market;

    SetupFinishedListener2(Market instance){ market = instance;}

    @Override
    public void onSetupFinished(BillingResult result) {
        // Oh noes, there was a problem.
        if (!result.isSuccess()) {
            Log.d("Hurray", "Problem setting up In-app Billing: " + result);
            market.purchasesEnabled = false;

        }
    }
}
