/*
 * Request body that streams a file to OkHttp and announces upload progress on the app's RxBus.
 * writeTo copies the file in 1024-byte chunks and posts an UploadProgressEntity after each chunk.
 * Without a progress TextView it posts an avatar-upload event; with one it posts an image-upload
 * event that carries the given views, so a subscriber can update them.
 */
package app.network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.model2.UploadProgressEntity;

import app.event.EventBus;
import app.event.EventMessage;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class UploadProgressBody extends RequestBody {

    private File file;
    /**
     * Left public and nullable; progressText being null is what selects the avatar event in
     * writeTo.
     */
    public TextView progressText;
    public ImageView progressImage;
    private View progressView;

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        // The media type is sent without a boundary parameter.
        return MediaType.parse("multipart/form-data");
    }

    /**
     * Leaves the views null, so uploads made through this constructor post avatar-upload events.
     */
    public UploadProgressBody(File file) {
        this.file = file;
    }

    public UploadProgressBody(File file, TextView progressText, ImageView progressImage, View progressView) {
        this.file = file;
        this.progressText = progressText;
        this.progressImage = progressImage;
        this.progressView = progressView;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[1024];
        long uploaded = 0;
        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            // For a 3000-byte file read in full chunks, three events are posted, with uploaded at
            // 1024, 2048 and 3000 against a total of 3000.
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);

                // Without a progress view the upload is reported as an avatar upload
                if (progressText == null) {
                    EventBus.RxBus.post(EventMessage.EventAction.ACTION_AVATAR_UPLOAD_PROGRESS, new UploadProgressEntity(uploaded, fileLength));
                } else {
                    EventBus.RxBus.post(EventMessage.EventAction.ACTION_IMAGE_UPLOAD_PROGRESS, new UploadProgressEntity(uploaded, fileLength, progressText, progressImage, progressView));
                }
            }
        } catch (Exception e) {
            // Read or write failures are printed and rethrown as IOException, and the finally
            // block still closes the stream.
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            in.close();
        }
    }
}
