/*
 * Answers Robolectric's default-parameter lookup for BassBoost. The key is the native-order int at
 * the start of the parameter buffer, and each answer is a native-order buffer of the size
 * BassBoost reads back.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.audiofx.BassBoost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The host's part for BassBoost, whose parameters Robolectric doesn't know: strength is
 * supported and starts at 0.
 */
@Implements(BassBoost.class)
public class ShadowBassBoost extends ShadowAudioEffect {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer value = ByteBuffer.allocate(parameter.order(ByteOrder.nativeOrder()).getInt(0)
                == BassBoost.PARAM_STRENGTH_SUPPORTED ? 4 : 2).order(ByteOrder.nativeOrder());
        // Strength-supported gets the int 1 (true); any other key, such as strength, gets two zero
        // bytes, a short 0.
        if (value.capacity() == 4) value.putInt(0, 1);
        return Optional.of(value);
    }
}
