/*
 * Confirms, rejects, cancels or closes one allot order. createIntent packs the order id and the
 * operation code into extras. initView reads them, sets the title and button text for that code,
 * and builds a confirmation dialog. A submit tap goes through onClick: code "4" asks through the
 * dialog first, and the other codes send AllotOptTask at once. That task posts the code, the id
 * and the typed remark, shows loading while it runs, and finishes the activity on a normal
 * response.
 */
package com.talvonia.tryshopping.ui.allot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.allot.AllotOptRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotOptResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class AllotOrderDetailOptActivity extends BaseActivity {

    EditText tvRemark;
    TextView tvSubmit;

    /**
     * Both are read from the launching intent in initView. optType takes the values "1" to "4"
     * handled by the switch below.
     */
    private String orderId, optType;
    AlertDialog closeDialog;

    public static Intent createIntent(Context context, String orderId, String optType) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("optType", optType);
        return new Intent(context, AllotOrderDetailOptActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_allot_order_detail_opt;
    }

    @Override
    protected void initView() {
        super.initView();
        this.orderId = getIntent().getStringExtra("orderId");
        this.optType = getIntent().getStringExtra("optType");
        // A code outside "1" to "4" matches no case, so the default title and button text stay,
        // and submitting is still possible.
        switch (optType) {
            case "1":
                setTitle("调拨确认");
                tvSubmit.setText("确认受理");
                break;
            case "2":
                setTitle("调拨拒绝");
                tvSubmit.setText("拒绝受理");
                break;
            case "3":
                setTitle("调拨取消");
                tvSubmit.setText("确认取消");
                break;
            case "4":
                setTitle("调拨关闭");
                tvSubmit.setText("关闭");
                break;
        }
        // The dialog is built for every operation code, but onClick shows it only when optType is
        // "4". Both buttons dismiss it, and only the positive button sends the request.
        closeDialog = api.createAlertDialog(activity, "关闭当前调拨单，将退回已发货的数量，是否继续？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    closeDialog.dismiss();
                    new AllotOptTask().send();
                } else {
                    closeDialog.dismiss();
                }
            }
        });
    }

    public void onClick() {
        if (optType.equals("4")) {
            closeDialog.show();
        } else {
            new AllotOptTask().send();
        }

    }

    private class AllotOptTask extends AsyncHttpTask<AllotOptResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(AllotOptResponse response) {
            // Skips finishing when the activity is already closing, for example after the user
            // backed out while the request was running.
            if (isFinishing()) return;
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // The remark is read when the request is built, at send time, so text typed before the
            // tap is included. An empty field sends an empty string.
            return new AllotOptRequest(optType, orderId, tvRemark.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
