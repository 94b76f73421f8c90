/*
 * Keeps PlayerState.roundIcons in step with the checkbox held by Customize. Customize saves it as
 * ROUND_ICONS when the user leaves, as CustomizeTest checks.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.view.View;

/**
 * Mirrors the round icons checkbox into PlayerState.roundIcons on every click. It is not persisted
 * here.
 */
class RoundIconsClickListener implements View.OnClickListener {


    final Customize customize;

    RoundIconsClickListener(Customize customize) {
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
