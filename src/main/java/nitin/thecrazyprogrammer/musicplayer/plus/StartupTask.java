/*
 * Runs the loading steps on the Loading activity in a fixed order, from clearing the library
 * through scanning, sorting and restoring now-playing to registering songs. It then opens Player
 * and finishes the loading screen.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Intent;

/**
 * Startup task that runs the loading steps and then opens the player.
 */
class StartupTask implements Runnable {

    /**
     * The loading activity.
     */
    final Loading activity;


    /**
     * Constructor.
     * @param instance The loading activity.
     */
    StartupTask(Loading instance) {
        activity = instance;
    }

    @Override
    public void run() {
            // When the user has already pressed back, none of the steps run and Player is never
            // opened.
            if (activity.backPressed == false) {
               activity.clearLibrary();
               activity.loadPreferences();
               Loading.scanSongs();
                Loading.sortAllSongs();
                Loading.restoreNowPlaying();
                activity.loadStats();
                activity.registerSongs();
                Intent intent = new Intent(activity, Player.class);
                activity.startActivity(intent);
                activity.finish();
            }

    }
}
