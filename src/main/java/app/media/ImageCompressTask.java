package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes a picture again as a JPEG of quality 80 in the cache folder, off the main thread, and
 * hands the new file's path to the listener on the main thread (the original path when the
 * picture cannot be read).
 */
public class ImageCompressTask {
    private static final int QUALITY = 80;

    private final Context context;
    private CompressCallback listener;

    public ImageCompressTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public ImageCompressTask setListener(CompressCallback listener) {
        this.listener = listener;
        return this;
    }

    public void execute(String path) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String result = compress(path);
            mainHandler.post(() -> listener.onComplete(result));
        });
        executor.shutdown();
    }

    private String compress(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getPath();
        } catch (IOException e) {
            AppLog.handleException(ImageCompressTask.class.getSimpleName(), e);
            return path;
        }
    }

    public interface CompressCallback {
        void onComplete(String compressedPath);
    }
}
