/*
 * Turns a scanned or typed barcode into stocked goods lines for the flow named by the tag extra,
 * and keeps a running count and value of what has been picked. A scan arrives either as an iData
 * broadcast or a Newland callback, or the user types and presses the keyboard action. Either way
 * it reaches doSearch, which queries goods through apii.searchGood_newApi. A single hit is copied
 * into currentItem and routed as a box code, BOM assembly, batch, unique-code or plain item, and
 * is then stored per tag with apii.saveUserSelectItemGHGL_notScanActivityAdd. update() rebuilds
 * the list and totals from apii.getUserSelectRecordList_GHGL2(tag). currentItem is shared state: a
 * search or a row click sets it, and dialogs and onActivityResult later change it, so each child
 * activity's result applies to whichever item was current when that activity was started.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.CheckLocation;
import com.talvonia.tryshopping.ui.stock.PandianDisplayActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseSwipeListActivity;
import com.talvonia.tryshopping.x_ui.kucun.need.NewPanDianOrderActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_SearchList_Activity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_product_barcode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.pda_newland.XNewLandPdaApi;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds on the swipe-list base and uses its srfl, swipeMenuListView, adapter, api and apii
 * members. The adapter made in getSwipeMenuListViewAdapter keeps a reference to the list field, so
 * update() clears and refills that same list instead of assigning a new one.
 */
public class PdaScanActivity extends XBaseSwipeListActivity{

    /**
     * Rows on screen, rebuilt by update(): items without specs appear as themselves, items with
     * specs appear as their spec children, and the most recently stored record comes first.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    private EditText et_Search;
    private ImageView iv_clear;
    /**
     * Bottom-bar totals. Besides showing numbers, the visibility of tv_totalCount is read by
     * doSubmit as the "something is selected" flag.
     */
    private TextView tv_totalCount, tv_totalMoney;

    /**
     * tag comes from intent extra "0" and selects the record store, the search filter, the in/out
     * direction and the stocktake-only prompts. sourceId comes from extra "1" and is sent as both
     * orderId and id in each search.
     */
    private String tag, sourceId;
    /**
     * From intent extra "2"; when true, the stock column of every row shows "***" instead of a
     * number.
     */
    private boolean isHideSystemStock;
    /**
     * Kept so that showErrDialog can dismiss the previous error dialog before building a new one.
     */
    private Dialog searchResultErrDialog;
    /**
     * Item being worked on. It is set by setGoodsBeanForNewSearchApi_newApi or by a row click, and
     * then read by the zero-quantity dialog, getBomItems and every onActivityResult branch. It
     * must be non-null before any of those run.
     */
    private Bean_DataLine_SearchGood2 currentItem;

    /**
     * Search text. The text watcher keeps it trimmed, and the scanner callbacks also assign the
     * raw scan before putting it into the box.
     */
    private String keyword = "";// 检索词
    /**
     * Both warehouse flags are read once from shared preferences in setView and passed unchanged
     * to every save call in this class.
     */
    private boolean isCangkuEnableUniqueCode;
    private boolean isCangkuEnablePici;
    /**
     * Device maker string, compared without regard to case, that decides whether initScan and
     * onPause use the iData broadcast, the Newland API, or no scanner at all.
     */
    private String MANUFACTURER;
    /**
     * Confirmation asked when a stocktake line would be saved with quantity 0. Its buttons do the
     * save, so callers that show it return without saving.
     */
    private Dialog pandianDialog_notHB;


    /**
     * Created in setView only when the maker is NEWLAND; initScan and onPause touch it only on
     * that same branch.
     */
    private XNewLandPdaApi newLandPdaApi;

    /**
     * Reads the preference flags and intent extras first, then builds the top bar, bottom bar,
     * dialog and list layout. It records the device maker last, because initScan and onPause
     * depend on MANUFACTURER and newLandPdaApi.
     */
    @Override
    public void setView() {
        // Pull-to-refresh is turned off; the list changes only through update().
        setSwipeRefreshLayoutEnable(false);
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        // Extras are keyed by position strings: "0" is the tag, "1" the source id and "2" the
        // hide-stock flag, which defaults to false.
        tag = getIntent().getStringExtra("0");
        sourceId = getIntent().getStringExtra("1");
        isHideSystemStock = getIntent().getBooleanExtra("2",false);

        // Only the two stocktake tags, matched without regard to case, change the title; other
        // tags keep the base title.
        if ("check".equalsIgnoreCase(tag) || "TAG_Add_New_PanDian".equalsIgnoreCase(tag)) {
            setXTitleBar_CenterText("盘点");
        }

        setXTitleBar_HideBottomLine();
        initTopBar();
        initBottomBar();
        initDialog();

        initLayout();
        MANUFACTURER = api.getDeviceMANUFACTURER();
        if ("NEWLAND".equalsIgnoreCase(MANUFACTURER)) {
            // 新大陆手持PDA的扫码对象
            newLandPdaApi = new XNewLandPdaApi();
        }
    }

