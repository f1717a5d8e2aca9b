/*
 * Screen for creating or editing a stock transfer order. The user picks a document type (code "G"
 * or "C"), a direction ("转入" or "转出"), source and destination warehouses, optional departments, a
 * reason, a remark, an arrival date and attachments. Goods are chosen on other screens and stored
 * through apii under the key held in tag; this activity re-reads them into its list. setView loads
 * a draft, defaults or the type list, then fetches the login company's allocation settings and,
 * after they arrive, the current store warehouse. Save-draft and submit build StockUpBean lists
 * from the stored goods and send them to one of two apii endpoints; submit first runs checkSubmit
 * and a server-side stock check.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.allot.AllotWhslistBean;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.DocTypeRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotConfirmResponse;
import com.talvonia.tryshopping.entity.response.common.DocTypeResponse;
import com.talvonia.tryshopping.ui.allot.AllotWhsListActivity;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.UploadAnnexUtils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.common.TypeList2Activity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.MultipleBuMenListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_chuku_bumenList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.BeanCurrentMenDian;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_DiaoBoDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_allocationSET_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_attachment_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_diaobo_getCurrentMenDianId;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getAllotSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Response_checkOutInStock;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class NewDiaoboOrderActivity extends XBaseActivity {

    /**
     * Request codes for the department picker, matched in onActivityResult. The in-code is
     * launched with inCompanyId and fills inDepartmentId; the out-code is launched with
     * outCompanyId and fills outDepartmentId.
     */
    private static final int CODE_IN_DEPARTMENT = 10012;
    private static final int CODE_OUT_DEPARTMENT = 10010;

    /**
     * Company ids of the destination and source warehouses. outCompanyId decides which company's
     * settings getOutWhsSetting loads, and both ids are sent to the stock check before submit.
     */
    private String inCompanyId;
    private String outCompanyId;
    /**
     * Id and name of the current store's default warehouse, filled by getCurrentMenDianId.
     * updateType puts them on the side of the order that belongs to this store.
     */
    String currentMenDianId;
    String currentMenDianName;
    private String orderId;
    private String typeCode;
    private String typeName;
    /**
     * Accept flag from the last applied type and direction, as returned by isAccept.
     * getdiaoboEnableShouli compares it with the new flag to decide whether unique-code and batch
     * goods must be cleared.
     */
    private int preAccept;
    private String inWhsId;
    private String inWhsName;
    private String outWhsId;
    private String outWhsName;
    private String inDepartmentId;
    private String outDepartmentId;
    /**
     * Key from intent extra "0". It scopes the locally stored goods and temp uuid, and it is
     * compared with literal tags to choose draft loading and how submit lines are built.
     */
    private String tag;
    private String remark;
    /**
     * Reason text sent to the server. It comes from the reason picker, or from the free-text box
     * when the picked reason is "其他".
     */
    private String reason;
    private String reasonId;
    /**
     * Created on first use by showLoad11 and dismissed by the draft-loading thread once it has
     * stored the goods.
     */
    public ProgressDialog progressDialog11;
    /**
     * Holds "转入", "转出" or null. While it is null, onClick refuses the warehouse, goods-list, scan
     * and detail actions.
     */
    private String dianDiaoBoLeiBie;
    /**
     * Required-field flags from the source company's allocation setting. "1" means required; they
     * are set to empty strings when no source company is chosen. checkSubmit and
     * updateOutWhsMustLayout read them.
     */
    private String mustInDepartment;
    private String mustOutDepartment;
    private String mustArrivedDate;
    private EditText et_diaoboyuanyin;

    /**
     * Starts as an empty instance so that isAccept and checkSubmit can read it before the settings
     * request returns; it is replaced only when that request succeeds with a non-null setting.
     */
    private Bean_allocationSET_info allotSet = new Bean_allocationSET_info();

    private UploadAnnexUtils uploadAnnexUtils;
    /**
     * Copy of the stored selection for tag, refreshed by uiUpdateBottombar. Both submit builders
     * and the stock check read from it, so the bar must be refreshed after the store changes.
     */
    private final List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Directions allowed for type "C" and type "G", rebuilt from the setting flags. "转入" is added
     * before "转出". updateTypeData accepts a direction only if it is in the list for the chosen
     * type.
     */
    List<String> listLeiBie_menDianDiaoBo = new ArrayList<>();//门店调拨
    List<String> listLeiBie_zongBuDiaoBo = new ArrayList<>();//总部调拨

    @Override
    public int getContentView() {
        return R.layout.a_activity_submit_diaobo_order;
    }

    /**
     * Created with the activity on the main thread and passed to the scroll helper at the end of
     * setView.
     */
    private final Handler mainHandler = new Handler();

    /**
     * Reuses a single dialog. It is non-cancelable so the screen stays blocked while the draft
     * thread rewrites the stored goods.
     */
    public synchronized void showLoad11() {
        if (progressDialog11 == null) {
            progressDialog11 = ProgressDialog.show(NewDiaoboOrderActivity.this, null, "Loading...", true, false);
        } else {
            progressDialog11.setMessage("Loading...");
            progressDialog11.setCancelable(false);
        }
        progressDialog11.show();
    }

    @Override
    public void setView() {
        // Registered first so that update broadcasts sent while the screen is open refresh the
        // bottom bar; onDestroy unregisters it.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("确认调拨");
        uploadAnnexUtils = new UploadAnnexUtils(this);
        setTextView(R.id.tv_userName, LoginManager.getUserName());//操作员
        //调拨原因
        et_diaoboyuanyin = (EditText) getItemView(R.id.et_diaoboyuanyin);
        // Only afterTextChanged does work: each edit copies the trimmed text into reason. The box
        // is shown only when the chosen reason is "其他", so typing there replaces the empty reason.
        et_diaoboyuanyin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reason = et_diaoboyuanyin.getText().toString().trim();//其它原因的时候  赋值reason
            }
        });
        // Order matters. initData sets tag and, for drafts, typeCode and the direction. The
        // settings callback reads them when it computes the accept flag, and uiUpdateBottombar
        // needs tag to read the stored goods.
        initData();
        getAllotSetting();
        uiUpdateBottombar();
        api.scrollToScreenPosition2((ScrollView) getItemView(R.id.scrollView), mainHandler, 0, 0, false);//滚动到指定item
    }

    private void initData() {
        tag = getIntent().getStringExtra("0");
        // Draft branch. It runs when tag equals the draft tag and the shared draft JSON is
        // present; otherwise defaults come from App.dataMap or from the type list request.
        if (tag.equals("TAG_Detail_Order_diaobo_Caogao") && !TextUtils.isEmpty(App.diaoboDetailJson)) {//草稿
            Bean_DiaoBoDetail diaoBoDetail = XJsonUtils.json2Obj(App.diaoboDetailJson, Bean_DiaoBoDetail.class);
            orderId = diaoBoDetail.orderId;
            // Cleared after parsing so the same draft JSON is not loaded again when this screen is
            // opened later.
            App.diaoboDetailJson = null;//用完赋空
            // Extra "1" may carry a JSON list of attachments, which is handed to the attachment
            // helper.
            String newAnnexJson = getIntent().getStringExtra("1");
            if (!TextUtils.isEmpty(newAnnexJson)) {
                List<Bean_attachment_info> newAnnexList = XJsonUtils.jsonToListX(newAnnexJson, Bean_attachment_info.class);
                uploadAnnexUtils.setAttachmentIds(newAnnexList);
            }
            typeCode = diaoBoDetail.typeCode;
            typeName = diaoBoDetail.typeName;
            setTextView(R.id.tv_type, diaoBoDetail.typeName);
            setTextView(R.id.tv_liebie, dianDiaoBoLeiBie = diaoBoDetail.allotType);
            inDepartmentId = diaoBoDetail.inCompanyDepartmentId;
            setTextView(R.id.tv_inDepartment, diaoBoDetail.inCompanyDepartmentName);
            outDepartmentId = diaoBoDetail.outCompanyDepartmentId;
            setTextView(R.id.tv_outDepartment, diaoBoDetail.outCompanyDepartmentName);
            outWhsId = diaoBoDetail.outWhsId;
            outCompanyId = diaoBoDetail.outWhsCompId;
            setTextView(R.id.tv_from, outWhsName = diaoBoDetail.outWhsName);
            // Called after outCompanyId is set on the line above, because it loads the
            // required-field flags for that company.
            getOutWhsSetting();
            inWhsId = diaoBoDetail.inWhsId;
            inCompanyId = diaoBoDetail.inWhsCompId;
            setTextView(R.id.tv_goto, inWhsName = diaoBoDetail.inWhsName);
            setTextView(R.id.tv_arrivedDate, App.formatDate(diaoBoDetail.arrivedDate));//到货日期
            setTextView(R.id.tv_daioboyuanyin, diaoBoDetail.reason);
            // For "其他" the free-text box is shown and reason is reset to empty so the user must
            // type it. Any other reason is restored along with its reasonId.
            if ("其他".equals(diaoBoDetail.reason)) {
                setVisibility(R.id.layout_qitayuanyin, View.VISIBLE);
                reason = "";//必须是空
                setEditText(R.id.et_diaoboyuanyin, "");
            } else {
                setVisibility(R.id.layout_qitayuanyin, View.GONE);
                reason = diaoBoDetail.reason;
                reasonId = diaoBoDetail.reasonId;
            }
            // A background thread clears the stored goods for tag and re-saves each draft line
            // with its user-select fields copied from the order fields. A zero dealPrice falls
            // back to salePrice: dealPrice 0 and salePrice 12.5 store 12.5.
            final List<Bean_DataLine_SearchGood2> items = diaoBoDetail.items;
            showLoad11();
            new Thread() {
                @Override
                public void run() {
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    if (items != null) {
                        for (Bean_DataLine_SearchGood2 item2 : items) {
                            item2.userSelectQuantity = item2.itemQuantity;
                            item2.userSelectUnitName = item2.itemUnit;
                            item2.userSelectUnitRate = item2.unitRate;
                            item2.dealPrice = item2.dealPrice != 0 ? item2.dealPrice : item2.salePrice;
                            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, item2, 0);
                        }
                    }
                    // Back on the UI thread: the bottom bar re-reads the newly stored goods, then
                    // the loading dialog from showLoad11 is dismissed.
                    runOnUiThread(() -> {
                        uiUpdateBottombar();
                        progressDialog11.dismiss();
                    });
                }
            }.start();
        } else if (App.dataMap != null && !TextUtils.isEmpty(App.dataMap.get("AllotTypeCode"))) {
            //（单据类型、调拨类型）未改的，直接取默认
            typeCode = App.dataMap.get("AllotTypeCode");
            // Defaults branch. It runs when App.dataMap has an "AllotTypeCode"; the type, type
            // name and direction are taken from the map without a request.
            typeName = App.dataMap.get("AllotTypeName");
            dianDiaoBoLeiBie = App.dataMap.get("AllotCategoryName");
            // The accept flag is parsed from "AllotAccept", or 0 when that value is empty.
            preAccept = !TextUtils.isEmpty(App.dataMap.get("AllotAccept")) ? Integer.parseInt(App.dataMap.get("AllotAccept")) : 0;
            setTextView(R.id.tv_type, typeName);
            setTextView(R.id.tv_liebie, dianDiaoBoLeiBie);
        } else {
            // With no draft and no defaults, the type list is fetched and DocTypeTask picks the
            // type.
            new DocTypeTask().send();
        }
    }

    //根据调拨设置，返回该类型和类别是否接受调拨（1为接受）
    private int isAccept(String typeCode, String leiBie) {
        // Maps the type and direction to one allotSet text field parsed as int. G with "转入" uses
        // extinfo5, other G directions use extinfo6, C with "转入" uses extinfo4 and other C
        // directions use extinfo3; any other code gives 0. A null direction takes the non-"转入"
        // branch, so C with null reads extinfo3.
        if (typeCode.equals("G")) {
            if ("转入".equals(leiBie)) {
                return Integer.parseInt(allotSet.extinfo5);
            } else {
                return Integer.parseInt(allotSet.extinfo6);
            }
        } else if (typeCode.equals("C")) {
            if ("转入".equals(leiBie)) {
                return Integer.parseInt(allotSet.extinfo4);
            } else {
                return Integer.parseInt(allotSet.extinfo3);
            }
        }
        return 0;
    }

    private void getdiaoboEnableShouli(final String typeCode, final String typeName, final String leiBie) {
        // Returns early only when the current type and direction are both non-empty and both equal
        // the new ones; a first choice or any change goes on to compute the accept flag.
        if (!TextUtils.isEmpty(this.typeCode) && !TextUtils.isEmpty(dianDiaoBoLeiBie))//如果不相同，就是改了
            if (this.typeCode.equals(typeCode) && dianDiaoBoLeiBie.equals(leiBie))
                return;//这是类型没有改,包括null值都不能进if--直接return...
        // The prompt appears only when the accept flag changes and the stored goods hold
        // unique-code or batch items. Cancelling leaves the type, the direction and the goods as
        // they were.
        final int finalAccept = isAccept(typeCode, leiBie);
        if (preAccept != finalAccept && apii.hasUniqueCodeOrBatch(tag)) {
            api.createAlertDialog(activity, "温馨提示", "将清空已选的唯一码商品，批次商品", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    // Only the positive button applies the change. The type is updated before the
                    // goods are filtered.
                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {//确定
                        updateTypeData(typeCode, typeName, leiBie, finalAccept);
                        delUniqueCodeAndBatch();
                    }
                }
            }).show();
        } else {
            updateTypeData(typeCode, typeName, leiBie, finalAccept);
        }
    }

    private void delUniqueCodeAndBatch() {
        // Rebuilds the selection without unique-code items (isUniqueCode 1 and uniqueCodeType 0)
        // and batch items (isBatch 1 and batchType not 2). It checks the top-level entries of
        // list, then writes the rest back to the store and refreshes the bar.
        List<Bean_DataLine_SearchGood2> newList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : list) {
            if (item.isUniqueCode == 1 && item.uniqueCodeType == 0) {//唯一码，不要
            } else if (item.isBatch == 1 && item.batchType != 2) {//批次，不要
            } else {
                newList.add(item);
            }
        }
        apii.saveAllUserSelectGHGL_forRecordList(tag, newList);
        uiUpdateBottombar();
    }

    private void updateTypeData(String typeCode, String typeName, String leiBie, int finalAccept) {
        // && binds tighter than ||, so the test reads as (G and the direction is allowed for G) or
        // (C and the direction is allowed for C). If it fails, the direction and both warehouses
        // are cleared.
        if (typeCode.equals("G") && listLeiBie_zongBuDiaoBo.contains(leiBie) ||
                typeCode.equals("C") && listLeiBie_menDianDiaoBo.contains(leiBie)) {
            // The new direction is stored before updateType, which compares it with the label and
            // swaps sides.
            this.dianDiaoBoLeiBie = leiBie;//更新调拨类别
            updateType();
            if (!this.typeCode.equals(typeCode)) {
                // When the type code itself changes, the side the user picks is emptied: the
                // source for "转入", the destination otherwise. The store-side warehouse set by
                // updateType is kept.
                if (this.dianDiaoBoLeiBie.equals("转入"))
                {
                    outWhsId = null;
                    outWhsName = null;
                    outCompanyId = null;
                    setTextView(R.id.tv_from, "");
                } else
                {
                    inWhsId = null;
                    inWhsName = null;
                    inCompanyId = null;
                    setTextView(R.id.tv_goto, "");
                }
            }
        } else {
            setTextView(R.id.tv_liebie, "");
            setTextView(R.id.tv_from, "");
            setTextView(R.id.tv_goto, "");
            this.dianDiaoBoLeiBie = null;//调拨类别赋空
            outWhsId = null;
            outWhsName = null;
            outCompanyId = null;
            inWhsId = null;
            inWhsName = null;
            inCompanyId = null;
        }
        // Both branches end here. The accept flag is passed to apii and kept for the next
        // comparison, the type is saved and shown, and the source company's required flags are
        // reloaded.
        apii.setEnbaleShouli(finalAccept == 1);
        this.preAccept = finalAccept;
        this.typeCode = typeCode;
        this.typeName = typeName;
        setTextView(R.id.tv_type, typeName);
        getOutWhsSetting();
    }

    private void getAllotSetting() {
        showLoad();
        // Loads the login company's allocation setting. A null setting returns early, which also
        // skips getCurrentMenDianId, because that call is chained only from this success path.
        apii.getAllotSetting(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getAllotSetting>() {
            @Override
            public void succeed(Response_getAllotSetting data, Map<String, String> map) {
                hideLoad();
                if (data.allocationSET == null) return;
                allotSet = data.allocationSET;
                listLeiBie_menDianDiaoBo.clear();//门店调拨
                // Each flag equal to 1 enables one direction. For example extvalue4 = 1 and
                // extvalue3 = 0 leave type C with only "转入".
                if (data.allocationSET.extvalue4 == 1) {
                    listLeiBie_menDianDiaoBo.add("转入");
                }
                if (data.allocationSET.extvalue3 == 1) {
                    listLeiBie_menDianDiaoBo.add("转出");
                }
                listLeiBie_zongBuDiaoBo.clear();//总部调拨
                if (data.allocationSET.extvalue5 == 1) {
                    listLeiBie_zongBuDiaoBo.add("转入");
                }
                if (data.allocationSET.extvalue6 == 1) {
                    listLeiBie_zongBuDiaoBo.add("转出");
                }
                // mustReason "1" shows the required mark for the reason; checkSubmit applies the
                // same rule.
                setVisibility(R.id.tv_must_reason, "1".equals(data.allocationSET.mustReason) ? View.VISIBLE : View.GONE);
                // For a draft the type and direction were restored before the settings arrived, so
                // the accept flag is computed here and kept as preAccept.
                if ("TAG_Detail_Order_diaobo_Caogao".equals(tag)) {
                    int accept = isAccept(typeCode, dianDiaoBoLeiBie);
                    apii.setEnbaleShouli(accept == 1);
                    preAccept = accept;
                }
                getCurrentMenDianId();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    private void getOutWhsSetting() {
        // With no source company the required flags are blanked and the marks hidden at once, with
        // no request.
        if (TextUtils.isEmpty(outCompanyId)) {
            mustInDepartment = "";
            mustOutDepartment = "";
            mustArrivedDate = "";
            updateOutWhsMustLayout();
            return;
        }
        showLoad(false);
        apii.getAllotSetting(activity, outCompanyId, new XResponseListener2<Response_getAllotSetting>() {
            @Override
            public void succeed(Response_getAllotSetting data, Map<String, String> map) {
                hideLoad();
                if (data.allocationSET == null) return;
                // The setting's mustDepartment becomes the destination-department flag and
                // mustOutDepartment the source-department flag.
                mustInDepartment = data.allocationSET.mustDepartment;
                mustOutDepartment = data.allocationSET.mustOutDepartment;
                mustArrivedDate = data.allocationSET.mustArrivedDate;
                updateOutWhsMustLayout();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    private void updateOutWhsMustLayout() {
        // Each mark is shown only when its flag is exactly "1"; empty or null hides it.
        setVisibility(R.id.tv_must_inDepartment, "1".equals(mustInDepartment) ? View.VISIBLE : View.GONE);
        setVisibility(R.id.tv_must_outDepartment, "1".equals(mustOutDepartment) ? View.VISIBLE : View.GONE);
        setVisibility(R.id.tv_must_arrivedDate, "1".equals(mustArrivedDate) ? View.VISIBLE : View.GONE);
    }

    private void getCurrentMenDianId() {
        showLoad();
        apii.getCurrentMenDianId(activity, new XResponseListener<Response_diaobo_getCurrentMenDianId>() {
            @Override
            public void succeed(Response_diaobo_getCurrentMenDianId response) {
                hideLoad();
                // Reads the default warehouse from the response into the store id and name used by
                // updateType.
                BeanCurrentMenDian defaultWhs = response.defaultWhs;
                currentMenDianId = defaultWhs.id;
                currentMenDianName = defaultWhs.whsName;
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    /**
     * Save-draft path for an order that already has an id. It builds one line per top-level entry
     * of list, without expanding spec children, takes the unit from item.unit and sends the status
     * through the edit endpoint.
     */
    private void caoGaoEdit(String orderStatus) {
        showLoad();
        List<StockUpBean> saveStockList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : list) {
            StockUpBean saveStock = new StockUpBean();
            saveStock.itemId = item.itemId;
            saveStock.specId = item.specId;//specId	true	string	商品规格ID
            saveStock.orderItemId = item.orderItemId;//非必传参数
            saveStock.quantity = item.userSelectQuantity;
            saveStock.dealPrice = item.dealPrice;
            saveStock.barcodes = item.uiqCodeList;//数量唯一码(有序列号或批次)
            saveStock.batchList = item.batchList;
            saveStock.unit = item.unit;//单位
            saveStockList.add(saveStock);
        }
        // The arrival date is read from the label, so it is an empty string when none was chosen.
        apii.diaoboCaogaoEdit(activity, typeCode, typeName,
                outWhsId, outWhsName,
                inWhsId, inWhsName,
                getStringByTextView(R.id.tv_remark), saveStockList,
                reason, reasonId, orderStatus, orderId, getTextView(R.id.tv_arrivedDate).getText().toString(),
                uploadAnnexUtils.getAttachmentIds(),
                inDepartmentId, outDepartmentId, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> map) {
                        hideLoad();
                        // On success the stored display for tag is cleared through StockUtil, the
                        // order list is told to refresh and the app goes to the list screen.
                        StockUtil.clearDisplay(tag);//草稿保存成功，清空
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
                        api.startActivitySerializable(activity, DiaoBoListActivity.class, true);//终止所有调拨页面，然后到列表
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);
                    }
                });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // These view ids are wired to onClick by the base activity.
        return new int[]{R.id.tv_type,
                R.id.tv_liebie,
                R.id.tv_from,
                R.id.tv_goto,
                R.id.tv_daioboyuanyin,
                R.id.layout_remark,
                R.id.tv_submit,
                R.id.tv_saveTemp,
                R.id.ll_orderDetail,
                R.id.iv_scanGoods,
                R.id.iv_selectGoods,
                R.id.tv_arrivedDate,
                R.id.layout_inDepartment,
                R.id.layout_outDepartment};
    }

    @Override
    public void onBackPressed() {
        // Both goods-list screens are told to refresh before this one closes; the title-bar back
        // button does the same.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                finish();
                break;
            case R.id.tv_type:
                // Request 1000 passes the current type text so the picker can show it as selected.
                startActivityForResult(DocTypeActivity.createIntent(activity, "AllotOrderType", getStringByTextView(R.id.tv_type)), 1000);
                break;
            case R.id.tv_liebie:
                // A direction can be chosen only after a type. Type G uses the G list and type C
                // the C list; any other code opens nothing.
                if (!StringUtil.isNotEmpty(typeCode)) {
                    toast("请选择类型");
                    return;
                }
                if (typeCode.equalsIgnoreCase("G")) {//总部调拨
                    api.startActivityForResultSerializable(activity, DiaoBoLeiBieActivity.class, 7891, XJsonUtils.obj2String(listLeiBie_zongBuDiaoBo), dianDiaoBoLeiBie);
                } else if (typeCode.equalsIgnoreCase("C")) {//门店调拨
                    api.startActivityForResultSerializable(activity, DiaoBoLeiBieActivity.class, 7891, XJsonUtils.obj2String(listLeiBie_menDianDiaoBo), dianDiaoBoLeiBie);
                }
                break;
            case R.id.tv_from:
                if (dianDiaoBoLeiBie == null) {
                    toast("请选择类别");
                    return;
                }
                // For "转入" the user picks the source warehouse (request 1001). For "转出" the source
                // is the store warehouse set by updateType, so a toast is shown instead.
                if (dianDiaoBoLeiBie.equals("转入"))
                {
                    startActivityForResult(AllotWhsListActivity.createIntent(activity, typeCode, getStringByTextView(R.id.tv_from), allotSet.pressAllotGroup), 1001);
                } else if (dianDiaoBoLeiBie.equals("转出"))
                {
                    toast("转出，从仓库默认为本门店.");
                }
                break;
            case R.id.tv_goto:
                if (dianDiaoBoLeiBie == null) {
                    toast("请选择类别");
                    return;
                }
                // Mirror of the source case: "转出" opens the destination picker (request 1002) and
                // "转入" keeps the store as destination.
                if (dianDiaoBoLeiBie.equals("转入"))
                {
                    toast("转入，到仓库默认为本门店.");
                } else if (dianDiaoBoLeiBie.equals("转出"))
                {
                    startActivityForResult(AllotWhsListActivity.createIntent(activity, typeCode, getStringByTextView(R.id.tv_goto), allotSet.pressAllotGroup), 1002);
                }
                break;
            case R.id.tv_daioboyuanyin:
                // Request 405 opens a list keyed "AllocationReasons" with the current reason as
                // the preselection.
                api.startActivityForResultSerializable(activity, TypeList2Activity.class, 405, "AllocationReasons", getStringByTextView(R.id.tv_daioboyuanyin));//调拨原因
                break;
            case R.id.layout_remark:
                // Request 7100 opens the remark editor with tag and the current remark.
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, tag, remark);//备注
                break;
            case R.id.tv_saveTemp:
                // Save-draft sends status "ND". An existing order goes through caoGaoEdit and a
                // new one through AddAllotTask; both need checkSubmit to pass.
                if (checkSubmit()) {
                    if (!TextUtils.isEmpty(orderId)) {
                        caoGaoEdit("ND");
                    } else {
                        AddAllotTask("ND");
                    }
                }
                break;
            case R.id.tv_submit:
                // Submit sends no status and runs the stock check first, and that check decides
                // which request is sent.
                if (checkSubmit()) {
                    checkOutInStock();
                }
                break;
            case R.id.ll_orderDetail:
                if (dianDiaoBoLeiBie == null) {
                    toast("请选择类别");
                    return;
                }
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;
            case R.id.iv_scanGoods:
                if (dianDiaoBoLeiBie == null) {
                    toast("请选择类别");
                    return;
                }
                // Goods can be added only after a direction and a destination label are set.
                // inWhsId is saved under "SP_allot_inWhsId" before the scan screen opens.
                if (TextUtils.isEmpty(getStringByTextView(R.id.tv_goto))) {
                    toast("请选择转入仓库");
                    return;
                }
                XSharePreferencesUtils.saveString("SP_allot_inWhsId", inWhsId);
                startActivity(ScanActivity_SingTask.createIntent(activity, tag));
                break;
            case R.id.iv_selectGoods:
                if (dianDiaoBoLeiBie == null) {
                    toast("请选择类别");
                    return;
                }
                if (TextUtils.isEmpty(getStringByTextView(R.id.tv_goto))) {
                    toast("请选择转入仓库");
                    return;
                }
                // The goods list and its totals are told to refresh, and the destination warehouse
                // id is saved to preferences, before the goods screen opens with tag.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                XSharePreferencesUtils.saveString("SP_allot_inWhsId", inWhsId);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;
            case R.id.tv_arrivedDate://到货日期 只能选择今天或以后的时间
                showDateDialog();
                break;
            case R.id.layout_inDepartment:
                // The destination department needs inCompanyId; the current department id is
                // passed as the preselection.
                if (TextUtils.isEmpty(inCompanyId)) {
                    toast("请选择从仓库.");
                    return;
                }
                api.startActivityForResultSerializable(activity, MultipleBuMenListActivity.class, CODE_IN_DEPARTMENT, tag, false, inDepartmentId, inCompanyId);
                break;
            case R.id.layout_outDepartment:
                // The source department needs outCompanyId, the company whose settings set the
                // required flags.
                if (TextUtils.isEmpty(outCompanyId)) {
                    toast("请选择到仓库.");
                    return;
                }
                api.startActivityForResultSerializable(activity, MultipleBuMenListActivity.class, CODE_OUT_DEPARTMENT, tag, false, outDepartmentId, outCompanyId);
                break;
        }
    }

    private boolean checkSubmit() {
        // Runs the checks in order and stops at the first failure with a toast. Warehouses are
        // checked by their label text, the reason rule comes from the login company's setting, and
        // the department and date rules come from the source company's flags.
        if (!StringUtil.isNotEmpty(typeCode)) {
            toast("请选择类型");
            return false;
        }
        if (TextUtils.isEmpty(getStringByTextView(R.id.tv_from))) {
            toast("请选择转出仓库");
            return false;
        }
        if (TextUtils.isEmpty(getStringByTextView(R.id.tv_goto))) {
            toast("请选择转入仓库");
            return false;
        }
        if ("1".equals(allotSet.mustReason) && TextUtils.isEmpty(reason)) {
            toast("请选择调拨原因或输入其他调拨原因.");
            return false;
        }
        if ("1".equals(mustOutDepartment) && TextUtils.isEmpty(outDepartmentId)) {
            toast("请选择从部门后再提交.");
            return false;
        }
        if ("1".equals(mustInDepartment) && TextUtils.isEmpty(inDepartmentId)) {
            toast("请选择到部门后再提交.");
            return false;
        }
        if ("1".equals(mustArrivedDate) && TextUtils.isEmpty(getTextView(R.id.tv_arrivedDate).getText().toString())) {
            toast("请选择到货日期再提交.");
            return false;
        }
        return true;
    }

    private void checkOutInStock() {
        showLoad(false);
        // Collects spec ids to check: an entry with specType 0 adds its own specId, any other
        // entry adds the specId of each child in xGGiList.
        List<String> specIds_List = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : list) {
            if (item.specType == 0) {//无规格
                specIds_List.add(item.specId);
            } else {//有规格
                for (Bean_DataLine_SearchGood2 item2 : item.xGGiList) {
                    specIds_List.add(item2.specId);
                }
            }
        }
        apii.checkOutInStock(activity, outCompanyId, inCompanyId, specIds_List, "ALLOT_ORDER", new XResponseListener2<Response_checkOutInStock>() {
            @Override
            public void succeed(Response_checkOutInStock response, Map<String, String> map) {
                hideLoad();
                // A non-empty msgStr lists blocked barcodes. Each barcode is matched against the
                // items and their children, and the item names with their spec names are joined
                // with "、". For example barcode B matching item "Tea" with spec "500g" gives
                // "Tea500g、", and the order is not sent.
                if (response.data != null && response.data.msgStr != null && response.data.msgStr.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String barcode : response.data.msgStr) {
                        for (Bean_DataLine_SearchGood2 item : list) {
                            if (item.specType == 0) {//无规格
                                if (item.skuBarcode.equals(barcode)) {
                                    sb.append(item.itemName);
                                    sb.append(!TextUtils.isEmpty(item.specName) ? item.specName : "");
                                    sb.append("、");
                                }
                            } else {//有规格
                                for (Bean_DataLine_SearchGood2 item2 : item.xGGiList) {
                                    if (item2.skuBarcode.equals(barcode)) {
                                        sb.append(item2.itemName);
                                        sb.append(!TextUtils.isEmpty(item2.specName) ? item2.specName : "");
                                        sb.append("、");
                                    }
                                }
                            }
                        }
                    }
                    // Removes the trailing separator before the suffix is added.
                    sb.delete(sb.length() - 1, sb.length());
                    sb.append("禁止门店调拨");
                    toast(sb.toString());
                } else {
                    // With nothing blocked, an order that has an id is sent through the edit
                    // endpoint (addAllotOrder) and a new one through the create endpoint
                    // (AddAllotTask), both with a null status.
                    if (!TextUtils.isEmpty(orderId)) {//调拨单id
                        addAllotOrder(null);
                    } else {
                        AddAllotTask(null);
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    private void showDateDialog() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // month is zero-based, so the stored text uses month + 1. Month and day are
                // zero-padded: month index 0 and day 7 become "01" and "07", giving year-01-07.
                StringBuilder date = new StringBuilder().append(year).append("-").append(month + 1 < 10 ? "0" + (month + 1) : month + 1).append("-").append(day < 10 ? "0" + day : day);
                setTextView(R.id.tv_arrivedDate, date.toString());
            }
        }, mYear, mMonth, mDay);
        //可以选择当前时间以后的
        DatePicker dp = dd.getDatePicker();
        // The minimum is set to the current time, so days before today cannot be picked.
        dp.setMinDate(calendar.getTimeInMillis());
        dd.show();
    }

    private void uiUpdateBottombar() {
        double newTotalMoney = 0.0;
        double newTotalQuantity = 0.0;
        // Reloads the stored goods for tag into list and sums them. If the store returns null,
        // list keeps its old contents and both totals stay zero.
        List<Bean_DataLine_SearchGood2> listItem = apii.getUserSelectRecordList_GHGL2(tag);
        if (listItem != null) {
            list.clear();
            list.addAll(listItem);
            for (Bean_DataLine_SearchGood2 item : listItem) {
                // An entry without specs adds its own quantity, and money grows by quantity × unit
                // rate × deal price; an entry with specs sums its children the same way. Quantity
                // 3, rate 2 and price 1.5 add 3 to the count and 9 to the money.
                if (item.specType == 0) {//无规格
                    newTotalQuantity += item.userSelectQuantity;
                    newTotalMoney += item.userSelectQuantity * item.userSelectUnitRate * item.dealPrice;
                } else {//有规格
                    for (Bean_DataLine_SearchGood2 xggi : item.xGGiList) {
                        newTotalQuantity += xggi.userSelectQuantity;
                        newTotalMoney += xggi.userSelectQuantity * xggi.userSelectUnitRate * xggi.dealPrice;
                    }
                }
            }
        }
        // Each total is shown in two labels, quantity with formatDoubleX and money with two
        // decimals.
        setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(newTotalQuantity));
        setTextView(R.id.tv_number1, XNumberUtils.formatDoubleX(newTotalQuantity));
        setTextView(R.id.tv_moneyCount, XNumberUtils.formatDouble(2, newTotalMoney));
        setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, newTotalMoney));
        // The bottom control bar is hidden only when both totals are exactly zero.
        if (newTotalMoney == 0 && newTotalQuantity == 0) {
            setVisibility(R.id.layout_bottombar_ctr, View.GONE);
        } else {
            setVisibility(R.id.layout_bottombar_ctr, View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment helper handles photo results first; if it consumes the result nothing
        // else runs.
        if (uploadAnnexUtils.onPhotoResult(requestCode, resultCode, data)) return;
        // Only OK results that carry an intent are handled.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000://单据类型
                    CommonTypeBean bean = (CommonTypeBean) data.getSerializableExtra("item");
                    // A new type keeps the current direction and goes through the same accept-flag
                    // check as a direction change.
                    if (bean != null) getdiaoboEnableShouli(bean.getCode(), bean.getContent(), dianDiaoBoLeiBie);
                    break;
                case 1001://来源仓库
                    AllotWhslistBean bean_out = (AllotWhslistBean) data.getSerializableExtra("item");
                    if (bean_out != null) {
                        // A new source warehouse can belong to another company, so the required
                        // flags are reloaded; a new destination does not trigger this.
                        outCompanyId = bean_out.getCompanyId();
                        outWhsId = bean_out.getWhsId();
                        setTextView(R.id.tv_from, outWhsName = bean_out.getWhsName());
                        getOutWhsSetting();
                    }
                    break;
                case 1002://去向仓库
                    AllotWhslistBean bean_in = (AllotWhslistBean) data.getSerializableExtra("item");
                    if (bean_in != null) {
                        inCompanyId = bean_in.getCompanyId();
                        inWhsId = bean_in.getWhsId();
                        setTextView(R.id.tv_goto, inWhsName = bean_in.getWhsName());
                    }
                    break;
                case 405://调拨原因
                    // reasonId is taken from the picked item in both cases. "其他" shows the text
                    // box and empties reason and the box, so the user must type; other reasons use
                    // the picked text.
                    CommonTypeBean yyBean = (CommonTypeBean) data.getSerializableExtra("item");
                    String yyString = yyBean.getContent();
                    setTextView(R.id.tv_daioboyuanyin, yyString);
                    reasonId = yyBean.fid;
                    if (yyString.equals("其他")) {
                        setVisibility(R.id.layout_qitayuanyin, View.VISIBLE);
                        reason = "";
                        et_diaoboyuanyin.setText("");
                    } else {
                        setVisibility(R.id.layout_qitayuanyin, View.GONE);
                        reason = yyString;
                    }
                    break;
                case 7100:
                    // The remark comes back in extra "0" and is also shown in the label that the
                    // submit calls read.
                    remark = data.getStringExtra("0");
                    setTextView(R.id.tv_remark, remark);
                    break;
                case 7891:
                    // A direction change keeps the current type; the new direction comes from
                    // extra "0".
                    getdiaoboEnableShouli(typeCode, typeName, data.getStringExtra("0"));
                    break;
                case CODE_OUT_DEPARTMENT:
                    // The department is returned as JSON in extra "0"; an empty result leaves the
                    // previous id and label unchanged.
                    String s1 = data.getStringExtra("0");
                    if (!TextUtils.isEmpty(s1)) {
                        Bean_chuku_bumenList outBean = XJsonUtils.json2Obj(s1, Bean_chuku_bumenList.class);
                        outDepartmentId = outBean.id;
                        setTextView(R.id.tv_outDepartment, outBean.name);
                    }
                    break;
                case CODE_IN_DEPARTMENT:
                    String s2 = data.getStringExtra("0");
                    if (!TextUtils.isEmpty(s2)) {
                        Bean_chuku_bumenList inBean = XJsonUtils.json2Obj(s2, Bean_chuku_bumenList.class);
                        inDepartmentId = inBean.id;
                        setTextView(R.id.tv_inDepartment, inBean.name);
                    }
                    break;
            }
        }
    }

    private void updateType() {
        // Returns when the label already shows this direction. updateTypeData calls it only with a
        // direction found in an allowed list, so the value is non-null here.
        if (dianDiaoBoLeiBie.equals(getStringByTextView(R.id.tv_liebie))) return;
        setTextView(R.id.tv_liebie, dianDiaoBoLeiBie);
        // "转出": the previous source warehouse moves to the destination, and the source becomes the
        // store warehouse with the login company. "转入" does the reverse. Before
        // getCurrentMenDianId returns, the store id and name are null.
        if (dianDiaoBoLeiBie.equals("转出")) {
            setTextView(R.id.tv_goto, outWhsName);
            inWhsId = outWhsId;
            inWhsName = outWhsName;
            inCompanyId = outCompanyId;
            setTextView(R.id.tv_from, currentMenDianName);
            outWhsId = currentMenDianId;
            outWhsName = currentMenDianName;
            outCompanyId = LoginManager.getCompanyId();
        } else if (dianDiaoBoLeiBie.equals("转入")) {
            setTextView(R.id.tv_from, inWhsName);
            outWhsId = inWhsId;
            outWhsName = inWhsName;
            outCompanyId = inCompanyId;
            setTextView(R.id.tv_goto, currentMenDianName);
            inWhsId = currentMenDianId;
            inWhsName = currentMenDianName;
            inCompanyId = LoginManager.getCompanyId();
        }
        //交换转入、转出部门
        String tempIn = inDepartmentId;
        // The department ids and labels are swapped so each department stays with the warehouse it
        // was picked for, then the source company's flags are reloaded.
        String whsIn = getStringByTextView(R.id.tv_inDepartment);
        inDepartmentId = outDepartmentId;
        outDepartmentId = tempIn;
        setTextView(R.id.tv_inDepartment, getStringByTextView(R.id.tv_outDepartment));
        setTextView(R.id.tv_outDepartment, whsIn);
        getOutWhsSetting();
    }


    private void addAllotOrder(String orderStatus) {
        // Submit path for an order that already has an id. It sends the lines through the edit
        // endpoint with the given status, which is null from checkOutInStock.
        showLoad();
        List<StockUpBean> machineList = null;
        //如果是调拨详情--草稿，继续操作
        if ("allotOrderDetail".equals(tag) || "TAG_Detail_Order_diaobo_Caogao".equals(tag)) {
            // For the detail and draft tags there is one line per top-level entry, with unit from
            // itemUnit and codes and batches copied as stored.
            machineList = new ArrayList<StockUpBean>();
            for (Bean_DataLine_SearchGood2 item : list) {
                StockUpBean machine = new StockUpBean();
                machine.itemId = item.itemId;
                machine.specId = item.specId;//specId	true	string	商品规格ID
                machine.orderItemId = item.orderItemId;//非必传参数
                machine.quantity = item.userSelectQuantity;
                machine.dealPrice = item.dealPrice;
                machine.barcodes = item.uiqCodeList;//数量唯一码(有序列号或批次)
                machine.unit = item.itemUnit;//单位
                machine.batchList = item.batchList;
                machineList.add(machine);
            }
        }
        else {
            //-------遍历没有规格的 + 所有有规格下的    得到一个全部子Item的集合
            List<Bean_DataLine_SearchGood2> machineList_sub = new ArrayList<>();
            // Otherwise entries are flattened: an entry without specs is used as is, an entry with
            // specs contributes its children. Each one gets userSelectPrice set to its dealPrice,
            // which changes the objects held in list.
            for (Bean_DataLine_SearchGood2 item : list) {
                if (item.specType == 0) {
                    item.userSelectPrice = item.dealPrice;
                    machineList_sub.add(item);
                } else {
                    for (Bean_DataLine_SearchGood2 item2 : item.xGGiList) {
                        item2.userSelectPrice = item2.dealPrice;
                    }
                    machineList_sub.addAll(item.xGGiList);
                }
            }
            //-------开始遍历，准备好客户传的值
            machineList = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 item : machineList_sub) {
                StockUpBean machine = new StockUpBean();
                machine.itemId = item.itemId;
                machine.specId = item.specId;
                machine.unit = item.userSelectUnitName;
                machine.dealPrice = item.userSelectPrice;

                //------唯一码商品
                if (apii.isWeiyima(tag, item)) {
                    // Unique-code items send their code list and quantity; apii.isWeiyima decides
                    // this using tag and the item.
                    machine.barcodes = item.uiqCodeList;//数量唯一码/  SN码
                    machine.quantity = item.userSelectQuantity;
                }
                //------批次商品
                else if (apii.isPici(tag, item)) {
                    // Batch items send their batch list converted through a JSON string into
                    // BeanPdaPici objects. Each entry's userSelectQuantity is copied into
                    // quantity, the field the endpoint reads.
                    List<BeanPdaPici> batchList_forSubmit = XJsonUtils.jsonToListX(XJsonUtils.obj2String(item.batchList), BeanPdaPici.class);
                    for (BeanPdaPici o : batchList_forSubmit) {
                        o.quantity = o.userSelectQuantity;//为了接口的统一，这里就复制到quantity这个字段
                    }
                    machine.batchList = batchList_forSubmit;
                    machine.quantity = item.userSelectQuantity;
                }
                //------正常商品
                else {
                    // Normal items send only the quantity besides the fields shared by all lines.
                    machine.quantity = item.userSelectQuantity;
                }

                machineList.add(machine);
            }
        }


        apii.diaoboCaogaoEdit(activity, typeCode, typeName,
                outWhsId, outWhsName,
                inWhsId, inWhsName,
                getStringByTextView(R.id.tv_remark), machineList,
                reason, reasonId, orderStatus, orderId,
                getTextView(R.id.tv_arrivedDate).getText().toString(),
                uploadAnnexUtils.getAttachmentIds(),
                inDepartmentId, outDepartmentId, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> map) {
                        hideLoad();
                        // On success the stored goods and temp uuid for tag are cleared, the order
                        // list is told to refresh and the app goes to the list screen.
                        apii.delAllUserSelectGHGL_forRecordList(tag);//本地确认调拨成功，清空本地出货list
                        apii.clearXTempUuid(tag);
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
                        api.startActivitySerializable(activity, DiaoBoListActivity.class, true);//终止所有调拨页面，然后到列表
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);
                    }
                });
    }

    private void AddAllotTask(String orderStatus) {
        // Same line building as addAllotOrder, sent to the create endpoint. Save-draft calls it
        // with "ND" and submit with null when no order id exists, so orderId is passed as it
        // stands.
        showLoad();
        List<StockUpBean> machineList = null;
        //如果是调拨详情--草稿，继续操作
        if ("allotOrderDetail".equals(tag) || "TAG_Detail_Order_diaobo_Caogao".equals(tag)) {
            machineList = new ArrayList<StockUpBean>();
            for (Bean_DataLine_SearchGood2 item : list) {
                StockUpBean machine = new StockUpBean();
                machine.itemId = item.itemId;
                machine.specId = item.specId;//specId	true	string	商品规格ID
                machine.orderItemId = item.orderItemId;//非必传参数
                machine.quantity = item.userSelectQuantity;
                machine.dealPrice = item.dealPrice;
                machine.barcodes = item.uiqCodeList;//数量唯一码(有序列号或批次)
                machine.unit = item.itemUnit;//单位
                machine.batchList = item.batchList;
                machineList.add(machine);
            }
        }
        else {
            //-------遍历没有规格的 + 所有有规格下的    得到一个全部子Item的集合
            List<Bean_DataLine_SearchGood2> machineList_sub = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 item : list) {
                if (item.specType == 0) {
                    item.userSelectPrice = item.dealPrice;
                    machineList_sub.add(item);
                } else {
                    for (Bean_DataLine_SearchGood2 item2 : item.xGGiList) {
                        item2.userSelectPrice = item2.dealPrice;
                    }
                    machineList_sub.addAll(item.xGGiList);
                }
            }
            //-------开始遍历，准备好客户传的值
            machineList = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 item : machineList_sub) {
                StockUpBean machine = new StockUpBean();
                machine.itemId = item.itemId;
                machine.specId = item.specId;
                machine.unit = item.userSelectUnitName;
                machine.dealPrice = item.userSelectPrice;

                //------唯一码商品
                if (apii.isWeiyima(tag, item)) {
                    machine.barcodes = item.uiqCodeList;//数量唯一码/  SN码
                    machine.quantity = item.userSelectQuantity;
                }
                //------批次商品
                else if (apii.isPici(tag, item)) {
                    List<BeanPdaPici> batchList_forSubmit = XJsonUtils.jsonToListX(XJsonUtils.obj2String(item.batchList), BeanPdaPici.class);
                    for (BeanPdaPici o : batchList_forSubmit) {
                        o.quantity = o.userSelectQuantity;//为了接口的统一，这里就复制到quantity这个字段
                    }
                    machine.batchList = batchList_forSubmit;
                    machine.quantity = item.userSelectQuantity;
                }
                //------正常商品
                else {
                    machine.quantity = item.userSelectQuantity;
                }

                machineList.add(machine);
            }
        }

        apii.addAllotOrder(activity, typeCode, typeName,
                outWhsId, outWhsName,
                inWhsId, inWhsName,
                getStringByTextView(R.id.tv_remark), machineList,
                reason, reasonId, orderStatus, orderId,
                getTextView(R.id.tv_arrivedDate).getText().toString(),
                uploadAnnexUtils.getAttachmentIds(),
                inDepartmentId, outDepartmentId, new XResponseListener2<AllotConfirmResponse>() {
                    @Override
                    public void succeed(AllotConfirmResponse bean, Map<String, String> map) {
                        hideLoad();
                        // The same success handling as the edit path: stored goods and temp uuid
                        // cleared, list refreshed, app moved to the list screen.
                        apii.delAllUserSelectGHGL_forRecordList(tag);//本地确认调拨成功，清空本地出货list
                        apii.clearXTempUuid(tag);
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
                        api.startActivitySerializable(activity, DiaoBoListActivity.class, true);//终止所有调拨页面，然后到列表
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregisters the bottom-bar receiver and deletes the attachment helper's directory.
        super.onDestroy();
        unregisterReceiver();
        uploadAnnexUtils.deleteDirectory();
    }

    public class DocTypeTask extends AsyncHttpTask<DocTypeResponse> {

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(DocTypeResponse response) {
            // Picks the first type whose eXTVALUE is 1, or else the first entry. A null or empty
            // list leaves the type unset, and no direction is chosen here.
            List<CommonTypeBean> lines = response.DataLine;
            if (lines != null && lines.size() != 0) {
                for (CommonTypeBean bean : lines) {
                    if (bean.eXTVALUE == 1) {
                        typeCode = bean.getCode();
                        typeName = bean.getContent();
                        setTextView(R.id.tv_type, typeName);
                        return;
                    }
                }
                CommonTypeBean bean = lines.get(0);
                typeCode = bean.getCode();
                typeName = bean.getContent();
                setTextView(R.id.tv_type, typeName);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            // Requests the "AllotOrderType" list, first page only.
            DocTypeRequest request = new DocTypeRequest("AllotOrderType");
            request.setPageIndex(1);
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    //----通知底部条的广播----
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the submit-order update action refreshes the bottom bar, which re-reads the
            // stored goods.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_update_submitDiaoboOrder)) {
                uiUpdateBottombar();
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Listens for the action handled in myBroadcastReceiver; setView calls this first.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_submitDiaoboOrder);
    }

    public void unregisterReceiver() {
        // Called from onDestroy to undo the registration made in setView.
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
