/*
 * Shows a return-visit form for one after-sale order and submits it. setView reads the order id
 * from extra "0" and an optional detail JSON from extra "1", then loads the return-visit options
 * into typeList. The type row passes those options to AfterSaleTypeListActivity, and the chosen
 * option's id is kept in typeId. The submit button sends orderId, the remark text and typeId, and
 * on success hands control back to the caller.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_afterSale_config_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Response_getAfterSaleConfigList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReturnVisitActivity extends XBaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the reply from
     * AfterSaleTypeListActivity.
     */
    private static final int CODE_TYPE = 10010;
    /**
     * Id of the chosen option; it stays null until a selection comes back and is sent to
     * doReturnVisit as it stands.
     */
    private String typeId;
    private String orderId;
    /**
     * Filled by getAfterSaleConfigList and serialized for the picker, so if the load has not
     * finished or has failed the picker receives an empty list.
     */
    private List<Bean_afterSale_config_info> typeList = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("回访");
        orderId = getIntent().getStringExtra("0");
        String data = getIntent().getStringExtra("1");
        // The detail JSON is optional; without it the customer, item and date labels keep their
        // layout defaults.
        if (!TextUtils.isEmpty(data)) {
            initData(XJsonUtils.json2Obj(data, Bean_ShouhouDetailData.class));
        }
        initBottomBar();
        getAfterSaleConfigList();
    }

    private void initBottomBar() {
        View bottombar = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) bottombar.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        // The submit button is wired here rather than through getOnClickListenerViewIds, which
        // lists only the type row; clicks on both arrive in onClick.
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(bottombar);
    }

    private void initData(Bean_ShouhouDetailData data) {
        if (data == null || data.afterSaleOrder == null)
            return;
        // Shown as the name followed by the phone in brackets, so "A" and "123" give "A(123)";
        // string concatenation renders a null part as "null".
        setTextView(R.id.tv_name, data.afterSaleOrder.customerName + "(" + data.afterSaleOrder.customerPhone + ")");
        setTextView(R.id.tv_good, data.afterSaleOrder.inItemName);
        setTextView(R.id.tv_date, data.afterSaleOrder.estimateTakeDate);
    }

    private void getAfterSaleConfigList() {
        showLoad();
        // "4" selects which configuration list the server returns; the list is cleared before
        // refilling, so a repeated load never duplicates entries.
        apii.getAfterSaleConfigList(activity, "4", new XResponseListener2<Response_getAfterSaleConfigList>() {
            @Override
            public void succeed(Response_getAfterSaleConfigList response, Map<String, String> header) {
                hideLoad();
                if (response == null || response.data == null)
                    return;
                typeList.clear();
                typeList.addAll(response.data);
            }

            @Override
            public void failed(String errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_type};
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_return_visit;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            doReturnVisit();
        } else if (v.getId() == R.id.layout_type) {
            // Sends the options as JSON, along with the current typeId and the picker title.
            api.startActivityForResultSerializable(activity, AfterSaleTypeListActivity.class, CODE_TYPE,
                    XJsonUtils.obj2String(typeList), typeId, "选择回访情况");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CODE_TYPE) {
                // The picker returns its choice as a serializable under extra "0"; a null bean
                // leaves the previous selection and label untouched.
                Bean_afterSale_config_info bean = (Bean_afterSale_config_info) data.getSerializableExtra("0");
                if (bean != null) {
                    typeId = bean.id;
                    setTextView(R.id.tv_type, bean.name);
                }
            }
        }
    }

    private void doReturnVisit() {
        showLoad();
        apii.doReturnVisit(activity, orderId, getStringByTextView(R.id.et_remark), typeId,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                        hideLoad();
                        // ShouhouDetailActivity reloads the order only when it gets RESULT_OK with
                        // non-null data for its CODE_EDIT request.
                        api.startActivityWithResultSerializable(activity);
                    }

                    @Override
                    public void failed(String errorCode, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
    }
}
