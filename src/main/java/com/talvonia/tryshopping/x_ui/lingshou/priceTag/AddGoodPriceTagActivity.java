/*
 * Builds or edits a price-tag document. The user gathers goods by scanning them, picking them from
 * a list, or importing every line of a transfer, purchase-receiving or disassembly order. The
 * goods live in a shared selection store keyed by the tag field. Saving first asks the server for
 * prices on the chosen price list, writes them into the lines, then sends the document with its
 * goods, and keeps the returned id so later presses skip saving. Submitting also prints, over
 * Wi-Fi when the user's preference says so, otherwise over a Bluetooth socket with an online
 * custom template fetched from the server.
 */
package com.talvonia.tryshopping.x_ui.lingshou.priceTag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.quarevo.kmlabel.KM_Template;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouShouHuoListActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.KMTagTemplateSelectActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.DiaoBoListActivity;
import com.talvonia.tryshopping.x_ui.kucun.unpack_assemble.GoodUnpackAssembleList;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_goodpricetag_tmplate;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_templete_setting;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_goodprice_template;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo_Setting;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_good_assemble_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_good_priceTag;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_good_priceTag_goodInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_price_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_save_goodprice;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_search_spec_item_price;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * The click handler and the async callbacks share state. isPrint is set when a button is pressed
 * and read later in the save callback. priceTagId, once set by a successful save, turns later
 * presses into print-or-leave actions.
 */
public class AddGoodPriceTagActivity extends XBaseActivity{
    /**
     * Request codes for the child screens; onActivityResult also handles 789 for the template
     * picker and 2, which it checks before looking at the result code.
     */
    private static final int CODE_PRICE_LIST = 10011;
    private static final int CODE_REMARK = 10010;
    private static final int CODE_ORDER_TYPE = 10012;
    private static final int CODE_ADD_ORDER = 10013;

    /**
     * Key for the selection store and the value passed to the scan, goods list and order list
     * screens, so they all read and write the same set of goods.
     */
    private String tag = "TAG_Add_Good_Price_Tag";
    /**
     * Options shown by the order type picker; the first entry is also the default set in setView,
     * and onClick and onActivityResult branch on these exact strings.
     */
    private String[] orderTypeList = new String[]{"商品调拨", "采购收货", "商品拆装"};

    private String remark;
    /**
     * Id of the tag being edited, from intent extra "0"; empty for a new tag and passed as is to
     * the save call.
     */
    private String id;
    /**
     * Selected price list id; it is copied into PreferenceUtil under "PRICE_LIST_ID" each time it
     * is set, and it is used to look up prices before saving.
     */
    private String priceListId;
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Ids of the goods lines loaded in edit mode; the whole list is sent with every save.
     */
    private List<String> deleteItemIdList = new ArrayList<>();
    private String orderType;
    /**
     * True when the last press was submit; the save callback reads it to choose between printing
     * and leaving.
     */
    private boolean isPrint = false;
    /**
     * Server id from the last successful save; a non-empty value means the document already exists
     * on the server.
     */
    String priceTagId;

