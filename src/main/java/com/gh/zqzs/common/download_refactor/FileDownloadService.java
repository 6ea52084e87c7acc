/*
 * Android started service that turns intents into download commands. Each onStartCommand first
 * decides whether to go foreground and then registers its DownloadBridge with DownloadController.
 * If the intent carries extras, it reads a parcelable DownloadAction and routes the action's
 * operation to the bridge. The bridge is built once in onCreate around the shared
 * DownloadTaskManager and is released in onDestroy, after the foreground notification has been
 * removed.
 */
package com.gh.zqzs.common.download_refactor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.lang.ref.WeakReference;

import app.util.AppExtensionsKt;
import app.util.ToastUtils;

import download.DownloadOperation;
import download.DownloadTaskManager;

public class FileDownloadService extends Service {

    private DownloadBridge bridge;

    private void dispatchAction(Intent intent) {
        // The action is stored under the simple class name of DownloadAction; a missing extra, or
        // one under another key, yields null and nothing happens.
        DownloadAction action = intent.getParcelableExtra(DownloadAction.class.getSimpleName());
        if (action != null) {
            DownloadOperation op = action.getAction();
            // download and waitWiFi both enqueue the whole action, and the other operations use
            // only the game id. cancel also deletes the file, and resume and restart pass false
            // for auto.
            if (op == DownloadOperation.download) {
                bridge.download(action);
            } else if (op == DownloadOperation.cancel) {
                bridge.cancelTask(action.getApk().getGameId(), true);
            } else if (op == DownloadOperation.resume) {
                bridge.resume(action.getApk().getGameId(), false);
            } else if (op == DownloadOperation.pause) {
                bridge.pause(action.getApk().getGameId());
            } else if (op == DownloadOperation.waitWiFi) {
                bridge.download(action);
            } else if (op == DownloadOperation.resumeWaiting) {
                bridge.resumeWaiting();
            } else if (op == DownloadOperation.restart) {
                bridge.restart(action.getApk().getGameId(), false);
            } else {
                ToastUtils.showToast("Invalid action status=>" + op);
            }
        }
    }

    private void startForeground(Intent intent) {
        boolean shouldStartForeground;
        // The system passes a null intent when it restarts a START_STICKY service; in that case
        // the service goes foreground only if the app is not in the foreground.
        if (intent != null) {
            shouldStartForeground = intent.getBooleanExtra("is_foreground", false);
        } else {
            shouldStartForeground = !AppExtensionsKt.isAppInForeground(this);
        }
        if (shouldStartForeground) {
            startForegroundNotification();
        }
    }

    void startForegroundNotification() {
        // Below API 26 no channel or notification is created, so the service is not promoted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "Zqzs_Download";
            String channelName = "Zqzs Download";
            NotificationChannel downloadChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(downloadChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

            // Uses notification id 1 and an otherwise empty builder on the low-importance download
            // channel.
            startForeground(1, notificationBuilder.build());
        }
    }

    void stopForegroundNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bridge = new DownloadBridge(new WeakReference<>(this), DownloadTaskManager.INSTANCE);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
        bridge.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(intent);
        // Runs on every start, so the controller's handle is set again after any restart.
        bridge.attachService();
        if (intent != null) {
            if (intent.getExtras() != null) {
                dispatchAction(intent);
            }
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        return null;
    }
}
