/*
 * Shows a paged list of service entries for one category, the type string from its arguments, and
 * lets the user refresh and filter it. Every load builds a ServiceCommonRequest from the shared
 * type, location and filterList fields. ServiceTask and its subclasses reset the page index and
 * replace the list, while MoreServiceTask keeps the page index and appends. The first load starts
 * once the view exists and a pull on the swipe layout repeats it. Choosing filters in
 * FilterActivity stores a new filterList and reloads.
 */
package com.talvonia.tryshopping.ui.service.credit;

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
import com.talvonia.tryshopping.entity.model.ServiceCommonBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceCommonRequest;
import com.talvonia.tryshopping.entity.response.service.ServiceCommonResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.service.ServiceCommonAdapter;
import com.talvonia.tryshopping.ui.service.ServiceCommonDetailActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// 便民服务 类型列表
public class CreditFragment extends PageItemListFragment<ServiceCommonBean, ListView> {

    // 同城便民   logistics  贷款理财 finance  美食外卖 food 家政保洁 handy
    private String type;

    public static CreditFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the Bundle written by newInstance. The type read here feeds every request,
        // the adapter, the filter screen and the detail screen.
        Bundle b = getArguments();
        type = b.getString("type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view exists, then hooks the pull gesture to a
        // reload that builds the same request.
        new ServiceTask().send();
        refresh.setOnRefreshListener(res);
    }

    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshServiceTask().send();
        }
    };

    /**
     * Same reload as ServiceTask, but onFinish also stops the swipe spinner.
     */
    public class RefreshServiceTask extends ServiceTask {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            // Dismisses the loading view and stops the swipe spinner.
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }

    ///////////////////// 根据条件筛选 ////////////////////////////
    public class FilterTask extends ServiceTask {
        @Override
        public void onStart() {
            showLoading();
        }
    }

    SwipeRefreshLayout refresh;           //刷新控件
    TextView desc_Sale;   // 综合排序， 价格按大小排序
    TextView desc_Price; // 综合排序， 价格按大小排序
    ImageView filterImg;          // 筛选图标
    TextView filterTxt;     // 筛选文字

    private List<FilterBean> filterList=new ArrayList<>();   // 筛选数据

    public void OnClick_Filter() {
        Intent intent = FilterActivity.createIntent(activity, getFilterType(), filterList);
        // Request code 10000 is matched in onActivityResult. The current filterList goes to the
        // filter screen together with the category key.
        startActivityForResult(intent, 10000);
    }

    /**
     * Maps type to a filter category key. Each of the four known values maps to itself, and
     * anything else, including an empty type, falls back to "handy". For example, "finance" gives
     * "finance" and "shop" gives "handy".
     */
    public String getFilterType() {
        // 美食外卖 food 家政保洁 handy 贷款理财 finance 同城便民  logistics
        if (StringUtil.isNotEmpty(type)) {
            if (type.equals("logistics")) {
                return "logistics";
            }
            if (type.equals("finance")) {
                return "finance";
            }
            if (type.equals("food")) {
                return "food";
            }
            if (type.equals("handy")) {
                return "handy";
            }
        }
        return "handy";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the previous filterList and highlight untouched and
        // sends no request.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 10000) {
            String json = data.getStringExtra("item");
            Gson gson = new Gson();
            // This local type shadows the service-type field, so here type means the Gson list
            // type and the field keeps its value.
            Type type = new TypeToken<List<FilterBean>>() {}.getType();
            filterList = gson.fromJson(json, type);
            // The icon and label are highlighted only while at least one filter is chosen. For
            // example, an "item" of [] clears the highlight.
            if (CollectionUtil.isNotEmpty(filterList)) {
                filterImg.setSelected(true);
                filterTxt.setSelected(true);
            } else {
                filterImg.setSelected(false);
                filterTxt.setSelected(false);
            }
            new FilterTask().send();
        }
    }

    ////////////////// 以上是筛选用的数据 ////////////////////////
    private double longitude;  // app的经度
    private double latitude; // app的纬度

    /**
     * Called by the paged base list when more rows are wanted. MoreServiceTask appends instead of
     * replacing.
     */
    @Override
    public void loadMoreTask() {
        new MoreServiceTask().send();
    }

    public class MoreServiceTask extends AsyncHttpTask<ServiceCommonResponse> {
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ServiceCommonResponse r) {
            super.onNormal(r);
            if (isFinishing())
                return;
            addData(r.getDataLine());
            // The response decides whether another page may be requested.
            updateHaveNextStatus(r);
        }

        @Override
        protected BaseRequest getRequest() {
            ServiceCommonRequest r = new ServiceCommonRequest(type, longitude, latitude, filterList);
            // getPageIndex keeps the current position, unlike resetPageIndex in ServiceTask.
            r.setPageIndex(getPageIndex());
            return r;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // 8dp is converted to pixels and applied to the left and right only, with no vertical
        // padding.
        int padding = DisplayUtil.dip2px(8);
        lv.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onListItemClick(int position, ServiceCommonBean t) {
        super.onListItemClick(position, t);
        // The detail screen gets the entry's fid plus the category type.
        startActivity(ServiceCommonDetailActivity
                .createIntent(activity, t.getFid(), type));
    }

    @Override
    protected SingleTypeAdapter<ServiceCommonBean> createAdapter(List<ServiceCommonBean> list) {
        return new ServiceCommonAdapter(activity, fragmentManager, type);
    }

    public class ServiceTask extends AsyncHttpTask<ServiceCommonResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ServiceCommonResponse r) {
            super.onNormal(r);
            // A response arriving while the screen is closing is dropped before it touches the
            // list.
            if (isFinishing())
                return;
            setData(r.getDataLine());
            updateHaveNextStatus(r);
        }

        @Override
        protected BaseRequest getRequest() {
            ServiceCommonRequest r = new ServiceCommonRequest(type, longitude, latitude, filterList);
            // resetPageIndex sends every ServiceTask, including refresh and filter reloads, back
            // to the starting page, which is why onNormal replaces rather than appends.
            r.setPageIndex(resetPageIndex());
            return r;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.service_credit_index;
    }
}
