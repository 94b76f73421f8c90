/*
 * Holds the player's global state as public static fields: the media and audio effect objects, the
 * playing list, theme indices, timers, views and preference stores. Screens and listeners read and
 * assign these fields directly. SongItemClickListener, for one, replaces songList with the list
 * being shown, so a reference taken earlier keeps pointing to the old list. None of these fields
 * is synchronised.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Static fields shared by every screen for the life of the process. Nothing here saves them, so
 * they reset when the process restarts.
 */
public class PlayerState {
	

	/**
	 * currentIndex is a position in songList and totalSongs is its size. SongItemClickListener
	 * sets both together with songList.
	 */
	public static int currentIndex = 0;
	public static int totalSongs = 0;
	/**
	 * These objects start null; nothing in this class creates them.
	 */
	public static MediaPlayer mediaPlayer;
	public static AudioManager audioManager;
	public static Equalizer equalizer;
	public static BassBoost bassBoost;
	public static int preset = 0;
	public static int bassStrength = 0;
	public static int launchCount = 0;
	public static boolean isPreset = true;
	/**
	 * Fixed at 20 slots, each null until assigned. Index 20 or higher throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] bandLevels = new String[20];
	public static String nowPlaying = "";
	public static boolean isShuffle = false;
	public static boolean isLoop = false;
	public static boolean serviceRunning = false;
	public static boolean isPlaying = false;
	public static List<String> songList = new ArrayList<String>();
	public static List<String> allSongs = new ArrayList<String>();
	public static List<String> shuffleHistory = new ArrayList<String>();
	public static List<String> statsSongs = new ArrayList<String>();
	public static List<String> statsCounts = new ArrayList<String>();
	public static List<String> playlistNames = new ArrayList<String>();
	public static List<String> queue = new ArrayList<String>();
	public static List<String> savedPlaylistNames = new ArrayList<String>();
	public static int selectedIndex = 0;
	/**
	 * Joins the titles of a saved playlist in playlistPrefs and is passed to String.split, where
	 * it acts as a regular expression. A title containing it would split in two.
	 */
	public static String separator = "guest";
	public static boolean listsOpen = false;
	/**
	 * Theme defaults. These are the values the default theme menu in Customize restores, as
	 * CustomizeTest checks.
	 */
	public static int color = 22;
	public static int playerColor = 1;
	public static int baseColor = 1;
	/**
	 * These indices pick colors through Customize. The spinner adapter reads the body,
	 * card, text and font ones for every row it builds.
	 */
	public static int bodyColor = 1;
	public static int cardColor = 2;
	public static int textPrimaryColor = 3;
	public static int textSecondaryColor = 4;
	public static int fontCode = 1;

	public static NotificationManager notificationManager;
	public static Notification notification;
	public static boolean roundIcons = true;
	public static boolean alphaIcons = true;
	public static boolean showCommandsFirst = true;
	public static boolean sleepTimerOn = false;
	public static CountDownTimer progressTimer;
	public static CountDownTimer sleepTimer = null;
	public static Intent serviceIntent;

	public static TextView currentTimeView, songCountView, titleView, artistView, durationView;
	public static RelativeLayout dashboardLayout;
	public static SeekBar songSeekBar;
	public static int sleepMinutes = 10;
	/**
	 * Wallet shows this value as "N pts.".
	 */
	public static int points = 0;
	/**
	 * Every list and playlist listener rescans this shared cursor from its first row, so its
	 * position is not relied on between calls.
	 */
	public static Cursor cursor;
	public static boolean queueStarted = false;
	/**
	 * The preferences and their editors start null and must be assigned before use.
	 */
	public static SharedPreferences prefs, statsPrefs, playlistPrefs, widgetPrefs;
	public static SharedPreferences.Editor prefsEditor, statsEditor, playlistEditor, widgetEditor;

}
