package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Swaps fontIndex and baseSpeed.
 */
class SwapColorsListener implements View.OnClickListener {


    final Customize customize;

    SwapColorsListener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v) {

        int temp;

        temp = PlayerState.fontIndex;
        PlayerState.fontIndex = PlayerState.baseSpeed;
        PlayerState.baseSpeed=temp;

        // The seek bars are moved to the swapped values before the colours are redrawn, so the
        // controls match the new colours.
        customize.baseColorSeekBar.setProgress(PlayerState.fontIndex);
        customize.colorSeekBar.setProgress(PlayerState.baseSpeed);

        customize.applyColors();

    }
}
