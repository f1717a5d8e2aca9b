/*
 * Collects a remark and, for refund, return or cancel types, a reason. It then either sends an
 * accept or pending-cancel request or hands the values back to the caller. A createIntent overload
 * packs the type, order id and flags into extras; setView reads them, and initIntent sets the
 * title, hints and which sections show. onClick picks a path by type, and for refund-like types it
 * can chain ChooseStorageActivity and TuiKuanPayTypeListActivity, whose results arrive in
 * onActivityResult and carry storeLocationId and storeLocationName from step to step. Both inner
 * tasks finish the activity with RESULT_OK once their request succeeds.
 */
package com.talvonia.tryshopping.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderCancelRequest;
import com.talvonia.tryshopping.entity.request.place.OrderAcceptRequest;
import com.talvonia.tryshopping.entity.response.order.PendOrderCancelResponse;
import com.talvonia.tryshopping.entity.response.place.OrderAcceptResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList3Activity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.ChooseStorageActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.TuiKuanPayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

public class OrderOperateActivity extends XBaseActivity {
    /**
     * Request codes for the pay-type list and the storage picker; onActivityResult tells results
     * apart by these and by the literal 201 used for the reason picker.
     */
    private static final int CODE_CHOOSE_CARD_NO = 10010;
    private static final int CODE_CHOOSE_STORAGE = 10011;
    /**
     * Filled by OrderOperateActivity$$ViewBinder; null until binding has run.
     */
    EditText tvRemark;
    TextView tv_reason;
    TextView tv_reasonText;
    LinearLayout layout_reason;

    private String type;
    private String orderId;

    /**
     * Minimal form: the flag extras stay absent, so setView reads them as false, and no order
     * detail is stored.
     */
    public static Intent createIntent(Context activity, String type, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("orderId", orderId);
        return new Intent(activity, OrderOperateActivity.class).putExtras(bundle);
    }

    /**
     * @param canRefundChooseWay true:支持两种退款方式；false：不支持
     */
    public static Intent createIntent(Context activity, String type, String orderId, boolean enableReasons, boolean canRefundChooseWay, OrderDetailResponse orderDetailResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("enableReasons", enableReasons);
        bundle.putBoolean("canRefundChooseWay", canRefundChooseWay);
        // The detail travels as a JSON string and is parsed back in setView; onClick needs it for
        // orderDetailResponse.order.realMoney when the second refund way is chosen.
        bundle.putString("orderDetailResponse", XJsonUtils.obj2String(orderDetailResponse));
        return new Intent(activity, OrderOperateActivity.class).putExtras(bundle);
    }

    /**
     * @param canRefundChooseWay true:支持两种退款方式；false：不支持
     */
    public static Intent createIntent(Context activity, String type, String orderId, boolean enableReasons, boolean canRefundChooseWay, OrderDetailResponse orderDetailResponse, boolean isOpenStorageLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("enableReasons", enableReasons);
        bundle.putBoolean("canRefundChooseWay", canRefundChooseWay);
        bundle.putString("orderDetailResponse", XJsonUtils.obj2String(orderDetailResponse));
        // When true, onClick sends refund-like types through ChooseStorageActivity before anything
        // else.
        bundle.putBoolean("isOpenStorageLocation", isOpenStorageLocation);
        return new Intent(activity, OrderOperateActivity.class).putExtras(bundle);
    }

    /**
     * For type "3", onClick sends the cancel request only when cancalType is non-empty.
     */
    public static Intent createCancalIntent(Context activity, String type, String orderId, String cancalType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("orderId", orderId);
        bundle.putString("cancalType", cancalType);
        return new Intent(activity, OrderOperateActivity.class).putExtras(bundle);
    }

    private String cancalType;

    @Override
    public void setView() {
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        cancalType = getIntent().getStringExtra("cancalType");
        // Missing boolean extras read as false, so an intent from the four-argument createIntent
        // shows no reason row, no pay-way choice and no storage step.
        enableReasons = getIntent().getBooleanExtra("enableReasons", false);
        canRefundChooseWay = getIntent().getBooleanExtra("canRefundChooseWay", false);
        isOpenStorageLocation = getIntent().getBooleanExtra("isOpenStorageLocation", false);
        String orderDetailResponseStr = getIntent().getStringExtra("orderDetailResponse");
        // orderDetailResponse stays null when the extra is missing or empty.
        if (!TextUtils.isEmpty(orderDetailResponseStr)) {
            orderDetailResponse = XJsonUtils.json2Obj(orderDetailResponseStr, OrderDetailResponse.class);
        }
        initIntent();
    }

