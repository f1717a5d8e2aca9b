/*
 * Shows the products ordered beyond the allowed quantity for one order, with the total quantity
 * and amount in a bottom bar. setView reads the order id and adds the bottom bar; update then
 * calls apii.getOverBookProducts. On success it copies the products into the inherited listData,
 * writes the totals into the bar, and notifies the adapter. Rows reuse a shared product-row layout
 * and hide the parts this read-only list does not use.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_OverBook_Product;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_OverBook_Products_Info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_OverBook_Products;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

import java.util.List;
import java.util.Map;

/**
 * 超量订货商品列表页面
 */
public class OverBookProductsActivity extends XBaseRecyclerViewActivity<Bean_OverBook_Product> {
    
    /**
     * Read as a Serializable extra under key "0" and cast, so an extra of any type other than
     * String would throw ClassCastException.
     */
    private String orderId;
    
    /**
     * Both bar text views are assigned in initBottomBar and written in update's success callback,
     * so the bar must be built before a response arrives.
     */
    private TextView tv_bottom_totalCount;//底部 总数量
    private TextView tv_bottom_totalMoney;//底部 总金额
    
    @Override
    public void setView() {
        setXTitleBar_CenterText("超量订货商品");
        orderId = (String) getIntent().getSerializableExtra("0");
        // Builds the bottom bar here, before any data is loaded, so the total views exist when
        // update fills them.
        initBottomBar();
    }
    
    private void initBottomBar() {
        // The bar is inflated from its own layout and added to the inherited layout_bottombar
        // container.
        View barView = api.getView(activity, R.layout.c_over_book_product_bottom);
        tv_bottom_totalCount = (TextView) barView.findViewById(R.id.obp_total);
        tv_bottom_totalMoney = (TextView) barView.findViewById(R.id.obp_money);
        //添加
        layout_bottombar.addView(barView);
    }
    
    @Override
    public void update() {
        // The spinner is started here and stopped in both callbacks.
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.getOverBookProducts(activity, orderId, new XResponseListener2<Response_OverBook_Products>() {
            @Override
            public void succeed(Response_OverBook_Products q, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                Bean_OverBook_Products_Info data = q.data;
                // A null data object changes nothing: the rows, the totals and the adapter all
                // keep their previous state.
                if (data != null) {
                    List<Bean_OverBook_Product> results = data.overBookProducts;
                    // Only a non-empty product list replaces listData. A null or empty list keeps
                    // the previous rows, although the totals below are still updated from this
                    // response.
                    if (results != null && results.size() > 0) {
                        listData.clear();
                        listData.addAll(results);
                    }
                    
                    // The quantity total is shown unformatted after the "总数 " prefix, while the
                    // amount below goes through formatDoubleXX.
                    tv_bottom_totalCount.setText("总数 " + data.totalOverbookQty);
                    tv_bottom_totalMoney.setText(XNumberUtils.formatDoubleXX(data.totalOverbookAmount));
                    
                    adapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void failed(String resultCode, String resultInfo) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(resultInfo);
            }
        });
    }
    
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Binds the inherited listData to a product-row layout shared with other screens; the null
        // third argument and empty onItemClick make rows display-only.
        return new XAdapter_RecyclerView(listData, R.layout.d_listview_userselect_record_item_ghgl, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                
            }
            
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                Bean_OverBook_Product item = listData.get(position);
                
                // These visibility calls run on every bind, so each recycled row shows the plain
                // count and hides the quantity editor, stock, spec and freight sections.
                holder.getItemView(R.id.tv_selectCount).setVisibility(View.VISIBLE);
                holder.getItemView(R.id.layout_changeCount).setVisibility(View.GONE);
                holder.getItemView(R.id.layout_kucun).setVisibility(View.GONE);
                holder.getItemView(R.id.ll_orderspec).setVisibility(View.GONE);
                holder.getItemView(R.id.layout_yunfei).setVisibility(View.GONE);
                
                //头像
                XGlideUtils.loadImage(activity, item.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                
                holder.setTextView(R.id.tv_name, item.itemName);
                // Price per unit by string concatenation: a price of 12.5 with unit "kg" shows
                // "12.5/kg".
                holder.setTextView(R.id.tv_price, item.overbookPrice + "/" + item.overbookUnit);
                // Same quantity and unit as the next line, but with a space: "3 kg" here and "3kg"
                // there.
                holder.setTextView(R.id.tv_selectCount, item.overbookQty + " " + item.overbookUnit);
                holder.setTextView(R.id.tv_totalCount, item.overbookQty + item.overbookUnit);
                // The per-row amount is shown as received after "¥ ", unlike the bottom-bar total,
                // which is formatted.
                holder.setTextView(R.id.tv_money, "¥ " + item.overbookAmount);
                
            }
        });
    }
    
    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views are registered for clicks here.
        return new int[0];
    }
    
    @Override
    public int getRecyclerViewDividerHeight() {
        // A height of 1 draws a thin divider between product rows.
        return 1;
    }
    
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
    
}
