/*
 * Runs one screen for three modes, chosen by the placeType extra: transfer receipt, transfer
 * dispatch and purchase receipt. A query typed into etQuery goes through newSearchApi to the
 * server. handleSearchGood_newApi then sorts the reply into box barcodes, single plain items,
 * batch-tracked items or unique-code items, and the chosen item becomes the shared currentItem.
 * Each quantity change is checked against the remaining allowed amount and saved through
 * apii.saveUserSelectItemGHGL_ScanActivityAdd under placeType. It is then shown by
 * showSearchGoodInfo and showTotalCount, which re-sums the whole stored record list. Results from
 * the batch, unique-code and count screens come back through onActivityResult, keyed by request
 * code.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseScanActivity;
import com.talvonia.tryshopping.util.KeyBoardUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.caigou.SubmitCaiGouScanShouHuoActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.SubmitDiaoBoScanShouHuoActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_BarcodeSearchRuleResult_expandData;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_product_barcode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * PDA扫描收货
 **/

public class ScanDiaoBoCaigouShouHuoActivity extends BaseScanActivity {

    /**
     * @param isSelectMore 是否允许多收多发
     */
    public static Intent createIntent(Context context, String placeType, String orderId, String inWhsName, String allotType, boolean isSelectMore) {
        // Transfer variant. initView reads these extras back. isSelectMore decides whether scans
        // may go past the remaining quantity.
        return new Intent(context, ScanDiaoBoCaigouShouHuoActivity.class).
                putExtra("placeType", placeType).
                putExtra("orderId", orderId).
                putExtra("inWhsName", inWhsName).
                putExtra("allotType", allotType).
                putExtra("isSelectMore", isSelectMore);
    }

    /**
     * Purchase variant. It sets no transfer extras, so initView reads null for inWhsName and
     * allotType and the default true for isSelectMore.
     */
    public static Intent createIntent(Context context, String placeType, String orderId, String typeName, String whsName, String supplierName) {
        return new Intent(context, ScanDiaoBoCaigouShouHuoActivity.class).
                putExtra("placeType", placeType).
                putExtra("orderId", orderId).
                putExtra("typeName", typeName).
                putExtra("whsName", whsName).
                putExtra("supplierName", supplierName);
    }

    /**
     * Request code that onActivityResult matches to take a picked item as JSON and route it
     * through handleResultForSearch_newApi.
     */
    private final int PRODUCT = 1005; //查询商品
    private final int UIQCODE = 1010; //添加唯一码

    String orderId;

    String inWhsName;  //调拨-收货仓库
    String allotType;  //调拨类型
    /**
     * The purchase flow never passes this extra, so getBooleanExtra leaves it true in that mode.
     */
    boolean isSelectMore = true;  //是否允许多收多发

    String typeName;
    String whsName;
    String supplierName;

    TextView tvRednum, tvPrice;
    TextView tvTitle;
    TextView tvSubmit;
    LinearLayout ll_itemDetail;
    View ll_num;
    LinearLayout ll_spec;
    TextView tv_itemName, tv_specName, tv_itemPrice, tv_num, tv_itemUnit, tv_diffCount;

