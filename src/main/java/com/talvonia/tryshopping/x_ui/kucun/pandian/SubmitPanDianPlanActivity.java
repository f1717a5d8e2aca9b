/*
 * Lets the user confirm a new stock-check plan of one of two kinds, read from intent extra "0":
 * full check or sampling check. Setup starts two requests, one for the default warehouse and one
 * for the default "CkvType" option, and then builds a footer bar that fits the kind. On submit it
 * first asks the server whether a new check may be added. If not, the server's error lines are
 * shown in a dialog; if so, newPanDian sends the confirm request. That request carries the fields
 * gathered in typeCode, whsId, mubanId and checkType, which the pickers also overwrite through
 * onActivityResult with request codes 501 and 502.
 */
package com.talvonia.tryshopping.x_ui.kucun.pandian;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList2Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_inventoryTemplate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_panDian_addCheck;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Response_NewPanDian_confirm;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * des:【确认盘点（盘点计划）】
 */
public class SubmitPanDianPlanActivity extends XBaseActivity {
    /**
     * Set either by CommonTypeTask's default pick or by the 501 picker result, whichever comes
     * last; it stays null if neither arrives, and it is sent as is to confirmNewPanDian.
     */
    String typeCode;
    String tag;//盘点类型：“全盘” 和 “抽样盘点”
    /**
     * The default matches the sampling radio button; initListener switches it between the two
     * codes when rb_sampling or rb_blind is checked.
     */
    String checkType = "Sampling_Check_Type";
    /**
     * Created only in the sampling branch of initLayout; the 502 result handler writes to it only
     * under the same tag check.
     */
    private TextView tv_totalCount;
    /**
     * Stays null until a template is picked; newPanDian refuses to submit a sampling check while
     * it is null.
     */
    String mubanId;

    /**
     * Taken from the first warehouse whose isDefault is "Y"; stays null if the list has none.
     */
    String whsId;
    String whsName;

    @Override
    public int getContentView() {
        return R.layout.a_activity_submit_pandian_plan;
    }

    @Override
    public void setView() {

        // If the tag matches neither kind, initLayout adds no footer and newPanDian sends a null
        // checkMethod.
        tag = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("确认盘点");

        setTextView(R.id.tv_guideName, LoginManager.getUserName());
        // Each task shows the loading indicator when it starts and hides it when it finishes.
        new LoaclWhsTask().send();
        new CommonTypeTask("CkvType").send();

        initLayout();

        initListener();
    }

    private void initLayout() {
        if ("抽样盘点".equalsIgnoreCase(tag)) {
            setVisibility(R.id.ll_muban, View.VISIBLE);
            // The sampling footer also holds a count label, which is filled with the chosen
            // template's itemCount when the 502 result comes back.
            View view = api.getView(activity, R.layout.c_bottombar_total_count);
            tv_totalCount = (TextView) view.findViewById(R.id.tv_totalCount);
            view.findViewById(R.id.tv_submit).setOnClickListener(this);
            layout_xFooterBar.addView(view);

        } else if ("全盘".equalsIgnoreCase(tag)) {
            setVisibility(R.id.ll_muban, View.GONE);
            View view = api.getView(activity, R.layout.common_bottombar);
            view.findViewById(R.id.tv_submit).setOnClickListener(this);
            layout_xFooterBar.addView(view);
        }
    }

    private void initListener() {
        RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_sampling) {

                    checkType = "Sampling_Check_Type";
                } else if (checkedId == R.id.rb_blind) {

                    checkType = "Blind_Check_Type";
                }
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_selectType, R.id.ll_muban, R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_selectType://选择类型
                // Request code 501 is matched in onActivityResult, and the currently shown type
                // text goes along to the picker.
                api.startActivityForResultSerializable(activity, TypeList2Activity.class, 501, "CkvType", getStringByTextView(R.id.tv_upDown));
                break;
            case R.id.ll_muban://选择模板
                // Request code 502 is matched in onActivityResult, which applies it only for a
                // sampling check.
                api.startActivityForResultSerializable(activity, MubanOfPandianActivity.class, 502, null, getStringByTextView(R.id.mubam));
                break;

