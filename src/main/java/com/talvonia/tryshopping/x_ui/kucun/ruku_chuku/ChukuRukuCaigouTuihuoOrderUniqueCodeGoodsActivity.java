/*
 * Shows a list of order goods passed in as JSON and lets the user confirm warehouse receipt,
 * confirm outbound, confirm a purchase return, or edit outbound quantities, depending on a mode
 * string in the intent. setView reads preferences and the mode and order id extras, and update
 * fills the shared list that the adapter draws. Row taps either change userSelectQuantity directly
 * (updateQuantity mode) or open a batch or unique-code editor, and their results come back through
 * onActivityResult into the tapped row. Submit checks that entered totals match the requested
 * quantities, builds request beans, calls the matching apii method, then broadcasts a refresh and
 * finishes on success.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_ItemList_caigoutuihuo;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoItem_shouhuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_OutboundOrderItems_submit;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Bean_ReceiptItems_submit_ruku;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChukuRukuCaigouTuihuoOrderUniqueCodeGoodsActivity extends XBaseRecyclerViewActivity {
    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the submit button gets its click listener by hand in
        // setView, and its clicks still reach onClick.
        return new int[0];
    }
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Mode string from intent extra "0": "storage", "outStorage", "updateQuantity" or
     * "TAG_Detail_Order_caigou_tuihuo". Titles, row labels, price fields, validation and the
     * submit call all branch on it.
     */
    String tag;
    String orderId;
    boolean isShowGoodItemPrice;
    String whsId;
    /**
     * The one list object the adapter is built on, so update must refill it in place rather than
     * replace it.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    @Override
    public void setView() {
        // The list comes only from the intent, so pull-to-refresh has nothing to reload and is
        // turned off.
        setSwipeRefreshLayoutEnable(false);
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        // Extras are keyed by position: "0" is the mode, "1" the order id, and "2" (read in
        // update) the goods JSON.
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        if ("storage".equalsIgnoreCase(tag)) {
            setXTitleBar_CenterText("确认入库");
        } else if ("outStorage".equalsIgnoreCase(tag)) {
            setXTitleBar_CenterText("确认出库");
        } else if ("updateQuantity".equalsIgnoreCase(tag)) {
            setXTitleBar_CenterText("修改数量");
        } else if ("TAG_Detail_Order_caigou_tuihuo".equalsIgnoreCase(tag)) {
            setXTitleBar_CenterText("确认退货");
        }
        // The shared bottom bar is inflated here, and its tv_submit routes to onClick, which does
        // validation and submission.
        View bottombarView = api.getView(activity, R.layout.common_bottombar);
        bottombarView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombarView);
    }

    @Override
    public void update() {
        List<Bean_DataLine_SearchGood2> temp = XJsonUtils.jsonToListX(getIntent().getStringExtra("2"), Bean_DataLine_SearchGood2.class);
        // Clear and addAll keep the same list instance the adapter holds; assigning a new list
        // would leave the adapter showing the old one.
        list.clear();
        list.addAll(temp);
        adapter.notifyDataSetChanged();
    }


    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter is bound to list and row layout d_listview_order_detail_goods_item; the
        // minus, count and plus views listed here are the ones handled in onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_del_spec, R.id.tv_count_spec, R.id.iv_add_spec},
                new int[]{R.id.iv_del_spec, R.id.iv_add_spec}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Remembered so that editQuantity and onActivityResult know which row to change
                // after another screen returns.
                currentItem = list.get(position);
                switch (view.getId()) {
                    case R.id.iv_add_spec:
                        if ("updateQuantity".equalsIgnoreCase(tag)) {
                            // Upper bound in updateQuantity mode: with itemQuantity 5 and
                            // userSelectQuantity 5, 5 + 1 = 6 > 5, so the tap is refused with a
                            // toast.
                            if (currentItem.userSelectQuantity + 1 > currentItem.itemQuantity) {
                                toast("数量不能大于修改前数量.");
                                return;
                            }
                            currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                            adapter.notifyItemChanged(position);
                        } else {
                            editQuantity();
                        }
                        break;
                    case R.id.iv_del_spec:
                        if ("updateQuantity".equalsIgnoreCase(tag)) {
                            // Lower bound is 1: at 1 the minus tap is silently ignored, so this
                            // button never brings the quantity to 0.
                            if (currentItem.userSelectQuantity <= 1)
                                return;
                            currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                            adapter.notifyItemChanged(position);
                        } else {
                            editQuantity();
                        }
                        break;
                    case R.id.tv_count_spec:
                        if ("updateQuantity".equalsIgnoreCase(tag)) {
                            // Request code 666 opens ChangeCountActivity with the current
                            // quantity; the result is range-checked in onActivityResult case 666.
                            api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out, null, currentItem.userSelectQuantity, -1);
                        } else {
                            editQuantity();
                        }
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                // Appends the SKU barcode in brackets only when present, e.g. name "Milk" with
                // skuBarcode "123" shows "Milk [123]".
                tv_name.setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                holder.setTextView(R.id.tv_spec, item.specName);
                // With prices shown, the three warehouse modes use salePrice with unit, and the
                // return mode uses dealPrice with unitName; with prices hidden the price is
                // replaced by "***" but the unitName suffix is kept.
                if (isShowGoodItemPrice) {
                    if ("storage".equalsIgnoreCase(tag) || "outStorage".equalsIgnoreCase(tag) || "updateQuantity".equalsIgnoreCase(tag)) {
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, item.salePrice) + (TextUtils.isEmpty(item.unit) ? "" : (" /" + item.unit)));
                    } else {
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, item.dealPrice) + (TextUtils.isEmpty(item.unitName) ? "" : (" /" + item.unitName)));
                    }
                } else {
                    holder.setTextView(R.id.tv_price, "***" + (TextUtils.isEmpty(item.unitName) ? "" : (" /" + item.unitName)));
                }
                holder.setVisibility(R.id.ll_bmItems, View.GONE);
                holder.setVisibility(R.id.tv_number, View.VISIBLE);

                // Receipt and outbound modes show the order quantity; updateQuantity shows the
                // quantity before editing as the fixed ceiling; the return mode shows the
                // requested return quantity in the user-selected unit.
                if ("storage".equalsIgnoreCase(tag) || "outStorage".equalsIgnoreCase(tag)) {
                    holder.setTextView(R.id.tv_itemUnit, item.itemUnit);
                    holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + item.unit);
                } else if ("updateQuantity".equalsIgnoreCase(tag)) {
                    holder.setTextView(R.id.tv_itemUnit, item.itemUnit);
                    holder.setTextView(R.id.tv_number, "修改前数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + item.unit);
                } else {
                    holder.setTextView(R.id.tv_itemUnit, item.userSelectUnitName);
                    holder.setTextView(R.id.tv_number, "申请退货数量 " + XNumberUtils.formatDoubleX(item.userSelectQuantity) + item.userSelectUnitName);
                }

                holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                holder.setVisibility(R.id.ll_spec_dd, View.VISIBLE);
                holder.setVisibility(R.id.tv_userUnit, View.GONE);
                holder.setVisibility(R.id.tv_itemUnit, View.VISIBLE);

                if ("storage".equalsIgnoreCase(tag) || "outStorage".equalsIgnoreCase(tag)) {
                    holder.setTextView(R.id.tv_tag_changeCount, "录入数量");
                } else if ("updateQuantity".equalsIgnoreCase(tag)) {
                    holder.setTextView(R.id.tv_tag_changeCount, "修改数量");
                } else {
                    holder.setTextView(R.id.tv_tag_changeCount, "现退数量");
                }

                // The count cell shows the editable quantity in updateQuantity mode, the sum of
                // batch userSelectQuantity values on the isPici branch (batches of 2 and 3 show
                // 5), or the number of entered codes on the isWeiyima branch; otherwise this bind
                // does not set it.
                if ("updateQuantity".equalsIgnoreCase(tag)) {
                    holder.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(item.userSelectQuantity));
                } else if (apii.isPici(tag, item)) {
                    double countTotal = 0;
                    for (BeanPdaPici p : item.batchList) {
                        countTotal = XNumberUtils.add(countTotal, p.userSelectQuantity);
                    }
                    holder.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(countTotal));
                } else if (apii.isWeiyima(tag, item)) {
                    holder.setTextView(R.id.tv_count_spec, item.barcodeList.size() + "");
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View itemView, int position) {
            }
        });
    }

    /**
     * Row last tapped; set in onItemClick and read by editQuantity and onActivityResult.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * isPici is tested first, so a row that passes both checks opens the batch editor; a row
     * passing neither does nothing on tap.
     */
    private void editQuantity() {
        if (apii.isPici(tag, currentItem)) {// 编辑批次
            // Request code 822: the row is sent as JSON, and the edited batch list comes back in
            // onActivityResult case 822.
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
        } else if (apii.isWeiyima(tag, currentItem)) {// 编辑唯一码
            // Request code 301: passes the current codes as JSON plus the item and quantity; the
            // chosen codes come back in onActivityResult case 301.
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem, currentItem.userSelectQuantity), 301);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // An empty list submits nothing and shows no message.
                if (list.size() == 0)
                    return;
                // updateQuantity mode skips the total check, because its quantities are already
                // bounded by the plus and minus buttons and by case 666.
                if ("updateQuantity".equals(tag)) {
                    doUpdateWhsOutQuantity();
                    return;
                }
                // Each row's entered total must equal its target: item.quantity in receipt and
                // outbound modes, userSelectQuantity in the return mode. For example, batches 2 +
                // 3 against quantity 5 pass, but 2 + 2 fail; the loop stops at the first mismatch.
                // Rows on neither branch are not checked.
                boolean isWarning = false;
                for (Bean_DataLine_SearchGood2 item : list) {
                    if (apii.isPici(tag, item)) {// 批次总数
                        double countTotal = 0;
                        for (BeanPdaPici p : item.batchList) {
                            countTotal = XNumberUtils.add(countTotal, p.userSelectQuantity);
                        }
                        if ("storage".equalsIgnoreCase(tag) || "outStorage".equalsIgnoreCase(tag)) {
                            if (countTotal == item.quantity) {
                                continue;
                            } else {
                                isWarning = true;
                                break;
                            }
                        } else {
                            if (countTotal == item.userSelectQuantity) {
                                continue;
                            } else {
                                isWarning = true;
                                break;
                            }
                        }
                    } else if (apii.isWeiyima(tag, item)) {// 唯一码总数
                        if ("storage".equalsIgnoreCase(tag) || "outStorage".equalsIgnoreCase(tag)) {
                            if (item.barcodeList.size() == item.quantity) {
                                continue;
                            } else {
                                isWarning = true;
                                break;
                            }
                        } else {
                            if (item.barcodeList.size() == item.userSelectQuantity) {
                                continue;
                            } else {
                                isWarning = true;
                                break;
                            }
                        }
                    }
                }
                if (isWarning) {
                    toast("唯一码/批次总数录入数量必须等于申请数量");
                    return;
                }

                // The loading view is shown here; each submit method's callbacks hide it again.
                showLoad();
                if (tag.equals("storage")) {
                    submitRuku();
                } else if (tag.equals("outStorage")) {
                    submitChuku();
                } else if (tag.equals("TAG_Detail_Order_caigou_tuihuo")) {
                    submitCaigouTuihuo();
                }
                break;
        }
    }

    /**
     * 更新出库数量
     */
    private void doUpdateWhsOutQuantity() {
        showLoad();
        // Every row is sent, each with its edited userSelectQuantity under its orderItemId.
        List<Bean_dinghuoItem_shouhuo> beans = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : list) {
            Bean_dinghuoItem_shouhuo bean = new Bean_dinghuoItem_shouhuo();
            bean.quantity = good.userSelectQuantity;
            bean.orderItemId = good.orderItemId;
            beans.add(bean);
        }
        apii.doUpdateWhsOutQuantity(activity, orderId, beans, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                // On success the order detail screen is told to refresh through a broadcast, and
                // this screen closes; on failure it stays open with the error toast so the user
                // can retry.
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_chukuruku_order_detail);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void submitCaigouTuihuo() {
        // Only rows on the isWeiyima or isPici branch are added; any other row is left out of the
        // request.
        List<Bean_ItemList_caigoutuihuo> beans = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : list) {
            if (apii.isWeiyima(tag, good)) {
                Bean_ItemList_caigoutuihuo bean = new Bean_ItemList_caigoutuihuo();
                bean.purchaseReturnItemId = good.purchaseReturnItemId;
                // The return bean holds the row's own code list and also a flat list of barcode
                // strings built from it, when that list is not null.
                bean.barcodeList = good.barcodeList;
                if (bean.barcodeList != null) {
                    bean.barcodes = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode item : bean.barcodeList) {
                        bean.barcodes.add(item.barcode);
                    }
                }
                beans.add(bean);
            } else if (apii.isPici(tag, good)) { // 批次
                Bean_ItemList_caigoutuihuo bean = new Bean_ItemList_caigoutuihuo();
                double countTotal = 0;
                // Copies each batch's user-entered amount into its quantity field, changing the
                // batch objects still held in list, and sums them as the line quantity, e.g. 2 + 3
                // gives bean.quantity 5.
                for (BeanPdaPici p : good.batchList) {
                    p.quantity = p.userSelectQuantity;
                    countTotal = XNumberUtils.add(countTotal, p.userSelectQuantity);
                }
                bean.purchaseReturnItemId = good.purchaseReturnItemId;
                bean.batchList = good.batchList;
                bean.quantity = countTotal;
                beans.add(bean);
            }
        }
        apii.confirmCaigouTuihuo(activity, orderId, "YT", null, beans, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                hideLoad();
                // Success refreshes the purchase-return detail screen, not the warehouse order
                // screen used by the other submit paths.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_caigoutuihuo_order_detail);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void submitRuku() {
        // Receipt beans carry whsInItemId plus either the row's code objects or its batch list.
        List<Bean_ReceiptItems_submit_ruku> beans = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : list) {
            if (apii.isWeiyima(tag, good)) {
                Bean_ReceiptItems_submit_ruku bean = new Bean_ReceiptItems_submit_ruku();
                bean.whsInItemId = good.whsInItemId;
                bean.barcodeList = good.barcodeList;
                beans.add(bean);
            } else if (apii.isPici(tag, good)) { // 批次
                Bean_ReceiptItems_submit_ruku bean = new Bean_ReceiptItems_submit_ruku();
                double countTotal = 0;
                for (BeanPdaPici p : good.batchList) {
                    // Each batch's quantity is overwritten with userSelectQuantity before the list
                    // is attached, so the request carries the entered amounts.
                    p.quantity = p.userSelectQuantity;
                    countTotal = XNumberUtils.add(countTotal, p.userSelectQuantity);
                }
                bean.whsInItemId = good.whsInItemId;
                bean.batchList = good.batchList;
                beans.add(bean);
            }
        }
        apii.submitRuku(activity, orderId, whsId, beans, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_chukuruku_order_detail);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void submitChuku() {
        // Outbound beans carry whsOutItemId plus either plain barcode strings or the batch list.
        List<Bean_OutboundOrderItems_submit> beans = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : list) {
            if (apii.isWeiyima(tag, good)) {
                Bean_OutboundOrderItems_submit bean = new Bean_OutboundOrderItems_submit();
                bean.whsOutItemId = good.whsOutItemId;
                // This local list of barcode strings hides the field of the same name inside this
                // loop body only.
                List<String> list = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode item : good.barcodeList) {
                    list.add(item.barcode);
                }
                bean.barcodeList = list;
                beans.add(bean);
            } else if (apii.isPici(tag, good)) { // 批次
                Bean_OutboundOrderItems_submit bean = new Bean_OutboundOrderItems_submit();
                double countTotal = 0;
                for (BeanPdaPici p : good.batchList) {
                    // As in the receipt path, batch quantity takes the entered userSelectQuantity
                    // before batchList is attached.
                    p.quantity = p.userSelectQuantity;
                    countTotal = XNumberUtils.add(countTotal, p.userSelectQuantity);
                }
                bean.whsOutItemId = good.whsOutItemId;
                bean.batchList = good.batchList;
                beans.add(bean);
            }
        }
        apii.submitChuku(activity, orderId, whsId, beans, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_chukuruku_order_detail);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Activity activity = this.activity;
        // Cancelled or failed child screens change nothing; every branch below edits currentItem,
        // the row last tapped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 666:// 商品数量
                    double qty = data.getDoubleExtra("0", 0);
                    // Rejects 0 and anything above the quantity before editing: with itemQuantity
                    // 5, returning 6 or 0 leaves the row unchanged and shows a toast.
                    if (qty == 0) {
                        toast("修改数量不能为0.");
                        return;
                    }
                    if (qty > currentItem.itemQuantity) {
                        toast("数量不能大于修改前数量.");
                        return;
                    }
                    currentItem.userSelectQuantity = qty;
                    // The whole list is redrawn because the tapped position is not kept, only the
                    // item.
                    adapter.notifyDataSetChanged();
                    break;
                case 301:
                    List<Bean_Items_detail_uniqueCode> currentSelectUniques = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                    List<String> codeList = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode item : currentSelectUniques) {
                        codeList.add(item.barcode);
                    }
                    // The returned codes replace the row's list completely, so the count cell and
                    // the submit check then use its new size.
                    currentItem.barcodeList = currentSelectUniques;
                    adapter.notifyDataSetChanged();
                    break;
                case 822:
                    double countTotal = 0;
                    List<BeanPdaPici> list = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
                    for (BeanPdaPici p : list) {
                        countTotal = XNumberUtils.add(countTotal, p.userSelectQuantity);
                    }
                    // The returned batches replace the row's list; their userSelectQuantity values
                    // feed the count cell and the submit total check.
                    currentItem.batchList = list;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
