/*
 * Checks the Market screen, which is opened from the Player's options popup, and how purchase
 * results unlock items. BillingHelper.setNextPurchaseResult sets the result for the next purchase.
 * Each layout tap buys one item, and the outcome is read from a flag in the "FILE_SETTINGS"
 * preferences: eqLayout sets SHUFFLE_1, recLayout sets LOOP_1 and remadsLayout sets LIST_1. A
 * "Success" or "Item Already Owned" result sets the item's flag. With no result set, the purchase
 * fails, is logged under the "Hurray" tag and sets nothing.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /** The options button, then "Pro" in its popup. */
    static Market openMarket(Player player) {
        player.findViewById(R.id.button_options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the Pro item, as a tap on that item
        // would do.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_pro));
        return Robolectric.buildActivity(Market.class, shadowOf(player).getNextStartedActivity()).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FILE_SETTINGS", 0);
    }

    @Test
    public void aSucceedingPurchaseOfRemoveAdsUnlocksItAndHidesTheAds() {
        Player player = MusicLibrary.startPlayer();
        Market market = openMarket(player);
        assertEquals(View.VISIBLE, market.adView.getVisibility());

        BillingHelper.setNextPurchaseResult(new BillingResult(0, "Success"));
        market.remadsLayout.performClick();
        assertTrue(prefs().getBoolean("LIST_1", false));
        assertEquals("Thanks for purchasing :)", ShadowToast.getTextOfLatestToast());

        // A newly opened Market reads LIST_1 and hides its ad view.
        assertEquals(View.GONE, openMarket(player).adView.getVisibility());
    }

    @Test
    public void purchasesUnlockOnlyTheirOwnItemWhenPaidOrAlreadyOwned() {
        Market market = openMarket(MusicLibrary.startPlayer());

        // Unpaid: nothing is unlocked, the failure is logged.
        market.eqLayout.performClick();
        market.recLayout.performClick();
        market.remadsLayout.performClick();
        assertFalse(prefs().getBoolean("SHUFFLE_1", false) || prefs().getBoolean("LOOP_1", false)
                || prefs().getBoolean("LIST_1", false));
        // Each of the three unpaid taps logs exactly one purchase error.
        assertEquals(3, ShadowLog.getLogsForTag("Hurray").stream()
                .filter(log -> log.msg.startsWith("Error purchasing")).count());

        // Already owned: the item is unlocked all the same.
        BillingHelper.setNextPurchaseResult(new BillingResult(7, "Item Already Owned"));
        // An already-owned result still sets the flag, but only recLayout's LOOP_1, and shows
        // "Owned" instead of the thanks toast.
        market.recLayout.performClick();
        assertTrue(prefs().getBoolean("LOOP_1", false));
        assertEquals("Owned", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("SHUFFLE_1", false) || prefs().getBoolean("LIST_1", false));

        BillingHelper.setNextPurchaseResult(new BillingResult(0, "Success"));
        // A result is set just before this tap, and only eqLayout's SHUFFLE_1 turns on; LIST_1
        // stays off.
        market.eqLayout.performClick();
        assertTrue(prefs().getBoolean("SHUFFLE_1", false));
        assertFalse(prefs().getBoolean("LIST_1", false));
    }
}
