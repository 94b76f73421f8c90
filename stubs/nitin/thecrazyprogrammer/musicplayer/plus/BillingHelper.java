// A stand-in for the in-app billing library's helper, no network. It answers unpaid: setup
// succeeds and every purchase fails (never as "Item Already Owned"). Only a test may change the
// answer to the next purchase, with setNextPurchaseResult.
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.content.Context;

public class BillingHelper {

	private static BillingResult nextPurchaseResult;

	private boolean disposed;

	public BillingHelper(Context context, String key) {
	}

	/** For tests only: the next purchase, and only that one, ends with this result. */
	public static void setNextPurchaseResult(BillingResult result) {
		nextPurchaseResult = result;
	}

	public void startSetup(SetupFinishedListener listener) {
		if (listener != null)
			listener.onSetupFinished(new BillingResult(0, "Setup successful"));
	}

	/**
	 * Opens no purchase screen and ignores the activity and request code; the listener hears the
	 * result at once, whereas a billing library first runs its purchase flow on that activity.
	 */
	public void launchPurchase(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener, String extraData) {
		BillingResult result = nextPurchaseResult;
		nextPurchaseResult = null;
		if (disposed)
			result = new BillingResult(1, "Billing helper disposed");
		else if (result == null)
			result = new BillingResult(1, "Purchases are not available");
		PurchaseInfo purchase = null;
		if (result.isSuccess()) {
			purchase = new PurchaseInfo();
			purchase.type = "inapp";
			purchase.data = sku;
		}
		if (listener != null)
			listener.onPurchaseFinished(result, purchase);
	}

	public void cancelPending() {
	}

	public void dispose() {
		disposed = true;
	}
}
