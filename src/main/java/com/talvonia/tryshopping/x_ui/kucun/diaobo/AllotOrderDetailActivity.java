/*
 * Shows one stock transfer order: a header with parties, dates, status panels, attachment images
 * and totals, then a paged, searchable and sortable list of the order's goods lines. Each page
 * load in updateOfPage first refreshes the shared order fields (status, transfer direction,
 * transport flag, order data). Only then does it redraw the header, rebuild the action menu and
 * append rows, so those steps read state set moments before. Most menu actions open a follow-up
 * screen chosen by label, call the server and reload, or stage all order lines into the
 * "allotTemp" store through addAllotGoodBean before opening the display screen that ships or
 * receives them. Results from those screens either broadcast a list update and close this screen,
 * or reload the first page.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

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
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderDetailResponse;
import com.talvonia.tryshopping.ui.allot.AllotOrderDetailOptActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.OnGoodMoreInfoListener;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.DiaoboDisplayActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.common.ScanDiaoBoCaigouShouHuoActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttrActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_DiaoBoDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_attachment_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_diaobo_dbSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getAttachmentInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageLocationIsOpen;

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
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Built on the base paged list activity. The base drives paging through updateOfPage and supplies
 * the adapter and refresh layout. It also supplies the inherited PageIndex and PageCount fields,
 * which handleItemMoreInfo writes back from each response.
 */
public class AllotOrderDetailActivity extends XBasePageListActivity {
    /**
     * Serves both as the base list's decoration tag and as the first extra handed to the
     * attachment upload screen.
     */
    private String tag = "TAG_Allot_Order_Detail";
    /**
     * Request code for the attachment upload screen opened by the receipt-complete menu entry; a
     * RESULT_OK from it only reloads the first page.
     */
    private static final int CODE_UPLOAD_ANNEX = 10010;
    /**
     * Starts from the "0" intent extra, can be replaced by onNewIntent, and is then overwritten by
     * the id in every detail response; each server call and launched screen uses it.
     */
    private String orderId;/*订单编号*/
    /**
     * Status display name, sent with the list-update broadcast when the user backs out.
     */
    private String allotStatue;/*订单状态*/
    /**
     * Target warehouse name, handed to the scan and display screens when receiving.
     */
    private String inWhsName;/*目标仓库*/
    /**
     * Source warehouse name, handed to the scan and display screens when shipping.
     */
    private String outWhsName;/*发货仓库*/
    String whsId;/*登录绑定的默认仓库Id*/
    /**
     * Direction string compared with "转出" and "转入" in handleMenu and addAllotGoodBean to decide
     * between shipping and receiving behaviour.
     */
    private String allotType;/*调拨类型*/
    /**
     * Status code compared against values such as "NA", "ND", "YA", "YO", "YF" and "YB". It
     * chooses the header panels, the menu entries and the branch taken by the shipping or
     * receiving menu items.
     */
    String status;/*调拨状态*/
    /**
     * When true, the header shows the transport row with "是" and the warehouse transport menu
     * entry is left out.
     */
    private boolean isTransport;
    /**
     * Full-screen preview of one attachment; showPop replaces it on every call and tapping the
     * image dismisses it.
     */
    PopupWindow pop_BigPhoto;
    TextView tv_isTransport;
    View layout_isTransport;
    View layout_shouhuo;
    TextView tv_sh_man;
    TextView tv_sh_date;
    TextView tv_sh_remark;
    TextView tv_fh_man;
    TextView tv_fh_date;
    TextView tv_fh_remark;
    View layout_fahuo;
    TextView tv_diaoboremark;
    TextView tv_arrivedDate;
    /**
     * Tapping this row opens the case-code list for the current order.
     */
    View layout_caseCode;/*箱码*/
    /*------top--------*/
    TextView tv_orderName;
    TextView tv_outOrderNo;
    TextView tv_orderStatus;
    TextView tv_creater;
    TextView tv_createTime;
    TextView tv_type;
    TextView tv_class;
    TextView tv_inDepartment;
    TextView tv_outDepartment;
    TextView tv_fromk;
    TextView tv_to;
    TextView tv_remark;
    TextView tv_jujueremark;
    TextView tv_cancelremark;
    TextView tv_shouliremark;
    View layout_shouli;
    View layout_jujue;
    View layout_cancel;
    /*-------------*/
    XRecyclerViewHelper helper;
    /**
     * Drop-down menu anchored to the title bar's right icon.
     */
    PopupWindow topPopWindow;
    EditText et_Search;
    ImageView iv_clear;
    View layout_annex;
    RecyclerView listview_pop;
    TextView tv_total_cost_price;
    AlertDialog delOrderDialog;
    /**
     * The two difference headers below act as sort toggles; their icons show the current
     * direction.
     */
    TextView tv_outDifferenceNumber;
    ImageView iv_outDifferenceNumber;
    TextView tv_inDifferenceNumber;
    ImageView iv_inDifferenceNumber;
    TextView tv_number;
    TextView tv_money;
    /**
     * Goods rows backing the main adapter; cleared when page 1 arrives and appended to for later
     * pages.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Copied from the order on each load and passed through unchanged to the display screen.
     */
    String notAllowModifyReceiptQty;
    /**
     * Only image attachments; filled once per order, because getAttachmentInfo appends without
     * clearing.
     */
    List<Bean_attachment_info> attachments = new ArrayList<>();
    /**
     * Menu labels. onItemClick dispatches by exact string comparison, so each label added in
     * handleMenu must match its branch in initPop character for character.
     */
    List<String> list_pop = new ArrayList<>();
    XRecyclerViewHelper helper_imgList;
    /**
     * Latest order data from the detail response; uiTopView and handleMenu read its delivery and
     * receiving fields and isOutFinish.
     */
    Bean_DiaoBoDetail orderData;
    private PrintMessageOfPayment printMessageOfPayment;
    /**
     * Print payload built up across pages; its line list is reset only when page 1 arrives.
     */
    private PrintMessageBean printMessageBean = new PrintMessageBean();
    /**
     * Both stay null until a difference header is tapped. After that they are sent with every
     * detail request, including the full fetches used for editing and staging.
     */
    private String orderSort, orderField;
    /**
     * Item count from the latest response, reused as the page size so one request returns every
     * line of the order.
     */
    int totalCount;
    /**
     * keywork mirrors the trimmed search box. isMore and isOutMore come from the transfer
     * settings, and an empty or "1" value is treated as allowed, so both count as true until the
     * settings arrive.
     */
    String keywork,isOutMore,isMore;
    /**
     * False until the server answers. When true, addAllotGoodBean leaves the quantities unfilled
     * and the flag is passed on to the display screen.
     */
    private boolean isOpenStorageLocation;
    /**
     * Warehouse-level switches from preferences. A unique-code or batch line only gets detail
     * links, underlines or scanning treatment when the matching switch is on.
     */
    boolean isCangkuEnableUniqueCode,isCangkuEnablePici;

    /**
     * Setup runs in a fixed order: preferences and intent data, then the header, dialog and menu,
     * then the settings request. initTopBar adds its header to the adapter, and initPop creates
     * the helper that handleMenu later notifies, so both must exist before any page load reaches
     * handleMenu.
     */
    @Override
    public void initializeView() {
        // Sets a flag on the apii helper before any request is made.
        apii.setEnbaleShouli(false);
        decorationTag = tag;
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // The order to show is passed as the "0" string extra.
        orderId = getIntent().getStringExtra("0");
        printMessageOfPayment = new PrintMessageOfPayment(activity);
        // Empties any goods already staged under "allotTemp", so the display screens later see
        // only lines staged from this screen.
        StockUtil.clearDisplay("allotTemp");

        setXTitleBar_CenterText("调拨详情");
        initTopBar();
        initDialog();
        initPop();
        // Asynchronous; a shipping or receiving action taken before it returns sees null settings,
        // which count as allowed.
        getDiaoBoSetting();
    }



