/*
 * Lets the user pick a warehouse from a paged list, edit or delete entries, and return the tapped
 * one to the calling activity. The previously chosen name comes from the host intent and goes to
 * StockListAdapter so it can mark that row. ListTask loads the first page, MoreListTask appends
 * pages and RefreshListTask serves pull-to-refresh. DelTask deletes an entry after confirmation,
 * then sends a new ListTask so the list reflects the removal.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.request.stock.AddStockRequest;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.entity.response.stock.AddStockResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class StockListFragment extends PageItemListFragment<PurchaseStockBean,ListView>{
    SwipeRefreshLayout layout;
    private List<FilterBean> filterList = new ArrayList<>();
    String oldSelect;

    public static StockListFragment newInstance() {
        Bundle args = new Bundle();
        StockListFragment fragment = new StockListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.purchase_stock_fragment;
    }

    @Override
    protected SingleTypeAdapter<PurchaseStockBean> createAdapter(List<PurchaseStockBean> items) {
        return new StockListAdapter(activity,edit,del,oldSelect);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // The previous selection sits in the host intent under the key "0" (0 + "" is that
        // string); null becomes "" so the adapter never compares against null. This runs before
        // the super call because createAdapter hands the adapter whatever oldSelect holds at that
        // moment.
        oldSelect = getActivity().getIntent().getStringExtra(0+"");
        if (oldSelect == null) oldSelect = "";

        super.onViewCreated(view, savedInstanceState);

        new ListTask().send();

        layout.setOnRefreshListener(res);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from AddStockActivity under request code 1000 go only to the base class; nothing
        // here reloads the list.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onListItemClick(int p, PurchaseStockBean b) {
        super.onListItemClick(p, b);
        // The whole bean is returned under "item".
        activity.setResult(Activity.RESULT_OK,new Intent().putExtra("item",b));
        // Finishing closes the picker, so the caller receives RESULT_OK together with the bean.
        activity.finish();
    }

    private View.OnClickListener edit = v->{
        // Each button carries its row bean as its tag, set in StockListAdapter.update, so one
        // listener serves every row.
        PurchaseStockBean tag = (PurchaseStockBean) v.getTag();
        // Opens the edit screen with that warehouse's id and name under request code 1000.
        startActivityForResult(AddStockActivity.createIntent(activity,tag.getId(),tag.getWhsName()), 1000);

    };

    private View.OnClickListener del = v->{
        PurchaseStockBean tag = (PurchaseStockBean) v.getTag();

        // Deletion starts only from the dialog's button callback. The id is captured when the
        // button is tapped, so it always refers to that row.
        AlertDialogUtil.show(activity,"确定删除吗？",(dialog, which) -> {
            new DelTask(tag.getId()).send();
        });

    };

    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshListTask().send();
        }
    };


    @Override
    public void loadMoreTask() {
        new MoreListTask().send();
    }

    private class ListTask extends AsyncHttpTask<PurchaseStockResponse>{

        @Override
        public void onNormal(PurchaseStockResponse resp) {
            super.onNormal(resp);
            setData(resp.getDataLine());
            updateHaveNextStatus(resp);
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest request = new PurchaseStockRequest();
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
            // onFinish runs the base handling before dismissing the loading view, whereas
            // MoreListTask only calls loadMoreTaskFinish.
            super.onFinish();
            dismissLoading();
        }
    }

    /**
     * Appends the page given by getPageIndex. The request carries no sort or filter fields.
     */
    private class MoreListTask extends AsyncHttpTask<PurchaseStockResponse>{
        @Override
        public void onNormal(PurchaseStockResponse resp) {
            super.onNormal(resp);
            addData(resp.getDataLine());
            updateHaveNextStatus(resp);
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest request = new PurchaseStockRequest();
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
    }

    private class DelTask extends AsyncHttpTask<AddStockResponse>{
        private String id;

        public DelTask(String id) {
            this.id = id;
        }

        @Override
        public void onNormal(AddStockResponse resp) {
            super.onNormal(resp);
            // After a successful delete, the list is reloaded from the first page, which also
            // drops the deleted row.
            new ListTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // The delete uses the same request type as adding, with mode "D" and the id; the other
            // two arguments stay null.
            return new AddStockRequest("D",id,null,null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            // Shows the loading indicator through showLoading while the delete runs, where
            // ListTask uses showLoadDataView.
            showLoading();
        }
    }

    /**
     * Pull-to-refresh variant. It shows no loading view at start, and on finishing it stops the
     * swipe spinner instead of running ListTask's onFinish.
     */
    private class RefreshListTask extends ListTask{
        @Override
        public void onFinish() {
            layout.setRefreshing(false);
        }

        @Override
        public void onStart() {

        }
    }


}
