/*
 * Mirrors WebView page-load progress in the Lyrics activity's window progress bar and its
 * indeterminate spinner.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LyricsChromeClient extends WebChromeClient {

    final Lyrics lyrics;
    LyricsChromeClient(Lyrics activity){
        lyrics = activity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports 0 to 100 while the window progress runs from 0 to 10000, so 45 becomes
        // 4500.
        lyrics.activity.setProgress(newProgress * 100);

        // Hide the indeterminate indicator once loading is done
        if (newProgress >= 100) {
            lyrics.activity.setProgressBarIndeterminateVisibility(false);
        }
        else {
            lyrics.activity.setProgressBarIndeterminateVisibility(true);
        }
    }
}
