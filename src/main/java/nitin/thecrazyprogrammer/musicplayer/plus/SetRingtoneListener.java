/*
 * Makes a given audio file the phone's default ringtone when its button is clicked. It inserts a
 * MediaStore audio row that describes the file and is flagged IS_RINGTONE. It then points the
 * default ringtone setting at the new row, reports the result in a toast and closes the dialog.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class SetRingtoneListener implements View.OnClickListener {



    private final String path;
    private final String title;
    private final float size;
    private final Context context;
    private final Dialog dialog;

    SetRingtoneListener(String path, String title, float size, Context context, Dialog dialog) {
        this.path = path;
        this.title = title;
        this.size = size;
        this.context = context;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        // The target table for the insert is chosen from the file path, either internal or
        // external audio storage.
        Uri uri =MediaStore.Audio.Media.getContentUriForPath(path);
        Uri newUri = context.getContentResolver().insert(uri, values);

        // Uses the URI of the row just inserted, not the raw file path. Without a row the
        // default ringtone stays as it was.
        if (newUri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(context, "Ringtone set", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context, "Ringtone not set", Toast.LENGTH_SHORT).show();

        // The dialog closes whether or not the ringtone was set.
        dialog.dismiss();
    }
}
