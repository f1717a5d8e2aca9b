/*
 * Turns taps on a numeric on-screen keypad into a text value held in the shared stringBuffer. A
 * constructor looks up the key views in an Activity or a root view, then wires one click listener
 * to all of them and a long-click listener to the delete key. Each click edits the buffer, lets
 * the optional interceptor undo the edit, and then passes the new text and the clicked view id to
 * the optional callback. Callers can also clear or replace the buffer through clearCurrentAllKey
 * and reSetCurrentKey, or read it directly because it is public.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 自定义键盘
 */
public class XCustomKeyboard {
    /**
     * Holds the current input; every key handler and both reset methods edit this one buffer, and
     * its text is what the interceptor and callback receive.
     */
    public StringBuffer stringBuffer = new StringBuffer();
    /**
     * Keys 00, 10, 20, 50 and 100 may be null when the layout lacks them; the other keys are used
     * without null checks once bound.
     */
    public TextView xKey_1, xKey_2, xKey_3, xKey_4, xKey_5, xKey_6, xKey_7, xKey_8, xKey_9, xKey_0, xKey_point, xKey_del, xKey_ok, xKey_00, xKey_10, xKey_20, xKey_50, xKey_100;
    public Activity activity;
    public View layout_customKeyboardTopBar, xKey_xitongjianpan;
    public ImageView xKey_hideCustomKeyboard;

    public CustomKeyboardCallBack callback;
    public CustomKeyboardInterceptor interceptor;

    /**
     * Binds views from the activity's content view, so the layout containing the keypad must
     * already be set when this runs.
     */
    public XCustomKeyboard(Activity activity, CustomKeyboardInterceptor interceptor, CustomKeyboardCallBack callBack) {
        this.activity = activity;
        this.interceptor = interceptor;
        this.callback = callBack;
        setViewsOfActivity();
    }

    /**
     * Leaves activity null; only the given view's subtree is searched, so the keypad can live in
     * any inflated view.
     */
    public XCustomKeyboard(View rootView, CustomKeyboardInterceptor interceptor, CustomKeyboardCallBack callBack) {
        this.interceptor = interceptor;
        this.callback = callBack;
        setViewsOfRootView(rootView);
    }


    private void setViewsOfActivity() {
        xKey_1 = (TextView) activity.findViewById(R.id.xKey_1);
        xKey_2 = (TextView) activity.findViewById(R.id.xKey_2);
        xKey_3 = (TextView) activity.findViewById(R.id.xKey_3);
        xKey_4 = (TextView) activity.findViewById(R.id.xKey_4);
        xKey_5 = (TextView) activity.findViewById(R.id.xKey_5);
        xKey_6 = (TextView) activity.findViewById(R.id.xKey_6);
        xKey_7 = (TextView) activity.findViewById(R.id.xKey_7);
        xKey_8 = (TextView) activity.findViewById(R.id.xKey_8);
        xKey_9 = (TextView) activity.findViewById(R.id.xKey_9);
        xKey_0 = (TextView) activity.findViewById(R.id.xKey_0);
        xKey_point = (TextView) activity.findViewById(R.id.xKey_point);
        xKey_del = (TextView) activity.findViewById(R.id.xKey_del);
        xKey_ok = (TextView) activity.findViewById(R.id.xKey_ok);
        layout_customKeyboardTopBar = activity.findViewById(R.id.layout_customKeyboardTopBar);
        xKey_xitongjianpan = activity.findViewById(R.id.xKey_xitongjianpan);
        xKey_hideCustomKeyboard = (ImageView) activity.findViewById(R.id.xKey_hideCustomKeyboard);
        try {
            xKey_00 = (TextView) activity.findViewById(R.id.xKey_00);
            xKey_10 = (TextView) activity.findViewById(R.id.xKey_10);
            xKey_20 = (TextView) activity.findViewById(R.id.xKey_20);
            xKey_50 = (TextView) activity.findViewById(R.id.xKey_50);
            xKey_100 = (TextView) activity.findViewById(R.id.xKey_100);
        } catch (Exception e) {
        }

        setOnClickListener();
    }

