package com.jallelio.xft.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jallelio.xft.R;
import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.tools.PreferencesKeeper;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Polls every 30 minutes. It posts a message to a handler, which shows the notification only while
 * haveNewMsg is true: the member's unread messages are more than at the last check (count).
 */
public class CheckNewMsgService extends Service {

    private boolean haveNewMsg = false;
    private int count = 0;

    private Intent messageIntent = null;
    private PendingIntent messagePendingIntent = null;
    private int messageNotificationID = 1000;
    private Notification messageNotification = null;

    private NotificationManager messageNotificationManager = null;

    private boolean isRunning = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("suisui", "CheckNewMsgService");
        // The notification object is rebuilt on every start command. The handler later posts
        // whichever one was built last.
        messageNotification = new Notification();
        messageNotification.icon = R.drawable.app;
        messageNotification.tickerText = "来自鞋服通的新消息";
        messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        messageNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Log.v("suisui", "是否启动1" + isAppRunning(this));
        Log.v("suisui", "是否启动2" + isAppInForeground(this));
        // The PendingIntent is built only when no listed task belongs to the package. Otherwise
        // the earlier value is kept, which is null before the first build.
        if (!isAppRunning(this)) {
            messageIntent = new Intent(this, HomeActivity.class);
            messagePendingIntent = PendingIntent.getActivity(this, 0,
                    messageIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        messageNotification.contentIntent = messagePendingIntent;
        // Every onStartCommand starts one more thread. All of them share isRunning and keep
        // looping while it is true.
        MessageThread messageThread = new MessageThread();
        isRunning = true;
        messageThread.start();


        // START_STICKY lets the system recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Only the first process whose name equals the package name is checked. The loop breaks there
     * whether or not that process is in the foreground.
     */
    public static boolean isAppInForeground(Context context) {
        boolean b = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    b = true;
                }
                break;
            }
        }
        return b;
    }

    /*
     * 启动时及此后每隔30分钟查询一次，向Handler发送一条消息
     */
    class MessageThread extends Thread {

        @Override
        public void run() {
            while (isRunning) {
                try {
                    checkNewMsg();
                    Message msg = myHandler.obtainMessage();
                    // what = 2 means a new message; 1 means none. The handler acts only on 2.
                    if (haveNewMsg) {
                        msg.what = 2;
                    } else {
                        msg.what = 1;
                    }
                    myHandler.sendMessage(msg);
                    // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes.
                    Thread.sleep(1000 * 60 * 30);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 查询登录会员的未读消息数量，比上次查询时多则有新消息
     */
    private void checkNewMsg() throws Exception {
        UserJsonModel.Other user = (UserJsonModel.Other) new PreferencesKeeper(this)
                .readPreference(UserJsonModel.Other.class.getName());
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", user.getId());
        new SyncHttpClient().post("http://api.shoeapp.example/ApiMessageLog/GetMessageLogCount", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            int unread = new JSONObject(new String(responseBody, "utf-8")).getInt("other");
                            haveNewMsg = unread > count;
                            count = unread;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        haveNewMsg = false;
                    }
                });
    }

    /**
     * Created without a Looper argument, so the handler runs on the thread that constructs the
     * service.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    messageNotificationManager.notify(messageNotificationID,
                            messageNotification);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private boolean isAppRunning(Context context) {

        String MY_PKG_NAME = "com.jallelio.xft";

        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 100 tasks. A task counts if either its top or base activity is in
        // the package.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Starts the service again as soon as it is destroyed.
        this.startService(new Intent(this, CheckNewMsgService.class));
    }
}
