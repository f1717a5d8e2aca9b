/*
 * Collects a person name, a date and a remark for a receiving or delivery record tied to an order,
 * then saves them through the API. setView reads the type from intent extra "0" and the order id
 * from extra "1", and relabels the screen to match. Tapping the date row or the date field opens a
 * picker whose chosen value is kept in the date field and shown on screen. Submit checks the input
 * and asks for confirmation, then saveInfo sends type, name, date and remark, and on success
 * returns RESULT_OK and closes.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class InputGoodsInfoActivity extends XBaseActivity {
    private String type;
    private String date;
    private String orderId;

    @Override
    public int getContentView() {
        return R.layout.a_act_input_goods_info;
    }

    @Override
    public void setView() {
        // A missing type becomes "" so the equals checks cannot throw; any value other than the
        // two known ones keeps the layout's default title and labels, but is still sent as the
        // type on save.
        String type_ = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");//orderId 入库/出库单据的id，收发货的id
        if (type_ == null) type_ = "";
        type = type_;
        //类型（delivery、receiving）
        if (type.equals("receiving")) {
            setXTitleBar_CenterText("录入收货信息");
            setTextView(R.id.tv_name, "收货人");
            setTextView(R.id.tv_date, "收货时间");
        } else if (type.equals("delivery")) {
            setXTitleBar_CenterText("录入发货信息");
            setTextView(R.id.tv_name, "送货人");
            setTextView(R.id.tv_date, "送货时间");
        }
    }


    private void showDateDialog() {
        // The picker opens on today, and setMinDate reuses this calendar's time, so days before
        // today cannot be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so it is shifted by one, and month and day are padded
                // to two digits; for example month index 2 and day 5 give "-03-05".
                date = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) +
                        "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                setTextView(R.id.et_date, date);
            }

        }, year, mouth, day);

        //不能选择今天之前的日期
        picker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        picker.show();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_date, R.id.tv_submit, R.id.et_date};
    }


    private void submit() {

        final String name = getEditText(R.id.et_name).getText().toString().trim();
        final String remark = getEditText(R.id.et_remark).getText().toString().trim();
        // Submission is blocked only when all three values are empty, so any one filled field
        // passes; date stays null until a day is picked.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(remark) && TextUtils.isEmpty(date)) {
            toast("必须填写信息才能提交.");
            return;
        }

        api.createAlertDialog(activity, "是否确认提交?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button saves; any other button just closes the dialog.
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        //收发货信息保存
                        saveInfo(name, remark, orderId);
                        break;
                    default:
                        dialogInterface.dismiss();
                        break;
                }
            }
        }).show();

    }

    private void saveInfo(String name, String remark, String orderId) {
        // The loading view is hidden in both callbacks, so it never stays up after a reply.
        showLoad();
        apii.saveInputGoodsInfo(activity, orderId, type, name, date, remark, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam s, Map<String, String> m) {
                hideLoad();
                toast("保存成功.");
                // RESULT_OK tells the calling screen that the save went through.
                setResult(RESULT_OK);//代表当前界面操作是成功的
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Calling super first keeps the base class's own click handling before this screen's
        // routing.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.layout_date || viewId == R.id.et_date) {
            showDateDialog();
        } else if (viewId == R.id.tv_submit) {
            submit();
        }
    }
}
