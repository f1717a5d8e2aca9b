/*
 * Builds the add-member screen and, when launched with tag "applySuperAgain", reuses it to edit an
 * existing member as a super member. setView reads preferences and intent extras, then
 * doMemberNeedCheckCode fetches whether an SMS code is needed and chains into update, which loads
 * the field configuration (list or superList) that setViewInfo uses to show, hide or star each
 * row. Child screens return values through onActivityResult into shared fields such as lList,
 * babyList, addressBean, userId and customBusinessObj. Saving runs checkSubmit first; adding then
 * calls doAddNewMember and, if an address exists, EditTask before addMemberSuccess, while editing
 * chains EditTask, MemberEditTask and setMemberMode.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.member.BabyInfoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.AddMemberRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageEditRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageRequest;
import com.talvonia.tryshopping.entity.request.member.MemberEditRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.mem.AddMemberResponse;
import com.talvonia.tryshopping.entity.response.mem.AddressManageEditResponse;
import com.talvonia.tryshopping.entity.response.mem.AddressManageResponse;
import com.talvonia.tryshopping.entity.response.member.MemberEditResponse;
import com.talvonia.tryshopping.ui.common.LabelActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.member.AddAddressActivity;
import com.talvonia.tryshopping.ui.member.BabyInfoActivity;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.StoreQRCodeActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_memberCustom_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng.Response_memberneedcheckcode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员管理 -- 添加会员
 */
public class NewMemberActivity extends XBaseActivity {
    /**
     * Request code for the WeChat QR scan screen; its result fills openId, nickname and sex.
     */
    private final int SCAN_CODE = 1001;
    /**
     * Request code for MemberCustomListActivity; its result is stored in customBusinessObj.
     */
    private static final int CODE_CUSTOM_OBJECT = 1004;
    /**
     * Request code for AddAddressActivity; its result becomes addressBean.
     */
    private final int SELECT_CITY = 1000;
    private X1Adapter_X1FlowView adapter;
    /**
     * 0 when rb_zq is checked, so et_creditTime holds a typed day count; 1 when a repayment day is
     * chosen from creditTimeList.
     */
    private int creditType;
    /**
     * Selected custom business object; its objCode, objItemCode and objItemName are sent on add
     * and in setMemberMode, and each is null while nothing has been picked.
     */
    private Bean_memberCustom_info customBusinessObj;
    private List<String> creditTimeList = new ArrayList<>();
    /**
     * Launch mode taken from intent extra "0"; "applySuperAgain" switches to editing and "会员列表"
     * changes what happens after a successful add.
     */
    String tag;
    private boolean isSuperMember, enableSuperMemberMode;
    /**
     * Field configurations for normal (list) and super (superList) members, filled by update
     * according to isSuperMember; checkSubmit and setViewInfo iterate whichever matches the
     * current member type.
     */
    List<Bean_productDecoration> list, superList;
    /**
     * Configuration key passed to getProductDecoration, "Member_Add" or "Super_Member_Add" as set
     * by the member-type radio listener.
     */
    private String decorationType;
    private String businessStaffId;
    /**
     * Set from the server in doMemberNeedCheckCode; 1 shows layout_checkcode and makes the code
     * mandatory when the phone field is required.
     */
    int isNeedMsgCode;
    private String openId;
    /**
     * Address sent by EditTask after add or edit; set from AddAddressActivity or, in edit mode,
     * from the member's default address loaded by AddressTask.
     */
    private AddressManageBean addressBean;
    /**
     * Exclusive guide id; defaults to the preference "fid" on add, to the member's staffId on
     * edit, and is replaced by a SelectGuideActivity result (code 3000).
     */
    private String userId;
    /**
     * Selected labels; the flow adapter reads this same list, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<Labels> lList = new ArrayList<>();
    private List<BabyInfoBean> babyList = new ArrayList<>();
    private CountTimerUtil timerUtil;
    /**
     * Preference flag; when true, the super-member credit section stays hidden, credit fields are
     * not validated and creditType is sent as null.
     */
    private boolean allMember;

