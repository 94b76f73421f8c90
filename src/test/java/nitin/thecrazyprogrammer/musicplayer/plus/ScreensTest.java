/*
 * Robolectric tests follow the Player into its other screens and dialogs: song details with share
 * and set as ringtone, the web lyrics search, the sleep timer, the options popup, ads, and the
 * rate dialog. They check the intents started, the dialogs, the toasts and the saved preferences.
 * open takes the next intent the source activity started, checks its target class and builds that
 * screen from the same intent. Each open must therefore come right after the action that started
 * the screen. Timed behaviour is driven by advancing the main looper in virtual time.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mediastore.MusicFolderProvider;
import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue and returns null when none is
        // left, in which case getComponent below throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume until it is visible, so
        // its views can be queried at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void titleStripShowsDetailsSharesAndSetsRingtone() {
        Player player = MusicLibrary.startPlayer();
        // The same folder again, to hold the library stand-in that takes the ringtone row.
        MusicFolderProvider library = MusicLibrary.install(new File("stubs/music"));
        player.findViewById(R.id.linear_layout_title_strip).performClick();
        Details details = open(player, Details.class);
        // The path is made absolute because both the Location row and the share stream use it as
        // it stands.
        File song = new File("stubs/music/Alpha Band/Night Drive/City Lights.wav").getAbsoluteFile();
        String path = song.getPath();
        // The expected rows alternate label and value, seven pairs. The duration is shown as m:ss
        // (for example 185 s gives "3:05"), and the size is in megabytes of 1048576 bytes with two
        // decimals.
        int seconds = MusicFolderProvider.duration(song) / 1000;
        String[] shown = {"Title :", "City Lights", "Artist :", "Alpha Band", "Album :", "Night Drive",
                "Duration :", String.format("%d:%02d", seconds / 60, seconds % 60), "Year :", " -",
                "Size :", String.format("%.2f mb", song.length() / 1048576F), "Location :", path};
        ListView list = details.findViewById(R.id.listView_Common);
        assertEquals(shown.length, list.getAdapter().getCount());
        // Passing null as the convertView makes the adapter build each row fresh, so every row is
        // checked on its own view.
        for (int i = 0; i < shown.length; i++)
            assertEquals(shown[i], ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.textView_details_song_title)).getText().toString());

        shadowOf(details).clickMenuItem(R.id.menu_share);
        // The share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file:///" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(details).clickMenuItem(R.id.menu_set_as_ring);
        // Set as ringtone first opens a confirmation dialog, and nothing is inserted until its
        // tick is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Set ringtone", ((TextView) confirm.findViewById(R.id.textView_popup_AUS_content)).getText());
        confirm.findViewById(R.id.imageButton_popup_tick).performClick();
        // A single tap makes exactly one insert, holding the path, the title and the IS_RINGTONE
        // flag.
        assertEquals(1, library.inserted.size());
        ContentValues row = library.inserted.get(0);
        assertEquals(path, row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("City Lights", row.getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void lyricsSearchesTheWebForTheSongOrSaysNoNetwork() {
        Player player = MusicLibrary.startPlayer();
        ConnectivityManager network = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so lyrics shows a notice instead of starting
        // a screen.
        shadowOf(network).setActiveNetworkInfo(null);
        player.findViewById(R.id.button_lyrics).performClick();
        assertEquals("No Internet Connection", text(player, R.id.textView_notification));
        assertEquals(View.VISIBLE, player.findViewById(R.id.textView_notification).getVisibility());
        assertNull(shadowOf(player).getNextStartedActivity());

        // The arguments are the detailed state, the network type, the subtype, isAvailable and the
        // state, which together describe a connected Wi-Fi network.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        player.findViewById(R.id.button_lyrics).performClick();
        Lyrics lyrics = open(player, Lyrics.class);
        // The title is lower-cased, and the search URL ends with the query, the space in the title
        // encoded as %20.
        assertEquals("city lights", lyrics.getActionBar().getTitle());
        assertTrue(shadowOf(lyrics.webView).getLastLoadedUrl().endsWith("/search?q=lyrics city%20lights"));
    }

    static void chooseOption(Player player, int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's own listener is called with the item from its menu, just as a tap on that
        // row would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void sleepTimerCountsDownAndClosesThePlayer() {
        Player player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_options).performClick();
        chooseOption(player, R.id.menu_sleep);
        Sleep sleep = open(player, Sleep.class);
        // The length starts at 10 minutes and each plus or minus moves it by 10: two pluses and
        // one minus give 20.
        assertEquals("0:10", text(sleep, R.id.sleep_tv_time));
        sleep.findViewById(R.id.sleep_plus).performClick();
        sleep.findViewById(R.id.sleep_plus).performClick();
        sleep.findViewById(R.id.sleep_minus).performClick();
        assertEquals("0:20", text(sleep, R.id.sleep_tv_time));

        shadowOf(sleep).clickMenuItem(R.id.menu_start_timer);
        assertEquals("Sleep timer on", ShadowToast.getTextOfLatestToast());
        // One minute of looper time takes 0:20 down to 0:19 left, and the plus button is hidden
        // while the timer runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals("0:19 left", text(sleep, R.id.sleep_tv_time));
        assertEquals(View.INVISIBLE, sleep.findViewById(R.id.sleep_plus).getVisibility());
        // The same menu item stops a running timer; 30 minutes later the Player is still open,
        // which shows the countdown was cancelled.
        shadowOf(sleep).clickMenuItem(R.id.menu_start_timer);
        assertEquals("Sleep timer off", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertFalse(player.isFinishing());

        shadowOf(sleep).clickMenuItem(R.id.menu_start_timer);
        // A new 20-minute timer has expired after 21 minutes and finishes both the Sleep screen
        // and the Player.
        ShadowLooper.idleMainLooper(21, TimeUnit.MINUTES);
        assertTrue(sleep.isFinishing());
        assertTrue(player.isFinishing());
    }

    @Test
    public void optionsPopupFromTheButtonOrMenuKeyOpensEachItem() {
        Player player = MusicLibrary.startPlayer();
        // items and screens are parallel arrays: entry i is the menu item and the screen it must
        // open, and both the pro item and the market item open Market.
        int[] items = {R.id.menu_sleep, R.id.menu_pro, R.id.menu_about, R.id.menu_customize,
                R.id.menu_wallet, R.id.menu_search, R.id.menu_market};
        Class<?>[] screens = {Sleep.class, Market.class, About.class, Customize.class, Wallet.class,
                Search.class, Market.class};
        for (int i = 0; i < items.length; i++) {
            // Even steps open the popup with the options button and odd steps with a full menu-key
            // press (down then up), so both paths are shown to give the same nine-item popup.
            if (i % 2 == 0) player.findViewById(R.id.button_options).performClick();
            else {
                player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
                player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            }
            assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
            assertEquals(9, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
            chooseOption(player, items[i]);
            // Reading the started intent also removes it, so each pass sees only the intent its
            // own choice started.
            assertEquals(screens[i].getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        }
        player.findViewById(R.id.button_options).performClick();
        chooseOption(player, R.id.menu_rate_us);
        Intent rate = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + player.getPackageName(), rate.getDataString());

        player.findViewById(R.id.button_options).performClick();
        chooseOption(player, R.id.menu_exit);
        assertTrue(player.isFinishing());
        // Exit finishes the Player and saves LAUNCHER as true in FILE_WIDGET.
        assertTrue(player.getSharedPreferences("FILE_WIDGET", 0).getBoolean("LAUNCHER", false));
    }

    @Test
    public void adsShowUntilListOneIsBought() {
        Player player = MusicLibrary.startPlayer();
        final int[] shown = {0};
        // The Player's ad is replaced by a subclass that counts calls to show() and still runs the
        // real show; the listener is set again because this is a new instance.
        player.interstitialAd = new InterstitialAd(player) {
            @Override
            public void show() {
                shown[0]++;
                super.show();
            }
        };
        player.interstitialAd.setAdListener(new PlayerAdListener(player));
        player.findViewById(R.id.button_stats).performClick();
        // Before the looper is advanced, the stats tap shows no ad; after 4000 ms the ad is
        // loaded, and the next tap shows it exactly once.
        assertEquals(0, shown[0]);
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        player.findViewById(R.id.button_stats).performClick();
        assertEquals(1, shown[0]);
        assertTrue(player.interstitialAd.isLoaded());
        // Activities queued by the stats taps are cleared so that open finds the Details intent
        // next.
        shadowOf(player).clearNextStartedActivities();
        player.findViewById(R.id.linear_layout_title_strip).performClick();
        assertEquals(View.VISIBLE, open(player, Details.class).findViewById(R.id.ad_details).getVisibility());

        // commit writes LIST_1 at once; after that the stats tap shows no further ad and Details
        // hides its ad view with GONE.
        PlayerState.prefs.edit().putBoolean("LIST_1", true).commit();
        player.findViewById(R.id.button_stats).performClick();
        assertEquals(1, shown[0]);
        shadowOf(player).clearNextStartedActivities();
        player.findViewById(R.id.linear_layout_title_strip).performClick();
        assertEquals(View.GONE, open(player, Details.class).findViewById(R.id.ad_details).getVisibility());
    }

    @Test
    public void rateDialogComesOnEveryTenthLaunchOnly() {
        // Each Player start adds one to APP_COUNT: starting from 8 gives 9 with no dialog, then 10
        // with the rate dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_SETTINGS", 0).edit()
                .putInt("APP_COUNT", 8).commit();
        MusicLibrary.startPlayer();
        assertEquals(9, PlayerState.prefs.getInt("APP_COUNT", 0));
        assertNull(ShadowDialog.getLatestDialog());

        Player player = MusicLibrary.startPlayer();
        assertEquals(10, PlayerState.prefs.getInt("APP_COUNT", 0));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_us_button).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=" + player.getPackageName(),
                shadowOf(player).getNextStartedActivity().getDataString());

        // While the playing service runs, a new Player rejoins it: no launch is counted, yet the
        // check runs again on the same count.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, PlayerState.serviceIntent)
                .create().startCommand(0, 1);
        player = MusicLibrary.startPlayer();
        service.destroy();
        assertEquals(10, PlayerState.prefs.getInt("APP_COUNT", 0));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != rate && again.isShowing());
        // Without a store app, the button opens the store's web page instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The browser activity exists only in the package manager, with a filter for VIEW intents
        // on the https scheme.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(player.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(player.getPackageManager()).addIntentFilterForActivity(browser, web);
        again.findViewById(R.id.rate_us_button).performClick();
        String page = shadowOf(player).getNextStartedActivity().getDataString();
        // The page string is the failure message, so a failed check shows the Uri that was
        // actually opened.
        assertTrue(page, page.startsWith("https://") && page.endsWith("details?id=" + player.getPackageName()));

        MusicLibrary.startPlayer();
        // The eleventh launch shows no new dialog: the two shown dialogs are both from count 10.
        assertEquals(11, PlayerState.prefs.getInt("APP_COUNT", 0));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void sleepLengthStopsAtTenAndARunningTimerShowsOnReturn() {
        Player player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_options).performClick();
        chooseOption(player, R.id.menu_sleep);
        Sleep sleep = open(player, Sleep.class);
        // Minus at 10 minutes leaves the length at 10, its lower limit.
        sleep.findViewById(R.id.sleep_minus).performClick();
        assertEquals("0:10", text(sleep, R.id.sleep_tv_time));
        shadowOf(sleep).clickMenuItem(R.id.menu_start_timer);
        // Runs the tasks that are due so the started timer is in place before this Sleep screen is
        // finished.
        ShadowLooper.idleMainLooper();
        sleep.finish();

        player.findViewById(R.id.button_options).performClick();
        chooseOption(player, R.id.menu_sleep);
        Sleep back = open(player, Sleep.class);
        // A newly opened Sleep screen shows the timer that is still running, "0:10 left", and
        // hides minus while it runs.
        assertEquals("0:10 left", text(back, R.id.sleep_tv_time));
        assertEquals(View.INVISIBLE, back.findViewById(R.id.sleep_minus).getVisibility());
        shadowOf(back).clickMenuItem(R.id.menu_start_timer);
        // Stopping from the returned screen brings minus back; 30 minutes later, well past 10, the
        // Player is still open, so the timer was really cancelled.
        assertEquals("Sleep timer off", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, back.findViewById(R.id.sleep_minus).getVisibility());
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertFalse(player.isFinishing());
    }
}
