/*
 * Runs the main playback screen. It builds the views, then either starts a new playing session or
 * rebuilds the screen around a player that is already running. Button taps, menu picks and speech
 * results become changes to the queue and to playback. Nearly all playback state lives in static
 * fields of PlayerState, so the static methods here need no instance. Those methods still depend
 * on initViews having stored the views and on initAudio having set the audio manager. playSong is
 * the hub: next, previous, shuffle and the speech handler only move currentIndex or replace
 * songList and totalSongs, then call playSong to load the file, effects, screen, notification and
 * widget.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * The player screen. Its static fields hold views and state so the static playback methods can
 * reach them without a reference to the activity.
 */
@SuppressLint("DefaultLocale")
public class Player extends Activity implements View.OnClickListener {
	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static Activity activity;
	/**
	 * Registered on the application context in initAudio. releasePlayer unregisters it and sets it
	 * back to null.
	 */
	static BroadcastReceiver headsetReceiver;
	/**
	 * A single shared listener instance, so the same object is passed to every requestAudioFocus
	 * and abandonAudioFocus call.
	 */
	static AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
	/**
	 * Drawable loaded from albumArtPath by updateSongInfo. When it is null, one of the four
	 * built-in backgrounds is used instead.
	 */
	static Drawable albumArt = null;
	/**
	 * Album art file path found by updateSongInfo. It is saved for the widget and passed to every
	 * notification update.
	 */
	static String albumArtPath = "";
	static int playCounted = 0;
	/**
	 * Songs skipped in a row because their file could not be opened.
	 */
	static int skippedSongs = 0;
	/**
	 * Application context captured in onCreate. The static methods use it for toasts, queries,
	 * widgets and receivers, instead of an activity context.
	 */
	static Context appContext;
	/**
	 * Static so that updateSongInfo, the speech handler and showMessage can all write status text
	 * to it.
	 */
	static TextView notificationText;
	/**
	 * Static because play, pause and updateSongInfo switch its play and pause image.
	 */
	static Button playButton;
	LinearLayout titleStrip;
	RelativeLayout filterLayout;
	Button nextButton, previousButton, listButton, recordingButton, eqButton,
			optionsButton, lyricsButton, proButton, loopButton, shuffleButton,
			statsButton, hideButton;
	/**
	 * 0 while the secondary controls are visible, 1 after toggleControls has hidden them.
	 */
	int controlsHidden = 0;
	/**
	 * Last active network read by openLyrics or by the market menu item.
	 */
	NetworkInfo networkInfo;
	/**
	 * Request code that onActivityResult compares against to recognise the speech recognizer's
	 * reply.
	 */
	static final int ACTIVITY_SPEECH_REQUEST_RESULT = 1122;
	/**
	 * Milliseconds that showMessage keeps the status text visible before HideViewTask runs.
	 */
	int messageDelayMs = 1200;
	InterstitialAd interstitialAd;

