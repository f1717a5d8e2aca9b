/*
 * Drives a screen where the user confirms a partial return or refund, in one of two modes chosen
 * by whether an orderId extra is present. With an order, ToExchangeTask loads the order, its
 * lines, member, guides and deposit orders, and handleResponse filters those lines into list;
 * without one, the goods come from the selection stored under tag. A row click stores that row in
 * currentItem, currentLabel or curCycleSaleItem, then either edits it in place or opens another
 * screen whose result onActivityResult writes back to the same row. Every change ends in
 * uiTotalCountAndMoney, and doSubmit reads that displayed total before it sends a credit refund or
 * opens the pay-type screen.
 */
package com.talvonia.tryshopping.x_ui.tuikuan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.exchange.ExchangeSubmitUpbean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.DocTypeRequest;
import com.talvonia.tryshopping.entity.response.common.DocTypeResponse;
import com.talvonia.tryshopping.entity.response.exchange.ToExchangeResponse;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.DoubleUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.EllipsizeTextView;
import com.talvonia.tryshopping.widgets.FixHeightListView;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList3Activity;
import com.talvonia.tryshopping.x_ui.common.TypeList_static_select_tihuopeisong_order_Activity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.UpdateStorageQtyActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchList_ItemDetailActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SelectMultipleGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_deliveryNos;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_submit_storage_relocate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_check_companyStaff;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_deduct_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_refundPay_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_DataLine_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_return_good_type;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_tuiKuan;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.listener.KeyboardChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 退货确认页面
 */
