/*
 * Static helpers with no shared state; many public methods are aliases that forward to one
 * implementation (getExtension, formatFileSize, getDuration, getUriForFile, getOpenIntent,
 * getPath), so a change there reaches all of them. Copies go through copyStream with an 8 KB
 * buffer; copyFile lets IOException propagate, while the boolean variants print it and return
 * false. getOpenIntent builds its content URI with getUriForFile, and getPath maps a URI back to a
 * file path through the media store's DATA column.
 */
package quaridor.connectlybase.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers: MIME types and extensions, sizes and durations, copies, zips, content URIs (served
 * by the FileProvider under "<package>.fileprovider") and the intents that open a file.
 */
public class FileUtils {

    /**
     * Indexed by the power of 1024 in formatFileSize; sizes beyond TB stay in TB.
     */
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only a dot after the last slash counts, so "a.b/c" gives "", "dir/x.tar.gz" gives "gz",
        // and a trailing dot gives "".
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    /**
     * The MIME type from the extension; "application/octet-stream" when it is unknown.
     */
    public static String getMimeType(String path) {
        // Lower-cased with a fixed locale so the lookup key does not depend on the device
        // language.
        String extension = getExtension(path).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The upper-case type shown beside a file: the extension of a path or URL, or the subtype of a
     * MIME type ("PDF", "MP4").
     */
    public static String getFileType(String pathOrMimeType) {
        if (TextUtils.isEmpty(pathOrMimeType)) {
            return "";
        }
        // A MIME type such as "video/mp4" has no dot after its slash, so the extension is empty
        // and the part after the last slash is used, giving "MP4".
        String type = getExtension(pathOrMimeType);
        if (type.isEmpty()) {
            // With no slash, lastIndexOf gives -1, so the whole string is used: "README" stays
            // "README".
            type = pathOrMimeType.substring(pathOrMimeType.lastIndexOf('/') + 1);
        }
        return type.toUpperCase(Locale.US);
    }

    public static String getFileName(File file) {
        return file.getName();
    }

    public static String getFileName(Uri uri) {
        return uri.getLastPathSegment();
    }

    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        // Floor of the base-1024 logarithm: 1536 gives log10(1536)/log10(1024) ≈ 1.06, unit 1,
        // value 1.5, "1.5 KB"; 1023 gives unit 0.
        int unit = (int) (Math.log10(size) / Math.log10(1024));
        unit = Math.min(unit, SIZE_UNITS.length - 1);
        double value = size / Math.pow(1024, unit);
        // Plain bytes print as a whole number, "1023 B", with no decimal.
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.1f %s", value, SIZE_UNITS[unit]);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    /**
     * Seconds as "m:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(long seconds) {
        // Example: 3725 gives hours 1, minutes 125/60 = 2, seconds 5, "1:02:05"; 125 gives "2:05".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    public static String formatTimestamp(long timestamp) {
        return DateTimeUtils.formatDateTime(timestamp);
    }

    /**
     * The length of an audio or video file in whole seconds; 0 when it can't be read.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The retriever reports milliseconds; integer division truncates, so 1999 ms gives 1.
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release has its own catch so an exception there cannot replace the value being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static long getMediaDuration(String path) {
        return getDuration(path);
    }

    public static void copyFile(File source, File destination) throws IOException {
        File parent = destination.getParentFile();
        // Missing parent directories are created first; the mkdirs result is not checked, so a
        // failure shows up when the output stream opens.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            copyStream(in, destination);
        } finally {
            // The input is closed here even when copying fails; copyStream closes only its own
            // output.
            in.close();
        }
    }

    /**
     * Same as copyFile; a failure is only printed and returns false.
     */
    public static boolean copy(File source, File destination) {
        try {
            copyFile(source, destination);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyUriToFile(Context context, Uri uri, File destination) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // A null stream from the resolver is treated as a failure without an exception.
            if (in == null) {
                return false;
            }
            try {
                copyStream(in, destination);
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copyStream(InputStream in, File destination) throws IOException {
        // FileOutputStream truncates an existing destination; the caller keeps ownership of the
        // input stream.
        OutputStream out = new FileOutputStream(destination);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the count returned by read is written, since the last chunk is usually
                // shorter than the buffer.
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Lets other apps read a log copy that is shared or uploaded.
     */
    public static void prepareLogFile(File file) {
        // The false argument grants read access to all users, not only the owner; the result is
        // not checked.
        file.setReadable(true, false);
    }

    public static List<File> listFiles(File dir, String suffix) {
        List<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, which gives an empty list;
        // the suffix match is case-sensitive.
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(suffix)) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    public static boolean zip(File[] files, String zipPath) {
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
            try {
                byte[] buffer = new byte[8192];
                for (File file : files) {
                    // Directories and missing files are skipped, so the archive is flat and may
                    // hold no entries.
                    if (!file.isFile()) {
                        continue;
                    }
                    // Entries are named by file name only; two files with the same name make
                    // ZipOutputStream throw a ZipException, an IOException, so zip returns false.
                    out.putNextEntry(new ZipEntry(file.getName()));
                    InputStream in = new FileInputStream(file);
                    try {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                    // Each entry is closed before the next one starts.
                    out.closeEntry();
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the files and tells the media scanner, so galleries drop them.
     */
    public static void deleteFiles(Context context, List<String> paths) {
        List<String> deleted = new ArrayList<>();
        for (String path : paths) {
            // Null paths and files that fail to delete are kept out of the scan.
            if (path != null && new File(path).delete()) {
                deleted.add(path);
            }
        }
        // The scanner is only called when something was actually deleted.
        if (!deleted.isEmpty()) {
            scanFiles(context, deleted.toArray(new String[deleted.size()]));
        }
    }

    public static void scanFiles(Context context, String[] paths) {
        // The scan runs asynchronously with no callback, and no MIME types are passed.
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    public static Uri getUriForFile(Context context, File file) {
        // FileProvider throws IllegalArgumentException for a file outside the paths the provider
        // is set up to share.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static Uri toUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static Uri toContentUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /**
     * A view intent for the file with its MIME type and read access; null for a missing path.
     */
    public static Intent getOpenIntent(Context context, String path) {
        // An empty path gives null as well as a null one, so callers must check before starting an
        // activity.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The read grant lets the receiving app open the content URI.
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(getUriForFile(context, new File(path)), getMimeType(path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static Intent getOpenFileIntent(Context context, String path) {
        return getOpenIntent(context, path);
    }

    public static Intent getViewIntent(Context context, String path) {
        return getOpenIntent(context, path);
    }

    public static Intent createViewIntent(Context context, String path) {
        return getOpenIntent(context, path);
    }

    /**
     * The file path behind a file or media-store URI; null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI carries the path itself; any other scheme goes through the content resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for; a provider without it gives index -1 or throws,
            // and either way the method returns null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Query failures from the provider are printed and fall through to null.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return of a found path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getAudioPath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
