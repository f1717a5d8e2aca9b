/*
 * Builds a new unpack (拆包) or assemble (组装) bill for one master item, with a list of component
 * items. The master item comes from the detail JSON passed in at start or from the goods picker.
 * Its count comes from a count dialog or from the sum of its batch quantities. Components live in
 * a selection list that apii keeps under the tag key; a BOM master item fills that list from
 * bomDetail. uiUpdateBottomBar totals that list into the footer and into itemCostPrice, and
 * setCostPrice turns billType, costPrice, count and itemCostPrice into the unit cost label.
 * doSubmit flattens the list into Bean_item_unpack_assemble entries and posts them with the master
 * item; on success it opens GoodUnpackAssembleList and clears the selection. A receiver registered
 * in setView and unregistered in onDestroy re-runs the totals whenever the update action is
 * broadcast.
 */
package com.talvonia.tryshopping.x_ui.kucun.unpack_assemble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_item_unpack_assemble;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_getUnpackAssembleConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_good_assemble_detail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拆装单 - 新增拆装单
 */
public class AddGoodUnpackAssemble extends XBaseActivity {


    @Override
    public int getContentView() {
        return R.layout.a_act_add_good_unpack_assemble;
    }

    /**
     * Key for every apii selection call here, and the value handed to the scan, goods list, record
     * list, batch and goods select screens.
     */
    private static final String tag = "TAG_Good_Unpack_Assemble";

    /**
     * Only "拆包" and "组装" are handled by the equals checks below; initData may load another value
     * from mitemDisassemblyTypeName, which leaves the cost label unchanged and submits an empty
     * type.
     */
    private String billType = "拆包";//默认是拆包
    /**
     * Master item unit cost, taken from initData or setGoodData; it is shown and submitted as the
     * unit price for 拆包.
     */
    private double costPrice = 0.0;//成本单价
    /**
     * Sum of component costPrice times selected quantity, rebuilt from zero by each
     * uiUpdateBottomBar call; for 组装 it is divided by count to get the unit price.
     */
    private double itemCostPrice = 0.0;//成品总成本

    /**
     * Master quantity; set to 0 for batch items so that the batch screen result becomes the
     * quantity.
     */
    private double count = 1.0;//默认数量为一
    private String remark;//备注
    /**
     * Warehouse id read from preferences in setView and sent unchanged on submit.
     */
    private String whsId;//选择仓库

    /**
     * Both flags are passed to saveUserSelectItemGHGL_notScanActivityAdd when BOM components are
     * stored.
     */
    private boolean isCangkuEnableUniqueCode;
    private boolean isCangkuEnablePici;
    /**
     * Read from intent extra "0"; true hides the unit cost row.
     */
    private boolean isHasCBPrice;

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int CODE_CHOOSE_GOOD = 10011;
    private static final int CODE_REMARK = 10012;
    private static final int CODE_COUNT = 10013;
    private static final int CODE_BATCH = 10014;

    /**
     * Stays null until a master item is loaded; tv_count and submit refuse to go on without it.
     */
    private Bean_DataLine_SearchGood2 currentItem;//当前所选商品（主商品）
    /**
     * Assigned in initBottomBar and written by uiUpdateBottomBar, so initBottomBar has to run
     * first.
     */
    private TextView tv_price;


    @Override
    public void setView() {
        // Registered before anything else so refresh broadcasts are handled for the whole life of
        // the screen.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("新增拆装单");
        whsId = XSharePreferencesUtils.getString("SP_whsId");

        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        // Drops any selection left under tag so the bill starts empty; this runs before initData
        // and the first totals pass.
        apii.delAllUserSelectGHGL_forRecordList(tag);


        // Extra "0" controls the cost row, extra "1" carries the optional detail JSON for
        // initData.
        isHasCBPrice = getIntent().getBooleanExtra("0", false);
        String info = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(info)) {
            initData(info);
        }

        // Must come before uiUpdateBottomBar below, which writes to tv_price.
        initBottomBar();

        setTextView(R.id.tv_yuangong, LoginManager.getUserName());

