/*
 * Builds a dialog without a title from the shared popup_common layout and colours its parts from
 * the PlayerState palette and body indices. Its single button goes to a SongAddToListener, which
 * gets this listener, rootCode, the group list and the dialog. The tapped position reaches that
 * button through lists.songPosition rather than through the constructor, so it is set first.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.List;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * Long press on an artist, album or folder opens a one-button popup for adding its songs to a
 * playlist. rootCode and the group list are passed through unchanged.
 */
class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Lists lists;
    private final int rootCode;
    private final List groups;

    GroupItemLongClickListener(Lists owner, int rootCode, List groups) {
        lists = owner;
        this.rootCode = rootCode;
        this.groups = groups;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The add button later picks the group by this position, so it must index the same list
        // passed to this listener.
        lists.songPosition = position;
        // Unlike the song popup, this dialog is kept local and not stored in lists.dialog.
        // SongAddToListener receives it so that it can dismiss it.
        Dialog dialog = new Dialog(lists);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_common);
        // The three views are looked up by id in popup_common and cast to the types that layout is
        // expected to give them.
        Button addButton = (Button) dialog.findViewById(R.id.popup_common_button);
        RelativeLayout parentLayout = (RelativeLayout) dialog.findViewById(R.id.popup_common_RL_parent);
        RelativeLayout bodyLayout = (RelativeLayout) dialog.findViewById(R.id.POP_COM_BODY);
        parentLayout.setBackgroundColor(Customize.getBackgroundColor(PlayerState.bodyColor, lists));
        bodyLayout.setBackgroundColor(Customize.getPaletteColor(PlayerState.baseColor, lists));
        addButton.setBackgroundColor(Customize.getPaletteColor(PlayerState.color, lists));
        // The text colour uses the fixed index 1, not a PlayerState field, so the button text does
        // not follow the theme's primary text colour.
        addButton.setTextColor(Customize.getTextColor(1, lists));
        addButton.setOnClickListener(new SongAddToListener(this, rootCode, groups, dialog));
        dialog.show();
        // Always true, so the long press is consumed and no click follows.
        return true;
    }
}
