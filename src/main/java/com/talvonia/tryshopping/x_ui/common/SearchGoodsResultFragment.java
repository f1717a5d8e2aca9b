/*
 * Shows product search results page by page for a keyword, place type and order id, and hands the
 * product the user taps back to the hosting activity. newInstance stores the three values as
 * arguments, and initializeView reads them back by the same keys. updateOfPage asks
 * apii.searchGood for a page and fills the shared list. The adapter draws that list, showing the
 * stock column as "***" whenever the last successful response header had the invQty key. Tapping a
 * row sets RESULT_OK with the bean as an extra and finishes the activity.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.ProductSearchBean;
import com.talvonia.tryshopping.entity.response.stock.ProductSearchResponse;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchGoodsResultFragment extends XBasePageListFragment {
    private String keyWord;
    private String orderId;
    private String placeType;
    /**
     * The one list instance that the adapter draws and the response callback refills, so it is
     * changed in place and never reassigned.
     */
    List<ProductSearchBean> list = new ArrayList<>();

    /**
     * The bundle keys written here must match the ones initializeView reads, or the search runs
     * with null values.
     */
    public static SearchGoodsResultFragment newInstance(String keyWord, String placeType, String orderid) {
        Bundle bundle = new Bundle();
        SearchGoodsResultFragment fragment = new SearchGoodsResultFragment();
        bundle.putString("keyWord", keyWord);
        bundle.putString("placeType", placeType);
        bundle.putString("orderId", orderid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        // Expects the fragment to have been built through newInstance; without arguments,
        // getArguments returns null and the reads below throw.
        Bundle bundle = getArguments();
        keyWord = bundle.getString("keyWord");
        orderId = bundle.getString("orderId");
        placeType = bundle.getString("placeType");
        placeType = bundle.getString("placeType");
    }

    @Override
    public void updateOfPage(int page) {
        // The page number comes from the paging base class; the answer arrives later in succeed or
        // failed, and both stop the refresh spinner.
        apii.searchGood(getActivity(), page, keyWord, apii.getSearchFilterType(placeType), orderId, orderId, new XResponseListener2<ProductSearchResponse>() {
            @Override
            public void succeed(ProductSearchResponse response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                /*判断是否有库存量，决定显示 ****/
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");

                // Paging state is copied into the base-class fields from the server's answer
                // rather than from the requested page.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // An index of 0 or 1 counts as a fresh first page, so a refresh replaces the rows;
                // page 2 is added after the rows of page 1.
                if (PageIndex == 0 || PageIndex == 1) list.clear();
                List<ProductSearchBean> templist = response.DataLine;
                // A null DataLine leaves the list as it was, but the adapter is still told to
                // redraw.
                if (templist != null) {
                    list.addAll(templist);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String resultCode, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    /**
     * Set again on every successful load and read in viewHolder, so rows drawn after a response
     * follow that response's headers.
     */
    boolean isHasInvQtyKey;

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Built over the same list object, so list changes plus notifyDataSetChanged are enough to
        // refresh the rows.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.stock_search_result_item, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder ViewHolder, View view, int position) {
                // Position indexes the list directly; no header view is passed to the adapter
                // here, so no offset is applied.
                ProductSearchBean productSearchBean = list.get(position);
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("ProductSearchBean", productSearchBean));
                getActivity().finish();
            }

            @Override
            public void viewHolder(X1BaseViewHolder ViewHolder, int position) {
                ProductSearchBean gwc_result_bean = list.get(position);
                XGlideUtils.loadImage(getActivity(), gwc_result_bean.getImageUrl(), ViewHolder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                // Name and barcode on one line; itemName "Tea" with barcode A01 shows "Tea [A01]".
                ViewHolder.setTextView(R.id.tv_name, gwc_result_bean.itemName + String.format(" [%s]", gwc_result_bean.getSkuBarcode()));
                if (isHasInvQtyKey) ViewHolder.setTextView(R.id.tv_kucun, "***");
                else ViewHolder.setTextView(R.id.tv_kucun, XNumberUtils.formatDoubleX(gwc_result_bean.getSpecInv()));
                // Price is turned into text by string concatenation, with no number formatting.
                ViewHolder.setTextView(R.id.tv_price, gwc_result_bean.getDealPrice() + "");

                String unit = gwc_result_bean.getUnit();
                // A unit of "box" shows " /box"; a null or empty unit shows nothing.
                ViewHolder.setTextView(R.id.tv_unit, TextUtils.isEmpty(unit) ? "" : " /" + unit);

                ViewHolder.setTextView(R.id.tv_guige, gwc_result_bean.specName);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder ViewHolder, View view, int position) {

            }
        });
    }

    /**
     * Left empty because getOnClickListenerViewIds registers no view ids.
     */
    @Override
    public void onClick(View view) {

    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
