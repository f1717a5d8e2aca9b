/*
 * Shows one purchase order's detail: a header with the order summary, then a paged list of its
 * goods lines, plus a popup menu of actions chosen by the order's status code and the user's
 * permissions. Each successful page load from apii.jinhuoDetail refills the header through
 * uiTopView, rebuilds the menu through handleMenu and appends rows to the shared list. Menu
 * actions either open another screen, sometimes for a result handled in onActivityResult, or call
 * the server. Server actions that change the order then reload from page 1 through
 * restartToGetFristPage, so the header, menu and rows always reflect the latest response. Setup
 * order matters: initTopBar finds the views that the list and popup setup methods use, and it
 * needs the inherited recycler adapter to exist already.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderDetailResponse;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanDiaoBoCaigouShouHuoActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.WuliuListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.picker.PickDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_caigou_shouhuo_address;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_wuliu;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_caigou_shouli;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_cancelCaigouOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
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
import java.util.List;
import java.util.Map;

/**
 * Page-list activity whose recycler rows are the order's goods lines and whose header is the order
 * summary; the fields cache values from the latest response so that row binding, menu actions and
 * the back broadcast can reuse them between loads.
 */
public class CaigouOrderDetailActivity extends XBasePageListActivity {

    /**
     * Passed as the caller tag to apii.isWeiyima and apii.isPici when binding direct-supply rows.
     */
    private String tag = "TAG_CaigouOrder";
    /**
     * Warehouse and supplier names are cached for the scan-receiving intent, and the status name
     * is broadcast back when the screen closes; all three stay null until the first successful
     * load.
     */
    String whsName, supplierName, orderStatusName;
    /**
     * Read from intent extra "0" in initializeView; every request, broadcast and started screen on
     * this page is keyed by it.
     */
    String orderId;
    TextView tv_orderName, tv_outOrderNo, tv_orderStatus, tv_creater, tv_createTime, tv_type, tv_cangku, tv_gys, tv_daohuoTime, tv_remark;
    TextView tv_otherStatus;
    View layout_cancel;
    TextView tv_cancel;

    TextView tv_number, tv_money;
    EditText et_Search;
    ImageView iv_clear;
    /**
     * Trimmed search text, updated on every edit; any page load reads it, so a pull-to-refresh
     * after typing already filters even if the user never pressed search.
     */
    String keywork;

    View layout_shouhuoInfo;
    View layout_guanlian, layout_wuliu, layout_slInfo, iv_sl;
    TextView tv_shouhuoren, tv_shouhuoaddress, tv_slcaozuoTime, tv_slcaozuoren, tv_slResult, tv_slRemark;

    X1Adapter_ListView adapter_guanlian, adapter_wuliu;
    XFixHeightListView listview_guanlian, listview_wuliu;

    /**
     * Backing list of the recycler adapter; it is cleared only when page 1 arrives, and later
     * pages append to it.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Source orders shown in the header; the list object is kept and refilled so the adapter built
     * over it in initGuanlianList stays attached.
     */
    List<Bean_orderDetail_sourceOrder> list_guanlian = new ArrayList<>();
    /**
     * Only logistics entries with a non-empty tracking number are kept here; this list is cleared
     * on every load.
     */
    List<Bean_wuliu> list_wuliu = new ArrayList<>();

    /**
     * All receiving approval records from the latest load; the header shows the first one, and the
     * full list is passed on as JSON when there are two or more.
     */
    List<Bean_acceptRecords> acceptRecords;

    /**
     * Status name from the latest load, compared against literal status names while binding rows
     * to decide whether the received quantity is shown.
     */
    String allotStatue;
    String typeName;
    /**
     * The value 1 shows the "直发" tag, adds a delivered-quantity line to every row, and in status
     * YO removes the receiving actions from the menu.
     */
    int supplyingOrder;
    /**
     * Total number of goods lines, taken only from unfiltered loads so a keyword search cannot
     * shrink it.
     */
    int totalCount;
    /**
     * When false, the header money and every row price are shown as "***".
     */
    boolean isShowGoodItemPrice;
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;

    /**
     * Popup menu state: list_pop holds the visible labels rebuilt by handleMenu, and onItemClick
     * dispatches on the exact label text, so labels added there must match the strings checked
     * there.
     */
    PopupWindow topPopWindow;
    List<String> list_pop = new ArrayList<>();
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;
    /**
     * Both dialogs are built once in initDialog and only shown or dismissed afterwards.
     */
    AlertDialog delOrderDialog, finishCaigoushouhuoOrderDialog;

    /**
     * Reads display flags and the order id, then builds views in a fixed order: initTopBar must
     * run first because initGuanlianList and initWuliuList configure list views it looks up, and
     * initPop must run before the first response because handleMenu uses the helper it creates.
     */
    @Override
    public void initializeView() {
        // Flags are read once from shared preferences when the screen opens; changes made while it
        // is open are not picked up.
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        orderId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("采购订单详情");
        initTopBar();
        initGuanlianList();
        initWuliuList();
        initDialog();
        initPop();
    }

