/*
 * Pages through shop recommendations in a list without dividers. When the view is created,
 * RecommendListTask fetches with a reset page index and replaces the data, showing a loading view,
 * or an error view on failure. When the base list asks for more, MoreRecommendListTask fetches the
 * current page index and appends. Both tasks pass the response to updateHaveNextStatus so the base
 * class knows whether more pages exist. Tapping a row opens its infoPage URL in
 * RecommendDetailActivity.
 */
package com.talvonia.tryshopping.ui.msg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.entity.model.RecommendBean;
import com.talvonia.tryshopping.entity.request.RecommendIndexRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.RecommendIndexResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 商城推荐消息
 */
public class RecommendIndexFragment extends PageItemListFragment<RecommendBean, ListView> {
    public static RecommendIndexFragment newInstance() {
        return new RecommendIndexFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first page load once the views exist.
        new RecommendListTask().send();
    }

    @Override
    protected SingleTypeAdapter<RecommendBean> createAdapter(List<RecommendBean> items) {
        // The adapter starts empty. Rows arrive through setData, and later pages through addData.
        return new RecommendAdapter(activity);
    }

    @Override
    public void loadMoreTask() {
        new MoreRecommendListTask().send();
    }

    private class RecommendListTask extends AsyncHttpTask<RecommendIndexResponse> {

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // A failed first load replaces the list with the network error view. Failures while
            // loading more are left to AsyncHttpTask's default handling.
            showNetErrorView(this);
        }

        @Override
        public void onNormal(RecommendIndexResponse response) {
            super.onNormal(response);
            // Drops the result if the activity is closing, so no adapter or view is touched after
            // leaving.
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            RecommendIndexRequest request = new RecommendIndexRequest();
            // resetPageIndex restarts paging on every reload, whereas the load-more task uses
            // getPageIndex instead.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDivider(null);
    }

    private class MoreRecommendListTask extends AsyncHttpTask<RecommendIndexResponse> {

        @Override
        public void onFinish() {
            // Tells the base list that this load-more attempt has ended.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(RecommendIndexResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            RecommendIndexRequest request = new RecommendIndexRequest();
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    public void onListItemClick(int position, RecommendBean item) {
        startActivity(RecommendDetailActivity.createIntent(activity, item.getInfoPage()));
    }
}
