// A stand-in for the in-app billing library's purchase listener, no network. The purchase is
// null unless the purchase succeeded.
package nitin.thecrazyprogrammer.musicplayer.plus;

public interface PurchaseFinishedListener {

	void onPurchaseFinished(BillingResult result, PurchaseInfo purchase);
}
