/*
 * Lists the goods picked for one of many flows, selected by the tag extra, and lets the user
 * change quantities, units, prices, unique codes, batchList entries and BOM children before
 * handing off to that flow's submit screen. The selection is read from and written back to apii
 * storage under tag. Each edit follows one cycle: change a row object, call
 * saveAllUserSelectGHGL_forRecordList, then update(), which reloads list, recomputes the totals
 * and refreshes the adapter. currentItem and currentGGItem hold the last tapped top-level and
 * nested row, and onActivityResult writes child-screen results into whichever one its request code
 * names.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.CheckLocation;
import com.talvonia.tryshopping.ui.stock.PandianDisplayActivity;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.baojia.SubmitBaojiaOrderActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseSwipeListActivity;
import com.talvonia.tryshopping.x_ui.caigou.NewCaiGou_SH_TH_OrderActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.good_info.jiageqingdan.JiageqingdanDetailActivity;
import com.talvonia.tryshopping.x_ui.good_info.shelves.AddShelvesActivity;
import com.talvonia.tryshopping.x_ui.good_info.shelves.ShelvesEditUtils;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.NewDiaoboOrderActivity;
import com.talvonia.tryshopping.x_ui.kucun.inventory_template.AddInventoryTemplateActivity;
import com.talvonia.tryshopping.x_ui.kucun.need.NewPanDianOrderActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.NewRukuChukuYaohuoActivity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.SubmitRelocateActivity;
import com.talvonia.tryshopping.x_ui.kucun.unpack_assemble.AddGoodUnpackAssemble;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.lingshou.priceTag.AddGoodPriceTagActivity;
import com.talvonia.tryshopping.x_ui.lingshou.priceTag.GoodPriceTagSettingActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.ShouhuoForDingHuoOrderActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.AddDingHuoTemplateActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.SubmitTuiHuoOrderActivity;
import com.talvonia.tryshopping.x_ui.picker.SubmitPickOrderActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_addOrUpdate_jiageqingdan_item;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_location_stock_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageLocationStock;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserSelectRecordList_TuiHuoBaojiaActivity extends XBaseSwipeListActivity {
    /**
     * Upper bound checked before each +1 step. The check is strict, so 999998 can still step up to
     * 999999, and at or above the bound the quantity stays put while a toast is shown.
     */
    int maxLinit = 999999;
    /**
     * Display switches keyed by field code, filled by getProductDecoration. A value of 0 makes
     * handleDecoration hide the matching views, and "skuBarcode" equal to 1 appends the barcode to
     * nested spec names. A missing key compares unequal to 0 and to 1 through Objects.equals, so
     * it changes nothing.
     */
    public Map<String, Integer> decorationMap = new HashMap<>();
    /**
     * Flow key taken from intent extra "0". It picks the storage slot, which widgets show, which
     * money formula applies, and where the submit and back actions go. initView turns a missing
     * value into "", so the equals calls made on it elsewhere are never made on null.
     */
    String tag;
    AlertDialog clearDialog;
    AlertDialog pandianDialog_currentItem_save_count_0;
    /**
     * Top-level row last acted on. It is also reset by getDataList to the first row whose nested
     * spec list is open. Results 666, 340, 921, 565, 822, 855 and 10010, and both currentItem
     * dialogs, write into this object, so it must be set before any of those screens or dialogs is
     * opened.
     */
    Bean_DataLine_SearchGood2 currentItem;
    AlertDialog pandianDialog_currentItem_del;
    /**
     * Nested spec row last tapped inside an opened row. Results 667, 341, 566, 823 and 10011 and
     * the two currentGGItem dialogs act on it, and the nested onItemClick sets it before any of
     * those paths can start.
     */
    Bean_DataLine_SearchGood2 currentGGItem;
    AlertDialog pandianDialog_currentGGItem_save_count_0;
    AlertDialog pandianDialog_currentGGItem_del;
    String whsId;
    String orderId;
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;
    /**
     * Only the pick-in and pick-out tags set this to false. That turns on the remaining-quantity
     * checks in isItemCanAdd_scan and the limit passed to the count editor by getLimitCount_local.
     */
    boolean isAllowOverstep = true;// 是否允许超额(入库出库时，是否判断仓库负库存)(是否验证实际库存数)
    View layout_bottom_totalCount, layout_bottom_totalMoney;
    TextView tv_bottom_totalCount;
    /**
     * When false, prices and money figures in the header, rows and nested rows are shown as "***"
     * instead of numbers.
     */
    boolean isShowGoodItemPrice;// 是否显示单价(供货管理)

    /**
     * Read from intent extra "1" only for two tags. When true, the swipe delete item and the clear
     * icon are both left out, so rows can only be changed through the quantity controls.
     */
    boolean isNotDelete = false;
    /**
     * Location id for the relocation flow. getDataList parses it from App.dataMap, and it gates
     * both the location stock request and the location stock column in rows.
     */
    String storageLocationId;
    /**
     * Rows bound by the adapter. getDataList refills this same list object with clear and addAll
     * instead of replacing it, so the adapter built over it keeps seeing current data.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    TextView tv_zhong, tv_jian, tv_price;
    boolean canRefundExpressFee = false;// 退货 申请退货时是否能填写运费
    /**
     * Sum of raw userSelectQuantity over every single-SKU row and every nested spec, in each row's
     * selected unit with no unit rate applied. It is the divisor for the quantity-share cost
     * split.
     */
    double totalCount;
    double totalMoney;
    /**
     * Plain sum of dealPrice over the counted rows, not weighted by quantity. It is the divisor
     * for the price-share cost split in the unpack/assemble flow, and a zero value makes that
     * split show 0.
     */
    double totalSaleMoney;
    /**
     * Number of top-level rows. It is shown in the header, and submit refuses to proceed while it
     * is 0.
     */
    long totalCountOfZhong = 0L;

    @Override
    public void initView() {
        // A missing or empty extra becomes "", which matches no tag, so every tag-specific branch
        // is skipped and prices default to shown.
        tag = getIntent().getStringExtra("0");
        if (TextUtils.isEmpty(tag)) tag = "";
        // Every other tag keeps isNotDelete false, so their rows keep the swipe delete and the
        // clear icon.
        if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao"))
            isNotDelete = getIntent().getBooleanExtra("1", false);
        // tag and isNotDelete are set before the base setup runs, so they are already in place for
        // the swipe menu and bars built from them.
        super.initView();
    }

    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        // Builds one red delete item for each row. With isNotDelete true nothing is added, so rows
        // have no swipe menu at all. A tap on the item reaches onClickSwipeMenuItem0.
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                if (isNotDelete) return;
                SwipeMenuItem delItem = new SwipeMenuItem(getApplicationContext());
                delItem.setBackground(new ColorDrawable(Color.parseColor("#cc0000")));
                delItem.setWidth(api.dp2px(60));
                delItem.setTitle("删除");
                delItem.setTitleSize(15);
                delItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(delItem);
            }
        };
    }

    @Override
    public void onClickSwipeMenuItem0(int position) {
        // Removes the row object at the swiped position, saves the shorter list under tag, and
        // reloads through update so the header and footer totals drop at once.
        list.remove(list.get(position));
        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
        update();
    }


    @Override
    public void setView() {
        // Warehouse id and flags come from shared preferences on each screen open. The receiver is
        // registered here and released in onDestroy, so it lives as long as the screen.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        registerBroadcastReceiver();
        L.sdk("--tag=" + tag);
        // The per-row freight display depends on this flag and is only ever enabled for these two
        // refund tags.
        if (tag.equals("TAG_Add_New_TuiHuo_Order") || tag.equals("TAG_DingHuo_tuihuohuo_Order"))
            canRefundExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee");
        // The order id is only read for the scan-receive flow and is passed on to
        // ShouhuoForDingHuoOrderActivity on submit.
        if (tag.equalsIgnoreCase("TAG_Detail_Order_dinghuo_ScanShouhuo"))
            orderId = getIntent().getStringExtra("1");
        if (tag.equalsIgnoreCase("TAG_pick_in") || tag.equalsIgnoreCase("TAG_pick_out"))
            isAllowOverstep = false;
        // Ordering, refund and the six purchasing tags each read their own preference for showing
        // prices. Every other tag shows prices unconditionally.
        if (tag.equals("TAG_Add_New_DingHuo_Order"))
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        else if (tag.equals("TAG_Add_New_TuiHuo_Order"))
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao"))
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        else isShowGoodItemPrice = true;
        setXTitleBar_CenterText("已选商品");
        // Pull-to-refresh is off, so the list changes only through update(): after edits, dialog
        // results, child-screen results or the update broadcast.
        setSwipeRefreshLayoutEnable(false);
        initTopBar();
        initBottomBar();
        // Dialogs are built last but before any list click can show one. A dialog field used
        // before this line would still be null.
        initDialog();
    }

    private void initTopBar() {
        // Header with the row count (tv_zhong), the quantity total (tv_jian) and the clear icon.
        // The icon's click goes to onClick and opens clearDialog.
        View itemView = api.getView(activity, R.layout.b_userselect_record_topbar_ghgl);
        tv_zhong = itemView.findViewById(R.id.tv_zhong);
        tv_jian = itemView.findViewById(R.id.tv_jian);
        ImageView iv_clear = itemView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        layout_topbar.addView(itemView);


        if (isNotDelete) iv_clear.setVisibility(View.GONE);
    }

    private void initBottomBar() {
        // Footer with the total count, the money total and the submit button. Submit goes through
        // onClick to the tag-specific target.
        View footerView = api.getView(activity, R.layout.b_fragment_record_bottombar);
        tv_bottom_totalCount = footerView.findViewById(R.id.tv_bottom_totalCount);
        layout_bottom_totalCount = footerView.findViewById(R.id.layout_bottom_totalCount);
        layout_bottom_totalMoney = footerView.findViewById(R.id.layout_bottom_totalMoney);


        tv_price = footerView.findViewById(R.id.tv_price);

        footerView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(footerView);
        // The price-tag flow shows the count block with its own unit label and hides the money
        // block, since its rows carry no order money.
        if ("TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
            layout_bottom_totalCount.setVisibility(View.VISIBLE);
            layout_bottom_totalMoney.setVisibility(View.GONE);
            TextView tv_bottom_totalCount_unit = footerView.findViewById(R.id.tv_bottom_totalCount_unit);
            tv_bottom_totalCount_unit.setText("件");
        }
    }

    /**
     * Becomes true after the first decoration request ends, whether it succeeded with a response
     * or failed. Later update calls then skip the network and read local data directly.
     */
    private boolean isInitDecoration;

    @Override
    public void update() {
        // Only these six tags fetch the decoration settings, and only once. For example, with tag
        // "check" the first update goes to the network and every later edit reloads locally.
        // isProductDecoration is set here, so only these tags apply handleDecoration and attribute
        // lists in rows.
        if (!isInitDecoration && (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao") || tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao") || tag.equals("TAG_Add_New_PanDian") || tag.equals("check"))) {
            isProductDecoration = true;
            getProductDecoration();
        } else getDataList();
    }

    private void getProductDecoration() {
        // The decoration type comes from AppConstants using tag and 2. The list is loaded only
        // after the map is ready, so the first bind already hides the configured fields.
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(tag, 2), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> headers) {
                // A null response does nothing: the list is not loaded and isInitDecoration stays
                // false, so the next update call tries the request again.
                if (response != null) {
                    isInitDecoration = true;
                    // The map is cleared before filling, so a code dropped by the server stops
                    // hiding its field.
                    decorationMap.clear();
                    for (Bean_productDecoration bean : response.data) {
                        decorationMap.put(bean.code, bean.isShow);
                    }
                    getDataList();
                }
            }

            @Override
            public void failed(String failed_code, String failed_reason) {
                // On failure the flag is still set so the request is not repeated. The list then
                // loads with the map as it stands, which is empty the first time, so nothing is
                // hidden.
                isInitDecoration = true;
                getDataList();
                hideLoad();
                toast(failed_reason);
            }
        });
    }

    private void getDataList() {
        List<String> specIdList = new ArrayList<>();
        // The stored selection for tag is the source of truth. Any in-memory change not saved
        // before this call is lost when list is rebuilt.
        List<Bean_DataLine_SearchGood2> selectList = apii.getUserSelectRecordList_GHGL2(tag);
        list.clear();
        if (selectList != null) list.addAll(selectList);

        // The first row with its nested list open becomes currentItem, so after a reload it points
        // at the open row. With no open row, currentItem keeps its earlier value.
        for (Bean_DataLine_SearchGood2 bean : list) {
            if (bean.xIs2WeiShow) {
                currentItem = bean;
                break;
            }
        }
        // The totals are fields that accumulate below, so they are reset on every reload to avoid
        // adding onto the previous pass.
        totalCount = 0;
        totalMoney = 0;
        totalSaleMoney = 0;
        int totalCountOfJian = 0;
        for (Bean_DataLine_SearchGood2 bean : list) {
            // A single-SKU row (specType 0) counts once. Any other row contributes each nested
            // spec instead, and its own quantity is ignored.
            if (bean.specType == 0) {
                specIdList.add(bean.specId);
                double items_money;

                // Purchasing tags price by the entered purchase price with no unit rate: 3 units
                // at userSelectPrice 2.5 give 7.5.
                if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
                    totalCount += bean.userSelectQuantity;
                    items_money = XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectPrice);
                    totalMoney += items_money;
                } else {
                    totalCount += bean.userSelectQuantity;
                    double items_count = XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectUnitRate);
                    items_money = XNumberUtils.mul(items_count, bean.dealPrice);
                    totalSaleMoney += bean.dealPrice;
                    totalMoney += items_money;
                }
                // SKU count: 1 per single-SKU row, plus one per nested spec for the other rows.
                totalCountOfJian++;
            } else {
                // Rows with a nonzero specType are iterated through xGGiList without a null check
                // here, unlike the location stock and save paths.
                for (Bean_DataLine_SearchGood2 ggBean : bean.xGGiList) {
                    specIdList.add(ggBean.specId);
                    double ggMoney;

                    if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
                        totalCount += ggBean.userSelectQuantity;
                        ggMoney = XNumberUtils.mul(ggBean.userSelectQuantity, ggBean.userSelectPrice);
                        totalMoney += ggMoney;
                    } else {
                        totalCount += ggBean.userSelectQuantity;
                        double gg_count = XNumberUtils.mul(ggBean.userSelectQuantity, ggBean.userSelectUnitRate);
                        ggMoney = XNumberUtils.mul(gg_count, ggBean.dealPrice);
                        totalSaleMoney += ggBean.dealPrice;
                        totalMoney += ggMoney;
                    }

                }
                totalCountOfJian += bean.xGGiList.size();
            }
        }
        // The header first shows the row count. The branches below may overwrite it or move
        // figures into the footer.
        totalCountOfZhong = list.size();
        tv_zhong.setText(totalCountOfZhong + "");

        // Price-tag flow: footer shows the SKU count. Shelves and template flows: the header shows
        // the SKU count in place of the row count. Other tags: footer shows the row count.
        if ("TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag))
            tv_bottom_totalCount.setText(totalCountOfJian + " ");
        else if ("TAG_Add_Shelves".equalsIgnoreCase(tag) || "TAG_Scan_Edit_Shelves".equalsIgnoreCase(tag) || "TAG_Add_DingHuo_Template".equalsIgnoreCase(tag) || "TAG_Add_Inventory_Template".equalsIgnoreCase(tag))
            tv_zhong.setText(totalCountOfJian + "");
        else tv_bottom_totalCount.setText(totalCountOfZhong + "");
        // A zero quantity total shows plain zeros whatever the price flag. Otherwise the quantity
        // and the 2-decimal money total, or "***", are shown.
        if (totalCount == 0) {
            tv_jian.setText("0");
            tv_price.setText("0");
        } else {
            tv_jian.setText(totalCount + "");
            if (isShowGoodItemPrice)
                tv_price.setText(XNumberUtils.formatDoubleXX(2, totalMoney));
            else tv_price.setText("***");
        }
        // The adapter is notified only after list and all totals are final, so rows that read the
        // total fields during binding see consistent values.
        adapter.notifyDataSetChanged();
        // The relocation flow takes the source location from App.dataMap JSON, then asks for
        // per-location stock of every spec id collected above. With no JSON present,
        // storageLocationId keeps whatever it held before.
        if ("TAG_Submit_Storage_Relocate".equals(tag)) {
            String stringExtra = App.dataMap.get("fromStoreLocationInfo");
            if (!TextUtils.isEmpty(stringExtra))
                storageLocationId = XJsonUtils.json2Obj(stringExtra, Bean_storage_info.class).id;
            getStorageLocationStock(specIdList);
        }
    }

    private void getStorageLocationStock(List<String> specIdList) {
        // Does nothing without a location or with no spec ids. Results are copied onto matching
        // rows asynchronously, followed by another refresh.
        if (TextUtils.isEmpty(storageLocationId) || specIdList.size() == 0) return;
        apii.getStorageLocationStock(activity, storageLocationId, specIdList, new XResponseListener2<Response_getStorageLocationStock>() {
            @Override
            public void succeed(Response_getStorageLocationStock response, Map<String, String> headers) {
                // An empty or null data list leaves every row's storageStockQty as it was.
                if (response.data == null || response.data.size() == 0) return;
                for (Bean_storage_location_stock_info stockInfo : response.data) {
                    for (Bean_DataLine_SearchGood2 good : list) {
                        // Matches against top-level rows of list and their child rows by specId.
                        if (stockInfo.specId.equals(good.specId)) {
                            good.storageStockQty = stockInfo.quantity;
                            break;
                        }
                        if (good.xGGiList != null)
                            for (Bean_DataLine_SearchGood2 gg : good.xGGiList)
                                if (stockInfo.specId.equals(gg.specId)) gg.storageStockQty = stockInfo.quantity;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String failed_code, String failed_reason) {
                // On failure the rows keep their previous stock values and only a toast is shown.
                toast(failed_reason);
            }
        });
    }

    /**
     * 固定组合
     */
    private void getBomItems(String type) {
        // Handles "-", "+" and "" (count tap) for rows that apii.isBom_Guding accepts. A row with
        // no BOM children returns at once, and the tap has no effect.
        List<Bean_DataLine_SearchGood2> userBomItemList = currentItem.userBomItemList;
        if (userBomItemList == null || userBomItemList.size() == 0) return;
        boolean isRequirePiciOrHuowei = false;
        for (Bean_DataLine_SearchGood2 gg : userBomItemList) {
            if (apii.isPici(tag, gg) || apii.isWeiyima(tag, gg)) {
                isRequirePiciOrHuowei = true;
                break;
            }
        }
        // If any child needs apii.isPici or apii.isWeiyima handling, the whole row goes to
        // BomItemsActivity with request 855, whatever the type. The result then replaces the
        // quantity and children together.
        if (isRequirePiciOrHuowei) {// 子商品需录入批次或唯一码
            api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855, tag, null, null, XJsonUtils.obj2String(currentItem), null);
        } else {
            if ("-".equalsIgnoreCase(type)) {
                // Any +/- edit closes every open nested list, except in the price-tag flow, where
                // several rows may stay open at once.
                if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                    for (Bean_DataLine_SearchGood2 bean : list) {
                        bean.xIs2WeiShow = false;
                    }
                }
                // A quantity of 1 or more loses exactly 1, and a fraction between 0 and 1 drops to
                // 0. For example 2.5 becomes 1.5 and 0.4 becomes 0.
                if (currentItem.userSelectQuantity > 0) {
                    if (currentItem.userSelectQuantity >= 1) {
                        currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                    } else if (currentItem.userSelectQuantity > 0) {
                        currentItem.userSelectQuantity = 0;
                    }
                    // For TAG_Add_New_PanDian, reaching 0 returns without saving. The zero-count
                    // dialog's buttons do the save, so the prompt always comes before storage
                    // changes.
                    if (tag.equals("TAG_Add_New_PanDian")) {
                        if (currentItem.userSelectQuantity == 0) {
                            pandianDialog_currentItem_save_count_0.show();
                            return;
                        }
                    }
                } else {
                    // Already at 0 under TAG_Add_New_PanDian asks about deletion instead. For
                    // other tags the unchanged row is saved and reloaded.
                    if (tag.equals("TAG_Add_New_PanDian")) {
                        pandianDialog_currentItem_del.show();
                        return;
                    }
                }
                // BOM children follow the parent: each child's quantity becomes child num × parent
                // quantity, so num 2 with a parent at 3 gives 6.
                if (!TextUtils.isEmpty(currentItem.bomId)) {
                    if (currentItem.userBomItemList != null)
                        for (Bean_DataLine_SearchGood2 good : currentItem.userBomItemList)
                            good.userSelectQuantity = good.num * currentItem.userSelectQuantity;
                }

                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if ("+".equalsIgnoreCase(type)) {
                if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                    for (Bean_DataLine_SearchGood2 bean : list) {
                        bean.xIs2WeiShow = false;
                    }
                }
                // The quantity grows only when isItemCanAdd_scan allows it. On refusal that method
                // shows its own toast and nothing is saved.
                if (isItemCanAdd_scan(currentItem, 1)) {
                    // At the limit a toast is shown, but the row is still saved and reloaded,
                    // which also rescales the children.
                    if (currentItem.userSelectQuantity < maxLinit)
                        currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                    else toast("超出最大限制数");

                    if (!TextUtils.isEmpty(currentItem.bomId)) {
                        if (currentItem.userBomItemList != null)
                            for (Bean_DataLine_SearchGood2 good : currentItem.userBomItemList)
                                good.userSelectQuantity = good.num * currentItem.userSelectQuantity;
                    }

                    apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                    update();
                }
            } else {
                if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                    for (Bean_DataLine_SearchGood2 bean : list) {
                        bean.xIs2WeiShow = false;
                    }
                }
                adapter.notifyDataSetChanged();
                // Request 666 passes the quantity, the limit (0 when unlimited), the mode, the
                // base unit, the selected unit name and the unit list as JSON. The list is
                // refreshed first so the closed nested lists show behind the editor.
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentItem.userSelectQuantity, getLimitCount_local(currentItem), currentItem.userSelectMode, currentItem.unit, currentItem.userSelectUnitName, XJsonUtils.obj2String(currentItem.unitList));
            }
        }
    }

    @Override
    public BaseAdapter getSwipeMenuListViewAdapter() {
        // The first id array lists the views whose clicks reach onItemClick below, and each of
        // them has a case in its switch.
        return new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl, list, new int[]{R.id.tv_count, R.id.iv_del, R.id.iv_add, R.id.tv_detail_btn, R.id.tv_change_all_price, R.id.ll_bmItems_show, R.id.tv_caigouPrice}, new int[]{R.id.iv_del, R.id.iv_add}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                // Rows with ruleType "2" or "3" get grey controls. Their quantity taps are refused
                // in onItemClick.
                if ("2".equals(bean.ruleType) || "3".equals(bean.ruleType)) {
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_huise);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia_hui);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#cccccc"));
                } else {
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_hui);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#333333"));
                }
                // Price-list and price-tag flows hide the per-row count and money bar.
                if (tag.equals("TAG_Detail_Order_JiageQingdan") || tag.equals("TAG_Add_Good_Price_Tag")) {
                    holder.setVisibility(R.id.layout_bottomBar_Item_count, View.GONE);
                } else holder.setVisibility(R.id.layout_bottomBar_Item_count, View.VISIBLE);

                int specType = bean.specType;

                XGlideUtils.loadImage(activity, bean.imageUrl, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                // Optional sections are first set to GONE and then shown case by case, so
                // visibility set while binding another row does not carry over.
                holder.setVisibility(R.id.layout_yunfei, View.GONE);
                // Freight appears only when the flow allows it and this row has a nonzero
                // userYunfei.
                if (canRefundExpressFee && bean.userYunfei != 0) {
                    holder.setVisibility(R.id.layout_yunfei, View.VISIBLE);
                    holder.setTextView(R.id.tv_yunfei, bean.userYunfei + "");
                }
                holder.setVisibility(R.id.layout_caigouPrice, View.GONE);

                holder.setVisibility(R.id.layout_value_0, View.GONE);
                holder.setVisibility(R.id.layout_value_1, View.GONE);
                holder.setVisibility(R.id.layout_value_2, View.GONE);
                holder.setVisibility(R.id.layout_value_3, View.GONE);
                holder.setVisibility(R.id.layout_price, View.VISIBLE);

                holder.setVisibility(R.id.attributes_listView, View.GONE);
                // Per-row money and base-unit count. Each branch below fills them, and the shared
                // code after the branches prints them.
                double specMoney = 0;
                double totalCount_spec;
                if (specType == 0) {//单SKU
                    holder.setTextView(R.id.tv_name, bean.itemName);
                    holder.setTextView(R.id.tv_spec, bean.specName);
                    // The barcode is wrapped in square brackets, and an empty barcode leaves the
                    // text empty instead of showing "[]".
                    holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format("[%s]", bean.skuBarcode));

                    holder.getItemView(R.id.ll_detail).setVisibility(View.GONE);
                    holder.getItemView(R.id.tv_change_all_price).setVisibility(View.GONE);

                    holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(bean.userSelectQuantity));
                    holder.setTextView(R.id.tv_select_unit, bean.userSelectUnitName);
                    // The price label and the count controls depend on the flow. The price-tag
                    // flow keeps the controls but forces the unit label.
                    if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
                        holder.setTextView(R.id.tv_tag_price, "清单价");
                        holder.setVisibility(R.id.layout_changeCount, View.GONE);
                    } else if (tag.equals("TAG_Add_Good_Price_Tag")) {
                        holder.setVisibility(R.id.layout_changeCount, View.VISIBLE);
                        holder.setTextView(R.id.tv_select_unit, "份");
                    } else {
                        holder.setTextView(R.id.tv_tag_price, "采购单价");
                        holder.setVisibility(R.id.layout_changeCount, View.VISIBLE);
                    }
                    // Shows dealPrice with " /unit" when a unit exists. When prices are hidden,
                    // only the unit suffix stays visible after "***".
                    if (isShowGoodItemPrice)
                        holder.setTextView(R.id.tv_price, bean.dealPrice + (TextUtils.isEmpty(bean.unit) ? "" : " /" + bean.unit));
                    else
                        holder.setTextView(R.id.tv_price, "***" + (TextUtils.isEmpty(bean.unit) ? "" : " /" + bean.unit));
                    // Same money formulas as getDataList, but the count is always in base units: 2
                    // boxes at rate 12 show a count of 24 either way.
                    if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
                        specMoney = bean.userSelectPrice * bean.userSelectQuantity;
                        totalCount_spec = bean.userSelectQuantity * bean.userSelectUnitRate;
                    } else {
                        specMoney = bean.userSelectQuantity * bean.userSelectUnitRate * bean.dealPrice;
                        totalCount_spec = bean.userSelectQuantity * bean.userSelectUnitRate;
                    }
                    // Stock is shown for every flow outside this exclusion list. onHandQty is used
                    // unless it is 0, and then invQty: onHandQty 0 with invQty 5 shows 5.
                    if (!tag.equals("TAG_Add_New_TuiHuo_Order") && !tag.equals("TAG_Add_New_CaiGouShouHuoOrder") && !tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") && !tag.equals("TAG_Add_New_CaiGouOrder") && !tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") && !tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") && !tag.equals("TAG_CaiGouOrder_CaoGao") && !tag.equals("TAG_Detail_Order_JiageQingdan") && !tag.equals("TAG_Add_Good_Price_Tag") && !tag.equals("TAG_Add_DingHuo_Template") && !tag.equals("TAG_Add_Inventory_Template")) {// 供货管理已选商品-单SKU商品-显示库存
                        holder.getItemView(R.id.layout_kucun).setVisibility(View.VISIBLE);
                        if (XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty")) {
                            holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(bean.onHandQty == 0 ? bean.invQty : bean.onHandQty));
                        } else {
                            holder.setTextView(R.id.tv_inq, "***");
                        }
                    } else holder.getItemView(R.id.layout_kucun).setVisibility(View.GONE);

                    // Purchasing and price-list flows show the entered purchase price. A tap on it
                    // opens the price editor with request 340.
                    if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao") || tag.equals("TAG_Detail_Order_JiageQingdan")) {
                        holder.setVisibility(R.id.layout_caigouPrice, View.VISIBLE);
                        holder.setTextView(R.id.tv_caigouPrice, bean.userSelectPrice + "");
                    }

                    if (tag.equals("TAG_pick_out") || tag.equals("TAG_pick_in")) {
                        holder.setVisibility(R.id.layout_value_1, View.VISIBLE);
                        holder.setTextView(R.id.tv_key_1, "待拣配");
                        // Pending quantity is quantity − pickQuantity: 10 ordered and 4 picked
                        // shows 6 followed by the unit.
                        holder.setTextView(R.id.tv_value_1, XNumberUtils.formatDoubleX(bean.quantity - bean.pickQuantity) + bean.unit);
                        holder.setVisibility(R.id.layout_value_2, View.VISIBLE);
                        holder.setTextView(R.id.tv_key_2, "已拣配");
                        holder.setTextView(R.id.tv_value_2, XNumberUtils.formatDoubleX(bean.pickQuantity) + bean.unit);
                    } else if (tag.equals("TAG_Good_Unpack_Assemble")) {
                        holder.setVisibility(R.id.tv_cost, View.VISIBLE);
                        // Price-share split (SP_itemCostMethod 1): the row total is totalCostPrice
                        // × dealPrice / totalSaleMoney, and the unit cost is that divided by the
                        // quantity. With 100, 30 and 50 the total is 60, and at quantity 3 the
                        // unit cost is 20. A zero divisor shows 0.
                        if (AddGoodUnpackAssemble.totalCostPrice > 0) {
                            if (XSharePreferencesUtils.getInt("SP_itemCostMethod") == 1) {
                                double costPrice = totalSaleMoney == 0 ? 0 : XNumberUtils.doubleByBigDecimal(2, AddGoodUnpackAssemble.totalCostPrice * bean.dealPrice / totalSaleMoney);
                                double costPriceDouble = bean.userSelectQuantity == 0 ? 0 : XNumberUtils.doubleByBigDecimal(4, costPrice / bean.userSelectQuantity);
                                holder.setTextView(R.id.tv_cost, "成本单价￥" + costPriceDouble + " 成本总额￥" + costPrice);
                            } else {
                                double costPriceDouble = XNumberUtils.doubleByBigDecimal(4, AddGoodUnpackAssemble.totalCostPrice / totalCount);
                                double costPrice = XNumberUtils.doubleByBigDecimal(2, costPriceDouble * bean.userSelectQuantity);
                                holder.setTextView(R.id.tv_cost, "成本单价￥" + costPriceDouble + " 成本总额￥" + costPrice);
                            }

                        } else
                            holder.setTextView(R.id.tv_cost, "成本单价￥" + bean.costPrice + " 成本总额￥" + bean.costPrice * bean.userSelectQuantity);
                    } else if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao") || tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao") || tag.equals("TAG_Add_New_PanDian") || tag.equals("check")) {
                        // The code line appears only for the decorated tags and only when specCode
                        // is non-empty. handleDecoration may hide it again afterwards.
                        if (!TextUtils.isEmpty(bean.specCode)) {
                            holder.setTextView(R.id.tv_value_3, bean.specCode);
                            holder.setVisibility(R.id.layout_value_3, View.VISIBLE);
                        }
                    } else if (tag.equals("TAG_Submit_Storage_Relocate") && !TextUtils.isEmpty(storageLocationId)) {
                        holder.setVisibility(R.id.layout_storageStockQty, View.VISIBLE);
                        holder.setTextView(R.id.tv_storageStockQty, XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty") ? XNumberUtils.formatDoubleX(bean.storageStockQty) : "***");
                    }

                    // Transfer flows show the cost price to 2 decimals, or "¥***" when
                    // SP_isShowDiaoboCost is off.
                    if (tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
                        holder.setVisibility(R.id.layout_value_0, View.VISIBLE);
                        holder.setTextView(R.id.tv_key_0, "成本价");
                        if (XSharePreferencesUtils.getBoolean("SP_isShowDiaoboCost"))
                            holder.setTextView(R.id.tv_value_0, "¥" + XNumberUtils.formatDouble(2, bean.costPrice));
                        else holder.setTextView(R.id.tv_value_0, "¥***");
                    }
                } else {//多SKU
                    // Multi-spec rows show no spec, barcode, stock or count controls of their own.
                    // Their figures come from the nested specs.
                    holder.setTextView(R.id.tv_name, bean.itemName);
                    holder.setTextView(R.id.tv_spec, "");
                    holder.getItemView(R.id.layout_kucun).setVisibility(View.GONE);
                    holder.getItemView(R.id.layout_changeCount).setVisibility(View.GONE);
                    holder.setTextView(R.id.tv_skuBarcode, "");
                    // The price-list flow shows the bulk price change button, which opens request
                    // 921. Other flows show the button that opens the nested list.
                    if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
                        holder.getItemView(R.id.ll_detail).setVisibility(View.GONE);
                        holder.getItemView(R.id.tv_change_all_price).setVisibility(View.VISIBLE);
                    } else {
                        holder.getItemView(R.id.ll_detail).setVisibility(View.VISIBLE);
                        holder.getItemView(R.id.tv_change_all_price).setVisibility(View.GONE);
                    }
                    // Price tags show dealPrice/unit. Template flows make the price area
                    // INVISIBLE, which keeps its space. Others show the minPrice to maxPrice
                    // range.
                    if (tag.equals("TAG_Add_Good_Price_Tag")) {
                        holder.setTextView(R.id.tv_price, bean.dealPrice + "/" + bean.unit);
                    } else if (tag.equals("TAG_Add_DingHuo_Template") || tag.equals("TAG_Add_Inventory_Template")) {
                        holder.setVisibility(R.id.layout_price, View.INVISIBLE);
                    } else {
                        holder.setTextView(R.id.tv_price, bean.minPrice + " ~ " + bean.maxPrice + "/" + bean.unit);
                    }
                    totalCount_spec = 0;
                    specMoney = 0;
                    double tongshuXiaoshouCost = 0;
                    double tongshuxiaoshouDealPrice = 0;
                    double tongshuSelectQuantity = 0;
                    // Sums the nested specs the same way getDataList does. Outside purchasing tags
                    // it also gathers quantity-weighted cost, summed dealPrice and summed quantity
                    // for the cost display below.
                    for (Bean_DataLine_SearchGood2 ggItem : bean.xGGiList) {
                        double ggiCount;
                        if (!tag.equals("TAG_Add_New_CaiGouShouHuoOrder") && !tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") && !tag.equals("TAG_Add_New_CaiGouOrder") && !tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") && !tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") && !tag.equals("TAG_CaiGouOrder_CaoGao")) {
                            ggiCount = XNumberUtils.mul(ggItem.userSelectQuantity, ggItem.userSelectUnitRate);
                            specMoney += XNumberUtils.mul(ggiCount, ggItem.dealPrice);
                            totalCount_spec += ggiCount;
                            tongshuXiaoshouCost += ggItem.costPrice * ggItem.userSelectQuantity;
                            tongshuxiaoshouDealPrice += ggItem.dealPrice;
                            tongshuSelectQuantity += ggItem.userSelectQuantity;
                        } else {
                            ggiCount = XNumberUtils.mul(ggItem.userSelectQuantity, ggItem.userSelectUnitRate);
                            specMoney += XNumberUtils.mul(ggItem.userSelectQuantity, ggItem.userSelectPrice);
                            totalCount_spec += ggiCount;
                        }

                    }
                    if (tag.equals("TAG_Good_Unpack_Assemble")) {
                        holder.setVisibility(R.id.tv_cost, View.VISIBLE);
                        if (AddGoodUnpackAssemble.totalCostPrice > 0) {
                            // Multi-SKU rows apply the price-share split to the summed deal prices
                            // of their children. The quantity split uses their summed entered
                            // quantities. Without
                            // a total cost, the row shows the sum of child costPrice × quantity.
                            if (XSharePreferencesUtils.getInt("SP_itemCostMethod") == 1) {
                                double costPrice = totalSaleMoney == 0 ? 0 : XNumberUtils.doubleByBigDecimal(2, AddGoodUnpackAssemble.totalCostPrice * tongshuxiaoshouDealPrice / totalSaleMoney);
                                holder.setTextView(R.id.tv_cost, "成本总额￥" + costPrice);
                            } else {
                                // For example, a total cost of 100 over totalCount 40 with this
                                // row's children summing to 6 gives 100 / 40 × 6 = 15.
                                double costPriceDouble = XNumberUtils.doubleByBigDecimal(2, AddGoodUnpackAssemble.totalCostPrice / totalCount * tongshuSelectQuantity);
                                holder.setTextView(R.id.tv_cost, "成本总额￥" + costPriceDouble);
                            }

                        } else holder.setTextView(R.id.tv_cost, "成本总额￥" + tongshuXiaoshouCost);
                    }
                }
                // Money uses 2 decimals, or "¥ ***" when prices are hidden. The same rule applies
                // to single-SKU and multi-spec rows.
                if (isShowGoodItemPrice)
                    holder.setTextView(R.id.tv_money, "¥ " + XNumberUtils.formatDoubleXX(2, specMoney));
                else holder.setTextView(R.id.tv_money, "¥ ***");
                // The base-unit count is first rounded to 4 decimals and then formatted, and the
                // row's unit is appended when it exists.
                holder.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(XNumberUtils.formatDouble(4, totalCount_spec)) + (TextUtils.isEmpty(bean.unit) ? "" : bean.unit));
                // An open row builds its nested adapter on every bind, so nested changes show
                // after the parent adapter is notified.
                if (bean.xIs2WeiShow) {
                    holder.getItemView(R.id.listview_ggmx).setVisibility(View.VISIBLE);
                    initItemListView((XFixHeightListView) holder.getItemView(R.id.listview_ggmx), bean.xGGiList);
                } else
                    holder.getItemView(R.id.listview_ggmx).setVisibility(View.GONE);
                showMainItemBomListview(bean, holder);

                // Decoration runs after everything else is bound, so it can hide views that were
                // just made visible. Item attributes always apply, and spec attributes apply only
                // to single-SKU rows.
                if (isProductDecoration) {
                    handleDecoration(holder, 0);
                    initAttributesList((XFixHeightListView) holder.getItemView(R.id.attributes_listView), bean.mitemAttributes, specType == 0 ? bean.specAttributes : null);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int pos) {
                // currentItem is set before the switch, so the screens and dialogs opened below
                // act on the tapped row.
                currentItem = list.get(pos);
                switch (v.getId()) {
                    // Checks run in this order: the ruleType refusal, then apii.isBom_Guding, then
                    // apii.isPici (request 822), then apii.isWeiyima (request 565). Only rows
                    // passing all four are changed inline.
                    case R.id.iv_del://号段存在-更改数量禁用
                        if ("2".equals(currentItem.ruleType) || "3".equals(currentItem.ruleType)) {
                            toast("重量码或金额码商品不可更改数量.");
                            return;
                        }
                        if (apii.isBom_Guding(tag, currentItem)) {
                            getBomItems("-");
                            return;
                        }
                        if (apii.isPici(tag, currentItem)) {
                            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
                            return;
                        }
                        if (apii.isWeiyima(tag, currentItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
                            return;
                        }
                        if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                            for (Bean_DataLine_SearchGood2 bean : list) {
                                bean.xIs2WeiShow = false;
                            }
                        }
                        // Same decrement rules as the BOM path: a whole unit is taken off, a
                        // fraction drops to 0, and TAG_Add_New_PanDian asks through a dialog
                        // before saving a zero.
                        if (currentItem.userSelectQuantity > 0) {
                            if (currentItem.userSelectQuantity >= 1) {
                                currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                            } else if (currentItem.userSelectQuantity > 0) {
                                currentItem.userSelectQuantity = 0;
                            }
                            if (tag.equals("TAG_Add_New_PanDian")) {
                                if (currentItem.userSelectQuantity == 0) {
                                    pandianDialog_currentItem_save_count_0.show();
                                    return;
                                }
                            }
                        } else {
                            if (tag.equals("TAG_Add_New_PanDian")) {
                                pandianDialog_currentItem_del.show();
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(currentItem.bomId)) {
                            if (currentItem.userBomItemList != null)
                                for (Bean_DataLine_SearchGood2 good : currentItem.userBomItemList)
                                    good.userSelectQuantity = good.num * currentItem.userSelectQuantity;
                        }

                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    case R.id.iv_add://号段存在-更改数量禁用
                        if ("2".equals(currentItem.ruleType) || "3".equals(currentItem.ruleType)) {
                            toast("重量码或金额码商品不可更改数量.");
                            return;
                        }
                        if (apii.isBom_Guding(tag, currentItem)) {
                            getBomItems("+");
                            return;
                        }
                        if (apii.isPici(tag, currentItem)) {
                            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
                            return;
                        }
                        if (apii.isWeiyima(tag, currentItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
                            return;
                        }
                        if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                            for (Bean_DataLine_SearchGood2 bean : list) {
                                bean.xIs2WeiShow = false;
                            }
                        }
                        // The add follows the same check chain, then the limit check, then the +1
                        // step with BOM rescaling.
                        if (isItemCanAdd_scan(currentItem, 1)) {
                            if (currentItem.userSelectQuantity < maxLinit)
                                currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                            else toast("超出最大限制数");

                            if (!TextUtils.isEmpty(currentItem.bomId)) {
                                if (currentItem.userBomItemList != null)
                                    for (Bean_DataLine_SearchGood2 good : currentItem.userBomItemList)
                                        good.userSelectQuantity = good.num * currentItem.userSelectQuantity;
                            }

                            apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                            update();
                        }
                        break;
                    case R.id.tv_detail_btn:
                        // Tapping an open row closes it. Opening a row closes all others except in
                        // the price-tag flow. The flag is saved, so getDataList then makes the
                        // open row currentItem.
                        if (currentItem.xIs2WeiShow) {
                            currentItem.xIs2WeiShow = false;
                        } else {
                            if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                                for (Bean_DataLine_SearchGood2 bean : list) {
                                    bean.xIs2WeiShow = false;
                                }
                            }
                            currentItem.xIs2WeiShow = true;
                        }
                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    case R.id.tv_count:
                        if ("2".equals(currentItem.ruleType) || "3".equals(currentItem.ruleType)) {
                            toast("重量码或金额码商品不可更改数量.");
                            return;
                        }
                        // A count tap goes through the same chain as +/-, and an ordinary row
                        // opens the unit/count editor with request 666.
                        if (apii.isBom_Guding(tag, currentItem)) {// 固定组合
                            getBomItems("");
                            return;
                        }
                        if (apii.isPici(tag, currentItem)) {
                            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
                            return;
                        }
                        if (apii.isWeiyima(tag, currentItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
                            return;
                        }
                        if (!"TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                            for (Bean_DataLine_SearchGood2 bean : list) {
                                bean.xIs2WeiShow = false;
                            }
                        }

                        adapter.notifyDataSetChanged();
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentItem.userSelectQuantity, getLimitCount_local(currentItem), currentItem.userSelectMode, currentItem.unit, currentItem.userSelectUnitName, XJsonUtils.obj2String(currentItem.unitList));
                        break;
                    case R.id.tv_change_all_price:
                        // Request 921 sets one price on every nested spec of currentItem at once.
                        api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 921, android.R.anim.fade_in, android.R.anim.fade_out, "批量修改价格", 0d, 0d);
                        break;
                    case R.id.tv_caigouPrice:
                        api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 340, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentItem.userSelectPrice, 0);
                        break;
                    case R.id.ll_bmItems_show://展开/收起bom
                        // Flips only the in-memory flag and redraws. Nothing is saved here, unlike
                        // the nested-list toggle.
                        currentItem.userIsShowBom = !currentItem.userIsShowBom;
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        // A tap on the row body acts only in the price-tag flow: single-SKU rows
                        // open the tag settings with request 10010, and other rows toggle their
                        // nested list through the detail button.
                        if (tag.equals("TAG_Add_Good_Price_Tag")) {
                            if (currentItem.specType == 0)
                                api.startActivityForResultSerializable(activity, GoodPriceTagSettingActivity.class, 10010, currentItem);
                            else
                                holder.getTextView(R.id.tv_detail_btn).performClick();//点击 详情模式 按钮
                        }
                        break;
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * Binds one nested row per spec of an open row. Taps set currentGGItem, and results return
     * with the nested request codes 667, 341, 566, 823 and 10011.
     */
    private void initItemListView(XFixHeightListView listView, List<Bean_DataLine_SearchGood2> itemList) {
        listView.setDividerHeight(0);
        listView.setAdapter(
                new X1Adapter_ListView(R.layout.d_listview_record_tuihuo, itemList, new int[]{R.id.tv_count, R.id.iv_del, R.id.iv_add, R.id.tv_caigouPrice_gg}, new int[]{R.id.iv_del, R.id.iv_add}, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 bean = itemList.get(position);
                        String combName = bean.specName;
                        // The barcode is appended to the spec name only when "skuBarcode" is set
                        // to 1: "Red" with barcode 123 shows "Red[123]".
                        holder.setTextView(R.id.tv_name, Objects.equals(decorationMap.get("skuBarcode"), 1) ? (combName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format("[%s]", bean.skuBarcode))) : combName);
                        if (isShowGoodItemPrice)
                            holder.setTextView(R.id.tv_price, bean.dealPrice + "/" + bean.unit);
                        else holder.setTextView(R.id.tv_price, "***");
                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(bean.userSelectQuantity));
                        holder.setTextView(R.id.tv_select_unit, bean.userSelectUnitName);
                        // Uses the same exclusion list as the parent rows, except that the
                        // price-list flow here still shows each spec's specInv.
                        if (!tag.equals("TAG_Add_New_TuiHuo_Order") && !tag.equals("TAG_Add_New_CaiGouShouHuoOrder") && !tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") && !tag.equals("TAG_Add_New_CaiGouOrder") && !tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") && !tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") && !tag.equals("TAG_CaiGouOrder_CaoGao") && !tag.equals("TAG_Add_Good_Price_Tag") && !tag.equals("TAG_Add_DingHuo_Template") && !tag.equals("TAG_Add_Inventory_Template")) {// 供货管理已选商品-多SKU商品-显示库存
                            holder.setVisibility(R.id.layout_ggIntqy, View.VISIBLE);
                            if (XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty"))
                                holder.setTextView(R.id.tv_ggIntqy, XNumberUtils.formatDoubleX(bean.specInv));
                            else holder.setTextView(R.id.tv_ggIntqy, "***");
                        } else holder.setVisibility(R.id.layout_ggIntqy, View.GONE);
                        if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao") || tag.equals("TAG_Detail_Order_JiageQingdan")) {
                            holder.setVisibility(R.id.layout_caigouPrice_gg, View.VISIBLE);
                            holder.setTextView(R.id.tv_caigouPrice_gg, bean.userSelectPrice + "");
                        } else holder.setVisibility(R.id.layout_caigouPrice_gg, View.GONE);

                        // The price-list flow hides all quantity controls, since only the purchase
                        // price is edited there.
                        if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
                            holder.setTextView(R.id.tv_tag_price_gg, "清单价");
                            holder.setVisibility(R.id.layout_changeCount, View.GONE);
                            holder.setVisibility(R.id.tv_select_unit, View.GONE);
                            holder.setVisibility(R.id.layout_subbar_gg, View.GONE);
                        } else if (tag.equals("TAG_Add_Good_Price_Tag")) {
                            holder.setVisibility(R.id.layout_changeCount, View.VISIBLE);
                            holder.setTextView(R.id.tv_select_unit, "份");
                        } else {
                            holder.setTextView(R.id.tv_tag_price_gg, "采购单价");
                            holder.setVisibility(R.id.layout_changeCount, View.VISIBLE);
                            holder.setVisibility(R.id.tv_select_unit, View.VISIBLE);
                            holder.setVisibility(R.id.layout_subbar_gg, View.VISIBLE);
                        }
                        if (tag.equals("TAG_pick_out") || tag.equals("TAG_pick_in")) {
                            holder.setVisibility(R.id.layout_gg_value_1, View.VISIBLE);
                            holder.setTextView(R.id.tv_gg_key_1, "待拣配");
                            holder.setTextView(R.id.tv_gg_value_1, XNumberUtils.formatDoubleX(bean.quantity - bean.pickQuantity) + bean.unit);
                            holder.setVisibility(R.id.layout_gg_value_2, View.VISIBLE);
                            holder.setTextView(R.id.tv_gg_key_2, "已拣配");
                            holder.setTextView(R.id.tv_gg_value_2, XNumberUtils.formatDoubleX(bean.pickQuantity) + bean.unit);
                        } else if (tag.equals("TAG_Good_Unpack_Assemble")) {
                            holder.setVisibility(R.id.tv_itemCost, View.VISIBLE);
                            if (AddGoodUnpackAssemble.totalCostPrice > 0) {
                                if (XSharePreferencesUtils.getInt("SP_itemCostMethod") == 1) {
                                    // Same cost splits as single-SKU rows. Here the quantity-share
                                    // total is rounded to 4 decimals, where the parent row uses 2.
                                    double costPrice = totalSaleMoney == 0 ? 0 : XNumberUtils.doubleByBigDecimal(2, AddGoodUnpackAssemble.totalCostPrice * bean.dealPrice / totalSaleMoney);
                                    double costPriceDouble = bean.userSelectQuantity == 0 ? 0 : XNumberUtils.doubleByBigDecimal(4, costPrice / bean.userSelectQuantity);
                                    holder.setTextView(R.id.tv_itemCost, "成本单价￥" + costPriceDouble + " 成本总额￥" + costPrice);
                                } else {
                                    double costPriceDouble = XNumberUtils.doubleByBigDecimal(4, AddGoodUnpackAssemble.totalCostPrice / totalCount);
                                    double costPrice = XNumberUtils.doubleByBigDecimal(4, costPriceDouble * bean.userSelectQuantity);
                                    holder.setTextView(R.id.tv_itemCost, "成本单价￥" + costPriceDouble + " 成本总额￥" + costPrice);
                                }

                            } else
                                holder.setTextView(R.id.tv_itemCost, "成本单价￥" + bean.costPrice + " 成本总额￥" + bean.costPrice * bean.userSelectQuantity);
                        } else if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao") || tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao") || tag.equals("TAG_Add_New_PanDian") || tag.equals("check")) {
                            if (!TextUtils.isEmpty(bean.specCode)) {
                                holder.setTextView(R.id.tv_gg_value_3, bean.specCode);
                                holder.setVisibility(R.id.layout_gg_value_3, View.VISIBLE);
                            }
                        } else if (tag.equals("TAG_Submit_Storage_Relocate") && !TextUtils.isEmpty(storageLocationId)) {
                            holder.setVisibility(R.id.layout_storageStockQty, View.VISIBLE);
                            holder.setTextView(R.id.tv_storageStockQty, XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty") ? XNumberUtils.formatDoubleX(bean.storageStockQty) : "***");
                        }

                        if (tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
                            holder.setVisibility(R.id.layout_gg_value_0, View.VISIBLE);
                            holder.setTextView(R.id.tv_gg_key_0, "成本价");
                            if (XSharePreferencesUtils.getBoolean("SP_isShowDiaoboCost"))
                                holder.setTextView(R.id.tv_gg_value_0, "¥" + XNumberUtils.formatDouble(2, bean.costPrice));
                            else holder.setTextView(R.id.tv_gg_value_0, "¥***");
                        }

                        // itemType 1 limits decoration to the views a nested row has.
                        if (isProductDecoration) {
                            handleDecoration(holder, 1);
                            initAttributesList((XFixHeightListView) holder.getItemView(R.id.attributes_listView), null, bean.specAttributes);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int pos) {
                        // The tapped spec becomes currentGGItem before any branch, so results and
                        // dialogs land on it.
                        currentGGItem = itemList.get(pos);
                        switch (v.getId()) {
                            case R.id.iv_del:
                                // Nested rows skip the ruleType, BOM and collapse steps of parent
                                // rows. Only apii.isPici (823) and apii.isWeiyima (566) redirect
                                // to other screens.
                                if (apii.isPici(tag, currentGGItem)) {
                                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 823, tag, null, null, XJsonUtils.obj2String(currentGGItem), null);
                                    return;
                                }
                                if (apii.isWeiyima(tag, currentGGItem)) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentGGItem), 566);
                                    return;
                                }
                                // Plain subtraction: 3 becomes 2 and 0.5 becomes 0.
                                // TAG_Add_New_PanDian asks through a dialog before saving a zero
                                // or deleting.
                                if (currentGGItem.userSelectQuantity > 0) {
                                    if (currentGGItem.userSelectQuantity >= 1) {
                                        currentGGItem.userSelectQuantity = currentGGItem.userSelectQuantity - 1;
                                    } else if (currentGGItem.userSelectQuantity > 0) {
                                        currentGGItem.userSelectQuantity = 0;
                                    }
                                    if (tag.equals("TAG_Add_New_PanDian")) {
                                        if (currentGGItem.userSelectQuantity == 0) {
                                            pandianDialog_currentGGItem_save_count_0.show();
                                            return;
                                        }
                                    }
                                } else {
                                    if (tag.equals("TAG_Add_New_PanDian")) {
                                        pandianDialog_currentGGItem_del.show();
                                        return;
                                    }
                                }
                                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                                update();
                                break;
                            case R.id.iv_add:
                                if (apii.isPici(tag, currentGGItem)) {
                                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 823, tag, null, null, XJsonUtils.obj2String(currentGGItem), null);
                                    return;
                                }
                                if (apii.isWeiyima(tag, currentGGItem)) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentGGItem), 566);
                                    return;
                                }
                                // After the limit check the quantity steps up by 1 unless it is at
                                // maxLinit. The save and reload happen in both cases.
                                if (isItemCanAdd_scan(currentGGItem, 1)) {
                                    if (currentGGItem.userSelectQuantity < maxLinit)
                                        currentGGItem.userSelectQuantity = currentGGItem.userSelectQuantity + 1;
                                    else toast("超出最大限制数");
                                    apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                                    update();
                                }
                                break;
                            case R.id.tv_count:
                                if (apii.isPici(tag, currentGGItem)) {
                                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 823, tag, null, null, XJsonUtils.obj2String(currentGGItem), null);
                                    return;
                                }
                                if (apii.isWeiyima(tag, currentGGItem)) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentGGItem), 566);
                                    return;
                                }

                                // Request 667 opens the same count editor as the parent rows, but
                                // its result is written to currentGGItem.
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 667, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentGGItem.userSelectQuantity, getLimitCount_local(currentGGItem), currentGGItem.userSelectMode, currentGGItem.unit, currentGGItem.userSelectUnitName, XJsonUtils.obj2String(currentGGItem.unitList));
                                break;
                            case R.id.tv_caigouPrice_gg:
                                api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 341, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentGGItem.userSelectPrice, 0);
                                break;
                            default:
                                // The price-tag flow opens per-spec tag settings with request
                                // 10011, and other flows ignore a body tap.
                                if (tag.equals("TAG_Add_Good_Price_Tag"))
                                    api.startActivityForResultSerializable(activity, GoodPriceTagSettingActivity.class, 10011, currentGGItem);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                })
        );
    }

    /**
     * Set only in update for the six decorated tags. While false, rows keep every view the binding
     * code turned on.
     */
    private boolean isProductDecoration;

    /**
     * Hides each field whose decoration value is 0 and never shows anything. itemType 0 is a
     * top-level row and 1 is a nested spec row. Ids absent from a layout are skipped by
     * setViewVisibility.
     */
    private void handleDecoration(X1BaseViewHolder holder, int itemType) {
        if (Objects.equals(decorationMap.get("description"), 0)) {
            setViewVisibility(holder, R.id.layout_value_3);
            setViewVisibility(holder, R.id.layout_gg_value_3);
        }
        if (Objects.equals(decorationMap.get("quantity"), 0)) {
            setViewVisibility(holder, R.id.layout_kucun);
            setViewVisibility(holder, R.id.layout_ggIntqy);
            setViewVisibility(holder, R.id.layout_storageStockQty);
        }
        if (Objects.equals(decorationMap.get("unitPrice"), 0)) {
            setViewVisibility(holder, R.id.layout_price);
            setViewVisibility(holder, R.id.layout_gg_price);
        }
        //条码
        if (Objects.equals(decorationMap.get("skuBarcode"), 0)) {
            setViewVisibility(holder, R.id.tv_skuBarcode);
        }

        if (itemType == 0) {
            if (Objects.equals(decorationMap.get("total"), 0)) {
                setViewVisibility(holder, R.id.layout_totalCount);
            }
            if (Objects.equals(decorationMap.get("subtotal"), 0)) {
                setViewVisibility(holder, R.id.layout_totalMoney);
            }
            if (Objects.equals(decorationMap.get("specName"), 0)) {
                setViewVisibility(holder, R.id.tv_spec);
            }
            if (Objects.equals(decorationMap.get("imageUrl"), 0)) {
                setViewVisibility(holder, R.id.rl_p);
            }
            // When cost, total count, freight and money are all gone, the whole bottom bar of the
            // row is hidden so no empty strip remains.
            if (holder.getItemView(R.id.tv_cost).getVisibility() == View.GONE && holder.getItemView(R.id.layout_totalCount).getVisibility() == View.GONE && holder.getItemView(R.id.layout_yunfei).getVisibility() == View.GONE && holder.getItemView(R.id.layout_totalMoney).getVisibility() == View.GONE) {
                holder.getItemView(R.id.layout_bottomBar_Item_count).setVisibility(View.GONE);
            }
        } else if (itemType == 1) {
            if (Objects.equals(decorationMap.get("specName"), 0)) {
                // Nested rows keep the spec name in tv_name, so hiding specName hides that view.
                setViewVisibility(holder, R.id.tv_name);
            }
        }
    }

    /**
     * 处理商品属性
     */
    public void initAttributesList(XFixHeightListView mitemSpecList, List<Bean_attributes_info> mitemAttributes,
                                   List<Bean_attributes_info> specAttributes) {
        // Attribute display is handed to AttributesUtil with the same decorationMap, so it follows
        // the same decoration settings.
        AttributesUtil.initAttributesList(decorationMap, mitemSpecList, mitemAttributes, specAttributes, null);
    }

    private static void setViewVisibility(X1BaseViewHolder holder, int viewId) {
        // Some ids exist only in the top-level or only in the nested layout, so a missing view is
        // ignored instead of dereferenced.
        if (holder.getItemView(viewId) == null) return;
        holder.getItemView(viewId).setVisibility(View.GONE);
    }


    private void showMainItemBomListview(Bean_DataLine_SearchGood2 userSelectRecord, X1BaseViewHolder holder) {
        final List<Bean_DataLine_SearchGood2> userBomItemList = userSelectRecord.userBomItemList;
        // The section shows only when the row has a bomId and at least one BOM child. Otherwise it
        // is hidden and no adapter is built.
        if (TextUtils.isEmpty(userSelectRecord.bomId) || userBomItemList == null || userBomItemList.size() == 0) {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
            return;
        }
        holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
        boolean userIsShowBom = userSelectRecord.userIsShowBom;
            // Expanded rows list each child with num × the parent quantity: num 2 under a parent
            // at 3 shows quantity 6.
            if(userIsShowBom){
                holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                holder.setTextView(R.id.tv_bmItems_show, "收起");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                listView.setDividerHeight(0);
                // The null id array means child rows register no clickable views, and their click
                // handlers are empty.
                listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, userBomItemList, null, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 bomItem = userBomItemList.get(position);

                        holder.setTextView(R.id.tv_name, bomItem.itemName);
                        holder.setTextView(R.id.tv_specName, bomItem.specName);
                        holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(bomItem.skuBarcode) ? "" : String.format("[%s]", bomItem.skuBarcode));
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleXX(bomItem.dealPrice) + "/" + bomItem.unitName);
                        holder.setTextView(R.id.tv_selectCount, "数量 " + XNumberUtils.formatDoubleX(bomItem.num * userSelectRecord.userSelectQuantity) + bomItem.unitName);

                        XGlideUtils.loadImage(activity, bomItem.imageUrlFull, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int pos) {

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                }));
            }else{
                holder.setVisibility(R.id.list_bmItems, View.GONE);
                holder.setTextView(R.id.tv_bmItems_show, "展开");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
    }

    @Override
    public boolean setSwipeMenuListViewItemLongClick() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled child screen leaves every row as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            // The count editor returns the count (extra "0"), the mode (extra "1") and the unit
            // name (extra "2").
            if (requestCode == 666) {
                double count = data.getDoubleExtra("0", 0);
                int unitMode = data.getIntExtra("1", 0);
                String unitName = data.getStringExtra("2");
                // Mode 0 replaces the quantity with count in the chosen unit, and takes its rate
                // from unitList. If no unit name matches, the old rate stays.
                if (unitMode == 0) {//基准单位
                    currentItem.userSelectMode = unitMode;
                    currentItem.userSelectUnitName = unitName;
                    if (currentItem.unitList != null) {
                        for (Bean_UnitList_searchGood bean_unit : currentItem.unitList) {
                            if (bean_unit.unitName.equals(unitName)) {// 防止：改为基准单位后，设置的是基准单位的比例
                                currentItem.userSelectUnitRate = bean_unit.unitRate;
                                break;
                            }
                        }
                    }
                    currentItem.userSelectQuantity = count;
                } else if (unitMode == 1) {//增加
                    if (currentItem.userSelectUnitName.equals(unitName)) {// 防止：同一个单位增加时，重复计算
                        currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, count);
                    } else {
                        double d_count = XNumberUtils.mul(currentItem.userSelectQuantity, currentItem.userSelectUnitRate);// 先换成基准单位
                        double rate = 1;
                        if (currentItem.unitList != null) {
                            for (Bean_UnitList_searchGood bean_unit : currentItem.unitList) {
                                if (bean_unit.unitName.equals(unitName)) {
                                    rate = bean_unit.unitRate;
                                    break;
                                }
                            }
                        }
                        // An unmatched unit or a rate of 0 or less counts as rate 1, which avoids
                        // dividing by zero.
                        if (rate <= 0) rate = 1;
                        d_count = XNumberUtils.div_double(d_count, rate, 4);// 再换成目标单位
                        currentItem.userSelectQuantity = XNumberUtils.add(d_count, count);
                        currentItem.userSelectMode = unitMode;
                        currentItem.userSelectUnitName = unitName;// 防止下次增加时基于新单位再增加
                    }
                } else if (unitMode == 2) {//减少
                    if (currentItem.userSelectUnitName.equals(unitName)) {// 防止：同一个单位减少时，重复计算
                        currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, count);
                        if (currentItem.userSelectQuantity < 0) currentItem.userSelectQuantity = 0;
                    } else {
                        double d_count = XNumberUtils.mul(currentItem.userSelectQuantity, currentItem.userSelectUnitRate);// 先换成基准单位
                        double rate = 1;
                        if (currentItem.unitList != null) {
                            for (Bean_UnitList_searchGood bean_unit : currentItem.unitList) {
                                if (bean_unit.unitName.equals(unitName)) {
                                    rate = bean_unit.unitRate;
                                    break;
                                }
                            }
                        }
                        if (rate <= 0) rate = 1;
                        d_count = XNumberUtils.div_double(d_count, rate, 4);// 然后换成目标单位
                        currentItem.userSelectQuantity = XNumberUtils.sub(d_count, count);
                        if (currentItem.userSelectQuantity < 0) currentItem.userSelectQuantity = 0;
                        currentItem.userSelectMode = unitMode;
                        currentItem.userSelectUnitName = unitName;// 防止下次减少时基于新单位减少
                    }
                }
                // BOM children are rescaled from the new parent quantity before saving, so the
                // stored children match the parent.
                if (!TextUtils.isEmpty(currentItem.bomId)) {
                    if (currentItem.userBomItemList != null)
                        for (Bean_DataLine_SearchGood2 good : currentItem.userBomItemList)
                            good.userSelectQuantity = good.num * currentItem.userSelectQuantity;
                }
                // A zero under TAG_Add_New_PanDian or "check" returns before saving. The
                // zero-count dialog's buttons perform the save.
                if (currentItem.userSelectQuantity == 0 && (tag.equals("TAG_Add_New_PanDian") || "check".equals(tag))) {
                    pandianDialog_currentItem_save_count_0.show();
                    return;
                }
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 667) {
                // Same three modes as request 666, applied to the nested row. BOM children are not
                // touched here.
                double count = data.getDoubleExtra("0", 0);
                int unitMode = data.getIntExtra("1", 0);
                String unitName = data.getStringExtra("2");
                if (unitMode == 0) {//基准单位
                    currentGGItem.userSelectMode = unitMode;
                    currentGGItem.userSelectUnitName = unitName;
                    if (currentGGItem.unitList != null) {
                        for (Bean_UnitList_searchGood bean_unit : currentGGItem.unitList) {
                            if (bean_unit.unitName.equals(unitName)) {// 防止：改为基准单位后，设置的是基准单位的比例
                                currentGGItem.userSelectUnitRate = bean_unit.unitRate;
                                break;
                            }
                        }
                    }
                    currentGGItem.userSelectQuantity = count;
                } else if (unitMode == 1) {//增加
                    if (currentGGItem.userSelectUnitName.equals(unitName)) {// 防止：同一个单位增加时，重复计算
                        currentGGItem.userSelectQuantity = XNumberUtils.add(currentGGItem.userSelectQuantity, count);
                    } else {
                        double d_count = XNumberUtils.mul(currentGGItem.userSelectQuantity, currentGGItem.userSelectUnitRate);// 先换成基准单位
                        double rate = 1;
                        if (currentGGItem.unitList != null) {
                            for (Bean_UnitList_searchGood bean_unit : currentGGItem.unitList) {
                                if (bean_unit.unitName.equals(unitName)) {
                                    rate = bean_unit.unitRate;
                                    break;
                                }
                            }
                        }
                        if (rate <= 0) rate = 1;
                        d_count = XNumberUtils.div_double(d_count, rate, 4);// 再换成目标单位
                        currentGGItem.userSelectQuantity = XNumberUtils.add(d_count, count);
                        currentGGItem.userSelectMode = unitMode;
                        currentGGItem.userSelectUnitName = unitName;// 防止下次增加时基于新单位再增加
                    }
                } else if (unitMode == 2) {//减少
                    if (currentGGItem.userSelectUnitName.equals(unitName)) {// 防止：同一个单位减少时，重复计算
                        currentGGItem.userSelectQuantity = XNumberUtils.sub(currentGGItem.userSelectQuantity, count);
                        if (currentGGItem.userSelectQuantity < 0) currentGGItem.userSelectQuantity = 0;
                    } else {
                        double d_count = XNumberUtils.mul(currentGGItem.userSelectQuantity, currentGGItem.userSelectUnitRate);// 先换成基准单位
                        double rate = 1;
                        if (currentGGItem.unitList != null) {
                            for (Bean_UnitList_searchGood bean_unit : currentGGItem.unitList) {
                                if (bean_unit.unitName.equals(unitName)) {
                                    rate = bean_unit.unitRate;
                                    break;
                                }
                            }
                        }
                        if (rate <= 0) rate = 1;
                        d_count = XNumberUtils.div_double(d_count, rate, 4);// 然后换成目标单位
                        currentGGItem.userSelectQuantity = XNumberUtils.sub(d_count, count);
                        if (currentGGItem.userSelectQuantity < 0) currentGGItem.userSelectQuantity = 0;
                        currentGGItem.userSelectMode = unitMode;
                        currentGGItem.userSelectUnitName = unitName;// 防止下次减少时基于新单位减少
                    }
                }
                if (currentGGItem.userSelectQuantity == 0 && (tag.equals("TAG_Add_New_PanDian") || "check".equals(tag))) {
                    pandianDialog_currentGGItem_save_count_0.show();
                    return;
                }
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 340) {
                // Requests 340 and 341 set the purchase price of the parent row and the nested row
                // respectively.
                double price = data.getDoubleExtra("0", 0);
                currentItem.userSelectPrice = price;
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            }  else if (requestCode == 341) {
                double price = data.getDoubleExtra("0", 0);
                currentGGItem.userSelectPrice = price;
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 921) {
                double price = data.getDoubleExtra("0", 0);
                // Every nested spec of currentItem gets the same price, so currentItem must be the
                // multi-spec row whose button was tapped.
                for (Bean_DataLine_SearchGood2 bean : currentItem.xGGiList) {
                    bean.userSelectPrice = price;
                }
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 565) {
                // Unique codes replace the row's code lists, and the quantity becomes the number
                // of codes: 3 codes give a quantity of 3.
                List<Bean_Items_detail_uniqueCode> json_list = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> uiqCodeList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode bean : json_list) {
                    uiqCodeList.add(bean.barcode);
                }
                currentItem.uiqCodeList = uiqCodeList;
                currentItem.barcodeList = json_list;
                currentItem.userSelectQuantity = currentItem.uiqCodeList.size();

                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 566) {
                List<Bean_Items_detail_uniqueCode> json_list = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> uiqCodeList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode bean : json_list) {
                    uiqCodeList.add(bean.barcode);
                }
                currentGGItem.uiqCodeList = uiqCodeList;
                currentGGItem.barcodeList = json_list;
                currentGGItem.userSelectQuantity = currentGGItem.uiqCodeList.size();

                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 822) {
                // The quantity becomes the sum of userSelectQuantity over the returned batchList:
                // entries of 2 and 1.5 give 3.5.
                String batchListJson = data.getStringExtra("0");
                currentItem.batchList = XJsonUtils.jsonToListX(batchListJson, BeanPdaPici.class);

                double userSelectQuantity = 0;
                for (BeanPdaPici pici : currentItem.batchList) {
                    userSelectQuantity = XNumberUtils.add(userSelectQuantity, pici.userSelectQuantity);
                }
                currentItem.userSelectQuantity = userSelectQuantity;
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 823) {
                String batchListJson = data.getStringExtra("0");
                currentGGItem.batchList = XJsonUtils.jsonToListX(batchListJson, BeanPdaPici.class);

                double userSelectQuantity = 0;
                for (BeanPdaPici pici : currentGGItem.batchList) {
                    userSelectQuantity = XNumberUtils.add(userSelectQuantity, pici.userSelectQuantity);
                }
                currentGGItem.userSelectQuantity = userSelectQuantity;
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 855) {
                // The BOM screen returns the whole row as JSON, but only the quantity and the BOM
                // children are copied back.
                Bean_DataLine_SearchGood2 bean = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                currentItem.userSelectQuantity = bean.userSelectQuantity;
                currentItem.userBomItemList = bean.userBomItemList;
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                update();
            } else if (requestCode == 10010) {
                // The price-tag settings come back as a Serializable and are copied through
                // setPriceTagData, which also saves.
                Bean_DataLine_SearchGood2 bean = (Bean_DataLine_SearchGood2) data.getSerializableExtra("0");
                setPriceTagData(currentItem, bean);
            } else if (requestCode == 10011) {
                Bean_DataLine_SearchGood2 bean = (Bean_DataLine_SearchGood2) data.getSerializableExtra("0");
                setPriceTagData(currentGGItem, bean);
            }
        }
    }

    private void setPriceTagData(Bean_DataLine_SearchGood2 bean_scan, Bean_DataLine_SearchGood2 bean2) {
        // Copies only the price-tag fields and the quantity onto the existing row. A null result
        // changes and saves nothing.
        if (bean2 != null) {
            bean_scan.isDataUpdate = bean2.isDataUpdate;
            bean_scan.userSelectUnitName = bean2.userSelectUnitName;
            bean_scan.specPrice = bean2.specPrice;
            bean_scan.listPrice = bean2.listPrice;
            bean_scan.specifyListPrice = bean2.specifyListPrice;
            bean_scan.customizePrice1 = bean2.customizePrice1;
            bean_scan.customizePrice2 = bean2.customizePrice2;
            bean_scan.customizePrice3 = bean2.customizePrice3;
            bean_scan.userSelectQuantity = bean2.userSelectQuantity;
            apii.saveAllUserSelectGHGL_forRecordList(tag, list);
            update();
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title-bar back arrow does the same as onBackPressed: close open lists, save,
            // notify the caller screens, then finish.
            case R.id.x_titlebar_left_iv: {
                if (!tag.equals("TAG_Detail_Order_JiageQingdan")) {
                    for (Bean_DataLine_SearchGood2 bean : list) {
                        bean.xIs2WeiShow = false;
                    }
                }
                apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                sendBroadcastToUpdateData();
                finish();
                break;
            }

            case R.id.iv_clear:
                clearDialog.show();
                break;


            case R.id.tv_submit:
                // Submit is refused while there are no top-level rows.
                if (totalCountOfZhong == 0) {
                    toast("请选择商品");
                    return;
                }
                // Each flow opens its own submit screen. Some also broadcast so that screen
                // reloads the saved selection. Tags not matched here do nothing.
                if (tag.equals("TAG_Add_New_TuiHuo_Order")) {// 新建退货单
                    startActivityWithAnim(SubmitTuiHuoOrderActivity.class, false, tag);
                } else if (tag.equals("TAG_Add_New_BaoJia_Order")) {//新建报价单
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submit_baojia_order);
                    startActivityWithAnim(SubmitBaojiaOrderActivity.class, false, tag);
                } else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao")) {//新建采购单,新建采购退货单
                    startActivityWithAnim(NewCaiGou_SH_TH_OrderActivity.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitCaigouOrder);
                } else if (tag.equals("TAG_Add_New_PanDian")) {//新建盘点单
                    startActivityWithAnim(NewPanDianOrderActivity.class, false, tag);
                } else if ("storage".equals(tag) || "outStorage".equals(tag) || tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {//新建出入库
                    startActivityWithAnim(NewRukuChukuYaohuoActivity.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
                } else if (tag.equals("check")) {// 盘点-选择完商品-确定(汇总)
                    // The "check" flow reads its job from the "check_key" preference JSON. Without
                    // a job nothing opens.
                    CheckLocation job = XJsonUtils.json2Obj(PreferenceUtil.getString("check_key"), CheckLocation.class);
                    if (job != null) {
                        startActivity(PandianDisplayActivity.createIntent(activity, tag, job.getId(), job.getWhsId(), job.getWhsName(), job.getItemTypeCode(), job.getItemTypeName(), job.getCkvNo()));
                    }
                } else if (tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {// 新建调拨草稿订单
                    api.startActivitySerializable(activity, NewDiaoboOrderActivity.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitDiaoboOrder);
                } else if (tag.equals("TAG_Add_New_TuiHuo_XiaoShou")) {// 新建消费者售后
                    startActivity(ExchangeConfrimVer2Activity.createIntent(activity, tag));
                } else if (tag.equals("TAG_Detail_Order_JiageQingdan")) {// 价格清单-保存
                    // The price-list flow saves directly to the server instead of opening another
                    // screen.
                    addJiageQingdanItems();
                } else if (tag.equals("TAG_pick_out") || tag.equals("TAG_pick_in")) {
                    api.startActivitySerializable(activity, SubmitPickOrderActivity.class, false, tag);
                } else if ("TAG_Detail_Order_dinghuo_ScanShouhuo".equals(tag)) {// 新建收货单
                    api.startActivitySerializable(activity, ShouhuoForDingHuoOrderActivity.class, false, tag, orderId);
                } else if ("TAG_Good_Unpack_Assemble".equals(tag)) {
                    api.startActivitySerializable(activity, AddGoodUnpackAssemble.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodUnpackAssemble);
                } else if ("TAG_Add_Good_Price_Tag".equals(tag)) {// 新建价签
                    api.startActivitySerializable(activity, AddGoodPriceTagActivity.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodPriceTag);
                } else if ("TAG_Add_Shelves".equals(tag)) { // 上架
                    api.startActivitySerializable(activity, AddShelvesActivity.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addShelves);
                } else if ("TAG_Scan_Edit_Shelves".equals(tag)) {
                    ShelvesEditUtils.doEditShelves(api, apii, activity);
                } else if ("TAG_Add_DingHuo_Template".equals(tag)) {
                    api.startActivitySerializable(activity, AddDingHuoTemplateActivity.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addDingHuoTemplate);
                } else if ("TAG_Add_Inventory_Template".equals(tag)) {
                    api.startActivitySerializable(activity, AddInventoryTemplateActivity.class, false, tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInventoryTemplate);
                } else if ("TAG_Submit_Storage_Relocate".equals(tag)) {
                    api.startActivitySerializable(activity, SubmitRelocateActivity.class, false, tag);
                }
                break;

        }
    }

    private void addJiageQingdanItems() {
        // Works from the stored selection, not from list, and returns without showing a loader
        // when nothing is stored. Single-SKU rows give one item each, and other rows give one item
        // per nested spec, skipping a null spec list.
        List<Bean_DataLine_SearchGood2> selectList = apii.getUserSelectRecordList_GHGL2(tag);
        if (selectList == null || selectList.size() == 0) return;
        showLoad();
        List<Bean_addOrUpdate_jiageqingdan_item> addList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            Bean_DataLine_SearchGood2 bean = selectList.get(i);

            if (bean.specType == 0) {
                Bean_addOrUpdate_jiageqingdan_item item = new Bean_addOrUpdate_jiageqingdan_item();
                item.itemId = bean.itemId;
                item.specId = bean.specId;
                item.listPrice = bean.userSelectPrice;// 提交的listPrice为userSelectPrice
                addList.add(item);
            } else {
                List<Bean_DataLine_SearchGood2> specList = bean.xGGiList;
                if (specList == null) continue;
                for (int j = 0; j < specList.size(); j++) {
                    Bean_DataLine_SearchGood2 specBean = specList.get(j);
                    Bean_addOrUpdate_jiageqingdan_item item = new Bean_addOrUpdate_jiageqingdan_item();
                    item.itemId = specBean.itemId;
                    item.specId = specBean.specId;
                    item.listPrice = specBean.userSelectPrice;// 提交的listPrice为userSelectPrice
                    addList.add(item);
                }
            }
        }
        // The target list id comes from a preference. On success the stored selection is cleared,
        // the detail screen is notified and opened. On failure the selection is kept.
        apii.addOrUpdateSalePriceItem(activity, XSharePreferencesUtils.getString("SP_JiageQingdanDetailId"), addList, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                apii.delAllUserSelectGHGL_forRecordList(tag);
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanDetail_1);
                startActivityWithAnim(JiageqingdanDetailActivity.class, true);
            }

            @Override
            public void failed(String failed_code, String failed_reason) {
                hideLoad();
                toast(failed_reason);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Open nested lists are closed before saving, except in the price-list flow, so the next
        // visit starts closed.
        if (!tag.equals("TAG_Detail_Order_JiageQingdan")) {
            for (Bean_DataLine_SearchGood2 bean : list) {
                bean.xIs2WeiShow = false;
            }
        }
        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        sendBroadcastToUpdateData();
        finish();
    }

    private void sendBroadcastToUpdateData() {
        // Sends one flow-specific broadcast so the screen that opened this one refreshes. Tags not
        // listed send nothing, and some actions carry an app name and version prefix.
        if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao")) {//新建采购单,新建采购退货单
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitCaigouOrder);
        } else if ("storage".equals(tag) || "outStorage".equals(tag) || tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {//新建出入库
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
        } else if ("allotOrder".equals(tag) || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {// 新建调拨草稿订单
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitDiaoboOrder);
        } else if ("TAG_Good_Unpack_Assemble".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodUnpackAssemble);
        } else if ("TAG_Add_Good_Price_Tag".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodPriceTag);
        } else if ("TAG_Add_Shelves".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addShelves);
        } else if ("TAG_Add_DingHuo_Template".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addDingHuoTemplate);
        } else if ("TAG_Add_Inventory_Template".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInventoryTemplate);
        } else if ("TAG_Add_New_TuiHuo_Order".equals(tag)) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_dinghuo_refund);
        }
    }

    private void initDialog() {
        // Zero-count dialog for top-level rows. Either button saves the zero: "No" sets
        // userTagIsContainZero false and "Yes" sets it true. Closing it another way saves nothing,
        // and the zero stays only in memory.
        pandianDialog_currentItem_save_count_0 = api.createAlertDialog(activity, "是否录入盘存数为0的商品?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:// 取消;否
                        pandianDialog_currentItem_save_count_0.dismiss();
                        currentItem.userTagIsContainZero = false;
                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:// 确定;是
                        pandianDialog_currentItem_save_count_0.dismiss();
                        currentItem.userTagIsContainZero = true;
                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    default:
                        pandianDialog_currentItem_save_count_0.dismiss();
                        break;
                }
            }
        });
        // Shown when a row already at 0 is decremented. Confirming clears userTagIsContainZero and
        // saves, and cancelling saves nothing.
        pandianDialog_currentItem_del = api.createAlertDialog(activity, "是否删除数量为0的商品?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:// 取消
                        pandianDialog_currentItem_del.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:// 确定
                        pandianDialog_currentItem_del.dismiss();
                        currentItem.userTagIsContainZero = false;
                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    default:
                        pandianDialog_currentItem_del.dismiss();
                        break;
                }
            }
        });
        // Same two choices as the top-level zero-count dialog, applied to currentGGItem.
        pandianDialog_currentGGItem_save_count_0 = api.createAlertDialog(activity, "是否录入盘存数为0的商品?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:// 取消;否
                        pandianDialog_currentGGItem_save_count_0.dismiss();
                        currentGGItem.userTagIsContainZero = false;
                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:// 确定;是
                        pandianDialog_currentGGItem_save_count_0.dismiss();
                        currentGGItem.userTagIsContainZero = true;
                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    default:
                        pandianDialog_currentGGItem_save_count_0.dismiss();
                        break;
                }
            }
        });
        pandianDialog_currentGGItem_del = api.createAlertDialog(activity, "是否删除数量为0的商品?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:// 取消
                        pandianDialog_currentGGItem_del.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:// 确定
                        pandianDialog_currentGGItem_del.dismiss();
                        currentGGItem.userTagIsContainZero = false;
                        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
                        update();
                        break;
                    default:
                        pandianDialog_currentGGItem_del.dismiss();
                        break;
                }
            }
        });
        // Confirming deletes the whole stored selection for tag, and update then reloads an empty
        // list and zero totals.
        clearDialog = api.createAlertDialog(activity, "是否清空购物车?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:// 取消
                        clearDialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:// 确定
                        clearDialog.dismiss();
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                        update();
                        break;
                    default:
                        clearDialog.dismiss();
                        break;
                }
            }
        });
    }

    private boolean isItemCanAdd_scan(Bean_DataLine_SearchGood2 itemInfo, double addCount) {
        // Always true unless overstepping is off. Then inbound tags (apii.isRu) allow outQuantity
        // − inQuantity, and others allow inQuantity − outQuantity. For example 10 − 4 = 6 allows a
        // step from 5 to 6 but refuses 6 to 7, with a toast.
        if (isAllowOverstep) return true;
        if (apii.isRu(tag)) {
            if (XNumberUtils.sub(itemInfo.outQuantity, itemInfo.inQuantity) >= addCount + itemInfo.userSelectQuantity)
                return true;
        } else {
            if (XNumberUtils.sub(itemInfo.inQuantity, itemInfo.outQuantity) >= addCount + itemInfo.userSelectQuantity)
                return true;
        }
        toast("超出可录入数量");
        return false;
    }

    private double getLimitCount_local(Bean_DataLine_SearchGood2 itemInfo) {
        // The limit passed to the count editor is 0 when overstepping is allowed, and otherwise
        // the same remaining quantity as in isItemCanAdd_scan.
        if (isAllowOverstep) return 0d;
        else {
            if (apii.isRu(tag)) return XNumberUtils.sub(itemInfo.outQuantity, itemInfo.inQuantity);
            else return XNumberUtils.sub(itemInfo.inQuantity, itemInfo.outQuantity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in setView so broadcasts stop reaching a finished
        // screen.
        unregisterReceiver();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only the action it was registered for triggers a reload, and any other action is
            // ignored.
            if (action.equals(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia)) {
                update();
            }
        }
    };


    @Override
    public void notifySwipeStart(int position) {

    }

    @Override
    public void notifySwipeEnd(int position) {

    }

    @Override
    public void notifyMenuOpen(int position) {

    }

    @Override
    public void notifyMenuClose(int position) {

    }

    public void registerBroadcastReceiver() {
        // Registration happens in setView, so update broadcasts only take effect once the bars and
        // dialogs exist.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public int getListViewDividerHeight() {
        // One-pixel divider between top-level rows. Nested lists set their own divider to 0.
        return 1;
    }

    @Override
    public void onSwipeMenuListViewItemLongClick(int position) {

    }

    @Override
    public void onClickSwipeMenuItem1(int position) {

    }

    @Override
    public void onClickSwipeMenuItem2(int position) {

    }
}
