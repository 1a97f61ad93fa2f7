/*
 * Stand-in for Android's media store, which Robolectric doesn't have: answers a query on the
 * videos (MediaStore.Video.Media.EXTERNAL_CONTENT_URI) from the files themselves. It walks the
 * external storage folder for video files and computes the asked columns from each file, in the
 * order asked, sorted by "column [ASC|DESC]" when a sort order is given. Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Video.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
    private static final String[] COLUMNS = {Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.SIZE,
            Media.DATE_ADDED, Media.DATE_MODIFIED, Media.DATE_TAKEN, Media.DURATION};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Ignores uri, selection and selectionArgs and returns every video file under external
     * storage, unlike the platform media store, which filters rows by the selection.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String[] columns = projection != null ? projection : COLUMNS;
        List<File> files = new ArrayList<>();
        findVideos(Environment.getExternalStorageDirectory(), files);
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], i + 1, files.get(i));
            }
            rows.add(row);
        }
        if (sortOrder != null) {
            // Only the first column named and an optional ASC or DESC are honoured, unlike the
            // platform store, which takes a full SQL ORDER BY clause.
            String[] words = sortOrder.trim().split("\\s+");
            final int column = Arrays.asList(columns).indexOf(words[0]);
            Comparator<Object[]> order = new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    return ((Comparable) a[column]).compareTo(b[column]);
                }
            };
            Collections.sort(rows, words.length > 1 && words[1].equalsIgnoreCase("DESC") ? Collections.reverseOrder(order) : order);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void findVideos(File folder, List<File> files) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) {
                findVideos(child, files);
            } else if (VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                files.add(child);
            }
        }
    }

    private static Object value(String column, long id, File file) {
        switch (column) {
            case Media._ID:
                return id;
            case Media.DATA:
                return file.getAbsolutePath();
            case Media.DISPLAY_NAME:
                return file.getName();
            case Media.SIZE:
                return file.length();
            case Media.DATE_ADDED:
            case Media.DATE_MODIFIED:
                return file.lastModified() / 1000;
            case Media.DATE_TAKEN:
                return file.lastModified();
            case Media.DURATION:
                return duration(file);
            default:
                throw new IllegalArgumentException("Unknown column " + column);
        }
    }

    private static Long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? null : Long.valueOf(duration);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null for every uri, while the platform store reports a MIME type for its uris.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Insert, delete and update throw here; the platform store carries them out.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store stand-in only answers queries");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in only answers queries");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in only answers queries");
    }
}
