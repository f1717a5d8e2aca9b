/*
 * Shows a popup digit keyboard shared by the whole app and routes its keys to a keyBoardOpt
 * callback. initKeyboardPop builds the popup from layout_digital_keyboard, wires all keys to one
 * listener and stores the popup and callback in static fields. showKeyboard and disMissKeyboard
 * then act on whatever popup the latest init left. Digit, point, delete, switch and submit keys
 * call the current callback. Hide and finish only dismiss the popup, and every dismiss calls
 * disListener on the callback from the init that built the popup.
 */
package com.talvonia.tryshopping.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.R;

/**
 * 简单数字键盘
 */
public class KeyBoardUtils {


    /**
     * One popup and one callback are shared by the whole app, and each init replaces both. Show
     * and dismiss do nothing before an init or after the initing activity is destroyed.
     */
    private static PopupWindow popKeyboard;
    private static keyBoardOpt keyBoardOpt;

    /**
     * Calling this again replaces the shared popup and callback. Any popup showing from an earlier
     * init is not dismissed here.
     */
    public static void initKeyboardPop(Activity activity, KeyBoardUtils.keyBoardOpt boardOpt) {
        keyBoardOpt = boardOpt;

        View keyboardView = LayoutInflater.from(activity).inflate(R.layout.layout_digital_keyboard, null);

        View tvOne = keyboardView.findViewById(R.id.tv_1);
        View tvTwo = keyboardView.findViewById(R.id.tv_2);
        View tvThree = keyboardView.findViewById(R.id.tv_3);
        View tvFour = keyboardView.findViewById(R.id.tv_4);
        View tvFive = keyboardView.findViewById(R.id.tv_5);
        View tvSix = keyboardView.findViewById(R.id.tv_6);
        View tvSeven = keyboardView.findViewById(R.id.tv_7);
        View tvEight = keyboardView.findViewById(R.id.tv_8);
        View tvNight = keyboardView.findViewById(R.id.tv_9);
        View tvZero = keyboardView.findViewById(R.id.tv_0);
        View changgTv = keyboardView.findViewById(R.id.change_keyboard);
        View tvSubmit = keyboardView.findViewById(R.id.tv_submit);
        View tvDelect = keyboardView.findViewById(R.id.delete);
        View tvHide = keyboardView.findViewById(R.id.hide);
        View tvFinish = keyboardView.findViewById(R.id.finish);
        View tvPoint = keyboardView.findViewById(R.id.tv_point);


        // One shared listener handles every key, dispatching by view id.
        tvOne.setOnClickListener(onClick);
        tvTwo.setOnClickListener(onClick);
        tvThree.setOnClickListener(onClick);
        tvFour.setOnClickListener(onClick);
        tvFive.setOnClickListener(onClick);
        tvSix.setOnClickListener(onClick);
        tvSeven.setOnClickListener(onClick);
        tvEight.setOnClickListener(onClick);
        tvNight.setOnClickListener(onClick);
        tvZero.setOnClickListener(onClick);
        tvDelect.setOnClickListener(onClick);
        changgTv.setOnClickListener(onClick);
        tvSubmit.setOnClickListener(onClick);
        tvFinish.setOnClickListener(onClick);
        tvHide.setOnClickListener(onClick);
        tvPoint.setOnClickListener(onClick);
        // Long-press on delete calls clear on the callback passed to this init, not on the shared
        // field. Returning true consumes the long press.
        tvDelect.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boardOpt.clear();
                return true;
            }
        });

        // 创建PopupWindow(宽充满屏幕)
        popKeyboard = new PopupWindow(keyboardView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置背景
        popKeyboard.setBackgroundDrawable(new BitmapDrawable());
        // 设置外部可点击
        popKeyboard.setOutsideTouchable(true);
        // 设置可获得焦点
        popKeyboard.setFocusable(true);

        // The popup is focusable, so it takes key focus while shown. Window resizing is requested
        // for any soft input shown under it.
        popKeyboard.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popKeyboard.setAnimationStyle(R.style.mypopwindow_anim_style);

        // Dismissal by hide, finish, an outside touch or the back key all pass through here. This
        // always notifies the callback given to this init.
        popKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                boardOpt.disListener();
            }
        });

        // When the owning activity is destroyed, drop the shared popup and callback if they are
        // still the ones built here.
        final Application application = activity.getApplication();
        // Each init registers its own callback, which stays registered until the initing activity
        // is destroyed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                // Comparing content views shows whether a later init has already replaced the
                // popup. If it has, the newer popup is kept.
                if (popKeyboard != null && popKeyboard.getContentView() == keyboardView) {
                    popKeyboard = null;
                }
                if (keyBoardOpt == boardOpt) {
                    keyBoardOpt = null;
                }
            }
        });


    }

    /**
     * The anchor view only supplies the window. The popup sits at its bottom edge with no offset,
     * and a second call while showing does nothing.
     */
    public static void showKeyboard(View view) {
        if (popKeyboard != null && !popKeyboard.isShowing())
            popKeyboard.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public static void disMissKeyboard() {
        // Dismissing fires the dismiss listener, so disListener follows.
        if (popKeyboard != null) popKeyboard.dismiss();
    }


    /**
     * The callback is read from the static field at click time, so keys go to the callback from
     * the most recent init.
     */
    private static View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_0:
                    keyBoardOpt.addNum("0");
                    break;
                case R.id.tv_1:
                    keyBoardOpt.addNum("1");
                    break;
                case R.id.tv_2:
                    keyBoardOpt.addNum("2");
                    break;
                case R.id.tv_3:
                    keyBoardOpt.addNum("3");
                    break;
                case R.id.tv_4:
                    keyBoardOpt.addNum("4");
                    break;
                case R.id.tv_5:
                    keyBoardOpt.addNum("5");
                    break;
                case R.id.tv_6:
                    keyBoardOpt.addNum("6");
                    break;
                case R.id.tv_7:
                    keyBoardOpt.addNum("7");
                    break;
                case R.id.tv_8:
                    keyBoardOpt.addNum("8");
                    break;
                case R.id.tv_9:
                    keyBoardOpt.addNum("9");
                    break;
                case R.id.delete:
                    keyBoardOpt.deleteNum();
                    break;
                // Only the callback is told; the popup stays open unless the callback closes it.
                case R.id.change_keyboard:
                    //切回标准键盘
                    keyBoardOpt.chageKeyboard();
                    break;
                case R.id.tv_point:
                    keyBoardOpt.addNum(".");
                    break;
                case R.id.tv_submit:
                    keyBoardOpt.submit();
                    break;
                case R.id.hide:
                // Both keys just dismiss, which then triggers disListener.
                case R.id.finish:
                    popKeyboard.dismiss();
                    break;
            }
        }
    };

    /**
     * addNum receives 0 through 9 or a point as text, clear comes from a long press on delete, and
     * disListener comes from every dismissal.
     */
    public interface keyBoardOpt {
        void addNum(String number);

        void deleteNum();

        void chageKeyboard();

        void submit();

        void disListener();

        void clear();
    }
}
