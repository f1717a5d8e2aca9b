/*
 * Shows a paged list of goods unpack/assemble documents in one of two modes, chosen by the intent
 * extra "0". When it equals "TAG_Add_Good_Price_Tag", the page is a single-choice picker: rows
 * show a check icon, and the bottom "确定" button returns the chosen row's id to the caller.
 * Otherwise the title bar offers add and search icons, and tapping a row opens
 * GoodUnpackAssembleDetail. updateOfPage sends the page index, keyword and filter list to
 * apii.getGoodUnpackAssembleList and merges each page into the shared list the adapter draws.
 * Results from the filter and scan screens come back through onActivityResult, which updates
 * keyword or searchBeans before calling restartToGetFristPage.
 */
package com.talvonia.tryshopping.x_ui.kucun.unpack_assemble;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_good_unpack_assemble;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_good_assemble_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拆装单列表页
 */
public class GoodUnpackAssembleList extends XBasePageListActivity {
    /**
     * Request codes that let onActivityResult tell a filter-screen result from a
     * scan/search-screen result.
     */
    private static final int CODE_FILTER = 10010;
    private static final int CODE_SEARCH = 10011;
    /**
     * Current filter conditions, sent with every list request and handed to FilterActivity so it
     * opens with them. A filter result replaces the whole list, and the reset label clears it.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();
    private TextView tv_desc_news;
    private TextView filter_text;
    private List<Bean_good_unpack_assemble>list = new ArrayList<>();
    /**
     * Set again on each successful page from whether the response headers contain "costPrice",
     * then forwarded to AddGoodUnpackAssemble. It stays false until the first response arrives.
     */
    private boolean isHasCBPrice;//是否显示成本价
    private String tag;
    /**
     * Last tapped row, null until a row is tapped. In picker mode it is always the row marked
     * selected, and the submit button refuses to continue while it is null.
     */
    private Bean_good_unpack_assemble currentItem;//选中的数据

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("商品拆装");
        tag = getIntent().getStringExtra("0");
        // Picker mode gets a single right icon plus a bottom bar; normal mode gets two right
        // icons, whose clicks reach onClick as the add and search cases.
        if("TAG_Add_Good_Price_Tag".equals(tag)){
            setXTitleBar_RightImage(R.mipmap.suosou_da);
            initBottomBar();
        }else {
            xTitleBar.setActionbarRightImages(R.mipmap.tianjia, R.mipmap.suosou_da, -1);//添加 两个
        }
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops the scanned keyword but keeps any active filters in
                // searchBeans.
                keyword = null;
                restartToGetFristPage();
            }
        });
        initTopBar();
        initNoData();
    }
    /**
     * Only built in picker mode; its button reports to onClick under tv_submit.
     */
    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        tv_submit.setOnClickListener(this);
        layout_bottombar.addView(view);
    }
    private void initTopBar() {
        View view = api.getView(activity,R.layout.layout_fragment_head);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        TextView tv_desc_price = (TextView) view.findViewById(R.id.tv_desc_price);
        // The price label in the shared header layout is hidden, because this list offers no price
        // sorting.
        tv_desc_price.setVisibility(View.INVISIBLE);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_desc_news.setOnClickListener(this);
        // The header is given a fixed height of 48dp.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,api.dp2px(48)));
        layout_topbar.addView(view);
    }
    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = ((TextView) view.findViewById(R.id.tv_nodata_message));
        tv_nodata_message.setText("还没有拆装单哦~");
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        // The empty-state view starts out visible and is hidden only after a successful page
        // brings at least one row.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.getGoodUnpackAssembleList(activity,pageIndex,keyword,searchBeans,new XResponseListener2<Response_good_assemble_list>(){

            @Override
            public void succeed(Response_good_assemble_list data, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The cost-price permission is read from the headers before the body is checked,
                // so it is updated even when data.data is null.
                isHasCBPrice = apii.isHasKeyFromResponseHeader(headers,"costPrice");
                if(data.data!=null){
                    PageIndex = data.data.pageIndex;
                    PageCount = data.data.pageCount;
                    // Page index 0 or 1 counts as a first page and replaces the list, while any
                    // later page is appended. For example, page 1 with 20 rows followed by page 2
                    // with 5 rows leaves 25 rows.
                    if(PageIndex==0||PageIndex==1){
                        list.clear();
                    }
                    List<Bean_good_unpack_assemble> content = data.data.content;
                    if(content!=null){
                        list.addAll(content);
                    }
                    // When data.data is null, only the refresh spinner is stopped; the list and
                    // the empty-state view keep their previous state.
                    layout_noData.setVisibility(list.size()>0? View.GONE: View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing( false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopening this activity with a new intent reloads from the first page, using the current
        // keyword and filters.
        restartToGetFristPage();
    }
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list,R.layout.d_listview_common_module_list_5,null,new X1BaseListener(){
            // Computed once for the listener, not once per bind.
            int dp10 = api.dp2px(10);
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                View itemView = holder.getItemView(R.id.item_layout);
                // Every row gets 10dp of padding on its sides and bottom, and only the first row
                // also gets 10dp on top, so cards are spaced evenly without doubling the gaps.
                itemView.setPadding(dp10,position==0?dp10 :0,dp10,dp10);
                final Bean_good_unpack_assemble good = list.get(position);
                holder.setTextView(R.id.tv_titleName,good.mitemDisassemblyNo);
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1,"单据类型");
                holder.setTextView(R.id.tv_line_key2,"数量");
                holder.setTextView(R.id.tv_line_key3,"创建人");
                holder.setTextView(R.id.tv_line_key4,"创建时间");
                holder.setTextView(R.id.tv_line_value1,good.mitemDisassemblyTypeName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(good.quantity));
                holder.setTextView(R.id.tv_line_value3,good.createName);
                holder.setTextView(R.id.tv_line_value4,good.createDate);
                // The select icon is shown only in picker mode, and it reflects each row's
                // isUserSelect flag.
                if("TAG_Add_Good_Price_Tag".equals(tag)){
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setImageView(R.id.iv_select,good.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                }
            }
            @Override
            public void onItemClick(final X1BaseViewHolder holder, View view, final int i) {
                currentItem = list.get(i);
                if("TAG_Add_Good_Price_Tag".equals(tag)){
                    // This keeps the selection to a single row: every flag is cleared before the
                    // tapped row is marked. Tapping a row that is already selected does nothing,
                    // so it cannot be deselected.
                    if(!currentItem.isUserSelect){
                        for(Bean_good_unpack_assemble item:list)
                            item.isUserSelect = false;
                        currentItem.isUserSelect = true;
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // In normal mode the row's id is passed to the detail screen.
                    api.startActivitySerializable(activity,GoodUnpackAssembleDetail.class,false,currentItem.id);
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int i) {

            }
        });
    }

    /**
     * In picker mode, back simply closes this screen and returns to the caller. Otherwise it
     * navigates to App.getMainClass().
     */
    private void onBack(){
        if("TAG_Add_Good_Price_Tag".equals(tag)){
            finish();
        }else {
            startActivityWithAnim(App.getMainClass(),true);
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; clicks reach onClick because the init methods call
        // setOnClickListener(this) directly.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.x_titlebar_right_iv_a://添加
                api.startActivitySerializable(activity,AddGoodUnpackAssemble.class,false,isHasCBPrice);
                break;
            case R.id.x_titlebar_right_iv:
            case R.id.x_titlebar_right_iv_b:
                // Both right-icon ids open the scan/search screen with the current keyword, and
                // its answer comes back under CODE_SEARCH.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, CODE_SEARCH,"TAG_Good_Unpack_Assemble",keyword);
                break;
            case R.id.tv_desc_news://重置
                // Reset clears only the filters and recolours the header; the scanned keyword is
                // kept.
                searchBeans.clear();
                topbarUI();
                restartToGetFristPage();
                break;
            case R.id.common_filter://筛选

                startActivityForResult(FilterActivity.createIntent(activity,"guideMitemDisassembly","product",searchBeans),CODE_FILTER);

                break;
            case R.id.x_titlebar_left_iv:
                onBack();
                break;
            case R.id.tv_submit:
                if(currentItem==null) {
                    toast("请先选择调拨单.");
                    break;
                }
                // Returns the selected row's id to whoever started this screen in picker mode.
                api.startActivityWithResultSerializable(activity, currentItem.id);
                break;
            default:
                break;
        }
    }

    private String keyword;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave keyword and filters unchanged.
        if(resultCode==RESULT_OK){
            if(requestCode==CODE_FILTER){
                searchBeans.clear();
                // The filter screen returns its conditions as a JSON array under the "item" extra.
                // It replaces the old filters completely rather than merging with them.
                List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(list);
                topbarUI();
                restartToGetFristPage();

            }else if(requestCode==CODE_SEARCH){
                // A search result sets only the keyword, and the active filters stay in place.
                keyword = data.getStringExtra("0");
                restartToGetFristPage();
            }
        }
    }
    /**
     * The filter label is highlighted in the primary colour whenever at least one filter is
     * active, and the reset label is dimmed to match.
     */
    private void topbarUI(){
        if(searchBeans.size()>0){
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(getResources().getColor(R.color.primary_color));
        }else{
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
        }
    }
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

}
