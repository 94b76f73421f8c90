/*
 * Stand-in for the device's media library (MediaStore's "media" provider) for runs under
 * Robolectric, which serves none. It is built from the audio files under one folder, laid out as
 * ARTIST/ALBUM/Title.wav, and reads each file's length with javax.sound.sampled (WAV).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class MusicFolderProvider extends ContentProvider {

    final File root;
    /**
     * The rows taken by insert, such as the one "Set as ringtone" makes.
     */
    public final List<ContentValues> inserted = new ArrayList<ContentValues>();

    public MusicFolderProvider(File root) {
        this.root = root.getAbsoluteFile();
    }

    /**
     * The audio files under the folder, in path order.
     */
    public List<File> songs() {
        List<File> songs = new ArrayList<File>();
        collect(root, songs);
        return songs;
    }

    static void collect(File folder, List<File> songs) {
        File[] files = folder.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) collect(file, songs);
            else if (file.getName().matches("(?i).*\\.(wav|mp3|m4a|aac|ogg)")) songs.add(file);
        }
    }

    /**
     * The length in milliseconds, or 0 where javax.sound.sampled can't read the file.
     */
    public static int duration(File file) {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            // Files that javax.sound.sampled can't decode come back as 0 here, while MediaStore
            // reports a duration for every format it scans.
            return (int) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The folders that hold the songs, in path order: an album's _ID is its place here, from 1.
     */
    static List<File> albums(List<File> songs) {
        List<File> albums = new ArrayList<File>();
        for (File song : songs) if (!albums.contains(song.getParentFile())) albums.add(song.getParentFile());
        return albums;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // A null projection throws here, whereas MediaStore returns all columns for it.
        MatrixCursor cursor = new MatrixCursor(projection);
        List<File> songs = songs();
        List<File> albums = albums(songs);
        boolean albumQuery = uri.getPathSegments().contains("albums");
        for (File file : albumQuery ? albums : songs) {
            File album = albumQuery ? file : file.getParentFile();
            String albumId = String.valueOf(albums.indexOf(album) + 1);
            // The album query's selection is "_id=?", with the id as its one argument.
            if (albumQuery && selectionArgs != null && !selectionArgs[0].equals(albumId)) continue;
            Map<String, Object> row = new HashMap<String, Object>();
            row.put(MediaStore.Audio.Albums._ID, albumId);
            if (albumQuery) row.put(MediaStore.Audio.Albums.ALBUM_ART, art(album));
            else row.put(MediaStore.Audio.Media.DURATION, duration(file));
            row.put(MediaStore.Audio.Media.DATA, file.getPath());
            row.put(MediaStore.Audio.Media.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
            row.put(MediaStore.Audio.Media.ARTIST, album.getParentFile().getName());
            row.put(MediaStore.Audio.Media.ALBUM, album.getName());
            row.put(MediaStore.Audio.Media.SIZE, file.length());
            row.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * An image in the album's folder, or null.
     */
    static String art(File album) {
        File[] files = album.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files)
                if (file.getName().matches("(?i).*\\.(png|jpe?g)")) return file.getPath();
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // Ids count up from 1001, one per insert, and inserted rows never appear in query;
        // MediaStore gives the new row's own id.
        return ContentUris.withAppendedId(uri, 1000 + inserted.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed here, and update changes nothing; MediaStore returns the number of
        // rows affected.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
