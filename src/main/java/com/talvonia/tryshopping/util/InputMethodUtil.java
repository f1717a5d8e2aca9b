/*
 * Hides or shows the soft keyboard through the app-wide InputMethodManager, moves an EditText
 * cursor to the end, and fills an EditText with the quantity cap while showing a notice.
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;

/**
 * 输入法工具类
 */
public class InputMethodUtil {

    private InputMethodUtil() {
    }

    /**
     * 关闭输入法
     */
    public static void hideSoftInputFromWindow(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) AppBridge.AppSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly. The focus is
        // cleared afterwards so the view gives up its cursor.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        view.clearFocus();
    }

    /**
     * 打开输入法
     */
    public static void showSoftInput(View view) {
        // Focus comes first because the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) AppBridge.AppSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    /**
     * 光标移到输入内容末尾
     */
    public static void lastInput(View view) {
        // Views that are not EditText are ignored.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            String input = editText.getText().toString();
            editText.setSelection(input.length());
        }
    }

    /**
     * 最大数量-提示
     */
    public static void maxInputTip(EditText editText) {
        if (editText == null) return;

        // The field is set to the cap 99999999, and the cursor is placed after its last digit.
        editText.setText("99999999");
        editText.setSelection(editText.getText().length());
        App.api.toastxAlignCenter("超过最大数量");
    }

}
