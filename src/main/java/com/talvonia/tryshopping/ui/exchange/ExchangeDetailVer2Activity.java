/*
 * Shows one sales-return document and lets the user refund, print or re-date it. setView reads the
 * refund id and an origin tag from the launching intent. It then builds a header view holding the
 * order fields, the payment list, the linked-document list and the posting-date row, and prepares
 * a drop-down menu. update fetches the detail by refund id; on success it caches totals and the
 * member, then fills the menu, the print bean, the header and the goods rows, in that order. Goods
 * rows are drawn by a header/footer recycler adapter over a shared list, with nested list adapters
 * for bundled sub-items, tags and a capped list of attribute lines. Changing the posting date
 * calls the server and then refetches the whole detail.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.PayTypeItemBean;
import com.talvonia.tryshopping.entity.model.PaymentTypeBean;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.place.Bean_LabelData;
import com.talvonia.tryshopping.entity.model.place.Bean_Lable;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeDetailVer2Response;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouShouHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouTuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.common.ShowTextOverMaxlinesActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttr_xdsyActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_return.ROrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.picker.PickDetailActivity;
import com.talvonia.tryshopping.x_ui.shopcart.EditItemAttrActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SelectMultipleGuideActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.TuiKuanPayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_tuihuo.Bean_refund;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * initTopBar casts the inherited adapter field to X1Adapter_RecyclerView_addHeaderFooter and adds
 * the header to it. That field must already hold the object built by getRecyclerViewAdapter when
 * setView runs, and the cast holds only while that method keeps returning this adapter type.
 */
public class ExchangeDetailVer2Activity extends XBaseRecyclerViewActivity {

    /**
     * Passed as the caller key to apii.isWeiyima and apii.isPici and to the batch and unique-code
     * screens opened from a row's quantity, so those checks and screens see the same key.
     */
    private String tag = "TAG_Detail_Order_tuihuo_xiaoshou";
    /**
     * Read from intent extra "0". It selects the document in update and is forwarded to the batch,
     * unique-code and refund screens.
     */
    String refundId;
    /**
     * Read from intent extra "1". Back navigation compares it with
     * "TAG_Detail_Order_tuihuoshenqing" to choose between simply finishing and going to the return
     * list.
     */
    private String comefrom;
    /**
     * Drives the pop-up menu list. handleMenuPop notifies through helper.adapter, so initPop must
     * have run before the first fetch succeeds; setView guarantees this.
     */
    XRecyclerViewHelper helper;

    TextView tv_tuihuo_yuanyin, tv_tuihuo_totalcount, tv_tuihuo_jine, tv_tuihuo_shuoming;
    TextView tv_orderName, tv_orderStatus, tv_creater, tv_createTime, tv_type, tv_docType, tv_seller, tv_member, tv_remark;
    TextView tv_totalIntegral, tv_growthValue, tv_totalMoney, tv_totalPackingCharge, tv_realMoney, tv_identify;
    TextView tv_preferentialMoney, tv_tickmoney, tv_moling, tv_couponMoney, tv_orderStaff, tv_number;
    TextView tv_no_payType;
    View ll_totalNum, ll_totalPackingCharge, ll_preferentialMoney, ll_tickmoney, ll_moling, ll_couponMoney, ll_orderStaff, layout_returnInfo;

    /**
     * One instance is reused for every fetch. handlePrint overwrites its fields each time, but
     * qrCodeBitmap is only assigned when the async download finishes, so until then it keeps any
     * earlier value.
     */
    private PrintMessageBean printMessageBean = new PrintMessageBean();
    /**
     * Backs the main recycler adapter. handleItemBottomInfo replaces its contents only when the
     * response carries a non-null item list.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    PopupWindow topPopWindow;
    private PrintMessageOfPayment printMessageOfPayment;
    /**
     * rgtype is copied from the refund on each fetch and forwarded unchanged to the refund screen.
     */
    String rgtype, staffId, whsId;

    XFixHeightListView listview_paytype;
    ImageView iv_member;
    private MemberItemBean member;
    private String orderId;
    private int isBuyBack, isGiveBack;
    /**
     * Copied from the refund on each successful fetch and handed, in this order, to
     * TuiKuanPayTypeListActivity by the "退款" menu entry.
     */
    private double totalMoney, yMoney, wMoney, rIntegral;

    /**
     * Assigned only when the refund has isMultipleGuides == 1, and then never null. The staff row
     * click serializes it to JSON for SelectMultipleGuideActivity.
     */
    private List<Bean_Staff> staffInfo;// 多导购时有用
    /**
     * Set in handleTop and read in handleItemBottomInfo to build each row's guide line. The
     * success callback calls handleTop first, so the value is current when the rows are built.
     */
    private int isMultipleGuides;
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;

    /**
     * Backs adapter_guanlian. It is cleared and refilled only when a response carries a non-empty
     * sourceOrder list; otherwise only the section is hidden.
     */
    private List<Bean_orderDetail_sourceOrder> list_guanlian = new ArrayList<>();
    private X1Adapter_ListView adapter_guanlian;
    View layout_guanlian;

    @Override
    public void setView() {
        // The warehouse id and the two warehouse flags are read from shared preferences once per
        // setView, not on each refresh.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        printMessageOfPayment = new PrintMessageOfPayment(activity);
        // The refund id and the origin tag come from positional extras "0" and "1", so callers
        // must put them under those keys.
        refundId = getIntent().getStringExtra("0");
        comefrom = getIntent().getStringExtra("1");
        // Pull-to-refresh is off, so the detail reloads only through update, for example after the
        // posting date changes.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("退货详情");

        // Order matters: initTopBar binds listview_paytype, which initPayTypeList then fills, and
        // initPop creates topPopWindow and helper, which the menu and handleMenuPop use.
        initTopBar();
        initPop();
        initPayTypeList();
    }

