/*
 * Runs the app once through MusicLibrary.startPlayer and reads four labels from the Player by id,
 * plus the playing list from the static PlayerState. It then renders the window's decor view into
 * an ARGB bitmap and saves it as a PNG.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app on the music folder named by -Dmusic (stubs/music unless given), prints what the
 * player screen shows and writes it to target/player.png. Not one of the tests: the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Player player = MusicLibrary.startPlayer();
        for (int id : new int[]{nitin.thecrazyprogrammer.musicplayerplus.R.id.textView_title,
                nitin.thecrazyprogrammer.musicplayerplus.R.id.textView_artist,
                nitin.thecrazyprogrammer.musicplayerplus.R.id.textView_numberofsongs,
                nitin.thecrazyprogrammer.musicplayerplus.R.id.textView_duration})
            System.out.println(((TextView) player.findViewById(id)).getText());
        System.out.println("Playing list: " + PlayerState.songList);
        View screen = player.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw; the NATIVE graphics mode lets draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/player.png")) {
            // PNG is lossless, so the quality of 100 is ignored; the relative path resolves
            // against the working directory, and a missing target folder makes the stream throw.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
