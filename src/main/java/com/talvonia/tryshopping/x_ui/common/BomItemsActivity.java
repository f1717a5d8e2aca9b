/*
 * Edits the count of a BOM item and the quantities of its child items, then returns the whole item
 * as JSON. setView reads intent extras, parses the item and forces a zero count to 1, and builds a
 * top bar with minus, plus and count controls plus a submit bar. update fills the list from
 * bomItem.userBomItemList, taking each child's entered quantity from its batches, from its unique
 * codes, or from num × count. Tapping a batch or unique-code child opens an editor. Its result is
 * written into currentSelectItem in onActivityResult. Submit requires every child to match num ×
 * count, then sends the item by broadcast or as a result, chosen by comefrom.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BomItemsActivity extends XBaseRecyclerViewActivity {


    /**
     * update adds the very objects from bomItem.userBomItemList, so changes made through this list
     * or through currentSelectItem also change the children inside bomItem.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();


    /**
     * Passed to apii.isPici and apii.isWeiyima to choose each child's mode, and forwarded to the
     * child editors and the count dialog.
     */
    String tag;
    /**
     * Decides in submit whether the result goes out by broadcast or as an activity result;
     * comefromValue is prefixed to the broadcast action.
     */
    String comefrom;
    String comefromValue;

    /**
     * Forwarded only to the batch editor.
     */
    String orderId;


    Bean_DataLine_SearchGood2 bomItem;


    String whsId;
    boolean isCangkuEnablePici;
    boolean isCangkuEnableUniqueCode;


    @Override
    public void setView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        setXTitleBar_CenterText("BOM商品");
        setSwipeRefreshLayoutEnable(false);


        tag = getIntent().getStringExtra("0");
        comefrom = getIntent().getStringExtra("1");
        comefromValue = getIntent().getStringExtra("2");


        String json_item = getIntent().getStringExtra("3");
        L.sdk("----json_item=" + json_item);

        // Every later step reads and writes this parsed item, and submit serializes it back.
        bomItem = XJsonUtils.json2Obj(json_item, Bean_DataLine_SearchGood2.class);


        orderId = getIntent().getStringExtra("4");


        // A zero count becomes 1, so children start out needing num × 1; for example, a child with
        // num 2 needs 2.
        if (bomItem.userSelectQuantity == 0) {
            bomItem.userSelectQuantity = 1;
        }


        View topView = api.getView(activity, R.layout.c_topbar_item_bomitems);
        ImageView iv_item_photo = (ImageView) topView.findViewById(R.id.iv_item_photo);
        TextView tv_itemName = (TextView) topView.findViewById(R.id.tv_itemName);
        TextView tv_price = (TextView) topView.findViewById(R.id.tv_price);
        TextView tv_item_count = (TextView) topView.findViewById(R.id.tv_item_count);

        topView.findViewById(R.id.iv_del).setOnClickListener(this);
        topView.findViewById(R.id.iv_add).setOnClickListener(this);
        // Kept as a field because the plus and minus clicks and the count dialog result must
        // refresh this text.
        tv_count = (TextView) topView.findViewById(R.id.tv_count);
        tv_count.setOnClickListener(this);


        XGlideUtils.loadImage(activity, bomItem.imageUrlFull, iv_item_photo, R.mipmap.default_square, R.mipmap.default_square);
        tv_itemName.setText(bomItem.itemName);
        // Shows salePrice per unit, falling back to dealPrice only when salePrice is exactly 0.
        tv_price.setText((bomItem.salePrice == 0 ? bomItem.dealPrice : bomItem.salePrice) + "/" + bomItem.unit);
        tv_item_count.setText(XNumberUtils.formatDoubleX(bomItem.quantity) + bomItem.unit);
        tv_count.setText(XNumberUtils.formatDoubleX(bomItem.userSelectQuantity));

        layout_topbar.addView(topView);


        View view = api.getView(activity, R.layout.common_bottombar);
        ((TextView) view.findViewById(R.id.tv_submit)).setOnClickListener(this);
        layout_bottombar.addView(view);




    }


    @Override
    public void update() {
        list.clear();



        List<Bean_DataLine_SearchGood2> items = bomItem.userBomItemList;
        if (items != null) {
            for (Bean_DataLine_SearchGood2 temp : items) {

                // Batch mode is tested before unique-code mode, so a child that passes both checks
                // is counted from its batches.
                if (apii.isPici(tag, temp)) {
                    double count = 0;
                    if (temp.batchList != null) {
                        for (BeanPdaPici pici : temp.batchList) {
                            // The entered quantity is the sum of batch selections; for example,
                            // batches of 1.5 and 2 give 3.5, and no batch list gives 0.
                            count = XNumberUtils.add(count, pici.userSelectQuantity);
                        }
                    }
                    temp.userSelectQuantity = count;

                } else if (apii.isWeiyima(tag, temp)) {
                    int count = 0;
                    if (temp.barcodeList != null) {
                        // Each unique code counts as one unit, so three codes give 3.
                        count = temp.barcodeList.size();
                    }
                    temp.userSelectQuantity = count;

                } else {
                    // Plain children follow the BOM count: num × count.
                    temp.userSelectQuantity = temp.num * bomItem.userSelectQuantity;
                }


                list.add(temp);
            }
        }


        adapter.notifyDataSetChanged();


    }

    TextView tv_count;


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[0], new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                Bean_DataLine_SearchGood2 vv = list.get(position);

                String tempBarcode = "";
                if (!TextUtils.isEmpty(vv.skuBarcode)) {
                    tempBarcode = String.format(" [%s]", vv.skuBarcode);
                }
                ((XTagsTextView) holder.getItemView(R.id.tv_name)).setText(vv.itemName + tempBarcode);
                XGlideUtils.loadImage(activity, vv.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, vv.specName);
                holder.setTextView(R.id.tv_price, vv.dealPrice + (TextUtils.isEmpty(vv.unit) ? "" : ("/" + vv.unit)));

                // tv_number shows the required amount, num × count, while tv_select_count shows
                // what has been entered. Submit only goes through when these two are equal for
                // every row.
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(vv.num * bomItem.userSelectQuantity) + (TextUtils.isEmpty(vv.unit) ? "" : vv.unit));


                holder.setVisibility(R.id.tv_select_count, View.VISIBLE);
                holder.setTextView(R.id.tv_select_count, XNumberUtils.formatDoubleX(vv.userSelectQuantity) + (TextUtils.isEmpty(vv.unit) ? "" : vv.unit));


                // The arrow appears exactly on rows that onItemClick opens an editor for. Plain
                // rows do nothing on tap.
                if (apii.isWeiyima(tag, vv) || apii.isPici(tag, vv)) {
                    holder.setVisibility(R.id.iv_right, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_right, View.GONE);
                }



            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // Remembered so onActivityResult knows which child receives the returned codes or
                // batches. Because it is the same object as in bomItem, that child updates too.
                currentSelectItem = list.get(position);

                // Here the unique-code check comes before the batch check, the reverse of the
                // order in update.
                if (apii.isWeiyima(tag, currentSelectItem)) {// 需要录入唯一码

                    Intent intent = AddUniqueCodeActivity.createIntent(activity, tag,
                            BomItemsActivity.this.currentSelectItem);
                    // Request 565 is handled in onActivityResult by storing the returned codes on
                    // this child.
                    BomItemsActivity.this.startActivityForResult(intent, 565);


                } else if (apii.isPici(tag, currentSelectItem)) {
                    // Sets quantity to the required total before serializing, so the copy sent to
                    // the batch editor carries it; for example, num 2 and count 3 give 6.
                    BomItemsActivity.this.currentSelectItem.quantity = BomItemsActivity.this.currentSelectItem.num * bomItem.userSelectQuantity;
                    // The editor gets a JSON copy, not the object itself. Its batches come back
                    // under request 822.
                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822,
                            tag,
                            null,
                            null,
                            XJsonUtils.obj2String(BomItemsActivity.this.currentSelectItem),
                            orderId

                    );
                }


            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    /**
     * Set only by onItemClick; onActivityResult reads it for requests 565 and 822.
     */
    Bean_DataLine_SearchGood2 currentSelectItem;


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_del:
                // Above 1 the count drops by 1 (2.5 becomes 1.5). A count between 0 and 1,
                // including 1, drops to 0. A count of 0 stays 0.
                if (bomItem.userSelectQuantity > 1) {
                    bomItem.userSelectQuantity = XNumberUtils.sub(bomItem.userSelectQuantity, 1);
                } else if (bomItem.userSelectQuantity > 0) {
                    bomItem.userSelectQuantity = 0;
                }

                tv_count.setText(XNumberUtils.formatDoubleX(bomItem.userSelectQuantity));

                // Only plain children follow the new count. Batch and unique-code children keep
                // what was entered, so they can stop matching and block submit until they are
                // edited again.
                updateBomItemCount();
                adapter.notifyDataSetChanged();
                break;

            case R.id.iv_add:// 这个是加号
                bomItem.userSelectQuantity = XNumberUtils.add(bomItem.userSelectQuantity, 1);

                tv_count.setText(XNumberUtils.formatDoubleX(bomItem.userSelectQuantity));

                updateBomItemCount();
                adapter.notifyDataSetChanged();
                break;


            case R.id.tv_count://更改数量
                double max = -1;
                // The dialog's new count comes back under request 555.
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555,
                        android.R.anim.fade_in, android.R.anim.fade_out,
                        tag,
                        bomItem.userSelectQuantity, max);

                break;

            case R.id.tv_submit:


                // Every child must have exactly num × BOM count entered, compared as doubles or as
                // decimals. For example, num 2 with count 3 needs 6, and 5 blocks submit.
                boolean isCanIn = true;
                for (Bean_DataLine_SearchGood2 temp : list) {

                    double userCount = temp.num * bomItem.userSelectQuantity;
                    // The double comparison is tried first. The BigDecimal fallback still accepts
                    // cases where floating-point multiplication drifts, such as 0.1 × 3 giving
                    // 0.30000000000000004 against an entered 0.3.
                    if (userCount != temp.userSelectQuantity
                            && BigDecimal.valueOf(temp.num).multiply(BigDecimal.valueOf(bomItem.userSelectQuantity))
                            .compareTo(BigDecimal.valueOf(temp.userSelectQuantity)) != 0) {
                        isCanIn = false;
                        break;
                    }
                }
                if (!isCanIn) {
                    toast("请录入对应的子商品的数量");
                    return;
                }


                List<Bean_DataLine_SearchGood2> items = bomItem.userBomItemList;
                if (items != null) {


                    // Each displayed child is paired, by equals, with its entry in
                    // userBomItemList. Batch data or unique codes and the entered quantity are
                    // copied across, and the inner loop stops at the first match.
                    for (Bean_DataLine_SearchGood2 itemX : list) {
                        for (Bean_DataLine_SearchGood2 temp : items) {
                            if (itemX.equals(temp)) {

                                if (apii.isPici(tag, itemX)) {

                                    temp.batchList = itemX.batchList;
                                    temp.userSelectQuantity = itemX.userSelectQuantity;
                                    break;

                                } else if (apii.isWeiyima(tag, itemX)) {

                                    temp.barcode = itemX.barcode;
                                    temp.barcodeList = itemX.barcodeList;
                                    temp.userSelectQuantity = itemX.userSelectQuantity;
                                    break;
                                }
                                break;
                            }
                        }
                    }


                    // Plain children are recomputed from the final count, so their quantity is
                    // always num × count when the item leaves.
                    for (Bean_DataLine_SearchGood2 itemX : items) {

                        if (!apii.isPici(tag, itemX) && !apii.isWeiyima(tag, itemX)) {
                            itemX.userSelectQuantity = itemX.num * bomItem.userSelectQuantity;
                        }
                    }

                }


                L.sdk("-----bomItem=" + XJsonUtils.obj2String(bomItem));
                // The comefrom match ignores case. The broadcast action is comefromValue followed
                // by a constant, so only receivers registered with that same prefix get it.
                if ("GoodsItemList_DingHuoTuiHouFragment".equalsIgnoreCase(comefrom)) {
                    api.sendBroadcastSerializable(comefromValue + App.BroadcastReceiver_Action_UpdateGoodsListRight_bom_items_new, XJsonUtils.obj2String(bomItem));
                    finish();

                } else if ("GoodsListsRightFragment".equalsIgnoreCase(comefrom)) {

                    api.sendBroadcastSerializable(comefromValue + App.BroadcastReceiver_Action_UpdateGoodsListRight_bom_items, XJsonUtils.obj2String(bomItem));
                    finish();
                } else {
                    // Any other caller gets the item as JSON through the activity result.
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(bomItem));


                }


                break;
        }
    }

    /**
     * Updates only children that are neither batch- nor code-tracked, and only when the item has a
     * non-empty bomId; otherwise nothing changes.
     */
    private void updateBomItemCount() {
        if (!TextUtils.isEmpty(bomItem.bomId)) {
            if (bomItem.userBomItemList != null) {
                for (Bean_DataLine_SearchGood2 temp : bomItem.userBomItemList) {


                    if (!apii.isPici(tag, temp) && !apii.isWeiyima(tag, temp)) {
                        temp.userSelectQuantity = temp.num * bomItem.userSelectQuantity;
                    }


                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result leaves the count and all children as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 555) {
                // A missing extra reads as 0, which sets the count to 0 and every plain child to
                // 0.
                double num = data.getDoubleExtra("0", 0);
                bomItem.userSelectQuantity = num;
                updateBomItemCount();
                adapter.notifyDataSetChanged();
                tv_count.setText(XNumberUtils.formatDoubleX(bomItem.userSelectQuantity));


            } else {
                if (requestCode == 565) {
                    // The returned JSON lists code entries. Their barcode strings are collected
                    // into one list, and that same list object is stored as both uiqCodeList and
                    // uniqueCodeSet.
                    String codes = data.getStringExtra("0");
                    @SuppressWarnings("unchecked")
                    List<Bean_Items_detail_uniqueCode> codeList = XJsonUtils.jsonToListX(codes, Bean_Items_detail_uniqueCode.class);

                    List<String> tempIds = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode temp : codeList) {
                        tempIds.add(temp.barcode);
                    }
                    currentSelectItem.uiqCodeList = tempIds;
                    currentSelectItem.uniqueCodeSet = tempIds;
                    currentSelectItem.barcodeList = codeList;
                    // The entered quantity becomes the number of codes; for example, 4 codes give
                    // 4.
                    currentSelectItem.userSelectQuantity = currentSelectItem.uiqCodeList.size();


                    adapter.notifyDataSetChanged();

                } else if (requestCode == 822) {

                    String codes = data.getStringExtra("0");
                    List<BeanPdaPici> piciList = XJsonUtils.jsonToListX(codes, BeanPdaPici.class);

                    double numtemp = 0;

                    // Each batch's quantity is set to its selected amount, and the amounts are
                    // summed into the child's entered quantity; for example, 2 and 1.5 give 3.5.
                    currentSelectItem.batchList = piciList;
                    for (BeanPdaPici pici : currentSelectItem.batchList) {
                        pici.quantity = pici.userSelectQuantity;
                        numtemp = XNumberUtils.add(numtemp, pici.userSelectQuantity);
                    }
                    currentSelectItem.userSelectQuantity = numtemp;
                    adapter.notifyDataSetChanged();


                }


            }
        }
    }


}
