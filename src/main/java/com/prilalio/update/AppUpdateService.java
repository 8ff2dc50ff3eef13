/*
 * Downloads an APK from the URL in the start intent, shows its progress in a notification and then
 * opens the package installer. onStartCommand prepares the target file, the notification channel
 * and builder, and one Message, then starts UpdateRunnable on a new thread. The runnable streams
 * the response into the file, calling doDowning along the way, and finally sends that Message to
 * mHandler with DOWNLOAD_COMPLETE or DOWNLOAD_FAIL. The handler updates the notification, starts
 * the installer on success and stops the service. The worker thread reads mUrl, mUpdateFile,
 * mMessage and the builders, so onStartCommand must set them all before the thread starts.
 */
package com.prilalio.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.prilalio.R;
import com.prilalio.helper.NotificationClickReceiver;
import com.prilalio.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装 新版本Service
 */
public class AppUpdateService extends Service {

    /**
     * The service itself serves as the Context for FileProvider, the notification builders and
     * startActivity.
     */
    private Context context = this;
    private String mUrl = "";
    /**
     * Only one message is obtained per start; the runnable sets its what code and sends it exactly
     * once.
     */
    private Message mMessage;
    private File mUpdateFile;

    /**
     * Every notify call uses notification id 0, so the start, progress, completion and failure
     * states all replace the same notification.
     */
    private NotificationManager updateNotificationManager = null; // 通知栏
    private NotificationCompat.Builder compatBuilder = null;

    /**
     * This channel id is also passed to the compat builder used below Android O.
     */
    public static final String CHANNEL_ID = "yofc_1";
    public static final String CHANNEL_NAME = "版本更新";

    private Notification.Builder builder = null; //通知栏
    private PendingIntent updatePendingIntent = null;


