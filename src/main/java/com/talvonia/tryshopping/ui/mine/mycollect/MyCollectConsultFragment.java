/*
 * Lists the user's collected consult items one page at a time, with swipe-to-refresh and loading
 * of further pages. Once the view is created, ConsultTask fetches the first page and setData
 * replaces the list. A swipe runs RefreshConsultTask, which repeats that request and clears the
 * spinner when done. loadMoreTask runs MoreConsultTask, which fetches the next page and appends it
 * with addData. The tasks share the base class's page counter, and a tapped item opens its detail
 * activity.
 */
package com.talvonia.tryshopping.ui.mine.mycollect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.mine.MyConsultListRequest;
import com.talvonia.tryshopping.entity.response.mine.MyConsultListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.find.consult.ConsultAdapter;
import com.talvonia.tryshopping.ui.find.consult.ConsultDetailActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class MyCollectConsultFragment extends PageItemListFragment<ConsultBean,ListView> {
    /**
     * Filled by the view binder; used to attach the swipe listener and to stop the spinner after a
     * refresh.
     */
    SwipeRefreshLayout refresh;

    /**
     * Request code used when starting the detail activity for a tapped item.
     */
    private final int DETAIL=1000;

    /**
     * Every pull gesture sends a fresh first-page request.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener=() -> new RefreshConsultTask().send();
    public static MyCollectConsultFragment newInstance(){
        // No arguments are stored; the bundle stays empty.
        Bundle args=new Bundle();
        MyCollectConsultFragment fragment=new MyCollectConsultFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected SingleTypeAdapter<ConsultBean> createAdapter(List<ConsultBean> items) {
        return new ConsultAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page one is requested before the refresh listener is attached.
        new ConsultTask().send();
        refresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onListItemClick(int position, ConsultBean item) {
        super.onListItemClick(position, item);
        // The tapped item's fid selects which consult the detail activity shows.
        Intent intent= ConsultDetailActivity.createIntent(activity,item.getFid());
        startActivityForResult(intent,DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 10dp of side padding, converted to pixels; this is wider than the 8dp used by the
        // business and train lists.
        int padding10 = DisplayUtil.dip2px(10);
        listView.setPadding(padding10, 0, padding10, 0);
    }

    @Override
    public void loadMoreTask() {
        new MoreConsultTask().send();
    }

    /**
     * Takes its page index from resetPageIndex() and replaces the list with the returned rows.
     */
    private class ConsultTask extends AsyncHttpTask<MyConsultListResponse> {
        @Override
        protected BaseRequest getRequest() {
            MyConsultListRequest request=new MyConsultListRequest();
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        public void onStart() {
            // Shows the full loading view for the first-page load and for each swipe refresh.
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
        public void onNormal(MyConsultListResponse response) {
            super.onNormal(response);
            // A response arriving while isFinishing() is true is ignored.
            if (isFinishing()) return;
            setData(response.getDataLine());
            // Called after setData, so the paging status is updated from the same response that
            // filled the list.
            updateHaveNextStatus(response);
        }
    }

    /**
     * Uses getPageIndex() as it stands, appends rows instead of replacing them, and reports
     * completion through loadMoreTaskFinish.
     */
    private class MoreConsultTask extends AsyncHttpTask<MyConsultListResponse> {
        @Override
        protected BaseRequest getRequest() {
            MyConsultListRequest request=new MyConsultListRequest();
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
        public void onNormal(MyConsultListResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }

    /**
     * Sends the same first-page request as ConsultTask, and ends by calling dismissLoading and
     * stopping the swipe spinner.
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
