/*
 * Voice control screen: it shows a themed list of spoken commands and a record button, and
 * onActivityResult turns recognised speech into a new play queue. The prefix of the first
 * recognition candidate (playlist, play, artist, album or folder) picks a branch. That branch then
 * tries every candidate in turn against saved playlists, PlayerState.allSongs or the rows of
 * PlayerState.cursor, and it stops at the first candidate that yields any match. A match
 * overwrites the shared PlayerState queue fields and calls Player.playSong(); otherwise a short
 * "No match found" toast appears. applyTheme must run after onCreate has found every view it
 * touches.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

public class VC extends Activity {

	AdView adView;
	Button recordButton;
	RelativeLayout parentLayout;
	TextView command1,command2,command3,command4,command5,command6,command7,command8,command9,commandsHeader;

	/**
	 * Reads the colour codes and font code from PlayerState on each call, so calling it again
	 * repaints the screen with the current settings.
	 */
	void applyTheme() {



		//to change voice control background color according to 
		//background color configuration
		parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor,VC.this));
		// Body colour codes 1 and 2 get the black record-button drawable, and every other code
		// gets the default one.
		if (PlayerState.bodyColor == 1 || PlayerState.bodyColor == 2)
			recordButton.setBackgroundResource(R.drawable.btn_recording_black);
		else
			recordButton.setBackgroundResource(R.drawable.btn_recording);

		// The header and all nine command rows get the same primary text colour and font.
		commandsHeader.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(commandsHeader,VC.this,PlayerState.fontCode);

		command1.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command1,VC.this,PlayerState.fontCode);

		command2.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command2,VC.this,PlayerState.fontCode);

		command3.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command3,VC.this,PlayerState.fontCode);

		command4.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command4,VC.this,PlayerState.fontCode);

		command5.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command5,VC.this,PlayerState.fontCode);

		command6.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command6,VC.this,PlayerState.fontCode);

		command7.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command7,VC.this,PlayerState.fontCode);

		command8.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command8,VC.this,PlayerState.fontCode);

		command9.setTextColor(Customize.getTextColor(PlayerState.textPrimaryColor, VC.this));
		Customize.applyFont(command9,VC.this,PlayerState.fontCode);




	}


	/**
	 * Any other request code, or any result other than RESULT_OK, is ignored, so a cancelled
	 * recognition shows no toast.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent intent) {
		if(requestCode==Player.ACTIVITY_SPEECH_REQUEST_RESULT)
		{
			if(resultCode==RESULT_OK)
			{
				boolean isCommandRecognized=false;
				// Candidates come best first, so index 0 decides the branch.
				List<String> commands=intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Every branch sits under this check, so the first candidate needs more than 8
				// characters. "album hi" is exactly 8 and falls straight through to the toast.
				if(commands.get(0).length()>8){
					// Tested before the "play" branch because "playlist" also starts with "play".
					// In the other order a playlist command would be searched as a song title.
					if(commands.get(0).startsWith("playlist") || commands.get(0).startsWith("Playlist")){
						List<String> songList=new ArrayList<String>();
						List<String> playListNames=new ArrayList<String>();
						// A missing or empty NAMES entry leaves playListNames empty, so no
						// candidate can match.
						String tmp=PlayerState.playlistPrefs.getString("NAMES", null);
						if( tmp!=null  && !tmp.equals("")){
							// NAMES holds playlist names joined by PlayerState.separator. split
							// treats that separator as a regex, and empty pieces are dropped.
							String[] array = tmp.split(PlayerState.separator);
							for(int i=0;i<array.length;i++){
								if(!array[i].equals("")){
									playListNames.add(array[i]);
								}

							}
						}

						boolean isMatchFound=false;
						// substring(8) drops "playlist", leaving e.g. " Road Trip", which contains
						// the name "road trip" once both are lowercased. Every name contained in
						// the candidate appends its songs, so one candidate can merge several
						// playlists.
						for(int i=0;i<commands.size();i++){
							if(commands.get(i).length()>8){
								for(int j=0;j<playListNames.size();j++){
									if(commands.get(i).substring(8).toLowerCase().contains(playListNames.get(j).toLowerCase())){
										// Each matched playlist's own entry is looked up under its
										// name and split on the same separator, and its songs are
										// appended in stored order.
										tmp=PlayerState.playlistPrefs.getString(playListNames.get(j), null);
										if( tmp!=null  && !tmp.equals("")){
											String[] array = tmp.split(PlayerState.separator);
											for(int k=0;k<array.length;k++){
												songList.add(array[k]);

											}
										}
										isMatchFound=true;
									}
									else{
										Log.i("Hurray", commands.get(i).substring(8).toLowerCase()+"..."+playListNames.get(j).toLowerCase());
									}
								}
							}
							if(isMatchFound==true){
								isCommandRecognized=true;
								break;
							}
						}

						if(isMatchFound==true){

							// Playback starts at index 0 of a copy, and totalSongs is set to the
							// song count before Player.playSong().
							PlayerState.songList=new ArrayList<String>(songList);
							PlayerState.currentIndex=0;
							PlayerState.isPlaying=true;
							PlayerState.totalSongs=songList.size();
							Player.playSong();
						}

					}
					else if(commands.get(0).startsWith("play") || commands.get(0).startsWith("Play")){
						boolean isMatchFound=false;

						// substring(5) drops "play " and leaves the query. Since the first
						// candidate already passed the 8-character check, this test always passes
						// for it.
						if(commands.get(0).length()>5){

							for(int i=0;i<commands.size();i++){
								if(commands.get(i).length()>5){

									// Walks the library in order, and the favourite phrases are
									// checked before the title match on every song.
									for(int j=0;j<PlayerState.allSongs.size();j++){
										// Only the library title is lowercased here; the query is
										// lowercased at each comparison.
										String realValue=PlayerState.allSongs.get(j).toLowerCase();
										String query=commands.get(i).substring(5);

										// The favourite phrases are tested inside the album loop,
										// so they are reached only while allSongs has entries.
										// Each one asks Lists.getMostPlayed for 1, 10, 20 or 50
										// songs.
										if(query.toLowerCase().contains("my favourite song")){
											List<String> songList=Lists.getMostPlayed(1);
											PlayerState.isPlaying=true;
											PlayerState.songList=new ArrayList<String>(songList);
											PlayerState.currentIndex=0;
											PlayerState.totalSongs=songList.size();
											Player.playSong();
											isMatchFound=true;
											break;
										}
										else if(query.toLowerCase().contains("my favourite ten")){
											List<String> songList=Lists.getMostPlayed(10);
											PlayerState.isPlaying=true;
											PlayerState.songList=new ArrayList<String>(songList);
											PlayerState.currentIndex=0;
											PlayerState.totalSongs=songList.size();
											Player.playSong();
											isMatchFound=true;
											break;
										}
										else if(query.toLowerCase().contains("my favourite twenty")){
											List<String> songList=Lists.getMostPlayed(20);
											PlayerState.isPlaying=true;
											PlayerState.songList=new ArrayList<String>(songList);
											PlayerState.currentIndex=0;
											PlayerState.totalSongs=songList.size();
											Player.playSong();
											isMatchFound=true;
											break;
										}
										else if(query.toLowerCase().contains("my favourite fifty")){
											List<String> songList=Lists.getMostPlayed(50);
											PlayerState.isPlaying=true;
											PlayerState.songList=new ArrayList<String>(songList);
											PlayerState.currentIndex=0;
											PlayerState.totalSongs=songList.size();
											Player.playSong();
											isMatchFound=true;
											break;
										}
										else if(realValue.contains(query.toLowerCase())){
											// The queue is the whole library, starting at the
											// matched title: a match at j=12 in 300 songs gives
											// currentIndex 12 and totalSongs 300.
											PlayerState.isPlaying=true;
											PlayerState.songList=new ArrayList<String>(PlayerState.allSongs);
											PlayerState.currentIndex=j;
											PlayerState.totalSongs=PlayerState.allSongs.size();
											Player.playSong();
											isMatchFound=true;
											Log.i("Hurray", realValue);
											break;
										}

									}
								}
								// Stops at the first candidate that matched.
								if(isMatchFound==true)
									break;
							}

							if(isMatchFound==true)
								isCommandRecognized=true;


						}
					}

					else if(commands.get(0).startsWith("artist") || commands.get(0).startsWith("Artist")){
						List<String> songList=new ArrayList<String>();

						boolean isMatchFound = false;
						// substring(7) drops "artist ". Column 2 of each cursor row is matched by
						// case-insensitive containment, and column 1 of each matching row joins
						// songList.
						if(commands.get(0).length()>7){
							for(int i=0;i<commands.size();i++){
								if(commands.get(i).length()>7){
									// Scans every row from the first. If the cursor is empty,
									// moveToFirst fails and the candidate is skipped. The scan
									// leaves the shared cursor after its last row.
									if(PlayerState.cursor.moveToFirst())
									for(;;)
									{
										String realValue=PlayerState.cursor.getString(2);
										String query=commands.get(i).substring(7);
										if(realValue.toLowerCase().contains(query.toLowerCase())){
											songList.add(PlayerState.cursor.getString(1));

											isMatchFound=true;
										}

										if(PlayerState.cursor.moveToNext()==false)
											break;
									}
								}
								// All matching rows for one candidate are kept, and later
								// candidates are skipped once any row matched.
								if(isMatchFound==true){
									break;
								}
							}
						}
						if(isMatchFound==true){

							PlayerState.songList=new ArrayList<String>(songList);
							PlayerState.currentIndex=0;
							PlayerState.isPlaying=true;
							PlayerState.totalSongs=songList.size();
							Player.playSong();
							isCommandRecognized=true;
						}
					}

					else if(commands.get(0).startsWith("album") || commands.get(0).startsWith("Album")){
						List<String> songList=new ArrayList<String>();

						boolean isMatchFound = false;
						// substring(6) drops "album ". Column 3 is compared by case-insensitive
						// containment, as the artist column is.
						if(commands.get(0).length()>6){
							for(int i=0;i<commands.size();i++){
								if(commands.get(i).length()>6){
									if(PlayerState.cursor.moveToFirst())
									for(;;)
									{
										String realValue=PlayerState.cursor.getString(3);
										String query=commands.get(i).substring(6);

										if(realValue.toLowerCase().contains(query.toLowerCase())){
											songList.add(PlayerState.cursor.getString(1));
											isMatchFound=true;
										}

										if(PlayerState.cursor.moveToNext()==false)
											break;
									}
								}
								if(isMatchFound==true)
									break;
							}
						}
						if(isMatchFound==true){

							PlayerState.songList=new ArrayList<String>(songList);
							PlayerState.currentIndex=0;
							PlayerState.isPlaying=true;
							PlayerState.totalSongs=songList.size();
							Player.playSong();
							isCommandRecognized=true;
						}
					}

					else if(commands.get(0).startsWith("folder") || commands.get(0).startsWith("Folder")){
						List<String> songList=new ArrayList<String>();

						boolean isMatchFound = false;

						// substring(7) drops "folder ", and the remaining query is compared with
						// each row's parent folder name.
						if(commands.get(0).length()>7){
							for(int i=0;i<commands.size();i++){
								if(commands.get(i).length()>7){
									if(PlayerState.cursor.moveToFirst())
									do
									{
										// Column 0 is cut at its last "/" and then after the
										// previous "/", leaving the parent folder name. For
										// example, "/sdcard/Music/Rock/a.mp3" gives
										// "/sdcard/Music/Rock" and then "Rock".
										String realValue=PlayerState.cursor.getString(0).substring(0,PlayerState.cursor.getString(0).lastIndexOf("/"));
										realValue=realValue.substring(realValue.lastIndexOf("/")+1,realValue.length());
										String query=commands.get(i).substring(7);
										// Folders need an exact case-insensitive name rather than
										// containment, so "folder rock" matches "Rock" but not
										// "Rock Classics".
										if(realValue.toLowerCase().equals(query.toLowerCase())){
											songList.add(PlayerState.cursor.getString(1));
											isMatchFound=true;
										}
									}while(PlayerState.cursor.moveToNext());
								}
								if(isMatchFound==true){
									break;
								}
							}
						}
						// Matching rows play from index 0, in cursor order.
						if(isMatchFound==true){

							PlayerState.songList=new ArrayList<String>(songList);
							PlayerState.currentIndex=0;
							PlayerState.isPlaying=true;
							PlayerState.totalSongs=songList.size();
							Player.playSong();
							isCommandRecognized=true;
						}
					}
				}



				// Reached both when no prefix matched and when a branch found nothing.
				if(isCommandRecognized==false)
					Toast.makeText(VC.this, "No match found", Toast.LENGTH_SHORT).show();
			}
		}
	}



	/**
	 * Views are looked up before applyTheme runs, since it dereferences every one of them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.voice_control);


		// The action bar takes the PlayerState.color palette entry. Its up arrow is handled in
		// onOptionsItemSelected.
		getActionBar().setBackgroundDrawable(new ColorDrawable(Customize.getPaletteColor(PlayerState.color, VC.this)));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		adView = (AdView) findViewById(R.id.ad_vc);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner is requested first and then hidden only when the LIST_1 preference is true.
		if(PlayerState.prefs.getBoolean("LIST_1", false))
			adView.setVisibility(View.GONE);

		parentLayout=(RelativeLayout)findViewById(R.id.rl_voice_control_parent);
		recordButton=(Button)findViewById(R.id.button_vc_record);
		commandsHeader=(TextView)findViewById(R.id.tv_vc_commands_head);
		command1=(TextView)findViewById(R.id.tv_vc_command_1);
		command2=(TextView)findViewById(R.id.tv_vc_command_2);
		command3=(TextView)findViewById(R.id.tv_vc_command_3);
		command4=(TextView)findViewById(R.id.tv_vc_command_4);
		command5=(TextView)findViewById(R.id.tv_vc_command_5);
		command6=(TextView)findViewById(R.id.tv_vc_command_6);
		command7=(TextView)findViewById(R.id.tv_vc_command_7);
		command8=(TextView)findViewById(R.id.tv_vc_command_8);
		command9=(TextView)findViewById(R.id.tv_vc_command_9);



		// Clicks go to RecordClickListener, which is given this activity.
		recordButton.setOnClickListener(new RecordClickListener(this));

		applyTheme();

	}

	/**
	 * The banner is destroyed before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action-bar up arrow behaves like the back key.
		case android.R.id.home:
			onBackPressed();
			break;

		}
		return super.onOptionsItemSelected(item);
	}




}
