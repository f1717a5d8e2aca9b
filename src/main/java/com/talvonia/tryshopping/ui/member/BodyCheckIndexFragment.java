/*
 * Lists a member's checkup reports page by page and opens the detail screen for a tapped report.
 * onViewCreated attaches the refresh listener, reads memberId from the arguments and sends
 * BodyCheckTask for the first page. Pulling to refresh sends ReBodyCheckTask, which reloads from a
 * reset page index and then stops the spinner. Scrolling for more sends MoreBodyCheckTask, which
 * requests the current page index and appends the results. All three tasks build their request
 * from the shared memberId, and each passes the response to updateHaveNextStatus.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.CheckResultListBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.CheckResultListRequest;
import com.talvonia.tryshopping.entity.response.member.CheckResultListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class BodyCheckIndexFragment extends PageItemListFragment<CheckResultListBean, ListView>{

    SwipeRefreshLayout refresh;

    /**
     * Each pull starts a fresh ReBodyCheckTask, which replaces the list contents instead of
     * appending to them.
     */
    private SwipeRefreshLayout.OnRefreshListener res = () -> new ReBodyCheckTask().send();

    /**
     * The argument is stored under "memberId", and onViewCreated reads it back under that key.
     */
    public static BodyCheckIndexFragment newInstance(String name){
        Bundle bundle = new Bundle();
        BodyCheckIndexFragment fragment = new BodyCheckIndexFragment();
        bundle.putString("memberId",name);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String memberId;
    private String name;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // memberId is read before the first task is sent, because getRequest builds the request
        // from it.
        refresh.setOnRefreshListener(res);
        memberId = getArguments().getString("memberId");
        new BodyCheckTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_body_check;
    }

    @Override
    protected SingleTypeAdapter<CheckResultListBean> createAdapter(List<CheckResultListBean> items) {
        return new BodyCheckIndexAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, CheckResultListBean item) {
        super.onListItemClick(position, item);
        // A tapped row opens the detail screen using that report's id.
        startActivity(BodyCheckDetailActivity.createIntent(activity, item.getReportId()));
    }

    @Override
    public void configListView(ListView listview) {
        super.configListView(listview);
        // Converts 10dp to pixels and pads only the left and right of the list, leaving top and
        // bottom at zero.
        int dimenSize10 = DisplayUtil.dip2px(10);
        listview.setPadding(dimenSize10,0,dimenSize10,0);
    }

    @Override
    public void loadMoreTask() {
        new MoreBodyCheckTask().send();
    }
    // ---------------------- 异步访问 ----------------------
    private class BodyCheckTask extends AsyncHttpTask<CheckResultListResponse> {
        @Override
        public void onNormal(CheckResultListResponse response) {
            super.onNormal(response);
            // setData replaces the current items, so a refresh drops previously appended pages;
            // updateHaveNextStatus then records whether another page exists.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CheckResultListRequest request = new CheckResultListRequest(memberId);
            // resetPageIndex starts paging over, which is why both the first load and a refresh go
            // through this request.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class ReBodyCheckTask extends BodyCheckTask {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            // Only the refresh spinner is stopped here.
            refresh.setRefreshing(false);
        }
    }

    private class MoreBodyCheckTask extends AsyncHttpTask<CheckResultListResponse> {
        @Override
        public void onStart() {
            super.onStart();
            showLoading();
        }

        @Override
        public void onFinish() {
            // loadMoreTaskFinish runs even when onNormal returned early, so the list can accept
            // another load-more request.
            loadMoreTaskFinish();
            dismissLoading();
        }

        @Override
        public void onNormal(CheckResultListResponse response) {
            if (isFinishing()) {
                return;
            }
            // addData appends to the list, whereas BodyCheckTask calls setData and replaces it.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CheckResultListRequest request = new CheckResultListRequest(memberId);
            // Unlike the first load, this request uses the current page index instead of resetting
            // it.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