        RadioGroup rg_type = (RadioGroup) getItemView(R.id.rg_type);
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to 拆包 clears a master item whose isUnpacking is not 1, along with its
                // name label; switching to 组装 keeps it.
                if (checkedId == R.id.rb_chaibao) {
                    if (currentItem != null && currentItem.isUnpacking != 1) {
                        currentItem = null;
                        setTextView(R.id.tv_goodName, "");
                    }

                    billType = "拆包";
                } else if (checkedId == R.id.rb_zuzhuang) {
                    billType = "组装";
                }
                // Runs for every change so the label switches between costPrice and itemCostPrice
                // / count.
                setCostPrice();
            }
        });

        uiUpdateBottomBar();

        // The row is hidden when isHasCBPrice is true.
        setVisibility(R.id.layout_costPrice, isHasCBPrice ? View.GONE : View.VISIBLE);//隐藏或者显示单个成本价

        // Runs once per screen; its result only goes to preferences.
        getUnpackAssembleConfig();
    }

    /**
     * Builds a minimal master item from the detail JSON: ids, names, batch flag, cost, bill type
     * and remark. A batch item starts at count 0, so its quantity has to come back through the
     * batch screen. Checking rb_zuzhuang fires the radio listener, which sets billType again and
     * refreshes the cost label.
     */
    private void initData(String info) {
        Response_good_assemble_detail mBean = XJsonUtils.json2Obj(info, Response_good_assemble_detail.class);
        currentItem = new Bean_DataLine_SearchGood2();
        currentItem.isBatch = mBean.isBatch ? 1 : 0;
        currentItem.itemId = mBean.masterItemId;
        currentItem.itemName = mBean.masterItemName;
        currentItem.specId = mBean.specId;
        currentItem.specName = mBean.masterSpecName;
        costPrice = mBean.costPrice;
        billType = mBean.mitemDisassemblyTypeName;
        remark = mBean.remark;

        setTextView(R.id.tv_goodName, currentItem.itemName + currentItem.specName);
        setTextView(R.id.tv_skcCode, mBean.masterSkubarcode);
        setTextView(R.id.tv_retailPrice, "￥" + mBean.salePrice);
        setCount(mBean.isBatch ? 0 : mBean.quantity);

        if (billType.equals("组装"))
            ((RadioButton) getItemView(R.id.rb_zuzhuang)).setChecked(true);
    }

    /**
     * Inflates the shared record bottom bar, relabels its submit button and routes its clicks to
     * this activity's onClick.
     */
    private void initBottomBar() {
        View layout_bottom_bar = api.getView(activity, R.layout.b_fragment_record_bottombar);
        TextView tv_submit = (TextView) layout_bottom_bar.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        tv_submit.setOnClickListener(this);
        tv_price = (TextView) layout_bottom_bar.findViewById(R.id.tv_price);
        layout_xFooterBar.addView(layout_bottom_bar);
    }

    /**
     * Stores data.itemCostMethod in preferences under "SP_itemCostMethod"; a null response or null
     * data only hides the loader.
     */
    private void getUnpackAssembleConfig() {
        showLoad();
        apii.getUnpackAssembleConfig(activity, new XResponseListener2<Response_getUnpackAssembleConfig>() {
            @Override
            public void succeed(Response_getUnpackAssembleConfig response, Map<String, String> headers) {
                hideLoad();
                if (response == null) return;
                if (response.data == null) return;
                XSharePreferencesUtils.saveInt("SP_itemCostMethod", response.data.itemCostMethod);
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


    /**
     * The same onClick handles these ids and the bottom bar's tv_submit.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_submit,
                R.id.tv_goodName,
                R.id.iv_scanGoods,
                R.id.iv_selectGoods,
                R.id.ll_orderDetail,
                R.id.layout_remark,
                R.id.tv_count,
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_scanGoods:
                Intent intent = ScanActivity_SingTask.createIntent(activity, tag);
                startActivity(intent);
                break;
            case R.id.iv_selectGoods:
                // Both refresh broadcasts go out before the goods list opens.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;

            case R.id.layout_remark:
                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK, null, remark);
                break;

            case R.id.ll_orderDetail:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;

            // Count entry needs a master item. When apii.isPici reports a batch item, the batch
            // editor opens with the item as JSON and returns CODE_BATCH. Otherwise the count
            // dialog opens with the current count and returns CODE_COUNT.
            case R.id.tv_count:
                if (currentItem == null) {
                    toast("请先选择主商品.");
                    return;
                }
                if (apii.isPici(tag, currentItem)) {
                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, CODE_BATCH
                            , tag, null, null, XJsonUtils.obj2String(currentItem), null
                    );
                } else {
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, CODE_COUNT, android.R.anim.fade_in, android.R.anim.fade_out
                            , null, count, -1
                    );
                }
                break;

            // The chosen master item comes back as JSON in extra "0" under CODE_CHOOSE_GOOD.
            case R.id.tv_goodName:
                api.startActivityForResultSerializable(activity, GoodsSelectListActivity.class,
                        CODE_CHOOSE_GOOD, tag);
                break;

            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    /**
     * Checks that a master item is set and count is above zero, then maps billType to "Unpacking"
     * or "Assembly". It flattens the selection into single-spec entries, setting userSelectPrice
     * to dealPrice, and turns each entry into a request item. Posts everything with the master
     * item's ids, count, unit price and batch list.
     */
    private void doSubmit() {
        //组包判断
        if (currentItem == null) {
            toast("请选择主商品.");
            return;
        }

        //数量为0时弹出提示
        if (count <= 0) {
            toast("商品数量不能少于0.");
            return;
        }

        // Stays empty when billType matches neither literal.
        String mitemDisassemblyType = "";
        if (billType.equals("拆包"))
            mitemDisassemblyType = "Unpacking";
        else if (billType.equals("组装"))
            mitemDisassemblyType = "Assembly";
        //数据处理封装
        List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2;
        userSelectRecordList_GHGL2 = new ArrayList<>();//记录所有商品和属性商品
        List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2_new = apii.getUserSelectRecordList_GHGL2(tag);
        //把选择列表中的所有商品重新组成一个列表
        if (userSelectRecordList_GHGL2_new != null) {
            for (Bean_DataLine_SearchGood2 mGood : userSelectRecordList_GHGL2_new) {
                // A single-spec entry (specType 0) is added directly; any other entry is replaced
                // by its xGGiList children.
                if (mGood.specType == 0) {
                    //单规格
                    mGood.userSelectPrice = mGood.dealPrice;
                    userSelectRecordList_GHGL2.add(mGood);
                } else {
                    //多规格--加入外层列表
                    List<Bean_DataLine_SearchGood2> xGGiList = mGood.xGGiList;
                    for (Bean_DataLine_SearchGood2 mGood_x : xGGiList) {
                        mGood_x.userSelectPrice = mGood_x.dealPrice;
                    }
                    userSelectRecordList_GHGL2.addAll(xGGiList);
                }
            }
        }
        List<Bean_item_unpack_assemble> items = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 mGood : userSelectRecordList_GHGL2) {
            Bean_item_unpack_assemble mBean = new Bean_item_unpack_assemble();
            //商品
            mBean.itemId = mGood.itemId;
            mBean.specId = mGood.specId;
            mBean.costPrice = mGood.costPrice;//单成本
            // Unique-code items send their selected quantity. Batch items send the sum of their
            // batch quantities, e.g. batches of 2 and 3 give 5. Other items send
            // userSelectQuantity.
            if (mGood.isUniqueCode == 1) {
                //序列号
                mBean.quantity = mGood.userSelectQuantity;
            } else {
                if (mGood.isBatch == 1) {
                    //商品是批次商品--设置商品批次列表
                    // This local count shadows the field. The field still holds the main quantity
                    // sent below.
                    double count = 0;
                    List<BeanPdaPici> batchList = mGood.batchList;
                    for (BeanPdaPici mPici : batchList) {
                        mPici.quantity = mPici.userSelectQuantity;
                        count = count + mPici.userSelectQuantity;
                    }
                    // The batch list is serialized to JSON and parsed back into BeanPdaPici
                    // objects after each quantity has been set to its selected value.
                    mBean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(mGood.batchList), BeanPdaPici.class);
                    //若是批次商品——商品数量为批次数量总和
                    mBean.quantity = count;
                } else {
                    mBean.quantity = mGood.userSelectQuantity;
                }
            }
            items.add(mBean);
        }

        showLoad();
        // Unit price for 组装 is itemCostPrice / count, e.g. components costing 30.0 in total with
        // count 3 gives 10.0; for 拆包 costPrice is sent as is. The count check above keeps the
        // divisor positive.
        apii.addGoodUnpackAssemble(activity, mitemDisassemblyType, whsId,
                currentItem.itemId, currentItem.specId, count
                , billType.equals("组装") ? itemCostPrice / count : costPrice //单价--组装时---总成本价除以商品数量
                , currentItem.batchList, remark, items, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                        hideLoad();
                        // The selection is cleared only after success; a failure keeps it and
                        // shows the message.
                        api.startActivitySerializable(activity, GoodUnpackAssembleList.class, true);
                        //删除所有已选数据
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                    }

                    @Override
                    public void failed(String code, String message) {
                        hideLoad();
                        toast(message);
                    }
                });
    }

    /**
     * Loads the BOM components of the chosen master item. Each one gets its selected quantity and
     * quantity from num, its unit rate, its full image URL, and mainSpecId set to the master spec;
     * setBomItemCount uses that spec id to scale them later. Multi-spec entries also copy invQty
     * into specInv. Each component is stored under tag, then the totals are redrawn. A null
     * response only hides the loader.
     */
    private void getItemBomGoods(String bomId, final String specId) {
        showLoad();
        apii.bomDetail(activity, bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
            @Override
            public void succeed(Response_pandian_bom_detail resp, Map<String, String> headers) {
                if (resp != null) {
                    List<Bean_DataLine_SearchGood2> list = resp.DataLine;
                    for (Bean_DataLine_SearchGood2 mGood : list) {
                        mGood.userSelectQuantity = mGood.num;
                        mGood.quantity = mGood.num;
                        mGood.userSelectUnitRate = mGood.unitRate;
                        mGood.imageUrl = mGood.imageUrlFull;
                        mGood.mainSpecId = specId;

                        if (mGood.specType != 0) {
                            mGood.specInv = mGood.invQty;
                        }

                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, mGood, 1);
                    }
                    uiUpdateBottomBar();
                }
                hideLoad();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * A null data intent is ignored for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        switch (requestCode) {
            case CODE_CHOOSE_GOOD:
                String info = data.getStringExtra("0");
                if (!TextUtils.isEmpty(info)) {
                    // A new master item clears the previous components and totals before
                    // setGoodData, which may load new BOM components.
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    uiUpdateBottomBar();
                    setGoodData(XJsonUtils.json2Obj(info, Bean_DataLine_SearchGood2.class));
                }
                break;
            case CODE_REMARK:
                remark = data.getStringExtra("0");
                setTextView(R.id.tv_remark, remark);
                break;
            case CODE_COUNT:
                double count = data.getDoubleExtra("0", 0);
                // For a BOM master the components are scaled to the new count before the count
                // itself is stored.
                if (currentItem.isBom.equals("1")) {
                    //bom商品--弹出框数量点击事件--修改数量
                    setBomItemCount(count);
                }
                setCount(count);
                break;
            case CODE_BATCH:
                // The master count becomes the sum of batch quantities via XNumberUtils.add, e.g.
                // 1.5 and 2 give 3.5. The list is kept on currentItem and sent as the master batch
                // list on submit.
                double count_pici = 0;
                String pici = data.getStringExtra("0");
                List<BeanPdaPici> mList = XJsonUtils.jsonToListX(pici, BeanPdaPici.class);
                for (BeanPdaPici mPici : mList) {
                    mPici.quantity = mPici.userSelectQuantity;
                    count_pici = XNumberUtils.add(count_pici, mPici.userSelectQuantity);
                }
                currentItem.batchList = mList;
                setCount(count_pici);
                break;
        }
    }

    /**
     * 设置bom中所有商品的数量
     */
    private void setBomItemCount(double count) {
        List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2 = apii.getUserSelectRecordList_GHGL2(tag);
        if (userSelectRecordList_GHGL2 != null) {
            for (Bean_DataLine_SearchGood2 mGood : userSelectRecordList_GHGL2) {
                if (mGood.specType == 0) {
                    //单规格
                    if (mGood.mainSpecId.equals(currentItem.specId)) {
                        mGood.quantity = mGood.num * count;
                        mGood.userSelectQuantity = mGood.num * count;
                    }
                } else {
                    //属组商品
                    List<Bean_DataLine_SearchGood2> xGGiList = mGood.xGGiList;
                    for (Bean_DataLine_SearchGood2 mGood_x : xGGiList) {
                        if (mGood.mainSpecId.equals(currentItem.specId)) {
                            mGood_x.quantity = mGood_x.num * count;
                            mGood_x.userSelectQuantity = mGood_x.num * count;
                        }
                    }
                }
            }
            apii.saveAllUserSelectGHGL_forRecordList(tag, userSelectRecordList_GHGL2);
            uiUpdateBottomBar();
        }
    }

    /**
     * Single path for changing count so the label and the cost display always follow it.
     */
    private void setCount(double cnt) {
        count = cnt;
        setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(count));
        setCostPrice();
    }

    /**
     * Makes mData the master item. A batch item resets count to 0; for any other item the previous
     * count is kept. A BOM item starts the async component load. The spec name is appended to the
     * label only for multi-spec items. The item's costPrice is adopted and the cost label
     * refreshed.
     */
    private void setGoodData(Bean_DataLine_SearchGood2 mData) {
        currentItem = mData;

        if (currentItem.isBatch == 1) {
            setCount(0);
        }

        //Bom商品
        if (currentItem.isBom.equals("1")) {
            getItemBomGoods(currentItem.bomId, currentItem.specId);
        }
        setTextView(R.id.tv_goodName, currentItem.itemName + (currentItem.specType == 0 ? "" : (" " + currentItem.specName)));
        setTextView(R.id.tv_skcCode, mData.skuBarcode);
        setTextView(R.id.tv_retailPrice, "￥" + mData.dealPrice);
        costPrice = currentItem.costPrice;
        setCostPrice();
    }

    /**
     * Reset to -1 on each setCostPrice call. For 拆包 it becomes costPrice × count, e.g. 2.5 × 4 =
     * 10.0; for 组装 it stays -1.
     */
    public static double totalCostPrice;

    /**
     * 计算单个成本价或者总成本价
     */
    private void setCostPrice() {
        totalCostPrice = -1;

        if (billType.equals("拆包")) {
            setTextView(R.id.tv_costPrice, "￥" + costPrice);
            totalCostPrice = costPrice * count;
        } else if (billType.equals("组装")) {
            // Shows itemCostPrice / count to 4 decimals, e.g. 10 / 3 shows 3.3333; a count of 0
            // shows 0 rather than dividing.
            setTextView(R.id.tv_costPrice, "￥" + XNumberUtils.formatDouble(4, count > 0 ? itemCostPrice / count : 0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * 更新底部栏
     */
    private void uiUpdateBottomBar() {
        double quantity_total = 0.0;
        double money_total = 0.0;
        itemCostPrice = 0;//成品成本价
        List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2 = apii.getUserSelectRecordList_GHGL2(tag);
        if (userSelectRecordList_GHGL2 != null) {
            for (Bean_DataLine_SearchGood2 mGood : userSelectRecordList_GHGL2) {
                if (mGood.specType == 0) {
                    //单规格
                    quantity_total = quantity_total + mGood.userSelectQuantity;
                    money_total = money_total + (mGood.userSelectQuantity * mGood.userSelectUnitRate * mGood.dealPrice);
                    itemCostPrice = itemCostPrice + (mGood.costPrice * mGood.userSelectQuantity);//成品成本
                } else {
                    //属组商品
                    List<Bean_DataLine_SearchGood2> xGGiList = mGood.xGGiList;
                    for (Bean_DataLine_SearchGood2 mGood_x_ : xGGiList) {
                        quantity_total = quantity_total + mGood_x_.userSelectQuantity;
                        money_total = money_total + (mGood_x_.userSelectQuantity * mGood_x_.userSelectUnitRate * mGood_x_.dealPrice);
                        itemCostPrice = itemCostPrice + (mGood_x_.costPrice * mGood_x_.userSelectQuantity);//成品成本
                    }
                }
            }
        }

        setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(quantity_total));
        setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, money_total));
        tv_price.setText(XNumberUtils.formatDouble(2, money_total));
        setCostPrice();
    }


    /**
     * Only the update action triggers a redraw of the totals; intents with a null action are
     * ignored.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(App.BroadcastReceiver_Action_update_addGoodUnpackAssemble)) {
                    //刷新
                    uiUpdateBottomBar();
                }
            }
        }
    };

    /**
     * Paired with unregisterReceiver in onDestroy.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_addGoodUnpackAssemble);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
