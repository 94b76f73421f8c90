package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loadingScansTheLibraryAndOpensPlayerOnTheFirstSong() {
        Player player = MusicLibrary.startPlayer();
        assertEquals(6, PlayerState.albumList.size());
        assertEquals("City Lights", ((TextView) player.findViewById(R.id.textView_title)).getText().toString());
        assertEquals("Alpha Band", ((TextView) player.findViewById(R.id.textView_artist)).getText().toString());
        assertEquals("1/6", ((TextView) player.findViewById(R.id.textView_numberofsongs)).getText().toString());
        assertTrue(PlayerState.mediaPlayer.getDuration() > 0);
        // The playing list and the play counts are saved for the next start.
        assertTrue(PlayerState.prefs.getString("NOW_PLAYING", "").startsWith("city lights" + PlayerState.defaultName));
        assertEquals(6, PlayerState.genreList.size());
    }
}
