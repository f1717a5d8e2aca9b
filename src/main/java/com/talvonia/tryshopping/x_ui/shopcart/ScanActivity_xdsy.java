/*
 * Runs a scan-and-search screen that puts goods into a shopping cart. A keyword typed into
 * etQuery, or entered through the custom keyboard, goes through the iv_query click to a goods
 * search. The result takes one of three paths: box barcodes are added in one call, a single hit
 * goes through searchOneItem, and several hits open a picker that comes back through
 * onActivityResult. Fixed-BOM, batch and unique-code goods are sent to their own editors, whose
 * results (855, 822, UIQCODE) then add or change the cart line. currentGoods is the state all
 * these paths share, and its itemKey decides between adding a new line and changing the existing
 * one. Each successful reply ends in handleAddItemToGWC, which redraws the quantity row and
 * refreshes the totals.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseScanActivity;
import com.talvonia.tryshopping.ui.manage.cashier.QuickCashActivity;
import com.talvonia.tryshopping.ui.manage.cashier.SerialNumberActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonMemberListActivity;
import com.talvonia.tryshopping.ui.order.ServiceOrderIndexActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.KeyBoardUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.common.GoodsListsActivity;
import com.talvonia.tryshopping.x_ui.common.SearchGoodsResultNewApiActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_addItemToGWC;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_item_gwc_pici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc_tiaomaItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_unicode_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_daogouInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Response_getGWCDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_product_barcode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_check_companyStaff;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_Data_gwc_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItem;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits api, apii, activity, placeType, keyWord, etQuery, iv_query, the scan controls and the
 * loading helpers that the methods below use without declaring them.
 */
public class ScanActivity_xdsy extends BaseScanActivity
{
    /**
     * These fields are filled by the binder's bind and nulled by its unbind, so they hold views
     * only between the two calls.
     */
    @Bind(R.id.tv_rednum)   TextView tvRednum;
    @Bind(R.id.tv_titleRight)   TextView tv_titleRight;
    @Bind(R.id.tv_price)    TextView tvPrice;
    /**
     * tv_num shows the current cart line's quantity. The +, − and BOM handlers parse it and treat
     * an empty box as 0.
     */
    @Bind(R.id.tv_num)  EditText tv_num;
    @Bind(R.id.tag_count)   TextView tag_count;
    @Bind(R.id.tv_itemPrice)    TextView tv_itemPrice;
    @Bind(R.id.tv_itemName) TextView tv_itemName;
    @Bind(R.id.tv_itemUnit) TextView tv_itemUnit;
    @Bind(R.id.tv_select_unit)  TextView tv_select_unit;
    @Bind(R.id.tv_specName) TextView tv_specName;
    @Bind(R.id.ll_itemDetail)   LinearLayout ll_itemDetail;
    @Bind(R.id.ll_num)   RelativeLayout ll_num;
    @Bind(R.id.ll_tagGoodItem)  LinearLayout ll_tagGoodItem;

    @Bind(R.id.iv_popAdd)   ImageView ivPopAdd;
    @Bind(R.id.tv_submit) TextView tvSubmit;
    @Bind(R.id.tv_title)  TextView tvTitle;

    @Bind(R.id.iv_del)  ImageView iv_del;
    @Bind(R.id.iv_add)  ImageView iv_add;
    @Bind(R.id.ll_spec) LinearLayout ll_spec;


    /**
     * PRODUCT is the request code for the search-result picker and UIQCODE for the unique-code
     * editor. onActivityResult switches on these together with the literal codes 822 and 855.
     */
    private final int PRODUCT=1005;
    private final int CARD=1009;
    private final int UIQCODE=1010;
    /**
     * While this is true, touching etQuery brings up the custom keyboard instead of the system
     * one.
     */
    private boolean isMyKeyboard=true;
    /**
     * The goods that every cart action reads. It is replaced by each search hit, picker result or
     * BOM result. Its itemKey, copied in after a successful add, turns later actions into changes
     * of that line.
     */
    private Bean_DataLine_SearchGood2 currentGoods;
    /**
     * Read from shared preferences in initView.
     */
    boolean isCangkuEnablePici;
    boolean isCangkuEnableUniqueCode;
    String whsId;

    /**
     * Sends the broadcast whose action is the app name, then the version code, then a fixed
     * suffix, and then finishes. The return arrow in initView does the same, so both exits notify
     * the same receivers.
     */
    @Override public void onBackPressed() {
        api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.savedInstanceState=savedInstanceState;
    }

    /**
     * The layout must contain every id the binder requires, or binding fails.
     */
    @Override protected int getContentView(){
        return R.layout.a_activity_scan_xdsy_huawei;
    }

