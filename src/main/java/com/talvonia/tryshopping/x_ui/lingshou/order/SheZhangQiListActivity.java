/*
 * Offers the credit-period options that come with a shopping cart confirmation and returns the one
 * the user taps. setView reads the ShopCartConfirmResponse from serializable intent extra "0",
 * update copies its bill list into the list shared with the adapter, and a row tap sends that
 * BeanSheZhangQi back to the caller. update depends on setView having run first, since it reads
 * the response that setView stored.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartConfirmResponse;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.BeanSheZhangQi;

import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择赊账期
 */
public class SheZhangQiListActivity extends XBaseRecyclerViewActivity {

    List<BeanSheZhangQi> list=new ArrayList<>();
    /**
     * Set once in setView and read by update. It stays null when the intent carries no extra "0".
     */
    ShopCartConfirmResponse shopCartConfirmResponse;

    @Override
    public void setView() {
        shopCartConfirmResponse= (ShopCartConfirmResponse) getIntent().getSerializableExtra("0");
    }

    @Override
    public void update() {
        // When no response was passed, the list stays empty and the adapter is not refreshed.
        if(shopCartConfirmResponse==null){
            return;
        }
        List<BeanSheZhangQi> billList=shopCartConfirmResponse.getBillList();
        // The list is cleared before the copy, so calling update again rebuilds it instead of
        // appending duplicates.
        list.clear();
        for(BeanSheZhangQi entity: billList){
            list.add(entity);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // No child view ids are given to the adapter, so rows differ from the gift list, which
        // registers separate add and remove controls.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_shezhangqi, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                BeanSheZhangQi entity=list.get(position);
                // Each row shows only the option's cvalue.
                holder.setTextView(R.id.tv_name,entity.cvalue);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                //账期
                BeanSheZhangQi entity=list.get(position);

                // The tapped entry itself is handed back as the serializable result. There is no
                // confirm step, so a single tap decides the choice.
                api.startActivityWithResultSerializable(activity,entity);
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
