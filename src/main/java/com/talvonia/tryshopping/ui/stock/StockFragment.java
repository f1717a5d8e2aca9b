/*
 * Shows a paged, pull-to-refresh list of stock rows and reloads it whenever the sort order or the
 * filter changes. All three inner tasks build a StockRequest from the shared fields shelfField,
 * shelfSort and filterList at send time, so changing those fields affects only the next request
 * sent. StockTask restarts at the first page and replaces the list. RefreshStockTask does the same
 * without the loading view. MoreStockTask asks for the current page index and appends the result.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.stock.StockBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.stock.StockRequest;
import com.talvonia.tryshopping.entity.response.stock.StockResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class StockFragment extends PageItemListFragment<StockBean, ListView>{


    //过滤
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * filterImg and filterTxt are set by the binder, and their selected state marks an active
     * filter. filterList above is replaced, not merged, on each confirmed filter result and is
     * handed back to FilterActivity so it shows the current choices.
     */
    ImageView filterImg;
    TextView filterTxt;

    //-----------刷新-----------
    SwipeRefreshLayout refresh;
    /**
     * A pull gesture reloads from the first page; RefreshStockTask then stops the swipe spinner
     * instead of dismissing a loading view.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            new RefreshStockTask().send();
        }
    };

    //-----------新品、价格-----------
    private String shelfField = "newShelf";
    /**
     * Price taps flip this. Switching to "newShelf" resets it to "desc".
     */
    private String shelfSort ="desc";
    private boolean isOrder = false;
    /**
     * desc_news and desc_price are the two sort labels; changeColor darkens whichever one was
     * tapped last.
     */
    TextView desc_news;
    TextView desc_price;
    ImageView order_by_img;

    public static StockFragment newInstance() {
        Bundle bundle = new Bundle();
        StockFragment fragment = new StockFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadMoreTask() {
        new MoreStockTask().send();
    }

    @Override
    protected SingleTypeAdapter<StockBean> createAdapter(List<StockBean> items) {
        // The items argument is not passed on; rows reach the adapter later through setData and
        // addData.
        return new StockAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, StockBean item) {
        super.onListItemClick(position, item);
        api.startActivitySerializable(activity, RukuChukuDetailActivity.class,false,"display",item.getShelfId());
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder must already have set refresh at this point, and the first load is sent only
        // after the listener is in place.
        refresh.setOnRefreshListener(refreshListener);
        new StockTask().send();
    }



    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int padding = DisplayUtil.dip2px(8f);
        // Side padding of 8dp converted to pixels, with no top or bottom padding.
        listView.setPadding(padding, 0, padding, 0);
    }



    @Override
    protected int getContentView() {
        return R.layout.stock_fragment;
    }


    //筛选
    public void OnClick_Filter(){
        // Request code 10000 is the value onActivityResult checks; the current filterList is
        // passed so the filter screen opens with the previous choices.
        startActivityForResult(FilterActivity.createIntent(activity,"shelf", filterList), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the filter, the indicators and the list as they were.
        if(resultCode != Activity.RESULT_OK){
            return;
        }

        if (requestCode == 10000) {
            String data_s = data.getStringExtra("item");
            // The "item" extra carries the chosen filters as a JSON list of FilterBean.
            filterList = new Gson().fromJson(data_s, new TypeToken<List<FilterBean>>(){}.getType());
            // Both filter views are marked selected when at least one filter is active.
            if(CollectionUtil.isNotEmpty(filterList)){
                filterImg.setSelected(true);
                filterTxt.setSelected(true);
            }else{
                filterImg.setSelected(false);
                filterTxt.setSelected(false);
            }

            // A new filter always reloads from the first page.
            new StockTask().send();
        }

    }

    /**
     * shelfSort resets to "desc" and the arrow to the neutral icon.
     */
    public void OnClick_News(){
        changeColor(desc_news);
        shelfField = "newShelf";
        shelfSort = "desc";
        order_by_img.setImageResource(R.mipmap.desc_default);
        new StockTask().send();
    }
    public void OnClick_Price(){
        changeColor(desc_price);

        shelfField = "amount";

        // Price taps alternate the direction. After a news tap shelfSort is "desc", so the first
        // price tap sorts ascending with the asc arrow, the next one descending, and so on.
        if(shelfSort.equals("desc")){
            shelfSort  = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        }else {
            shelfSort  = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }

        new StockTask().send();
    }

    public void changeColor(TextView tv){
        // Both labels are greyed first and only the tapped one is darkened, so exactly one label
        // stands out.
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));
        tv.setTextColor(getResources().getColor(R.color.text_3));
    }


    //--------- task 类 ------------------------------------------------------------
    private class StockTask extends AsyncHttpTask<StockResponse> {

        @Override
        protected BaseRequest getRequest() {
            StockRequest request = new StockRequest(shelfField,shelfSort,filterList);
            // The page index is reset so the response is the first page, which setData then uses
            // to replace the whole list.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onNormal(StockResponse response) {
            super.onNormal(response);
            setData(response.getDataLine());
            // Tells the base list whether another page can be loaded.
            updateHaveNextStatus(response);

        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }

    //刷新数据 不显示加载中。。。
    private class RefreshStockTask extends StockTask{

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }

        /**
         * onStart is left empty so a pull refresh shows only the swipe spinner, not the loading
         * view.
         */
        @Override
        public void onStart() {

        }
    }


    //查看更多数据
    private class MoreStockTask extends AsyncHttpTask<StockResponse> {

        @Override
        protected BaseRequest getRequest() {
            StockRequest request = new StockRequest(shelfField,shelfSort,filterList);
            // Uses the current page index instead of resetting it, and the response is appended
            // with addData.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(StockResponse response) {
            super.onNormal(response);
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        public void onFinish() {
            // Ends the load-more state in the base list so another page can be requested.
            loadMoreTaskFinish();
        }
    }


}
