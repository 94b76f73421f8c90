package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the notify checkbox into PlayerState.notifyEnabled on every click. It is not persisted
 * here.
 */
class CustomizeOption1Listener implements View.OnClickListener {


    final Customize customize;

    CustomizeOption1Listener(Customize customize) {
        this.customize = customize;
    }

    public void onClick(View v)
  {
      if(customize.roundIconsCheckBox.isChecked())
      {

          PlayerState.notifyEnabled=true;

      }

      else
      {
          PlayerState.notifyEnabled=false;

      }

  }
}
