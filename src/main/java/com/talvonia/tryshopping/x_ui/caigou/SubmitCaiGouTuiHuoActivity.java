/*
 * Shows the lines of one purchase return, lets the user set a return quantity and unit for each
 * line, and submits the chosen lines. setView reads the return id, page size and header from the
 * intent, builds the row list and the unit popup, then fetches the return's lines, which initData
 * turns into editable rows. Plain rows are edited in place with plus, minus, typed input and a
 * unit choice. Rows that need unique codes or batches are handed to other screens, and their
 * results come back through onActivityResult. currentItem is set on each row tap, and the unit
 * popup and those results write to it, so it must still point at the tapped row when they arrive.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_ItemList_caigoutuihuo;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturnItemciagoutuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturn_caigoutuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_caigouTuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：确认采购退货
 */

public class SubmitCaiGouTuiHuoActivity extends XBaseActivity {

    /**
     * Passed to every apii code and batch check and to the child screens started from here.
     */
    private String tag = "TAG_Detail_Order_caigou_tuihuo";
    /**
     * purchaseReturnId comes from intent extra "0" and is used by the detail request, the batch
     * screen and the confirm request.
     */
    private String purchaseReturnId, whsId;
    /**
     * Sent as the page size, always with page 1, in the detail request; it falls back to 20 when
     * the intent has no extra "1".
     */
    private int TotalCount;

    /**
     * The row last tapped in the list. The unit popup and both activity results change this
     * object, not a row looked up again by position.
     */
    private Bean_DataLine_SearchGood2 currentItem;
    private PopupWindow popUnit;
    private X1Adapter_ListView adapterUnit;
    /**
     * Bound to adapterUnit once in initUnitPop, so it is refilled in place on each popup and never
     * replaced.
     */
    private List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();

    private X1Adapter_ListView adapter;
    private boolean isCangkuEnableUniqueCode;
    private boolean isCangkuEnablePici;
    /**
     * Backs the row adapter; initData clears and refills this same instance so the adapter keeps
     * seeing it.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_act_submit_caigou_tuihuo;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("确认退货");
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        // Extras are keyed "0", "1" and "2": the return id, the page size and the order header. A
        // null header leaves the top fields unset.
        purchaseReturnId = getIntent().getStringExtra("0");
        TotalCount = getIntent().getIntExtra("1", 20);
        Bean_PurchaseReturn_caigoutuihuoOrderDetail orderInfo = (Bean_PurchaseReturn_caigoutuihuoOrderDetail) getIntent().getSerializableExtra("2");
        initTop(orderInfo);
        initListView();
        initUnitPop();

        getCaiGouTuiHuoDetail();
    }

    /**
     * Fills the header rows from the order bean passed in the intent; the user name comes from
     * LoginManager, not from the bean.
     */
    private void initTop(Bean_PurchaseReturn_caigoutuihuoOrderDetail info) {
        if (info != null) {
            setTextView(R.id.tv_userName, LoginManager.getUserName());
            setTextView(R.id.tv_type, info.purchaseReturnTypeName);
            setTextView(R.id.tv_cangku, info.whsName);
            setTextView(R.id.tv_gys, info.supName);
        }
    }

