/*
 * Drives the points game end to end in Robolectric. openGameLoading goes from the Player's market
 * menu item through GameLoading's countdown, which shows one status per second. play then starts
 * Game, taps the cockroach layout a chosen number of times around the target, and idles the main
 * looper until the round ends and GameOver starts. The tests check the result text, the points
 * stored under "POINTS" in the "FILE_SETTINGS" preferences, and the Wallet screen that shows them.
 * With no active network, neither the start button nor the menu item may start an activity. Each
 * helper must get the activity the previous step returned, because it reads that activity's next
 * started intent.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** The options menu's market item, then Ready, Set, Go. Robolectric's network starts connected. */
    static GameLoading openGameLoading(Player player) {
        shadowOf(player).clickMenuItem(R.id.menu_market);
        GameLoading loading = Robolectric.buildActivity(GameLoading.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        // The start button must stay hidden during the countdown and only turn visible after the
        // third status, as the check after the loop shows.
        assertEquals(View.INVISIBLE, loading.startButton.getVisibility());
        for (String status : new String[]{"Ready", "Set", "Go"}) {
            // Each status is expected after one more second of main-looper time, so the countdown
            // takes three seconds; idling less would leave the previous word showing and fail the
            // check.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertEquals(status, loading.statusView.getText().toString());
        }
        assertEquals(View.VISIBLE, loading.startButton.getVisibility());
        return loading;
    }

    /** Taps the cockroach target + extra times and lets the time run out. */
    static ActivityController<GameOver> play(GameLoading loading, int extra) {
        loading.startButton.performClick();
        Game game = Robolectric.buildActivity(Game.class, shadowOf(loading).getNextStartedActivity())
                .setup().get();
        // With extra 0 the score equals the target exactly and the round is lost; with extra 1 it
        // is won, so a win needs a score strictly above the target.
        int taps = game.target + extra;
        for (int i = 0; i < taps; i++) game.cockroachLayout.performClick();
        assertEquals(String.valueOf(taps), game.scoreView.getText().toString());
        // Forty-five seconds of looper time is enough to end the round in these tests; by then
        // Game must be finishing and must have started GameOver.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertTrue(game.isFinishing());
        return Robolectric.buildActivity(GameOver.class, shadowOf(game).getNextStartedActivity())
                .setup();
    }

    @Test
    public void beatingTheTargetWinsFivePointsThatTheWalletShows() {
        Player player = MusicLibrary.startPlayer();
        ActivityController<GameOver> result = play(openGameLoading(player), 1);
        // A rotation recreates the screen, and the win is counted once.
        GameOver over = result.recreate().get();
        assertEquals("You Won and Earned 5 pts.", over.resultText.getText().toString());
        assertEquals(5, RuntimeEnvironment.getApplication().getSharedPreferences("FILE_SETTINGS", 0)
                .getInt("POINTS", 0));

        player.findViewById(R.id.button_pro).performClick();
        Wallet wallet = Robolectric.buildActivity(Wallet.class, shadowOf(player).getNextStartedActivity())
                .setup().get();
        // The Wallet's points are read from the first child of the content root, so this check
        // depends on that view order.
        assertEquals("5 pts.", ((TextView) ((ViewGroup) wallet.findViewById(android.R.id.content))
                .getChildAt(0)).getText().toString());
    }

    @Test
    public void onlyBeatingTheTargetWins() {
        GameOver over = play(openGameLoading(MusicLibrary.startPlayer()), 0).get();
        assertEquals("You Lose", over.resultText.getText().toString());
        // A loss leaves PlayerState.points at 0 and never writes "POINTS"; the -1 default proves
        // the key is absent.
        assertEquals(0, PlayerState.points);
        assertEquals(-1, RuntimeEnvironment.getApplication().getSharedPreferences("FILE_SETTINGS", 0)
                .getInt("POINTS", -1));
    }

    @Test
    public void withoutANetworkNeitherTheMenuNorStartOpensTheGame() {
        Player player = MusicLibrary.startPlayer();
        GameLoading loading = openGameLoading(player);
        // The network is cut only after the countdown, so the loading screen is already open when
        // start is tapped.
        shadowOf((ConnectivityManager) loading.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        loading.startButton.performClick();
        assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loading).getNextStartedActivity());

        shadowOf(player).clickMenuItem(R.id.menu_market);
        // From the Player the refusal appears in notificationText rather than as a toast, and no
        // game activity starts.
        assertEquals("Internet Connection Required", player.notificationText.getText().toString());
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
