/*
 * Shows a read-only list of the selected goods, received as a JSON array in the intent extra "0",
 * with the summed order total in a bottom bar. setView stores that JSON string and inflates the
 * bottom bar; update parses the string into list, refreshes the adapter and recomputes the total.
 * The adapter from getRecyclerViewAdapter binds each row from that same list instance. update
 * relies on jsonList and tv_price, which setView assigns.
 */
package com.talvonia.tryshopping.x_ui.baojia;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaojiaSubmitItemListActivity extends XBaseRecyclerViewActivity{

    int maxLinit=999999;

    @Override
    public void setView() {
        this.setXTitleBar_CenterText("已选商品清单");

        // The whole selection arrives as one JSON string and is parsed only in update, so each
        // update call re-reads the same data.
        jsonList=getIntent().getStringExtra("0");

        View bottombar=api.getView(activity,R.layout.b_submit_dinghuo_goodlist_bottombar_ghgl);
        tv_price= (TextView) bottombar.findViewById(R.id.tv_price);
        layout_bottombar.addView(bottombar);
    }

    TextView tv_price;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    String jsonList;
    List<Bean_DataLine_SearchGood2> list=new ArrayList<>();

    @Override
    public void update() {
        // Clear-then-add keeps the list instance the adapter was built with; assigning a new list
        // would leave the adapter showing the old one. Repeated update calls replace the rows
        // rather than append them.
        list.clear();
        list.addAll(XJsonUtils.jsonToListX(jsonList, Bean_DataLine_SearchGood2.class));
        adapter.notifyDataSetChanged();

        double totalMoney=0;
        for (Bean_DataLine_SearchGood2 iitem:list){
            // Each line's money is quantity times unit rate times deal price, e.g. quantity 2,
            // rate 12, price 3.5 gives count 24 and money 84.
            double count= XNumberUtils.mul(iitem.userSelectQuantity,iitem.userSelectUnitRate);
            double money= XNumberUtils.mul(count,Double.valueOf(iitem.dealPrice));
            totalMoney+=money;
        }
        tv_price.setText(XNumberUtils.formatDouble(2,totalMoney));
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#e4e4e4";
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_tuihuo_googitem,
                null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {

                Bean_DataLine_SearchGood2 item=list.get(position);

                XGlideUtils.loadImage(activity,item.imageUrl,holder.getImageView(R.id.iv_img),
                        R.mipmap.default_square,R.mipmap.default_square);

                // The barcode is appended as " [barcode]" only when skuBarcode is non-empty;
                // otherwise only the name shows.
                holder.setTextView(R.id.tv_name,item.itemName+(TextUtils.isEmpty(item.skuBarcode)?"":String.format(" [%s]",item.skuBarcode)));
                holder.setTextView(R.id.tv_spec,item.specName);
                holder.setTextView(R.id.tv_price,""+item.dealPrice);
                holder.setTextView(R.id.tv_unit,item.unit);
                // The row layout has a uuid code view that this screen hides.
                holder.setVisibility(R.id.tv_uuidCode,View.GONE);

                // Shows the selected quantity as entered, not the unit-rate-scaled count used for
                // the total.
                holder.setTextView(R.id.tv_number,XNumberUtils.formatDoubleX2(item.userSelectQuantity));
            }

            // Rows are display-only, so clicks and long clicks do nothing.
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }
}
