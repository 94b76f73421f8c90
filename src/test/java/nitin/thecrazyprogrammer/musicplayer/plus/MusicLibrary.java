package nitin.thecrazyprogrammer.musicplayer.plus;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import mediastore.MusicFolderProvider;

/**
 * The host's part: puts the media library stand-in on a folder and tells Robolectric's
 * MediaPlayer each file's length, read the same way.
 */
class MusicLibrary {

    static MusicFolderProvider install(File folder) {
        MusicFolderProvider provider = new MusicFolderProvider(folder);
        ShadowContentResolver.registerProviderInternal("media", provider);
        for (File song : provider.songs())
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(song.getPath())),
                    new ShadowMediaPlayer.MediaInfo(MusicFolderProvider.duration(song), 0));
        return provider;
    }
}
