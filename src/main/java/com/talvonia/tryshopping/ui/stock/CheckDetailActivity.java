/*
 * Shows one stock-check document: a header filled from the detail request and a paged, searchable,
 * filterable list of counted items whose counts can be changed in place. Loading runs in two
 * steps, getCheckDetail then getCheckDetailGood, because the header response sets status,
 * statueName and checkType, which handleMenu and every row binding read. A row tap first stores
 * the tapped item in currentItem (and a unit row in currentItemUnit). A count change then either
 * sends CheckVouchUpdateTask at once or opens a child screen whose result comes back through
 * onActivityResult and sends the update there. The update response is written back into
 * currentItem, its per-unit split is recomputed and the list is redrawn, while menu actions change
 * the document's state and reload from the first page.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.stock.CheckLocation;
import com.talvonia.tryshopping.entity.request.check.CheckConfirmRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.stock.AddCheckRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckVouchUpdateRequest;
import com.talvonia.tryshopping.entity.response.check.CheckConfirmResponse;
import com.talvonia.tryshopping.entity.response.check.CheckDetailListResponse;
import com.talvonia.tryshopping.entity.response.stock.AddCheckResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckListDetailResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckVouchUpdateResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderDetail;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeForShopCart_noCheckWithResult_Attr_Activity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity_huojia;
import com.talvonia.tryshopping.x_ui.common.OrderDetailItemActivity_huojia;
import com.talvonia.tryshopping.x_ui.common.PdaScanActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.cunhuo.CunHuoItemUUIDActivity;
import com.talvonia.tryshopping.x_ui.kucun.pandian.BatchCheckActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttrActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_orderDetail_uniqueCodeAttr_other;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Bean_Data_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_itemPiciList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Response_PanDianGuoZhang;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Response_RePanDian;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fills fields and views inherited from XBasePageListActivity_orderDetail (adapter, list_pop,
 * decorationMap, PageIndex, PageCount, tv_orderName, layout_xFooterBar and others). Most methods
 * below communicate through the instance fields declared next rather than through parameters.
 */
public class CheckDetailActivity extends XBasePageListActivity_orderDetail {

    /**
     * Check document id, read from intent extra "0" in initializeView and replaced in onNewIntent;
     * every request and child screen in this class is given this value.
     */
    private String id;
    View layout_startTime, layout_qrTime;
    View layout_goods_searchbar, ll_diffTotal;
    TextView tv_type, tv_pandianType, tv_checkType, tv_cangku, tv_startTime, tv_qrTime, tv_remark
            , tv_quantityTotal,
            tv_inWhsTotal, tv_TfQuantityTotal, tv_diffTotal,
            tv_guozhangshibai;
    EditText et_Search;
    ImageView iv_clear;


    /**
     * Filter conditions returned by FilterActivity under request 676; replaced as a whole there
     * and sent with every item-list request.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Backing list of the RecyclerView adapter; a response for page 0 or 1 replaces it, any later
     * page is appended.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Status code of the document from the header response; selects the menu entries, the footer
     * bar and whether the remark row can be edited ("YP").
     */
    private String status;
    /**
     * Either "盲盘" or "明盘", derived from the header response; viewHolder and handleMenu call equals
     * on it, so rows and menu are only built after a header response has arrived.
     */
    private String checkType;
    /**
     * Row most recently tapped. Click handling, every onActivityResult branch and
     * CheckVouchUpdateTask.onNormal all read or write this one object.
     */
    private Bean_DataLine_SearchGood2 currentItem;

    /**
     * New quantity computed just before an update is sent; each branch that sends an update sets
     * it first.
     */
    double countOfChange;
    /**
     * Shelf id, set only by the request-668 result; once set it is passed with every later update,
     * including the plus/minus buttons and remark edits.
     */
    String productShelfId;

    /**
     * 系统库存是否不显示
     */
    boolean isHideSystemStock;
    /**
     * 状态是否不显示
     */
    boolean isHideStatus;
    /**
     * 盘点差异是否不显示
     */
    boolean isHideDiffQuantity;
    /**
     * 隐藏总差异
     */
    boolean isHideDiffTotal;
    /**
     * From the header response; when true, handleMenu leaves the posting entry out for status
     * "YT".
     */
    boolean postingOnlyMgd;

    /**
     * Trimmed search text, kept current by the text watcher and sent with each item-list request.
     */
    private String keyword;
    /**
     * Read from preferences once in initializeView; when true, count edits of plain items go
     * through the shelf count screen instead of being sent directly.
     */
    private boolean isShelf;
    /**
     * Unit row tapped inside a row's unit list; onListItemClick's iv_del_item and iv_add_item
     * cases read its userCount and unitRate.
     */
    private Bean_UnitList_searchGood currentItemUnit;
    /**
     * Status display name from the header response; viewHolder compares it against fixed strings
     * and onBackPressed broadcasts it with the id.
     */
    String statueName;
    View ll_guozhangshibai;
    /**
     * Passed to apii item-type checks and to every child screen opened from here.
     */
    private String tag = "check";
    /**
     * whsId starts with the value saved in preferences and is overwritten by each header response;
     * it and the four fields below are packed into CheckLocation for the "盘点录入" action.
     */
    private String whsId;
    private String whsName;
    private String itemTypeCode;
    private String itemTypeName;
    private String ckvNo;

    @Override
    public int[] getOnClickListenerViewIds() {
        // No view ids are registered here; the header's clickable views get this activity as
        // listener directly in initTopBar.
        return new int[0];
    }

    @Override
    public void initializeView() {
        // Set to the same value as tag before anything else in setup runs.
        decorationTag = "check";
        // Registered here and released in onDestroy, so the receiver lives for the whole activity.
        registerBroadcastReceiver();
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isShelf = XSharePreferencesUtils.getBoolean("SP_pandian_huojia_isEnable");
        setXTitleBar_CenterText("盘点详情");
        // The id must be set before any page request, since both getCheckDetail and
        // getCheckDetailGood send it.
        id = getIntent().getStringExtra("0");
        // Adds its header view to adapter, so the adapter must already exist when initializeView
        // runs.
        initTopBar();
    }