    @Override
    public int getContentView() {
        return R.layout.a_activity_new_member;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("添加会员");
        setXTitleBar_HideBottomLine();
        setXTitleBar_RightText("保存");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        // Both flags are read before initLayout so the member-type row and credit section
        // visibility use them.
        enableSuperMemberMode = XSharePreferencesUtils.getBoolean("SP_member_enableSuperMemberMode", false);
        allMember = XSharePreferencesUtils.getBoolean("SP_member_credit_allMember", false);
        setTextView(R.id.tv_staff, "专属导购");
        setVisibility(R.id.iv_userName, View.VISIBLE);
        // The countdown is bound to the send-code button and is started only after a code request
        // succeeds.
        timerUtil = new CountTimerUtil(60000, 1000, getTextView(R.id.tv_send));
        initLabelListView();
        // initLayout runs before the mode branch below so the member-type radio listener is
        // already attached when edit mode checks rb_true.
        initLayout();
        tag = getIntent().getStringExtra("0");
        if ("applySuperAgain".equals(tag)) {
            memberId = getIntent().getStringExtra("2");
            ((RadioButton) getItemView(R.id.rb_true)).setChecked(true);
            getItemView(R.id.rb_false).setEnabled(false);
            String json = getIntent().getStringExtra("3");//会员的详细信息
            if (!TextUtils.isEmpty(json)) {
                MemberItemBean mBean = XJsonUtils.json2Obj(json, MemberItemBean.class);
                // The JSON in extra "3" is optional; without it the form starts empty apart from
                // memberId.
                initMemberInfo(mBean);
            }
        } else {
            // On add, the logged-in user is the default exclusive guide and memberPhone comes from
            // extra "1".
            userId = PreferenceUtil.getString("fid");
            setTextView(R.id.tv_userName, LoginManager.getUserName());
            memberPhone = getIntent().getStringExtra("1");
            decorationType = "Member_Add";
        }
        // Runs in both modes; the field configuration is loaded only after the code requirement is
        // known.
        doMemberNeedCheckCode();
    }

