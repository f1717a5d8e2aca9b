/*
 * Shows a paged, pull-to-refresh list of TrainBean items fetched with TrainListRequest. When the
 * view is created, ConsultTask loads the first page and shows the loading view while it runs. A
 * swipe runs RefreshConsultTask, which does the same load and then stops the swipe indicator. The
 * load-more hook runs MoreConsultTask, which appends the next page. Every successful response
 * updates the has-next state, and tapping a row opens TrainDetailActivity for that item's fid.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.TrainBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.TrainListRequest;
import com.talvonia.tryshopping.entity.response.service.TrainListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class TrainFragment extends PageItemListFragment<TrainBean, ListView> {
    SwipeRefreshLayout refresh;
    /**
     * Request code passed to startActivityForResult; onActivityResult only forwards to super and
     * never checks it.
     */
    private final int DETAIL = 1000;

    public TrainFragment() {
    }

    public static TrainFragment newInstance() {
        Bundle args = new Bundle();
        TrainFragment fragment = new TrainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<TrainBean> createAdapter(List<TrainBean> items) {
        // The items argument is not passed on; TrainAdapter is built from the activity alone.
        return new TrainAdapter(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ConsultTask().send();
        refresh.setOnRefreshListener(refreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshConsultTask().send();
        }
    };

    @Override
    public void onListItemClick(int position, TrainBean data) {
        super.onListItemClick(position, data);
        startActivityForResult(TrainDetailActivity.createIntent(activity, data.getFid()), DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        //线的高度
        listView.setDividerHeight(0);
    }


    @Override
    public void loadMoreTask() {
        new MoreConsultTask().send();
    }

    private class RefreshConsultTask extends ConsultTask {

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * This extends ConsultTask's onFinish: it stops the swipe indicator and also calls
         * dismissLoading().
         */
        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
            super.onFinish();
        }

    }

    private class ConsultTask extends AsyncHttpTask<TrainListResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(TrainListResponse rsp) {
            super.onNormal(rsp);
            // Drops the result when the hosting screen is finishing, before any list or page state
            // changes.
            if (isFinishing()) {
                return;
            }
            if (CollectionUtil.isNotEmpty(rsp.getDataLine())) {
                // The first item is dropped only when two or more arrive: 5 items give 4 rows,
                // while a lone item is kept and shown.
                if (rsp.getDataLine().size() > 1) {
                    rsp.getDataLine().remove(0);
                }
                setData(rsp.getDataLine());
            } else {
                // An empty or absent list still goes to setData.
                setData(rsp.getDataLine());
            }
            // Runs for both empty and non-empty results, so the has-next status is refreshed
            // either way.
            updateHaveNextStatus(rsp);
        }

        @Override
        protected BaseRequest getRequest() {
            TrainListRequest request = new TrainListRequest();
            // A full load asks for the page index returned by resetPageIndex, unlike
            // MoreConsultTask, which uses getPageIndex.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    /**
     * Appends the next page without a loading view and without dropping the first item, then
     * reports completion through loadMoreTaskFinish.
     */
    private class MoreConsultTask extends AsyncHttpTask<TrainListResponse> {
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(TrainListResponse rsp) {
            super.onNormal(rsp);
            if (isFinishing()) {
                return;
            }
            addData(rsp.getDataLine());
            updateHaveNextStatus(rsp);
        }

        @Override
        protected BaseRequest getRequest() {
            TrainListRequest request = new TrainListRequest();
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
        // This layout must contain sr_refresh so the view binder can fill refresh.
        return R.layout.init_item_list_common;
    }
}
