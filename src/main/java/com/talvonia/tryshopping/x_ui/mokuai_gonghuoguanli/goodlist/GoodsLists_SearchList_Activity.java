/*
 * Shows server search results for goods as a paged list and lets the user add them to whichever
 * order, draft or template flow opened it, with the intent extra "0" (tag) deciding prices, row
 * layout, click routing and the broadcast sent on exit. initializeView reads intent extras and
 * preferences into fields, builds the search bar and registers the receiver. The base class then
 * calls updateOfPage. For some tags that first goes through getProductDecoration, and then
 * updateData fills list and the adapter renders it. A click either opens another screen or adds
 * one unit at once through apii.saveUserSelectItemGHGL_notScanActivityAdd. The clicked row is kept
 * in currentItem so that onActivityResult can write child-screen results back into it. onDestroy
 * unregisters the receiver that initializeView registered.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_transit_quantity_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getTransitQuantity;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果 商品列表
 * 加选规格商品
 */

public class GoodsLists_SearchList_Activity extends XBasePageListActivity {

    /**
     * Copied from intent extra "3" and sent unchanged in every search request.
     */
    String b2bOrderTypeId; //普通订货的订单类型id
    /**
     * True only for the six DingHuo tags matched in initializeView. It switches the shown price to
     * b2bDealPrice, sends clicks to the dinghuo screens and changes the unit and price text in
     * rows.
     */
    public boolean isDingHuo;
    /**
     * True only for the three tags ending in "Speed" or "Speed_mgr". In rows it hides the stock
     * block like the purchase tags do.
     */
    public boolean isSpeedDingHuo;
    /**
     * When false, rows show "¥ ***" instead of any number, including the DingHuo defaultPrice
     * text.
     */
    boolean isShowGoodItemPrice;
    View iv_search;
    EditText et_search;
    TextView tv_nodata_message;
    /**
     * Backing data for the adapter. A response for page 1 replaces it and later pages append to
     * it, so row positions in the callbacks index into this list.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Read from intent extra "0" and dereferenced with equals throughout, so the extra must be
     * present.
     */
    String tag;
    /**
     * Current search word. While it is empty, updateOfPage sends no request. It is replaced by the
     * search bar, onNewIntent or a scan result.
     */
    String key;
    /**
     * Sent as orderId, sourceId and id in each search, and forwarded to ItemEditPiciActivity.
     */
    String orderId;
    /**
     * Set only for DingHuo tags, from the login for normal ones and from a preference for the two
     * _mgr tags. Any other tag sends it as null.
     */
    public String companyId;
    String whsId;
    String needOrderTypeId; //需求单单据类型
    String refundOrderTypeId; //退货单单据类型
    /**
     * Refreshed on every successful search from the response header "invQty", before the body is
     * checked.
     */
    boolean isHasInvQtyKey;
    /**
     * Once set true by updateOfPage it stays true, and every bound row then renders the attribute
     * list.
     */
    private boolean isProductDecoration; //是否显示修饰品
    /**
     * Set after the first decoration fetch whether it succeeds or fails, so the fetch runs at most
     * once per successful or failed attempt.
     */
    private boolean isInitDecoration; //是否已初始化修饰品
    /**
     * Maps a decoration code to the isShow value from the server. It is rebuilt on each successful
     * fetch, passed to the spec-selection screens and used by AttributesUtil when binding rows.
     */
    private HashMap<String, Integer> decorationMap = new HashMap<>(); //修饰品map
    /**
     * Read once in initializeView and forwarded into every save call.
     */
    boolean isCangkuEnableUniqueCode; //出入库  开通唯一码
    boolean isCangkuEnablePici; //出入库  开通批次号
    /**
     * The row object last clicked, the same instance held in list. Results from request codes 565,
     * 822 and 855 are written into it, so edits appear in that row after notifyDataSetChanged.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * The receiver is registered before the extras are read, and the tag flags must be set here
     * because the search and binding code reads them without recomputing them.
     */
    @Override
    public void initializeView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        registerBroadcastReceiver();
        tag = getIntent().getStringExtra("0");
        key = getIntent().getStringExtra("1");
        orderId = getIntent().getStringExtra("2");
        b2bOrderTypeId = getIntent().getStringExtra("3");
        needOrderTypeId = getIntent().getStringExtra("4");
        refundOrderTypeId = getIntent().getStringExtra("5");

