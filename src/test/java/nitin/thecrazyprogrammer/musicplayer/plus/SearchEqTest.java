/*
 * Robolectric tests cover the Search screen and the Eq screen, and the launch-count locks on Eq
 * and on the voice screen until a purchase flag is set. Two shadows give Equalizer and Visualizer
 * device-like answers, so Eq can build its band sliders, presets and visualiser. The helpers read
 * FILE_SETTINGS, list adapter rows, open the next started screen, and tap a Player button. The tap
 * helper returns the simple class name of the screen opened, or else the notification text.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SearchEqTest.ShadowDeviceEqualizer.class, SearchEqTest.ShadowDeviceVisualizer.class})
public class SearchEqTest {

    /**
     * Robolectric's Equalizer knows only the band count (5) and no presets, and fails on a band
     * level never set; a device also reports a level range, centre frequencies and presets.
     */
    @Implements(Equalizer.class)
    public static class ShadowDeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The reply is a 32-byte native-order buffer, filled according to the parameter id in
            // the request's first int. The second int, at offset 4, is the band or preset index.
            // flip() then sets the limit to the bytes written and moves reading back to 0.
            ByteBuffer value = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
            switch (parameter.order(ByteOrder.nativeOrder()).getInt(0)) {
                // The level range is a minimum and a maximum in millibels, -1500 to 1500.
                case Equalizer.PARAM_LEVEL_RANGE: value.putShort((short) -1500).putShort((short) 1500); break;
                // A band whose level was never set reads as 0 mB.
                case Equalizer.PARAM_BAND_LEVEL: value.putShort((short) 0); break;
                // The centre frequency is in milliHertz and is multiplied by four per band: band 0
                // gives 60000, band 1 240000, band 2 960000.
                case Equalizer.PARAM_CENTER_FREQ: value.putInt(60000 << (2 * parameter.getInt(4))); break;
                case Equalizer.PARAM_GET_NUM_OF_PRESETS: value.putShort((short) 2); break;
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The preset name is written as ISO-8859-1 bytes with a trailing zero byte as
                    // terminator: preset 0 is Normal and any other index is Rock.
                    value.put((parameter.getInt(4) == 0 ? "Normal" : "Rock").getBytes(StandardCharsets.ISO_8859_1)).put((byte) 0); break;
                // Any other parameter keeps Robolectric's own default.
                default: return super.getDefaultParameter(parameter);
            }
            value.flip();
            return Optional.of(value);
        }
    }

    /** Robolectric's Visualizer leaves the native capture size range null. */
    @Implements(Visualizer.class)
    public static class ShadowDeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            // The capture size range is a minimum of 128 and a maximum of 1024.
            return new int[]{128, 1024};
        }
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FILE_SETTINGS", 0);
    }

    static String title(Player player) {
        return ((TextView) player.findViewById(R.id.textView_title)).getText().toString();
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Each adapter item is cast to String, so this works only for adapters whose items are
        // strings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((String) list.getAdapter().getItem(i));
        return rows;
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void searchFiltersByTitleArtistOrAlbumAndPlaysTheTappedResult() {
        Player player = MusicLibrary.startPlayer();
        shadowOf(player).clickMenuItem(R.id.menu_search);
        Search search = open(player, Search.class);
        EditText field = search.findViewById(R.id.et_search);
        ListView list = search.findViewById(R.id.listview_search);
        // All six songs are listed before anything is typed. Matching ignores case, since "SUN"
        // finds Sunrise, and "night" and "bravo" match songs whose titles do not contain them.
        assertEquals(6, list.getAdapter().getCount());
        field.setText("SUN");
        assertEquals(Arrays.asList("Sunrise"), rows(list));
        field.setText("night");
        assertEquals(Arrays.asList("City Lights", "Late Train"), rows(list));
        field.setText("bravo");
        assertEquals(Arrays.asList("Desert Wind", "Highway"), rows(list));

        // Tapping the second result plays Highway and finishes Search, and the counter reads 2/2,
        // its place among the two results.
        shadowOf(list).performItemClick(1);
        assertEquals("Highway", title(player));
        assertEquals("2/2", ((TextView) player.findViewById(R.id.textView_numberofsongs)).getText().toString());
        assertTrue(search.isFinishing());
    }

    /** Starts the app on a saved launch count and taps a Player button. */
    static String tap(int launches, int button) {
        // commit writes the count at once, so the Player started next reads it.
        settings().edit().putInt("APP_COUNT", launches).commit();
        return tap(MusicLibrary.startPlayer(), button);
    }

    /** Taps a Player button; returns the screen it opened, or else the message shown. */
    static String tap(Player player, int button) {
        ((TextView) player.findViewById(R.id.textView_notification)).setText("");
        // The notification was cleared first, so an old message cannot be taken for the result of
        // this tap.
        player.findViewById(button).performClick();
        Intent started = shadowOf(player).getNextStartedActivity();
        // The greedy .* removes everything up to the last dot, leaving the simple class name such
        // as "Eq".
        return started != null ? started.getComponent().getClassName().replaceFirst(".*\\.", "")
                : ((TextView) player.findViewById(R.id.textView_notification)).getText().toString();
    }

    @Test
    public void equalizerLocksFromLaunch41AndVoiceFromLaunch61UntilBought() {
        // Loading reads APP_COUNT and each start of the Player adds one launch and saves it.
        assertEquals("Eq", tap(39, R.id.button_eq));
        // The tap at 39 started the Player at launch 40, where Eq still opens; the next start
        // makes 41, which locks Eq while VC still opens. SHUFFLE_1 unlocks Eq without a restart.
        assertEquals(40, settings().getInt("APP_COUNT", 0));
        Player player = MusicLibrary.startPlayer();
        assertEquals("Unlock from market", tap(player, R.id.button_eq));
        assertEquals("VC", tap(player, R.id.button_recording));
        settings().edit().putBoolean("SHUFFLE_1", true).commit();
        assertEquals("Eq", tap(player, R.id.button_eq));

        // A start at 59 makes 60 and VC opens; 61 locks it until LOOP_1 is set.
        assertEquals("VC", tap(59, R.id.button_recording));
        player = MusicLibrary.startPlayer();
        assertEquals(61, settings().getInt("APP_COUNT", 0));
        assertEquals("Unlock from market", tap(player, R.id.button_recording));
        settings().edit().putBoolean("LOOP_1", true).commit();
        assertEquals("VC", tap(player, R.id.button_recording));
    }

    @Test
    public void equalizerAppliesPresetsBandsBassVolumeAndVisualizerAndBackSavesTheBands() {
        Player player = MusicLibrary.startPlayer();
        // Band 1 is set to 300 mB before Eq opens, so its slider shows 300 - (-1500) = 1800.
        PlayerState.equalizer.setBandLevel((short) 1, (short) 300);
        player.findViewById(R.id.button_eq).performClick();
        Eq eq = open(player, Eq.class);
        // Advancing 1200 ms lets tasks the Eq screen posted with a delay run before its views are
        // checked.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(AudioManager.MODE_NORMAL, ((AudioManager) eq.getSystemService(Activity.AUDIO_SERVICE)).getMode());
        LinearLayout bands = eq.findViewById(R.id.linear_layout_eq_seekbars);
        // Children alternate label and slider, so child 1 is band 0's slider and child 3 is band
        // 1's; with the range -1500..1500, a progress of 1500 means 0 mB.
        assertEquals(1500, ((SeekBar) bands.getChildAt(1)).getProgress()); // 0 mB in -1500..1500
        assertEquals(1800, ((SeekBar) bands.getChildAt(3)).getProgress()); // 300 mB

        Spinner presets = eq.findViewById(R.id.spinner_presets);
        assertTrue(presets.getCount() > 1);
        // Choosing preset 1 saves PRESET as 1 and applies it to the shared equalizer.
        presets.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, settings().getInt("PRESET", -1));
        assertEquals(1, PlayerState.equalizer.getCurrentPreset());

        // Five bands with two views each give 10 children, so rebuilding for the preset replaced
        // the old views instead of adding to them.
        assertEquals(10, bands.getChildCount()); // a label and a slider per band, rebuilt once
        SeekBar band0 = (SeekBar) bands.getChildAt(1);
        short min = PlayerState.equalizer.getBandLevelRange()[0];
        band0.setProgress(band0.getMax());
        // The listener is called directly because setProgress alone does not end a touch, and the
        // level is read here from progress + min.
        shadowOf(band0).getOnSeekBarChangeListener().onStopTrackingTouch(band0);
        assertEquals(band0.getMax() + min, PlayerState.equalizer.getBandLevel((short) 0));

        SeekBar bass = eq.findViewById(R.id.seekbar_bass);
        bass.setProgress(600);
        shadowOf(bass).getOnSeekBarChangeListener().onStopTrackingTouch(bass);
        // Bass strength 600 is applied to the shared BassBoost and saved as BASSVALUE.
        assertEquals(600, PlayerState.bassBoost.getRoundedStrength());
        assertEquals(600, settings().getInt("BASSVALUE", -1));

        SeekBar volume = eq.findViewById(R.id.seekbar_volume);
        volume.setProgress(20);
        // Volume slider progress 20 gives a music stream volume of 2.
        assertEquals(2, ((AudioManager) eq.getSystemService(Activity.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        // The flag is cleared first, so the check shows that the capture itself made the
        // visualiser view redraw.
        shadowOf(eq.visualiser).clearWasInvalidated();
        shadowOf(eq.visualizer).triggerDataCapture();
        assertTrue(shadowOf(eq.visualiser).wasInvalidated());

        // Back saves the band progress values joined by "guest", band 0 first, as
        // PRESET_SET_STRING, and sets IS_PRESET to false once a band has been moved by hand.
        eq.onBackPressed();
        assertTrue(eq.isFinishing());
        assertTrue(settings().getString("PRESET_SET_STRING", "").startsWith(band0.getMax() + "guest1800guest1500guest"));
        assertFalse(settings().getBoolean("IS_PRESET", true));
    }
}
