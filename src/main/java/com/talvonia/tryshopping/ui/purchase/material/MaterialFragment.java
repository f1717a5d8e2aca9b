/*
 * Shows a paged, searchable and sortable list of materials and opens detail, add, scan, filter and
 * cart screens from it. Each load is an AsyncHttpTask whose request is built from the fragment's
 * shared fields dataType, orderType, keyword and filterList when the task is sent. The sort
 * buttons, search box, scanner result and filter result first update those fields and then start a
 * task that replaces the list. Pull-to-refresh and load-more use their own task variants, so a
 * change to one of these fields affects every later load, including paging.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.purchase.MaterialBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.MaterialRequest;
import com.talvonia.tryshopping.entity.response.purchase.MaterialResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.manage.shopcart.ShopCartIndexActivity;
import com.talvonia.tryshopping.ui.scan.ScanCodeSingleActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends PageItemListFragment<MaterialBean,ListView> {

    /**
     * Sent unchanged as the data type in every request.
     */
    private String dataType = "All";
    /**
     * Holds the active sort key sent with each request. Empty means the default, and OnClick_News
     * sets it to null.
     */
    private String orderType = "";
    private boolean isOpen = false;

    SwipeRefreshLayout refresh;
    ImageView clearImg;
    TextView news_desc;
    TextView sale_desc;
    /**
     * news is not read or written in this class.
     */
    private String news = "";
    /**
     * sale and price each remember the last sort chosen for their column, so the next tap can
     * toggle between ascending and descending.
     */
    private String sale = "";
    private String price = "";
    EditText queryText;
    TextView price_desc;
    ImageView order_by_img;
    ImageView filterImg;
    TextView filterTxt;
    private String keyword;
    private final int TOSHOPCART = 1000;//查看购物车
    private final int ADD = 1001;//添加商品后不查看购物车
    private List<FilterBean> filterList = new ArrayList<FilterBean>();
    /**
     * current holds the last sort chosen from the sale or price column and is null after
     * OnClick_News. It is passed when the list is reloaded after a filter result.
     */
    private String current;

    /**
     * Pull-to-refresh sends a RefreshGoodsTask, which shows no loading view and stops the spinner
     * when it finishes.
     */
    private SwipeRefreshLayout.OnRefreshListener res =new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshGoodsTask(orderType).send();
        }
    };
    /**
     * 返回一个Fragment实例
     *
     * @return Fragment
     */
    public static MaterialFragment newInstance() {
        Bundle args = new Bundle();
        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, so coming back from a detail
        // or scan screen reloads the first page with the current filters.
        new GoodsTask(orderType).send();

    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new GoodsTask(orderType).send();

        // refresh and queryText are used here, so the views must already be bound when
        // super.onViewCreated returns.
        refresh.setOnRefreshListener(res);
        queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = queryText.getText().toString();
                executeDesc(orderType);
                // Returning false lets the keyboard's default action run after the search is sent.
                return false;
            }
        });
    }

    @Override
    protected SingleTypeAdapter<MaterialBean> createAdapter(List<MaterialBean> items) {
        // The items argument is not passed on, and rows reach the adapter later through setData
        // and addData.
        return new MaterialAdapter(activity);
    }

    @Override
    public void onListItemClick(int index, MaterialBean item) {
        startActivity(MaterialDetailActivity.createIntent(activity, item.getItemId()));
    }

    public void OnClick_Return() {
        // The host receives RESULT_OK with an empty intent before it is closed.
        activity.setResult(Activity.RESULT_OK,new Intent());
        activity.finish();
    }

    public void OnClick_ADDGoods(){
        startActivityForResult(AddMaterialActivity.createIntent(activity),ADD);
    }

    public void OnClick_News() {
        // Both orderType and current are cleared, but sale and price keep their last values. For
        // example, a tap on Sale after saleqty.asc and then Newest gives saleqty.desc.
        orderType=null;
        current=null;
        executeDesc(orderType);
        changeColor(news_desc);
        order_by_img.setImageResource(R.mipmap.desc_default);
    }

    public void OnClick_Sale() {
        // The sale sort toggles starting from ascending. With sale empty the first tap gives
        // saleqty.asc, the second gives saleqty.desc and the third gives saleqty.asc again.
        if (sale.equals("")) {
            orderType = "saleqty.asc";
        } else {
            if (sale.endsWith(".asc")) {
                orderType = "saleqty.desc";
            } else {
                orderType = "saleqty.asc";
            }
        }
        current=orderType;
        sale=orderType;
        executeDesc(orderType);
        changeColor(sale_desc);
        order_by_img.setImageResource(R.mipmap.desc_default);
    }

    public void OnClick_Price() {
        // This works like OnClick_Sale, and the arrow image is also set to match the chosen
        // direction.
        if (price.equals("")) {
            orderType = "saleprice.asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            if (price.endsWith(".asc")) {
                orderType = "saleprice.desc";
                order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                orderType = "saleprice.asc";
                order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
        price=orderType;
        current=orderType;
        executeDesc(orderType);
        changeColor(price_desc);
    }

    public void OnClick() {
        // The search icon copies the box's text into keyword. Typing alone only toggles the clear
        // icon and does not start a search.
        keyword = queryText.getText().toString();
        executeDesc(orderType);
    }




    public void On_TextChanged() {
        clearImg.setVisibility(StringUtil.isNotEmpty(queryText.getText().toString()) ? View.VISIBLE : View.GONE);
    }

    public void OnClick_ClearInput() {
        // Clearing the box triggers On_TextChanged, which hides the icon. keyword keeps its old
        // value until the next search.
        queryText.setText("");
        InputMethodUtil.showSoftInput(queryText);
    }

    public void OnClick_scanCode(){
        startActivityForResult(ScanCodeSingleActivity.createIntent(activity),10001);
    }

    public void OnClick_Filter(){
        startActivityForResult(FilterActivity.createIntent(activity, "product",filterList), 10000);
    }


    public void changeColor(TextView textView) {
        // All three sort labels are reset to text_6 and only the chosen one is set to text_3, so
        // exactly one looks active.
        news_desc.setTextColor(getResources().getColor(R.color.text_6));
        sale_desc.setTextColor(getResources().getColor(R.color.text_6));
        price_desc.setTextColor(getResources().getColor(R.color.text_6));

        textView.setTextColor(getResources().getColor(R.color.text_3));
    }

    private void executeDesc(String orderType1) {
        new NewGoodsTask(orderType1).send();
    }


    public class GoodsTask extends AsyncHttpTask<MaterialResponse> {
        /**
         * type is stored from the constructor, but getRequest builds the request from the
         * fragment's fields.
         */
        private String type = null;

        public GoodsTask(String type) {
            this.type = type;
        }

        @Override
        protected BaseRequest getRequest() {
            MaterialRequest request = new MaterialRequest(dataType, orderType, keyword, filterList);

            // A GoodsTask always asks resetPageIndex for its page and replaces the rows with
            // setData, while MoreGoodsTask uses getPageIndex and appends the rows.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }


        @Override
        public void onNormal(MaterialResponse value) {
            // When isFinishing() reports true the response is dropped, so no rows are set on a
            // closing screen.
            if (isFinishing()) return;

            setData(value.getDataLine());
            updateHaveNextStatus(value);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class RefreshGoodsTask extends GoodsTask{

        public RefreshGoodsTask(String type){
            super(type);
        }

        /**
         * This is left empty because the swipe spinner already shows progress, and onFinish stops
         * that spinner instead of calling dismissLoading.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    public class NewGoodsTask extends GoodsTask{

        public NewGoodsTask(String type){
            super(type);
        }

        @Override
        public void onStart() {
            // NewGoodsTask calls showLoading instead of showLoadDataView when it starts and keeps
            // the inherited dismissLoading when it finishes.
            showLoading();
        }

    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8dp of horizontal padding, converted to pixels, is applied on the left and right, with
        // none on the top or bottom.
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled scan or filter, leaves the list and
        // fields unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case TOSHOPCART://查看购物车
                startActivity(ShopCartIndexActivity.createIntent(activity));
                activity.finish();
                break;
            case ADD:
                new GoodsTask(orderType).send();
                break;
            case 10000:
                // The filter screen returns the selection as a JSON array under "item", which Gson
                // turns back into a list of FilterBean.
                String message = data.getStringExtra("item");
                Gson gson = new Gson();
                Type type = new TypeToken<List<FilterBean>>(){}.getType();
                filterList= gson.fromJson(message,type);
                // The filter icon and label are shown as selected only while at least one filter
                // is active.
                if(CollectionUtil.isNotEmpty(filterList)){
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                }else{
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                new NewGoodsTask(current).send();
                break;
            case 10001:
                String code = data.getStringExtra("code");
                // The scanned code fills the box, which also shows the clear icon, and it becomes
                // the keyword for an immediate search.
                queryText.setText(code);
                keyword = code;
                executeDesc(orderType);
                break;
            default:break;
        }
    }

    @Override
    public void loadMoreTask() {
        // Paging uses the same orderType, keyword and filterList as the last full load, so the
        // appended rows follow the same sort and filters.
        new MoreGoodsTask().send();
    }
    public class MoreGoodsTask extends AsyncHttpTask<MaterialResponse> {
        @Override
        protected BaseRequest getRequest() {
            MaterialRequest request = new MaterialRequest(dataType, orderType, keyword, filterList);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(MaterialResponse value) {
            if (isFinishing()) return;

            // The next page is appended to the existing rows. loadMoreTaskFinish in onFinish runs
            // whether or not rows were added.
            addData(value.getDataLine());
            updateHaveNextStatus(value);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.material_index;
    }
}
