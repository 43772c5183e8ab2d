/*
 * Downloads an update package in the background, reports progress, and then either opens the
 * installer or reports failure. onStartCommand reads the url and forceUpdate extras, picks a
 * timestamped file under the external download folder and starts a DownloadTask thread. That
 * thread calls downloadFile and posts what 1 (success) or 2 (failure) to DownloadHandler.
 * DownloadHandler was created in onCreate and so handles messages on that thread. The forceUpdate
 * flag chooses how every report goes out: the "UPDATE_PROGRESS" broadcast when true, notification
 * id 1 when false.
 */
package com.cloud.cat.gaming.update;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.cloud.cat.gaming.world.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>下载更新文件</p>
 */

public class UpdateService extends Service {
    /**
     * Built from the current time in onStartCommand, so each start writes a fresh file instead of
     * reusing an earlier one.
     */
    private String apkName;
    /**
     * Chooses the reporting path for the whole download: broadcasts when true, notification id 1
     * when false. It is read again on the worker thread and in the handler.
     */
    private boolean forceUpdate;
    private File downloadDir = null;
    private File apkFile = null;
    /**
     * Set only when forceUpdate is false, and every use in downloadFile and DownloadHandler sits
     * behind the same check.
     */
    private NotificationManager notificationManager = null;
    /**
     * Replaced by a completion builder at the end of a successful download, and DownloadHandler
     * attaches the install action to that replacement, so the order of those two steps matters.
     */
    private NotificationCompat.Builder notificationBuilder = null;
    private String downloadUrl;
    /**
     * Created in onCreate, so results are handled on the service's lifecycle thread rather than on
     * the download thread.
     */
    private DownloadHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new DownloadHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes handleMessage drop a result that arrives after the service
        // has been destroyed.
        handler.service = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent; that case does
        // nothing, since there is no url to fetch.
        if (null != intent) {
            // From Android O a notification must name an existing channel, so the channel is
            // created before any builder uses its id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = getResources().getString(R.string.channel_id);
                String nameChannel = getResources().getString(R.string.channel_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                createChannel(id, nameChannel, importance);
            }
            downloadUrl = intent.getStringExtra("url");
            forceUpdate = intent.getBooleanExtra("forceUpdate", false);

            apkName = "CloudCat" + System.currentTimeMillis() + ".apk";
            downloadDir = new File(Environment.getExternalStorageDirectory().getPath() + "/mivevia/download/");
            apkFile = new File(downloadDir.getPath(), apkName);
            // In forceUpdate mode progress goes out only by broadcast, so no notification is built
            // and notificationManager stays null.
            if (!forceUpdate) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilder = new NotificationCompat.Builder(this,
                        getResources().getString(R.string.channel_id));
                notificationBuilder.setContentTitle(getResources().getString(R.string.downloading));
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                notificationBuilder.setContentText(getResources().getString(R.string.downloading) + "\uff1a0%");
                notificationBuilder.setContentInfo(" ");
                notificationBuilder.setProgress(100, 0, false);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.cloud_cat_logo));
                notificationBuilder.setOngoing(false);
                notificationBuilder.setOnlyAlertOnce(false);
                notificationManager.notify(1, notificationBuilder.build());
            }
            // The network work runs on its own thread because onStartCommand runs on the main
            // thread.
            new Thread(new DownloadTask()).start();
        }
        return START_STICKY;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 下载文件
     *
     * @param downloadUrl 下载链接
     */
    public boolean downloadFile(String downloadUrl, File apkFile) {
        // Streams the response body into apkFile in 4 KB chunks and returns true only for an HTTP
        // 200 reply read to the end. Any other status or any exception returns false, which
        // DownloadTask turns into the failure message. Connecting may take up to 60 s and each
        // read up to 20 s.
        HttpURLConnection con = null;
        InputStream is = null;
        FileOutputStream fs = null;
        try {
            URL url = new URL(downloadUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(60000);
            con.setReadTimeout(20000);
            // Read before the body, as the denominator for the percent computed in the loop.
            long maxLength = con.getContentLength();
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = con.getInputStream();
                fs = new FileOutputStream(apkFile, false);
                byte buffer[] = new byte[1024 * 4];
                int readBytes;
                long totalBytes = 0;
                int progress = 0;
                while ((readBytes = is.read(buffer)) > 0) {
                    fs.write(buffer, 0, readBytes);
                    totalBytes += readBytes;
                    //每下载1%通知刷新下界面进度
                    if (0 == progress || ((int) (totalBytes * 100 / maxLength) - 1) > progress) {
                        // progress rises by at most one per chunk and trails the real percent by
                        // one. For a 1,000,000 byte file, the first 4096 byte chunk gives 1, and 2
                        // comes only once 30,000 bytes are in (3 minus 1 is greater than 1). At
                        // the end, 100 minus 1 stops it at 99; the final 100 is sent by
                        // DownloadHandler.
                        progress++;
                        if (forceUpdate) {
                            // Listeners get the same "UPDATE_PROGRESS" action for progress,
                            // completion (with filePath) and failure (with isError).
                            Intent intent = new Intent("UPDATE_PROGRESS").putExtra("progress", progress);
                            sendBroadcast(intent);
                        } else {
                            notificationBuilder.setContentText(getResources().getString(R.string.downloading) + "\uff1a" + progress + "%");
                            notificationBuilder.setProgress(100, progress, false);//最后一个参数flase表示明确进度，true为不明确进度
                            notificationManager.notify(1, notificationBuilder.build());
                        }
                    }
                }
                // The streams are closed here, before the completion notice is shown; the finally
                // block repeats the same steps.
                if (null != con) {
                    con.disconnect();
                }
                try {
                    if (null != is) {
                        is.close();
                    }
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!forceUpdate) {
                    // A new builder drops the progress bar from the notice; DownloadHandler later
                    // adds the tap action to this builder.
                    notificationBuilder = new NotificationCompat.Builder(this, getResources().getString(R.string.channel_id));
                    notificationBuilder.setContentText(getResources().getString(R.string.download_complete));
                    notificationBuilder.setContentInfo(getResources().getString(R.string.install));
                    notificationBuilder.setContentTitle(getResources().getString(R.string.download_complete));
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.cloud_cat_logo));
                    notificationBuilder.setOngoing(false);
                    notificationBuilder.setOnlyAlertOnce(false);
                    notificationManager.notify(1, notificationBuilder.build());
                }
                return true;
            } else {
                // A non-200 reply leaves the file created by DownloadTask in place, and
                // DownloadHandler deletes it on the failure path.
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit path, including the returns above, so the connection and streams
            // are released after failures too.
            if (null != con) {
                con.disconnect();
            }
            try {
                if (null != is) {
                    is.close();
                }
                if (null != fs) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 构建安装的intent
     */
    private Intent buildInstallIntent() {
        // On Android N and later a file Uri cannot be handed to another app. A FileProvider
        // content Uri under the "com.cloud.cat.gaming.provider" authority is used instead, with
        // read access granted to the installer; earlier versions get the plain file Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//最新方法
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.cloud.cat.gaming.provider", apkFile);//通过Uri获取
        } else {//老的方法，Android 7.0以下可以直接取出Uri
            uri = Uri.fromFile(apkFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The package-archive MIME type is what routes this intent to the system package
        // installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no interface.
        return null;
    }

    /**
     * Prepares the folder and file, runs downloadFile, and posts exactly one message: what 1 on
     * success, or what 2 on any failure or exception.
     */
    class DownloadTask implements Runnable {
        /**
         * Obtained when the task is built in onStartCommand; only its what field is set before it
         * is sent.
         */
        Message message = handler.obtainMessage();

        @Override
        public void run() {
            // 1：下载完成
            message.what = 1;
            try {
                boolean isDir = true;
                //检查是否存在该目录，不存在则创建
                if (!downloadDir.exists()) {
                    isDir = downloadDir.mkdirs();
                }
                //创建新的文件
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                if (!isDir) {
                    // A folder that could not be created is treated like a download error, so
                    // control falls through to the failure message.
                    throw new Exception();
                }
                if (downloadFile(downloadUrl, apkFile)) {
                    handler.sendMessage(message);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 2：下载失败
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * Turns the worker's result into broadcasts or notifications on the handler's thread, and
     * stops the service in both cases.
     */
    private static class DownloadHandler extends Handler {
        private UpdateService service;
        private WeakReference<UpdateService> serviceRef;

        private DownloadHandler(UpdateService service) {
            serviceRef = new WeakReference<UpdateService>(service);
            this.service = serviceRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // service is cleared in onDestroy, so results posted after that are ignored.
            if (null == service) {
                return;
            }
            switch (msg.what) {
                case 1: // 下载完成
                    // Force mode hands the file path to listeners instead of opening the installer
                    // itself.
                    if (service.forceUpdate) {
                        Intent intent = new Intent("UPDATE_PROGRESS").putExtra("progress", 100).putExtra("filePath", service.apkFile.getAbsolutePath());
                        service.sendBroadcast(intent);
                    } else {
                        // The same install intent is attached to the completion notification and
                        // also started at once. FLAG_ACTIVITY_NEW_TASK is added only after the
                        // PendingIntent is built, because starting an activity from a service
                        // context requires it.
                        Intent intent = service.buildInstallIntent();
                        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                        service.notificationBuilder.setContentIntent(pendingIntent);
                        service.notificationManager.notify(1, service.notificationBuilder.build());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                    }
                    service.stopSelf();
                    break;
                case 2: // 下载失败
                    // A failed download can leave an empty or partial file, which is removed
                    // before the failure is reported.
                    if (service.apkFile.exists()) {
                        service.apkFile.delete();
                    }
                    if (service.forceUpdate) {
                        Intent intent = new Intent("UPDATE_PROGRESS").putExtra("isError", true);
                        service.sendBroadcast(intent);
                    } else {
                        service.notificationBuilder = new NotificationCompat.Builder(service,
                                service.getResources().getString(R.string.channel_id));
                        NotificationCompat.Builder notificationBuilder = service.notificationBuilder;
                        notificationBuilder.setContentText(service.getResources().getString(R.string.down_failed));
                        notificationBuilder.setContentInfo(service.getResources().getString(R.string.retry));
                        notificationBuilder.setContentTitle(service.getResources().getString(R.string.down_failed));
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_warning);
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.cloud_cat_logo));
                        notificationBuilder.setOngoing(false);
                        notificationBuilder.setOnlyAlertOnce(false);
                        // Tapping the failure notice restarts this service with the same url and
                        // forceUpdate, so the retry goes through onStartCommand again and writes
                        // to a new timestamped file.
                        Intent intent = new Intent(service, UpdateService.class);
                        intent.putExtra("url", service.downloadUrl);
                        intent.putExtra("forceUpdate", service.forceUpdate);
                        PendingIntent contentIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                        service.notificationBuilder.setContentIntent(contentIntent);
                        service.notificationManager.notify(1, service.notificationBuilder.build());
                    }
                    service.stopSelf();
                    break;
                default:
                    break;
            }
        }
    }
}
