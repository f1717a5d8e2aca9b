/*
 * Launches system apps through intents: app market, APK installer, browser, dialer, SMS composer
 * and the share chooser. Most launchers wrap startActivity in try/catch, log through Timber and
 * show a centered toast on failure. installAPK does not, so its exceptions reach the caller.
 * toShareWeb shows an icon list and routes the chosen icon to share.
 */
package com.talvonia.tryshopping.util.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.Utils;

import timber.log.Timber;

import java.io.File;

/**
 * 跳转系统应用 任务名常量
 *
 */
public class IntentUtils {

    /**
     * Request codes for activities started for a result; in this class only INSTALL_APK is used,
     * as the code passed to startActivityForResult.
     */
    public static final int BASE_TASK = 65535;
    public static final int TO_REG = 10001;
    public static final int TO_ADDRESS = 10002;
    public static final int TO_AREA_SELECT = 10003;
    public static final int TO_ADD_ACCOUNT = 10004;
    public static final int GET_IMAGE = 10005;
    public static final int INSTALL_APK = 10014;
    public static final int GET_IMAGE_4_CAPTURE = 10024;

    /**
     * 跳转到应用市场
     *
     * @param act
     */
    public static void toMarket(Activity act) {
        try {
            // Opens the market listing for a fixed package id; without a market app the launch
            // throws, and the catch shows the toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.shopapp"));
            act.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e, "");
            App.api.toastxAlignCenter("需要安装应用市场");
        }
    }

    /**
     * 安装APK
     *
     * @param act
     * @param path 文件路径
     */
    public static void installAPK(Activity act, String path) {
        Utils.chmod("777", path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + path);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(act, act.getPackageName() + ".XSDK.FileProvider.Download", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        act.startActivityForResult(intent, INSTALL_APK);
    }

    /**
     * 跳转浏览器
     *
     * @param act
     */
    public static void toBrowser(Activity act, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            act.startActivity(intent);
        }catch (Exception e){
            Timber.e("%s",e);
            App.api.toastxAlignCenter("操作失败");
        }
    }
    public static void toWebPay(Activity act, String url) {
    }

    /**
     * 直接拨打电话号码
     *
     * @param act
     */
    public static void toCall(Activity act, String number) {
        try {
            // An empty or null number becomes a bare "tel:" URI; ACTION_VIEW opens the dialer with
            // the number rather than placing the call.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + (TextUtils.isEmpty(number) ? "" : number)));
            act.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e, "");
            App.api.toastxAlignCenter("操作失败");
        }
    }

    /**
     * 直接发送短信
     *
     * @param act
     */
    public static void toMMS(Activity act, String number, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + (TextUtils.isEmpty(number) ? "" : number)));
            // The message text goes in the sms_body extra, while the number, or nothing if it is
            // empty, goes in the smsto: URI.
            intent.putExtra("sms_body", body);
            act.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e, "");
            App.api.toastxAlignCenter("操作失败");
        }
    }

    /**
     * 弹出分享框
     *
     * @param act
     */
    public static void toShare(Activity act, String title, String text, String chooseTitle) {
        try {
            // The ShareCompat intent is a plain-text send carrying the text and subject; it is
            // then wrapped in a chooser with the fixed title "请选择".
            Intent shareIntent = ShareCompat.IntentBuilder.from(act)
                    .setType("text/plain")
                    .setText(text)
                    .setSubject(title)
                    .setChooserTitle(chooseTitle)
                    .getIntent();
            act.startActivity(Intent.createChooser(shareIntent, "请选择"));
        } catch (Exception e) {
            Timber.e(e, "");
            App.api.toastxAlignCenter("操作失败");
        }
    }

    /**
     * 分享 H5 链接
     *
     * @param act
     * @param link 分享链接信息
     */
    public static void toShareWeb(final Activity act, final String link, final String linkTitle) {
        final int[] icon = new int[]{R.mipmap.ic_wx, R.mipmap.ic_qz};
        final CharSequence[] item = new CharSequence[]{"发送给朋友", "分享到朋友圈"};

        // The dialog's which index is mapped back through the same icon array, so position 0
        // passes ic_wx and position 1 passes ic_qz to share.
        AlertDialogUtil.show(act, icon, item, (dialog, which) -> {
            share(act, icon[which], link, linkTitle);
        });
    }

    private static void share(Activity act, int icon, String link, String linkTitle) {
        switch (icon) {
            case R.mipmap.ic_wx:
                break;
            case R.mipmap.ic_qz:
                break;
            default:
                // Any icon other than the two dialog icons ends here: the text becomes the title,
                // a space and the link, and the app name becomes the chooser title.
                toShare(act, linkTitle, linkTitle + " " + link, act.getString(R.string.app_name));
                break;
        }
    }
}