    /**
     * Same lookups as setViewsOfActivity but against the given view's subtree.
     */
    private void setViewsOfRootView(View rootView) {
        xKey_1 = (TextView) rootView.findViewById(R.id.xKey_1);
        xKey_2 = (TextView) rootView.findViewById(R.id.xKey_2);
        xKey_3 = (TextView) rootView.findViewById(R.id.xKey_3);
        xKey_4 = (TextView) rootView.findViewById(R.id.xKey_4);
        xKey_5 = (TextView) rootView.findViewById(R.id.xKey_5);
        xKey_6 = (TextView) rootView.findViewById(R.id.xKey_6);
        xKey_7 = (TextView) rootView.findViewById(R.id.xKey_7);
        xKey_8 = (TextView) rootView.findViewById(R.id.xKey_8);
        xKey_9 = (TextView) rootView.findViewById(R.id.xKey_9);
        xKey_0 = (TextView) rootView.findViewById(R.id.xKey_0);
        xKey_point = (TextView) rootView.findViewById(R.id.xKey_point);
        xKey_del = (TextView) rootView.findViewById(R.id.xKey_del);
        xKey_ok = (TextView) rootView.findViewById(R.id.xKey_ok);
        layout_customKeyboardTopBar = rootView.findViewById(R.id.layout_customKeyboardTopBar);
        xKey_xitongjianpan = rootView.findViewById(R.id.xKey_xitongjianpan);
        xKey_hideCustomKeyboard = (ImageView) rootView.findViewById(R.id.xKey_hideCustomKeyboard);
        try {
            xKey_00 = (TextView) rootView.findViewById(R.id.xKey_00);
            xKey_10 = (TextView) rootView.findViewById(R.id.xKey_10);
            xKey_20 = (TextView) rootView.findViewById(R.id.xKey_20);
            xKey_50 = (TextView) rootView.findViewById(R.id.xKey_50);
            xKey_100 = (TextView) rootView.findViewById(R.id.xKey_100);
        } catch (Exception e) {
        }

        setOnClickListener();
    }

    /**
     * Expects the fixed keys, ok, the system-keyboard toggle and the hide button all to exist, or
     * the first call on a missing one throws NullPointerException. It runs from the constructor
     * yet finds both listeners ready, because field initializers complete before a constructor
     * body starts.
     */
    private void setOnClickListener() {
        // Only the value-entry keys and delete get this tag; ok, the system-keyboard toggle and
        // the hide button are left untagged.
        xKey_1.setTag("XFreeClick");
        xKey_2.setTag("XFreeClick");
        xKey_3.setTag("XFreeClick");
        xKey_4.setTag("XFreeClick");
        xKey_5.setTag("XFreeClick");
        xKey_6.setTag("XFreeClick");
        xKey_7.setTag("XFreeClick");
        xKey_8.setTag("XFreeClick");
        xKey_9.setTag("XFreeClick");
        xKey_0.setTag("XFreeClick");
        xKey_point.setTag("XFreeClick");
        xKey_del.setTag("XFreeClick");
        // 00/10/20/50/100 键在布局中可以没有
        if (xKey_00 != null) xKey_00.setTag("XFreeClick");
        if (xKey_10 != null) xKey_10.setTag("XFreeClick");
        if (xKey_20 != null) xKey_20.setTag("XFreeClick");
        if (xKey_50 != null) xKey_50.setTag("XFreeClick");
        if (xKey_100 != null) xKey_100.setTag("XFreeClick");

        // Every key, including the toggle and hide buttons, shares one listener that branches on
        // view id.
        xKey_1.setOnClickListener(xkeyOnClickListener);
        xKey_2.setOnClickListener(xkeyOnClickListener);
        xKey_3.setOnClickListener(xkeyOnClickListener);
        xKey_4.setOnClickListener(xkeyOnClickListener);
        xKey_5.setOnClickListener(xkeyOnClickListener);
        xKey_6.setOnClickListener(xkeyOnClickListener);
        xKey_7.setOnClickListener(xkeyOnClickListener);
        xKey_8.setOnClickListener(xkeyOnClickListener);
        xKey_9.setOnClickListener(xkeyOnClickListener);
        xKey_0.setOnClickListener(xkeyOnClickListener);
        xKey_point.setOnClickListener(xkeyOnClickListener);
        xKey_del.setOnClickListener(xkeyOnClickListener);
        xKey_ok.setOnClickListener(xkeyOnClickListener);
        xKey_xitongjianpan.setOnClickListener(xkeyOnClickListener);
        xKey_hideCustomKeyboard.setOnClickListener(xkeyOnClickListener);

        try {
            if (xKey_00 != null) xKey_00.setOnClickListener(xkeyOnClickListener);
            if (xKey_10 != null) xKey_10.setOnClickListener(xkeyOnClickListener);
            if (xKey_20 != null) xKey_20.setOnClickListener(xkeyOnClickListener);
            if (xKey_50 != null) xKey_50.setOnClickListener(xkeyOnClickListener);
            if (xKey_100 != null) xKey_100.setOnClickListener(xkeyOnClickListener);
        } catch (Exception e) {
        }

        // Only delete has a long-press action.
        xKey_del.setOnLongClickListener(xkeyOnLongClickListener);
    }

    /**
     * INVISIBLE keeps the toggle's space in the layout, unlike the GONE used for the top bar
     * below, which removes the bar so the keypad shrinks.
     */
    public void hideXiTongJianPan() {
        xKey_xitongjianpan.setVisibility(View.INVISIBLE);
    }

