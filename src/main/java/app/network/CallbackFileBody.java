/*
 * Request body that streams a file to OkHttp and reports upload progress to a ProgressCallback on
 * the main thread. writeTo copies the file in buffer-sized chunks and, after each chunk, posts a
 * ProgressNotifier holding the byte counts at that moment. The same callback receives the Retrofit
 * result through its Callback methods.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class CallbackFileBody<T> extends RequestBody {

    private File file;
    private ProgressCallback<T> callback;
    /**
     * Chunk size in bytes for each read and write, and so also the step between progress reports.
     */
    private int bufferSize = 8192;

    private String createBoundary() {
        UUID uuid = UUID.randomUUID();
        String body = uuid.toString();
        // A UUID has 32 hex digits once its dashes are removed, so the boundary is the first 16 of
        // them.
        body = body.replaceAll("-", "").substring(0, 16);
        return body;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        // A new random boundary is created on each call, so two calls return different media
        // types.
        String boundary = createBoundary();
        return MediaType.parse("multipart/form-data;boundary=" + boundary);
    }

    public CallbackFileBody(File file, ProgressCallback<T> callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[bufferSize];
        long uploaded = 0;
        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            // Progress is reported on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // For a 20000-byte file read in full 8192-byte chunks, three notifiers are posted,
                // with uploaded at 8192, 16384 and 20000, each against a total of 20000.
                handler.post(new ProgressNotifier(uploaded, fileLength));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Java's precise rethrow lets e, caught as Exception, be rethrown under the
            // IOException that writeTo declares, because the try block throws only IOException or
            // unchecked exceptions.
            throw e;
        } finally {
            in.close();
        }
    }

    /**
     * The counts are copied into each instance because uploaded keeps growing while the notifier
     * waits in the main thread's queue.
     */
    private class ProgressNotifier implements Runnable {
        private long uploaded;
        private long total;

        public ProgressNotifier(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        public void run() {
            // The total comes first and the bytes sent so far second, in the order onProgress
            // declares.
            callback.onProgress(total, uploaded);
        }
    }
}
