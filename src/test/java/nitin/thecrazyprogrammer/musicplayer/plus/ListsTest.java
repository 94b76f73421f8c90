/*
 * Exercises the Lists screen and the playlist screens it opens, SelectSongs and AddTo, on the
 * sample library that MusicLibrary.startPlayer installs. Playlists live in the "FILE_PLAYLISTS"
 * preferences: "NAMES" holds the playlist names, and each name is a key holding that playlist's
 * songs, with every entry followed by the separator "guest". Play counts live in "FILE_STATS" as
 * two parallel lists, "SONGS" and "NUMBER". Tests seed these preferences before openLists so the
 * screen reads them as it starts, and they read the Player's title to see which song the Lists
 * actions made current.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Both fields are set by openLists and stay null until it runs; tests use player to read the
     * now-playing title and controller to pause and resume Lists.
     */
    private Player player;
    private ActivityController<Lists> controller;

    /** Starts the app, taps the Player's list button and lets the Lists screen load. */
    private Lists openLists() {
        player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_list).performClick();
        controller = Robolectric.buildActivity(Lists.class, shadowOf(player).getNextStartedActivity()).setup();
        // Two seconds of main-looper time let the Lists screen finish loading its rows before any
        // tab is read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    /** The row titles the list shows. */
    private static List<String> shown(ListView list) {
        List<String> titles = new ArrayList<>();
        // Each row view is built from the adapter with no recycled view, so the titles come from
        // the adapter's contents even for rows not laid out on screen; an empty adapter gives an
        // empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.textView_song_item_title)).getText().toString());
        return titles;
    }

    private static SharedPreferences playlists() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FILE_PLAYLISTS", 0);
    }

    private static void longPress(ListView list, int position) {
        // The listener is called directly with the position also passed as the id and no row view,
        // so the listener under test must not depend on the view argument.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    private static void tapDialogButton(int id) {
        // Only the most recently shown dialog is searched, so this must follow the action that
        // opened the wanted dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void tabsListSongsAndGroupsAndTappingASongPlaysIt() {
        Lists lists = openLists();
        // The screen opens with six rows; the All Songs tab lists the same six titles in title
        // order.
        assertEquals(6, shown(lists.listView).size());
        lists.allSongsTab.performClick();
        assertEquals(Arrays.asList("City Lights", "Desert Wind", "Highway", "Late Train", "Morning Song", "Sunrise"),
                shown(lists.listView));
        // Position 2 in that order is Highway, and tapping it changes the Player's title, so Lists
        // and the Player share the current song.
        shadowOf(lists.listView).performItemClick(2);
        assertEquals("Highway", ((TextView) player.findViewById(R.id.textView_title)).getText().toString());

        lists.artistsTab.performClick();
        assertEquals(Arrays.asList("Alpha Band", "Bravo Trio"), shown(lists.listView));
        shadowOf(lists.listView).performItemClick(1);
        // Artist 1, Bravo Trio, opens in place to its two songs; back returns to the artist names
        // instead of closing Lists.
        assertEquals(Arrays.asList("Desert Wind", "Highway"), shown(lists.listView));
        lists.onBackPressed();
        assertEquals(Arrays.asList("Alpha Band", "Bravo Trio"), shown(lists.listView));

        lists.albumsTab.performClick();
        assertEquals(Arrays.asList("First Light", "Night Drive", "Open Road"), shown(lists.listView));
        shadowOf(lists.listView).performItemClick(0);
        assertEquals(Arrays.asList("Morning Song", "Sunrise"), shown(lists.listView));

        lists.foldersTab.performClick();
        // In the sample library the folders carry the same three names as the albums.
        assertEquals(Arrays.asList("First Light", "Night Drive", "Open Road"), shown(lists.listView));
        shadowOf(lists.listView).performItemClick(1);
        assertEquals(Arrays.asList("City Lights", "Late Train"), shown(lists.listView));
        shadowOf(lists.listView).performItemClick(1);
        // Row 1 of the Night Drive folder is Late Train, and tapping it plays that song.
        assertEquals("Late Train", ((TextView) player.findViewById(R.id.textView_title)).getText().toString());
        lists.onBackPressed();
        assertEquals(Arrays.asList("First Light", "Night Drive", "Open Road"), shown(lists.listView));

        lists.playingTab.performClick();
        // Because Late Train was played from inside the Night Drive folder, the playing tab now
        // lists that folder's two songs.
        assertEquals(Arrays.asList("City Lights", "Late Train"), shown(lists.listView));
    }

    @Test
    public void newPlaylistIsNamedFilledWithCheckedSongsSavedAndOpened() {
        Lists lists = openLists();
        lists.playlistsTab.performClick();
        // The tab always starts with the create entry and three most-played lists, ahead of any
        // saved playlist.
        assertEquals(Arrays.asList("New Playlist", "My fvt. 10", "My fvt. 20", "My fvt. 50"), shown(lists.listView));
        shadowOf(lists.listView).performItemClick(0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText_create_playlist)).setText("Road");
        tapDialogButton(R.id.imageButton_popup_tick_cp);
        Intent intent = shadowOf(lists).getNextStartedActivity();
        SelectSongs select = Robolectric.buildActivity(SelectSongs.class, intent).setup().get();
        assertEquals("Road", select.getActionBar().getTitle());
        // Rows 1 and 2 are Desert Wind and Highway; row 5 is tapped twice, which checks and then
        // unchecks it, so only two songs are saved.
        shadowOf(select.listView).performItemClick(1);
        shadowOf(select.listView).performItemClick(2);
        shadowOf(select.listView).performItemClick(5);
        shadowOf(select.listView).performItemClick(5); // unchecked again
        select.onOptionsItemSelected(new RoboMenuItem(R.id.menu_playlists_done));
        assertEquals("Playlist Created", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isFinishing());

        // Pausing and resuming makes Lists read the stored playlists again, which adds Road at
        // position 4.
        controller.pause().resume();
        assertEquals(Arrays.asList("New Playlist", "My fvt. 10", "My fvt. 20", "My fvt. 50", "Road"), shown(lists.listView));
        shadowOf(lists.listView).performItemClick(4);
        assertEquals(Arrays.asList("Desert Wind", "Highway"), shown(lists.listView));
        lists.onBackPressed();
        // Back from the open playlist returns to the five-entry playlists list.
        assertEquals(5, shown(lists.listView).size());
    }

    @Test
    public void favouritesListMostPlayedAndASavedPlaylistIsExtendedThenDeleted() {
        // This seeds the counts Sunrise 2, Highway 5 and City Lights 1; names are stored in lower
        // case, with each count at the same position in NUMBER.
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_STATS", 0).edit()
                .putString("SONGS", "sunriseguesthighwayguestcity lightsguest").putString("NUMBER", "2guest5guest1guest").commit();
        playlists().edit().putString("NAMES", "MixguestRoadguest").putString("Mix", "sunriseguest").commit();
        Lists lists = openLists();
        lists.playlistsTab.performClick();
        shadowOf(lists.listView).performItemClick(1);
        // The most-played list orders the played songs by count, highest first (Highway 5, Sunrise
        // 2, City Lights 1), then follows with the unplayed songs in title order.
        assertEquals(Arrays.asList("Highway", "Sunrise", "City Lights", "Desert Wind", "Late Train", "Morning Song"),
                shown(lists.listView));
        lists.onBackPressed();

        // Position 4 is Mix, the first saved playlist after the four fixed entries.
        longPress(lists.listView, 4);
        tapDialogButton(R.id.popup_playlist_button_extend);
        SelectSongs select = Robolectric.buildActivity(SelectSongs.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        // Extending appends the checked song, Highway, to Mix's stored entry; NAMES stays the same
        // because Mix already exists.
        shadowOf(select.listView).performItemClick(2);
        select.onOptionsItemSelected(new RoboMenuItem(R.id.menu_playlists_done));
        assertEquals("sunriseguesthighwayguest", playlists().getString("Mix", null));
        assertEquals("MixguestRoadguest", playlists().getString("NAMES", null));

        longPress(lists.listView, 4);
        tapDialogButton(R.id.popup_playlist_button_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Playlist will be deleted",
                ((TextView) confirm.findViewById(R.id.textView_popup_AUS_content)).getText().toString());
        tapDialogButton(R.id.imageButton_popup_tick);
        // Deleting takes Mix and its separator out of NAMES, and the shown list reloads without
        // it.
        assertEquals("Roadguest", playlists().getString("NAMES", null));
        assertEquals(Arrays.asList("New Playlist", "My fvt. 10", "My fvt. 20", "My fvt. 50", "Road"), shown(lists.listView));
    }

    @Test
    public void longPressedSongJoinsTheQueueOrLeavesTheOpenPlaylist() {
        // queueStarted is a static field of PlayerState and keeps its value between tests in one
        // JVM, so it is reset to what a new process would have.
        PlayerState.queueStarted = false; // a fresh process has no queue yet
        playlists().edit().putString("NAMES", "Mixguest").putString("Mix", "sunriseguesthighwayguest").commit();
        Lists lists = openLists();
        lists.allSongsTab.performClick();
        // Row 2 of All Songs is Highway; when no queue exists yet, adding it puts the current
        // song, City Lights, ahead of it, as the playing tab then shows.
        longPress(lists.listView, 2);
        assertEquals("Add to queue", buttonText());
        tapDialogButton(R.id.popup_common_button);
        lists.playingTab.performClick();
        assertEquals(Arrays.asList("City Lights", "Highway"), shown(lists.listView));
        // The queue is saved under NOW_PLAYING as lower-case names, each followed by the
        // separator.
        assertEquals("city lightsguesthighwayguest", PlayerState.prefs.getString("NOW_PLAYING", null));

        lists.playlistsTab.performClick();
        shadowOf(lists.listView).performItemClick(4);
        assertEquals(Arrays.asList("Highway", "Sunrise"), shown(lists.listView));
        // Inside an open playlist the same long press offers removal instead, and removing
        // rewrites that playlist's key.
        longPress(lists.listView, 0);
        assertEquals("Remove from playlist", buttonText());
        tapDialogButton(R.id.popup_common_button);
        assertEquals("Removed from playlist", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Sunrise"), shown(lists.listView));
        assertEquals("sunriseguest", playlists().getString("Mix", null));
    }

    private static String buttonText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_common_button)).getText().toString();
    }

    private String title() {
        return ((TextView) player.findViewById(R.id.textView_title)).getText().toString();
    }

    @Test
    public void addingToTheQueueAfterATappedSongStartsTheQueueFromThePlayingSong() {
        Lists lists = openLists();
        lists.allSongsTab.performClick();
        longPress(lists.listView, 2);
        tapDialogButton(R.id.popup_common_button); // a queue exists
        // Row 3 is Late Train, which now becomes the playing song.
        shadowOf(lists.listView).performItemClick(3); // Late Train plays from All Songs
        // Row 4 is Morning Song; adding it while Late Train plays restarts the queue from the
        // playing song, so the queue becomes Late Train then Morning Song, and next moves to
        // Morning Song.
        longPress(lists.listView, 4);
        tapDialogButton(R.id.popup_common_button);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        lists.playingTab.performClick();
        assertEquals(Arrays.asList("Late Train", "Morning Song"), shown(lists.listView));
        assertEquals("Late Train", title());
        player.findViewById(R.id.button_next).performClick();
        assertEquals("Morning Song", title());
    }

    @Test
    public void aSongEndingWhileListsIsOpenFollowsTheLoopButtonAndTheNotificationOpensListsOnce() {
        Lists lists = openLists();
        player.findViewById(R.id.button_play).performClick();
        // City Lights lasts one second, so 1.1 seconds of looper time runs past its end and the
        // player moves on to the next song.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // City Lights lasts 1 s; loop is off
        assertEquals("Desert Wind", title());
        NotificationTest.tap(NotificationTest.notification(), R.id.custom_notification_LL_image);
        // While Lists is already open, the notification's image starts no new activity.
        assertNull(shadowOf(lists).getNextStartedActivity()); // Lists is open already
        lists.onBackPressed();

        // With loop on, Desert Wind restarts instead of moving on, both while Lists is open and
        // after it closes; the loop setting is saved as IS_LOOP.
        player.findViewById(R.id.button_loop).performClick();
        player.findViewById(R.id.button_list).performClick();
        lists = Robolectric.buildActivity(Lists.class, shadowOf(player).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS); // Desert Wind lasts 2 s
        assertEquals("Desert Wind", title());
        lists.onBackPressed();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("Desert Wind", title());
        assertEquals(R.drawable.btn_loop_on, PlayerTest.background(player, R.id.button_loop));
        assertTrue(PlayerState.prefs.getBoolean("IS_LOOP", false));
        NotificationTest.tap(NotificationTest.notification(), R.id.custom_notification_LL_image);
        // After back has closed Lists, the notification's image opens Lists again.
        assertEquals(Lists.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
    }

    /** Long presses a group on the shown tab and picks the first playlist in AddTo. */
    private void addGroupToPlaylist(Lists lists, int position) {
        longPress(lists.listView, position);
        tapDialogButton(R.id.popup_common_button);
        AddTo addTo = Robolectric.buildActivity(AddTo.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        // AddTo lists only saved playlists, so only Mix, seeded by the test, appears.
        assertEquals(Arrays.asList("Mix"), shown(addTo.listView));
        shadowOf(addTo.listView).performItemClick(0);
        assertEquals("Added to Mix", ShadowToast.getTextOfLatestToast());
        assertTrue(addTo.isFinishing());
    }

    @Test
    public void longPressedArtistOrFolderAddsAllItsSongsToAPickedPlaylist() {
        playlists().edit().putString("NAMES", "Mixguest").putString("Mix", "sunriseguest").commit();
        Lists lists = openLists();
        lists.artistsTab.performClick();
        // Artist 1 is Bravo Trio (Desert Wind, Highway) and folder 1 is Night Drive (City Lights,
        // Late Train).
        addGroupToPlaylist(lists, 1);
        lists.foldersTab.performClick();
        addGroupToPlaylist(lists, 1);
        lists.playlistsTab.performClick();
        shadowOf(lists.listView).performItemClick(4);
        // Sunrise plus the four added songs are shown in title order, not in the order they were
        // added.
        assertEquals(Arrays.asList("City Lights", "Desert Wind", "Highway", "Late Train", "Sunrise"), shown(lists.listView));
    }

    @Test
    public void myFavouritesLeaveEveryPlayCountWithItsSongForTheNextStart() {
        // This seeds the counts Sunrise 1, Highway 3 and City Lights 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_STATS", 0).edit()
                .putString("SONGS", "sunriseguesthighwayguestcity lightsguest").putString("NUMBER", "1guest3guest2guest").commit();
        Lists lists = openLists();
        lists.playlistsTab.performClick();
        shadowOf(lists.listView).performItemClick(1); // My fvt. 10
        // The first three rows, highest count first, are Highway 3, City Lights 2 and Sunrise 1.
        assertEquals(Arrays.asList("Highway", "City Lights", "Sunrise"), shown(lists.listView).subList(0, 3));
        player.findViewById(R.id.button_play).performClick();
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS); // City Lights, 1 s, counts once
        Stats stats = StatsTest.openStats(MusicLibrary.startPlayer());
        // Stats reads the same file after a new start: City Lights has risen from 2 to 3 while the
        // other counts stay with their own songs, so both parallel lists were rewritten in step.
        assertEquals(Arrays.asList("Highway 3", "City Lights 3", "Sunrise 1"), StatsTest.rows(stats).subList(0, 3));
    }

    @Test
    public void playlistsAreStoredAsNamesEachFollowedByTheSeparator() {
        // Names and songs each end with the separator "guest"; empty pieces between separators are no names.
        playlists().edit().putString("NAMES", "guestMixguestguest").putString("Mix", "sunriseguest").commit();
        // The empty pieces in the seeded NAMES are skipped when it is read and are not written
        // back, as the NAMES value after saving Road shows.
        Lists lists = openLists();
        Intent intent = new Intent(lists, SelectSongs.class).putExtra("NAME", "Road");
        SelectSongs select = Robolectric.buildActivity(SelectSongs.class, intent).setup().get();
        // Row 0 is City Lights, which is stored in lower case.
        shadowOf(select.listView).performItemClick(0);
        select.onOptionsItemSelected(new RoboMenuItem(R.id.menu_playlists_done));
        assertEquals("MixguestRoadguest", playlists().getString("NAMES", null));
        assertEquals("city lightsguest", playlists().getString("Road", null));

        // With ROOT_CODE "2" and the name Open Road, AddTo appends Desert Wind and Highway, stored
        // in their display case, after Road's existing entry.
        intent = new Intent(lists, AddTo.class).putExtra("ROOT_CODE", "2").putExtra("SONG_NAME", "Open Road");
        AddTo addTo = Robolectric.buildActivity(AddTo.class, intent).setup().get();
        assertEquals(Arrays.asList("Mix", "Road"), shown(addTo.listView));
        shadowOf(addTo.listView).performItemClick(1);
        assertEquals("city lightsguestDesert WindguestHighwayguest", playlists().getString("Road", null));

        lists.playlistsTab.performClick();
        assertEquals(Arrays.asList("New Playlist", "My fvt. 10", "My fvt. 20", "My fvt. 50", "Mix", "Road"),
                shown(lists.listView));
        shadowOf(lists.listView).performItemClick(5);
        List<String> songs = shown(lists.listView);
        Collections.sort(songs); // lower- and mixed-case stored names sort apart
        assertEquals(Arrays.asList("City Lights", "Desert Wind", "Highway"), songs);
    }

    @Test
    public void emptyNamesAreNotListedAndEmptyPlaylistsOpenEmpty() {
        playlists().edit().putString("NAMES", "Ghostguest").commit(); // listed, songs never saved
        Lists lists = openLists();
        SelectSongs nothingChecked = Robolectric.buildActivity(SelectSongs.class,
                new Intent(lists, SelectSongs.class).putExtra("NAME", "Quiet")).setup().get();
        // Saving with nothing checked still adds Quiet to NAMES and stores an empty song string
        // for it.
        nothingChecked.onOptionsItemSelected(new RoboMenuItem(R.id.menu_playlists_done));
        SelectSongs unnamed = Robolectric.buildActivity(SelectSongs.class,
                new Intent(lists, SelectSongs.class).putExtra("NAME", "")).setup().get();
        // An empty name is never added to NAMES, even with a song checked, as the NAMES check
        // below shows.
        shadowOf(unnamed.listView).performItemClick(0);
        unnamed.onOptionsItemSelected(new RoboMenuItem(R.id.menu_playlists_done));
        assertEquals("GhostguestQuietguest", playlists().getString("NAMES", null));
        assertEquals("", playlists().getString("Quiet", null));

        lists.playlistsTab.performClick();
        assertEquals(Arrays.asList("New Playlist", "My fvt. 10", "My fvt. 20", "My fvt. 50", "Ghost", "Quiet"),
                shown(lists.listView));
        for (int position : new int[] {4, 5}) {
            // The toast record is reset so that the toast checked comes from this tap and not from
            // the previous pass.
            ShadowToast.reset();
            shadowOf(lists.listView).performItemClick(position);
            assertEquals("Playlist Empty", ShadowToast.getTextOfLatestToast());
            // Ghost, which has no songs key, and Quiet, whose key is empty, both open with zero
            // rows and the "Playlist Empty" toast.
            assertEquals(0, lists.listView.getAdapter().getCount());
            lists.onBackPressed();
        }
    }
}
