/*
 * Shows a paged, sortable, searchable list of goods loaded from the server through GoodsRequest.
 * The sort tabs, search box, barcode scan and filter screen each update a piece of fragment state
 * (orderType, keyword or filterList). They then send a task that rebuilds the request from those
 * fields and reloads the first page. Pull-to-refresh reloads the first page, and load-more appends
 * the next page through MoreGoodsTask. When the fragment is opened with type "demo" or "buyneed",
 * tapping a row hands that GoodsBean back to the calling activity as the result.
 */
package com.talvonia.tryshopping.ui.manage.goods;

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
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsRequest;
import com.talvonia.tryshopping.entity.response.goods.GoodsResponse;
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

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends PageItemListFragment<GoodsBean, ListView> {

    SwipeRefreshLayout refresh;
    ImageView clearImg;
    TextView news_desc;
    TextView sale_desc;
    EditText queryText;
    TextView price_desc;
    ImageView order_by_img;
    ImageView filterImg;
    TextView filterTxt;

    /**
     * Sent as the first GoodsRequest argument. Nothing in this class changes it.
     */
    private String dataType = "All";

    /**
     * Current sort key sent with every GoodsRequest. It starts as "", becomes null after "newest"
     * is chosen, and otherwise holds "saleqty.asc", "saleqty.desc", "saleprice.asc" or
     * "saleprice.desc".
     */
    private String orderType = "";

    private boolean isOpen = false;
    private String news = "";
    /**
     * The last sort key chosen by the sales tab, kept so the next tap on that tab flips direction.
     * Other tabs never reset it. After sales asc, then price, then sales again, the sort becomes
     * sales desc.
     */
    private String sale = "";
    /**
     * The last sort key chosen by the price tab, kept so the next tap on that tab flips direction.
     */
    private String price = "";
    /**
     * The search text used by requests. It stays null until a search, a keyboard action or a scan
     * sets it.
     */
    private String keyword;
    private String type;
    /**
     * Kept in step with orderType by the sort tabs. The filter result reloads the list with this
     * value.
     */
    private String current;//当前排序的字段

    /**
     * onViewCreated reads "type" from getArguments() without a null check, so the fragment needs
     * to be created through this factory.
     */
    public static GoodsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        // Sends a request on every start, so the list reloads from the server each time the
        // fragment becomes visible again.
        super.onStart();
        //获取商品列表
        new GoodsTask(orderType).send();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        type = args.getString("type");
        //获取商品列表
        new GoodsTask(orderType).send();

        refresh.setOnRefreshListener(res);
        //软键盘搜索
        queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                keyword = queryText.getText().toString();
                executeDesc(orderType);
                return false;
            }
        });
    }

    @Override
    protected SingleTypeAdapter<GoodsBean> createAdapter(List<GoodsBean> items) {
        return new GoodsAdapter(activity);
    }

    /**
     * Only the "demo" and "buyneed" modes react to taps: they return the bean under the "item"
     * extra and close the activity. In any other mode a tap does nothing.
     */
    @Override
    public void onListItemClick(int position, GoodsBean goodsBean) {
        if (StringUtil.isNotEmpty(type) && type.equals("demo")) {
            Intent intent = new Intent();
            intent.putExtra("item", goodsBean);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (StringUtil.isNotEmpty(type) && type.equals("buyneed")) {
            Intent intent = new Intent();
            intent.putExtra("item", goodsBean);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }


    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Request code handled in onActivityResult. Getting RESULT_OK for it opens the shop cart and
     * closes this activity.
     */
    private final int TOSHOPCART = 1000;
    private final int ADD = 1001;
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshGoodsTask(orderType).send();
        }
    };

    public void OnClick_Return() {
        // The result intent is empty, so the caller receives RESULT_OK without an "item" extra.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 新增商品
     */
    public void OnClick_ADDGoods() {
        startActivityForResult(AddGoodsActivity.createIntent(activity), ADD);
    }

    /**
     * 最新
     */
    public void OnClick_News() {
        // Clearing both orderType and current means the next request, and any later filter reload,
        // carry a null sort. The sale and price toggle memories are left as they were.
        orderType = null;
        current = null;
        executeDesc(null);
        changeColor(news_desc);
        order_by_img.setImageResource(R.mipmap.desc_default);
    }

    /**
     * 销量
     */
    public void OnClick_Sale() {
        // First tap sorts ascending, and later taps alternate between desc and asc based on the
        // previous sales choice.
        if (sale.equals("")) {
            orderType = "saleqty.asc";
        } else if (sale.endsWith(".asc")) {
            orderType = "saleqty.desc";
        } else {
            orderType = "saleqty.asc";
        }
        // The chained assignment records the new key as this tab's memory, as current, and
        // (already) as orderType.
        sale = current = orderType;
        executeDesc(orderType);
        changeColor(sale_desc);
        // The arrow icon belongs to the price sort, so it is reset to its neutral image whenever
        // sales sorting is chosen.
        order_by_img.setImageResource(R.mipmap.desc_default);
    }

    /**
     * 价格
     */
    public void OnClick_Price() {
        // Toggles the same way as sales, and the arrow icon shows the direction: desc_asc for
        // ascending, desc_desc for descending.
        if (price.equals("")) {
            orderType = "saleprice.asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else if (price.endsWith(".asc")) {
            orderType = "saleprice.desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        } else {
            orderType = "saleprice.asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        }
        price = current = orderType;
        executeDesc(orderType);
        changeColor(price_desc);
    }

    /**
     * 点击查询
     */
    public void OnClick() {
        keyword = queryText.getText().toString();
        executeDesc(orderType);
    }

    /**
     * 输入框文字改变
     */
    public void On_TextChanged() {
        // Shows the clear icon only while the search box has text. The TextWatcher calls this on
        // every edit.
        clearImg.setVisibility(StringUtil.isNotEmpty(queryText.getText().toString()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 清空输入框
     */
    public void OnClick_ClearInput() {
        // Emptying the box fires the TextWatcher, which hides the clear icon. keyword is not
        // reset, so the list keeps its last search until the next search runs.
        queryText.setText("");
        InputMethodUtil.showSoftInput(queryText);
    }

    /**
     * 扫描条码
     */
    public void OnClick_scanCode() {
        startActivityForResult(ScanCodeSingleActivity.createIntent(activity), 10001);
    }

    /**
     * 筛选
     */
    public void OnClick_Filter() {
        startActivityForResult(FilterActivity.createIntent(activity, "product", filterList), 10000);
    }

    /**
     * Resets all three sort tabs to the text_6 colour, then highlights the given one with text_3.
     * tv is expected to be one of those three.
     */
    public void changeColor(TextView tv) {
        news_desc.setTextColor(getResources().getColor(R.color.text_6));
        sale_desc.setTextColor(getResources().getColor(R.color.text_6));
        price_desc.setTextColor(getResources().getColor(R.color.text_6));
        tv.setTextColor(getResources().getColor(R.color.text_3));
    }

    private void executeDesc(String orderType) {
        // NewGoodsTask shows a loading indicator instead of the list's load-data view while the
        // first page reloads.
        new NewGoodsTask(orderType).send();
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Adds 8dp of horizontal padding on both sides of the list, converted to pixels.
        int v = DisplayUtil.dip2px(8.0F);
        listView.setPadding(v, 0, v, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TOSHOPCART: {
                startActivity(ShopCartIndexActivity.createIntent(activity));
                activity.finish();
                break;
            }
            case ADD: {
                new GoodsTask(orderType).send();
                break;
            }
            // The scanned code is written into the search box, which also fires the TextWatcher.
            // It then becomes the keyword, and the first page reloads.
            case 10001: {
                String code = data.getStringExtra("code");
                queryText.setText(code);
                keyword = code;
                executeDesc(orderType);
                break;
            }
            // The filter screen returns its selections as JSON under "item", and Gson turns that
            // back into a FilterBean list. The filter icon and text are shown as selected only
            // while that list is non-empty. The reload then uses current as the sort.
            case 10000: {
                String item = data.getStringExtra("item");
                Gson gson = new Gson();
                filterList = gson.fromJson(item, new TypeToken<List<FilterBean>>() {
                }.getType());
                if (CollectionUtil.isNotEmpty(filterList)) {
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                } else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                new NewGoodsTask(current).send();
            }
            break;
        }
    }

    @Override
    public void loadMoreTask() {
        // Called by the paging base class when the user reaches the end of the list. It fetches
        // and appends the next page.
        new MoreGoodsTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.goods_index;
    }

    public class NewGoodsTask extends GoodsTask {

        public NewGoodsTask(String type) {
            super(type);
        }

        @Override
        public void onStart() {
            // Replaces GoodsTask's load-data view with a loading indicator. onFinish is inherited,
            // so dismissLoading() still runs.
            showLoading();
        }
    }

    /**
     * Used by pull-to-refresh. onStart shows nothing because the swipe spinner is already visible,
     * and onFinish stops that spinner instead of calling dismissLoading().
     */
    public class RefreshGoodsTask extends GoodsTask {

        public RefreshGoodsTask(String type) {
            super(type);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    /**
     * The request is built when the task is sent, from the fragment's current dataType, orderType,
     * keyword and filterList. Its page index comes from resetPageIndex(), and the response
     * replaces the whole list.
     */
    public class GoodsTask extends AsyncHttpTask<GoodsResponse> {

        private String type;

        public GoodsTask(String type) {
            this.type = type;
        }

        @Override
        protected BaseRequest getRequest() {
            GoodsRequest request = new GoodsRequest(dataType, orderType, keyword, filterList);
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

        @Override
        public void onNormal(GoodsResponse response) {
            // If isFinishing() is true, the response is dropped and the list is left unchanged.
            if (isFinishing()) {
                return;
            }
            setData(response.getDataLine());
            // Records from the response whether another page exists, which decides if load-more
            // can fire again.
            updateHaveNextStatus(response);
        }
    }

    public class MoreGoodsTask extends AsyncHttpTask<GoodsResponse> {

        @Override
        protected BaseRequest getRequest() {
            // Same filters as GoodsTask, but it keeps the current page index from getPageIndex()
            // rather than resetting it.
            GoodsRequest request = new GoodsRequest(dataType, orderType, keyword, filterList);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Tells the paging base class that this load-more request has ended.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(GoodsResponse response) {
            if (isFinishing()) {
                return;
            }
            // Appends the rows to the list instead of replacing them.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }
}