    /**
     * Returns true after starting the unique-code screen or the batch screen for currentItem, and
     * false for plain rows. Callers then return at once, so such rows never change their count
     * locally. The unique-code check runs first, so a row that passes both checks goes only to the
     * code screen.
     */
    private boolean isWeiYiMaOrPiCi() {
        if (apii.isWeiyima(tag, currentItem)) {
            // The row's current barcodeList goes along as JSON; request code 450 is matched in
            // onActivityResult.
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem), 450);
            return true;//唯一码处理
        } else if (apii.isPici(tag, currentItem)) {
            // Request code 822 is matched in onActivityResult; the row goes as JSON together with
            // the return id.
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), purchaseReturnId);
            return true;//处理批次情况
        } else {
            return false;
        }
    }

    /**
     * Builds the return lines list. Taps on the count, plus, minus and unit views all come to one
     * onItemClick, which routes them by view id.
     */
    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview);
        listView.setDividerHeight(0);
        adapter = new X1Adapter_ListView(R.layout.exchange_confrim_goodsinfo_item, list, new int[]{
                R.id.tv_count, R.id.iv_add, R.id.iv_del, R.id.tv_userUnit
        }, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int pos) {
                Bean_DataLine_SearchGood2 dataLine = list.get(pos);
                // The row layout is shared, so sections this screen does not use are hidden and
                // the plus and minus block is shown.
                holder.setVisibility(R.id.ll_refoundQuantity, View.GONE);
                holder.setVisibility(R.id.ll_yiti, View.GONE);
                holder.setVisibility(R.id.ll_tihuopeisong_order, View.GONE);
                holder.setVisibility(R.id.tv_spec, View.GONE);
                holder.setVisibility(R.id.tv_returnPrice, View.GONE);
                holder.setVisibility(R.id.x_dotted_line, View.GONE);
                holder.setVisibility(R.id.ll_add_and_del, View.VISIBLE);
                XGlideUtils.loadImage(activity, dataLine.imageUrl, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_name, dataLine.itemName + String.format(" [%s]", dataLine.skuBarcode));

                // For example, dealPrice 12.5 with unit "box" shows "12.5/box"; an empty unit name
                // shows the price alone.
                holder.setTextView(R.id.tv_price, dataLine.dealPrice + (TextUtils.isEmpty(dataLine.userSelectUnitName) ? "" : "/" + dataLine.userSelectUnitName));
                // Shows itemQuantity in the line's own unit, while tv_count shows the user's
                // selection in the unit they chose.
                holder.setTextView(R.id.tv_quantity, "数量 " + XNumberUtils.formatDoubleX(dataLine.itemQuantity) + dataLine.unit);
                holder.setTextView(R.id.tv_userUnit, dataLine.userSelectUnitName);
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(dataLine.userSelectQuantity));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Set before the switch so that the dialog, the popup and later activity results
                // all act on this row.
                currentItem = list.get(position);
                switch (view.getId()) {
                    case R.id.iv_add:// 添加
                        if (isWeiYiMaOrPiCi()) return;
                        // The new count times unitRate must not pass quantity. With quantity 10,
                        // unitRate 4 and 2 selected, (2 + 1) * 4 = 12 > 10, so the add is refused.
                        if (((currentItem.userSelectQuantity + 1) * currentItem.unitRate) > currentItem.quantity) {
                            toast("超过最大数量");
                            return;
                        }
                        currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_del:// 减少
                        // At zero nothing happens, so minus never opens a code or batch screen for
                        // an empty row.
                        if (currentItem.userSelectQuantity > 0) {
                            if (isWeiYiMaOrPiCi()) return;
                            // A fractional count below one, such as 0.5, drops to 0 instead of
                            // going negative.
                            if (currentItem.userSelectQuantity < 1) {
                                currentItem.userSelectQuantity = 0;
                            } else {
                                currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_count:// 手输数量
                        if (isWeiYiMaOrPiCi()) return;
                        final double[] inputNum = {0};
                        // The dialog starts with the count cut to an int, so 2.5 shows as 2.
                        final Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, (int) currentItem.userSelectQuantity);
                        dialog.findViewById(R.id.ll_submit).setOnClickListener(v -> {
                            api.hideSoftKeyboard(activity);
                            EditText et = (EditText) dialog.findViewById(R.id.tv_count);
                            // Empty input leaves the dialog open and the count unchanged.
                            if (!StringUtil.isNotEmpty(et.getText().toString())) return;
                            dialog.dismiss();
                            InputMethodUtil.hideSoftInputFromWindow(view);
                            inputNum[0] = Double.valueOf(et.getText().toString());
                            // The same limit as plus: typing 3 with unitRate 4 against quantity 10
                            // gives 12 > 10 and keeps the old count.
                            if (((inputNum[0]) * currentItem.unitRate) > currentItem.quantity) {
                                toast("超过最大数量");
                                return;
                            }
                            currentItem.userSelectQuantity = inputNum[0];
                            adapter.notifyDataSetChanged();
                        });
                        break;
                    case R.id.tv_userUnit:// 点击单位弹窗
                        // Loads the tapped row's units into the popup list; a row with no unitList
                        // opens an empty popup.
                        listUnit.clear();
                        if (currentItem.unitList != null) listUnit.addAll(currentItem.unitList);
                        adapterUnit.notifyDataSetChanged();
                        popUnit.showAsDropDown(view);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Loads page 1 of the return's lines. On success the items go to initData; on failure the
     * server message is shown.
     */
    private void getCaiGouTuiHuoDetail() {
        showLoad(false);
        apii.caigouTuiHuoOrderDetail(activity, 1, TotalCount, purchaseReturnId, "", new XResponseListener<Response_caigouTuihuoOrderDetail>() {

            @Override
            public void succeed(Response_caigouTuihuoOrderDetail response) {
                hideLoad();
                // This local list hides the field of the same name; initData copies from it into
                // the field.
                List<Bean_PurchaseReturnItemciagoutuihuoOrderDetail> list = response.purchaseReturnItem;
                initData(list);
            }

            @Override
            public void failed(int status, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Turns each server line into a row bean that the adapter, the limit checks and the child
     * screens share. A null list leaves the current rows as they are.
     */
    private void initData(List<Bean_PurchaseReturnItemciagoutuihuoOrderDetail> info) {
        if (info != null) {
            list.clear();
            for (Bean_PurchaseReturnItemciagoutuihuoOrderDetail bean : info) {
                Bean_DataLine_SearchGood2 bean2 = new Bean_DataLine_SearchGood2();
                bean2.purchaseReturnItemId = bean.purchaseReturnItemId;
                bean2.specType = bean.specType;
                bean2.specId = bean.specId;
                bean2.itemCode = bean.itemCode;
                // purchasePrice is parsed from text into dealPrice, specPrice and userSelectPrice.
                bean2.dealPrice = Double.parseDouble(bean.purchasePrice);
                bean2.specPrice = Double.parseDouble(bean.purchasePrice);
                bean2.itemId = bean.itemId;
                bean2.unit = bean.itemUnit;
                bean2.unitRate = bean.unitRate;
                bean2.itemName = bean.itemName;
                bean2.specName = bean.specName;
                bean2.imageUrl = bean.imageUrlFull;
                bean2.skuBarcode = bean.skuBarcode;
                bean2.isUniqueCode = bean.isUniqueCode;
                bean2.isBatch = bean.isBatch;
                bean2.quantity = bean.quantity;
                bean2.itemQuantity = bean.itemQuantity;
                bean2.unitList = bean.unitList;
                // Starts with the line's own unit; a null unit name becomes "" through the check
                // below.
                bean2.userSelectUnitName = bean.itemUnit;
                if (TextUtils.isEmpty(bean2.userSelectUnitName)) {
                    bean2.userSelectUnitName = TextUtils.isEmpty(bean2.unit) ? "" : bean2.unit;
                }
                bean2.userSelectPrice = Double.parseDouble(bean.purchasePrice);
                // Unique-code or batch items start at 0, since their count only comes from the
                // code or batch screens. All others start at itemQuantity.
                if (apii.isWeiyima(tag, bean2) || apii.isPici(tag, bean2)) {
                    bean2.userSelectQuantity = 0;
                    // Leaves no earlier codes on a row whose count starts at 0.
                    if (bean2.barcodeList != null) {
                        bean2.barcodeList.clear();
                    }
                } else {
                    bean2.userSelectQuantity = bean.itemQuantity;
                }
                list.add(bean2);
            }
            // Redraws once, after all rows are built.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the unit dropdown, 80dp wide with a clear background. Its list reads from listUnit,
     * which the row handler refills before each showing.
     */
    private void initUnitPop() {
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int pos) {
                holder.setTextView(R.id.tv_name, listUnit.get(pos).unit);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int pos) {
                Bean_UnitList_searchGood item = listUnit.get(pos);
                // The current count must fit under the new unit. With 3 selected, a unit of rate 6
                // and quantity 12, 3 * 6 = 18 > 12, so the unit and rate stay as they were.
                if ((currentItem.userSelectQuantity * item.unitRate) > currentItem.quantity) {
                    toast("超过最大数量");
                    return;
                }
                currentItem.userSelectUnitName = item.unit;
                // Later plus, typed and popup checks all use this rate, so it must change together
                // with the unit name.
                currentItem.unitRate = item.unitRate;
                adapter.notifyDataSetChanged();
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listView.setAdapter(adapterUnit);
        popUnit = api.createPopupWindow(listView, api.dp2px(80.0f), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Gathers each row whose count is above zero into a request item with its id and chosen unit,
     * adds up a running total, and sends nothing when that total is not above zero.
     */
    private void doCaiGouTuiHuo() {
        List<Bean_ItemList_caigoutuihuo> items = new ArrayList<>();
        double quantity = 0;
        for (Bean_DataLine_SearchGood2 dataItem : list) {
            if (dataItem.userSelectQuantity > 0) {
                Bean_ItemList_caigoutuihuo item = new Bean_ItemList_caigoutuihuo();
                item.purchaseReturnItemId = dataItem.purchaseReturnItemId;
                item.unit = dataItem.userSelectUnitName;
                if (apii.isWeiyima(tag, dataItem)) {
                    // A unique-code row reaches a positive count only through the 450 result,
                    // which also sets uiqCodeList, so the item's quantity is the number of scanned
                    // codes.
                    item.quantity = dataItem.uiqCodeList.size();
                    item.barcodes = dataItem.uiqCodeList;
                    item.barcodeList = dataItem.barcodeList;
                    quantity += dataItem.userSelectQuantity;
                } else if (apii.isPici(tag, dataItem)) {
                    item.batchList = dataItem.batchList;
                    double sum = 0;
                    // Copies each batch's chosen count into its quantity field before sending;
                    // this changes the batch objects the row holds.
                    for (BeanPdaPici batch : item.batchList) {
                        batch.quantity = batch.userSelectQuantity;
                        sum = XNumberUtils.add(sum, batch.userSelectQuantity);
                    }
                    // Equals the batch sum, since the 822 result sets the row count to that sum.
                    item.quantity = dataItem.userSelectQuantity;
                    quantity += sum;
                } else {
                    item.quantity = dataItem.userSelectQuantity;
                    quantity += dataItem.userSelectQuantity;
                }
                items.add(item);
            }
        }

        // If every row is at zero, the total is 0, a toast is shown and no request is made.
        if (quantity <= 0) {
            toast("请选择商品.");
            return;
        }

        showLoad();
        // Sends the gathered items for this return with fixed type and null arguments.
        apii.confirmCaigouTuihuo(activity, purchaseReturnId, "YT", null, items, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam entity, Map<String, String> headers) {
                hideLoad();
                // On success, calls api.startActivityWithResultSerializable with this activity.
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String status, String errorMsg) {
                hideLoad();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Shows the server error as a long, centered toast with a custom layout. Html.fromHtml renders
     * any markup in the message, and the text is left-aligned.
     */
    private void showToast(String info) {
        View layout = api.getView(activity, R.layout.x_custom_toast);
        TextView text = (TextView) layout.findViewById(R.id.tv_msg);
        text.setText(Html.fromHtml(info));
        text.setGravity(Gravity.LEFT);
        Toast toast = Toast.makeText(activity, null, Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then submit runs the confirm flow.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                doCaiGouTuiHuo();
                break;
        }
    }

    /**
     * Applies results from the unique-code screen (450) and the batch screen (822) to currentItem.
     * Cancelled results and results with no data leave the row as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        if (data != null) {
            switch (requestCode) {
                case 450:
                    String listStr = data.getStringExtra("0");
                    // Each returned code becomes one unit: three codes give a userSelectQuantity
                    // of 3, with the code strings and the full beans stored for submit.
                    List<Bean_Items_detail_uniqueCode> temps = XJsonUtils.jsonToListX(listStr, Bean_Items_detail_uniqueCode.class);
                    List<String> info = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode info2 : temps) {
                        info.add(info2.barcode);
                    }
                    currentItem.uiqCodeList = info;
                    currentItem.barcodeList = temps;
                    currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                    adapter.notifyDataSetChanged();
                    break;
                case 822:
                    String batchList = data.getStringExtra("0");
                    List<BeanPdaPici> batches = XJsonUtils.jsonToListX(batchList, BeanPdaPici.class);
                    double sum = 0;
                    // Adds up the chosen count of each batch; batches of 2 and 1.5 give 3.5, which
                    // becomes the row count if it fits under quantity.
                    for (BeanPdaPici item : batches) {
                        sum = XNumberUtils.add(sum, item.userSelectQuantity);
                    }
                    // An over-limit sum leaves both the batch list and userSelectQuantity unchanged.
                    if (sum > currentItem.quantity) {
                        toast("超过最大数量");
                        return;
                    }
                    currentItem.batchList = batches;
                    currentItem.userSelectQuantity = sum;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