public class ExchangeConfrimVer2Activity extends XBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_exchange_confrim_ver2;
    }

    /**
     * Both are filled from the loaded order in handleResponse. In doSubmit, payStatus "NP"
     * together with docType "CreditSale" selects the direct credit-refund path.
     */
    String orderStatus;
    String payStatus;
    /**
     * Set from the reason picker result (request 201). doSubmit requires it only while
     * isShowReason is true.
     */
    private String reason;
    /**
     * Read from the extra with a default of 0. The value 1 makes the main list show the periods in
     * cycleSaleOrderItem, all priced against list.get(0), and skips the setup of the unit popup
     * and the deposit list.
     */
    private int itemActivityType;//是否为周期购买;
    private String cycleSaleAlias;
    private List<ExchangeSubmitUpbean> itemList;
    /**
     * These are request codes for sub-screens. onActivityResult dispatches on them together with
     * the literal codes 201, 300, 306, 330, 331, 822 and 855, so a new code must not equal any of
     * these.
     */
    private static final int DOCTYPE = 1000;
    private static final int MEMBER_LIST = 1001;
    private static final int SELECT_GUIDE = 1002;
    private static final int CODE_MULTIPLE_GUIDE = 10010;
    private static final int CODE_MULTIPLE_ITEM_GUIDE = 10011;
    private static final int CODE_UPDATE_COUNT = 10012;
    /**
     * Must be non-empty for doSubmit. DocTypeTask fills it in order mode, getReturnGoodTypeList
     * fills it in cart mode, and the DOCTYPE picker result can replace it in either mode.
     */
    private String typeCode;
    /**
     * The guide id used while isMultipleGuides is false. It comes from the "fid" preference, from
     * the order's guide info or from the SELECT_GUIDE result.
     */
    private String staffId;
    /**
     * Copied from member by setMenberInfo. When returnType is "CreditSale", doSubmit refuses to
     * continue while this is empty.
     */
    private String memberId;
    private String deliveryId;
    private String orderId;
    private String refundApplyId;
    /**
     * Key for the stored goods selection and the value most row rules test against. Several checks
     * call tag.equals, so a launch without a tag extra would fail when rows are bound.
     */
    private String tag;
    private String docType;
    /**
     * Comes only from the delivery createIntent. It is sent as-is to toExchangeTask and the credit
     * refund, and the pay-type screen gets it as true only when it equals "1".
     */
    private String isDelivery;
    /**
     * Defaults to -1 when the extra is absent. In a "CreditSale" order the value 0 limits returns
     * to the delivered quantity minus the refunded quantity.
     */
    private int isDelivery1;//1为配送
    private String type;
    /**
     * Starts as "" so the equals checks in doSubmit never meet null. It is set only in cart mode,
     * where "CreditSale" requires a member and selects the direct credit refund.
     */
    private String returnType = "";
    /**
     * The warehouse id from shared preferences. It is passed to UpdateStorageQtyActivity when
     * storage locations are enabled.
     */
    String whsId;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;

    /**
     * Set in setView when the reason row is shown. While it is true, doSubmit requires a reason.
     */
    private boolean isShowReason;
    /**
     * When true, every quantity edit goes through UpdateStorageQtyActivity, and the credit-refund
     * path attaches per-location quantities to each line.
     */
    private boolean isOpenStorageLocation;

    /**
     * Only the posting-date row is listed here. The switch in onClick also handles other ids.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.ll_postingDate
        };
    }


    /**
     * Cart-mode launch with a member already chosen; setView shows that member through
     * setMenberInfo.
     */
    public static Intent createIntent(Context mContext, String tag, MemberItemBean memberItemBean) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tag", tag);
        mBundle.putSerializable("member", memberItemBean);
        return new Intent(mContext, ExchangeConfrimVer2Activity.class).putExtras(mBundle);
    }

    /**
     * Cart-mode launch without a member. The goods are read from the selection stored under tag.
     */
    public static Intent createIntent(Context mContext, String tag) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tag", tag);
        return new Intent(mContext, ExchangeConfrimVer2Activity.class).putExtras(mBundle);
    }

    /**
     * Order-mode launch from a sale. docType, isDelivery1 and type drive the quantity limits, the
     * row labels and the reason row, and isOpenStorageLocation sends quantity edits to the storage
     * screen.
     */
    public static Intent createIntent_sale(Context mContext, String tag, String orderId, String docType, int isDelivery1, String type, boolean isOpenStorageLocation) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tag", tag);
        mBundle.putSerializable("orderId", orderId);
        mBundle.putSerializable("docType", docType);
        mBundle.putSerializable("isDelivery1", isDelivery1);
        mBundle.putSerializable("type", type);
        mBundle.putSerializable("isOpenStorageLocation", isOpenStorageLocation);
        return new Intent(mContext, ExchangeConfrimVer2Activity.class).putExtras(mBundle);
    }


    /**
     * Same as createIntent_sale but without the storage flag. An itemActivityType of 1 turns the
     * list into cycle periods.
     */
    public static Intent createIntent_cycleSale(Context mContext, String tag, String orderId, String docType, int isDelivery1, String type, int itemActivityType) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tag", tag);
        mBundle.putSerializable("orderId", orderId);
        mBundle.putSerializable("docType", docType);
        mBundle.putSerializable("isDelivery1", isDelivery1);
        mBundle.putSerializable("type", type);
        mBundle.putSerializable("itemActivityType", itemActivityType);
        return new Intent(mContext, ExchangeConfrimVer2Activity.class).putExtras(mBundle);
    }

    /**
     * Order-mode launch from a delivery. deliveryId and isDelivery go to the load request and the
     * submit; a non-zero supplyingOrder with tag "TAG_Delivery_Detail_Order_tihuo" shows the
     * company row.
     */
    public static Intent createIntent(Context mContext, String tag, String orderId, String deliveryId, String isDelivery, int supplyingOrder) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tag", tag);
        mBundle.putSerializable("orderId", orderId);
        mBundle.putSerializable("deliveryId", deliveryId);
        mBundle.putSerializable("isDelivery", isDelivery);
        mBundle.putSerializable("supplyingOrder", supplyingOrder);
        return new Intent(mContext, ExchangeConfrimVer2Activity.class).putExtras(mBundle);
    }

    /**
     * Order-mode launch for a refund application. refundApplyId is sent with both the load request
     * and the submit.
     */
    public static Intent createIntent_tuihuoshenqin(Context mContext, String tag, String orderId, String refundApplyId) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tag", tag);
        mBundle.putSerializable("orderId", orderId);
        mBundle.putSerializable("refundApplyId", refundApplyId);
        return new Intent(mContext, ExchangeConfrimVer2Activity.class).putExtras(mBundle);
    }

    /**
     * The current member, or null. It is set from the extra, by setMenberInfo and by the broadcast
     * receiver; the ll_selectMember click reads member.memberId, so a member must be set by then.
     */
    private MemberItemBean member;

    @Override
    public void setView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // Registered before anything else because onDestroy always unregisters. Member choices
        // made on the member search screens arrive through this receiver, not through
        // onActivityResult.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("退货确认");
        // Only the first createIntent puts this extra. In order mode the member comes from the
        // server response instead.
        member = (MemberItemBean) getIntent().getSerializableExtra("member");
        if (member != null) {
            L.sdk("-----member != null");
            setMenberInfo(member);
        } else {
            L.sdk("-----member = null");
        }
        orderId = getIntent().getStringExtra("orderId");
        refundApplyId = getIntent().getStringExtra("refundApplyId");
        tag = getIntent().getStringExtra("tag");
        docType = getIntent().getStringExtra("docType");
        isDelivery = getIntent().getStringExtra("isDelivery");
        // The default -1 is neither 0 nor 1. In that case checkQuantity's "CreditSale" branch uses
        // quantity minus delivered minus refunded, and rows label the delivered count "已提".
        isDelivery1 = getIntent().getIntExtra("isDelivery1", -1);
        deliveryId = getIntent().getStringExtra("deliveryId");
        supplyingOrder = getIntent().getIntExtra("supplyingOrder", 0);
        type = getIntent().getStringExtra("type");
        isOpenStorageLocation = getIntent().getBooleanExtra("isOpenStorageLocation", false);
        itemActivityType = getIntent().getIntExtra("itemActivityType", 0);
        // The reason row appears only when the type matches its enabling preference. For example,
        // type "退货" with refundReasonsEnable "1" sets isShowReason and shows the row; the title
        // and the reason label then use the same type text.
        if (!TextUtils.isEmpty(type)) {
            if ((type.equals("退货") && PreferenceUtil.getString("refundReasonsEnable").equals("1")) ||
                    (type.equals("退款") && PreferenceUtil.getString("cancelReasonsEnable").equals("1"))) {
                isShowReason = true;
                setVisibility(R.id.ll_reason, View.VISIBLE);
            }
            setXTitleBar_CenterText("部分" + type);
            setTextView(R.id.tv_reasonText, type + "原因");
        }

        // The adapter is built before either data path runs, because both paths end in
        // adapter.notifyDataSetChanged.
        initListview();
        // In cycle mode adapterUnit, popUnit and adapter_deposit stay null, because the unit popup
        // and the deposit list are never built there.
        if (itemActivityType != 1) {
            initUnitPop();
            initDepositListView();
        }
        // Every row is re-bound whenever the keyboard opens or closes.
        api.setListenerKeybroadOpenOrClose(activity, new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                adapter.notifyDataSetChanged();
            }
        });

        if (StringUtil.isNotEmpty(orderId)) {
            //orderId 不为空表示为销售-->退货的情况,页面上会显示订单的一些信息

            //先清除选中的商品列表
            apii.delAllUserSelectGHGL_forRecordList(tag);

            // Two independent requests start here. ToExchangeTask fills the lines, member and
            // guides, while DocTypeTask only sets typeCode and tvType, so either may finish first.
            ToExchangeTask();
            new DocTypeTask().send();
        } else {
            // In cart mode an entry with specType 0 is added as it is. Any other entry contributes
            // each child in its xGGiList, which must then be non-null; in both cases the return
            // price starts at dealPrice.
            list.clear();
            List<Bean_DataLine_SearchGood2> newList = apii.getUserSelectRecordList_GHGL2(tag);
            if (newList != null) {
                for (Bean_DataLine_SearchGood2 item : newList) {
                    if (item.specType == 0) {
                        item.userSelectPrice = item.dealPrice;
                        list.add(item);
                    } else {
                        List<Bean_DataLine_SearchGood2> li = item.xGGiList;
                        for (Bean_DataLine_SearchGood2 l : li) {
                            l.userSelectPrice = l.dealPrice;
                        }
                        list.addAll(li);
                    }
                }
            }

            adapter.notifyDataSetChanged();
            uiTotalCountAndMoney();

            // These two requests run only in cart mode. Order mode takes its guides and its return
            // type from the order response and DocTypeTask.
            getOpenMultipleGuides();
            getReturnGoodTypeList();

            // The return-type row is shown only in cart mode, which is also the only mode where
            // the DOCTYPE result updates returnType.
            setVisibility(R.id.ll_returnType, View.VISIBLE);
        }

        // 默认为true
        stGive.setChecked(true);
        // isGiveBack is set by hand because stGive's listener is attached only below, so the
        // setChecked above does not reach it. isBuyBack keeps its default of 0.
        isGiveBack = 1;

        // The two listeners keep isBuyBack and isGiveBack as 1/0 copies of the switches. doSubmit
        // sends these ints, not the switch states.
        stUse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                stUse.setChecked(true);
                isBuyBack = 1;
            } else {
                stUse.setChecked(false);
                isBuyBack = 0;
            }
        });

        stGive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                stGive.setChecked(true);
                isGiveBack = 1;
            } else {
                stGive.setChecked(false);
                isGiveBack = 0;
            }
        });

        // When the preference allows it, the row shows today's date. The edit icon and the date
        // picker in onClick also need the permission checked through Utils.funs; without it the
        // date stays at today.
        if (PreferenceUtil.getBoolean("refund_postingDate_modifiable")) {
            setVisibility(R.id.ll_postingDate, View.VISIBLE);
            setTextView(R.id.tv_postingDate, XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
            setVisibility(R.id.iv_postingDate, Utils.funs("guide:refund:posting:date:modifiable") ? View.VISIBLE : View.GONE);
        } else {
            setVisibility(R.id.ll_postingDate, View.GONE);
        }
    }

    /**
     * Draws the member on one line. The text is built as name + "（phone）" + sex + grade, then
     * everything after the name is covered by an ImageSpan of an inflated layout; userName, phone,
     * sex and gradeName have their length read, so they must be non-null.
     */
    private void setMemberInfo(MemberItemBean item) {
        if (item == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(item.userName);
        sb.append(String.format("（%s）", item.phone));
        sb.append(item.sex);
        sb.append(item.gradeName);

        // The count given to the ellipsizing view. For example, an 11-character phone, a
        // 1-character sex and a 3-character grade give 11/2 = 5 (integer division) + 6 + 1 + 3 =
        // 15.
        int dotsLength = item.phone.length() / 2 + 6 + item.sex.length() + item.gradeName.length();

        SpannableString ss = new SpannableString(sb);

        View view = View.inflate(activity, R.layout.item_member_info_layout, null);

        TextView tvPhone = view.findViewById(R.id.tv_phone);
        tvPhone.setText(String.format("（%s）", item.phone));

        ImageView ivSex = view.findViewById(R.id.iv_sex);
        Utils.setSexBg(item.sex, ivSex);

        TextView tvGrade = view.findViewById(R.id.iv_grade);
        tvGrade.setText(item.gradeName);
        tvGrade.setVisibility(TextUtils.isEmpty(item.gradeName) ? View.GONE : View.VISIBLE);

        // The layout is rendered off-screen into a bitmap. The span starts at userName.length(),
        // so the name stays plain text and only the rest becomes the image.
        Bitmap b = XBitmapUtils.viewOfHide2Bitmap(view);
        Drawable d = XBitmapUtils.bitmapToDrawble(activity, b);
        ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), item.userName.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        EllipsizeTextView tvMemberInfo = findViewById(R.id.tv_member_info);
        tvMemberInfo.setEnableEllipsizeWorkaround(true);
        tvMemberInfo.setDotsLength(dotsLength);
        tvMemberInfo.setText(ss);
    }

    /**
     * Lists deposit orders with their refundable amount filled in an editable field. doSubmit
     * reads that field back from the child view at the same index, so edits live only in the
     * views, not in list_depositOrders.
     */
    private void initDepositListView() {
        listview_refundDeposit.setDivider(getResources().getDrawable(R.drawable.x_dotted_line));
        listview_refundDeposit.setDividerHeight(1);

        adapter_deposit = new X1Adapter_ListView(R.layout.d_listview_item_refund_deposit, list_depositOrders, new int[0], new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_deduct_depositOrder item = list_depositOrders.get(position);

                holder.setTextView(R.id.tv_orderNo, item.retailDepositOrderNo);
                holder.setTextView(R.id.tv_price, " ( 金额￥" + item.deductionMoney + " )");
                holder.setEditText(R.id.et_price, "" + item.refundableMoney);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview_refundDeposit.setAdapter(adapter_deposit);
    }

    /**
     * The shared backing list of the unit popup. It is refilled from currentItem.unitList before
     * each showing, so a click in the popup always applies to the currentItem or currentLabel set
     * by the row click that opened it.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    X1Adapter_ListView adapterUnit;
    PopupWindow popUnit;
    /**
     * Builds the unit popup once. A chosen unit is accepted only if the current quantity,
     * converted by the new unit rate into base units, stays within the row's limit; the choice is
     * then stored on the label line or on the item.
     */
    private void initUnitPop() {
        XFixHeightListView listview = new XFixHeightListView(activity);

        listview.setDividerHeight(0);
        listview.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_UnitList_searchGood item = listUnit.get(position);

                // For a label line, for example, 4 selected with a rate of 10 is 40 base units.
                // That is refused when returnableQuantity is 30, and the unit stays unchanged.
                if (currentItem.hasLabel == 1 && currentLabel != null) {
                    if (currentLabel.userSelectQuantity * item.unitRate > currentLabel.returnableQuantity) {
                        toast("超过最大数量");
                        return;
                    }

                    currentLabel.itemUnit = item.unitName;
                    currentLabel.itemUnitRate = item.unitRate;
                    notifyDataForPosition(currentLabel.position);
                } else {
                    // "Booking" sale orders limit against quantity minus delivered minus refunded
                    // instead of returnableQuantity.
                    if ("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType)) {
                        if (currentItem.userSelectQuantity * item.unitRate > currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity) {
                            toast("超过最大数量");
                            return;
                        }
                    } else {
                        if (currentItem.userSelectQuantity * item.unitRate > currentItem.returnableQuantity) {
                            toast("超过最大数量");
                            return;
                        }
                    }

                    currentItem.userSelectUnitName = item.unitName;
                    currentItem.userSelectUnitRate = item.unitRate;
                    adapter.notifyDataSetChanged();
                }
                // Totals are recomputed even though the quantity is unchanged, because the
                // base-unit count and the money depend on the rate.
                uiTotalCountAndMoney();

                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview.setAdapter(adapterUnit);

        popUnit = api.createPopupWindow(listview, api.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Asks whether several guides may share a return. If yes, the logged-in user is added as the
     * only guide and shared with all rows; otherwise the single staffId and guide name come from
     * the login.
     */
    private void getOpenMultipleGuides() {
        apii.getOpenMultipleGuides(activity, new XResponseListener2<Response_check_companyStaff>() {
            @Override
            public void succeed(Response_check_companyStaff response, Map<String, String> headers) {
                isMultipleGuides = response.data;
                if (isMultipleGuides) {
                    Bean_Staff b = new Bean_Staff();
                    b.staffId = PreferenceUtil.getString("fid");
                    b.staffName = LoginManager.getUserName();
                    b.staffCode = LoginManager.getUserCode();
                    // The logged-in user gets rate 100, and the staffId is taken from the "fid"
                    // preference.
                    b.rate = 100;
                    staffInfo.add(b);
                    gName.setText(getStaffInfo(staffInfo));

                    // Every row gets the same staffInfo list object. CODE_MULTIPLE_GUIDE later
                    // replaces it for all rows, while CODE_MULTIPLE_ITEM_GUIDE replaces the list
                    // of one row only.
                    for (Bean_DataLine_SearchGood2 item : list) {
                        item.staffInfo = staffInfo;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    staffId = PreferenceUtil.getString("fid");
                    gName.setText(LoginManager.getUserName());
                }
            }

            @Override
            public void failed(String code, String message) {
                toast(message);
            }
        });
    }


    /**
     * Changes the quantity of a fixed-BOM item. If any child is isPici or isWeiyima, it opens
     * BomItemsActivity (result 855); otherwise "-", "+" or any other operation adjusts the
     * quantity directly, the last through a number dialog.
     */
    private void getBomItems(String operation) {
        List<Bean_DataLine_SearchGood2> bmItems = currentItem.userBomItemList;
        if (bmItems != null && bmItems.size() != 0) {
            boolean b = false;
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                if (apii.isPici(tag, item) || apii.isWeiyima(tag, item)) {
                    b = true;
                    break;
                }
            }

            if (b) {
                api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855, tag, null, null, XJsonUtils.obj2String(currentItem), null);
            } else {
                // "-" never goes below 0. Quantities under 1 drop straight to 0, so 0.5 becomes 0
                // and 3 becomes 2.
                if ("-".equalsIgnoreCase(operation)) {
                    if (currentItem.userSelectQuantity < 1) {
                        currentItem.userSelectQuantity = 0;
                    } else {
                        currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                    }
                    adapter.notifyDataSetChanged();
                    uiTotalCountAndMoney();
                } else if ("+".equalsIgnoreCase(operation)) {
                    currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                    adapter.notifyDataSetChanged();
                    uiTotalCountAndMoney();
                } else {
                    // Empty input leaves the dialog open. Non-numeric input is reported only after
                    // the dialog has closed.
                    final double[] quantity = {0};
                    final Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, (int) currentItem.userSelectQuantity);
                    View ll_submit = dialog.findViewById(R.id.ll_submit);
                    ll_submit.setOnClickListener(v -> {
                        api.hideSoftKeyboard(activity);
                        EditText edt_quantity = (EditText) dialog.findViewById(R.id.tv_count);
                        String tv_count = edt_quantity.getText().toString();
                        if (!StringUtil.isNotEmpty(tv_count)) {
                            return;
                        }
                        dialog.dismiss();
                        InputMethodUtil.hideSoftInputFromWindow(tvRemark);
                        try {
                            quantity[0] = Double.valueOf(edt_quantity.getText().toString());
                        } catch (NumberFormatException e) {
                            toast("请正确输入数量");
                            return;
                        }

                        //预订单和赊销订单的退货数量不能超过 数量-已发货-已退货
                        if ("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType)) {
                            // Here "Booking" and "CreditSale" both use quantity minus delivered
                            // minus refunded, in base units. For example, entering 2 with unit
                            // rate 6 is 12, which is refused when 10 were ordered, 3 delivered and
                            // 0 refunded (limit 7).
                            if (quantity[0] * currentItem.userSelectUnitRate > currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity) {
                                toast("超过最大数量");
                                return;
                            }
                        } else if ("TAG_Detail_Order_xiaoshou".equals(tag) && "CreditSale".equalsIgnoreCase(docType)) {
                            if (quantity[0] * currentItem.userSelectUnitRate > currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity) {
                                toast("超过最大数量");
                                return;
                            }
                        } else {
                            if (quantity[0] * currentItem.userSelectUnitRate > currentItem.returnableQuantity) {
                                toast("超过最大数量");
                                return;
                            }
                        }

                        currentItem.userSelectQuantity = quantity[0];
                        adapter.notifyDataSetChanged();
                        uiTotalCountAndMoney();
                    });
                }
            }
        } else {
            toast("bom商品明细为空.");
        }
    }


    /**
     * Builds the main list. One adapter serves both modes: getCount and viewHolder switch on
     * itemActivityType between cycle periods and product lines, and onItemClick dispatches by the
     * clicked child id.
     */
    private void initListview() {
        listview = (XFixHeightListView) getItemView(R.id.listview);
        listview.setDividerHeight(0);

        // The listed ids are the clickable children forwarded to onItemClick. A click anywhere
        // else reaches its default branch.
        adapter = new X1Adapter_ListView(R.layout.exchange_confrim_goodsinfo_item, list, new int[]{R.id.tv_count, R.id.iv_add, R.id.iv_del, R.id.tv_userUnit, R.id.et_price,
                R.id.ll_tihuopeisong_order, R.id.layout_guide}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                double count = 0;
                double Price = 0;
                boolean select = false;

                Bean_DataLine_SearchGood2 item2;
                // In cycle mode each row is one period from cycleSaleOrderItem, while the image,
                // name and unit come from list.get(0), so list must hold at least one entry.
                if (itemActivityType == 1) {
                    item2 = list.get(0);
                    Bean_cycle_sale_order_item item = cycleSaleOrderItem.get(position);
                    count = item.quality;
                    Price = item.userSelectPrice;

                    holder.setVisibility(R.id.layout_cycleSale, View.VISIBLE);
                    holder.setVisibility(R.id.ll_otherInfo, View.VISIBLE);
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setVisibility(R.id.ll_add_and_del, View.GONE);
                    holder.setVisibility(R.id.x_dotted_line, View.GONE);
                    String statusColor = apii.getStatusColor(item.statusName);
                    holder.setTextView(R.id.tv_status, item.statusName);
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor(statusColor));

                    holder.setTextView(R.id.tv_cycle_info, String.format("第%s期：%s(%s)",
                            XNumberUtils.number2Chinese(item.nper),
                            App.formatDate(item.deliveryDate),
                            item.week));
                    holder.setTextView(R.id.tv_spec, cycleSaleAlias);

                    holder.setTextView(R.id.tv_deliveryQuantity_tag, "已配送数量");
                    holder.setTextView(R.id.tv_deliveryQuantity, XNumberUtils.formatDoubleX(item.deliveryQuality) + item2.unit);
                    holder.setTextView(R.id.tv_refundName, "已退数量");
                    holder.setTextView(R.id.tv_refundQuantity, XNumberUtils.formatDoubleX(item.refundQuality) + item2.unit);

                    // Only periods with status "ND" can be selected and show a return price. All
                    // others get the disabled icon.
                    if ("ND".equals(item.status)) {
                        select = item.userSelect;
                        holder.getImageView(R.id.iv_select).setImageResource(select ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);

                        holder.setVisibility(R.id.tv_returnPrice, View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.iv_select).setImageResource(R.mipmap.select_bukexuanzhong_5);

                        holder.setVisibility(R.id.tv_returnPrice, View.GONE);
                    }

                } else {
                    item2 = list.get(position);
                    count = item2.quantity;
                    Price = item2.userSelectPrice;

                    //商品标签
                    if (("TAG_Delivery_Detail_Order_tihuo".equals(tag) || tag.equals("TAG_Detail_Order_xiaoshou")) && item2.hasProductLabel) {
                        holder.setVisibility(R.id.ll_goodLabel, View.VISIBLE);
                        holder.setTextView(R.id.tv_goodLabel, item2.productLabelStr);
                    } else {
                        holder.setVisibility(R.id.ll_goodLabel, View.GONE);
                    }

                    // Items with label lines replace their own quantity controls with a nested
                    // list that has one row per label line.
                    if (("TAG_Delivery_Detail_Order_tihuo".equals(tag) || tag.equals("TAG_Detail_Order_xiaoshou")) && item2.hasLabel == 1) {
                        holder.setVisibility(R.id.ll_otherInfo, View.GONE);
                        holder.setVisibility(R.id.refund_listView, View.VISIBLE);

                        FixHeightListView listView = (FixHeightListView) holder.getItemView(R.id.refund_listView);
                        initLabelListView(listView, item2, position);
                    } else {
                        holder.setVisibility(R.id.ll_refoundQuantity, View.GONE);
                        holder.setVisibility(R.id.ll_yiti, View.GONE);
                        holder.setVisibility(R.id.ll_add_and_del, View.GONE);
                        holder.setVisibility(R.id.refund_listView, View.GONE);

                        holder.setVisibility(R.id.ll_otherInfo, View.VISIBLE);
                        // In order mode plain rows show the delivered and refunded counts and the
                        // quantity buttons. In cart mode these stay hidden.
                        if (StringUtil.isNotEmpty(orderId)) {
                            holder.setVisibility(R.id.ll_yiti, View.VISIBLE);
                            holder.setVisibility(R.id.ll_refoundQuantity, View.VISIBLE);
                            holder.setVisibility(R.id.ll_add_and_del, View.VISIBLE);

                            holder.setTextView(R.id.tv_deliveryQuantity_tag, 1 == isDelivery1 ? "已送" : "已提");
                            holder.setTextView(R.id.tv_refundQuantity, XNumberUtils.formatDoubleX(item2.refundQuantity) + item2.unit);
                            holder.setTextView(R.id.tv_deliveryQuantity, XNumberUtils.formatDoubleX(item2.deliveryQuantity) + item2.unit);
                            holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item2.userSelectQuantity));

                            // For refund-application rows only unique-code or batch items get
                            // active buttons; checkUpdateQuantity refuses edits on all others.
                            if (tag.equals("TAG_TuihuoShenqin_Detail_tihuo")) {
                                if (apii.isWeiyima(tag, item2) || apii.isPici(tag, item2)) {
                                    holder.setImageView(R.id.iv_del, R.mipmap.jian_hui);
                                    holder.setImageView(R.id.iv_add, R.mipmap.jia);
                                } else {
                                    //非唯一码、非批次商品不能修改数量
                                    holder.setImageView(R.id.iv_del, R.mipmap.jian_huise);
                                    holder.setImageView(R.id.iv_add, R.mipmap.jia_hui);
                                }
                            } else {
                                holder.setImageView(R.id.iv_del, R.mipmap.jian_hui);
                                holder.setImageView(R.id.iv_add, R.mipmap.jia);
                            }
                        }

                    }

                    // The suggested refund price is shown only for the two order tags and only
                    // when it is positive.
                    if ((tag.equals("TAG_Delivery_Detail_Order_tihuo") || tag.equals("TAG_Detail_Order_xiaoshou")) && item2.adviseRefundPrice > 0) {
                        holder.setVisibility(R.id.ll_adviseRefundPrice, View.VISIBLE);
                        holder.setTextView(R.id.tv_adviseRefundPrice, item2.adviseRefundPrice + "");
                    }

                    // Refund-application rows show a fixed unit and a delivery picker. The picker
                    // arrow appears only when delivery numbers exist, and "无" is shown while none
                    // is chosen.
                    if (tag.equals("TAG_TuihuoShenqin_Detail_tihuo")) {
                        holder.setVisibility(R.id.ll_tihuopeisong_order, View.VISIBLE);
                        holder.setVisibility(R.id.tv_userUnit, View.GONE);
                        holder.setVisibility(R.id.tv_unit, View.VISIBLE);

                        if (item2.userSelectDelivery != null) {
                            holder.setTextView(R.id.tv_tihuopeisong_order, item2.userSelectDelivery.deliveryNo);
                        } else {
                            holder.setTextView(R.id.tv_tihuopeisong_order, "无");
                        }

                        if (item2.deliveryNos != null && item2.deliveryNos.size() != 0) {
                            holder.setVisibility(R.id.iv_tihuopeisong_order, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.iv_tihuopeisong_order, View.GONE);
                        }
                    } else {
                        holder.setVisibility(R.id.ll_tihuopeisong_order, View.GONE);
                        holder.setVisibility(R.id.tv_userUnit, View.VISIBLE);
                        holder.setVisibility(R.id.tv_unit, View.GONE);
                    }
                    holder.setTextView(R.id.tv_userUnit, item2.userSelectUnitName);
                    holder.setTextView(R.id.tv_unit, item2.userSelectUnitName);

                    // Service-card rows show their card list. Selecting cards there sets the row's
                    // quantity and price through refreshUnitPrice.
                    if (item2.memberServiceBuys != null && item2.memberServiceBuys.size() > 0) {
                        holder.setVisibility(R.id.layout_fuWu, View.VISIBLE);

                        FixHeightListView listView = (FixHeightListView) holder.getItemView(R.id.listView_FW);
                        initFWListView(listView, item2.memberServiceBuys, position);
                    }
                }


                XGlideUtils.loadImage(activity, item2.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_name, item2.itemName);
                holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item2.skuBarcode));
                holder.setTextView(R.id.tv_spec, item2.specName);
                holder.setTextView(R.id.tv_price, (item2.dealPrice) + "/" + item2.unit);
                holder.setTextView(R.id.et_price, Price + "");

                // The per-row guide selector appears only in cart mode with multiple guides
                // enabled.
                if (isMultipleGuides && TextUtils.isEmpty(orderId)) {
                    holder.setVisibility(R.id.layout_guide, View.VISIBLE);
                    holder.setTextView(R.id.tv_staffName, getStaffInfo(item2.staffInfo));
                } else {
                    holder.setVisibility(R.id.layout_guide, View.GONE);
                }

                // Order mode shows the ordered count, or the period's count in cycle mode. Cart
                // mode shows the selected quantity instead.
                if (StringUtil.isNotEmpty(orderId)) {
                    holder.setTextView(R.id.tv_quantity, "数量 " + XNumberUtils.formatDoubleX(count) + item2.unit);
                    holder.setTextView(R.id.tv_productTypeName, item2.productTypeName);

                    // The product-type row is hidden for a null type or "MItem".
                    if (item2.productType == null || "MItem".equalsIgnoreCase(item2.productType)) {
                        holder.setVisibility(R.id.layout_productType, View.GONE);
                    } else {
                        holder.setVisibility(R.id.layout_productType, View.VISIBLE);
                    }
                } else {
                    holder.setTextView(R.id.tv_quantity, "数量 " + XNumberUtils.formatDoubleX(item2.userSelectQuantity) + item2.unit);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Cycle rows have no product of their own, so currentItem is always list.get(0).
                // The period goes to curCycleSaleItem, which the 330 price result updates.
                if (itemActivityType == 1) {
                    currentItem = list.get(0);
                    curCycleSaleItem = cycleSaleOrderItem.get(position);
                } else {
                    currentItem = list.get(position);
                }

                switch (view.getId()) {
                    case R.id.tv_count:
                        // A true result means the click was already handled by another screen, or
                        // refused.
                        if (checkUpdateQuantity()) {
                            return;
                        }

                        // "Booking" orders, and "CreditSale" orders whose current fulfilment type
                        // equals PS_type, edit the count directly through the dialog. They skip
                        // the BOM, batch and unique-code screens.
                        if (("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType))
                                || ("TAG_Detail_Order_xiaoshou".equals(tag) && "CreditSale".equalsIgnoreCase(docType) && apii.getCurrentZTPSType().equalsIgnoreCase(TryShopping_API.PS_type))) {
                            final double[] quantity = {0};
                            final Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, (int) currentItem.userSelectQuantity);
                            View ll_submit = dialog.findViewById(R.id.ll_submit);
                            ll_submit.setOnClickListener(v -> {
                                api.hideSoftKeyboard(activity);
                                EditText edt_quantity = (EditText) dialog.findViewById(R.id.tv_count);
                                String tv_count = edt_quantity.getText().toString();
                                if (!StringUtil.isNotEmpty(tv_count)) {
                                    return;
                                }
                                dialog.dismiss();
                                InputMethodUtil.hideSoftInputFromWindow(tvRemark);
                                try {
                                    quantity[0] = Double.valueOf(edt_quantity.getText().toString());
                                } catch (NumberFormatException e) {
                                    toast("请正确输入数量");
                                    return;
                                }
                                if (checkQuantity(quantity[0])) {
                                    currentItem.userSelectQuantity = quantity[0];
                                    adapter.notifyDataSetChanged();
                                    uiTotalCountAndMoney();
                                }
                            });

                            break;
                        }

                        //bom商品
                        if (apii.isBom_Guding(tag, currentItem)) {
                            // Fixed-BOM items go through getBomItems with an empty operation,
                            // which opens the number dialog unless a child needs its own screen.
                            getBomItems("");
                            return;
                        } else if (apii.isPici(tag, currentItem)) {
                            // Batch items pick batches on ItemEditPiciActivity. The 822 result
                            // sets the quantity to the sum of the batches.
                            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), orderId);
                        } else if (apii.isWeiyima(tag, currentItem)) {
                            // Unique-code items pick codes. The 300 result sets the quantity to
                            // the number of codes.
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem, orderId), 300);
                        } else {
                            final double[] quantity = {0};
                            final Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, (int) currentItem.userSelectQuantity);
                            View ll_submit = dialog.findViewById(R.id.ll_submit);
                            ll_submit.setOnClickListener(v -> {
                                api.hideSoftKeyboard(activity);
                                EditText edt_quantity = (EditText) dialog.findViewById(R.id.tv_count);
                                String tv_count = edt_quantity.getText().toString();
                                if (!StringUtil.isNotEmpty(tv_count)) {
                                    return;
                                }
                                dialog.dismiss();
                                InputMethodUtil.hideSoftInputFromWindow(tvRemark);
                                try {
                                    quantity[0] = Double.valueOf(edt_quantity.getText().toString());
                                } catch (NumberFormatException e) {
                                    toast("请正确输入数量");
                                    return;
                                }

                                if (checkQuantity(quantity[0])) {
                                    currentItem.userSelectQuantity = quantity[0];
                                    adapter.notifyDataSetChanged();
                                    uiTotalCountAndMoney();
                                }
                            });

                        }
                        break;
                    case R.id.iv_add:
                        if (checkUpdateQuantity()) {
                            return;
                        }

                        // The +1 is checked against the limit before any branch, so no sub-screen
                        // opens once the limit is reached.
                        if (!checkQuantity(currentItem.userSelectQuantity + 1)) {
                            return;
                        }

                        // && binds tighter than ||, so this reads as "Booking" or ("CreditSale"
                        // and PS_type), the same cases as the tv_count branch.
                        if (("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType))
                                || ("TAG_Detail_Order_xiaoshou".equals(tag) && "CreditSale".equalsIgnoreCase(docType))
                                && apii.getCurrentZTPSType().equalsIgnoreCase(TryShopping_API.PS_type)) {
                            currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                            adapter.notifyDataSetChanged();
                            uiTotalCountAndMoney();
                            break;
                        }

                        //bom商品
                        if (apii.isBom_Guding(tag, currentItem)) {
                            getBomItems("+");
                            return;
                        } else if (apii.isPici(tag, currentItem)) {
                            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), orderId);
                        } else if (apii.isWeiyima(tag, currentItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem, orderId), 300);
                        } else {
                            currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                            adapter.notifyDataSetChanged();
                            uiTotalCountAndMoney();
                        }

                        break;
                    case R.id.iv_del:
                        if (checkUpdateQuantity()) {
                            return;
                        }

                        // A decrease happens only above 0, and a quantity below 1 drops to 0.
                        if (currentItem.userSelectQuantity > 0) {
                            if (("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType))
                                    || ("TAG_Detail_Order_xiaoshou".equals(tag) && "CreditSale".equalsIgnoreCase(docType))
                                    && apii.getCurrentZTPSType().equalsIgnoreCase(TryShopping_API.PS_type)) {
                                if (currentItem.userSelectQuantity < 1) {
                                    currentItem.userSelectQuantity = 0;
                                } else {
                                    currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                                }
                                adapter.notifyDataSetChanged();
                                uiTotalCountAndMoney();
                                break;
                            }

                            //bom商品
                            if (apii.isBom_Guding(tag, currentItem)) {
                                getBomItems("-");
                                return;
                            } else if (apii.isPici(tag, currentItem)) {
                                api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), orderId);
                            } else if (apii.isWeiyima(tag, currentItem)) {
                                startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem, orderId), 300);
                            } else {
                                if (currentItem.userSelectQuantity < 1) {
                                    currentItem.userSelectQuantity = 0;
                                } else {
                                    currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                                }
                                adapter.notifyDataSetChanged();
                                uiTotalCountAndMoney();
                            }
                        }
                        break;
                    case R.id.tv_userUnit:
                        // Refund-application rows keep their unit fixed.
                        if (tag.equals("TAG_TuihuoShenqin_Detail_tihuo")) {
                            return;
                        }

                        listUnit.clear();
                        if (currentItem.unitList != null) {
                            listUnit.addAll(currentItem.unitList);
                        }
                        adapterUnit.notifyDataSetChanged();
                        popUnit.showAsDropDown(view);
                        break;
                    case R.id.layout_guide:
                        // Per-row guide choice. The result replaces only currentItem.staffInfo.
                        api.startActivityForResultSerializable(activity, SelectMultipleGuideActivity.class, CODE_MULTIPLE_ITEM_GUIDE, "选择服务导购", XJsonUtils.obj2String(currentItem.staffInfo));
                        break;
                    case R.id.ll_tihuopeisong_order:
                        // Without delivery numbers the click does nothing. Otherwise the chosen
                        // delivery id, or "", is passed so the picker can mark the current choice.
                        if (currentItem.deliveryNos == null || currentItem.deliveryNos.size() == 0) {
                            break;
                        }

                        String deliveryId = "";
                        if (currentItem.userSelectDelivery != null) {
                            deliveryId = currentItem.userSelectDelivery.deliveryId;
                        }

                        api.startActivityForResultSerializable(activity, TypeList_static_select_tihuopeisong_order_Activity.class, 306, XJsonUtils.obj2String(currentItem.deliveryNos), deliveryId);
                        break;
                    case R.id.et_price:
                        // Service-card rows get their price only from card selection.
                        if (currentItem.memberServiceBuys != null && currentItem.memberServiceBuys.size() > 0) {
                            toast("会员服务卡只能通过选择列表修改数量.");
                            return;
                        }

                        // The price screen starts from the current price. The 330 result writes to
                        // the period in cycle mode and to currentItem otherwise.
                        double price = itemActivityType == 1 ? curCycleSaleItem.userSelectPrice : currentItem.userSelectPrice;

                        api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 330, android.R.anim.fade_in, android.R.anim.fade_out, tag, Double.valueOf(price), -1);
                        break;
                    default:
                        //周期购买：点击整行切换选中状态
                        if (itemActivityType == 1) {
                            // Periods whose status is not "ND" ignore the click.
                            Bean_cycle_sale_order_item item = cycleSaleOrderItem.get(position);
                            if ("ND".equals(item.status)) {
                                item.userSelect = !item.userSelect;
                                adapter.notifyDataSetChanged();
                                uiTotalCountAndMoney();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            // Returns true when this row's quantity must not be edited here. That covers
            // service-card rows (with a toast), storage-location mode (which opens
            // UpdateStorageQtyActivity for result CODE_UPDATE_COUNT instead), and
            // refund-application rows that are neither unique-code nor batch.
            private boolean checkUpdateQuantity() {
                if (currentItem.memberServiceBuys != null && currentItem.memberServiceBuys.size() > 0) {
                    toast("会员服务卡只能通过选择列表修改数量.");
                    return true;
                }

                if (isOpenStorageLocation) {
                    api.startActivityForResultSerializable(activity, UpdateStorageQtyActivity.class, CODE_UPDATE_COUNT, tag, whsId, XJsonUtils.obj2String(currentItem), docType, isDelivery1);
                    return true;
                }

                if (tag.equals("TAG_TuihuoShenqin_Detail_tihuo")) {
                    if (!apii.isWeiyima(tag, currentItem) && !apii.isPici(tag, currentItem)) {
                        return true;
                    }
                }
                return false;
            }


            // Multiplies the requested quantity by the row's unit rate and compares it with a
            // base-unit limit chosen by tag and docType. It toasts on excess; true means the
            // quantity is allowed.
            private boolean checkQuantity(double currentQuantity) {
                if ("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType)) {
                    if (currentQuantity * currentItem.userSelectUnitRate > currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity) {
                        toast("超过最大数量");
                        return false;
                    }
                } else if ("TAG_Detail_Order_xiaoshou".equals(tag) && "CreditSale".equalsIgnoreCase(docType)) {
                    // "CreditSale" without delivery (isDelivery1 0) limits to delivered minus
                    // refunded. For example, with 10 delivered, 3 refunded and unit rate 4, a
                    // quantity of 1 is allowed (4 ≤ 7) and 2 is refused (8 > 7).
                    if (isDelivery1 == 0) {
                        if (currentQuantity * currentItem.userSelectUnitRate > currentItem.deliveryQuantity - currentItem.refundQuantity) {
                            toast("超过最大数量");
                            return false;
                        }
                    } else {
                        if (currentQuantity * currentItem.userSelectUnitRate > currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity) {
                            toast("超过最大数量");
                            return false;
                        }
                    }
                } else {
                    if (currentQuantity * currentItem.userSelectUnitRate > currentItem.returnableQuantity) {
                        toast("超过最大数量");
                        return false;
                    }
                }
                return true;
            }
        }) {
            // Cycle mode counts periods rather than products, so the row count follows
            // cycleSaleOrderItem.
            @Override
            public int getCount() {
                return itemActivityType == 1 ? cycleSaleOrderItem.size() : list.size();
            }
        };

        listview.setAdapter(adapter);
    }

    /**
     * Joins staff names with "、" and deletes the trailing separator. Names "A" and "B" give "A、B";
     * null or empty input gives "".
     */
    private String getStaffInfo(List<Bean_Staff> staffInfo) {
        StringBuilder sb = new StringBuilder();
        if (staffInfo != null) {
            for (Bean_Staff item : staffInfo) {
                sb.append(item.staffName);
                sb.append("、");
            }

            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
        }
        return sb.toString();
    }

    /**
     * Builds the nested list for an item with label lines, reusing the product row layout with the
     * product header hidden. Clicks edit the label line's quantity, unit and price within its own
     * returnableQuantity.
     */
    private void initLabelListView(FixHeightListView listView, Bean_DataLine_SearchGood2 item, int position) {
        // Each label line records its parent row, so notifyDataForPosition can refresh just that
        // nested list.
        for (Bean_labelLines labelLines : item.labelLines) {
            labelLines.position = position;
        }

        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(R.layout.exchange_confrim_goodsinfo_item, item.labelLines, new int[]{R.id.tv_count, R.id.iv_add, R.id.iv_del, R.id.tv_userUnit, R.id.et_price}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_labelLines labelLine = item.labelLines.get(position);
                holder.setVisibility(R.id.ll_goodInfo, View.GONE);
                holder.setVisibility(R.id.line, View.GONE);
                holder.setVisibility(R.id.ll_yiti, View.VISIBLE);
                holder.setVisibility(R.id.ll_refoundQuantity, View.VISIBLE);
                holder.setVisibility(R.id.ll_add_and_del, View.VISIBLE);
                holder.setVisibility(R.id.ll_adviseRefundPrice, View.VISIBLE);
                holder.setVisibility(R.id.tv_returnPrice, View.VISIBLE);

                holder.setVisibility(R.id.ll_dcLabel, View.VISIBLE);
                holder.setTextView(R.id.tv_dcLabel, labelLine.labelName + "(￥" + XNumberUtils.formatDoubleX(labelLine.labelPrice) + ")" + " x" + XNumberUtils.formatDoubleX(labelLine.quantity));

                //商品标签
                if (item.hasProductLabel) {
                    holder.setVisibility(R.id.ll_goodLabel, View.VISIBLE);
                    holder.setTextView(R.id.tv_goodLabel, item.productLabelStr);
                } else {
                    holder.setVisibility(R.id.ll_goodLabel, View.GONE);
                }

                holder.setTextView(R.id.tv_deliveryQuantity, XNumberUtils.formatDoubleX(labelLine.deliveryQuantity) + labelLine.unit);
                holder.setTextView(R.id.tv_refundQuantity, XNumberUtils.formatDoubleX(labelLine.refundQuantity) + labelLine.unit);
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(labelLine.userSelectQuantity));

                holder.setTextView(R.id.tv_userUnit, labelLine.itemUnit);
                holder.setTextView(R.id.tv_unit, labelLine.unit);

                holder.setTextView(R.id.tv_adviseRefundPrice, "￥" + labelLine.adviseRefundPrice);
                holder.setTextView(R.id.et_price, labelLine.userSelectPrice + "");
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // currentItem is set as well, so the unit popup uses the parent's unit list and
                // the 331 result reaches the right label.
                currentItem = item;
                currentLabel = item.labelLines.get(position);

                switch (view.getId()) {
                    case R.id.tv_count:
                        final double[] quantity = {0};
                        final Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, (int) currentLabel.userSelectQuantity);
                        View ll_submit = dialog.findViewById(R.id.ll_submit);
                        ll_submit.setOnClickListener(v -> {
                            api.hideSoftKeyboard(activity);
                            EditText edt_quantity = (EditText) dialog.findViewById(R.id.tv_count);
                            String tv_count = edt_quantity.getText().toString();
                            if (!StringUtil.isNotEmpty(tv_count)) {
                                return;
                            }
                            dialog.dismiss();
                            // Unlike the product rows, this parse has no try/catch around it.
                            quantity[0] = XNumberUtils.string2Double(edt_quantity.getText().toString());

                            // The limit is in base units: the label's unit rate times the
                            // quantity, checked against the label's returnableQuantity.
                            if (currentLabel.itemUnitRate * quantity[0] > currentLabel.returnableQuantity) {
                                toast("超过最大数量");
                                return;
                            }

                            currentLabel.userSelectQuantity = quantity[0];
                            notifyDataForPosition(currentLabel.position);
                            uiTotalCountAndMoney();
                        });
                        break;
                    case R.id.iv_add:
                        if ((currentLabel.userSelectQuantity + 1) * currentLabel.itemUnitRate > currentLabel.returnableQuantity) {
                            toast("超过最大数量");
                            return;
                        }

                        currentLabel.userSelectQuantity = currentLabel.userSelectQuantity + 1;
                        notifyDataForPosition(currentLabel.position);
                        uiTotalCountAndMoney();
                        break;
                    case R.id.iv_del:
                        if (currentLabel.userSelectQuantity > 0) {
                            currentLabel.userSelectQuantity = currentLabel.userSelectQuantity - 1;
                            notifyDataForPosition(currentLabel.position);
                            uiTotalCountAndMoney();
                        }
                        break;
                    case R.id.tv_userUnit:
                        listUnit.clear();
                        if (currentItem.unitList != null) {
                            listUnit.addAll(currentItem.unitList);
                        }
                        adapterUnit.notifyDataSetChanged();
                        popUnit.showAsDropDown(view);
                        break;
                    case R.id.et_price:
                        api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 331, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentLabel.userSelectPrice, -1);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }

    /**
     * Finds the outer row by a child index equal to position and refreshes its nested label list.
     * That row must contain refund_listView with an adapter set, which only label rows have.
     */
    private void notifyDataForPosition(int position) {
        View view = listview.getChildAt(position);
        FixHeightListView listView = (FixHeightListView) view.findViewById(R.id.refund_listView);
        X1Adapter_ListView mAdapter = (X1Adapter_ListView) listView.getAdapter();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the member service cards bought with an item. Each click toggles a card's selection
     * and recomputes the parent row at parentPosition.
     */
    private void initFWListView(FixHeightListView listView, List<Bean_DataLine_memberFWList> memberFWList, int parentPosition) {
        listView.setDivider(getResources().getDrawable(R.drawable.x_dotted_line));
        listView.setDividerHeight(1);
        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_fw_tuihuo, memberFWList, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_memberFWList item = memberFWList.get(position);

                holder.setTextView(R.id.tv_totalCount, "共 " + item.buyTimes + " 次");
                holder.setTextView(R.id.tv_surplusNumber, "" + item.surplusTimes);
                holder.setImageView(R.id.iv_isCheck, item.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_memberFWList item = memberFWList.get(position);
                item.isUserSelect = !item.isUserSelect;
                refreshUnitPrice(parentPosition);
                holder.setImageView(R.id.iv_isCheck, item.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }

    /**
     * The parent row's quantity becomes the number of selected cards, and its price becomes their
     * mean refund amount rounded to 2 places. Cards of 30 and 50 give quantity 2 at 40; with none
     * selected both are 0.
     */
    private void refreshUnitPrice(int position) {
        double totalPrice = 0;
        int count = 0;

        for (Bean_DataLine_memberFWList item : list.get(position).memberServiceBuys) {
            if (item.isUserSelect) {
                count++;
                totalPrice += item.refundAmount;
            }
        }

        // The visible fields are written directly on the child view instead of re-binding the
        // whole list.
        list.get(position).userSelectPrice = XNumberUtils.doubleByBigDecimal(2, count > 0 ? totalPrice / count : 0);
        list.get(position).userSelectQuantity = count;
        ((TextView) listview.getChildAt(position).findViewById(R.id.et_price)).setText("" + list.get(position).userSelectPrice);
        ((TextView) listview.getChildAt(position).findViewById(R.id.tv_count)).setText("" + list.get(position).userSelectQuantity);
        uiTotalCountAndMoney();
    }


    /**
     * Recomputes the count and money shown at the bottom. Both are summed in base units: quantity
     * times unit rate, priced by the selected price.
     */
    private void uiTotalCountAndMoney() {
        double totalCount = 0;
        double totalMoney = 0;

        // In cycle mode only selected periods count, each adding its quantity and quantity times
        // price.
        if (itemActivityType == 1) {
            for (Bean_cycle_sale_order_item item : cycleSaleOrderItem) {
                if (item.userSelect) {
                    totalCount = XNumberUtils.add(totalCount, item.quality);
                    totalMoney = DoubleUtil.add(totalMoney, DoubleUtil.mul(Double.valueOf(item.quality), Double.valueOf(item.userSelectPrice)));
                }
            }
        } else {
            for (Bean_DataLine_SearchGood2 item : list) {
                double unitRate = item.userSelectUnitRate;
                double selectPrice = item.userSelectPrice;

                // Items without label lines add their own base units and money. For example, 2 at
                // unit rate 6 and price 1.5 add 12 to the count and 18 to the money.
                boolean hasLabelLines = ("TAG_Delivery_Detail_Order_tihuo".equals(tag) || tag.equals("TAG_Detail_Order_xiaoshou")) && item.hasLabel == 1;
                if (!hasLabelLines) {
                    totalCount = XNumberUtils.add(totalCount, item.userSelectQuantity * unitRate);
                    totalMoney = DoubleUtil.add(totalMoney, DoubleUtil.mul(Double.valueOf(item.userSelectQuantity * unitRate), Double.valueOf(selectPrice)));
                }

                //商品标签
                if (("TAG_Delivery_Detail_Order_tihuo".equals(tag) || tag.equals("TAG_Detail_Order_xiaoshou")) && item.hasLabel == 1) {
                    // Items with label lines count only through those lines, each with its own
                    // rate and price.
                    for (Bean_labelLines labelLine : item.labelLines) {
                        double lableUnitRate = labelLine.itemUnitRate;
                        double lableSelectPrice = labelLine.userSelectPrice;

                        totalCount = XNumberUtils.add(totalCount, labelLine.userSelectQuantity * lableUnitRate);
                        totalMoney = DoubleUtil.add(totalMoney, DoubleUtil.mul(Double.valueOf(labelLine.userSelectQuantity * lableUnitRate), Double.valueOf(lableSelectPrice)));
                    }
                }
            }
        }

        tv_number.setText(XNumberUtils.formatDoubleX(totalCount));
        // The money shows 2 decimals. doSubmit parses tv_number back, so this must run after every
        // change to quantities.
        tvMoneyCount.setText(XNumberUtils.formatDouble(2, totalMoney));

        L.sdk("------totalCount=" + totalCount + ",totalPrice=" + totalMoney);
    }


    /**
     * The "orderExchange" display is cleared on both the back key and the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        StockUtil.clearDisplay("orderExchange");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                StockUtil.clearDisplay("orderExchange");
                finish();
                break;
            case R.id.ll_selectUser:
                // With multiple guides enabled, the selector opens only in cart mode, so order
                // mode keeps the order's guides.
                if (isMultipleGuides) {
                    if (TextUtils.isEmpty(orderId)) {
                        api.startActivityForResultSerializable(activity, SelectMultipleGuideActivity.class, CODE_MULTIPLE_GUIDE, "选择服务导购", XJsonUtils.obj2String(staffInfo));
                    }
                } else {
                    api.startActivityForResultSerializable(activity, SelectGuideActivity.class,
                            SELECT_GUIDE, getStringByTextView(R.id.tv_userName));
                }
                break;
            case R.id.ll_type:
                startActivityForResult(DocTypeActivity.createIntent(activity, "RGType", tvType.getText().toString().trim()), DOCTYPE);
                break;
            case R.id.ll_selectMember:
                if (StringUtil.isNotEmpty(orderId)) {
                    toast("基于订单的退货，会员信息不可修改");
                    return;
                }

                // This needs member to be non-null. The chosen member arrives through the
                // broadcast receiver, not through MEMBER_LIST.
                api.startActivitySerializable(activity, MemberSearchList_ItemDetailActivity.class, false, member.memberId, null, tag);
                break;
            case R.id.ll_notMember:
                api.startActivitySerializable(activity, MemberSearchListActivity.class, false, null, tag);
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
            case R.id.ll_reason:
                String reasonType = "";
                // The reason row is visible only when type was set in setView, and this equals
                // call depends on that.
                if (type.equals("退款")) {
                    reasonType = "RetailCancelReason";
                } else if (type.equals("退货")) {
                    reasonType = "RetailRefundReason";
                }
                if (TextUtils.isEmpty(reasonType)) {
                    return;
                }
                api.startActivityForResultSerializable(activity, TypeList3Activity.class, 201, "", reasonType, getStringByTextView(R.id.tv_reason));
                break;
            case R.id.ll_postingDate:
                // The picker starts from the shown date, or from today when the field is empty.
                if (Utils.funs("guide:refund:posting:date:modifiable")) {
                    String postingDate = getStringByTextView(R.id.tv_postingDate);
                    Date temp = TextUtils.isEmpty(postingDate) ? new Date() : XDateUtils.getDate(postingDate, "yyyy-MM-dd");
                    api.showDatePickerDialog(activity, temp, 0, XDateUtils.getCurrentTime_ms(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The month from the picker is zero-based and is padded to two digits.
                            // For example, month 8 and day 3 give "-09-03".
                            String date = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                            setTextView(R.id.tv_postingDate, date);
                        }
                    });
                } else {
                    toast("暂无修改权限");
                }
                break;
        }
    }

    /**
     * 提交退货
     */
    private void doSubmit() {
        // The checks run in this order: a return type, then a reason if required, then a non-zero
        // total read from tv_number.
        if (!StringUtil.isNotEmpty(typeCode)) {
            toast("请选择类型");
            return;
        }

        if (isShowReason) {
            if (!StringUtil.isNotEmpty(reason)) {
                toast("请选择" + type + "原因");
                return;
            }
        }

        // The text is what uiTotalCountAndMoney last displayed, so the total in base units must
        // already be up to date.
        Double number = Double.valueOf(tv_number.getText().toString().trim());
        if (number == 0) {
            toast("请选择商品.");
            return;
        }

        List<Bean_refundPay_depositOrder> listPay = new ArrayList<>();
        List<Bean_DataLine_SearchGood2> submitList = new ArrayList<>();

        //记录选择周期服务销售的列表
        List<Bean_cycle_sale_order_item> mCycleSaleOrderItem = new ArrayList<>();

        // Cycle mode builds one submit line per selected period. Identity fields are copied from
        // list.get(0), quantity and price come from the period, and no deposit refunds are
        // collected.
        if(itemActivityType == 1){
            for (Bean_cycle_sale_order_item selectItem : cycleSaleOrderItem) {
                if (selectItem.userSelect) {
                    mCycleSaleOrderItem.add(selectItem);

                    //把周期服务item数据存到上传数据中去
                    Bean_DataLine_SearchGood2 item = new Bean_DataLine_SearchGood2();
                    item.oItemId = list.get(0).oItemId;
                    item.itemId = list.get(0).itemId;
                    item.specId = list.get(0).specId;
                    item.dealPrice = list.get(0).dealPrice;
                    item.id = list.get(0).id;
                    item.orderItemId = list.get(0).orderItemId;
                    item.userSelectPrice = selectItem.userSelectPrice;
                    item.userSelectQuantity = selectItem.quality;
                    submitList.add(item);
                }
            }
        } else {
            // A cart-mode "CreditSale" return needs a member.
            if (returnType.equals("CreditSale") && TextUtils.isEmpty(memberId)) {
                toast("请选择会员.");
                return;
            }

            for (Bean_DataLine_SearchGood2 item : list) {
                //商品标签
                if (("TAG_Delivery_Detail_Order_tihuo".equals(tag) || tag.equals("TAG_Detail_Order_xiaoshou")) && item.hasLabel == 1) {
                    // For items with label lines, each line with a quantity copies it into
                    // quantity and its price into refundPrice. The item's quantity becomes the
                    // plain sum of those quantities, without unit rates.
                    double tempLabelCount = 0;
                    for (Bean_labelLines lineItem : item.labelLines) {
                        if (lineItem.userSelectQuantity > 0) {
                            lineItem.quantity = lineItem.userSelectQuantity;
                            lineItem.refundPrice = lineItem.userSelectPrice;
                            tempLabelCount += lineItem.userSelectQuantity;
                        }
                    }

                    item.userSelectQuantity = tempLabelCount;
                }


                // Only lines with a quantity above 0 are submitted.
                if (item.userSelectQuantity > 0) {
                    submitList.add(item);
                }
            }

            //会员订金单退货
            if (list_depositOrders.size() > 0) {
                // Deposit refunds are read from the visible edit fields by index. An amount above
                // refundableMoney, or a parse failure, stops the whole submit.
                for (int j = 0; j < list_depositOrders.size(); j++) {
                    Bean_refundPay_depositOrder pay = new Bean_refundPay_depositOrder();
                    pay.retailDepositOrderId = list_depositOrders.get(j).retailDepositOrderId;

                    EditText et_price = (EditText) listview_refundDeposit.getChildAt(j).findViewById(R.id.et_price);
                    String price = et_price.getText().toString().trim();
                    try {
                        pay.refundMoney = XNumberUtils.string2Double(price);
                        if (pay.refundMoney > list_depositOrders.get(j).refundableMoney) {
                            toast("订金单" + list_depositOrders.get(j).retailDepositOrderNo + "的退款金额超过该订金单付款的金额.");
                            return;
                        } else {
                            listPay.add(pay);
                        }
                    } catch (Exception e) {
                        toast("请正确输入订金单" + list_depositOrders.get(j).retailDepositOrderNo + "的金额.");
                        L.sdk(e);
                        return;
                    }
                }
            }
        }

        String postingDate = getStringByTextView(R.id.tv_postingDate);

        // Precedence makes this ("CreditSale" docType with payStatus "NP") or a cart returnType of
        // "CreditSale". These go straight to the credit refund; everything else opens
        // TuiKuanPayTypeListActivity.
        if ("CreditSale".equalsIgnoreCase(docType) && "NP".equalsIgnoreCase(payStatus) || returnType.equals("CreditSale")) {
            showLoad();
            List<ExchangeSubmitUpbean> upList = new ArrayList<>();
            double totalMoney = 0;
            for (Bean_DataLine_SearchGood2 item : submitList) {
                ExchangeSubmitUpbean bean;

                // The order line id falls back to id when orderItemId is empty, and the delivery
                // id comes from the chosen delivery or is null.
                bean = new ExchangeSubmitUpbean(item.itemId, item.specId, item.userSelectQuantity, item.dealPrice, item.userSelectPrice,
                        TextUtils.isEmpty(item.orderItemId) ? item.id : item.orderItemId, item.uiqCodeList, item.userSelectUnitName, item.userSelectUnitRate, item.userSelectDelivery == null ? null : item.userSelectDelivery.deliveryId);

                //库位
                if (isOpenStorageLocation && item.storageList != null) {
                    // Each storage location with a quantity becomes one entry. unitQty is in base
                    // units, so rate 6 with 2 selected gives 12.
                    List<Bean_submit_storage_relocate_info> relocateInfo = new ArrayList<>();
                    for (Bean_storage_info child : item.storageList) {
                        if (child.userSelectQuantity > 0) {
                            Bean_submit_storage_relocate_info relocate = new Bean_submit_storage_relocate_info();
                            relocate.itemId = item.itemId;
                            relocate.itemName = item.itemName;
                            relocate.specId = item.specId;
                            relocate.storeLocationId = child.id;
                            relocate.storeLocationName = child.storeLocationName;
                            relocate.itemUnit = item.userSelectUnitName;
                            relocate.itemUnitQty = child.userSelectQuantity;
                            relocate.unitRate = item.userSelectUnitRate;
                            relocate.unit = item.unit;
                            relocate.unitQty = XNumberUtils.mul(item.userSelectUnitRate, child.userSelectQuantity);

                            relocateInfo.add(relocate);
                        }
                    }

                    bean.storeLocations = relocateInfo;
                }

                // Batches are round-tripped through JSON, and each one's userSelectQuantity is
                // sent as its quantity.
                bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(item.batchList), BeanPdaPici.class);
                for (BeanPdaPici pici : bean.batchList) {
                    pici.quantity = pici.userSelectQuantity;
                }
                bean.labelLines = item.labelLines;
                bean.staffInfo = item.staffInfo;

                upList.add(bean);
                // The money uses base units times price, as in uiTotalCountAndMoney.
                totalMoney = DoubleUtil.add(totalMoney, DoubleUtil.mul(Double.valueOf(item.userSelectQuantity * item.userSelectUnitRate), Double.valueOf(item.userSelectPrice)));
            }

            // The total is rounded to 2 decimals before sending.
            double total = XNumberUtils.d2d(2, totalMoney);
            apii.tuikuan(activity, staffId, typeCode, memberId, orderId, tvRemark.getText().toString(), isGiveBack, isBuyBack,
                    "CreditSaleRefund", total,
                    upList, null, null, null, isDelivery, deliveryId, null, null, refundApplyId, reason, companyId, postingDate, listPay, null, staffInfo, new XResponseListener<Response_tuiKuan>() {
                        @Override
                        public void succeed(Response_tuiKuan response) {
                            // On success the stored selection and the display under tag are
                            // cleared, an order-list update is broadcast, and OrderListActivity
                            // opens.
                            hideLoad();
                            StockUtil.clearDisplay(tag);
                            apii.delAllUserSelectGHGL_forRecordList(tag);


                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList);
                            startActivityWithAnim(OrderListActivity.class, false);
                        }

                        @Override
                        public void failed(int errorCode, String message) {
                            hideLoad();
                            toast(message);
                        }
                    });
        } else {
            // The payment screen gets everything as arguments, with the lists serialized to JSON
            // strings, and isDelivery becomes a boolean that is true only for "1".
            api.startActivitySerializable(activity, TuiKuanPayTypeListActivity.class, false, "", member, tag, orderId, null,
                    typeCode, tvRemark.getText().toString(), staffId, isBuyBack, isGiveBack,
                    0, 0, 0, 0, "1".equals(isDelivery), deliveryId, XJsonUtils.obj2String(submitList),
                    refundApplyId, XJsonUtils.obj2String(listPay), reason, companyId, postingDate, XJsonUtils.obj2String(mCycleSaleOrderItem), XJsonUtils.obj2String(staffInfo));
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling leaves the row unchanged. Most
     * cases write to the currentItem, currentLabel or curCycleSaleItem left behind by the click
     * that opened the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CODE_MULTIPLE_GUIDE:
                String str = data.getStringExtra("0");
                if (!TextUtils.isEmpty(str)) {
                    // The shared staffInfo is replaced, and every row gets the new list.
                    staffInfo = XJsonUtils.jsonToListX(str, Bean_Staff.class);
                    gName.setText(getStaffInfo(staffInfo));
                    for (Bean_DataLine_SearchGood2 item : list) {
                        item.staffInfo = staffInfo;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case CODE_MULTIPLE_ITEM_GUIDE:
                String staffInfo_item = data.getStringExtra("0");
                if (!TextUtils.isEmpty(staffInfo_item)) {
                    currentItem.staffInfo = XJsonUtils.jsonToListX(staffInfo_item, Bean_Staff.class);
                    adapter.notifyDataSetChanged();
                }
                break;
            case SELECT_GUIDE:
                gName.setText(data.getStringExtra("name"));
                staffId = data.getStringExtra("id");
                break;
            case 855://修改商品Bom
                // The BOM result copies the quantity and the children, and the same children
                // become both userBomItemList and bmItems.
                Bean_DataLine_SearchGood2 item_ = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                currentItem.userSelectQuantity = item_.userSelectQuantity;
                currentItem.userBomItemList = item_.userBomItemList;
                currentItem.bmItems = item_.userBomItemList;
                adapter.notifyDataSetChanged();
                uiTotalCountAndMoney();
                break;
            case 300://唯一码
                // The quantity becomes the number of codes, compared without the unit rate. For
                // example, 3 codes against a returnableQuantity of 2 are refused and nothing
                // changes.
                List<Bean_Items_detail_uniqueCode> list = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> uiqCodeList_ = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode item : list) {
                    uiqCodeList_.add(item.barcode);
                }

                //预订单的退货数量不能超过 数量-已发货-已退货
                if ("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType)) {
                    if (list.size() > currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity) {
                        toast("超过最大数量");
                        return;
                    }
                } else {
                    if (list.size() > currentItem.returnableQuantity) {
                        toast("超过最大数量");
                        return;
                    }
                }

                currentItem.uiqCodeList = uiqCodeList_;
                currentItem.userSelectQuantity = uiqCodeList_.size();
                currentItem.barcodeList = list;
                adapter.notifyDataSetChanged();
                uiTotalCountAndMoney();
                break;
            case 822://批次
                String piciStr = data.getStringExtra("0");
                double piciQuantity = 0;
                // The quantity becomes the sum of the chosen batch quantities.
                currentItem.batchList = XJsonUtils.jsonToListX(piciStr, BeanPdaPici.class);
                for (BeanPdaPici item : currentItem.batchList) {
                    piciQuantity = XNumberUtils.add(piciQuantity, item.userSelectQuantity);
                }
                currentItem.userSelectQuantity = piciQuantity;
                adapter.notifyDataSetChanged();
                uiTotalCountAndMoney();
                break;
            case 330://修改价格
                // A missing extra gives a price of 0.
                double price = data.getDoubleExtra("0", 0);
                if (itemActivityType == 1) {
                    curCycleSaleItem.userSelectPrice = price;
                } else {
                    currentItem.userSelectPrice = price;
                }

                adapter.notifyDataSetChanged();
                uiTotalCountAndMoney();
                break;
            case 306://提货配送单
                currentItem.userSelectDelivery = (Bean_deliveryNos) data.getSerializableExtra("0");
                adapter.notifyDataSetChanged();
                break;
            case 331://修改标签价格
                currentLabel.userSelectPrice = data.getDoubleExtra("0", 0);
                notifyDataForPosition(currentLabel.position);
                uiTotalCountAndMoney();
                break;
            case CODE_UPDATE_COUNT:
                // The quantity becomes the sum of the per-location quantities, and the list is
                // kept for the credit-refund path in doSubmit.
                String updateCountStr = data.getStringExtra("0");
                if (!TextUtils.isEmpty(updateCountStr)) {
                    double totalQuantity = 0;
                    List<Bean_storage_info> storageList = XJsonUtils.jsonToListX(updateCountStr, Bean_storage_info.class);
                    for (Bean_storage_info item : storageList) {
                        totalQuantity += item.userSelectQuantity;
                    }

                    currentItem.userSelectQuantity = totalQuantity;
                    currentItem.storageList = storageList;
                    adapter.notifyDataSetChanged();
                    uiTotalCountAndMoney();
                }
                break;
            case DOCTYPE:
                CommonTypeBean item = (CommonTypeBean) data.getSerializableExtra("item");
                typeCode = item.getCode();
                tvType.setText(item.getContent());

                // Only cart mode takes the return type from the chosen document type.
                if (TextUtils.isEmpty(orderId)) {
                    tvReturnType.setText(item.extinfo2);
                    returnType = item.extinfo;
                }

                break;
            case 201://退货/退款原因
                BeanType bean = (BeanType) data.getSerializableExtra("0");
                if (bean != null) {
                    setTextView(R.id.tv_reason, bean.cvalue);
                    reason = bean.cvalue;
                }
                break;
            case MEMBER_LIST:
                MemberItemBean item2 = (MemberItemBean) data.getSerializableExtra("item");
                // An unset extra here would pass null into setMenberInfo.
                setMenberInfo(item2);
                break;
        }
    }

    /**
     * Copies the member fields into a new member, taking the address from the consignee address,
     * then shows the one-line member info. item must be non-null because its getters are called
     * without a check.
     */
    private void setMenberInfo(MemberItemBean item) {
        llNotMember.setVisibility(View.GONE);
        llMemberInfo.setVisibility(View.VISIBLE);
        member = new MemberItemBean();
        member.setMemberId(item.getMemberId());
        member.setUserName(item.getUserName());
        member.setGradeName(item.getGradeName());
        member.setAddress(item.getConsigneeAddr());
        member.setPhone(item.getPhone());

        //会员信息一行展示
        setMemberInfo(item);

        memberId = member.getMemberId();

        // An order whose member has no id shows the sale-member row in place of both other member
        // views.
        if (!StringUtil.isNotEmpty(item.getMemberId()) && StringUtil.isNotEmpty(orderId)) {
            llNotMember.setVisibility(View.GONE);
            llMemberInfo.setVisibility(View.GONE);
            llSaleMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the order for returning. A null response just hides the loader; a valid response goes
     * to handleResponse.
     */
    private void ToExchangeTask() {
        showLoad();
        apii.toExchangeTask(activity, orderId, deliveryId, isDelivery, refundApplyId, new XResponseListener2<ToExchangeResponse>() {
            @Override
            public void succeed(ToExchangeResponse response, Map<String, String> headers) {
                hideLoad();
                if (response == null) {
                    return;
                }

                handleResponse(response);
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Applies the loaded order. It sets the member, doc type, pay status and company, then guides
     * and deposit orders, then rebuilds list by filtering the order lines, picks each line's unit
     * and price, and finally fills the cycle periods and the discount rows.
     */
    private void handleResponse(ToExchangeResponse response) {
        setMenberInfo(response.getMember());
        docType = response.order.docType;
        payStatus = response.order.payStatus;
        orderStatus = response.order.orderStatus;
        companyId = response.companyId;

        //员工姓名
        isMultipleGuides = response.order.isMultipleGuides == 1;
        // Multiple guides take the staff list from the response; otherwise the single guide id and
        // name come from the guide info.
        if (isMultipleGuides) {
            staffInfo = response.staffInfo;
            gName.setText(getStaffInfo(staffInfo));
        } else {
            staffId = response.getGuideInfo().getStaffId();
            gName.setText(response.getGuideInfo().getStaffName());
        }

        //供货公司
        if (supplyingOrder != 0 && tag.equals("TAG_Delivery_Detail_Order_tihuo")) {
            // The supplying company is shown only for a delivery launch with a non-zero
            // supplyingOrder.
            setVisibility(R.id.ll_returnCompany, View.VISIBLE);
            setTextView(R.id.tv_returnCompany, response.companyName);
        }


        // Deposit orders fill the deposit list; without any, the whole section is hidden.
        if (response.depositOrders != null && response.depositOrders.size() > 0) {
            ll_refundDeposit.setVisibility(View.VISIBLE);

            list_depositOrders.clear();
            list_depositOrders.addAll(response.depositOrders);
            adapter_deposit.notifyDataSetChanged();
        } else {
            ll_refundDeposit.setVisibility(View.GONE);
        }

        list.clear();
        for (int i = 0; i < response.getOrderItem().size(); i++) {
            Bean_DataLine_SearchGood2 item = response.getOrderItem().get(i);

            //退货默认使用订单中的第一个配送单号
            List<Bean_deliveryNos> deliveryNos = item.deliveryNos;
            // The first delivery number is preselected for each line, and the refund-application
            // picker can change it.
            if (deliveryNos != null && deliveryNos.size() != 0) {
                item.userSelectDelivery = deliveryNos.get(0);
            }

            //标签信息
            if (("TAG_Delivery_Detail_Order_tihuo".equals(tag) || "TAG_Detail_Order_xiaoshou".equals(tag)) && item.hasLabel == 1) {
                // Label lines start at their deal price and take the parent's unit, unit rate and
                // base unit.
                for (Bean_labelLines labelLine : item.labelLines) {
                    labelLine.userSelectPrice = labelLine.dealPrice;
                    labelLine.itemUnit = item.itemUnit;
                    labelLine.itemUnitRate = item.unitRate;
                    labelLine.unit = item.unit;
                }
            }


            // For "Booking" orders, and for "CreditSale" orders of the PS_type fulfilment type,
            // only lines with an undelivered remainder are kept.
            if (("TAG_Detail_Order_xiaoshou".equals(tag) && "Booking".equalsIgnoreCase(docType))
                    || ("TAG_Detail_Order_xiaoshou".equals(tag) && "CreditSale".equalsIgnoreCase(docType) && apii.getCurrentZTPSType().equalsIgnoreCase(TryShopping_API.PS_type))) {//只显示未配完的商品

                // For example, 10 ordered, 6 delivered and 1 refunded leave 3, so the line is
                // kept.
                double noDeliveryCount = item.quantity - item.deliveryQuantity - item.refundQuantity;
                if (noDeliveryCount > 0) {
                    list.add(item);
                }
            } else {
                // Every other mode keeps only lines with a positive returnableQuantity.
                if (item.returnableQuantity > 0) {
                    // In refund applications, unique-code and batch lines are added without a
                    // preset quantity, while other lines start at their full returnableQuantity in
                    // the item's own unit.
                    if (tag.equals("TAG_TuihuoShenqin_Detail_tihuo")) {
                        if (apii.isWeiyima(tag, item) || apii.isPici(tag, item)) {
                            list.add(item);
                        } else if (apii.isBom_Guding(tag, item)) {
                            item.userBomItemList = item.bmItems;

                            // A fixed-BOM line without children is still added, with no preset
                            // quantity.
                            if (item.userBomItemList == null || item.userBomItemList.size() == 0) {
                                list.add(item);
                            } else {
                                //子商品中是否有批次或唯一码商品
                                boolean hasSpecialItem = false;

                                // Every child starts at its full quantity. Any batch or
                                // unique-code child means the parent's quantity is left for
                                // BomItemsActivity to set.
                                for (Bean_DataLine_SearchGood2 bomItem : item.userBomItemList) {
                                    if (apii.isPici(tag, bomItem) || apii.isWeiyima(tag, bomItem)) {
                                        hasSpecialItem = true;
                                    }

                                    bomItem.userSelectQuantity = bomItem.quantity;
                                }

                                if (hasSpecialItem) {
                                    list.add(item);
                                } else {
                                    item.userSelectQuantity = item.returnableQuantity;
                                    item.userSelectUnitName = item.itemUnit;
                                    list.add(item);
                                }
                            }
                        } else {
                            item.userSelectQuantity = item.returnableQuantity;
                            item.userSelectUnitName = item.itemUnit;
                            list.add(item);
                        }
                    } else if (apii.isBom_Guding(tag, item)) {
                        // Outside refund applications a fixed-BOM line is added only when it has
                        // children, with the same special-child rule as above.
                        item.userBomItemList = item.bmItems;

                        if (item.userBomItemList != null && item.userBomItemList.size() != 0) {
                            //子商品中是否有批次或唯一码商品
                            boolean hasSpecialItem = false;

                            for (Bean_DataLine_SearchGood2 bomItem : item.userBomItemList) {
                                if (apii.isPici(tag, bomItem) || apii.isWeiyima(tag, bomItem)) {
                                    hasSpecialItem = true;
                                }

                                bomItem.userSelectQuantity = bomItem.quantity;
                            }

                            if (hasSpecialItem) {
                                list.add(item);
                            } else {
                                item.userSelectQuantity = item.returnableQuantity;
                                item.userSelectUnitName = item.itemUnit;
                                list.add(item);
                            }
                        }
                    } else {
                        // All other returnable lines are added without a preset quantity.
                        list.add(item);
                    }
                }
            }
        }

        for (Bean_DataLine_SearchGood2 item : list) {
            if (item.unitList != null) {
                for (Bean_UnitList_searchGood uItem : item.unitList) {
                    // A missing itemUnit falls back to unit, or to "", so the case-insensitive
                    // match below never meets null.
                    if (TextUtils.isEmpty(item.itemUnit)) {
                        item.itemUnit = item.unit == null ? "" : item.unit;
                    }

                    // The first unit whose name matches itemUnit gives the selected rate and name.
                    if (item.itemUnit.equalsIgnoreCase(uItem.unitName)) {
                        item.userSelectUnitRate = uItem.unitRate;
                        item.userSelectUnitName = uItem.unitName;
                        break;
                    }
                }
            }

            // A rate still at 0, for example when no unit matched, becomes 1, so totals count the
            // quantity itself.
            if (item.userSelectUnitRate == 0) {
                item.userSelectUnitRate = 1;
            }

            //会员服务卡明细的数量是服务数量,按理不能手动修改的
            boolean isSelectFW = item.memberServiceBuys != null && item.memberServiceBuys.size() > 0;
            // Service-card lines keep their price for refreshUnitPrice; all other lines start at
            // dealPrice.
            if (!isSelectFW) {
                item.userSelectPrice = item.dealPrice;
            }
        }

        //周期购买
        if (itemActivityType == 1) {

            if (response.cycleSaleOrder != null) {
                cycleSaleAlias = response.cycleSaleOrder.alias;
            }

            // Each period takes the first line's price. Periods are loaded only when list is not
            // empty, since rows rely on list.get(0).
            if (response.cycleSaleOrderItem != null && list.size() > 0) {
                cycleSaleOrderItem.clear();
                for (Bean_cycle_sale_order_item item : response.cycleSaleOrderItem) {
                    item.userSelectPrice = list.get(0).userSelectPrice;
                    cycleSaleOrderItem.add(item);
                }
            }
        }

        adapter.notifyDataSetChanged();

        uiTotalCountAndMoney();

        // Each discount switch row is hidden once its count on the order is non-zero, and the
        // block around them is hidden only when both counts are non-zero. For example, a give
        // count of 2 and a use count of 0 hide ll_give but keep ll_use and ll_returnDiscount.
        ll_returnDiscount.setVisibility(response.getOrder().getGiveCount() != 0 && response.getOrder().getUseCount() != 0 ? View.GONE : View.VISIBLE);
        ll_give.setVisibility(response.getOrder().getGiveCount() != 0 ? View.GONE : View.VISIBLE);
        ll_use.setVisibility(response.getOrder().getUseCount() != 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * Requests the "RGType" document types for order mode. It picks the first entry whose eXTVALUE
     * is 1, or the first entry when none is, and shows it as the default return type; an empty
     * result leaves typeCode unset.
     */
    public class DocTypeTask extends AsyncHttpTask<DocTypeResponse> {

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
        public void onNormal(DocTypeResponse response) {
            List<CommonTypeBean> list = response.DataLine;

            if (list == null || list.size() == 0) {
                return;
            }

            for (CommonTypeBean bean : list) {
                if (bean.eXTVALUE == 1) {
                    typeCode = bean.getCode();
                    tvType.setText(bean.getContent());
                    return;
                }
            }

            CommonTypeBean bean = list.get(0);
            typeCode = bean.getCode();
            tvType.setText(bean.getContent());
        }

        @Override
        protected BaseRequest getRequest() {
            DocTypeRequest re = new DocTypeRequest("RGType");
            re.setPageIndex(1);
            return re;
        }

    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }


    /**
     * The cart-mode counterpart of DocTypeTask. It uses the same choice rule (extvalue 1, else the
     * first entry) but also fills the return-type text and returnType from extinfo2 and extinfo.
     */
    private void getReturnGoodTypeList() {
        showLoad();
        apii.getReturnGoodTypeList(activity, "RGType", LoginManager.getCompanyId(), new XResponseListener2<Response_return_good_type>() {
            @Override
            public void succeed(Response_return_good_type response, Map<String, String> headers) {
                hideLoad();
                List<CommonTypeBean> tempList = response.data;
                if (tempList == null || tempList.size() == 0) {
                    return;
                }

                for (CommonTypeBean bean : tempList) {
                    if (bean.extvalue == 1) {
                        typeCode = bean.code;
                        tvType.setText(bean.content);
                        tvReturnType.setText(bean.extinfo2);
                        returnType = bean.extinfo;
                        return;
                    }
                }

                CommonTypeBean bean = tempList.get(0);
                typeCode = bean.code;
                tvType.setText(bean.content);
                tvReturnType.setText(bean.extinfo2);
                returnType = bean.extinfo;
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Member choices from the member search screens arrive here. Action names are prefixed with
     * the app name and version code, and must match those used in registerBroadcastReceiver.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_tuihuo_xiaoshou)) {
                member = (MemberItemBean) intent.getSerializableExtra("0");
                if (member != null) {
                    setMenberInfo(member);
                }
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_tuihuo_xiaoshou)) {
                // Choosing no member clears member and shows the not-member view. memberId keeps
                // its previous value.
                member = null;
                llNotMember.setVisibility(View.VISIBLE);
                llMemberInfo.setVisibility(View.GONE);
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_tuihuo_xiaoshou,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_tuihuo_xiaoshou);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Read from the extra with a default of 0, and used only to decide whether the supplying
     * company is shown.
     */
    private int supplyingOrder;
    /**
     * Set from the server in both modes. It decides between the staffInfo list and the single
     * staffId, and whether guides can be changed per row.
     */
    private boolean isMultipleGuides;

    private List<Bean_deduct_depositOrder> list_depositOrders = new ArrayList<>();
    /**
     * Periods shown in cycle mode. handleResponse fills them, and only those with status "ND" can
     * be selected.
     */
    private List<Bean_cycle_sale_order_item> cycleSaleOrderItem = new ArrayList<>();

    /**
     * The product lines shown and submitted. In cycle mode only its first entry is used, as the
     * product of every period.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    X1Adapter_ListView adapter;
    private X1Adapter_ListView adapter_deposit;

    XFixHeightListView listview;
    XFixHeightListView listview_refundDeposit;

    /**
     * The row last clicked in the main list or in a nested label list. onActivityResult and the
     * unit popup write to it, so it stays valid only until the next row click.
     */
    Bean_DataLine_SearchGood2 currentItem;
    private Bean_cycle_sale_order_item curCycleSaleItem;
    /**
     * The label line last clicked. The unit popup and the 331 result update it, then refresh its
     * parent row by its stored position.
     */
    private Bean_labelLines currentLabel;
    /**
     * Both flags are 1 or 0, mirroring the two switches, and doSubmit passes them on.
     */
    private int isBuyBack;
    private int isGiveBack;
    /**
     * The guides for the whole return when several are allowed. Rows may share this object or hold
     * their own list after a per-row choice.
     */
    private List<Bean_Staff> staffInfo = new ArrayList<>();
    /**
     * Filled only from the order response, so it stays null in cart mode when it is passed on at
     * submit.
     */
    private String companyId;

    TextView gName;
    TextView tv_number;
    TextView tvMoneyCount;
    TextView tvType;
    TextView tvReturnType;
    TextView tvRemark;

    Switch stUse;
    Switch stGive;

    LinearLayout ll_returnDiscount;
    LinearLayout ll_use;
    LinearLayout ll_give;
    LinearLayout ll_refundDeposit;
    LinearLayout llSelectUser;
    LinearLayout llNotMember;
    LinearLayout llSaleMember;
    LinearLayout llMemberInfo;
    ScrollView scrollView;
}