    /**
     * The action string is built the same way as in registerBroadcastReceiver. A broadcast with
     * that exact action recomputes the totals, and any other action is ignored.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionName() + App.BroadcastReceiver_Action_Update_Scan_shouhuo)) {
                showTotalCount();
            }
        }
    };

    /**
     * Loaded from SharedPreferences in initView. When false, the purchase mode shows a masked
     * price instead of dealPrice.
     */
    boolean isShowGoodItemPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered at creation, so update broadcasts refresh the totals for as long as the
        // receiver stays registered.
        registerBroadcastReceiver();//注册广播
        this.savedInstanceState = savedInstanceState;
        // The back icon only finishes the activity. Stored records are left in place for the next
        // visit to the same order.
        imgReturn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){finish();}
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.a_activity_scan_shouhuo;
    }

    //初始化页面
    @Override
    protected void initView() {
        super.initView();
        // A missing key gives the library's default for getBoolean, which controls price masking
        // in purchase mode.
        isShowGoodItemPrice= XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");

        api.setTopStatusBarBackgroundColor(this, "#000000");
        placeType = getIntent().getStringExtra("placeType");
        orderId = getIntent().getStringExtra("orderId");
        //调拨
        inWhsName = getIntent().getStringExtra("inWhsName");
        allotType = getIntent().getStringExtra("allotType");
        isSelectMore = getIntent().getBooleanExtra("isSelectMore", true);
        //采购
        typeName = getIntent().getStringExtra("typeName");
        whsName = getIntent().getStringExtra("whsName");
        supplierName = getIntent().getStringExtra("supplierName");

        initScan();

        L.sdk("------placeType="+placeType);

        // placeType must not be null here, because a switch on a null String throws
        // NullPointerException. Unknown tags leave the title unchanged.
        switch (placeType) {
            case "TAG_caigou_ruku_scan"://采购收货
                tvTitle.setText("采购收货");
                break;
            case "TAG_diaobo_ruku_scan"://调拨收货
                tvTitle.setText("调拨收货");
                break;
            case "TAG_diaobo_chuku_scan"://调拨发货
                tvTitle.setText("调拨发货");
                break;
            default:
                break;
        }

        KeyBoardUtils.initKeyboardPop(activity, keyBoardOpt);
        // Returning true consumes every touch, so the system keyboard is not opened by the touch.
        // Instead, when the soft input is not showing, the custom keyboard pop-up is shown
        // anchored to tvSubmit.
        etQuery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isMyKeyboard) {
                    if (!Utils.isSoftShowing(activity)) {
                        Utils.hideSoftInputMethod(etQuery, activity);
                        KeyBoardUtils.showKeyboard(tvSubmit);
                    }
                }
                return true;
            }
        });

        // Any editor action, such as Enter or the IME action key, runs the same query as tapping
        // the search icon.
        etQuery.setOnEditorActionListener((v, actionId, event) -> {
            iv_query.performClick();
            return true;
        });

        // The key includes the local class name, so this screen remembers its own last orderId.
        // For the same order the stored records are kept and totalled; for a different order the
        // records for this placeType are deleted. orderId must not be null.
        String localOrderId = XSharePreferencesUtils.getString(getLocalClassName() + "_orderId");
        if (orderId.equals(localOrderId)) {
            showTotalCount();
        } else {
            //清空老的订单数据
            apii.delAllUserSelectGHGL_forRecordList(placeType);
        }
        // Saved after the comparison, so the next launch compares against this order.
        XSharePreferencesUtils.saveString(getLocalClassName() + "_orderId", orderId);
    }

    @Override
    protected void onPause() {
        // Hides the item panel and drops focus when leaving. currentItem itself is kept, so the
        // next update shows it again.
        super.onPause();
        ll_num.setVisibility(View.GONE);
        ll_itemDetail.setVisibility(View.INVISIBLE);
        etQuery.clearFocus();
    }

    private boolean isMyKeyboard = true;
    /**
     * Callbacks from the custom numeric keyboard. They edit etQuery directly and keep the cursor
     * at the end of the text.
     */
    private KeyBoardUtils.keyBoardOpt keyBoardOpt = new KeyBoardUtils.keyBoardOpt() {

        @Override
        public void disListener() { }
        @Override
        public void addNum(String key) {
            // Appends the pressed key; for example, "12" plus "3" becomes "123" with the cursor at
            // 3.
            String text = etQuery.getText().toString() + key;
            etQuery.setText(text);
            etQuery.setSelection(text.length());
        }
        @Override
        public void deleteNum() {
            String sKey = etQuery.getText().toString();
            // An empty field is left as it is. Otherwise the last character is removed; for
            // example, "123" becomes "12" with the cursor at 2.
            if (sKey.length() == 0) return;
            etQuery.setText(sKey.substring(0, sKey.length() - 1));
            etQuery.setSelection(sKey.length() - 1);
        }
        @Override
        public void submit() {
            // The keyboard's confirm key triggers the same search as the query icon.
            iv_query.performClick();
        }
        @Override
        public void clear() {
            etQuery.setText("");
        }
        @Override
        public void chageKeyboard() {
            // Switches to the system soft keyboard and closes the custom one.
            Utils.showSoftInputMethod(etQuery, activity);
            KeyBoardUtils.disMissKeyboard();
        }
    };

    /**
     * Recomputes the badge count and the money total from the stored record list for placeType,
     * not from currentItem alone. The difference line, however, is computed from currentItem.
     */
    private void showTotalCount() {
        // In the transfer modes the price line is replaced by the difference line for currentItem.
        if("TAG_diaobo_ruku_scan".equals(placeType) || "TAG_diaobo_chuku_scan".equals(placeType)){
            setDiffCount();
            tv_itemPrice.setVisibility(View.GONE);
            tv_diffCount.setVisibility(View.VISIBLE);
        }else {
            tv_itemPrice.setVisibility(View.VISIBLE);
            tv_diffCount.setVisibility(View.GONE);
        }

        List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(placeType);
        int count = 0;
        double price = 0;
        if (list != null) {
            for (Bean_DataLine_SearchGood2 goods : list) {
                // specType 0 items count their own quantity. Other items are summed over their
                // xGGiList children. For example, two plain records of 2 at 3.5 and 1 at 10 give a
                // count of 3 and a price of 17.
                if (goods.specType == 0) {//不启用
                    count += goods.userSelectQuantity;
                    price += goods.dealPrice * goods.userSelectQuantity;
                } else {//启用
                    List<Bean_DataLine_SearchGood2> xggiList = goods.xGGiList;
                    for (Bean_DataLine_SearchGood2 xggi : xggiList) {
                        count += xggi.userSelectQuantity;
                        price += xggi.dealPrice * xggi.userSelectQuantity;
                    }
                }
            }
        }
        tvPrice.setText(Utils.MoneyFormat(price));
        // The badge is hidden when the count is 0. tv_submit reads this visibility to decide
        // whether anything was scanned.
        tvRednum.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tvRednum.setText(count + "");
    }

    //调拨，采购，新的查询商品
    private void newSearchApi() {
        showLoading();//正在加载数据
        Request_SearchGood2 request = new Request_SearchGood2();
        // Only the first page of up to 100 results is requested. handleSearchGood_newApi then
        // decides based on how many items came back.
        request.pageIndex = 1;
        request.pageSize = 100;
        request.sword = keyWord;
        request.filterType = apii.getSearchFilterType(placeType);
        request.queryType = "1";
        request.orderId = orderId;
        request.id = orderId;
        // apii.isRu decides the direction from placeType: receipt modes send 1, dispatch sends 2.
        request.inOrOut = apii.isRu(placeType) ? 1 : 2;//入库=1，出库=2

        request.isBarcodeSearch = false;
        apii.searchGood_newApi(activity, request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi bean, Map<String, String> header) {
                dismissLoading();//加载数据完成
                // The query text is cleared only on success. A failed search leaves it in place
                // for editing.
                etQuery.setText("");
                Response_searchGood_newApi data = bean.data;
                if (data != null)//有商品回来
                    handleSearchGood_newApi(data);
                // Scanning is restarted in both callbacks because the iv_query branch of onClick
                // stopped it before sending the request.
                restartScan();//重启扫码
            }

            @Override
            public void failed(String errCode, String errInfo) {
                dismissLoading();//加载数据完成
                showErrDialog(errInfo);
                App.notifyfailed();//播放音效
                restartScan();//重启扫码
            }
        });
    }

    //调拨，采购，条码 = 商品SKU，商品条码，条形码 BARCODE
    private void handleSearchGood_newApi(Response_searchGood_newApi bean) {
        // A reply without itemSpecList is treated as no match. isBoxBarcode equal to 1 selects the
        // box path, which accepts the first item from any number of results.
        if (bean.itemSpecList != null) {
            if (bean.isBoxBarcode == 1) {//箱条码
                App.notifyOK();//播放音效
                searchBoxItems_newApi(bean);
            } else {
                searchNotBoxItems_newApi(bean);
            }
        } else {
            showErrDialog("没有搜索到相关商品哦~");
            App.notifyfailed();//播放音效
        }
    }

    //调拨:箱条码
    private void searchBoxItems_newApi(Response_searchGood_newApi bean) {
        ll_num.setVisibility(View.GONE);
        ll_itemDetail.setVisibility(View.INVISIBLE);

        if (bean.itemSpecList != null) {
            List<Bean_DataLine_SearchGood2> list = bean.itemSpecList.content;
            if (list != null && list.size() > 0) {
                Bean_DataLine_SearchGood2 sGoods = list.get(0);
                setGoodsBeanForNewSearchApi_newApi(sGoods, bean);//设置商品属性

                if (bean.boxBarcodes != null && bean.boxBarcodes.size() != 0) {
                    List<String> qrList = new ArrayList();
                    for (Bean_Items_detail_uniqueCode stBean : bean.boxBarcodes) {
                        qrList.add(stBean.barcode);
                    }
                    // uiqCodeList holds only the barcode strings, for duplicate checks.
                    // barcodeList keeps the full entries.
                    currentItem.uiqCodeList = qrList;
                    currentItem.barcodeList = bean.boxBarcodes;
                    currentItem.userSelectQuantity = currentItem.barcodeList.size();
                    // Saved with flag 1, as on the other scan paths. Edits that come back from
                    // other screens or the +/- buttons pass 0. The returned item replaces
                    // currentItem.
                    currentItem = (apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 1));
                    showSearchGoodInfo();
                }
            }
        }
    }

    //调拨，采购:不是箱条码
    private void searchNotBoxItems_newApi(Response_searchGood_newApi bean) {
        // Exactly one match goes on to the order checks. Several matches are rejected with the
        // "not in this order" message, and none gives the "not found" message.
        if (bean.itemSpecList != null) {
            List<Bean_DataLine_SearchGood2> list = bean.itemSpecList.content;
            if (list.size() == 1) {
                App.notifyOK();//播放音效
                Bean_DataLine_SearchGood2 sGoods = list.get(0);
                setGoodsBeanForNewSearchApi_newApi(sGoods, bean);//设置商品属性
                handleResultForSearch_newApi(sGoods, bean);//处理返回的结果
            } else if (list.size() > 1) {
                showErrDialog("此商品在当前订单中不存在，请重新搜索");
                App.notifyfailed();//播放音效
            } else {
                showErrDialog("没有搜索到相关商品哦~");
                App.notifyfailed();//播放音效
            }
        } else {
            showErrDialog("没有搜索到相关商品哦~");
            App.notifyfailed();//播放音效
        }
    }

    //调拨:唯一码
    private void searchOneUniqueCodeItem(int barcodeType, String code) {
        if (barcodeType == 1) {
            if (placeType.equals("TAG_diaobo_chuku_scan")) {//调拨发货
                double SYCount = (currentItem.itemQuantity - currentItem.outQuantity);
                // && binds tighter than ||, so the scan is blocked when more is allowed but
                // nothing remains, or when more is not allowed and one more would pass the
                // remainder. For example, with itemQuantity 5, outQuantity 3, an existing
                // selection of 2 and isSelectMore false, the remainder is 2 and 3 > 2 blocks it.
                if (isSelectMore && SYCount <= 0 || (!isSelectMore && (currentItem.userSelectQuantity + 1) > SYCount)) {//不发了
                    overNoAllowCount(2);
                    return;
                }
            } else {//调拨收货
                // Receipt uses outQuantity minus inQuantity as the remainder; for example, 5 sent
                // and 3 received leaves 2.
                double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
                if (isSelectMore && SYCount <= 0 || (!isSelectMore && (currentItem.userSelectQuantity + 1) > SYCount)) {//不收了
                    overNoAllowCount(1);
                    return;
                }
            }
            List<String> qrList = currentItem.uiqCodeList;
            List<Bean_Items_detail_uniqueCode> codeList = currentItem.barcodeList;
            if (qrList != null) {
                // A repeated code only shows a toast. Nothing is saved and the quantity is
                // unchanged.
                if (qrList.contains(code)) {
                    toast("此唯一码已添加.");
                    return;
                } else {
                    qrList.add(code);
                    // The quantity follows the code list size, so each accepted code counts as
                    // exactly one unit.
                    currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                    codeList.add(new Bean_Items_detail_uniqueCode(code,attachBarcode));
                }
            } else {
                // The first code creates both lists together, so uiqCodeList and barcodeList stay
                // the same length.
                List<String> list = new ArrayList<>();
                list.add(code);
                currentItem.uiqCodeList = list;
                currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                List<Bean_Items_detail_uniqueCode> codeList2 = new ArrayList<>();
                codeList2.add(new Bean_Items_detail_uniqueCode(code,attachBarcode));
                currentItem.barcodeList = codeList2;
            }
            currentItem = (apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 1));
            showSearchGoodInfo();
        } else {//添加唯一码
            if (placeType.equals("TAG_diaobo_chuku_scan")) {//调拨发货
                double SYCount = (currentItem.itemQuantity - currentItem.outQuantity);
                if (SYCount > 0) {//可发
                    // The codes collected so far are passed as JSON, so the editor starts from the
                    // current list and returns the full replacement under 450.
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, orderId, XJsonUtils.obj2String(currentItem.barcodeList), currentItem), 450);
                } else {
                    overNoAllowCount(2);
                }
            } else {//调拨收货
                double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
                if (SYCount > 0) {//可收
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, orderId, XJsonUtils.obj2String(currentItem.barcodeList), currentItem), 450);
                } else {
                    overNoAllowCount(1);
                }
            }
        }
    }

    //调拨，采购:处理返回的结果
    private void handleResultForSearch_newApi(Bean_DataLine_SearchGood2 sGoods, Response_searchGood_newApi bean) {
        // Items without order data, or with a planned quantity of 0, are rejected before any
        // quantity is touched.
        if (sGoods.orderItemInfo == null || sGoods.orderItemInfo.quantity == 0) {
            showErrDialog("此商品在当前订单中不存在，请重新搜索");
            return;
        }

        int barcodeType = 0;//1-唯一码 0-非唯一码
        if (bean != null && bean.barcodeProduct != null) {
            String ruleType = bean.barcodeProduct.ruleType;
            //是否启用唯一码 1：是，0：否
            String barcodeType_reference = bean.barcodeProduct.barcodeType;
            // barcodeType becomes 1 only when barcodeProduct.barcodeType is "1", ignoring case.
            // The PRODUCT path passes a null bean and always gets 0.
            barcodeType = "1".equalsIgnoreCase(barcodeType_reference) ? 1 : 0;
        }

        // Runs again here so the PRODUCT path, which skips the search handlers, also sets
        // currentItem and its order quantities.
        setGoodsBeanForNewSearchApi_newApi(sGoods, bean);//设置商品属性

        // The checks run in order: batch tracking, then unique codes, then plain items. An item
        // that qualifies for both batch and unique code goes to the batch screen.
        if (apii.isPici(placeType, currentItem)) {//批次
            // The JSON round trip hands the batch screen a separate copy. The edited batches come
            // back under 822.
            Bean_DataLine_SearchGood2 good = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(good), orderId);
        } else if (apii.isWeiyima(placeType, currentItem)) {//唯一码
            // A unique code in transfer receipt is checked against the order on the server first.
            // Only a successful check adds it.
            if ("TAG_diaobo_ruku_scan".equals(placeType) && barcodeType == 1) {//调拨收货 唯一码
                checkOrderUniqueCode(currentItem.barcode);
            } else {
                searchOneUniqueCodeItem(barcodeType, currentItem.barcode);
            }
        } else {
            searchGoodInfoResultNotUuid();
        }
    }

    //调拨 收货，需要判断
    private void checkOrderUniqueCode(String barcode) {
        showLoading();
        apii.checkOrderUniqueCode(activity, "ALLOT_ORDER", orderId, currentItem.itemId, currentItem.specId, barcode, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> header) {
                dismissLoading();
                searchOneUniqueCodeItem(1, barcode);
            }

            @Override
            public void failed(String errCode, String errInfo) {
                dismissLoading();
                toast(errInfo);
            }
        });
    }

    //超出可收，可发的处理方案
    private void overNoAllowCount(int stType) {
        if (stType == 1) {//调拨收货
            toast(currentItem.itemName + "的收货数量已大于等于已发数量，不能再进行收货");
        } else {//调拨发货
            toast(currentItem.itemName + "的发货数量已大于等于总数量，不能再进行发货");
        }
        currentItem = null;
        showSearchGoodInfo();
    }

    //设置商品属性
    private void setGoodsBeanForNewSearchApi_newApi(Bean_DataLine_SearchGood2 sGoods, Response_searchGood_newApi bean) {
        // currentItem is the same object as sGoods, so the fields set below also change the search
        // result entry.
        currentItem = sGoods;
        currentItem.userSelectUnitName = sGoods.itemUnit;
        if (currentItem.unitList != null) {
            // The unit rate comes from the first unitList entry whose name equals itemUnit. With
            // no match, userSelectUnitRate keeps its previous value.
            for (Bean_UnitList_searchGood unitBean : currentItem.unitList) {
                if (unitBean.unitName.equals(currentItem.userSelectUnitName)) {
                    currentItem.userSelectUnitRate = unitBean.unitRate;
                    break;
                }
            }
        }
        Bean_BarcodeSearchRuleResult_expandData orderItemInfo = sGoods.orderItemInfo;
        if (orderItemInfo != null) {
            currentItem.orderItemId = orderItemInfo.orderItemId;
            currentItem.quantity = orderItemInfo.quantity;//计划量
            currentItem.inQuantity = orderItemInfo.inQuantity;
            currentItem.outQuantity = orderItemInfo.outQuantity;
            currentItem.unitRate = orderItemInfo.unitRate;
            currentItem.itemUnit = orderItemInfo.itemUnit;
            currentItem.itemQuantity = orderItemInfo.itemQuantity;
            currentItem.unitOutQuantity = orderItemInfo.unitOutQuantity;
            currentItem.unitInQuantity = orderItemInfo.unitInQuantity;

            // In purchase mode the planned quantity stands in for outQuantity. The shared
            // remainder formula, outQuantity minus inQuantity, then gives planned minus received;
            // for example, 10 planned and 4 received leaves 6.
            if (placeType.equals("TAG_caigou_ruku_scan")){//采购收货
                currentItem.outQuantity = orderItemInfo.quantity;
                currentItem.unitOutQuantity = orderItemInfo.itemQuantity;
            }
        }

        if (bean != null && bean.barcodeProduct != null) {
            Bean_product_barcode barcodeProduct = bean.barcodeProduct;
            currentItem.ruleType = barcodeProduct.ruleType;
            currentItem.barcode = barcodeProduct.barcode;
            // Stored on the activity, not on the item. Each unique code added later is paired with
            // the most recent attachBarcode.
            attachBarcode = barcodeProduct.attachBarcode;
            // For ruleType "2" the barcode's own quantity replaces the planned quantity copied
            // from orderItemInfo.
            if ("2".equals(currentItem.ruleType)) {
                currentItem.quantity = barcodeProduct.quantity;//数量;
            }
        }
    }
    String attachBarcode;

    //调拨，采购
    private void searchGoodInfoResultNotUuid() {
        if (placeType.equals("TAG_diaobo_ruku_scan")) {//调拨收货
            double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
            if (isSelectMore && SYCount <= 0 || (!isSelectMore && (currentItem.userSelectQuantity + 1) > SYCount)) {//不收了
                overNoAllowCount(1);
                return;
            }
        } else if(placeType.equals("TAG_caigou_ruku_scan")) {//采购收货
            double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
            if (SYCount <= 0) {//不收了
                overNoAllowCount(1);
                return;
            }
        } else if (placeType.equals("TAG_diaobo_chuku_scan")) {//调拨发货
            double SYCount = (currentItem.itemQuantity - currentItem.outQuantity);
            if (isSelectMore && SYCount <= 0 || (!isSelectMore && (currentItem.userSelectQuantity + 1) > SYCount)) {//不发了
                overNoAllowCount(2);
                return;
            }
        }

        // The selection is set to 1 before saving with flag 1. How this merges with an existing
        // stored record is decided by the save call, whose returned item replaces currentItem.
        currentItem.userSelectQuantity = 1;
        currentItem = (apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 1));

        showSearchGoodInfo();
    }

    //差异数
    private void setDiffCount(){
        // With no currentItem the previous difference text is left on screen.
        if(currentItem==null)return;
        // Receipt difference is (selected + received − sent) × unitRate. For example, (2 + 3 − 5)
        // × 1 = 0 is shown as plain text, and any non-zero result is wrapped in a coloured font
        // tag.
        if("TAG_diaobo_ruku_scan".equals(placeType)){//调拨收货
            //（已收+实收）- 已发 = 差异
            double diffCount = (currentItem.userSelectQuantity + currentItem.inQuantity - currentItem.outQuantity)*currentItem.unitRate;
            String title;
            if(diffCount==0){
                title = "收货差异数 ";
                tv_diffCount.setText(title+ XNumberUtils.formatDoubleX(diffCount)+currentItem.itemUnit);
            }else {
                title = "收货差异数 ";
                tv_diffCount.setText(Html.fromHtml(title +"<font color=\"#e61121\">" + XNumberUtils.formatDoubleX(diffCount)+currentItem.itemUnit + "</font>"));
            }
        }else if ("TAG_diaobo_chuku_scan".equals(placeType)){//调拨发货
            //（已发+实发）- 计划 = 差异
            double diffCount = (currentItem.userSelectQuantity + currentItem.outQuantity - currentItem.quantity)*currentItem.unitRate;
            String title;
            if(diffCount==0){
                title = "发货差异数 ";
                tv_diffCount.setText(title+ XNumberUtils.formatDoubleX(diffCount)+currentItem.itemUnit);
            }else {
                title = "发货差异数 ";
                tv_diffCount.setText(Html.fromHtml(title +"<font color=\"#e61121\">" + XNumberUtils.formatDoubleX(diffCount)+currentItem.itemUnit + "</font>"));
            }
        }
    }

    /**
     * Shared by every path on this screen. null means no item is shown. overNoAllowCount resets
     * it, and each save replaces it with the returned item.
     */
    Bean_DataLine_SearchGood2 currentItem;//当前操作的商品对象
    private void showSearchGoodInfo() {
        if (currentItem != null) {
            ll_num.setVisibility(View.VISIBLE);
            ll_itemDetail.setVisibility(View.VISIBLE);

            String uName = currentItem.unit;
            // The real price is shown in the transfer modes, or in purchase when the preference
            // allows it. Otherwise the amount is masked and only the unit is kept.
            if(isShowGoodItemPrice ||!"TAG_caigou_ruku_scan".equals(placeType))
                tv_itemPrice.setText("¥" + currentItem.dealPrice + (TextUtils.isEmpty(uName) ? "" : (" /" + uName)));
            else
                tv_itemPrice.setText("¥***" + (TextUtils.isEmpty(uName) ? "" : (" /" + uName)));

            String barcode = currentItem.skuBarcode;
            // The SKU barcode is appended in brackets only when present.
            tv_itemName.setText(currentItem.itemName + (TextUtils.isEmpty(barcode) ? "" : String.format(" [%s]", barcode)));
            if (StringUtil.isNotEmpty(currentItem.specName)) {
                tv_specName.setText(currentItem.specName);
                ll_spec.setVisibility(View.VISIBLE);
            } else {
                ll_spec.setVisibility(View.GONE);
            }
            tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
            tv_itemUnit.setVisibility(View.VISIBLE);
            tv_itemUnit.setText(currentItem.userSelectUnitName);
            L.sdk("-----currentItem.userSelectUnitName="+currentItem.userSelectUnitName);
        } else {
            ll_num.setVisibility(View.GONE);
            ll_itemDetail.setVisibility(View.INVISIBLE);
        }
        // Called at the end of both branches, so totals also refresh when the panel is hidden.
        showTotalCount();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing. For RESULT_OK, data is read without a null check.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 822://批次
                List<BeanPdaPici> pdaPiciList = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
                double selectSum = 0;
                for(BeanPdaPici beanPdaPici : pdaPiciList){
                    // XNumberUtils.add is used to total the batch quantities.
                    selectSum = XNumberUtils.add(selectSum, beanPdaPici.userSelectQuantity);
                }

                // Dispatch accepts the batches when more is allowed or the sum fits the remainder.
                // The receipt branch, which purchase also takes, rejects only when more is not
                // allowed and the sum exceeds the remainder. Purchase always has isSelectMore
                // true, so it is never rejected here.
                if ("TAG_diaobo_chuku_scan".equals(placeType)) {//调拨发货
                    double SYCount = (currentItem.itemQuantity - currentItem.outQuantity);
                    if (isSelectMore || selectSum <= SYCount) {//可发
                    } else {//不发了
                        toast(currentItem.itemName + "的发货数量已大于等于总数量，不能再进行发货");
                        return;
                    }
                } else {//调拨收货
                    double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
                    if (!isSelectMore && selectSum > SYCount) {//不收了
                        toast(currentItem.itemName + "的收货数量已大于等于已发数量，不能再进行收货");
                        return;
                    }
                }

                // The returned batches and their sum replace the previous selection entirely
                // rather than being added to it.
                currentItem.batchList = pdaPiciList;
                currentItem.userSelectQuantity = selectSum;
                currentItem = (apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0));
                showTotalCount();
                showSearchGoodInfo();
                break;
            case 450: {//唯一码
                List<Bean_Items_detail_uniqueCode> listUUID = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> qrList = new ArrayList();
                for (Bean_Items_detail_uniqueCode stBean : listUUID) {
                    qrList.add(stBean.barcode);
                }
                // Dispatch rejects too many codes only when isSelectMore is false. The receipt
                // branch always rejects: for example, 5 sent, 3 received and 3 codes gives 3 > 2.
                if ("TAG_diaobo_chuku_scan".equals(placeType)) {
                    double SYCount = (currentItem.itemQuantity - currentItem.outQuantity);
                    if (!isSelectMore && qrList.size() > SYCount) {//不发了
                        toast(currentItem.itemName + "的发货数量已大于等于总数量，不能再进行发货");
                        return;
                    }
                } else {
                    double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
                    if (qrList.size() > SYCount) {//不收了
                        toast(currentItem.itemName + "的收货数量已大于等于已发数量，不能再进行收货");
                        return;
                    }
                }
                // The returned list replaces the stored codes, and the quantity becomes its size.
                currentItem.uiqCodeList = qrList;
                currentItem.barcodeList = listUUID;
                currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                currentItem = (apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0));
                showSearchGoodInfo();
                break;
            }
            case 330://修改数字
                // The count screen returns its value under extra "0". A missing extra reads as 0.
                double count = data.getDoubleExtra("0", 0);

                if ("TAG_diaobo_chuku_scan".equals(placeType)) {
                    double SYCount = (currentItem.itemQuantity - currentItem.outQuantity);
                    // Same rule for both directions: only a non-overflowing count is accepted when
                    // isSelectMore is false.
                    if (!isSelectMore && count > SYCount) {//不发了
                        toast(currentItem.itemName + "的发货数量已大于等于总数量，不能再进行发货");
                        return;
                    }
                } else {
                    double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
                    if (!isSelectMore && count > SYCount) {//不收了
                        toast(currentItem.itemName + "的收货数量已大于等于已发数量，不能再进行收货");
                        return;
                    }
                }
                currentItem.userSelectQuantity = count;
                currentItem = (apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0));
                tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
                showTotalCount();
                showSearchGoodInfo();
                break;
            case PRODUCT:
                // The picked item arrives as JSON under extra "0". A null bean means no barcode
                // rule or unique-code type applies.
                Bean_DataLine_SearchGood2 sGoods = XJsonUtils.json2Obj(data.getStringExtra(0 + ""), Bean_DataLine_SearchGood2.class);
                handleResultForSearch_newApi(sGoods, null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the ids below are this screen's.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_toShop://查看已收商品
                // The record list opens with the same extras the mode was started with, so it can
                // reopen this order's stored records.
                if (placeType.equals("TAG_diaobo_ruku_scan") || placeType.equals("TAG_diaobo_chuku_scan")) {
                    startActivity(RecordDiaoBoCaiGouScanShouHuoActivity.createIntent(activity, placeType, orderId, inWhsName, allotType, isSelectMore));
                }else if (placeType.equals("TAG_caigou_ruku_scan")) {
                    startActivity(RecordDiaoBoCaiGouScanShouHuoActivity.createIntent(activity, placeType, orderId,typeName,  whsName,supplierName));
                }
                break;
            case R.id.iv_query://查询
                KeyBoardUtils.disMissKeyboard();
                api.hideSoftKeyboard(activity);//隐藏键盘
                // keyWord is stored for newSearchApi to read. An empty query stops here with
                // scanning still running.
                keyWord = etQuery.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    toast("请输入要搜索的内容");
                    return;
                }
                // Scanning is paused during the request and restarted in both newSearchApi
                // callbacks.
                stopScan();

                newSearchApi();
                break;
            case R.id.iv_del:
                if (currentItem != null) {
                    // Batch and unique-code items open their editing screens instead of changing
                    // the count by one.
                    if (apii.isPici(placeType, currentItem)) {//批次
                        Bean_DataLine_SearchGood2 good = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
                        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(good), orderId);
                        return;
                    } else if (apii.isWeiyima(placeType, currentItem)) {
                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, orderId, XJsonUtils.obj2String(currentItem.barcodeList), currentItem), 450);
                        return;
                    }

                    // Subtracts 1 while more than 1 remains. A fraction below 1 drops straight to
                    // 0, and 0 is left alone with nothing saved; for example, 2.5 goes to 1.5,
                    // then 0.5, then 0.
                    if (currentItem.userSelectQuantity > 1) {
                        currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                    } else if (currentItem.userSelectQuantity > 0) {
                        currentItem.userSelectQuantity = 0;
                    } else {
                        return;
                    }
                    tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
                    currentItem = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0);
                    showTotalCount();
                }
                break;
            case R.id.iv_add:
                if (currentItem != null) {
                    // As for minus, batch and unique-code items go to their editors instead of
                    // adding one.
                    if (apii.isPici(placeType, currentItem)) {//批次
                        Bean_DataLine_SearchGood2 good = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
                        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(good), orderId);
                        return;
                    } else if (apii.isWeiyima(placeType, currentItem)) {
                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, orderId, XJsonUtils.obj2String(currentItem.barcodeList), currentItem), 450);
                        return;
                    }
                    // Transfer receipt adds freely when isSelectMore is true. Otherwise the new
                    // total must not exceed sent minus received; for example, with 5 sent, 3
                    // received and 2 selected, 3 > 2 shows the toast.
                    if (placeType.equals("TAG_diaobo_ruku_scan")) {//调拨收货
                        if (isSelectMore) {//允许多收
                            currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                            tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
                            currentItem = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0);
                            showTotalCount();
                        } else {
                            double SYCount = (currentItem.outQuantity - currentItem.inQuantity);
                            L.sdk("---不允许多收,SYCount="+SYCount);
                            if ((currentItem.userSelectQuantity + 1) <= SYCount) {//可收
                                currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                                tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
                                currentItem = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0);
                                showTotalCount();
                            } else {
                                toast(currentItem.itemName + "的收货数量已大于等于已发数量，不能再进行收货");
                            }
                        }
                    }else if (placeType.equals("TAG_diaobo_chuku_scan")) {//调拨发货
                        if (isSelectMore) {//允许多发
                            currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                            tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
                            currentItem = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0);
                            showTotalCount();
                        } else {
                            // Dispatch compares against itemQuantity minus outQuantity; for
                            // example, with 10 planned, 7 sent and 3 selected, 4 > 3 is refused.
                            double SYCount = (currentItem.itemQuantity - currentItem.outQuantity);
                            L.sdk("---不允许多发,SYCount="+SYCount);
                            if ((currentItem.userSelectQuantity + 1) <= SYCount) {//可发
                                currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                                tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
                                currentItem = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0);
                                showTotalCount();
                            } else {
                                toast(currentItem.itemName + "的发货数量已大于等于总数量，不能再进行发货");
                            }
                        }
                    }else if (placeType.equals("TAG_caigou_ruku_scan")) {//采购收货
                        // Purchase adds one with no upper limit.
                        currentItem.userSelectQuantity++;
                        tv_num.setText(XNumberUtils.formatDoubleX(currentItem.userSelectQuantity));
                        currentItem = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType, currentItem, 0);
                        showTotalCount();
                    }
                }
                break;
            case R.id.tv_num://数量
                if (currentItem != null) {
                    if (apii.isPici(placeType, currentItem)) {//批次
                        Bean_DataLine_SearchGood2 good = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
                        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(good), orderId);
                        return;
                    } else if (apii.isWeiyima(placeType, currentItem)) {
                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, orderId, XJsonUtils.obj2String(currentItem.barcodeList), currentItem), 450);
                        return;
                    }
                    //必须放在，批次，唯一码后面。
                    double count = currentItem.userSelectQuantity;
                    // The count editor fades in and out and returns the chosen value under request
                    // 330.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 330,
                            android.R.anim.fade_in, android.R.anim.fade_out,
                            placeType, count);
                }
            break;
            case R.id.tv_submit://提交
                // The badge is hidden exactly when the stored total count is 0, so its visibility
                // stands in for "nothing scanned".
                if (tvRednum.getVisibility() == View.GONE) {//无商品时
                    toast("请扫描商品.");
                    return;
                }
                // Opens the submit screen for the mode, with the same extras the mode was started
                // with. Unknown placeType values do nothing.
                if (placeType.equals("TAG_diaobo_ruku_scan") || placeType.equals("TAG_diaobo_chuku_scan")) {
                    startActivity(SubmitDiaoBoScanShouHuoActivity.createIntent(activity, placeType, orderId
                            , inWhsName, allotType, isSelectMore));
                }else  if (placeType.equals("TAG_caigou_ruku_scan")) {
                    startActivity(SubmitCaiGouScanShouHuoActivity.createIntent(activity, placeType
                            , orderId,typeName,  whsName,supplierName));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //注册广播，刷新合计数量
    public void registerBroadcastReceiver() {
        // The action string must be built exactly like the one onReceive compares against, or
        // updates are never received.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionName() + App.BroadcastReceiver_Action_Update_Scan_shouhuo);
    }

    //销毁广播
    public void unregisterReceiver() {
        // Unregisters the same receiver instance that registerBroadcastReceiver added.
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
