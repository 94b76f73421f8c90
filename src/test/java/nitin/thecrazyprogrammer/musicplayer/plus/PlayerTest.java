/*
 * Robolectric tests drive the Player screen with clicks, swipes made of synthetic touch events,
 * and virtual main-looper time. After each step they check the text views and the shared
 * PlayerState fields: the media player, the audio effects, the seek bar and the preferences. Each
 * test starts a fresh Player through MusicLibrary.startPlayer. The checks rely on the song order
 * and lengths they assume: six songs, City Lights first at 1 s, Desert Wind second at 2 s, and
 * Sunrise last.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import mediastore.MusicFolderProvider;
import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    static String text(Player player, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    static void idle(int ms) {
        // Runs every main-looper task due within ms of virtual time, so completion callbacks and
        // timer ticks fire without any real wait; idle(0) runs only tasks that are already due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A finger drawn across the view from fromX to toX, each a fraction of its width. */
    static void swipe(View view, float fromX, float toX) {
        // All three events share the down time t, so they form one gesture: the move comes at the
        // midpoint and the up 100 ms after the down. On a view 1000 px wide, fromX 0.9 and toX 0.1
        // go through x 900, 500 and 100, a right-to-left swipe; equal ends give a tap at that
        // point.
        long t = SystemClock.uptimeMillis();
        // The events go straight to the view, so the coordinates are relative to it, and y at half
        // the height keeps the finger inside it.
        float y = view.getHeight() / 2f, w = view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2 * w, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX * w, y, 0));
    }

    @Test
    public void buttonsAndSwipesPlayPauseMoveAndSeek() {
        Player player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_play).performClick();
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        View screen = player.findViewById(R.id.relative_layout_dashboard);
        // A right-to-left swipe goes to the next song and a left-to-right swipe to the previous
        // one, and playback carries on across the change.
        swipe(screen, 0.9f, 0.1f);
        assertEquals("Desert Wind", text(player, R.id.textView_title));
        assertEquals("2/6", text(player, R.id.textView_numberofsongs));
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        swipe(screen, 0.1f, 0.9f);
        assertEquals("City Lights", text(player, R.id.textView_title));
        // The effects are captured before the song changes so that the old instances can still be
        // checked once they have been replaced.
        AudioEffect[] previous = {PlayerState.equalizer, PlayerState.bassBoost};
        player.findViewById(R.id.button_next).performClick();
        assertEquals("Desert Wind", text(player, R.id.textView_title));
        // The previous song's equalizer and bass boost are released.
        for (AudioEffect effect : previous) assertThrows(IllegalStateException.class, effect::getEnabled);
        player.findViewById(R.id.button_play).performClick();
        assertFalse(PlayerState.mediaPlayer.isPlaying());
        // A tap at three quarters of the bar seeks to about 1.5 s of the 2 s song.
        swipe(player.findViewById(R.id.seekbar_song_play), 0.75f, 0.75f);
        idle(0);
        // The seek bar progress and the player position must agree after the tap seeks.
        assertEquals(PlayerState.songSeekBar.getProgress(), PlayerState.mediaPlayer.getCurrentPosition());
        assertTrue(PlayerState.mediaPlayer.getCurrentPosition() > 1000);
        // 1.5 s shows as 0:01 because seconds are truncated, as in formatDuration.
        assertEquals("0:01", text(player, R.id.textView_currentTime));
        // Here the position is about 1.5 s, under two seconds, so previous moves back a song
        // instead of restarting the current one.
        player.findViewById(R.id.button_previous).performClick();
        assertEquals("City Lights", text(player, R.id.textView_title));
        assertEquals("1/6", text(player, R.id.textView_numberofsongs));
    }

    @Test
    public void aSongThatEndsPlaysTheNextOneOrRepeatsWithLoopOn() {
        Player player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_play).performClick();
        // 1100 ms leaves 100 ms past the 1 s end, enough for the completion callback to start the
        // next song.
        idle(1100); // City Lights lasts 1 s
        assertEquals("Desert Wind", text(player, R.id.textView_title));
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        // With loop on, Desert Wind's own completion after 2 s restarts it, so 2.1 s later it
        // plays about 100 ms into itself, under 1000.
        player.findViewById(R.id.button_loop).performClick();
        idle(2100); // Desert Wind lasts 2 s
        assertEquals("Desert Wind", text(player, R.id.textView_title));
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        assertTrue(PlayerState.mediaPlayer.getCurrentPosition() < 1000);
    }

    @Test
    public void theTimerShowsThePositionAndPast30PercentCountsOnePlay() {
        Player player = MusicLibrary.startPlayer();
        // Next is pressed before play, so index 1 of the stats array is the one counted.
        player.findViewById(R.id.button_next).performClick(); // Desert Wind, 2 s, second in the stats
        player.findViewById(R.id.button_play).performClick();
        // 500 ms of a 2000 ms song is 25 %, under 30 %, so nothing is counted yet; at 1100 ms (55
        // %) one play is counted; at 1900 ms, still in the same playback, it stays one.
        idle(500);
        assertEquals("0", plays()[1]);
        idle(600);
        assertEquals("0:01", text(player, R.id.textView_currentTime));
        assertTrue(PlayerState.songSeekBar.getProgress() >= 1000);
        assertEquals("1", plays()[1]);
        idle(800);
        assertEquals("1", plays()[1]);
    }

    static String[] plays() {
        // The per-song counts are one string split on PlayerState.separator, which split reads as
        // a regex. If the key is missing, "" splits into a single empty element, so plays()[1]
        // would throw ArrayIndexOutOfBoundsException.
        return RuntimeEnvironment.getApplication().getSharedPreferences("FILE_STATS", 0)
                .getString("NUMBER", "").split(PlayerState.separator);
    }

    @Test
    public void loopAndShuffleAreSavedForTheNextStartAndTheControlsHide() {
        Player player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_loop).performClick();
        assertEquals("Looping the current Song", text(player, R.id.textView_notification));
        player.findViewById(R.id.button_shuffle).performClick();
        assertEquals("Shuffle On", text(player, R.id.textView_notification));
        player.findViewById(R.id.button_hide).performClick();
        assertEquals(View.INVISIBLE, player.findViewById(R.id.button_loop).getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.textView_duration).getVisibility());
        player.findViewById(R.id.button_hide).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.button_loop).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.textView_duration).getVisibility());

        // The next start, in a fresh process: only what was saved brings the toggles back.
        PlayerState.isLoop = PlayerState.isShuffle = false;
        player = MusicLibrary.startPlayer();
        assertEquals(R.drawable.btn_loop_on, background(player, R.id.button_loop));
        assertEquals(R.drawable.btn_shuffle_on, background(player, R.id.button_shuffle));
        player.findViewById(R.id.button_loop).performClick();
        assertEquals("Looping Off", text(player, R.id.textView_notification));
        // With default true, only a stored false can pass, which shows that turning loop off was
        // saved.
        assertFalse(PlayerState.prefs.getBoolean("IS_LOOP", true));
    }

    static int background(Player player, int id) {
        // getCreatedFromResId tells which drawable resource the background was inflated from,
        // which shows the on or off state of the toggle.
        return shadowOf(player.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void songsThatCannotBeOpenedAreEachSkippedOnceAndThePlayerStillOpens() {
        // Registers an IOException for every song file's data source, so each attempt to open one
        // fails; the path is parsed as a Uri without a scheme.
        for (File song : new MusicFolderProvider(new File("stubs/music")).songs())
            ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse(song.getPath())), new IOException("unreadable"));
        Player player = MusicLibrary.startPlayer();
        // One toast per song, six in all, shows each failing song is skipped once and not retried.
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals("Song does not exists", ShadowToast.getTextOfLatestToast());
        assertNull(PlayerState.mediaPlayer);
        assertFalse(player.isFinishing());
    }

    @Test
    public void formatDurationShowsMinutesAndTwoDigitSeconds() {
        // formatDuration takes milliseconds as a string and truncates to whole seconds: 9999 ms
        // gives 9 s, "0:09"; 3725000 ms gives 3725 s, 62 minutes and 5 seconds, with no hours
        // field.
        assertEquals("0:00", Player.formatDuration("0"));
        assertEquals("0:09", Player.formatDuration("9999"));
        assertEquals("0:10", Player.formatDuration("10000"));
        assertEquals("3:05", Player.formatDuration("185000"));
        assertEquals("62:05", Player.formatDuration("3725000"));
    }

    @Test
    public void nextAndPreviousWrapAndPreviousAfterTwoSecondsRestartsTheSong() {
        Player player = MusicLibrary.startPlayer();
        // Sunrise made 5 s long, so playback can pass two seconds in it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                        Uri.parse(new File("stubs/music/Alpha Band/First Light/Sunrise.wav").getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Previous on the first song wraps to the last one, 6/6.
        player.findViewById(R.id.button_previous).performClick();
        assertEquals("Sunrise", text(player, R.id.textView_title));
        assertEquals("6/6", text(player, R.id.textView_numberofsongs));
        player.findViewById(R.id.button_play).performClick();
        // 2.5 s is past the two-second mark, so the next previous restarts Sunrise (position under
        // 100 ms) instead of changing songs.
        idle(2500);
        player.findViewById(R.id.button_previous).performClick();
        assertEquals("Sunrise", text(player, R.id.textView_title));
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        assertTrue(PlayerState.mediaPlayer.getCurrentPosition() < 100);
        // Next on the last song wraps to the first one, 1/6.
        player.findViewById(R.id.button_next).performClick();
        assertEquals("City Lights", text(player, R.id.textView_title));
        assertEquals("1/6", text(player, R.id.textView_numberofsongs));
    }
}
