/*
 * Builds an in-store machining order from a main good, a planned count, a production line, an
 * optional supplier and remark, and a list of component goods, then saves it as a draft, submits
 * it, or opens the produce screen. Where the components live depends on isProduceReceiving. When
 * it is 1 they sit in the activity's own list, shown by a ListView. Otherwise they sit in the
 * selection kept by apii under the key tag, which the scan, goods-library and selected-record
 * screens receive as well. setView picks batch mode (goods filled from a template, submitted by
 * doBatchAdd) or single mode (initListView, initIntent, updateBottomBtn). Count edits rescale
 * component quantities through updateCount, and a broadcast refreshes the counters after other
 * screens change the selection.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.GYSListActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.kucun.pandian.MubanOfPandianActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_gysItem;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_InStore_machining_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_add_in_store_machining_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_machining_produce_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_productLine_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Request_addInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_addInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_batchAddInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getProductionLineList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_inventoryTemplate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Response_getInventoryTemplateList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_get_item_bom_goods;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *      新增店内加工单
 **/
public class AddInStoreMachiningActivity extends XBaseActivity{

    /**
     * Production lines from the latest getProductionLineList response; serialized to JSON and
     * handed to the line picker together with the current productionLineId.
     */
    private List<Bean_productLine_info> productLines=new ArrayList<>();
    /**
     * Component goods used only when isProduceReceiving is 1; it backs the ListView adapter and is
     * what doSubmit sends in that case, while other orders read the tag selection instead.
     */
    private List<Bean_DataLine_SearchGood2> list=new ArrayList<>();
    /**
     * Created only when isShowItemGood is true, so every notifyDataSetChanged call outside the
     * adapter's own callbacks is guarded by that flag.
     */
    private X1Adapter_ListView adapter;
    /**
     * Required by doSubmit and doBatchAdd; filled from the opened order, from the first default
     * line returned by the server, or from the line picker.
     */
    private String productionLineId;
    /**
     * Optional; left null unless set by the opened order or the supplier picker, and passed to the
     * requests as it is.
     */
    private String supplierId;
    /**
     * doSubmit refuses to continue while this is null; set from the opened order or from the
     * CODE_CHOOSE_GOOD result.
     */
    private Bean_DataLine_SearchGood2 mainGood;
    /**
     * Also decides whether components live in list or in the tag selection, and which label the
     * submit button gets.
     */
    private int isProduceReceiving;//0生产发料 1生产收货  用于表示 商品的类型
    /**
     * Replaced by whatever RemarkActivity returns and sent with every request built here.
     */
    private String remark;
    /**
     * Planned quantity kept in step with et_count by the watcher in initLayout; empty text gives
     * 0, and each component's amount is its num multiplied by this value.
     */
    private double count;
    /**
     * Read from intent extra "3"; while true the header pickers are ignored, the count is locked
     * and submit goes to doAdjustMaterial.
     */
    private boolean isAdjustMaterial;
    /**
     * Id of an existing order from extra "2"; doAdjustMaterial sends it, and when non-empty a
     * successful addInStoreMachining opens the detail screen instead of returning a result.
     */
    private String id;
    /**
     * Set from the opened order or from a BOM response; each row shows the editable quantity
     * layout only when this is 1.
     */
    private int isAdjust;//是否调整原料 1可调整 0不可调整
    /**
     * Key for the apii selection store and the extra passed to the scan, goods-list and
     * record-list screens, so all of them work on the same selection.
     */
    private String tag;
    /**
     * Permission flags read once in initLayout; isAdd and isReceipt gate the submit button, and
     * isShowItemGood gates whether component details may be shown at all.
     */
    private boolean isAdd;
    private boolean isReceipt;
    private boolean isShowItemGood;

    @Override
    public void setView() {
        // Registered first so that updates broadcast while this screen is open reach
        // updateGoodTotal; onDestroy unregisters it.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("新增店内加工单");
        // Must run before the branch below, because it sets isReceipt, isAdd and isShowItemGood,
        // which that branch and updateBottomBtn read.
        initLayout();
        String key= getIntent().getStringExtra("0");
        // Extra "0" chooses the selection key; an empty or missing value falls back to
        // "TAG_Add_In_Store_Machining", the single-order key.
        tag= TextUtils.isEmpty(key)?"TAG_Add_In_Store_Machining":key;
        if(!isAdjustMaterial)   getProductionLineList();
        // Batch mode hides the draft button, the main-good row and the count row and shows the
        // template picker; submit is labeled 生产收货 only with the receipt permission, and no adapter
        // is created on this path.
        if("TAG_Batch_Add_In_Store_Machining".equals(tag)) {
            if(isReceipt){
                setVisibility(R.id.tv_submit, View.VISIBLE);
                setTextView(R.id.tv_submit,"生产收货");
            }
            setVisibility(R.id.tv_saveTemp,View.GONE);
            setVisibility(R.id.layout_goodName,View.GONE);
            setVisibility(R.id.layout_count,View.GONE);
            setVisibility(R.id.layout_template,View.VISIBLE);
        }else {
            // initListView runs before initIntent because initIntent may call notifyDataSetChanged
            // on the adapter it creates.
            initListView();
            initIntent();
            updateBottomBtn();
        }
    }

