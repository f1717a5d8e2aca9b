/*
 * Lists purchase arrival records page by page, with pull-to-refresh, sorting by date or amount,
 * and a filter screen. Every list query is an ArrivalRequest built from the shared fields
 * shelfField, shelfSort and filterList. ArrivalTask takes its page index from resetPageIndex and
 * replaces the data, while MoreArrivalTask uses getPageIndex and appends. Each header click, each
 * returned filter and each pull-down sends a new ArrivalTask. Tapping a row opens
 * ArrivalDetailActivity for that purchase id.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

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
import com.talvonia.tryshopping.entity.model.purchase.ArrivalBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.ArrivalRequest;
import com.talvonia.tryshopping.entity.response.purchase.ArrivalResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArrivalFragment extends PageItemListFragment<ArrivalBean, ListView> {
    SwipeRefreshLayout refresh;
    TextView desc_news;
    TextView desc_price;
    ImageView order_by_img;
    ImageView filterImg;
    TextView filterTxt;

    /**
     * The last filter selection. It is handed to FilterActivity so that screen can show it, and it
     * goes into every list request.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    private String shelfField = "newShelf";// 上架字段 newShelf—创建日期 amount—价格
    private String shelfSort = "desc";// 排序 asc---升序 desc 降序
    private boolean isOrder = false;//标记是否是升序或降序状态

    public static ArrivalFragment newInstance() {
        Bundle b = new Bundle();
        ArrivalFragment fragment = new ArrivalFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh.setOnRefreshListener(refreshListener);
        // The first page is requested as soon as the view exists.
        new ArrivalTask().send();

    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshPurchaseTask().send();
        }
    };

    // 刷新任务
    private class RefreshPurchaseTask extends ArrivalTask {

        /**
         * Left empty so a pull-down shows only the swipe spinner and not the load-data view. The
         * matching onFinish stops the spinner instead of the loading view.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onListItemClick(int position, ArrivalBean data) {
        super.onListItemClick(position, data);
        // Only the purchase id is passed on; the detail screen fetches everything else itself.
        startActivity(ArrivalDetailActivity.createIntent(activity, data.getPurchaseId()));
    }

    @Override
    public void loadMoreTask() {
        new MoreArrivalTask().send();
    }

    @Override
    protected SingleTypeAdapter<ArrivalBean> createAdapter(List<ArrivalBean> dataList) {
        return new ArrivalAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Adds 8 dp of padding on the left and right, converted to pixels, and no vertical
        // padding.
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
    }

    /**
     * 进入筛选
     */
    public void OnClick_Filter() {
        // Request code 10000 is matched in onActivityResult, and the current filterList is sent
        // along.
        startActivityForResult(FilterActivity.createIntent(activity, "purchase", filterList), 10000);
    }

    /**
     * 筛选
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    // The filter screen returns its selection as a JSON string under "item". Gson
                    // rebuilds it through a TypeToken, because a generic List<FilterBean> type
                    // cannot be given as a plain Class.
                    String item = data.getStringExtra("item");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<FilterBean>>() {
                    }.getType();
                    filterList = gson.fromJson(item, listType);
                    // The filter icon and its text are highlighted only while the list holds at
                    // least one entry.
                    if (CollectionUtil.isNotEmpty(filterList)) {
                        filterImg.setSelected(true);
                        filterTxt.setSelected(true);
                    } else {
                        filterImg.setSelected(false);
                        filterTxt.setSelected(false);
                    }
                    //重新获取数据
                    new ArrivalTask().send();
                    break;
            }

        }
    }

    /**
     * 排序以及改变字体颜色
     */
    public void OnClick_News() {
        // Highlights the date header and greys out the price header before the sort fields change.
        changeColor(desc_news);
        // Switching to date order resets shelfSort to "desc" and the icon to the default.
        shelfField = "newShelf";
        shelfSort = "desc";
        order_by_img.setImageResource(R.mipmap.desc_default);
        new ArrivalTask().send();

    }

    public void OnClick_Price() {
        changeColor(desc_price);
        shelfField = "amount";
        // Each price tap flips the direction: "desc" becomes "asc", and any other value becomes
        // "desc". Example: after OnClick_News sets "desc", the first price tap sorts in ascending
        // order with the desc_asc icon, and the second tap sorts in descending order with
        // desc_desc.
        if (shelfSort.equals("desc")) {//点了就更改sort值
            shelfSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            shelfSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new ArrivalTask().send();
    }

    public void changeColor(TextView textView) {
        // Both headers are set to text_9 first and the clicked one then to text_3, so only one
        // header stands out.
        desc_news.setTextColor(getResources().getColor(R.color.text_9));
        desc_price.setTextColor(getResources().getColor(R.color.text_9));
        textView.setTextColor(getResources().getColor(R.color.text_3));
    }

    @Override
    protected int getContentView() {
        return R.layout.purchase_fragment;
    }

    /************************** 获取网络数据 *****************************/

    private class ArrivalTask extends AsyncHttpTask<ArrivalResponse> {

        @Override
        public void onNormal(ArrivalResponse response) {
            super.onNormal(response);

            // setData replaces the list, while MoreArrivalTask appends with addData.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            // 初始化网络请求参数
            ArrivalRequest request = new ArrivalRequest(shelfField, shelfSort, filterList);
            // This line is the only difference from the request in MoreArrivalTask: here the index
            // comes from resetPageIndex, there from getPageIndex.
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
        public void onFinish() {
            dismissLoading();
        }

    }

    /**
     * 更多收货单列表
     */
    private class MoreArrivalTask extends AsyncHttpTask<ArrivalResponse> {

        @Override
        public void onNormal(ArrivalResponse response) {
            super.onNormal(response);
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            // 初始化网络请求参数
            ArrivalRequest request = new ArrivalRequest(shelfField, shelfSort, filterList);
            // Uses the same sort and filter values as the first page, so a sort change between
            // pages mixes orders unless the list is reloaded.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // There is no onStart override here, so loading more pages shows no loading view from
            // this class.
            loadMoreTaskFinish();
        }

    }
}
