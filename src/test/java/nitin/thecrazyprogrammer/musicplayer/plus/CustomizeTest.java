/*
 * Robolectric tests that drive the Customize screen as a user would, through key presses on seek
 * bars and clicks on checkboxes and menu items. They then check PlayerState, the saved
 * FILE_SETTINGS values and the colours other screens use. openCustomize starts Customize from the
 * intent Player fired for its menu item, so each test first needs a Player from
 * MusicLibrary.startPlayer. The second test writes preferences before opening the screen, so that
 * Customize finds them at creation.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {

    /** Moves a bar as a user does, one step per key press: + right, - left. */
    static void slide(SeekBar bar, int steps) {
        // An increment of 1 makes each key press move exactly one step, so the progress changes by
        // steps unless the bar reaches an end.
        bar.setKeyProgressIncrement(1);
        int key = steps > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(steps); i++)
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    static int background(View view) {
        // The cast assumes the view's background is a plain ColorDrawable; any other drawable
        // throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static Customize openCustomize(Player player) {
        shadowOf(player).clickMenuItem(R.id.menu_customize);
        // getNextStartedActivity returns the intent the menu click fired, so the activity built
        // here is the one Player asked for.
        return Robolectric.buildActivity(Customize.class, shadowOf(player).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void barsCheckboxesAndSwapChangeTheThemeAndBackSavesItForEveryScreen() {
        Player player = MusicLibrary.startPlayer();
        Customize customize = openCustomize(player);
        assertEquals(1, customize.baseColorSeekBar.getProgress()); // the default theme's first colour
        assertEquals(1, customize.colorSeekBar.getProgress());

        slide(customize.baseColorSeekBar, 1); // red -> pink; the colour and player bars follow
        assertEquals(2, customize.colorSeekBar.getProgress());
        assertEquals(customize.getResources().getColor(R.color.pink_selected), background(customize.colorLayout));
        slide(customize.playerColorSeekBar, 2); // pink -> deep purple
        slide(customize.bodyBackSeekBar, 2); // white -> black
        slide(customize.textPrimarySeekBar, -2); // text_primary -> text_white
        slide(customize.fontSeekBar, 1);
        customize.roundIconsCheckBox.performClick();
        assertFalse(customize.roundIconsCheckBox.isChecked());
        customize.button.performClick(); // swap colours
        assertEquals(customize.getResources().getColor(R.color.pink_selected), background(customize.baseColorLayout));

        customize.onBackPressed();
        assertTrue(customize.isFinishing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FILE_SETTINGS", 0);
        // The expected values follow the steps above. FONT_CODE goes from 1 up one step to 2,
        // BODY_COLOR from 1 up two steps to 3, TEXT_PRIMARY from 3 down two steps to 1, and
        // PLAYER_COLOR follows the base bar to 2 and then moves up two steps to 4.
        assertEquals(23, prefs.getInt("BASE_COLOR", 0));
        assertEquals(2, prefs.getInt("COLOR", 0));
        assertEquals(4, prefs.getInt("PLAYER_COLOR", 0));
        assertEquals(3, prefs.getInt("BODY_COLOR", 0));
        assertEquals(1, prefs.getInt("TEXT_PRIMARY", 0));
        assertEquals(2, prefs.getInt("FONT_CODE", 0));
        assertFalse(prefs.getBoolean("ROUND_ICONS", true));

        // Another screen takes the colours: the wallet on the body and text colours.
        player.findViewById(R.id.button_pro).performClick();
        // The click on button_pro is expected to start Wallet, and the next started intent is used
        // to build it.
        Wallet wallet = Robolectric.buildActivity(Wallet.class, shadowOf(player).getNextStartedActivity())
                .setup().get();
        // Wallet makes the themed TextView its whole content, so that view is the first child of
        // android.R.id.content.
        TextView text = (TextView) ((ViewGroup) wallet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(wallet.getResources().getColor(R.color.black), background(text));
        assertEquals(wallet.getResources().getColor(R.color.text_white), text.getCurrentTextColor());
    }

    @Test
    public void savedThemeIsRestoredNoBarGoesBelowOneAndDefaultThemeResetsAll() {
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_SETTINGS", 0).edit()
                .putInt("BASE_COLOR", 5).putInt("COLOR", 26).putInt("PLAYER_COLOR", 30)
                .putInt("BODY_COLOR", 4).putInt("CARD_COLOR", 3).putInt("TEXT_PRIMARY", 2)
                .putInt("TEXT_SECONDARY", 1).putInt("FONT_CODE", 3)
                .putBoolean("ALPHA_ICONS", false).putBoolean("SHOW_COMMANDS_FIRST", false).commit();
        Customize customize = openCustomize(MusicLibrary.startPlayer());
        assertEquals(5, customize.baseColorSeekBar.getProgress());
        // The colour bar shows 5, the same as the base bar, not the saved COLOR of 26.
        assertEquals(5, customize.colorSeekBar.getProgress());
        assertEquals(30, customize.playerColorSeekBar.getProgress());
        assertEquals(3, customize.fontSeekBar.getProgress());
        assertFalse(customize.alphaIconsCheckBox.isChecked());
        assertFalse(customize.showCommandsFirstCheckBox.isChecked());
        assertEquals(customize.getResources().getColor(R.color.black_selected),
                background(customize.containerLayout));

        slide(customize.bodyForeSeekBar, -5); // 0 would be no colour at all
        // Five steps left is more than the bar can move, and it stops at 1 rather than 0.
        // PlayerState.cardColor takes the same value.
        assertEquals(1, customize.bodyForeSeekBar.getProgress());
        assertEquals(1, PlayerState.cardColor);

        shadowOf(customize).clickMenuItem(R.id.menu_default_theme);
        // The expected values equal the PlayerState field initialisers, and both checkboxes return
        // to checked.
        assertEquals(1, PlayerState.baseColor);
        assertEquals(22, PlayerState.color);
        assertEquals(1, PlayerState.playerColor);
        assertEquals(1, PlayerState.bodyColor);
        assertEquals(2, PlayerState.cardColor);
        assertEquals(3, PlayerState.textPrimaryColor);
        assertEquals(4, PlayerState.textSecondaryColor);
        assertEquals(1, PlayerState.fontCode);
        assertTrue(customize.alphaIconsCheckBox.isChecked() && customize.showCommandsFirstCheckBox.isChecked());
        assertEquals(1, customize.playerColorSeekBar.getProgress());
        // The container goes back to white from black_selected once the default theme is applied.
        assertEquals(customize.getResources().getColor(R.color.white), background(customize.containerLayout));
    }
}
