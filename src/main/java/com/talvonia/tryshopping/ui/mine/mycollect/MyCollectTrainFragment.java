/*
 * Presents the user's collected training items as a paged list with pull-to-refresh and
 * incremental loading. onViewCreated sends ConsultTask, which fetches page one and replaces the
 * list via setData. Swiping sends RefreshConsultTask, which repeats that request and stops the
 * spinner in onFinish. The loadMoreTask hook sends MoreConsultTask, which fetches the following
 * page and appends it with addData. All three tasks work from the page counter held by
 * PageItemListFragment, and tapping a row opens the training detail screen.
 */
package com.talvonia.tryshopping.ui.mine.mycollect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.TrainBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.mine.MyTrainListRequest;
import com.talvonia.tryshopping.entity.response.mine.MyTrainListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.find.train.TrainAdapter;
import com.talvonia.tryshopping.ui.find.train.TrainDetailActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class MyCollectTrainFragment extends PageItemListFragment<TrainBean,ListView> {
    /**
     * Set by MyCollectTrainFragment$$ViewBinder; onViewCreated attaches the listener to it and
     * RefreshConsultTask.onFinish stops its spinner.
     */
    SwipeRefreshLayout refresh;

    /**
     * Request code for the training detail activity.
     */
    private final int DETAIL=1000;

    /**
     * A swipe always reloads from the first page rather than fetching the next one.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshConsultTask().send();
        }
    };

    public static MyCollectTrainFragment newInstance(){
        // Nothing is put in the arguments bundle.
        Bundle args=new Bundle();
        MyCollectTrainFragment fragment=new MyCollectTrainFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected SingleTypeAdapter<TrainBean> createAdapter(List<TrainBean> items) {
        return new TrainAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial load runs first; the swipe listener is attached afterwards.
        new ConsultTask().send();
        refresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onListItemClick(int position,TrainBean item) {
        super.onListItemClick(position, item);
        // The detail screen is chosen by the tapped item's fid.
        Intent intent= TrainDetailActivity.createIntent(activity,item.getFid());
        startActivityForResult(intent,DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Padding of 8dp on the left and right only; 0 on top and bottom.
        int padding8 = DisplayUtil.dip2px(8);
        listView.setPadding(padding8, 0, padding8, 0);
    }

    @Override
    public void loadMoreTask() {
        new MoreConsultTask().send();
    }

    /**
     * The page index comes from resetPageIndex(), and a successful response replaces the current
     * rows.
     */
    private class ConsultTask extends AsyncHttpTask<MyTrainListResponse> {
        @Override
        protected BaseRequest getRequest() {
            MyTrainListRequest request=new MyTrainListRequest();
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
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(MyTrainListResponse response) {
            super.onNormal(response);
            // Ignores the response if isFinishing() is true.
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }

    /**
     * Appends the page at getPageIndex() to the existing rows. It shows no loading view and
     * finishes with loadMoreTaskFinish.
     */
    private class MoreConsultTask extends AsyncHttpTask<MyTrainListResponse> {
        @Override
        protected BaseRequest getRequest() {
            MyTrainListRequest request=new MyTrainListRequest();
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(MyTrainListResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            // addData keeps the rows already shown and adds this page after them.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }

    /**
     * Sends the same first-page request as ConsultTask, and ends by stopping the swipe spinner
     * as well as calling dismissLoading.
     */
    private class RefreshConsultTask extends ConsultTask {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }
}
