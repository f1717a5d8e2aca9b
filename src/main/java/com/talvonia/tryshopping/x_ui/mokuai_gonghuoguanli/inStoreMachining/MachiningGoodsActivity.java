/*
 * Lets the user pick one goods item from a paged, searchable list and returns it to the caller as
 * a JSON string. Pages come from apii.getMachiningGoodsList with the page number, the search word
 * sword and the filter list searchBeans. They accumulate in list, which is cleared whenever page
 * one arrives. A search word comes back from ScanX2Activity under CODE_SEARCH and filters come
 * from FilterActivity under CODE_FILTER, and both restart at page one. Pull-to-refresh clears the
 * search word but keeps the filters.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanX2Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getMachiningGoodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MachiningGoodsActivity extends XBasePageListActivity {
    private static final int CODE_FILTER = 10010;
    private static final int CODE_SEARCH = 10011;
    /**
     * Passed to ScanX2Activity together with the current sword, which identifies this search
     * source.
     */
    private static final String tag = "TAG_Machining_Goods";//搜索使用
    private String sword;//搜索使用
    /**
     * Held here and replaced as a whole on each filter result, then sent with every page request.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();
    private TextView tv_totalCount;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择商品");
        setXTitleBar_RightImage(R.mipmap.suosou_da);
        /** 刷新页面 */
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//刷新后清空查询内容
                sword = null;
                restartToGetFristPage();
            }
        });
        initTopBar();
    }
    private void initTopBar() {
        View view = api.getView(this, R.layout.c_cunhuo_list_top);
        view.findViewById(R.id.layout_filter_kc).setVisibility(View.GONE);
        // The filter entry is hidden; its listener is still this activity, so the layout_shaixuan
        // case in onClick handles it if the view is shown.
        view.findViewById(R.id.layout_shaixuan).setVisibility(View.GONE);
        view.findViewById(R.id.layout_shaixuan).setOnClickListener(this);
        // tv_totalCount is assigned only here, so initTopBar must run before succeed writes the
        // total count into it.
        tv_totalCount = (TextView)view.findViewById(R.id.tv_totalCount);
        layout_topbar.addView(view);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void updateOfPage(int pagenumber) {
        apii.getMachiningGoodsList(activity,pagenumber,sword,searchBeans,new XResponseListener2<Response_getMachiningGoodsList>() {
            @Override
            public void succeed(Response_getMachiningGoodsList bean, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (bean == null)
                    return;
                // Stored in the inherited paging fields, which decide the next page to request.
                PageIndex = bean.PageIndex;
                PageCount = bean.PageCount;
                // Page one replaces the list, so refreshes, new searches and new filters start
                // clean; later pages append, so page 1 with 20 rows and then page 2 with 20 gives
                // 40.
                if (PageIndex == 1)
                    list.clear();
                tv_totalCount.setText(XNumberUtils.formatDoubleX(bean.TotalCount));

                // A null DataLine adds no rows, but the adapter is still notified, so a cleared
                // page one shows as empty.
                List<Bean_DataLine_SearchGood2> _list = bean.DataLine;
                if (_list != null) {
                    list.addAll(_list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorInfo);
            }
        });
    }
    /**
     * Backs the adapter and is filled by succeed; both refer to this same instance.
     */
    private List<Bean_DataLine_SearchGood2>list=new ArrayList<>();
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_inventory_management_list_item,
                new int[]{ },
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        final Bean_DataLine_SearchGood2 bean = list.get(position);

                        // Shelf, price and stock views are hidden, and tv_invQty_x is reused to
                        // show the unit name.
                        holder.setVisibility(R.id.ll_shelves, View.GONE);
                        holder.setVisibility(R.id.tv_price, View.GONE);
                        holder.setVisibility(R.id.tv_invQty, View.GONE);

                        XGlideUtils.loadImage(activity,bean.imageUrl,holder.getImageView(R.id.iv_headImg),R.mipmap.default_square,R.mipmap.default_square);
                        // The barcode is appended in brackets only when it is non-empty, so name
                        // "Flour" with barcode "123" shows "Flour [123]", and with no barcode just
                        // "Flour".
                        holder.setTextView(R.id.tv_title, bean.itemName+ (TextUtils.isEmpty(bean.skuBarcode) ? "" : (String.format(" [%s]", bean.skuBarcode))));
                        holder.setTextView(R.id.tv_invQty_x, bean.unitName);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_DataLine_SearchGood2 bean = list.get(position);
                        // The chosen row is serialised to a JSON string with XJsonUtils and
                        // returned as this activity's result.
                        api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(bean));
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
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
            case R.id.layout_shaixuan://筛选
                startActivityForResult(FilterActivity.createIntent(activity, "inventory", searchBeans), CODE_FILTER);
                break;
            case R.id.x_titlebar_right_iv:
                api.startActivityForResultSerializable(activity, ScanX2Activity.class, CODE_SEARCH, tag, sword);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled filter or search leaves the current
        // query unchanged.
        if (resultCode ==RESULT_OK) {
            switch (requestCode) {
                case CODE_FILTER://筛选
                    searchBeans.clear();
                    // Filters arrive as JSON under "item" and replace the old ones, because
                    // searchBeans is cleared first.
                    List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                    searchBeans.addAll(list);
                    // The spinner is turned on here because this reload is not started by a pull
                    // gesture.
                    setSwipeRefreshLayoutIsRefreshing(true);
                    restartToGetFristPage();
                    break;
                case CODE_SEARCH:
                    // The search word is read from extra key "0" and stays in effect for later
                    // pages until a pull-to-refresh clears it.
                    sword =data.getStringExtra("0");
                    restartToGetFristPage();
                    break;
            }
        }
    }
}