	/**
	 * Sets up the screen. If a session is already running, it reattaches to the existing player
	 * and refreshes the display. Otherwise it starts audio and the service, plays the saved index,
	 * resets the queue and sleep timer, and counts one more launch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.player);

		appContext = getApplicationContext();
		activity = this;

		// LAUNCHER is false while this screen is open; releasePlayer writes true again on exit.
		SharedPreferences.Editor editor = this.getSharedPreferences("FILE_WIDGET",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("LAUNCHER", false);
		editor.commit();

		// Prepare the Interstitial Ad
		interstitialAd = new InterstitialAd(Player.this);
		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitialAd.setAdListener(new PlayerAdListener(this));
		// RefreshTask is posted to run once, 4000 ms after creation.
		new Handler().postDelayed(new RefreshTask(this), 4000);

		// serviceRunning marks an existing session. In that case the screen is rebuilt around the
		// player already running, instead of starting audio again.
		if (PlayerState.serviceRunning) {
			// On reattach, initViews must run first, because the lines below use the seek bar and
			// play button it assigns.
			initViews();
			// The freshly inflated seek bar starts at zero, so it is sized to the running song's
			// duration and moved to its current position.
			PlayerState.songSeekBar.setMax(PlayerState.mediaPlayer.getDuration());
			PlayerState.songSeekBar.setProgress(PlayerState.mediaPlayer
					.getCurrentPosition());
			if (PlayerState.isPlaying) {
				playButton.setBackgroundResource(R.drawable.btn_pause);
			} else {
				playButton.setBackgroundResource(R.drawable.btn_play);
			}

			updateSongInfo();
		} else {
			PlayerState.isPlaying = false;
			// Order matters here. initAudio sets the audio manager that playSong uses for focus,
			// and initViews assigns the seek bar and text views that playSong writes to.
			initAudio();
			initViews();
			playSong();
			// The queue is cleared only after the first song has been started for this session.
			PlayerState.queue.clear();
			PlayerState.sleepMinutes = 10;
			PlayerState.sleepTimerOn = false;
			PlayerState.sleepTimer = null;
			// launchCount is persisted as APP_COUNT. The store unlock checks in onClick compare
			// against it.
			PlayerState.launchCount++;
			PlayerState.prefsEditor = PlayerState.prefs.edit();
			PlayerState.prefsEditor.putInt("APP_COUNT",
					PlayerState.launchCount);
			PlayerState.prefsEditor.commit();
		}
		// Runs after initViews in both branches, since it colours views that initViews looks up.
		applyTheme();

		// The rate dialog shows on every tenth count; for example, with launchCount 30 the
		// remainder is 0. On a reattach the count is not raised, so the same count can show the
		// dialog again.
		if (PlayerState.launchCount % 10 == 0) {
			showRateDialog();
		}
		Log.i("Hurray", Integer.toString(PlayerState.launchCount));
	}

	/**
	 * Builds the rate dialog from the rate_us layout and colours its background, header, text and
	 * button from the current palette indices. The button's listener receives both this activity
	 * and the dialog.
	 */
	void showRateDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rate_us);

		RelativeLayout backLayout = (RelativeLayout) dialog
				.findViewById(R.id.rate_us_rl_back);
		RelativeLayout topLayout = (RelativeLayout) dialog
				.findViewById(R.id.rate_us_rl_top);
		TextView titleView = (TextView) dialog.findViewById(R.id.rate_us_title);
		TextView contentView = (TextView) dialog
				.findViewById(R.id.rate_us_content1);
		// The outer area uses baseColor and the top strip uses color, the same indices the button
		// uses below.
		backLayout.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.baseColor, this));
		topLayout.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.color, this));
		titleView.setTextColor(Customize.getTextColor(1, this));
		contentView.setTextColor(Customize.getTextColor(1, this));
		Button rateButton = (Button) dialog.findViewById(R.id.rate_us_button);
		rateButton.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.color, this));
		rateButton.setTextColor(Customize.getTextColor(1, this));

		rateButton.setOnClickListener(new RateUsClickListener(this, dialog));

		dialog.show();
	}

	/**
	 * Opens this app's page in the store app. If no app handles that scheme, the same intent is
	 * reused with a web store address and started again.
	 */
	void openStorePage() {
		String appPackageName = "market://details?id="
				+ getPackageName().toString();

		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(appPackageName));
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException anfe) {
			marketIntent
					.setData(Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ getPackageName().toString()));
			startActivity(marketIntent);
		}

	}

	/**
	 * Builds an ad request that marks a test device and loads it into the interstitial.
	 * startVoiceCommand, openLyrics and openStats only show the ad once isLoaded is true.
	 */
	void loadAd() {

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"YOUR_TEST_DEVICE_ID").build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Colours the layouts, text views, seek-bar thumb and title strip, and applies the chosen
	 * font. Colour and font come from the indices stored in PlayerState. It runs from onCreate and
	 * from every onResume, so changes made in the Customize screen appear on return.
	 */
	void applyTheme() {

		RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.RL_dashboard_body);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.container);

		LinearLayout topBarLayout = (LinearLayout) findViewById(R.id.RL_PLAYER_BOTTOM_CARD);
		LinearLayout bottomBarLayout = (LinearLayout) findViewById(R.id.RL_PLAYER_BOTTOM_BODY);

		// Body areas use bodyColor through getBackgroundColor; player areas use playerColor
		// through getPaletteColor.
		rootLayout.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		mainLayout.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.playerColor, this));

		bottomBarLayout.setBackgroundColor(Customize.getBackgroundColor(
				PlayerState.bodyColor, this));
		topBarLayout.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.playerColor, this));

		notificationText.setTextColor(Customize.getTextColor(1, this));
		PlayerState.titleView.setTextColor(Customize.getTextColor(1, this));
		PlayerState.currentTimeView.setTextColor(Customize.getTextColor(1, this));
		PlayerState.durationView.setTextColor(Customize.getTextColor(1, this));
		PlayerState.songCountView.setTextColor(Customize.getTextColor(1, this));
		PlayerState.artistView.setTextColor(Customize.getTextColor(1, this));

		// Each status and track text view gets the font selected by fontCode.
		Customize.applyFont(notificationText, this, PlayerState.fontCode);
		Customize.applyFont(PlayerState.titleView, this, PlayerState.fontCode);
		Customize.applyFont(PlayerState.currentTimeView, this, PlayerState.fontCode);
		Customize.applyFont(PlayerState.durationView, this, PlayerState.fontCode);
		Customize.applyFont(PlayerState.songCountView, this, PlayerState.fontCode);
		Customize.applyFont(PlayerState.artistView, this, PlayerState.fontCode);

		ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
		// The thumb colour uses palette index playerColor + 21, drawn as a 28 x 28 oval.
		mDrawable.getPaint().setColor(
				Customize.getPaletteColor(PlayerState.playerColor + 21, this));
		mDrawable.setIntrinsicHeight(28);
		mDrawable.setIntrinsicWidth(28);
		PlayerState.songSeekBar.setThumb(mDrawable);

		titleStrip.setBackgroundColor(Customize.getPaletteColor(
				PlayerState.playerColor, this));
	}

	/**
	 * Shows a popup menu anchored to the options button. It uses the same menu resource as
	 * onCreateOptionsMenu, with clicks handled by MenuItemClickListener.
	 */
	void showOptionsMenu() {
		android.widget.PopupMenu popup = new android.widget.PopupMenu(this, optionsButton);
		popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());
		popup.show();

		popup.setOnMenuItemClickListener(new MenuItemClickListener(this));

	}

	/**
	 * Starts the Market screen with no extras.
	 */
	void openMarket() {
		startActivity(new Intent(this, Market.class));
	}

	/**
	 * Looks up every view. Many are stored in PlayerState statics, so the static playback methods
	 * always work on the views of the latest screen. The title strip and all buttons send clicks
	 * to onClick; the seek bar, title strip and dashboard get their own listeners.
	 */
	void initViews() {
		PlayerState.titleView = (TextView) findViewById(R.id.textView_title);
		PlayerState.artistView = (TextView) findViewById(R.id.textView_artist);
		PlayerState.songCountView = (TextView) findViewById(R.id.textView_numberofsongs);
		notificationText = (TextView) findViewById(R.id.textView_notification);
		PlayerState.currentTimeView = (TextView) findViewById(R.id.textView_currentTime);
		PlayerState.durationView = (TextView) findViewById(R.id.textView_duration);

		titleStrip = (LinearLayout) findViewById(R.id.linear_layout_title_strip);
		PlayerState.dashboardLayout = (RelativeLayout) findViewById(R.id.relative_layout_dashboard);
		filterLayout = (RelativeLayout) findViewById(R.id.relative_layout_filter);

		playButton = (Button) findViewById(R.id.button_play);
		nextButton = (Button) findViewById(R.id.button_next);
		previousButton = (Button) findViewById(R.id.button_previous);
		listButton = (Button) findViewById(R.id.button_list);
		recordingButton = (Button) findViewById(R.id.button_recording);
		eqButton = (Button) findViewById(R.id.button_eq);
		optionsButton = (Button) findViewById(R.id.button_options);
		lyricsButton = (Button) findViewById(R.id.button_lyrics);
		proButton = (Button) findViewById(R.id.button_pro);
		loopButton = (Button) findViewById(R.id.button_loop);
		shuffleButton = (Button) findViewById(R.id.button_shuffle);
		statsButton = (Button) findViewById(R.id.button_stats);
		hideButton = (Button) findViewById(R.id.button_hide);

		// The title strip has both a click listener (opens details) and a touch listener.
		titleStrip.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		recordingButton.setOnClickListener(this);
		eqButton.setOnClickListener(this);
		optionsButton.setOnClickListener(this);
		lyricsButton.setOnClickListener(this);
		proButton.setOnClickListener(this);
		loopButton.setOnClickListener(this);
		shuffleButton.setOnClickListener(this);
		statsButton.setOnClickListener(this);
		hideButton.setOnClickListener(this);

		// Stored in PlayerState so that playSong, previousSong and the timer classes can set its
		// max and progress.
		PlayerState.songSeekBar = (SeekBar) findViewById(R.id.seekbar_song_play);
		PlayerState.songSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		titleStrip.setOnTouchListener(new TouchHighlightListener(this)); // gesture on title bar
		PlayerState.dashboardLayout.setOnTouchListener(new SwipeNavigationListener(this, this, this)); // gesture on main layout

		// Button images follow the flags already in PlayerState, so a rebuilt screen shows the
		// current shuffle and loop modes.
		if (PlayerState.isShuffle) {
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_on);
		} else {
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_off);
		}

		if (PlayerState.isLoop) {
			loopButton.setBackgroundResource(R.drawable.btn_loop_on);
		} else {
			loopButton.setBackgroundResource(R.drawable.btn_loop_off);
		}

	}

	/**
	 * Scans the whole cursor for rows whose title in column 1 equals the title at currentIndex in
	 * songList, ignoring case. For each match it fills the title, artist (column 2), duration
	 * (column 4) and position. It then looks up album art by the album id in column 7, saves
	 * title, artist and art path for the widget, and refreshes the widgets. The scan continues
	 * after a match, so with duplicate titles the last matching row is what remains shown.
	 */
	static void updateSongInfo() {
		// Any status message still showing is hidden when track info is refreshed.
		notificationText.setVisibility(View.GONE);

		// Selection is set so that marquee-style text in these views can scroll.
		PlayerState.titleView.setSelected(true);
		PlayerState.artistView.setSelected(true);

		// The play button image is set from isPlaying before the lookup, so it is right even when
		// no row matches.
		if (!PlayerState.isPlaying) {
			playButton.setBackgroundResource(R.drawable.btn_play);
		} else {
			playButton.setBackgroundResource(R.drawable.btn_pause);
		}

		// With a null or empty cursor, only the visibility, selection and button image above are
		// changed.
		if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
			PlayerState.cursor.moveToFirst();
			do {
				if (PlayerState.songList.get(PlayerState.currentIndex)
						.toLowerCase()
						.equals(PlayerState.cursor.getString(1).toLowerCase())) {

					PlayerState.titleView.setText(PlayerState.cursor
							.getString(1));

					PlayerState.artistView.setText(PlayerState.cursor
							.getString(2));

					// Column 4 is passed to formatDuration as a millisecond count in string form.
					PlayerState.durationView.setText(Player.formatDuration(PlayerState.cursor
							.getString(4)));

					// Shown as position/count: currentIndex 2 with totalSongs 12 reads "3/12".
					PlayerState.songCountView.setText(Integer
							.toString(PlayerState.currentIndex + 1)
							+ "/"
							+ Integer.toString(PlayerState.totalSongs));
					// Queries the albums table for the ALBUM_ART path of the row whose _ID equals
					// this track's column 7.
					Cursor cursor = appContext.getContentResolver()
							.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
									new String[] { MediaStore.Audio.Albums.ALBUM_ART },
									MediaStore.Audio.Albums._ID + "=?",
									new String[] { String.valueOf(PlayerState.cursor
											.getString(7)) }, null);
					// moveToFirst is false when no album row has that id. In that case
					// albumArtPath and albumArt keep their earlier values.
					if (cursor.moveToFirst()) {
						albumArtPath = cursor.getString(0);
						albumArt = Drawable.createFromPath(albumArtPath);
					}
					cursor.close();
					if (albumArt == null) {
						// sets default background because album art is not
						// found for this track
						int index = new Random().nextInt(4);
						if (index == 0) {
							PlayerState.dashboardLayout
									.setBackgroundResource(R.drawable.art1);
						} else if (index == 1) {
							PlayerState.dashboardLayout
									.setBackgroundResource(R.drawable.art2);
						} else if (index == 2) {
							PlayerState.dashboardLayout
									.setBackgroundResource(R.drawable.art3);
						} else if (index == 3) {
							PlayerState.dashboardLayout
									.setBackgroundResource(R.drawable.art4);
						}
					} else {
						PlayerState.dashboardLayout.setBackgroundDrawable(albumArt);
					}

					// The widget reads WIDGET_TITLE, WIDGET_ARTIST and WIDGET_PATH. They are
					// committed before onUpdate is called below.
					PlayerState.widgetEditor = PlayerState.widgetPrefs.edit();
					PlayerState.widgetEditor.putString("WIDGET_TITLE",
							PlayerState.cursor.getString(1));
					PlayerState.widgetEditor.putString("WIDGET_ARTIST",
							PlayerState.cursor.getString(2));
					PlayerState.widgetEditor.putString("WIDGET_PATH",
							albumArtPath);
					PlayerState.widgetEditor.commit();

					// widget update
					int[] widgetIds = AppWidgetManager
							.getInstance(appContext)
							.getAppWidgetIds(new ComponentName(appContext,
									MusicWidgetProvider.class));

					MusicWidgetProvider widgetProvider = new MusicWidgetProvider();
					widgetProvider.onUpdate(appContext,
							AppWidgetManager.getInstance(appContext), widgetIds);
				}
			} while (PlayerState.cursor.moveToNext());
		}

	}

	/**
	 * Loads and prepares the song at currentIndex. It releases the previous player and effects,
	 * finds the file path by title in the cursor, creates a MediaPlayer, and attaches listeners,
	 * equalizer and bass boost. It then refreshes the seek bar, track info and notification,
	 * starts playback when isPlaying is true, and saves the index as CURRENT.
	 */
	public static void playSong() {
		// The timer belonging to the outgoing song is stopped before its player is released.
		if (PlayerState.progressTimer != null) {
			PlayerState.progressTimer.cancel();
		}

		// The old player is released before a new one is created, and so are the effects that
		// were attached to its audio session.
		if (PlayerState.mediaPlayer != null) {
			PlayerState.mediaPlayer.release();
		}
		if (PlayerState.equalizer != null) {
			PlayerState.equalizer.release();
		}
		if (PlayerState.bassBoost != null) {
			PlayerState.bassBoost.release();
		}

		// An empty path means no row matched, which leads to the not-found branch below.
		String data = "";
		// The scan does not stop at the first match, so when several rows share the title, the
		// path of the last one is used. Column 1 holds the title and column 0 holds the path. An
		// empty playing list has no song to look up.
		if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0
				&& !PlayerState.songList.isEmpty()) {

			PlayerState.cursor.moveToFirst();
			do {
				if (PlayerState.songList.get(PlayerState.currentIndex)
						.toLowerCase()
						.equals(PlayerState.cursor.getString(1).toLowerCase())) {
					data = PlayerState.cursor.getString(0);
				}
			} while (PlayerState.cursor.moveToNext());
		}

		// Focus is requested on every song change, whether or not playback will start.
		PlayerState.audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		// getString can return null for a null column, so null is treated like an empty path.
		if (data != null) {
			if (!data.equals("")) {
				// MediaPlayer.create returns null when the file cannot be opened or prepared,
				// which also leads to the skip branch.
				PlayerState.mediaPlayer = MediaPlayer.create(Player.appContext,
						Uri.parse(data));
			} else {
				PlayerState.mediaPlayer = null;
			}
		} else {
			PlayerState.mediaPlayer = null;
		}

		// nextSong calls back into playSong, so each queue entry whose file cannot be opened is
		// skipped in turn, until every entry has been tried once.
		if (PlayerState.mediaPlayer == null) {
			Toast.makeText(Player.appContext, "Song does not exists",
					Toast.LENGTH_SHORT).show();
			// With totalSongs 3 and every file missing, skippedSongs reaches 1 and then 2, each
			// followed by nextSong. It then reaches 3 and is reset without another call, so the
			// recursion ends.
			if (++skippedSongs < PlayerState.totalSongs)
				nextSong();
			else
				skippedSongs = 0;
		} else {
			// A successful load resets the run of missing files.
			skippedSongs = 0;
			if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
				// The completion listener is attached only when the library cursor has rows.
				MusicService.attachCompletionListener();
			}

			PlayerState.mediaPlayer
					.setOnPreparedListener(new PreparedListener());
			PlayerState.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener());
			PlayerState.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener());
			// The seek bar's range is the new song's length in milliseconds, and progress starts
			// at 0.
			PlayerState.songSeekBar.setMax(PlayerState.mediaPlayer.getDuration());

			PlayerState.songSeekBar.setProgress(0);

			Player.updateSongInfo();
			// playCounted is reset to 0 for every new song.
			Player.playCounted = 0;

			// isPlaying is true while playback is running: play() sets it true and pause() sets it
			// false. Only in that state does the new song start at once and the progress timer
			// run.
			if (PlayerState.isPlaying) {
				PlayerState.mediaPlayer.start();
				MusicService.updateNotification(
						PlayerState.titleView.getText().toString(),
						PlayerState.artistView.getText().toString(),
						R.drawable.noti_play, Player.albumArtPath,
						Player.appContext);
				Player.startProgressTimer();
			} else {
				MusicService.updateNotification(
						PlayerState.titleView.getText().toString(),
						PlayerState.artistView.getText().toString(),
						R.drawable.noti_pause, Player.albumArtPath,
						Player.appContext);
			}
			// A new equalizer (priority 1) and bass boost (priority 2) are made on each new
			// player's audio session, because effects are bound to a session and the old ones were
			// released above.
			PlayerState.equalizer = new Equalizer(1,
					PlayerState.mediaPlayer.getAudioSessionId());
			PlayerState.equalizer.setEnabled(true);

			// preset is the stored equalizer preset number, narrowed to short as usePreset
			// requires.
			PlayerState.equalizer
					.usePreset((short) PlayerState.preset);

			PlayerState.bassBoost = new BassBoost(2,
					PlayerState.mediaPlayer.getAudioSessionId());

			BassBoost.Settings bassProperties = PlayerState.bassBoost.getProperties();
			// The Settings string round-trip produces an editable copy of the current properties.
			// The setStrength call below then replaces the 1000 set here with bassStrength.
			BassBoost.Settings tempProperties = new BassBoost.Settings(
					bassProperties.toString());
			tempProperties.strength = 1000;
			PlayerState.bassBoost.setProperties(tempProperties);
			PlayerState.bassBoost.setEnabled(true);

			// bassStrength is narrowed to short. The effect accepts strengths from 0 to 1000.
			PlayerState.bassBoost.setStrength((short) PlayerState.bassStrength);
		}
		// CURRENT is saved on every call, including when no player could be created.
		PlayerState.prefsEditor.putInt("CURRENT", PlayerState.currentIndex);
		PlayerState.prefsEditor.commit();

	}

	/**
	 * Moves to the next song, or to a shuffle pick, and plays it. It does nothing when songList is
	 * empty. Both paths wrap to 0 past the end, then play and fade the dashboard.
	 */
	public static void nextSong() {
		if (!PlayerState.songList.isEmpty()) {
			// isShuffle is set by toggleShuffle. The shuffle draw is skipped once a queue was started.
			if (PlayerState.isShuffle && !PlayerState.queueStarted) {
				pickShuffleIndex();
			} else {
				PlayerState.currentIndex++;
			}
			// Wraps past the last song: with totalSongs 5, index 4 becomes 5 and then 0.
			if (PlayerState.currentIndex > PlayerState.totalSongs - 1) {
				PlayerState.currentIndex = 0;
			}
			Player.playSong();
			PlayerState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
					Player.appContext, R.anim.abc_fade_out));
			PlayerState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
					Player.appContext, R.anim.abc_fade_in));
		}
	}

	/**
	 * Goes back one song, or restarts the current one. It does nothing when songList is empty, and
	 * otherwise needs mediaPlayer to be non-null.
	 */
	public static void previousSong() {
		if (!PlayerState.songList.isEmpty()) {
			Log.i("Hurray", PlayerState.songList.toString()
					+ Boolean.toString(PlayerState.songList.isEmpty())
					+ " .." + Integer.toString(PlayerState.allSongs.size()));
			// More than 2000 ms into the song, previous restarts it. At 1500 ms it steps back to
			// the prior index instead.
			if (PlayerState.mediaPlayer.getCurrentPosition() > 2000) {
				// playSong reloads the same index. The timer is then restarted, the bar reset to
				// 0, and playback started when isPlaying is true.
				Player.playSong();
				if (PlayerState.progressTimer != null) {
					PlayerState.progressTimer.cancel();
				}
				Player.startProgressTimer();
				PlayerState.songSeekBar.setProgress(0);
				if (PlayerState.isPlaying) {
					PlayerState.mediaPlayer.start();
				}

			} else {
				PlayerState.currentIndex--;
				// Wraps before the first song to the last index, totalSongs - 1.
				if (PlayerState.currentIndex < 0) {
					PlayerState.currentIndex = PlayerState.totalSongs - 1;
				}
				Player.playSong();
				PlayerState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
						Player.appContext, R.anim.abc_fade_out));
				PlayerState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
						Player.appContext, R.anim.abc_fade_in));
			}
		}
	}

	/**
	 * Switches between hiding and showing eight secondary views, with slide and fade animations.
	 * INVISIBLE keeps their layout space, so nothing else moves. The filter overlay is black at
	 * alpha 0x11 while hidden and 0x44 while shown.
	 */
	void toggleControls() {
		if (controlsHidden == 0) {
			lyricsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_top));
			proButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_top));
			loopButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_top));
			shuffleButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_bottom));
			statsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_bottom));
			PlayerState.songCountView
					.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.abc_fade_out));
			PlayerState.currentTimeView
					.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.abc_fade_out));
			PlayerState.durationView
					.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.abc_fade_out));

			filterLayout.setBackgroundColor(Color.parseColor("#11000000"));

			lyricsButton.setVisibility(View.INVISIBLE);
			proButton.setVisibility(View.INVISIBLE);
			loopButton.setVisibility(View.INVISIBLE);
			shuffleButton.setVisibility(View.INVISIBLE);
			statsButton.setVisibility(View.INVISIBLE);
			PlayerState.songCountView.setVisibility(View.INVISIBLE);
			PlayerState.currentTimeView.setVisibility(View.INVISIBLE);
			PlayerState.durationView.setVisibility(View.INVISIBLE);

			controlsHidden = 1;
		} else {
			lyricsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_top));
			proButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_top));
			loopButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_top));
			shuffleButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_bottom));
			statsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_bottom));
			PlayerState.songCountView.startAnimation(AnimationUtils.loadAnimation(
					this, R.anim.abc_fade_in));
			PlayerState.currentTimeView.startAnimation(AnimationUtils.loadAnimation(
					this, R.anim.abc_fade_in));
			PlayerState.durationView.startAnimation(AnimationUtils.loadAnimation(
					this, R.anim.abc_fade_in));

			filterLayout.setBackgroundColor(Color.parseColor("#44000000"));

			lyricsButton.setVisibility(View.VISIBLE);
			proButton.setVisibility(View.VISIBLE);
			loopButton.setVisibility(View.VISIBLE);
			shuffleButton.setVisibility(View.VISIBLE);
			statsButton.setVisibility(View.VISIBLE);
			PlayerState.songCountView.setVisibility(View.VISIBLE);
			PlayerState.currentTimeView.setVisibility(View.VISIBLE);
			PlayerState.durationView.setVisibility(View.VISIBLE);
			controlsHidden = 0;
		}
	}

	/**
	 * Chooses pause or play from the shared isPlaying flag, not from the button image.
	 */
	void togglePlayPause() {
		if (PlayerState.isPlaying) {
			pause();
		} else {
			play();
		}
	}

	/**
	 * Starts playback of the loaded song. It sets isPlaying, restarts the progress timer, and sets
	 * the notification, play button and widget to their playing images. Focus is requested even
	 * when songList is empty; the rest is then skipped.
	 */
	public static void play() {
		// When not already playing, focus is abandoned and then requested again. When already
		// playing, only the request below is made.
		if (!PlayerState.isPlaying) {
			PlayerState.audioManager.abandonAudioFocus(audioFocusListener);
		}
		PlayerState.audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (!PlayerState.songList.isEmpty()) {
			PlayerState.isPlaying = true;
			// Needs playSong to have created a player, since mediaPlayer is used without a null
			// check.
			PlayerState.mediaPlayer.start();
			if (PlayerState.progressTimer != null) {
				PlayerState.progressTimer.cancel();
			}
			startProgressTimer();
			MusicService.updateNotification(PlayerState.titleView.getText()
					.toString(), PlayerState.artistView.getText()
					.toString(), R.drawable.noti_play, albumArtPath,
					appContext);
			playButton.setBackgroundResource(R.drawable.btn_pause);
			// A RemoteViews holding only the widget's play-button image is pushed to every
			// instance of the provider.
			RemoteViews remoteView = new RemoteViews(
					appContext.getPackageName(),
					R.layout.widget);
			remoteView.setImageViewResource(R.id.widget_btn_play,
					R.drawable.noti_btn_pause);
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(appContext);
			ComponentName app = new ComponentName(appContext,
					MusicWidgetProvider.class);
			appWidgetManager.updateAppWidget(app, remoteView);
		}
	}

	/**
	 * Pauses playback and stops the progress timer. It sets the notification, play button and
	 * widget to their paused images. It does nothing when songList is empty.
	 */
	public static void pause() {
		if (!PlayerState.songList.isEmpty()) {
			PlayerState.isPlaying = false;
			PlayerState.mediaPlayer.pause();
			if (PlayerState.progressTimer != null) {
				PlayerState.progressTimer.cancel();
			}
			MusicService.updateNotification(PlayerState.titleView.getText()
					.toString(), PlayerState.artistView.getText()
					.toString(), R.drawable.noti_pause, albumArtPath,
					appContext);
			playButton.setBackgroundResource(R.drawable.btn_play);
			RemoteViews remoteView = new RemoteViews(
					appContext.getPackageName(),
					R.layout.widget);
			remoteView.setImageViewResource(R.id.widget_btn_play,
					R.drawable.noti_btn_play);
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(appContext);
			ComponentName app = new ComponentName(appContext,
					MusicWidgetProvider.class);
			appWidgetManager.updateAppWidget(app, remoteView);
		}

	}

	// Formats a duration in milliseconds as m:ss
	static String formatDuration(String song) {
		// For "185000": time is 185 seconds, minute 3, second 5. Since 5 is not above 9 it is
		// padded, giving "3:05". Minutes are not capped, so "3600000" gives "60:00". parseInt
		// throws on null or non-numeric text.
		int time = Integer.parseInt(song);
		time = time / 1000;
		int minute = time / 60;
		int second = time - minute * 60;
		String timer = Integer.toString(minute), timerSeconds = Integer
				.toString(second);
		if (second > 9) {
			timer = timer + ":" + timerSeconds;
		} else {
			timer = timer + ":" + "0" + timerSeconds;
		}
		return timer;
	}

	/**
	 * Opens the details screen, passing the title currently displayed as the TITLE extra.
	 */
	void openDetails() {
		Intent intent = new Intent(this, Details.class);
		intent.putExtra("TITLE", PlayerState.titleView.getText().toString());
		startActivity(intent);
		// fade_in is used for both the entering and the leaving screen.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	void openLists() {
		Intent intent = new Intent(this, Lists.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	void openEqualizer() {
		Intent intent = new Intent(this, Eq.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	/**
	 * Starts the sleep screen with the default transition.
	 */
	void openSleepTimer() {
		Intent intent = new Intent(this, Sleep.class);
		startActivity(intent);
	}

	void startVoiceCommand() {
		// When showCommandsFirst is false, the system speech recognizer is used and its result
		// arrives in onActivityResult. Otherwise the VC screen is opened.
		if (!PlayerState.showCommandsFirst) {
			// Focus is given up while the recognizer listens if nothing is playing.
			// onActivityResult requests it again after an OK result.
			if (!PlayerState.isPlaying) {
				PlayerState.audioManager.abandonAudioFocus(audioFocusListener);
			}
			Intent intent = new Intent(
					RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Play <Song Name>");
			startActivityForResult(intent,
					ACTIVITY_SPEECH_REQUEST_RESULT);
		} else {
			// The interstitial is shown only once loaded and only while LIST_1 is not set in
			// prefs.
			if (interstitialAd.isLoaded()
					&& !PlayerState.prefs.getBoolean(
							"LIST_1", false)) {
				interstitialAd.show();
			}
			Intent intent = new Intent(this, VC.class);
			startActivity(intent);
		}
	}

	/**
	 * Handles the speech reply. The first word of the top result chooses the mode: playlist, play,
	 * artist, album or folder, each in lower or capitalised form. Every result is then tried in
	 * order until one matches. A match replaces songList, sets totalSongs, marks isPlaying and
	 * calls playSong. If nothing matched, a "No match found" message is shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {

		boolean matchFound = false;

		if (requestCode == ACTIVITY_SPEECH_REQUEST_RESULT
				&& resultCode == RESULT_OK) {
			// Populate the results with the String values the recognition
			// engine thought it heard
			List<String> results = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			// Only a top result longer than 8 characters is handled at all, even for shorter
			// keywords. "play x" has 6 characters, so it skips to "No match found".
			if (results.get(0).length() > 8) {
				if (results.get(0).startsWith("playlist")
						|| results.get(0).startsWith("Playlist")) {

					List<String> stringList = new ArrayList<String>();
					List<String> playlistList = new ArrayList<String>();

					String tempString = PlayerState.playlistPrefs.getString(
							"NAMES", null);
					if (tempString != null && !tempString.equals("")) {
						// The stored names are joined by the separator. String.split reads that
						// separator as a regular expression.
						String[] tempArray = tempString
								.split(PlayerState.separator);
						for (int i = 0; i < tempArray.length; i++) {
							if (!tempArray[i].equals("")) {
								playlistList.add(tempArray[i]);
							}
						}
					}

					// "playlist" is 8 characters, so substring(8) keeps the rest with its leading
					// space. For "playlist road trip", " road trip" contains "road trip". Every
					// saved name found in one result adds its songs.
					for (int i = 0; i < results.size(); i++) {

						if (results.get(i).length() > 8) {
							for (int j = 0; j < playlistList.size(); j++) {
								if (results
										.get(i)
										.substring(8)
										.toLowerCase()
										.contains(
												playlistList.get(j)
														.toLowerCase())) {

									Log.i("Hurray",
											results.get(i).substring(8)
													.toLowerCase()
													+ "...  matched  ..."
													+ playlistList.get(j)
															.toLowerCase()
													+ "");

									// Each playlist's songs are stored under its own name, joined
									// by the separator.
									tempString = PlayerState.playlistPrefs
											.getString(
													playlistList.get(j),
													null);
									if (tempString != null
											&& !tempString.equals("")) {
										String[] tempArray = tempString
												.split(PlayerState.separator);
										for (int k = 0; k < tempArray.length; k++) {
											stringList.add(tempArray[k]);
										}
									}
									matchFound = true;
								}
							}
						}

						// The first result that matched any playlist ends the search; later
						// results are not tried.
						if (matchFound) {
							break;
						}
					}
					// The matched songs replace the queue, playback starts from index 0, and
					// totalSongs is set to the new queue size, because next and previous wrap on
					// that count.
					if (matchFound) {

						PlayerState.songList = new ArrayList<String>(
								stringList);
						PlayerState.currentIndex = 0;
						PlayerState.isPlaying = true;
						PlayerState.totalSongs = stringList.size();
						Player.playSong();
					}
				} else {
					// "play " is 5 characters, so substring(5) is the spoken title or phrase.
					if (results.get(0).startsWith("play")
							|| results.get(0).startsWith("Play")) {

						if (results.get(0).length() > 5) {

							for (int i = 0; i < results.size(); i++) {
								if (results.get(i).length() > 5) {
									// The favourite phrases sit inside the loop over allSongs.
									// They are checked at j = 0 and break at once, and with an
									// empty allSongs they are never checked.
									for (int j = 0; j < PlayerState.allSongs.size(); j++) {
										String tempString = PlayerState.allSongs
												.get(j).toLowerCase();
										String currentQuery = results.get(i)
												.substring(5);
										if (currentQuery
												.toLowerCase()
												.contains(
														"my favourite song")) {
											// "my favourite song" takes the single most played
											// title, and the following phrases take the top 10, 20
											// and 50.
											List<String> tempList = Lists
													.getMostPlayed(1);

											PlayerState.isPlaying = true;
											PlayerState.songList = new ArrayList<String>(
													tempList);
											PlayerState.currentIndex = 0;
											PlayerState.totalSongs = tempList
													.size();
											Player.playSong();
											matchFound = true;
											break;
										}
										
										if (currentQuery
												.toLowerCase()
												.contains(
														"my favourite ten")) {
											List<String> tempList = Lists
													.getMostPlayed(10);

											PlayerState.isPlaying = true;
											PlayerState.songList = new ArrayList<String>(
													tempList);
											PlayerState.currentIndex = 0;
											PlayerState.totalSongs = tempList
													.size();
											Player.playSong();
											matchFound = true;
											break;
										}
										
										if (currentQuery
												.toLowerCase()
												.contains(
														"my favourite twenty")) {
											List<String> tempList = Lists
													.getMostPlayed(20);

											PlayerState.isPlaying = true;
											PlayerState.songList = new ArrayList<String>(
													tempList);
											PlayerState.currentIndex = 0;
											PlayerState.totalSongs = tempList
													.size();
											Player.playSong();
											matchFound = true;
											break;
										}
										
										if (currentQuery
												.toLowerCase()
												.contains(
														"my favourite fifty")) {
											List<String> tempList = Lists
													.getMostPlayed(50);

											PlayerState.isPlaying = true;
											PlayerState.songList = new ArrayList<String>(
													tempList);
											PlayerState.currentIndex = 0;
											PlayerState.totalSongs = tempList
													.size();
											Player.playSong();
											matchFound = true;
											break;
										}
										// On a title match the whole allSongs list becomes the queue,
										// starting at the matched index j rather than at 0.
										if (tempString.contains(currentQuery
												.toLowerCase())) {
											PlayerState.isPlaying = true;
											PlayerState.songList = new ArrayList<String>(
													PlayerState.allSongs);
											PlayerState.currentIndex = j;
											PlayerState.totalSongs = PlayerState.allSongs
													.size();
											Player.playSong();
											Log.i("Hurray", tempString);
											matchFound = true;
											break;
										}
									}
								}

								if (matchFound) {
									break;
								}
							}
						}
					} else {
						// "artist " is 7 characters, so substring(7) is the spoken name. Every row
						// whose artist in column 2 contains it adds its title from column 1.
						if (results.get(0).startsWith("artist")
								|| results.get(0).startsWith("Artist")) {
							List<String> stringList = new ArrayList<String>();

							if (results.get(0).length() > 7) {
								for (int i = 0; i < results.size(); i++) {
									if (results.get(i).length() > 7) {
										// moveToFirst is false for an empty cursor, so the
										// do-while body is skipped.
										if (PlayerState.cursor.moveToFirst())
										do {
											if (PlayerState.cursor
													.getString(2)
													.toLowerCase()
													.contains(
															results.get(i)
																	.substring(
																			7)
																	.toLowerCase())) {
												stringList
														.add(PlayerState.cursor
																.getString(1));
												matchFound = true;
											}
										} while (PlayerState.cursor
												.moveToNext());
									}
									if (matchFound) {
										break;
									}
								}
							}
							if (matchFound) {

								PlayerState.songList = new ArrayList<String>(
										stringList);
								PlayerState.currentIndex = 0;
								PlayerState.isPlaying = true;
								PlayerState.totalSongs = stringList.size();
								Player.playSong();
							}

						} else {
							// "album " is 6 characters. Titles are collected from every row whose
							// album in column 3 contains the spoken name.
							if (results.get(0).startsWith("album")
									|| results.get(0).startsWith("Album")) {
								List<String> stringList = new ArrayList<String>();

								if (results.get(0).length() > 6) {
									for (int i = 0; i < results.size(); i++) {
										if (results.get(i).length() > 6) {
											if (PlayerState.cursor.moveToFirst())
											do {
												if (PlayerState.cursor
														.getString(3)
														.toLowerCase()
														.contains(
																results.get(
																		i)
																		.substring(
																				6)
																		.toLowerCase())) {
													stringList
															.add(PlayerState.cursor
																	.getString(1));
													matchFound = true;
												}
											} while (PlayerState.cursor
													.moveToNext());
										}
										if (matchFound) {
											break;
										}
									}
								}
								if (matchFound) {

									PlayerState.songList = new ArrayList<String>(
											stringList);
									PlayerState.currentIndex = 0;
									PlayerState.isPlaying = true;
									PlayerState.totalSongs = stringList
											.size();
									Player.playSong();
								}

							} else {
								// "folder " is 7 characters. Unlike artist and album, the folder
								// name must match exactly, ignoring case.
								if (results.get(0).startsWith("folder")
										|| results.get(0).startsWith("Folder")) {
									List<String> stringList = new ArrayList<String>();

									if (results.get(0).length() > 7) {
										for (int i = 0; i < results.size(); i++) {
											if (results.get(i).length() > 7) {
												if (PlayerState.cursor.moveToFirst())
												do {
													// The parent folder name is taken from the path in
													// column 0. For /sdcard/Music/Rock/a.mp3, temp is
													// /sdcard/Music/Rock and filename is Rock.
													String temp = PlayerState.cursor
															.getString(
																	0)
															.substring(
																	0,
																	PlayerState.cursor
																			.getString(
																					0)
																			.lastIndexOf(
																					"/"));
													String filename = temp
															.substring(temp
																	.lastIndexOf("/") + 1);

													if (filename
															.toLowerCase()
															.equals(results
																	.get(
																			i)
																	.substring(
																			7)
																	.toLowerCase())) {
														stringList
																.add(PlayerState.cursor
																		.getString(1));
														matchFound = true;
													}
												} while (PlayerState.cursor
														.moveToNext());
											}
											if (matchFound) {
												break;
											}
										}
									}
									if (matchFound) {

										PlayerState.songList = new ArrayList<String>(
												stringList);
										PlayerState.currentIndex = 0;
										PlayerState.isPlaying = true;
										PlayerState.totalSongs = stringList
												.size();
										Player.playSong();
									}

								}
							}
						}
					}
				}
			}
			// Any unmatched or too-short reply ends here with a visible message.
			if (!matchFound) {
				notificationText.setText("No match found");
				showMessage();
			}
			// Focus is requested again after every OK speech reply, matched or not.
			PlayerState.audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	/**
	 * Opens the wallet screen with a fade transition.
	 */
	void openWallet() {
		Intent intent = new Intent(this, Wallet.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	/**
	 * Opens lyrics only with a connected network, showing the interstitial first when allowed.
	 * Otherwise it shows a no-connection message.
	 */
	void openLyrics() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any exception from the lookup is ignored; the check below uses whatever networkInfo then
		// holds.
		try {
			networkInfo = cm.getActiveNetworkInfo();
		} catch (Exception e) {

		}

		if (networkInfo != null && networkInfo.isConnected()) {
			if (interstitialAd.isLoaded()
					&& !PlayerState.prefs.getBoolean(
							"LIST_1", false)) {
				interstitialAd.show();
			}
			Intent intent = new Intent(this, Lyrics.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_in);
		} else {
			notificationText.setText("No Internet Connection");
			showMessage();
		}

	}

	void openStats() {

		if (interstitialAd.isLoaded()
				&& !PlayerState.prefs
						.getBoolean("LIST_1", false)) {
			interstitialAd.show();
		}

		Intent intent = new Intent(this, Stats.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	void toggleLoop() {
		// The loop flag is persisted as IS_LOOP.
		if (!PlayerState.isLoop) {
			PlayerState.isLoop = true;
			notificationText.setText("Looping the current Song");
			loopButton.setBackgroundResource(R.drawable.btn_loop_on);
		} else {
			PlayerState.isLoop = false;
			notificationText.setText("Looping Off");
			loopButton.setBackgroundResource(R.drawable.btn_loop_off);
		}

		// showMessage displays the text that was just set above.
		showMessage();
		PlayerState.prefsEditor.putBoolean("IS_LOOP",
				PlayerState.isLoop);
		PlayerState.prefsEditor.commit();
	}

	void toggleShuffle() {
		// The shuffle flag is persisted as IS_SHUFFLE and read by nextSong.
		if (!PlayerState.isShuffle) {
			PlayerState.isShuffle = true;
			notificationText.setText("Shuffle On");
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_on);
		} else {
			PlayerState.isShuffle = false;
			notificationText.setText("Shuffle Off");
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_off);
		}

		// The new mode is announced and saved at once, so nextSong sees it on the next step.
		showMessage();
		PlayerState.prefsEditor.putBoolean("IS_SHUFFLE",
				PlayerState.isShuffle);
		PlayerState.prefsEditor.commit();

	}

	/**
	 * Sets up audio for a new session. Volume keys control the music stream, media buttons reach
	 * MusicReceiver (whose component is enabled), focus is requested and the headset receiver is
	 * registered. MusicService is started when the library has songs. releasePlayer undoes the
	 * receiver, component and service steps.
	 */
	void initAudio() {
		// While this screen is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		PlayerState.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The audio mode is set to MODE_NORMAL, the mode for music, before the media-button
		// receiver and focus are registered.
		PlayerState.audioManager.setMode(AudioManager.MODE_NORMAL);
		PlayerState.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		PlayerState.audioManager.registerMediaButtonEventReceiver(new ComponentName(this,
				MusicReceiver.class));
		ComponentName thisRemoteReceiver = new ComponentName(this,
				MusicReceiver.class);
		PackageManager pkManager = getPackageManager();
		// releasePlayer sets this component back to disabled.
		pkManager.setComponentEnabledSetting(thisRemoteReceiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		PlayerState.audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		headsetReceiver = new PlugStateReceiver();
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		appContext.registerReceiver(headsetReceiver, intentFilter);

		// The intent is kept so that releasePlayer can stop the same service. With an empty
		// library the service is not started.
		PlayerState.serviceIntent = new Intent(this, MusicService.class);
		if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
			startService(PlayerState.serviceIntent);
		}
	}

	/**
	 * Creates and starts a ProgressTimer spanning the song's full duration with a 250 ms tick.
	 * Each caller in this class cancels the previous timer first. mediaPlayer must be non-null.
	 */
	public static void startProgressTimer() {
		PlayerState.progressTimer = new ProgressTimer(PlayerState.mediaPlayer.getDuration(),
				250);
		PlayerState.progressTimer.start();
	}

	/**
	 * Adds one to the stored play count of the statsSongs entry equal to the given name, ignoring
	 * case, and saves all counts under NUMBER. Setting i to the list size ends the search at the
	 * first match. For example, a count of "4" becomes "5".
	 */
	static void incrementPlayCount(String artistName) {
		int index = 0;

		for (int i = 0; i < PlayerState.statsSongs.size(); i++) {

			if (artistName.toLowerCase().equals(
					PlayerState.statsSongs.get(i).toLowerCase())) {
				index = i;
				i = PlayerState.statsSongs.size();
			}
		}

		// statsCounts holds play counts as decimal strings in the same order as statsSongs.
		// parseInt throws on any entry that is not numeric.
		String tempString = PlayerState.statsCounts.get(index);

		int tempInt = Integer.parseInt(tempString);
		tempInt++;
		PlayerState.statsCounts.set(index, Integer.toString(tempInt));

		StringBuilder stringBuilder = new StringBuilder();
		// The counts are written back with the separator after every entry,
		// including the last. For example, counts 3 and 8 with separator S become "3S8S".
		for (String string : PlayerState.statsCounts) {

			stringBuilder.append(string + PlayerState.separator);
		}

		PlayerState.statsEditor = PlayerState.statsPrefs.edit();
		PlayerState.statsEditor.putString("NUMBER",
				stringBuilder.toString());
		PlayerState.statsEditor.commit();
	}

	public static void pickShuffleIndex() {
		// The index is drawn from 0 to totalSongs - 1. nextInt throws if totalSongs is 0 or
		// less. A draw equal to an index already listed in shuffleHistory is redrawn.
		int tempInt = new Random().nextInt(PlayerState.totalSongs);

		for (int i = 0; i < PlayerState.shuffleHistory.size(); i++) {

			for (int j = 0; j < PlayerState.shuffleHistory.size(); j++) {
				if (tempInt == Integer.parseInt(PlayerState.shuffleHistory
						.get(i))) {
					tempInt = new Random()
							.nextInt(PlayerState.totalSongs);
				}
			}
		}
		// The pick becomes the current index and is appended to shuffleHistory as a decimal
		// string.
		PlayerState.currentIndex = tempInt;
		PlayerState.shuffleHistory.add(Integer.toString(tempInt));

		// Raised only for the log, which shows the pick counted from 1.
		tempInt++;
		Log.i("Hurray", Integer.toString(tempInt));
	}

	/**
	 * While playing, back moves the task behind others so audio continues. When not playing,
	 * everything is released and the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if (PlayerState.isPlaying) {
			moveTaskToBack(true);
		} else {
			Player.releasePlayer();
			finish();
		}
	}

	/**
	 * Tears down the session. It closes the shared cursor, stops the service, removes the
	 * notification with id 2, gives up focus, sets LAUNCHER back to true, and disables
	 * MusicReceiver. It then releases the player, cancels the timer, shows the play image on the
	 * widget and unregisters the headset receiver. The cursor, service intent and managers must
	 * already be set.
	 */
	public static void releasePlayer() {
		PlayerState.cursor.close();
		appContext.stopService(PlayerState.serviceIntent);
		PlayerState.notificationManager.cancel(2);
		PlayerState.audioManager.abandonAudioFocus(audioFocusListener);

		SharedPreferences.Editor editor = appContext.getSharedPreferences(
				"FILE_WIDGET", Context.MODE_PRIVATE).edit();
		editor.putBoolean("LAUNCHER", true);
		editor.commit();

		// turning the button click receiver off when app exits;
		ComponentName thisRemoteReceiver = new ComponentName(appContext,
				MusicReceiver.class);
		PackageManager pkManager = appContext.getPackageManager();
		pkManager.setComponentEnabledSetting(thisRemoteReceiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
		if (PlayerState.mediaPlayer != null) {
			PlayerState.mediaPlayer.release();
		}

		if (PlayerState.progressTimer != null) {
			PlayerState.progressTimer.cancel();
		}

		RemoteViews remoteView = new RemoteViews(
				appContext.getPackageName(),
				R.layout.widget);
		remoteView.setImageViewResource(R.id.widget_btn_play,
				R.drawable.noti_btn_play);
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(appContext);
		ComponentName app = new ComponentName(appContext,
				MusicWidgetProvider.class);
		appWidgetManager.updateAppWidget(app, remoteView);

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. The field is cleared on both paths, so a later call skips this block.
		if (headsetReceiver != null) {
			try {
				appContext.unregisterReceiver(headsetReceiver);
				headsetReceiver = null;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				headsetReceiver = null;
			}

		}

	}

	/**
	 * Routes every button and the title strip set up in initViews to its action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_play:
			togglePlayPause();
			break;
		case R.id.button_next:
			nextSong();
			break;
		case R.id.button_previous:
			previousSong();
			break;
		case R.id.button_list:
			openLists();
			break;
		case R.id.button_recording:

			// From launch count 61 on, voice commands need LOOP_1 set in prefs; at count 60 they
			// still open.
			if (PlayerState.launchCount >= 61
					&& !PlayerState.prefs.getBoolean(
							"LOOP_1", false)) {
				notificationText.setText("Unlock from market");
				showMessage();

			} else {
				startVoiceCommand();

			}
			break;
		case R.id.button_eq:
			// The equalizer needs a non-empty library. From launch count 41 on, it also needs
			// SHUFFLE_1 set in prefs.
			if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
				if (PlayerState.launchCount >= 41
						&& !PlayerState.prefs.getBoolean(
								"SHUFFLE_1", false)) {
					notificationText.setText("Unlock from market");
					showMessage();

				} else {
					openEqualizer();

				}

			} else {
				Toast.makeText(this, "No Music", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.button_options:
			showOptionsMenu();
			break;
		case R.id.linear_layout_title_strip:
			openDetails();
			break;
		case R.id.button_lyrics:
			// Lyrics need a non-empty library; openLyrics then also checks the network.
			if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {

				openLyrics();

			} else {
				Toast.makeText(this, "No Song", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.button_pro:
			openWallet();
			break;
		case R.id.button_loop:
			toggleLoop();
			break;
		case R.id.button_shuffle:
			toggleShuffle();
			break;
		case R.id.button_stats:
			openStats();
			break;
		case R.id.button_hide:
			toggleControls();
			break;
		}
	}

	/**
	 * The hardware menu key opens the same popup as the options button. Other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent e) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			showOptionsMenu();
			handled = true;
			break;
		default:
			handled = super.onKeyUp(keyCode, e);
		}
		return handled;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Handles the action-bar menu. Each item opens its screen, except market (which needs a
	 * connection) and exit (which releases everything and finishes). The default result is always
	 * returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_sleep:
			openSleepTimer();
			break;
		case R.id.menu_pro:
			openWallet();
			break;
		case R.id.menu_customize:
			Intent intent = new Intent(this, Customize.class);
			startActivity(intent);
			break;
		case R.id.menu_rate_us:
			openStorePage();
			break;
		case R.id.menu_market:
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			try {
				networkInfo = cm.getActiveNetworkInfo();
			} catch (Exception e) {

			}
			if (networkInfo != null && networkInfo.isConnected()) {
				Intent i = new Intent(this, GameLoading.class);
				startActivity(i);

			} else {
				notificationText.setText("Internet Connection Required");
				showMessage();
			}

			break;
		case R.id.menu_search:
			Intent intent1 = new Intent(this, Search.class);
			startActivity(intent1);
			break;
		case R.id.menu_about:
			Intent intent2 = new Intent(this, About.class);
			startActivity(intent2);
			break;
		// Exit always releases the player and finishes, even while music is playing.
		case R.id.menu_exit:
			releasePlayer();
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Shows the notification text and hides it again after a delay
	void showMessage() {
		notificationText.setVisibility(View.VISIBLE);
		notificationText.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_out));
		notificationText.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_in));
		// Each call posts its own HideViewTask after messageDelayMs, 1200 ms unless changed.
		new Handler().postDelayed(new HideViewTask(this), messageDelayMs);
	}

	/**
	 * Re-colours the screen on every return, so theme changes made elsewhere appear.
	 */
	@Override
	protected void onResume() {
		applyTheme();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// When serviceRunning is false, the notification with id 2 is removed as the screen is
		// destroyed; otherwise it is left in place.
		if (!PlayerState.serviceRunning) {

			PlayerState.notificationManager.cancel(2);

		}
		super.onDestroy();
	}

}