    /**
     * Copies header fields from a response into the header views; it runs on every successful page
     * load, including later pages and keyword-filtered ones. Each optional section (approval,
     * source orders, logistics, address) is hidden when its list is null or empty.
     */
    private void uiTopView(GoodsInOrderDetailResponse response) {
        // Raw status code, compared below with "YC" to decide whether the cancel block shows; the
        // code assumes it is non-null.
        String status = response.getOrderData().getStatus();
        typeName = response.getOrderData().typeName;
        whsName = response.getOrderData().whsName;
        supplierName = response.getOrderData().supplierName;
        orderStatusName = response.getOrderData().statusName;
        tv_orderName.setText(response.getOrderData().getOrderNo());
        tv_outOrderNo.setText(response.getOrderData().outOrderNo);

        tv_orderStatus.setText(response.getOrderData().statusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // The colour string from apii.getStatusColor goes through Color.parseColor, which throws
        // IllegalArgumentException if the string is not a colour.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(response.getOrderData().statusName)));
        tv_creater.setText(response.getOrderData().getCreateName());
        tv_createTime.setText(response.getOrderData().getCreateDate());
        tv_type.setText(response.getOrderData().getTypeName());
        tv_cangku.setText(response.getOrderData().getWhsName());
        tv_gys.setText(response.getOrderData().getSupplierName());
        tv_daohuoTime.setText(response.getOrderData().arrivalDate);
        tv_remark.setText(response.getOrderData().getRemark());
        // The remark is also stored in a static field on App, overwritten on every load of this
        // screen.
        App.caigou_diaobo_order_scan_remark = response.getOrderData().getRemark();

        // Cached for row binding and handleMenu, which both read it after this method runs.
        supplyingOrder = response.getOrderData().supplyingOrder;
        if (supplyingOrder == 1) {
            tv_otherStatus.setVisibility(View.VISIBLE);
            tv_otherStatus.setText("直发");
        } else {
            tv_otherStatus.setVisibility(View.GONE);
        }

        // Only status code "YC" shows the cancel block with the cancel remark; any other code
        // hides it, so a reload after a status change updates it.
        if (status.equals("YC")) {
            layout_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(response.getOrderData().getCancelRemark());
        } else {
            layout_cancel.setVisibility(View.GONE);
        }
        // Total quantity is always shown; total money is masked with "***" when prices are hidden.
        tv_number.setText(XNumberUtils.formatDoubleX(response.orderData.totalQuantity));
        if (isShowGoodItemPrice)
            tv_money.setText(Utils.MoneyFormat(response.orderData.totalMoney));
        else
            tv_money.setText("***");

        //收货的审批记录
        acceptRecords = response.acceptRecords;
        // The header shows only the first record; the arrow iv_sl appears with two or more
        // records, which matches the size > 1 check in onClick that opens the full list.
        if (acceptRecords == null || acceptRecords.size() == 0)
            layout_slInfo.setVisibility(View.GONE);
        else {
            layout_slInfo.setVisibility(View.VISIBLE);
            Bean_acceptRecords acceptRecords_one = acceptRecords.get(0);
            tv_slcaozuoren.setText(acceptRecords_one.modifyName);
            tv_slcaozuoTime.setText(acceptRecords_one.modifyDate);
            tv_slResult.setText(acceptRecords_one.statusName);
            tv_slRemark.setText(acceptRecords_one.remark);
            if (acceptRecords.size() > 1) {
                iv_sl.setVisibility(View.VISIBLE);
            } else {
                iv_sl.setVisibility(View.GONE);
            }
        }

        //源单数据
        List<Bean_orderDetail_sourceOrder> sourceOrder = response.sourceOrder;
        // When there are no source orders only the section is hidden; otherwise the items are
        // copied into list_guanlian rather than assigning the list, so the adapter keeps its
        // reference.
        if (sourceOrder == null || sourceOrder.size() == 0) {
            layout_guanlian.setVisibility(View.GONE);
        } else {
            list_guanlian.clear();
            for (Bean_orderDetail_sourceOrder one : sourceOrder) {
                list_guanlian.add(one);
            }
            if (list_guanlian.size() != 0)
                layout_guanlian.setVisibility(View.VISIBLE);
            else
                layout_guanlian.setVisibility(View.GONE);
            adapter_guanlian.notifyDataSetChanged();
        }

        //物流数据
        list_wuliu.clear();
        // The logistics section starts hidden on each load and is shown only if at least one entry
        // has a tracking number; for example, 3 entries with one blank number give 2 rows.
        layout_wuliu.setVisibility(View.GONE);
        List<Bean_wuliu> supplyingDeliveryList = response.supplyingDeliveryList;
        if (supplyingDeliveryList != null && supplyingDeliveryList.size() != 0) {
            for (Bean_wuliu one : supplyingDeliveryList) {
                if (!TextUtils.isEmpty(one.logisticsNumber))
                    list_wuliu.add(one);
            }
            if (list_wuliu.size() != 0)
                layout_wuliu.setVisibility(View.VISIBLE);
            adapter_wuliu.notifyDataSetChanged();
        }

        //        表头的地址列表，目前只显示一个
        List<Bean_caigou_shouhuo_address> addressList = response.addressList;
        // Only the first address is shown. The consignee is shown with the phone in parentheses,
        // and the address parts are joined with no separator, in the order province, city, region,
        // street.
        if (addressList == null || addressList.size() == 0)
            layout_shouhuoInfo.setVisibility(View.GONE);
        else {
            layout_shouhuoInfo.setVisibility(View.VISIBLE);
            Bean_caigou_shouhuo_address bean_caigou_shouhuo_address = addressList.get(0);
            tv_shouhuoren.setText(bean_caigou_shouhuo_address.consignee + "(" + bean_caigou_shouhuo_address.consiPhone + ")");
            tv_shouhuoaddress.setText(bean_caigou_shouhuo_address.provinceName +
                    bean_caigou_shouhuo_address.cityName +
                    bean_caigou_shouhuo_address.regionName +
                    bean_caigou_shouhuo_address.conAddress);
        }
    }

    /**
     * Inflates the summary layout and adds it as the recycler adapter's header, so it scrolls with
     * the goods rows; it also looks up every header view that uiTopView fills in later.
     */
    private void initTopBar() {
        View topView = api.getView(activity, R.layout.a_activity_common_detail_caigouorder);
        topView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_orderName = (TextView) topView.findViewById(R.id.tv_orderName);
        tv_outOrderNo = (TextView) topView.findViewById(R.id.tv_outOrderNo);
        tv_orderStatus = (TextView) topView.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) topView.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) topView.findViewById(R.id.tv_createTime);
        tv_type = (TextView) topView.findViewById(R.id.tv_type);
        tv_cangku = (TextView) topView.findViewById(R.id.tv_cangku);
        tv_gys = (TextView) topView.findViewById(R.id.tv_gys);
        tv_daohuoTime = (TextView) topView.findViewById(R.id.tv_daohuoTime);
        tv_remark = (TextView) topView.findViewById(R.id.tv_remark);
        layout_cancel = topView.findViewById(R.id.layout_cancel);
        tv_cancel = (TextView) topView.findViewById(R.id.tv_cancel);
        tv_otherStatus = (TextView) topView.findViewById(R.id.tv_otherStatus);

