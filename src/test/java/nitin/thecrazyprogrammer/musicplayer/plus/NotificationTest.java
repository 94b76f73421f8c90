/*
 * Covers the controls outside the Player screen: the playback notification, the home-screen
 * widget, the headset media button, headset unplug and audio focus. notification() inflates the
 * content view of notification id 2 from Robolectric's NotificationManager. tap clicks a control,
 * checks that the started intent targets NotiHandle, and runs that activity so the action reaches
 * playback. Results are read from PlayerState and from the notification and widget views.
 * PlayerState's static fields outlive each activity and each test in the JVM, so some tests reset
 * them first.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    final Application app = RuntimeEnvironment.getApplication();

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View notification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A new view is inflated on every call, so callers fetch it again after each action to see
        // updated text, while the widget view from getViewFor is kept and read repeatedly.
        return shadowOf(manager).getNotification(2).contentView.apply(app, null);
    }

    /** Taps a button of the notification or widget and runs the NotiHandle it opens. */
    static Intent tap(View view, int id) {
        view.findViewById(id).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotiHandle.class.getName(), intent.getComponent().getClassName());
        // A close intent is not run, since running it ends the process; the intent is returned so
        // the caller can check its DO extra.
        if (!"close".equals(intent.getStringExtra("DO")))
            Robolectric.buildActivity(NotiHandle.class, intent).setup();
        return intent;
    }

    @Test
    public void notificationAndWidgetShowTheSongAndTheirButtonsDriveThePlayer() {
        // Reset so that a Lists screen left open by an earlier test does not change where the
        // notification's image leads.
        PlayerState.listsOpen = false; // a fresh process has no Lists open
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The widget exists before the Player starts, and the first song's title and artist must
        // show on it without any tap.
        int widget = shadowOf(widgets).createWidget(MusicWidgetProvider.class, R.layout.widget);
        MusicLibrary.startPlayer();
        assertEquals("City Lights", text(notification(), R.id.custom_noti_textView_title));
        View home = shadowOf(widgets).getViewFor(widget);
        assertEquals("City Lights", text(home, R.id.widget_tv_title));
        assertEquals("Alpha Band", text(home, R.id.widget_tv_artist));

        tap(notification(), R.id.btn_noti_play);
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        tap(notification(), R.id.btn_noti_next);
        assertEquals("Desert Wind", text(notification(), R.id.custom_noti_textView_title));
        assertEquals("Desert Wind", text(home, R.id.widget_tv_title));
        tap(home, R.id.widget_btn_prev);
        assertEquals("City Lights", text(notification(), R.id.custom_noti_textView_title));
        tap(home, R.id.widget_btn_play);
        assertFalse(PlayerState.mediaPlayer.isPlaying());
        tap(notification(), R.id.custom_notification_LL_image);
        // With no Lists screen open, the notification's image starts Lists.
        assertEquals(Lists.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Close ends the process (System.exit), so only its intent is checked here.
        assertEquals("close", tap(notification(), R.id.btn_noti_close).getStringExtra("DO"));
    }

    @Test
    public void widgetButtonsOpenTheAppFromItsStartWhileNoPlayerScreenIsAlive() {
        // Only the library is installed and no activity has started, so no Player screen exists
        // yet.
        MusicLibrary.install(new File("stubs/music"));
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        View home = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(MusicWidgetProvider.class, R.layout.widget));
        Intent start = null;
        for (int button : new int[] {R.id.widget_btn_play, R.id.widget_btn_next, R.id.widget_btn_prev, R.id.widget_image}) {
            // Every widget control, including the image, opens Loading while no Player screen is
            // alive instead of acting on playback.
            tap(home, button); // before the first start
            start = shadowOf(app).getNextStartedActivity();
            assertEquals(Loading.class.getName(), start.getComponent().getClassName());
        }
        Loading loading = Robolectric.buildActivity(Loading.class, start).setup().get();
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Player player = SearchEqTest.open(loading, Player.class);
        assertEquals("City Lights", text(home, R.id.widget_tv_title));
        tap(home, R.id.widget_btn_play);
        assertTrue(PlayerState.mediaPlayer.isPlaying());

        player.findViewById(R.id.button_options).performClick();
        // After Exit from the options menu, the widget again falls back to opening Loading.
        ScreensTest.chooseOption(player, R.id.menu_exit);
        tap(home, R.id.widget_btn_next);
        assertEquals(Loading.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    static void pressMediaButton(int times) {
        for (int i = 0; i < times; i++)
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        // All presses are sent before 500 ms of idling, so they count as one group: one press
        // toggles play and two skip to the next song while it keeps playing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void mediaButtonCountsPressesAndUnplugOrFocusLossPause() {
        Player player = MusicLibrary.startPlayer();
        pressMediaButton(1);
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        pressMediaButton(2);
        assertEquals("Desert Wind", text(player.getWindow().getDecorView(), R.id.textView_title));
        assertTrue(PlayerState.mediaPlayer.isPlaying());

        // A headset plug broadcast with state 0 means unplugged, and it must pause playback.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(PlayerState.mediaPlayer.isPlaying());

        pressMediaButton(1);
        assertTrue(PlayerState.mediaPlayer.isPlaying());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // Ducking lowers the left volume to 0.2, regaining focus restores it to 1, and a full loss
        // pauses playback.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, shadowOf(PlayerState.mediaPlayer).getLeftVolume(), 0);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(PlayerState.mediaPlayer).getLeftVolume(), 0);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlayerState.mediaPlayer.isPlaying());
    }
}