    /**
     * Reads extras "1" (order detail JSON), "2" (order id) and "3" (adjust flag); without JSON the
     * screen starts empty and only the adjust flag is applied.
     */
    private void initIntent() {
        String json = getIntent().getStringExtra("1");
        id = getIntent().getStringExtra("2");
        isAdjustMaterial = getIntent().getBooleanExtra("3", false);
        if (!TextUtils.isEmpty(json)) {
            Bean_InStore_machining_detail bean_inStore_machining_detail = XJsonUtils.json2Obj(json, Bean_InStore_machining_detail.class);
            // mainGood is rebuilt from the detail's fields rather than parsed directly, so only
            // item, spec, name, barcode and unit are carried over.
            mainGood=new Bean_DataLine_SearchGood2();
            mainGood.itemId=bean_inStore_machining_detail.itemId;
            mainGood.specId=bean_inStore_machining_detail.specId;
            mainGood.itemName=bean_inStore_machining_detail.itemName;
            mainGood.skuBarcode=bean_inStore_machining_detail.skuBarcode;
            mainGood.unit=bean_inStore_machining_detail.unit;
            supplierId = bean_inStore_machining_detail.supplierId;
            productionLineId = bean_inStore_machining_detail.productionLineId;
            isProduceReceiving = bean_inStore_machining_detail.isProduceReceiving;
            isAdjust = bean_inStore_machining_detail.isAdjust;

            setTextView(R.id.tv_goodName, bean_inStore_machining_detail.itemName);
            setTextView(R.id.et_count, bean_inStore_machining_detail.quantity + "");
            setTextView(R.id.tv_productionLine, bean_inStore_machining_detail.productionLineName);
            setTextView(R.id.tv_supplier, bean_inStore_machining_detail.supplierName);
            // A receiving order opened for editing keeps its components in the local list; every
            // other case, including adjustment, writes them to the tag selection.
            if (!isAdjustMaterial && isProduceReceiving==1) {//生产收货&&新增
                for (Bean_DataLine_SearchGood2 bean : bean_inStore_machining_detail.dispatchItems) {
                    // Each component starts at its recorded putQuantity, and its unit and barcode
                    // are copied into the field names the list rows and requests read.
                    bean.userSelectQuantity = bean.putQuantity;
                    bean.userTagIsContainZero = true;
                    bean.unitName = bean.unit;
                    bean.skuBarcode = bean.skubarcode;
                    list.add(bean);
                }
                if(isShowItemGood){
                    adapter.notifyDataSetChanged();
                    setTextView(R.id.tv_number1, list.size() + "");
                }else {
                    // Without the look permission the counter shows "*" instead of the number of
                    // components.
                    setTextView(R.id.tv_number1, "*");
                }
            } else {
                // The selection is cleared first so that goods left from an earlier session under
                // the same tag are not mixed into this order.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                for (Bean_DataLine_SearchGood2 bean : bean_inStore_machining_detail.dispatchItems) {
                    bean.userSelectQuantity = bean.putQuantity;
                    bean.userTagIsContainZero = true;
                    bean.unitName = bean.unit;
                    bean.skuBarcode = bean.skubarcode;
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, bean, 0);
                }
                // Recounts from the selection just written, so both counters match the loaded
                // components.
                updateGoodTotal();
            }

