/*
 * Turns an Android Uri into a file-system path string, either by asking a content provider for its
 * "_data" column or by reading the path out of the Uri itself. getPath and getRealPath are the two
 * entry points. getPath branches on the Uri scheme; getRealPath branches on the API level and
 * then, on KitKat and later, on the document provider's authority. The helpers share no state, and
 * each query opens and closes its own Cursor. Every route can return null when no row or mapping
 * is found.
 */
package com.briletia.lib.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class UriUtil {

    /**
     * Queries the Uri for the single "_data" column, with an optional selection, and returns the
     * first row's value. It returns null when there is no cursor or no row. The finally block
     * closes the cursor even when getColumnIndexOrThrow throws because the column is absent.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 通过 mount 命令获取包含 extSdCard 的挂载目录
     */
    public static java.util.List<String> getExtSdCardPaths() {
        // Runs the shell mount command and keeps the second space-separated field of each output
        // line that mentions extSdCard, but only if that field is an existing directory. For
        // example, from "/dev/block/vold/179:9 /storage/extSdCard vfat" it keeps
        // "/storage/extSdCard". Any failure is printed and the paths collected so far are
        // returned, possibly none.
        java.util.List<String> paths = new ArrayList<>();
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains("extSdCard")) {
                    String[] arr = line.split(" ");
                    String path = arr[1];
                    File file = new File(path);
                    if (file.isDirectory()) {
                        paths.add(path);
                    }
                }
            }
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }


    /**
     * Branches on the scheme, compared case-insensitively. A file Uri is cut from its string form,
     * a content Uri is resolved through a CursorLoader query of the DATA column, and any other
     * scheme is treated as a media document id. A null context or Uri returns null before any
     * lookup.
     */
    public static String getPath(final Context context, final Uri uri) {
        if (null == context || null == uri) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return getFilePath(context, uri);
        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumnFromCursorLoader(context, uri);
        }
        return getImagePathFromDocument(context, uri);
    }

    /**
     * File Uris give their path directly. Content Uris before KitKat are queried for the images
     * DATA column. On KitKat and later, only document Uris from the external-storage, downloads or
     * media providers are mapped, and everything else ends in null. Scheme checks here are
     * case-sensitive, unlike in getPath.
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromUri(Context context, Uri contentUri) {

        if ("file".equals(contentUri.getScheme())) {
            return contentUri.getPath();
        }

        if ("content".equals(contentUri.getScheme()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Cursor cursor = context.getContentResolver().query(contentUri, new String[] {
                    MediaStore.Images.Media.DATA
            }, null, null, null);
            String pathStr = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        pathStr = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
            return pathStr;

        } else if ("content".equals(contentUri.getScheme()) && Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, contentUri)) {

                if (isExternalStorageDocument(contentUri)) {
                    final String docId = DocumentsContract.getDocumentId(contentUri);
                    // External-storage document ids have the form volume:relativePath. For
                    // example, "primary:DCIM/a.jpg" gives type "primary" and split[1]
                    // "DCIM/a.jpg", which is appended to the external storage directory.
                    final String[] split = docId.split(":");
                    final String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else if ("1C28-DBE0".equalsIgnoreCase(type)) {
                        // For this one fixed volume id, the path is rebuilt under the first
                        // extSdCard mount point that getExtSdCardPaths finds. If none is found,
                        // execution falls through to the final null.
                        java.util.List<String> list = getExtSdCardPaths();
                        if (list != null && list.size() > 0) {
                            return list.get(0) + "/" + split[1];
                        }
                    }

                } else if (isDownloadsDocument(contentUri)) {

                    // The download document id is parsed as a numeric row id and appended to the
                    // public downloads content Uri. A non-numeric id makes Long.valueOf throw
                    // NumberFormatException, which becomes null.
                    final String id = DocumentsContract.getDocumentId(contentUri);

                    try {
                        return getDataColumn(context,
                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)),
                                null,
                                null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                } else if (isMediaDocument(contentUri)) {
                    // A media document id looks like "image:42". The prefix picks the images,
                    // video or audio collection, and the part after the colon is matched against
                    // _id.
                    final String docId = DocumentsContract.getDocumentId(contentUri);
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    Uri contentUriToQuery = null;
                    if ("image".equals(type)) {
                        contentUriToQuery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUriToQuery = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUriToQuery = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    // Any other prefix has no collection to query, so the method returns null.
                    if (contentUriToQuery == null) {
                        return null;
                    }
                    String path = getDataColumn(context,
                            contentUriToQuery,
                            "_id=?",
                            new String[] {
                            split[1]
                    });
                    TLogExtKt.logInfo("path = " + path);
                    return path;
                }
            }
        }
        return null;
    }

    /**
     * Used by getRealPath below KitKat: queries the content Uri directly for the images DATA
     * column. It returns null when no cursor or no row comes back, and logs the result either way.
     */
    public static String getRealPathFromUriLegacy(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String pathStr = null;
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            pathStr = cursor.getString(column_index);
            cursor.close();
        }

        TLogExtKt.logInfo("path = " + pathStr);
        return pathStr;

    }

    /**
     * Reached from getPath for Uris that are neither file nor content. It takes the part of the
     * document id after the colon as an image _id and queries the images collection for its DATA
     * column. The id must contain a colon, or split[1] throws before the query runs.
     */
    @SuppressLint("NewApi")
    private static String getImagePathFromDocument(Context context, Uri uri) {
        String strId = DocumentsContract.getDocumentId(uri);
        String[] split = strId.split(":");
        strId = split[1];
        String[] filePathColumn = {
                MediaStore.Images.Media.DATA
        };
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn,
                        MediaStore.Images.Media._ID + "=?", new String[]{
                                strId
                        }, null);
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            TLogExtKt.logException(e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * loadInBackground runs the query synchronously on the calling thread. The DATA column of the
     * first row is then read. An exception while reading, for example on an empty result, is
     * logged and gives null.
     */
    private static String getDataColumnFromCursorLoader(Context mContext, Uri contentUri) {
        String[] projection = new String[] {
                MediaStore.Images.Media.DATA
        };
        CursorLoader mCursorLoader = new CursorLoader(mContext, contentUri, projection, null, null,
                null);
        Cursor cursor = mCursorLoader.loadInBackground();
        try {
            if (cursor != null) {
                cursor.moveToFirst();
                String imgPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
                return imgPath;
            }
        } catch (Exception e) {
            TLogExtKt.logException(e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }

        return null;
    }

    private static String getDataColumnSimple(Context mContext, Uri contentUri) {
        Cursor cursor = null;
        String[] projection = new String[] {
                MediaStore.Images.Media.DATA
        };

        cursor = mContext.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String imgPath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
            return imgPath;
        }

        return null;
    }

    private static String getFilePath(final Context context, final Uri uri) {

        String decodedPath = Uri.decode(uri.toString());
        int index = decodedPath.indexOf(":");
        return decodedPath.substring(index + 3);
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Chooses only by platform level. KitKat and later use the provider-aware resolver, and
     * earlier levels use the plain DATA-column query.
     */
    public static String getRealPath(Context context, Uri contentUri) {
        String realPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            realPath = getRealPathFromUri(context, contentUri);
        } else {
            realPath = getRealPathFromUriLegacy(context, contentUri);
        }
        return realPath;
    }
}
