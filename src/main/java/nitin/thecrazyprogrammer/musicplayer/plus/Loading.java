/*
 * Prepares the player's data at startup. It reads saved settings and play statistics from
 * SharedPreferences, scans MediaStore for music files, sorts the titles and rebuilds the
 * now-playing list. Everything is shared through static PlayerState fields, including the
 * MediaStore cursor that other screens read by column index. The statistics are kept as two
 * parallel strings, SONGS and NUMBER, each entry followed by PlayerState.separator, so that
 * position i in each belongs together. The static helpers use appContext, which onCreate sets
 * before it posts StartupTask 800 ms later.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@SuppressLint("DefaultLocale")
public class Loading extends Activity {
    /**
     * Static so that the static scanSongs can reach the content resolver; onCreate sets it, so
     * scanSongs needs onCreate to have run.
     */
    static Context appContext;
    /**
     * Set to true when the user presses back on this screen.
     */
    Boolean backPressed = false;
    /**
     * Read from TOT_SONGS, a key separate from the TOTAL_SONGS one that registerSongs writes.
     */
    int totalSongs = 0;


    /**
     * Rebuilds PlayerState.songList from the saved NOW_PLAYING string. It keeps each name that
     * matches a cursor title (column 1, ignoring case) whose file in column 0 still exists, then
     * saves the filtered list back. If nothing was saved, or nothing survives, the whole library
     * becomes the playing list at index 0. A name is added once for each matching row, so two
     * files with the same title add it twice.
     */
    static void restoreNowPlaying() {
        boolean makeNewPlaylist = false;
        if (PlayerState.nowPlaying != null) {
            if (!PlayerState.nowPlaying.equals("")) {
                String[] items = PlayerState.nowPlaying.split(PlayerState.separator);
                for (int a = 0; a < items.length; a++) {
                    // Each saved name rescans the cursor from its first row, so n names against m
                    // rows means n times m comparisons.
                    PlayerState.cursor.moveToFirst();
                    do {
                        if (items[a].toLowerCase().equals(PlayerState.cursor.getString(1).toLowerCase())) {
                            File file = new File(PlayerState.cursor.getString(0));
                            if (file.exists()) PlayerState.songList.add(items[a]);
                        }
                    }
                    while (PlayerState.cursor.moveToNext());
                }
                StringBuilder builder = new StringBuilder();
                for (String name : PlayerState.songList) {
                    builder.append(name);
                    builder.append(PlayerState.separator);
                }
                PlayerState.prefsEditor = PlayerState.prefs.edit();
                PlayerState.prefsEditor.putString("NOW_PLAYING", builder.toString());
                PlayerState.prefsEditor.commit();
            } else makeNewPlaylist = true;
        } else makeNewPlaylist = true;

        // Also covers a saved list whose songs are all gone.
        if (PlayerState.songList.isEmpty()) makeNewPlaylist = true;

        if (makeNewPlaylist) {
            PlayerState.currentIndex = 0;
            // A copy of allSongs, so later changes to one list leave the other alone.
            PlayerState.songList = new ArrayList(PlayerState.allSongs);

            StringBuilder builder = new StringBuilder();
            for (String name : PlayerState.songList) {
                builder.append(name);
                builder.append(PlayerState.separator);
            }
            PlayerState.prefsEditor = PlayerState.prefs.edit();
            PlayerState.prefsEditor.putString("NOW_PLAYING", builder.toString());
            PlayerState.prefsEditor.commit();
        }
        // Keeps the index in range when the list shrank; for example, a saved CURRENT of 7 with 5
        // songs left restarts at 0.
        if (PlayerState.currentIndex>=PlayerState.songList.size()) PlayerState.currentIndex=0;
    }
    /**
     * Lowercases every title before sorting, so allSongs holds lowercase names afterwards. The
     * old list object is cleared before being replaced, so anything still holding it sees it
     * empty.
     */
    static void sortAllSongs() {
        List temp=new ArrayList(PlayerState.allSongs);
        for (int a=0;a<temp.size();a++) temp.set(a,((String) temp.get(a)).toLowerCase());
        // Sorts the lowercase names, so the order ignores the original case.
        Collections.sort(temp);
        PlayerState.allSongs.clear();
        PlayerState.allSongs=new ArrayList(temp);
    }
    /**
     * Queries MediaStore external audio for rows flagged is_music and keeps the cursor in
     * PlayerState. Column 0 is the file path, 1 the title, 2 the artist and 3 the album. A title
     * is appended to allSongs only when its path ends in mp3, m4a, wav, aac or ogg, in all
     * lowercase or all uppercase, and the file exists; the list is not cleared first.
     */
    static void scanSongs() {
        final String[] projection=new String[]{MediaStore.Audio.AudioColumns.DATA,MediaStore.Audio.AudioColumns.TITLE,MediaStore.Audio.AudioColumns.ARTIST,MediaStore.Audio.AudioColumns.ALBUM,MediaStore.Audio.AudioColumns.DURATION,MediaStore.Audio.AudioColumns.YEAR,MediaStore.Audio.AudioColumns.SIZE,MediaStore.Audio.AudioColumns.ALBUM_ID};
        PlayerState.cursor=appContext.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                "is_music != 0",
                null,
                null);
        if (PlayerState.cursor!=null && PlayerState.cursor.getCount()>0) {
            PlayerState.cursor.moveToFirst();
            do {
                // The non-short-circuit | evaluates every check, but the result is the same as
                // with ||.
                if ( PlayerState.cursor.getString(0).endsWith(".mp3") | PlayerState.cursor.getString(0).endsWith(".m4a") | PlayerState.cursor.getString(0).endsWith(".MP3") | PlayerState.cursor.getString(0).endsWith(".M4A") | PlayerState.cursor.getString(0).endsWith(".wav") | PlayerState.cursor.getString(0).endsWith(".WAV") | PlayerState.cursor.getString(0).endsWith(".aac") | PlayerState.cursor.getString(0).endsWith(".AAC") | PlayerState.cursor.getString(0).endsWith(".ogg") | PlayerState.cursor.getString(0).endsWith(".OGG")) {
                    File file=new File(PlayerState.cursor.getString(0));
                    if (file.exists()) PlayerState.allSongs.add(PlayerState.cursor.getString(1));
                }
            } while (PlayerState.cursor.moveToNext());

        } else Toast.makeText(appContext,"No Songs Found",Toast.LENGTH_SHORT).show();
    }
    // Clear all song lists
    void clearLibrary() {
        PlayerState.songList.clear();
        PlayerState.allSongs.clear();
        PlayerState.shuffleHistory.clear();
        PlayerState.statsSongs.clear();
        PlayerState.statsCounts.clear();

        // Resets isPreset to true, the same default that loadPreferences uses.
        PlayerState.isPreset = true;
    }

    // Add the song to the play stats with a count of 0 if it is not there yet
    void addSongStats(String songName) {
        // An empty statsSongs means a first run or cleared data, so the stats are built from the
        // whole library at once; otherwise only unseen titles are appended.
        if (PlayerState.statsSongs.size()>0) { // not fresh install and data not cleared then only
            boolean match = false;
            // Scan the song database, if song already exists then leave it else update database
            for (int a = 0; a < PlayerState.statsSongs.size(); a++) {
                String retrievedItem = PlayerState.statsSongs.get(a);
                if (retrievedItem.toLowerCase().equals(songName.toLowerCase())) {
                    a = PlayerState.statsSongs.size(); // break loop
                    match = true;
                }
            }

            // If no match found, update the database (add new song)
            if (!match) {
                Log.i("Hurray","New Songs Added Updating stats");
                PlayerState.statsSongs.add(songName); // add new song
                PlayerState.statsCounts.add("0");
                // Both strings are rewritten in full each time, keeping the names and counts
                // paired by position for loadStats.
                StringBuilder songs = new StringBuilder();
                for (String name : PlayerState.statsSongs)
                {
                    songs.append(name);
                    songs.append(PlayerState.separator);
                }
                StringBuilder number = new StringBuilder();
                for (String name : PlayerState.statsCounts)
                {
                    number.append(name);
                    number.append(PlayerState.separator);
                }
                PlayerState.statsEditor = PlayerState.statsPrefs.edit();
                PlayerState.statsEditor.putString("SONGS", songs.toString());
                PlayerState.statsEditor.putString("NUMBER", number.toString());
                PlayerState.statsEditor.commit();
            }
        } else { // must generate stats
            Log.i("Hurray","Generating Stats");
            // Copies all of allSongs with a count of 0 each. Once the library has songs, later
            // calls from registerSongs take the first branch and find their titles present.
            PlayerState.statsSongs=new ArrayList(PlayerState.allSongs);
            for (int a=0;a<PlayerState.statsSongs.size();a++) PlayerState.statsCounts.add("0");
            StringBuilder songs = new StringBuilder();
            for (String name : PlayerState.statsSongs)
            {
                songs.append(name);
                songs.append(PlayerState.separator);
            }
            StringBuilder number = new StringBuilder();
            for (String name : PlayerState.statsCounts)
            {
                number.append(name);
                number.append(PlayerState.separator);
            }
            PlayerState.statsEditor = PlayerState.statsPrefs.edit();
            PlayerState.statsEditor.putString("SONGS", songs.toString());
            PlayerState.statsEditor.putString("NUMBER", number.toString());
            PlayerState.statsEditor.commit();
        }

    }
    /**
     * Opens the four preference files and copies the saved settings into PlayerState, with
     * defaults for missing keys. restoreNowPlaying and the stats code read PlayerState.prefs and
     * statsPrefs, so this has to run before them.
     */
    void loadPreferences() {
        PlayerState.prefs = getSharedPreferences("FILE_SETTINGS", MODE_PRIVATE);
        PlayerState.playlistPrefs = getSharedPreferences("FILE_PLAYLISTS", MODE_PRIVATE);
        PlayerState.widgetPrefs = getSharedPreferences("FILE_WIDGET", MODE_PRIVATE);
        PlayerState.playlistEditor = PlayerState.playlistPrefs.edit();
        PlayerState.statsPrefs = getSharedPreferences("FILE_STATS", MODE_PRIVATE);
        PlayerState.statsEditor = PlayerState.statsPrefs.edit();

        PlayerState.currentIndex=PlayerState.prefs.getInt("CURRENT",0); // current song index
        PlayerState.launchCount=PlayerState.prefs.getInt("APP_COUNT",0);
        PlayerState.totalSongs=PlayerState.prefs.getInt("TOTAL_SONGS",0);
        PlayerState.isLoop=PlayerState.prefs.getBoolean("IS_LOOP",false);
        PlayerState.isShuffle =PlayerState.prefs.getBoolean("IS_SHUFFLE",false);
        PlayerState.points=PlayerState.prefs.getInt("POINTS",0);
        PlayerState.preset=PlayerState.prefs.getInt("PRESET",0);
        PlayerState.bassStrength=PlayerState.prefs.getInt("BASSVALUE",0);
        totalSongs=PlayerState.prefs.getInt("TOT_SONGS",0);
        PlayerState.nowPlaying=PlayerState.prefs.getString("NOW_PLAYING", null);
        PlayerState.isPreset=PlayerState.prefs.getBoolean("IS_PRESET",true);
        String setName=PlayerState.prefs.getString("PRESET_SET_STRING",null);

        // With no saved preset string, each band level slot is set to null. Otherwise the array is
        // replaced by the split pieces, so its length follows the saved string.
        if (setName==null) {
            for (int a=0;a< PlayerState.bandLevels.length;a++) {
                PlayerState.bandLevels[a]=null;
            }
        } else {
            PlayerState.bandLevels =setName.split(PlayerState.separator);
        }
        PlayerState.baseColor=PlayerState.prefs.getInt("BASE_COLOR",1);
        PlayerState.color=PlayerState.prefs.getInt("COLOR",22);
        PlayerState.playerColor=PlayerState.prefs.getInt("PLAYER_COLOR",1);
        PlayerState.bodyColor=PlayerState.prefs.getInt("BODY_COLOR",1);
        PlayerState.cardColor=PlayerState.prefs.getInt("CARD_COLOR",2);
        PlayerState.roundIcons=PlayerState.prefs.getBoolean("ROUND_ICONS",true);
        PlayerState.showCommandsFirst=PlayerState.prefs.getBoolean("SHOW_COMMANDS_FIRST",true);
        PlayerState.alphaIcons=PlayerState.prefs.getBoolean("ALPHA_ICONS",true);
        PlayerState.textPrimaryColor=PlayerState.prefs.getInt("TEXT_PRIMARY",3);
        PlayerState.textSecondaryColor=PlayerState.prefs.getInt("TEXT_SECONDARY",4);
        PlayerState.fontCode=PlayerState.prefs.getInt("FONT_CODE",1);


    }
    /**
     * Appends the SONGS and NUMBER pieces to statsSongs and statsCounts in the same order, without
     * clearing them first. getMostPlayed relies on this pairing, and every count must parse as an
     * int.
     */
    void loadStats() {
        PlayerState.statsPrefs=getSharedPreferences("FILE_STATS",MODE_PRIVATE);
        String songString=PlayerState.statsPrefs.getString("SONGS",null);
        String numberString=PlayerState.statsPrefs.getString("NUMBER",null);

        if (songString!=null) {
            String[] songs=songString.split(PlayerState.separator);
            for (int a=0;a<songs.length;a++) PlayerState.statsSongs.add(songs[a]);
        }
        if (numberString!=null) {
            String[] numbers=numberString.split(PlayerState.separator);
            for (int a=0;a<numbers.length;a++) {
                PlayerState.statsCounts.add(numbers[a]);
            }
        }
    }
    /**
     * Saves the size of songList as TOTAL_SONGS, then makes sure every library title has a stats
     * entry. On a first run the first addSongStats call builds all the entries, and the later
     * calls find their titles already there.
     */
    void registerSongs() {
        PlayerState.totalSongs=PlayerState.songList.size();
        PlayerState.prefsEditor=PlayerState.prefs.edit();
        PlayerState.prefsEditor.putInt("TOTAL_SONGS", PlayerState.totalSongs);
        PlayerState.prefsEditor.commit();

        for (int a=0;a<PlayerState.allSongs.size();a++) {
            addSongStats(PlayerState.allSongs.get(a));
        }
    }
    @Override
    public void onBackPressed() {
        backPressed=true;
        super.onBackPressed();
    }

    /**
     * Goes full screen with no title and sets appContext first, so the static helpers can use it.
     * It then posts StartupTask to run on the main thread 800 ms later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading);
        appContext=this;
        Handler handler=new Handler();
        handler.postDelayed(new StartupTask(this),800);

    }

}
