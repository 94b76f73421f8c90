package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;

/**
 * Removes the playlist at playlistPosition from the "NAMES" list in playlistPrefs.
 */
class ConfirmDeleteListener implements View.OnClickListener {
    final PlaylistDeleteListener parent;
    private final Dialog dialog;

    ConfirmDeleteListener(PlaylistDeleteListener owner, Dialog dialog) {
        parent = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Rebuild the stored playlist names without the deleted one
        PlayerState.playlistNames.clear();
        // playlistNames is shared state used here as scratch space; its earlier contents are gone
        // after this.
        String names = PlayerState.playlistPrefs.getString("NAMES", null);
        if (names != null && !names.equals("")) {
            String[] entries = names.split(PlayerState.separator);

            for (int index = 0; index < entries.length; ++index) {
                // Matching ignores case, so every stored name equal to the selected one in any
                // case is dropped.
                if (!entries[index].equals("") && !entries[index].toLowerCase().equals(((String) parent.parent.lists.currentList.get(parent.parent.lists.playlistPosition)).toLowerCase())) {
                    PlayerState.playlistNames.add(entries[index]);
                }
            }
        }

        // Every kept name is followed by the separator, including the last one. An empty list
        // stores "".
        StringBuilder builder = new StringBuilder();
        for (String name : PlayerState.playlistNames) {
            builder.append(name);
            builder.append(PlayerState.separator);
        }

        PlayerState.playlistEditor = PlayerState.playlistPrefs.edit();
        PlayerState.playlistEditor.putString("NAMES", builder.toString());
        // commit writes synchronously, so showPlaylists reads the updated names.
        PlayerState.playlistEditor.commit();
        parent.parent.lists.showPlaylists();
        dialog.dismiss();
    }
}
