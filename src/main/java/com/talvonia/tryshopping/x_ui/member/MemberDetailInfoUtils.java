/*
 * Backs a member-detail screen: it loads the member-detail display settings, fills the member's
 * function entries, sends taps on those entries to the right screens, and switches the member
 * between ordinary and enterprise mode. The constructor registers result launchers and starts the
 * settings request, which decides whether entries appear in a fixed layout or in a
 * server-configured list. initInfoData must then be given each loaded detail to fill values and
 * the enterprise-member area; in list mode it relies on the adapter that initDecorationLayout
 * built. The fields memberId, memberDetail, list, list_pop and isNeedMsgCode are shared by the
 * dialogs, popups and HTTP tasks below, and every finished change is reported through CallBack
 * with the tag "updateMember".
 */
package com.talvonia.tryshopping.x_ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.BindPhoneRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.member.BindPhoneResponse;
import com.talvonia.tryshopping.ui.member.BindPhoneActivity;
import com.talvonia.tryshopping.ui.member.MemberCouponActivity;
import com.talvonia.tryshopping.ui.member.MemberShexiaoListActivity;
import com.talvonia.tryshopping.ui.member.MemberStoreActivity;
import com.talvonia.tryshopping.ui.member.StoreListActivity;
import com.talvonia.tryshopping.ui.member.TradesActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member.booking.BookingListActivity;
import com.talvonia.tryshopping.x_ui.member.cardbag.MemberCardbagListActivity;
import com.talvonia.tryshopping.x_ui.member.depositOrder.DepositOrderListActivity;
import com.talvonia.tryshopping.x_ui.member.fuwu.MemberFuWuListActivity;
import com.talvonia.tryshopping.x_ui.member.growth.GrowthDetailListActivity;
import com.talvonia.tryshopping.x_ui.member.shexiao.MemberCreditSetActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SelectShopCartMemberYHQActivity;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.member.info.Bean_memberInfoFunctionSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.member.info.Bean_memberInfoFunctions;
import com.talvonia.tryshopping.xsdkoperation.entity.member.info.Response_getMemberDetailDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_memberCustom_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_getMemberCustomList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng.Response_memberneedcheckcode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns no view of its own; every widget it touches is looked up by id through the host activity,
 * so the host layout is expected to hold the infoLayout and infoListView areas and the fixed entry
 * ids used below.
 */
public class MemberDetailInfoUtils {

    /**
     * API client read once from the App static when the helper is created; every request below
     * goes through it.
     */
    private final TryShopping_API apii =App. apii;
    private XBaseActivity activity;
    private  final CallBack callBack;
   /**
    * Host hook; the only tag this class sends is "updateMember", after the settings load (success
    * or failure), after a phone binding result and after a member-mode change.
    */
   public interface CallBack{
        void onCallBack(String tag);
    }
    /**
     * Copied from the latest detail by initInfoData and read later by clicks, dialogs and HTTP
     * tasks, so those act on whichever member was loaded last.
     */
    private String memberId;
    private MemberDetailResponse memberDetail;
    private boolean isSuperMember;
    private boolean enableCustomSetting;
    /**
     * A value of -1 is shown as "never used service"; any other value is shown as a day count.
     */
    private int noMemberServiceDays;
    private double cardBalance;
    private double debtAmount;
    /**
     * Launchers keyed by function code; only "serviceAmount" and "bindPhone" are ever registered,
     * and their callbacks branch on the same key.
     */
    private final Map<String, ActivityResultLauncher<Intent>> launcher = new HashMap<>();

    /**
     * Launchers are registered here because AndroidX only allows registerForActivityResult before
     * the activity is started, so this helper has to be constructed early, for example in
     * onCreate. The settings request also starts right away.
     */
    public MemberDetailInfoUtils(XBaseActivity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack=callBack;
        initLauncher();
        getMemberDetailDecoration();
    }

