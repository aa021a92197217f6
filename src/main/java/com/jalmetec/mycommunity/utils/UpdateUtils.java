/*
 * Checks a remote version descriptor and downloads a newer APK for installation. First, update or
 * updateXml save the XML descriptor into the base APK directory. On success, isNewVersion parses
 * its community element into the instance fields, and updateApp and updateAppOld use those fields
 * for the dialog text and the download URL. A downloaded APK reaches the installer only if
 * hasMatchingSignature accepts it. Download state is kept in the shared mProgress field and
 * mirrored into one notification with id 1000: values 0 to 99 mean running, 100 means finished and
 * 101 means failed or cancelled.
 */
package com.jalmetec.mycommunity.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.ui.widget.DownloadDialog;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateUtils {
    public static final String TAG = "UpdateUtils";
    /**
     * Both stay null until the user confirms an update in a dialog; setNotificationProgress and
     * DownloadThread use them without checking, so they must only run after that point.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Filled by isNewVersion from the descriptor and shown as the message of both update dialogs.
     */
    private String updateInfo = "";
    private int isForcedUpdate = 0;
    private int newVerCode;
    private String newVerName;
    private String apk_path;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Volatile because DownloadThread reads it on its own thread while the download callbacks
     * write it.
     */
    private volatile int mProgress = 0;
    /**
     * Holds the last value passed to setNotificationProgress; it starts at -1 so that the first
     * call, even with 0, is never skipped.
     */
    private int lastProgress = -1;
    /**
     * Latched once a failure notification is posted; after that, setNotificationProgress posts
     * nothing more for this instance.
     */
    private boolean isFailure = false;
    /**
     * When true, version checks run without showing the blocking progress dialog.
     */
    private boolean isBack;

    public UpdateUtils(Context mContext, boolean isBack) {
        this.mContext = mContext;
        // Built once and reused by updateXml, update and updateAppOld; it cannot be cancelled by
        // the user.
        progressDialog = new ProgressDialog(mContext, null);
        progressDialog.setCancelable(false);
        this.isBack = isBack;
    }

    public String getApk_path() {
        return apk_path;
    }

    /**
     * Accepts the archive only if its package name equals this app's and its signature array
     * equals the installed app's element by element, in the same order. An unreadable archive, an
     * empty signature list or a failed lookup of the installed package all yield false.
     */
    private boolean hasMatchingSignature(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //判断是不是新版本
    public boolean isNewVersion() {
        // Parses the descriptor saved by update or updateXml. Each recognised attribute of a
        // community start tag overwrites its field, and the fields are not reset first, so values
        // from an earlier parse survive if the file omits them. A non-numeric version or
        // isForcedUpdate value throws NumberFormatException out of this method, because no catch
        // block here handles it.
        File file = new File(SharePreferenceUtils.getBase_apk_path() + "jalmetec_version.xml");
        // 判断文件是否存在 不存在则返回false
        if (!file.exists()) {
            return false;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);

            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "GB2312"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        if ("community".equals(parser.getName())) {
                            int c = parser.getAttributeCount();
                            for (int i = 0; i < c; i++) {
                                String name = parser.getAttributeName(i);
                                if ("version".equals(name)) {
                                    newVerCode = Integer.parseInt(parser.getAttributeValue(i));
                                } else if ("name".equals(name)) {
                                    newVerName = parser.getAttributeValue(i);
                                } else if ("url".equals(name)) {
                                    apk_path = parser.getAttributeValue(i);
                                } else if ("isForcedUpdate".equals(name)) {
                                    isForcedUpdate = Integer.parseInt(parser.getAttributeValue(i));
                                } else if ("updateInfo".equals(name)) {
                                    updateInfo = parser.getAttributeValue(i);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns in the catch blocks, so the stream
            // is released even when parsing fails.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        //判断是否为最新版本

        if (newVerCode == 0 || apk_path == null) {
            return false;
        }

        // A missing version leaves newVerCode at 0 and a missing url leaves apk_path null; the
        // check above reports both as no update. Only a code strictly above 2049 counts as newer:
        // version="2049" returns false and version="2050" returns true.
        if (2049 >= newVerCode) {
            return false;
        } else {
            return true;
        }
    }

    //下载最新版本
    public void updateApp(String path) {

        // Happens when no url attribute was parsed; no dialog is shown then.
        if (path == null) {
            return;
        }
        // The saved file name is the last segment after '/'; for example, a/b/app.apk is stored as
        // app.apk in the base APK directory.
        String[] p = path.split("/");

        final String apk = p[p.length - 1];
        final DownloadDialog downloadDialog = new DownloadDialog(mContext);
        downloadDialog.setTitle("检查到更新");
        downloadDialog.setMessage(updateInfo);
        downloadDialog.setOnYesClickListener("立即更新", new DownloadDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {

                // The notification objects are created only when the user confirms, which is why
                // the cancel handler below null-checks them.
                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                mBuilder = new NotificationCompat.Builder(mContext);
                mBuilder.setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)//设置该通知优先级
                        .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                        .setSmallIcon(R.mipmap.ic_launcher)//设置通知小ICON
                        .setContentTitle("天能帮")
                        .setContentText("进度:" + "0%")
                        .setTicker("开始下载")
                        .setProgress(100, mProgress, false);
                // Every notification in this class uses id 1000, so each later notify replaces
                // this one and cancel(1000) removes it.
                mNotificationManager.notify(1000, mBuilder.build());
                downloadDialog.setProgress(0);
                // The file is written to the same directory and name that onSuccess later reads
                // back for verification.
                TCHttpUtil.httpDownloadFile(mContext, new String[]{".*"}, path, SharePreferenceUtils.getBase_apk_path(), apk, new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] responseBody) {
                        // Forces 100 even if onProgress never reported it, so the notification
                        // shows completion before installation starts.
                        mProgress = 100;
                        setNotificationProgress(mProgress);
                        File file = new File(SharePreferenceUtils.getBase_apk_path(), apk);
                        // An APK whose package name or signature differs from the installed app is
                        // deleted instead of installed.
                        if (!hasMatchingSignature(file)) {
                            file.delete();
                            Toast.makeText(mContext, "下载失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AndroidUtil.installApk(mContext, file);
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                        // Setting 101 marks the download as failed, so the cancel handler will not
                        // overwrite the state.
                        mProgress = 101;
                        mNotificationManager.cancel(1000);
                        Toast.makeText(mContext, "下载失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(long progress, long totalSize) {
                        // Gives an integer percent, truncated, computed in long before the cast.
                        // For example, 512 of 1024 bytes gives 50 and 1023 of 1024 gives 99, so
                        // only the final chunk yields 100, which closes the dialog and removes the
                        // notification.
                        mProgress = (int) (progress * 100 / totalSize);
                        setNotificationProgress(mProgress);
                        downloadDialog.setProgress(mProgress);
                        downloadDialog.setProgressNum(mProgress);
                        if (mProgress == 100) {
                            downloadDialog.dismiss();
                            mNotificationManager.cancel(1000);
                            Toast.makeText(mContext, "下载完成!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        downloadDialog.setNoButtonVisibility(false);
        downloadDialog.setCanceledOnTouchOutside(false);

        downloadDialog.setOnCancelClickListener(new DownloadDialog.OnCancelClickListener() {
            @Override
            public void onClickListener(View v) {
                Log.i(TAG, "onClickListener: mProgress--" + mProgress);
                // If cancelled before completion, the state becomes failed (101), and a failure
                // notification is posted only if a download was started. In every case
                // TCHttpUtil.cancelAllRequest is called and the dialog closes.
                if (mProgress != 100) {
                    mProgress = 101;
                    if (mBuilder != null && mNotificationManager != null) {
                        setNotificationProgress(mProgress);
                    }
                }
                Log.i(TAG, "onClickListener: mProgress--" + mProgress);
                TCHttpUtil.cancelAllRequest();
                downloadDialog.dismiss();
            }
        });
        downloadDialog.show();
    }

    /**
     * Older flow. An uncancelable alert starts the download behind the shared progress dialog.
     * onProgress only stores mProgress, and DownloadThread polls that value once a second to
     * refresh the notification. On success, the verified APK is opened with an ACTION_VIEW intent
     * on its file URI.
     */
    public void updateAppOld(String path) {
        if (path == null) {
            return;
        }
        String[] p = path.split("/");

        final String apk = p[p.length - 1];

        new AlertDialog(mContext).builder().setCancelable(false).setTitle("检查去更新")
                .setMsg(updateInfo)
                .setPositiveButton("去更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressDialog.setProgressbarTitle("下载中");
                                progressDialog.show();
                                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                mBuilder = new NotificationCompat.Builder(mContext);
                                mBuilder.setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)//设置该通知优先级
                                        .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                                        .setSmallIcon(R.mipmap.ic_launcher)//设置通知小ICON
                                        .setContentTitle("等待下载")
                                        .setContentText("进度:" + "0%")
                                        .setTicker("开始下载")
                                        .setProgress(100, mProgress, false);
                                mNotificationManager.notify(1000, mBuilder.build());
                                // Passes the application context from MyApp to the download rather
                                // than mContext; the success path still reads the file from the
                                // base APK directory.
                                TCHttpUtil.httpDownloadFile(MyApp.getMycontext(), new String[]{".*"}, path, SharePreferenceUtils.getBase_apk_path(), apk, new TCHttpUtil.TCHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, byte[] responseBody) {
                                        progressDialog.cancel();
                                        mProgress = 100;
                                        mNotificationManager.cancel(1000);
                                        File apkFile = new File(SharePreferenceUtils.getBase_apk_path(), apk);
                                        if (!hasMatchingSignature(apkFile)) {
                                            apkFile.delete();
                                            Toast.makeText(mContext, "下载失败！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                                        progressDialog.cancel();
                                        mProgress = 101;
                                        mNotificationManager.cancel(1000);
                                        Toast.makeText(mContext, "下载失败！", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onProgress(long progress, long totalSize) {
                                        mProgress = (int) (progress * 100 / totalSize);
                                    }
                                });
                                // Started only after mBuilder and mNotificationManager are set,
                                // since its loop uses them directly.
                                new DownloadThread().start();
                            }
                        }

                ).show();
    }

    /**
     * Repeated values are dropped, so many onProgress calls at one percent post a single update.
     * Below 100 updates the bar and 100 posts completion. Any higher value (the code uses 101)
     * posts a failure notification once and sets isFailure, after which every call returns early.
     * lastProgress is still recorded before that check.
     */
    public void setNotificationProgress(int mProgress) {
        if (lastProgress == mProgress) {
            return;
        }
        lastProgress = mProgress;
        if (isFailure) {
            return;
        }
        if (mProgress < 100) {
            mBuilder.setContentText("进度:" + mProgress + "%").setProgress(100, mProgress, false);
            mNotificationManager.notify(1000, mBuilder.build());
            Log.i(TAG, "run: 哈哈哈mProgress--" + mProgress);
        } else if (mProgress == 100) {
            mBuilder.setContentText("下载完成").setTicker("下载完成").setProgress(100, 100, false);
            mNotificationManager.notify(1000, mBuilder.build());
        } else {
            Log.i(TAG, "setNotificationProgress: 失败");
            mBuilder.setContentText("下载失败").setTicker("下载失败").setProgress(0, 0, false);
            mNotificationManager.notify(1000, mBuilder.build());
            isFailure = true;
        }
    }

    /**
     * Refreshes the notification every second while mProgress is below 100, then posts a final
     * completion or failure message depending on whether it ended at exactly 100. An interrupted
     * sleep is only logged, so the loop keeps polling.
     */
    class DownloadThread extends Thread {
        @Override
        public void run() {
            //每秒刷新一次通知进度，直到下载结束
            while (mProgress < 100) {
                mBuilder.setContentText("进度:" + mProgress + "%").setProgress(100, mProgress, false);
                mNotificationManager.notify(1000, mBuilder.build());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mProgress == 100) {//当下载进度为100的时候
                mBuilder.setContentText("下载完成").setProgress(100, 100, false);
                mNotificationManager.notify(1000, mBuilder.build());
            } else {
                mBuilder.setContentText("下载失败").setProgress(0, 0, false);
                mNotificationManager.notify(1000, mBuilder.build());
            }
        }

    }

    //更新 最新版本 号
    public void updateXml(final OnUpdateListener listener) {
        // Downloads the descriptor and only reports the result, without starting an APK download.
        // A failed request, a version that isNewVersion rejects and a missing name attribute all
        // end in onNoVerName.
        if (!isBack) {
            progressDialog.setProgressbarTitle("检查更新中");
            progressDialog.show();
        }
        TCHttpUtil.httpDownloadFile(mContext, new String[]{".*"}, "http://203.0.113.10:8888/version/sample/app_version.xml", SharePreferenceUtils.getBase_apk_path(), "jalmetec_version.xml", new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                if (!isBack)
                    progressDialog.cancel();
                // newVerName is checked separately, because isNewVersion does not require the name
                // attribute.
                if (isNewVersion() && newVerName != null) {
                    listener.onShowVerName(newVerName);
                } else {
                    listener.onNoVerName();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                if (!isBack)
                    progressDialog.cancel();
                listener.onNoVerName();
            }
        });
    }

    //下载 最新apk
    public void update(final OnUpdateListener listener) {
        // Same check as updateXml, but when a newer version is found it also opens the update
        // dialog for the parsed URL.
        if (!isBack) {
            progressDialog.setProgressbarTitle("检查更新中");
            progressDialog.show();
        }
        TCHttpUtil.httpDownloadFile(mContext, new String[]{".*"}, "http://203.0.113.10:8888/version/sample/app_version.xml", SharePreferenceUtils.getBase_apk_path(), "jalmetec_version.xml", new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                if (!isBack)
                    progressDialog.cancel();
                if (isNewVersion() && newVerName != null) {
                    listener.onShowVerName(newVerName);
                    // Runs after the listener is notified, using the URL that isNewVersion just
                    // stored.
                    updateApp(apk_path);
                } else {
                    listener.onNoVerName();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                if (!isBack)
                    progressDialog.cancel();
                listener.onNoVerName();
            }
        });
    }

    /**
     * Reports a version check: onShowVerName receives the parsed name when a newer version exists,
     * and onNoVerName covers the other outcomes.
     */
    public interface OnUpdateListener {
        void onShowVerName(String verName);

        void onNoVerName();
    }
}
