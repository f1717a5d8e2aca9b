/*
 * Screen where staff confirm the customer pick-up of a repaired item. The intent carries the order
 * id (extra "0") and the detail object as JSON (extra "1"). setView parses the JSON and initData
 * shows the customer, item, barcodes, repair price and expected pick-up time. The submit button
 * sends the order id and the typed remark through apii.shouhouQuhuoConfirm. On success the screen
 * hands back through api.startActivityWithResultSerializable; on failure it shows the server
 * message.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class QuhuoActivity extends XBaseActivity {
    String orderId;

    @Override
    public int getContentView() {
        return R.layout.a_act_shouhou_quhuo;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("取货");

        // orderId is kept in a field because submit reads it later.
        orderId = getIntent().getStringExtra("0");
        String detailData = getIntent().getStringExtra("1");

        // Parsing is skipped for a null or empty extra. initData then also guards against a null
        // result or a missing order part.
        if (!TextUtils.isEmpty(detailData)) {
            Bean_ShouhouDetailData dd = XJsonUtils.json2Obj(detailData, Bean_ShouhouDetailData.class);
            initData(dd);
        }
    }

    private void initData(Bean_ShouhouDetailData data) {
        if (data == null)
            return;
        Bean_ShouhouDetialAfterSaleOrder afterSaleOrder = data.afterSaleOrder;
        if (afterSaleOrder == null)
            return;
        setTextView(R.id.tv_customer, afterSaleOrder.customerName + "(" + afterSaleOrder.customerPhone + ")");
        setTextView(R.id.tv_songxiu_goodItem, afterSaleOrder.inItemName);

        setTextView(R.id.tv_songxiu_uniquecode, afterSaleOrder.inBarcode);
        setTextView(R.id.tv_songxiu_fujiama, afterSaleOrder.inAttachBarcode);

        // Price gets a "¥" prefix after XNumberUtils.formatDouble with 2 as its first argument,
        // the same as in the detail tabs.
        setTextView(R.id.tv_weixiu_price, "¥" + (XNumberUtils.formatDouble(2, afterSaleOrder.maintenanceAmount)));
        setTextView(R.id.tv_yuquhuo_time, afterSaleOrder.estimateTakeDate);

    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then only tv_submit, the one id registered in
        // getOnClickListenerViewIds, starts the request.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {


        // showLoad is paired with hideLoad in both callbacks, so the loading indicator closes on
        // success and on failure.
        showLoad();
        // The remark is read from et_remark at tap time and sent as typed, even when empty.
        apii.shouhouQuhuoConfirm(activity, orderId
                , getStringByEditText(R.id.et_remark)
                , new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam o, Map<String, String> headers) {
                        hideLoad();
                        api.startActivityWithResultSerializable(activity);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
    }

}
