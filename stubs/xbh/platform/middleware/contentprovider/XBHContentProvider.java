/*
 * Stand-in for the panel middleware's settings provider (authority
 * xbh.platform.middleware.contentprovider.XBHContentProvider), which this machine lacks. It keeps
 * the one userinfo row in memory: an update on an item URI (.../userinfo/<column>) writes that
 * column, making the row when there is none, and a query returns the row, or no row before anything
 * was written. Not part of the app.
 */
package xbh.platform.middleware.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class XBHContentProvider extends ContentProvider {

    private static final String TABLE = "userinfo";
    private static final List<String> COLUMNS = Arrays.asList("source_index", "wallpaper_index", "wallpaper_path",
            "bootsource_index", "lock_passwd", "lock_pic_path", "auto_light", "user_code");

    private ContentValues row;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isUserInfo(uri)) {
            return null;
        }
        String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        if (row != null) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String column = uri.getLastPathSegment();
        if (!isUserInfo(uri) || !COLUMNS.contains(column) || values == null || !values.containsKey(column)) {
            return 0;
        }
        if (row == null) {
            row = new ContentValues();
        }
        row.put(column, values.getAsString(column));
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static boolean isUserInfo(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return !segments.isEmpty() && TABLE.equals(segments.get(0));
    }
}
