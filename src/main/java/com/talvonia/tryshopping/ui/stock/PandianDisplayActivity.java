/*
 * Shows a stock-count (pandian) confirmation screen for the goods a user has picked, and submits
 * them as a count task. The selection is read from apii.getUserSelectRecordList_GHGL2(placeType)
 * several times: iniData sums it into header totals, getInfoList converts it for the embedded
 * PandianStockGoodsFragment, and getUp converts it into the StockUpBean lines sent by
 * doAddCheckTask. When the shelf preference is on, a shelf must be chosen before submitting,
 * either the first active one from the server or one picked in TypeList_huojiaActivity. If the
 * server reports spec ids missing from the count, the user can append them through addGoodToCheck,
 * after which the whole submission runs again.
 */
package com.talvonia.tryshopping.ui.stock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.stock.Bean_addGoodToCheck;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.stock.AddCheckRequest;
import com.talvonia.tryshopping.entity.response.stock.AddCheckResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.common.TypeList_huojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_DataLine_select_huojia;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_select_huojiaList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 盘点的商品显示界面
 */
public class PandianDisplayActivity extends BaseActivity {

    /**
     * The extra keys here are exactly the ones initView reads back, so renaming one side leaves
     * that field null.
     */
    public static Intent createIntent(Context context, String placeType, String ckvId, String whsId, String whsName, String typeCode, String typeCodeName, String ckvNo) {
        return new Intent(context, PandianDisplayActivity.class)
                .putExtra("placeType", placeType)
                .putExtra("ckvId", ckvId)
                .putExtra("whsId", whsId)
                .putExtra("whsName", whsName)
                .putExtra("typeCode", typeCode)
                .putExtra("typeCodeName", typeCodeName)
                .putExtra("ckvNo", ckvNo);
    }

    TextView userName;//人员名称
    TextView upDown;//表头
    TextView wareHouse;//库存
    EditText remark;//备注
    TextView tv_totalCount;//数量总计
    TextView price;//商品总额
    TextView checkNo;//盘点单号
    TextView tv_huojia;
    ScrollView scrollView;
    View ll_huojia;

    /**
     * Copied from the launch intent in initView; placeType also keys the selection store and the
     * temporary data cleared after a successful submit.
     */
    private String placeType;
    private String ckvId;
    private String whsName;
    private String whsId;
    private String typeCode;
    private String typeCodeName;
    private String ckvNo;

    @Override
    protected void initView() {
        super.initView();
        this.setTitle("确认盘点");
        userName.setText(LoginManager.getUserName());

        // The extras are read before iniData and the fragment are built, since both use these
        // fields.
        Intent intent = getIntent();
        placeType = intent.getStringExtra("placeType");
        ckvId = intent.getStringExtra("ckvId");
        whsId = intent.getStringExtra("whsId");
        whsName = intent.getStringExtra("whsName");
        typeCode = intent.getStringExtra("typeCode");
        typeCodeName = intent.getStringExtra("typeCodeName");
        ckvNo = intent.getStringExtra("ckvNo");

        iniData();

        // The same preference decides in OnClick_Submit whether a shelf is required, so the shelf
        // row is shown exactly when a shelf must be chosen.
        if (XSharePreferencesUtils.getBoolean("SP_pandian_huojia_isEnable")) {
            ll_huojia.setVisibility(View.VISIBLE);
            getDefaultHuojiaList();
        } else {
            ll_huojia.setVisibility(View.GONE);
        }

        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved, at the cost of the change not being in that saved state.
        fragmentManager
                .beginTransaction()
                .replace(R.id.fl_content, PandianStockGoodsFragment.newInstance(getInfoList(), placeType, ckvId))
                .commitAllowingStateLoss();
        // Scrolls back to the top after 150 ms, so the jump happens after the newly added fragment
        // has had time to lay out its content.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 150);
    }

    /**
     * Shelf id sent with the count request; set by getDefaultHuojiaList or onActivityResult, and
     * null until one of them succeeds.
     */
    String productShelfId;

