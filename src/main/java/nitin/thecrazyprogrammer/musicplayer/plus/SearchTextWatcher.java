/*
 * Passes the field's text to Search.filterSongs after each change. The before and after callbacks
 * stay empty.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the search results on every change of the search field.
 */
class SearchTextWatcher implements TextWatcher {

    /**
     * The search activity.
     */
    final Search search;

    /**
     * Constructor.
     */
    SearchTextWatcher(Search activity) {
        search = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the whole current text, not only the changed part, so deleting back to an empty
        // field also refilters.
        search.filterSongs(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