    /**
     * Recounts the selected goods whenever another screen broadcasts the update action.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(App.BroadcastReceiver_Action_update_addGoodPriceTag)) {
                    updateBottomUI();
                }
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.a_act_add_good_price_tag;
    }

    @Override
    public void setView() {
        // Registered first so that updates sent by child screens reach this screen for as long as
        // it exists.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("新增商品价签");
        // Prepares the label SDK that XKuaimaiPrintUtil.kmPrint uses when printing.
        KM_Template.getInstance().initLabel(this);
        // Clears any price list id left from an earlier tag; initIntent writes it back in edit
        // mode.
        PreferenceUtil.setString("PRICE_LIST_ID","");
        setTextView(R.id.tv_userName,LoginManager.getUserName());
        // Must be one of the orderTypeList strings, because the order buttons and results only
        // react to those exact values.
        orderType = "商品调拨";
        setTextView(R.id.tv_orderType, "商品调拨");

        RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
        // Switches between the panel for adding single goods and the panel for importing a whole
        // order.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_addGood) {
                    setVisibility(R.id.layout_addGood, View.VISIBLE);
                    setVisibility(R.id.layout_addOrder, View.GONE);
                } else if (checkedId == R.id.rb_addOrder) {
                    setVisibility(R.id.layout_addGood, View.GONE);
                    setVisibility(R.id.layout_addOrder, View.VISIBLE);
                }
            }
        });
        // Loads edit-mode goods into the selection store first, so the count computed next
        // includes them.
        initIntent();
        updateBottomUI();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_orderDetail, R.id.iv_scanGoods, R.id.iv_selectGoods, R.id.layout_type, R.id.layout_orderType, R.id.iv_addOrder, R.id.layout_remark, R.id.tv_save, R.id.tv_submit};
    }

    /**
     * Reads edit-mode extras: "0" is the tag id, "1" the JSON of the tag header and "2" the JSON
     * list of its goods; nothing is loaded when the id is empty.
     */
    private void initIntent() {
        id = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(id)) {
            setXTitleBar_CenterText("编辑商品价签");
            String data = getIntent().getStringExtra("1");
            if (!TextUtils.isEmpty(data)) {
                Bean_good_priceTag b = XJsonUtils.json2Obj(data, Bean_good_priceTag.class);
                getEditText(R.id.tv_tagName).setText(b.tagName);
                getTextView(R.id.tv_type).setText(b.priceListName);
                priceListId = b.priceListId;
                remark = b.remark;
                PreferenceUtil.setString("PRICE_LIST_ID",priceListId);
            }
            String data2 = getIntent().getStringExtra("2");
            if (!TextUtils.isEmpty(data2)) {
                // Empties the selection under this key so goods left from an earlier screen are
                // not mixed with the loaded lines.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                List<Bean_DataLine_SearchGood2> goodList = XJsonUtils.jsonToListX(data2, Bean_DataLine_SearchGood2.class);
                for (Bean_DataLine_SearchGood2 b : goodList) {
                    // Saved lines carry printNumber, unit, imageUrlFull and specPrice; these are
                    // copied into the selection fields that the list screens and saveGoodPriceTag
                    // read.
                    b.userSelectQuantity = b.printNumber;
                    b.userSelectUnitName = b.unit;
                    b.imageUrl = b.imageUrlFull;
                    b.dealPrice = b.specPrice;
                    list.add(b);
                    // Every loaded line id goes into deleteItemIdList, which saveGoodPriceTag
                    // sends with the request.
                    deleteItemIdList.add(b.id);
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, b, 0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                finish();
                break;
            case R.id.iv_scanGoods:
                // The scan screen gets the key, so scanned goods land in this screen's selection.
                startActivity(ScanActivity_SingTask.createIntent(activity, tag));
                break;
            case R.id.iv_selectGoods:
                // Tells the goods list screens to refresh their list and total before the list
                // opens.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;
            case R.id.ll_orderDetail:
                // Marks every selected line with xIs2WeiShow and writes it back to the store
                // before the review screen opens and reads it.
                List<Bean_DataLine_SearchGood2> list1 = apii.getUserSelectRecordList_GHGL2(tag);
                if (list1 != null && list1.size() > 0) {
                    for (Bean_DataLine_SearchGood2 b : list1) {
                        b.xIs2WeiShow = true;
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, b, 0);
                    }
                }
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;
            case R.id.layout_orderType:
                // The picker gets a title, the current value and the options as JSON, and returns
                // the chosen string in extra "0".
                api.startActivityForResultSerializable(activity, AttrValueActivity.class, CODE_ORDER_TYPE, "选择单据类型", orderType, XJsonUtils.obj2String(orderTypeList));
                break;
            case R.id.layout_type:
                // Passes the current id so the price list screen can show it; the choice comes
                // back under CODE_PRICE_LIST.
                api.startActivityForResultSerializable(activity, PriceListActivity.class, CODE_PRICE_LIST, priceListId);
                break;
            case R.id.layout_remark:
                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK, "备注", remark);
                break;
            case R.id.iv_addOrder:
                // Opens the order list for the current type; the chosen order id returns under
                // CODE_ADD_ORDER and is fetched by the matching detail method.
                if (orderType.equals("商品调拨")) {
                    api.startActivityForResultSerializable(activity, DiaoBoListActivity.class, CODE_ADD_ORDER, tag);
                } else if (orderType.equals("采购收货")) {
                    api.startActivityForResultSerializable(activity, CaiGouShouHuoListActivity.class, CODE_ADD_ORDER, tag);
                } else if (orderType.equals("商品拆装")) {
                    api.startActivityForResultSerializable(activity, GoodUnpackAssembleList.class, CODE_ADD_ORDER, tag);
                }
                break;
            // No break here: submit runs the save branch below, which sets isPrint from the button
            // pressed, so submit means save and then print, while save alone only saves.
            case R.id.tv_submit:
            case R.id.tv_save:
                isPrint = v.getId() == R.id.tv_submit;
                // Once the document is saved, save alone clears the selection and goes to the tag
                // list, and submit only tries to print over Bluetooth; nothing is sent to the
                // server again.
                if(!XStringUtils.isEmpty(priceTagId)){//已经保存过商品，不用重新保存
                    if(!isPrint){
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                        api.startActivitySerializable(activity, GoodPriceTagListActivity.class, true);
                    }else{
                        // An open socket prints at once. Otherwise the last stored device address
                        // is used, or the printer settings open when no address is stored.
                        if (App.bluetooth_Socket_api_2.socket != null && App.bluetooth_Socket_api_2.socket.isConnected()) {
                            printTag();
                        } else {
                            //提取连接过的
                            String ss = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
                            if (android.text.TextUtils.isEmpty(ss)) {
                                startActivityWithAnim(PrinterSettingActivity.class, false);
                            } else {
                                toast("正在连接蓝牙打印机...");
                                // Only starts the connection; printTag is not called on this path.
                                App.bluetooth_Socket_api_2.connectDeviceByBluetoothSocket_SPPUUID(ss);
                            }
                        }
                    }
                    return;
                }
                // A tag name is required only before the first save, since the branch above
                // returns once priceTagId is set.
                if (TextUtils.isEmpty(getEditText(R.id.tv_tagName).getText().toString().trim())) {
                    toast("请填写单据名称.");
                    return;
                }
                // Fetches prices for lines not yet priced and then saves, so the save itself
                // happens in the price lookup callback.
                updatePriceList(false);
                break;
        }
    }

    /**
     * Turns each selection line into a request item: the chosen unit becomes unit, the chosen
     * quantity becomes printNumber, and the price fields are copied as they are. The price list
     * name is taken from the on-screen text, the header fields from the fields above.
     */
    private void saveGoodPriceTag(final List<Bean_DataLine_SearchGood2> dataList) {
        List<Bean_good_priceTag_goodInfo> goodlist = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 b : dataList) {
            Bean_good_priceTag_goodInfo editGood = new Bean_good_priceTag_goodInfo();
            editGood.id = b.id;
            editGood.itemId = b.itemId;
            editGood.itemCode = b.itemCode;
            editGood.itemName = b.itemName;
            editGood.skuBarcode = b.skuBarcode;
            editGood.specId = b.specId;
            editGood.specType = b.specType;
            editGood.specName = b.specName;
            editGood.unit = b.userSelectUnitName;
            editGood.specPrice = b.specPrice;
            editGood.listPrice = b.listPrice;
            editGood.specifyListPrice = b.specifyListPrice;
            editGood.customizePrice1 = b.customizePrice1;
            editGood.customizePrice2 = b.customizePrice2;
            editGood.customizePrice3 = b.customizePrice3;
            editGood.printNumber = b.userSelectQuantity;
            goodlist.add(editGood);
        }
        // The loading indicator was shown by updatePriceList, so both callbacks hide it.
        apii.saveGoodPriceTag(activity, id, LoginManager.getCompanyId(), remark, priceListId, getTextView(R.id.tv_type).getText().toString(), getEditText(R.id.tv_tagName).getText().toString().trim(), goodlist, deleteItemIdList, new XResponseListener2<Response_save_goodprice>() {
            @Override
            public void succeed(Response_save_goodprice response_save_goodprice, Map<String, String> headers) {
                hideLoad();
                // Kept so a later press skips saving and so printTag can pass it to the label
                // printer.
                priceTagId = response_save_goodprice.data;
                if(isPrint){
                    // The Wi-Fi choice is stored per user, keyed by the user code plus a fixed
                    // suffix; it prints the saved lines directly and leaves without the template
                    // lookup.
                    if (XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseWifiTagPrinter")) {
                        apii.wifiPrintLabel(dataList,2);
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                        api.startActivitySerializable(activity, GoodPriceTagListActivity.class, true);
                        return;
                    }
                    // Same Bluetooth fallback as in onClick: print when connected, otherwise
                    // reconnect to the stored device or open the printer settings.
                    if (App.bluetooth_Socket_api_2.socket != null && App.bluetooth_Socket_api_2.socket.isConnected()) {
                        printTag();
                    } else {
                        //提取连接过的
                        String ss = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
                        if (android.text.TextUtils.isEmpty(ss)) {
                            startActivityWithAnim(PrinterSettingActivity.class, false);
                        } else {
                            toast("正在连接蓝牙打印机...");
                            App.bluetooth_Socket_api_2.connectDeviceByBluetoothSocket_SPPUUID(ss);
                        }
                    }
                }else{
                    // Plain save: clears the selection for this key and opens the tag list.
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    api.startActivitySerializable(activity, GoodPriceTagListActivity.class, true);
                }
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Asks the server which price-tag template setting the company uses; within this method only
     * usingType 2, an online custom template, leads to printing. With 2, the templates are
     * fetched: a single one prints at once with priceTagId, several open a picker whose choice
     * returns under 789, and none shows a message. A null setting ends with the loader hidden and
     * nothing printed.
     */
    private void printTag(){
        showLoad();
        // The company id here comes from shared preferences, while the save uses
        // LoginManager.getCompanyId().
        String companyId = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_CompanyId);
        apii.getTemplateSetting(activity,"MitemPriceTag","MitemPriceTag",companyId,new XResponseListener<Response_printInfo_Setting>() {
            @Override
            public void succeed(Response_printInfo_Setting response) {
                hideLoad();
                Bean_Data_templete_setting setting = response.data;
                if(setting!=null){
                    int usingType = setting.usingType;
                    String templateId = setting.id;
                    if(usingType ==2){
                        showLoad();
                        // Fetches the templates that belong to the setting id returned above.
                        apii.getGoodPriceCustomPrintTemplate(activity, templateId, usingType , new XResponseListener<Response_goodprice_template>() {
                            @Override
                            public void succeed(Response_goodprice_template object) {
                                hideLoad();
                                List<Bean_Data_goodpricetag_tmplate> list = object.data;
                                if (list != null && list.size() != 0) {
                                    if (list.size() == 1) {
                                        // After printing, the selection is cleared and the tag
                                        // list opens, which ends this screen's flow.
                                        XKuaimaiPrintUtil.kmPrint(tag,XJsonUtils.obj2String( list.get(0)),priceTagId);
                                        apii.delAllUserSelectGHGL_forRecordList(tag);
                                        api.startActivitySerializable(activity, GoodPriceTagListActivity.class, true);
                                    } else {
                                        api.startActivityForResultSerializable(activity, KMTagTemplateSelectActivity.class, 789, XJsonUtils.obj2String(list));
                                    }
                                } else {
                                    toast("标签模板数量为0");
                                }
                            }

                            @Override
                            public void failed(int errorCode, String errorMsg) {
                                hideLoad();
                                toast(errorMsg);
                            }
                        });
                    }else{
                        // Any other usingType stops here with a message, and nothing prints.
                        toast("请先设置在线自定义打印模板");
                    }
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the result code check, so it clears the selection and opens the tag list
        // whatever the child returned.
        if(requestCode == 2){
            apii.delAllUserSelectGHGL_forRecordList(tag);
            api.startActivitySerializable(activity, GoodPriceTagListActivity.class, true);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Results without data are ignored.
        if(data!=null){
            if (requestCode == CODE_REMARK) {
                remark = data.getStringExtra("0");
                setTextView(R.id.tv_remark, remark);
            } else if (requestCode == CODE_PRICE_LIST) {
                // A new price list re-prices all selected lines at once, not only the unpriced
                // ones.
                Bean_price_list b = (Bean_price_list)data.getSerializableExtra("0");
                if(b!=null){
                    priceListId = b.fid;
                    PreferenceUtil.setString("PRICE_LIST_ID",priceListId);
                    setTextView(R.id.tv_type, b.priceName);
                    // With true, updatePriceList only refreshes prices in the store and does not
                    // save.
                    updatePriceList(true);
                }
            } else if (requestCode == CODE_ORDER_TYPE) {
                orderType = data.getStringExtra("0");
                setTextView(R.id.tv_orderType, orderType);
            }else if (requestCode == CODE_ADD_ORDER) {
                // The order id is fetched with the detail call that matches the current order
                // type.
                String s = data.getStringExtra("0");
                if (orderType.equals("商品调拨")) {
                    getAllotOrder(s);
                } else if (orderType.equals("采购收货")) {
                    getPurchaseReceiveOrder(s);
                } else if (orderType.equals("商品拆装")) {
                    getGoodUnpackAssembleDetail(s);
                }
            }else if(requestCode == 789){
                // The template the user chose prints with priceTagId, and the flow then ends as in
                // the single-template case.
                Bean_Data_goodpricetag_tmplate b = (Bean_Data_goodpricetag_tmplate)data.getSerializableExtra("0");
                XKuaimaiPrintUtil.kmPrint(tag,XJsonUtils.obj2String(b), priceTagId);
                apii.delAllUserSelectGHGL_forRecordList(tag);
                api.startActivitySerializable(activity, GoodPriceTagListActivity.class, true);
            }
        }
    }

    /**
     * Counts the lines that will get a tag: a good with specType 0 counts as one, and any other
     * good counts one per entry in xGGiList. For example, one plain good plus a good with three
     * spec entries gives 4, shown in both count views.
     */
    private void updateBottomUI() {
        List<Bean_DataLine_SearchGood2> list1 = apii.getUserSelectRecordList_GHGL2(tag);
        int size = 0;
        if(list1!=null){
            for (Bean_DataLine_SearchGood2 b : list1) {
                if(b.specType ==0){
                    size = size + 1;
                }else{
                    size = size + b.xGGiList.size();
                }
            }
            list.addAll(list1);
        }
        setTextView(R.id.tv_number, "" + size);
        setTextView(R.id.tv_count, "" + size);
    }

    /**
     * @param isAll true:全部商品  false:还原列表操作项
     */
    private void updatePriceList(final boolean isAll) {
        // Flattens the selection: a good with specType 0 is a line itself, and any other good
        // contributes its xGGiList entries. isAll true asks prices for every line; false asks only
        // for lines whose isDataUpdate is still false. An empty selection shows a warning only
        // when saving.
        List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2 = apii.getUserSelectRecordList_GHGL2(tag);
        if (userSelectRecordList_GHGL2 == null || userSelectRecordList_GHGL2.size() <= 0) {
            if(!isAll)toast("请添加商品.");
            return;
        }
        showLoad();
        final List<String> specIdList = new ArrayList<>();
        final List<Bean_DataLine_SearchGood2> updateList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 b : userSelectRecordList_GHGL2) {
            if(b.specType ==0){
                if (isAll || !b.isDataUpdate) specIdList.add(b.specId);
                updateList.add(b);
            }else{
                for(Bean_DataLine_SearchGood2 b2:b.xGGiList){
                    if (isAll || !b2.isDataUpdate) specIdList.add(b2.specId);
                    updateList.add(b2);
                }
            }
        }
        // With no spec ids to ask about, a save goes straight to saveGoodPriceTag with all lines.
        if(specIdList.size()>0){
            apii.searchSpecItemPrice(activity, LoginManager.getCompanyId(), priceListId, specIdList, new XResponseListener2<Response_search_spec_item_price>() {
                @Override
                public void succeed(Response_search_spec_item_price response_printInfo_Setting, Map<String, String> map) {
                    if(response_printInfo_Setting.data!=null){
                        List<Bean_DataLine_SearchGood2> list = response_printInfo_Setting.data;
                        // Refresh: each matched line takes the unit list and specifyListPrice from
                        // the server, but keeps its own specPrice and listPrice unless they are 0.
                        // For example, a local specPrice of 0 and a server value of 12.5 give
                        // 12.5, while a local 9.9 stays 9.9. The line is then marked updated and
                        // written back to the store.
                        if(isAll){//刷新列表数据
                            for (Bean_DataLine_SearchGood2 b : updateList) {
                                for (Bean_DataLine_SearchGood2 b2 : list) {
                                    if (b.specId.equals(b2.specId)) {
                                        b.unitList = b2.unitList;
                                        b.specifyListPrice = b2.specifyListPrice;
                                        b.specPrice = b.specPrice == 0 ? b2.specPrice : b.specPrice;
                                        b.listPrice = b.listPrice == 0 ? b2.listPrice : b.listPrice;
                                        b.isDataUpdate = true;
                                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,false,false,b,0);
                                        break;
                                    }
                                }
                            }
                            hideLoad();
                        }else{//还原列表数据
                            // Before saving, lines never refreshed take all three prices from the
                            // server, and lines already marked updated keep their values. The full
                            // list, not only the looked-up lines, is then saved.
                            for (Bean_DataLine_SearchGood2 b : updateList) {
                                for (Bean_DataLine_SearchGood2 b2 : list) {
                                    if (b.specId.equals(b2.specId) && !b.isDataUpdate) {
                                        b.specifyListPrice = b2.specifyListPrice;
                                        b.specPrice = b2.specPrice;
                                        b.listPrice = b2.listPrice;
                                        break;
                                    }
                                }
                            }
                            saveGoodPriceTag(updateList);
                        }
                    }else{
                        hideLoad();
                        toast("获取价格失败");
                    }
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });
        }else{
            if(!isAll)saveGoodPriceTag(updateList);
        }
    }

    //获取调拨单明细
    private void getAllotOrder(String orderId) {
        showLoad();
        // Asks for page 1 with 9999 rows so a whole order arrives in one call.
        apii.diaoboDetail(activity, 1, 9999, orderId, null, null, null, new XResponseListener<AllotOrderDetailResponse>() {
            @Override
            public void succeed(AllotOrderDetailResponse response) {
                hideLoad();
                List<Bean_DataLine_SearchGood2> data = response.orderData.items;
                if (data != null && data.size() > 0) {
                    for (Bean_DataLine_SearchGood2 b : data) {
                        // Order quantities and units become the chosen quantity and unit. Each
                        // line is added to the store with a last argument of 1, where loading and
                        // re-saving elsewhere in this screen pass 0.
                        b.userSelectQuantity = b.quantity;
                        b.userSelectUnitName = b.unitName;
                        b.imageUrl = b.imageUrlFull;
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, b, 1);
                    }
                    // Recounts only when the order had lines; an empty order just hides the
                    // loader.
                    updateBottomUI();
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    //获取收货单明细
    private void getPurchaseReceiveOrder(String orderId) {
        showLoad();
        apii.caigouShouHuoOrderDetail(activity, 1, 9999, orderId, null, new XResponseListener<Response_caigouShouhuoOrderDetail>() {
            @Override
            public void succeed(Response_caigouShouhuoOrderDetail response) {
                hideLoad();
                List<Bean_DataLine_SearchGood2> data = response.purchaseItem;
                if (data != null && data.size() > 0) {
                    for (Bean_DataLine_SearchGood2 b : data) {
                        b.userSelectQuantity = b.quantity;
                        // The original unitName is copied here before the next line overwrites it
                        // with unit.
                        b.userSelectUnitName = b.unitName;
                        b.imageUrl = b.imageUrlFull;
                        b.unitName = b.unit;
                        // purchasePrice arrives as text and is parsed to a number for dealPrice.
                        b.dealPrice = Double.parseDouble(b.purchasePrice);
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, b, 1);
                    }
                    updateBottomUI();
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    //获取商品拆装明细
    private void getGoodUnpackAssembleDetail(String orderId){
        showLoad();
        apii.getGoodUnpackAssembleDetail(activity,1,9999,orderId,new XResponseListener2<Response_good_assemble_detail>() {
            @Override
            public void succeed(Response_good_assemble_detail response, Map<String, String> h) {
                hideLoad();
                // The lines sit inside a paged wrapper; a missing page leaves the selection
                // unchanged.
                if(response.data.mitemDisassemblyItemDetailRespRespPage!=null){
                    List<Bean_DataLine_SearchGood2> data = response.data.mitemDisassemblyItemDetailRespRespPage.content;
                    if (data != null && data.size() > 0) {
                        for (Bean_DataLine_SearchGood2 b : data) {
                            b.userSelectQuantity = b.quantity;
                            b.userSelectUnitName = b.unitName;
                            b.imageUrl = b.imageUrlFull;
                            // The sale price becomes dealPrice, and the barcode is copied from the
                            // lower-case skubarcode field into skuBarcode, which saveGoodPriceTag
                            // sends.
                            b.dealPrice = b.salePrice;
                            b.skuBarcode = b.skubarcode;
                            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, b, 1);
                        }
                        updateBottomUI();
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

    /************************************广播接收器****************************************/
    public void registerBroadcastReceiver() {
        // Listens only for the update action that triggers a recount.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_addGoodPriceTag);
    }

    /**
     * Releases the receiver registered in setView.
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
