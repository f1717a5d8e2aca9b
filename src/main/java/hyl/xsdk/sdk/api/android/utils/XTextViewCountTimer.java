/*
 * Runs a countdown on a TextView. The constructor shows the idle text in the idle colour. Each
 * tick makes the view unclickable and shows the whole seconds left in the counting colour.
 * onFinish restores the idle text and colour and makes the view clickable again. Ticks only begin
 * after the caller invokes start().
 */
package hyl.xsdk.sdk.api.android.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 类说明: 时间计数器 使用方法 new XTextViewCountTimer(tv,3000000l,10000l,"减数后的文本",
 * "#0192A1", "#333333").start();
 */
public class XTextViewCountTimer extends CountDownTimer {

    /**
     * These defaults stay in effect whenever the matching constructor argument is empty.
     */
    private String defaultText = "获取验证码";
    private String defaultTextColor = "#FF3300";
    private String countTimerStatusTextColor = "#999999";
    private TextView tv;

    /**
     * Colours must be strings that Color.parseColor accepts, such as "#RRGGBB". Otherwise the
     * constructor, a tick or onFinish throws IllegalArgumentException.
     */
    public XTextViewCountTimer(TextView tv, long millisInFuture,
                               long countDownInterval, String defaultText, String defaultTextColor,
                               String countTimerStatusTextColor) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        if (!XStringUtils.isEmpty(defaultText))
            this.defaultText = defaultText;
        if (!XStringUtils.isEmpty(defaultTextColor))
            this.defaultTextColor = defaultTextColor;
        if (!XStringUtils.isEmpty(defaultTextColor))
            this.defaultTextColor = defaultTextColor;
        tv.setText(this.defaultText);
        tv.setTextColor(Color.parseColor(this.defaultTextColor));
        if (!XStringUtils.isEmpty(countTimerStatusTextColor))
            this.countTimerStatusTextColor = countTimerStatusTextColor;

    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.CountDownTimer#onFinish()
     */
    @Override
    public void onFinish() {
        tv.setTextColor(Color.parseColor(defaultTextColor));
        tv.setText(defaultText);
        tv.setClickable(true);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.CountDownTimer#onTick(long)
     */
    @Override
    public void onTick(long millisUntilFinished) {
        tv.setClickable(false);
        tv.setTextColor(Color.parseColor(countTimerStatusTextColor));
        // Integer division truncates, so 59,500 ms left shows as "59 s".
        tv.setText(millisUntilFinished / 1000 + " s");
    }

}
