package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the auto-play checkbox into AppState.autoPlayEnabled on every click. It is not persisted
 * here.
 */
class CustomizeOption3Listener implements View.OnClickListener {


    final Customize customize;

    CustomizeOption3Listener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v)
    {
        if(customize.autoPlayCheckBox.isChecked())
        {
            AppState.autoPlayEnabled=true;

        }

        else
        {

            AppState.autoPlayEnabled=false;

        }

    }
}