    private void initIntent() {
        // Several codes share one title: "H2" and "R2" both get the reject title and hint.
        // onClick, however, compares only the literal texts, so these codes fall to its default
        // branch and send an OrderAcceptRequest with the code itself as optType.
        switch (type) {
            case "1":
            case "H1":
            case "R1":
            case "确认受理":
                setXTitleBar_CenterText("确认受理");
                break;
            case "2":
            case "H2":
            case "R2":
            case "拒绝受理":
                setXTitleBar_CenterText("拒绝受理");
                tvRemark.setHint("拒绝原因");
                break;
            case "3":
                setXTitleBar_CenterText("取消订单");
                tvRemark.setHint("取消原因");
                break;
            case "取消":
                // This overrides the extra, so the "取消" type always demands a picked reason before
                // submit.
                enableReasons = true;
                setXTitleBar_CenterText(type + "订单");
                layout_reason.setVisibility(View.VISIBLE);
                tv_reasonText.setText(type + "原因");
                tv_reason.setHint("请选择" + type + "原因");
                break;
            case "退款":
            case "退货":
                setXTitleBar_CenterText("整单" + type);
                // With canRefundChooseWay the remark row is hidden and the pay-way radio group is
                // shown; otherwise it is the reverse.
                layout_reason.setVisibility(enableReasons ? View.VISIBLE : View.GONE);
                setVisibility(R.id.layout_remark, !canRefundChooseWay ? View.VISIBLE : View.GONE);
                setVisibility(R.id.layout_type, canRefundChooseWay ? View.VISIBLE : View.GONE);
                tv_reasonText.setText(type + "原因");
                tv_reason.setHint("请选择" + type + "原因");
                break;
            default:
                // Unknown types use the raw type text as the title.
                setXTitleBar_CenterText(type);
        }
    }

    public void onTypeClick() {
        // "退款" and "取消" share the cancel reason list and "退货" uses the refund reason list; any
        // other type leaves code empty, and the click does nothing.
        String code = "";
        if (type.equals("退款") || type.equals("取消")) {
            code = "RetailCancelReason";
        } else if (type.equals("退货")) {
            code = "RetailRefundReason";
        }
        if (TextUtils.isEmpty(code)) return;
        // The current reason is passed along, and the chosen BeanType comes back under request
        // code 201.
        api.startActivityForResultSerializable(activity, TypeList3Activity.class, 201, "", code, reason);
    }

    public void onClick() {
        // Type "3" with an empty cancalType does nothing on submit.
        if (type.equals("3")) {
            if (StringUtil.isNotEmpty(cancalType)) {
                new pendOrderCancalTask(orderId).send();
            }
        } else if (type.equals("确认受理")) {
            // These two branches match only the literal texts, not codes such as "1" or "R2".
            api.startActivityWithResultSerializable(activity, tvRemark.getText().toString());
        } else if (type.equals("拒绝受理")) {
            api.startActivityWithResultSerializable(activity, tvRemark.getText().toString());
        } else if (type.equals("退款") || type.equals("取消") || type.equals("退货")) {
            // The checks run in this order: reason first, then the storage step, then the pay-way
            // choice. When both storage and pay-way apply, storage picking always comes first.
            if (enableReasons && TextUtils.isEmpty(reason)) {
                toast("请选择" + type + "原因.");
                return;
            }
            if (isOpenStorageLocation) {
                api.startActivityForResultSerializable(activity, ChooseStorageActivity.class, CODE_CHOOSE_STORAGE, "TAG_Order_All_Refund");
                return;
            }
            // rb2 selects the pay-type list path, which reads orderDetailResponse, so callers
            // enabling canRefundChooseWay must pass a detail.
            if (canRefundChooseWay && ((RadioGroup) getItemView(R.id.rg_type)).getCheckedRadioButtonId() == R.id.rb2) {
                api.startActivityForResultSerializable(activity, TuiKuanPayTypeListActivity.class, CODE_CHOOSE_CARD_NO, "TAG_Order_All_Refund", orderId, orderDetailResponse.order.realMoney);
                return;
            }
            // The plain hand-back carries only the remark and the reason.
            api.startActivityWithResultSerializable(activity, tvRemark.getText().toString(), reason);
        } else {
            // Any other type, including codes such as "1", "H1" or "2", goes to the server as an
            // accept request with the type as optType.
            new orderAccpetTask(type, orderId).send();
        }
    }

