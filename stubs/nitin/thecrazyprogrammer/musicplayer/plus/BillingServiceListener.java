// A stand-in for the in-app billing library's service listener, no network. The app only
// implements it and never hears from it, so it has no methods.
package nitin.thecrazyprogrammer.musicplayer.plus;

public interface BillingServiceListener {
}
