/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and posts upload percentages to a
 * listener on the Android main thread. It stops writing once a shared AtomicBoolean is set.
 * contentLength and writeTo each read file.length() when they run. contentType derives the media
 * type from the path through FileUtils.getMimeType.
 */
package quaridor.connectlybase.data.api;

import quaridor.connectlybase.utils.FileUtils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ProgressRequestBody extends RequestBody {

    private String path;
    private File file;
    /**
     * This flag is shared with the caller: setting it to true stops writeTo before the next chunk
     * is read.
     */
    private AtomicBoolean cancelled;
    private ProgressListener listener;

    public ProgressRequestBody(File file, AtomicBoolean cancelled, ProgressListener listener) {
        this.file = file;
        this.path = file.getPath();
        this.cancelled = cancelled;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // OkHttp's MediaType.parse returns null for a string it cannot parse.
        return MediaType.parse(FileUtils.getMimeType(path));
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            int read;

            // Copies the file in chunks, reporting progress on the main thread, until done or cancelled
            while (!this.cancelled.get()) {
                read = in.read(buffer);
                if (read == -1) {
                    break;
                }

                // Progress is posted before the chunk is counted. For a 5000-byte file, the posts
                // carry 0, 2048 and 4096 bytes, which give 0%, 40% and 81%.
                handler.post(new ProgressRunnable(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    private class ProgressRunnable implements Runnable {
        private long bytesSent;
        private long totalBytes;

        public ProgressRunnable(long bytesSent, long totalBytes) {
            this.bytesSent = bytesSent;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            // The multiplication and division are done in long before the int cast. An empty file
            // breaks out on the first read, so nothing divides by a zero total.
            listener.onProgress((int) (100 * bytesSent / totalBytes));
        }
    }

    public interface ProgressListener {
        void onProgress(int percentage);
    }
}
