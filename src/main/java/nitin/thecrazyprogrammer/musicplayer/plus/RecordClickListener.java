/*
 * Builds a free-form speech recognition intent and starts it from the VC activity. It uses
 * Player's request code constant, so VC's result handling must check that same constant.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts the speech recognizer; VC.onActivityResult handles its result under request code 1122.
 */
class RecordClickListener implements View.OnClickListener {

    /**
     * The voice command activity.
     */
    final VC vc;

    /**
     * Constructor.
     */
    RecordClickListener(VC activity) {
        vc = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model asks for general dictation rather than web-search phrasing.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        vc.startActivityForResult(intent, Player.ACTIVITY_SPEECH_REQUEST_RESULT);
    }
}
