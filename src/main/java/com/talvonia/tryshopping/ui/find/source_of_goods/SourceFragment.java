/*
 * Shows a paged list of source products for the type code passed to newInstance. onViewCreated
 * reads the code and sends SourceTask for the first page. It also hooks pull-to-refresh to
 * RefreshSourceTask, which repeats that load and then stops the spinner. loadMoreTask sends
 * MoreSourceTask for the next page and appends its rows. Every task builds its request from the
 * shared typeCode. Tapping a row opens SourceCompanyActivity with that row's fid.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.SourceProductBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.SourceListRequest;
import com.talvonia.tryshopping.entity.response.service.SourceListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class SourceFragment extends PageItemListFragment<SourceProductBean, ListView> {
    /**
     * The code is stored under "typeCode", and onViewCreated reads it back with the same key.
     */
    public static SourceFragment newInstance(String typeCode) {
        Bundle bundle = new Bundle();
        bundle.putString("typeCode", typeCode);

        SourceFragment fragment = new SourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    SwipeRefreshLayout refresh;
    private String typeCode;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is set only through newInstance. typeCode must be read before the first
        // send, since getRequest uses it.
        typeCode = getArguments().getString("typeCode");
        new SourceTask().send();

        // The refresh listener is attached after the first load has already started.
        refresh.setOnRefreshListener(res);
    }
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener(){

        @Override
        public void onRefresh() {
            new RefreshSourceTask().send();
        }
    };
    @Override
    protected SingleTypeAdapter<SourceProductBean> createAdapter(List<SourceProductBean> items) {
        // The items argument is not used here. The adapter receives the activity and
        // fragmentManager.
        return new SourceAdapter(activity, fragmentManager);
    }

    @Override
    public void onListItemClick(int position, SourceProductBean item) {
        super.onListItemClick(position, item);

        // The row's fid is passed as the company id that SourceCompanyActivity loads.
        startActivity(SourceCompanyActivity.createIntent(activity,item.getFid()));
    }

    @Override
    public void configListView(final ListView mListView) {
        super.configListView(mListView);
    }

    @Override
    public void loadMoreTask() {
        new MoreSourceTask().send();
    }

    public class SourceTask extends AsyncHttpTask<SourceListResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SourceListResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;

            if (CollectionUtil.isNotEmpty(response.getDataLine())) {
                // With more than one row, the first row is removed before display. For example, 5
                // rows show 4 and 1 row shows 1. An empty result goes to setData unchanged.
                if (response.getDataLine().size()>1){
                    response.getDataLine().remove(0);
                }
                setData(response.getDataLine());
            } else {
                setData(response.getDataLine());
            }

            // The response passed here decides whether more pages can be loaded.
            updateHaveNextStatus(response);

        }

        @Override
        protected BaseRequest getRequest() {
            SourceListRequest request = new SourceListRequest(typeCode);
            // First-page loads and refreshes take their index from resetPageIndex, while
            // MoreSourceTask uses getPageIndex.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Sends the same request and handles the response the same way. onFinish stops the refresh
     * spinner and dismisses the load view that onStart shows.
     */
    public class RefreshSourceTask extends SourceTask{
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            // super.onFinish dismisses the load view before the refresh spinner is stopped.
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }


    public class MoreSourceTask extends AsyncHttpTask<SourceListResponse> {

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(SourceListResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;

            // Rows from later pages are appended as they are, without SourceTask's removal of the
            // first row.
            addData(response.getDataLine());

            updateHaveNextStatus(response);

        }

        @Override
        protected BaseRequest getRequest() {
            SourceListRequest request = new SourceListRequest(typeCode);
            // The current page index is used, unlike SourceTask, which calls resetPageIndex.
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
        return R.layout.find_head_layout;
    }
}
