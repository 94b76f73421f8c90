/*
 * Shows a web search for the lyrics of the current song in an embedded WebView, under an action
 * bar coloured from PlayerState and above a banner ad. The song name comes from
 * PlayerState.songList at PlayerState.currentIndex. Both the back key and the action bar's up
 * button step back through the WebView's page history before they leave the screen.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;


import nitin.thecrazyprogrammer.musicplayerplus.R;

public class Lyrics extends Activity {
	AdView adView;
	Activity activity;
	WebView webView;

	@Override
	public void onBackPressed() {
		// Pages opened from the search results are unwound one at a time, and the activity only
		// closes once the WebView has no history left.
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.lyrics);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is the entry at PlayerState.currentIndex in the shared song list, if it has one.
		if (PlayerState.songList != null && PlayerState.songList.size() > 0)
			getActionBar().setTitle(PlayerState.songList.get(PlayerState.currentIndex));
		webView = (WebView) findViewById(R.id.webView_lyrics);
		adView = (AdView) findViewById(R.id.ad_lyrics_2);
		activity = this;
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Customize.getPaletteColor(PlayerState.baseColor, this)));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The ad is always requested, but it is hidden when the LIST_1 preference is true.
		if (PlayerState.prefs.getBoolean("LIST_1", false)) {
			adView.setVisibility(View.GONE);
		}
		// If any of the WebView setup or the load throws, a "Network Error" toast is shown and the
		// screen stays open.
		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setBuiltInZoomControls(true);
			// A default WebViewClient keeps links that are tapped inside this WebView instead of
			// handing them to an external browser.
			webView.setWebViewClient(new WebViewClient());
			webView.setWebChromeClient(new LyricsChromeClient(this));
			// With an empty song list the query is just "lyrics ".
			String search = "";
			if (PlayerState.songList != null && PlayerState.songList.size() > 0)
				search = PlayerState.songList.get(PlayerState.currentIndex);
			// The song name is appended URL-encoded, so a song "Rock & Roll" loads
			// "...search?q=lyrics Rock%20%26%20Roll".
			webView.loadUrl("https://www.google.co.in/search?q=lyrics "+Uri.encode(search));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including up, acts like back and is reported as handled.
		this.onBackPressed();
		return true;
	}
}