    /**
     * These are the what codes that UpdateRunnable sets and mHandler switches on.
     */
    public static final int DOWNLOAD_COMPLETE = 0;
    public static final int DOWNLOAD_FAIL = 1;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // completeDown swaps the notification's click action for the install broadcast,
                // installDialog then opens the installer at once, and stopSelf ends the service.
                case DOWNLOAD_COMPLETE:
                    completeDown();
                    installDialog();
                    stopSelf();
                    break;
                case DOWNLOAD_FAIL:
                    downFail();
                    stopSelf();
                    break;
                default:
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * 下载完成,弹出安装提示框
     */
    private void installDialog() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.prilalio.fileprovider", mUpdateFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(mUpdateFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service. Without a "url" extra, no
        // setup is done and no download starts.
        if (intent != null && intent.hasExtra("url")) {
            mUrl = intent.getStringExtra("url");
            mMessage = mHandler.obtainMessage();
            // getSaveFile deletes any APK left at the same path by an earlier run.
            mUpdateFile = getSaveFile();
            updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, so the channel and the platform
            // builder are created there, and NotificationCompat is used otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                updateNotificationManager.createNotificationChannel(channel);

                builder = new Notification.Builder(context, CHANNEL_ID);
                // Without this, every progress notify on the same id could sound or vibrate again
                // on the high-importance channel.
                builder.setOnlyAlertOnce(true);
            } else {
                compatBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            }
            // While downloading, tapping the notification fires an empty Intent; completeDown
            // later replaces this with a broadcast to NotificationClickReceiver.
            updatePendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            setNotifyBuild();
            // Network I/O on the main thread throws NetworkOnMainThreadException, so the download
            // runs on its own thread.
            new Thread(new UpdateRunnable()).start();
            return super.onStartCommand(intent, flags, startId);
        } else {
            return super.onStartCommand(intent, flags, startId);
        }
    }

    //通知栏 Notification
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setNotifyBuild() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setTicker("开始下载");
            // The notice_updata layout supplies the content_view_text1 and content_view_progress
            // views that the later methods update by id.
            builder.setCustomContentView(new RemoteViews(this.getPackageName(), R.layout.notice_updata));
            builder.setContentIntent(updatePendingIntent);
            updateNotificationManager.notify(0, builder.build());
        } else {
            compatBuilder.setSmallIcon(R.mipmap.ic_launcher);
            compatBuilder.setTicker("开始下载");
            compatBuilder.setCustomContentView(new RemoteViews(this.getPackageName(), R.layout.notice_updata));
            compatBuilder.setContentIntent(updatePendingIntent);
            updateNotificationManager.notify(0, compatBuilder.build());
        }
    }


    /**
     * 下载完毕，点击安装
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void completeDown() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setAutoCancel(true);
            builder.build().contentView.setTextViewText(R.id.content_view_text1, "下载完成,点击安装。");
            builder.build().contentView.setProgressBar(R.id.content_view_progress, 100, 100, false);
            //安装应用
            Intent installIntent = new Intent(this, NotificationClickReceiver.class);
            // The receiver gets the absolute path of the downloaded APK in the "file" extra.
            installIntent.putExtra("file", mUpdateFile.getAbsolutePath());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, installIntent, 0);
            builder.setContentIntent(pendingIntent);
            updateNotificationManager.notify(0, builder.build());
        } else {
            compatBuilder.setDefaults(Notification.DEFAULT_SOUND);//声音提示
            compatBuilder.setAutoCancel(true);
            compatBuilder.getContentView().setTextViewText(R.id.content_view_text1, "下载完成,点击安装。");
            compatBuilder.getContentView().setProgressBar(R.id.content_view_progress, 100, 100, false);
            //安装应用
            Intent installIntent = new Intent(this, NotificationClickReceiver.class);
            installIntent.putExtra("file", mUpdateFile.getAbsolutePath());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, installIntent, 0);
            compatBuilder.setContentIntent(pendingIntent);
            updateNotificationManager.notify(0, compatBuilder.build());
        }
    }

    /**
     * 更新下载进度
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void doDowning(long completeSize, int fileSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RemoteViews contentView = builder.build().contentView;

            // Multiplying the long count by 100 before dividing keeps precision: 5,000,000 of
            // 10,000,000 bytes gives 50, shown as "50%" and as the bar position out of 100.
            int process = (int) (completeSize * 100 / fileSize);
            contentView.setTextViewText(R.id.content_view_text1, process + "%");
            builder.build().contentView.setProgressBar(R.id.content_view_progress, 100, process,  false);
            builder.setContentIntent(updatePendingIntent);
            updateNotificationManager.notify(0, builder.build());
        } else {
            RemoteViews contentView = compatBuilder.getContentView();

            int process = (int) (completeSize * 100 / fileSize);
            contentView.setTextViewText(R.id.content_view_text1, process + "%");
            compatBuilder.getContentView().setProgressBar(R.id.content_view_progress, 100, process,  false);
            compatBuilder.setContentIntent(updatePendingIntent);
            updateNotificationManager.notify(0, compatBuilder.build());
        }

    }

    /**
     * 下载失败
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void downFail() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setAutoCancel(true);
            builder.build().contentView.setTextViewText(R.id.content_view_text1, "下载失败。");
            updateNotificationManager.notify(0, builder.build());
        } else {
            compatBuilder.getContentView().setTextViewText(R.id.content_view_text1, "下载失败。");
            compatBuilder.setAutoCancel(true);
            updateNotificationManager.notify(0, compatBuilder.build());
        }
    }

    /**
     * 封装一个下载线程
     */
    public class UpdateRunnable implements Runnable {
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void run() {
            // The result starts as success and is switched to failure when no bytes were read or
            // an exception escapes.
            mMessage.what = DOWNLOAD_COMPLETE;
            try {
                //下载函数
                long temp = downloadUpdateFile(mUrl, mUpdateFile);
                if (temp <= 0) mMessage.what = DOWNLOAD_FAIL;
                mHandler.sendMessage(mMessage);
            } catch (Exception e) {
                e.printStackTrace();
                mMessage.what = DOWNLOAD_FAIL;
                //下载失败
                mHandler.sendMessage(mMessage);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        public long downloadUpdateFile(String down_url, File file) throws Exception {
            // down_step and updateCount space the doDowning calls roughly 10 percentage points
            // apart, so the notification is not re-posted for every 4 KB chunk.
            int down_step = 10;//提示step
            int totalSize;//总大小
            long downloadCount = 0;//已经下载好的大小
            int updateCount = 0;//已经提示过的进度

            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(down_url);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(20000);
                totalSize = httpURLConnection.getContentLength();
                // For other error codes, getInputStream throws an IOException, which also ends in
                // the failure path.
                if (httpURLConnection.getResponseCode() == 404) {
                    throw new Exception("fail!");
                }
                inputStream = httpURLConnection.getInputStream();
                // Passing false truncates any existing file instead of appending to it.
                fileOutputStream = new FileOutputStream(file, false);

                byte buffer[] = new byte[4096];
                int readsize = 0;
                while ((readsize = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, readsize);
                    downloadCount += readsize;
                    // The first chunk always posts progress and sets updateCount to 10. After
                    // that, a post happens only when percent minus 10 exceeds updateCount: at 21%
                    // (21-10 > 10) updateCount becomes 20, and the next post comes at 31%.
                    if (updateCount == 0 || (int) (downloadCount * 100 / totalSize) - down_step > updateCount) {
                        updateCount += down_step;
                        //更新进度
                        doDowning(downloadCount,totalSize);
                    }
                }
            } catch (Throwable e) {
                // On any error the connection and streams are closed and the throwable is
                // rethrown, so run() reports DOWNLOAD_FAIL.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                throw e;
            }
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
            if (inputStream != null)
                inputStream.close();
            fileOutputStream.close();
            // The return value is the number of bytes written; run() treats a value of zero as
            // failure.
            return downloadCount;
        }
    }

    /**
     * 创建下载文件保存的地方
     */
    private File getSaveFile() {
        // The file name comes from the app_name string resource plus ".apk", inside the "download"
        // directory returned by FileUtils.getCachePath.
        File file = new File(FileUtils.getCachePath(context,"download") + File.separator + getString(R.string.app_name) + ".apk");
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
