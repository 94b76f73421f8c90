/*
 * Drives voice commands end to end. say taps the record button of the given screen and takes the
 * recognizer intent that the tap started. It feeds back the heard strings as RESULT_OK and returns
 * the notice text or toast. The tests then check the Player's title and PlayerState.songList. Each
 * command runs on both paths, the VC screen and the system recognizer, which
 * PlayerState.showCommandsFirst switches between.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    /**
     * Taps the record button of the Player or the VC screen, answers the recognizer it starts
     * with what was heard, and returns the message then shown ("" if none).
     */
    static String say(Activity screen, String... heard) {
        // Where the screen has a notification view, it is cleared first, and toasts are reset, so
        // an earlier message is not taken for this command's.
        TextView notice = screen.findViewById(R.id.textView_notification);
        if (notice != null) notice.setText("");
        ShadowToast.reset();
        // The VC screen has its own record button id; any other screen uses the Player's.
        screen.findViewById(screen instanceof VC ? R.id.button_vc_record : R.id.button_recording).performClick();
        // The activity started by the tap; its intent and request code show it is the speech
        // recognizer.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // The screen must start the recognizer with request code 1122, the code its result
        // handling is keyed to.
        assertEquals(1122, request.requestCode);
        // The heard strings become the recognizer's candidates, in order; the app tries later ones
        // when earlier ones match nothing.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard)));
        // The result is delivered to the screen's onActivityResult for the intent it started.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
        if (notice != null) return notice.getText().toString();
        // When no toast was shown, the method returns an empty string.
        return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    static String title(Player player) {
        return ((TextView) player.findViewById(R.id.textView_title)).getText().toString();
    }

    @Test
    public void voiceCommandPlaysTheNamedSongThroughTheVcScreenAndTheSystemRecognizer() {
        Player player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_recording).performClick();
        VC vc = SearchEqTest.open(player, VC.class);
        // An empty message means the command was understood; the title then names the song played.
        assertEquals("", say(vc, "play late train"));
        assertEquals("Late Train", title(player));

        PlayerState.showCommandsFirst = false; // the Customize checkbox: use the system recognizer
        assertEquals("", say(player, "Play sunrise"));
        assertEquals("Sunrise", title(player));
    }

    @Test
    public void everyCommandKindOnBothPathsAndNoMatchForUnknownOrTooShortCommands() {
        // Seeds a saved playlist "Road" holding highway and city lights, listed under NAMES.
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_PLAYLISTS", 0).edit()
                .putString("NAMES", "Roadguest").putString("Road", "highwayguestcity lightsguest").commit();
        // Seeds play counts of Highway 2 and Sunrise 4, which "play my favourite ten" sorts by.
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_STATS", 0).edit()
                .putString("SONGS", "highwayguestsunriseguest").putString("NUMBER", "2guest4guest").commit();
        Player player = MusicLibrary.startPlayer();
        player.findViewById(R.id.button_recording).performClick();
        VC vc = SearchEqTest.open(player, VC.class);
        for (Activity screen : new Activity[]{vc, player}) {
            PlayerState.showCommandsFirst = screen == vc;
            // Each later candidate is tried when the first matches nothing; the first match wins.
            assertEquals("", say(screen, "play hi way", "play highway", "play sunrise"));
            // Playing a single song keeps the whole library as the list, rather than narrowing it.
            assertEquals(PlayerState.allSongs, PlayerState.songList);
            assertEquals("Highway", title(player));
            say(screen, "play my favourite ten");
            // Sunrise (4) and Highway (2) lead, then the unplayed songs; with six songs in the
            // library, all six are listed, not ten.
            assertEquals(Arrays.asList("sunrise", "highway", "city lights", "desert wind", "late train", "morning song"),
                    PlayerState.songList);
            say(screen, "playlist road");
            assertEquals(Arrays.asList("highway", "city lights"), PlayerState.songList);
            say(screen, "Artist bravo");
            // Artist and album lists hold titles with their capitals, while playlists and
            // favourites hold the lowercase keys.
            assertEquals(Arrays.asList("Desert Wind", "Highway"), PlayerState.songList);
            say(screen, "album first light");
            assertEquals(Arrays.asList("Morning Song", "Sunrise"), PlayerState.songList);
            // Folder names match regardless of case.
            assertEquals("", say(screen, "folder NIGHT DRIVE"));
            List<String> playing = Arrays.asList("City Lights", "Late Train");
            assertEquals(playing, PlayerState.songList);
            assertEquals("City Lights", title(player));
            // A folder must match whole; other names need only be contained; eight letters are too few.
            for (String unknown : new String[]{"folder night", "play no such song", "play abc"}) {
                assertEquals(unknown, "No match found", say(screen, unknown));
                // A command that fails leaves the previous list playing.
                assertEquals(playing, PlayerState.songList);
            }
        }
    }
}