            // Called again after the order's isProduceReceiving is known, since setView's call
            // comes after this method and the label depends on it.
            updateBottomBtn();
        }
        // Saved whether or not an order was passed, so a later false value overwrites an earlier
        // true one under "SP_isAdjustMaterial".
        XSharePreferencesUtils.saveBoolean("SP_isAdjustMaterial", isAdjustMaterial);
        if (isAdjustMaterial) {
            setXTitleBar_CenterText("调整原料");
            // Adjustment keeps the header read-only, so the staff row and the required-field
            // markers are hidden.
            setVisibility(R.id.layout_staff, View.GONE);
            setVisibility(R.id.ll_goodName_xinghao, View.GONE);
            setVisibility(R.id.layout_count_xinghao, View.GONE);
            setVisibility(R.id.layout_productionLine_xinghao, View.GONE);
        }
    }

    private void initLayout() {
        isAdd = Utils.funs("supply:inStoreMachining:add");
        isReceipt=Utils.funs("supply:inStoreMachining:receipt");
        isShowItemGood = Utils.funs("supply:inStoreMachining:look");

        setTextView(R.id.tv_userName, LoginManager.getUserName());
        // The draft button is shown only with the draft permission; batch mode and updateBottomBtn
        // may hide it again afterwards.
        setVisibility(R.id.tv_saveTemp, Utils.funs("supply:inStoreMachining:draft") ? View.VISIBLE : View.GONE);

        // Every edit recomputes count and rescales the components; typing 2.5 with a component
        // whose num is 4 sets that component's quantity to 10.
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String text=s.toString().trim();
                if(TextUtils.isEmpty(text))
                    count=0;
                else
                    count=XNumberUtils.string2Double(text);
                updateCount();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

    }

    private void initListView() {
        // Without the look permission no adapter is built, which is why other methods check
        // isShowItemGood before notifying it.
        if(!isShowItemGood)   return;
        ListView listview=(ListView) getItemView(R.id.listview);
        listview.setDividerHeight(0);
        // The three ids listed are the row views whose clicks reach onItemClick: quantity text,
        // plus and minus.
        adapter=new X1Adapter_ListView(R.layout.d_listview_in_store_machining_good_item, list,
                new int[] { R.id.tv_count,  R.id.iv_add, R.id.iv_del },
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 bean=list.get(position);
                        XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_name, bean.itemName + String.format(" [%s]", bean.skuBarcode));
                        // Planned amount is num times the order count, e.g. num 0.5 and count 3
                        // show 1.5 followed by the unit name.
                        holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(bean.num*count)+bean.unitName);
                        holder.setTextView(R.id.tv_select_unit, bean.unitName);
                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(bean.userSelectQuantity));

                        // Only adjustable recipes show the editable quantity controls; otherwise
                        // the row shows the fixed quantity layout.
                        if(isAdjust==1){
                            holder.setVisibility(R.id.layout_changeCount,View.VISIBLE);
                            holder.setVisibility(R.id.layout_count,View.GONE);
                        }else {
                            holder.setVisibility(R.id.layout_changeCount,View.GONE);
                            holder.setVisibility(R.id.layout_count,View.VISIBLE);
                        }

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_DataLine_SearchGood2 bean=list.get(position);
                        switch (view.getId()){
                            case R.id.iv_del:
                                // Decrements by 1 but never below 0: 2.5 becomes 1.5, while 0.4 is
                                // set to 0 rather than -0.6.
                                if(bean.userSelectQuantity<1)
                                    bean.userSelectQuantity=0;
                                else
                                    bean.userSelectQuantity= XNumberUtils.sub(bean.userSelectQuantity,1);
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.iv_add:
                                bean.userSelectQuantity = XNumberUtils.add(bean.userSelectQuantity, 1);
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.tv_count:
                                // A one-element array so that the click lambda below can store the
                                // entered value.
                                final double[] userSelectQuantity = {0};
                                // The dialog is prefilled with the quantity cut to an int, so 2.7
                                // is shown as 2.
                                final Dialog dialog =AlertDialogUtil.showEditGoodsNum(activity,(int)bean.userSelectQuantity);
                                dialog.findViewById(R.id.ll_submit).setOnClickListener(view1 -> {
                                    api.hideSoftKeyboard(activity);
                                    EditText et_count = (EditText) dialog.findViewById(R.id.tv_count);
                                    // Empty input leaves the dialog open and the quantity
                                    // unchanged.
                                    if (!StringUtil.isNotEmpty(et_count.getText().toString())) {
                                        return;
                                    }
                                    dialog.dismiss();
                                    InputMethodUtil.hideSoftInputFromWindow(view);
                                    userSelectQuantity[0] = Double.valueOf(et_count.getText().toString());
                                    bean.userSelectQuantity = userSelectQuantity[0];
                                    adapter.notifyDataSetChanged();
                                });
                                break;
                        }

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}
                }
        );
        listview.setAdapter(adapter);
    }

    /**
     * Sets the submit button and the visible areas from isAdjustMaterial, isProduceReceiving and
     * the permissions; it has to be called again whenever any of them changes.
     */
    private void updateBottomBtn() {
        if (isAdjustMaterial) {
            setTextView(R.id.tv_submit, "确定");
            setVisibility(R.id.tv_saveTemp, View.GONE);

            getEditText(R.id.et_count).setEnabled(false);
            getTextView(R.id.tv_goodName).setCompoundDrawablesRelative(null,null,null,null);
            getTextView(R.id.tv_productionLine).setCompoundDrawablesRelative(null,null,null,null);
            getTextView(R.id.tv_supplier).setCompoundDrawablesRelative(null,null,null,null);
            // In adjustment the supplier row is shown only when the order has a supplier, since it
            // can no longer be picked.
            setVisibility(R.id.layout_supplier, TextUtils.isEmpty(supplierId) ? View.GONE : View.VISIBLE);
        }else {
            // Dispatch orders need the add permission and receiving orders the receipt permission;
            // with neither match the submit button is hidden.
            if (isAdd && isProduceReceiving==0) {
                setVisibility(R.id.tv_submit, View.VISIBLE);
                setTextView(R.id.tv_submit,"生产发料");
            } else if(isReceipt && isProduceReceiving==1) {
                setVisibility(R.id.tv_submit, View.VISIBLE);
                setTextView(R.id.tv_submit,"生产收货");
            } else {
                setVisibility(R.id.tv_submit, View.GONE);
            }
        }

        if (!isShowItemGood) {
            setVisibility(R.id.ll_selectGood, View.GONE);
            setVisibility(R.id.ll_goodInfo, View.GONE);
        } else {
            // The selection area is shown whenever components live in the tag selection, which
            // includes adjustment of a receiving order; the read-only component list is shown only
            // for receiving orders outside adjustment.
            if(isAdjustMaterial || isProduceReceiving!=1){
                setVisibility(R.id.ll_selectGood, View.VISIBLE);
                setVisibility(R.id.ll_goodInfo, View.GONE);
            }else {
                setVisibility(R.id.ll_selectGood, View.GONE);
                setVisibility(R.id.ll_goodInfo, View.VISIBLE);
            }
        }
    }


    /**
     * Counts lines in the tag selection: a good with specType 0 counts 1, any other counts its
     * xGGiList entries, so one plain good plus one with three specs gives 4.
     */
    private void updateGoodTotal(){
        if(isShowItemGood){
            List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL = apii.getUserSelectRecordList_GHGL2(tag);
            // A null selection leaves both counters as they were.
            if(userSelectRecordList_GHGL==null)   return;
            int goodTotal=0;
            for(Bean_DataLine_SearchGood2 bean: userSelectRecordList_GHGL){
                if(bean.specType==0){
                    goodTotal++;
                }else {
                    goodTotal+=bean.xGGiList.size();
                }
            }
            setTextView(R.id.tv_number,goodTotal+"");
            setTextView(R.id.tv_number1,goodTotal+"");
        }else {
            setTextView(R.id.tv_number1,"*");
        }

    }


    /**
     * Rescales components to the current count; with count 3 a component whose num is 2 gets
     * quantity 6, replacing any manual edit.
     */
    private void updateCount() {
        if(isProduceReceiving==1){
            for(Bean_DataLine_SearchGood2 bean:list){
                bean.userSelectQuantity= bean.num*count;
            }
            if(isShowItemGood)
                adapter.notifyDataSetChanged();
        }else {
            // Selection entries with num 0 or less keep their quantity, so goods added by hand are
            // not zeroed by a count change.
            List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL = apii.getUserSelectRecordList_GHGL2(tag);
            if(userSelectRecordList_GHGL==null)   return;
            for(Bean_DataLine_SearchGood2 bean: userSelectRecordList_GHGL){
                if(bean.specType==0){
                    if(bean.num>0)
                        bean.userSelectQuantity= bean.num*count;
                }else {
                    for(Bean_DataLine_SearchGood2 xQ:bean.xGGiList){
                        if(xQ.num>0)
                            xQ.userSelectQuantity=xQ.num*count;
                    }
                }
            }
            // The rescaled entries are written back under the same tag so that the other screens
            // and the submit methods read the new quantities.
            apii.saveAllUserSelectGHGL_forRecordList(tag,userSelectRecordList_GHGL);
        }
    }

    private void getProductionLineList(){
        showLoad();
        apii.getProductionLineList(activity, 1, new XResponseListener2<Response_getProductionLineList>() {
            @Override
            public void succeed(Response_getProductionLineList response, Map<String, String> headers) {
                hideLoad();
                // Without content the production line stays unchanged. Otherwise the first line
                // marked isDefault 1 is preselected, unless the opened order already names a line.
                if(response==null || response.data.productions==null || response.data.productions.content==null){
                    return;
                }
                // Cleared before adding so repeated loads do not duplicate lines in the picker.
                productLines.clear();
                productLines.addAll(response.data.productions.content);
                for(Bean_productLine_info bean: productLines){
                    // The break stops at the first match, so when several lines are marked default
                    // only the first is used.
                    if(bean.isDefault == 1 && TextUtils.isEmpty(productionLineId)){
                        productionLineId = bean.id;
                        setTextView(R.id.tv_productionLine, bean.name);
                        break;
                    }
                }
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_add_in_store_machining;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Each id handled by a case in onClick appears here.
        return new int[]{R.id.layout_goodName,R.id.tv_productionLine,R.id.layout_supplier,R.id.tv_saveTemp,R.id.tv_submit,
                R.id.iv_scanGoods,R.id.iv_selectGoods,R.id.ll_orderDetail,R.id.layout_remark,R.id.layout_template};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_goodName:  //选择商品
                // In adjustment the main good, supplier and production line are fixed, so their
                // pickers do nothing.
                if(isAdjustMaterial) return;
                api.startActivityForResultSerializable(activity, MachiningGoodsActivity.class,CODE_CHOOSE_GOOD);
                break;
            case R.id.layout_remark:  //备注
                // The current remark is passed so the remark screen can start from it; the result
                // comes back as CODE_REMARK.
                api.startActivityForResultSerializable(activity, RemarkActivity.class,CODE_REMARK,null,remark);
                break;
            case R.id.layout_supplier:  //选择供货商
                if(isAdjustMaterial) return;
                api.startActivityForResultSerializable(activity, GYSListActivity.class,CODE_SUPPLIER,getStringByTextView(R.id.tv_supplier),false);
                break;
            case R.id.tv_productionLine:    //选择生产线
                if(isAdjustMaterial) return;
                String json = XJsonUtils.obj2String(productLines);
                api.startActivityForResultSerializable(activity, ProductLinesListActivity.class,CODE_PRODUCT_LINE,json,productionLineId);
                break;
            case R.id.tv_saveTemp:  //保存草稿
                doSubmit(true);
                break;
            case R.id.tv_submit:    //生产发料/生产收货
                // The batch check comes first, so batch mode always submits through doBatchAdd,
                // whatever isAdjustMaterial holds.
                if("TAG_Batch_Add_In_Store_Machining".equals(tag)){
                    doBatchAdd();
                }else if(isAdjustMaterial) {
                    doAdjustMaterial();
                }else {
                    doSubmit(false);
                }
                break;
            case R.id.ll_orderDetail:   // 跳转到已选详情
                // The record-list update broadcast is sent before that screen is opened with the
                // same tag.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_inStoreMachining);
                startActivityWithAnim(UserSelectRecordList_inStoreMachiningActivity.class,false,tag);
                break;
            case R.id.iv_scanGoods: //扫码添加
                startActivity(ScanActivity_SingTask.createIntent(activity,tag));
                break;
            case R.id.iv_selectGoods:   //从商品库添加
                // The goods-list and total broadcasts are sent before the goods library is opened
                // with this tag.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class,false,tag);
                break;
            case R.id.layout_template://选择盘点模板
                api.startActivityForResultSerializable(activity, MubanOfPandianActivity.class,CODE_TEMPLATE,tag,
                        getStringByTextView(R.id.tv_template));
                break;
        }
    }

    /**
     * Sends every selected good, spec entries expanded one per xGGiList item and each carrying its
     * bomId, as a single batch request tied to the chosen production line.
     */
    private void doBatchAdd(){
        if(TextUtils.isEmpty(productionLineId)){
            toast("请选择生产线.");
            return;
        }
        // The loader is shown before the empty check, so that path has to hide it again.
        showLoad(false);
        List<Bean_add_in_store_machining_info> list=new ArrayList<>();
        List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2 = apii.getUserSelectRecordList_GHGL2(tag);
        for(Bean_DataLine_SearchGood2 bean: userSelectRecordList_GHGL2) {
            if(bean.specType==0){
                list.add(new Bean_add_in_store_machining_info(bean.itemId,bean.specId,bean.bomId,bean.userSelectQuantity));
            }else {
                for(Bean_DataLine_SearchGood2 xQ:bean.xGGiList)
                    list.add(new Bean_add_in_store_machining_info(xQ.itemId,xQ.specId,xQ.bomId,xQ.userSelectQuantity));
            }
        }
        if(list.size()==0){
            toast("商品不能为空.");
            hideLoad();
            return;
        }
        apii.batchAddInStoreMachining(activity, productionLineId, supplierId, remark, list, new XResponseListener2<Response_batchAddInStoreMachining>() {
            @Override
            public void succeed(Response_batchAddInStoreMachining response, Map<String, String> headers) {
                hideLoad();
                // When the server returns item names they are shown one per line in a dialog, and
                // the selection and screen stay as they are.
                if(response.data!=null && response.data.itemNames!=null && response.data.itemNames.size()>0) {
                    StringBuilder stringBuilder=new StringBuilder();
                    for (String s : response.data.itemNames) {
                        stringBuilder.append(s).append("；\n");
                    }
                    api.createAlertDialog(activity, "提示", stringBuilder.toString(), "确定", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }else {
                    // On full success the selection is cleared, the order list is told to refresh,
                    // and the screen returns through startActivityWithResultSerializable.
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_inStoreMachiningList);
                    api.startActivityWithResultSerializable(activity);
                }
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    /**
     * Turns each selected component, spec entries expanded, into a produce entry carrying its
     * order-item id, quantity and userSelectType as adjustType, then sends them with this order's
     * id and remark.
     */
    private void doAdjustMaterial() {
        List<Bean_machining_produce_info> list = new ArrayList<>();
        List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2 = apii.getUserSelectRecordList_GHGL2(tag);  //所有的明细数据
        for (Bean_DataLine_SearchGood2 bean : userSelectRecordList_GHGL2) {
            if(bean.specType==0){
                Bean_machining_produce_info bean_machining_produce_info = new Bean_machining_produce_info();
                bean_machining_produce_info.inStoreMachiningItemId = bean.id;
                bean_machining_produce_info.itemId = bean.itemId;
                bean_machining_produce_info.specId = bean.specId;
                bean_machining_produce_info.quantity = bean.userSelectQuantity;
                bean_machining_produce_info.adjustType = bean.userSelectType;
                list.add(bean_machining_produce_info);
            }else{
                for(Bean_DataLine_SearchGood2 xQ: bean.xGGiList){
                    Bean_machining_produce_info bean_machining_produce_info = new Bean_machining_produce_info();
                    bean_machining_produce_info.inStoreMachiningItemId = xQ.id;
                    bean_machining_produce_info.itemId = xQ.itemId;
                    bean_machining_produce_info.specId = xQ.specId;
                    bean_machining_produce_info.quantity = xQ.userSelectQuantity;
                    bean_machining_produce_info.adjustType = xQ.userSelectType;
                    list.add(bean_machining_produce_info);
                }
            }

        }
        // Checked before showLoad, so an empty selection only shows a message.
        if(list.size()==0){
            toast("子商品不能为空.");
            return;
        }
        showLoad();
        apii.handleInStoreMachining(activity, 5, id,remark, list, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                // On success the detail screen is opened with the true flag, and the selection
                // under tag is not cleared here.
                api.startActivitySerializable(activity,InStoreMachiningDetailActivity.class,true);
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode){
            case CODE_CHOOSE_GOOD:  //主商品
                String json = data.getStringExtra("0");
                if (!TextUtils.isEmpty(json)) {
                    Bean_DataLine_SearchGood2 obj = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
                    obj.unit = obj.unitName;
                    mainGood=obj;
                    // The chosen good decides the order type, so the buttons are refreshed and its
                    // BOM is loaded only when it has a bomId.
                    isProduceReceiving = obj.isProduceReceiving;
                    setTextView(R.id.tv_goodName, obj.itemName);
                    // Each newly chosen main good resets the planned count text to 1.
                    setTextView(R.id.et_count, "1");
                    updateBottomBtn();
                    if(!TextUtils.isEmpty(obj.bomId)){
                        getBomDetail(obj.bomId);
                    }
                }
                break;
            case CODE_PRODUCT_LINE: //生产线
                Bean_productLine_info bean_productLineInfo = (Bean_productLine_info) data.getSerializableExtra("0");
                // A null line leaves the previous choice in place.
                if (bean_productLineInfo != null) {
                    productionLineId  = bean_productLineInfo.id;
                    setTextView(R.id.tv_productionLine, bean_productLineInfo.name);
                }
                break;
            case CODE_SUPPLIER: //选择供货商
                Bean_gysItem bean_gys = (Bean_gysItem) data.getSerializableExtra("0");
                if (bean_gys != null) {
                    supplierId  = bean_gys.supplierId;
                    setTextView(R.id.tv_supplier, bean_gys.supName);
                }
                break;
            case CODE_REMARK:   //备注
                // The remark is overwritten with whatever came back, including null.
                remark=data.getStringExtra("0");
                setTextView(R.id.tv_remark,remark);
                break;
            case CODE_TEMPLATE:     //盘点模板
                Bean_inventoryTemplate_info bean=(Bean_inventoryTemplate_info)data.getSerializableExtra("0");
                setTextView(R.id.tv_template,bean.name);
                // The template's name is shown and its goods replace the current selection through
                // getInventoryTemplate.
                getInventoryTemplate(bean.id);
                break;
        }
    }

    /**
     * Loads the goods of one inventory template and replaces the tag selection with them, each at
     * quantity 1; the paging and filter arguments are passed as fixed values.
     */
    private void getInventoryTemplate(String id) {
        showLoad(false);
        apii.getInventoryTemplateList(activity, 1, 9999, "IT",id, null, null, null, 0, null, new XResponseListener2<Response_getInventoryTemplateList>() {
            @Override
            public void succeed(Response_getInventoryTemplateList response, Map<String, String> headers) {
                // Missing data at any level shows the no-goods message and leaves the current
                // selection unchanged.
                if(response==null || response.DateJson==null || response.DateJson.resultMap==null){
                    hideLoad();
                    toast("暂无商品信息");
                    return;
                }
                List<Bean_DataLine_SearchGood2> DataLine = response.DateJson.resultMap.DataLine;
                if(DataLine==null){
                    hideLoad();
                    toast("暂无商品信息");
                    return;
                }
                // Cleared only once goods are known to exist, so a failed or empty load keeps the
                // previous template's goods.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                for(Bean_DataLine_SearchGood2 bean_searchGood: DataLine){
                    bean_searchGood.userSelectQuantity = 1;
                    bean_searchGood.imageUrl = bean_searchGood.imageUrlFull;
                    bean_searchGood.unit = bean_searchGood.unitName;
                    bean_searchGood.userSelectUnitName = bean_searchGood.unitName;
                    bean_searchGood.userSelectUnitRate = bean_searchGood.unitRate;
                    // The template's billId is stored as bomId, which doBatchAdd then sends for
                    // each good.
                    bean_searchGood.bomId = bean_searchGood.billId;
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, bean_searchGood, 0);
                }
                updateGoodTotal();
                hideLoad();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Fetches the BOM of the chosen main good and loads its materials as components; where they go
     * depends on the isProduceReceiving value set just before the call.
     */
    private void getBomDetail(String bomId){
        showLoad();
        apii.getItemBomGoods(activity, bomId, new XResponseListener2<Response_get_item_bom_goods>() {
            @Override
            public void succeed(Response_get_item_bom_goods response, Map<String, String> headers) {
                hideLoad();
                // Without materials nothing is cleared or changed.
                if(response==null || response.materials==null)   return;
                if(isProduceReceiving==1){  //生产收货
                    // Receiving orders clear the tag selection and keep components only in the
                    // local list, together with the recipe's isAdjust flag.
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    isAdjust = response.materials.isAdjust;
                    if(response.materials.itemPages!=null) {
                        list.clear();
                        for(Bean_DataLine_SearchGood2 bean: response.materials.itemPages.DataLine){
                            // Quantities start at num, which matches num times count for the count
                            // of 1 written when the good was chosen.
                            bean.userSelectQuantity = bean.num;
                            list.add(bean);
                        }

                        if(isShowItemGood){
                            adapter.notifyDataSetChanged();
                            setTextView(R.id.tv_number1, list.size() + "");
                        }
                    }
                }else {
                    if(response.materials.itemPages!=null){
                        // Dispatch orders load materials into the tag selection only when item
                        // pages exist, so a BOM without them keeps the earlier selection.
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                        for(Bean_DataLine_SearchGood2 bean: response.materials.itemPages.DataLine){
                            bean.userSelectQuantity = bean.num;
                            bean.userTagIsContainZero = true;
                            bean.unit = bean.unitName;
                            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, bean, 1);
                        }
                        updateGoodTotal();
                    }
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });

    }

    /**
     * Checks in order for a main good, a count text, a count above 0 and a production line,
     * showing the first failure as a message, then builds the component list and either saves or
     * hands off to the produce screen.
     */
    private void doSubmit(boolean isDraft) {
        if (mainGood==null) {
            toast("请选择商品.");
            return;
        }
        String countStr = getStringByEditText(R.id.et_count);
        if (TextUtils.isEmpty(countStr)) {
            toast("请填写计划数量.");
            return;
        }
        // The text can be non-empty while count is still 0 or negative, e.g. "0", so both checks
        // are needed.
        if (count <= 0) {
            toast("计划数量需要大于0.");
            return;
        }
        if (TextUtils.isEmpty(productionLineId)) {
            toast("请选择生产线.");
            return;
        }

        List<Bean_add_in_store_machining_info> list = new ArrayList<>();
        // Receiving orders read the local list; other orders flatten the tag selection, one entry
        // per plain good or per spec entry.
        if(isProduceReceiving==1){
            for (Bean_DataLine_SearchGood2 bean : this.list) {
                list.add(new Bean_add_in_store_machining_info(bean.itemId,bean.specId,bean.userSelectQuantity));
            }
        }else {
            List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2 = apii.getUserSelectRecordList_GHGL2(tag);  //所有的明细数据
            for (Bean_DataLine_SearchGood2 bean : userSelectRecordList_GHGL2) {
                if(bean.specType==0){
                    list.add(new Bean_add_in_store_machining_info(bean.itemId,bean.specId,bean.userSelectQuantity));
                }else {
                    for(Bean_DataLine_SearchGood2 xQ:bean.xGGiList){
                        list.add(new Bean_add_in_store_machining_info(xQ.itemId,xQ.specId,xQ.userSelectQuantity));
                    }
                }
            }
        }

        if (list.size() == 0) {
            toast("子商品不能为空.");
            return;
        }

        // The status argument is "DRAFT" for drafts and otherwise the type as text, e.g. "0" for a
        // dispatch order or "1" for receiving.
        Request_addInStoreMachining addInStoreMachining=new Request_addInStoreMachining(id,mainGood.itemId,mainGood.specId,count,
                productionLineId, supplierId, isDraft ? "DRAFT" :isProduceReceiving+"", remark, list);

        // Submitting a receiving order does not call the server here; the request and main good go
        // as JSON to MachiningProduceActivity, while drafts of the same order are saved directly.
        if (!isDraft && isProduceReceiving==1) {    //生产收货  跳转到生产收货界面
            api.startActivitySerializable(activity, MachiningProduceActivity.class, false, "生产收货", null, XJsonUtils.obj2String(addInStoreMachining), XJsonUtils.obj2String(mainGood));
            return;
        }
        addInStoreMachining(addInStoreMachining);
    }

    /**
     * Sends the request, then clears the tag selection and tells the order list to refresh; an
     * existing order opens its detail screen, a new one returns through
     * startActivityWithResultSerializable.
     */
    private void addInStoreMachining(Request_addInStoreMachining addInStoreMachining) {
        showLoad();
        apii.addInStoreMachining(activity,addInStoreMachining, new XResponseListener2<Response_addInStoreMachining>() {
            @Override
            public void succeed(Response_addInStoreMachining response, Map<String, String> headers) {
                hideLoad();
                apii.delAllUserSelectGHGL_forRecordList(tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_inStoreMachiningList);
                if(!TextUtils.isEmpty(id)){
                    api.startActivitySerializable(activity,InStoreMachiningDetailActivity.class,true);
                }else {
                    api.startActivityWithResultSerializable(activity);
                }
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Paired with the registration at the start of setView.
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * Only the update_addInStoreMachining action triggers a recount; any other action is ignored.
     */
    public BroadcastReceiver myBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if (action!=null && action.equals(App.BroadcastReceiver_Action_update_addInStoreMachining)){
                updateGoodTotal();
            }
        }
    };

    /**
     * 注册广播  App.BroadcastReceiver_Action_update_addInStoreMachining
     */
    public void registerBroadcastReceiver(){
        api.registerBroadcastReceiver(myBroadcastReceiver,App.BroadcastReceiver_Action_update_addInStoreMachining);
    }

    /**
     *  解注册广播
     */
    public void unregisterReceiver(){
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Request codes for the pickers; each value is distinct so that onActivityResult can route
     * every result to its case.
     */
    private static final int CODE_REMARK=10012;
    private static final int CODE_CHOOSE_GOOD =10011;
    private static final int CODE_PRODUCT_LINE=10013;
    private static final int CODE_SUPPLIER=10014;
    private static final int CODE_TEMPLATE=10015;
}