        layout_shouhuoInfo = topView.findViewById(R.id.layout_shouhuoInfo);
        tv_shouhuoren = (TextView) topView.findViewById(R.id.tv_shouhuoren);
        tv_shouhuoaddress = (TextView) topView.findViewById(R.id.tv_shouhuoaddress);
        layout_guanlian = topView.findViewById(R.id.layout_guanlian);
        listview_guanlian = (XFixHeightListView) topView.findViewById(R.id.listview_guanlian);
        layout_wuliu = topView.findViewById(R.id.layout_wuliu);
        listview_wuliu = (XFixHeightListView) topView.findViewById(R.id.listview_wuliu);

        iv_sl = topView.findViewById(R.id.iv_sl);
        tv_slcaozuoren = (TextView) topView.findViewById(R.id.tv_slcaozuoren);
        tv_slcaozuoTime = (TextView) topView.findViewById(R.id.tv_slcaozuoTime);
        tv_slResult = (TextView) topView.findViewById(R.id.tv_slResult);
        tv_slRemark = (TextView) topView.findViewById(R.id.tv_slRemark);
        layout_slInfo = topView.findViewById(R.id.layout_slInfo);
        // Header clicks are routed to this activity's onClick, which opens the approval list only
        // when there is more than one record.
        layout_slInfo.setOnClickListener(this);

        tv_number = (TextView) topView.findViewById(R.id.tv_number);
        tv_money = (TextView) topView.findViewById(R.id.tv_money);