    /**
     * Preselects the first shelf in the server's list whose isActive is non-zero; if the list is
     * null or has no active entry, productShelfId and the label stay unchanged.
     */
    private void getDefaultHuojiaList() {
        showLoad(false);
        apii.pandianHuojiaList(this.activity, LoginManager.getCompanyId(), new XResponseListener2<Response_pandian_select_huojiaList>() {
            @Override
            public void succeed(Response_pandian_select_huojiaList response, Map<String, String> headers) {
                dismissLoading();
                List<Bean_DataLine_select_huojia> list = response.DataLine;
                if (list != null) {
                    for (Bean_DataLine_select_huojia huojia : list) {
                        if (huojia.isActive != 0) {
                            productShelfId = huojia.id;
                            tv_huojia.setText(huojia.name);
                            break;
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                dismissLoading();
                toast(errorMsg);
            }
        });
    }

    /**
     * Header totals live in App's static fields and are reset to zero first, so reopening the
     * screen does not add onto old sums.
     */
    private void iniData() {
        upDown.setText(typeCodeName);
        wareHouse.setText(whsName);
        checkNo.setText(ckvNo);

        double count;
        App.dinghuoShopcartTotalMoney = 0;
        App.dinghuoShopcartTotalCount = 0;
        App.dinghuoShopcartIsHasContainZero = false;

        List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(placeType);
        if (list != null) {
            for (Bean_DataLine_SearchGood2 item : list) {
                // specType 0 marks a single-spec line counted on itself; for any other value only
                // its xGGiList children are counted, never the parent line.
                if (item.specType == 0) {
                    //单规格
                    App.dinghuoShopcartTotalCount += item.userSelectQuantity;

                    // Money is quantity × unit rate × deal price, e.g. 2 packs of rate 6 at price
                    // 1.5 give 18, while the count above adds only the 2, not the 12 base units.
                    count = item.userSelectQuantity * item.userSelectUnitRate * Double.valueOf(item.dealPrice);
                    App.dinghuoShopcartTotalMoney += count;
                    if (item.userTagIsContainZero) {
                        App.dinghuoShopcartIsHasContainZero = true;
                    }
                } else {
                    for (Bean_DataLine_SearchGood2 iitem : item.xGGiList) {
                        App.dinghuoShopcartTotalCount += iitem.userSelectQuantity;

                        // Same formula for each spec child, computed with XNumberUtils.mul; a
                        // single contained-zero child is enough to set the flag.
                        count = XNumberUtils.mul(XNumberUtils.mul(iitem.userSelectQuantity, iitem.userSelectUnitRate), Double.valueOf(iitem.dealPrice));
                        App.dinghuoShopcartTotalMoney += count;
                        if (iitem.userTagIsContainZero) {
                            App.dinghuoShopcartIsHasContainZero = true;
                        }
                    }
                }
            }
        }
        // The count is formatted with formatDoubleX2 and the money with two decimals.
        tv_totalCount.setText(XNumberUtils.formatDoubleX2(App.dinghuoShopcartTotalCount));
        price.setText(XNumberUtils.formatDouble(2, App.dinghuoShopcartTotalMoney));
    }

    @Override
    protected int getContentView() {
        return R.layout.stock_check_display;
    }

    /**
     * Builds the fragment's list: each single-spec line, or each spec child of a multi-spec line,
     * becomes one GoodsBean.
     */
    public List<GoodsBean> getInfoList() {
        // Appending the empty string turns the list, or null, into text only for the log line
        // below.
        String json = apii.getUserSelectRecordList_GHGL2(placeType) + "";
        L.sdk("-------json=" + json);
        List<GoodsBean> lists = new ArrayList<>();

        List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(placeType);
        //将选中的商品转换成GoodsBean
        if (list != null) {
            GoodsBean bean;
            for (Bean_DataLine_SearchGood2 item : list) {
                if (item.specType == 0) {
                    //单规格
                    bean = XJsonUtils.json2Obj(XJsonUtils.obj2String(item), GoodsBean.class);
                    bean.currentPrice = item.dealPrice;
                    bean.currentTotal = item.userSelectQuantity;
                    bean.uiqCodeList = item.uiqCodeList;
                    bean.batchList = item.batchList;
                    lists.add(bean);
                } else {
                    //多规格
                    for (Bean_DataLine_SearchGood2 iitem : item.xGGiList) {
                        bean = XJsonUtils.json2Obj(XJsonUtils.obj2String(iitem), GoodsBean.class);
                        bean.currentPrice = iitem.dealPrice;
                        bean.currentTotal = iitem.userSelectQuantity;
                        bean.uiqCodeList = iitem.uiqCodeList;
                        bean.batchList = iitem.batchList;
                        lists.add(bean);
                    }
                }
            }
        }
        return lists;
    }

    /**
     * 确认盘点
     */
    public void OnClick_Submit() {
        // The shelf check applies only while the shelf preference is on; otherwise the request may
        // go out with a null productShelfId.
        if (XSharePreferencesUtils.getBoolean("SP_pandian_huojia_isEnable")) {
            if (TextUtils.isEmpty(productShelfId)) {
                toast("请选择需要盘点的货架");
                return;
            }
        }
        doAddCheckTask(getUp());
    }

    public void OnClick_huojia() {
        // Request code 501 is matched in onActivityResult; the current label text is passed to the
        // picker.
        api.startActivityForResultSerializable(activity, TypeList_huojiaActivity.class, 501, tv_huojia.getText().toString().trim());
    }

    /**
     * Flattens the selection like getInfoList, but into request lines whose quantities are in base
     * units: 3 packs with unit rate 12 give 36 for both quantity arguments. Empty unique-code and
     * barcode lists are sent as null rather than as empty lists.
     */
    public List<StockUpBean> getUp() {
        List<StockUpBean> lists = new ArrayList<>();
        List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(placeType);
        if (list != null) {
            StockUpBean bean;
            for (Bean_DataLine_SearchGood2 item : list) {
                L.sdk("---getUp iitem.userSelectUnitRate=" + item.userSelectUnitRate);
                if (item.specType == 0) {
                    //单规格
                    bean = new StockUpBean(item.itemId, item.specId,
                            item.userSelectQuantity * item.userSelectUnitRate,
                            item.userSelectQuantity * item.userSelectUnitRate, item.dealPrice,
                            (item.uiqCodeList == null || item.uiqCodeList.size() == 0) ? null : item.uiqCodeList,
                            (item.barcodeList == null || item.barcodeList.size() == 0) ? null : item.barcodeList,
                            null, item.batchList);
                    // These display names are joined into the confirmation message when the server
                    // reports missing specs.
                    bean.name = item.itemName + String.format("[%s]", item.skuBarcode);
                    // The batches are replaced by a JSON-copied list, so setting quantity from
                    // userSelectQuantity below changes only the copies, not the stored selection.
                    bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(item.batchList), BeanPdaPici.class);
                    for (BeanPdaPici b : bean.batchList) {
                        b.quantity = b.userSelectQuantity;
                    }
                    lists.add(bean);
                } else {
                    //多规格
                    for (Bean_DataLine_SearchGood2 iitem : item.xGGiList) {
                        bean = new StockUpBean(iitem.itemId, iitem.specId,
                                iitem.userSelectQuantity * iitem.userSelectUnitRate,
                                iitem.userSelectQuantity * iitem.userSelectUnitRate, iitem.dealPrice,
                                (iitem.uiqCodeList == null || iitem.uiqCodeList.size() == 0) ? null : iitem.uiqCodeList,
                                (iitem.barcodeList == null || iitem.barcodeList.size() == 0) ? null : iitem.barcodeList,
                                null, iitem.batchList);
                        // Multi-spec names also carry the spec name between the item name and the
                        // barcode.
                        bean.name = iitem.itemName + " " + iitem.specName + String.format("[%s]", iitem.skuBarcode);
                        bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(iitem.batchList), BeanPdaPici.class);
                        for (BeanPdaPici b : bean.batchList) {
                            b.quantity = b.userSelectQuantity;
                        }
                        lists.add(bean);
                    }
                }
            }
        }
        return lists;
    }

    /**
     * Submits the count; a response listing specIds means some lines are not yet on this count
     * sheet, otherwise the submission is complete.
     */
    private void doAddCheckTask(final List<StockUpBean> itemList) {
        showLoad(false);
        apii.doAddCheckTask(activity, new AddCheckRequest(ckvId, whsId, whsName, typeCode, typeCodeName, itemList, productShelfId, 1), new XResponseListener2<AddCheckResponse>() {
            @Override
            public void succeed(AddCheckResponse response, Map<String, String> headers) {
                dismissLoading();
                if (response != null && response.specIds != null && response.specIds.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    final List<Bean_addGoodToCheck> goodList = new ArrayList<>();
                    // Only lines whose specId appears in response.specIds are collected, each once
                    // because of the break, and all are tagged with the single response.lineNum.
                    for (StockUpBean stockUpBean : itemList) {
                        for (String str : response.specIds) {
                            if (stockUpBean.specId.equals(str)) {
                                Bean_addGoodToCheck addGood = new Bean_addGoodToCheck();
                                addGood.specId = stockUpBean.specId;
                                addGood.itemId = stockUpBean.itemId;
                                addGood.lineNum = response.lineNum;
                                goodList.add(addGood);
                                sb.append(stockUpBean.name).append("、");
                                break;
                            }
                        }
                    }
                    // Removes the trailing separator after the last name before the question is
                    // appended.
                    sb.delete(sb.length() - 1, sb.length());
                    sb.append("不存在当前盘点单，是否确认追加？");
                    api.createAlertDialog(activity, sb.toString(), "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only the confirm button appends the goods; cancel just closes the
                            // dialog and leaves the selection in place.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                addGoodToCheck(goodList);
                            }
                        }
                    }).show();
                } else {
                    // On success the stored selection, its temporary uuid and the check_key
                    // preference are cleared before CheckDetailActivity is opened for ckvId, so a
                    // new count starts empty.
                    apii.delAllUserSelectGHGL_forRecordList(placeType);
                    apii.clearXTempUuid(placeType);
                    PreferenceUtil.setString("check_key", null);
                    api.startActivitySerializable(activity, CheckDetailActivity.class, true, ckvId);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                dismissLoading();
                toast(errorMsg);
            }
        });
    }

    /**
     * After the server appends the goods, the full submission is rebuilt from the selection and
     * sent again, which can raise the dialog again if specs are still missing.
     */
    private void addGoodToCheck(final List<Bean_addGoodToCheck> addGoodList) {
        showLoad(false);
        apii.addGoodToCheck(activity, ckvId, addGoodList, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                dismissLoading();
                if (response != null) {
                    doAddCheckTask(getUp());
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                dismissLoading();
                toast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 501) {
                // The picker returns the chosen shelf as a serializable extra under key "0"; it
                // replaces both the id and the label.
                Bean_DataLine_select_huojia huojia = (Bean_DataLine_select_huojia) data.getSerializableExtra("0");
                productShelfId = huojia.id;
                tv_huojia.setText(huojia.name);
            }
        }
    }

}