    public void hideCustomKeyboardTopBar() {
        layout_customKeyboardTopBar.setVisibility(View.GONE);
    }

    /**
     * Clears without running the interceptor or notifying the callback.
     */
    public void clearCurrentAllKey() {
        stringBuffer.delete(0, stringBuffer.length());
    }

    /**
     * Replaces the whole input, as used to roll back an intercepted press; the interceptor and
     * callback are not run.
     */
    public void reSetCurrentKey(String string) {
        stringBuffer.delete(0, stringBuffer.length());
        stringBuffer.append(string);
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    // Listener
    //
    //------------------------------------------------------------------------------------------------------------------------------------------------------------

    private View.OnLongClickListener xkeyOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Long-pressing delete wipes the whole input; the interceptor is not consulted, so the
            // cleared value goes straight to the callback.
            if (v.getId() == R.id.xKey_del) {
                clearCurrentAllKey();
            }
            if (callback != null) {
                callback.notifyResult(stringBuffer.toString(), v.getId());
            }
            // Returning true consumes the long press, so releasing the finger does not also
            // deliver a normal click that would delete one more character.
            return true;
        }
    };


    private View.OnClickListener xkeyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Snapshot taken before any branch runs, so an intercepted press can be reverted
            // exactly.
            String before = stringBuffer.toString();
            if (v.getId() == R.id.xKey_1) {
                stringBuffer.append("1");
            } else if (v.getId() == R.id.xKey_2) {
                stringBuffer.append("2");
            } else if (v.getId() == R.id.xKey_3) {
                stringBuffer.append("3");
            } else if (v.getId() == R.id.xKey_4) {
                stringBuffer.append("4");
            } else if (v.getId() == R.id.xKey_5) {
                stringBuffer.append("5");
            } else if (v.getId() == R.id.xKey_6) {
                stringBuffer.append("6");
            } else if (v.getId() == R.id.xKey_7) {
                stringBuffer.append("7");
            } else if (v.getId() == R.id.xKey_8) {
                stringBuffer.append("8");
            } else if (v.getId() == R.id.xKey_9) {
                stringBuffer.append("9");
            } else if (v.getId() == R.id.xKey_0) {
                stringBuffer.append("0");
            } else if (v.getId() == R.id.xKey_00) {
                // 00 appends two zeros, e.g. "5" becomes "500".
                stringBuffer.append("00");
            } else if (v.getId() == R.id.xKey_10) {
                // The 10/20/50/100 keys replace the input rather than append: "5" followed by 50
                // gives "50".
                clearCurrentAllKey();
                stringBuffer.append("10");
            } else if (v.getId() == R.id.xKey_20) {
                clearCurrentAllKey();
                stringBuffer.append("20");
            } else if (v.getId() == R.id.xKey_50) {
                clearCurrentAllKey();
                stringBuffer.append("50");
            } else if (v.getId() == R.id.xKey_100) {
                clearCurrentAllKey();
                stringBuffer.append("100");
            } else if (v.getId() == R.id.xKey_point) {
                // No check for an existing point is made here; input like "1.2." is only stopped
                // if the interceptor rejects it.
                stringBuffer.append(".");
            } else if (v.getId() == R.id.xKey_del) {
                // Delete on empty input leaves it empty, but the interceptor and callback still
                // run with the empty text.
                if (stringBuffer.length() != 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
            } else if (v.getId() == R.id.xKey_ok) {
                // 确定键不改变输入内容
            }

            // Runs after the edit so the interceptor sees the resulting input. Returning true
            // restores the input from before this press and skips the callback; for example, "12" plus a
            // rejected "3" goes back to "12".
            if (interceptor != null) {
                if (interceptor.isIntercept(stringBuffer.toString(), v.getId())) {
                    L.sdk("自定义键盘,拦截输入,不符合规则.");
                    reSetCurrentKey(before);
                    return;
                }
            }

            // Views with no branch above, such as the system-keyboard toggle and the hide button,
            // arrive here with the input unchanged, so the callback is where their ids must be
            // handled.
            if (callback != null) {
                callback.notifyResult(stringBuffer.toString(), v.getId());
            }
        }
    };

    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    // Interface
    //
    //------------------------------------------------------------------------------------------------------------------------------------------------------------

    public interface CustomKeyboardCallBack {
        /**
         * 点击自定义键盘
         *
         * @param keyboardCode 当前输入的内容
         * @param viewId       被点击的view的id
         */
        public void notifyResult(String keyboardCode, int viewId);
    }

    /**
     * 监听自定义键盘
     */
    public interface CustomKeyboardInterceptor {
        /**
         * 监听自定义键盘
         *
         * @param keyboardCode 当前输入的内容
         * @param viewId       被点击的view的id
         * @return 返回true则拦截本次输入并撤销, 否则返回false
         */
        public boolean isIntercept(String keyboardCode, int viewId);
    }

}
