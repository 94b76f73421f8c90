package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the round icons checkbox into PlayerState.roundIcons on every click. It is not persisted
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

          PlayerState.roundIcons=true;

      }

      else
      {
          PlayerState.roundIcons=false;

      }

  }
}