    private void initLayout() {
        // The member-type choice is offered only when super-member mode is enabled in preferences.
        setVisibility(R.id.layout_memberType, enableSuperMemberMode ? View.VISIBLE : View.GONE);
        ((RadioGroup) getItemView(R.id.rg_memberType)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == getItemView(R.id.rb_true).getId()) {//超级会员
                decorationType = "Super_Member_Add";
                isSuperMember = true;
                setVisibility(R.id.layout_supperMember, allMember ? View.GONE : View.VISIBLE);
                // The super configuration is fetched once; later switches back to super reapply
                // the cached superList without a request.
                if (superList == null) update();
                else for (Bean_productDecoration b : superList) setViewInfo(b);
            } else {//普通会员
                decorationType = "Member_Add";
                isSuperMember = false;
                // Switching to a normal member drops any chosen business staff and hides the
                // business-staff, custom-object and credit rows, so those values are not
                // submitted.
                businessStaffId = null;
                setTextView(R.id.tv_businessStaff, "");
                setVisibility(R.id.layout_businessStaff, View.GONE);
                setVisibility(R.id.layout_customObj, View.GONE);
                setVisibility(R.id.layout_supperMember, View.GONE);
                for (Bean_productDecoration b : list) setViewInfo(b);
            }
        });
        ((RadioGroup) getItemView(R.id.rg_creditType)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_zq counts as type 1.
            creditType = checkedId == R.id.rb_zq ? 0 : 1;
            // Clearing the value on every switch keeps a day count from being sent as a repayment
            // day or the other way round.
            setTextView(R.id.et_creditTime, "");
            setVisibility(R.id.tv_creditTime, creditType == 1 ? View.VISIBLE : View.GONE);
            // In repayment-day mode the text field is disabled and tv_creditTime is shown, so the
            // value can only come from the picker.
            getEditText(R.id.et_creditTime).setEnabled(creditType != 1);
            getEditText(R.id.et_creditTime).setHint(creditType == 1 ? "请选择还款日" : "请输入账期天数");
        });
        creditTimeList.clear();
        // Builds the picker items "1日" through "28日"; doAddNewMember and MemberEditTask strip the
        // "日" before parsing, so "15日" is sent as 15.
        for (int i = 1; i <= 28; i++) creditTimeList.add(String.format("%s日", i + ""));
    }

    /**
     * Prefills the form from an existing member for edit mode, then loads its default address
     * asynchronously.
     */
    private void initMemberInfo(MemberItemBean mBean) {
        setXTitleBar_CenterText("编辑会员信息");
        userId = mBean.staffId;
        businessStaffId = mBean.businessStaffId;
        setTextView(R.id.tv_userName, mBean.staffName);
        setTextView(R.id.et_name, mBean.userName);
        ((RadioGroup) getItemView(R.id.rg_sex)).check(mBean.sex.equals("女") ? R.id.rb_women : R.id.rb_man);
        setTextView(R.id.tv_birthday, mBean.birthDate);
        setTextView(R.id.et_phone, mBean.phone);
        setTextView(R.id.tv_businessStaff, mBean.businessStaffName);
        setTextView(R.id.tv_remark, mBean.remark);
        // Existing tags go into lList, which the adapter displays, and the counter text shows the
        // size, e.g. three tags give "（已选择3个）".
        if (mBean.tags != null && mBean.tags.size() > 0) {
            lList.addAll(mBean.tags);
            adapter.notifyDataSetChanged();
            setVisibility(R.id.layout_label, CollectionUtil.isNotEmpty(lList) ? View.VISIBLE : View.GONE);
            String text = String.format("（已选择%s个）", String.valueOf(lList.size()));
            setTextView(R.id.tv_tag, text);
        }
        new AddressTask().send();
    }

    /**
     * Returns true, after a toast, when a field marked required (isRequired == 1) has no value;
     * fields that are not required, and names not listed below, return false.
     */
    private boolean doCheckViewMust(Bean_productDecoration b) {
        if (b.isRequired != 1) return false;
        switch (b.name) {
            case "手机号":
                // Phone checks run in order: empty, not exactly 11 characters, then a missing code
                // only when isNeedMsgCode is 1; each failing branch toasts and falls to the return
                // true below.
                if (TextUtils.isEmpty(getStringByTextView(R.id.et_phone)))
                    toast("请输入手机号");
                else if (getStringByTextView(R.id.et_phone).length() != 11)
                    toast("手机号码不正确");
                else if (isNeedMsgCode == 1 && TextUtils.isEmpty(getStringByTextView(R.id.et_checkcode)))
                    toast("请输入验证码");
                else return false;
                return true;

            case "生日":
                return checkViewMust(R.id.tv_birthday, "请选择生日");
            case "姓名":
                return checkViewMust(R.id.et_name, "请输入姓名");
            case "微信昵称":
                // In edit mode the WeChat nickname and baby rows are never configured by
                // setViewInfo, so they are not required there either.
                if ("applySuperAgain".equals(tag)) return false;
                return checkViewMust(R.id.et_weixinName, "请输入微信昵称");
            case "宝宝信息":
                if ("applySuperAgain".equals(tag)) return false;
                if (babyList == null || babyList.size() == 0) {
                    toast("请输入宝宝信息");
                    return true;
                } else return false;

            case "标签":
                if (lList == null || lList.size() == 0) {
                    toast("请选择标签");
                    return true;
                } else return false;
            case "备注":
                return checkViewMust(R.id.tv_remark, "请输入备注");
            case "业务员":
                // The business-staff field is never enforced even when marked required.
                return false;
            case "专属导购":
                return checkViewMust(R.id.tv_userName, "请选择导购");
            case "自定义业务对象":
                // The toast uses name3Content, e.g. "请选择" followed by that text.
                return checkViewMust(R.id.tv_customObj, "请选择" + b.name3Content);
            case "收货信息":
                if (addressBean == null) {
                    toast("请维护收货信息");
                    return true;
                } else return false;

        }
        return false;
    }

    /**
     * Returns true and shows message s when the view's text is empty.
     */
    private boolean checkViewMust(int id, String s) {
        if (TextUtils.isEmpty(getStringByTextView(id))) {
            toast(s);
            return true;
        } else return false;
    }

    /**
     * Returns false at the first required field that fails, so only one toast is shown per
     * attempt.
     */
    private boolean checkSubmit(){
        // Validates against the configuration for the current member type; the credit checks below
        // apply only to super members when allMember is off.
        for (Bean_productDecoration b : isSuperMember ? superList : list) {
            if (doCheckViewMust(b)) return false;
        }
        if (isSuperMember && !allMember) {
            if (TextUtils.isEmpty(getStringByTextView(R.id.et_creditAmount))) {
                toast("请输入授信金额");
                return false;
            }
            if (TextUtils.isEmpty(getStringByTextView(R.id.et_creditTime))) {
                // The toast reuses the field's hint, which initLayout sets to match the credit
                // type.
                toast(getTextView(R.id.et_creditTime).getHint().toString());
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so each field keeps its previous value.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case SCAN_CODE:// 扫码新增会员
                openId = data.getStringExtra("openID");
                setTextView(R.id.et_weixinName, data.getStringExtra("nickName"));
                ((RadioGroup) getItemView(R.id.rg_sex)).check("女".equals(data.getStringExtra("sex")) ? R.id.rb_women : R.id.rb_man);
                break;
            case SELECT_CITY:
                // A null address leaves addressBean null, so no address is saved afterwards, but
                // an earlier "已填写" text is not cleared.
                AddressManageBean b = (AddressManageBean) data.getSerializableExtra("address");
                addressBean = b;
                if (b != null) {
                    setTextView(R.id.tv_address, "已填写");
                }
                break;
            case CODE_CUSTOM_OBJECT:
                Bean_memberCustom_info b2 = (Bean_memberCustom_info) data.getSerializableExtra("0");
                if (b2 != null) {
                    customBusinessObj = b2;
                    setTextView(R.id.tv_customObj, b2.objItemName);
                }
                break;
            // Labels from LabelActivity arrive as JSON and are appended to lList rather than
            // replacing it.
            case 1002:
                String json = data.getStringExtra("list");
                List<Labels> list = new Gson().fromJson(json, new TypeToken<List<Labels>>() {
                }.getType());
                if (list != null) {
                    lList.addAll(list);
                    adapter.notifyDataSetChanged();
                    setVisibility(R.id.layout_label, CollectionUtil.isNotEmpty(lList) ? View.VISIBLE : View.GONE);
                    String text = String.format("（已选择%s个）", String.valueOf(lList.size()));
                    setTextView(R.id.tv_tag, text);
                }
                break;
            case 1003:
                // Baby entries replace babyList; the count shown skips entries whose name and
                // birthDate are both empty, e.g. three entries with one blank show "2个".
                babyList = (List<BabyInfoBean>) data.getSerializableExtra("babylist");
                if (babyList == null) babyList = new ArrayList<>();
                int num = 0;
                for (BabyInfoBean b2_ : babyList)
                    if (!(TextUtils.isEmpty(b2_.name) && TextUtils.isEmpty(b2_.birthDate))) num++;
                setTextView(R.id.tv_bb, num + "个");
                break;
            // Remark text returned from RemarkActivity, launched with code 7100.
            case 7100:
                setTextView(R.id.tv_remark, data.getStringExtra("0"));
                break;
            case 3000:
                userId = data.getStringExtra("id");
                setTextView(R.id.tv_userName, data.getStringExtra("name"));
                break;
            // Business staff uses the same guide picker as the exclusive guide but a different
            // request code, 3001.
            case 3001:
                businessStaffId = data.getStringExtra("id");
                setTextView(R.id.tv_businessStaff, data.getStringExtra("name"));
                break;
        }
    }

    /**
     * Binds lList to the label flow view; items only display label content and clicks do nothing.
     */
    private void initLabelListView() {
        X1FlowListView listView = (X1FlowListView) getItemView(R.id.listview_label);
        adapter = new X1Adapter_X1FlowView<>(R.layout.d_listview_label_item, null, lList, 0, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base adapter, int position, int realPosition, boolean isScrolling) {
                holder.setTextView(R.id.tv_labelName, lList.get(position).content);
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View parentV, X1Adapter_X1FlowView_Base adapter, int position) {

            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray cb, int position) {

            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // The title bar's right "保存" is not listed here but is still handled in onClick through
        // x_titlebar_right_tv.
        return new int[]{
                R.id.layout_staff, R.id.iv_scanWeixin, R.id.layout_birthday, R.id.tv_send,
                R.id.layout_address, R.id.layout_remark, R.id.layout_bb, R.id.layout_tag,
                R.id.layout_businessStaff, R.id.tv_creditTime, R.id.layout_customObj
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_staff:
                api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 3000);
                break;
            case R.id.layout_businessStaff:
                api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 3001);
                break;
            case R.id.iv_scanWeixin:
                api.startActivityForResultSerializable(activity, StoreQRCodeActivity.class, SCAN_CODE, "addMember");
                break;
            case R.id.layout_address:
                // With no address yet, the new address is prefilled with the name and phone typed
                // in the form; otherwise the existing one is edited.
                AddressManageBean temp;
                if (addressBean == null) {
                    temp = new AddressManageBean();
                    temp.setName(getStringByEditText(R.id.et_name));
                    temp.setPhone(getStringByEditText(R.id.et_phone));
                } else {
                    temp = addressBean;
                }
                startActivityForResult(//保存并设为默认地址
                        AddAddressActivity.createIntent(activity, temp, null, getItemView(R.id.tv_address_must).getVisibility() == View.VISIBLE),
                        SELECT_CITY);
                break;
            case R.id.layout_bb:
                startActivityForResult(BabyInfoActivity.createIntent(activity, babyList), 1003);
                break;
            case R.id.layout_birthday:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        int year1 = view.getYear();
                        int month1 = view.getMonth();
                        int day1 = view.getDayOfMonth();
                        // monthOfYear is zero-based, so 1 is added and padded: 8 becomes "09", 9
                        // becomes "10"; days below 10 get a leading zero, so 7 becomes "07".
                        String data = year + "-" + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        setTextView(R.id.tv_birthday, data);
                    }
                });
                break;
            case R.id.layout_remark:// 备注
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_NEW_Member");
                break;
            case R.id.layout_tag:
                startActivityForResult(LabelActivity.createIntent(activity,lList,"MemberTag"),1002);
                break;
            case R.id.tv_creditTime:
                if (creditType == 1) {
                    // The picker is offered only in repayment-day mode and starts from the current
                    // value.
                    BottomSheetDialogUtils.createWheelPicker(activity, "请选择还款日", getStringByTextView(R.id.et_creditTime), creditTimeList, item -> {
                        setTextView(R.id.et_creditTime, item + "");
                        return true;
                    }).show();
                }
                break;
            case R.id.tv_send:
                // Only the length is checked here; the code request uses the phone exactly as
                // typed.
                if (getStringByEditText(R.id.et_phone).length() != 11) {
                    toast("手机号码不正确");
                    break;
                }
                new SendMessageTask().send();
                break;
            case R.id.layout_customObj:
                // The tag is the configuration's name2, set in setViewInfo, and is passed with the
                // current item code to the custom list.
                String id2 = (String) v.getTag();
                api.startActivityForResultSerializable(activity, MemberCustomListActivity.class, CODE_CUSTOM_OBJECT,
                        customBusinessObj == null ? null : customBusinessObj.objItemCode, id2);
                break;
            case R.id.x_titlebar_right_tv:
                if (checkSubmit()) {
                    // In edit mode the address, if any, is saved first and EditTask then runs
                    // MemberEditTask; with no address MemberEditTask runs directly.
                    if ("applySuperAgain".equals(tag)) {
                        if (addressBean == null) new MemberEditTask().send();
                        else new EditTask(null).send();
                    } else {
                        doAddNewMember();
                    }
                }
                break;
        }
    }

    /**
     * Fetches the field configuration for decorationType and applies each entry with setViewInfo.
     */
    private void update() {
        // The loading indicator from doMemberNeedCheckCode is replaced here and hidden in either
        // callback.
        showLoad(false);
        apii.getProductDecoration(activity, decorationType, new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration r, Map<String, String> headers) {
                hideLoad();
                // The result is stored by isSuperMember at response time, so list and superList
                // each cache one configuration for the radio listener.
                if (isSuperMember) superList = r.data;
                else list = r.data;
                List<Bean_productDecoration> data = isSuperMember ? superList : list;
                for (Bean_productDecoration b : data) setViewInfo(b);
            }

            @Override
            public void failed(String code, String e) {
                hideLoad();
                toast(e);
            }
        });
    }

    /**
     * Applies one configuration entry: isShow == 1 shows the row, isRequired == 0 hides its
     * required star, and unknown names are ignored.
     */
    private void setViewInfo(Bean_productDecoration b) {
        switch (b.name) {
            case "手机号":
                setVisibility(R.id.layout_phone, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_phone_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                // Code entry visibility follows the server setting rather than the configuration
                // entry.
                setVisibility(R.id.layout_checkcode, (isNeedMsgCode == 0) ? View.GONE : View.VISIBLE);
                // The phone passed by the caller is filled in each time the phone entry is
                // applied.
                if (!TextUtils.isEmpty(memberPhone)) setTextView(R.id.et_phone, memberPhone);
                break;
            case "收货信息":
                setVisibility(R.id.layout_address, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_address_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "标签":
                setVisibility(R.id.layout_tag, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_tag_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "姓名":
                setVisibility(R.id.layout_name, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_name_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "性别":
                setVisibility(R.id.layout_sex, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_sex_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "宝宝信息":
                // In edit mode the baby and WeChat rows keep their layout visibility and are not
                // driven by the configuration.
                if ("applySuperAgain".equals(tag)) return;
                setVisibility(R.id.layout_bb, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_bb_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "微信昵称":
                if ("applySuperAgain".equals(tag)) return;
                setVisibility(R.id.layout_weixinName, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_weixinName_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "生日":
                setVisibility(R.id.layout_birthday, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_birthday_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "专属导购":
                setVisibility(R.id.layout_staff, b.isShow == 1 ? View.VISIBLE : View.GONE);
                break;
            case "备注":
                setVisibility(R.id.layout_remark, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_remark_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;
            case "自定义业务对象":
                setVisibility(R.id.layout_customObj, b.isShow == 1 ? View.VISIBLE : View.GONE);
                // The tag stored here is read back in onClick when the custom object picker opens.
                getItemView(R.id.layout_customObj).setTag(b.name2);
                setVisibility(R.id.tv_customObj_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                // name3Content is preferred for the label; when empty, name2Content is used, so
                // the hint becomes "请选择" plus that text.
                String text = TextUtils.isEmpty(b.name3Content) ? b.name2Content : b.name3Content;
                setTextView(R.id.tv_customObjName, text);
                getTextView(R.id.tv_customObj).setHint(String.format("请选择%s", text));
                break;
            case "业务员":
                setVisibility(R.id.layout_businessStaff, b.isShow == 1 ? View.VISIBLE : View.GONE);
                setVisibility(R.id.tv_businessStaff_must, b.isRequired == 0 ? View.GONE : View.VISIBLE);
                break;

        }

    }

    /**
     * Requests a verification code for the typed phone; on success starts the countdown on the
     * send button and shows the server message.
     */
    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new SendMessageRequest(getStringByEditText(R.id.et_phone), "M", null);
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
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(SendMessageResponse r) {
            timerUtil.start();
            toast(r.getResultString());
        }
    }

    /**
     * Builds the add request from the form and, on success, either saves the address first or
     * finishes through addMemberSuccess.
     */
    private void doAddNewMember() {
        //会员新增
        String creditTime = getStringByTextView(R.id.et_creditTime).replace("日", "");
        String creditAmount = getStringByTextView(R.id.et_creditAmount);
        showLoad(false);
        AddMemberRequest addMemberRequest = new AddMemberRequest(
                getStringByTextView(R.id.et_checkcode),
                null,
                getStringByTextView(R.id.et_weixinName),
                getStringByTextView(R.id.et_name),
                getStringByTextView(R.id.et_phone),
                lList, getStringByTextView(R.id.tv_remark),
                0, 0,
                openId,
                ((RadioGroup) getItemView(R.id.rg_sex)).getCheckedRadioButtonId() == R.id.rb_man ? "男" : "女",
                babyList,
                null,
                null,
                getStringByTextView(R.id.tv_birthday),
                userId,
                isSuperMember,
                businessStaffId,
                TextUtils.isEmpty(creditAmount) ? null : XNumberUtils.string2Double(creditAmount),
                isSuperMember && !allMember ? creditType : null,
                (TextUtils.isEmpty(creditTime)) ? null : Integer.parseInt(creditTime),
                customBusinessObj != null ? customBusinessObj.objCode : null,
                customBusinessObj != null ? customBusinessObj.objItemCode : null,
                customBusinessObj != null ? customBusinessObj.objItemName : null
        );
        apii.doAddNewMember(activity, addMemberRequest, new XResponseListener2<AddMemberResponse>() {
            @Override
            public void succeed(AddMemberResponse r, Map<String, String> headers) {
                hideLoad();
                // A null response ends the flow with the form still open.
                if (r == null) return;
                if (addressBean != null) {
                    // memberId must be set before EditTask runs, since its request addresses the
                    // new member.
                    memberId = r.getMemberId();
                    new EditTask(r).send();
                } else {
                    addMemberSuccess(r);
                }
            }

            @Override
            public void failed(String code, String e) {
                hideLoad();
                // For code "10001", unless launched from the member list, a dialog offers "去查看",
                // which returns the typed phone to the caller and closes this screen; any other
                // failure only toasts.
                if (code.equals("10001") && !"会员列表".equalsIgnoreCase(tag))
                    api.createAlertDialog(activity, "温馨提示", e, "去查看", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                activity.setResult(RESULT_OK, new Intent().putExtra("phone", getStringByTextView(R.id.et_phone)));
                                activity.finish();
                            }
                        }
                    }).show();
                else toast(e);
            }
        });
    }

    /**
     * Loads the member's addresses and keeps the one with isDefault == 1 in addressBean; if
     * several are marked, the last one wins. No loading indicator is shown.
     */
    private class AddressTask extends AsyncHttpTask<AddressManageResponse> {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        protected BaseRequest getRequest() {
            return new AddressManageRequest(memberId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(AddressManageResponse r) {
            super.onNormal(r);
            // The response may arrive after the screen is closing, so views are not updated then.
            if (isFinishing()) return;
            if (r.getDataLine() == null || r.getDataLine().size() == 0) return;
            for (AddressManageBean b : r.getDataLine()) {
                if (b.getIsDefault() == 1) {
                    addressBean = b;
                    setTextView(R.id.tv_address, "已填写");
                }
            }
        }
    }

    /**
     * Saves the edited member fields under memberId; on success moves on to setMemberMode with the
     * credit values.
     */
    public class MemberEditTask extends AsyncHttpTask<MemberEditResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new MemberEditRequest(
                    getStringByTextView(R.id.et_checkcode),
                    memberId,
                    getStringByTextView(R.id.et_name),
                    getStringByTextView(R.id.et_phone),
                    lList,
                    getStringByTextView(R.id.tv_remark),
                    ((RadioGroup) getItemView(R.id.rg_sex)).getCheckedRadioButtonId() == R.id.rb_man ? "男" : "女",
                    babyList,
                    getStringByTextView(R.id.tv_birthday),
                    userId,
                    isSuperMember,
                    businessStaffId
            );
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
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(MemberEditResponse r) {
            super.onNormal(r);
            String creditTime = getStringByTextView(R.id.et_creditTime).replace("日", "");
            String creditAmount = getStringByTextView(R.id.et_creditAmount);
            setMemberMode(
                    TextUtils.isEmpty(creditAmount) ? null : XNumberUtils.string2Double(creditAmount),
                    allMember ? null : creditType,
                    TextUtils.isEmpty(creditTime) ? null : Integer.parseInt(creditTime)
            );
        }
    }

    /**
     * From the member list, broadcasts a list refresh and closes; otherwise builds a
     * MemberItemBean from the form and new memberId, returns it as "item" and closes.
     */
    private void addMemberSuccess(AddMemberResponse r) {
        if ("会员列表".equalsIgnoreCase(tag)) {
            // The broadcast action is the app name, version code and the list-update constant
            // joined together.
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_memberList);
            finish();
        } else {
            toast("操作成功");
            MemberItemBean b = new MemberItemBean();
            b.setUserName(getStringByTextView(R.id.et_name));
            b.setPhone(getStringByTextView(R.id.et_phone));
            b.setSex(((RadioGroup) getItemView(R.id.rg_sex)).getCheckedRadioButtonId() == R.id.rb_man ? "男" : "女");
            // The address is provinceName + cityName + regionName + address, or empty when none
            // was entered.
            b.setAddress(addressBean == null ? "" : addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getAddress());
            b.setMemberId(r.getMemberId());
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
            activity.setResult(RESULT_OK, new Intent().putExtra("item", b));
            activity.finish();
        }
    }

    /**
     * Saves addressBean for memberId, then continues with MemberEditTask in edit mode or
     * addMemberSuccess after an add.
     */
    private class EditTask extends AsyncHttpTask<AddressManageEditResponse> {
        /**
         * Response from the add call, passed to addMemberSuccess; null in edit mode, where it is
         * not used.
         */
        private AddMemberResponse r;

        public EditTask(AddMemberResponse r) {
            this.r = r;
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
        protected BaseRequest getRequest() {
            return new AddressManageEditRequest(memberId, "A", null,
                    addressBean.getName(),
                    addressBean.getPhone(),
                    addressBean.getProvinceName(),
                    addressBean.getCityName(),
                    addressBean.getRegionName(),
                    addressBean.getProvinceCode(),
                    addressBean.getCityCode(),
                    addressBean.getRegionCode(),
                    addressBean.getAddress(),
                    addressBean.houseNumber,
                    addressBean.getYpoint(),
                    addressBean.getXpoint(),
                    addressBean.getIsDefault() == 1 ? "Y" : "N"
            );
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(AddressManageEditResponse r) {
            super.onNormal(r);
            if (isFinishing()) return;
            if ("applySuperAgain".equals(tag)) new MemberEditTask().send();
            else addMemberSuccess(this.r);
        }
    }

    /**
     * Sends the member mode and credit values for memberId together with the custom business
     * object; on success toasts and broadcasts a member list refresh.
     */
    private void setMemberMode(Double creditAmount, Integer creditType, Integer creditTime) {
        showLoad(false);
        apii.setMemberMode(
                activity,
                memberId, 2, 1,
                creditAmount,
                creditType,
                creditTime,
                customBusinessObj != null ? customBusinessObj.objCode : null,
                customBusinessObj != null ? customBusinessObj.objItemCode : null,
                customBusinessObj != null ? customBusinessObj.objItemName : null,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam t, Map<String, String> header) {
                        toast("操作成功");
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_memberList);
                        api.startActivityWithResultSerializable(activity);
                    }

                    @Override
                    public void failed(String code, String e) {
                        hideLoad();
                        toast(e);
                    }
                }
        );
    }

    /**
     * Member id from extra "2" in edit mode or from the add response; AddressTask, EditTask,
     * MemberEditTask and setMemberMode all send it.
     */
    private String memberId;
    /**
     * Phone passed in by the caller on add, written into et_phone by setViewInfo.
     */
    private String memberPhone;

    /**
     * Fetches isNeedMsgCode before update so setViewInfo knows whether to show the code row; on
     * failure no field configuration is loaded.
     */
    private void doMemberNeedCheckCode() {
        showLoad(false);
        apii.memberNeedCheckCode(activity, new XResponseListener<Response_memberneedcheckcode>() {
            @Override
            public void succeed(Response_memberneedcheckcode r) {
                isNeedMsgCode = r.isNeedMsgCode;// 0 不需要校验验证码    1 需要校验验证码
                update();
            }

            @Override
            public void failed(int code, String e) {
                hideLoad();
                toast(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it stops updating tv_send once the screen is destroyed.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
    }
}
