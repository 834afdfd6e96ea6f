/*
 * Resolves a Uri to a readable file path in up to three stages. A file uri or one with no scheme
 * gives its path directly. A content uri is first mapped to a path through its document id or the
 * provider's _data column. Only when that path is null or names no existing file is the content
 * copied into the app cache. getDataColumn does the lookups and copyToCache does the copy. Each
 * closes its own cursor or streams and turns provider errors into null, which becomes "" at the
 * end.
 */
package com.daldelin.isabel.isabel.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径：file:// 直接取路径；content:// 先查文件路径，查不到就复制到缓存目录
 */
public class UriToPath {

    /**
     * Returns the file's path, or "" when the uri can be neither found nor read.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Any other scheme, such as http, gives "" without attempting a copy.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return "";
        }
        // Stays null when no branch below finds a path, which routes control to the copy step.
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form "type:rest". For example, "primary:Movies/a.mp4" gives
            // the external storage directory plus "/Movies/a.mp4", and a volume other than primary
            // leaves path null.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = null;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download ids must parse as a number. A non-numeric id is caught and leaves
                    // path null, so the content is copied instead.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            }
        } else {
            path = getDataColumn(context, uri, null, null);
        }
        // A path is returned only if the file exists, so a stale or unreadable _data value falls
        // through to copying.
        if (path != null && new File(path).exists()) {
            return path;
        }
        String copy = copyToCache(context, uri);
        return copy != null ? copy : "";
    }

    /**
     * Returns the _data value of the first row. It returns null when there is no cursor, no row or
     * no such column, or when the provider throws. The finally block closes the cursor on every
     * path, including the early return.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * For providers that give no file path: the content is copied into the cache directory under
     * its display name.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Without a display name, the current time in milliseconds is used as the file name.
        if (name == null) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // An existing cache file with the same name is overwritten, because FileOutputStream
        // truncates it.
        File file = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks, writing only the len bytes just read, so the last partial
            // chunk is written exactly.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Swallows close errors, so a failing close neither replaces the returned result nor skips
     * closing the other stream.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
