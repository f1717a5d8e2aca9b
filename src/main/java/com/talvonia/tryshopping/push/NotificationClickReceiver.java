/*
 * Turns an incoming broadcast into a fresh start of the activity that Utils.getMyTask reports on
 * top of this app's task. When the platform version is too old, or there is no task or top
 * activity, nothing happens.
 */
package com.talvonia.tryshopping.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talvonia.tryshopping.util.Utils;

/**
 * 点击通知后，重新打开当前任务栈顶的activity
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //Android 10 及以上，把本应用任务栈顶的activity带回前台
        ActivityManager.RunningTaskInfo task = Utils.getMyTask(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && task != null) {
            ComponentName topActivity = task.topActivity;
            if (topActivity != null) {
                Intent newIntent = new Intent();
                // Only the top activity's class name is kept, paired with this package. SINGLE_TOP
                // lets an instance already on top receive the intent instead of being duplicated,
                // and NEW_TASK is required when starting from a receiver.
                newIntent.setComponent(new ComponentName(context.getPackageName(), topActivity.getClassName()))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(newIntent);
            }
        }

    }
}
