/*
 * Shows a paged list of consult articles with pull-to-refresh and load-more. onViewCreated hooks
 * up the refresh listener and sends ConsultTask for the first page. A pull sends
 * RefreshConsultTask, which is the same request but also stops the spinner. Scrolling to the end
 * calls loadMoreTask, which appends the next page through MoreConsultTask. First-page loads
 * replace the data and drop the first item when there is more than one, whereas later pages are
 * appended whole. Tapping a row opens ConsultDetailActivity for that row's fid.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultListRequest;
import com.talvonia.tryshopping.entity.response.find.ConsultListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class ConsultFragment extends PageItemListFragment<ConsultBean, ListView> {

    /**
     * Filled by ConsultFragment$$ViewBinder.
     */
    SwipeRefreshLayout refresh;

    /**
     * Request code for the detail screen; onActivityResult only calls super, so the list is not
     * reloaded on return.
     */
    private final int DETAIL = 1000;

    public static ConsultFragment newInstance() {
        Bundle args = new Bundle();
        ConsultFragment fragment = new ConsultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<ConsultBean> createAdapter(List<ConsultBean> items) {
        // The items argument is not used; the adapter is built from the activity alone.
        return new ConsultAdapter(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh.setOnRefreshListener(res);
        new ConsultTask().send();
    }

    @Override
    public void onListItemClick(int position, ConsultBean bean) {
        super.onListItemClick(position, bean);
        startActivityForResult(ConsultDetailActivity.createIntent(activity, bean.getFid()), DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configListView(ListView view) {
        super.configListView(view);
        // A zero divider height removes the lines between rows.
        view.setDividerHeight(0);
    }

    @Override
    public void loadMoreTask() {
        new MoreConsultTask().send();
    }

    /**
     * Created along with the fragment, and only attached in onViewCreated once refresh is bound.
     */
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshConsultTask().send();
        }
    };

    /**
     * Keeps ConsultTask's onStart unchanged, so a pull-to-refresh also shows the load-data view.
     */
    public class RefreshConsultTask extends ConsultTask {

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * Extends ConsultTask's onFinish, so the refresh spinner is stopped along with the loading
         * view.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            // Stopping the spinner after super.onFinish means both the loading view and the
            // refresh indicator end when the request completes, whether or not it succeeded.
            refresh.setRefreshing(false);
        }
    }

    private class ConsultTask extends AsyncHttpTask<ConsultListResponse> {//文章列表

        @Override
        public void onStart() {
            // First-page loads use the full load-data view, while MoreConsultTask shows none.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ConsultListResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;

            // For a page of 5 items, the first is removed and 4 are shown; a single item is kept;
            // an empty list goes to setData unchanged.
            if (CollectionUtil.isNotEmpty(response.getDataLine())) {
                if (response.getDataLine().size() > 1)
                    response.getDataLine().remove(0);
                setData(response.getDataLine());
            } else {
                setData(response.getDataLine());
            }
            // Decides from the response whether loadMoreTask may fetch another page.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ConsultListRequest request = new ConsultListRequest();
            // First-page requests take resetPageIndex(), whereas MoreConsultTask takes
            // getPageIndex().
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Has no onStart, so no loading view appears; onFinish reports the load-more as done whether
     * or not it succeeded.
     */
    private class MoreConsultTask extends AsyncHttpTask<ConsultListResponse> {//文章列表

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ConsultListResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;

            // Later pages are appended whole, with no first item removed.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ConsultListRequest request = new ConsultListRequest();
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected int getContentView() {
        // Shared list layout; it must provide sr_refresh as well as the ids the parent binder
        // expects.
        return R.layout.init_item_list_common;
    }

}
