/*
 * Collects invoice title details in one of two modes, chosen by the "0" intent extra. When that
 * extra equals "TAG_title_info_list", the screen adds or edits a member's saved invoice title and
 * posts it through addTitleInfo. Otherwise it gathers retail invoice data plus a member and passes
 * them as JSON to RetailInvoiceOrderListActivity. The current invoice type and title type are held
 * as display strings, and together they decide which fields updateLayout shows, which fields
 * checkSubmit requires and which fields go into each request. Picker screens report back through
 * onActivityResult, while member choices arrive through a broadcast receiver that setView
 * registers and onDestroy unregisters.
 */
package com.talvonia.tryshopping.x_ui.lingshou.retail_invoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.member.TitleInfoListActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchList_ItemDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Request_addRetailInvoice;
import com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo.Bean_title_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo.Request_addTitleInfo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class AddRetailInvoiceActivity extends XBaseActivity {
    private String tag;
    /**
     * Serialized to JSON as the option list for AttrValueActivity; the chosen string comes back
     * verbatim and is compared literally elsewhere, so any change to these literals must be made
     * in every comparison too.
     */
    String[] invoiceTypes = {"增值税普通发票", "增值税专用发票"};
    String[] titleTypes = {"单位", "个人"};
    /**
     * Defaults match the first entry of each option array, so a new screen starts as a general
     * invoice with an enterprise title.
     */
    private String curInvoiceType = "增值税普通发票";
    private String curTitleType = "单位";
    /**
     * memberId comes from intent extra "1" in title mode, or from the member broadcast in invoice
     * mode; titleId is set only by initTitleData and stays null when a new title is being created.
     */
    private String memberId, titleId;
    /**
     * Starts as true for a new title; a loaded title overwrites it, and the checkbox toggles it.
     */
    private boolean isDefault = true;

    /**
     * Request codes that tell the three picker results apart in onActivityResult.
     */
    private static final int CODE_INVOICE_TYPE = 10010;
    private static final int CODE_TITLE_TYPE = 10011;
    private static final int CODE_SELECT_INVOICE_TITLE = 10012;

    @Override
    public void setView() {
        registerBroadcastReceiver();
        // The tag is kept, and in invoice mode it is replaced with "TAG_Add_Retail_Invoice"; it is
        // forwarded to the member and title screens and decides which submit path runs.
        tag = getIntent().getStringExtra("0");
        if ("TAG_title_info_list".equals(tag)) {
            initIntent();
            initBottomBar("确定");
            // In title mode the member comes from the intent, so the member row is hidden and the
            // default-title checkbox is shown instead.
            setVisibility(R.id.ll_member, View.GONE);
            setVisibility(R.id.layout_isDefault, View.VISIBLE);
        } else {
            tag = "TAG_Add_Retail_Invoice";
            setXTitleBar_CenterText("开票信息");
            initBottomBar("下一步");
            setVisibility(R.id.ll_member, View.VISIBLE);
            setVisibility(R.id.layout_invoiceType, View.VISIBLE);
        }
        // Runs after initIntent, because initTitleData may have changed curTitleType, and the
        // field visibility depends on it.
        updateLayout();
    }

    /**
     * Reads the member id from extra "1" and an optional existing title as JSON from extra "2"; a
     * non-empty title switches the screen to edit mode and pre-fills it.
     */
    private void initIntent() {
        memberId = getIntent().getStringExtra("1");
        String titleString = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(titleString)) {
            setXTitleBar_CenterText("修改抬头");
            Bean_title_info bean = XJsonUtils.json2Obj(titleString, Bean_title_info.class);
            initTitleData(bean);
        } else {
            setXTitleBar_CenterText("新增抬头");
        }
        // Set after initTitleData so that the checkbox reflects the loaded title's isDefault
        // rather than the initial true.
        getImageView(R.id.iv_checked).setSelected(isDefault);
    }

    /**
     * Copies a saved title into the form. The bank, tax and address fields are filled only for
     * "ENTERPRISE". A titleType other than the two handled values leaves curTitleType unchanged,
     * but the id, default flag and title text are still copied.
     */
    private void initTitleData(Bean_title_info bean) {
        if (bean.titleType.equals("PERSONAL")) {
            curTitleType = "个人";
        } else if (bean.titleType.equals("ENTERPRISE")) {
            curTitleType = "单位";
            setTextView(R.id.tv_taxNo, bean.taxNo);
            setTextView(R.id.tv_openAccountBank, bean.openAccountBank);
            setTextView(R.id.tv_bankAccount, bean.bankAccount);
            setTextView(R.id.tv_address, bean.companyAddress);
            setTextView(R.id.tv_phone, bean.companyPhone);
        }
        titleId = bean.id;
        isDefault = bean.isDefault;
        setTextView(R.id.tv_titleType, curTitleType);
        setTextView(R.id.tv_invoiceTitle, bean.invoiceTitle);
    }

    /**
     * Inflates the shared footer with one button labelled by mode and routes its clicks to this
     * activity, where onClick handles them as the tv_submit case.
     */
    private void initBottomBar(String nextMsg) {
        View bottombar = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) bottombar.findViewById(R.id.tv_submit);
        tv_submit.setText(nextMsg);
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(bottombar);
    }

    /**
     * Derives field visibility from the two current types. A special invoice shows every company
     * field and the ll_*_xinghao views, matching the six fields checkSubmit requires. A general
     * enterprise title shows the fields but hides those views. A personal title hides the fields
     * and clears their text, so switching back to enterprise starts them empty.
     */
    private void updateLayout() {
        if (curInvoiceType.equals("增值税专用发票")) {
            setVisibility(R.id.layout_taxNo, View.VISIBLE);
            setVisibility(R.id.layout_openAccountBank, View.VISIBLE);
            setVisibility(R.id.layout_bankAccount, View.VISIBLE);
            setVisibility(R.id.layout_address, View.VISIBLE);
            setVisibility(R.id.layout_phone, View.VISIBLE);
            setVisibility(R.id.ll_openAccountBank_xinghao, View.VISIBLE);
            setVisibility(R.id.ll_bankAccount_xinghao, View.VISIBLE);
            setVisibility(R.id.ll_address_xinghao, View.VISIBLE);
            setVisibility(R.id.ll_phone_xinghao, View.VISIBLE);
        } else {
            if (curTitleType.equals("单位")) {
                setVisibility(R.id.layout_taxNo, View.VISIBLE);
                setVisibility(R.id.layout_openAccountBank, View.VISIBLE);
                setVisibility(R.id.layout_bankAccount, View.VISIBLE);
                setVisibility(R.id.layout_address, View.VISIBLE);
                setVisibility(R.id.layout_phone, View.VISIBLE);
                setVisibility(R.id.ll_openAccountBank_xinghao, View.GONE);
                setVisibility(R.id.ll_bankAccount_xinghao, View.GONE);
                setVisibility(R.id.ll_address_xinghao, View.GONE);
                setVisibility(R.id.ll_phone_xinghao, View.GONE);
            } else if (curTitleType.equals("个人")) {
                setVisibility(R.id.layout_taxNo, View.GONE);
                setVisibility(R.id.layout_openAccountBank, View.GONE);
                setVisibility(R.id.layout_bankAccount, View.GONE);
                setVisibility(R.id.layout_address, View.GONE);
                setVisibility(R.id.layout_phone, View.GONE);
                setTextView(R.id.tv_taxNo, "");
                setTextView(R.id.tv_openAccountBank, "");
                setTextView(R.id.tv_bankAccount, "");
                setTextView(R.id.tv_address, "");
                setTextView(R.id.tv_phone, "");
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_add_retail_invoice;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // tv_submit is absent here because initBottomBar attaches its listener directly.
        return new int[]{R.id.layout_invoiceType, R.id.layout_titleType, R.id.iv_checked, R.id.tv_select_member, R.id.tv_select_invoiceTitle};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_invoiceType:
                api.startActivityForResultSerializable(activity, AttrValueActivity.class, CODE_INVOICE_TYPE, "选择发票类型", curInvoiceType, XJsonUtils.obj2String(invoiceTypes));
                break;
            case R.id.layout_titleType:
                // A special invoice always uses an enterprise title, so the title type picker is
                // blocked with a toast instead of being opened.
                if (curInvoiceType.equals("增值税专用发票")) {
                    toast("增值税专用发票只能开单位发票");
                } else {
                    api.startActivityForResultSerializable(activity, AttrValueActivity.class, CODE_TITLE_TYPE, "选择抬头类型", curTitleType, XJsonUtils.obj2String(titleTypes));
                }
                break;
            case R.id.iv_checked:
                isDefault = !isDefault;
                getImageView(R.id.iv_checked).setSelected(isDefault);
                break;
            case R.id.tv_select_member:
                // With a member already chosen, opens that member's detail; otherwise opens the
                // search list. Both receive the tag so the caller can be identified.
                if (!TextUtils.isEmpty(memberId)) {
                    api.startActivitySerializable(activity, MemberSearchList_ItemDetailActivity.class, false, memberId, null, tag);
                } else {
                    api.startActivitySerializable(activity, MemberSearchListActivity.class, false, null, tag);
                }
                break;
            case R.id.tv_select_invoiceTitle:
                // Sends the tag, the member id and the title type code, so the list can match the
                // current selection; the picked title returns under CODE_SELECT_INVOICE_TITLE.
                api.startActivityForResultSerializable(activity, TitleInfoListActivity.class, CODE_SELECT_INVOICE_TITLE, tag, memberId, curTitleType.equals("个人") ? "PERSONAL" : "ENTERPRISE");
                break;
            case R.id.tv_submit:
                // Validation runs first; the mode then picks between saving a title on the server
                // and moving on to order selection.
                if (checkSubmit()) {
                    if (tag.equals("TAG_title_info_list")) {
                        addTitleInfo();
                    } else {
                        doSubmit();
                    }
                }
                break;
        }
    }

    /**
     * Builds the title request and posts it. titleId is null for a new title and holds the loaded
     * id when editing. On success the screen returns to its caller through
     * startActivityWithResultSerializable; on failure the server message is shown as a toast.
     */
    private void addTitleInfo() {
        showLoad();
        Request_addTitleInfo addTitleInfo = new Request_addTitleInfo();
        addTitleInfo.id = titleId;
        addTitleInfo.memberId = memberId;
        addTitleInfo.isDefault = isDefault;
        addTitleInfo.titleType = curTitleType.equals("个人") ? "PERSONAL" : "ENTERPRISE";
        addTitleInfo.invoiceTitle = getStringByEditText(R.id.tv_invoiceTitle);
        // Company fields are sent only for enterprise titles; for personal titles they stay unset
        // in the request.
        if (curTitleType.equals("单位")) {
            addTitleInfo.taxNo = getStringByEditText(R.id.tv_taxNo);
            addTitleInfo.openAccountBank = getStringByEditText(R.id.tv_openAccountBank);
            addTitleInfo.bankAccount = getStringByEditText(R.id.tv_bankAccount);
            addTitleInfo.companyAddress = getStringByEditText(R.id.tv_address);
            addTitleInfo.companyPhone = getStringByEditText(R.id.tv_phone);
        }
        apii.addTitleInfo(activity, addTitleInfo, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Makes no network call: it packs the form into a retail invoice request and hands it, as
     * JSON, with memberId to the order list screen. For example, a special invoice is sent with
     * invoiceType "SPECIAL" and titleType "ENTERPRISE", while a general personal one gets
     * "GENERAL" and "PERSONAL".
     */
    private void doSubmit() {
        Request_addRetailInvoice addRetailInvoice = new Request_addRetailInvoice();
        addRetailInvoice.companyId = LoginManager.getCompanyId();
        addRetailInvoice.invoiceType = curInvoiceType.equals("增值税专用发票") ? "SPECIAL" : "GENERAL";
        addRetailInvoice.titleType = curTitleType.equals("个人") ? "PERSONAL" : "ENTERPRISE";
        addRetailInvoice.invoiceTitle = getStringByEditText(R.id.tv_invoiceTitle);
        if (curTitleType.equals("单位")) {
            addRetailInvoice.taxNo = getStringByEditText(R.id.tv_taxNo);
            addRetailInvoice.openAccountBank = getStringByEditText(R.id.tv_openAccountBank);
            addRetailInvoice.bankAccount = getStringByEditText(R.id.tv_bankAccount);
            addRetailInvoice.companyAddress = getStringByEditText(R.id.tv_address);
            addRetailInvoice.companyPhone = getStringByEditText(R.id.tv_phone);
        }
        api.startActivitySerializable(activity, RetailInvoiceOrderListActivity.class, false, XJsonUtils.obj2String(addRetailInvoice), memberId);
    }

    /**
     * Returns false at the first empty required field and shows a toast for it. A special invoice
     * needs six fields, a general enterprise invoice needs only the title and tax number, and a
     * general personal invoice needs only the title. For example, a general enterprise form with a
     * title but no tax number stops at the tax number check.
     */
    private boolean checkSubmit() {
        if (curInvoiceType.equals("增值税专用发票")) {
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_invoiceTitle))) {
                toast("发票抬头不能为空");
                return false;
            }
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_taxNo))) {
                toast("税号不能为空");
                return false;
            }
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_openAccountBank))) {
                toast("开户银行不能为空");
                return false;
            }
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_bankAccount))) {
                toast("银行账号不能为空");
                return false;
            }
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_address))) {
                toast("企业地址不能为空");
                return false;
            }
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_phone))) {
                toast("企业电话不能为空");
                return false;
            }
        } else {
            if (curTitleType.equals("单位")) {
                if (TextUtils.isEmpty(getStringByEditText(R.id.tv_invoiceTitle))) {
                    toast("发票抬头不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(getStringByEditText(R.id.tv_taxNo))) {
                    toast("税号不能为空");
                    return false;
                }
            } else if (curTitleType.equals("个人")) {
                if (TextUtils.isEmpty(getStringByEditText(R.id.tv_invoiceTitle))) {
                    toast("发票抬头不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, a null intent or an empty "0" extra all leave the form unchanged.
        if (resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("0");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            switch (requestCode) {
                case CODE_INVOICE_TYPE:
                    setTextView(R.id.tv_invoiceType, result);
                    curInvoiceType = result;
                    // Choosing a special invoice forces the title type to enterprise before
                    // updateLayout runs, so the company fields appear at once.
                    if (result.equals("增值税专用发票")) {
                        curTitleType = "单位";
                        setTextView(R.id.tv_titleType, "单位");
                    }
                    updateLayout();
                    break;
                case CODE_TITLE_TYPE:
                    setTextView(R.id.tv_titleType, result);
                    curTitleType = result;
                    updateLayout();
                    break;
                case CODE_SELECT_INVOICE_TITLE:
                    // The selected title arrives as JSON and fills the form the same way that edit
                    // mode does at start-up.
                    Bean_title_info bean = XJsonUtils.json2Obj(result, Bean_title_info.class);
                    initTitleData(bean);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the member receiver before the base teardown, pairing the registration done
        // in setView.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * A null item clears the member, resets the button text and hides the saved-title button, so
     * saved titles can be picked only once a member is set. Otherwise it shows the user name,
     * falling back to the member name, as "name（phone）", shows the grade label only when a grade
     * name exists, and sets the gender icon.
     */
    private void setMemberInfo(MemberItemBean item) {
        if (item == null) {
            memberId = null;
            setTextView(R.id.tv_select_member, "选择");
            setTextView(R.id.tv_name, "");
            setVisibility(R.id.iv_grade, View.GONE);
            setVisibility(R.id.tv_select_invoiceTitle, View.GONE);
        } else {
            memberId = item.memberId;
            setTextView(R.id.tv_select_member, "修改");
            String userName = StringUtil.isNotEmpty(item.getUserName()) ? item.getUserName() : item.getMemberName();
            setTextView(R.id.tv_name, String.format("%s（%s）", userName, item.getPhone()));

            if (!TextUtils.isEmpty(item.getGradeName())) {
                setTextView(R.id.iv_grade, item.getGradeName());
                setVisibility(R.id.iv_grade, View.VISIBLE);
            } else {
                setTextView(R.id.iv_grade, "");
                setVisibility(R.id.iv_grade, View.GONE);
            }
            Utils.setSexBg(item.getSex(), getImageView(R.id.iv_sex));
            setVisibility(R.id.tv_select_invoiceTitle, View.VISIBLE);
        }
    }

    /**
     * 接收会员选择结果的广播
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Action strings are the app name, the version code and an App constant joined
            // together, and they must match the strings built in registerBroadcastReceiver. The
            // select action carries a MemberItemBean in extra "0", while the no-select action
            // clears the member.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_Retail_Invoice)) {
                setMemberInfo((MemberItemBean) intent.getSerializableExtra("0"));
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_Retail_Invoice)) {
                setMemberInfo(null);
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Registers one receiver for both the select and no-select member actions.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_Retail_Invoice,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_Retail_Invoice);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
