/*
 * Holds a purchase's type and data, both printed by toString for logs.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

public class PurchaseInfo {

   String type;
	 String data;

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + type + "):" + data;
    }
}
