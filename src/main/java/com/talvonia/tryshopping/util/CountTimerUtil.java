/*
 * CountDownTimer bound to one TextView. Each tick disables the view and shows the whole seconds
 * left, and finishing re-enables it with the retry text. The caller still has to start it with
 * start().
 */
package com.talvonia.tryshopping.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时: 计时中按钮不可点击并显示剩余秒数, 结束后恢复为"重新获取"
 */
public class CountTimerUtil extends CountDownTimer {

    private final TextView textView;

    public CountTimerUtil(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors, so 59600 ms left shows "59s".
        textView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
