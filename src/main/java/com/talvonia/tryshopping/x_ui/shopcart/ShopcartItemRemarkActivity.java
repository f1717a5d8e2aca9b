/*
 * Shows the shopping cart's line items with their remarks and lets the user edit one item's remark
 * in a full-screen popup. setView builds the bottom bar and the popup once. update fetches the
 * rows into the shared list that the adapter reads. Tapping a row stores it in currentItem and
 * opens the popup with its remark filled in. Confirming sends the trimmed text for that item's id
 * and reloads the whole list on success.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_DataLine_shopcartItemRemark;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_changeShopcartItemRemark;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItemRemark;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品备注这一列所有item
 */
public class ShopcartItemRemarkActivity extends XBaseRecyclerViewActivity {

    //********************************************************************************* rewrite methods begin

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids here; the submit and popup buttons get this activity as their listener
        // directly in setView and are handled in onClick.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    //********************************************************************************* rewrite methods end


    String memberId;
    /**
     * Shared by update, which fills it, and the adapter, which reads it. It is cleared and
     * refilled but never reassigned, so the adapter keeps seeing the same instance.
     */
    List<Bean_DataLine_shopcartItemRemark> list = new ArrayList<>();
    PopupWindow pop;
    EditText et_pop_remark;

    @Override
    public void setView() {
        // The member id arrives under the intent extra key "0".
        memberId = getIntent().getStringExtra("0");

        // Pull-to-refresh is turned off, so the list reloads only through update.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("行备注");

        View bottombar_view = api.getView(activity, R.layout.common_bottombar);
        bottombar_view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar_view);

        View view_pop = api.getView(activity, R.layout.d_pop_shopcart_item_remark);
        et_pop_remark = (EditText) view_pop.findViewById(R.id.et_pop_remark);
        view_pop.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
        view_pop.findViewById(R.id.tv_pop_ok).setOnClickListener(this);
        // The popup and its EditText are built once and reused for every item that is edited.
        pop = api.createPopupWindowFullScreen(view_pop);
    }

    @Override
    public void update() {
        showLoad();
        apii.shopCarItemRemarkList(activity, new XResponseListener<Response_shopcartItemRemark>() {
            @Override
            public void succeed(Response_shopcartItemRemark obj) {
                hideLoad();
                // Clearing before addAll makes a reload replace the rows instead of appending to
                // them. A null DataLine leaves the list empty.
                list.clear();
                List<Bean_DataLine_shopcartItemRemark> list_ = obj.DataLine;
                if (list_ != null) list.addAll(list_);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String failStr) {
                hideLoad();
                // On failure the list keeps whatever rows it already showed.
                toast(failStr);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(
                list,
                R.layout.d_listview_shopcart_item_remark,
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_shopcartItemRemark itemData = list.get(position);
                        holder.setTextView(R.id.tv_name, itemData.itemName);
                        holder.setTextView(R.id.tv_spec, itemData.specName);
                        // dealPrice is joined as it is after the yuan sign, with no formatting.
                        holder.setTextView(R.id.tv_price, "¥" + itemData.dealPrice);
                        holder.setTextView(R.id.tv_count, "数量" + XNumberUtils.formatDoubleX(itemData.quantity));
                        XGlideUtils.loadImage(activity, itemData.headImageFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        String remark = itemData.remark;
                        // Holders are recycled, so both branches set the visibility. Otherwise a
                        // row without a remark could keep the visible remark block of an earlier
                        // row.
                        if (TextUtils.isEmpty(remark)) {
                            holder.setVisibility(R.id.layout_remark, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_remark, View.VISIBLE);
                            holder.setTextView(R.id.tv_remark, remark);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // The popup's OK button reads currentItem, so it must be set here before
                        // the popup opens.
                        currentItem = list.get(position);
                        // The field starts with the item's current remark, so the user edits that
                        // text instead of retyping it.
                        et_pop_remark.setText(currentItem.remark);
                        api.showAtLocationPopWindow(activity, pop);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                    }
                }
        );
    }

    Bean_DataLine_shopcartItemRemark currentItem;

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only this screen's ids are matched below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Submit only closes the screen, because each remark is already saved when its
                // popup is confirmed.
                finish();
                break;
            case R.id.tv_pop_ok:
                pop.dismiss();
                showLoad();
                // The text is trimmed, so "  gift wrap " is sent as "gift wrap" and a field of
                // only spaces is sent as an empty string.
                apii.changeShopCarItemRemark(activity, currentItem.id, et_pop_remark.getText().toString().trim(), new XResponseListener<Response_changeShopcartItemRemark>() {
                    @Override
                    public void succeed(Response_changeShopcartItemRemark obj) {
                        hideLoad();
                        // A full reload brings back the saved remark and redraws the row's remark
                        // block.
                        update();//重新加载整个页面
                    }

                    @Override
                    public void failed(int errorCode, String failStr) {
                        hideLoad();
                        // On failure the popup stays closed and the remark text the user typed is
                        // not kept.
                        toast(failStr);
                    }
                });
                break;
            case R.id.tv_pop_cancel:
                pop.dismiss();
                break;
        }
    }


}
