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
        if (MusicReceiver.pendingCommand == 1) {
            if (AppState.isMuted) {
                Player.pause();
            }
            else
                Player.resume();
        }
        if ((MusicReceiver.pendingCommand == 2) && (!AppState.albumList.isEmpty())) {

            Player.playNext();

        }

            MusicReceiver.pendingCommand = 0;

    }

}