    private void initTopBar() {
        // Every header field below is looked up in this inflated view, so they all stay null until
        // initTopBar has run.
        View view = api.getView(activity, R.layout.a_activity_common_detail_xiaoshou_tuihuo);
        // The header spans the full width and wraps its height so it scrolls above the goods rows.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderName = view.findViewById(R.id.tv_orderName);
        tv_orderStatus = view.findViewById(R.id.tv_orderStatus);
        tv_creater = view.findViewById(R.id.tv_creater);
        tv_createTime = view.findViewById(R.id.tv_createTime);
        tv_type = view.findViewById(R.id.tv_type);
        tv_docType = view.findViewById(R.id.tv_type1);
        tv_seller = view.findViewById(R.id.tv_seller);
        tv_member = view.findViewById(R.id.tv_member);
        tv_remark = view.findViewById(R.id.tv_remark);
        tv_totalIntegral = view.findViewById(R.id.tv_totalIntegral);
        tv_growthValue = view.findViewById(R.id.tv_growthValue);
        tv_number = view.findViewById(R.id.tv_number);
        tv_identify = view.findViewById(R.id.tv_identify);

        tv_no_payType = view.findViewById(R.id.tv_no_payType);

        ll_totalNum = view.findViewById(R.id.ll_totalNum);
        tv_totalPackingCharge = view.findViewById(R.id.tv_totalPackingCharge);
        ll_totalPackingCharge = view.findViewById(R.id.ll_totalPackingCharge);
        ll_orderStaff = view.findViewById(R.id.ll_orderStaff);
        // Staff-row clicks go to onClick, which opens the multiple-guide list with the cached
        // staffInfo.
        ll_orderStaff.setOnClickListener(this);
        tv_orderStaff = view.findViewById(R.id.tv_orderStaff);
        ll_preferentialMoney = view.findViewById(R.id.ll_preferentialMoney);
        tv_preferentialMoney = view.findViewById(R.id.tv_preferentialMoney);
        tv_totalMoney = view.findViewById(R.id.tv_totalMoney);
        tv_realMoney = view.findViewById(R.id.tv_realMoney);
        ll_tickmoney = view.findViewById(R.id.ll_tickmoney);
        tv_tickmoney = view.findViewById(R.id.tv_tickmoney);
        ll_moling = view.findViewById(R.id.ll_moling);
        tv_moling = view.findViewById(R.id.tv_moling);
        tv_couponMoney = view.findViewById(R.id.tv_couponMoney);
        ll_couponMoney = view.findViewById(R.id.ll_couponMoney);

        layout_returnInfo = view.findViewById(R.id.layout_returnInfo);

        tv_tuihuo_yuanyin = view.findViewById(R.id.tv_tuihuo_yuanyin);
        tv_tuihuo_totalcount = view.findViewById(R.id.tv_tuihuo_totalcount);
        tv_tuihuo_jine = view.findViewById(R.id.tv_tuihuo_jine);
        tv_tuihuo_shuoming = view.findViewById(R.id.tv_tuihuo_shuoming);

        iv_member = view.findViewById(R.id.iv_member);
        // Member-area clicks go to onClick, which opens member details only when a member id is
        // present.
        view.findViewById(R.id.layout_member).setOnClickListener(this);

        listview_paytype = view.findViewById(R.id.listview_paytype);

        ll_postingDate = view.findViewById(R.id.ll_postingDate);
        tv_postingDate = view.findViewById(R.id.tv_postingDate);
        iv_edit_postingDate = view.findViewById(R.id.iv_edit_postingDate);
        // The edit icon opens a date picker in onClick; its visibility is set per fetch in
        // handleTop from a preference and a permission check.
        iv_edit_postingDate.setOnClickListener(this);

        //关联单据
        layout_guanlian = view.findViewById(R.id.layout_guanlian);
        // The linked-document list lives in the header, so it gets its own list adapter rather
        // than recycler rows.
        XFixHeightListView list = view.findViewById(R.id.listview_guanlian);
        initGuanlianList(list);

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view);
    }

    /**
     * Each row shows the type name, the order number in parentheses, three spaces, then the create
     * date as formatted by App.formatDate. A tap opens the matching detail screen.
     */
    private void initGuanlianList(XFixHeightListView list) {
        list.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_orderDetail_sourceOrder bean = list_guanlian.get(position);
                holder.setTextView(R.id.tv_item, bean.orderTypeName + "(" + bean.orderNo + ")" + "   " + App.formatDate(bean.createDate));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_orderDetail_sourceOrder bean = list_guanlian.get(position);
                // Runs on every row tap, before the type dispatch, even when the order type
                // matches no branch below.
                apii.resetDefaultShouYinOrderType();
                String orderType = bean.orderType;
                // Matching ignores case, so "delivery" and "Delivery" both open
                // DeliveryDetailActivity. A type not listed here does nothing.
                if ("Delivery".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(DeliveryDetailActivity.class, false, bean.orderId);
                } else if ("Dorder".equalsIgnoreCase(orderType)) {
                    // OrderDetailActivity gets the order id plus the fixed second extra
                    // "PickDetailActivity".
                    api.startActivitySerializable(activity, OrderDetailActivity.class, false, bean.orderId, "PickDetailActivity");
                } else if ("WhsIn".equalsIgnoreCase(orderType)) {
                    // Inbound and outbound stock documents share one screen; the first extra,
                    // "storage" or "outStorage", tells it which one to show.
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", bean.orderId);
                } else if ("WhsOut".equalsIgnoreCase(orderType)) {
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", bean.orderId);
                } else if ("WhsOutPicking".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(PickDetailActivity.class, false, bean.orderId);
                } else if ("Dallotorder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(AllotOrderDetailActivity.class, false, bean.orderId);
                } else if ("B2bOrder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(DingHuoOrderDetailActivity.class, false, bean.orderId);
                } else if ("B2bRefund".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, bean.orderId);
                } else if ("GoodsinOrder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaigouOrderDetailActivity.class, false, bean.orderId);
                } else if ("PurchaseReturn".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaiGouTuiHuoOrderDetailActivity.class, false, bean.orderId);
                } else if ("Purchase".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaiGouShouHuoOrderDetailActivity.class, false, bean.orderId);
                } else if ("Drefund".equalsIgnoreCase(orderType)) {
                    // A linked "Drefund" opens a new instance of this same screen for that id.
                    startActivityWithAnim(ExchangeDetailVer2Activity.class, false, bean.orderId);
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        list.setAdapter(adapter_guanlian);
    }

    @Override
    public void update() {
        // The loader is hidden on both paths of the callback. On failure the screen keeps whatever
        // the previous fetch showed.
        showLoad();
        apii.tuihuoOrderDetail(activity, refundId, new XResponseListener2<ExchangeDetailVer2Response>() {

            @Override
            public void succeed(ExchangeDetailVer2Response response, Map<String, String> map) {
                hideLoad();

                // The refund's order id, not refundId, is what updatePostingDate and the refund
                // screen send later.
                orderId = response.getRefund().getOrderId();
                rgtype = response.getRefund().getRgtype();

                totalMoney = response.getRefund().getTotalMoney();
                yMoney = response.getRefund().getyMoney();
                wMoney = response.getRefund().getwMoney();
                rIntegral = response.getRefund().getrIntegral();

                member = response.getMember();

                // Order matters: handleTop sets isMultipleGuides, which handleItemBottomInfo then
                // reads for each row's guide line. handleMenuPop runs first, so the menu is ready
                // even if a later step throws.
                handleMenuPop(response);
                handlePrint(response);
                handleTop(response);
                handleItemBottomInfo(response);

            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                // Only the server message is shown; no fields are reset.
                toast(message);
            }
        });
    }

    /**
     * Copies the refund header, member, guide, totals, posting date, payments and linked documents
     * into the header views.
     */
    private void handleTop(ExchangeDetailVer2Response response) {
        Bean_refund orderDetails = response.getRefund();
        tv_orderName.setText(orderDetails.getRefundNo());
        tv_orderStatus.setText(orderDetails.refundStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // apii.getStatusColor maps the status name to a color string. Color.parseColor throws
        // IllegalArgumentException if that string is not a valid color.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(orderDetails.refundStatusName)));

        tv_tuihuo_yuanyin.setText(orderDetails.refundReason);
        tv_tuihuo_totalcount.setText(XNumberUtils.formatDoubleX(orderDetails.totalQuantity) + "件");
        // Return amount is concatenated unformatted, unlike tv_realMoney below, which uses
        // XNumberUtils.formatDouble with two decimals.
        tv_tuihuo_jine.setText("¥" + orderDetails.totalMoney);
        tv_tuihuo_shuoming.setText(orderDetails.remark);

        tv_creater.setText(orderDetails.createName);
        tv_createTime.setText(orderDetails.getCreateDate());
        tv_type.setText(orderDetails.getRgtypeName());
        tv_docType.setText(orderDetails.docTypeName);
        // An empty guide staff name shows "(无)".
        tv_seller.setText(TextUtils.isEmpty(response.getGuideInfo().getStaffName()) ? "(无)" : response.getGuideInfo().getStaffName());
        // A member with a phone shows "name(phone)" and the member icon; without one the row reads
        // "零售会员" and the icon is hidden.
        if (StringUtil.isNotEmpty(member.getPhone())) {
            tv_member.setText(member.getMemberName() + "(" + member.getPhone() + ")");
            iv_member.setVisibility(View.VISIBLE);
        } else {
            tv_member.setText("零售会员");
            iv_member.setVisibility(View.GONE);
        }

        isMultipleGuides = orderDetails.isMultipleGuides;
        if (isMultipleGuides == 1) {
            // In multi-guide mode staffInfo is never null: a missing list becomes empty, so the
            // staff-row click always serializes a list.
            staffInfo = orderDetails.staffInfo == null ? new ArrayList<>() : orderDetails.staffInfo;
            ll_orderStaff.setVisibility(View.VISIBLE);
            tv_orderStaff.setText(getStaffInfo(orderDetails.staffInfo));
        } else {
            ll_orderStaff.setVisibility(View.GONE);
            // In single-guide mode the staff row is hidden, but its text is still set to the
            // guide's user name.
            tv_orderStaff.setText(response.getGuideInfo().getUserName());
        }

        tv_totalIntegral.setText(XNumberUtils.formatDoubleX(orderDetails.getrIntegral()));
        tv_growthValue.setText(XNumberUtils.formatDoubleX(orderDetails.rMemberGrowthValue));
        tv_remark.setText(TextUtils.isEmpty(orderDetails.getRemark()) ? "(无)" : orderDetails.getRemark());

        ll_totalNum.setVisibility(View.VISIBLE);
        tv_number.setText(XNumberUtils.formatDoubleX(orderDetails.getTotalQuantity()));
        tv_identify.setVisibility(View.VISIBLE);
        // Total quantity and total money share one line; this view adds a leading comma and
        // currency sign before the two-decimal money.
        tv_identify.setText(",¥" + XNumberUtils.formatDouble(2, orderDetails.getTotalMoney()));

        // Each optional money row is hidden when its amount is exactly 0 and shown otherwise,
        // including when the amount is negative.
        ll_preferentialMoney.setVisibility(orderDetails.preferentialMoney == 0 ? View.GONE : View.VISIBLE);
        tv_totalMoney.setText(String.format("￥%s", Utils.MoneyFormat(orderDetails.getTotalMoney())));
        tv_totalPackingCharge.setText("¥" + orderDetails.totalPackingCharge);
        ll_totalPackingCharge.setVisibility(orderDetails.totalPackingCharge == 0 ? View.GONE : View.VISIBLE);
        tv_preferentialMoney.setText(String.format("-￥%s", XNumberUtils.formatDouble(2, orderDetails.preferentialMoney)));
        tv_tickmoney.setText(String.format("-￥%s", Utils.MoneyFormat(orderDetails.discountMoney)));
        ll_tickmoney.setVisibility(orderDetails.discountMoney == 0 ? View.GONE : View.VISIBLE);
        // The rounding (maling) amount is shown as a bare two-decimal number, without the "-￥"
        // prefix the other deductions get.
        tv_moling.setText(XNumberUtils.formatDouble(2, orderDetails.maling));
        ll_moling.setVisibility(orderDetails.maling == 0 ? View.GONE : View.VISIBLE);
        tv_couponMoney.setText(String.format("-￥%s", Utils.MoneyFormat(orderDetails.couponMoney)));
        ll_couponMoney.setVisibility(orderDetails.couponMoney == 0 ? View.GONE : View.VISIBLE);
        tv_realMoney.setText("￥" + XNumberUtils.formatDouble(2, orderDetails.totalMoney));

        //过账日期
        if (PreferenceUtil.getBoolean("refund_postingDate_modifiable")) {
            ll_postingDate.setVisibility(View.VISIBLE);
            iv_edit_postingDate.setVisibility(Utils.funs("guide:refund:posting:date:modifiable") ? View.VISIBLE : View.GONE);
            tv_postingDate.setText(orderDetails.postingDate);
        } else ll_postingDate.setVisibility(View.GONE);

        //支付方式
        list_payment.clear();
        List<PaymentTypeBean> payment = response.getPayment();
        if (payment != null)
            list_payment.addAll(payment);
        tv_no_payType.setVisibility(list_payment.size() == 0 ? View.VISIBLE : View.GONE);
        adapter_payTypes.notifyDataSetChanged();

        //关联单据
        List<Bean_orderDetail_sourceOrder> sourceOrder = response.sourceOrder;
        // A missing or empty sourceOrder hides the section but leaves list_guanlian holding the
        // earlier rows.
        if (sourceOrder != null && sourceOrder.size() != 0) {
            list_guanlian.clear();
            list_guanlian.addAll(sourceOrder);
            layout_guanlian.setVisibility(list_guanlian.size() == 0 ? View.GONE : View.VISIBLE);
            adapter_guanlian.notifyDataSetChanged();
        } else {
            layout_guanlian.setVisibility(View.GONE);
        }
    }

    /**
     * Joins staff names with "、". The trailing separator is removed only when something was
     * appended, so staff "A" and "B" give "A、B", and a null or empty list gives "".
     */
    private String getStaffInfo(List<Bean_Staff> staffInfo) {
        StringBuilder sb = new StringBuilder();
        if (staffInfo != null) {
            for (Bean_Staff bean : staffInfo) {
                sb.append(bean.staffName);
                sb.append("、");
            }
            if (sb.length() > 0) sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * Builds each goods row's attribute lines (allBottomInfos) and the subset shown by default
     * (showBottomInfos). Both lists are cleared first so a rebuild never duplicates lines.
     */
    private void handleItemBottomInfo(ExchangeDetailVer2Response response) {
        List<Bean_DataLine_SearchGood2> items = response.getItems();
        if (items != null) {
            for (Bean_DataLine_SearchGood2 item : items) {
                item.allBottomInfos.clear();
                item.showBottomInfos.clear();

                List<Bean_labelLines> labelLines = item.labelLines;
                // Each label line reads "name(¥price) ×qty". Lines are joined by newlines and the
                // last gets none, so two labels give two text lines with no blank line after them.
                if (labelLines != null && labelLines.size() != 0) {//点餐标签
                    StringBuffer sb_biaoqian = new StringBuffer();
                    for (int i = 0; i < item.labelLines.size(); i++) {
                        Bean_labelLines labelItem = item.labelLines.get(i);
                        sb_biaoqian.append(labelItem.labelName + "(¥" + XNumberUtils.formatDoubleX2(labelItem.labelPrice) + ")");
                        if (i == item.labelLines.size() - 1) {
                            sb_biaoqian.append(" ×" + XNumberUtils.formatDoubleX(labelItem.quantity));
                        } else {
                            sb_biaoqian.append(" ×" + XNumberUtils.formatDoubleX(labelItem.quantity) + "\n");
                        }
                    }
                    item.allBottomInfos.add(new Bean_gwc_attr("点餐标签", sb_biaoqian.toString()));
                }
                // The return unit price line is always added, so every row has at least this line
                // and the guide line.
                item.allBottomInfos.add(new Bean_gwc_attr("退货单价", "￥" + XNumberUtils.formatDoubleX(item.refundMoney)));
                // Shelf names are joined with ";" and the trailing one is trimmed. The size check
                // keeps the trim from running on an empty builder.
                if (item.shelves != null && item.shelves.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (Bean_shelves sub : item.shelves) {
                        sb.append(sub.productShelfName);
                        sb.append(";");
                    }
                    sb.delete(sb.length() - 1, sb.length());
                    item.allBottomInfos.add(new Bean_gwc_attr("货架", sb.toString()));
                }
                // With multiple guides and a per-item staff list, the line shows the joined names;
                // otherwise it shows item.staffName. isMultipleGuides was set by handleTop earlier
                // in the same callback.
                item.allBottomInfos.add(new Bean_gwc_attr("服务导购", isMultipleGuides == 1 && item.staffInfo != null ? getStaffInfo(item.staffInfo) : item.staffName));
                if (item.hasProductLabel) {
                    item.allBottomInfos.add(new Bean_gwc_attr("商品标签", item.productLabelStr));
                }

                // Server attributes come after the lines built above, so they are the first to be
                // hidden by the five-line cap.
                if (item.attrs != null)
                    item.allBottomInfos.addAll(item.attrs);

                //底部属性默认最多显示5条
                if (item.allBottomInfos.size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        item.showBottomInfos.add(item.allBottomInfos.get(i));
                    }
                } else {
                    item.showBottomInfos.addAll(item.allBottomInfos);
                }

                // Sub-items only get their server attributes, capped at five the same way. Their
                // lists are not cleared here, so each sub-item object is expected to arrive with
                // empty lists.
                List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                if (bmItems != null) {//检查组合
                    for (Bean_DataLine_SearchGood2 bmItem : bmItems) {
                        if (bmItem.attrs != null)
                            bmItem.allBottomInfos.addAll(bmItem.attrs);
                        if (bmItem.allBottomInfos.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                bmItem.showBottomInfos.add(bmItem.allBottomInfos.get(i));
                            }
                        } else {
                            bmItem.showBottomInfos.addAll(bmItem.allBottomInfos);
                        }
                    }
                }
            }

            // The shared list is replaced and the recycler re-bound. A null items list leaves the
            // earlier rows in place.
            list.clear();
            list.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The id array lists the views whose clicks reach onItemClick: quantity, sub-item toggle,
     * expand bar, edit bar and image.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_xiaoshou, new int[]{R.id.tv_number, R.id.ll_bmItems_show, R.id.layout_bottomInfoMoreBar_more, R.id.layout_bottomInfoMoreBar_edit, R.id.iv_img}, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);

                //name
                XTagsTextView tv_name = holder.getItemView(R.id.tv_itemName);
                // "Exchange" and "Gift" rows carry a tag with the server's type name;
                // "ReserveItem" and "Deposit" rows carry a fixed "预定" tag in the blue tag layout.
                if (StringUtil.isNotEmpty(item.productType) && (item.productType.equals("Exchange") || item.productType.equals("Gift"))) {//换货
                    List<String> label = new ArrayList<>();
                    label.add(item.productTypeName);
                    tv_name.setTextAndTags(label, R.layout.c_layout_tags_text_type, item.itemName);
                } else if (StringUtil.isNotEmpty(item.productType) && (item.productType.equals("ReserveItem") || item.productType.equals("Deposit"))) {//preorder
                    List<String> label = new ArrayList<>();
                    label.add("预定");
                    tv_name.setTextAndTags(label, R.layout.c_layout_tags_text_blue, item.itemName);
                } else {
                    tv_name.setText(item.itemName);
                }
                // default_square is used both while loading and when the image fails.
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                holder.setTextView(R.id.tv_skuBarcode, "[" + String.format("%s", item.skuBarcode) + "]");
                holder.setTextView(R.id.tv_specName, item.specName);
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.quantity) + item.unit);
                // The quantity is underlined and colored only when the item has unique codes or
                // batches, the same cases in which tapping it opens a screen.
                if (apii.isWeiyima(tag, item) || apii.isPici(tag, item)) {//有唯一码，或有批次，显示下划线
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                    holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                    holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }

                holder.setTextView(R.id.tv_price, "￥" + item.salePrice);
                // The price block is hidden only when serviceEquityType is 1 and
                // mentityCardUnifiedPrice is false.
                holder.setVisibility(R.id.layout_price, item.serviceEquityType == 1 && !item.mentityCardUnifiedPrice ? View.GONE : View.VISIBLE);
                holder.setTextView(R.id.tv_unit, "/" + item.unit);

                //检查组合 list
                initBomList(item, holder);
                // This section is made visible on every bind, whatever its inner lists hold.
                holder.setVisibility(R.id.layout_bottomInfo, View.VISIBLE);
                //商品小标签
                initLabelList(item, holder);
                //底部属性
                initBottomList(item, holder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                final Bean_DataLine_SearchGood2 item = list.get(position);
                int id = view.getId();
                switch (id) {
                    case R.id.ll_bmItems_show:
                        // Flips the sub-item toggle; the full re-bind makes initBomList redraw
                        // with the new state.
                        item.userIsShowBom = !item.userIsShowBom;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout_bottomInfoMoreBar_more:
                        // The expand bar appears only when a row has more than five lines, so
                        // taking the first five on collapse stays within allBottomInfos.
                        if (item.isShowBottomInfoMore) {
                            item.isShowBottomInfoMore = false;
                            item.showBottomInfos.clear();
                            for (int i = 0; i < 5; i++) {
                                item.showBottomInfos.add(item.allBottomInfos.get(i));
                            }
                        } else {
                            item.isShowBottomInfoMore = true;
                            item.showBottomInfos.clear();
                            item.showBottomInfos.addAll(item.allBottomInfos);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_number:
                        // The batch check comes first, so an item with both batches and unique
                        // codes opens the batch list. The batch list is sent as JSON.
                        if (apii.isPici(tag, item))
                            startActivityWithAnim(ItemPiciListActivity.class, false, tag, refundId, item.detailId, XJsonUtils.obj2String(item.batchList));
                        else if (apii.isWeiyima(tag, item))
                            api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, refundId, item.detailId);
                        break;
                    case R.id.iv_img:
                        // Tapping the image opens the goods note for the item id.
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    /**
     * Shows the expand bar only above five lines, with its label chosen by whether the row is
     * collapsed. The edit bar is always hidden for top-level rows. A new list adapter is built on
     * every bind.
     */
    private void initBottomList(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        if (item.allBottomInfos.size() > 5) {
            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.VISIBLE);
            // A row is collapsed while it shows fewer lines than it has; that case offers "展开更多".
            if (item.showBottomInfos.size() < item.allBottomInfos.size()) {
                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "展开更多");
                holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.shouqihui_);
            } else {
                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "收起更多");
                holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.zhankaihui_);
            }
            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);

        } else {
            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.GONE);
        }
        // A row with no lines hides the list entirely instead of binding an empty adapter.
        if (item.showBottomInfos.size() == 0) {
            holder.setVisibility(R.id.listview_bottomInfo, View.GONE);
        } else {
            holder.setVisibility(R.id.listview_bottomInfo, View.VISIBLE);
            //底部多条属性listview
            XFixHeightListView list_bottomInfo = holder.getItemView(R.id.listview_bottomInfo);
            list_bottomInfo.setDividerHeight(0);
            X1Adapter_ListView adapter_bottomInfo = new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_gwc_attr bean = item.showBottomInfos.get(position);
                    // "点餐标签" lines may wrap to five text lines because they hold one label per
                    // line; all other values are cut at two.
                    if ("点餐标签".equals(bean.alias)) {
                        holder.getTextView(R.id.tv_moreInfo_value).setMaxLines(5);
                    } else {
                        holder.getTextView(R.id.tv_moreInfo_value).setMaxLines(2);
                    }
                    holder.setTextView(R.id.tv_moreInfo_key, bean.alias);
                    holder.setTextView(R.id.tv_moreInfo_value, bean.value);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                    Bean_gwc_attr bean = item.showBottomInfos.get(position);
                    // A guide line on an item with staff opens the guide list. Any other line
                    // opens the full text only when its value runs past two lines, so short values
                    // do nothing.
                    if (bean.alias.equals("服务导购") && item.staffInfo != null && item.staffInfo.size() > 0) {
                        api.startActivitySerializable(activity, SelectMultipleGuideActivity.class, false, "服务导购", XJsonUtils.obj2String(item.staffInfo));
                    } else {
                        if (api.isOverTextViewMaxlines(holder.getTextView(R.id.tv_moreInfo_value), 2))
                            api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, bean.alias, bean.value);
                    }
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                }
            });
            list_bottomInfo.setAdapter(adapter_bottomInfo);
        }
    }

    /**
     * The sub-item section is hidden when there are none. When expanded it builds a nested list
     * whose rows carry their own attribute lines and expand and edit bars.
     */
    private void initBomList(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {

        final List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
        if (bmItems == null || bmItems.size() == 0) {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
            if (item.userIsShowBom) {
                holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                holder.setTextView(R.id.tv_bmItems_show, "收起");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView list_bmItems = holder.getItemView(R.id.list_bmItems);
                list_bmItems.setDividerHeight(0);
                // Clicks on the expand and edit bars inside a sub-item row reach the nested
                // onItemClick.
                X1Adapter_ListView adapter_bmItems_1 = new X1Adapter_ListView(R.layout.d_listview_item_bom, bmItems, new int[]{R.id.layout_bottomInfoMoreBar_more, R.id.layout_bottomInfoMoreBar_edit}, new X1BaseListener() {

                    @Override
                    public void viewHolder(final X1BaseViewHolder holder, final int position) {
                        final Bean_DataLine_SearchGood2 bom_item = bmItems.get(position);

                        holder.setTextView(R.id.tv_itemName, bom_item.itemName);
                        holder.setTextView(R.id.tv_specName, bom_item.specName);
                        holder.setTextView(R.id.tv_skuBarcode, bom_item.skuBarcode);
                        holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(bom_item.quantity) + bom_item.unit);
                        // Sub-rows show dealPrice and headImageFull, while top-level rows use
                        // salePrice and imageUrlFull.
                        holder.setTextView(R.id.tv_price, "￥" + bom_item.dealPrice);
                        holder.setTextView(R.id.tv_unit, "/" + bom_item.unit);
                        XGlideUtils.loadImage(activity, bom_item.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                        // The expand bar shows only while the sub-item is collapsed. The edit bar
                        // shows whenever it has server attributes, and either one alone keeps the
                        // bar container visible.
                        if (bom_item.showBottomInfos.size() < bom_item.allBottomInfos.size()) {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.VISIBLE);
                            if (bom_item.attrs == null || bom_item.attrs.size() == 0)
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                            else holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.GONE);
                            if (bom_item.attrs == null || bom_item.attrs.size() == 0) {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.GONE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                            } else {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                            }
                        }
                        // Both the container and the list are hidden when there are no lines,
                        // because layout_bottomInfo has no other content here.
                        if (bom_item.showBottomInfos.size() == 0) {
                            holder.setVisibility(R.id.layout_bottomInfo, View.GONE);
                            holder.setVisibility(R.id.listview_bottomInfo, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_bottomInfo, View.VISIBLE);
                            holder.setVisibility(R.id.listview_bottomInfo, View.VISIBLE);
                            //底部多条属性listview
                            XFixHeightListView list_bottomInfo = holder.getItemView(R.id.listview_bottomInfo);
                            list_bottomInfo.setDividerHeight(0);
                            X1Adapter_ListView adapter_bottomInfo = new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, bom_item.showBottomInfos, null, new X1BaseListener() {
                                @Override
                                public void viewHolder(X1BaseViewHolder holder, int position) {
                                    Bean_gwc_attr bean = bom_item.showBottomInfos.get(position);
                                    holder.setTextView(R.id.tv_moreInfo_key, bean.alias);
                                    holder.setTextView(R.id.tv_moreInfo_value, bean.value);
                                }

                                @Override
                                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                                    Bean_gwc_attr bean = bom_item.showBottomInfos.get(position);
                                    if (api.isOverTextViewMaxlines(holder.getTextView(R.id.tv_moreInfo_value), 2))
                                        api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, bean.alias, bean.value);
                                }

                                @Override
                                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                                }
                            });
                            list_bottomInfo.setAdapter(adapter_bottomInfo);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                        // Collapsing takes the first five lines; the bar only shows when more than
                        // five exist, because showBottomInfos was capped at five when built.
                        final Bean_DataLine_SearchGood2 bom_item = bmItems.get(position);

                        switch (view.getId()) {
                            case R.id.layout_bottomInfoMoreBar_more:
                                if (bom_item.isShowBottomInfoMore) {
                                    bom_item.isShowBottomInfoMore = false;
                                    bom_item.showBottomInfos.clear();
                                    for (int i = 0; i < 5; i++) {
                                        bom_item.showBottomInfos.add(bom_item.allBottomInfos.get(i));
                                    }
                                } else {
                                    bom_item.isShowBottomInfoMore = true;
                                    bom_item.showBottomInfos.clear();
                                    bom_item.showBottomInfos.addAll(bom_item.allBottomInfos);
                                }
                                // The outer adapter is notified so the parent row re-binds and
                                // rebuilds this nested list with the new line set.
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.layout_bottomInfoMoreBar_edit:
                                // The edit screen gets the fixed key "TAG_Detail_Order_xiaoshou"
                                // and the sub-item object.
                                startActivityWithAnim(EditItemAttrActivity.class, false, "TAG_Detail_Order_xiaoshou", bom_item);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                    }
                });
                list_bmItems.setAdapter(adapter_bmItems_1);
            } else {
                holder.setVisibility(R.id.list_bmItems, View.GONE);
                holder.setTextView(R.id.tv_bmItems_show, "展开");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
        }
    }

    /**
     * Each label row joins its labelData names, adds "(¥price)" only for entries whose
     * isLabelPrice is not 0, separates entries with two spaces, then ends with " ×quantity".
     */
    private void initLabelList(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        final List<Bean_Lable> labels = item.labels;

        //小标签
        if (labels == null || labels.size() == 0) {
            holder.setVisibility(R.id.layout_bottomInfo_tag, View.GONE);
        } else {
            holder.setVisibility(R.id.layout_bottomInfo_tag, View.VISIBLE);

            XFixHeightListView list_tag = holder.getItemView(R.id.listview_tag);
            // 5 dp of side padding, converted to pixels by api.dp2px.
            list_tag.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
            list_tag.setDividerHeight(0);
            X1Adapter_ListView adapter_tag = new X1Adapter_ListView(R.layout.d_listview_order_detail_goods_item_tag, labels, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_Lable lable = labels.get(position);

                    StringBuffer sb = new StringBuffer();
                    if (lable.labelData != null) {
                        for (Bean_LabelData bean : lable.labelData) {
                            sb.append(bean.labelName + (bean.isLabelPrice == 0 ? "  " : "(¥" + XNumberUtils.formatDoubleX2(bean.labelPrice) + ")  "));
                        }
                    }
                    holder.setTextView(R.id.tv_tagName, sb.toString() + " ×" + XNumberUtils.formatDoubleX(lable.quantity));
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                }
            });
            list_tag.setAdapter(adapter_tag);
        }
    }

    /**
     * Declared here but created in initPayTypeList, which setView calls before any fetch;
     * handleTop fills this list and notifies the adapter.
     */
    List<PaymentTypeBean> list_payment = new ArrayList<>();
    X1Adapter_ListView adapter_payTypes;

    private void initPayTypeList() {
        listview_paytype.setDividerHeight(0);
        adapter_payTypes = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_payment, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                PaymentTypeBean bean = list_payment.get(position);
                // An auth code, when present, follows the pay type name in parentheses; the amount
                // always has two decimals.
                holder.setTextView(R.id.tv_name, bean.PayTypeName + (TextUtils.isEmpty(bean.authCode) ? "" : "(" + bean.authCode + ")"));
                holder.setTextView(R.id.tv_Price, "¥" + XNumberUtils.formatDouble(2, bean.getPayAmount()));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listview_paytype.setAdapter(adapter_payTypes);
    }

    /**
     * Opened from the "TAG_Detail_Order_tuihuoshenqing" flow, back just finishes. Otherwise it
     * sends a broadcast and opens the return list. The broadcast action is app name + version code
     * + App.BroadcastReceiver_Action_update_orderList_tuihuo, so a receiver must build the same
     * string to match.
     */
    @Override
    public void onBackPressed() {
        if ("TAG_Detail_Order_tuihuoshenqing".equals(comefrom)) {
            this.finish();
        } else {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList_tuihuo);
            startActivityWithAnim(ROrderListActivity.class, true);
        }
    }

    /**
     * Posting-date views, bound in initTopBar and filled in handleTop.
     */
    ImageView iv_edit_postingDate;
    TextView tv_postingDate;
    View ll_postingDate;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The title-bar back icon repeats the onBackPressed logic; the two must be changed
            // together.
            case R.id.x_titlebar_left_iv:
                if ("TAG_Detail_Order_tuihuoshenqing".equals(comefrom)) {
                    this.finish();
                } else {
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList_tuihuo);
                    startActivityWithAnim(ROrderListActivity.class, true);
                }
                break;
            case R.id.x_titlebar_right_iv:
                // The menu drops down under the right icon. Before the first fetch succeeds,
                // list_pop is empty.
                topPopWindow.showAsDropDown(view);
                break;
            case R.id.iv_edit_postingDate:
                // The picker starts at the shown date parsed as yyyy-MM-dd, or at today when the
                // field is empty.
                String postingDateStr = getStringByTextView(R.id.tv_postingDate);
                Date date = TextUtils.isEmpty(postingDateStr) ? new Date() : XDateUtils.getDate(postingDateStr, "yyyy-MM-dd");
                api.showDatePickerDialog(activity, date, 0, XDateUtils.getCurrentTime_ms(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence month + 1; month and day are
                        // zero-padded to two digits, so month index 2, day 7 gives "-03-07".
                        String resultDate = year + "-" + ((month + 1 < 10 ? "0" + (month + 1) : (month + 1))) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        updatePostingDate(resultDate);
                    }
                });
                break;
            case R.id.layout_member:
                // Needs member set by a finished fetch; an empty member id does nothing.
                if (!TextUtils.isEmpty(member.getMemberId()))
                    startActivity(MemberDetailActivity.createIntent(activity, member.getMemberId()));
                break;
            case R.id.ll_orderStaff:
                // Sends the staffInfo cached by handleTop, serialized to JSON.
                api.startActivitySerializable(activity, SelectMultipleGuideActivity.class, false, "服务导购", XJsonUtils.obj2String(staffInfo));
                break;
        }
    }

    /**
     * Saves the new date against the refund's order id with document type "Refund". On success the
     * whole detail is reloaded, so the header shows the server's stored value.
     */
    private void updatePostingDate(String resultDate) {
        showLoad();
        apii.updatePostingDate(activity, orderId, "Refund", resultDate, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> remapFroHttpReponse) {
                hideLoad();
                update();
            }

            @Override
            public void failed(String errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Copies header, member, guide, item and payment data into the shared print bean that the
     * print menu later sends with a template id.
     */
    private void handlePrint(ExchangeDetailVer2Response response) {
        //打印相关
        printMessageBean.printType = "exchange";
        printMessageBean.groudName = LoginManager.getGroupName();
        printMessageBean.remark = response.getReceiptRemark();
        // A null company phone prints as "-----".
        printMessageBean.service_tel = response.getCompanyPhone() != null ? response.getCompanyPhone() : "-----";
        printMessageBean.store_name = response.getCompanyName();
        printMessageBean.orderDate = (response.getRefund().getCreateDate());
        printMessageBean.printDate = response.getPrintDate();
        printMessageBean.orderNo = response.getRefund().getRefundNo();
        printMessageBean.thisIntegral = response.getRefund().rIntegral;//积分
        // Set first from the response's member field, then overwritten below by
        // getMember().getIntegral() whenever a member is present.
        printMessageBean.remainIntegral = response.member != null ? response.member.integral : 0;//积分
        printMessageBean.totalQuanlity = response.getRefund().getTotalQuantity();
        printMessageBean.total_price = response.getRefund().getTotalMoney();

        if (response.getGuideInfo() != null) {
            printMessageBean.cashier = StringUtil.isNotEmpty(response.getGuideInfo().getStaffName()) ? response.getGuideInfo().getStaffName() : "-----";
            printMessageBean.dedicated_service = StringUtil.isNotEmpty(response.getGuideInfo().getUserName()) ? response.getGuideInfo().getUserName() : "-----";
            // The QR image arrives later; printing before the download ends uses whatever
            // qrCodeBitmap held before.
            XGlideUtils.downLoadSingleImageToFile(activity, response.getGuideInfo().getQrCodeUrl(), new XGlideUtils.ImageDownLoadListener() {
                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {
                    printMessageBean.qrCodeBitmap = bitmap;
                }
            });
        }
        if (response.getMember() != null) {
            printMessageBean.member = StringUtil.isNotEmpty(response.getMember().getMemberName()) ? response.getMember().getMemberName() : "零售会员";
            printMessageBean.member_card = StringUtil.isNotEmpty(response.getMember().getCardNo()) ? response.getMember().getCardNo() : "-----";
            printMessageBean.remainIntegral = response.getMember().getIntegral();
        }

        // A new list per fetch, one print line per returned item, in server order.
        printMessageBean.lists = new ArrayList<>();
        for (int i = 0; i < response.getItems().size(); i++) {
            PrintMessage_orders_Bean bean = new PrintMessage_orders_Bean();
            bean.name = response.getItems().get(i).itemName;
            bean.price = Utils.MoneyFormat(response.getItems().get(i).refundMoney);
            bean.quantity = response.getItems().get(i).quantity + "";
            bean.skuBarcode = response.getItems().get(i).skuBarcode;
            // Quantity is multiplied as is, e.g. quantity 2.5 at refundMoney 10 gives an amount
            // of 25.
            bean.refundMoney = Utils.MoneyFormat(response.getItems().get(i).quantity * response.getItems().get(i).refundMoney);
            // The barcode length is computed here from the same skuBarcode given to the print
            // line.
            bean.barcode_length = response.getItems().get(i).skuBarcode.length();
            bean.bmItems = response.getItems().get(i).bmItems;
            bean.labels = response.getItems().get(i).labels;

            bean.daogou = response.getItems().get(i).staffName;
            bean.daogouCode = response.getItems().get(i).staffCode;
            printMessageBean.lists.add(bean);
        }

        // The pay list is cleared and refilled, so lines from an earlier fetch do not carry over.
        printMessageBean.payItemList.clear();
        List<PaymentTypeBean> payment = response.getPayment();
        if (payment != null) {
            for (PaymentTypeBean bean : payment) {
                String payTypeName = bean.PayTypeName;
                // Each pay line keeps its type name, the amount at two decimals and the
                // internalAccounting value as received.
                printMessageBean.payItemList.add(new PayTypeItemBean(payTypeName, XNumberUtils.formatDouble(2, bean.payAmount), bean.internalAccounting));
            }
        }
    }

    /**
     * Menu entries are rebuilt on each fetch by handleMenuPop.
     */
    RecyclerView listview_pop;
    List<String> list_pop = new ArrayList<>();

    private void initPop() {
        View view = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = view.findViewById(R.id.listView_menu_pop);
        // Width is App.menu_pop_listview_width converted from dp; the background is fully
        // transparent.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        XAdapter_RecyclerView adapter = new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The last entry hides its divider so the menu has no trailing line.
                if (position == list_pop.size() - 1)
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                else
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                String itemName = list_pop.get(position);
                // The menu closes before the chosen action starts.
                topPopWindow.dismiss();
                if (itemName.equals("打印小票")) {
                    // Printing starts only over an existing, connected socket. Otherwise this tap
                    // only starts a connection, and the user must choose the entry again to print.
                    if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                        L.sdk("开始打印....");
                        showLoad();
                        // Fetches the "SalesReturn" print settings for the company. An empty
                        // templateId shows a toast, and a null printSet does nothing.
                        apii.getPrintInfo(activity, "SalesReturn", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
                            @Override
                            public void succeed(Response_printInfo response) {
                                hideLoad();
                                Bean_PrintSet_printinfo bean = response.printSet;
                                if (bean != null) {
                                    if (TextUtils.isEmpty(bean.templateId)) {
                                        toast("系统没有配置打印模板.");
                                    } else {
                                        printMessageBean.receiptTemplate = bean.templateId;
                                        printMessageOfPayment.printByXPrintApi(printMessageBean);
                                    }
                                }
                            }

                            @Override
                            public void failed(int stateCode, String failInfo) {
                                hideLoad();
                                toast(failInfo);
                            }
                        });
                    } else {
                        toast("正在连接蓝牙打印机...");
                        // A saved SPP UUID is reconnected directly; none saved opens the device
                        // scan screen.
                        String sppUUID = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                        if (TextUtils.isEmpty(sppUUID))
                            api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                        else
                            App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(sppUUID);
                    }
                } else if (itemName.equals("退款")) {
                    // The remark is read from tv_remark, so an empty remark is sent as the shown
                    // "(无)". Totals, ids and flags are the values cached by update.
                    api.startActivitySerializable(activity, TuiKuanPayTypeListActivity.class, true, "", member, "exchange", orderId, refundId, rgtype, getStringByTextView(R.id.tv_remark), staffId, isBuyBack, isGiveBack, totalMoney, yMoney, wMoney, rIntegral, false, null);
                }
            }
        });
        // The menu uses its own adapter held by helper, separate from the goods adapter.
        helper = new XRecyclerViewHelper(activity, listview_pop, adapter);
        helper.setLinearToRecyclerView(1, 0, null);
    }

    /**
     * Runs after each fetch. With refund status "YB" the menu is ["退款", "打印小票"]; with any other
     * status it is ["打印小票"] only.
     */
    private void handleMenuPop(ExchangeDetailVer2Response response) {
        setXTitleBar_RightImage(R.mipmap.more);
        String rgstatus = response.getRefund().getRefundStatus();
        L.sdk("---------------refundStatus=" + rgstatus);
        list_pop.clear();
        if ("YB".equals(rgstatus)) {
            if (!list_pop.contains("退款"))
                list_pop.add("退款");
        }
        list_pop.add("打印小票");
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * No divider: null color and zero height.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * No extra ids are returned; header click targets are wired directly with setOnClickListener
     * in initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

}
