/*
 * Tests the Stats screen through three helpers. openStats seeds the FILE_STATS prefs, starts the
 * Player and opens Stats. rows reads the list back as "Title count" strings, and savedCounts reads
 * the stored NUMBER list. The tests check the sort by play count, stable order for equal counts,
 * and both answers to the clear dialog.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    /** Starts the app on saved play counts and opens Stats with the button; returns it sorted. */
    static Stats openStats(String songs, String counts) {
        // Every entry ends in "guest". SONGS and NUMBER pair up by position, so "highwayguest" in
        // SONGS beside "7guest" in NUMBER means 7 plays.
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_STATS", 0).edit()
                .putString("SONGS", songs).putString("NUMBER", counts).commit();
        return openStats(MusicLibrary.startPlayer());
    }

    /** Opens Stats with the Player's button; returns it sorted. */
    static Stats openStats(Player player) {
        // AsyncTasks run their work inline from here on, so the list is filled during the click;
        // idling the main looper then delivers what was posted back to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        player.findViewById(R.id.button_stats).performClick();
        Stats stats = SearchEqTest.open(player, Stats.class);
        ShadowLooper.idleMainLooper();
        return stats;
    }

    /** The rows shown, as "Title count". */
    static List<String> rows(Stats stats) {
        ListView list = stats.findViewById(R.id.listView_Common);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Asking the adapter rather than the ListView's children reads every row, whether or
            // not it is laid out on screen.
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.textView_stats_song_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textView_stats_count)).getText());
        }
        return rows;
    }

    static String savedCounts() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FILE_STATS", 0).getString("NUMBER", null);
    }

    @Test
    public void statsListsSongsByPlayCountAndClearsThemAfterTheConfirmDialog() {
        Stats stats = openStats("sunriseguesthighwayguestcity lightsguest", "2guest7guest5guest");
        // Sunrise 2, Highway 7 and City Lights 5 sort to 7, 5, 2; only the first three rows are
        // checked.
        assertEquals(Arrays.asList("Highway 7", "City Lights 5", "Sunrise 2"), rows(stats).subList(0, 3));

        shadowOf(stats).clickMenuItem(R.id.menu_stats_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageButton_popup_tick).performClick();
        // Clearing keeps one entry for each of the six scanned songs, each set to 0.
        assertEquals("0guest0guest0guest0guest0guest0guest", savedCounts());
        assertEquals("Stats Cleared", ShadowToast.getTextOfLatestToast());
        assertTrue(stats.isFinishing());
    }

    @Test
    public void equalCountsKeepTheirSavedOrderAndCancelKeepsTheStats() {
        Stats stats = openStats("late trainguestcity lightsguesthighwayguest", "2guest5guest2guest");
        // Late Train and Highway both have 2 and keep their saved order. The three songs with no
        // saved count follow at 0.
        assertEquals(Arrays.asList("City Lights 5", "Late Train 2", "Highway 2",
                "Desert Wind 0", "Morning Song 0", "Sunrise 0"), rows(stats));

        shadowOf(stats).clickMenuItem(R.id.menu_stats_clear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.imageButton_popup_cross).performClick();
        // The cross closes only the dialog and leaves the screen open.
        assertFalse(confirm.isShowing());
        assertFalse(stats.isFinishing());
        // startsWith allows for entries added after the three seeded ones.
        assertTrue(savedCounts().startsWith("2guest5guest2guest"));
    }
}
