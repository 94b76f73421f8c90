// A stand-in for the in-app billing library's setup listener, no network.
package nitin.thecrazyprogrammer.musicplayer.plus;

public interface SetupFinishedListener {

	void onSetupFinished(BillingResult result);
}
