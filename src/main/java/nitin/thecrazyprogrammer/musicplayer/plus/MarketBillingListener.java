/*
 * Billing service listener holding the Market activity it was built with; it declares no methods
 * itself.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

/**
 * Listener for market billing.
 *
 */
 class MarketBillingListener implements BillingServiceListener {

    /**
     * The market activity.
     */
    final Market market;

    MarketBillingListener(Market instance){
    market = instance;}
}
