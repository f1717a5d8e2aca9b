/*
 * Shows a paged supplier list that can be sorted by newest or by amount, narrowed with filters,
 * pulled to refresh and scrolled for more. Sort state lives in supField and supSort, and
 * filterList holds the filters returned from FilterActivity as JSON. Each sort tap, filter result
 * or first display sends a SupplierTask that rebuilds the list from a reset page index.
 * Pull-to-refresh sends the same request but stops the spinner instead of showing the loading
 * view, and scrolling sends MoreSupplierTask with the current page index. Tapping a row either
 * returns it to the caller or opens its detail screen.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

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
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.SupplierRequest;
import com.talvonia.tryshopping.entity.response.purchase.SupplierResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class SupplierFragment extends PageItemListFragment<SupplierBean,ListView> {

    /**
     * Tags the FilterActivity launch so onActivityResult can recognise its result.
     */
    private static final int FILTER_REQUEST_CODE = 10000;

    SwipeRefreshLayout refreshLayout;

    TextView news; //最新
    TextView desc_price; //降序
    ImageView order_by_img; //降序图标
    ImageView filterImg;
    TextView filterTxt;

    /**
     * supField is "new" or "amount" and supSort is "desc" or "asc"; the initial state asks for
     * newest first, descending.
     */
    private String supField="new";
    private String supSort ="desc";

    private String single; // 是否只是单选
    private String keyword; // 模糊查询
    private String listType;

    /**
     * Reads supField, supSort and filterList at the moment of the pull, so the latest sort and
     * filters are used.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshSupplierTask(supField, supSort, filterList).send();
        }
    };
    /**
     * single, keyword and listType are read back in onViewCreated. A non-empty single turns on
     * pick mode, and any non-null listType makes requests ask for "Active" suppliers.
     */
    public static SupplierFragment newInstance(String single, String keyword, String listType) {
        final Bundle args = new Bundle();
        args.putString("single", single);
        args.putString("keyword",keyword);
        args.putString("listType",listType);
        SupplierFragment fragment = new SupplierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<SupplierBean> createAdapter(List<SupplierBean> items) {
        // The items argument is not used; the adapter starts empty and is filled by setData when a
        // task succeeds.
        return new SupplierAdapter(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be built through newInstance, because the arguments bundle is
        // dereferenced here without a check.
        final Bundle bundle = getArguments();
        single = bundle.getString("single");
        keyword = bundle.getString("keyword");
        listType = bundle.getString("listType");

        // The first load starts before the refresh listener is attached.
        new SupplierTask(supField, supSort, filterList).send();
        //刷新
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected int getContentView() {
        return R.layout.supplier_fragment;
    }

    /**
     * The list is replaced wholesale in onActivityResult rather than changed in place, so a task
     * created earlier keeps the list it was given.
     */
    private List<FilterBean> filterList=new ArrayList<>();

    @Override
    public void onListItemClick(int position, SupplierBean item) {
        super.onListItemClick(position, item);
        // In pick mode, the tapped SupplierBean is returned under "item" and the host activity
        // closes. Otherwise the detail screen opens with the supplier id.
        if (StringUtil.isNotEmpty(single)){
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item",item));
            activity.finish();
        }else {
            startActivity(SupplierDetailActivity.createIntent(activity,item.getSupplierId()));
        }
    }

    public void OnClick_Filter(){
        // Passes the current filters so the filter screen can show them as already chosen.
        startActivityForResult(FilterActivity.createIntent(activity,"supplier",filterList),FILTER_REQUEST_CODE);
    }


    public void OnClick_News(){
        // Also resets the arrow icon, so the next price tap starts again from ascending.
        changeColor(news);
        // The field changes to "new", supSort goes back to "desc" and the arrow icon to default.
        order_by_img.setImageResource(R.mipmap.desc_default);
        supField = "new";
        supSort = "desc";
        new SupplierTask(supField, supSort, filterList).send();
    }
    /**
     * Each tap switches to amount and flips the direction. For example, from the initial
     * "new"/"desc", the first tap sends "amount"/"asc" and a second tap sends "amount"/"desc".
     */
    public void OnClick_Price(){
        changeColor(desc_price);

        supField = "amount";
        if (supSort.equals("desc")){
            supSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        }else {
            supSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new SupplierTask(supField,supSort,filterList).send();
    }

    /**
     * 改变颜色
     */
    public void changeColor(TextView tv){
        // Greys both tabs and then highlights the given one, so only one tab looks active at a
        // time.
        news.setTextColor(getResources().getColor(R.color.text_6));
        desc_price.setTextColor(getResources().getColor(R.color.text_6));
        tv.setTextColor(getResources().getColor(R.color.text_3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves filters and results unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        if(requestCode==FILTER_REQUEST_CODE){
            // The filters come back as a JSON string under "item" and are parsed into a FilterBean
            // list that replaces filterList.
            String item = data.getStringExtra("item");
            Gson gson = new Gson();
            filterList = gson.fromJson(item, new TypeToken<List<FilterBean>>(){}.getType());
            // The filter icon and label are marked selected only while at least one filter is set.
            if (CollectionUtil.isNotEmpty(filterList)){
                filterImg.setSelected(true);
                filterTxt.setSelected(true);
            }else {
                filterImg.setSelected(false);
                filterTxt.setSelected(false);
            }
            // Reloads with the new filters and keeps the current sort.
            new SupplierTask(supField,supSort,filterList).send();
        }
    }

    /**
     * Captures the sort and filters at creation and replaces the list contents with the first page
     * of results.
     */
    private class SupplierTask extends AsyncHttpTask<SupplierResponse> {
        private String supField;
        private String supSort ;
        private List<FilterBean> searchBeans;

        /**
         * The second parameter, supName, holds the sort direction.
         */
        public SupplierTask(String supField, String supName, List<FilterBean> searchBeans) {
            this.supField = supField;
            this.supSort = supName;
            this.searchBeans =searchBeans;
        }

        @Override
        public void onNormal(SupplierResponse response) {
            super.onNormal(response);
            setData(response.getDataLine()); // 刷新页面
            // Lets the base class decide from the response whether scrolling should load another
            // page.
            updateHaveNextStatus(response); // 存在下一页标志位
        }

        @Override
        protected BaseRequest getRequest() {
            // The status is "Active" for any non-null listType, whatever its value, and null
            // otherwise.
            SupplierRequest supplierRequest = new SupplierRequest(supField,supSort,
                    listType==null?null:"Active", keyword, searchBeans);
            // Uses resetPageIndex(), unlike MoreSupplierTask's getPageIndex(), so every sort,
            // filter or refresh request starts paging over.
            supplierRequest.setPageIndex(resetPageIndex());
            return supplierRequest;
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
     * 下拉刷新
     */
    private class RefreshSupplierTask extends SupplierTask{
        /**
         * Pull-to-refresh already shows its own spinner, so onStart shows no loading view and
         * onFinish just stops the spinner.
         */
        public RefreshSupplierTask(String supField, String supName, List<FilterBean> searchBeans) {
            super(supField, supName, searchBeans);
        }
        @Override
        public void onFinish() {
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onStart() {
        }

    }

    /**
     * 上拉加载更多
     */
    private  class MoreSupplierTask extends AsyncHttpTask<SupplierResponse> {
        /**
         * Does not extend SupplierTask, so it keeps its own copy of the sort and filters and
         * inherits no loading-view handling.
         */
        private String supField;
        private String supSort ;
        private List<FilterBean> searchBeans;

        public MoreSupplierTask(String supField, String supName, List<FilterBean> searchBeans) {
            this.supField = supField;
            this.supSort = supName;
            this.searchBeans =searchBeans;
        }

        @Override
        protected BaseRequest getRequest() {
            // Asks for the current page index rather than a reset one, so results continue from
            // where paging stands. The status matches the first page: "Active" for any non-null listType.
            SupplierRequest supplierRequest = new SupplierRequest(supField,supSort,
                    listType==null?null:"Active", keyword, searchBeans);
            supplierRequest.setPageIndex(getPageIndex());
            return supplierRequest;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Tells the base class that this load-more attempt has ended.
            loadMoreTaskFinish();
        }
        @Override
        public void onNormal(SupplierResponse response) {
            super.onNormal(response);
            setData(response.getDataLine()); // 刷新页面
            updateHaveNextStatus(response); // 存在下一页标志位
        }
    }
    @Override
    public void loadMoreTask() {
        // Called by the base class when more rows are wanted; it sends the current sort and
        // filters.
        new MoreSupplierTask(supField,supSort,filterList).send();
    }


    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // Gives the list 10dp of side padding, converted to pixels, with none at the top or
        // bottom.
        int padingPx = DisplayUtil.dip2px(10);
        lv.setPadding(padingPx, 0, padingPx,0);
    }

}
