/*
 * Paged list screen for test orders. onViewCreated sends testTask for the first page and hooks up
 * pull-to-refresh, which runs RefreshConsultTask; loading further pages runs moreTextTask through
 * loadMoreTask. All three tasks build a testRequest for getPageIndex() and ignore responses that
 * arrive while the activity is finishing. They hand the rows to setData along with the has-next
 * state, and differ only in which loading indicators they show and dismiss.
 */
package com.talvonia.tryshopping.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class MyTestFragment extends PageItemListFragment<testBean, ListView> {

    /**
     * Assigned by MyTestFragment$$ViewBinder.bind, so it stays null until binding has run.
     */
    SwipeRefreshLayout sr_refresh;
    //刷新接口
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Each pull builds and sends a new RefreshConsultTask rather than reusing a task
            // instance.
            new RefreshConsultTask().send();
        }

    };
    public static MyTestFragment newInstance() {
        Bundle args = new Bundle();
        MyTestFragment fragment = new MyTestFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new testTask().send();
        // The listener is attached only after the first load has been sent, so a pull before this
        // point triggers nothing.
        sr_refresh.setOnRefreshListener(res);
    }



    @Override
    protected SingleTypeAdapter<testBean> createAdapter(List<testBean> items) {
        return new MyTestAdapter(activity);
    }

    @Override
    public void loadMoreTask() {
        new moreTextTask().send();
    }


    public class testTask extends AsyncHttpTask<testResponse> {
        @Override
        protected BaseRequest getRequest() {
            testRequest testRequest = new testRequest();
            testRequest.setPageIndex(getPageIndex());
            return testRequest;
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
        public void onNormal(testResponse response) {
            super.onNormal(response);
            // Drops the result while the activity is finishing, so no views are updated on a
            // closing screen.
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }

    /**
     * Unlike testTask, it does not call showLoadDataView on start, and its onFinish calls
     * loadMoreTaskFinish instead of dismissLoading.
     */
    private class moreTextTask extends AsyncHttpTask<testResponse > {
        @Override
        protected BaseRequest getRequest() {
            testRequest mCRequest = new testRequest();
            mCRequest.setPageIndex(getPageIndex());
            return mCRequest;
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
        public void onNormal(testResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }



    /**
     * This keeps testTask's request, start and result handling. onFinish stops the refresh spinner
     * as well as calling dismissLoading().
     */
    private class RefreshConsultTask extends testTask {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            dismissLoading();
            sr_refresh.setRefreshing(false);
        }
    }
}
