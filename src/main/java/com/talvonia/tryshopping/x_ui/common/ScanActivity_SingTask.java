/*
 * Scanner screen that turns each scanned or typed code into a local selection record for one
 * business flow, picked by the placeType extra. A query runs either the product search request
 * (newSearchApi) or, in unique-code mode, the RuKuUuidSearch task. It then branches by result
 * kind: box barcodes, a single item, several matches, BOM, apii.isPici, apii.isWeiyima or a plain
 * item. Every change goes through apii.saveUserSelectItemGHGL_ScanActivityAdd and then
 * showSearchGoodInfo2, which redraws the item panel and recomputes totals into shared static
 * fields on App. currentItem_OneSearch is the item being edited, shared by the popups, the dialog,
 * onActivityResult and the network callbacks. The submit button opens the follow-up screen that
 * matches placeType.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageFullBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.stock.CheckLocation;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.stock.StockGoodDetailUUIDRequest;
import com.talvonia.tryshopping.entity.response.store.StockGoodDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseScanActivity;
import com.talvonia.tryshopping.ui.stock.PandianDisplayActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.KeyBoardUtils;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.caigou.NewCaiGou_SH_TH_OrderActivity;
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
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.ShouhuoForDingHuoOrderActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_SearchList_Activity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining.AddInStoreMachiningActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining.UserSelectRecordList_inStoreMachiningActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.SubmitTuiHuoOrderActivity;
import com.talvonia.tryshopping.x_ui.picker.SubmitPickOrderActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_addOrUpdate_jiageqingdan_item;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_BarcodeSearchRuleResult_expandData;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_product_barcode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Single-item scan screen: keeps the item it is editing in currentItem_OneSearch and its flow in
 * placeType, and depends on the base scan activity for etQuery, iv_query, keyWord, stopScan and
 * restartScan.
 */
public class ScanActivity_SingTask extends BaseScanActivity{

    /**
     * 单任务跳转至扫码
     */
    public static Intent createIntent(Context context, String source){
        // Only placeType is put in the intent, so initView later reads code, sourceId and
        // sourceType as null.
        return new Intent(context, ScanActivity_SingTask.class).putExtra("placeType",source);
    }
    /**
     * orderId is read back only when placeType is "TAG_Detail_Order_dinghuo_ScanShouhuo" or
     * "caseCode"; for other flows it is ignored.
     */
    public static Intent createIntent_order(Context context, String source, String order){
        return new Intent(context, ScanActivity_SingTask.class).putExtra("placeType",source).putExtra("orderId",order);
    }

    /**
     * isHideSystemStock is read only in the stocktake cases ("TAG_Add_New_PanDian" and "check");
     * there it hides the stock line in showSearchGoodInfo2.
     */
    public static Intent createIntent(Context context, String source, String sourceId, String sourceType, boolean isHideSystemStock){
        return new Intent(context, ScanActivity_SingTask.class).putExtra("placeType",source)
                .putExtra("sourceId",sourceId).putExtra("sourceType", sourceType)
                .putExtra("isHideSystemStock",isHideSystemStock);
    }

    /**
     * 多任务跳转至扫码
     */
    public static Intent createIntent(Context context, String code, String source){
        // Argument order differs from the two-String overload above: code comes first here. Any
        // non-null code makes onCreate fill the price and count from StockUtil, and an empty code
        // shows the invalid-barcode dialog.
        return new Intent(context, ScanActivity_SingTask.class).putExtra("code",code).putExtra("placeType",source);
    }
    /**
     * Order id for case-code scans and for the order-receiving flow; in the order-receiving flow
     * it also replaces sourceId.
     */
    String orderId;
    /**
     * Warehouse id from shared preferences; left null in the order-receiving flow, where initView
     * skips the preference reads.
     */
    String whsId;
    boolean isCangkuEnableUniqueCode;//仓库是否启用唯一码
    boolean isCangkuEnablePici;//仓库是否启用批次

    private final int MEMBER=1004;
    private final int ORDER = 1006;
    private final int CARD = 1009;
    private final int UIQCODE= 1010;
    /**
     * Member passed on to the retail return confirmation on submit; a "member" object in
     * PreferenceUtil takes priority over the intent extra.
     */
    private MemberItemBean member=new MemberItemBean();

    ImageView iv_del,iv_add,iv_open;
    TextView tv_num,tv_itemName,tv_select_unit,tv_itemUnit,tvRednum,tv_continueScan,tag_count,tv_specName,tv_itemPrice,tv_stock,tv_shelfName,tv_bomTag,tv_titleRight,tvSubmit,tvPrice,tvTitle;
    RelativeLayout ll_num;
    LinearLayout ll_tagGoodItem,ll_spec,ll_itemDetail,ll_titleRight;

    private String memberId;
    private String sourceId;
    private String sourceType;
    String attachBarcode;//唯一码的附加条码

    private double cItemQty;

    /**
     * code:赋值扫描码
     */
    private String code;
    /**
     * While true, touching etQuery shows the custom number pad instead of the system keyboard.
     */
    private boolean isMyKeyboard=true;

    /**
     * Cleared by onScanResult in stocktake mode and set again by the continue-scan button; both
     * search callbacks restart the scanner only while it is true.
     */
    private boolean isCanContinueScan=true;

    /**
     * Built once in initDialog; shown when a stocktake item without bomId would be saved with
     * quantity 0, so the user chooses whether the zero is kept.
     */
    AlertDialog pandianDialog_notHB;

    /**
     * Time of the last accepted query tap, used to drop a second tap that comes within 100 ms.
     */
    private long lastClick=0;

    /**
     * The item the panel shows and edits. Replaced on each successful search, by the 855 result
     * and by the return value of every save call, so code that changes fields must keep using the
     * reassigned object.
     */
    Bean_DataLine_SearchGood2 currentItem_OneSearch;
    /**
     * false only for the pick flows; then isItemCanAdd_scan and getLimitCount_local cap quantities
     * by the order's in/out amounts, while true means no cap (limit 0).
     */
    boolean isAllowOverstep=true;

    /**
     * Set from the intent only in stocktake mode; true keeps tv_stock hidden.
     */
    boolean isHideSystemStock=false;

