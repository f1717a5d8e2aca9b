/*
 * Lists the items selected in a scan session, keyed by placeType, so the user can check and adjust
 * them before submitting. update() loads the stored selection through apii, flattens it into
 * list_Scan and recomputes the totals. Row clicks change one item: directly with the plus and
 * minus buttons, or through a count/unit picker (666), a batch editor (822) or a unique-code
 * editor (450). Each change is checked by canUpdateCount, saved back through apii and followed by
 * update(). currentItem is shared state: it is set on every row click and read again when a result
 * screen returns.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseListViewActivity;
import com.talvonia.tryshopping.x_ui.caigou.SubmitCaiGouScanShouHuoActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.SubmitDiaoBoScanShouHuoActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

import java.util.ArrayList;
import java.util.List;

public class RecordDiaoBoCaiGouScanShouHuoActivity extends XBaseListViewActivity {

    /**
     * Factory for the two transfer placeTypes. isSelectMore decides whether canUpdateCount caps
     * the dispatch quantity.
     */
    public static Intent createIntent(Context activity, String placeType, String orderId,
                                      String inWhsName, String allotType, boolean isSelectMore) {
        return new Intent(activity, RecordDiaoBoCaiGouScanShouHuoActivity.class)
                .putExtra("placeType", placeType)
                .putExtra("orderId", orderId)
                .putExtra("inWhsName", inWhsName)
                .putExtra("allotType", allotType)
                .putExtra("isSelectMore", isSelectMore);
    }

    /**
     * Factory for the purchase placeType. It passes no isSelectMore, so setView falls back to
     * true.
     */
    public static Intent createIntent(Context activity, String placeType, String orderId,
                                      String typeName, String whsName, String supplierName) {
        return new Intent(activity, RecordDiaoBoCaiGouScanShouHuoActivity.class)
                .putExtra("placeType", placeType)
                .putExtra("orderId", orderId)
                .putExtra("typeName", typeName)
                .putExtra("whsName", whsName)
                .putExtra("supplierName", supplierName);
    }

    @Override
    public void setView() {
        // This preference only hides prices when placeType is TAG_caigou_ruku_scan; the other
        // placeTypes always show them.
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");

        placeType = getIntent().getStringExtra("placeType");
        orderId = getIntent().getStringExtra("orderId");

        L.sdk("---placeType=" + placeType);

        inWhsName = getIntent().getStringExtra("inWhsName");
        allotType = getIntent().getStringExtra("allotType");
        // Defaults to true, so dispatch quantities go uncapped unless the caller passes false.
        isSelectMore = getIntent().getBooleanExtra("isSelectMore", true);
        typeName = getIntent().getStringExtra("typeName");
        whsName = getIntent().getStringExtra("whsName");
        supplierName = getIntent().getStringExtra("supplierName");

        setXTitleBar_CenterText("已扫商品");
        setSwipeRefreshLayoutEnable(false);
        // The dialog is built once and reused. Only the positive button clears the stored
        // selections for placeType, and update() then empties the list and zeroes the totals.
        clearAllDialog = api.createAlertDialog(activity, "确认清除吗?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    apii.delAllUserSelectGHGL_forRecordList(placeType);
                    update();
                }
            }
        });
        {
            // The top bar's count view shows the total quantity. Its clear icon is routed to this
            // activity's onClick.
            View view = api.getView(activity, R.layout.b_fragment_record_topbar);
            count = (TextView) view.findViewById(R.id.tv_count);
            view.findViewById(R.id.iv_clear).setOnClickListener(this);
            layout_topbar.addView(view);
        }
        {
            // The bottom bar holds the total price and the submit button, which is also handled in
            // onClick.
            View v = api.getView(activity, R.layout.b_fragment_record_bottombar);
            price = (TextView) v.findViewById(R.id.tv_price);
            v.findViewById(R.id.tv_submit).setOnClickListener(this);
            layout_bottombar.addView(v);
        }
        listview.setDividerHeight(0);
    }

    /**
     * The adapter keeps this list reference. update() clears and refills it in place rather than
     * replacing it.
     */
    List<Bean_DataLine_SearchGood2> list_Scan = new ArrayList<>();
    TextView count, price;
    /**
     * Sum of userSelectQuantity over all rows in their selected units, not scaled by unit rate.
     * Submit refuses while it is zero.
     */
    double totalCount;
    boolean isShowGoodItemPrice;
    AlertDialog clearAllDialog;
    String placeType, orderId;
    String inWhsName, allotType, typeName, whsName, supplierName;
    boolean isSelectMore = true;

    @Override
    public void update() {
        // Totals are reset before reloading so that repeated calls do not accumulate.
        list_Scan.clear();
        totalCount = 0;
        double totalPrice = 0;

        List<Bean_DataLine_SearchGood2> beanList_SearchGood = apii.getUserSelectRecordList_GHGL2(placeType);
        if (beanList_SearchGood != null) {
            for (Bean_DataLine_SearchGood2 bean_SearchGood : beanList_SearchGood) {
                // A specType of 0 means the item itself is a row. Otherwise each entry in xGGiList
                // becomes its own row and the parent is not listed.
                if (bean_SearchGood.specType == 0) {
                    totalCount += bean_SearchGood.userSelectQuantity;
                    // Line value is dealPrice × quantity × unit rate; for example 2.5 × 3 × 12 =
                    // 90.00.
                    totalPrice += bean_SearchGood.dealPrice * bean_SearchGood.userSelectQuantity * bean_SearchGood.userSelectUnitRate;
                    list_Scan.add(bean_SearchGood);
                } else {
                    for (Bean_DataLine_SearchGood2 bean_xggi : bean_SearchGood.xGGiList) {
                        totalCount += bean_xggi.userSelectQuantity;
                        totalPrice += bean_xggi.dealPrice * bean_xggi.userSelectQuantity * bean_xggi.userSelectUnitRate;
                        list_Scan.add(bean_xggi);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        count.setText(XNumberUtils.formatDoubleX2(totalCount));
        // Shows *** for purchase receipts when the price preference is off, otherwise the total to
        // two decimals.
        price.setText(!isShowGoodItemPrice && placeType.equalsIgnoreCase("TAG_caigou_ruku_scan") ? "***" : XNumberUtils.formatDouble(2, totalPrice));
    }

    /**
     * The row whose result screen is open. The onActivityResult handlers write their results onto
     * this object.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * Reuses the current extras and only reloads the list from storage.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        update();
    }

    @Override
    public XAdapter_ListView getListViewAdapter() {
        // Only the four listed view ids reach onItemClick; the other row views are display-only.
        return new XAdapter_ListView(R.layout.d_listview_userselect_record_item_ghgl, list_Scan,
                new int[]{R.id.iv_del, R.id.iv_add, R.id.tv_count, R.id.tv_select_unit},
                new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int position) {
                        // Set before branching, so isPiciOrWeiyima and any later activity result
                        // act on this row.
                        currentItem = list_Scan.get(position);
                        switch (view.getId()) {
                            case R.id.tv_count:
                            case R.id.tv_select_unit: {
                                // Batch and unique-code items get their own editor instead, and
                                // their quantity comes back through requests 822 or 450.
                                if (isPiciOrWeiyima()) {
                                    return;
                                }
                                // Passes the quantity, 0.0, the mode, the base unit, the selected
                                // unit name and the unit list as JSON. The reply is handled under
                                // 666.
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class,
                                        666, android.R.anim.fade_in, android.R.anim.fade_out,
                                        placeType, currentItem.userSelectQuantity, 0.0, currentItem.userSelectMode, currentItem.unit, currentItem.userSelectUnitName, XJsonUtils.obj2String(currentItem.unitList));
                                break;
                            }
                            case R.id.iv_del: {
                                if (isPiciOrWeiyima()) {
                                    return;
                                }
                                // Above 1 the quantity drops by one, for example 2.5 to 1.5.
                                // Between 0 and 1 it goes to 0, for example 0.4 to 0. At 0 nothing
                                // is saved.
                                if (currentItem.userSelectQuantity > 1) {
                                    currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1.0);
                                } else if (currentItem.userSelectQuantity > 0) {
                                    currentItem.userSelectQuantity = 0;
                                } else {
                                    return;
                                }
                                apii.saveUserSelectItemGHGL_notScanActivityAdd(placeType, false, false, currentItem, 0);
                                update();
                                break;
                            }
                            case R.id.iv_add: {
                                if (isPiciOrWeiyima()) {
                                    return;
                                }

                                // canUpdateCount returns true when the proposed value is over the
                                // limit, so true means stop. The check uses the incremented value.
                                if (canUpdateCount(currentItem.userSelectQuantity+1)) {
                                    return;
                                }
                                currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1.0);
                                apii.saveUserSelectItemGHGL_notScanActivityAdd(placeType, false, false, currentItem, 0);
                                update();
                                break;
                            }
                        }
                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                        Bean_DataLine_SearchGood2 model = list_Scan.get(position);
                        {
                            XGlideUtils.loadImage(activity, model.imageUrlFull, viewHolder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                            viewHolder.setTextView(R.id.tv_name, model.itemName + (TextUtils.isEmpty(model.skuBarcode) ? "" : String.format(" [%s]", model.skuBarcode)));
                            viewHolder.setTextView(R.id.tv_spec, model.specName);
                        }
                        {
                            viewHolder.getItemView(R.id.layout_kucun).setVisibility(View.GONE);
                            viewHolder.getItemView(R.id.layout_yunfei).setVisibility(View.GONE);

                            // tv_count shows the quantity in the selected unit, and tv_totalCount
                            // converts it to the base unit.
                            viewHolder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(model.userSelectQuantity));
                            viewHolder.setTextView(R.id.tv_select_unit, model.userSelectUnitName);
                            // Converts to base units: 2 in a unit of rate 12 gives 24, rounded to
                            // four decimals, followed by the base unit name.
                            viewHolder.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(XNumberUtils.formatDouble(4, model.userSelectQuantity * model.userSelectUnitRate)) + (TextUtils.isEmpty(model.unit) ? "" : model.unit));
                            if (!isShowGoodItemPrice && placeType.equalsIgnoreCase("TAG_caigou_ruku_scan")) {
                                viewHolder.setTextView(R.id.tv_price, "***");
                                viewHolder.setTextView(R.id.tv_money, "¥ ***");
                            } else {
                                // dealPrice is per base unit, so the money column multiplies it by
                                // quantity × unit rate.
                                viewHolder.setTextView(R.id.tv_price, model.dealPrice + "/" + model.unit);
                                viewHolder.setTextView(R.id.tv_money, "¥ " + XNumberUtils.formatDouble(2, model.userSelectQuantity * model.userSelectUnitRate * model.dealPrice));
                            }
                        }
                        initDiffCount(viewHolder, model);
                    }
                });
    }

    /**
     * Checks batch first, then unique code. It returns true once one of their editors has been
     * started, so the caller skips its own edit.
     */
    private boolean isPiciOrWeiyima() {
        boolean result = false;
        if (apii.isPici(placeType, currentItem)) {
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(currentItem),orderId);
            result = true;
        } else if (apii.isWeiyima(placeType, currentItem)) {
            Intent intent = AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem);
            startActivityForResult(intent, 450);
            result = true;
        }
        return result;
    }

    //求差异数
    private void initDiffCount(XViewHolder_RecyclerView_ListView viewHolder, Bean_DataLine_SearchGood2 model) {
        // Receipt difference is (selected + inQuantity − outQuantity) × unitRate; for example 3 +
        // 2 − 5 = 0 shows in the normal colour. Any nonzero value shows in red. This uses the
        // item's unitRate, not userSelectUnitRate.
        if ("TAG_diaobo_ruku_scan".equalsIgnoreCase(placeType)) {
            viewHolder.getItemView(R.id.layout_value_0).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.tv_key_0, "收货差异数");
            double d = (model.userSelectQuantity + model.inQuantity - model.outQuantity) * model.unitRate;
            viewHolder.setTextView(R.id.tv_value_0, XNumberUtils.formatDoubleX(d) + model.itemUnit + "");
            viewHolder.getTextView(R.id.tv_value_0).setTextColor(getResources().getColor(d == 0 ? R.color.text_333 : R.color.color_e61121));
        } else if ("TAG_diaobo_chuku_scan".equalsIgnoreCase(placeType)) {
            viewHolder.getItemView(R.id.layout_value_0).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.tv_key_0, "发货差异数");
            // Dispatch difference is (selected + outQuantity − quantity) × unitRate; for example 4
            // + 6 − 10 = 0.
            double d = (model.userSelectQuantity + model.outQuantity - model.quantity) * model.unitRate;
            viewHolder.setTextView(R.id.tv_value_0, XNumberUtils.formatDoubleX(d) + model.itemUnit + "");
            viewHolder.getTextView(R.id.tv_value_0).setTextColor(getResources().getColor(d == 0 ? R.color.text_333 : R.color.color_e61121));

        } else {
            viewHolder.getItemView(R.id.layout_value_0).setVisibility(View.GONE);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here. The clear and submit views get their listeners directly in
        // setView.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv: {
                onBackPressed();
                break;
            }
            case R.id.iv_clear: {
                clearAllDialog.show();
                break;
            }
            case R.id.tv_submit: {
                // Blocks an empty submission. The check uses the total computed by the last
                // update().
                if (totalCount == 0) {
                    toast("请重新扫描商品.");
                    return;
                }
                // Transfer placeTypes go to one submit screen and the purchase placeType to the
                // other. Any other placeType does nothing.
                if (placeType.equalsIgnoreCase("TAG_diaobo_ruku_scan") ||
                        placeType.equalsIgnoreCase("TAG_diaobo_chuku_scan")) {
                    startActivity(SubmitDiaoBoScanShouHuoActivity.createIntent(activity, placeType, orderId, inWhsName, allotType, isSelectMore));

                } else if (placeType.equalsIgnoreCase("TAG_caigou_ruku_scan")) {
                    startActivity(SubmitCaiGouScanShouHuoActivity.createIntent(activity, placeType, orderId, typeName, whsName, supplierName));

                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The action string is the app name, the version name and the shared constant, so the
        // receiver must build the same string.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionName()
                + App.BroadcastReceiver_Action_Update_Scan_shouhuo);//更新扫描页面的被选商品数量
        finish();
    }

    /**
     * Returns true and shows a toast when count is over the limit. For dispatch the limit is
     * itemQuantity − outQuantity and applies only when isSelectMore is false; for example 10 − 7 =
     * 3, so 4 is blocked. Every other placeType, including the purchase one, must stay within
     * outQuantity − inQuantity.
     */
    private boolean canUpdateCount(double count) {
        if ("TAG_diaobo_chuku_scan".equals(placeType)) {
            // 发货数减去已发数不能大于该商品总数
            double maxOutCount = currentItem.itemQuantity - currentItem.outQuantity;

            // 不允许多发时才校验
            if (!isSelectMore && count > maxOutCount) {
                toast(currentItem.itemName + "的发货数量已大于等于总数量，不能再进行发货");
                return true;
            }
        } else {
            // 收货数减去已收数不能大于该商品发货数
            if (count > currentItem.outQuantity - currentItem.inQuantity) {
                toast(currentItem.itemName + "的收货数量已大于等于已发数量，不能再进行收货");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing, and data is only read on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 450: {//修改唯一码
                // Extra "0" holds the chosen codes as a JSON list. The new quantity becomes the
                // number of codes.
                String jsonString = data.getStringExtra("0");

                List<Bean_Items_detail_uniqueCode> beanList = XJsonUtils.jsonToListX(jsonString, Bean_Items_detail_uniqueCode.class);

                //已选唯一码集合
                List<String> uiqCodeList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode uniqueCode : beanList) {
                    uiqCodeList.add(uniqueCode.barcode);
                }

                // 校验数量是否超限
                if (canUpdateCount(uiqCodeList.size())) {
                    return;
                }

                currentItem.uiqCodeList = uiqCodeList;
                currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                currentItem.barcodeList = beanList;
                apii.saveUserSelectItemGHGL_notScanActivityAdd(placeType, false, false, currentItem, 0);
                update();
                break;
            }
            case 666: {//修改数量/单位
                double quantity = data.getDoubleExtra("0", 0);
                int userSelectMode = data.getIntExtra("1", 0);
                String unitName = data.getStringExtra("2");

                currentItem.userSelectMode = userSelectMode;

                //当前用户选中单位--对应单位匹配的比率
                double unitRate = 0;
                // Finds the rate of the chosen unit by name. If the list is null or no name
                // matches, the rate stays 0 and is then set to 1.
                if (currentItem.unitList != null) {
                    for (Bean_UnitList_searchGood bean_unitList : currentItem.unitList) {
                        if (bean_unitList.unitName.equals(unitName)) {
                            unitRate = bean_unitList.unitRate;
                            break;
                        }
                    }
                }
                if (unitRate == 0) {
                    unitRate = 1;
                }

                // 校验数量是否超限
                if (canUpdateCount(quantity)) {
                    return;
                }

                currentItem.userSelectQuantity = quantity;
                currentItem.userSelectUnitName = unitName;
                currentItem.userSelectUnitRate = unitRate;
                apii.saveUserSelectItemGHGL_notScanActivityAdd(placeType, false, false, currentItem, 0);
                update();
                break;
            }
            case 822: {//修改批次
                String jsonString = data.getStringExtra("0");
                List<BeanPdaPici> beanList = XJsonUtils.jsonToListX(jsonString, BeanPdaPici.class);
                // Adds the batch quantities with XNumberUtils.add; for example 1.5 + 2 gives 3.5.
                // That sum becomes the item quantity.
                double count = 0;
                for (BeanPdaPici bean : beanList) {
                    count = XNumberUtils.add(count, bean.userSelectQuantity);
                }

                // 校验数量是否超限
                if (canUpdateCount(count)) {
                    return;
                }

                currentItem.batchList = beanList;
                currentItem.userSelectQuantity = count;
                apii.saveUserSelectItemGHGL_notScanActivityAdd(placeType, false, false, currentItem, 0);
                update();
                break;
            }
        }
    }

    @Override
    public int getListViewDividerHeight() {
        // Reports a divider height of 1 to the base class, even though setView sets the list
        // divider to 0.
        return 1;
    }
}