        // The search and clear icons get listeners here directly, because
        // getOnClickListenerViewIds returns no ids.
        topView.findViewById(R.id.iv_query).setOnClickListener(this);
        iv_clear = (ImageView) topView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topView.findViewById(R.id.et_Search);
        // Any editor action, whatever its id or key event, restarts loading from page 1 using the
        // current keyword; returning true consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                restartToGetFristPage();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only when the trimmed text is non-empty, so input of
                // spaces alone keeps it hidden.
                keywork = editable.toString().trim();
                if (TextUtils.isEmpty(keywork))
                    iv_clear.setVisibility(View.GONE);
                else
                    iv_clear.setVisibility(View.VISIBLE);
            }
        });
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topView);
    }

    /**
     * Binds the source-order list in the header; each row shows the type name, the order number in
     * parentheses and the formatted creation date, and a tap opens the matching detail screen.
     */
    private void initGuanlianList() {
        listview_guanlian.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder baseViewHolder, int position) {
                Bean_orderDetail_sourceOrder order = list_guanlian.get(position);
                baseViewHolder.setTextView(R.id.tv_item, order.orderTypeName + "(" + order.orderNo + ")" + "   " + App.formatDate(order.createDate));
            }

            @Override
            public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int position) {
                // Dispatches on orderType without regard to case; a type that matches none of the
                // branches does nothing, although resetDefaultShouYinOrderType has already been
                // called. The arguments differ by target: RukuChukuDetailActivity gets "storage"
                // or "outStorage" before the id, OrderDetailActivity gets the id followed by
                // "PickDetailActivity", and "GoodsinOrder" opens another instance of this
                // activity.
                Bean_orderDetail_sourceOrder order = list_guanlian.get(position);
                apii.resetDefaultShouYinOrderType();
                String orderType = order.orderType;
                if ("Delivery".equalsIgnoreCase(orderType))//销售出库单
                    startActivityWithAnim(DeliveryDetailActivity.class, false, order.orderId);
                else if ("Dorder".equalsIgnoreCase(orderType))// 零售订单
                    api.startActivitySerializable(activity, OrderDetailActivity.class, false, order.orderId, "PickDetailActivity");
                else if ("WhsIn".equalsIgnoreCase(orderType))// 入库单
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", order.orderId);
                else if ("WhsOut".equalsIgnoreCase(orderType))//出库单
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", order.orderId);
                else if ("WhsOutPicking".equalsIgnoreCase(orderType))//拣货单
                    startActivityWithAnim(PickDetailActivity.class, false, order.orderId);
                else if ("Dallotorder".equalsIgnoreCase(orderType))//调拨单
                    startActivityWithAnim(AllotOrderDetailActivity.class, false, order.orderId);
                else if ("B2bOrder".equalsIgnoreCase(orderType))// 订货单
                    startActivityWithAnim(DingHuoOrderDetailActivity.class, false, order.orderId);
                else if ("B2bRefund".equalsIgnoreCase(orderType))//退货单
                    startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, order.orderId);
                else if ("GoodsinOrder".equalsIgnoreCase(orderType))//采购订单
                    startActivityWithAnim(CaigouOrderDetailActivity.class, false, order.orderId);
                else if ("PurchaseReturn".equalsIgnoreCase(orderType))//采购退货单
                    startActivityWithAnim(CaiGouTuiHuoOrderDetailActivity.class, false, order.orderId);
                else if ("Purchase".equalsIgnoreCase(orderType))//收货单
                    startActivityWithAnim(CaiGouShouHuoOrderDetailActivity.class, false, order.orderId);
                else if ("Drefund".equalsIgnoreCase(orderType))//该订单是shouyin的退款单
                    startActivityWithAnim(ExchangeDetailVer2Activity.class, false, order.orderId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int position) {

            }
        });
        // The adapter must be attached before uiTopView calls notifyDataSetChanged on it after the
        // first load.
        listview_guanlian.setAdapter(adapter_guanlian);
    }

    /**
     * Binds the logistics list in the header; each row shows the carrier name and tracking number,
     * and a tap opens the tracking screen.
     */
    private void initWuliuList() {
        listview_wuliu.setDividerHeight(0);
        adapter_wuliu = new X1Adapter_ListView(R.layout.d_listview_item_wuliu, list_wuliu, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder baseViewHolder, int position) {
                Bean_wuliu bean_wuliu = list_wuliu.get(position);
                baseViewHolder.setTextView(R.id.tv_wuliushang, bean_wuliu.logisticsName);
                baseViewHolder.setTextView(R.id.tv_wuliuOrder, bean_wuliu.logisticsNumber);
            }

            @Override
            public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int position) {
                Bean_wuliu bean_wuliu = list_wuliu.get(position);
                // Extras are passed in this order: this order's id, the tracking number, the
                // carrier name and the delivery date.
                startActivityWithAnim(WuliuListActivity.class, false, orderId
                        , bean_wuliu.logisticsNumber//运单号
                        , bean_wuliu.logisticsName//运送方名称
                        , bean_wuliu.deliveryDate//运送时间
                );
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int position) {

            }
        });
        listview_wuliu.setAdapter(adapter_wuliu);
    }

    /**
     * Loads one page of the order detail; the keyword is captured when the request starts, so
     * editing the search box while it is in flight does not change whether this response may
     * update totalCount.
     */
    @Override
    public void updateOfPage(int pageIndex) {
        final String requestKeyword = keywork;
        // Page size 20 for normal loads; getTotalGoods reuses the same call with a larger size.
        apii.jinhuoDetail(activity, pageIndex, 20, orderId, requestKeyword, new XResponseListener<GoodsInOrderDetailResponse>() {
            @Override
            public void succeed(GoodsInOrderDetailResponse response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Set before the adapter is notified, so rows bound below use the status from this
                // response.
                allotStatue = response.getOrderData().getStatusName();
                // totalCount is kept so getTotalGoods can fetch every line in one request, and so
                // it can be passed to the receiving screen. Only an unfiltered load sets it.
                if (TextUtils.isEmpty(requestKeyword))
                    totalCount = response.totalCount;
                // The header and menu are rebuilt from every page's response, not just page 1.
                uiTopView(response);
                handleMenu(response);
                // Paging state goes into the inherited fields, which presumably drive load-more;
                // the response's page index decides whether rows are replaced or appended.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 1 replaces all rows and later pages append; for example, page 2 adds up to
                // 20 rows after the first 20.
                if (PageIndex == 1)
                    list.clear();
                List<Bean_DataLine_SearchGood2> data = response.orderData.items;
                if (data != null) {
                    list.addAll(data);
                }
                // Every row is rebound, which also refreshes the rows already shown with the new
                // status name.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int resultCode, String error) {
                // On failure the spinner stops and the error is shown; the list and header keep
                // their previous content.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    /**
     * Returns no ids; clickable header views get this activity as their listener directly in
     * initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Zero height and a null colour mean no divider is drawn between goods rows.
     */
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * Builds the goods-row adapter over list, with iv_img and ll_bmItems_show as the child views
     * whose clicks reach onItemClick. initTopBar casts the inherited adapter to
     * X1Adapter_RecyclerView_addHeaderFooter, so this must keep returning that type.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_img, R.id.ll_bmItems_show}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder baseViewHolder, int position) {
                Bean_DataLine_SearchGood2 order_item = list.get(position);
                XTagsTextView tv_name = (XTagsTextView) baseViewHolder.getItemView(R.id.tv_name);
                // Only productType "Gift" gets a tag chip showing productTypeName; in both
                // branches the barcode is appended in brackets when present, for example itemName
                // "Tea" with skuBarcode "A1" gives "Tea [A1]".
                if (StringUtil.isNotEmpty(order_item.productType) && order_item.productType.equals("Gift")) {
                    List<String> tags = new ArrayList<>();
                    tags.add(order_item.productTypeName);
                    tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type, order_item.itemName + (TextUtils.isEmpty(order_item.skuBarcode) ? "" : String.format(" [%s]", order_item.skuBarcode)));
                } else {
                    tv_name.setText(order_item.itemName + (TextUtils.isEmpty(order_item.skuBarcode) ? "" : String.format(" [%s]", order_item.skuBarcode)));
                }
                XGlideUtils.loadImage(activity, order_item.imageUrl, baseViewHolder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                baseViewHolder.setTextView(R.id.tv_spec, order_item.specName);
                // The ordered quantity uses the item unit, while the total uses the base unit.
                baseViewHolder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(order_item.itemQuantity) + order_item.itemUnit);
                baseViewHolder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(order_item.quantity) + order_item.unit);
                // The total line is hidden when both units are the same string, for example both
                // "box", because it would repeat the quantity line.
                if (order_item.unit.equals(order_item.itemUnit))
                    baseViewHolder.setVisibility(R.id.tv_totalumber, View.GONE);
                else
                    baseViewHolder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                baseViewHolder.setTextView(R.id.tv_price, (isShowGoodItemPrice ? order_item.dealPrice : "***") + (!TextUtils.isEmpty(order_item.itemUnit) ? "/" + order_item.itemUnit : ""));
                // Styling is reset on every bind because rows are recycled and could otherwise
                // keep state from another item.
                api.setTextUnderLine(baseViewHolder.getTextView(R.id.tv_number), false);
                baseViewHolder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                // All three extra-info blocks are hidden first and then reopened by the rules
                // below, so a recycled row never keeps the previous item's visibility.
                baseViewHolder.setVisibility(R.id.layout_moreInfo, View.GONE);
                baseViewHolder.setVisibility(R.id.layout_moreInfo1, View.GONE);
                baseViewHolder.setVisibility(R.id.layout_moreInfo2, View.GONE);
                // Both lines are prefilled with shipped and received quantities in the item unit;
                // the blocks decide which lines are actually seen.
                baseViewHolder.setTextView(R.id.tv_moreInfo_key1, "已发货");
                baseViewHolder.setTextView(R.id.tv_moreInfo_value1, "" + XNumberUtils.formatDoubleX(order_item.unitOutQuantity) + order_item.itemUnit);
                baseViewHolder.setTextView(R.id.tv_moreInfo_key2, "已收货");
                baseViewHolder.setTextView(R.id.tv_moreInfo_value2, "" + XNumberUtils.formatDoubleX(order_item.unitInQuantity) + order_item.itemUnit);
                // Only for these three status names are the block and its second line shown,
                // revealing the received quantity.
                if ("已收货".equals(allotStatue) || allotStatue.equals("部分收货") || allotStatue.equals("已完成")) {
                    baseViewHolder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                    baseViewHolder.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);
                }
                // For direct-supply orders the first line shows the delivered quantity. For
                // unique-code or batch items it is converted to the base unit, for example
                // deliveryQuantity 2 times unitRate 12 gives 24 in unit; otherwise it stays in the
                // item unit.
                if (supplyingOrder == 1) {//直发，在第一行显示已发货
                    baseViewHolder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                    baseViewHolder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                    baseViewHolder.setTextView(R.id.tv_moreInfo_key1, "已发货");
                    if (apii.isWeiyima(tag, order_item) || apii.isPici(tag, order_item))
                        baseViewHolder.setTextView(R.id.tv_moreInfo_value1, "" + XNumberUtils.formatDoubleX(order_item.deliveryQuantity * order_item.unitRate) + order_item.unit);
                    else
                        baseViewHolder.setTextView(R.id.tv_moreInfo_value1, "" + XNumberUtils.formatDoubleX(order_item.deliveryQuantity) + order_item.itemUnit);

                }
                //BOM组合套餐
                initBomList(order_item, baseViewHolder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int position) {
                // Tapping the image opens the goods note for itemId. The toggle flips
                // userIsShowBom on the bean and rebinds, so the expanded state lives in the data
                // and survives recycling but is lost when a page 1 reload replaces the beans.
                Bean_DataLine_SearchGood2 order_item = list.get(position);
                switch (view.getId()) {
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, order_item.itemId);
                        break;
                    case R.id.ll_bmItems_show:
                        order_item.userIsShowBom = !order_item.userIsShowBom;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int position) {

            }
        });
    }

    /**
     * Hides the BOM section for items with no components. Otherwise it shows the "收起" label and
     * icon with a fresh child adapter when expanded, or hides the child list with the "展开" label
     * and icon when collapsed.
     */
    private void initBomList(Bean_DataLine_SearchGood2 order_item, X1BaseViewHolder baseViewHolder) {
        final List<Bean_DataLine_SearchGood2> bmItems = order_item.bmItems;
        if (bmItems == null || bmItems.size() == 0) {
            baseViewHolder.setVisibility(R.id.ll_bmItems, View.GONE);
        } else {
            baseViewHolder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
            if (order_item.userIsShowBom) {
                baseViewHolder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                baseViewHolder.setTextView(R.id.tv_bmItems_show, "收起");
                baseViewHolder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView list_bmItems = (XFixHeightListView) baseViewHolder.getItemView(R.id.list_bmItems);
                list_bmItems.setDividerHeight(0);
                // A new adapter is created on every bind of an expanded row; child rows show name,
                // spec, quantity with unit, sale price and image, and ignore taps.
                list_bmItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, bmItems, null, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder baseViewHolder, int position) {
                        Bean_DataLine_SearchGood2 bom_order_item = bmItems.get(position);
                        baseViewHolder.setTextView(R.id.tv_name, bom_order_item.itemName);
                        baseViewHolder.setTextView(R.id.tv_spec, bom_order_item.specName);
                        baseViewHolder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bom_order_item.realQuantity) + bom_order_item.unit);
                        baseViewHolder.setTextView(R.id.tv_price, bom_order_item.salePrice + "");
                        baseViewHolder.setTextView(R.id.tv_unit, "/" + bom_order_item.unit);
                        XGlideUtils.loadImage(activity, bom_order_item.headImageFull, baseViewHolder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int position) {

                    }
                }));
            } else {
                baseViewHolder.setVisibility(R.id.list_bmItems, View.GONE);
                baseViewHolder.setTextView(R.id.tv_bmItems_show, "展开");
                baseViewHolder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
        }
    }

    /**
     * Tells the order list which order to refresh, with the latest status name, before closing;
     * this name is null if no load ever succeeded.
     */
    @Override
    public void onBackPressed() {
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigouorder_list, orderId, orderStatusName);
        finish();
    }

    /**
     * Handles clicks from the title bar and the header views registered in initTopBar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title-bar back icon sends the same broadcast as the system back key.
            case R.id.x_titlebar_left_iv:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigouorder_list, orderId, orderStatusName);
                finish();
                break;
            case R.id.iv_query:
                restartToGetFristPage();
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which empties keywork and hides the
                // icon; it does not reload, so the filtered rows remain until the next load.
                et_Search.setText("");
                break;
            case R.id.layout_slInfo:
                // Matches the arrow shown in uiTopView: a single record is already fully visible
                // in the header.
                if (acceptRecords != null && acceptRecords.size() > 1)
                    startActivityWithAnim(CaigouAcceptListActivity.class, false, XJsonUtils.obj2String(acceptRecords));
                break;
            case R.id.x_titlebar_right_iv:
                // The right icon is set only by handleMenu, so the popup can be opened only after
                // a response has filled the menu.
                topPopWindow.showAsDropDown(view);
                break;
        }
    }

    /**
     * Both dialogs dismiss on any button and run their request only for the positive button,
     * showing a loading indicator until the result arrives.
     */
    private void initDialog() {
        delOrderDialog = api.createAlertDialog(activity, "是否确认删除当前草稿单?"
                , "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i != DialogInterface.BUTTON_POSITIVE) {
                            delOrderDialog.dismiss();
                        } else {
                            delOrderDialog.dismiss();
                            showLoad();
                            // After a successful delete, the list screen is told to refresh with
                            // no order arguments and this screen closes, since the order no longer
                            // exists; on failure the screen stays and shows the error.
                            apii.delCaigouOrder(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
                                                    @Override
                                                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                                        hideLoad();
                                                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigouorder_list);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void failed(String resultCode, String error) {
                                                        hideLoad();
                                                        toast(error);
                                                    }
                                                }
                            );
                        }
                    }
                }
        );
        // Confirms ending receiving on a partly received order; after success, page 1 is reloaded
        // so the status, menu and quantities update.
        finishCaigoushouhuoOrderDialog = api.createAlertDialog(activity, "部分收货的订单收货完成后，" +
                        "将不能继续收货，是否确认操作收货完成?"
                , "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i != DialogInterface.BUTTON_POSITIVE) {
                            finishCaigoushouhuoOrderDialog.dismiss();
                        } else {
                            finishCaigoushouhuoOrderDialog.dismiss();
                            showLoad();
                            apii.finishCaigouShouhuoOrder(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
                                                              @Override
                                                              public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                                                  hideLoad();
                                                                  restartToGetFristPage();
                                                              }

                                                              @Override
                                                              public void failed(String resultCode, String error) {
                                                                  hideLoad();
                                                                  toast(error);
                                                              }
                                                          }
                            );
                        }
                    }
                }
        );
    }

    /**
     * Builds the action popup with a width of App.menu_pop_listview_width dp, converted to pixels,
     * and a transparent background; rows are drawn from list_pop, which handleMenu refills.
     */
    private void initPop() {
        View v = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) v.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(v, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT
                , new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop,
                new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView baseViewHolder, int position) {
                        baseViewHolder.setTextView(R.id.tv_name, list_pop.get(position));
                        // The divider is hidden under the last row only; with 3 labels, rows 0 and
                        // 1 show a line and row 2 does not.
                        if (position == list_pop.size() - 1) {
                            baseViewHolder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                        } else {
                            baseViewHolder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView baseViewHolder, View view, int position) {
                        // The popup is dismissed before acting, and the exact label text picks the
                        // action.
                        String s = list_pop.get(position);
                        topPopWindow.dismiss();
                        if (s.equals("扫码收货")) {
                            // The scanning screen gets a fixed tag, the order id and the type,
                            // warehouse and supplier names cached by the last uiTopView.
                            startActivity(ScanDiaoBoCaigouShouHuoActivity.createIntent(activity, "TAG_caigou_ruku_scan", orderId, typeName, whsName, supplierName));
                        } else if (s.equals("采购收货")) {
                            // Passes the line count from the last unfiltered load along with the
                            // order id.
                            api.startActivitySerializable(activity, CaiGouOrderDetailShouHuoActivity.class, false, "TAG_CaiGouOrder_shouhuo", orderId, totalCount);
                        } else if (s.equals("取消")) {
                            // The reason is collected in RemarkActivity; request code 7100 makes
                            // onActivityResult call cancelOrder with its extra "0".
                            api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_CaigouOrder");
                        } else if (s.equals("编辑")) {
                            // Edit needs every goods line, not just the loaded pages, so all lines
                            // are fetched first.
                            getTotalGoods();
                        } else if (s.equals("删除")) {
                            delOrderDialog.show();
                        } else if (s.equals("确认受理")) {
                            // Request codes 551 and 552 make onActivityResult call shouli with
                            // status "YO" or "YR" and the entered remark.
                            startActivityForResult(OrderOperateActivity.createIntent(activity, "确认受理", null), 551);
                        } else if (s.equals("拒绝受理")) {
                            startActivityForResult(OrderOperateActivity.createIntent(activity, "拒绝受理", null), 552);
                        } else if (s.equals("收货完成")) {
                            finishCaigoushouhuoOrderDialog.show();
                        }
                    }
                }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Requests page 1 with totalCount as the page size and no keyword, so a single response holds
     * every line; the whole response is passed as JSON to the draft editing screen.
     */
    private void getTotalGoods() {
        showLoad(false);
        apii.jinhuoDetail(activity, 1, totalCount, orderId, null, new XResponseListener<GoodsInOrderDetailResponse>() {
            @Override
            public void succeed(GoodsInOrderDetailResponse response) {
                hideLoad();
                startActivityWithAnim(NewCaiGou_SH_TH_OrderActivity.class, false
                        , "TAG_CaiGouOrder_CaoGao", XJsonUtils.obj2String(response));
            }

            @Override
            public void failed(int resultCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Rebuilds the action menu from scratch on each load: the right icon is hidden and the labels
     * cleared, then each status code branch re-adds the icon and its labels, some gated by
     * Utils.funs permission keys.
     */
    private void handleMenu(GoodsInOrderDetailResponse response) {
        String status = response.getOrderData().getStatus();
        String statusName = response.getOrderData().statusName;
        setXTitleBar_HideRight();
        list_pop.clear();
        // Status code "NA": the accept and reject labels, and the icon, appear only when
        // acceptInfo reports hasAuthority == 1.
        if (status.equals("NA")) {
            Bean_acceptInfo acceptInfo = response.acceptInfo;
            if (acceptInfo != null && acceptInfo.hasAuthority == 1) {
                setXTitleBar_RightImage(R.mipmap.more);
                if (!list_pop.contains("确认受理"))
                    list_pop.add("确认受理");
                if (!list_pop.contains("拒绝受理"))
                    list_pop.add("拒绝受理");
            }
        } else if (status.equals("YB")) {
            // Status code "YB": scan receiving is always offered, while purchase receiving and
            // finish receiving each need their own permission key.
            setXTitleBar_RightImage(R.mipmap.more);
            if (!list_pop.contains("扫码收货"))
                list_pop.add("扫码收货");
            if (Utils.funs("amount:b2b:purchasereceipt:btn") && !list_pop.contains("采购收货"))
                list_pop.add("采购收货");
            if (Utils.funs("supply:GoodsInOrder:receiving:finish") && !list_pop.contains("收货完成"))
                list_pop.add("收货完成");
        } else if (status.equals("YO")) {
            // Status code "YO": the icon is always shown, but receiving actions are offered only
            // for orders that are not direct supply; cancel needs a permission key.
            setXTitleBar_RightImage(R.mipmap.more);
            if (supplyingOrder != 1) {
                if (!list_pop.contains("扫码收货"))
                    list_pop.add("扫码收货");
                if (Utils.funs("amount:b2b:purchasereceipt:btn") && !list_pop.contains("采购收货"))
                    list_pop.add("采购收货");
            }
            if (Utils.funs("Cancel:b2b:purchasereceipt") && !list_pop.contains("取消"))
                list_pop.add("取消");
        } else if (status.equals("ND")) {
            // Status code "ND": edit and delete are offered with no permission check.
            setXTitleBar_RightImage(R.mipmap.more);
            if (!list_pop.contains("编辑"))
                list_pop.add("编辑");
            if (!list_pop.contains("删除"))
                list_pop.add("删除");
        } else if (status.equals("YD") || status.equals("BD")) {
            // Status codes "YD" and "BD" offer the same actions as "YO", with no direct-supply
            // check.
            setXTitleBar_RightImage(R.mipmap.more);
            if (!list_pop.contains("扫码收货"))
                list_pop.add("扫码收货");
            if (Utils.funs("amount:b2b:purchasereceipt:btn") && !list_pop.contains("采购收货"))
                list_pop.add("采购收货");
            if (Utils.funs("Cancel:b2b:purchasereceipt") && !list_pop.contains("取消"))
                list_pop.add("取消");
        }
        // The popup is redrawn to match the rebuilt labels.
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * Sends the cancel with the reason from RemarkActivity; on success, page 1 is reloaded so the
     * header shows the cancel block and the new menu.
     */
    private void cancelOrder(String reason) {
        showLoad();
        apii.cancelCaigouOrder(activity, orderId, reason, new XResponseListener<Response_cancelCaigouOrder>() {
            @Override
            public void succeed(Response_cancelCaigouOrder response) {
                hideLoad();
                restartToGetFristPage();
            }

            @Override
            public void failed(int resultCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. 7100, 551 and 552 feed the cancel and accept flows, 1001
     * clears the "allotTemp" display before closing, and any other request code with an OK result
     * also closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 7100:
                        cancelOrder(data.getStringExtra("0"));
                        break;
                    case 1001:
                        StockUtil.clearDisplay("allotTemp");
                        finish();
                        break;
                    case 551:
                        shouli("YO", data.getStringExtra("0"));
                        break;
                    case 552:
                        shouli("YR", data.getStringExtra("0"));
                        break;
                    default:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Sends an accept decision, "YO" for accept or "YR" for reject, with the user's remark; on
     * success, page 1 is reloaded so the status and menu change, and on failure only the error is
     * shown.
     */
    private void shouli(String shouliStatus, String shouliRemark) {
        showLoad();
        apii.caigouShouli(activity, orderId, shouliStatus, shouliRemark, new XResponseListener2<Response_caigou_shouli>() {
            @Override
            public void succeed(Response_caigou_shouli response, Map<String, String> headers) {
                hideLoad();
                restartToGetFristPage();
            }

            @Override
            public void failed(String resultCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }
}
