/*
 * Sets up the app's media library for tests. install registers a MusicFolderProvider over a folder
 * as the "media" content provider and gives Robolectric's MediaPlayer each song's length, so
 * playback timing in tests follows the files. startPlayer installs the library, runs Loading,
 * idles for its splash, and builds the Player from the intent Loading started.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.net.Uri;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mediastore.MusicFolderProvider;

/**
 * The host's part: puts the media library stand-in on a folder and tells Robolectric's
 * MediaPlayer each file's length, read the same way.
 */
class MusicLibrary {

    static MusicFolderProvider install(File folder) {
        MusicFolderProvider provider = new MusicFolderProvider(folder);
        // Registered under the "media" authority, so the app's media queries reach this provider.
        ShadowContentResolver.registerProviderInternal("media", provider);
        for (File song : provider.songs())
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(song.getPath())),
                    new ShadowMediaPlayer.MediaInfo(MusicFolderProvider.duration(song), 0));
        return provider;
    }

    /**
     * Starts the app as a user does, on the sample library: Loading, its splash, then the Player
     * that Loading opens.
     */
    static Player startPlayer() {
        // The "music" system property can point the tests at another folder in place of the
        // default.
        return startPlayer(new File(System.getProperty("music", "stubs/music")));
    }

    static Player startPlayer(File folder) {
        install(folder);
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        // 800 ms must cover Loading's splash delay; with less, Loading would not yet have started
        // the Player and there would be no intent to build from.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        return Robolectric.buildActivity(Player.class, shadowOf(loading).getNextStartedActivity())
                .setup().get();
    }
}
