/*
 * Builds, shows and returns Android dialogs for the app: stock AlertDialog confirmations, list,
 * date and time pickers, progress spinners, fixed-layout notices, a bottom icon grid, and a family
 * of quantity editors. No method keeps static state, and each one calls show() before returning
 * the Dialog to its caller. Custom-layout dialogs set their window size as a fraction of the
 * default display. In the quantity editors, the plus and minus buttons write the count into
 * tv_count. The TextWatcher on that field then re-parses the text through parseCount into a shared
 * one-element array, so the text is what drives the stored count.
 */
package com.talvonia.tryshopping.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.TagGoodBean;
import com.talvonia.tryshopping.widgets.CustomProgressDialog;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * Has no fields, so separate calls never share anything. Callers reach a dialog's views through
 * the returned Dialog, for example to wire a confirm button the method leaves alone.
 */
public class AlertDialogUtil {
    /**
     * Holds no state; every method is static, so an instance is never needed.
     */
    public AlertDialogUtil() {
    }


    /**
     * Cancel only calls dialog.cancel(), so any OnCancelListener the caller attaches to the
     * returned dialog runs. Once okListener returns, AlertDialog dismisses the dialog by itself.
     */
    public static Dialog show(Context context, CharSequence statement, DialogInterface.OnClickListener okListener) {
        // Inflating with a null parent means the root layout_ attributes of x_layout_alter_dialog
        // are dropped; the AlertDialog's own frame decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.x_layout_alter_dialog, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(statement);

        return new AlertDialog.Builder(context).setView(view)
                .setNegativeButton(android.R.string.cancel, (dialog, which)-> dialog.cancel())
                .setPositiveButton(android.R.string.ok, okListener).show();
    }

    /**
     * Uses the same message layout as the overload above, but the caller picks what Cancel does. A
     * null cancelListener still closes the dialog, because AlertDialog buttons dismiss after their
     * listener runs.
     */
    public static Dialog show(Context context, CharSequence statement, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.x_layout_alter_dialog, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(statement);

        return new AlertDialog.Builder(context).setView(view)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setPositiveButton(android.R.string.ok, okListener)
                .show();
    }