    /**
     * reason holds the cvalue of the last picked BeanType; storeLocationId and storeLocationName
     * are set only by the storage result and stay null otherwise.
     */
    private String reason;
    private boolean enableReasons;
    private boolean canRefundChooseWay;
    private boolean isOpenStorageLocation;
    private OrderDetailResponse orderDetailResponse;
    private String storeLocationId;
    private String storeLocationName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored, and the activity stays open with
        // its current state.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 201) {
                BeanType beanType = (BeanType) data.getSerializableExtra("0");
                if (beanType != null) {
                    // tv_reason shows the picked text so the user sees what will be submitted.
                    reason = beanType.cvalue;
                    tv_reason.setText(reason);
                }
            } else if (requestCode == CODE_CHOOSE_CARD_NO) {
                // The 1 marks the pay-type path, along with the value from extra "0"; the storage
                // fields are null when no storage step came before.
                api.startActivityWithResultSerializable(activity, tvRemark.getText().toString(), reason, 1, data.getStringExtra("0"), storeLocationId, storeLocationName);
            } else if (requestCode == CODE_CHOOSE_STORAGE) {
                // The storage picker returns its id and name under extras "0" and "1".
                storeLocationId = data.getStringExtra("0");
                storeLocationName = data.getStringExtra("1");
                // Same rb2 check as in onClick, now forwarding the picked storage so the pay-type
                // list can return it with the card choice.
                if (canRefundChooseWay && ((RadioGroup) getItemView(R.id.rg_type)).getCheckedRadioButtonId() == R.id.rb2) {
                    api.startActivityForResultSerializable(activity, TuiKuanPayTypeListActivity.class, CODE_CHOOSE_CARD_NO, "TAG_Order_All_Refund", orderId, orderDetailResponse.order.realMoney, storeLocationId, storeLocationName);
                    return;
                }
                // The 0 and null mark the path without a pay-type choice.
                api.startActivityWithResultSerializable(activity, tvRemark.getText().toString(), reason, 0, null, storeLocationId, storeLocationName);
            }
        }
    }

    /**
     * Returns an empty RESULT_OK intent, so the caller learns only of success and gets no data.
     */
    public void OkFinish() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Non-static inner class, so it can read tvRemark and activity and call OkFinish.
     */
    public class orderAccpetTask extends AsyncHttpTask<OrderAcceptResponse> {
        private String optType;
        private String optId;

        public orderAccpetTask(String optType, String optId) {
            this.optType = optType;
            this.optId = optId;
        }

        @Override
        protected BaseRequest getRequest() {
            // The remark is read when the request is built, so the text at that moment is what
            // gets sent.
            return new OrderAcceptRequest(optType, optId, tvRemark.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(OrderAcceptResponse data) {
            // The activity finishes only after a normal response; otherwise it stays open.
            super.onNormal(data);
            OkFinish();
        }

        @Override
        public void onStart() {
            // onStart and onFinish bracket the request with the loading indicator.
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }
    }

    /**
     * Same flow as orderAccpetTask, but it sends PendOrderCancelRequest with only the order id and
     * the remark.
     */
    public class pendOrderCancalTask extends AsyncHttpTask<PendOrderCancelResponse> {
        private String optId;

        public pendOrderCancalTask(String optId) {
            this.optId = optId;
        }

        @Override
        protected BaseRequest getRequest() {
            return new PendOrderCancelRequest(optId, tvRemark.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(PendOrderCancelResponse data) {
            super.onNormal(data);
            OkFinish();
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order_operate;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the ViewBinder wires the only click handlers.
        return new int[0];
    }
}
