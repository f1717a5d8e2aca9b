/*
 * Static helpers grouped by concern that share only appContext. initApp fills appContext and
 * VerifyNotEmptyAndShowToast needs it for its toast, so initApp must run before that method is
 * used. Permission checks read lists saved in preferences under "funs" and "funConfigs". Money
 * helpers round half-up to two places through BigDecimal and map bad input to 0. The rest wrap
 * keyboard, dialog, WebView, camera and task-manager APIs.
 */
package com.talvonia.tryshopping.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FunConfigsBean;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具: 权限判断、金额格式、输入校验、软键盘、对话框等
 */
public class Utils {

    /**
     * Null until initApp runs; only the toast in VerifyNotEmptyAndShowToast reads it.
     */
    private static Context appContext;

    /**
     * 在 PreferenceUtil.init 之后调用, 保存应用Context (用于提示)
     */
    public static void initApp() {
        // Calling this again just replaces the stored reference.
        appContext = com.garravio.util.AppBridge.App();
    }

    // ----------------------------------- 权限 -----------------------------------

    /**
     * 当前用户是否拥有此功能权限(登录时保存的 "funs")
     */
    public static boolean funs(String funCode) {
        return containsFunCode("funs", funCode);
    }

    /**
     * 当前商户是否开启此功能配置(登录时保存的 "funConfigs")
     */
    public static boolean funConfigs(String funCode) {
        return containsFunCode("funConfigs", funCode);
    }