    /**
     * A selected value of -1 checks no row. Tapping a row passes its index to listener but does
     * not dismiss the dialog, so the listener has to close it itself.
     */
    public static Dialog show(Context context, CharSequence[] arr, int selected, DialogInterface.OnClickListener listener) {
        ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, arr);
        return new AlertDialog.Builder(context).setSingleChoiceItems(adapter, selected, listener).show();
    }
    /**
     * Allows dates from exactly one hundred years before now up to the current instant.
     */
    public static Dialog show(Context context, Date date, DatePicker.OnDateChangedListener onDateChangedListener) {
        Date now = new Date();
        Date date100yearsAgo = new Date(now.getTime());
        // Date years count from 1900, so subtracting 100 gives the same day and time one century
        // earlier.
        date100yearsAgo.setYear(date100yearsAgo.getYear() - 100);
        return AlertDialogUtil.show(context, date, date100yearsAgo, now, onDateChangedListener);
    }

    /**
     * Same as the plain date overload, but the upper bound is one year ahead of now. The lower
     * bound is a hundred years before that upper bound, which is 99 years before today.
     */
    public static Dialog showMaxyear(Context context, Date date, DatePicker.OnDateChangedListener onDateChangedListener) {
        Date now = new Date();
        // The upper bound is moved first, so the lower bound computed from it shifts forward by
        // one year as well.
        now.setYear(now.getYear() + 1);

        Date date100yearsAgo = new Date(now.getTime());
        date100yearsAgo.setYear(date100yearsAgo.getYear() - 100);
        return AlertDialogUtil.show(context, date, date100yearsAgo, now, onDateChangedListener);
    }
    /**
     * Allows only the present onward: the minimum is the current instant and the maximum is one
     * hundred years ahead.
     */
    public static Dialog showMinDay(Context context, Date date, DatePicker.OnDateChangedListener onDateChangedListener) {
        Date now = new Date();
        now.setYear(now.getYear() + 100);


        Date mint=new Date();
        mint.setTime(mint.getTime());
        return AlertDialogUtil.show(context, date, mint, now, onDateChangedListener);
    }

    /**
     * This is the common path for every date overload. minDate and maxDate must be non-null
     * because their millisecond values are read directly.
     */
    public static Dialog show(Context context, Date date, Date minDate, Date maxDate, DatePicker.OnDateChangedListener onDateChangedListener) {
        Calendar cal = Calendar.getInstance();
        // date must be non-null; its year, month and day are read in the default time zone to seed
        // the spinners.
        cal.setTime(date);

        DatePicker dp = new DatePicker(context);
        dp.setMinDate(minDate.getTime());
        maxDate.setYear(maxDate.getYear());
        dp.setMaxDate(maxDate.getTime());//限制时间

        // Turns off the calendar grid and shows only the year, month and day spinners.
        dp.setCalendarViewShown(false);
        dp.setSpinnersShown(true);
        // Both Calendar.MONTH and DatePicker use zero-based months (January is 0), so the value
        // passes straight through. Registering the listener here makes it fire on every spinner
        // change.
        dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), onDateChangedListener);

        // OK sends the picker's final values to the same listener once more. The listener
        // therefore hears each spin and then a final confirm, and pressing Cancel cannot take back
        // change callbacks that were already delivered.
        DialogInterface.OnClickListener okClickListener = (dialog, which)-> onDateChangedListener.onDateChanged(dp, dp.getYear(), dp.getMonth(), dp.getDayOfMonth());

        return new AlertDialog.Builder(context).setView(dp)
                .setNegativeButton(android.R.string.cancel, (dialog, which)-> dialog.cancel())
                .setPositiveButton(android.R.string.ok, okClickListener).show();
    }

    /**
     * Works like the date dialog: onTimeChangedListener fires while the user spins the picker and
     * again with the final hour and minute when OK is pressed.
     */
    public static Dialog show(Context context, boolean is24Hour, final TimePicker.OnTimeChangedListener onTimeChangedListener) {
        final TimePicker tp = new TimePicker(context);
        tp.setIs24HourView(is24Hour);
        // Registered directly on the picker, so every spin reaches the caller before any button is
        // pressed.
        tp.setOnTimeChangedListener(onTimeChangedListener);

        // Replays the picker's current hour and minute to the caller's listener as the confirmed
        // value.
        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //noinspection ResourceType
                onTimeChangedListener.onTimeChanged(tp, tp.getCurrentHour(), tp.getCurrentMinute());
            }
        };

        // Cancel closes the dialog through cancel(), so it fires the dialog's cancel handling
        // rather than a plain dismiss.
        return new AlertDialog.Builder(context).setView(tp)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(android.R.string.ok, okClickListener).show();
    }


    /**
     * 显示进度条，按返回键时取消并发送取消消息
     */
    public static ProgressDialog showProgressDialog(Context context, CharSequence msg, Message cancelMessage) {

        // This dialog is styled with R.style.AppDialog instead of the default ProgressDialog
        // theme.
        ProgressDialog progressDlg = null;
        // 加载本应用风格对话框

        progressDlg = new ProgressDialog(context, R.style.AppDialog);
        // Being non-cancelable blocks outside touches and the default back handling. The key
        // listener below makes the back key the only way the user can close it.
        progressDlg.setCancelable(false);
        progressDlg.setMessage(msg);
        // Dialog.cancel() sends this Message to its target, so the caller's Handler learns when
        // the user abandons the wait.
        progressDlg.setCancelMessage(cancelMessage);
        // The listener sees both the down and the up event of BACK, so cancel() can run twice.
        // Dialog only sends the cancel message on the first call. Returning true consumes the key;
        // any other key returns false and gets the default handling.
        progressDlg.setOnKeyListener((dialog, keyCode, event) -> {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                dialog.cancel();
                return true;
            }
            return false;
        });
        progressDlg.show();
        return progressDlg;
    }

    /**
     * 显示加载进度条
     */
    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDlg = null;
        // Shows an empty message, because the content is replaced right after show().
        progressDlg = new CustomProgressDialog(context, "");
        progressDlg.show();
        // Content is set after show() so that it replaces the layout the dialog installs when it
        // is first created during show(). Setting it earlier would be overwritten.
        progressDlg.setContentView(R.layout.layout_alert);

        return progressDlg;
    }


    /**
     * 选择商品支付方式弹窗
     *
     * @param payText 弹窗文案
     */
    public static Dialog show(final Context context, final String payText) {
        // Shows a fixed notice naming the chosen payment option. Only the ll_cancel area is wired,
        // and it just dismisses.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.pay_confrim_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        // Sizes are fractions of the display in pixels, truncated by the int cast. On a 1080 by
        // 1920 display this gives a height of 633 (1920 × 0.33 = 633.6) and a width of 950 (1080 ×
        // 0.88 = 950.4).
        lp.height = (int) (display.getHeight() * 0.33);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_payText = (TextView) dialog.findViewById(R.id.tv_payText);
        // The fixed prefix is followed by payText; a null payText appears as the literal text
        // null, because String.format prints null that way.
        tv_payText.setText(String.format("您选择了%s", payText));
        dialog.show();
        return dialog;
    }


    /**
     * 发送验证码弹窗，手机号中间四位以星号显示
     */
    public static Dialog showSendCode(final Context context, String customerPhones , View.OnClickListener onClickListener) {
        // Shows a masked phone number with a send action. The caller's onClickListener handles
        // sending and decides whether to close the dialog.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.send_code_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.33);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_phone = (TextView) dialog.findViewById(R.id.tv_phone);
        TextView tv_send = (TextView) dialog.findViewById(R.id.tv_send);
        // Keeps the first three characters and everything from index 7 onward, and replaces
        // indices 3 to 6 with four asterisks: 12345678901 becomes 123****8901. customerPhones must
        // be non-null and at least seven characters long, or substring throws.
        String phoneNum = customerPhones.substring(0,3)+"****" +customerPhones.substring(7,customerPhones.length());
        tv_phone.setText(phoneNum);

        // Clicking send does not dismiss the dialog here; that is left to onClickListener.
        tv_send.setOnClickListener(onClickListener);
        dialog.show();
        return dialog;
    }

    /**
     * A generic notice with a title and body, at 33% of the display height; ll_cancel just
     * dismisses.
     */
    public static Dialog showWithText(final Context context, String title, String commonText) {
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.common_text_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.33);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_commonText = (TextView) dialog.findViewById(R.id.tv_commonText);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_commonText.setText(commonText);
        dialog.show();
        return dialog;
    }
    /**
     *优惠券已使用提示框
     */
    public static Dialog showCouponUsed(final Context context) {
        // Shorter than the other notices, at 28% of the display height. The layout's own text is
        // shown unchanged, because nothing is written into it.
        final Dialog dialog = new Dialog(context,  R.style.AppDialog);
        dialog.setContentView(R.layout.coupon_used_confrim_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.28);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        View ll_cancel=dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                dialog.dismiss();
            }
        });
        TextView tv_payText = (TextView) dialog.findViewById(R.id.tv_payText);
        dialog.show();
        return dialog;
    }
    /**
     * 操作确认弹窗，带标题和备注输入框
     */
    public static Dialog showOptType(final Context context, final String title , String hit) {
        // A confirmation with a title and an editable remark field. The typed remark is not read
        // here, so the caller has to fetch tv_remark from the returned dialog.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.opt_confrim_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.36);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        EditText tv_remark = (EditText) dialog.findViewById(R.id.tv_remark);
        // The single %s passes title through unchanged, except that null is shown as the text
        // null.
        tv_title.setText(String.format("%s" ,title ));

        // hit only sets placeholder text, so the remark field itself starts empty.
        tv_remark.setHint(hit);
        dialog.show();
        return dialog;
    }
    /**
     * 商品修改数量
     */
    public static Dialog showEditGoodsNum(final Context context, GoodsBean goods,String placeType) {
        // Quantity editor for a GoodsBean. When placeType is outStorage and the item is stocked
        // (isStock == 1), the count is capped at the goods' current inventory.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.edit_goods_num);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);
        final ImageView ivDel = (ImageView) dialog.findViewById(R.id.iv_del);
        final ImageView ivAdd = (ImageView) dialog.findViewById(R.id.iv_add);

        // Asks for the soft keyboard as soon as the dialog window gets focus, so the count can be
        // typed straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A one-element array gives the anonymous listeners below a count they can all change,
        // since captured locals must be effectively final.
        final double[] dNum = new double[1];
        // Any non-null placeType, even one other than outStorage, seeds the field from
        // getCurrentTotal instead of getQuantity.
        if (placeType != null){
            dNum[0] = goods.getCurrentTotal();
        } else {
            dNum[0] = goods.getQuantity();
        }


        // Concatenating a double always prints a decimal part, so a count of 3 shows as 3.0.
        tvNum.setText("" + dNum[0]);
        // Moves the cursor to the end of the text, so typing adds to the number instead of landing
        // in front of it.
        tvNum.setSelection(tvNum.getText().length());
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A null result means the text did not parse, for example a lone minus sign. The
                // previous count is then kept, and typing can go on until the text is valid again.
                Double parsed = parseCount(tvNum);
                if (parsed == null) return;
                dNum[0] = parsed;

                // The stock cap applies only to outStorage with isStock == 1. Any other placeType,
                // or null, accepts whatever is typed.
                if (placeType != null && placeType.equals("outStorage")){
                    if (goods.isStock == 1){
                        if (dNum[0] > goods.getCurrentIvn()) {
                            dNum[0] = goods.getCurrentIvn();
                            App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                            // setText runs this watcher again before it returns. The nested pass
                            // parses a value equal to inventory and does not clamp, so the
                            // recursion stops after one level.
                            tvNum.setText("" + dNum[0]);
                        }
                    }
                }
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Decrements only while the count is above zero, so whole counts step 2.0, 1.0,
                // 0.0 and then stop.
                if (dNum[0] > 0) {
                    dNum[0] = dNum[0] - 1;
                    tvNum.setText("" + dNum[0]);
                    tvNum.setSelection(tvNum.getText().length());
                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The limit is checked before adding. At exactly 99999999 the check passes, so the
                // count can still rise to 100000000; only the press after that is refused.
                if (dNum[0] > 99999999) {
                    InputMethodUtil.maxInputTip(tvNum);
                    return;
                }

                // Refuses a step that would pass inventory. With inventory 5, a count of 4 may
                // become 5, but a count of 4.5 cannot become 5.5.
                if (placeType != null && placeType.equals("outStorage")){
                    if (goods.isStock == 1){
                        if (dNum[0] +1 > goods.getCurrentIvn()) {
                            App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                            return;
                        }
                    }
                }
               

                // Writing the text triggers the watcher, which re-parses it and overwrites dNum.
                // The array and the field therefore never drift apart.
                dNum[0] = dNum[0] + 1;
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        // Cancel dismisses the dialog and then calls the keyboard helper, because the keyboard was
        // forced visible on open.
        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }



    /**
     * 调拨出库修改商品数量
     */
    public static Dialog showAllotOutGoodsNum(final Context context, GoodsBean goods, String placeType) {
        // Quantity editor for stock transfers out. Here the cap for outStorage does not look at
        // isStock, and the plus and minus buttons are kept in bounds by enabling or disabling them
        // instead of checking in their click handlers.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.edit_goods_num);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);
        final ImageView iv_del = (ImageView) dialog.findViewById(R.id.iv_del);
        final ImageView iv_add = (ImageView) dialog.findViewById(R.id.iv_add);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final double[] dNum = new double[1];
        // The int cast drops any fraction before the count is stored, so a current total of 3.7
        // starts the editor at 3.0.
        dNum[0] =  (int) goods.getCurrentTotal();


        tvNum.setText("" + dNum[0]);
        tvNum.setSelection(tvNum.getText().length());
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Double parsed = parseCount(tvNum);
                if (parsed == null) return;
                double num = parsed;
                dNum[0] = num;

                // An over-limit value returns before the button-state updates below, so plus and
                // minus keep their previous enabled state.
                if (num > 99999999){
                    InputMethodUtil.maxInputTip(tvNum);
                    return;
                }
                // Outside outStorage there is no cap, so plus is always enabled.
                if (placeType == null) {
                    iv_add.setEnabled(true);
                } else if (placeType.equals("outStorage")){

                    // With inventory 5, typing 7 rewrites the field to 5 and disables plus. The
                    // rewrite runs a nested watcher pass, which sees num equal to inventory and
                    // also disables plus. When it returns, this outer pass goes on with its own
                    // num of 7.
                    if (num > goods.getCurrentIvn()) {
                        tvNum.setText("" + goods.getCurrentIvn());
                        tvNum.setSelection(tvNum.getText().length());
                        iv_add.setEnabled(false);
                        App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                        // Re-reads the rewritten field, so dNum holds the capped value rather than
                        // what was typed.
                        dNum[0] = Double.valueOf(tvNum.getText().toString());
                    } else if (num == goods.getCurrentIvn()) {
                        iv_add.setEnabled(false);
                    } else {
                        iv_add.setEnabled(true);
                    }
                } else {
                    iv_add.setEnabled(true);
                }

                // Minus is enabled only for a non-empty, positive count. Empty text or zero
                // disables it, and a negative entry is reset to 0.
                if (StringUtil.isNotEmpty(tvNum.getText().toString()) && num != 0){
                    if (num < 0) {
                        // This rewrite also runs the watcher again; the nested pass parses 0 and
                        // disables minus.
                        tvNum.setText("0");
                        iv_del.setEnabled(false);
                        dNum[0] = Double.valueOf(tvNum.getText().toString());
                        tvNum.setSelection(tvNum.getText().length());
                    } else {
                        iv_del.setEnabled(true);
                    }
                } else {
                    iv_del.setEnabled(false);
                }



            }
        });
        // There is no bound here: a disabled View does not get clicks, so the watcher's
        // setEnabled(false) on this button is what stops the count going below zero.
        iv_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = dNum[0] - 1;
                tvNum.setText("" +  dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        // Likewise unbounded. Plus is disabled by the watcher once the count reaches inventory
        // under outStorage, which keeps the stock cap in place.
        iv_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = dNum[0] + 1;
                tvNum.setText("" +  dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }






    /**
     * 商品修改数量
     */
    public static Dialog showEditGoodsNum(final Context context, final double count) {
        // Generic quantity editor for a bare count, with no stock or delivery cap. It keeps only
        // the over-limit tip and the reset of negatives to zero.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.edit_goods_num);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);
        final ImageView iv_del = (ImageView) dialog.findViewById(R.id.iv_del);
        final ImageView iv_add = (ImageView) dialog.findViewById(R.id.iv_add);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final double[] dNum = new double[1];
        dNum[0] = count;
        // The first value is formatted by XNumberUtils.formatDoubleX. Later updates from the
        // buttons use plain concatenation, so the field can switch to the 3.0 form after a press.
        tvNum.setText(XNumberUtils.formatDoubleX(count));
        tvNum.setSelection(tvNum.getText().length());
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Double parsed = parseCount(tvNum);
                if (parsed == null) return;
                double num = parsed;
                dNum[0] = num;

                // A count above 99999999 shows the input tip and returns early. dNum has already
                // been set to that count, so a later plus or minus starts from it.
                if (num > 99999999){
                    InputMethodUtil.maxInputTip(tvNum);
                    return;
                }

                // Minus stays enabled only for a positive count. Zero or empty disables it, and a
                // negative value is rewritten to 0, whose nested watcher pass disables it again.
                if (StringUtil.isNotEmpty(tvNum.getText().toString()) && num != 0){
                    if (num < 0) {
                        tvNum.setText("0");
                        iv_del.setEnabled(false);
                        dNum[0] = Double.valueOf(tvNum.getText().toString());
                        tvNum.setSelection(tvNum.getText().length());
                    } else {
                        iv_del.setEnabled(true);
                    }
                } else {
                    iv_del.setEnabled(false);
                }





            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The step is done with XNumberUtils.sub rather than the minus operator; the
                // result is written back and then re-parsed by the watcher.
                dNum[0] = XNumberUtils.sub(dNum[0],1);
                tvNum.setText("" +dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The plus step uses XNumberUtils.add, and its result is likewise re-synced
                // through the watcher.
                dNum[0] = XNumberUtils.add(dNum[0],1);
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }


    /**
     * 修改数量, 可修改至0
     */
    public static Dialog showEditGoodsNumX(final Context context, final double count , GoodsBean goods, String placeType) {
        // Quantity editor that lets the count reach zero but never go below it. It also applies
        // the outStorage cap when isStock == 1.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.edit_goods_num);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);
        final ImageView ivDel = (ImageView) dialog.findViewById(R.id.iv_del);
        final ImageView ivAdd = (ImageView) dialog.findViewById(R.id.iv_add);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final double[] dNum = new double[1];
        dNum[0] = count;
        tvNum.setText("" + dNum[0]);
        tvNum.setSelection(tvNum.getText().length());
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Double parsed = parseCount(tvNum);
                if (parsed == null) return;
                double num = parsed;

                if (num > 99999999){
                    // This text is how Double prints 99999999.0. The nested watcher pass parses it
                    // back to exactly 99999999, which does not exceed the limit, so dNum ends up
                    // at the maximum.
                    tvNum.setText("9.9999999E7");
                    tvNum.setSelection(tvNum.getText().length());
                    App.api.toastxAlignCenter("超过最大数量");
                    return;
                }

                // A negative entry becomes 0.0. The nested pass from setText parses 0 and stores
                // it, and this pass then stores 0 as well.
                if (num< 0){
                    tvNum.setText("0.0");
                    tvNum.setSelection(tvNum.getText().length());
                    dNum[0] = 0;
                } else {
                    dNum[0] = num;
                }

                // The stock cap runs after the negative check, so a clamped value has already been
                // shown and stored before inventory is compared.
                if (placeType != null && placeType.equals("outStorage")){
                    if (goods.isStock == 1){
                        if (dNum[0] > goods.getCurrentIvn()) {
                            dNum[0] = goods.getCurrentIvn();
                            App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                            tvNum.setText("" + dNum[0]);
                        }
                    }
                }
            }
        });
        // Minus has no guard. Pressing it at 0.0 writes -1.0, and the watcher then rewrites that
        // to 0.0, so the count stays at zero.
        ivDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = XNumberUtils.sub(dNum[0] , 1);
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The same up-front stock check as the GoodsBean editor: a step that would pass
                // getCurrentIvn is refused with a toast.
                if (placeType != null && placeType.equals("outStorage")){
                    if (goods.isStock == 1){
                        if (dNum[0] +1 > goods.getCurrentIvn()) {
                            App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                            return;
                        }
                    }
                }

                dNum[0] = XNumberUtils.add(dNum[0] , 1);
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }



    /**
     * Cart-item editor seeded from ShopCartItemBean.getQuantity, with the over-limit tip and reset
     * of negatives but no stock cap.
     */
    public static Dialog showEditGoodsNum(final Context context, final ShopCartItemBean goods) {
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.edit_goods_num);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);
        final ImageView iv_del = (ImageView) dialog.findViewById(R.id.iv_del);
        final ImageView iv_add = (ImageView) dialog.findViewById(R.id.iv_add);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final double[] dNum = new double[1];
        // Only the seed comes from the cart item. Edits change dNum and the field, never the bean
        // itself.
        dNum[0] = goods.getQuantity();
        tvNum.setText("" + dNum[0]);
        tvNum.setSelection(tvNum.getText().length());
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Double parsed = parseCount(tvNum);
                if (parsed == null) return;
                double num = parsed;
                dNum[0] = num;

                if (num > 99999999){
                    InputMethodUtil.maxInputTip(tvNum);
                    return;
                }

                // A positive count enables minus; zero or empty disables it. A negative count is
                // reset to 0, and the nested watcher pass keeps minus disabled.
                if (StringUtil.isNotEmpty(tvNum.getText().toString()) && num != 0){
                    if (num < 0) {
                        tvNum.setText("0");
                        iv_del.setEnabled(false);
                        dNum[0] = Double.valueOf(tvNum.getText().toString());
                        tvNum.setSelection(tvNum.getText().length());
                    } else {
                        iv_del.setEnabled(true);
                    }
                } else {
                    iv_del.setEnabled(false);
                }

            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = XNumberUtils.sub(dNum[0],  1);
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = XNumberUtils.add(dNum[0] , 1);
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }



    /**
     * 修改标签商品数量
     */
    public static Dialog showEditTagGoodsNum(final Context context, final ShopCartItemBean goods, TagGoodBean tagGoodBean) {
        // Tag-goods editor seeded from tagGoodBean.quantity; the goods argument is not read. The
        // watcher only toggles minus, and it does not reset negative counts.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.edit_goods_num);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);
        final ImageView iv_del = (ImageView) dialog.findViewById(R.id.iv_del);
        final ImageView iv_add = (ImageView) dialog.findViewById(R.id.iv_add);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final double[] dNum = new double[1];
        // Reads the quantity field directly, so tagGoodBean must be non-null.
        dNum[0] = tagGoodBean.quantity;
        tvNum.setText("" + dNum[0]);
        tvNum.setSelection(tvNum.getText().length());
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Double parsed = parseCount(tvNum);
                if (parsed == null) return;
                double num = parsed;
                dNum[0] = num;

                if (num > 99999999){
                    InputMethodUtil.maxInputTip(tvNum);
                    return;
                }

                // Any non-zero count, negative ones included, leaves minus enabled. Only zero or
                // empty text disables it.
                if (StringUtil.isNotEmpty(tvNum.getText().toString()) && num != 0){
                    iv_del.setEnabled(true);
                } else {
                    iv_del.setEnabled(false);
                }

            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = XNumberUtils.sub(dNum[0],  1);
                tvNum.setText("" +  dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] =  XNumberUtils.add(dNum[0] ,  1);
                tvNum.setText("" +  dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }












    /**
     * 编辑配送或提货数量
     */
    public static Dialog showEditDeliveryGoodsDialog(final Context context, final CommonGoodsInfoBean item, double editQuantity) {
        // Editor for delivery or pickup quantity. The count is capped at what remains to be
        // delivered, quantity minus deliveryQuantity, and plus and minus are bounded by their
        // enabled state.
        final Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(R.layout.edit_goods_num);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);
        final ImageView iv_del = (ImageView) dialog.findViewById(R.id.iv_del);
        final ImageView iv_add = (ImageView) dialog.findViewById(R.id.iv_add);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final double[] dNum = new double[1];
        dNum[0] = editQuantity;
        tvNum.setText("" + dNum[0]);
        tvNum.setSelection(tvNum.getText().length());
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Double parsed = parseCount(tvNum);
                if (parsed == null) return;
                double num = parsed;
                dNum[0] = num;

                if (num > 99999999){
                    InputMethodUtil.maxInputTip(tvNum);
                    return;
                }

                // The remaining amount is recomputed on every change. With a quantity of 10 and 4
                // already delivered, the cap is 6: typing 8 rewrites the field to 6, disables plus
                // and shows a toast.
                if (num > item.getQuantity()-item.getDeliveryQuantity()) {
                    tvNum.setText("" + (item.getQuantity() - item.getDeliveryQuantity()));
                    tvNum.setSelection(tvNum.getText().length());
                    iv_add.setEnabled(false);
                    App.api.toastxAlignCenter("超过最大配送或提货数量");
                    // Re-reads the capped text, so dNum matches the field and not the typed value.
                    dNum[0] = Double.valueOf(tvNum.getText().toString());
                } else if (num == item.getQuantity()-item.getDeliveryQuantity()) {
                    iv_add.setEnabled(false);
                } else {
                    iv_add.setEnabled(true);
                }

                // This runs after the cap, so a typed negative is reset to 0 with minus disabled.
                // Zero or empty also disables minus.
                if (StringUtil.isNotEmpty(tvNum.getText().toString()) && num != 0){
                    if (num < 0) {
                        tvNum.setText("0");
                        iv_del.setEnabled(false);
                        dNum[0] = Double.valueOf(tvNum.getText().toString());
                        tvNum.setSelection(tvNum.getText().length());
                    } else {
                        iv_del.setEnabled(true);
                    }
                } else {
                    iv_del.setEnabled(false);
                }



            }
        });
        // Minus has no guard of its own and depends on the watcher having disabled it at zero.
        iv_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = dNum[0] - 1;
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        // Plus is unguarded as well. Once the count reaches the remaining amount the watcher has
        // disabled it, so clicks stop there.
        iv_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dNum[0] = dNum[0] + 1;
                tvNum.setText("" + dNum[0]);
                tvNum.setSelection(tvNum.getText().length());
            }
        });

        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }



    /**
     * 编辑盘点数量
     */
    public static Dialog showEditCkvNum(final Context context  , String ckvNum) {
        // Stock-count editor with its own layout and the ShareDialog style. It only pre-fills the
        // field; reading the entered value back is left to the caller.
        final Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.setContentView(R.layout.edit_check_num_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (display.getHeight() * 0.32);
        lp.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText tvNum = (EditText) dialog.findViewById(R.id.tv_count);

        tvNum.setText(ckvNum);
        // The cursor goes to the end of the pre-filled text. ckvNum must be non-null, because its
        // length is read here.
        tvNum.setSelection(ckvNum.length());
        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.CloseAndOpenSoftkeyboard(context);
            }
        });
        dialog.show();//显示对话框
        return dialog;
    }



    /**
     * 库存盘点动画loading
     */
    public static Dialog show(final Context context) {
        // Loading panel shown during a stock-count submit. It sits at the bottom, full width and
        // 30% of the display height, and has no buttons, so the caller closes it.
        final Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.setContentView(R.layout.dialog_kucun_submit);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        lp.gravity = Gravity.BOTTOM;
        lp.height = (int) (display.getHeight() * 0.3);
        // Multiplying by 1 keeps the width exactly equal to the display width in pixels.
        lp.width = display.getWidth() * 1;
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }




    /**
     * Defaults to a three-column icon grid.
     */
    public static Dialog show(Context context, int[] iconIds, CharSequence[] titles, final DialogInterface.OnClickListener onItemClickListener) {
        return show(context, iconIds, titles, 3, onItemClickListener);
    }

    /**
     * Shows a bottom sheet with one tappable cell per icon id. A tap reports the cell's index to
     * onItemClickListener and then cancels the sheet.
     */
    public static Dialog show(Context context, int[] iconIds, CharSequence[] titles, int columnCount, final DialogInterface.OnClickListener onItemClickListener) {
        GridLayout gridLayout = new GridLayout(context);
        // columnCount sets both the grid's columns and each cell's size below.
        gridLayout.setColumnCount(columnCount);
        gridLayout.setUseDefaultMargins(true);// 使用默认的边空
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setColumnOrderPreserved(false);
        gridLayout.setBackgroundColor(Color.WHITE);

        int index = 0;
        // The loop follows iconIds, so the number of cells equals the number of icons; an empty
        // array shows an empty sheet.
        for (int iconId : iconIds) {
            LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.init_dialog_item_layout, null);

            ImageView iconImg = (ImageView) layout.findViewById(R.id.iv_img);
            iconImg.setImageResource(iconId);

            TextView titleText = (TextView) layout.findViewById(R.id.tv_title);
            // If titles is shorter than iconIds, the missing entry throws
            // ArrayIndexOutOfBoundsException. That is logged and the cell keeps the layout's
            // default title.
            try {
                CharSequence title = titles[index];
                titleText.setText(title);
            } catch (Exception e) {
                Timber.d(e, "");
            }

            // Each cell is a square one column wide. On a screen 1080 pixels wide with three
            // columns, every cell is 360 by 360.
            int size = DisplayUtil.getScreenWidth() / gridLayout.getColumnCount();
            layout.setMinimumWidth(size);
            layout.setMinimumHeight(size);

            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(size, size);
            GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(params);
            layout.setLayoutParams(gridParams);

            // Copies the loop counter into a final local, so each lambda reports its own cell's
            // index and not the last value of index.
            final int clickIndex = index;
            layout.setOnClickListener(v -> {
                // The DialogInterface argument is always null here, so the listener must use only
                // the index.
                onItemClickListener.onClick(null, clickIndex);

                // The dialog is reached through the grid's tag because it is built after these
                // listeners. The tag is set before the method returns, so it is in place before
                // any tap can arrive.
                Object tag = gridLayout.getTag();
                if (tag instanceof Dialog) {
                    ((Dialog) tag).cancel();
                }
            });
            gridLayout.addView(layout);
            index++;
        }

        Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.setContentView(gridLayout);
        // Bottom gravity is applied after show(), when the window attributes already exist, and
        // nothing else in the layout params is changed.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Stores the dialog where the cell click handlers look for it, so that a tap can cancel
        // the sheet.
        gridLayout.setTag(dialog);

        return dialog;
    }

    /**
     * The count typed in a dialog's tv_count: 0 when empty, null when the text does not parse as a
     * double, so the watcher skips it.
     */
    private static Double parseCount(TextView tvNum) {
        String text = tvNum.getText().toString();
        try {
            // Empty text counts as 0. Text such as 12.5 parses normally, while a lone minus or a
            // lone dot throws NumberFormatException and gives null.
            return StringUtil.isNotEmpty(text) ? Double.valueOf(text) : 0;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