    /**
     * Inflates the header layout, binds its views, wires the sort headers, the search box and the
     * case-code row, then attaches the whole view as the adapter's header.
     */
    private void initTopBar() {
        View view = api.getView(activity, R.layout.a_activity_common_detail_diaobo);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tv_isTransport = (TextView) view.findViewById(R.id.tv_isTransport);
        layout_isTransport = view.findViewById(R.id.layout_isTransport);
        layout_fahuo = view.findViewById(R.id.layout_fahuo);
        layout_shouhuo = view.findViewById(R.id.layout_shouhuo);
        tv_fh_man = (TextView) view.findViewById(R.id.tv_fh_man);
        tv_sh_man = (TextView) view.findViewById(R.id.tv_sh_man);
        tv_fh_date = (TextView) view.findViewById(R.id.tv_fh_date);
        tv_sh_date = (TextView) view.findViewById(R.id.tv_sh_date);
        tv_fh_remark = (TextView) view.findViewById(R.id.tv_fh_remark);
        tv_sh_remark = (TextView) view.findViewById(R.id.tv_sh_remark);
        layout_caseCode = view.findViewById(R.id.layout_caseCode);
        layout_caseCode.setOnClickListener(this);
        /*-------------------*/
        tv_orderName = (TextView) view.findViewById(R.id.tv_orderName);
        tv_outOrderNo = (TextView) view.findViewById(R.id.tv_outOrderNo);
        tv_orderStatus = (TextView) view.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) view.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_class = (TextView) view.findViewById(R.id.tv_class);
        tv_fromk = (TextView) view.findViewById(R.id.tv_fromk);
        tv_to = (TextView) view.findViewById(R.id.tv_to);
        tv_remark = (TextView) view.findViewById(R.id.tv_remark);

        tv_diaoboremark = (TextView) view.findViewById(R.id.tv_diaoboremark);
        tv_arrivedDate = (TextView) view.findViewById(R.id.tv_arrivedDate);
        layout_shouli = view.findViewById(R.id.layout_shouli);
        layout_jujue = view.findViewById(R.id.layout_jujue);
        layout_cancel = view.findViewById(R.id.layout_cancel);
        tv_jujueremark = (TextView) view.findViewById(R.id.tv_jujueremark);
        tv_cancelremark = (TextView) view.findViewById(R.id.tv_cancelremark);
        tv_shouliremark = (TextView) view.findViewById(R.id.tv_shouliremark);
        tv_inDepartment = (TextView) view.findViewById(R.id.tv_inDepartment);
        tv_outDepartment = (TextView) view.findViewById(R.id.tv_outDepartment);
        // The attachment grid lives inside the header, so it must be set up while the header view
        // is being bound.
        initAttachmentList(view);
        tv_total_cost_price = (TextView) view.findViewById(R.id.tv_total_cost_price);

