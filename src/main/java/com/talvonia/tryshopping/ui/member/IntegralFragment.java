/*
 * Pages a member's points records into a ListView and shows the total points. onViewCreated reads
 * the member id and sends IntegralTask, which loads the first page, replaces the list and sets the
 * total. Scrolling for more calls loadMoreTask, whose MoreIntegralTask appends the next page, and
 * a swipe runs RefreshIntegralTask to reload the first page. After each page, updateHaveNextStatus
 * records whether another page exists.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.IntegralBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.IntegralRequest;
import com.talvonia.tryshopping.entity.response.member.IntegralResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 会员积分Fragment
 */
public class IntegralFragment extends PageItemListFragment<IntegralBean, ListView> {

    private String id;

    SwipeRefreshLayout refresh;
    TextView integralTotal;

    /**
     * The swipe-to-refresh handler; it is attached in onViewCreated after the refresh view is
     * bound.
     */
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshIntegralTask().send();
        }
    };

    public static IntegralFragment newInstance(String memberId) {
        Bundle args = new Bundle();
        args.putString("id", memberId);
        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.member_integral;
    }

    @Override
    protected SingleTypeAdapter<IntegralBean> createAdapter(List<IntegralBean> items) {
        return new IntegralAdapter(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id must be set before the task is sent, because getRequest reads it. getArguments
        // holds "id" only when the fragment was built through newInstance.
        id = getArguments().getString("id");
        new IntegralTask().send();

        refresh.setOnRefreshListener(res);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 12 dp is converted to pixels and applied to the left and right only.
        int padding = DisplayUtil.dip2px(12);
        listView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void loadMoreTask() {
        new MoreIntegralTask().send();
    }

    /**
     * This uses the same request and result handling as IntegralTask. Its onFinish dismisses the
     * loading view and also stops the refresh spinner.
     */
    public class RefreshIntegralTask extends IntegralTask {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the spinner after the shared onFinish has dismissed the loading view.
            refresh.setRefreshing(false);
        }
    }

    public class IntegralTask extends AsyncHttpTask<IntegralResponse> {

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(IntegralResponse response) {
            // The response is dropped when isFinishing() reports true, so no views are updated.
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
            // Concatenating with "" turns the numeric total into text.
            integralTotal.setText("" + response.getTotalIntegral());
        }

        @Override
        protected BaseRequest getRequest() {
            IntegralRequest request = new IntegralRequest(id);
            // The first-page request uses resetPageIndex, while MoreIntegralTask uses getPageIndex
            // for later pages.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class MoreIntegralTask extends AsyncHttpTask<IntegralResponse> {

        @Override
        public void onFinish() {
            // The base list is told the load-more request ended, without the loading view that
            // IntegralTask shows.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(IntegralResponse response) {
            if (isFinishing()) return;
            // Appends to the list instead of replacing it, unlike setData in IntegralTask.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            IntegralRequest request = new IntegralRequest(id);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
