package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture files: a new file for the camera to write, local copies of picked pictures, and sizes.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /** A new file in the app's pictures folder, named after the current time. */
    public File createImageFile() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }

    /** The path of a picture: a file URI's own path, else the path of a local copy. */
    public String getRealPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = copyUriToTempFile(context, context.getContentResolver(), uri);
        return copy != null ? copy.getPath() : null;
    }

    /** Size in megabytes of the content at the URI; 0 when it cannot be read. */
    public double getFileSizeMb(String uri) {
        long bytes = 0;
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            byte[] buffer = new byte[8192];
            for (int read; in != null && (read = in.read(buffer)) != -1; ) {
                bytes += read;
            }
        } catch (IOException | RuntimeException e) {
            AppLog.handleException(TAG, e);
        }
        return bytes / (1024.0 * 1024.0);
    }

    /** Copies the content at the URI into a new file in the cache folder; null on failure. */
    public static File copyUriToTempFile(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = File.createTempFile("picture", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (IOException | RuntimeException e) {
            AppLog.handleException(TAG, e);
            return null;
        }
    }
}