    /**
     * Only when a code extra is present does it copy the totals from StockUtil into the bottom
     * bar; the total-count badge is hidden when that total is 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState=savedInstanceState;

        //初始化数据
        if(code!=null){
            tvPrice.setText(Utils.MoneyFormat(StockUtil.getDisplayPrice(placeType)));//显示总价
            tvRednum.setVisibility(StockUtil.getDisplayTotal(placeType)==0?View.GONE:View.VISIBLE);//显示总数量
            tvRednum.setText(XNumberUtils.formatDoubleX(StockUtil.getDisplayTotal(placeType)));//显示总数量
            // An empty code is treated as an invalid barcode; a null code skips this block
            // entirely.
            if("".equals(code)){
                showErrDialog("无效条形码");
            }
        }
        iv_add.setTag("XFreeClick");
        iv_del.setTag("XFreeClick");


    }

    @Override
    protected int getContentView() {
        return R.layout.a_activity_scan_huawei;
    }

    /**
     * Reads the intent, starts the scanner, sets the title and special controls per placeType,
     * builds the popups and the zero-quantity dialog, and wires etQuery to the custom number pad.
     */
    @Override
    protected void initView() {
        super.initView();

        api.setTopStatusBarBackgroundColor(this,"#000000");
        //初始化数据
        code=getIntent().getStringExtra("code");
        placeType=getIntent().getStringExtra("placeType");
        sourceId=getIntent().getStringExtra("sourceId");
        sourceType=getIntent().getStringExtra("sourceType");

        L.sdk("-------------ScanActivity placeType="+placeType);

        // The scanner is started before the placeType switch, so scanning can begin before the
        // title and popups are set up.
        initScan();

        // The order-receiving flow searches against its order, so sourceId becomes the orderId;
        // the warehouse flags then keep their default false.
        if("TAG_Detail_Order_dinghuo_ScanShouhuo".equals(placeType)){
            orderId=getIntent().getStringExtra("orderId");
            sourceId=orderId;
        }else{
            // Case-code scans need orderId for apii.scanCaseCode, but still read the warehouse
            // flags like the other flows.
            if("caseCode".equals(placeType)) orderId = getIntent().getStringExtra("orderId");
            whsId = XSharePreferencesUtils.getString("SP_whsId");
            isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
            isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        }


        // A placeType not listed below keeps the layout's title; only the submit label is set.
        if(placeType!=null){
            tvSubmit.setText("提交");
            switch (placeType){
                case "TAG_Add_New_BaoJia_Order" :
                    tvTitle.setText("订货报价");
                    break;
                case "TAG_Add_New_TuiHuo_Order" :
                    tvTitle.setText("订货退货");
                    break;
                case "TAG_Add_New_TuiHuo_XiaoShou" :
                    tvTitle.setText("零售退货");
                    break;
                case "TAG_Add_New_PanDian" :
                case "check" :
                    // Stocktake hides shelf and stock until an item is shown; showSearchGoodInfo2
                    // reveals them again unless isHideSystemStock is true.
                    iv_query.setTag("XFreeClick");
                    isHideSystemStock = getIntent().getBooleanExtra("isHideSystemStock",false);
                    tvTitle.setText("盘点");
                    tv_shelfName.setVisibility(View.INVISIBLE);
                    tv_stock.setVisibility(View.INVISIBLE);
                    break;
                case "TAG_Add_Inventory_Template" :
                    tvTitle.setText("盘点模板");
                    break;
                case "TAG_Add_New_Need" :
                case "TAG_YaohuoOrder_CaoGao" :
                case "need" :
                    tvTitle.setText("要货");
                    break;
                case "TAG_Add_New_CaiGouOrder" :
                case "TAG_CaiGouOrder_CaoGao" :
                    tvTitle.setText("采购订单");
                    break;
                case "TAG_Add_New_CaiGouShouHuoOrder" :
                case "TAG_CaiGouShouHuoOrder_CaoGao" :
                    tvTitle.setText("采购收货");
                    break;
                case "TAG_Add_New_CaiGouTuiHuoOrder" :
                case "TAG_CaiGouTuiHuoOrder_CaoGao" :
                    tvTitle.setText("采购退货");
                    break;
                case "TAG_Good_Unpack_Assemble" :
                    tvTitle.setText("商品拆装");
                    break;
                case "TAG_Detail_Order_diaobo_Caogao" :
                case "allotOrder" :
                    tvTitle.setText("调拨");
                    break;
                case "outStorage" :  //出库
                    tvTitle.setText("出库");
                    break;
                case "storage" :   //入库
                    tvTitle.setText("入库");
                    // Only inbound storage shows the switch between product code and unique code
                    // (pop_inStoreHouse), which drives isRuKuScanUUID.
                    ll_titleRight.setVisibility(View.VISIBLE);
                    break;
                case "TAG_Add_In_Store_Machining" :
                case "TAG_Batch_Add_In_Store_Machining" :
                    tvTitle.setText("店内加工单");
                    break;
                case "TAG_Add_Shelves" :
                    tvTitle.setText("货架设置");
                    break;
                case "TAG_Scan_Edit_Shelves" :
                    tvTitle.setText("货架设置");
                    break;
                case "TAG_Add_Good_Price_Tag" :
                    tvTitle.setText("商品价签");
                    break;
                case "TAG_Submit_Storage_Relocate" :
                    tvTitle.setText("储位移库");
                    break;
                case "TAG_Detail_Order_dinghuo_ScanShouhuo" :
                    tvTitle.setText("订货收货");
                    iv_open.setVisibility(View.GONE);
                    break;
                case "TAG_Detail_Order_JiageQingdan" :
                    tvTitle.setText("价格清单");
                    break;
                //扫条码拣配
                case "TAG_pick_out" :
                case "TAG_pick_in" :
                    // Pick flows are the only ones that turn off isAllowOverstep, so quantities
                    // are capped by the order's remaining amounts.
                    isAllowOverstep=false;
                    tvTitle.setText("拣配");
                    iv_open.setVisibility(View.GONE);
                    break;
                case "caseCode" :
                    tvTitle.setText("调拨扫描箱码");
                    iv_open.setVisibility(View.GONE);
                    break;
            }
        }

        //初始化member
        if(PreferenceUtil.getObject("member")!=null){
            // A member stored in PreferenceUtil wins over the intent extra; onDestroy clears it so
            // it does not carry over to the next screen.
            member = (MemberItemBean) PreferenceUtil.getObject("member");
        }else{
            member = (MemberItemBean) getIntent().getSerializableExtra("member");
        }

        memberId = getIntent().getStringExtra("memberId");
        initPop2();
        initUnitPop();

        initDialog();
        // Registers keyBoardOpt as the receiver of the custom pad's keys.
        KeyBoardUtils.initKeyboardPop(activity, keyBoardOpt);
        etQuery.setOnTouchListener(new View.OnTouchListener() {//设置输入框触碰键盘隐藏系统自带键盘显示我们自带的键盘
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The custom pad opens only when the system keyboard is not already showing;
                // chageKeyboard in keyBoardOpt is the way to switch to the system one.
                if(isMyKeyboard && !Utils.isSoftShowing(activity)){//非系统显示时隐藏系统键盘显示自己的
                    Utils.hideSoftInputMethod(etQuery,activity);//关闭系统软键盘
                    KeyBoardUtils.showKeyboard(tvSubmit);
                }
                // Consuming the touch stops etQuery from taking focus and opening the system
                // keyboard on its own.
                return true;
            }
        });
        // The keyboard's action key runs the same path as tapping the query button.
        etQuery.setOnEditorActionListener((v, i, keyEvent) -> {
            iv_query.performClick();
            return true;
        });
    }


    /**
     * Totals are recomputed on every return to the screen, since list and edit screens opened from
     * here can change the saved records.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showTotalCount();
    }

    /**
     * Unit picker popup; listUnit is the backing list the adapter reads, refilled in
     * showSearchGoodInfo2.
     */
    PopupWindow popUnit;
    X1Adapter_ListView adapterUnit;
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();

    /**
     * Builds an 80 dp wide list popup of the current item's units; choosing one copies its name
     * and rate onto currentItem_OneSearch and saves with mode 0.
     */
    private void initUnitPop() {
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_UnitList_searchGood unitItem = listUnit.get(position);
                holder.setTextView(R.id.tv_name,unitItem.unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // Assumes currentItem_OneSearch is set; the popup is only filled after an item has
                // been shown.
                popUnit.dismiss();
                Bean_UnitList_searchGood unitItem = listUnit.get(position);
                currentItem_OneSearch.userSelectUnitName = unitItem.unitName;
                currentItem_OneSearch.userSelectUnitRate = unitItem.unitRate;
                // Save returns the stored item, which replaces the current one before the redraw.
                currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改unit数据
                showSearchGoodInfo2(currentItem_OneSearch);//显示更新主界面
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
        listView.setAdapter(adapterUnit);
        // Transparent background with both boolean flags set, so the popup can be dismissed by
        // touching outside.
        popUnit = api.createPopupWindow(listView, api.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    private PopupWindow pop_inStoreHouse;
    /**
     * Builds the two-row mode popup for inbound storage: row 0 is product code, row 1 is unique
     * code. The pick sets isRuKuScanUUID, which decides whether a query uses newSearchApi or
     * RuKuUuidSearch.
     */
    private void initPop2(){
        int imgs[] = new int[]{R.mipmap.shangpinma,R.mipmap.weiyima};
        String txt[] = new String[]{"商品码","唯一码"};
        LinearLayout pop = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_scan_add,null);
        ListView lv = (ListView) pop.findViewById(R.id.listView);
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return imgs.length;
            }

            @Override
            public Object getItem(int i) {
                return imgs[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup viewGroup) {
                convertView = convertView==null ? getLayoutInflater().inflate(R.layout.pop_scan_add_item,null) : convertView;
                ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_img);
                imageView.setImageResource(imgs[position]);
                TextView tv = (TextView) convertView.findViewById(R.id.tv_txt);
                tv.setText(txt[position]);
                ImageView iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
                // The divider is hidden on the last row only.
                if(position == txt.length-1){
                    iv_line.setVisibility(View.GONE);
                }else{
                    iv_line.setVisibility(View.VISIBLE);

                }
                return convertView;
            }
        });
        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            switch (i){
                case 0:
                    isRuKuScanUUID = false;
                    tv_titleRight.setText("商品码");
                    break;
                case 1:
                    isRuKuScanUUID = true;
                    tv_titleRight.setText("唯一码");
                    break;
            }
            pop_inStoreHouse.dismiss();
        });
        // Height fits the two 55 dp rows plus 10 dp and 15 dp of padding; width is 185 dp.
        pop_inStoreHouse = new PopupWindow(pop, DisplayUtil.dip2px(185),(2 * DisplayUtil.dip2px(55)) + api.dp2px(10) + api.dp2px(15),false);
        pop_inStoreHouse.setBackgroundDrawable(new BitmapDrawable());
        pop_inStoreHouse.setOutsideTouchable(true);
        pop_inStoreHouse.setFocusable(true);
    }

    //初始化dialog
    private void initDialog(){
        // Both answers save with mode 0 and redraw; they differ only in userTagIsContainZero,
        // which lets showTotalCount keep the badge visible even when the total count is 0.
        pandianDialog_notHB = api.createAlertDialog(activity, "是否录入盘存数为0的商品?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i){
                    // "否" (negative) keeps the item but marks that the zero is not to be recorded.
                    case DialogInterface.BUTTON_NEGATIVE:
                        pandianDialog_notHB.dismiss();
                        currentItem_OneSearch.userTagIsContainZero = false;
                        currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改unit数据
                        showSearchGoodInfo2(currentItem_OneSearch);//显示更新主界面
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        pandianDialog_notHB.dismiss();
                        currentItem_OneSearch.userTagIsContainZero = true;
                        currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改unit数据
                        showSearchGoodInfo2(currentItem_OneSearch);//显示更新主界面
                        break;
                    // Neutral or any other button only closes the dialog, so the zero quantity
                    // stays unsaved.
                    case DialogInterface.BUTTON_NEUTRAL:
                    default:
                        pandianDialog_notHB.dismiss();
                        break;
                }
            }
        });
    }


    /**
     * Hides the item panel and resets the count text so a stale item is not shown when the screen
     * comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setVisibility();
        tv_num.setText(0+"");
        api.hideSoftKeyboard(activity);
    }

    /**
     * Clears the stored member, then sends broadcasts so list and order screens refresh before
     * this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        PreferenceUtil.setObject("member",null);
        api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_Update_GoodList_net);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitCaigouOrder);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitDiaoboOrder);

        super.onDestroy();
    }

    /**
     * Hides the quantity row and item detail. In stocktake it also hides stock and shelf, because
     * showSearchGoodInfo2 shows them only for the item it draws.
     */
    private void setVisibility(){
        ll_num.setVisibility(View.GONE);//隐藏数量加减
        if(placeType.equals("TAG_Add_New_PanDian") || placeType.equals("check")){//盘点 隐藏库存,货架
            tv_shelfName.setVisibility(View.INVISIBLE);
            tv_stock.setVisibility(View.INVISIBLE);
        }
        ll_itemDetail.setVisibility(View.INVISIBLE);
    }
    /**
     * Sums every saved record of this placeType into App.dinghuoShopcartTotalCount and
     * App.dinghuoShopcartTotalMoney, then shows the badge, price and current item quantity. It
     * does nothing when placeType is null.
     */
    private void showTotalCount(){
        if(placeType!=null){
            // The shared App totals are reset first, because the loop below only adds to them.
            App.dinghuoShopcartTotalMoney = 0;
            App.dinghuoShopcartTotalCount = 0;
            App.dinghuoShopcartIsHasContainZero = false;

            // Items with specType 0 are counted directly; any other specType counts each child in
            // xGGiList.
            List<Bean_DataLine_SearchGood2> listData = apii.getUserSelectRecordList_GHGL2(placeType);
            if(listData!=null){
                for (Bean_DataLine_SearchGood2 foo : listData) {
                    if(foo.specType == 0){
                        // Purchase flows (new and draft order, receipt and return) price by
                        // userSelectPrice per entered unit: 4 × 2.5 = 10.
                        if(placeType.equals("TAG_Add_New_CaiGouShouHuoOrder") || placeType.equals("TAG_Add_New_CaiGouTuiHuoOrder") || placeType.equals("TAG_Add_New_CaiGouOrder")
                                || placeType.equals("TAG_CaiGouShouHuoOrder_CaoGao") || placeType.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || placeType.equals("TAG_CaiGouOrder_CaoGao")){
                            App.dinghuoShopcartTotalCount += foo.userSelectQuantity;
                            double ck = foo.userSelectQuantity*foo.userSelectPrice;
                            App.dinghuoShopcartTotalMoney+=ck;
                        }else{
                            App.dinghuoShopcartTotalCount += foo.userSelectQuantity;
                            // Other flows convert to base units with the unit rate and use
                            // dealPrice: 3 × 6 × 2.5 = 45.
                            double ck = foo.userSelectQuantity*foo.userSelectUnitRate*foo.dealPrice;
                            App.dinghuoShopcartTotalMoney+=ck;
                        }
                        if(foo.userTagIsContainZero) App.dinghuoShopcartIsHasContainZero = true;
                    }else{
                        for (Bean_DataLine_SearchGood2 bar : foo.xGGiList) {
                            if(placeType.equals("TAG_Add_New_CaiGouShouHuoOrder") || placeType.equals("TAG_Add_New_CaiGouTuiHuoOrder") || placeType.equals("TAG_Add_New_CaiGouOrder")
                                    || placeType.equals("TAG_CaiGouShouHuoOrder_CaoGao") || placeType.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || placeType.equals("TAG_CaiGouOrder_CaoGao")){
                                App.dinghuoShopcartTotalCount += bar.userSelectQuantity;
                                double ck = XNumberUtils.mul(bar.userSelectQuantity,bar.userSelectPrice);
                                App.dinghuoShopcartTotalMoney+=ck;
                            }else {
                                App.dinghuoShopcartTotalCount += bar.userSelectQuantity;
                                // Same formula for child specs, using XNumberUtils.mul for each
                                // product.
                                double ck = XNumberUtils.mul(XNumberUtils.mul(bar.userSelectQuantity,bar.userSelectUnitRate),bar.dealPrice);
                                App.dinghuoShopcartTotalMoney+=ck;
                            }
                            if(bar.userTagIsContainZero) App.dinghuoShopcartIsHasContainZero = true;
                        }
                    }
                }
            }
            // The badge stays visible when any record was kept with a zero count
            // (userTagIsContainZero); submit checks this visibility.
            if(App.dinghuoShopcartTotalCount == 0 && !App.dinghuoShopcartIsHasContainZero){
                tvRednum.setVisibility(View.GONE);
                tvPrice.setText("0");
            }else{
                tvRednum.setVisibility(View.VISIBLE);
                tvRednum.setText(XNumberUtils.formatDoubleX2(App.dinghuoShopcartTotalCount));
                tvPrice.setText(XNumberUtils.formatDouble(2,App.dinghuoShopcartTotalMoney));
            }
            // When nothing is counted, the temporary unique codes for this placeType are cleared,
            // so they can be scanned again.
            if(App.dinghuoShopcartTotalCount == 0){
                apii.clearXTempUuid(placeType);
            }
            // tv_num shows the current item's own quantity, not the total.
            if(currentItem_OneSearch!=null){
                tv_num.setText(XNumberUtils.formatDoubleX(currentItem_OneSearch.userSelectQuantity));
            }else{
                tv_num.setText(XNumberUtils.formatDoubleX(0));
            }
        }
    }
    /**
     * Rule types "2" and "3" grey out plus, minus and the count; onClick rejects quantity edits
     * for the same rule types. Any other value, including null, restores the normal look.
     */
    private void updateUI_RuleType(String ruleType){
        if("2".equals(ruleType) || "3".equals(ruleType)){//称重码 （禁止添加操作）--金额码（禁止添加操作）
            iv_del.setImageResource(R.mipmap.jian_huise);
            iv_add.setImageResource(R.mipmap.jia_hui);
            tv_num.setTextColor(Color.parseColor("#cccccc"));
        }else{
            iv_del.setImageResource(R.mipmap.jian_hui);
            iv_add.setImageResource(R.mipmap.jia);
            tv_num.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 盘点模式--扫描后暂停扫描,点击继续扫描再执行
     */
    @Override
    public void onScanResult(HmsScan[] hmsScans) {
        // In stocktake, each scan result pauses the scanner until tv_continueScan is tapped; other
        // flows are not affected here.
        if(placeType.equals("TAG_Add_New_PanDian") || placeType.equals("check")){
            tv_continueScan.setVisibility(View.VISIBLE);
            isCanContinueScan = false;
            stopScan();
        }
    }


    /**
     * Searches the typed or scanned keyWord in one page of up to 100 results. The filter type
     * comes from placeType, and sourceId goes in as both order and id. The result goes to
     * handleSearchGood_newApi.
     */
    private void newSearchApi(){
        showLoading();
        Request_SearchGood2 request = new Request_SearchGood2();
        request.pageIndex = 1;
        request.pageSize = 100;
        request.sword = keyWord;//关键字
        request.filterType = apii.getSearchFilterType(placeType);
        request.queryType = "1";
        request.orderId = sourceId;
        request.id = sourceId;
        // 1 for inbound flows (apii.isRu) and 2 for all others.
        request.inOrOut = apii.isRu(placeType)?1:2;
        request.isBarcodeSearch = false;
        // Sub-material splitting is requested only in the unpack/assemble flow.
        request.disassemblySubMaterial = "TAG_Good_Unpack_Assemble".equals(placeType);
        apii.searchGood_newApi(activity, request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi bean_response_searchGood, Map<String, String> map) {
                dismissLoading();
                Response_searchGood_newApi searchGoods = bean_response_searchGood.data;
                if (searchGoods != null) {
                    // The query field is cleared only for a single match; several matches leave it
                    // for the search list screen.
                    if(searchGoods.itemSpecList!=null && searchGoods.itemSpecList.content!=null && searchGoods.itemSpecList.content.size()==1){
                        etQuery.setText("");
                    }
                    handleSearchGood_newApi(searchGoods);
                }
                // The scanner restarts after success or failure only while isCanContinueScan is
                // true, so a paused stocktake stays paused.
                if (isCanContinueScan)
                    restartScan();
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoading();
                showErrDialog(msg);
                App.notifyfailed();
                if (isCanContinueScan){
                    restartScan();
                }
            }
        });
    }

    /**
     * Box barcodes (isBoxBarcode == 1) go to the box path; anything else to the normal path. A
     * missing itemSpecList shows the not-found error.
     */
    private void handleSearchGood_newApi(Response_searchGood_newApi bean_searchGood){
        if(bean_searchGood.itemSpecList!=null){
            // The success signal plays before the box check, even when the box has no barcodes.
            if(bean_searchGood.isBoxBarcode==1){
                App.notifyOK();
                searchBoxItems_newApi(bean_searchGood);
            }else {
                searchNotBoxItems_newApi(bean_searchGood);
            }
        }else{
            showErrDialog("没有搜索到相关商品哦~");
            App.notifyfailed();
        }
    }

    /**
     * Uses the first result as the item and adds all of the box's barcodes at once, so the
     * quantity is the count of barcodes: 6 codes give 6.
     */
    private void searchBoxItems_newApi(Response_searchGood_newApi bean_searchGood){
        setVisibility();
        if(bean_searchGood.itemSpecList!=null){
            List<Bean_DataLine_SearchGood2> goods = bean_searchGood.itemSpecList.content;
            if(goods!=null && goods.size()>0){
                setGoodsBeanForNewSearchApi_newApi(goods.get(0),bean_searchGood);
                // With no box barcodes the item is set up but not saved or shown.
                if(bean_searchGood.boxBarcodes!=null && bean_searchGood.boxBarcodes.size()!=0){
                    List<String> stringList = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode bean : bean_searchGood.boxBarcodes) {
                        stringList.add(bean.barcode);
                    }
                    currentItem_OneSearch.uiqCodeList = stringList;
                    currentItem_OneSearch.barcodeList = bean_searchGood.boxBarcodes;
                    // Saved with mode 1, the same mode used for scanned unique codes.
                    currentItem_OneSearch.userSelectQuantity = currentItem_OneSearch.barcodeList.size();
                    currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,1);
                    StockUtil.sendReceiverUpdateData();
                    showSearchGoodInfo2(currentItem_OneSearch);
                }
            }
        }
    }

    /**
     * One match continues to searchOneItem_newApi; more than one opens the search list; none, or a
     * missing content list, shows the not-found error.
     */
    private void searchNotBoxItems_newApi(Response_searchGood_newApi bean_searchGood){
        Bean_searchGood_newApi itemSpecList = bean_searchGood.itemSpecList;
        if(itemSpecList!=null){
            List<Bean_DataLine_SearchGood2> goods = itemSpecList.content;
            if(goods!=null && goods.size() == 1){
                App.notifyOK();
                setGoodsBeanForNewSearchApi_newApi(goods.get(0),bean_searchGood);
                searchOneItem_newApi(bean_searchGood);
            }else if(goods!=null && goods.size()>1){
                App.notifyOK();
                gotoSearchActivity();
            }else{
                App.notifyfailed();
                showErrDialog("没有搜索到相关商品哦~");
            }
        }else{
            App.notifyfailed();
            showErrDialog("没有搜索到相关商品哦~");
        }
    }

    /**
     * Passes placeType, keyWord and sourceId so the search list can repeat the same query.
     */
    private void gotoSearchActivity(){
        api.startActivitySerializable(activity,GoodsLists_SearchList_Activity.class,false,placeType,keyWord,sourceId);
    }

    /**
     * Shows the item panel for good, which every caller passes as currentItem_OneSearch, and then
     * refreshes the totals.
     */
    private void showSearchGoodInfo2(Bean_DataLine_SearchGood2 good){
        //显示数量加减
        ll_num.setVisibility(View.VISIBLE);
        ll_itemDetail.setVisibility(View.VISIBLE);
        //显示
        tvRednum.setVisibility(View.VISIBLE);

        // Stock uses onHandQty and falls back to invQty when it is 0: onHandQty 0 with invQty 7
        // shows 7.
        if(placeType.equalsIgnoreCase("TAG_Add_New_PanDian") || placeType.equalsIgnoreCase("check")){
            if(!isHideSystemStock){
                tv_stock.setVisibility(View.VISIBLE);
                double stock = good.onHandQty==0?good.invQty:good.onHandQty;//优先用仓库上面的库存,然后在用商品规格的库存
                tv_stock.setText("库存  "+XNumberUtils.formatDoubleX(stock));
            }
            if(!TextUtils.isEmpty(good.shelfName)){
                tv_shelfName.setVisibility(View.VISIBLE);
                tv_shelfName.setText("货架  "+good.shelfName);
            }
        }

        String unitName = good.unit;
        // Price is dealPrice followed by "/unit" only when unit is set: "¥3.5 /box".
        tv_itemPrice.setText("¥"+good.dealPrice+(TextUtils.isEmpty(unitName)?"":" /"+unitName));
        String skuBarcode = good.skuBarcode;
        // The SKU barcode is added in brackets when present: "Milk [6901]".
        String name = good.itemName+(!TextUtils.isEmpty(skuBarcode)?String.format(" [%s]",skuBarcode):"");
        tv_itemName.setText(name);
        tv_itemUnit.setText(good.userSelectUnitName);
        tv_select_unit.setText(good.userSelectUnitName);

        //单位处理
        if(good.unitList!=null && good.unitList.size()>1){
            // With several units the picker label is shown and listUnit is refilled for popUnit;
            // with one or no unit a plain label is shown.
            listUnit.clear();
            listUnit.addAll(good.unitList);
            adapterUnit.notifyDataSetChanged();
            tv_itemUnit.setVisibility(View.GONE);
            tv_select_unit.setVisibility(View.VISIBLE);
        }else{
            tv_itemUnit.setVisibility(View.VISIBLE);
            tv_select_unit.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(currentItem_OneSearch.bomId)){//bom标识
            tv_bomTag.setVisibility(View.VISIBLE);
        }else{
            tv_bomTag.setVisibility(View.GONE);
        }
        if(StringUtil.isNotEmpty(good.specName)) {//规格不为空时需要显示
            tv_specName.setText(good.specName);
            ll_spec.setVisibility(View.VISIBLE);
        }else {
            ll_spec.setVisibility(View.GONE);
        }

        //显示已扫描的商品数
        showTotalCount();
    }

    /**
     * Handles the item controls (plus, minus, count), submit, the mode popup, list buttons, the
     * query button and continue-scan, after the base class has handled the click.
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()){
            // The null check covers only the rule-type test; the outStorage and following branches
            // read currentItem_OneSearch directly, so plus is meant to be used only after an item
            // is shown.
            case R.id.iv_add:
                if(currentItem_OneSearch!=null){
                    L.sdk("--currentGoods.ruleType="+currentItem_OneSearch.ruleType);
                    if("2".equals(currentItem_OneSearch.ruleType) || "3".equals(currentItem_OneSearch.ruleType)){//称重码 （禁止添加操作）--金额码（禁止添加操作）
                        toast("重量码或金额码商品不可更改数量.");
                        return;
                    }
                }
                // Outbound stock items are blocked when stock is 0 or less, or when (quantity + 1) ×
                // unit rate would pass invQty. Example: (2 + 1) × 6 = 18 > 12 blocks the tap.
                if(placeType.equals("outStorage") && currentItem_OneSearch.isStock == 1){//出库,是库存品才有出库失败提示
                    if(currentItem_OneSearch.invQty<=0){
                        toast(activity.getString(R.string.over_out_storage_tip));
                        return;
                    }else if((currentItem_OneSearch.userSelectQuantity+1)*currentItem_OneSearch.userSelectUnitRate>currentItem_OneSearch.invQty){
                        toast(activity.getString(R.string.over_out_storage_tip));
                        return;
                    }
                }
                // Routing order matters: BOM first, then the apii.isPici screen (request 822),
                // then the apii.isWeiyima screen (request 566), and only then a plain increment.
                if(apii.isBom_Guding(placeType,currentItem_OneSearch)){//bom
                    getBomItems("+");
                }else if(apii.isPici(placeType,currentItem_OneSearch)){//批次弹框选择
                    api.startActivityForResultSerializable(activity,ItemEditPiciActivity.class, 822,placeType,null,null
                            ,XJsonUtils.obj2String(currentItem_OneSearch),null);
                }else if(apii.isWeiyima(placeType,currentItem_OneSearch)){//唯一码弹框选择
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem_OneSearch), 566);//弹框选择
                }else {//不启用和(启用了自动生成)
                    // When isAllowOverstep is false, isItemCanAdd_scan checks that one more unit
                    // stays within the order's remaining amount.
                    if(isItemCanAdd_scan(1)){//是否允许超出
                        // Tops out at 99999: at 99999, adding 1 gives 100000 and is ignored
                        // without a message.
                        if(currentItem_OneSearch.userSelectQuantity+1 > 99999.0) return;//超出系统限制就不再添加
                        // userBomHandle records the last edit ("+", "-" or "num") on the item that
                        // is saved.
                        currentItem_OneSearch.userSelectQuantity = XNumberUtils.add(currentItem_OneSearch.userSelectQuantity,1);
                        currentItem_OneSearch.userBomHandle = "+";
                        currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改unit数据
                        showSearchGoodInfo2(currentItem_OneSearch);
                    }
                }
                break;
            case R.id.iv_del:
                //减少
                if(currentItem_OneSearch!=null){
                    L.sdk("--currentGoods.ruleType="+currentItem_OneSearch.ruleType);
                    if("2".equals(currentItem_OneSearch.ruleType) || "3".equals(currentItem_OneSearch.ruleType)){//称重码 （禁止添加操作）--金额码（禁止添加操作）
                        toast("重量码或金额码商品不可更改数量.");
                        return;
                    }
                }
                if(apii.isBom_Guding(placeType,currentItem_OneSearch)){//bom
                    getBomItems("-");
                }else if(apii.isPici(placeType,currentItem_OneSearch)) {//批次弹框选择
                    api.startActivityForResultSerializable(activity,ItemEditPiciActivity.class, 822, placeType, null, null
                            , XJsonUtils.obj2String(currentItem_OneSearch), null);
                }else if(apii.isWeiyima(placeType,currentItem_OneSearch)){//唯一码弹框选择
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem_OneSearch), 566);//弹框选择
                }else {//不启用和(启用了自动生成)
                    // Quantities at or below 1 drop straight to 0, so 0.5 becomes 0, not -0.5.
                    if(currentItem_OneSearch.userSelectQuantity > 1){
                        currentItem_OneSearch.userSelectQuantity = XNumberUtils.sub(currentItem_OneSearch.userSelectQuantity,1);
                    }else {
                        currentItem_OneSearch.userSelectQuantity = 0;
                    }
                    currentItem_OneSearch.userBomHandle = "-";
                    // A stocktake item without bomId that reaches 0 is not saved here;
                    // pandianDialog_notHB decides whether the zero is kept.
                    if((placeType.equalsIgnoreCase("TAG_Add_New_PanDian") || placeType.equalsIgnoreCase("check"))
                            && currentItem_OneSearch.userSelectQuantity == 0
                            && TextUtils.isEmpty(currentItem_OneSearch.bomId)){//盘点数量为0时询问是否录入
                        pandianDialog_notHB.show();
                        return;
                    }
                    currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改unit数据
                    showSearchGoodInfo2(currentItem_OneSearch);
                }
                break;
            case R.id.tv_submit:
                //提交或添加
                if(tvRednum.getVisibility() != View.VISIBLE){
                    toast("请先选择商品");
                    return;
                }
                // The tvRednum check above relies on showTotalCount, which shows the badge only
                // when something is counted or a zero was kept on purpose. Submit then opens the
                // screen that matches placeType; several branches also broadcast so that screen's
                // data refreshes.
                if(placeType.equals("TAG_Add_New_TuiHuo_XiaoShou")){
                    startActivity(ExchangeConfrimVer2Activity.createIntent(activity,placeType,member));
                }
                else if(placeType.equals("TAG_Add_New_CaiGouShouHuoOrder") || placeType.equals("TAG_Add_New_CaiGouTuiHuoOrder") || placeType.equals("TAG_Add_New_CaiGouOrder")
                        || placeType.equals("TAG_CaiGouShouHuoOrder_CaoGao") || placeType.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || placeType.equals("TAG_CaiGouOrder_CaoGao")){
                    api.startActivitySerializable(activity, NewCaiGou_SH_TH_OrderActivity.class,false,placeType);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitCaigouOrder);
                }
                else if("TAG_Add_New_PanDian".equals(placeType)){
                    api.startActivitySerializable(activity, NewPanDianOrderActivity.class,false,placeType);
                }
                else if("storage".equalsIgnoreCase(placeType) || "outStorage".equalsIgnoreCase(placeType) || "TAG_Add_New_Need".equals(placeType) || placeType.equals("TAG_YaohuoOrder_CaoGao")){
                    api.startActivitySerializable(activity, NewRukuChukuYaohuoActivity.class,false,placeType);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
                }
                else if(placeType.equals("TAG_pick_out") || placeType.equals("TAG_pick_in")){
                    api.startActivitySerializable(activity,SubmitPickOrderActivity.class,false,placeType);
                }
                else if(placeType.equals("allotOrder") || placeType.equals("TAG_Detail_Order_diaobo_Caogao")){
                    api.startActivitySerializable(activity, NewDiaoboOrderActivity.class,false,placeType);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitDiaoboOrder);
                }
                else if(placeType.equals("TAG_Good_Unpack_Assemble")){
                    api.startActivitySerializable(activity, AddGoodUnpackAssemble.class,false);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodUnpackAssemble);
                }
                else if(placeType.equals("TAG_Add_Good_Price_Tag")){
                    api.startActivitySerializable(activity, AddGoodPriceTagActivity.class,false);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodPriceTag);
                }
                else if(placeType.equals("TAG_Add_Shelves")){
                    api.startActivitySerializable(activity, AddShelvesActivity.class,false);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addShelves);
                }
                else if(placeType.equals("TAG_Scan_Edit_Shelves")){
                    ShelvesEditUtils.doEditShelves(api,apii,activity);
                }
                else if("check".equals(placeType)){
                    // The "check" flow needs the location saved under "check_key"; when none is
                    // stored, submit does nothing.
                    CheckLocation bean = XJsonUtils.json2Obj(PreferenceUtil.getString("check_key"), CheckLocation.class);
                    if(bean!=null){
                        startActivity(PandianDisplayActivity.createIntent(activity,placeType,bean.getId(),bean.getWhsId(),bean.getWhsName(),bean.getItemTypeCode(),bean.getItemTypeName(),bean.getCkvNo()));
                    }
                }
                else if("TAG_Add_New_TuiHuo_Order".equals(placeType)){
                    api.startActivitySerializable(activity,SubmitTuiHuoOrderActivity.class,false,placeType);
                }
                else if("TAG_Detail_Order_JiageQingdan".equals(placeType)){
                    // The price list flow sends its items to the server here instead of opening a
                    // form.
                    addJiageQingdanItems();
                }
                else if("TAG_Detail_Order_dinghuo_ScanShouhuo".equals(placeType)){
                    api.startActivitySerializable(activity, ShouhuoForDingHuoOrderActivity.class,false,placeType,orderId);
                }
                else if(placeType.equals("TAG_Add_Inventory_Template")){
                    api.startActivitySerializable(activity,AddInventoryTemplateActivity.class,false);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInventoryTemplate);
                }
                else if(placeType.equals("TAG_Add_In_Store_Machining") || "TAG_Batch_Add_In_Store_Machining".equals(placeType)){
                    api.startActivitySerializable(activity, AddInStoreMachiningActivity.class,false,placeType);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInStoreMachining);
                }
                else if(placeType.equals("TAG_Submit_Storage_Relocate")){
                    api.startActivitySerializable(activity,SubmitRelocateActivity.class,false,placeType);
                }
                break;
            case R.id.ll_titleRight:
                // Opens the product-code / unique-code choice under the title label.
                pop_inStoreHouse.showAsDropDown(tv_titleRight,-10,5);
                break;
            case R.id.rl_toShop:
                //跳转至列表
                if("TAG_Detail_Order_dinghuo_ScanShouhuo".equals(placeType)){
                    // The order-receiving flow passes orderId so the list shows that order's
                    // records.
                    api.startActivitySerializable(activity, UserSelectRecordList_TuiHuoBaojiaActivity.class,false,placeType,orderId);
                }else if("TAG_Add_In_Store_Machining".equals(placeType) || "TAG_Batch_Add_In_Store_Machining".equals(placeType)){//店内加工单(单条明细或批量明细)
                    api.startActivitySerializable(activity, UserSelectRecordList_inStoreMachiningActivity.class,false,placeType);
                }
                else{
                    api.startActivitySerializable(activity, UserSelectRecordList_TuiHuoBaojiaActivity.class,false,placeType);
                }
                break;
            case R.id.iv_open:
                //跳转至列表
                api.startActivitySerializable(activity, GoodsLists_DingHuoTuiHuoActivity.class,false,placeType);
                break;
            case R.id.iv_query:
                //防重复点击,并关闭键盘
                if(System.currentTimeMillis()-lastClick < 100) return;
                // Taps within 100 ms of the last accepted one are dropped before any work starts.
                lastClick = System.currentTimeMillis();
                api.hideSoftInput(activity,v);
                KeyBoardUtils.disMissKeyboard();
                // keyWord is shared with the search requests, RuKuUuidSearch and
                // setGoodsBeanForNewSearchApi_newApi, which keeps it as regularFullCode.
                keyWord = etQuery.getText().toString().trim();
                if(TextUtils.isEmpty(keyWord)){
                    toast("请输入要搜索的内容");
                    return;
                }else{
                    // The field is cleared as soon as the query is taken; on an empty query it is
                    // left as is and a prompt is shown.
                    etQuery.setText("");
                }
                // A code already in the temporary unique-code list of this placeType is rejected
                // before any request.
                if(apii.isExistXTempUuid(placeType,keyWord)){
                    toast("该唯一码已经存在");
                    return;
                }
                // Need, need draft and price list flows always go to the search list screen
                // instead of the single-item flow.
                if("TAG_Add_New_Need".equals(placeType) || placeType.equals("TAG_YaohuoOrder_CaoGao") || "TAG_Detail_Order_JiageQingdan".equals(placeType)){//要货、要货草稿单、价格清单
                    api.startActivitySerializable(activity,GoodsLists_SearchList_Activity.class,false,placeType,keyWord,sourceId);
                }else if("caseCode".equals(placeType)){
                    // Case-code mode shows the scanned code in the tag row and sends it for
                    // orderId; no item is loaded.
                    ll_tagGoodItem.setVisibility(View.VISIBLE);
                    tag_count.setText(keyWord);
                    submitCaseCode();
                }else{
                    //走搜索接口 停止扫描
                    stopScan();
                    // The scanner is stopped before either request; newSearchApi restarts it only
                    // while isCanContinueScan is true, and RuKuUuidSearch restarts it in onFinish.
                    if(isRuKuScanUUID){
                        new RuKuUuidSearch(keyWord).send();
                    }
                    else {
                        newSearchApi();
                    }
                }
                break;
            case R.id.tv_continueScan://允许二次扫描
                //关闭显示 允许开启扫描
                tv_continueScan.setVisibility(View.GONE);
                // Resumes scanning after a stocktake pause set by onScanResult.
                isCanContinueScan = true;
                restartScan();
                break;
            case R.id.tv_num:
            case R.id.tv_select_unit:
                // Unlike plus and minus, the count and unit labels do nothing until an item is
                // shown.
                if(currentItem_OneSearch==null) break;
                L.sdk("--currentGoods.ruleType="+currentItem_OneSearch.ruleType);
                if("2".equals(currentItem_OneSearch.ruleType) || "3".equals(currentItem_OneSearch.ruleType)){//称重码 （禁止添加操作）--金额码（禁止添加操作）
                    toast("重量码或金额码商品不可更改数量.");
                    return;
                }
                // Outbound stock items with no stock cannot be edited at all; the 666 result
                // checks the chosen amount against specInv.
                if(placeType.equals("outStorage") && currentItem_OneSearch.isStock == 1 && currentItem_OneSearch.invQty<=0){//出库,是库存品才有出库失败提示
                    toast(activity.getString(R.string.over_out_storage_tip));
                    return;
                }


                if(apii.isBom_Guding(placeType,currentItem_OneSearch)){//bom
                    getBomItems("");
                }else if(apii.isPici(placeType,currentItem_OneSearch)){//批次弹框选择
                    api.startActivityForResultSerializable(activity,ItemEditPiciActivity.class, 822,placeType,null,null
                            ,XJsonUtils.obj2String(currentItem_OneSearch),null);
                }else if(apii.isWeiyima(placeType,currentItem_OneSearch)){//唯一码弹框选择
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem_OneSearch), 566);//弹框选择
                }else {//不启用和(启用了自动生成)
                    // Opens the count and unit editor (request 666) with the current quantity, the
                    // cap from getLimitCount_local (0 = no cap), the mode, the base and chosen
                    // units and the unit list as JSON.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666,
                            android.R.anim.fade_in,android.R.anim.fade_out,
                            placeType,currentItem_OneSearch.userSelectQuantity,getLimitCount_local(),
                            currentItem_OneSearch.userSelectMode,currentItem_OneSearch.unit,currentItem_OneSearch.userSelectUnitName,XJsonUtils.obj2String(currentItem_OneSearch.unitList));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks whether addCount more units fit in what the order still allows. Inbound allows
     * outQuantity − inQuantity, outbound inQuantity − outQuantity, compared with the count already
     * stored locally plus addCount.
     */
    private boolean isItemCanAdd_scan(double addCount){
        if(isAllowOverstep) return true;
        //出入库时 显示此错误流程--拦截
        if(apii.isRu(placeType)){
            // Example: outQuantity 10 and inQuantity 4 allow 6, so a stored 5 plus 1 passes, while
            // 6 plus 1 shows the limit message.
            double count1 = XNumberUtils.sub(currentItem_OneSearch.outQuantity,currentItem_OneSearch.inQuantity);//商品当前可录入入库数量
            if(count1>=apii.getLocalItemCount(placeType,currentItem_OneSearch)+addCount){
                return true;
            }else{
                toast("超出可录入数量");
                return false;
            }
        }else{
            // Outbound mirrors the inbound case: inQuantity 8 and outQuantity 3 allow 5 in total.
            double count1 = XNumberUtils.sub(currentItem_OneSearch.inQuantity,currentItem_OneSearch.outQuantity);//商品当前可录入出库数量
            if(count1>=apii.getLocalItemCount(placeType,currentItem_OneSearch)+addCount){
                return true;
            }else{
                toast("超出可录入数量");
                return false;
            }
        }
    }

    /**
     * Sends the selected price list lines to the server. Each entry carries itemId, specId and
     * userSelectPrice as the list price.
     */
    private void addJiageQingdanItems(){
        List<Bean_DataLine_SearchGood2> dataLineList = apii.getUserSelectRecordList_GHGL2(placeType);
        // With nothing selected no request is made and no loading indicator is shown.
        if(dataLineList==null||dataLineList.size()==0) return;//没有网络请求
        showLoading();
        List<Bean_addOrUpdate_jiageqingdan_item> listAdd = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 foo : dataLineList) {
            // Items with specType 0 become one line; others become one line per child in xGGiList,
            // and a null child list is skipped.
            if(foo.specType==0){
                Bean_addOrUpdate_jiageqingdan_item item = new Bean_addOrUpdate_jiageqingdan_item();
                item.itemId = foo.itemId;
                item.specId = foo.specId;
                item.listPrice = foo.userSelectPrice;
                listAdd.add(item);
            }else{
                List<Bean_DataLine_SearchGood2> xggiList = foo.xGGiList;
                if(xggiList==null) continue;
                for (Bean_DataLine_SearchGood2 bar : xggiList) {
                    Bean_addOrUpdate_jiageqingdan_item item = new Bean_addOrUpdate_jiageqingdan_item();
                    item.itemId = bar.itemId;
                    item.specId = bar.specId;
                    item.listPrice = bar.userSelectPrice;
                    listAdd.add(item);
                }
            }
        }
        // The target price list id comes from shared preferences, so the detail screen must have
        // stored it before the scan.
        String jqId = XSharePreferencesUtils.getString("SP_JiageQingdanDetailId");
        apii.addOrUpdateSalePriceItem(activity, jqId, listAdd, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam bean_response, Map<String, String> map) {
                dismissLoading();
                // After success the local selection is deleted, the price list screen is told to
                // refresh, and its detail screen is opened.
                apii.delAllUserSelectGHGL_forRecordList(placeType);
                api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_jiageqingdanDetail_1);//通知价格清单上一页
                api.startActivitySerializable(activity,JiageqingdanDetailActivity.class,true);
            }
            @Override
            public void failed(String code, String msg) {
                dismissLoading();
                toast(msg);
            }
        });
    }


    /**
     * Cap passed to the count editor: 0 means no cap when isAllowOverstep is true, otherwise the
     * same remaining amount as in isItemCanAdd_scan.
     */
    private double getLimitCount_local(){
        if(isAllowOverstep) return 0;//不限
        if(apii.isRu(placeType)){//返回本地可录入入库数量
            return XNumberUtils.sub(currentItem_OneSearch.outQuantity,currentItem_OneSearch.inQuantity);
        }else{//返回本地可录入出库数量
            return XNumberUtils.sub(currentItem_OneSearch.inQuantity,currentItem_OneSearch.outQuantity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens leave the item unchanged; every branch below expects data to be
        // present.
        if(resultCode != RESULT_OK){ //RESULT_OK = -1;
            return;
        }
        L.sdk("-----requestCode="+requestCode);
        switch (requestCode){
            case 666://修改数量和单位
                // Extras "0", "1" and "2" hold the count, mode and unit name chosen in the editor.
                double selectNum = data.getDoubleExtra("0",0);
                int selectMode = data.getIntExtra("1",0);
                String selectUnitName = data.getStringExtra("2");
                currentItem_OneSearch.userSelectMode = selectMode;//重要
                currentItem_OneSearch.userSelectUnitName = selectUnitName;//重要
                // Mode and unit name are already set on the item before this check, so a rejected
                // outbound amount still keeps them in memory, though it is not saved.
                if(placeType.equals("outStorage") && currentItem_OneSearch.isStock == 1){//出库,是库存品才有出库失败提示
                    if(currentItem_OneSearch.specInv<=0){
                        toast(activity.getString(R.string.over_out_storage_tip));
                        return;
                    }else if(selectNum > currentItem_OneSearch.specInv){
                        toast(activity.getString(R.string.over_out_storage_tip));
                        return;
                    }
                }
                // The unit rate is taken from the unit with the same name (exact match); if none
                // matches, the previous rate stays.
                if(currentItem_OneSearch.unitList!=null)
                    for (Bean_UnitList_searchGood bean : currentItem_OneSearch.unitList) {
                        if(bean.unitName.equals(selectUnitName)){
                            currentItem_OneSearch.userSelectUnitRate = bean.unitRate;//重要
                            break;
                        }
                    }
                currentItem_OneSearch.userSelectQuantity = selectNum;
                currentItem_OneSearch.userBomHandle = "num";
                // The zero prompt here applies only for mode 0.
                if((placeType.equalsIgnoreCase("TAG_Add_New_PanDian") || placeType.equalsIgnoreCase("check"))
                        && currentItem_OneSearch.userSelectQuantity == 0
                        && TextUtils.isEmpty(currentItem_OneSearch.bomId)  && selectMode == 0){//盘点数量为0时询问是否录入
                    pandianDialog_notHB.show();
                    return;
                }

                // The mode chosen in the editor is passed to the save call instead of a fixed 0.
                currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,selectMode);//修改数据
                showSearchGoodInfo2(currentItem_OneSearch);
                api.hideSoftKeyboard(activity);
                break;
            case 822://批次
                // Replaces the item's lists with the returned ones; the quantity becomes their
                // sum, e.g. 2 + 3.5 = 5.5.
                String bean = data.getStringExtra("0");
                currentItem_OneSearch.batchList = XJsonUtils.jsonToListX(bean,BeanPdaPici.class);
                double count2 = 0;
                for (BeanPdaPici beanPdaPici : currentItem_OneSearch.batchList) {
                    count2 = XNumberUtils.add(count2,beanPdaPici.userSelectQuantity);//批次累加数量显示
                }
                currentItem_OneSearch.userSelectQuantity = count2;//批次累加数量显示
                currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改数据
                showSearchGoodInfo2(currentItem_OneSearch);
                break;
            case 566://唯一码
                // Unique-code results always restore the normal plus/minus look.
                updateUI_RuleType(null);//唯一码都是开单
                List<Bean_Items_detail_uniqueCode> beanIuc = XJsonUtils.jsonToListX(data.getStringExtra("0"),Bean_Items_detail_uniqueCode.class);
                List<String> stringList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode bean2 : beanIuc) {
                    stringList.add(bean2.barcode);
                }
                currentItem_OneSearch.uiqCodeList = stringList;
                currentItem_OneSearch.barcodeList = beanIuc;

                // The quantity is the number of returned codes; an empty list gives 0, which in
                // stocktake opens the zero prompt.
                currentItem_OneSearch.userSelectQuantity = currentItem_OneSearch.uiqCodeList.size();
                if((placeType.equalsIgnoreCase("TAG_Add_New_PanDian") || placeType.equalsIgnoreCase("check"))
                        && currentItem_OneSearch.userSelectQuantity == 0
                        && TextUtils.isEmpty(currentItem_OneSearch.bomId)){//盘点数量为0时询问是否录入
                    pandianDialog_notHB.show();
                    return;
                }
                currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);
                showSearchGoodInfo2(currentItem_OneSearch);
                break;
            case 855://bom子商品
                // The BOM screen returns the whole item as JSON, which replaces
                // currentItem_OneSearch before it is saved.
                currentItem_OneSearch = XJsonUtils.json2Obj(data.getStringExtra("0"),Bean_DataLine_SearchGood2.class);
                currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改数据
                showSearchGoodInfo2(currentItem_OneSearch);
                break;
        }
    }

    /**
     * Sends keyWord as a case code for orderId; the response message is shown only on success.
     */
    private void submitCaseCode(){
        showLoading();
        apii.scanCaseCode(activity,orderId,keyWord,new XResponseListener2<BaseResponse_Reabam>(){
            @Override
            public void succeed(BaseResponse_Reabam bean_response, Map<String, String> map) {
                dismissLoading();
                // A success with an empty message plays the failure signal and shows nothing.
                if(!TextUtils.isEmpty(bean_response.msg)){
                    App.notifyOK();
                    toast(bean_response.msg);
                }else{
                    App.notifyfailed();
                }
            }
            @Override
            public void failed(String code, String msg) {
                dismissLoading();
                App.notifyfailed();
                toast(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 1){
            int result = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Receives keys from the custom number pad and edits etQuery; submit runs the same path as the
     * query button.
     */
    private KeyBoardUtils.keyBoardOpt keyBoardOpt = new KeyBoardUtils.keyBoardOpt() {
        @Override
        public void addNum(String num) {
            // Appends the key and moves the cursor to the end so the next key goes after it.
            String key =  etQuery.getText().toString()+num;
            etQuery.setText(key);
            etQuery.setSelection(key.length());
        }

        @Override
        public void deleteNum() {
            String num =  etQuery.getText().toString();
            // Delete removes the last character and does nothing on an empty field.
            if(num.length() != 0){
                num = num.substring(0,num.length()-1);
                etQuery.setText(num);
                etQuery.setSelection(num.length());
            }
        }

        @Override
        public void chageKeyboard() {
            // Switching opens the system keyboard and closes the custom pad.
            Utils.showSoftInputMethod(etQuery,activity);//打开系统软键盘
            KeyBoardUtils.disMissKeyboard();
        }

        @Override
        public void submit() {
            KeyBoardUtils.disMissKeyboard();
            iv_query.performClick();
        }

        @Override
        public void clear() {
            etQuery.setText("");
        }

        @Override
        public void disListener() {}
    };
	
	
	/**
	 * Set by pop_inStoreHouse; true makes a query look up a unique code through RuKuUuidSearch
	 * instead of the product search.
	 */
	boolean isRuKuScanUUID=false;
	/**
	 * Builds a new current item from a unique-code lookup, copying item, spec, price, stock and
	 * unit from the response. Unit rate and quantity keep their defaults until
	 * handleUniqueCodeItem sets the quantity.
	 */
	private void setGoodsBeanForRuKuSearch(StockGoodDetailResponse good){
        //直接自动把扫描的唯一码当成了已添加的唯一码
        currentItem_OneSearch = new Bean_DataLine_SearchGood2();
        currentItem_OneSearch.itemId = good.getCurrentSpec().getItemId();
        currentItem_OneSearch.itemCode = good.getItemCode();//商品编码
        currentItem_OneSearch.itemName = good.getItemName();//商品名称
        currentItem_OneSearch.specId = good.getCurrentSpec().getSpecId();//商品规格
        currentItem_OneSearch.specName = good.getCurrentSpec().getSpecName();//商品规格
        currentItem_OneSearch.skuBarcode = good.getSkuBarcode();//商品条码 sku条码
        List<ImageFullBean> imgList = good.getImageList();
        // The first image is used; with none the URL is an empty string.
        if(CollectionUtil.isNotEmpty(imgList)){
            currentItem_OneSearch.imageUrl = imgList.get(0).getImageUrlFull();
        }else{
            currentItem_OneSearch.imageUrl = "";
        }
        currentItem_OneSearch.specType = good.getSpecType();//商品款规类型
        currentItem_OneSearch.dealPrice = good.getCurrentSpec().getDealPrice();//销售价
        currentItem_OneSearch.invQty = good.getCurrentSpec().getSpecInv();//库存
        currentItem_OneSearch.maxPrice = good.getMaxPrice();//销售价区间最高价
        currentItem_OneSearch.minPrice = good.getMinPrice();//销售价区间最低价
        currentItem_OneSearch.isUniqueCode = good.getIsUniqueCode();//是否唯一码商品
        currentItem_OneSearch.barcode = good.getUniqueCode();//唯一码
        currentItem_OneSearch.unit = good.unit;
        // The chosen unit starts as the response's own unit.
        currentItem_OneSearch.userSelectUnitName = good.unit;
    }


    //唯一码输入流程在界面上显示的处理
    private void handleUniqueCodeItem(Bean_DataLine_SearchGood2 currentGoods, boolean isUniqueCode, String uniqueCode){
        //处理唯一码的数据,显示在主界面上,并在数据上本地化保存唯一码数据
        if(!isUniqueCode){//如果没有启用唯一码，就弹框让他输入
            //弹框输入
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem_OneSearch), 566);//弹框选择
        }
        //启用唯一码
        else{
            //判断当前商品是否已经存在
            if(apii.isUniqueCodeExistGood(placeType,uniqueCode)){//先判断当前最外层的是否已经添加过了
                // Reached when apii.isUniqueCodeExistGood finds the code already saved for this
                // placeType; nothing changes. When unique codes are off, the code above opens the
                // unique-code screen (566) instead.
                toast("当前唯一码已添加");
                return;
            }
            // A code is also rejected when it is already in the item's list or in the temporary
            // list for this placeType.
            if(currentGoods.uiqCodeList!=null){//如果已经输入数组
                if(currentGoods.uiqCodeList.contains(uniqueCode)||apii.isExistXTempUuid(placeType,uniqueCode)){//后判断数组中是否已经添加过了
                    toast("当前唯一码已添加");
                    return;
                }else{//没有就先添加
                    currentGoods.uiqCodeList.add(uniqueCode);//直接在数组末尾添加
                    currentGoods.barcodeList.add(new Bean_Items_detail_uniqueCode(uniqueCode,attachBarcode));//直接在数组末尾添加
                    // The quantity follows the number of barcodes, so each new code adds exactly
                    // 1.
                    currentGoods.userSelectQuantity = currentGoods.barcodeList.size();
                    currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentGoods,1);
                    StockUtil.sendReceiverUpdateData();
                    showSearchGoodInfo2(currentItem_OneSearch);//更新界面显示
                    // The code is added to the temporary list only after the save, so a later scan
                    // of it hits the duplicate checks.
                    apii.addXTempUuids(placeType,uniqueCode);
                }
            }else{//没有就先添加
                // The first code starts a new list; an existing barcodeList is kept, so its
                // earlier entries still count in the quantity.
                currentGoods.uiqCodeList = new ArrayList<>();
                if(currentGoods.barcodeList==null) currentGoods.barcodeList = new ArrayList<>();
                currentGoods.uiqCodeList.add(uniqueCode);//直接在数组末尾添加
                currentGoods.barcodeList.add(new Bean_Items_detail_uniqueCode(uniqueCode,attachBarcode));//直接在数组末尾添加
                currentGoods.userSelectQuantity = currentGoods.barcodeList.size();
                currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentGoods,1);
                StockUtil.sendReceiverUpdateData();
                showSearchGoodInfo2(currentItem_OneSearch);//更新界面显示
                apii.addXTempUuids(placeType,uniqueCode);
            }
        }
    }

    //保存非唯一码商品并更新显示
    private void saveNotUniqueCodeItem(Bean_DataLine_SearchGood2 currentGoods){
        // Saves with mode 1 (the same mode as scanned codes), notifies listeners and redraws.
        currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentGoods,1);
        StockUtil.sendReceiverUpdateData();
        showSearchGoodInfo2(currentItem_OneSearch);//更新界面显示
    }




    /**
     * Looks up a unique code when isRuKuScanUUID is set and adds it to the matching item; the
     * loading indicator runs from onStart to onFinish.
     */
    public class RuKuUuidSearch extends AsyncHttpTask<StockGoodDetailResponse> {

        /**
         * The code sent in StockGoodDetailUUIDRequest.
         */
        private String id;

        public RuKuUuidSearch(String id) {
            this.id = id;
        }
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
            // The scanner restarts after every lookup, success or error, whatever
            // isCanContinueScan says.
            restartScan();
        }

        @Override
        public void onNormal(StockGoodDetailResponse response) {
            // The response is dropped if the activity is closing.
            if(isFinishing()) return;
            // Checks keyWord again, because the same code may have been added while the request
            // was running.
            if(apii.isExistXTempUuid(placeType,keyWord)){
                App.notifyfailed();
                toast("此唯一码已经添加.");
                return;
            }
            App.notifyOK();
            // Builds the item from the response and adds the returned unique code through the
            // enabled branch of handleUniqueCodeItem.
            setGoodsBeanForRuKuSearch(response);
            handleUniqueCodeItem(currentItem_OneSearch,true,response.uniqueCode);
            StockUtil.sendReceiverUpdateData();
            L.sdk("----currentGoods="+currentItem_OneSearch.itemName);
        }

        @Override
        public void onError(int code, String msg) {
            showErrDialog(msg);
            App.notifyfailed();
        }


        @Override
        protected BaseRequest getRequest() {
            return new StockGoodDetailUUIDRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    /**
     * Picks how a single search match is added. Rule type and barcode type come from
     * barcodeProduct; barcode type "1" counts as unique codes enabled.
     */
    private void searchOneItem_newApi(Response_searchGood_newApi bean_searchGood){
        boolean isUniqueCodeEnable = false;
        String ruleType = null;
        if(bean_searchGood!=null){
            if(bean_searchGood.barcodeProduct!=null){
                ruleType = bean_searchGood.barcodeProduct.ruleType;
                if("1".equalsIgnoreCase(bean_searchGood.barcodeProduct.barcodeType)){
                    //启用唯一码
                    isUniqueCodeEnable = true;
                }
            }
            // The controls are styled even when barcodeProduct is missing; a null rule type
            // restores the normal look.
            updateUI_RuleType(ruleType);
        }
        if(apii.isBom_Guding(placeType,currentItem_OneSearch)){//bom
            getBomItems("+");
        }else if(apii.isPici(placeType,currentItem_OneSearch)){//批次弹框选择
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822,placeType,null,null
                    ,XJsonUtils.obj2String(currentItem_OneSearch),null);
        }else if(apii.isWeiyima(placeType,currentItem_OneSearch)){//唯一码弹框选择
            // Rule type "4" with a regularUnique adds that value as the unique code, as if unique
            // codes were enabled.
            if("4".equals(currentItem_OneSearch.ruleType) && !TextUtils.isEmpty(currentItem_OneSearch.regularUnique)){//规则码(开单时使用unique)
                searchOneUniqueCodeItem(1,currentItem_OneSearch.regularUnique);
            }else{
                L.sdk("---启用唯一码,原流程");
                // Otherwise the scanned barcode is used; when barcodeType is not "1",
                // handleUniqueCodeItem opens the unique-code screen instead.
                searchOneUniqueCodeItem(isUniqueCodeEnable?1:0,currentItem_OneSearch.barcode);
            }
        }else {//不启用和(启用了自动生成)
            L.sdk("---没有启用唯一码");
            // Items using neither apii.isPici nor apii.isWeiyima take the plain path, where the
            // quantity comes from the rule type.
            searchOneNotUniqueCodeItem_newAPi(bean_searchGood);
        }
    }



    /**
     * Loads the BOM children for currentItem_OneSearch.bomId, then applies editTag: "+" adds 1,
     * "-" removes 1, and "" opens the count editor. If any child uses apii.isPici or
     * apii.isWeiyima, the BOM screen (request 855) opens instead.
     */
    private void getBomItems(final String editTag){
        showLoading();
        apii.bomDetail(activity, currentItem_OneSearch.bomId, null, new XResponseListener2<Response_pandian_bom_detail>(){
            @Override
            public void succeed(Response_pandian_bom_detail dataBean, Map<String, String> headers) {
                dismissLoading();
                List<Bean_DataLine_SearchGood2> listData = dataBean.DataLine;
                // An empty BOM shows a message and changes nothing.
                if(listData==null || listData.size()==0){
                    toast("bom商品明细为空.");
                    return;
                }
                boolean isHasUniqueSubItems = false;//是否有子商品需要扫码
                // One child that needs scanning is enough to send the whole item to the BOM
                // screen.
                for (Bean_DataLine_SearchGood2 bean : listData) {
                    if(apii.isPici(placeType,bean) || apii.isWeiyima(placeType,bean)){
                        isHasUniqueSubItems = true;
                        break;
                    }
                }
                // The children are stored on the item before either branch, so both the BOM screen
                // and the save call see them.
                currentItem_OneSearch.userBomItemList = listData;//子商品列表
                //商品是否有需要扫码的子商品
                if(isHasUniqueSubItems){
                    // The item goes to the BOM screen as JSON; its result comes back through
                    // request 855.
                    api.startActivityForResultSerializable(activity,BomItemsActivity.class, 855,placeType,null,null
                            ,XJsonUtils.obj2String(currentItem_OneSearch),null);
                }else{
                    // Same rules as the minus button: 1 or less drops to 0.
                    if("-".equalsIgnoreCase(editTag)){//减少
                        if(currentItem_OneSearch.userSelectQuantity > 1){
                            currentItem_OneSearch.userSelectQuantity = XNumberUtils.sub(currentItem_OneSearch.userSelectQuantity,1);
                        }else {
                            currentItem_OneSearch.userSelectQuantity = 0;
                        }
                        currentItem_OneSearch.userBomHandle = "-";
                        if((placeType.equalsIgnoreCase("TAG_Add_New_PanDian") || placeType.equalsIgnoreCase("check"))
                                && currentItem_OneSearch.userSelectQuantity == 0
                        && TextUtils.isEmpty(currentItem_OneSearch.bomId)){//盘点数量为0时询问是否录入
                            pandianDialog_notHB.show();
                            return;
                        }
                        currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改unit数据
                        showSearchGoodInfo2(currentItem_OneSearch);//显示更新主界面
                    }else if("+".equalsIgnoreCase(editTag)){//增加
                        // Same rules as the plus button, including the cap check and the 99999
                        // limit.
                        if(isItemCanAdd_scan(1)){
                            if(currentItem_OneSearch.userSelectQuantity+1 > 99999.0) return;//超出系统限制就不再添加
                            currentItem_OneSearch.userSelectQuantity = XNumberUtils.add(currentItem_OneSearch.userSelectQuantity,1);
                            currentItem_OneSearch.userBomHandle = "+";
                            currentItem_OneSearch = apii.saveUserSelectItemGHGL_ScanActivityAdd(placeType,isCangkuEnableUniqueCode,isCangkuEnablePici,currentItem_OneSearch,0);//修改unit数据
                            showSearchGoodInfo2(currentItem_OneSearch);//显示更新主界面
                        }
                    }else{//修改
                        // Any other editTag, including the empty one from the count labels, opens
                        // the count and unit editor.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666,
                                android.R.anim.fade_in,android.R.anim.fade_out,
                                placeType,currentItem_OneSearch.userSelectQuantity,getLimitCount_local(),
                                currentItem_OneSearch.userSelectMode,currentItem_OneSearch.unit,currentItem_OneSearch.userSelectUnitName,XJsonUtils.obj2String(currentItem_OneSearch.unitList));
                    }
                }
            }
            @Override
            public void failed(String code, String msg) {
                dismissLoading();
                toast(msg);
            }
        });
    }

    //直接自动把扫描的唯一码当成了已添加的唯一码
    private void searchOneUniqueCodeItem(int bizType,String code){
        // bizType 1 adds the code directly; any other value opens the unique-code screen.
        if(bizType==1){
            handleUniqueCodeItem(currentItem_OneSearch,true,code);
        }else{
            handleUniqueCodeItem(currentItem_OneSearch,false,code);
        }
    }

    /**
     * Sets the starting quantity from the rule type, then either saves the item or sends the user
     * to the search list.
     */
    private void searchOneNotUniqueCodeItem_newAPi(Response_searchGood_newApi bean_searchGood){
        Bean_product_barcode product_barcode = bean_searchGood!=null?bean_searchGood.barcodeProduct:null;
        // Rule type "2" takes the quantity from barcodeProduct; without barcodeProduct it falls
        // through to the default of 1.
        if("2".equals(currentItem_OneSearch.ruleType) && product_barcode!=null){//称重码
            currentItem_OneSearch.userSelectQuantity = product_barcode.quantity;
        }else if("4".equals(currentItem_OneSearch.ruleType)){//规则码
            currentItem_OneSearch.userSelectQuantity = currentItem_OneSearch.regularQuantity;
        }
        else{
            currentItem_OneSearch.userSelectQuantity = 1;//默认为1
        }
        // Rule types "2", "3" and "4" carry their quantity or amount in the code, so they are
        // saved without asking for a unit.
        if("2".equals(currentItem_OneSearch.ruleType) || "3".equals(currentItem_OneSearch.ruleType) || "4".equals(currentItem_OneSearch.ruleType)){//称重码 （禁止添加操作）--金额码（禁止添加操作）
            //直接默认显示
            saveNotUniqueCodeItem(currentItem_OneSearch);
        }else{
            List<Bean_UnitList_searchGood> listUnit = currentItem_OneSearch.unitList;
            // More than one unit sends the user to the search list to pick one, and nothing is
            // saved here.
            if(listUnit!=null && listUnit.size()>1){
                gotoSearchActivity();//多单位时展示搜索列表选择
            }else{
                saveNotUniqueCodeItem(currentItem_OneSearch);//直接显示
            }
        }
    }

    /**
     * Makes good the current item and fills it. It picks the unit and its rate, copies order
     * quantities when orderItemInfo is present, and stores barcode rule data from barcodeProduct.
     */
    private void setGoodsBeanForNewSearchApi_newApi(Bean_DataLine_SearchGood2 good,Response_searchGood_newApi bean_searchGood){
        // attachBarcode is reset for every item so an old value is not added with the next unique
        // code.
        attachBarcode = null;

        currentItem_OneSearch = good;
        currentItem_OneSearch.imageUrlFull = currentItem_OneSearch.imageUrl;
        // Unit order: itemUnit if set (rate from the unit with the same name, ignoring case), else
        // the first unit in unitList, else unit or "".
        currentItem_OneSearch.userSelectUnitName = currentItem_OneSearch.itemUnit;//单位
        if(!TextUtils.isEmpty(currentItem_OneSearch.userSelectUnitName)){//单位名称不为空
            if(currentItem_OneSearch.unitList!=null){
                for (Bean_UnitList_searchGood bean : currentItem_OneSearch.unitList) {
                    if(currentItem_OneSearch.userSelectUnitName.equalsIgnoreCase(bean.unitName)){
                        currentItem_OneSearch.userSelectUnitRate = bean.unitRate;//重要
                        break;
                    }
                }
            }
        }else{
            // Example: no itemUnit and units [pcs rate 1, box rate 12] choose pcs with rate 1.
            if(currentItem_OneSearch.unitList!=null && currentItem_OneSearch.unitList.size()>0){
                //默认选第一个单位
                currentItem_OneSearch.userSelectUnitName = currentItem_OneSearch.unitList.get(0).unitName;
                currentItem_OneSearch.userSelectUnitRate = currentItem_OneSearch.unitList.get(0).unitRate;
            }else{
                currentItem_OneSearch.userSelectUnitName = currentItem_OneSearch.unit==null?"":currentItem_OneSearch.unit;
            }
        }
        // A rate of 0 (no matching unit) becomes 1, so totals that multiply by the rate do not
        // fall to 0.
        if(currentItem_OneSearch.userSelectUnitRate==0){
            currentItem_OneSearch.userSelectUnitRate =1;
        }


        //订单商品信息
        Bean_BarcodeSearchRuleResult_expandData data = currentItem_OneSearch.orderItemInfo;
        // Order quantities are copied first; the branches below then adjust them to fit the caps
        // in isItemCanAdd_scan.
        if(data!=null){
            currentItem_OneSearch.orderItemId = data.orderItemId;//订单商品id
            currentItem_OneSearch.quantity = data.quantity;//订货数量
            currentItem_OneSearch.inQuantity = data.inQuantity;//已入库数量
            currentItem_OneSearch.outQuantity = data.outQuantity;//已出库数量
            currentItem_OneSearch.unitRate = data.unitRate;//单位转换率
            currentItem_OneSearch.itemUnit = data.itemUnit;//商品单位名称
            currentItem_OneSearch.itemQuantity = data.itemQuantity;//已包装数量
            currentItem_OneSearch.unitOutQuantity = data.unitOutQuantity;//单位耗料除数
            currentItem_OneSearch.unitInQuantity = data.unitInQuantity;//单位成品倍数


            // For inbound, outQuantity holds the allowed amount and inQuantity what is already
            // entered; the base fields keep both.
            if(apii.isRu(placeType)){
                //预缓存(本地)
                if(placeType.equals("check")){//盘点
                    // Stocktake uses inWhsQuantity as the allowed amount and the order quantity as
                    // already entered.
                    currentItem_OneSearch.outQuantity = data.inWhsQuantity;//本地可录入入库数量
                    currentItem_OneSearch.inQuantity = data.quantity;//已入库数量
                    currentItem_OneSearch.unitInQuantity = data.itemQuantity;//单位成品倍数
                }else{
                    // Other inbound flows allow the full order quantity.
                    currentItem_OneSearch.outQuantity = data.quantity;//本地可录入入库数量
                    currentItem_OneSearch.unitOutQuantity = data.itemQuantity;//单位耗料除数
                }
                currentItem_OneSearch.baseDeQuantity = currentItem_OneSearch.outQuantity;//商品缓存已操作数量
                currentItem_OneSearch.baseReQuantity = currentItem_OneSearch.inQuantity;//商品缓存已操作数量
            }else{
                // Outbound allows the order quantity through inQuantity, which isItemCanAdd_scan
                // compares with outQuantity.
                currentItem_OneSearch.inQuantity = data.quantity;//本地可录入出库数量
                currentItem_OneSearch.unitInQuantity = data.itemQuantity;//单位成品倍数
            }
        }

        if(bean_searchGood!=null){
            Bean_product_barcode product_barcode = bean_searchGood.barcodeProduct;
            if(product_barcode!=null){
                currentItem_OneSearch.ruleType = product_barcode.ruleType;
                currentItem_OneSearch.barcode = product_barcode.barcode;
                attachBarcode = product_barcode.attachBarcode;

                // Rule-type "4" codes keep their SKU, unique value and quantity (which can be 0)
                // for the later steps.
                if("4".equals(currentItem_OneSearch.ruleType)){
                    currentItem_OneSearch.regularSku = product_barcode.skuBarcode;
                    currentItem_OneSearch.regularUnique =  product_barcode.regularUnique;//--规则码(开单时使用unique)
                    currentItem_OneSearch.regularQuantity = product_barcode.quantity;//--规则码(用于开单数量) 可能为0
                    // The full scanned or typed text is kept, since keyWord changes with the next
                    // query.
                    currentItem_OneSearch.regularFullCode = keyWord;
                }
            }
        }
    }
}