    /**
     * Puts a 10dp margin on all sides of the list and makes its height wrap_content, so the white
     * rounded background hugs the rows instead of filling the screen.
     */
    private void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        swipeMenuListView.setBackgroundResource(R.drawable.bg_fff_10);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeMenuListView.getLayoutParams();
        int dp = api.dp2px(10);
        params.leftMargin = dp;
        params.topMargin = dp;
        params.rightMargin = dp;
        params.bottomMargin = dp;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        swipeMenuListView.setLayoutParams(params);
    }

    private void initTopBar() {
        // Inflates the shared search top bar, swaps in the scan icon and wires the clear and
        // filter icons through this activity's onClick.
        View view = api.getView(activity, R.layout.c_topbar_search_screen);
        view.setBackgroundColor(Color.WHITE);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        iv_img.setImageResource(R.mipmap.ic_scan);

        //筛选
        ImageView iv_screen = view.findViewById(R.id.iv_screen);
        iv_screen.setImageResource(R.mipmap.fenlei_black);
        iv_screen.setOnClickListener(this);
        int dp2 = api.dp2px(2);
        iv_screen.setPadding(dp2, dp2, dp2, dp2);

        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        et_Search = (EditText) view.findViewById(R.id.et_Search);
        // Focus starts in the search box so that typed input goes there without a tap first.
        et_Search.requestFocus();
        et_Search.setHint("请扫描或输入条形码/名称");
        // Any editor action, whatever its actionId, hides the keyboard and searches; returning
        // true consumes the event.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            doSearch();
            return true;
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
                // Keeps keyword trimmed and shows iv_clear only while it is non-empty. For
                // example, typing "  690 " leaves keyword as "690" with the clear icon shown.
                keyword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(view);
    }

    private void initBottomBar() {
        // Bottom bar with the totals. The submit button and the record-list area both go to
        // onClick.
        View v = api.getView(this, R.layout.c_goodlist_ghgl_bottom);
        v.setBackgroundColor(Color.WHITE);
        tv_totalCount = (TextView) v.findViewById(R.id.tv_totalCount);
        tv_totalMoney = (TextView) v.findViewById(R.id.tv_totalMoney);
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        v.findViewById(R.id.layout_recordList).setOnClickListener(this);
        layout_bottombar.addView(v);
    }

    /**
     * Both buttons save currentItem with its present quantity in mode 0 and refresh. The only
     * difference is userTagIsContainZero: "yes" sets it so update() still counts the zero line as
     * a selection, and "no" clears it. Dismissing any other way closes the dialog without saving.
     */
    private void initDialog() {
        pandianDialog_notHB = api.createAlertDialog(activity, "是否录入盘存数为0的商品?", "是", "否",
                (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            currentItem.userTagIsContainZero = true;
                            currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,
                                    isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                            showSearchGoodInfo2(currentItem);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            currentItem.userTagIsContainZero = false;
                            currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,
                                    isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                            showSearchGoodInfo2(currentItem);
                            break;
                        default:
                            dialog.dismiss();
                            break;
                    }
                }
        );
    }

    // 根据条件刷新列表
    @Override
    public void update() {
        // Clears and re-reads the whole selection for this tag on each call, so rows and totals
        // reflect the store rather than in-memory edits that were never saved.
        list.clear();
        double totalCount = 0;
        double totalMoney = 0;
        boolean userTagIsContainZero = false;
        // A null result from the store leaves an empty list and zero totals.
        List<Bean_DataLine_SearchGood2> temp = apii.getUserSelectRecordList_GHGL2(tag);
        if (temp != null) {
            for (Bean_DataLine_SearchGood2 x : temp) {
                // specType 0 is a plain item shown directly; any other value shows each entry of
                // xGGiList instead, and the parent itself is neither shown nor summed.
                if (x.specType == 0) {// 单个商品（没有规格）
                    // Inserting at index 0 reverses the stored order, so the last record is drawn
                    // at the top.
                    list.add(0, x);

                    totalCount += x.userSelectQuantity;
                    // Value is quantity × unit rate × deal price. For example, 3 units at rate 12
                    // and price 1.5 add 54 to totalMoney.
                    totalMoney += x.userSelectQuantity * x.userSelectUnitRate * x.dealPrice;
                    if (x.userTagIsContainZero) {
                        userTagIsContainZero = true;
                    }
                } else {// 多个商品（有规格）
                    for (Bean_DataLine_SearchGood2 xggi : x.xGGiList) {
                        list.add(0, xggi);

                        totalCount += xggi.userSelectQuantity;
                        totalMoney += xggi.userSelectQuantity * xggi.userSelectUnitRate * xggi.dealPrice;
                        if (xggi.userTagIsContainZero) {
                            userTagIsContainZero = true;
                        }
                    }
                }
            }
        }

        // The adapter reads list directly, so a notify is enough after refilling it.
        adapter.notifyDataSetChanged();

        // A zero count hides the count unless some line is flagged as a deliberate zero. In that
        // case the count stays visible, which also lets doSubmit proceed with only zero lines.
        if (totalCount == 0 && !userTagIsContainZero) {// 购物车中 0 件商品
            tv_totalCount.setVisibility(View.GONE);
            tv_totalMoney.setText("0");
        } else {
            // 刷新 totalCount totalMoney
            tv_totalCount.setVisibility(View.VISIBLE);
            tv_totalCount.setText(XNumberUtils.formatDoubleX2(totalCount));
            tv_totalMoney.setText(XNumberUtils.formatDouble(2, totalMoney));
        }
    }

    /**
     * Called from onResume each time the screen returns, and undone in onPause, so the scanner is
     * listened to only while this activity is in front. Makers other than iData and NEWLAND get no
     * scanner hookup and rely on manual input.
     */
    private void initScan() {
        if ("idata".equalsIgnoreCase(MANUFACTURER)) {
            // iData 手持PDA 通过广播返回扫码结果
            App.xScaner_iData_api.registerReceiver(myBroadcastReceiver_scaner);
        } else if ("NEWLAND".equalsIgnoreCase(MANUFACTURER)) {
            // 新大陆手持PDA的扫码对象
            newLandPdaApi.registerReceiver(activity, new XNewLandPdaApi.NewLandScanResultCallback() {
                @Override
                public void newLandPdaScanResult(boolean isSucess, int resultCode, String scanResult, String msg) {
                    // setText fires the text watcher synchronously, so keyword ends up as the
                    // trimmed scan before doSearch reads it. An empty scan only updates keyword
                    // and does not search.
                    keyword = scanResult;
                    L.sdk("----scanResult=" + scanResult);
                    if (!TextUtils.isEmpty(scanResult)) {
                        et_Search.setText(scanResult);
                        doSearch();
                    }
                }
            });
        }
    }

    // 广播接收器
    BroadcastReceiver myBroadcastReceiver_scaner = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("----action=" + action);
            if ("android.intent.action.SCANRESULT".equals(action)) {
                // The scanned code travels in the "value" extra; an empty value triggers no
                // search.
                String value = intent.getStringExtra("value");
                keyword = value;
                if (!TextUtils.isEmpty(value)) {
                    et_Search.setText(value);
                    doSearch();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Scanner registration happens on each resume, matching the unregistration in onPause.
        initScan();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads rows and totals each time the activity starts, which picks up changes made by
        // the activities it launched.
        update();
    }

    @Override
    public void onPause() {
        // Mirrors initScan with the same maker branches, so a receiver registered on resume is
        // removed on pause.
        super.onPause();
        if ("idata".equalsIgnoreCase(MANUFACTURER)) {
            App.xScaner_iData_api.unregisterReceiver(myBroadcastReceiver_scaner);
        } else if ("NEWLAND".equalsIgnoreCase(MANUFACTURER)) {
            newLandPdaApi.unregisterReceiver(activity);
        }
    }


    /**
     * Rejects an empty keyword, and rejects a code already in this tag's unique-code set, which
     * handleUniqueCodeItem fills with apii.addXTempUuids. Only then does it send a barcode search
     * for page 1 with up to 100 hits.
     */
    private void doSearch() {
        if (TextUtils.isEmpty(keyword)) {
            toast("请输入要搜索的内容");
            return;
        }
        if (apii.isExistXTempUuid(tag, keyword)) {
            toast("该唯一码已经存在");
            return;
        }
        showLoad();
        Request_SearchGood2 request = new Request_SearchGood2();
        request.pageIndex = 1;
        request.pageSize = 100;
        request.sword = keyword;
        request.filterType = apii.getSearchFilterType(tag);
        request.queryType = "1";
        request.orderId = sourceId;
        request.id = sourceId;
        // Direction is 1 when apii.isRu(tag) is true and 2 otherwise; the same isRu check also
        // decides how order quantities are mapped in setGoodsBeanForNewSearchApi_newApi.
        request.inOrOut = apii.isRu(tag) ? 1 : 2;
        request.isBarcodeSearch = true;
        apii.searchGood_newApi(activity, request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi response, Map<String, String> header) {
                hideLoad();
                Response_searchGood_newApi data = response.data;
                if (data != null) {
                    // A success whose data is null just hides the loader and shows nothing.
                    handleSearchGood_newApi(data);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                showErrDialog(errorMsg);
            }
        });
    }

    /**
     * A missing itemSpecList always ends in the empty-result dialog. When it is present,
     * isBoxBarcode == 1 takes the box path and anything else takes the single-code path.
     */
    private void handleSearchGood_newApi(Response_searchGood_newApi response) {
        // 根据返回结果区分不同操作
        if (response.itemSpecList != null) {
            if (response.isBoxBarcode == 1) {// 盒码直接加入集合
                // boxBarcodes:盒码里面的唯一码
                searchBoxItems_newApi(response);
                return;
            }
            searchNotBoxItems_newApi(response);
        } else {
            showErrDialog("没有搜索到相关商品哦~");
        }
    }

    /**
     * 处理非盒码的搜索结果
     */
    private void searchNotBoxItems_newApi(Response_searchGood_newApi response) {
        if (response.itemSpecList != null) {
            List<Bean_DataLine_SearchGood2> content = response.itemSpecList.content;
            int size = content.size();
            if (size == 1) {// 只搜索到一个具体商品
                // 把条码中的相关信息放入当前选择的商品中
                setGoodsBeanForNewSearchApi_newApi(content.get(0), response);
                // 处理商品
                searchOneNotBomItem_newApi(response);
            } else if (size > 1) {// 搜索到多个商品匹配
                api.startActivitySerializable(activity, GoodsLists_SearchList_Activity.class, false, tag, keyword);
            } else {
                showErrDialog("没有搜索到相关商品哦~");
            }
        } else {
            showErrDialog("没有搜索到相关商品哦~");
        }
    }

    /**
     * The first content entry becomes currentItem. Its unique-code lists are then replaced
     * wholesale by the box's codes, not merged, and the quantity becomes their count: a box
     * holding 6 codes saves quantity 6. If the box lists no codes, nothing is saved and no message
     * is shown.
     */
    private void searchBoxItems_newApi(Response_searchGood_newApi response) {
        if (response.itemSpecList != null) {
            List<Bean_DataLine_SearchGood2> content = response.itemSpecList.content;
            if (content != null && content.size() > 0) {
                setGoodsBeanForNewSearchApi_newApi(content.get(0), response);
                // 1.盒码里面的所有唯一码
                List<Bean_Items_detail_uniqueCode> boxBarcodes = response.boxBarcodes;
                if (boxBarcodes != null && boxBarcodes.size() != 0) {
                    // 获取每个商品的唯一码
                    List<String> uniqueCodeList = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode box : boxBarcodes) {
                        uniqueCodeList.add(box.barcode);
                    }
                    // 2.唯一码的集合
                    currentItem.uiqCodeList = uniqueCodeList;
                    // 3.唯一码和粘尾码一起的对象集合
                    currentItem.barcodeList = boxBarcodes;
                    // 4.设置商品的数量
                    currentItem.userSelectQuantity = currentItem.barcodeList.size();
                    // 把商品保存起来
                    currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(
                            tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 1
                    );
                    // Each save in this class that passes 1 as the last argument is followed by
                    // this call; saves that pass 0 are not.
                    StockUtil.sendReceiverUpdateData();
                    // 显示商品信息
                    showSearchGoodInfo2(currentItem);
                }
            }
        }
    }

    /**
     * 对请求回来的商品数据进行处理，补全单位、单据数量和条码等信息
     */
    private void setGoodsBeanForNewSearchApi_newApi(Bean_DataLine_SearchGood2 good, Response_searchGood_newApi response) {
        attachBarcode = null;
        currentItem = good;
        // 原始的图片
        good.imageUrlFull = good.imageUrl;

        // 单位
        // 把请求返回的商品单位拿出来
        good.userSelectUnitName = good.itemUnit;
        // 如果单位不为空
        if (!TextUtils.isEmpty(currentItem.userSelectUnitName)) {
            // 单位集合不为空
            if (currentItem.unitList != null) {
                // 遍历单位集合
                for (Bean_UnitList_searchGood x : currentItem.unitList) {
                    // 找到与该商品单位同名的单位，取其比率
                    if (currentItem.userSelectUnitName.equalsIgnoreCase(x.unitName)) {
                        // The rate comes from the first unit whose name matches itemUnit, ignoring
                        // case. For example, itemUnit "box" with units pcs/1 and box/12 gives rate
                        // 12. If no name matches, the bean's own rate is kept.
                        currentItem.userSelectUnitRate = x.unitRate;
                        break;
                    }
                }
            }
        } else {
            // With no itemUnit, the first listed unit and its rate are used; with no units at all,
            // the name falls back to unit, or "" when unit is null.
            if (currentItem.unitList != null && currentItem.unitList.size() > 0) {
                currentItem.userSelectUnitName = currentItem.unitList.get(0).unitName;
                currentItem.userSelectUnitRate = currentItem.unitList.get(0).unitRate;
            } else {
                currentItem.userSelectUnitName = currentItem.unit == null ? "" : currentItem.unit;
            }
        }

        // 如果单位比率是0，则将比例设置为1
        if (currentItem.userSelectUnitRate == 0) {
            // A rate of 0 becomes 1, so later quantity × rate products and divisions by rate never
            // use 0.
            currentItem.userSelectUnitRate = 1;
        }

        // 如果单据信息不为空
        if (good.orderItemInfo != null) {
            // Copies the order line's fields first, then overwrites some of them depending on
            // direction and tag below.
            currentItem.orderItemId = good.orderItemInfo.orderItemId;
            currentItem.quantity = good.orderItemInfo.quantity;
            currentItem.inQuantity = good.orderItemInfo.inQuantity;
            currentItem.outQuantity = good.orderItemInfo.outQuantity;
            currentItem.unitRate = good.orderItemInfo.unitRate;
            currentItem.itemUnit = good.orderItemInfo.itemUnit;
            currentItem.itemQuantity = good.orderItemInfo.itemQuantity;
            currentItem.unitOutQuantity = good.orderItemInfo.unitOutQuantity;
            currentItem.unitInQuantity = good.orderItemInfo.unitInQuantity;

            // For in-direction tags, "check" maps inWhsQuantity to outQuantity and quantity to
            // inQuantity, while other in-direction tags put the order quantity into outQuantity.
            // The resulting out and in values are also stored as baseDeQuantity and
            // baseReQuantity. Out-direction tags put the order quantity into inQuantity.
            if (apii.isRu(tag)) {
                if (tag.equals("check")) {
                    currentItem.outQuantity = good.orderItemInfo.inWhsQuantity;
                    currentItem.inQuantity = good.orderItemInfo.quantity;
                    currentItem.unitInQuantity = good.orderItemInfo.itemQuantity;
                } else {
                    currentItem.outQuantity = good.orderItemInfo.quantity;
                    currentItem.unitOutQuantity = good.orderItemInfo.itemQuantity;
                }
                currentItem.baseDeQuantity = currentItem.outQuantity;
                currentItem.baseReQuantity = currentItem.inQuantity;
            } else {
                currentItem.inQuantity = good.orderItemInfo.quantity;
                currentItem.unitInQuantity = good.orderItemInfo.itemQuantity;
            }
        }

        // 商品条形码信息保存
        if (response != null && response.barcodeProduct != null) {
            // Barcode details are copied only when the response carries barcodeProduct.
            // attachBarcode is read later by handleUniqueCodeItem for each code it adds.
            currentItem.ruleType = response.barcodeProduct.ruleType;
            currentItem.barcode = response.barcodeProduct.barcode;
            attachBarcode = response.barcodeProduct.attachBarcode;// 粘尾码
            if ("4".equals(currentItem.ruleType)) {
                currentItem.regularSku = response.barcodeProduct.skuBarcode;
                currentItem.regularUnique = response.barcodeProduct.regularUnique;
                currentItem.regularQuantity = response.barcodeProduct.quantity;
                // For ruleType "4" the whole scanned text is kept as the full code, next to the
                // sku, unique and quantity parts the server split out of it.
                currentItem.regularFullCode = keyword;// 搜索时输入的搜索词作为查询的全条码
            }
        }
    }

    /**
     * isSaleNumBarcode is true only when barcodeType is "1". The branches are checked in a fixed
     * priority, BOM, then batch, then unique code, then plain, so an item matching several kinds
     * takes the first.
     */
    private void searchOneNotBomItem_newApi(Response_searchGood_newApi response) {
        boolean isSaleNumBarcode = response != null && response.barcodeProduct != null
                && "1".equalsIgnoreCase(response.barcodeProduct.barcodeType);

        if (apii.isBom_Guding(tag, currentItem)) {// 组装物料
            // 处理bom固定物料
            String bomHandle = "+";
            // A scan of a fixed-BOM item adds one set through getBomItems, the same as pressing
            // plus on its row.
            getBomItems(bomHandle);
        } else if (apii.isPici(tag, currentItem)) {// 批次
            // 处理可多选批次的，直接进入选批次界面
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
        } else if (apii.isWeiyima(tag, currentItem)) {// 唯一码
            // 处理直接扫描唯一码的情况
            if ("4".equals(currentItem.ruleType) && !TextUtils.isEmpty(currentItem.regularUnique)) {
                // 处理常规sku物料（确认扫到当前商品的唯一码时）
                searchOneUniqueCodeItem(1, currentItem.regularUnique);
            } else {
                // A ruleType "4" item with a unique part passes that part as an attach-code scan.
                // Otherwise isSaleNumBarcode picks between the attach-code path and the
                // unique-code entry screen, passing the keyword.
                searchOneUniqueCodeItem(isSaleNumBarcode ? 1 : 0, keyword);
            }
        } else {// 不是唯一码商品
            searchOneNotUniqueCodeItem_newAPi(response);
        }
    }


    /**
     * 定义Bom固定物料的增加和删除
     */
    private void getBomItems(String bomHandle) {
        showLoad();
        apii.bomDetail(activity, currentItem.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
            @Override
            public void succeed(Response_pandian_bom_detail response, Map<String, String> header) {
                hideLoad();
                List<Bean_DataLine_SearchGood2> content = response.DataLine;
                if (content == null || content.size() == 0) {
                    toast("bom商品明细为空.");
                    return;
                }
                // 判断组合物料中是否含有批次或者唯一码
                boolean needPiciOrUnique = false;
                // One component that needs a batch or unique code is enough to send the whole
                // assembly to BomItemsActivity under request code 855 instead of changing the
                // count here.
                for (Bean_DataLine_SearchGood2 x : content) {
                    if (apii.isPici(tag, x) || apii.isWeiyima(tag, x)) {
                        needPiciOrUnique = true;
                        break;
                    }
                }

                // The fresh component list is stored before branching, so the JSON sent to
                // BomItemsActivity already contains it.
                currentItem.userBomItemList = content;
                // 如果有批次和唯一码，跳转到物料清单
                if (needPiciOrUnique) {
                    api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855, tag, null, null, XJsonUtils.obj2String(currentItem), null);
                } else {
                    if ("-".equalsIgnoreCase(bomHandle)) {
                        // Quantities above 1 drop by one; anything up to 1, fractions included,
                        // goes to 0. For example, 3 becomes 2 and 0.5 becomes 0.
                        if (currentItem.userSelectQuantity > 1) {
                            currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1.0);
                        } else {
                            currentItem.userSelectQuantity = 0;
                        }
                        currentItem.userBomHandle = "-";
                        // For stocktake tags, a zero result on an item with no bomId shows the
                        // zero-quantity dialog, and that dialog does the save.
                        if (tag.equalsIgnoreCase("TAG_Add_New_PanDian") || tag.equalsIgnoreCase("check")) {
                            if (currentItem.userSelectQuantity == 0 && TextUtils.isEmpty(currentItem.bomId)) {
                                pandianDialog_notHB.show();
                                return;
                            }
                        }
                        currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(
                                tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0
                        );
                        showSearchGoodInfo2(currentItem);
                    } else if ("+".equalsIgnoreCase(bomHandle)) {
                        // The count is capped at 99999: at that value a further "+" returns
                        // silently with no save or message.
                        if (currentItem.userSelectQuantity + 1 > 99999) {
                            return;
                        }
                        currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1.0);
                        currentItem.userBomHandle = "+";
                        currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(
                                tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0
                        );
                        showSearchGoodInfo2(currentItem);
                    } else {
                        // The editor's result comes back as request code fuyong and is applied in
                        // onActivityResult.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class,
                                fuyong, android.R.anim.fade_in, android.R.anim.fade_out,
                                tag, currentItem.userSelectQuantity, 0.0, currentItem.userSelectMode, currentItem.unit,
                                currentItem.userSelectUnitName, XJsonUtils.obj2String(currentItem.unitList));
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * 根据唯一码判断
     *
     * @param case1    case1==1 粘尾码
     * @param barcodes 当前粘尾码
     */
    private void searchOneUniqueCodeItem(int case1, String barcodes) {
        if (case1 == 1) {// 粘尾码
            handleUniqueCodeItem(currentItem, true, barcodes);
        } else {
            handleUniqueCodeItem(currentItem, false, barcodes);
        }
    }

    /**
     * Attach code of the last searched barcode. It is reset at the start of each search fill and
     * stored with each unique code added by handleUniqueCodeItem.
     */
    private String attachBarcode;// 当前条码的粘尾码

    /**
     * 唯一码商品，根据是否使用唯一码盘点完成对唯一码的查询
     */
    private void handleUniqueCodeItem(Bean_DataLine_SearchGood2 goods, boolean case1, String barcodes) {
        if (!case1) {// 纯唯一码
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
        } else {// 粘尾码
            List<String> uniqueCodes = goods.uiqCodeList;
            if (uniqueCodes != null) {// 判断当前盘存对象有没有唯一码
                // A code is skipped if the item already has it or the tag's unique-code set holds
                // it. In that case the toast is shown and nothing is saved.
                if (!uniqueCodes.contains(barcodes) && !apii.isExistXTempUuid(tag, barcodes)) {
                    goods.uiqCodeList.add(barcodes);
                    goods.barcodeList.add(new Bean_Items_detail_uniqueCode(barcodes, attachBarcode));
                    goods.userSelectQuantity = goods.barcodeList.size();
                    currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, goods, 1);
                    StockUtil.sendReceiverUpdateData();
                    showSearchGoodInfo2(currentItem);
                    // The code is recorded for the tag after saving, which makes doSearch reject
                    // the same code when it is scanned again.
                    apii.addXTempUuids(tag, barcodes);
                } else {
                    toast("当前唯一码已添加");
                }
            } else {
                // First code for this item: the code list is created fresh, an existing
                // barcodeList is kept, and the new entry is appended to it.
                goods.uiqCodeList = new ArrayList<>();
                if (goods.barcodeList == null) {
                    goods.barcodeList = new ArrayList<>();
                }
                goods.uiqCodeList.add(barcodes);
                goods.barcodeList.add(new Bean_Items_detail_uniqueCode(barcodes, attachBarcode));
                goods.userSelectQuantity = goods.barcodeList.size();
                currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, goods, 1);
                StockUtil.sendReceiverUpdateData();
                showSearchGoodInfo2(currentItem);
                apii.addXTempUuids(tag, barcodes);
            }
        }
    }


    /**
     * Quantity is chosen by rule type: "2" with barcode data takes the barcode's quantity, "4"
     * takes regularQuantity, and everything else takes 1.
     */
    private void searchOneNotUniqueCodeItem_newAPi(Response_searchGood_newApi response) {
        Bean_product_barcode barcodeProduct = null;
        if (response != null) {
            barcodeProduct = response.barcodeProduct;
        }
        if ("2".equals(currentItem.ruleType) && barcodeProduct != null) {
            currentItem.userSelectQuantity = barcodeProduct.quantity;
        } else if ("4".equals(currentItem.ruleType)) {
            currentItem.userSelectQuantity = currentItem.regularQuantity;
        } else {
            currentItem.userSelectQuantity = 1;
        }

        // Rule types 2, 3 and 4 are saved at once with the quantity set above. Other items with
        // more than one unit go to the search list so a unit can be chosen, and the rest are saved
        // as one unit.
        if ("2".equals(currentItem.ruleType) ||// 重量码商品
                "3".equals(currentItem.ruleType) || // 金额码商品
                "4".equals(currentItem.ruleType)) {
            saveNotUniqueCodeItem(currentItem);

        } else {
            // 多单位
            if (currentItem.unitList != null && currentItem.unitList.size() > 1) {
                api.startActivitySerializable(activity, GoodsLists_SearchList_Activity.class, false, tag, keyword);
            } else {
                saveNotUniqueCodeItem(currentItem);
            }
        }
    }

    /**
     * Saves in mode 1, the mode used by this class's scan paths, then sends the update notice and
     * reloads the list.
     */
    private void saveNotUniqueCodeItem(Bean_DataLine_SearchGood2 goods) {
        currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(
                tag, isCangkuEnableUniqueCode, isCangkuEnablePici, goods, 1
        );
        StockUtil.sendReceiverUpdateData();
        showSearchGoodInfo2(currentItem);
    }

    /**
     * 检索之后刷新列表
     */
    private void showSearchGoodInfo2(Bean_DataLine_SearchGood2 good) {
        update();
    }

    /**
     * 显示搜索出错或结果为空时的弹窗
     */
    private void showErrDialog(String content) {
        // The previous error dialog is dismissed before a new one is made, so repeated failures do
        // not stack dialogs.
        if (searchResultErrDialog != null)
            searchResultErrDialog.dismiss();
        searchResultErrDialog = api.createAlertDialog(activity, content, "确定", null,
                    (dialog, which) -> {
                        dialog.dismiss();
                    }
            );
        searchResultErrDialog.show();
    }

    @Override
    public BaseAdapter getSwipeMenuListViewAdapter() {
        // Rows come from the list field. tv_count, iv_del and iv_add are the clickable views that
        // reach onItemClick.
        return new X1Adapter_ListView(
                R.layout.d_listview_userselect_record_item_ghgl_5, list,
                new int[]{R.id.tv_count, R.id.iv_del, R.id.iv_add},
                new int[]{R.id.iv_del, R.id.iv_add},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 x = list.get(position);

                        holder.setVisibility(R.id.layout_bottomBar_Item_count, View.GONE);

                        XGlideUtils.loadImage(activity, x.imageUrl, holder.getImageView(R.id.iv_img),
                                R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_itemName, x.itemName);
                        // The sku barcode is shown in square brackets, for example "[690123]".
                        holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", x.skuBarcode));

                        holder.setVisibility(R.id.tv_specName, !TextUtils.isEmpty(x.specName) ? View.VISIBLE : View.GONE);
                        holder.setTextView(R.id.tv_specName, x.specName);

                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(x.userSelectQuantity));
                        holder.setTextView(R.id.tv_select_unit, x.userSelectUnitName);
                        holder.setTextView(R.id.tv_price, "￥" + x.dealPrice);
                        // The unit suffix reads " /unit" and is left blank when unit is empty.
                        holder.setTextView(R.id.tv_unit, TextUtils.isEmpty(x.unit) ? "" : (" /" + x.unit));
                        holder.setVisibility(R.id.layout_stock, View.VISIBLE);
                        // Stock shows onHandQty, or invQty when onHandQty is 0. For example,
                        // onHandQty 0 with invQty 5 shows 5; the hide flag replaces either with
                        // "***".
                        holder.setTextView(R.id.tv_inq, isHideSystemStock ? "***" : XNumberUtils.formatDoubleX((x.onHandQty == 0 ? x.invQty : x.onHandQty)));
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                        // 通过ID绑定监听
                        currentItem = list.get(position);
                        currentItem.onHandQty = currentItem.invQty;

                        switch (convertView.getId()) {
                            case R.id.iv_add:
                                // Rule types "2" and "3" block plus, minus and count editing with
                                // a toast, but they can still be deleted through the swipe menu.
                                if ("2".equals(currentItem.ruleType) || "3".equals(currentItem.ruleType)) {
                                    toast("重量码或金额码商品不可更改数量.");
                                } else {
                                    // Uses the same BOM, batch, unique-code priority as a scan, so
                                    // plus on a batch or unique-code row opens that item's editor
                                    // instead of adding one.
                                    if (apii.isBom_Guding(tag, currentItem)) {// 盘点增加BOM固定物料商品
                                        // 处理bom固定物料
                                        String bomHandle = "+";
                                        getBomItems(bomHandle);
                                    } else if (apii.isPici(tag, currentItem)) {// 批次商品
                                        // 处理可多选批次的，直接进入选批次界面
                                        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
                                    } else if (apii.isWeiyima(tag, currentItem)) {// 唯一码
                                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
                                    } else {
                                        if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                                            // Every row's xIs2WeiShow flag is cleared, except
                                            // under the price-tag tag.
                                            for (Bean_DataLine_SearchGood2 x : list) {
                                                x.xIs2WeiShow = false;
                                            }
                                        }
                                        // After adding one, each component of a BOM item is
                                        // rescaled as num × new quantity. For example, num 2 and
                                        // quantity 3 gives 6.
                                        currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1.0);
                                        if (!TextUtils.isEmpty(currentItem.bomId) && currentItem.userBomItemList != null) {
                                            for (Bean_DataLine_SearchGood2 x : currentItem.userBomItemList) {
                                                x.userSelectQuantity = x.num * currentItem.userSelectQuantity;
                                            }
                                        }

                                        // The return value is not kept here; update() reloads the
                                        // rows from the store instead.
                                        apii.saveUserSelectItemGHGL_notScanActivityAdd(
                                                tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0
                                        );
                                        update();
                                    }
                                }
                                break;
                            case R.id.iv_del:
                                if ("2".equals(currentItem.ruleType) || "3".equals(currentItem.ruleType)) {
                                    toast("重量码或金额码商品不可更改数量.");
                                } else {// 减号减数量
                                    if (apii.isBom_Guding(tag, currentItem)) {// 组装物料
                                        // 处理bom固定物料
                                        String bomHandle = "-";
                                        getBomItems(bomHandle);
                                    } else if (apii.isPici(tag, currentItem)) {// 批次商品
                                        // 处理可多选批次的，直接进入选批次界面
                                        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
                                    } else if (apii.isWeiyima(tag, currentItem)) {// 唯一码
                                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
                                    } else {
                                        if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                                            for (Bean_DataLine_SearchGood2 x : list) {
                                                x.xIs2WeiShow = false;
                                            }
                                        }
                                        // A quantity of 1 or more drops by one, and a fraction
                                        // between 0 and 1 drops to 0. For example, 0.4 becomes 0.
                                        if (currentItem.userSelectQuantity > 0) {
                                            if (currentItem.userSelectQuantity >= 1) {
                                                currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1.0);
                                            } else if (currentItem.userSelectQuantity > 0) {
                                                currentItem.userSelectQuantity = 0;
                                            }

                                            // On this path only TAG_Add_New_PanDian asks before
                                            // saving a zero, either when the count reaches 0 or
                                            // when it is already 0; under "check" the zero is
                                            // saved directly.
                                            if (tag.equals("TAG_Add_New_PanDian")) {// 盘点增加商品
                                                if (currentItem.userSelectQuantity == 0) {
                                                    pandianDialog_notHB.show();
                                                    return;
                                                }
                                            }

                                        } else {
                                            if (tag.equals("TAG_Add_New_PanDian")) {// 盘点增加商品
                                                pandianDialog_notHB.show();
                                                return;
                                            }
                                        }
                                        // Components are rescaled from the new quantity, the same
                                        // way as on plus.
                                        if (!TextUtils.isEmpty(currentItem.bomId) && currentItem.userBomItemList != null) {
                                            for (Bean_DataLine_SearchGood2 x : currentItem.userBomItemList) {
                                                x.userSelectQuantity = x.num * currentItem.userSelectQuantity;
                                            }
                                        }

                                        apii.saveUserSelectItemGHGL_notScanActivityAdd(
                                                tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0
                                        );
                                        update();
                                    }
                                }
                                break;
                            case R.id.tv_count:
                                if ("2".equals(currentItem.ruleType) || "3".equals(currentItem.ruleType)) {
                                    toast("重量码或金额码商品不可更改数量.");
                                } else {
                                    if (apii.isBom_Guding(tag, currentItem)) {// 组装物料
                                        // 处理bom固定物料
                                        String bomHandle = "";
                                        getBomItems(bomHandle);
                                    } else if (apii.isPici(tag, currentItem)) {// 批次商品
                                        // 处理可多选批次的，直接进入选批次界面
                                        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
                                    } else if (apii.isWeiyima(tag, currentItem)) {// 唯一码
                                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
                                    } else {
                                        if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                                            for (Bean_DataLine_SearchGood2 x : list) {
                                                x.xIs2WeiShow = false;
                                            }
                                        }
                                        // Redraws so the cleared flags show before the editor
                                        // opens.
                                        adapter.notifyDataSetChanged();

                                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class,
                                                fuyong, android.R.anim.fade_in, android.R.anim.fade_out,
                                                tag, currentItem.userSelectQuantity, 0.0, currentItem.userSelectMode, currentItem.unit,
                                                currentItem.userSelectUnitName, XJsonUtils.obj2String(currentItem.unitList));
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {
                    }
                }
        );
    }

    /**
     * The clear icon empties the box, which also hides the icon through the watcher, and reloads
     * the list. The other ids open the filter list, open the record list or submit.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                et_Search.setText("");
                update();
                break;
            case R.id.iv_screen:
                api.startActivitySerializable(activity, GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;
            case R.id.layout_recordList:
                api.startActivitySerializable(activity, UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }

    }

    /**
     * Submit needs the count to be visible, meaning update() found a non-zero line or a flagged
     * zero. Only the two stocktake tags lead anywhere; any other tag does nothing.
     */
    private void doSubmit() {
        int totalCountVisibility = tv_totalCount.getVisibility();
        if (totalCountVisibility != View.VISIBLE) {
            toast("请选择商品");
            return;
        }
        switch (tag) {
            case "TAG_Add_New_PanDian":
                startActivityWithAnim(NewPanDianOrderActivity.class, false, tag);
                break;
            case "check":
                // The stocktake location is read as JSON from preference "check_key". If it does
                // not parse to an object, nothing happens.
                final CheckLocation checkLocation = XJsonUtils.json2Obj(PreferenceUtil.getString("check_key"), CheckLocation.class);
                if (checkLocation != null) {
                    startActivity(PandianDisplayActivity.createIntent(activity, tag, checkLocation.getId(),
                            checkLocation.getWhsId(), checkLocation.getWhsName(), checkLocation.getItemTypeCode(),
                            checkLocation.getItemTypeName(), checkLocation.getCkvNo()));
                }
                break;
        }
    }

    /**
     * Request code for the quantity/unit editor, opened both from getBomItems and from tapping a
     * row's count.
     */
    private static final int fuyong = 666;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a child screen leaves
        // currentItem and the store unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code fuyong returns from the quantity editor with three extras: "0" is the
                // entered quantity, "1" the mode (0 sets the quantity, 1 adds to it, 2 subtracts
                // from it) and "2" the chosen unit name.
                case fuyong:// 多单位单位数量修改
                    // 获取Activity返回结果数据
                    double newQuantity_unitModel = data.getDoubleExtra("0", 0);
                    // The chosen unit name is matched exactly, including case, against unitList
                    // below, unlike the case-insensitive match used when a search fills an item.
                    int newUserSelectMode_unitModel = data.getIntExtra("1", 0);
                    String xNewUserSelectUnitName_unitModel = data.getStringExtra("2");

                    // 模式0：直接设置数量
                    if (newUserSelectMode_unitModel == 0) {
                        currentItem.userSelectMode = newUserSelectMode_unitModel;
                        currentItem.userSelectUnitName = xNewUserSelectUnitName_unitModel;
                        if (currentItem.unitList != null) {
                            for (Bean_UnitList_searchGood x : currentItem.unitList) {// unitList 单位集合
                                if (x.unitName.equals(xNewUserSelectUnitName_unitModel)) {
                                    currentItem.userSelectUnitRate = x.unitRate; // 实际単位比例
                                    break;
                                }
                            }
                        }
                        currentItem.userSelectQuantity = newQuantity_unitModel;
                    } else if (newUserSelectMode_unitModel == 1) {// 加
                        // Adding in the same unit is a plain sum. Adding in another unit first
                        // converts the current amount: for example, 2 boxes at rate 12 are 24 base
                        // units, which at rate 1 are 24, and adding 5 gives 29.
                        if (currentItem.userSelectUnitName.equals(xNewUserSelectUnitName_unitModel)) {// 是选中的辅助單位
                            currentItem.userSelectQuantity =
                                    XNumberUtils.add(currentItem.userSelectQuantity, newQuantity_unitModel);
                        } else {
                            double select_temp = XNumberUtils.mul(currentItem.userSelectQuantity,
                                    currentItem.userSelectUnitRate);
                            double tempUnitRate = 1.0;
                            if (currentItem.unitList != null) {
                                for (Bean_UnitList_searchGood x : currentItem.unitList) {// unitList 单位集合
                                    if (x.unitName.equals(xNewUserSelectUnitName_unitModel)) {
                                        tempUnitRate = x.unitRate;
                                        break;
                                    }
                                }
                            }
                            // A missing or non-positive target rate is treated as 1 so the
                            // division below cannot divide by zero; the quotient keeps 4 decimals.
                            tempUnitRate = (tempUnitRate <= 0) ? 1 : tempUnitRate;
                            double user_temp = XNumberUtils.div_double(select_temp, tempUnitRate, 4);
                            currentItem.userSelectQuantity =
                                    XNumberUtils.add(user_temp, newQuantity_unitModel);

                            // 更新商品属性
                            currentItem.userSelectMode = newUserSelectMode_unitModel;
                            currentItem.userSelectUnitName = xNewUserSelectUnitName_unitModel;
                        }
                    } else if (newUserSelectMode_unitModel == 2) {// 减
                        if (currentItem.userSelectUnitName.equals(xNewUserSelectUnitName_unitModel)) {// 是选中的辅助單位
                            currentItem.userSelectQuantity =
                                    XNumberUtils.sub(currentItem.userSelectQuantity, newQuantity_unitModel);
                            // Subtracting below zero is clamped to 0. For example, 1 box at rate
                            // 12 becomes 2 packs at rate 6, and taking away 3 gives -1, which
                            // becomes 0.
                            if (currentItem.userSelectQuantity < 0) {
                                currentItem.userSelectQuantity = 0;
                            }
                        } else {
                            double select_temp = XNumberUtils.mul(currentItem.userSelectQuantity,
                                    currentItem.userSelectUnitRate);
                            double tempUnitRate = 1.0;
                            if (currentItem.unitList != null) {
                                for (Bean_UnitList_searchGood x : currentItem.unitList) {// unitList 单位集合
                                    if (x.unitName.equals(xNewUserSelectUnitName_unitModel)) {
                                        tempUnitRate = x.unitRate;
                                        break;
                                    }
                                }
                            }
                            tempUnitRate = (tempUnitRate <= 0) ? 1 : tempUnitRate;
                            double user_temp = XNumberUtils.div_double(select_temp, tempUnitRate, 4);
                            currentItem.userSelectQuantity =
                                    XNumberUtils.sub(user_temp, newQuantity_unitModel);
                            if (currentItem.userSelectQuantity < 0) {
                                currentItem.userSelectQuantity = 0;
                            }

                            // 更新商品属性
                            currentItem.userSelectMode = newUserSelectMode_unitModel;
                            currentItem.userSelectUnitName = xNewUserSelectUnitName_unitModel;
                        }
                    }

                    // After any mode, components are rescaled as num × the new quantity.
                    if (!TextUtils.isEmpty(currentItem.bomId) && currentItem.userBomItemList != null) {
                        for (Bean_DataLine_SearchGood2 x : currentItem.userBomItemList) {
                            x.userSelectQuantity = x.num * currentItem.userSelectQuantity;
                        }
                    }

                    // Zero on either stocktake tag goes to the dialog instead of saving, and
                    // unlike the 565 branch this happens even when bomId is set.
                    if (currentItem.userSelectQuantity == 0 && (tag.equals("TAG_Add_New_PanDian") || "check".equals(tag))) {
                        pandianDialog_notHB.show();
                        return;
                    }

                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,
                            isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                    update();

                    break;
                case 565:// 唯一码商品增加唯一码返回
                    // Extra "0" carries the JSON list of code objects. It replaces both the plain
                    // code list and barcodeList, and the quantity becomes their count, so removing
                    // codes in the child screen lowers it.
                    List<Bean_Items_detail_uniqueCode> uiqCodeList = XJsonUtils.jsonToListX(data.getStringExtra("0"),
                            Bean_Items_detail_uniqueCode.class);
                    // 获取每个商品的唯一码
                    List<String> uniqueCodeList = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode box : uiqCodeList) {
                        uniqueCodeList.add(box.barcode);
                    }
                    // 2.唯一码的集合
                    currentItem.uiqCodeList = uniqueCodeList;
                    // 3.唯一码和粘尾码一起的对象集合
                    currentItem.barcodeList = uiqCodeList;
                    // 4.设置商品的盘存数量
                    currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                    // 可以输入为0的时候进行判断
                    if (tag.equalsIgnoreCase("TAG_Add_New_PanDian") || tag.equalsIgnoreCase("check")) {// 盘点
                        // A stocktake line left with no codes asks before saving zero, unless the
                        // item has a bomId.
                        if (currentItem.userSelectQuantity == 0 && TextUtils.isEmpty(currentItem.bomId)) {
                            pandianDialog_notHB.show();
                            return;
                        }
                    }
                    currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(
                            tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0
                    );
                    showSearchGoodInfo2(currentItem);
                    break;
                case 822:
                    // Extra "0" holds the chosen batches as JSON, and the item quantity becomes
                    // the sum of their quantities. For example, batches of 2 and 3.5 give 5.5.
                    String piciList = data.getStringExtra("0");
                    currentItem.batchList = XJsonUtils.jsonToListX(piciList, BeanPdaPici.class);

                    double i = 0;
                    for (BeanPdaPici x : currentItem.batchList) {
                        i = XNumberUtils.add(i, x.userSelectQuantity);
                    }
                    currentItem.userSelectQuantity = i;
                    currentItem = apii.saveUserSelectItemGHGL_notScanActivityAdd(
                            tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0
                    );
                    showSearchGoodInfo2(currentItem);
                    break;
                case 855:
                    // Extra "0" returns the whole item as JSON. Its quantity and components are
                    // copied onto currentItem, and then every row in list is saved together rather
                    // than this item alone.
                    Bean_DataLine_SearchGood2 responseBom = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                    currentItem.userSelectQuantity = responseBom.userSelectQuantity;
                    currentItem.userBomItemList = responseBom.userBomItemList;
                    apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                    update();
                    break;
            }
        }
    }

    @Override
    public boolean setSwipeMenuListViewItemLongClick() {
        // Long press on rows is turned off; the swipe menu handles removal.
        return false;
    }

    @Override
    public void onSwipeMenuListViewItemLongClick(int position) {

    }

    @Override
    public void notifyMenuOpen(int position) {

    }

    @Override
    public void notifyMenuClose(int position) {

    }

    @Override
    public void notifySwipeStart(int position) {

    }

    @Override
    public void notifySwipeEnd(int position) {

    }

    @Override
    public int getListViewDividerHeight() {
        // Rows are separated by a one-unit divider.
        return 1;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra row-level click ids; clicks are bound through the adapter's own id arrays.
        return new int[0];
    }

    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        // Builds a single red "删除" item 60dp wide, so onClickSwipeMenuItem0 is the only handler
        // that does anything.
        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.parseColor("#cc0000")));
            // set item width
            openItem.setWidth(api.dp2px(60));
            // set item title
            openItem.setTitle("删除");
            // set item title fontsize
            openItem.setTitleSize(15);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);
        };
        return creator;
    }

    @Override
    public void onClickSwipeMenuItem0(int position) {
        // Removes a row by saving it with quantity 0 and the zero flag cleared, so update() counts
        // it neither as a selection nor as a deliberate zero.
        Bean_DataLine_SearchGood2 x = list.get(position);
        x.userTagIsContainZero = false;
        x.userSelectQuantity = 0;
        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, x, 0);
        update();
    }

    @Override
    public void onClickSwipeMenuItem1(int position) {

    }

    @Override
    public void onClickSwipeMenuItem2(int position) {

    }
}
