/*
 * Shows a member's sales as a paged list, loaded over HTTP for the member id passed through
 * newInstance. Three request tasks share the fragment's page state. SalesTask resets the page
 * index and replaces the list. RefreshSalesTask does the same for a swipe refresh but drives the
 * refresh spinner instead of the loading view. MoreSalesTask requests the current page index and
 * appends its results. Each task updates the has-next state from its response.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ActivityItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberSalesRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberSalesResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class SalesFragment extends PageItemListFragment<ActivityItemBean, ListView> {

    private String id;
    SwipeRefreshLayout refreshLayout;
    private MemberScrollViewLis scrollListener;
    private int lastVisibleItemPosition;

    /**
     * This is the only path that sets the id argument; a fragment built any other way has no
     * arguments, and onViewCreated would fail when reading them.
     */
    public static SalesFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        SalesFragment fragment = new SalesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id is kept so the refresh listener and load-more calls can rebuild requests for the
        // same member later.
        id = getArguments().getString("id");
        new SalesTask(id).send();
        // The listener is attached after the first load starts, using the refreshLayout that the
        // view binder assigns.
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshSalesTask(id).send();
        }
    };

    @Override
    public void loadMoreTask() {
        new MoreSalesTask(id).send();
    }

    @Override
    protected SingleTypeAdapter<ActivityItemBean> createAdapter(List<ActivityItemBean> items) {
        return new SalesAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // The dip2px(10) value gives equal left, right and top padding, while the bottom padding
        // is left at zero.
        int px = DisplayUtil.dip2px(10);
        listView.setPadding(px, px, px, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    private class SalesTask extends AsyncHttpTask<MemberSalesResponse> {
        private String id;

        public SalesTask(String id) {
            this.id = id;
        }

        @Override
        protected BaseRequest getRequest() {
            MemberSalesRequest request = new MemberSalesRequest(this.id);
            // resetPageIndex restarts paging, which pairs with setData in onNormal replacing the
            // list rather than appending to it.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            SalesFragment.this.showLoadDataView();
        }

        @Override
        public void onFinish() {
            SalesFragment.this.dismissLoading();
        }

        @Override
        public void onNormal(MemberSalesResponse response) {
            super.onNormal(response);
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }

    private class RefreshSalesTask extends SalesTask {
        public RefreshSalesTask(String id) {
            super(id);
        }

        /**
         * A swipe refresh ends by hiding the spinner rather than dismissing a loading view, and
         * onStart is emptied so no loading view is shown; request building and result handling are
         * inherited from SalesTask.
         */
        @Override
        public void onFinish() {
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onStart() {
        }
    }

    private class MoreSalesTask extends AsyncHttpTask<MemberSalesResponse> {
        private String id;

        public MoreSalesTask(String id) {
            this.id = id;
        }

        @Override
        protected BaseRequest getRequest() {
            MemberSalesRequest request = new MemberSalesRequest(this.id);
            // The page index is used without resetting, so the results continue from the existing
            // list and are appended by addData.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Reports the end of the load-more request to the fragment.
            SalesFragment.this.loadMoreTaskFinish();
        }

        @Override
        public void onNormal(MemberSalesResponse response) {
            super.onNormal(response);
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }
    }
}
