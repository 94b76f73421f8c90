package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loadingScansTheLibraryAndOpensPlayer() {
        MusicLibrary.install(new File("stubs/music"));
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(loading).getNextStartedActivity();
        assertEquals(Player.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, PlayerState.albumList.size());
        Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
        System.out.println(((TextView) player.findViewById(R.id.textView_title)).getText());
    }
}