    private void initTopBar() {
        // The header layout is inflated once and added to the adapter as a header view, so it
        // scrolls with the list; its width is forced to MATCH_PARENT.
        View title = api.getView(activity, R.layout.a_activity_common_detail_pandian);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_type = (TextView) title.findViewById(R.id.tv_type);
        tv_pandianType = (TextView) title.findViewById(R.id.tv_pandianType);
        tv_checkType = (TextView) title.findViewById(R.id.tv_checkType);
        tv_cangku = (TextView) title.findViewById(R.id.tv_cangku);
        tv_startTime = (TextView) title.findViewById(R.id.tv_startTime);
        tv_qrTime = (TextView) title.findViewById(R.id.tv_qrTime);
        tv_remark = (TextView) title.findViewById(R.id.tv_remark);
        tv_quantityTotal = (TextView) title.findViewById(R.id.tv_quantityTotal);
        tv_inWhsTotal = (TextView) title.findViewById(R.id.tv_inWhsTotal);
        tv_TfQuantityTotal = (TextView) title.findViewById(R.id.tv_TfQuantityTotal);

        tv_diffTotal = (TextView) title.findViewById(R.id.tv_diffTotal);
        ll_diffTotal = title.findViewById(R.id.ll_diffTotal);

        layout_startTime = title.findViewById(R.id.layout_startTime);
        layout_qrTime = title.findViewById(R.id.layout_qrTime);
        layout_goods_searchbar = title.findViewById(R.id.layout_goods_searchbar);
        ll_guozhangshibai = title.findViewById(R.id.ll_guozhangshibai);
        tv_guozhangshibai = (TextView) title.findViewById(R.id.tv_guozhangshibai);

        // The filter icon and the clear icon send clicks to onClick below.
        title.findViewById(R.id.iv_screen).setOnClickListener(this);
        iv_clear = (ImageView) title.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) title.findViewById(R.id.et_goodSearch);
        et_Search.setHint("请输入条形码/商品编号/商品名称");
        // Any IME action, not only search, hides the keyboard and reloads from the first page with
        // the current keyword; returning true consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftInput(activity, v);
                restartToGetFristPage();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates keyword and the clear icon; typing alone never reloads, the list
                // changes on the IME action or on the clear icon.
                keyword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        et_Search.clearFocus();
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(title);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        id = intent.getStringExtra("0");
        restartToGetFristPage();
    }

    @Override
    public void updateOfPage(int page) {
        // Nothing is requested for this page when checkProductDecoration returns false.
        if (checkProductDecoration(page)) getCheckDetail(page);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Taps on any of these child views reach onItemClick with the view, which onListItemClick
        // dispatches by id.
        int[] childViewIds = new int[]{R.id.tv_uuidCode, R.id.iv_del_spec, R.id.tv_count_spec, R.id.iv_add_spec, R.id.tv_userUnit
                , R.id.tv_huojia, R.id.tv_moreInfo_bt1, R.id.layout_moreInfo7, R.id.tv_moreInfo_value1, R.id.tv_moreInfo_value3, R.id.tv_moreInfo_value5
                , R.id.iv_img};
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, childViewIds, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder helper, View view, int position) {
                // currentItem must be set before dispatch, because every branch of onListItemClick
                // and the later child-screen results read it.
                currentItem = list.get(position);
                onListItemClick(view.getId());
            }

            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {

                // Binding sets default texts and visibilities first; the status rules and then
                // handleDecoration run afterwards and overwrite some of them, so their order
                // matters.
                Bean_DataLine_SearchGood2 item = list.get(position);

                XTagsTextView tv_name = (XTagsTextView) helper.getItemView(R.id.tv_name);
                XGlideUtils.loadImage(activity, item.imageUrlFull, helper.getImageView(R.id.iv_img)
                        , R.mipmap.default_square, R.mipmap.default_square);
                // Name shown as name followed by the item code in brackets; handleDecoration may
                // replace this text when a decoration map is present.
                tv_name.setText(item.itemName + String.format("[%s]", item.itemCode));
                if (!TextUtils.isEmpty(item.skuBarcode)) {
                    helper.setVisibility(R.id.tv_skuBarcode, View.VISIBLE);
                    helper.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item.skuBarcode));

                } else {
                    helper.setVisibility(R.id.tv_skuBarcode, View.GONE);
                }
                helper.setTextView(R.id.tv_spec, item.specName);
                helper.setTextView(R.id.tv_price, item.salePrice + "/" + item.unit);


                helper.setVisibility(R.id.layout_moreInfo_label, View.VISIBLE);
                helper.setTextView(R.id.tv_moreInfo_label_name, "规格说明");
                helper.setTextView(R.id.tv_moreInfo_label, item.specCode);


                helper.setTextView(R.id.tv_moreInfo_key1, "盘点数量");
                // Counted quantity with its unit appended only when the unit is non-empty.
                helper.setTextView(R.id.tv_moreInfo_value1, XNumberUtils.formatDoubleX(item.quantity) + (TextUtils.isEmpty(item.unit) ? "" : item.unit));

                helper.setTextView(R.id.tv_moreInfo_key2, "单位转换");
                // Falls back to quantity plus unit when no unitGroupStr was returned.
                helper.setTextView(R.id.tv_moreInfo_value2, TextUtils.isEmpty(item.unitGroupStr) ? XNumberUtils.formatDoubleX(item.quantity) + item.unit : item.unitGroupStr);


                helper.setTextView(R.id.tv_moreInfo_key3, "盘点差异");
                // The diff is masked when the list response carried the "tfQuantity" header;
                // otherwise a zero diff on an item not matched by isWeiyima is plain text, while
                // any non-zero diff or any isWeiyima item is shown red.
                if (isHideDiffQuantity) {
                    helper.setTextView(R.id.tv_moreInfo_value3, "***");
                } else {
                    if (item.tfQuantity == 0 && !apii.isWeiyima(tag, item)) {
                        helper.setTextView(R.id.tv_moreInfo_value3, XNumberUtils.formatDoubleX(item.tfQuantity) + item.unit);
                    } else {
                        String value3 = "<font color='#ff3300'>" + XNumberUtils.formatDoubleX(item.tfQuantity) + "</font>" + item.unit;
                        helper.setTextView(R.id.tv_moreInfo_value3, Html.fromHtml(value3));
                    }
                }

                helper.setTextView(R.id.tv_moreInfo_key4, "盘点状态");
                // Status and system stock are masked in the same way, driven by the "ckStatusName"
                // and "inWhsQuantity" headers.
                helper.setTextView(R.id.tv_moreInfo_value4, isHideStatus ? "***" : item.ckStatusName);
                helper.setTextView(R.id.tv_moreInfo_key5, "系统库存");
                if (isHideSystemStock) {
                    helper.setTextView(R.id.tv_moreInfo_value5, "***");
                } else {

                    // For isWeiyima items the stock figure is coloured, matching the tap on
                    // tv_moreInfo_value5, which opens a screen only for those items.
                    if (apii.isWeiyima(tag, item)) {
                        String value5 = "<font color='#0A66EA'>" + XNumberUtils.formatDoubleX(item.inWhsQuantity) + "</font>" + item.unit;
                        helper.setTextView(R.id.tv_moreInfo_value5, Html.fromHtml(value5));
                    } else {
                        helper.setTextView(R.id.tv_moreInfo_value5, XNumberUtils.formatDoubleX(item.inWhsQuantity) + item.unit);
                    }
                }
                helper.setTextView(R.id.tv_moreInfo_key6, "盘点结果");
                helper.setTextView(R.id.tv_moreInfo_value6, item.diffStatus);
                helper.setTextView(R.id.tv_moreInfo_key7, "备注");
                // An empty remark is shown as "空".
                helper.setTextView(R.id.tv_moreInfo_value7, TextUtils.isEmpty(item.remark) ? "空" : item.remark);
                helper.setVisibility(R.id.iv_moreInfo_7, View.VISIBLE);

                // The counted quantity is underlined and coloured exactly when a tap on it opens a
                // detail screen: isWeiyima or isPici item with a quantity above zero, the same
                // test as in onListItemClick.
                if (apii.isWeiyima(tag, item) && item.quantity > 0 || apii.isPici(tag, item) && item.quantity > 0) {
                    api.setTextUnderLine(helper.getTextView(R.id.tv_moreInfo_value1), true);
                    helper.getTextView(R.id.tv_moreInfo_value1).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(helper.getTextView(R.id.tv_moreInfo_value1), false);
                    helper.getTextView(R.id.tv_moreInfo_value1).setTextColor(Color.parseColor("#333333"));
                }
                helper.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                // For "已计划" and "已关闭" the whole more-info block is hidden; every other status
                // shows it with rows 2 to 6.
                if ("已计划".equals(statueName) || "已关闭".equals(statueName)) {
                    helper.setVisibility(R.id.layout_moreInfo, View.GONE);
                } else {
                    // For a blind check in these statuses, diff, status and system stock are
                    // overwritten with "***", after and regardless of the header-based masking
                    // above.
                    if (("盘点中".equals(statueName) || "已确认".equals(statueName) || "已提交".equals(statueName) || "过账中".equals(statueName) || "过账失败".equals(statueName)) & checkType.equals("盲盘")) {
                        helper.setTextView(R.id.tv_moreInfo_value3, "***" + item.unit);
                        helper.setTextView(R.id.tv_moreInfo_value4, "***");
                        helper.setTextView(R.id.tv_moreInfo_value5, "***" + item.unit);
                    }
                    helper.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);
                    helper.setVisibility(R.id.layout_moreInfo3, View.VISIBLE);
                    helper.setVisibility(R.id.layout_moreInfo4, View.VISIBLE);
                    helper.setVisibility(R.id.layout_moreInfo5, View.VISIBLE);
                    helper.setVisibility(R.id.layout_moreInfo6, View.VISIBLE);
                    helper.setVisibility(R.id.layout_itemMore, View.VISIBLE);
                    // Row 1 (counted quantity) is shown only for "已确认", "已过账" and "过账失败".
                    if ("已确认".equals(statueName) || "已过账".equals(statueName) || "过账失败".equals(statueName)) {
                        helper.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                    } else {
                        helper.setVisibility(R.id.layout_moreInfo1, View.GONE);
                    }
                }
                // The remark row is shown only when a remark exists, except that "盘点中" below
                // forces it visible.
                if (!TextUtils.isEmpty(item.remark)) {
                    helper.setVisibility(R.id.layout_moreInfo7, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.layout_moreInfo7, View.GONE);
                }
                helper.setTextView(R.id.tv_tag_changeCount, "盘点数量");
                helper.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(item.quantity));
                helper.setTextView(R.id.tv_userUnit, item.unit);
                helper.setTextView(R.id.tv_itemUnit, item.unit);

                // With more than one unit the unit label is the clickable tv_userUnit, which opens
                // the count dialog; with one unit or none, the static tv_itemUnit is shown.
                if (item.unitList != null && item.unitList.size() > 1) {//多单位
                    helper.setVisibility(R.id.tv_userUnit, View.VISIBLE);
                    helper.setVisibility(R.id.tv_itemUnit, View.GONE);
                } else {
                    helper.setVisibility(R.id.tv_userUnit, View.GONE);
                    helper.setVisibility(R.id.tv_itemUnit, View.VISIBLE);
                }
                // Only in "盘点中" are the plus/minus stepper, the shelf button (when isShelf) and
                // the per-unit count list shown; the unit list appears when unitList has at least
                // one entry.
                if ("盘点中".equals(statueName)) {
                    helper.setVisibility(R.id.ll_spec_dd, View.VISIBLE);
                    helper.setVisibility(R.id.layout_moreInfo7, View.VISIBLE);
                    helper.setVisibility(R.id.tv_huojia, isShelf ? View.VISIBLE : View.GONE);
                    if (item.unitList != null && item.unitList.size() > 0) {
                        helper.setVisibility(R.id.layout_moreInfo_tag, View.VISIBLE);
                        helper.setTextView(R.id.text_moreInfo_tag, "盘点数");
                        XFixHeightListView lv_tag = (XFixHeightListView) helper.getItemView(R.id.listview_tag);
                        initUnitListView(lv_tag, item);
                    }
                } else {
                    helper.setVisibility(R.id.ll_spec_dd, View.GONE);
                    // Outside "盘点中", the shelf-count button replaces the stepper when shelf mode
                    // is on.
                    if (isShelf) {
                        helper.setVisibility(R.id.tv_moreInfo_bt1, View.VISIBLE);
                        helper.setTextView(R.id.tv_moreInfo_bt1, "货架数");
                    } else {
                        helper.setVisibility(R.id.tv_moreInfo_bt1, View.GONE);
                    }
                }


                // Runs last so that decoration settings hide fields even if the rules above made
                // them visible.
                handleDecoration(item, helper);
                // The separator is hidden only on the last row.
                helper.setVisibility(R.id.iv_bottom_line, position != list.size() - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View view, int position) {

            }
        });
    }

    /**
     * Builds one row per unit with its own plus/minus buttons; the rows are listed in reverse of
     * unitList order.
     */
    private void initUnitListView(XFixHeightListView lv_tag, Bean_DataLine_SearchGood2 item) {
        lv_tag.setDividerHeight(0);
        lv_tag.setAdapter(new X1Adapter_ListView(R.layout.item_count_unit_layout, item.unitList
                , new int[]{R.id.iv_del_item, R.id.tv_count_item, R.id.iv_add_item}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Position p shows unitList[size - 1 - p]; with two units, position 0 shows index
                // 1 and position 1 shows index 0.
                Bean_UnitList_searchGood data = item.unitList.get(item.unitList.size() - 1 - position);
                holder.setTextView(R.id.tv_count_item, XNumberUtils.formatDoubleX(data.userCount));
                holder.setTextView(R.id.tv_itemUnit_item, data.unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Uses the same reversed index as binding so the tapped row's unit is the one
                // stored, and also sets currentItem because this click bypasses the outer adapter.
                currentItem = item;
                currentItemUnit = item.unitList.get(item.unitList.size() - 1 - position);
                onListItemClick(view.getId());
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }

    /**
     * 根据装修配置隐藏商品项字段
     */
    private void handleDecoration(Bean_DataLine_SearchGood2 item, X1BaseViewHolder helper
    ) {
        // With an empty decoration map nothing is hidden and the name keeps the text set in
        // viewHolder.
        if (decorationMap.size() > 0) {

            // Each check hides a field only when its key maps to Integer 0; a missing key or any
            // other value leaves the field as set earlier.
            if (Objects.equals(decorationMap.get("imageUrl"), 0))
                helper.setVisibility(R.id.layout_itemPhoto, View.GONE);

            //商品信息
            String itemName = item.itemName;
            // The name is rebuilt without the item code: for name Tea and barcode 123 with
            // "skuBarcode" mapped to 1 it becomes Tea[123], otherwise just Tea.
            itemName += (Objects.equals(decorationMap.get("skuBarcode"), 1) && !TextUtils.isEmpty(item.skuBarcode)) ? ("[" + item.skuBarcode + "]") : "";
            XTagsTextView tv_name = (XTagsTextView) helper.getItemView(R.id.tv_name);
            tv_name.setVisibility(TextUtils.isEmpty(itemName) ? View.GONE : View.VISIBLE);
            tv_name.setText(itemName);


            if (Objects.equals(decorationMap.get("specName"), 0))
                helper.setVisibility(R.id.tv_spec, View.GONE);

            // A single key can govern several views: "unitPrice", "quantity" and "stockQuantity"
            // each hide two.
            if (Objects.equals(decorationMap.get("unitPrice"), 0))
                helper.setVisibility(R.id.ll_unitPrice, View.GONE);

            if (Objects.equals(decorationMap.get("unitPrice"), 0))
                helper.setVisibility(R.id.layout_common, View.GONE);

            if (Objects.equals(decorationMap.get("quantity"), 0))
                helper.setVisibility(R.id.ll_inventoryQuantity, View.GONE);

            if (Objects.equals(decorationMap.get("quantity"), 0))
                helper.setVisibility(R.id.ll_inventoryQuantity1, View.GONE);

            if (Objects.equals(decorationMap.get("stockQuantity"), 0))
                helper.setVisibility(R.id.tv_huojia, View.GONE);

            if (Objects.equals(decorationMap.get("stockQuantity"), 0))
                helper.setVisibility(R.id.tv_moreInfo_bt1, View.GONE);

            if (Objects.equals(decorationMap.get("diffQuantity"), 0))
                helper.setVisibility(R.id.layout_moreInfo3, View.GONE);

            if (Objects.equals(decorationMap.get("statusName"), 0))
                helper.setVisibility(R.id.layout_moreInfo4, View.GONE);

            if (Objects.equals(decorationMap.get("planQuantity"), 0))
                helper.setVisibility(R.id.layout_moreInfo5, View.GONE);

            if (Objects.equals(decorationMap.get("itemStatusName"), 0))
                helper.setVisibility(R.id.layout_moreInfo6, View.GONE);
            if (Objects.equals(decorationMap.get("remark"), 0))
                helper.setVisibility(R.id.layout_moreInfo7, View.GONE);
            if (Objects.equals(decorationMap.get("specifications"), 0))
                helper.setVisibility(R.id.layout_moreInfo_label, View.GONE);


        }

    }


    /**
     * Reads currentItem (and currentItemUnit for unit rows), which the caller has just set. Count
     * buttons first ask checkItemType whether the item needs another screen; only plain items
     * without shelf mode send an update straight away.
     */
    private void onListItemClick(int childViewId) {
        switch (childViewId) {
            case R.id.iv_del_spec:
                // Nothing happens at zero; the minus button never sends a negative count.
                if (currentItem.quantity <= 0) return;
                if (checkItemType(2)) return;
                // A quantity below 1 drops to 0, otherwise 1 is subtracted: 0.5 becomes 0, 3
                // becomes 2.
                if (currentItem.quantity < 1)
                    countOfChange = 0;
                else
                    countOfChange = XNumberUtils.sub(currentItem.quantity, 1);
                // Sends the new total as quantity with opQuantity 1; opType 3 is used for a
                // decrease, 2 for the plus button, matching modes 2 and 1 of the count dialog
                // result.
                new CheckVouchUpdateTask(this.id, currentItem.itemId, currentItem.specId, countOfChange,
                        1, 3, null, null, currentItem.remark, productShelfId, null, null)
                        .send();
                break;
            case R.id.iv_add_spec:
                if (checkItemType(1)) return;
                countOfChange = XNumberUtils.add(currentItem.quantity, 1);
                new CheckVouchUpdateTask(this.id, currentItem.itemId, currentItem.specId, countOfChange,
                        1, 2, null, null, currentItem.remark, productShelfId, null, null)
                        .send();
                break;
            case R.id.layout_moreInfo7:
                // The remark editor opens only while status is "YP"; its result comes back under
                // request 100.
                if ("YP".equals(status))
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, 100, null, currentItem.remark);
                break;
            case R.id.iv_del_item:
                if (currentItemUnit.userCount <= 0) return;
                if (checkItemType(2)) return;
                // The guard and the new value both read the tapped unit's own count.
                if (currentItemUnit.userCount < 1)
                    countOfChange = 0;
                else
                    countOfChange = XNumberUtils.sub(currentItemUnit.userCount, 1);
                // The tapped unit's new count times its rate is sent as the quantity: a count of 2
                // at rate 12 becomes 1, giving 1 × 12 = 12.
                new CheckVouchUpdateTask(this.id, currentItem.itemId, currentItem.specId, countOfChange * currentItemUnit.unitRate,
                        1, 3, null, null, currentItem.remark, productShelfId, null, null)
                        .send();
                break;
            case R.id.iv_add_item:
                if (checkItemType(1)) return;
                // Plus on a unit row: count 2 at rate 12 gives 3 × 12 = 36 as the quantity.
                countOfChange = XNumberUtils.add(currentItemUnit.userCount, 1);
                new CheckVouchUpdateTask(this.id, currentItem.itemId, currentItem.specId, countOfChange * currentItemUnit.unitRate,
                        1, 2, null, null, currentItem.remark, productShelfId, null, null)
                        .send();
                break;
            case R.id.tv_uuidCode:
                if (apii.isWeiyima(tag, currentItem)) {
                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttrActivity.class, false
                            , tag, currentItem.ckvId, currentItem.ckvItemId);
                }
                break;
            case R.id.tv_moreInfo_value1:
                // Opens the per-item list only in the cases that viewHolder underlined: the
                // isWeiyima screen first, else the batch list for isPici items.
                if (apii.isWeiyima(tag, currentItem) && currentItem.quantity > 0) {
                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttrActivity.class, false
                            , tag, currentItem.ckvId, currentItem.ckvItemId);
                } else if (apii.isPici(tag, currentItem) && currentItem.quantity > 0) {
                    startActivityWithAnim(ItemPiciListActivity.class, false, tag, currentItem.ckvId, currentItem.ckvItemId);
                }
                break;
            case R.id.tv_huojia:
            case R.id.tv_moreInfo_bt1:
                // Both shelf buttons open the same shelf screen for the row's ckvItemId.
                startActivityWithAnim(OrderDetailItemActivity_huojia.class, false, currentItem.ckvItemId);
                break;
            case R.id.tv_moreInfo_value3:
                // Diff and stock taps open the same screen, told which figure by the last value,
                // and only for isWeiyima items.
                if (!apii.isWeiyima(tag, currentItem)) return;
                api.startActivitySerializable(activity, CunHuoItemUUIDActivity.class, false, tag, XJsonUtils.obj2String(currentItem), this.id, "差异");
                break;
            case R.id.tv_moreInfo_value5:
                if (!apii.isWeiyima(tag, currentItem)) return;
                api.startActivitySerializable(activity, CunHuoItemUUIDActivity.class, false, tag, XJsonUtils.obj2String(currentItem), this.id, "库存");
                break;
            case R.id.tv_count_item:
            case R.id.tv_count_spec:
            case R.id.tv_userUnit:
                // The quantity or unit tap passes 0 to checkItemType, then opens the count dialog
                // under request 666 with the current quantity, units and a title of name plus
                // barcode.
                if (checkItemType(0)) return;
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out
                        , tag, currentItem.quantity, 0.0, 0, currentItem.unit, currentItem.itemUnit,
                        XJsonUtils.obj2String(currentItem.unitList), currentItem.itemName + String.format("[%s]", currentItem.skuBarcode));
                break;
            case R.id.iv_img:
                startActivityWithAnim(GoodsNoteDetailActivity.class, false, currentItem.itemId);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when it has sent the user to another flow, so the caller must stop. Checks run
     * in order isPici, isWeiyima, then shelf mode; an item matching more than one goes to the
     * first match. opType is handed only to the shelf screen, whose result returns under request
     * 668.
     */
    private boolean checkItemType(int opType) {
        if (apii.isPici(tag, currentItem)) {
            getItemPici();
            return true;
        }
        if (apii.isWeiyima(tag, currentItem)) {
            getItemUUID(currentItem);
            return true;
        }
        if (isShelf) {
            api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity_huojia.class, 668,
                    android.R.anim.fade_in, android.R.anim.fade_out, tag
                    , currentItem.quantity
                    , 0.0
                    , opType
                    , currentItem.unit
                    , currentItem.itemUnit
                    , XJsonUtils.obj2String(currentItem.unitList)
                    , currentItem.ckvItemId);
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Tells the list screen about this id and its current status name before closing, so the
        // same happens for the system back key and the title-bar arrow.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_pandianOrder_list, id, statueName);
        finish();
    }

    @Override
    protected void onPopClick(String popItem) {
        // The cases use the same strings that handleMenu puts into list_pop, so a renamed entry
        // must be changed in both places.
        switch (popItem) {
            case "开始盘点":
                // Starts the check; the task reloads the page on success.
                new CheckBeginTask().send();
                break;
            case "盘点确认":
                AlertDialogUtil.show(activity, "是否确认盘点", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the confirmation only from the dialog's callback, with this
                        // document's id.
                        new ConfirmCheckTask(id).send();
                    }
                });
                break;
            case "盘点录入":
                // Stores the document and warehouse data as JSON under "check_key" before the scan
                // screen starts.
                PreferenceUtil.setString("check_key", new Gson().toJson(new CheckLocation(id, whsId, whsName, itemTypeCode, itemTypeName, ckvNo)));
                // Chooses the scanner screen by the "SP_Scaner_Setting" preference; both receive
                // the id and isHideSystemStock.
                if (XSharePreferencesUtils.getBoolean("SP_Scaner_Setting")) {
                    api.startActivitySerializable(activity, PdaScanActivity.class, false, tag, id, isHideSystemStock);
                } else {
                    startActivity(ScanActivity_SingTask.createIntent(activity, tag, id, "CheckVouch", isHideSystemStock));
                }
                break;
            case "盘点过账":
                // With real-time posting enabled, the user is warned that posting locks stock.
                // Either way, posting starts only on the positive button.
                if (XSharePreferencesUtils.getBoolean("SP_check_inventoryQtyRealTimePosting", false)) {
                    api.createAlertDialog(activity, "盘点过账", "注意：盘点过账时系统将锁库存，不能操作出入库相关单据", "确定", "取消", (dialog, which) -> {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) doPanDianGuoZhang();
                    }).show();
                } else {
                    api.createAlertDialog(activity, "是否确认盘点过账?", "确定", "取消", (dialog, which) -> {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) doPanDianGuoZhang();
                    }).show();
                }
                break;
            case "批量盘点":
                api.startActivitySerializable(activity, BatchCheckActivity.class, false, id);
                break;
            case "重盘":
                // Recount runs only on the positive button, then reloads one second after success
                // through mHandler; on failure the message is shown and nothing reloads.
                api.createAlertDialog(activity, "盘点确认", "是否重新盘点?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            showLoad();
                            apii.rePanDian(activity, id, new XResponseListener<Response_RePanDian>() {
                                @Override
                                public void succeed(Response_RePanDian result) {
                                    hideLoad();
                                    mHandler.sendEmptyMessageDelayed(0, 1000);
                                }

                                @Override
                                public void failed(int errCode, String errMsg) {
                                    hideLoad();
                                    toast(errMsg);
                                }
                            });
                        }
                    }
                }).show();
                break;
            case "关闭":
                // Closing reloads at once on success, unlike recount and posting, which reload
                // through the delayed handler message.
                api.createAlertDialog(activity, "是否确认关闭当前盘点单?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            showLoad();
                            apii.panDianClose(activity, id, new XResponseListener<BaseResponse_Reabam>() {
                                @Override
                                public void succeed(BaseResponse_Reabam result) {
                                    hideLoad();
                                    restartToGetFristPage();
                                }

                                @Override
                                public void failed(int errCode, String errMsg) {
                                    hideLoad();
                                    toast(errMsg);
                                }
                            });
                        }
                    }
                }).show();
                break;
        }
    }


    /**
     * Message 0 is the delayed reload request posted after recount and posting succeed; other
     * message codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                restartToGetFristPage();
            }
        }
    };

    /**
     * Posts the check after the user confirmed; success schedules a reload one second later,
     * failure shows the error.
     */
    private void doPanDianGuoZhang() {
        showLoad();
        apii.panDianGuoZhang(activity, id, new XResponseListener<Response_PanDianGuoZhang>() {
            @Override
            public void succeed(Response_PanDianGuoZhang result) {
                hideLoad();
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void failed(int errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the cases below cover only the header and
        // the back arrow.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text also clears keyword and hides the icon through the text
                // watcher, so the reload runs without a search term.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            case R.id.iv_screen:
                // Opens the filter screen with the current conditions and status; the chosen
                // filters return under request 676.
                startActivityForResult(FilterActivity.createIntent(activity, "checkVouchItem", "product", filterList, status), 676);
                break;
            case R.id.x_titlebar_left_iv:
                // Routed through onBackPressed so the arrow also sends the list-update broadcast.
                onBackPressed();
                break;
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


    /**
     * Rebuilds the popup menu from status and permission checks; the list is cleared first, so the
     * contains checks only guard within one build. Status "YT" may offer recount, posting and
     * close, "YP" confirm, batch, entry (not for a blind check) and close, "NP" start and close,
     * "NF" or "YFYC" recount; any other status gives an empty menu.
     */
    private void handleMenu() {
        list_pop.clear();
        if (status.equals("YT")) {
            if (Utils.funs("inventory:checkVouch:again") && !list_pop.contains("重盘"))
                list_pop.add("重盘");
            if (!postingOnlyMgd && Utils.funs("inventory:checkVouch:posting") && !list_pop.contains("盘点过账"))
                list_pop.add("盘点过账");
            if (Utils.funs("inventory:ckv:yt:close:guide") && !list_pop.contains("关闭"))
                list_pop.add("关闭");
        } else if (status.equals("YP")) {
            list_pop.add("盘点确认");
            list_pop.add("批量盘点");
            if (!checkType.equals("盲盘"))
                list_pop.add("盘点录入");
            if (Utils.funs("inventory:ckv:yp:close:guide") && !list_pop.contains("关闭"))
                list_pop.add("关闭");
        } else if (status.equals("NP")) {
            list_pop.add("开始盘点");
            if (Utils.funs("inventory:close") && !list_pop.contains("关闭"))
                list_pop.add("关闭");
        } else if ((status.equals("NF") || status.equals("YFYC")) && Utils.funs("inventory:checkVouch:again") && !list_pop.contains("重盘"))
            list_pop.add("重盘");
        // The popup view and the adapter are refreshed only after list_pop is complete.
        handlePopView();
        helper.adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode != RESULT_OK) return;
        // Barcode picker result: the barcodes are sent as both quantity and opQuantity with opType
        // 1; picking three codes sends 3.
        if (requestCode == 301) {
            List<Bean_Items_detail_uniqueCode> codes = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
            List<String> barcodes = new ArrayList<>();
            for (Bean_Items_detail_uniqueCode code : codes)
                barcodes.add(code.barcode);
            countOfChange = codes.size();
            new CheckVouchUpdateTask(id, currentItem.itemId, currentItem.specId, barcodes.size()
                    , barcodes.size(), 1, barcodes, null, currentItem.remark, productShelfId, null, null)
                    .send();

        } else if (requestCode == 822) {

            // Batch editor result: each batch's quantity is replaced by the user's choice and the
            // sum becomes the new count; batches of 4 and 1.5 give 5.5, sent with opType 1 and the
            // batch list.
            double totalOrderCount = 0;
            String jsonStr = data.getStringExtra("0");
            currentItem.batchList = XJsonUtils.jsonToListX(jsonStr, BeanPdaPici.class);
            for (BeanPdaPici pici : currentItem.batchList) {
                pici.quantity = pici.userSelectQuantity;
                totalOrderCount = XNumberUtils.add(totalOrderCount, pici.userSelectQuantity);
            }
            countOfChange = totalOrderCount;

            new CheckVouchUpdateTask(id, currentItem.itemId, currentItem.specId, countOfChange, countOfChange,
                    1, null, null, currentItem.remark, productShelfId, currentItem.batchList, null).send();
        } else if (requestCode == 666) {
            // Extras: "0" count, "1" mode, "2" chosen unit name, "3" a quantity string passed on
            // unchanged.
            double count = data.getDoubleExtra("0", 0);
            int mode = data.getIntExtra("1", 0);
            String selectUnit = data.getStringExtra("2");
            String quantityStr = data.getStringExtra("3");
            currentItem.userSelectMode = mode;
            //多单位转换
            if (currentItem.unitList != null) {
                for (Bean_UnitList_searchGood good : currentItem.unitList) {
                    if (good.unitName.equals(selectUnit)) {
                        count *= good.unitRate;
                        break;
                    }
                }
            }
            // Mode 0 sets the count, 1 adds it, 2 subtracts it and clamps at 0: with quantity 10
            // and count 24, mode 1 gives 34 and mode 2 gives 0.
            if (mode == 0) {
                countOfChange = count;
            } else if (mode == 1) {
                countOfChange = XNumberUtils.add(currentItem.quantity, count);
            } else if (mode == 2) {
                countOfChange = XNumberUtils.sub(currentItem.quantity, count);
                if (countOfChange < 0) countOfChange = 0;
            }
            // opType is mode + 1, so 1 sets, 2 adds, 3 subtracts.
            new CheckVouchUpdateTask(id, currentItem.itemId, currentItem.specId, countOfChange, count,
                    mode + 1, null, null, currentItem.remark, productShelfId, null, quantityStr).send();

        } else if (requestCode == 668) {
            // ChangeCountUnitModeActivity_huojia
            double count = data.getDoubleExtra("0", 0);
            int mode = data.getIntExtra("1", 0);
            String selectUnit = data.getStringExtra("2");
            // The shelf id is remembered here and reused by every later update from this screen.
            productShelfId = data.getStringExtra("3");
            // Changes are computed against extra "4", not against currentItem.quantity.
            double inWinQty = data.getDoubleExtra("4", 0);
            String quantityStr = data.getStringExtra("5");
            currentItem.userSelectMode = mode;
            //多单位转换
            if (currentItem.unitList != null) {
                for (Bean_UnitList_searchGood good : currentItem.unitList) {
                    if (good.unitName.equals(selectUnit)) {
                        count *= good.unitRate;
                        break;
                    }
                }
            }
            // Mode 0 is turned into a relative change against that base: count 24 with base 20
            // becomes mode 1 with count 4, with base 30 it becomes mode 2 with count 6, and an
            // equal base keeps mode 0. countOfChange stays 24 in all three cases.
            if (mode == 0) {
                countOfChange = count;
                if (inWinQty < count) {
                    mode = 1;
                    count = count - inWinQty;
                } else if (inWinQty > count) {
                    mode = 2;
                    count = inWinQty - count;
                }
            } else if (mode == 1) {
                countOfChange = XNumberUtils.add(inWinQty, count);
            } else if (mode == 2) {
                countOfChange = XNumberUtils.sub(inWinQty, count);
                if (countOfChange < 0) countOfChange = 0;
            }
            new CheckVouchUpdateTask(id, currentItem.itemId, currentItem.specId, countOfChange, count,
                    mode + 1, null, null, currentItem.remark, productShelfId, null, quantityStr).send();

        } else if (requestCode == 676) {
            // The new filter set replaces the old one completely before the reload.
            filterList.clear();
            List<FilterBean> filterBeanList = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            filterList.addAll(filterBeanList);
            restartToGetFristPage();
        } else if (requestCode == 100) {
            // Remark result: quantity is sent unchanged, isRemark is "1" and the new text goes as
            // the remark; onNormal stores that text on the row.
            String content = data.getStringExtra("0");
            new CheckVouchUpdateTask(id, currentItem.itemId, currentItem.specId, currentItem.quantity,
                    currentItem.quantity, 1, null, "1", content, productShelfId, null, null).send();
        }
    }

    /**
     * 盘点详情头部
     *
     * @param position
     */
    private void getCheckDetail(final int position) {
        // Fetches the header; the item list is requested only from handleResponse, so the two
        // requests always run in that order.
        apii.getCheckDetail(activity, id, new XResponseListener2<CheckListDetailResponse>() {
            @Override
            public void succeed(CheckListDetailResponse result, Map<String, String> headers) {
                // The total-diff flag comes from this response's headers and is applied in
                // handleResponse at once.
                if (headers != null)
                    isHideDiffTotal = apii.isHasKeyFromResponseHeader(headers, "ttf_quantity_abs");
                if (result != null) handleResponse(result, position);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errMsg);
            }
        });

    }

    /**
     * Stores status, status name, check type and warehouse data first, because the footer, the
     * menu and the row binding triggered below all read them.
     */
    private void handleResponse(CheckListDetailResponse result, int position) {
        status = result.getCkvStatus();
        statueName = result.ckvStatusName;
        postingOnlyMgd = result.postingOnlyMgd;
        ckvNo = result.getCkvNo();
        whsId = result.getWhsId();
        whsName = result.getWhsName();
        itemTypeCode = result.getItemTypeCode();
        itemTypeName = result.getItemTypeName();
        tv_orderName.setText(result.getCkvNo());
        tv_orderStatus.setText(result.ckvStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(result.ckvStatusName)));
        tv_creator.setText(result.getUserName());
        tv_createTime.setText(result.getCreateDate());
        tv_type.setText(result.getItemTypeName());

        ll_diffTotal.setVisibility(isHideDiffTotal ? View.GONE : View.VISIBLE);
        tv_diffTotal.setText(XNumberUtils.formatDoubleX(result.ttfQuantityAbs));
        // Any manner other than the two named ones is shown as "实时盘点".
        tv_pandianType.setText("Sampling_Inventory".equalsIgnoreCase(result.checkVouchManner) ? "抽样盘点" :
                "All_Inventory".equalsIgnoreCase(result.checkVouchManner) ? "全盘" : "实时盘点");
        // Only "Blind_Check_Type" counts as a blind check; any other value is treated as "明盘".
        checkType = result.checkType.equals("Blind_Check_Type") ? "盲盘" : "明盘";
        tv_checkType.setText(checkType);
        tv_cangku.setText(result.getWhsName());
        tv_startTime.setText(result.getBeginDate());
        tv_qrTime.setText(result.getEndDate());
        tv_remark.setText(result.getRemark());

        // The posting-failure line is hidden first and shown again only for "NF" or "YFYC", with
        // the reason from exValue1.
        ll_guozhangshibai.setVisibility(View.GONE);
        if (status.equals("YC")) {
            layout_startTime.setVisibility(View.VISIBLE);
            layout_qrTime.setVisibility(View.GONE);
            layout_xFooterBar.setVisibility(View.GONE);
        } else if (status.equals("YT")) {
            layout_startTime.setVisibility(View.VISIBLE);
            layout_qrTime.setVisibility(View.VISIBLE);
            layout_xFooterBar.setVisibility(View.GONE);
        } else if (status.equals("YF")) {
            layout_startTime.setVisibility(View.VISIBLE);
            layout_qrTime.setVisibility(View.VISIBLE);
            layout_xFooterBar.setVisibility(View.GONE);
        } else if (status.equals("YP")) {
            layout_startTime.setVisibility(View.VISIBLE);
            layout_qrTime.setVisibility(View.GONE);
            layout_xFooterBar.setVisibility(View.VISIBLE);
        } else if (status.equals("NP")) {
            layout_startTime.setVisibility(View.GONE);
            layout_qrTime.setVisibility(View.GONE);
            layout_xFooterBar.setVisibility(View.GONE);
        } else if (status.equals("NF") || status.equals("YFYC")) {// 过账失败
            ll_guozhangshibai.setVisibility(View.VISIBLE);
            tv_guozhangshibai.setText(result.exValue1);
        }

        // The footer is finally shown only for status "YP" with the confirm permission, which
        // overrides the visibility set in the branches above.
        if (Utils.funs("inventory:checkVouch:confirm"))
            layout_xFooterBar.setVisibility(status.equals("YP") ? View.VISIBLE : View.GONE);
        else
            layout_xFooterBar.setVisibility(View.GONE);


        // Built here so the menu always matches the newest status.
        handleMenu();
        // A full-inventory check that is still "已计划" loads no item list: the search bar is hidden
        // and the refresh indicator is stopped here, since no list response will do it.
        if ("All_Inventory".equalsIgnoreCase(result.checkVouchManner) && "已计划".equals(statueName)) {
            setSwipeRefreshLayoutIsRefreshing(false);
            layout_goods_searchbar.setVisibility(View.GONE);
        } else {
            layout_goods_searchbar.setVisibility(View.VISIBLE);
            //默认不隐藏
            isHideStatus = false;
            isHideSystemStock = false;
            isHideDiffQuantity = false;
            getCheckDetailGood(position);
        }
    }


    /**
     * Starts the check for this document, with a loading indicator around the request, and reloads
     * on success.
     */
    private class CheckBeginTask extends AsyncHttpTask<AddCheckResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new AddCheckRequest(id);
        }

        @Override
        public void onNormal(AddCheckResponse result) {
            // A response that arrives after the activity began finishing is ignored.
            if (isFinishing()) return;
            restartToGetFristPage();
        }

        @Override
        public void onStart() {
            showLoad(false);
        }

        @Override
        public void onFinish() {
            hideLoad();
        }
    }

    /**
     * Confirms the check given in its constructor and reloads from the first page on success.
     */
    private class ConfirmCheckTask extends AsyncHttpTask<CheckConfirmResponse> {

        private String id;

        public ConfirmCheckTask(String id) {
            this.id = id;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new CheckConfirmRequest(id);
        }

        @Override
        public void onNormal(CheckConfirmResponse result) {
            super.onNormal(result);
            restartToGetFristPage();
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }
    }

    /**
     * 盘点详情列表
     */
    private void getCheckDetailGood(final int position) {

        // Sends page, id, keyword and filterList; the refresh indicator is stopped on both success
        // and failure.
        apii.checkDetailGoodsList(activity, position, id, keyword, null, filterList, new XResponseListener2<CheckDetailListResponse>() {
            @Override
            public void succeed(CheckDetailListResponse result, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Page index and count from the response are stored for the base class paging.
                PageIndex = result.PageIndex;
                PageCount = result.PageCount;
                // A first page replaces the list so a reload or new search does not keep old rows.
                if (PageIndex == 0 || PageIndex == 1)
                    list.clear();
                List<Bean_DataLine_SearchGood2> dataLine = result.DataLine;
                if (dataLine != null) {
                    for (Bean_DataLine_SearchGood2 item : dataLine) {
                        // Each row's per-unit counts are computed before it is added, since the
                        // unit rows bind those counts.
                        handleMultiUnit(item);
                        list.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                // Totals come from the response as a whole, not from summing the loaded rows.
                tv_quantityTotal.setText(XNumberUtils.formatDoubleX(result.getQuantityTotal()));
                tv_inWhsTotal.setText(XNumberUtils.formatDoubleX(result.getInWhsTotal()));
                tv_TfQuantityTotal.setText(XNumberUtils.formatDoubleX(result.getTfQuantityTotal()));

                if (headers != null) {
                    // A listed header key means the matching column is masked on the rows.
                    isHideStatus = apii.isHasKeyFromResponseHeader(headers, "ckStatusName");
                    isHideSystemStock = apii.isHasKeyFromResponseHeader(headers, "inWhsQuantity");
                    isHideDiffQuantity = apii.isHasKeyFromResponseHeader(headers, "tfQuantity");
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errMsg);
            }
        });
    }

    /**
     * Splits item.quantity over its units from the last index down: each unit above index 0 gets
     * the whole number that fits and the remainder goes to index 0. With rates 1 and 12 and
     * quantity 30, index 1 gets floor(30 / 12) = 2, leaving 6, and index 0 gets 6 / 1 = 6.
     */
    private void handleMultiUnit(Bean_DataLine_SearchGood2 item) {
        if (item.unitList != null && item.unitList.size() > 0) {//多单位
            double quantity = item.quantity;
            for (int i = item.unitList.size() - 1; i >= 0; i--) {
                if (i == 0) {
                    // Index 0 takes the rest as a plain division, so it can be fractional; 6.5
                    // left at rate 1 gives 6.5.
                    item.unitList.get(i).userCount = (quantity / item.unitList.get(i).unitRate);
                    break;
                }
                double cuont = Math.floor(quantity / item.unitList.get(i).unitRate);
                item.unitList.get(i).userCount = (cuont);
                quantity -= (cuont * item.unitList.get(i).unitRate);
            }
        }
    }


    /**
     * Loads the row's current barcodes and opens the picker with them; the chosen list returns
     * under request 301 and is sent from onActivityResult.
     */
    private void getItemUUID(Bean_DataLine_SearchGood2 item) {
        showLoad();
        apii.orderDetailUniqueCodeAttr(activity, item.ckvId, item.ckvItemId, null, new XResponseListener2<Response_orderDetail_uniqueCodeAttr_other>() {
            @Override
            public void succeed(Response_orderDetail_uniqueCodeAttr_other result, Map<String, String> headers) {
                hideLoad();
                List<Bean_Items_detail_uniqueCode> barcodeList = result.barcodeList;
                // A null barcode list from the response is replaced by an empty one so the picker
                // always gets a JSON list.
                if (barcodeList == null) barcodeList = new ArrayList<>();
                api.startActivityForResultSerializable(activity, AddUniqueCodeForShopCart_noCheckWithResult_Attr_Activity.class, 301, tag, currentItem.itemName, currentItem.specName, currentItem.itemId, currentItem.specId, (double) -1, XJsonUtils.obj2String(barcodeList));
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Loads the batches of currentItem, then opens the batch editor under request 822.
     */
    private void getItemPici() {
        showLoad();
        apii.getItemPiciList(activity, currentItem.ckvItemId, null, apii.getSearchFilterType(tag), 0, 1, new XResponseListener2<Response_itemPiciList>() {
            @Override
            public void succeed(Response_itemPiciList result, Map<String, String> headers) {
                hideLoad();
                Bean_Data_itemPici data = result.data;
                // The batch list is replaced only when the response has data; otherwise the row
                // keeps its previous batches.
                if (data != null) currentItem.batchList = data.items;
                if (currentItem.batchList != null) {
                    for (BeanPdaPici neededPiciCodeBean : currentItem.batchList) {
                        // Each batch's selected quantity starts at its current quantity, so the
                        // editor opens with the saved counts.
                        neededPiciCodeBean.userSelectQuantity = neededPiciCodeBean.quantity;
                    }
                }
                // currentItem is serialized after its batch list was replaced, so the editor
                // receives the fresh batches.
                api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822
                        , tag
                        , null
                        , null
                        , XJsonUtils.obj2String(currentItem)
                        , id);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initializeView.
        unregisterReceiver();
    }

    public void registerBroadcastReceiver() {
        // The action is app name plus version name plus the constant; onReceive builds the same
        // string and reloads only when it matches.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionName() + App.BroadcastReceiver_Action_update_checkDetail);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionName() + App.BroadcastReceiver_Action_update_checkDetail)) {
                restartToGetFristPage();
            }
        }
    };

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }


    /**
     * Sends one count or remark change for an item of document ckvId. The fields are copied into
     * the request unchanged; on success the response's quantity is written into currentItem, not
     * into the row the task was built from.
     */
    private class CheckVouchUpdateTask extends AsyncHttpTask<CheckVouchUpdateResponse> {

        private String ckvId;
        private String itemId;
        private String specId;
        private double quantity;
        private double opQuantity;
        private int opType;
        private List<String> barcodes;
        private String isRemark;
        private String remark;
        private String productShelfId;
        List<BeanPdaPici> batchList;
        private String quantityStr;

        private CheckVouchUpdateTask(String ckvId, String itemId, String specId, double quantity
                , double opQuantity
                , int opType, List<String> barcodes, String isRemark, String remark, String productShelfId
                , List<BeanPdaPici> batchList
                , String quantityStr) {
            this.ckvId = ckvId;
            this.itemId = itemId;
            this.specId = specId;
            this.quantity = quantity;
            this.opQuantity = opQuantity;
            this.opType = opType;
            this.barcodes = barcodes;
            this.isRemark = isRemark;
            this.remark = remark;
            this.productShelfId = productShelfId;
            this.batchList = batchList;
            this.quantityStr = quantityStr;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // All twelve values go into CheckVouchUpdateRequest in constructor order; barcodes,
            // batchList, isRemark and quantityStr may be null depending on the caller.
            return new CheckVouchUpdateRequest(ckvId, itemId, specId, quantity, opQuantity
                    , opType, barcodes, isRemark, remark, productShelfId, batchList, quantityStr);
        }

        @Override
        public void onNormal(CheckVouchUpdateResponse result) {
            // The server's quantity is kept, not countOfChange, and the unit split is recomputed
            // from it.
            currentItem.quantity = result.quantity;
            handleMultiUnit(currentItem);
            tv_quantityTotal.setText(XNumberUtils.formatDoubleX(result.totalQuantity));

            // The diff is recomputed locally: counted 12 against stock 10 gives 2 and status "异常";
            // equal values give 0 and "正常".
            currentItem.tfQuantity = currentItem.quantity - currentItem.inWhsQuantity;
            // The row keeps the remark that was sent, so a remark edit shows without a reload.
            currentItem.remark = remark;
            currentItem.unitGroupStr = result.unitGroupStr;
            currentItem.diffStatus = currentItem.tfQuantity == 0 ? "正常" : "异常";
            adapter.notifyDataSetChanged();
        }


        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            // The loading indicator shown in onStart is hidden after the base class's own
            // finishing step.
            super.onFinish();
            hideLoad();
        }
    }


}
