/*
 * Exchanges the two PlayerState colour indices, moves both seek bars to match, then has Customize
 * apply the colours again.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Swaps baseColor and color.
 */
class SwapColorsListener implements View.OnClickListener {


    final Customize customize;

    SwapColorsListener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v) {

        int temp;

        temp = PlayerState.baseColor;
        PlayerState.baseColor = PlayerState.color;
        PlayerState.color=temp;

        // The seek bars are set after the swap so their positions match the new values.
        customize.baseColorSeekBar.setProgress(PlayerState.baseColor);
        customize.colorSeekBar.setProgress(PlayerState.color);

        customize.applyColors();

    }
}
