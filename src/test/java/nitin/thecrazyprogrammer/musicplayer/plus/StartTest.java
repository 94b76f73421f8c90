/*
 * Checks startup through MusicLibrary.startPlayer. On the default library it checks the scan
 * count, the first song's labels, the loaded MediaPlayer, the prefs saved for the next start and
 * the audio mode. On an empty folder, and on one whose only file is never listed, it checks that
 * search, voice commands and lyrics cope with having no songs. Results are read from PlayerState's
 * static fields and from the activities' views.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loadingScansTheLibraryAndOpensPlayerOnTheFirstSong() {
        Player player = MusicLibrary.startPlayer();
        // The default library holds six songs, so the counter below reads 1/6 for the first.
        assertEquals(6, PlayerState.allSongs.size());
        assertEquals("City Lights", ((TextView) player.findViewById(R.id.textView_title)).getText().toString());
        assertEquals("Alpha Band", ((TextView) player.findViewById(R.id.textView_artist)).getText().toString());
        assertEquals("1/6", ((TextView) player.findViewById(R.id.textView_numberofsongs)).getText().toString());
        // A positive duration shows the first song was loaded into the MediaPlayer.
        assertTrue(PlayerState.mediaPlayer.getDuration() > 0);
        // The playing list and the play counts are saved for the next start.
        assertTrue(PlayerState.prefs.getString("NOW_PLAYING", "").startsWith("city lights" + PlayerState.separator));
        // One play-count entry is kept for each scanned song.
        assertEquals(6, PlayerState.statsSongs.size());
        assertEquals(AudioManager.MODE_NORMAL, ((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getMode());
    }

    @Test
    public void withNoPlayableSongThePlayerOpensAndSearchVoiceAndLyricsFindNothing() throws IOException {
        // An empty temporary folder gives a library with no songs.
        Player player = MusicLibrary.startPlayer(Files.createTempDirectory("empty").toFile());
        assertEquals(0, PlayerState.allSongs.size());

        shadowOf(player).clickMenuItem(R.id.menu_search);
        Search search = SearchEqTest.open(player, Search.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("a");
        // Even a single typed letter lists nothing when the library is empty.
        assertEquals(0, ((ListView) search.findViewById(R.id.listview_search)).getAdapter().getCount());

        player.findViewById(R.id.button_recording).performClick();
        VC vc = SearchEqTest.open(player, VC.class);
        // Each command runs twice: once on the VC screen with showCommandsFirst set, and once on
        // the Player's own record button with it cleared.
        for (Activity screen : new Activity[]{vc, player}) {
            PlayerState.showCommandsFirst = screen == vc;
            for (String command : new String[]{"artist bravo", "album first light", "folder night drive"})
                assertEquals(command, "No match found", VoiceTest.say(screen, command));
        }

        // A song whose name ends in ".Wav" is in the library but never listed.
        File folder = Files.createTempDirectory("mixed").toFile();
        File song = new File(folder, "Artist/Album/Song.Wav");
        // Both calls must succeed, leaving a zero-byte file in the Artist/Album layout.
        assertTrue(song.getParentFile().mkdirs() && song.createNewFile());
        player = MusicLibrary.startPlayer(folder);
        assertEquals(0, PlayerState.songList.size());
        player.findViewById(R.id.button_lyrics).performClick();
        Lyrics lyrics = SearchEqTest.open(player, Lyrics.class);
        // With an empty song list, the query ends in a bare "lyrics " with nothing after the
        // space.
        assertTrue(shadowOf(lyrics.webView).getLastLoadedUrl().endsWith("/search?q=lyrics "));
    }
}