    //使用自定义封装方法(使用多个launcher)
    private void initLauncher() {
        addLauncher("serviceAmount");
        addLauncher("bindPhone");
    }
    /**
     * Each code gets its own callback instance that keeps the code, so one shared callback class
     * can tell which screen returned.
     */
    private void addLauncher(String code) {
        launcher.put(code, activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MyActivityResultCallback(code)));
    }
    /**
     * A code with no registered launcher is ignored without error, so only the two codes
     * registered above ever start anything.
     */
    private void launcher(String code, Intent intent) {
        ActivityResultLauncher<Intent> launcher_serviceAmount = launcher.get(code);
        if(launcher_serviceAmount!=null){
            launcher_serviceAmount.launch(intent);
        }
    }
    private class MyActivityResultCallback implements ActivityResultCallback<ActivityResult>{
        private final String code;

        public MyActivityResultCallback(String code) {
            this.code = code;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            int             resultCode  = result.getResultCode();//RESULT_OK
            // Any result other than RESULT_OK, such as backing out of the screen, leaves the page
            // unchanged.
            if(resultCode != Activity.RESULT_OK){
                return;
            }
            if("serviceAmount".equals(code)){
                // A completed top-up goes on to open the store list for the same member.
                activity.startActivity(StoreListActivity.createIntent(activity,memberId));
            }else if("bindPhone".equals(code)){
                // A completed phone binding asks the host to reload the member so the new phone
                // and verified state show.
                if(callBack!=null){
                    callBack.onCallBack("updateMember");
                }
            }
        }
    }
    //使用自定义封装方法(使用多个launcher)

    private XRecyclerViewHelper                      helper;
    private X1Adapter_ListView                        adapter;
    /**
     * Built only inside initPop, so showPopWindow needs the enterprise-mode branch in
     * initSuperMember to have run first.
     */
    private       PopupWindow                       topPopWindow;
    /**
     * The list adapter keeps this same instance, so it is cleared and refilled in place instead of
     * being replaced.
     */
    private final List<Bean_memberInfoFunctions> list      = new ArrayList<>();
    /**
     * Holds the single menu text that fits the member's enterprise state; initSuperMember clears
     * it before adding, so it never has more than one entry.
     */
    private final List<String>                        list_pop  = new ArrayList<>();
    /**
     * Filled by getCustomObject only when the server marks the customBusinessObj field as shown;
     * it stays null if that request fails or returns nothing.
     */
    private       Bean_productDecoration customObjDecoration;
    /**
     * Category chosen in the custom-object dialog; it stays selected across later showings of the
     * same dialog.
     */
    private       Bean_memberCustom_info customBusinessObj;
    /**
     * Built once by showCustomObjDlg; later "apply" taps show the same dialog again instead of
     * fetching the categories again.
     */
    private Dialog            customObjDialog;
    private Dialog phoneDialog;
    /**
     * Countdown bound to the send-code button, created together with the phone dialog and started
     * when a code is sent.
     */
    private CountTimerUtil timerUtil;
    /**
     * Request code given to the credit-setting screen opened from the popup; it is public so the
     * host can compare against it.
     */
    public static final int CODE_CREDIT_SET = 10010;
    /**
     * Null until the server has been asked once; after that it holds the server's answer, and 1
     * means a text-message code is required when binding the phone.
     */
    private Integer isNeedMsgCode;


    /**
     * Always returns the same instance; setMember overwrites its fields in place on each detail
     * load.
     */
    public MemberItemBean getMember() {
        return member;
    }

    private final MemberItemBean member = new MemberItemBean();

    private AlertDialog noBindPhoneDialog;

    /**
     * The dialog is built once. Its builder text is only a placeholder, because msg replaces the
     * message on every call. The confirm button opens phone binding through the "bindPhone"
     * launcher, so a successful binding triggers an "updateMember" refresh. memberId is read when
     * the button is tapped, not when the dialog is built.
     */
    public void showDialog(String msg) {
        if(noBindPhoneDialog==null){
            noBindPhoneDialog = new AlertDialog.Builder(activity)
                    .setTitle("温馨提示")
                    .setMessage("该会员还没认证,请先认证!")
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                launcher("bindPhone",BindPhoneActivity.createIntent(activity,"认证会员",memberId,null,null));
                            }
                    ).create();
        }
        noBindPhoneDialog.setMessage(msg);
        noBindPhoneDialog.show();
    }

    /**获取会员详情显示设置*/
    public void getMemberDetailDecoration() {
        activity.showLoad(false);
        // Requests the "guide" display settings; both callbacks first notify the host and then
        // build the layout, so a layout is built even when the request fails.
        apii.getMemberDetailDecoration(activity,"guide", new XResponseListener2<Response_getMemberDetailDecoration>() {
            @Override
            public void succeed(Response_getMemberDetailDecoration response, Map<String, String> headers) {
                if(callBack!=null){
                    callBack.onCallBack("updateMember");
                }
                // With no data, enableCustomSetting keeps its earlier value (false on first load),
                // so an empty response usually falls back to the fixed layout.
                if(response==null||response.data==null){
                    initDecorationLayout(null);
                    return;
                }
                //判断是否启用自定义显示
                Bean_memberInfoFunctionSetting memberDetail = response.data.memberInfoFunctionSetting;
                // When the setting block is missing, the flag is left as it was instead of being
                // reset.
                if(memberDetail!=null){
                    enableCustomSetting=memberDetail.enableCustomSetting;
                }
                initDecorationLayout(response.data.memberInfoFunctions);
            }

            @Override
            public void failed(String code, String message) {
                if(callBack!=null){
                    callBack.onCallBack("updateMember");
                }
                initDecorationLayout(null);
            }
        });
    }

    /**初始化布局*/
    private void initDecorationLayout(List<Bean_memberInfoFunctions> data) {
        //判断enableCustomSetting开启自定义显示
        if(!enableCustomSetting){
            activity.setVisibility(R.id.infoListView, View.GONE);
            activity.setVisibility(R.id.infoLayout, View.VISIBLE);
            // Fixed entries don't handle their own clicks; the host activity receives them, and
            // onClick(View) below can resolve an entry from the function code stored in its tag.
            activity.getItemView(R.id.ll_trades).setOnClickListener(activity);
            activity.getItemView(R.id.ll_stored).setOnClickListener(activity);
            activity.getItemView(R.id.ll_coupon).setOnClickListener(activity);
            activity.getItemView(R.id.ll_activity).setOnClickListener(activity);
            activity.getItemView(R.id.ll_integral).setOnClickListener(activity);
            activity.getItemView(R.id.ll_growth).setOnClickListener(activity);
            activity.getItemView(R.id.layout_shexiao).setOnClickListener(activity);
            activity.getItemView(R.id.ll_cardbag).setOnClickListener(activity);
            activity.getItemView(R.id.ll_qy).setOnClickListener(activity);
            activity.getItemView(R.id.ll_quanyiCard).setOnClickListener(activity);
            activity.getItemView(R.id.ll_fw).setOnClickListener(activity);
            activity.getItemView(R.id.ll_book).setOnClickListener(activity);
            activity.getItemView(R.id.ll_deposit).setOnClickListener(activity);
            activity.getItemView(R.id.ll_prizeList).setOnClickListener(activity);
            return;
        }
        //自定义模块显示入口 (设置 listView)
        list.clear();
        if(data!=null){
            for (Bean_memberInfoFunctions bean : data) {
                list.add(bean);
            }
        }
        activity.setVisibility(R.id.infoListView, View.VISIBLE);
        activity.setVisibility(R.id.infoLayout, View.GONE);
        XFixHeightListView listview = (XFixHeightListView) activity.getItemView(R.id.infoListView);
        listview.setDividerHeight(0);
        // Builds a new adapter on every call and keeps it in the field that initInfoData uses to
        // refresh values.
        listview.setAdapter(adapter = new X1Adapter_ListView(R.layout.d_listview_member_detail_info, list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_memberInfoFunctions item = list.get(position);
                // A server icon URL takes priority; otherwise the function code picks a built-in
                // image, and getResId gives 0 for codes it doesn't list.
                if(TextUtils.isEmpty(item.customIconUrl)){
                    holder.setImageView(R.id.iv_img, getResId(item.functionCode));
                }else{
                    XGlideUtils.loadImage(activity,item.customIconUrl,holder.getImageView(R.id.iv_img),R.mipmap.default_square,R.mipmap.default_square);
                }
                // The alias set by the merchant is shown in place of the standard function name
                // when it is not empty.
                holder.setTextView(R.id.tv_title, TextUtils.isEmpty(item.alias) ? item.functionName : item.alias);
                // Empty or stale until initInfoData writes each entry's value and refreshes the
                // adapter.
                holder.setTextView(R.id.tv_value, item.value);
                if ("memberService".equals(item.functionCode)) {
                    holder.setVisibility(R.id.tv_tip, View.VISIBLE);
                    // Example: 15 days shows "(15天未服务)", while -1 shows the never-used text.
                    holder.setTextView(R.id.tv_tip,noMemberServiceDays == -1  ? "(从未使用服务)" :String.format("(%s天未服务)", noMemberServiceDays));
                }else if ("vipCard".equals(item.functionCode)) {
                    holder.setVisibility(R.id.tv_tip, View.VISIBLE);
                    // The balance is a double put in through %s, so 12.5 shows as "(￥12.5)" and
                    // 100 as "(￥100.0)".
                    holder.setTextView(R.id.tv_tip,String.format("(￥%s)", cardBalance));
                }else {
                    holder.setVisibility(R.id.tv_tip, View.GONE);
                }
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_memberInfoFunctions item = list.get(position);
                // Uses the same code-based routing as the fixed layout, so both modes open the
                // same screens.
                onClick(item.functionCode);
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }
        /***获取传入code对应的资源id*/
        private int getResId(String functionCode) {
            switch (functionCode){
                case "vipCard":
                    return R.mipmap.wodekabao;
                case "memberBenefit":
                    return R.mipmap.quanyiyouxiaoqi;
                case "couponQty":
                    return R.mipmap.member_yh;
                case "serviceAmount":
                    return R.mipmap.member_cz;
                case "growthValue":
                    return R.mipmap.chengzhangzhi;
                case "equityCard":
                    return R.mipmap.huiyuanquanyika;
                case "winningRecord":
                    return R.mipmap.prize_list;
                case "vipIntegral":
                    return R.mipmap.member_jif;
                case "BookingOrder":
                    return R.mipmap.yuyuejilu;
                case "tradeMoney":
                    return R.mipmap.member_jy;
                case "depositOrder":
                    return R.mipmap.dingjindan;
                case "memberService":
                    return R.mipmap.huiyuanfuwu;
                case "debtAmount":
                    return R.mipmap.shexiaojilu;
            }
            return 0;
        }

    /**
     * Stores the detail and copies the values that the list binder and popups need, then fills
     * either the list or the fixed views depending on the mode chosen by the settings load.
     */
    public void initInfoData(MemberDetailResponse memberDetail) {
        this.memberDetail = memberDetail;
        debtAmount = memberDetail.debtAmount;
        noMemberServiceDays = memberDetail.noMemberServiceDays;
        cardBalance = memberDetail.cardBalance;
        setMember(memberDetail);
        this.memberId = memberDetail.getMemberId();
        // Only apply status 1 (pending) and 2 (approved) count as enterprise members; a missing
        // block or any other status does not.
        this.isSuperMember = memberDetail.superMemberInfo != null &&( memberDetail.superMemberInfo.applyStatus == 1||memberDetail.superMemberInfo.applyStatus == 2);

        initSuperMember(memberDetail);//初始化企业会员

        // In list mode each entry's value is worked out again from its function code before
        // redrawing; this needs the adapter, so the settings load must already have built the list
        // layout.
        if (enableCustomSetting) {
            for (Bean_memberInfoFunctions bean: list) {
                bean.value = getValue(bean.functionCode);
            }
            adapter.notifyDataSetChanged();
        }else{
            // Each fixed value view carries its function code as a tag, so setTextView can reuse
            // getValue for the text.
            setTextView(R.id.tv_tradesValue);
            setTextView(R.id.tv_storedValue);
            setTextView(R.id.tv_couponValue);
            setTextView(R.id.tv_integralValue);
            setTextView(R.id.tv_growthValue);
            setTextView(R.id.tv_shexiao);
            setTextView(R.id.tv_cardbagCount);
            setTextView(R.id.tv_qyValue);
            setTextView(R.id.tv_fwValue);
            setTextView(R.id.tv_bookValue);
            setTextView(R.id.tv_depositCount);
            //无服务时间
            activity.setTextView(R.id.tv_noMemberServiceDays,memberDetail.noMemberServiceDays == -1  ? "(从未使用服务)" :String.format("(%s天未服务)", memberDetail.noMemberServiceDays));
            //判断营销>权益过期时间充值是否开启(没开启则不显示)
            activity.setVisibility(R.id.ll_qy,Utils.funs("member:benifit")&&memberDetail.isMemberShipSet==1? View.VISIBLE : View.GONE);
            activity.setVisibility(R.id.ll_stored, Utils.funs("member:card:balance") ? View.VISIBLE : View.GONE);
            activity.setVisibility(R.id.ll_book,Utils.funs("member:appointment:order") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing unless enterprise-member mode is switched on in shared preferences. When a
     * superMemberInfo block is present, it shows the audit details and branches on the apply
     * status. When there is none, it may offer the apply action.
     */
    private void initSuperMember(MemberDetailResponse memberDetail) {
        boolean enableSuperMemberMode = XSharePreferencesUtils.getBoolean("SP_member_enableSuperMemberMode", false);
        if (enableSuperMemberMode) {
            activity.setVisibility(R.id.tv_memberState, View.GONE);
            if (memberDetail.superMemberInfo != null) {
                activity.setVisibility(R.id.ll_audit, View.VISIBLE);
                activity.setTextView(R.id.tv_auditName, memberDetail.superMemberInfo.auditName);
                activity.setTextView(R.id.tv_auditDate, memberDetail.superMemberInfo.auditDate);
                activity.setTextView(R.id.tv_auditRemark, memberDetail.superMemberInfo.auditRemark);

                //企业自定义对象
                if(!TextUtils.isEmpty(memberDetail.superMemberInfo.objItemName)){
                    activity.setVisibility(R.id.layout_customObj, View.VISIBLE);
                    activity.setTextView(R.id.tv_customObj,memberDetail.superMemberInfo.objItemName);
                }else{
                    activity.setVisibility(R.id.layout_customObj, View.GONE);
                }

                // Pending: a state badge is shown and the title-bar menu is hidden, so no action
                // can be started while the audit is open.
                if (memberDetail.superMemberInfo.applyStatus == 1) {
                    //审核中
                    activity.setVisibility(R.id.tv_memberState, View.VISIBLE);
                    activity.setTextView(R.id.tv_memberState, "待审核");
                    activity.setTextView(R.id.tv_applyStatus, "待审核");
                    activity.setXTitleBar_HideRight();
                } else if (memberDetail.superMemberInfo.applyStatus == 2) {
                    //审核通过: 显示"转普通会员"
                    activity.setTextView(R.id.tv_applyStatus, "审核通过");
                    // Approved: the title-bar menu with "convert to ordinary member" appears only
                    // when the guide has that permission.
                    if(Utils.funs("guide:common:member:mode")){
                        activity.setXTitleBar_RightImage(R.mipmap.ic_titlebar_more);
                        list_pop.clear();
                        list_pop.add("转普通会员");
                        initPop();
                    }
                } else {
                    //审核不通过
                    activity.setVisibility(R.id.tv_memberState, View.VISIBLE);
                    // Any status other than 1 or 2 is shown as rejected, and the menu is hidden.
                    activity.setTextView(R.id.tv_memberState, "审核\n不通过");
                    activity.setTextView(R.id.tv_applyStatus, "审核不通过");
                    activity.setXTitleBar_HideRight();
                }
            } else {
                //未申请企业会员
                activity.setVisibility(R.id.ll_audit, View.GONE);

                if (Utils.funs("guide:super:member:mode")) {//权限判断
                    //获取企业对象设置, 供申请转企业会员时选择
                    getCustomObject();
                    activity.setXTitleBar_RightImage(R.mipmap.ic_titlebar_more);
                    list_pop.clear();
                    list_pop.add("申请转企业会员");
                    initPop();
                }
            }
        }
    }

    /**企业会员pop弹出框处理*/
    private void initPop() {
        // Only the first call builds the popup. Later calls just refresh it, because the adapter
        // keeps the same list_pop instance that the caller has already refilled.
        if(helper!=null){
            helper.adapter.notifyDataSetChanged();
            return;
        }
        View inflate = activity.api.getView(activity, R.layout.dlg_menu_listview);
        RecyclerView listView = (RecyclerView) inflate.findViewById(R.id.listView_menu_pop);
        // The popup is 170dp wide with a transparent background, so only the inflated menu layout
        // is visible.
        topPopWindow = activity.api.createPopupWindow(inflate,activity.api.dp2px(170), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")),false, true);
       helper = new XRecyclerViewHelper(activity, listView, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop_5, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                holder.getImageView(R.id.image).setVisibility(View.GONE);
                // The divider line is hidden under the last item; with one item, none is drawn.
                holder.getItemView(R.id.iv_line).setVisibility(position != list_pop.size() - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                String content = list_pop.get(position);
                // The popup is closed before any dialog or screen opens, so it doesn't stay on top
                // of them.
                topPopWindow.dismiss();
                if (content.equals("申请转企业会员")) {
                    //判断是否开启[所有会员升级企业]
                    if (!XSharePreferencesUtils.getBoolean( "SP_member_credit_allMember",false)) {//关闭: 跳转到信用设置
                        activity.api.startActivityForResultSerializable(activity, MemberCreditSetActivity.class, CODE_CREDIT_SET, XJsonUtils.obj2String(customObjDecoration));
                    }else {//开启
                        if (customObjDecoration!=null){//弹出自定义框中选择客户分类
                            // Categories are fetched only once; after the dialog exists, it is
                            // simply shown again.
                            if (customObjDialog!=null){
                                customObjDialog.show();
                            }else {
                                getCustomItemList(customObjDecoration.name2);//获取数据弹出选择框
                            }
                        } else {//没有自定义客户对象, 直接提示
                            showMemberModeDlg("是否确认申请转为企业会员？", 2);
                        }
                    }



                } else if (content.equals("转普通会员")) {
                    // An unsettled credit balance needs a confirmation. For example, a debtAmount
                    // of 35.5 asks first, while 0 converts straight away.
                    if (debtAmount > 0) {
                        showMemberModeDlg("该会员还有未结算的赊销单，是否继续转普通会员？", 1);
                    } else {
                        setMemberMode(1, null, null, null);
                    }
                }
            }
        }));
        int padingTB = activity.api.dp2px(10);
       helper.recyclerView.setPadding(padingTB,padingTB,padingTB,padingTB / 2);
       helper.setLinearToRecyclerView(RecyclerView.VERTICAL,0,null);
    }

    /**
     * 展示popWindow
     */
    public void showPopWindow(View view) {
        // Drops the menu 10dp higher than the anchor's bottom edge; topPopWindow exists only after
        // initPop has run.
        topPopWindow.showAsDropDown(view, 0, activity.api.dp2px(-10));
    }

    /**
     * 申请相关处理
     */
    private void showMemberModeDlg(String msg, int memberType) {
        // Only the positive button goes on to change the mode; cancel just closes the dialog.
        activity.api.createAlertDialog(activity, "提示", msg, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == Dialog.BUTTON_POSITIVE) {
                    setMemberMode(memberType, null, null, null);
                }
            }
        }).show();
    }

    /**
     * Copies the fields that other screens need into the shared member object. oriPhone keeps the
     * phone as loaded, even if phone is changed later elsewhere.
     */
    private void setMember(MemberDetailResponse memberDetail) {
        member.setMemberId(memberDetail.getMemberId());
        member.setUserName(memberDetail.getUserName());
        member.setPhone(memberDetail.getPhone());
        // Kept apart from phone so the value loaded from the server stays available.
        member.oriPhone = memberDetail.getPhone();
        member.setSex(memberDetail.getSex());
        member.setConsigneeAddr(memberDetail.getConsigneeAddr());
        member.setConsigneeName(memberDetail.getConsigneeName());
        member.setConsigneePhone(memberDetail.getConsigneePhone());
        member.setGradeName(memberDetail.getGradeName());
        member.birthDate = memberDetail.getBirthDate();
        member.tags = memberDetail.getTags();
        member.remark = memberDetail.getRemark();
        // Staff fields are written only for enterprise members; otherwise they keep whatever the
        // object held before.
        if (memberDetail.superMemberInfo != null) {
            member.businessStaffId = memberDetail.superMemberInfo.staffId;
            member.businessStaffName = memberDetail.superMemberInfo.staffName;
        }
    }

    /**
     * The function code is read from the view's own tag, so the text follows the tag set on that
     * view, not its id.
     */
    private void setTextView(int resId) {
        TextView view = activity.getTextView(resId);
        String functionCode = (String) view.getTag();
        view.setText(getValue(functionCode));
    }

    /***获取code对应的显示值*/
    private String getValue(String functionCode) {
        switch (functionCode){
            case "vipCard":
                return String.format("%s", memberDetail.cardNum);
            case "memberBenefit":
                return "剩余" + memberDetail.memberBenefitDays + "天";
            case "couponQty":
                return String.format("%s", memberDetail.getCouponQty());
            case "serviceAmount":
                return String.format("￥%s", Utils.MoneyFormat(memberDetail.getCardMoney()));
            case "growthValue":
                return XNumberUtils.formatDoubleX(memberDetail.memberGrowthValue);
            case "equityCard":
                return "";
            case "winningRecord":
                return "";
            case "vipIntegral":
                return String.format("%s", memberDetail.getIntegral());
            case "BookingOrder":
                return String.format("%s", memberDetail.getBookingQty());
            case "tradeMoney":
                return String.format("￥%s", Utils.MoneyFormat(memberDetail.getTradeMoney()));
            case "depositOrder":
                return  memberDetail.getBodyCheckQty()+"";
            case "memberService":
                return "" + memberDetail.countMemberServiceBuy;
            case "debtAmount":
                // The credit amount is shown with two decimals, unlike the other numbers, which
                // are shown as returned.
                return XNumberUtils.formatDouble(2, memberDetail.debtAmount);
        }
        return "";
    }

    /**
     * Returns false for views without a tag, so the host can handle them itself; otherwise the tag
     * is treated as a function code.
     */
    public boolean onClick(View v) {
        String tag = (String) v.getTag();
        if(TextUtils.isEmpty(tag)) return false;
        return onClick(tag);
    }

    /**
     * Returns false until a detail has been loaded, and for codes it doesn't know. Handled codes
     * return true even when an unverified-member prompt is shown in place of the screen.
     */
    private  boolean onClick(String tag) {
        if (memberDetail == null) return false;
        String phone = memberDetail.getPhone();
        switch (tag) {
            case "vipCard":
                activity.api.startActivitySerializable(activity, MemberCardbagListActivity.class,false,memberId);
                return true;
            case "memberBenefit":
                // An empty phone means the member is unverified; benefit top-up, deposit orders
                // and stored-value top-up all stop here with a prompt that leads to phone binding.
                if (TextUtils.isEmpty(phone)) {
                    showDialog("会员未认证，不支持权益有效期充值");
                    return true;
                }
                //需要传入当前会员时的会员权益总天数
                activity.api.startActivitySerializable(activity, MemberQuanYiMoneyListActivity.class,false,member,memberDetail.memberBenefitDays);
                return  true;
            case "equityCard":
                activity.api.startActivitySerializable(activity, SelectShopCartMemberYHQActivity.class,false,"TAG_Member_quanyi_card",memberId);
                return true;
            case "vipIntegral":
                activity.api.startActivitySerializable(activity, MemberIntegraActivity.class,false,memberId);
                return true;
            case "growthValue":
                activity.api.startActivitySerializable(activity,GrowthDetailListActivity.class, false, memberId,memberDetail.memberGrowthValue+"");
                return  true;
            case "depositOrder":
                if (TextUtils.isEmpty(phone)) {
                    showDialog("会员未认证，不支持新增订金单");
                    return true;
                }
                activity.api.startActivitySerializable(activity,DepositOrderListActivity.class, false, "TAG_Member_Detail",memberDetail);
                return  true;
            case "couponQty":
                activity.startActivity(MemberCouponActivity.createIntent(activity,memberId,memberDetail.getPhone()));
                return true;
            case "tradeMoney":
                activity.api.startActivitySerializable(activity, TradesActivity.class,false,memberId,memberDetail.unConsumeDays);
                return true;
            case "serviceAmount":
                if (TextUtils.isEmpty(phone)) {
                    showDialog("会员未认证，不支持储值充值");
                    return true;
                }
                // Started through the launcher, not startActivity, so a successful top-up can go
                // on to open the store list.
                launcher(tag,MemberStoreActivity.createIntent(activity,memberId,memberDetail.cardMoney,memberDetail.shoppingAmount,memberDetail.serviceAmount));
                return true;
            case "BookingOrder":
                activity.api.startActivitySerializable(activity, BookingListActivity.class,false,memberId);
                return true;
            case "winningRecord":
                activity.api.startActivitySerializable(activity, PrizeRecordActivity.class,false,memberId);
                return true;
            case "debtAmount":
                activity.api.startActivitySerializable(activity, MemberShexiaoListActivity.class,false,memberId,isSuperMember);
                return true;
            case "memberService":
                activity.api.startActivitySerializable(activity,MemberFuWuListActivity.class, false, member, memberDetail.noMemberServiceDays);
                return true;
        }
        return false;
    }

    /**
     * 申请相关处理
     */
    public void setMemberMode(int memberType, Double creditAmount, Integer settingType, Integer time) {
        setMemberMode(memberType, creditAmount, settingType, time, null, null, null);
    }

    /**
     * 设置会员模式(企业会员情况)
     * memberType 1:普通会员 2:企业会员(直接转为企业, isSkipApply=1)
     * creditAmount 选填 信用设置金额
     * settingType 选填
     * time 选填
     * customBusinessObjCode 选填 自定义客户分类编码
     * customBusinessObjItemCode 选填 自定义客户分类项编码
     * customBusinessObjItemName 选填 自定义客户分类项名称
     */
    public void setMemberMode(int memberType, Double creditAmount, Integer settingType, Integer time, String customBusinessObjCode, String customBusinessObjItemCode, String customBusinessObjItemName) {
        //转普通会员时需要会员手机号
        if (memberType == 1 && TextUtils.isEmpty(activity.getStringByTextView(R.id.tv_phone))) {
            if(isNeedMsgCode==null){
                doMemberNeedCheckCode(creditAmount,settingType,time);
            }else{
                showPhoneDlg(creditAmount,settingType,time);
            }
            return;
        }
        activity.showLoad(false);
        // The skip-apply argument is 1 only for memberType 2, so an enterprise conversion made
        // here does not go through an apply step.
        apii.setMemberMode(activity, memberId, memberType, memberType == 2 ? 1 : 0, creditAmount, settingType, time, customBusinessObjCode, customBusinessObjItemCode, customBusinessObjItemName, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                activity.toast("操作成功");
                if(callBack!=null){
                    callBack.onCallBack("updateMember");
                }
                // The broadcast action is built from the app name, its version code and the
                // member-list update constant, so only receivers registered with that same
                // combined action get it.
                activity.api.sendBroadcastSerializable(activity.api.getAppName() + activity.api.getAppVersionCode() + App.BroadcastReceiver_Action_update_memberList);
            }

            @Override
            public void failed(String code, String msg) {
                // On failure the loading indicator is hidden and the server message is shown.
                activity.hideLoad();
                activity.toast(msg);
            }
        });
    }

    /**
     * Builds the phone dialog once and shows the same one again on later calls. Whether the code
     * field is visible is fixed when it is built, from isNeedMsgCode, so that value must be known
     * before the first call.
     */
    private void showPhoneDlg(Double creditAmount, Integer settingType, Integer time) {
        //如果会员未认证，普通弹窗提示输入认证，调用绑定接口
        if (phoneDialog!=null){
            phoneDialog.show();
        }else {
            View         inflate    = activity.api.getView(activity, R.layout.dlg_item_member_phone);
            EditText     et_phone   = (EditText) inflate.findViewById(R.id.et_phone);
            View         layoutCode = inflate.findViewById(R.id.layout_checkcode);
            layoutCode.setVisibility(isNeedMsgCode==1?View.VISIBLE:View.GONE);
            EditText     et_code    = (EditText) inflate.findViewById(R.id.et_checkcode);
            TextView     tv_code    = (TextView) inflate.findViewById(R.id.tv_send);
            // Sending a code needs a non-empty phone of 11 characters. On success the countdown
            // starts on this same button.
            tv_code.setOnClickListener(v -> {//验证 手机号码是否填写且11位
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    activity.toast("请填写手机号");
                } else if (et_phone.getText().toString().length() != 11) {
                    activity.toast("手机号码不正确");
                } else {
                    //发送验证码
                    new SendMessageTask(phone).send();
                }
            });
            // A 60-second countdown that ticks once a second; it is made before the dialog can be
            // shown, so the send task always finds it.
            timerUtil = new CountTimerUtil(60000, 1000, tv_code);//验证码倒计时
            phoneDialog = Utils.getCommonDialog(activity, "转普通会员请填写会员手机", null, inflate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String phone = et_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        activity.toast("请填写手机号");
                        return;
                    }
                    if (et_phone.getText().toString().length() != 11) {
                        activity.toast("手机号码不正确");
                        return;
                    }
                    String code = et_code.getText().toString().trim();
                    // A code is required only when the server asked for one; otherwise an empty
                    // code is sent with the bind request.
                    if(isNeedMsgCode==1){
                        if(TextUtils.isEmpty(code)){
                            activity.toast("请输入验证码");
                            return;
                        }
                    }
                    //绑定手机号码
                    new BindPhoneTask(phone, code, creditAmount, settingType, time).send();
                }

            });
        }
    }

    //获取客户分类
    private  void getCustomItemList(String businessObjCode) {
        // Page 1 with size 9999 fetches every category in one request. Failures show the message,
        // and no dialog appears.
        apii.getMemberCustomList(activity,businessObjCode, LoginManager.getCompanyId(),null,1,9999,new XResponseListener2<Response_getMemberCustomList>() {
            @Override
            public void succeed(Response_getMemberCustomList response, Map<String, String> headers) {
                List<Bean_memberCustom_info> customList;
                // A missing response or data still opens the dialog, just with no categories to
                // pick.
                if(response==null||response.data==null){
                    customList=null;
                }else{
                    customList =response.data.content;
                }
                showCustomObjDlg(customList);
            }

            @Override
            public void failed(String code, String msg) {
                activity.toast(msg);
            }
        });
    }

    /**
     * 展示客户对象类型
     */
    private void showCustomObjDlg(List<Bean_memberCustom_info> customList) {
        //开启所有会员升级企业时, 弹出对象选择框(下拉选择会员分类)
        View inflate = activity.api.getView(activity, R.layout.dlg_item_member_custom_obj);
        // Tapping the category row opens a dropdown of categories; the chosen name is shown here.
        TextView tv_customObj = (TextView) inflate.findViewById(R.id.tv_customObj);//点击显示PopupWindow
        View popView = activity.api.getView(activity, R.layout.c_pop_listview2);
        popView.setPadding(activity.api.dp2px(5), 0, activity.api.dp2px(5), 0);//添加padding
        popView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);//添加背景
        ListView popListView = (ListView) popView.findViewById(R.id.poplistview);//获取listview
        // For example, a 1080px-wide screen at density 3 gives 1080 - 630 = 450px for the
        // dropdown.
        int width = activity.api.getDisplaySize(activity, "Width") - activity.api.dp2px(210);//重新定义popWindow宽度24*3+45*2=210
        PopupWindow popCustomObj = activity.api.createPopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), true, true);
        //客户分类展示
        popListView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_pop_unit,customList,null,new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name,customList.get(position).objItemName);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // The choice is kept in a field, so it survives closing and reopening the dialog.
                customBusinessObj=customList.get(position);
                tv_customObj.setText(customList.get(position).objItemName);
                popCustomObj.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        }));
        inflate.findViewById(R.id.layout_customObj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popCustomObj.showAsDropDown(v);
            }
        });
        // Stored so that later apply taps reuse this dialog; its confirm button needs a chosen
        // category before it calls setMemberMode with that category's codes.
        customObjDialog = Utils.getCommonDialog(activity, null, null, inflate,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a selection the dialog stays open and a prompt is shown.
                        if(customBusinessObj==null){
                            activity.toast("请选择会员分组");return;
                        }
                        dialog.dismiss();
                        //调用转企业会员接口
                        setMemberMode(2, null, null, null, customBusinessObj.objCode, customBusinessObj.objItemCode, customBusinessObj.objItemName);
                    }
                });
    }

    /**
     * Asks the server once whether binding needs a text-message code, caches the answer in
     * isNeedMsgCode, and then opens the phone dialog with the same credit arguments.
     */
    private  void doMemberNeedCheckCode(Double creditAmount, Integer settingType, Integer time) {
        activity.showLoad(false);
        apii.memberNeedCheckCode(activity, new XResponseListener<Response_memberneedcheckcode>() {
            @Override
            public void succeed(Response_memberneedcheckcode response) {
                activity.hideLoad();
                isNeedMsgCode=response.isNeedMsgCode;
                showPhoneDlg(creditAmount, settingType, time);
            }

            @Override
            public void failed(int code, String msg) {
                activity.hideLoad();
                activity.toast(msg);
            }
        });
    }


    /**获取客户分类*/
    private void getCustomObject() {
        // Loads the "Super_Member_Add" field settings and keeps the customBusinessObj entry only
        // if it is marked as shown. If there are several matches the last one wins, and no match
        // leaves the earlier value. Failures are ignored, so applying then goes ahead without a
        // category choice.
        apii.getProductDecoration(activity,"Super_Member_Add", new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> headers) {
                if(response==null||response.data==null) return;
                for (Bean_productDecoration bean:response.data) {
                    if("customBusinessObj".equals(bean.code)&&bean.isShow==1){
                        customObjDecoration=bean;
                    }
                }
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    /**
     * Sends the verification code for the typed phone, with type "M" and the current memberId, and
     * starts the resend countdown once the send succeeds.
     */
    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {
        private String phone;

        public SendMessageTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onStart() {
            activity.showLoad();
        }

        @Override
        public void onFinish() {
            activity.hideLoad();
        }

        @Override
        public void onNormal(SendMessageResponse response) {
            timerUtil.start();
            activity.toast(response.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            return new SendMessageRequest(phone, "M", memberId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
    /**
     * Binds the typed phone, with the code if one is required. On success it closes the dialog,
     * writes the phone into tv_phone and calls setMemberMode again, which now passes the phone
     * check and sends the mode-change request.
     */
    public class BindPhoneTask extends AsyncHttpTask<BindPhoneResponse> {
        private String phone;
        private String vCode;
        private Double creditAmount;
        private Integer settingType;
        private Integer time;
        public BindPhoneTask(String phone, String vCode, Double creditAmount, Integer settingType, Integer time) {
            this.phone = phone;
            this.vCode =vCode;
            this.creditAmount = creditAmount;
            this.settingType = settingType;
            this.time = time;
        }

        @Override
        public void onStart() {
            activity.showLoad();
        }

        @Override
        public void onNormal(BindPhoneResponse response) {
            super.onNormal(response);
            phoneDialog.dismiss();
            // Writing the phone into the page first is what lets the following setMemberMode call
            // pass its empty-phone check instead of reopening the dialog.
            activity.setTextView(R.id.tv_phone, phone);
            setMemberMode(1, creditAmount, settingType, null, null, null, null);
        }

        @Override
        public void onFinish() {
            activity.hideLoad();
        }

        @Override
        protected BaseRequest getRequest() {
            return new BindPhoneRequest(memberId, phone, vCode);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