    @Override
    protected void initView()
    {
        super.initView();
        whsId= XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode= XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici= XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        api.setTopStatusBarBackgroundColor(ScanActivity_xdsy.this,"#000000");

        iv_add.setTag("XFreeClick");
        iv_del.setTag("XFreeClick");

        // Registered here and unregistered in onDestroy.
        registerBroadcastReceiver();
        // placeType comes from the intent extra keyed "0" and sets the mode. Only
        // TAG_Add_New_XiaDan_XiaoShou enables cart changes, the checkout label, the add-menu
        // button and the initial totals load.
        placeType=getIntent().getStringExtra("0");
        L.sdk("-------------placeType="+placeType);
        initScan();
        if ("TAG_Add_New_XiaDan_XiaoShou".equals(placeType)){
            tvSubmit.setText("去结算");
            ivPopAdd.setVisibility(View.VISIBLE);
        }else{
            tvSubmit.setText("提交");
            ivPopAdd.setVisibility(View.GONE);
        }

        //-------------------------------------------------------------------------------------
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                L.sdk("---------imgReturn");
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                finish();
            }
        });
        // Both popups are built here, before any click can show them, because onClick and the unit
        // list use pop and popUnit directly.
        initPop1();
        initUnitPop();

        // Connects the custom keyboard's callbacks to this activity. Its submit runs the same
        // search as iv_query.
        KeyBoardUtils.initKeyboardPop(activity, keyBoardOpt);
        // Returning true consumes every touch, so etQuery never raises the system keyboard by
        // itself. When the system keyboard is not showing and isMyKeyboard is set, the custom
        // keyboard is shown, with tvSubmit passed to it.
        etQuery.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if(isMyKeyboard && !Utils.isSoftShowing(activity)) {
                    Utils.hideSoftInputMethod(etQuery, activity);
                    KeyBoardUtils.showKeyboard(tvSubmit);
                }
                return true;
            }
        });
        // Any editor action on etQuery starts the search, just as tapping iv_query does.
        etQuery.setOnEditorActionListener((v,actionId,event)-> {
            iv_query.performClick();
            return true;
        });
        // Handles the done action on the quantity box. An empty box returns without doing
        // anything. Otherwise the typed value is sent only for plain goods: typing 3 calls
        // changeGWC(3). BOM, batch and unique-code goods go to their own flows instead.
        tv_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String numStr=tv_num.getText().toString().trim();
                String numStr2;
                if(TextUtils.isEmpty(numStr)){
                    return false;
                }else{
                    numStr2=numStr;
                }
                double numDouble2=Double.parseDouble(numStr2);
                if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {
                    if (apii.isBom_Guding(placeType, currentGoods)){
                        // An empty action makes getBomItems use the box value as typed, instead of
                        // adding or removing one.
                        getBomItems("");
                    }else if (apii.isPici(placeType,currentGoods)) {
                        getPiciOfGoodInGWCAndToEditPiciActivity();
                    }else if (apii.isWeiyima(placeType,currentGoods)) {
                        getUuidsOfGoodInGWCAndToAddUuidActivity();//修改唯一码
                    }else {
                        changeGWC(numDouble2, null,null,null);
                    }
                }
                // Focus returns to the search field and the soft keyboard is hidden, so later
                // input lands in etQuery.
                etQuery.requestFocus();
                api.hideSoftKeyboard(activity);
                return false;
            }
        });

        // Cart totals are loaded at start only in cart mode.
        if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {
            gwclist();
        }
    }

    //单位选择pop
    PopupWindow popUnit;
    /**
     * The unit picker. listUnit backs adapterUnit and is refilled by showSearchGoodInfo whenever
     * the goods have more than one unit.
     */
    X1Adapter_ListView adapterUnit;
    List<Bean_UnitList_searchGood> listUnit=new ArrayList<>();
    private void initUnitPop() {
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        // Picking a unit writes its name and rate onto currentGoods and then sends the current
        // quantity again. changeGWC reads currentGoods.itemUnit, so the line is changed under the
        // new unit.
        adapterUnit=new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                popUnit.dismiss();
                Bean_UnitList_searchGood unitItem = listUnit.get(position);
                currentGoods.itemUnit = unitItem.unitName;
                currentGoods.userSelectUnitRate = unitItem.unitRate;
                changeGWC(currentGoods.itemQuantity, null,null,null);
            }
            @Override public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }
            @Override public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {}
        });
        listView.setAdapter(adapterUnit);
        // The picker is 80dp wide, its height wraps the list, and its background is fully
        // transparent.
        popUnit = api.createPopupWindow(listView, api.dp2px(80), LinearLayout.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Rule types 2, 3 and 5 send the raw search keyword to addGWC_tiaomaItem, which its Javadoc
     * marks as the weight-barcode add, instead of a spec id and quantity. Every other type adds
     * quantity 1 in the current unit. keyWord must still hold the last search text when this runs.
     */
    private void addGWC_noUUIDOneItem() {
        if ("2".equals(currentGoods.ruleType) || "3".equals(currentGoods.ruleType)|| "5".equals(currentGoods.ruleType) ){
            addGWC_tiaomaItem(keyWord);
        }else{
            addGWC_item(currentGoods.specId,1,currentGoods.itemUnit);
        }
    }
    /**
     * 添加重量条码到购物车
     * @param barcode
     */
    private void addGWC_tiaomaItem(String barcode) {
        // On failure the error dialog is shown and the quantity row and detail panel are hidden.
        showLoad(false);
        apii.addGWC_tiaomaItem(activity,barcode,new XResponseListener2<Response_add_gwc_tiaomaItem>() {
            @Override public void succeed(Response_add_gwc_tiaomaItem response, Map<String,String> headers){
                dismissLoading();
                handleAddItemToGWC(response.data);
            }
            @Override public void failed(String errorCode, String errorMessage) {
                dismissLoading();
                showErrDialog(errorMessage);
                ll_num.setVisibility(View.GONE);
                ll_itemDetail.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Overload with no box codes, unique codes or batches. The full form still builds these lists
     * itself for fixed-BOM goods.
     */
    private void addGWC_item(String goodId, double qty, String unitName) {
        addGWC_item(goodId,qty,unitName,null,null,null);
    }
    /**
     * Adds a new cart line for a spec. For fixed-BOM goods the three detail lists passed in are
     * thrown away and rebuilt from currentGoods.userBomItemList. Example: component A has codes c1
     * and c2, and component B has batch b1. The call then sends box [c1,c2], unique [c1,c2] and
     * batches [b1].
     */
    private void addGWC_item(String goodItemId, double qty, String itemUnit_selected, List<String> boxUuidCodeList, List<Bean_Items_detail_uniqueCode> uuidList, List<BeanPdaPici> batchList) {
        showLoad(false);
        if (apii.isBom_Guding(placeType, currentGoods)) { // 固定bom商品
            uuidList=new ArrayList<>();
            boxUuidCodeList=new ArrayList<>();
            batchList=new ArrayList<>();
            // Each component's codes or batches get the component's specId written onto them in
            // place. A component that is both unique-code and batch only goes through the
            // unique-code branch, because the checks are else-if.
            for (Bean_DataLine_SearchGood2 gi:currentGoods.userBomItemList){//对于bom商品里面有需要填写uuid的,bad o(╥﹏╥)o
                if (apii.isWeiyima(placeType,gi)){
                    for (Bean_Items_detail_uniqueCode eo:gi.barcodeList) {
                        eo.specId = gi.specId;
                        boxUuidCodeList.add(eo.barcode);
                    }
                    uuidList.addAll(gi.barcodeList);
                }else if (apii.isPici(placeType,gi)){//对.对于bom商品里面有需要填写批次的, bad o(╥﹏╥)o
                    for (BeanPdaPici pi:gi.batchList) {
                        pi.specId = gi.specId;
                    }
                    batchList.addAll(gi.batchList);
                }
            }
        }
        // The reply carries the line's itemKey and quantity, which handleAddItemToGWC applies. On
        // failure the row is hidden, as in the barcode add.
        apii.addGWC_item(activity, goodItemId, qty, itemUnit_selected, boxUuidCodeList, uuidList, batchList, new XResponseListener2<Response_add_gwc>() {
            @Override public void succeed(Response_add_gwc response, Map<String,String> headers){
                dismissLoading();
                handleAddItemToGWC(response.data);
            }
            @Override public void failed(String errorCode, String errorMessage) {
                dismissLoading();
                showErrDialog(errorMessage);
                ll_num.setVisibility(View.GONE);
                ll_itemDetail.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Changes the existing line found by currentGoods.itemKey and specId, using
     * currentGoods.itemUnit. quantity is the new total, not a change: + at 2 sends 3. The BOM
     * expansion is the same as in addGWC_item. Unlike the add paths, a failure only shows the
     * error and leaves the row visible.
     */
    private void changeGWC(double quantity, List<String> boxUuidCodeList, List<Bean_Items_detail_uniqueCode> uuidList, List<BeanPdaPici> batchList) {
        showLoad(false);
        if (apii.isBom_Guding(placeType, currentGoods)) { // 固定bom商品
            uuidList=new ArrayList<>();
            boxUuidCodeList=new ArrayList<>();
            batchList=new ArrayList<>();
            for (Bean_DataLine_SearchGood2 gi:currentGoods.userBomItemList){//对于bom商品里面有需要填写uuid的,bad o(╥﹏╥)o
                if (apii.isWeiyima(placeType,gi)){
                    for (Bean_Items_detail_uniqueCode eo:gi.barcodeList) {
                        eo.specId = gi.specId;
                        boxUuidCodeList.add(eo.barcode);
                    }
                    uuidList.addAll(gi.barcodeList);
                }else if (apii.isPici(placeType,gi)){//对.对于bom商品里面有需要填写批次的, bad o(╥﹏╥)o
                    for (BeanPdaPici pi:gi.batchList) {
                        pi.specId = gi.specId;
                    }
                    batchList.addAll(gi.batchList);
                }
            }
        }
        apii.changeGWC(activity, currentGoods.itemKey, currentGoods.specId,null,boxUuidCodeList,uuidList,quantity,currentGoods.itemUnit,null,batchList,new XResponseListener2<Response_change_gwc>() {
            @Override public void succeed(Response_change_gwc response, Map<String,String> headers){
                dismissLoading();
                handleAddItemToGWC(response.data);
            }
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();showErrDialog(errorMessage);}
        });
    }

    /**
     * Applies a cart reply to the screen. For labelled goods (hasLabel 1) the tag row is shown and
     * the quantity box hidden. For BOM lines both rows are hidden. For other lines
     * targetItemQuantity is written into tv_num and currentGoods, and a quantity of 0 hides the
     * row again: − at 1 sends 0 and the panel disappears.
     */
    private void handleAddItemToGWC(Bean_Data_addItemToGWC data) {
        if (data!=null){
            // The itemKey is copied first, so any later action on this goods changes this line
            // instead of adding another.
            currentGoods.itemKey=data.itemKey;//后续操作键值
            if (currentGoods.hasLabel==1) {//标签商品
                ll_num.setVisibility(View.GONE);
                ll_itemDetail.setVisibility(View.VISIBLE);
                ll_tagGoodItem.setVisibility(View.VISIBLE);
            }else {
                ll_tagGoodItem.setVisibility(View.GONE);
                if (data.isBomItem == 1) {//bom商品
                    ll_num.setVisibility(View.GONE);
                    ll_itemDetail.setVisibility(View.INVISIBLE);
                } else {
                    tv_num.setText(XNumberUtils.formatDoubleX(data.targetItemQuantity));//明细数量
                    currentGoods.itemQuantity = data.targetItemQuantity;
                    showSearchGoodInfo(currentGoods);
                    L.sdk("---data.targetProductQuantity=" + data.targetItemQuantity);
                    if (data.targetItemQuantity == 0) {
                        ll_num.setVisibility(View.GONE);
                        ll_itemDetail.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // The totals refresh runs even when data is null, so the badge and price still reload from
        // the server.
        uiGWCSimpleInfo();
    }

    /**
     * Leaving the screen hides the item panel and the tag row and sets the box to 0. currentGoods
     * itself is not cleared.
     */
    @Override protected void onPause() {
        super.onPause();
        ll_num.setVisibility(View.GONE);
        ll_itemDetail.setVisibility(View.INVISIBLE);
        ll_tagGoodItem.setVisibility(View.GONE);
        tv_num.setText("0");
    }
    /**
     * Only RESULT_OK results are handled. Each case refreshes currentGoods or its details and then
     * adds the line if there is no itemKey yet, or changes it if there is.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // The picker returns a goods bean in extra "0", which becomes currentGoods and gets
            // its unit defaults. It then takes the same BOM, batch, unique-code or plain split as
            // a single search hit, except that unique-code goods here always open the editor.
            case PRODUCT:{//搜索列表界面返回
                // A null rule restores the normal, editable quantity controls.
                updateUI_RuleType(null);
                Utils.hideSoftInputMethod(etQuery,activity);
                currentGoods = (Bean_DataLine_SearchGood2) intent.getSerializableExtra("0");
                setGoodsBeanForSearchList();
                showSearchGoodInfo(currentGoods);
                if (apii.isBom_Guding(placeType, currentGoods)) { // 固定bom商品
                    getBomItems("+");
                }else if (apii.isPici(placeType,currentGoods)) {
                    getPiciOfGoodInGWCAndToEditPiciActivity();
                }else if (apii.isWeiyima(placeType,currentGoods)) {
                    L.sdk("---搜索列表返回,启用唯一码管理");
                    uuidGoodAddOneToGWC(false);
                }else
                {
                    L.sdk("---搜索列表返回,没有启用唯一码");
                    searchGoodInfoResultNotUuid();
                }
                break;
            }
            // The unique-code editor returns the full chosen list as JSON, and the list size
            // becomes the quantity: three codes set the line to 3. Nothing is sent outside cart
            // mode.
            case UIQCODE:{//唯一码列表返回
                updateUI_RuleType(null);
                List<Bean_Items_detail_uniqueCode> list= XJsonUtils.jsonToListX(intent.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> uuidCodeList =new ArrayList<>();
                for (Bean_Items_detail_uniqueCode uuid:list){
                    uuidCodeList.add(uuid.barcode);
                }
                L.sdk("------------------唯一码返回:list="+list.size());
                if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {//添加到购物车
                    if (TextUtils.isEmpty(currentGoods.itemKey)){
                        addGWC_item(currentGoods.specId, uuidCodeList.size(),currentGoods.itemUnit,uuidCodeList,list,null);
                    }else {
                        changeGWC(uuidCodeList.size(), uuidCodeList,list,null);
                    }
                }
                break;
            }
            // The batch editor returns every batch. Each batch's quantity is set from
            // userSelectQuantity, and their sum through XNumberUtils.add becomes the line
            // quantity: batches of 2 and 1.5 give 3.5.
            case 822://批次编辑返回
            {
                updateUI_RuleType(null);
                List<BeanPdaPici> dataline= XJsonUtils.jsonToListX(intent.getStringExtra("0"), BeanPdaPici.class);
                double currentQty=0;
                for (BeanPdaPici pi:dataline) {
                    pi.quantity=pi.userSelectQuantity;
                    currentQty= XNumberUtils.add(currentQty,pi.userSelectQuantity);
                }
                if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {
                    if (TextUtils.isEmpty(currentGoods.itemKey)){
                        addGWC_item(currentGoods.specId, currentQty,currentGoods.itemUnit,null,null,dataline);
                    }else{
                        changeGWC(currentQty, null,null,dataline);
                    }
                }
                break;
            }
            // The BOM editor returns the whole goods bean, which replaces currentGoods together
            // with the component details that addGWC_item and changeGWC expand. Its
            // userSelectQuantity is the quantity sent. This case has no placeType check.
            case 855:{//bom返回
                currentGoods = XJsonUtils.json2Obj(intent.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                if (TextUtils.isEmpty(currentGoods.itemKey)){
                    addGWC_item(currentGoods.specId, currentGoods.userSelectQuantity,currentGoods.itemUnit);
                }else{
                    changeGWC(currentGoods.userSelectQuantity, null,null,null);
                }
                break;
            }
        }
    }

    /**
     * Rule types 2, 3 and 5 grey out the + and − icons and disable the quantity box. Any other
     * value, null included, restores them. This only changes the look: iv_add and iv_del still
     * check currentGoods.ruleType themselves.
     */
    private void updateUI_RuleType(String rule){
        if ("2".equals(rule) || "3".equals(rule)|| "5".equals(rule) ){
            iv_del.setImageResource(R.mipmap.jian_huise);
            iv_add.setImageResource(R.mipmap.jia_hui);
            tv_num.setTextColor(Color.parseColor("#cccccc"));
            tv_num.setEnabled(false);
        }else{
            iv_del.setImageResource(R.mipmap.jian_hui);
            iv_add.setImageResource(R.mipmap.jia);
            tv_num.setTextColor(Color.parseColor("#ffffff"));
            tv_num.setEnabled(true);
        }
    }

    /**
     * 盒码
     * @param list
     */
    private void searchBoxItems(List<Bean_DataLine_SearchGood2> list,Response_searchGood_newApi searchNewApiResult){
        ll_num.setVisibility(View.GONE);
        ll_itemDetail.setVisibility(View.INVISIBLE);
        if (list == null || list.size() == 0) {
            dismissLoading();
            return;
        }
        Bean_DataLine_SearchGood2 searchGoodsItemBean = list.get(0);
        if (searchNewApiResult.boxBarcodes == null ||searchNewApiResult.boxBarcodes.size() == 0) {
            dismissLoading();
            return;
        }
        // The goods are set from the box reply's barcodeProduct before the panel is drawn.
        // showSearchGoodInfo reads unitList from currentGoods, so this order is required.
        updateUI_RuleType(null);
        setGoodsBeanForSearch(searchGoodsItemBean,searchNewApiResult.barcodeProduct);
        showSearchGoodInfo(currentGoods);
        List<String> uuidCodeList=new ArrayList<>();
        for (Bean_Items_detail_uniqueCode uuid : searchNewApiResult.boxBarcodes) {
            uuidCodeList.add(uuid.barcode);
        }
        int quantity = searchNewApiResult.boxBarcodes.size();
        showLoad(false);
        apii.addGWC_item(activity, searchGoodsItemBean.specId, quantity, searchGoodsItemBean.itemUnit, uuidCodeList, searchNewApiResult.boxBarcodes, null, new XResponseListener2<Response_add_gwc>() {
            @Override public void succeed(Response_add_gwc response, Map<String,String> headers){
                dismissLoading();
                handleAddItemToGWC(response.data);
            }
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();showErrDialog(errorMessage);}
        });
    }

    /**
     * One handler serves every bound click, and super.onClick runs before the switch on the id.
     */
    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select_unit:
                // The unit list was filled by the last showSearchGoodInfo, so the popup shows the
                // current goods' units.
                popUnit.showAsDropDown(v);
                break;
            case R.id.rl_toShop: {
                if ("TAG_Add_New_XiaDan_XiaoShou".equals(placeType)) {
                    api.startActivitySerializable(activity, ShopCart2Activity.class, false);
                }
                break;
            }
            // Rule types 2, 3 and 5 are refused with a toast. Otherwise the box value plus one is
            // worked out, so 2 becomes 3, but only plain goods send it. BOM goods work it out
            // again in getBomItems("+"), and batch and unique-code goods open their editors.
            // Nothing happens outside cart mode.
            case R.id.iv_add: {//----------------------------------------------------------------------------------------------------iv_add
                if (currentGoods!=null){
                    L.sdk("--currentGoods.ruleType="+currentGoods.ruleType);
                    if ("2".equals(currentGoods.ruleType) || "3".equals(currentGoods.ruleType)|| "5".equals(currentGoods.ruleType) ){
                        toast("重量码或金额码商品不可更改数量.");
                        return;
                    }
                }
                // An empty box counts as 0, so the first + gives 1.
                String numStr = tv_num.getText().toString().trim();
                double numDouble= !TextUtils.isEmpty(numStr)?Double.parseDouble(numStr):0;
                numDouble = XNumberUtils.add(numDouble, 1f);
                if ("TAG_Add_New_XiaDan_XiaoShou".equals(placeType)) {
                    if (apii.isBom_Guding(placeType, currentGoods)) { // 固定bom商品
                        getBomItems("+");
                    } else if (apii.isPici(placeType, currentGoods)) {
                        getPiciOfGoodInGWCAndToEditPiciActivity();
                    } else if (apii.isWeiyima(placeType, currentGoods)) {
                        getUuidsOfGoodInGWCAndToAddUuidActivity();//修改唯一码
                    } else {
                        changeGWC(numDouble, null, null, null);
                    }
                }
                break;
            }
            // Uses the same rule-type guard as +, and does nothing when the box is at 0 or below.
            // For plain goods one is subtracted and the result floored at 0: 0.5 gives 0, not
            // −0.5. That value is then sent as the new total.
            case R.id.iv_del: {//----------------------------------------------------------------------------------------------------iv_del
                if (currentGoods!=null){
                    L.sdk("--currentGoods.ruleType="+currentGoods.ruleType);
                    if ("2".equals(currentGoods.ruleType) || "3".equals(currentGoods.ruleType) || "5".equals(currentGoods.ruleType)) {
                        toast("重量码或金额码商品不可更改数量.");
                        return;
                    }
                }
                String numStr = tv_num.getText().toString().trim();
                double num = TextUtils.isEmpty(numStr) ? 0 : Double.parseDouble(numStr);
                if ("TAG_Add_New_XiaDan_XiaoShou".equals(placeType)) {
                    if (num>0) {
                        if (apii.isBom_Guding(placeType, currentGoods)) { // 固定bom商品
                            getBomItems("-");
                        } else if (apii.isPici(placeType, currentGoods)) {
                            getPiciOfGoodInGWCAndToEditPiciActivity();
                        } else if (apii.isWeiyima(placeType, currentGoods)) {
                            getUuidsOfGoodInGWCAndToAddUuidActivity();//修改唯一码
                        } else {
                            num = XNumberUtils.sub(num, 1);
                            num=(num<0)?0:num;
                            changeGWC(num, null, null, null);
                        }
                    }
                }
                break;
            }
            case R.id.ll_tagGoodItem: {// 标签商品信息
                // Passes the item id, deal price and the whole goods as JSON to the tag screen.
                api.startActivitySerializable(activity, Tags2Activity.class, false, "scanActity", currentGoods.itemId, currentGoods.dealPrice, XJsonUtils.obj2String(currentGoods));
                break;
            }
            case R.id.iv_popAdd:
                pop.showAsDropDown(ivPopAdd, 0, 5);
                break;
            // The count badge also serves as the cart-not-empty flag. It is visible after totals
            // with a non-zero quantity or after showSearchGoodInfo, so an empty cart gets a toast
            // instead of the order screen.
            case R.id.tv_submit:
                if (tvRednum.getVisibility()==View.VISIBLE) {
                    if ("TAG_Add_New_XiaDan_XiaoShou".equals(placeType)) {
                        api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                        api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, false);
                    }
                }else{
                    toast("请先选择商品");
                }
                break;
            case R.id.iv_open:
                startActivity(GoodsListsActivity.createIntent(activity,placeType));
                break;
            // The keyword is taken and the field cleared. A code already held by apii's temporary
            // unique-code check is rejected before any request is made. Scanning stops until the
            // reply arrives and restarts after both success and failure.
            case R.id.iv_query:
                api.hideSoftInput(activity, v);
                KeyBoardUtils.disMissKeyboard();
                keyWord = etQuery.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    toast("请输入要搜索的内容");
                    return;
                }
                etQuery.setText("");
                if (apii.isExistXTempUuid(placeType,keyWord)) {
                    toast("该唯一码已经存在");
                    return;
                }
                stopScan();
                showLoading();
                // Asks for the first page of up to 100 hits. The direction is 1 or 2 depending on
                // apii.isRu(placeType), and the request is flagged for the cart.
                Request_SearchGood2 req = new Request_SearchGood2();
                req.pageIndex = 1;
                req.pageSize = 100;
                req.sword = keyWord;
                req.filterType = apii.getSearchFilterType(placeType);
                req.queryType = "1";
                req.inOrOut = apii.isRu(placeType)?1:2;
                req.isShopCart = "Y";
                apii.searchGood_newApi(activity, req, new XResponseListener2<Response_searchGood_newApi>() {
                    @Override public void succeed(Response_searchGood_newApi response, Map<String,String> headers){
                        // dismiss stays true unless the box path or the single-hit path takes over
                        // the loader, and those paths close it themselves.
                        boolean dismiss = true;
                        Response_searchGood_newApi data = response.data;
                        if (data!=null){
                            Bean_searchGood_newApi itemSpecList = data.itemSpecList;
                            if (itemSpecList!=null){
                                List<Bean_DataLine_SearchGood2> list = itemSpecList.content;
                                // isBoxBarcode 1 takes priority over the hit count. Otherwise
                                // exactly one hit is handled here, more than one opens the picker
                                // with PRODUCT and the original keyword, and none shows the
                                // not-found dialog.
                                if(data.isBoxBarcode == 1) {//箱码
                                    App.notifyOK();
                                    dismiss = false;
                                    searchBoxItems(list, data);
                                } else if (list.size() == 1) {
                                    App.notifyOK();
                                    dismiss = false;
                                    Bean_DataLine_SearchGood2 bean = list.get(0);
                                    searchOneItem(bean, data);
                                } else if (list.size() > 1) {
                                    App.notifyOK();
                                    api.startActivityForResultSerializable(activity, SearchGoodsResultNewApiActivity.class, PRODUCT, placeType, keyWord);
                                }else {
                                    showErrDialog("没有搜索到相关商品哦~");//弹出提示
                                    App.notifyfailed();
                                }
                            }else {
                                showErrDialog("没有搜索到相关商品哦~");//弹出提示
                                App.notifyfailed();
                            }
                        }
                        if (dismiss) dismissLoading();
                        restartScan();
                    }
                    @Override public void failed(String errorCode, String errorMessage) {
                        dismissLoading();
                        showErrDialog(errorMessage);
                        App.notifyfailed();
                        restartScan();
                    }
                });
                break;

        }
    }

    /**
     * Fetches the codes this spec already has in the cart. With willAddToGWC false, it opens the
     * unique-code editor seeded with barcodeList. With true, the goods' own barcode is the code:
     * if uniqueCodeSet already holds it a toast stops the add, otherwise getUnicodeAttr adds it. A
     * null uniqueCodeSet counts as not holding it.
     */
    private void uuidGoodAddOneToGWC(boolean willAddToGWC) {
        showLoading();
        apii.get_GWC_item_uniqueCodeSet(activity, currentGoods.specId, new XResponseListener2<Response_get_gwc_itemUniqueCodeSet>() {
            @Override public void succeed(Response_get_gwc_itemUniqueCodeSet response, Map<String,String> headers){
                dismissLoading();
                Bean_Data_itemUniqueCodeSet data = response.data;
                if (data!=null){
                    if (!willAddToGWC) {// 进入唯一码编辑界面
                        startActivityForResult(AddUniqueCodeActivity.createIntent_scan_xdsy(activity, placeType, currentGoods,XJsonUtils.obj2String(data.barcodeList)), UIQCODE);
                    }else{
                        List<String> newBox = data.uniqueCodeSet;
                        if (newBox!=null){
                            if(newBox.contains(currentGoods.barcode)){
                                toast("当前唯一码已添加");
                                return;
                            }else{
                                getUnicodeAttr(currentGoods.barcode);
                            }
                        }else {
                            getUnicodeAttr(currentGoods.barcode);
                        }
                    }
                }
            }
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();showErrDialog(errorMessage);}
        });


    }
    /**
     * Looks up one code's record for the current item and spec. It then adds exactly that code,
     * with the list size of 1 as the quantity and the returned record as the code detail.
     */
    private void getUnicodeAttr(final String unicode) {
        showLoading();
        apii.getUniCodeAttr(activity,unicode,  currentGoods.itemId, currentGoods.specId, new XResponseListener2<Response_get_unicode_attr>() {
            @Override public void succeed(Response_get_unicode_attr response, Map<String,String> headers){
                dismissLoading();
                List<String>      anyUID=new ArrayList<>(); List<Bean_Items_detail_uniqueCode> uuidList=new ArrayList<>();
                anyUID.add(unicode);
                uuidList.add(response.data);
                Map<String, String> uuidRemarkMap = new HashMap<>();
                for (Bean_Items_detail_uniqueCode index : uuidList) {
                    uuidRemarkMap.put(index.barcode, index.remark);
                }
                addGWC_item(currentGoods.specId,anyUID.size(),currentGoods.itemUnit, anyUID,uuidList,null);
            }
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();toast(errorMessage);}
        });
    }
    /**
     * Opens the unique-code editor seeded with the codes already on this line, and its result
     * returns as UIQCODE. A null reply body opens nothing.
     */
    private void getUuidsOfGoodInGWCAndToAddUuidActivity() {
        showLoading();
        apii.get_GWC_item_uniqueCodeSet(activity, currentGoods.specId, new XResponseListener2<Response_get_gwc_itemUniqueCodeSet>() {
            @Override public void succeed(Response_get_gwc_itemUniqueCodeSet response, Map<String,String> headers){
                dismissLoading();
                Bean_Data_itemUniqueCodeSet data = response.data;
                if (data!=null){
                    List<String> uniqueCodeSet = data.uniqueCodeSet;
                    startActivityForResult(AddUniqueCodeActivity.createIntent_scan_xdsy(activity,placeType, currentGoods,XJsonUtils.obj2String(data.barcodeList)),UIQCODE);
                }
            }
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();showErrDialog(errorMessage);}
        });
    }
    /**
     * Works only in cart mode. Labelled goods are not added here: the tag row is shown and the
     * user continues through ll_tagGoodItem. Other goods go to addGWC_noUUIDOneItem.
     */
    private void searchGoodInfoResultNotUuid() {
        if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {
            if (currentGoods.hasLabel==1){
                ll_num.setVisibility(View.GONE);
                ll_tagGoodItem.setVisibility(View.VISIBLE);
                dismissLoading();
            }else {
                L.sdk("------非标签商品");
                addGWC_noUUIDOneItem();
            }
        }
    }
    /**
     * action turns tv_num into the quantity. "+" gives the box plus 1, "-" gives the box minus 1
     * floored at 0, and "" gives the box as typed, which is skipped when empty. With the box at 2,
     * "-" sends 1. Without an itemKey the BOM definition is fetched by bomId and the quantity
     * added. With one, the cart line is fetched and the quantity changed.
     */
    private void getBomItems(String action) {
        showLoading();
        if (TextUtils.isEmpty(currentGoods.itemKey)) {
            apii.bomDetail(activity, currentGoods.bomId,null,new XResponseListener2<Response_pandian_bom_detail>() {
                @Override public void succeed(Response_pandian_bom_detail response, Map<String,String> headers){
                    dismissLoading();
                    List<Bean_DataLine_SearchGood2> userBomItemList = response.DataLine;
                    if (userBomItemList!=null&&userBomItemList.size()!=0){
                        boolean containsBatchOrUuid=false;
                        for (Bean_DataLine_SearchGood2 ubi:userBomItemList){
                            if (apii.isPici(placeType,ubi) || apii.isWeiyima(placeType,ubi)){
                                containsBatchOrUuid=true;
                                break;
                            }
                        }
                        // If any component needs batch or unique-code entry, the BOM editor opens
                        // (855) with the components attached and no quantity is sent. The user's
                        // details come back through onActivityResult.
                        if (containsBatchOrUuid) {// 需要进入bom明细界面填写明细
                            currentGoods.userBomItemList = userBomItemList;
                            api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855,placeType,null,null,XJsonUtils.obj2String(currentGoods),null);
                        }else{
                            if ("-".equalsIgnoreCase(action)) {
                                String numStr = tv_num.getText().toString().trim();
                                double num = XNumberUtils.sub(TextUtils.isEmpty(numStr)?0:Double.parseDouble(numStr), 1);
                                addGWC_item(currentGoods.specId,num<0?0:num, currentGoods.itemUnit);
                            } else if ("+".equalsIgnoreCase(action)) {
                                String numStr = tv_num.getText().toString().trim();
                                double num = XNumberUtils.add(!TextUtils.isEmpty(numStr)?Double.parseDouble(numStr):0,1);
                                addGWC_item(currentGoods.specId,num, currentGoods.itemUnit);
                            } else {
                                String numStr = tv_num.getText().toString().trim();
                                if(!TextUtils.isEmpty(numStr)) addGWC_item(currentGoods.specId,Double.parseDouble(numStr), currentGoods.itemUnit);
                            }
                        }
                    }else{
                        toast("bom商品明细为空.");
                    }
                }@Override public void failed(String errorCode, String errorMessage) { dismissLoading();toast(errorMessage);}
            });
        }else {
            // The cart line's productSet is searched for the entry equal to currentGoods by its
            // equals method. The method returns after the first match, and when nothing matches
            // only the loader is closed.
            apii.get_GWC_item(activity, currentGoods.itemKey, new XResponseListener2<Response_shopcartItem>() {
                @Override public void succeed(Response_shopcartItem response, Map<String,String> headers){
                    dismissLoading();
                    Bean_Data_gwc_item data = response.data;
                    if (data!=null) {
                        List<Bean_DataLine_SearchGood2> productSet = data.productSet;
                        if (productSet!=null){
                            for (Bean_DataLine_SearchGood2 index : productSet) {
                                if (index.equals(currentGoods)){
                                    L.sdk("-----存在,找到对应固定bom");
                                    List<Bean_DataLine_SearchGood2> userBomItemList = index.userBomItemList;
                                    if (userBomItemList!=null && userBomItemList.size()!=0){
                                        boolean containsBatchOrUuid=false;
                                        for (Bean_DataLine_SearchGood2 ubi:userBomItemList){
                                            if (apii.isPici(placeType,ubi) || apii.isWeiyima(placeType,ubi)){
                                                containsBatchOrUuid=true;
                                                break;
                                            }
                                        }
                                        if (containsBatchOrUuid) {// 此时进入开单明细界面,不需要修改数量
                                            L.sdk("-----固定bom,存在唯一码或批次管理");
                                            currentGoods.userBomItemList = userBomItemList;
                                            api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855,placeType,null,null,XJsonUtils.obj2String(currentGoods),null);
                                        }else {
                                            if ("-".equalsIgnoreCase(action)) {
                                                String numStr = tv_num.getText().toString().trim();
                                                double num = XNumberUtils.sub(TextUtils.isEmpty(numStr)?0:Double.parseDouble(numStr), 1);
                                                num=(num<0)?0:num;
                                                changeGWC(num, null,null,null);
                                            } else if ("+".equalsIgnoreCase(action)) {
                                                String numStr = tv_num.getText().toString().trim();
                                                double num = XNumberUtils.add(!TextUtils.isEmpty(numStr)?Double.parseDouble(numStr):0,1);
                                                changeGWC(num, null,null,null);
                                            } else {
                                                String numStr = tv_num.getText().toString().trim();
                                                if(!TextUtils.isEmpty(numStr)) changeGWC(Double.parseDouble(numStr), null,null,null);
                                            }
                                        }
                                    }else{
                                        toast("bom商品明细为空.");
                                    }
                                    return;
                                }
                            }
                        }
                    }//end data
                }
                @Override public void failed(String errorCode, String errorMessage) { dismissLoading();toast(errorMessage);}
            });
        }
    }
    /**
     * 搜索结果只有一条明细时的处理:
     * 固定bom商品取bom明细, 批次商品进入批次编辑, 唯一码商品进入唯一码流程, 其它商品直接添加购物车
     * @param bean
     */
    private void searchOneItem(Bean_DataLine_SearchGood2 bean,Response_searchGood_newApi searchNewApiResult) {
        // barcodeType "1", compared ignoring case, sets isTiaoma. For unique-code goods this adds
        // the goods' barcode directly as the code instead of opening the editor. When
        // searchNewApiResult is null, the setup block is skipped and currentGoods is left
        // unchanged.
        boolean isTiaoma=false;
        String rule=null;
        if (searchNewApiResult != null) {
            if(searchNewApiResult.barcodeProduct!=null){
                rule=searchNewApiResult.barcodeProduct.ruleType;
                if("1".equalsIgnoreCase(searchNewApiResult.barcodeProduct.barcodeType)){//是否是条码
                    isTiaoma=true;
                }
            }
            // The controls are greyed out before routing, so rule types 2, 3 and 5 show as locked
            // as soon as the hit appears.
            updateUI_RuleType(rule);
            setGoodsBeanForSearch(bean,searchNewApiResult.barcodeProduct);
            showSearchGoodInfo(currentGoods);//显示数量框
        }
        if (apii.isBom_Guding(placeType, currentGoods)){ // 固定bom商品
            getBomItems("+");
        }else if (apii.isPici(placeType,currentGoods)) {
            getPiciOfGoodInGWCAndToEditPiciActivity();//弹出批次管理
        }else if (apii.isWeiyima(placeType,currentGoods)) {
            if (isTiaoma) {
                uuidGoodAddOneToGWC(true);
            }else {
                uuidGoodAddOneToGWC(false);//弹出唯一码管理
            }
        }else
            {
            searchGoodInfoResultNotUuid();
        }
    }
    /**
     * Shows the item panel and the badge. The price reads like "¥12.5 /pcs" when a unit is set,
     * and the name gets " [sku]" appended when there is a sku barcode. The unit picker replaces
     * the plain unit label only when there are two or more units. unitList is read from
     * currentGoods, not from the argument.
     */
    private void showSearchGoodInfo( Bean_DataLine_SearchGood2 goodsBean) {
        ll_num.setVisibility(View.VISIBLE);
        ll_itemDetail.setVisibility(View.VISIBLE);
        tvRednum.setVisibility(View.VISIBLE);
        String unit = goodsBean.unit;
        tv_itemPrice.setText("¥" + goodsBean.dealPrice+ (TextUtils.isEmpty(unit) ? "" : " /" + unit));
        String barCode = goodsBean.skuBarcode;
        barCode = !TextUtils.isEmpty(barCode) ? String.format(" [%s]", barCode) : "";
        tv_itemName.setText(goodsBean.itemName+barCode);//加"["
        tv_itemUnit.setText(goodsBean.itemUnit);
        tv_select_unit.setText(goodsBean.itemUnit);
        if (currentGoods.unitList!=null&&currentGoods.unitList.size()>1){
            listUnit.clear();
            listUnit.addAll(currentGoods.unitList);
            adapterUnit.notifyDataSetChanged();
            tv_itemUnit.setVisibility(View.GONE);
            tv_select_unit.setVisibility(View.VISIBLE);
        }else {
            tv_itemUnit.setVisibility(View.VISIBLE);
            tv_select_unit.setVisibility(View.GONE);
        }
        if(StringUtil.isNotEmpty(goodsBean.specName)){
            tv_specName.setText(goodsBean.specName);
            ll_spec.setVisibility(View.VISIBLE);
        }else {
            ll_spec.setVisibility(View.GONE);
        }
    }
    /**
     * 设置当前商品: 单位, 单位换算率, 条码规则, 并按批次/唯一码设置数量框的点击处理
     * @param searchGoodsItemBean
     */
    private void setGoodsBeanForSearch(Bean_DataLine_SearchGood2 searchGoodsItemBean, Bean_product_barcode barcodeProduct) {
        // itemUnit defaults to unit, or to empty when unit is null. The rate then comes from the
        // first unitList entry whose name matches ignoring case: unit "case" with rate 12 gives
        // 12.
        this.currentGoods = searchGoodsItemBean;
        currentGoods.imageUrlFull = currentGoods.imageUrl;
        if (TextUtils.isEmpty(currentGoods.itemUnit)) {
            currentGoods.itemUnit = currentGoods.unit == null ? "" : currentGoods.unit;
        }
        if (currentGoods.unitList!=null){
            for (Bean_UnitList_searchGood un:currentGoods.unitList) {
                if (currentGoods.itemUnit.equalsIgnoreCase(un.unitName)) {
                    currentGoods.userSelectUnitRate = un.unitRate;
                    break;
                }
            }
        }
        // The rate is compared with a long zero literal, and a rate still 0 after the lookup
        // becomes 1.0, so an unmatched unit counts as rate 1.
        if (currentGoods.userSelectUnitRate==0l)    currentGoods.userSelectUnitRate=1.0;
        // Barcode data overrides ruleType and barcode. For rule types 2 and 5 the barcode
        // product's quantity is copied as well.
        if (barcodeProduct!=null){
            currentGoods.ruleType=barcodeProduct.ruleType;
            currentGoods.barcode=barcodeProduct.barcode;
            if ("2".equals(currentGoods.ruleType) || "5".equals(currentGoods.ruleType)){
                currentGoods.quantity=barcodeProduct.quantity;//重量码商品
            }
        }
        // The quantity box's touch handler is replaced for each goods. Batch and unique-code goods
        // consume the touch and open their editor on finger-up, so the box cannot be typed into.
        // Other goods return false, which keeps normal editing.
        if(apii.isPici(placeType,currentGoods)) {
            tv_num.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        getPiciOfGoodInGWCAndToEditPiciActivity();
                    }
                    return true;
                }
            });
        }else if(apii.isWeiyima(placeType,currentGoods)) {
            tv_num.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        getUuidsOfGoodInGWCAndToAddUuidActivity();//修改唯一码
                    }
                    return true;
                }
            });
        }else {
            tv_num.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    return false;//可编辑
                }
            });
        }
    }
    /**搜索列表返回数据转换
     */
    private void setGoodsBeanForSearchList() {
        // Gives a bean already in currentGoods the same unit, rate and touch setup as
        // setGoodsBeanForSearch. It skips the barcode data and the imageUrlFull copy, so ruleType
        // stays whatever the picker returned.
        if (TextUtils.isEmpty(currentGoods.itemUnit)) {
            currentGoods.itemUnit = currentGoods.unit == null ? "" : currentGoods.unit;
        }
        if (currentGoods.unitList!=null){
            for (Bean_UnitList_searchGood un:currentGoods.unitList) {
                if (currentGoods.itemUnit.equalsIgnoreCase(un.unitName)) {
                    currentGoods.userSelectUnitRate = un.unitRate;
                    break;
                }
            }
        }
        // Any rate still 0 after the lookup becomes 1.0.
        if (currentGoods.userSelectUnitRate==0l) { currentGoods.userSelectUnitRate =1.0;}
        if(apii.isPici(placeType,currentGoods)) {
            tv_num.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        getPiciOfGoodInGWCAndToEditPiciActivity();
                    }
                    return true;
                }
            });
        }else if(apii.isWeiyima(placeType,currentGoods)) {
            tv_num.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        getUuidsOfGoodInGWCAndToAddUuidActivity();//修改唯一码
                    }
                    return true;
                }
            });
        }else {
            tv_num.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    return false;//可编辑
                }
            });
        }
    }

    /**
     * Loads the batches already on this line and copies each quantity into userSelectQuantity, so
     * the editor starts from the current values. It then opens the batch editor (822) with the
     * goods as JSON. A null list becomes empty, and a null reply body keeps the previous
     * batchList.
     */
    private void getPiciOfGoodInGWCAndToEditPiciActivity() {
        showLoading();
        apii.get_GWC_item_pici(activity, currentGoods.specId, currentGoods.itemKey, new XResponseListener2<Response_get_gwc_itemPici>() {
            @Override public void succeed(Response_get_gwc_itemPici response, Map<String,String> headers){
                dismissLoading();
                Bean_Data_item_gwc_pici data = response.data;
                if (data!=null){
                    currentGoods.batchList=data.batchList;
                }
                if (currentGoods.batchList == null) {
                    currentGoods.batchList = new ArrayList<>();
                }else {
                    for (BeanPdaPici pi : currentGoods.batchList) {
                        pi.userSelectQuantity=pi.quantity;
                    }
                }
                api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(currentGoods),null);
            }
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();toast(errorMessage);}
        });
    }

    /**
     * Loads the cart detail. When no staff is assigned (an empty staffInfo with isMultipleGuides
     * 1, or a null staff with 0) and the login user is the default, checkCompanyStaff assigns them
     * and the loader stays up for that chain. isMultipleGuides counts as 0 when cartCompanyInfo is
     * null. A totalQuantity of 0 hides the badge.
     */
    private void gwclist() {
        showLoad(false);
        apii.getGWCDetail_buyNow(activity,null,new XResponseListener2<Response_getGWCDetail>() {
            @Override public void succeed(Response_getGWCDetail response, Map<String,String> headers){
                int isMultipleGuides1=0;
                if (response.data.cartCompanyInfo!=null) isMultipleGuides1=response.data.cartCompanyInfo.isMultipleGuides;
                if ((isMultipleGuides1==1 && (response.data.staffInfo==null ||response.data.staffInfo.size()==0)) || (isMultipleGuides1==0 && response.data.staff==null)){
                    if (apii.isLoginUserDefaultDaogou("cashDefault")){
                        checkCompanyStaff(isMultipleGuides1);
                    }else {
                        dismissLoading();
                    }
                }else {
                    dismissLoading();
                }
                double totalQuantity = response.data.totalQuantity;
                tvPrice.setText(XNumberUtils.formatDouble(2, response.data.itemsAmountActuallyPaid));
                tvRednum.setVisibility(totalQuantity == 0 ? View.GONE : View.VISIBLE);
                tvRednum.setText(XNumberUtils.formatDoubleX(totalQuantity));
            }
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();toast(errorMessage);}
        });
    }
    /**
     * Checks that the login user is company staff. If so, a multi-staff cart gets a one-entry list
     * giving this user a rate of 100, and a single-staff cart gets the user id set directly. Every
     * end of this chain dismisses the loader that gwclist left open.
     */
    private void checkCompanyStaff(final int isMultipleGuides) {
        apii.checkCompanyStaff(activity, XSharePreferencesUtils.getString("SP_LoginUserId"), new XResponseListener2<Response_check_companyStaff>() {
            @Override public void succeed(Response_check_companyStaff response, Map<String,String> headers){
                if (response.data){
                    if(isMultipleGuides==1){//多导购
                        List<Bean_Staff> staffInfo_booleans=new ArrayList<>();
                        Bean_Staff staffInfo=new Bean_Staff();
                        staffInfo.staffId=XSharePreferencesUtils.getString("SP_LoginUserId");
                        staffInfo.rate=100d;
                        staffInfo_booleans.add(staffInfo);
                        updateGWCStaffInfo(staffInfo_booleans);
                    }else{
                        updateGWCDaogouInfo(XSharePreferencesUtils.getString("SP_LoginUserId"));
                    }
                }else{
                    dismissLoading();
                }
            }
            @Override public void failed(String errorCode, String errorMessage) {dismissLoading();toast(errorMessage);}
        });
    }
    private void updateGWCStaffInfo(List<Bean_Staff> staffInfo_booleans) {
        apii.updateGWCStaffInfo(activity, staffInfo_booleans, null,new XResponseListener2<BaseResponse_Reabam>() {
            @Override public void succeed(BaseResponse_Reabam response, Map<String,String> headers){dismissLoading();}
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();toast(errorMessage); }
        });
    }
    private void updateGWCDaogouInfo(String daogouId) {
        apii.updateGWCDaogouInfo_buyNow(activity, daogouId,null, new XResponseListener2<Response_update_gwc_daogouInfo>() {
            @Override public void succeed(Response_update_gwc_daogouInfo data, Map<String,String> headers){dismissLoading();}
            @Override public void failed(String errorCode, String errorMessage) { dismissLoading();toast(errorMessage);}
        });
    }
    /**
     * A lighter totals refresh that runs after each cart reply. It shows no loader and only toasts
     * on failure.
     */
    private void uiGWCSimpleInfo() {
        apii.get_GWC_simpleInfo(activity, new XResponseListener2<Response_get_gwc_simpleInfo>() {
            @Override public void succeed(Response_get_gwc_simpleInfo  response, Map<String,String> headers) {
                Bean_Data_gwc_simpleInfo data = response.data;
                if (data!=null){
                    double totalQuantity = data.totalQuantity;
                    tvPrice.setText(XNumberUtils.formatDouble(2, data.itemsAmountActuallyPaid));
                    tvRednum.setVisibility(totalQuantity==0 ? View.GONE : View.VISIBLE);
                    tvRednum.setText(XNumberUtils.formatDoubleX(totalQuantity));
                }
            }
            @Override public void failed(String errorCode, String errorMessage) { toast(errorMessage); }
        });
    }
    /**
     * Callbacks from the custom keyboard that edit etQuery directly. deleteNum turns "123" into
     * "12" with the cursor at 2, and addNum appends the digit and moves the cursor to the end.
     */
    private KeyBoardUtils.keyBoardOpt keyBoardOpt=new KeyBoardUtils.keyBoardOpt() {
        @Override public void submit() {
            KeyBoardUtils.disMissKeyboard();
            iv_query.performClick();
        }
        @Override public void clear() { etQuery.setText("");}
        @Override public void deleteNum() {
            String key = etQuery.getText().toString();
            // An empty field returns early, so substring never receives an end of −1.
            if (key.length() == 0) return;
            etQuery.setText(key.substring(0, key.length() - 1));
            etQuery.setSelection(key.length() - 1);
        }
        @Override public void addNum(String num) {
            String key = etQuery.getText().toString() + num;
            etQuery.setText(key);
            etQuery.setSelection(key.length());
        }
        @Override public void disListener() {}
        // Switches to the system input method and closes the custom keyboard.
        @Override public void chageKeyboard() {
            Utils.showSoftInputMethod(etQuery,activity);
            KeyBoardUtils.disMissKeyboard();
        }
    };
    private PopupWindow pop;
    /**
     * Builds a menu popup from two parallel arrays: image[i] and txt[i] describe row i, and the
     * click switch uses the same positions, so all three must stay in the same order. Its height
     * is 55dp per row plus 10dp and 15dp, so five rows come to about 300dp.
     */
    private void initPop1() {

        final int []    image =new int[]{R.mipmap.fuwushouyin,R.mipmap.chuzhikachongzhi,R.mipmap.kuaisushouyin,R.mipmap.weifudingdan, R.mipmap.lishizhangdan_order};
        final String [] txt=new String[]{               "服务收银",        "储值卡充值",     "记账收银",      "未付订单" ,                    "历史账单"};
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_scan_add, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return image.length;
            }
            public Object getItem(int position) {
                return image[position];
            }
            public long getItemId(int position) {
                return position;
            }
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.pop_scan_add_item, null);
                ((ImageView) convertView.findViewById(R.id.iv_img)).setImageResource(image[position]);
                ((TextView) convertView.findViewById(R.id.tv_txt)).setText(txt[position]);
                ImageView line = (ImageView) convertView.findViewById(R.id.iv_line);
                // The divider is hidden only on the last row. It is set both ways because rows are
                // recycled.
                if (position ==txt.length-1) {
                    line.setVisibility(View.GONE);
                } else line.setVisibility(View.VISIBLE);
                return convertView;
            }
        });
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            switch (position) {
                case 0:
                    api.startActivitySerializable(activity, ServiceOrderIndexActivity.class,false);
                    break;
                case 1:
                    // This result arrives with CARD, a request code that onActivityResult has no
                    // case for.
                    startActivityForResult(CommonMemberListActivity.createIntent(activity,"card"),CARD);
                    break;
                case 2:
                    api.startActivitySerializable(activity, QuickCashActivity.class,false);
                    break;
                case 3:
                    api.startActivitySerializable(activity, OrderListActivity.class,false, "customPay");
                    break;
                case 4:
                    api.startActivitySerializable(activity, SerialNumberActivity.class,false);
                    break;
            }
            // Every choice closes the popup after starting its screen.
            pop.dismiss();
        });
        pop = new PopupWindow(view, DisplayUtil.dip2px(185), DisplayUtil.dip2px(55)*image.length+ api.dp2px(10)+api.dp2px(15),false);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    @Override protected void onDestroy() {
        // The receiver is unregistered and the inherited remoteView released before the base
        // teardown.
        unregisterReceiver();
        if(remoteView!=null) remoteView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        if (1 == requestCode) {
            int cameraPermissionResult = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both actions reload the cart detail through gwclist, with no placeType check.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(App.BroadcastReceiver_Action_GoodItemTag_scanActity)||action.equals(App.BroadcastReceiver_Action_scanActity_updataGWC)){
                gwclist();
            }
        }
    };
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_GoodItemTag_scanActity,App.BroadcastReceiver_Action_scanActity_updataGWC);
    }
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
