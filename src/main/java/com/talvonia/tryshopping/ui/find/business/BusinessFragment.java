/*
 * Shows a paged list of businesses. The first page loads when the view is created and again on
 * pull-to-refresh. Later pages come through loadMoreTask and are appended. Tapping an item opens
 * BusinessDetailActivity with the item's fid. ConsultTask resets the base class's page index and
 * replaces the data; MoreConsultTask uses the current index and appends, with the base class
 * tracking paging through updateHaveNextStatus.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.BusinessBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessListRequest;
import com.talvonia.tryshopping.entity.response.find.BusinessListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 列表：选品参展商
 */
public class BusinessFragment extends PageItemListFragment<BusinessBean, ListView> {

    /**
     * Request code for the detail screen; onActivityResult only delegates to super, so returning
     * from detail does not reload the list.
     */
    private final int DETAIL = 1000;

    SwipeRefreshLayout refresh;

    public static BusinessFragment newInstance() {
        Bundle args = new Bundle();
        BusinessFragment fragment = new BusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The items argument is not used; the adapter is built from the activity alone and filled
     * later through setData and addData.
     */
    @Override
    protected SingleTypeAdapter<BusinessBean> createAdapter(List<BusinessBean> items) {
        return new BusinessAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    /**
     * The first page is requested before the refresh listener is attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //消息列表
        new ConsultTask().send();
        //刷新监听
        refresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onListItemClick(int position, BusinessBean bean) {
        super.onListItemClick(position, bean);
        // The bean's fid becomes the id BusinessDetailActivity reads from its "id" extra.
        startActivityForResult(BusinessDetailActivity.createIntent(activity,bean.getFid()),DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configListView(ListView view) {
        super.configListView(view);
        view.setDividerHeight(0);
    }

    //刷新
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // A pull starts a full first-page reload that replaces the current list.
        @Override
        public void onRefresh() {
            new RefreshConsultTask().send();
        }
    };

    //刷新
    private class RefreshConsultTask extends ConsultTask{
        @Override
        public void onStart() {
            super.onStart();
        }
        /**
         * After the parent's dismissLoading, this stops the swipe spinner, which would otherwise
         * keep turning after the reload.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }

    //消息列表
    private class ConsultTask extends AsyncHttpTask<BusinessListResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            BusinessListRequest request = new BusinessListRequest();
            // resetPageIndex() is sent as the page index, so both the initial load and a refresh
            // start paging over.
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
        public void onNormal(BusinessListResponse result) {
            super.onNormal(result);
            if (isFinishing()) return;

            // With two or more entries the first is dropped before display, so 5 entries show 4,
            // while a single entry is kept. BusinessHeaderViewFragment shows entry 0 of its own
            // BusinessListRequest.
            if (CollectionUtil.isNotEmpty(result.getDataLine())) {
                if(result.getDataLine().size()>1)result.getDataLine().remove(0);
                setData(result.getDataLine());
            } else {
                // An empty or null list goes to setData unchanged.
                setData(result.getDataLine());
            }
            updateHaveNextStatus(result);
        }
    }

    //下一页
    @Override
    public void loadMoreTask() {
        new MoreConsultTask().send();
    }

    private class MoreConsultTask extends AsyncHttpTask<BusinessListResponse> {

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            BusinessListRequest request = new BusinessListRequest();
            // Uses the current page index as is; unlike ConsultTask nothing is reset here.
            request.setPageIndex(getPageIndex());
            return request;
        }

        /**
         * There is no onStart override, so loading more shows no loading view, and
         * loadMoreTaskFinish runs whether or not the request succeeded.
         */
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(BusinessListResponse result) {
            super.onNormal(result);
            if (isFinishing()) return;
            // Appended pages keep their first entry; only the first page drops one.
            addData(result.getDataLine());
            updateHaveNextStatus(result);
        }
    }

}
