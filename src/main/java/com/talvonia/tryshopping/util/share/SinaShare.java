/*
 * Sends a plain-text share straight to the Sina Weibo composer through an explicit component, and
 * shows a toast when the launch fails.
 */
package com.talvonia.tryshopping.util.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;

import timber.log.Timber;

public class SinaShare {

    /**
     * 发链接到微博
     *
     * @param link      链接
     * @param content   分享的内容
     */
    public static void sendUrlToWeiBo(Activity act, String link, String content) {
        try {
            // The text is the content, a space and the link, so "Sale" and "p?a=1" give "Sale
            // p?a=1"; the subject carries the content alone.
            act.startActivity(
                    new Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .setComponent(new ComponentName("com.sina.weibo", "com.sina.weibo.ComposerDispatchActivity"))
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .putExtra(Intent.EXTRA_SUBJECT, content)
                            .putExtra(Intent.EXTRA_TEXT, content + " " + link)
                            .putExtra(Intent.EXTRA_TITLE, act.getString(R.string.app_name))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );
        } catch (Exception e) {
            // When the target app is missing, startActivity throws, and control lands here.
            Timber.d(e, "");
            App.api.toastxAlignCenter("设备未安装新浪微博");
        }
    }
}
