/*
 * Acts on the press count gathered by MusicReceiver: one press toggles between play and pause, and
 * two presses skip to the next song when the library is not empty.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

/**
 * Runs the command queued by MusicReceiver.
 *
 */
class MusicReceiverTask implements Runnable {
   /**
     * Music receiver.
     */
    final MusicReceiver receiver;

    /**
     * Constructor.
     * @param musicReceiver The MusicReceiver instance.
     */
    MusicReceiverTask(MusicReceiver musicReceiver) {
        receiver = musicReceiver;
    }

    @Override
    public void run() {
        if (MusicReceiver.pressCount == 1) {
            if (PlayerState.isPlaying) {
                Player.pause();
            }
            else
                Player.play();
        }
        if ((MusicReceiver.pressCount == 2) && (!PlayerState.allSongs.isEmpty())) {

            Player.nextSong();

        }

            // The reset runs for any count, so three or more presses do nothing but still start a
            // fresh count.
            MusicReceiver.pressCount = 0;

    }

}