        // Branches are tested in order. For example, "TAG_Add_New_DingHuo_Order_Type_mgr" skips
        // the first group, matches the second, always shows prices and takes companyId from
        // preferences. A tag outside all groups, such as "allotOrder", shows prices
        // unconditionally.
        if (tag.equals("TAG_Add_New_DingHuo_Order") ||
                tag.equals("TAG_Add_New_DingHuo_Order_Type") ||
                tag.equals("TAG_Add_New_DingHuo_Order_Speed") ||
                tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed")) {
            isDingHuo = true;
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
            companyId = LoginManager.getCompanyId();
        } else if (tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")) {
            isDingHuo = true;
            isShowGoodItemPrice = true;
            companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
        } else if (tag.equals("TAG_Add_New_TuiHuo_Order")) {
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        } else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouOrder") ||
                tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouOrder_CaoGao")) {
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        } else {
            isShowGoodItemPrice = true;
        }
        // Computed separately from the branch above, so the _mgr speed tag gets both isDingHuo and
        // isSpeedDingHuo.
        isSpeedDingHuo = tag.equals("TAG_Add_New_DingHuo_Order_Speed") ||
                tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") ||
                tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr");

        // The no-data view is made visible at once because list is empty until the first response
        // arrives.
        View nodateView = api.getView(activity, R.layout.c_list_no_data);
        tv_nodata_message = (TextView) nodateView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有搜索到相关内容哦~");
        nodateView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(nodateView);
        layout_noData.setVisibility(View.VISIBLE);

        // Pull-to-refresh is turned off, so new pages come only from the base class paging and
        // restartToGetFristPage.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_Hide();

        View search = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        iv_search = search.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        search.findViewById(R.id.iv_back).setOnClickListener(this);
        search.findViewById(R.id.iv_scan).setOnClickListener(this);
        et_search = (EditText) search.findViewById(R.id.et_search);
        et_search.setText(key);
        // Any editor action, such as the keyboard search key, is routed to the search icon's
        // click. onClick then reads and validates the text. Returning true consumes the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_search.performClick();
                return true;
            }
        });
        layout_topbar.addView(search);
    }

    /**
     * A relaunch that carries a non-empty extra "1" replaces the key and reloads from page 1. An
     * empty key keeps the current results. The et_search check covers a call before initializeView
     * has built the bar.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        key = intent.getStringExtra("1");
        if (!TextUtils.isEmpty(key) && et_search != null) {
            et_search.setText(key);
            restartToGetFristPage();
        }
    }

    /**
     * Called by the base class for each page to load. With an empty key the loader is hidden and
     * nothing is requested.
     */
    @Override
    public void updateOfPage(int pageIndex) {
        if (TextUtils.isEmpty(key)) {
            hideLoad();
        } else {
            showLoad();
            // For the listed tags, the first load takes a detour: getProductDecoration fills
            // decorationMap and then calls updateData with the same pageIndex. Every later page
            // goes straight to updateData. For example, tag "check" on page 1 fetches decorations
            // first, and on page 2 it only searches.
            if (!isInitDecoration && (tag.equals("TAG_Add_New_PanDian") || tag.equals("check")
                    || tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")
                    || tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type")
                    || tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed")
                    || tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao"))) {
                isProductDecoration = true;
                getProductDecoration(pageIndex);
            } else {
                updateData(pageIndex);
            }
        }
    }

    /**
     * Builds one search request from the current fields and merges the response into list. Page 1
     * replaces the rows and later pages append.
     */
    private void updateData(final int pageIndex) {
        Request_SearchGood2 req = new Request_SearchGood2();
        req.pageIndex = pageIndex;
        req.sword = key;
        // filterType and supplierId are derived from the tag by apii rather than stored in fields.
        req.filterType = apii.getSearchFilterType(tag);
        req.queryType = "2";
        req.orderId = orderId;
        req.sourceId = orderId;
        req.id = orderId;
        req.supplierId = apii.getSupplierId(tag);
        req.b2bOrderTypeId = b2bOrderTypeId;
        req.needOrderTypeId = needOrderTypeId;
        req.refundOrderTypeId = refundOrderTypeId;
        req.companyId = companyId;
        req.itemStatusId = XSharePreferencesUtils.getString("SP_itemStatusId");
        // True only for tag "TAG_Good_Unpack_Assemble". Every other tag sends false.
        req.disassemblySubMaterial = "TAG_Good_Unpack_Assemble".equals(tag); // 拆装单的组装商品
        apii.searchGood_newApi(activity, req, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi res, Map<String, String> resHeader) {
                hideLoad();
                // Read before the null check, so the flag follows each response even when its body
                // is null.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(resHeader, "invQty");
                if (res == null) return;
                if (res.data != null && res.data.itemList != null) {
                    // Paging state in the base class is taken from the server response, not from
                    // the requested index. A response reporting page 1 always clears earlier rows.
                    PageIndex = res.data.itemList.pageIndex;
                    PageCount = res.data.itemList.pageCount;
                    if (PageIndex == 1) {
                        list.clear();
                    }
                    List<Bean_DataLine_SearchGood2> DataLine = res.data.itemList.content;
                    if (DataLine != null) {
                        // Rows with invQty 0 take onHandQty. For example, invQty 0 and onHandQty 5
                        // becomes 5, so a true zero is replaced too whenever onHandQty is
                        // non-zero.
                        for (Bean_DataLine_SearchGood2 g : DataLine) {
                            if (g.invQty == 0) {
                                g.invQty = g.onHandQty;// 仓库存
                            }
                        }
                        list.addAll(DataLine);
                    }
                    // The empty view depends on the whole accumulated list, not on this page
                    // alone.
                    layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();

                    // Only this page's rows are passed, so transit counts are requested per page.
                    // A null DataLine returns at once inside the method.
                    getTransitQuantity(DataLine);// 调拨单和调拨草稿的搜索，增加获取途中数

                } else {
                    // With no data block the rows are cleared and layout_noData is shown.
                    list.clear();
                    layout_noData.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String error_code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Fills transitQuantity for the rows of one page, and only for the two allot tags. It sends
     * their specIds with the warehouse id stored under "SP_allot_inWhsId" and then refreshes the
     * adapter.
     */
    private void getTransitQuantity(final List<Bean_DataLine_SearchGood2> DataLine) {
        if (DataLine == null) return;
        if (tag.equals("allotOrder") ||
                tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
            List<String> itemidList = new ArrayList<>();
            // specIds are collected in row order, and duplicates are sent as they appear.
            for (Bean_DataLine_SearchGood2 b : DataLine) {
                itemidList.add(b.specId);
            }
            String whsId = XSharePreferencesUtils.getString("SP_allot_inWhsId");
            apii.getTransitQuantity(activity, whsId, itemidList, new XResponseListener2<Response_getTransitQuantity>() {
                @Override
                public void succeed(Response_getTransitQuantity res, Map<String, String> resHeader) {
                    if (res != null && res.data != null) {
                        // Each row takes the first response entry with the same specId. Rows with
                        // no match keep their previous transitQuantity. b.specId must be non-null
                        // here, because equals is called on it.
                        for (Bean_DataLine_SearchGood2 b : DataLine) {
                            for (Bean_transit_quantity_info t : res.data) {
                                if (b.specId.equals(t.specId)) {
                                    b.transitQuantity = t.transitQuantity;
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // A failed transit request is ignored, so rows just show whatever transitQuantity
                // they already had.
                @Override
                public void failed(String error_code, String error) {
                }
            });
        }
    }

    /**
     * Loads the decoration visibility settings for this tag and then requests the page that
     * triggered the fetch. The type comes from AppConstants.getProductDecorationType(tag, 1).
     */
    @Override
    public void getProductDecoration(final int pageIndex) {
        String type = AppConstants.getProductDecorationType(tag, 1);
        apii.getProductDecoration(activity, type, new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration res, Map<String, String> resHeader) {
                if (res != null) {
                    isInitDecoration = true;
                    decorationMap.clear();
                    // decorationMap is cleared first, so it holds only this response. If two
                    // entries share a code, the later one's isShow wins.
                    for (Bean_productDecoration b : res.data) {
                        decorationMap.put(b.code, b.isShow);
                    }
                    updateData(pageIndex);
                }
            }

            @Override
            public void failed(String error_code, String error) {
                // The flag is set on failure as well, so the fetch is not retried. The page is still
                // requested here, and the next updateOfPage call goes straight to updateData.
                isInitDecoration = true;
                toast(error);
                updateData(pageIndex);
            }
        });
    }

    /**
     * Routes a tapped row by tag and item type. It either returns the item to the caller, opens a
     * detail or unit screen, opens an editor whose result comes back in onActivityResult, or adds
     * one unit at once and saves it.
     */
    private void onclickItem(final Bean_DataLine_SearchGood2 item) {
        // For the three scan tags the item is handed back as JSON and currentItem is not touched.
        if ("TAG_diaobo_ruku_scan".equals(tag) || "TAG_diaobo_chuku_scan".equals(tag)
                || "TAG_caigou_ruku_scan".equals(tag)) {
            api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(item));
        } else {
            currentItem = item;
            // This overwrites dealPrice on the shared list row, not on a copy, so the row keeps
            // b2bDealPrice after the click.
            if (isDingHuo || tag.equals("TAG_Add_New_TuiHuo_Order")) {// 订货单需要获取订单商品项上的采购价
                currentItem.dealPrice = currentItem.b2bDealPrice;
            }
            // Only 0 is tested. Any other value takes the spec-selection screens.
            int specType = currentItem.specType; //商品类型  0 无规格 1 有规格
            // The price-list tag is checked before isDingHuo, so it wins if both could apply.
            if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
                //价格清单
                if (specType == 0) {
                    api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_jiageqingdan_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, XJsonUtils.obj2String(currentItem));
                } else {
                    api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_jiageqingdan_1_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, XJsonUtils.obj2String(currentItem));
                }

            } else if (isDingHuo) {
                if (specType == 0) {
                    api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_dinghuo_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, XJsonUtils.obj2String(currentItem));
                } else {
                    api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_dingHuo_1_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, XJsonUtils.obj2String(currentItem), decorationMap);
                }
            } else {
                if (specType == 0) {
                    // Read on each click, so a changed preference takes effect at the next tap
                    // without restarting the screen.
                    boolean isCanRefundExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee");
                    // For purchase tags, and for the two refund tags when the preference is on,
                    // specType 0 items always go to the unit screen, even with a single unit.
                    if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                            tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                            tag.equals("TAG_Add_New_CaiGouOrder") ||
                            tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                            tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                            tag.equals("TAG_CaiGouOrder_CaoGao") ||
                            (isCanRefundExpressFee && (tag.equals("TAG_Add_New_TuiHuo_Order") ||
                                    tag.equals("TAG_DingHuo_tuihuohuo_Order")))) {
                        //跳选单位界面
                        api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_baojia_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                                tag, XJsonUtils.obj2String(currentItem));
                    } else {
                        // The duplicate check runs only for "TAG_Need_Order_Detail". Other tags
                        // allow adding the same item again.
                        if (tag.equals("TAG_Need_Order_Detail") && Utils.checkGoodInOrder(currentItem.specId)) {
                            toast("订单中已存在该商品.");
                            return;
                        }
                        // The checks run in this order: fixed bom, then isPici, then isWeiyima. An
                        // item matching more than one takes only the first. Request codes 822 and
                        // 565 pair with branches in onActivityResult.
                        if (apii.isBom_Guding(tag, currentItem)) {//固定bom 子商品就不能编辑  直接统计商品数量
                            getBomItems("+");
                        } else if (apii.isPici(tag, currentItem)) {//批次号  打开批次号管理
                            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822,
                                    tag, null, null, XJsonUtils.obj2String(currentItem), orderId);
                        } else if (apii.isWeiyima(tag, currentItem)) {//唯一码  打开唯一码管理
                            // Before the unique-code screen opens, the base unit with rate 1.0 is
                            // preselected.
                            currentItem.userSelectUnitName = currentItem.unit;
                            currentItem.userSelectUnitRate = 1.0;
                            Intent intent = AddUniqueCodeActivity.createIntent(activity, tag, currentItem);
                            startActivityForResult(intent, 565);
                        }
                        else {
                            // With more than one unit the user must choose on the unit screen.
                            // With exactly one, it is preselected. With a null or empty unitList,
                            // item.unit is used with rate 1.0.
                            boolean isToChooseUnit = false;
                            List<Bean_UnitList_searchGood> unitList = currentItem.unitList;
                            if (unitList != null && unitList.size() > 1) {// 多单位
                                isToChooseUnit = true;
                            }
                            if (isToChooseUnit) {
                                //跳选单位界面
                                api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_baojia_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                                        tag, XJsonUtils.obj2String(currentItem));
                            } else {
                                if (unitList != null && unitList.size() == 1) {// 1个单位
                                    currentItem.userSelectUnitName = unitList.get(0).unitName;
                                    currentItem.userSelectUnitRate = unitList.get(0).unitRate;
                                } else {
                                    currentItem.userSelectUnitName = currentItem.unit;
                                    currentItem.userSelectUnitRate = 1.0;
                                }
                                // Each tap adds one through XNumberUtils.add. For example, 2.0
                                // becomes 3.0 and is saved at once, with no screen shown.
                                currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1.0);

                                //不用跳单位选择界面
                                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    //跳选规格界面
                    api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_baojia_1_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, XJsonUtils.obj2String(currentItem), decorationMap);
                }
            }
        }
    }

    /**
     * 当是套装商品时   要统计套装商品内的每件商品
     */
    private void handleBomItem(List<Bean_DataLine_SearchGood2> DataLine, String bomSetOpe) {
        // A null or empty child list only shows a toast. Otherwise, if any child needs isPici or
        // isWeiyima editing, the whole set opens in BomItemsActivity, and its result comes back
        // under request code 855.
        if (DataLine != null && DataLine.size() != 0) {
            boolean isNeedEdit = false;
            for (Bean_DataLine_SearchGood2 g : DataLine) {
                if (apii.isPici(tag, g) || apii.isWeiyima(tag, g)) {
                    isNeedEdit = true;
                    break;
                }
            }
            // The children are attached before the branch, so the JSON sent to BomItemsActivity
            // already carries them.
            currentItem.userBomItemList = DataLine;
            if (isNeedEdit) {
                api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855,
                        tag, null, null, XJsonUtils.obj2String(currentItem), null);
            } else {
                // Both flags are set for "+" and "-" alike. In this file only getBomItems("+")
                // reaches here, and "-" takes no further action.
                currentItem.isShowSuccess = true;
                currentItem.userBomHandle = bomSetOpe;
                if ("-".equalsIgnoreCase(bomSetOpe)) {//desc

                } else if ("+".equalsIgnoreCase(bomSetOpe)) {
                    // Uses the same unit rule as onclickItem: more than one unit opens the unit
                    // screen, one unit is preselected, and none falls back to item.unit with rate
                    // 1.0.
                    boolean isToChooseUnit = false;
                    List<Bean_UnitList_searchGood> unitList = currentItem.unitList;
                    if (unitList != null && unitList.size() > 1) {// 多单位
                        isToChooseUnit = true;
                    }
                    if (isToChooseUnit) {
                        //跳选单位界面
                        api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_baojia_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out,
                                tag, XJsonUtils.obj2String(currentItem));
                    } else {
                        if (unitList != null && unitList.size() == 1) {// 1个单位
                            currentItem.userSelectUnitName = unitList.get(0).unitName;
                            currentItem.userSelectUnitRate = unitList.get(0).unitRate;
                        } else {
                            currentItem.userSelectUnitName = currentItem.unit;
                            currentItem.userSelectUnitRate = 1.0;
                        }
                        currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1.0);

                        //不用跳单位选择界面
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            toast("bom商品明细为空.");
        }
    }

    /**
     * Loads the children of currentItem.bomId and passes them with the given operation to
     * handleBomItem. currentItem must still be the clicked row when the response arrives.
     */
    private void getBomItems(final String bomSetOpe) {
        showLoad();
        apii.bomDetail(activity, currentItem.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
            @Override
            public void succeed(Response_pandian_bom_detail res, Map<String, String> resHeader) {
                hideLoad();
                handleBomItem(res.DataLine, bomSetOpe);
            }

            @Override
            public void failed(String error_code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Builds the list adapter. layout_label is registered as a clickable child so that onItemClick
     * can tell a label tap from a row tap.
     */
    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_hy_gooditem_list_right,
                new int[]{R.id.layout_label},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int p) {
                        Bean_DataLine_SearchGood2 item = list.get(p);
                        String hostUrl = item.imageUrl;
                        String productName = item.itemName;
                        double dealPrice = item.dealPrice;
                        int specType = item.specType; //商品类型  0 无规格 1 有规格
                        double minPrice = item.minPrice;   //最小价格
                        double maxPrice = item.maxPrice;   //最大价格

                        XGlideUtils.loadImage(activity, hostUrl, holder.getImageView(R.id.iv_gooditem), R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_gooditem_name, productName);

                        // Only the local display value is switched to b2bDealPrice here. The item
                        // itself is changed only when it is clicked.
                        if (tag.equalsIgnoreCase("TAG_Add_New_TuiHuo_Order") || isDingHuo) {// 退货单 、 订货单dealPrice 是采购价
                            dealPrice = item.b2bDealPrice;
                        }
                        // A specType 0 row shows one price, such as "¥12.5". Other rows show the
                        // range, such as "¥10.0 ~ 15.0".
                        if (isShowGoodItemPrice) {
                            if (specType == 0) {
                                holder.setTextView(R.id.tv_goodprice_minmax, "¥" + dealPrice);
                            } else {
                                holder.setTextView(R.id.tv_goodprice_minmax, "¥" + minPrice + " ~ " + maxPrice);
                            }
                        } else {
                            holder.setTextView(R.id.tv_goodprice_minmax, "¥ ***");
                        }
                        // For DingHuo rows with a defaultUnit, this overwrites the price text set
                        // above with defaultPrice and uses the same masking rule.
                        if (isDingHuo && !TextUtils.isEmpty(item.defaultUnit)) {
                            holder.setTextView(R.id.tv_unit, "/" + item.defaultUnit);
                            holder.setTextView(R.id.tv_goodprice_minmax, "¥ " + (isShowGoodItemPrice ? item.defaultPrice : "***"));
                        } else {
                            holder.setTextView(R.id.tv_unit, "/" + item.unit);
                        }

                        // Label visibility is set only for the two need tags. Other tags leave
                        // layout_label as the layout defines it.
                        if (tag.equalsIgnoreCase("TAG_Add_New_Need") || tag.equalsIgnoreCase("TAG_YaohuoOrder_CaoGao")) {
                            String productLabelStr = item.productLabelStr;
                            if (!TextUtils.isEmpty(productLabelStr)) {
                                holder.getItemView(R.id.layout_label).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_label, productLabelStr);
                            } else {
                                holder.getItemView(R.id.layout_label).setVisibility(View.GONE);
                            }
                        }
                        // The transit count appears only for the two allot tags, and its value
                        // comes from getTransitQuantity.
                        if (tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
                            holder.getItemView(R.id.layout_transitQuantity).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tv_transitQuantity, XNumberUtils.formatDoubleX(item.transitQuantity));
                        } else {
                            holder.getItemView(R.id.layout_transitQuantity).setVisibility(View.GONE);
                        }

                        // For these tags the note shows when showMaterialMsg is set or materialMsg
                        // is non-empty, so the flag alone can show an empty note.
                        if (isDingHuo ||
                                tag.equals("TAG_Add_New_PanDian") ||
                                tag.equals("check")
                        ) {
                            String dinghuo_shuoming = item.materialMsg;
                            if (item.showMaterialMsg || !TextUtils.isEmpty(dinghuo_shuoming)) {
                                //显示商品商品明细
                                holder.setVisibility(R.id.tv_shuoming, View.VISIBLE);
                                holder.setTextView(R.id.tv_shuoming, dinghuo_shuoming);
                            } else {
                                //隐藏商品商品明细
                                holder.setVisibility(R.id.tv_shuoming, View.GONE);
                            }
                        }

                        // These three tags show the cart quantity newShopCartQty and hide the
                        // stock block. Speed DingHuo tags fall to the else branch.
                        if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")) {
                            double total = item.newShopCartQty;
                            if (total != 0) {
                                holder.getItemView(R.id.layout_gwc_count).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_gwc_qty, XNumberUtils.formatDoubleX2(total));
                            } else {
                                holder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                            }

                            holder.getItemView(R.id.layout_ivyqty).setVisibility(View.GONE);
                        } else {
                            holder.getItemView(R.id.iv_delItem).setVisibility(View.GONE);


                            // Stock is hidden for speed DingHuo, refund, purchase and price-list
                            // tags. Every other tag shows it, masked as "***" unless the
                            // preference allows it.
                            if (isSpeedDingHuo ||
                                    tag.equals("TAG_Add_New_TuiHuo_Order") ||
                                    tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                                    tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                                    tag.equals("TAG_Add_New_CaiGouOrder") ||
                                    tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                                    tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                                    tag.equals("TAG_CaiGouOrder_CaoGao") ||
                                    tag.equals("TAG_Detail_Order_JiageQingdan")
                            ) {
                                holder.getItemView(R.id.layout_ivyqty).setVisibility(View.GONE);
                            } else {
                                holder.getItemView(R.id.layout_ivyqty).setVisibility(View.VISIBLE);
                                boolean isShowInvQty = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty");
                                if (isShowInvQty) {
                                    if (tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
                                        holder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(item.sendWhsOnHandQty));
                                    } else {
                                        // Outside the allot tags, onHandQty is shown unless it is
                                        // 0, in which case invQty is shown. For example, onHandQty
                                        // 0 and invQty 4 shows 4.
                                        holder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(item.onHandQty == 0 ? item.invQty : item.onHandQty));
                                    }
                                } else {
                                    holder.setTextView(R.id.tv_invQty, "***");
                                }
                            }

                            // Runs before userSelectQuantity and the child quantities are read
                            // below, so anything it writes into item appears in this same bind.
                            apii.updateDataFromSaveGHGLItem2(tag, item);
                            if (specType == 0) {
                                if (!TextUtils.isEmpty(item.skuBarcode)) {
                                    holder.setVisibility(R.id.tv_skuBarcode, View.VISIBLE);
                                    holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item.skuBarcode));
                                } else {
                                    holder.setVisibility(R.id.tv_skuBarcode, View.GONE);
                                }

                                double total = item.userSelectQuantity;
                                // The badge also shows at 0 when userTagIsContainZero is set,
                                // which marks a row explicitly chosen with quantity zero.
                                if (total != 0 || item.userTagIsContainZero) {
                                    holder.getItemView(R.id.layout_gwc_count).setVisibility(View.VISIBLE);
                                    holder.setTextView(R.id.tv_gwc_qty, XNumberUtils.formatDoubleX2(total));
                                } else {
                                    holder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                                }

                                if ((tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) && !TextUtils.isEmpty(item.specCode)) {
                                    holder.setVisibility(R.id.layout_specDescrip, View.VISIBLE);
                                    holder.setTextView(R.id.tv_specDescrip, item.specCode);
                                } else {
                                    holder.setVisibility(R.id.layout_specDescrip, View.GONE);
                                }
                            } else {
                                holder.setVisibility(R.id.tv_skuBarcode, View.GONE);
                                // For items whose specType is not 0, the badge is the sum over
                                // xGGiList. For example, children with 2 and 1.5 give 3.5. A child
                                // flagged userTagIsContainZero shows the badge even when the total
                                // is 0. xGGiList must be non-null for such rows.
                                double total = 0;
                                boolean containTag = false;
                                for (Bean_DataLine_SearchGood2 g : item.xGGiList) {
                                    total += g.userSelectQuantity;
                                    if (g.userTagIsContainZero) {
                                        containTag = true;
                                    }
                                }
                                if (total != 0 || containTag) {
                                    holder.getItemView(R.id.layout_gwc_count).setVisibility(View.VISIBLE);
                                    holder.setTextView(R.id.tv_gwc_qty, XNumberUtils.formatDoubleX2(total));
                                } else {
                                    holder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                                }
                            }
                            if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
                                holder.getItemView(R.id.layout_ivyqty_fahuocang).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_totalKucunTag, "发货仓库存");
                            } else {
                                holder.getItemView(R.id.layout_ivyqty_fahuocang).setVisibility(View.GONE);
                            }
                            // The text is set even when its block is hidden, so a tag change in a
                            // recycled view needs no extra reset.
                            holder.setTextView(R.id.tv_invQty_fahuocang, XNumberUtils.formatDoubleX(item.sendWhsOnHandQty));
                            // For the price-list tag, the badge computed above is hidden again at
                            // the end.
                            if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
                                holder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                            }
                        }

                        // Runs only after updateOfPage has marked this tag as using decorations.
                        if (isProductDecoration) {
                            //显示所有显示规格
                            initAttributesList(holder, item);
                            //根据传入的名称集合来设置规格的显示或隐藏
                            handleDecoration(holder);
                        }
                    }

                    // A tap on layout_label opens the full label text. Any other tap, including
                    // the row itself, goes through onclickItem.
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int p) {
                        final Bean_DataLine_SearchGood2 item = list.get(p);
                        if (view.getId() == R.id.layout_label) {//查看标签
                            //点击查看商品标签
                            Utils.showHintDialog(activity, "查看全部", item.productLabelStr);
                        } else {
                            onclickItem(item);
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int p) {
                    }
                });
        return adapter;
    }


    /**
     * 初始化修饰品属性列表
     */
    private void initAttributesList(X1BaseViewHolder holder, Bean_DataLine_SearchGood2 good) {
        // specAttributes are passed only for specType 0 items. The callback fixes the key column
        // of each attribute row at 85dp.
        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.attributes_listView);
        AttributesUtil.initAttributesList(decorationMap, listView, good.mitemAttributes,
                (good.specType == 0 ? good.specAttributes : null), new AttributesUtil.OnAttributesListener() {
                    @Override
                    public void onAttributesClick(X1BaseViewHolder innerHolder, View itemView, int position) {

                    }

                    @Override
                    public void onAttributesViewHolder(X1BaseViewHolder innerHolder, int position) {
                        TextView tv_moreInfo_key = innerHolder.getTextView(R.id.tv_moreInfo_key);
                        tv_moreInfo_key.getLayoutParams().width = api.dp2px(85);
                    }
                });
    }

    /**
     * Sends the broadcasts that let the calling screens refresh, then finishes. The first two are
     * sent for every tag: the first with the app name and version-code prefix, the second without
     * it. A tag outside the chain below sends no third broadcast.
     */
    private void xfinish() {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouOrder") ||
                tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouOrder_CaoGao")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitCaigouOrder);
        } else if ("storage".equals(tag) || "outStorage".equals(tag) ||
                tag.equals("TAG_Add_New_Need") ||
                tag.equals("TAG_YaohuoOrder_CaoGao")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
        } else if ("allotOrder".equals(tag) || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitDiaoboOrder);
        } else if (tag.equals("TAG_Good_Unpack_Assemble")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodUnpackAssemble);
        } else if (tag.equals("TAG_Add_Good_Price_Tag")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodPriceTag);
        } else if (tag.equals("TAG_Add_Shelves")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addShelves);
        } else if (tag.equals("TAG_Add_DingHuo_Template")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addDingHuoTemplate);
        } else if (tag.equals("TAG_Add_Inventory_Template")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInventoryTemplate);
        } else if (tag.equals("TAG_Add_In_Store_Machining")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInStoreMachining);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_inStoreMachining);
        }
        finish();
    }

    /**
     * Back goes through xfinish, so the caller is notified on every way out, not only through the
     * back icon.
     */
    @Override
    public void onBackPressed() {
        xfinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                xfinish();
                break;
            // The text is trimmed first, so input of only spaces counts as empty and triggers the
            // toast instead of a search.
            case R.id.iv_search:
                key = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    toast("请输入关键字");
                } else {
                    restartToGetFristPage();
                }
                break;
            case R.id.iv_scan:
                // The scan result returns under 222 and replaces the key, then reloads from page
                // 1.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, tag);
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled. Codes 565, 822 and 855 write into currentItem, save it
     * with the same call onclickItem uses and refresh the rows. 222 only starts a new search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 565) {
                // Extra "0" carries the selected unique codes as JSON. The barcodes are kept both
                // as plain strings and as the full models.
                List<Bean_Items_detail_uniqueCode> modelList = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> barcodeList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode m : modelList) {
                    barcodeList.add(m.barcode);
                }
                currentItem.uiqCodeList = barcodeList;
                currentItem.barcodeList = modelList;
                // The quantity equals the number of codes. For example, three returned codes set
                // userSelectQuantity to 3.
                currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 822) {
                String obj = data.getStringExtra("0");
                currentItem.batchList = XJsonUtils.jsonToListX(obj, BeanPdaPici.class);
                double total = 0;
                // The quantity is the sum of the per-batch quantities. For example, 2 and 1.5 give
                // 3.5, replacing any earlier value.
                for (BeanPdaPici b : currentItem.batchList) {
                    total = XNumberUtils.add(total, b.userSelectQuantity);
                }
                currentItem.userSelectQuantity = total;
                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 855) {
                // Only the child list and the quantity are copied from the returned object. The
                // other fields of currentItem keep their values.
                Bean_DataLine_SearchGood2 bItem = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);

                currentItem.userBomItemList = bItem.userBomItemList;
                currentItem.userSelectQuantity = bItem.userSelectQuantity;
                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                adapter.notifyDataSetChanged();

            } else if (requestCode == 222) {
                key = data.getStringExtra("0");
                et_search.setText(key);
                restartToGetFristPage();
            }
        }
    }


    // 当前类广播接收器
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        // Actions are compared with the same app-name and version-code prefix used at
        // registration. An empty action is ignored.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // The dinghuo action reloads from page 1. The other action only rebinds the existing
            // rows.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL_dinghuo)) {
                restartToGetFristPage();
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL)) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The receiver registered in initializeView is removed before the base class tears down.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * 注册广播接收器
     */
    public void registerBroadcastReceiver() {
        // Registers for exactly the two prefixed actions that onReceive checks.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL
                , api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL_dinghuo);
    }

    /**
     * 销毁广播接收器
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Returns no ids, because initializeView attaches the search bar listeners itself.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f4f4f4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