            case R.id.tv_submit://提交
                panDianAddCheck();
                break;
        }
    }

    /**
     * Gate before creating a check: the server returns isAllowAdd and, when that is false, an
     * errorList to show instead of submitting.
     */
    private void panDianAddCheck() {
        showLoad(false);
        apii.panDianAddCheck(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_panDian_addCheck>() {
            @Override
            public void succeed(Response_panDian_addCheck data, Map<String, String> headerMap) {
                // A response without data hides the loading indicator shown before this
                // request and ends here.
                if (data == null || data.data == null) {
                    hideLoad();
                    return;
                }

                hideLoad();

                if (!data.data.isAllowAdd) {
                    StringBuilder builder = new StringBuilder();
                    for (String str : data.data.errorList) {
                        builder.append(str);
                        builder.append("\n");
                    }
                    // Drops the trailing separator: for errors ["A","B"] the builder holds
                    // "A\nB\n" and becomes "A\nB".
                    builder.delete(builder.lastIndexOf("\n"), builder.length());
                    api.createAlertDialog(activity, builder.toString(), "确定", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // The loading indicator is already hidden at this point; newPanDian's
                    // callbacks call hideLoad again.
                    newPanDian();
                }
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void newPanDian() {
        // Maps the kind to the server's method code; a sampling check also needs a template before
        // anything is sent.
        String checkMethod = null;
        if ("抽样盘点".equalsIgnoreCase(tag)) {
            if (mubanId == null) {
                toast("请选择模板.");
                return;
            }
            checkMethod = "Sampling_Inventory";

        } else if ("全盘".equalsIgnoreCase(tag)) {
            checkMethod = "All_Inventory";
        }

        // For a full check mubanId stays null, because the 502 result only sets it for a sampling
        // check.
        apii.confirmNewPanDian(activity, typeCode, whsId, null, getStringByEditText(R.id.tv_remark), mubanId, null, checkType, checkMethod, null, 1, new XResponseListener<Response_NewPanDian_confirm>() {
            @Override
            public void succeed(Response_NewPanDian_confirm data) {
                hideLoad();

                // Tells the check-order list to refresh before opening PandianListActivity.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_pandianOrder_list);

                api.startActivitySerializable(activity, PandianListActivity.class, true);
            }

            @Override
            public void failed(int status, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Fetches page 1 of warehouses and keeps the first one marked as default.
     */
    private class LoaclWhsTask extends AsyncHttpTask<PurchaseStockResponse> {

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest req = new PurchaseStockRequest();
            req.setPageIndex(1);
            return req;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onNormal(PurchaseStockResponse data) {
            super.onNormal(data);
            List<PurchaseStockBean> list = data.getDataLine();
            if (list != null) {
                Iterator<PurchaseStockBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    PurchaseStockBean bean = iterator.next();
                    // The match ignores case, so "y" also counts as default.
                    if (bean.isDefault.equalsIgnoreCase("Y")) {
                        whsId = bean.getId();
                        whsName = bean.getWhsName();

                        setTextView(R.id.tv_toWarehouse, whsName);
                        break;
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoad();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current selection unchanged.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 501://选择类型
                CommonTypeBean bean = (CommonTypeBean) data.getSerializableExtra("item");
                typeCode = bean.code;
                setTextView(R.id.tv_upDown, bean.content);
                break;

            case 502://选择模板
                if ("抽样盘点".equalsIgnoreCase(tag)) {
                    Bean_inventoryTemplate_info mPandianMuban = (Bean_inventoryTemplate_info) data.getSerializableExtra("0");
                    mubanId = mPandianMuban.id;
                    setTextView(R.id.mubam, mPandianMuban.name);
                    // Concatenating with "" turns the numeric count into text for the label.
                    tv_totalCount.setText(mPandianMuban.itemCount + "");
                    break;
                }
                break;
        }
    }

    /**
     * Loads the options for optionName and preselects one of them as the default type.
     */
    public class CommonTypeTask extends AsyncHttpTask<CommonTypeResponse> {
        public String optionName;

        public CommonTypeTask(String optionName) {
            this.optionName = optionName;
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(CommonTypeResponse data) {
            List<CommonTypeBean> list = data.DataLine;
            if (list == null || list.size() == 0)
                return;

            // Prefers the first option whose eXTVALUE is 1; if none has it, the first option is
            // used. Example: values [0, 1, 1] pick index 1, and [0, 0] pick index 0.
            boolean isFind = false;
            for (CommonTypeBean bean : list) {
                if (bean.eXTVALUE == 1) {
                    isFind = true;
                    typeCode = bean.getCode();
                    setTextView(R.id.tv_upDown, bean.getContent());
                    break;
                }
            }

            if (!isFind) {
                CommonTypeBean bean = list.get(0);
                typeCode = bean.getCode();
                setTextView(R.id.tv_upDown, bean.getContent());
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new CommonTypeRequest(optionName);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
