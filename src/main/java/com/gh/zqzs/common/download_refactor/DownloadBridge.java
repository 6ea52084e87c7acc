/*
 * Forwards download commands from the service to DownloadTaskManager, keyed by game id, and
 * registers itself as DownloadController's handle while the service runs. The service builds it in
 * onCreate, calls attachService on every start command and release on destroy. stopForeground
 * reaches back to the service through a weak reference.
 */
package com.gh.zqzs.common.download_refactor;

import java.lang.ref.WeakReference;

import download.DownloadController;
import download.DownloadTaskManager;

public class DownloadBridge {

    /**
     * Weak, so the bridge kept as DownloadController's handle does not by itself keep the service
     * reachable; stopForeground does nothing once the reference is cleared.
     */
    private final WeakReference<FileDownloadService> serviceRef;
    private final DownloadTaskManager downloader;

    DownloadBridge(WeakReference<FileDownloadService> serviceRef, DownloadTaskManager downloader) {
        this.serviceRef = serviceRef;
        this.downloader = downloader;
    }

    public void cancelTask(String gameId, boolean delFile) {
        downloader.cancelDownload(gameId, delFile);
    }

    public void download(DownloadAction action) {
        downloader.enqueue(action);
    }

    void release() {
        DownloadController.INSTANCE.clearHandle();
    }

    void attachService() {
        DownloadController.INSTANCE.setHandle(this);
    }

    public void pause(String gameId) {
        downloader.pauseDownload(gameId);
    }

    public void restart(String gameId, boolean auto) {
        downloader.restartDownload(gameId, auto);
    }

    public void resume(String gameId, boolean auto) {
        downloader.resumeDownload(gameId, auto);
    }

    public void resumeWaiting() {
        downloader.resumeWaiting();
    }

    public void stopForeground() {
        if (serviceRef != null && serviceRef.get() != null) {
            serviceRef.get().stopForegroundNotification();
        }
    }
}