    private static boolean containsFunCode(String key, String funCode) {
        // An empty or null code never matches, even if a stored entry has an empty code.
        if (TextUtils.isEmpty(funCode)) return false;
        // The stored list is re-read on every check; the scan stops at the first bean whose
        // funCode equals the argument.
        for (FunConfigsBean bean : PreferenceUtil.getList(key, FunConfigsBean.class)) {
            if (funCode.equals(bean.getFunCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 要货单中是否已有此规格的商品(要货详情页存入 SP_need_select_goods 的商品)
     */
    public static boolean checkGoodInOrder(String specId) {
        String json = XSharePreferencesUtils.getString(App.SP_need_select_goods);
        // No saved selection, or a null specId, means "not in the order"; the JSON is parsed only
        // when both are present.
        if (TextUtils.isEmpty(json) || specId == null) return false;
        List<Bean_DataLine_SearchGood2> list = XJsonUtils.jsonToListX(json, Bean_DataLine_SearchGood2.class);
        // A null parse result is treated like an empty order.
        if (list == null) return false;
        for (Bean_DataLine_SearchGood2 bean : list) {
            if (specId.equals(bean.specId)) {
                return true;
            }
        }
        return false;
    }

    // ----------------------------------- 金额 -----------------------------------

    /**
     * 金额保留两位小数(四舍五入), 如 3.1 -> "3.10"
     */
    public static String MoneyFormat(double money) {
        // Going through String.valueOf avoids binary artefacts: 2.675 becomes "2.675" and rounds
        // to "2.68", whereas new BigDecimal(2.675) holds 2.67499... and would give "2.67".
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 金额文本转为两位小数的数值, 去掉"￥"和","; 空或不是数字时为0
     */
    public static double Format2Money(String money) {
        if (TextUtils.isEmpty(money)) return 0;
        try {
            // Strips full-width and half-width yen signs and thousands commas, so "￥1,234.565"
            // becomes "1234.565", which rounds to 1234.57.
            String s = money.replace("￥", "").replace("¥", "").replace(",", "").trim();
            // Text that is not a number after stripping, such as "abc" or a lone "￥" leaving "",
            // makes BigDecimal throw; the catch maps that to 0.
            return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * TextView overload that applies the same stripping and rounding rules to the view's text.
     */
    public static double Format2Money(TextView textView) {
        return Format2Money(textView.getText().toString());
    }

    /**
     * 输入框中的价格, 空或不是数字时为0
     */
    public static double getPrice(TextView textView) {
        // Same conversion as Format2Money(TextView), so "12.345" reads as 12.35.
        return Format2Money(textView.getText().toString());
    }

    /**
     * 数字文本格式化为两位小数, 如 "12" -> "12.00"; 不是数字时为 "0.00"
     */
    public static String getNumberFormat(String number) {
        // Parses, then formats: "12" gives 12.0 and "12.00"; "3.456" gives 3.46; "x" gives 0 and
        // "0.00".
        return MoneyFormat(Format2Money(number));
    }

    /**
     * 空或不是数字时为0
     */
    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            // Unlike Format2Money, this keeps full precision and strips no currency signs, so "￥5"
            // yields 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 价格输入: 小数超过两位时截去多余位数并写回输入框, 返回true; 否则返回false, 由调用者设置文本
     */
    public static boolean setPricePoint(String value, EditText editText) {
        int point = value.indexOf('.');
        // Counts the digits after the first dot. "12.345" has point 2 and length 6, and 6 - 2 - 1
        // = 3 > 2, so it is cut to substring(0, 5) = "12.34".
        if (point >= 0 && value.length() - point - 1 > 2) {
            String s = value.substring(0, point + 3);
            editText.setText(s);
            // The cursor is moved to the end of the shortened text, because setText resets the
            // selection.
            editText.setSelection(s.length());
            return true;
        }
        return false;
    }

    // ----------------------------------- 文本 -----------------------------------

    /**
     * 日期文本只取年月日, 如 "2020-01-02 10:11:12" -> "2020-01-02"
     */
    public static String getDateForString2(String date) {
        if (TextUtils.isEmpty(date)) return "";
        try {
            // The date-only pattern ignores trailing text, so any time part is dropped; on failure
            // the input is returned as is.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 地址为空时显示空串
     */
    public static String getAddress(String address) {
        // Surrounding whitespace is trimmed.
        return TextUtils.isEmpty(address) ? "" : address.trim();
    }

    /**
     * 手机号: 1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        // Anchored pattern on the trimmed text: exactly 11 digits starting with 1. " 13812345678 "
        // passes, while "+8613812345678" fails.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone.trim());
    }

    /**
     * 32位小写MD5
     */
    public static String MD5_32(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Both the algorithm lookup and getBytes("UTF-8") declare checked exceptions, which
            // the catch below handles by returning "".
            byte[] bytes = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns a negative byte into 0-255 (-1 becomes 255, "ff"). A single hex
                // digit is left-padded, so every byte gives two characters, 32 in total.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            L.sdk(e);
            return "";
        }
    }

    /**
     * 依次检查输入框, 遇到空的提示其hint(没有hint时提示"请填写完整信息")并返回false
     */
    public static boolean VerifyNotEmptyAndShowToast(TextView... views) {
        for (TextView view : views) {
            // Null entries are skipped, so optional fields can be passed in the same call.
            if (view == null) continue;
            // Whitespace-only text counts as empty. The first empty view ends the loop, gets
            // focus, and its hint becomes the toast text.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                CharSequence hint = view.getHint();
                Android_API.getInstance(appContext).toastxAlignCenter(TextUtils.isEmpty(hint) ? "请填写完整信息" : hint.toString());
                view.requestFocus();
                return false;
            }
        }
        return true;
    }

    // ----------------------------------- 视图 -----------------------------------

    /**
     * 性别图标: "男"为男性图标, 其他为女性图标
     */
    public static void setSexBg(String sex, ImageView imageView) {
        if (imageView == null) return;
        // Any value other than exactly "男", including null, shows the women icon.
        imageView.setImageResource("男".equals(sex) ? R.mipmap.sex_men : R.mipmap.sex_women);
    }

    /**
     * 设置可用状态, 不可用时半透明
     */
    public static void setEnable(boolean enable, View view) {
        if (view == null) return;
        view.setEnabled(enable);
        // Half alpha marks the disabled state; enabling restores full opacity.
        view.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * 选中的Tab文字加粗
     */
    public static void setTabBoldText(TabLayout.Tab tab, boolean isBold) {
        if (tab == null || tab.getText() == null) return;
        String text = tab.getText().toString();
        SpannableString spannable = new SpannableString(text);
        // When isBold is false, the text is replaced by an unstyled span, which clears bold set by
        // an earlier call.
        if (isBold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tab.setText(spannable);
    }

    /**
     * WebView 的通用设置: 启用JS与DOM存储, 页面自适应宽度
     */
    public static void setWebviewMode(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets secure pages load certain plain-http subresources, such as
        // images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    // ----------------------------------- 软键盘 -----------------------------------

    public static void hideSoftInputMethod(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInputMethod(EditText editText, Activity activity) {
        // Focus is requested first because the keyboard attaches to the focused view;
        // SHOW_IMPLICIT lets the system decline the request.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 软键盘是否显示: 可见区域比窗口矮了超过1/4即为显示
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: a decor height of 2000 with visible bottom 1200 gives 800 > 500, so the
        // keyboard counts as shown. A 100 px navigation gap stays under the quarter.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    /**
     * 切换软键盘: 显示时关闭, 关闭时显示
     */
    public static void CloseAndOpenSoftkeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state without checking it, so two calls in a row
        // restore the original state.
        if (imm != null) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // ----------------------------------- 对话框 -----------------------------------

    /**
     * 只有"确定"按钮的提示框
     */
    public static void showHintDialog(Activity activity, String title, String content) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 显示带自定义View的确认框并返回它. 点击"确定"只回调okListener, 不自动关闭, 由回调决定何时 dismiss
     */
    public static Dialog getCommonDialog(Activity activity, String title, String message, View view, final DialogInterface.OnClickListener okListener) {
        // Both buttons are created with null listeners, and the positive one is rewired after
        // showing, since the default click handling always dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // getButton only returns the button once the dialog is shown, so the override is installed
        // in the show listener; the negative button keeps its default dismiss.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The click is forwarded with BUTTON_POSITIVE as the which value, as a normal button
            // listener would receive it.
            if (okListener != null) okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }));
        dialog.show();
        return dialog;
    }

    // ----------------------------------- 系统 -----------------------------------

    /**
     * 打开相机拍照, 照片保存到相册; 返回照片的Uri, 结果在 onActivityResult(requestCode) 中处理
     */
    public static Uri openCamera(Activity activity, Android_API api, int requestCode) {
        ContentValues values = new ContentValues();
        // The current millis in the display name keeps each photo's name distinct across calls.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The media-store entry is created first, so the camera app writes the photo straight into
        // it.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        // The caller has to keep this Uri, since the camera's result Intent may not carry it when
        // EXTRA_OUTPUT is set.
        return uri;
    }

    /**
     * content:// Uri 转为文件路径
     */
    public static String contentUri2FilePath(Context context, Uri uri) {
        return Android_API.getInstance(context).uri2Path(context, uri);
    }

    /**
     * 修改文件权限, 如 chmod("777", path)
     */
    public static void chmod(String permission, String path) {
        try {
            // exec returns without waiting for chmod to finish; only failures to start the process
            // are caught and logged.
            Runtime.getRuntime().exec("chmod " + permission + " " + path);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 本应用所在的任务(最近的一个)
     */
    public static ActivityManager.RunningTaskInfo getMyTask(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        // Asks for just the top task; newer Android versions return only the caller's own tasks
        // here.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // A null or empty result maps to null.
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0);
    }
}