        tv_outDifferenceNumber = (TextView) view.findViewById(R.id.tv_outDifferenceNumber);
        iv_outDifferenceNumber = (ImageView) view.findViewById(R.id.iv_outDifferenceNumber);
        tv_inDifferenceNumber = (TextView) view.findViewById(R.id.tv_inDifferenceNumber);
        iv_inDifferenceNumber = (ImageView) view.findViewById(R.id.iv_inDifferenceNumber);
        // The two difference labels trigger the sort toggles in onClick.
        tv_outDifferenceNumber.setOnClickListener(this);
        tv_inDifferenceNumber.setOnClickListener(this);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        /*-----搜索----*/
        view.findViewById(R.id.iv_query).setOnClickListener(this);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) view.findViewById(R.id.et_Search);

        // The keyboard action reloads from the first page with the keyword already stored by the
        // watcher; returning true consumes the event.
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

            // Only stores the keyword and toggles the clear icon; no search runs until the
            // keyboard action or the query icon is used.
            @Override
            public void afterTextChanged(Editable editable) {
                keywork = editable.toString().trim();
                if (TextUtils.isEmpty(keywork)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        /*-----------*/
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view);
    }

    /**
     * Binds the attachment section and a read-only image grid backed by attachments; each image
     * loads from its full URL and opens a full-screen preview on tap.
     */
    private void initAttachmentList(View view) {
        layout_annex = view.findViewById(R.id.layout_annex);
        helper_imgList = new XRecyclerViewHelper(activity, (RecyclerView) view.findViewById(R.id.rv_img), new XAdapter_RecyclerView(attachments,
                R.layout.item_listview_upload_photo, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                final Bean_attachment_info item = attachments.get(position);

                // The shared upload-photo item layout has a delete icon; it is hidden because
                // attachments cannot be removed here.
                holder.getItemView(R.id.iv_del).setVisibility(View.GONE);

                ImageView imageView = holder.getImageView(R.id.iv_upload);
                XGlideUtils.loadImage(activity, item.fileFullUrl, imageView, R.mipmap.default_square, R.mipmap.default_square);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                final Bean_attachment_info item = attachments.get(position);
                showPop(item.fileFullUrl);
            }
        }));
        // Scrolling is turned off so the grid sizes itself inside the header instead of scrolling
        // on its own.
        helper_imgList.setDefaultCanScroll(false);
        helper_imgList.recyclerView.setNestedScrollingEnabled(false);
        helper_imgList.setGridToRecyclerView(3, 1, false, false);
    }

    /**
     * Builds a new black-backed ImageView fitted to the centre for the given URL and shows it in a
     * full-screen popup.
     */
    private void showPop(String fileFullUrl) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, fileFullUrl, imageView, R.mipmap.default_square, R.mipmap.default_square);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image closes the popup currently held in pop_BigPhoto.
                if (pop_BigPhoto != null) pop_BigPhoto.dismiss();
            }
        });
        pop_BigPhoto = api.createPopupWindowFullScreen(imageView, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    /**
     * When another order id arrives, clearing isInit makes the next successful load fetch the
     * storage-location flag and attachments again. The old attachments are removed first because
     * that fetch appends. The reload also runs without a new id, which refreshes the current
     * order.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newOrderId = intent.getStringExtra("0");
        if (!TextUtils.isEmpty(newOrderId)) {
            orderId = newOrderId;
            isInit = false;
            attachments.clear();
            helper_imgList.adapter.notifyDataSetChanged();
        }
        restartToGetFristPage();
    }

    /**
     * Requests one page of 20 lines for the current order, with the current keyword and sort. On
     * success it updates shared state, the header, the menu and the rows in that order.
     */
    @Override
    public void updateOfPage(int pageIndex) {
        // Stops here when the base class check for this page index fails.
        if (!checkProductDecoration(pageIndex)) return;
        apii.diaoboDetail(activity, pageIndex, 20, orderId, keywork,orderSort,orderField, new XResponseListener<AllotOrderDetailResponse>() {
            @Override
            public void succeed(AllotOrderDetailResponse data) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Runs before the rows are merged; it reads the page index to decide whether to
                // restart the print line list.
                handlePrint(data);/*打印需要使用*/
                orderData=data.orderData;
                orderId=data.orderData.orderId;
                // Kept for the full-order fetches, which ask for this many lines on page 1.
                totalCount=data.TotalCount;
                // The storage-location flag and the attachments are fetched once per order (onNewIntent starts again).
                // getAttachmentInfo appends to the list without clearing it, so calling it per
                // page would duplicate images.
                if(!isInit){
                    isInit=true;
                    getStorageLocationIsOpen(data.getOrderData().getTypeCode());
                    getAttachmentInfo();/*获取附件,显示top处*/
                }
                // The fields below are shared with uiTopView, handleMenu and the staging code, so
                // they are refreshed on every page.
                allotStatue = data.getOrderData().getStatusName();
                inWhsName = data.getOrderData().getInWhsName();
                outWhsName = data.getOrderData().getOutWhsName();
                notAllowModifyReceiptQty = data.getOrderData().notAllowModifyReceiptQty;
                allotType = data.getOrderData().getAllotType();
                status = data.getOrderData().getStatus();
                isTransport = data.getOrderData().isTransport;

                // uiTopView and handleMenu read status, allotType, isTransport and orderData, so
                // the assignments above must stay ahead of these calls.
                uiTopView(data);

                handleMenu(data.getOrderData().getIsCurrent(),data.getOrderData().source);
                handleItemMoreInfo(data);
            }

            @Override
            public void failed(int stateCode, String error) {
                // Ends the pull-to-refresh spinner on failure as well, so it does not keep
                // spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    /**
     * False for a freshly opened or switched order; the first successful page sets it and
     * onNewIntent clears it.
     */
    private boolean isInit;
    /**
     * Asks whether storage locations are enabled for this transfer order type. It sends the
     * "AllotOrderType" kind, the order's type code and the company id, and stores the boolean
     * answer for staging.
     */
    private void getStorageLocationIsOpen(String deliveryTypeCode) {
        /*初始化的一些数据,只要初始化一次就可以了*/
        showLoad();
        apii.getStorageLocationIsOpen(activity, "AllotOrderType", deliveryTypeCode, LoginManager.getCompanyId(), new XResponseListener2<Response_getStorageLocationIsOpen>() {
            @Override
            public void succeed(Response_getStorageLocationIsOpen response, Map<String, String> headers) {
                hideLoad();
                isOpenStorageLocation = response.data;
            }

            @Override
            public void failed(String statusCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }


    /**
     * Loads the order's attachments under the "allotOrder" scope and shows the section when the
     * server returns any entries.
     */
    private void getAttachmentInfo() {
        apii.getAttachmentInfo(activity, orderId, "allotOrder", new XResponseListener2<Response_getAttachmentInfo>() {
            @Override
            public void succeed(Response_getAttachmentInfo response, Map<String, String> headers) {
                // A null or empty answer hides the whole attachment section.
                if (response.data == null || response.data.size() == 0) {
                    layout_annex.setVisibility(View.GONE);
                } else {
                    layout_annex.setVisibility(View.VISIBLE);
                    for (Bean_attachment_info item : response.data) {
                        // Keeps an entry only when its suffix contains "jpg" or "png" as a
                        // substring; for example "jpeg" does not contain "jpg" and is skipped.
                        if (item.fileSuffix.contains("jpg") || item.fileSuffix.contains("png")) {
                            attachments.add(item);
                        }
                    }
                    helper_imgList.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String statusCode, String error) {
                toast(error);
            }
        });
    }

    /**
     * Copies paging data back to the base fields, rebuilds each line's bottom info rows and merges
     * the lines into the list.
     */
    private void handleItemMoreInfo(AllotOrderDetailResponse data) {
        PageIndex=data.PageIndex;
        PageCount=data.PageCount;
        // Page 1 starts a fresh list; later pages append.
        if(PageIndex==1)list.clear();
        List<Bean_DataLine_SearchGood2> items = data.orderData.items;
        if (items != null) {
            for (Bean_DataLine_SearchGood2 itemTemp : items) {
                // Both lists are cleared before rebuilding so the rows are not doubled for a line
                // object.
                itemTemp.allBottomInfos.clear();
                itemTemp.showBottomInfos.clear();
                // Cost price and cost amount are masked as "¥***" unless the "SP_isShowDiaoboCost"
                // preference is on.
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("成本价", XSharePreferencesUtils.getBoolean("SP_isShowDiaoboCost") ? ("¥" + XNumberUtils.formatDouble(2, itemTemp.costPrice)) : "¥***"));
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("成本金额", XSharePreferencesUtils.getBoolean("SP_isShowDiaoboCost") ? ("¥" + XNumberUtils.formatDouble(2, itemTemp.sumCostPrice)) : "¥***"));
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("已发货", XNumberUtils.formatDoubleX(itemTemp.outQuantity) + itemTemp.unit));
                // The third argument carries the raw difference quantity; initMoreInfoList colours
                // the value red when it is non-zero.
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("发货差异数", XNumberUtils.formatDoubleX(itemTemp.outDifferenceNumber) + itemTemp.unit, itemTemp.outDifferenceNumber));
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("已收货", XNumberUtils.formatDoubleX(itemTemp.inQuantity) + itemTemp.unit));
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("收货差异数", XNumberUtils.formatDoubleX(itemTemp.inDifferenceNumber) + itemTemp.unit, itemTemp.inDifferenceNumber));
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("实际收货", XNumberUtils.formatDoubleX(itemTemp.actualReceivingQty) + itemTemp.unit));
                itemTemp.allBottomInfos.add(new Bean_gwc_attr("货架", apii.getShelvesStr(itemTemp.shelves)));

                // Exactly eight entries are added above, so this branch always runs. Collapsed, a
                // row shows the first five: cost price, cost amount, shipped, shipping difference
                // and received.
                if (itemTemp.allBottomInfos.size() > 5) {
                    for (int j = 0; j < 5; j++) {
                        itemTemp.showBottomInfos.add(itemTemp.allBottomInfos.get(j));
                    }
                } else {
                    itemTemp.showBottomInfos.addAll(itemTemp.allBottomInfos);
                }
            }
            list.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the print payload from the order header and adds one print line per goods line of this
     * page.
     */
    private void handlePrint(AllotOrderDetailResponse data) {
        printMessageBean.printType = "AllotOrder";
        printMessageBean.orderNo = data.orderData.orderNo;
        printMessageBean.orderType = data.orderData.typeName;
        printMessageBean.orderDate = data.orderData.arrivedDate + "";
        printMessageBean.orderStatus = data.orderData.statusName;
        printMessageBean.fromCangku = data.orderData.outWhsName;
        printMessageBean.toCangku = data.orderData.inWhsName;
        printMessageBean.allotReason = data.orderData.reason;
        printMessageBean.createName = data.orderData.createName;
        printMessageBean.createDate = data.orderData.createDate;
        printMessageBean.remark = data.orderData.remark;
        // The print date is the time of this load, not of the print.
        printMessageBean.printDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm");
        // Page 1 resets the lines. Later pages add to them, so after scrolling through every page
        // the receipt covers the whole order.
        if (data.PageIndex == 1) printMessageBean.lists.clear();
        for (int i = 0; i < data.orderData.items.size(); i++) {
            PrintMessage_orders_Bean orders = new PrintMessage_orders_Bean();
            Bean_DataLine_SearchGood2 good = data.orderData.items.get(i);
            orders.name = good.itemName;
            orders.skuBarcode = good.skuBarcode;
            orders.price = good.salePrice + "";
            orders.quantity = XNumberUtils.formatDoubleX2(good.itemQuantity);
            orders.ytNum = XNumberUtils.formatDoubleX2(good.inQuantity);
            orders.dtNum = XNumberUtils.formatDoubleX2(good.outQuantity);
            // The line total is sale price times ordered quantity, for example 12.5 × 4 = "50".
            orders.realPrice = XNumberUtils.formatDoubleX2(good.salePrice * good.itemQuantity);
            printMessageBean.lists.add(orders);
        }
        // Totals come from the order header, not from summing the loaded lines, so they are
        // complete even when only one page is loaded.
        printMessageBean.totalQuanlity = data.orderData.totalQuantity;
        printMessageBean.total_price = data.orderData.totalMoney;
    }

    /**
     * Redraws the header from the response and the shared fields set just before, including the
     * delivery and receiving panels, totals and the status-specific remark panel.
     */
    private void uiTopView(AllotOrderDetailResponse data) {
        if (isTransport) { /*仓库转运*/
            layout_isTransport.setVisibility(View.VISIBLE);
            tv_isTransport.setText("是");
        } else {
            layout_isTransport.setVisibility(View.GONE);
        }

        // The delivery panel is hidden only when the person, date and remark are all empty.
        if (TextUtils.isEmpty(orderData.deliveryMan) && TextUtils.isEmpty(orderData.deliveryDate) && TextUtils.isEmpty(orderData.deliveryRemark)) {
            layout_fahuo.setVisibility(View.GONE);
        } else {
            tv_fh_man.setText(orderData.deliveryMan);
            // The date is formatted only when present; a null date leaves the previous text in
            // place.
            if (orderData.deliveryDate != null) tv_fh_date.setText(App.formatDate(orderData.deliveryDate));
            tv_fh_remark.setText(orderData.deliveryRemark);
            layout_fahuo.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(orderData.receivingMan) && TextUtils.isEmpty(orderData.receivingDate) && TextUtils.isEmpty(orderData.receivingRemark)) {
            layout_shouhuo.setVisibility(View.GONE);
        } else {
            tv_sh_man.setText(orderData.receivingMan);
            if (orderData.receivingDate != null) tv_sh_date.setText(App.formatDate(orderData.receivingDate));
            tv_sh_remark.setText(orderData.receivingRemark);
            layout_shouhuo.setVisibility(View.VISIBLE);
        }

        tv_orderName.setText(data.getOrderData().getOrderNo());/*调拨单编号*/
        tv_outOrderNo.setText(data.getOrderData().outOrderNo);/*外部单号*/

        tv_orderStatus.setText(data.getOrderData().statusName);/*调拨状态*/
        tv_orderStatus.setVisibility(View.VISIBLE);
        // The colour string is looked up from the status name and parsed directly.
        String statusColor = apii.getStatusColor(data.getOrderData().statusName);
        tv_orderStatus.setTextColor(Color.parseColor(statusColor));

        tv_creater.setText(data.getOrderData().getCreateName());
        tv_createTime.setText(data.getOrderData().getCreateDate());
        String typeName = data.getOrderData().getTypeName();
        tv_type.setText(typeName);/*调拨类型*/
        String allotType = data.getOrderData().getAllotType();
        tv_class.setText(allotType);
        tv_inDepartment.setText(data.getOrderData().inCompanyDepartmentName);/*入库部门*/
        tv_outDepartment.setText(data.getOrderData().outCompanyDepartmentName);/*出库部门*/
        tv_fromk.setText(data.getOrderData().getOutWhsName());/*出库仓库*/
        tv_to.setText(data.getOrderData().getInWhsName());/*入库仓库*/
        tv_remark.setText(data.getOrderData().getRemark());/*调拨备注*/
        // The total cost is masked under the same preference as the per-line cost rows.
        if (XSharePreferencesUtils.getBoolean("SP_isShowDiaoboCost")) {
            tv_total_cost_price.setText("¥" + XNumberUtils.formatDouble(2, data.getOrderData().totalCostPrice));/*成本价*/
        } else {
            tv_total_cost_price.setText("¥***");/*成本价*/
        }
        // Keeps the remark in a static App field, where other screens can read it.
        App.caigou_diaobo_order_scan_remark = data.getOrderData().getRemark();

        tv_diaoboremark.setText(data.getOrderData().getReason());
        // A missing arrival date is shown as "无".
        tv_arrivedDate.setText(TextUtils.isEmpty(data.orderData.arrivedDate) ? "无" : data.orderData.arrivedDate);
        tv_number.setText(XNumberUtils.formatDoubleX(data.orderData.totalQuantity));
        tv_money.setText(Utils.MoneyFormat(data.orderData.totalMoney));

        // "YR" shows the refusal remark, "YC" the cancel remark and "YA" the accept remark. Other
        // statuses leave the three panels as they already were.
        if ((status.equals("YR"))) {
            layout_shouli.setVisibility(View.GONE);
            layout_jujue.setVisibility(View.VISIBLE);
            layout_cancel.setVisibility(View.GONE);
            tv_jujueremark.setText(data.getOrderData().getRefuseRemark());
        } else if (status.equals("YC")) {
            layout_shouli.setVisibility(View.GONE);
            layout_jujue.setVisibility(View.GONE);
            layout_cancel.setVisibility(View.VISIBLE);
            tv_cancelremark.setText(data.getOrderData().getCancelRemark());
        } else if (status.equals("YA")) {
            layout_shouli.setVisibility(View.VISIBLE);
            layout_jujue.setVisibility(View.GONE);
            layout_cancel.setVisibility(View.GONE);
            tv_shouliremark.setText(data.getOrderData().getAcceptRemark());
        }
    }

    /**
     * Row adapter for the goods list. Image taps and taps on the more-info bar are routed to
     * onItemClick.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_img, R.id.layout_itemMoreBar}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);

                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                String unit = item.itemUnit;

                // Gift lines get a type tag before the name; the name carries the SKU barcode in
                // brackets when one exists.
                if ("Gift".equalsIgnoreCase(item.productType)) {
                    List<String> tags = new ArrayList<>();
                    tags.add(item.productTypeName);
                    tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                } else {
                    tv_name.setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                }

                ImageView multiple_img = holder.getImageView(R.id.iv_img);
                XGlideUtils.loadImage(activity, item.imageUrlFull, multiple_img, R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, item.specName);
                // Quantity is shown in the order unit.
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + (TextUtils.isEmpty(unit) ? "" : unit));
                // The total converts to the base unit. For example, 2 of a unit with rate 12 and
                // base unit "pcs" shows "总数 24pcs".
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(item.itemQuantity * item.unitRate) + (TextUtils.isEmpty(item.unit) ? "" : item.unit));
                // The total is hidden when no base unit exists or the base unit equals the order
                // unit, since it would repeat the quantity.
                if (TextUtils.isEmpty(item.unit) || item.unit.equalsIgnoreCase(item.itemUnit)) {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                }
                // The price is labelled per base unit when one exists.
                holder.setTextView(R.id.tv_price, item.salePrice + (TextUtils.isEmpty(item.unit) ? "" : ("/" + item.unit)));

                initMoreInfoList(item, holder);


                // These are the same conditions under which tapping the shipped or received info
                // row opens a detail screen, so the underline marks the rows that can be tapped.
                if( (item.isUniqueCode == 1 && isCangkuEnableUniqueCode && item.uniqueCodeType==0) || item.isBatch == 1 && isCangkuEnablePici){
                    /*如果支持-唯一码-|-批次号--{只要出库或入库大于0就显示下划线}*/
                    if(item.unitOutQuantity >0){
                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value3),true);
                        holder.getTextView(R.id.tv_moreInfo_value3).setTextColor(getResources().getColor(R.color.primary_color));
                    }else{
                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value3),false);
                        holder.getTextView(R.id.tv_moreInfo_value3).setTextColor(Color.parseColor("#666666"));
                    }
                    if(item.unitInQuantity >0){
                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value4),true);
                        holder.getTextView(R.id.tv_moreInfo_value4).setTextColor(getResources().getColor(R.color.primary_color));
                    }else{
                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value4),false);
                        holder.getTextView(R.id.tv_moreInfo_value4).setTextColor(Color.parseColor("#666666"));
                    }

                }else{
                    /*{{以下设置,回滚到之前样式,为了统一,否则上面又要做判断}}*/
                    api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value3),false);
                    holder.getTextView(R.id.tv_moreInfo_value3).setTextColor(Color.parseColor("#666666"));
                    api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value4),false);
                    holder.getTextView(R.id.tv_moreInfo_value4).setTextColor(Color.parseColor("#666666"));
                }

                // Attribute rows use an 88 dp key width, matching the more-info keys.
                initAttributesList((XFixHeightListView) holder.getItemView(R.id.attributes_listView), item.mitemAttributes, item.specAttributes, 88.0F);
            }

            // An image tap opens the goods note for the line's item id. A tap on the more bar
            // flips between the first five info rows and all eight, then refreshes the list.
            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, final int position) {
                final Bean_DataLine_SearchGood2 item = list.get(position);
                int id = itemView.getId();
                switch (id) {
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                        break;
                    case R.id.layout_itemMoreBar:
                        if (item.isShowBottomInfoMore) {
                            item.isShowBottomInfoMore = false;
                            item.showBottomInfos.clear();
                            // Collapsing copies the first five entries back, which relies on
                            // handleItemMoreInfo always adding at least five.
                            for (int j = 0; j < 5; j++) {
                                item.showBottomInfos.add(item.allBottomInfos.get(j));
                            }
                        } else {
                            item.isShowBottomInfoMore = true;
                            item.showBottomInfos.clear();
                            item.showBottomInfos.addAll(item.allBottomInfos);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            // Long press does nothing.
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {

            }
        });
    }

    /**
     * Styles the info rows and routes taps on the shipped and received rows to the unique-code or
     * batch detail screens.
     */
    private void initMoreInfoList(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        initGoodMoreInfo(item, holder, new OnGoodMoreInfoListener() {
            @Override
            public void onMoreInfoViewHolder(X1BaseViewHolder holder, Bean_gwc_attr bean_gwc_attr, int moreInfoPosition) {
                // A fixed minimum key width keeps the values aligned in one column.
                holder.getTextView(R.id.tv_moreInfo_key).setMinWidth(api.dp2px(88.0F));
                /*发货差异数和收货差异数有值时，都显示红色*/
                if ("收货差异数".equals(bean_gwc_attr.alias) || "发货差异数".equals(bean_gwc_attr.alias)) {
                    // For example, a difference of 3 or -2 is red and 0 is the normal text colour.
                    holder.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(bean_gwc_attr.quantity == 0 ? R.color.text_333 : R.color.color_e61121));
                } else {
                    holder.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(R.color.text_333));
                }
            }

            @Override
            public void onMoreInfoItemClick(X1BaseViewHolder holder, View itemView, Bean_gwc_attr bean_gwc_attr, int position) {
                // The shipped row opens unique codes (mode "5") when unique codes apply, or
                // otherwise batches when batches apply. If the line has no shipped quantity or
                // neither switch applies, nothing opens.
                if(bean_gwc_attr.alias.equals("已发货")){
                    if(item.isUniqueCode == 1 && item.unitOutQuantity > 0 && isCangkuEnableUniqueCode && item.uniqueCodeType==0){
                        api.startActivitySerializable(activity,OrderDetailItemUUIDAttrActivity.class,false,
                                "TAG_Detail_Order_diaobo_fahuo",orderId,item.orderItemId,"5");/*5.调拨单详情发货*/
                    }else if(item.isBatch == 1 && item.unitOutQuantity > 0 && isCangkuEnablePici){
                        startActivityWithAnim(ItemPiciListActivity.class,false,"TAG_Detail_Order_diaobo_fahuo",orderId,item.orderItemId);
                    }
                }else if(bean_gwc_attr.alias.equals("已收货")){
                    // Same routing for the received row, with mode "6" and the received quantity.
                    if(item.isUniqueCode == 1 && item.unitInQuantity > 0 && isCangkuEnableUniqueCode && item.uniqueCodeType==0){
                        api.startActivitySerializable(activity,OrderDetailItemUUIDAttrActivity.class,false,
                                "TAG_Detail_Order_diaobo_shouhuo",orderId,item.orderItemId,"6");/*6.调拨单详情收货*/
                    }else if(item.isBatch == 1 && item.unitInQuantity > 0 && isCangkuEnablePici){
                        startActivityWithAnim(ItemPiciListActivity.class,false,"TAG_Detail_Order_diaobo_shouhuo",orderId,item.orderItemId);
                    }
                }
            }
        });
    }

    /**
     * Confirmation for deleting a draft order. On success it broadcasts a list update and closes
     * this screen; any other button just dismisses it.
     */
    private void initDialog() {
        delOrderDialog = api.createAlertDialog(activity, "是否确认删除当前草稿单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        delOrderDialog.dismiss();
                        showLoad();
                        // The dialog is dismissed before the request so it cannot be confirmed
                        // twice while loading.
                        apii.delDiaoBoOrder(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                hideLoad();
                                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
                                finish();
                            }

                            @Override
                            public void failed(String statusCode, String error) {
                                hideLoad();
                                toast(error);
                            }
                        });
                        break;
                    default:
                        delOrderDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * The broadcast carries the order id and current status name along with the update action
     * before the screen closes.
     */
    @Override
    public void onBackPressed() {
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list,orderId,allotStatue);
        finish();
    }

    /**
     * Handles the sort headers, title-bar buttons, search icons and the case-code row.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.tv_outDifferenceNumber:
                orderField = "outDifferenceNumber";
                // The direction cycles null to "desc", then "asc", then "desc" again. Both headers
                // share orderSort, so after "desc" on the shipping column a first tap on the
                // receiving column gives "asc".
                orderSort = (orderSort != null && !orderSort.equals("asc")) ? "asc" : "desc";
                updateDiffUI();
                restartToGetFristPage();
                break;
            case R.id.tv_inDifferenceNumber:
                orderField = "inDifferenceNumber";
                orderSort = (orderSort != null && !orderSort.equals("asc")) ? "asc" : "desc";
                updateDiffUI();
                restartToGetFristPage();
                break;
            // The title-bar back icon follows the same path as the system back key, including the
            // broadcast.
            case R.id.x_titlebar_left_iv:
                /*返回键*/
                onBackPressed();
                break;
            case R.id.iv_query:
                /*搜索*/
                restartToGetFristPage();
                break;
            case R.id.iv_clear:
                /*清空搜索框*/
                et_Search.setText("");
                break;
            case R.id.x_titlebar_right_iv:
                /*菜单*/
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.layout_caseCode:/*箱码*/
                api.startActivitySerializable(activity, CaseCodeListActivity.class, false, orderId);
                break;
        }
    }

    /**
     * Highlights the active sort column in dark text with its direction icon and resets the other
     * column. It runs only after onClick has set orderSort, so orderSort is not null here.
     */
    private void updateDiffUI() {
        if (orderField != null && orderField.equals("outDifferenceNumber")) {
            tv_outDifferenceNumber.setTextColor(Color.parseColor("#333333"));
            tv_inDifferenceNumber.setTextColor(Color.parseColor("#999999"));
            iv_outDifferenceNumber.setImageResource(orderSort.equals("desc")?R.mipmap.desc_desc:R.mipmap.desc_asc);
            iv_inDifferenceNumber.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("inDifferenceNumber")) {
            tv_inDifferenceNumber.setTextColor(Color.parseColor("#333333"));
            tv_outDifferenceNumber.setTextColor(Color.parseColor("#999999"));
            iv_inDifferenceNumber.setImageResource(orderSort.equals("desc")?R.mipmap.desc_desc:R.mipmap.desc_asc);
            iv_outDifferenceNumber.setImageResource(R.mipmap.desc_default);
        }
    }

    /**
     * Builds the drop-down action menu on a transparent background. Each tap dismisses the menu
     * and then runs the action that matches the label.
     */
    private void initPop() {
        View view = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) view.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), LinearLayout.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                String name = list_pop.get(position);
                holder.setTextView(R.id.tv_name, name);

                // The divider is hidden on the last entry only.
                if(position==list_pop.size()-1){
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                }else{
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                String name = list_pop.get(position);
                topPopWindow.dismiss();
                if (name.equals("取消")) {
                    // Cancel, refuse, accept and close open the same operation screen with codes
                    // "3", "2", "1" and "4" and request code 1000, whose success closes this
                    // screen.
                    startActivityForResult(AllotOrderDetailOptActivity.createIntent(activity, orderId, "3"), 1000);
                } else if (name.equals("拒绝受理")) {
                    startActivityForResult(AllotOrderDetailOptActivity.createIntent(activity, orderId, "2"), 1000);
                } else if (name.equals("确认受理")) {
                    startActivityForResult(AllotOrderDetailOptActivity.createIntent(activity, orderId, "1"), 1000);
                } else if (name.equals("调拨发货")) {
                    // Transfer shipping picks a staging tag by status: "YA" ships everything and
                    // "YF" ships the rest. Other statuses do nothing.
                    if (status.equals("YA")) {/*通知待发*/
                        getTotalGoodItems("YA转出");
                    } else if (status.equals("YF")) {/*部分发货*/
                        getTotalGoodItems("YF转出");
                    }
                } else if (name.equals("扫码发货")) {
                    getTotalGoodItems("扫码发货");
                } else if (name.equals("发货完成")) {
                    showFaHuoOkDialog();
                } else if (name.equals("调拨收货")) {
                    // Transfer receiving picks its tag by status: "YO", "YB" or "YF". Other
                    // statuses do nothing.
                    if (status.equals("YO")) {/*待收货*/
                        getTotalGoodItems("YO转入");
                    } else if (status.equals("YB")) {/*部分收货*/
                        getTotalGoodItems("YB转入");
                    } else if (status.equals("YF")) {/*部分发货，YF可以收货*/
                        getTotalGoodItems("YF转入");
                    }
                } else if (name.equals("扫码收货")) {
                    getTotalGoodItems("YO扫描收货");
                } else if (name.equals("关闭")) {
                    startActivityForResult(AllotOrderDetailOptActivity.createIntent(activity, orderId, "4"), 1000);
                } else if (name.equals("编辑")) {
                    getTotalCountForEdit();
                } else if (name.equals("删除")) {
                    delOrderDialog.show();
                } else if ("收货完成".equalsIgnoreCase(name)) {/*收货完成--根据开关*/
                    // Receipt completion goes through the attachment upload screen, whose success
                    // reloads the first page.
                    api.startActivityForResultSerializable(activity, UploadAnnexActivity.class, CODE_UPLOAD_ANNEX,tag,orderId);/*上传附件弹框*/
                } else if ("扫描箱码".equalsIgnoreCase(name)) {/*箱码扫描*/
                    startActivity(ScanActivity_SingTask.createIntent_order(activity, "caseCode", orderId));
                } else if ("录入发货信息".equalsIgnoreCase(name)) {/*录入发货信息*/
                    // Delivery and receiving info use one input screen. The mode string and
                    // request codes 1004 and 1005 tell them apart, and both reload on success.
                    api.startActivityForResultSerializable(activity, InputGoodsInfoActivity.class, 1004,"delivery",orderId);
                } else if ("录入收货信息".equalsIgnoreCase(name)) {/*录入收货信息*/
                    api.startActivityForResultSerializable(activity, InputGoodsInfoActivity.class, 1005,"receiving",orderId);
                } else if ("仓库转运".equalsIgnoreCase(name)) {
                    // Warehouse transport runs only after the user confirms; the dialog is
                    // dismissed for either button.
                    api.createAlertDialog(activity, "是否确认操作仓库转运？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    doWarehouseTransshipment();
                                    break;
                            }
                        }
                    }).show();
                } else if ("打印小票".equalsIgnoreCase(name)) {
                    printReceipt();
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Asks for confirmation, then marks shipping finished on the server and reloads the first page
     * so the menu reflects the new state.
     */
    private void showFaHuoOkDialog() {
        api.createAlertDialog(activity, "是否确认已发货完成?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        showLoad();
                        apii.finishDiaoboFahuoOrder(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                hideLoad();
                                restartToGetFristPage();
                            }

                            @Override
                            public void failed(String statusCode, String error) {
                                hideLoad();
                                toast(error);
                            }
                        });
                        break;
                    default:
                        dialogInterface.dismiss();
                        break;
                }
            }
        }).show();
    }

    /**
     * Prints the accumulated payload when the shared Bluetooth socket is connected. Otherwise it
     * opens the device picker if no device is stored, or starts connecting to the stored one;
     * neither path prints, so the user picks the entry again once connected.
     */
    private void printReceipt() {
        if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
            L.sdk("开始打印....");
            printMessageOfPayment.printByXPrintApi(printMessageBean);
        } else {
            /*连接打印机*/
            toast("正在连接蓝牙打印机...");
            // The stored device id is read from shared preferences; an empty value means no
            // printer has been chosen yet.
            String spp_uuid = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
            if (TextUtils.isEmpty(spp_uuid)) {
                api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
            } else {
                App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(spp_uuid);
            }
        }
    }

    /**
     * Sends the warehouse transport request for this order and reloads on success, which removes
     * the transport entry once isTransport comes back true.
     */
    private void doWarehouseTransshipment() {
        showLoad();
        apii.doWarehouseTransshipment(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                restartToGetFristPage();
            }

            @Override
            public void failed(String statusCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Rebuilds list_pop from scratch on every page load from status, allotType, isTransport,
     * orderData, the isCurrent and source flags, and permission checks through Utils.funs. For
     * example, "YA" with "转出", no transport yet, both permissions and isCurrent "Y" gives 扫码发货,
     * 调拨发货, 仓库转运, 取消, then 打印小票.
     */
    private void handleMenu(String isCurrent,String source) {
        L.sdk("!!!status=" + status);
        list_pop.clear();
        // Case-code scanning is offered for "YO", "YB", "YI" and "YF" whenever the permission is
        // granted, independent of direction.
        if((status.equals("YO") || status.equals("YB") || status.equals("YI") || status.equals("YF")) && Utils.funs("inventory:allot:scanCaseCode")){
            list_pop.add("扫描箱码");
        }
        if (status.equals("NA")) {//待受理
            if (isCurrent.equals("Y")) {//自己发起人只能取消
                if (Utils.funs("inventory:allot:cancel") && !list_pop.contains("取消"))
                    list_pop.add("取消");
            } else {//收货方才能拒绝受理
                if (Utils.funs("inventory:allot:accept")){
                    if (!list_pop.contains("确认受理")) list_pop.add("确认受理");
                    if (!list_pop.contains("拒绝受理")) list_pop.add("拒绝受理");
                }
            }
        } else if (status.equals("ND")) {//草稿
            if (!list_pop.contains("删除")) list_pop.add("删除");
            if (!list_pop.contains("编辑")) list_pop.add("编辑");
        } else if (status.equals("YA")) {//通知待发
            // Only the shipping side of a waiting-to-ship order gets the shipping entries.
            if (allotType.equals("转出")) {
                if (!list_pop.contains("扫码发货")) list_pop.add("扫码发货");
                if (!list_pop.contains("调拨发货")) list_pop.add("调拨发货");
                if(Utils.funs("whs:allot:transport")){
                    if (!isTransport && !list_pop.contains("仓库转运")) list_pop.add("仓库转运");
                }
            }
            if (isCurrent.equals("Y")) {//自己发起人能取消
                if (Utils.funs("inventory:allot:cancel") && !list_pop.contains("取消")) list_pop.add("取消");
            }
        } else if (status.equals("YO")) {//待收货
            if (allotType.equals("转入")) {
                if (!list_pop.contains("扫码收货")) list_pop.add("扫码收货");
                if (!list_pop.contains("调拨收货")) list_pop.add("调拨收货");
            } else {
                // The non-receiving side can close a waiting-to-receive order when it started the
                // order or the order came from "PC", given the close permission.
                if (isCurrent.equals("Y")||(source!=null && source.equalsIgnoreCase("PC"))) {
                    if (Utils.funs("allot:product:clossOrder") && !list_pop.contains("关闭")) list_pop.add("关闭");
                }
            }
            // Delivery info can be entered only while the person, date and remark are all empty,
            // so the entry disappears after the first save.
            if (Utils.funs("allot:delivery:info") && TextUtils.isEmpty(orderData.deliveryMan)&& TextUtils.isEmpty(orderData.deliveryDate) && TextUtils.isEmpty(orderData.deliveryRemark)){
                list_pop.add("录入发货信息");
            };
            if(Utils.funs("whs:allot:transport")){
                if (!isTransport && !list_pop.contains("仓库转运")) list_pop.add("仓库转运");
            }
        } else if (status.equals("YF")) {//部分发货/部分收货
            if (allotType.equals("转入")) {
                if (!list_pop.contains("扫码收货")) list_pop.add("扫码收货");
                if (!list_pop.contains("调拨收货")) list_pop.add("调拨收货");
            } else {
                // Shipping entries stay only while isOutFinish is 0.
                if (orderData.isOutFinish == 0) {//发货完成不显示
                    if (!list_pop.contains("扫码发货")) list_pop.add("扫码发货");
                    if (!list_pop.contains("调拨发货")) list_pop.add("调拨发货");
                    if (!list_pop.contains("发货完成")) list_pop.add("发货完成");
                }
            }
            if (Utils.funs("allot:delivery:info") && TextUtils.isEmpty(orderData.deliveryMan)&& TextUtils.isEmpty(orderData.deliveryDate) && TextUtils.isEmpty(orderData.deliveryRemark)){
                /*录入发货信息*/
                list_pop.add("录入发货信息");
            };
            if(Utils.funs("whs:allot:transport")){
                if (!isTransport && !list_pop.contains("仓库转运")) list_pop.add("仓库转运");
            }
        } else if (status.equals("YB")) {
            if (allotType.equals("转入")) {//转入时显示收货
                if (!list_pop.contains("扫码收货")) list_pop.add("扫码收货");
                if (!list_pop.contains("调拨收货")) list_pop.add("调拨收货");
                // Receipt completion is offered only when isOutFinish is 1 and the finish
                // permission is granted.
                if (orderData.isOutFinish == 1) {//"收货完成"----isOutFinish==1时显示
                    if (Utils.funs("product:Inventory:receiving:finish") && !list_pop.contains("收货完成"))
                        list_pop.add("收货完成");/*收货完成*/
                }
            } else {
                if (orderData.isOutFinish == 0) {//转出未发货完成时，显示扫码发货
                    if (!list_pop.contains("扫码发货")) list_pop.add("扫码发货");
                }
            }
        }

        // Receiving info follows the same rule as delivery info, for "YB" and "YI" only.
        if((status.equals("YB") || status.equals("YI")) && Utils.funs("allot:receiving:info") && TextUtils.isEmpty(orderData.receivingMan)&& TextUtils.isEmpty(orderData.receivingDate) && TextUtils.isEmpty(orderData.receivingRemark)){
            list_pop.add("录入收货信息");
        };

        // The title-bar menu icon depends on the entries gathered so far. The print entry is
        // appended afterwards, so it alone does not make the icon appear.
        if(list_pop.size()==0){
            setXTitleBar_HideRight();
        }else{
            setXTitleBar_RightImage(R.mipmap.more);
        }
        list_pop.add("打印小票");
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * Fetches every line in one request (page 1, size totalCount, no keyword) and then opens the
     * draft editor. On a worker thread it clears the stored selection for the draft tag and
     * serialises the order into App.diaoboDetailJson; back on the UI thread it starts the editor
     * with the attachments as JSON.
     */
    private void getTotalCountForEdit() {
        showLoad(false);
        apii.diaoboDetail(activity, 1, totalCount, orderId, null,orderSort,orderField, new XResponseListener<AllotOrderDetailResponse>() {
            @Override
            public void succeed(final AllotOrderDetailResponse data) {
                /*切子线程*/
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        apii.delAllUserSelectGHGL_forRecordList("TAG_Detail_Order_diaobo_Caogao");
                        App.diaoboDetailJson = XJsonUtils.obj2String(data.orderData);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoad();
                                api.startActivitySerializable(activity, NewDiaoboOrderActivity.class, false, "TAG_Detail_Order_diaobo_Caogao",XJsonUtils.obj2String(attachments));
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void failed(int statusCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }


    /**
     * Loads the transfer settings once; isMore governs receiving and isOutMore shipping when the
     * scan and display screens are opened.
     */
    private void getDiaoBoSetting() {
        apii.getDiaoBoSetting(activity, new XResponseListener<Response_diaobo_dbSetting>() {
            @Override
            public void succeed(Response_diaobo_dbSetting data) {
                isMore=data.isMore;
                isOutMore=data.isOutMore;
            }

            @Override
            public void failed(int stateCode, String error) {
                toast(error);
            }
        });
    }



    /**
     * Scan tags open the scan screen at once. The other tags fetch all lines in one request, stage
     * them through addAllotGoodBean on a worker thread and then open the display screen on the UI
     * thread. Shipping uses request code 1001 and receiving 1002.
     */
    private void getTotalGoodItems(final String tag) {
        if(tag.equals("YO扫描收货")){
            // Scan receiving targets the inbound warehouse; scan shipping below targets the
            // outbound one, each with its own multi-entry setting.
            startActivity(ScanDiaoBoCaigouShouHuoActivity.createIntent(activity, "TAG_diaobo_ruku_scan", orderId,inWhsName,"调拨入库",TextUtils.isEmpty(isMore) || isMore.equals("1")));
        }else if(tag.equals("扫码发货")){
            startActivity(ScanDiaoBoCaigouShouHuoActivity.createIntent(activity, "TAG_diaobo_chuku_scan", orderId,outWhsName,"调拨出库",TextUtils.isEmpty(isOutMore) || isOutMore.equals("1")));
        }else {
            showLoad(false);
            apii.diaoboDetail(activity, 1, totalCount, orderId, null,orderSort,orderField, new XResponseListener<AllotOrderDetailResponse>() {
                @Override
                public void succeed(final AllotOrderDetailResponse data) {
                    // This local list is the freshly fetched full order and shadows the displayed
                    // list field, so staging never alters the rows on screen.
                    final List<Bean_DataLine_SearchGood2> list = data.orderData.items;
                    if (tag.equals("YA转出") || tag.equals("YF转出")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                addAllotGoodBean(list,data.orderData.isBatchItemReceivingAutoBringOut, tag);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoad();
                                        // Only the partial shipping tag passes the extra "部分调拨出库"
                                        // label. The remark shown in the header, the batch
                                        // auto-fill flag and the storage-location flag are passed
                                        // along.
                                        startActivityForResult(DiaoboDisplayActivity.createIntent(activity, "allotTemp", "调拨出库", outWhsName, orderId,
                                                tag.equals("YF转出") ? "部分调拨出库" : null, notAllowModifyReceiptQty,
                                                TextUtils.isEmpty(isOutMore) || isOutMore.equals("1"), tv_remark.getText().toString().trim(),data.orderData.isBatchItemReceivingAutoBringOut,isOpenStorageLocation), 1001);
                                    }
                                });
                            }
                        }).start();
                    } else if (tag.equals("YO转入") || tag.equals("YF转入")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                addAllotGoodBean(list,data.orderData.isBatchItemReceivingAutoBringOut, tag);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoad();
                                        startActivityForResult(DiaoboDisplayActivity.createIntent(activity, "allotTemp", "调拨入库", inWhsName, orderId,
                                                null,notAllowModifyReceiptQty, TextUtils.isEmpty(isMore) || isMore.equals("1"), tv_remark.getText().toString().trim(),data.orderData.isBatchItemReceivingAutoBringOut,isOpenStorageLocation), 1002);
                                    }
                                });
                            }
                        }).start();
                    } else if (tag.equals("YB转入")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Iterator<Bean_DataLine_SearchGood2> it = list.iterator();
                                while (it.hasNext()) {
                                    Bean_DataLine_SearchGood2 good = it.next();
                                    // Lines already fully received are dropped before staging. For
                                    // example, shipped 10 and received 10 is removed, while
                                    // shipped 10 and received 4 stays.
                                    if (good.inQuantity >= good.outQuantity) {
                                        it.remove();//只添加，未收货完成的商品
                                    }
                                }
                                addAllotGoodBean(list,data.orderData.isBatchItemReceivingAutoBringOut, tag);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoad();
                                        startActivityForResult(DiaoboDisplayActivity.createIntent(activity, "allotTemp", "调拨入库", inWhsName, orderId, null,notAllowModifyReceiptQty, TextUtils.isEmpty(isMore) || isMore.equals("1"), tv_remark.getText().toString().trim(),data.orderData.isBatchItemReceivingAutoBringOut,isOpenStorageLocation), 1002);
                                    }
                                });
                            }
                        }).start();
                    }
                }

                @Override
                public void failed(int statusCode, String error) {
                    hideLoad();
                    toast(error);
                }
            });
        }
    }



    /**
     * Any result other than RESULT_OK is ignored. Operation and staging results broadcast a list
     * update and close this screen, and staging results also empty "allotTemp". Info entry and
     * upload results reload the first page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
                finish();
                break;
            case 1001:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
                // The display screen has finished with the staged goods, so they are cleared
                // before closing.
                StockUtil.clearDisplay("allotTemp");
                finish();
                break;
            case 1002:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
                StockUtil.clearDisplay("allotTemp");
                finish();
                break;
            case 1004://录入发货信息
            case 1005://录入收货信息
            case CODE_UPLOAD_ANNEX://上传附件
                restartToGetFristPage();
                break;
        }
    }

    /**
     * Converts each order line into a GoodsBean in the "allotTemp" store, replacing whatever was
     * staged before. Quantities are prefilled only where no scanning or location choice is needed.
     */
    private void addAllotGoodBean(List<Bean_DataLine_SearchGood2> list,String isBatchItemReceivingAutoBringOut, String tags) {
        // A null list still clears the store below, leaving nothing staged.
        if (list == null) list = new ArrayList<>();
        // For receiving tags the list is reordered in place so shipped lines come first while
        // keeping their relative order. For example, lines A (shipped 0), B (shipped 5) and C
        // (shipped 2) become B, C, A.
        if ("YO转入".equals(tags) || "YF转入".equals(tags) || "YB转入".equals(tags)) {//收货时，已发货的商品排在前面
            List<Bean_DataLine_SearchGood2> list1 = new ArrayList<>();
            List<Bean_DataLine_SearchGood2> list2 = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 gh : list) {
                if (gh.outQuantity > 0) {
                    list1.add(gh);
                } else {
                    list2.add(gh);
                }
            }
            list.clear();
            list.addAll(list1);
            list.addAll(list2);
        }
        GoodsBean good;
        StockUtil.clearDisplay("allotTemp");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            good = new GoodsBean();
            good.setCurrentPrice(list.get(i).salePrice);
            good.setCurrentGName(list.get(i).itemName);
            good.setSkuBarcode(list.get(i).skuBarcode);

            good.setItemId(list.get(i).itemId);
            good.setItemName(list.get(i).itemName);
            good.setSpecId(list.get(i).specId);
            good.setItemCode(list.get(i).itemCode);
            good.setSpecName(list.get(i).specName);

            good.setIsUniqueCode(list.get(i).isUniqueCode);
            good.uniqueCodeType=list.get(i).uniqueCodeType;
            good.setOrderItemId(list.get(i).orderItemId);
            good.setDealPrice(list.get(i).dealPrice);
            good.setQuantity(list.get(i).quantity);
            good.itemQuantity=list.get(i).itemQuantity;

            good.itemUnit=list.get(i).itemUnit;
            good.unit=list.get(i).unit;
            good.unitRate=list.get(i).unitRate;

            good.unitOutQuantity=list.get(i).unitOutQuantity;
            good.unitInQuantity=list.get(i).unitInQuantity;

            good.inQuantity=list.get(i).inQuantity;
            good.outQuantity=list.get(i).outQuantity;

            good.isBatch=list.get(i).isBatch;
            good.bomId=list.get(i).bomId;
            good.bomType=list.get(i).bomType;
            good.shelves=list.get(i).shelves;
            good.setImageUrlFull(StringUtil.isNotEmpty(list.get(i).imageUrlFull) ? list.get(i).imageUrlFull : "");/*商品图片*/
            /*---------------------------初始化商品属性--------------------------------------*/
            good.unitList=list.get(i).unitList;
            // When batch auto-fill is "1" on a shipping order, batch lines copy their batch list
            // and total, and each batch is preselected at its full quantity.
            if(isBatchItemReceivingAutoBringOut.equals("1") && allotType.equals("转出") && list.get(i).isBatch == 1){
                good.batchList=list.get(i).batchList;
                good.currentTotal=list.get(i).quantity;
                for(BeanPdaPici item:good.batchList){
                    item.userSelectQuantity=item.quantity;
                }
            }

            // Quantities are prefilled only when storage locations are off and the line needs no
            // unique-code or batch handling under the warehouse switches.
            if(!isOpenStorageLocation && ((list.get(i).isUniqueCode ==0 && list.get(i).isBatch ==0)
                    || (list.get(i).isUniqueCode == 1 && !isCangkuEnableUniqueCode)
                    || (list.get(i).isBatch == 1 && !isCangkuEnablePici))){
                /*未开启库位，且无需扫唯一码/批次号时，直接带出数量*/
                if(allotType.equals("转入")){
                    /*4.调拨单详情--调拨入库*/
                    good.setCurrentTotal((list.get(i).outQuantity - list.get(i).inQuantity)/list.get(i).unitRate);
                }else if(allotType.equals("转出")){
                    if(tags.equals("YF转出")){/*10.调拨单详情--部分调拨出库*/
                        // Partial shipping leaves the ordered quantity minus what has shipped, in
                        // order units: for example 5 ordered with 12 shipped at rate 6 gives 3.
                        good.setCurrentTotal(list.get(i).itemQuantity - list.get(i).outQuantity/list.get(i).unitRate);
                    }else{/*10.调拨单详情--调拨出库*/
                        // A first shipment prefills the full ordered quantity.
                        good.setCurrentTotal(list.get(i).itemQuantity);
                    }
                }
            }

            // The selected unit starts as the order unit with its rate, so the prefilled totals
            // are read in order units.
            good.userSelectUnitName=list.get(i).itemUnit;
            good.userSelectUnitRate=list.get(i).unitRate;

            StockUtil.add("allotTemp", good);
        }
    }

    /**
     * No extra views are registered for clicks through the base class; click wiring is done in
     * initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * No divider colour or height is set for the goods list.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
