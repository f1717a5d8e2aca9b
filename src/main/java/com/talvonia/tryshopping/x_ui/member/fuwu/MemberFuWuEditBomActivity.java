/*
 * Edits a list of Bean_memberWF_BmItems that arrives as a JSON string in extra "0". The user sets
 * how many of each row to take, capped at the row's quantity, and may swap a row for another
 * product. Quantities change inline through the minus and plus buttons or through
 * ChangeCountActivity under request 555, and swaps go through MemberFuWuChangeBomActivity under
 * request 301. Both child screens report back in onActivityResult, which writes into currentItem,
 * the row last clicked, so that field must still point at the row that launched the child. Submit
 * returns the whole edited list serialized back to JSON.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.BeanChangeBomlistContent;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberWF_BmItems;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;

public class MemberFuWuEditBomActivity extends XBaseRecyclerViewActivity<Bean_memberWF_BmItems> {
    /**
     * Passed as the first extra to ChangeCountActivity together with the current and maximum
     * count.
     */
    String tag = "TAG_Member_FW";
    /**
     * Set on every row click and read later in onActivityResult, so it links a launched child
     * screen to the row it edits.
     */
    Bean_memberWF_BmItems currentItem;
    /**
     * Built by a separate parse of the same JSON as listData, so replacements edit listData rows
     * while this list keeps the rows as they arrived.
     */
    List<Bean_memberWF_BmItems> oldList;

    @Override
    public void setView() {
        setXTitleBar_CenterText("服务核销明细");
        // Pull-to-refresh is off because the data comes only from the intent, with no server
        // request.
        setSwipeRefreshLayoutEnable(false);

        View bottombar = api.getView(activity, R.layout.common_bottombar);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar);
    }

    @Override
    public void update() {
        String lists = getIntent().getStringExtra("0");
        oldList = XJsonUtils.jsonToListX(lists, Bean_memberWF_BmItems.class);
        // The displayed list is parsed again instead of reusing oldList, so edits to listData rows
        // are not made through the entries of oldList.
        setXListData(XJsonUtils.jsonToListX(lists, Bean_memberWF_BmItems.class));
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData,
                R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.tv_number, R.id.tv_count, R.id.iv_del, R.id.iv_add, R.id.tv_go1},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder helper, View clickView, final int position) {
                        currentItem = listData.get(position);
                        switch (clickView.getId()) {
                            case R.id.iv_del:
                                // Never goes below zero. For example, 3 becomes 2, while a
                                // fractional 0.5 is set straight to 0 instead of -0.5. At 0
                                // nothing happens and nothing is redrawn.
                                if (currentItem.userSelectQuantity > 0) {
                                    if (currentItem.userSelectQuantity > 1) {
                                        currentItem.userSelectQuantity -= 1;
                                    } else {
                                        currentItem.userSelectQuantity = 0;
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case R.id.iv_add:
                                // Caps the count at the row's quantity. For example, with quantity
                                // 3, a count of 2 becomes 3, but a count of 2.5 would become 3.5,
                                // so the toast is shown and the count stays at 2.5.
                                if (currentItem.userSelectQuantity + 1 <= currentItem.quantity) {
                                    currentItem.userSelectQuantity += 1;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    toast("超出数量");
                                }
                                break;
                            case R.id.tv_count:
                                // Request 555 hands over the tag, the current count and the
                                // quantity as the upper bound; the new count comes back as double
                                // extra "0".
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentItem.userSelectQuantity, currentItem.quantity);
                                break;
                            case R.id.tv_go1:
                                // Sends the row from oldList at the same position, so the
                                // replacement search uses the original row's billmaterialsItemId
                                // even after this row was already swapped.
                                api.startActivityForResultSerializable(activity, MemberFuWuChangeBomActivity.class, 301, oldList.get(position));
                                break;
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder helper, int position) {
                        Bean_memberWF_BmItems d = listData.get(position);
                        XTagsTextView tv_name = (XTagsTextView) helper.getItemView(R.id.tv_name);
                        tv_name.setText(d.itemName + (TextUtils.isEmpty(d.skuBarcode) ? "" : String.format(" [%s]", d.skuBarcode)));
                        XGlideUtils.loadImage(activity, d.headImageFull, helper.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        helper.setTextView(R.id.tv_spec, d.specName);
                        // Price is hidden and the plus and minus controls are shown, which is the
                        // reverse of the replacement screen sharing this layout.
                        helper.setVisibility(R.id.layout_price, View.GONE);
                        helper.setVisibility(R.id.ll_addordel, View.VISIBLE);
                        helper.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(d.userSelectQuantity));

                        // The swap entry appears only for rows flagged hasReplaceItem, so only
                        // those rows can open request 301.
                        if (d.hasReplaceItem) {
                            helper.setVisibility(R.id.layout_go1, View.VISIBLE);
                        } else {
                            helper.setVisibility(R.id.layout_go1, View.GONE);
                        }
                        // Shows the maximum quantity with its unit, for example 3 and "pcs" give
                        // "数量 3pcs", while tv_count shows the chosen count.
                        helper.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(d.quantity) + (!TextUtils.isEmpty(d.itemUnit) ? d.itemUnit : ""));
                        helper.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(d.quantity));
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder helper, View clickView, final int position) {
                    }

                });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit://底部提交
                // The result is the full list as a JSON string, including rows left at count 0 and
                // any swapped rows.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(listData));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child leaves the row unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 555://修改数量
                // Falls back to 0 if the child returns no "0" extra.
                currentItem.userSelectQuantity = data.getDoubleExtra("0", 0d);
                adapter.notifyDataSetChanged();
                break;
            case 301://选择替换
                BeanChangeBomlistContent selectItem = (BeanChangeBomlistContent) data.getSerializableExtra("0");
                // A swap resets both the maximum and the chosen count to the replacement's num, so
                // a new product starts fully selected. Fields not copied here, such as
                // hasReplaceItem, keep the old row's values.
                currentItem.quantity = selectItem.num;
                currentItem.userSelectQuantity = selectItem.num;

                currentItem.specId = selectItem.specId;
                currentItem.itemCode = selectItem.itemCode;
                currentItem.num = selectItem.num;
                // The replacement's unit is written into both itemUnit, which is shown in
                // tv_number, and unit.
                currentItem.itemUnit = selectItem.unit;
                currentItem.unit = selectItem.unit;
                currentItem.headImageFull = selectItem.headImageFull;
                currentItem.itemId = selectItem.itemId;
                currentItem.itemName = selectItem.itemName;
                currentItem.specName = selectItem.specName;
                currentItem.skuBarcode = selectItem.skuBarcode;
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
