/*
 * Runs the library browser, which shows one of six tabs in a single ListView: the playing queue,
 * all songs, artists, albums, playlists and folders. Each show method swaps the list adapter,
 * rebinds the click handlers and records which view is up in screenMode, listMode, playlistMode,
 * inSubList, currentList and imageResId. onBackPressed reads those fields to go from a sub-list
 * back to its group list. Song data is shared through static PlayerState fields, including the
 * MediaStore cursor that Loading.scanSongs fills. Changes to the queue and to playlists are
 * written to SharedPreferences as names joined by PlayerState.separator.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

@SuppressLint("DefaultLocale")
public class Lists extends Activity
{
    List queueList=new ArrayList();
    List allSongList=new ArrayList();
    List artistList=new ArrayList();
    List albumList=new ArrayList();
    List playlistList=new ArrayList();
    List folderList=new ArrayList();
    SongItemHolder itemHolder=null;
    AdView adView;
    ListView listView;
    LinearLayout tabsLayout;
    LinearLayout tabsBorder;
    RelativeLayout bodyLayout;
    /**
     * Actual color values that applyColors resolves from the palette indices kept in PlayerState.
     */
    int highlightColor,baseColor,parentColor,rowColor;
    View playingTab;
    View allSongsTab;
    View artistsTab;
    View albumsTab;
    View playlistsTab;
    View foldersTab;
    Dialog dialog;
    ProgressDialog loadingDialog=null;
    /**
     * showQueue sets this to PlayerState.currentIndex, while every other show method and the
     * sub-list back step reset it to -1.
     */
    int savedSongIndex=-1;
    /**
     * onBackPressed treats 1 as showing the songs inside a group, and goes back to the group list
     * instead of closing; every show method resets it to 0.
     */
    int inSubList=0;
    int playlistStatus=0;
    int playlistPosition=0;
    int songPosition=0;
    int imageResId=0;
    int listPosition=0;
    /**
     * Shows which tab is up: 1 queue, 2 all songs, 3 artists, 4 albums, 5 playlists, 6 folders.
     * onBackPressed and onResume branch on it.
     */
    int screenMode=1;
    /**
     * Holds the list behind the top-level view; onBackPressed rebuilds the group adapter from it.
     */
    List currentList=new ArrayList();
    /**
     * Set to 1 when rows are songs (queue, all songs, bindListItems) and to 0 for group lists.
     */
    int listMode=1;
    /**
     * Set to 1 only on the playlists tab, by showPlaylists and by going back to it.
     */
    int playlistMode=0;
    /**
     * Key in playlistPrefs of the playlist that removeFromPlaylist edits.
     */
    String prefKey="";
    boolean isPlaylist=false;
    /**
     * Bubble sorts a copy of PlayerState.statsCounts (play counts stored as strings) into
     * descending order, swapping a copy of statsSongs in step so each name stays paired with its
     * count. Example: counts ["2","5","1"] with names [x,y,z] become ["5","2","1"] and [y,x,z].
     * Every count must parse as an int, and statsSongs must be at least as long as statsCounts.
     */
    static List getMostPlayed(int count) {
        // Limits count to the library size, so asking for 50 with 30 songs gives 30.
        if (count>=PlayerState.allSongs.size()) count=PlayerState.allSongs.size();
        List statsSongs = new ArrayList(PlayerState.statsSongs);
        List statsCounts = new ArrayList(PlayerState.statsCounts);

        // Each outer pass moves the next largest count forward; n-1 passes fully order n counts.
        for (int i = 0; i < statsCounts.size() - 1; i++) {
            for (int j = 0; j < statsCounts.size() - 1; j++) {
                int a = Integer.parseInt((String) statsCounts.get(j));
                int b = Integer.parseInt((String) statsCounts.get(j + 1));
                if (b > a) {
                    String tempNumber = (String) statsCounts.get(j);
                    statsCounts.set(j, (String) statsCounts.get(j + 1));
                    statsCounts.set(j + 1, tempNumber);

                    String tempName = (String) statsSongs.get(j);
                    statsSongs.set(j, (String) statsSongs.get(j + 1));
                    statsSongs.set(j + 1, tempName);
                }
            }
        }

        List mostPlayed=new ArrayList();
            // After the sort the first count names are the most played, in descending order.
            for (int a=0;a<count;a++) mostPlayed.add((String)statsSongs.get(a));

        return mostPlayed;
    }
    /**
     * Copies each adapter item, cast to String, into a new list in adapter order; every item must
     * be a String or the cast throws.
     */
    public static List adapterToList(ArrayAdapter adapter) {
        List list=new ArrayList();
        for (int a=0;a<adapter.getCount();a++) list.add(((String)adapter.getItem(a)).toString());
        return list;
    }
    /**
     * Built when the activity object is constructed, so it holds this instance before onCreate
     * runs.
     */
    View.OnClickListener clickListener=new ListsClickListener(this);

    /**
     * Builds six tabs from one RemoteViews template. Each step records a new title and icon, and
     * apply inflates a new View against tabsLayout, which is then added with its own listener.
     * apply replays the recorded settings in order, so the latest title and icon are the ones
     * shown.
     */
    void setupTabs()
    {
        RemoteViews customTab=new RemoteViews(getPackageName(),R.layout.custom_tab);
        // Now
        customTab.setTextViewText(R.id.tab_textView_title,"Playing");
        customTab.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_now_playing);
        playingTab=customTab.apply(getApplicationContext(),tabsLayout);
        tabsLayout.addView(playingTab);
        // Only the playing tab's listener also receives the template itself.
        playingTab.setOnClickListener(new PlayingTabClickListener(this,customTab));
        // All Songs
        customTab.setTextViewText(R.id.tab_textView_title,"All Songs");
        customTab.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_all_songs);
        allSongsTab=customTab.apply(getApplicationContext(),tabsLayout);
        tabsLayout.addView(allSongsTab);
        allSongsTab.setOnClickListener(new AllSongsTabClickListener(this));
        // Artists
        customTab.setTextViewText(R.id.tab_textView_title,"Artists");
        customTab.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_artist);
        artistsTab=customTab.apply(getApplicationContext(),tabsLayout);
        tabsLayout.addView(artistsTab);
        artistsTab.setOnClickListener(new ArtistsTabClickListener(this));
        // Albums
        customTab.setTextViewText(R.id.tab_textView_title,"Albums");
        customTab.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_album);
        albumsTab=customTab.apply(getApplicationContext(),tabsLayout);
        tabsLayout.addView(albumsTab);
        albumsTab.setOnClickListener(new AlbumsTabClickListener(this));
        // Playlists
        customTab.setTextViewText(R.id.tab_textView_title,"Playlists");
        customTab.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_playlists);
        playlistsTab=customTab.apply(getApplicationContext(),tabsLayout);
        tabsLayout.addView(playlistsTab);
        playlistsTab.setOnClickListener(new PlaylistsTabClickListener(this));
        // Folders
        customTab.setTextViewText(R.id.tab_textView_title,"Folders");
        customTab.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_folder);
        foldersTab=customTab.apply(getApplicationContext(),tabsLayout);
        tabsLayout.addView(foldersTab);
        foldersTab.setOnClickListener(new FoldersTabClickListener(this));
    }
    /**
     * Appends a song to the play queue, then makes the queue the playing list and saves it.
     */
    void addToQueue(String songName) {
        // Seeding with the current song and resetting the index to 0 keeps the index on the song
        // already playing. currentIndex must be a valid index into songList here.
        if (! PlayerState.queueStarted || ! PlayerState.songList.equals(PlayerState.queue)) { // no queue playing: start one from the current song
            String currentName= PlayerState.songList.get(PlayerState.currentIndex);
            PlayerState.queue.clear();
            PlayerState.queue.add(currentName);
            PlayerState.currentIndex = 0;
            Log.i("Hurray","New Queue");
        }

        // The new song goes after the seeded current song. For example, with b playing from
        // [a,b,c], queuing x gives a queue of [b,x] with index 0.
        PlayerState.queue.add(songName);
        PlayerState.queueStarted=true;
        PlayerState.isPlaying=true;
        // songList gets its own copy, so the equals check above compares contents to tell whether
        // the queue is still what is playing.
        PlayerState.songList=new ArrayList(PlayerState.queue); // create a copy
        PlayerState.totalSongs=PlayerState.queue.size();
        // Saves the new list, the index and the length.
        saveNowPlaying();

    }

    /**
     * Switches to song rows and attaches the song handlers. givenList goes to the click handler as
     * the list that the rows come from.
     */
    void bindListItems(final List givenList) {
        listMode=1;
        playlistMode=0;
        listView.setOnItemClickListener(new SongItemClickListener(this, givenList));
        listView.setOnItemLongClickListener(new SongItemLongClickListener(this));
    }
    /**
     * Replaces only the long-click handler. The callers pass requestCode 1 for artists, 2 for
     * albums and 3 for folders.
     */
    void bindGroupLongClick(final List givenList,final int requestCode) {
        listView.setOnItemLongClickListener(new GroupItemLongClickListener(this, requestCode, givenList));
    }
    void refreshTabs()
    {
        setupTabs();
    }
    /**
     * The playlist under prefKey is stored as names each followed by PlayerState.separator, and
     * read back with split, which treats that separator as a regex. Only the first
     * case-insensitive match is removed. When the key is absent a toast reports it. When no entry
     * matches, nothing is saved and no toast appears.
     */
    void removeFromPlaylist(String songName) {
        List temp=new ArrayList();

        boolean removed=false;
        String key=prefKey;
        // null means the key was never written.
        String existingSongList=PlayerState.playlistPrefs.getString(key,null);
        if (existingSongList!=null) { // playlist not just made
            if (existingSongList!="") { // song list not empty
                // Java's split drops trailing empty strings, so the separator after the last name
                // adds no empty entry.
                String[] savedItems=existingSongList.split(PlayerState.separator);
                for (int i=0;i<savedItems.length;i++) {
                    temp.add(savedItems[i]);
                }

                // Here we have current list of songs in playlist
                for (int i=0;i<temp.size();i++) {
                    // Compares lowercase forms, so the match ignores case.
                    if ( ((String)temp.get(i)).toLowerCase().equals(songName.toLowerCase()) ) {
                        temp.remove(i); // delete the song from the list
                        removed=true;
                        break;
                    }
                }

                if (removed) {
                    // Rejoins the names with a separator after each, the same format that is read
                    // above.
                    StringBuilder builder=new StringBuilder();
                    for (String name:(List<String>)temp) {
                        builder.append(name);
                        builder.append(PlayerState.separator);
                    }
                    PlayerState.playlistEditor=PlayerState.playlistPrefs.edit();
                    PlayerState.playlistEditor.putString(key,builder.toString());
                    // commit writes synchronously before the list is redrawn.
                    PlayerState.playlistEditor.commit();

                    // Refresh the adapter now
                    SongListAdapter adapter=(SongListAdapter) listView.getAdapter();
                    // A new adapter over temp replaces the old one, so the removed row disappears.
                    listView.setAdapter(new SongListAdapter(this,this,temp));
                    adapter.notifyDataSetChanged();
                    // Rebinding hands temp to the click handler, so row positions map to the
                    // shortened list.
                    bindListItems(temp);
                    Toast.makeText(this,"Removed from playlist",Toast.LENGTH_SHORT).show();

                }
            }
        } else Toast.makeText(this,"Not removed",Toast.LENGTH_SHORT).show();


    }
    /**
     * Shows the playing list scrolled to the current song. The adapter, currentList and the click
     * handler all get the same PlayerState.songList object.
     */
    void showQueue()
    {
        screenMode=1;
        listMode=1;
        playlistMode=0;
        savedSongIndex=PlayerState.currentIndex;
        listView.setAdapter(new SongListAdapter(this,this,PlayerState.songList));
        listView.setSelection(PlayerState.currentIndex);
        inSubList=0;
        imageResId=R.drawable.song_image;
        currentList=PlayerState.songList;
        bindQueueListeners();
    }

    /**
     * Lists every title in allSongs with the song icon and song handlers; savedSongIndex -1 means
     * no row is marked as the playing one here.
     */
    void showAllSongs()
    {
        savedSongIndex=-1;
        screenMode=2;
        listMode=1;
        playlistMode=0;
        // allSongs holds every scanned song title, as filled by Loading.scanSongs.
        listView.setAdapter(new SongListAdapter(this,this,PlayerState.allSongs));
        inSubList=0;
        imageResId=R.drawable.song_image;
        currentList=PlayerState.allSongs;
        bindAllSongsListeners();
    }
    /**
     * Collects artist names from cursor column 2, which is ARTIST in the projection used by
     * Loading.scanSongs. It skips "<unknown>" and names already collected, then sorts them.
     */
    void showArtists()
    {
        savedSongIndex=-1;
        screenMode=3;
        inSubList=0;
        listMode=0;
        playlistMode=0;
        List allItems=new ArrayList();
        if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
            PlayerState.cursor.moveToFirst();

            boolean exists=false;
            do {
                // we will avoid getting duplicate artist names
                for (int a=0;a<allItems.size();a++) {
                    String artistName = (String) allItems.get(a);
                    if (artistName.equals(PlayerState.cursor.getString(2))) { // artist exists in list
                        a=allItems.size(); // break
                        exists=true;
                    } else exists=false;
                }
                if (!exists) { // we need to check for unknown artist names
                    if (!PlayerState.cursor.getString(2).equals("<unknown>")) allItems.add(PlayerState.cursor.getString(2));
                }
            } while (PlayerState.cursor.moveToNext());
        }

        // Natural String order is case-sensitive, so names starting with an uppercase letter sort
        // before lowercase ones.
        Collections.sort(allItems);
        listView.setAdapter(new IconListAdapter(this,this,allItems,R.drawable.artist_image));
        imageResId=R.drawable.artist_image;
        currentList=allItems;
        setArtistClickListener();
        bindGroupLongClick(allItems,1); // 1=artist

    }
    /**
     * Works like showArtists but reads column 3 (ALBUM), and its long-click request code is 2.
     */
    void showAlbums()
    {
        savedSongIndex=-1;
        screenMode=4;
        inSubList=0;
        listMode=0;
        playlistMode=0;
        List allItems=new ArrayList();

        if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
            PlayerState.cursor.moveToFirst();

            boolean AlbumExists=false;
            do {
                // we will avoid getting duplicate album names
                for (int a=0;a<allItems.size();a++) {
                    String albumName=(String)allItems.get(a);
                    if (albumName.equals(PlayerState.cursor.getString(3))) { // album exists in list
                        a=allItems.size(); // break
                        AlbumExists=true;
                    } else AlbumExists=false;
                }
                if (!AlbumExists) { // we need to check for unknown album names
                    if (!PlayerState.cursor.getString(3).equals("<unknown>")) allItems.add(PlayerState.cursor.getString(3));
                }
            } while (PlayerState.cursor.moveToNext());
        }

        Collections.sort(allItems);
        listView.setAdapter(new IconListAdapter(this,this,allItems,R.drawable.album_image));
        imageResId=R.drawable.album_image;
        currentList=allItems;
        setAlbumClickListener();
        bindGroupLongClick(allItems,2); // 2=album;
    }
    /**
     * Puts four fixed entries at positions 0 to 3, a create entry and three favourites lists,
     * followed by the saved playlist names from position 4 on.
     */
    void showPlaylists()
    {
        savedSongIndex=-1;
        screenMode=5;
        listMode=0;
        playlistMode=1;
        inSubList=0;
        List allItems=new ArrayList();
        allItems.add("New Playlist");
        allItems.add("My fvt. 10");
        allItems.add("My fvt. 20");
        allItems.add("My fvt. 50");
        String key="NAMES";
        // Saved playlist names are kept under "NAMES" in playlistPrefs, each followed by
        // PlayerState.separator.
        String existingItems=PlayerState.playlistPrefs.getString(key,null);
        // Replaced so that it holds, in order, exactly the saved names shown after the fixed
        // entries.
        PlayerState.savedPlaylistNames.clear();
        PlayerState.savedPlaylistNames=new ArrayList();
        if (existingItems!=null) { // not resetted
            if (!existingItems.equals("")) { // list not empty
                String[] items=existingItems.split(PlayerState.separator);
                for (int a = 0; a < items.length; a++) {
                    // Skips empty pieces left by adjacent separators.
                    if (!items[a].equals("")) {
                        allItems.add(items[a]);
                        PlayerState.savedPlaylistNames.add(items[a]);
                    }
                }
            }
        }

        listView.setAdapter(new IconListAdapter(this,this,allItems,R.drawable.playlist_image));
        currentList=allItems;
        imageResId=R.drawable.playlist_image;
        setPlaylistClickListener();
    }
    /**
     * Names each folder by the last segment of the file's parent directory, taken from column 0
     * (DATA). For example, /sdcard/Music/Rock/a.mp3 gives Rock, and folders with the same name in
     * different places show as one entry.
     */
    void showFolders()
    {
        savedSongIndex=-1; // initialize position to -1
        screenMode=6;
        inSubList=0;
        listMode=0;
        playlistMode=0;
        List allItems=new ArrayList();
        if (PlayerState.cursor != null && PlayerState.cursor.getCount() > 0) {
            PlayerState.cursor.moveToFirst();

            boolean AlbumExists=false;
            do {
                String tempFolderPath=PlayerState.cursor.getString(0).substring(0,PlayerState.cursor.getString(0).lastIndexOf("/"));
                String folderName=tempFolderPath.substring(tempFolderPath.lastIndexOf("/")+1);

                // we will avoid getting duplicate folder names
                for (int a=0;a<allItems.size();a++) {
                    String albumName=(String)allItems.get(a);
                    if (albumName.equals(folderName)) { // folder exists in list
                        a=allItems.size(); // break
                        AlbumExists=true;
                    } else AlbumExists=false;
                }
                if (!AlbumExists) {
                    allItems.add(folderName);
                }
            } while (PlayerState.cursor.moveToNext());
        }

        Collections.sort(allItems);
        listView.setAdapter(new IconListAdapter(this,this,allItems,R.drawable.folder_image1));
        imageResId=R.drawable.folder_image1;
        currentList=allItems;
        setFolderClickListener();
        bindGroupLongClick(allItems,3); // 3=folder
    }

    /**
     * Builds a popup with a name field and cross and tick buttons, colored from the current
     * palette. Tick hands the field and the dialog to CreatePlaylistConfirmListener, and cross
     * dismisses the dialog. It uses a local Dialog, not the dialog field.
     */
    void showCreatePlaylistDialog() {
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_create_playlist);
        final EditText name= (EditText) dialog.findViewById(R.id.editText_create_playlist);
        ImageButton cross= (ImageButton) dialog.findViewById(R.id.imageButton_popup_cross_cp);
        ImageButton tick= (ImageButton) dialog.findViewById(R.id.imageButton_popup_tick_cp);

        RelativeLayout holder=(RelativeLayout) dialog.findViewById(R.id.popup_CP_RL_top);
        RelativeLayout titleBar=(RelativeLayout)dialog.findViewById(R.id.popup_CP_content);
        RelativeLayout body=(RelativeLayout)dialog.findViewById(R.id.POP_CRE_PLAY_BPDY);
        RelativeLayout crePlayLayout=(RelativeLayout)dialog.findViewById(R.id.popup_CP_RL_parent);
        name.setBackgroundColor(Customize.getPaletteColor(PlayerState.color,this));
        holder.setBackgroundColor(Customize.getPaletteColor(PlayerState.color,this));
        titleBar.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor,this));
        crePlayLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor,this));
        cross.setBackgroundColor(Customize.getPaletteColor(PlayerState.color,this));
        tick.setBackgroundColor(Customize.getPaletteColor(PlayerState.color,this));
        cross.setOnClickListener(new DialogDismissListener(dialog));
        tick.setOnClickListener(new CreatePlaylistConfirmListener(this,name,dialog));
        dialog.show();
    }
    void bindQueueListeners()
    {
        bindListItems(PlayerState.songList);
    }
    void bindAllSongsListeners()
    {
        bindListItems(PlayerState.allSongs);
    }
    void setArtistClickListener()
    {
        listView.setOnItemClickListener(new ArtistItemClickListener(this));
    }
    void setAlbumClickListener()
    {
        listView.setOnItemClickListener(new AlbumItemClickListener(this));
    }
    /**
     * Playlists get their own long-click handler instead of bindGroupLongClick.
     */
    void setPlaylistClickListener()
    {
        listView.setOnItemClickListener(new PlaylistItemClickListener(this));
        setItemLongClickListener();
    }
    void setFolderClickListener()
    {
        listView.setOnItemClickListener(new FolderClickListener(this));
    }
    /**
     * From a sub-list, rebuilds the group list from currentList and imageResId, scrolls to
     * listPosition and rebinds the handlers for screenMode. For playlists (5) it also restores
     * playlistMode. Otherwise it closes the screen and clears PlayerState.listsOpen.
     */
    @Override
    public void onBackPressed() {
        if (inSubList==1) {
            savedSongIndex=-1; // initialize position to -1
            listMode=0;
            inSubList=0;
            listView.setAdapter(new IconListAdapter(this,this,currentList,imageResId));
            listView.setSelection(listPosition);
            switch (screenMode) {
                case 3:
                    bindGroupLongClick(currentList,1);
                    setArtistClickListener();
                    break;
                case 4:
                    bindGroupLongClick(currentList,2);
                    setAlbumClickListener();
                    break;
                case 5:
                    setPlaylistClickListener();
                    playlistMode =1;
                    break;
                case 6:
                    bindGroupLongClick(currentList,3);
                    setFolderClickListener();
                    break;
                default:
                    break;
            }
        }
        else {

            super.onBackPressed();

            PlayerState.listsOpen = false;
        }
    }
    /**
     * Views must be bound before applyColors paints them. Both runnables go to the main thread's
     * queue: LoadSongsRunnable runs once onCreate has returned, and DismissLoadingRunnable runs
     * 2000 ms later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager);
        PlayerState.listsOpen=true;
        adView=(AdView)findViewById(R.id.ad_lists);
        listView=(ListView)findViewById(R.id.viewPager1);
        tabsBorder=(LinearLayout)findViewById(R.id.tabs_border);
        tabsLayout=(LinearLayout)findViewById(R.id.linear_layout_tabs);
        bodyLayout=(RelativeLayout) findViewById(R.id.body_viewpager);
        applyColors();
        Handler handler=new Handler();
        handler.post(new LoadSongsRunnable(this));
        handler.postDelayed(new DismissLoadingRunnable(this),2000);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lists, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        adView.destroy();
        super.onDestroy();
    }
    /**
     * Search opens the search screen and finishes this one; the item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            case R.id.menu_list_search:
                startActivity(new Intent(this,Search.class));
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Rebuilds the playlists tab on every resume, so names saved while away appear. screenMode
     * starts at 1, so the first resume after onCreate skips this.
     */
    @Override
    protected void onResume() {
        if (screenMode==5) showPlaylists();
        super.onResume();
    }

    /**
     * Writes the playing list in the format Loading.restoreNowPlaying reads: each name followed by
     * PlayerState.separator. The index is saved as CURRENT and the length as TOTAL_SONGS.
     * commit() writes synchronously.
     */
    void saveNowPlaying() {
        StringBuilder songs=new StringBuilder();
        for (String name:PlayerState.songList) {
            songs.append(name);
            songs.append(PlayerState.separator);
        }
        PlayerState.prefsEditor=PlayerState.prefs.edit();
        PlayerState.prefsEditor.putString("NOW_PLAYING", songs.toString());
        PlayerState.prefsEditor.putInt("CURRENT", PlayerState.currentIndex);
        PlayerState.prefsEditor.putInt("TOTAL_SONGS", PlayerState.totalSongs);
        PlayerState.prefsEditor.commit();
    }
    void setItemLongClickListener()
    {
        listView.setOnItemLongClickListener(new PlaylistLongClickListener(this));
    }
    /**
     * Resolves palette indices through Customize and paints the tab bar, its border and the list
     * background; rowColor is only stored here.
     */
    void applyColors()
    {
        baseColor= Customize.getPaletteColor(PlayerState.baseColor, this);
        highlightColor=Customize.getPaletteColor(PlayerState.color,this);
        parentColor=Customize.getBackgroundColor(PlayerState.bodyColor,this);
        rowColor=Customize.getBackgroundColor(PlayerState.cardColor,this);

        tabsLayout.setBackgroundColor(baseColor);
        tabsBorder.setBackgroundColor(highlightColor);
        listView.setBackgroundColor(parentColor);
        bodyLayout.setBackgroundColor(parentColor);
    }
}
