/*
 * Searchable, paged list of merchant files. updateOfPage sends the stored "fid" preference, the
 * page index, the search keyword and the current filter map. The base class merges each page
 * through setXListData. Tapping a row opens MerchantFileDetailActivity with that merchant's
 * companyId. The filter icon opens a separate filter screen, and the built-in top filter bar is
 * hidden.
 */
package com.talvonia.tryshopping.x_ui.mgr.merchant_file;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.FilterActivity_datatable;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file.Bean_merchantFile_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file.Response_getMerchantFileList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

public class MerchantFileListActivity extends XBasePageListActivity_orderList<Bean_merchantFile_info> {
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("商户档案");
        // The built-in filter bar is hidden because filtering goes through the iv_screen icon
        // instead.
        layout_topBar_filter.setVisibility(View.GONE);
        et_Search.setHint("搜索商户");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // The merchant list is scoped by the "fid" value saved in preferences.
        apii.getMerchantFileList(activity, PreferenceUtil.getString("fid"), PageIndex, keyword, getFilterMap(), new XResponseListener2<Response_getMerchantFileList>() {
            @Override
            public void succeed(Response_getMerchantFileList response, Map<String, String> stringStringMap) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Clearing or appending by page is left to setXListData, driven by the server's
                // page index and count.
                setXListData(response.PageIndex, response.PageCount, response.DataLine);
                // The empty-state view is decided after the merge, so it reflects all loaded
                // pages, not just this response.
                layout_noData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(String s, String s1) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(s1);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_merchant_file, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first card gets top padding. Each card already has dp10 bottom padding,
                // so with row 0 at top dp10 and row 1 at top 0, every gap is dp10 and none is
                // doubled.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_merchantFile_info info = listData.get(position);
                XGlideUtils.loadImage(activity, info.companyImgUrlFull, holder.getImageView(R.id.iv_companyPhoto)
                        , R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_companyName, info.companyName);
                holder.setTextView(R.id.tv_bossName, info.bossName);
                holder.setTextView(R.id.tv_bossPhone, info.bossPhone);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_merchantFile_info info = listData.get(position);
                // companyId is the ID the detail screen loads its data and fund page with.
                api.startActivitySerializable(activity, MerchantFileDetailActivity.class, false, info.companyId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * The empty body means no bottom-bar setup runs for this screen.
     */
    @Override
    protected void initBottomBar() {
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, before this screen's own switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_screen:
                // 304 is the request code for the filter screen. The "talvonia-hr" and
                // "syscompany_datatable_list" arguments choose which filter definition it loads.
                startActivityForResult(FilterActivity_datatable.createIntent(activity, "talvonia-hr", "syscompany_datatable_list", filteredList), 304);
                break;
        }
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
