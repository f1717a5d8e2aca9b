/*
 * Lists a supplier's recent transactions in a paged list inside the supplier detail screen. The
 * supplier id travels in the fragment arguments. onViewCreated reads it, loads the first page with
 * DetailItemTask, connects pull-to-refresh to RefreshDetailItemTask and reports downward scrolling
 * to the host through MemberScrollViewLis.hide. The base class calls loadMoreTask for further
 * pages, which MoreDetailItemTask appends. The host activity must implement MemberScrollViewLis
 * because onAttach casts it.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.SupplierDetailItem;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.SupplierDetailItemRequest;
import com.talvonia.tryshopping.entity.response.purchase.SupplierDetailItemResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.member.MemberScrollViewLis;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 供应商最近交易记录fragment
 */

public class SupplierDetailItemFragment extends PageItemListFragment<SupplierDetailItem, ListView> {
    SwipeRefreshLayout refreshLayout;

    /**
     * Storing the id in the arguments keeps it when the system recreates the fragment, since
     * onViewCreated reads it from there rather than from a field.
     */
    public static SupplierDetailItemFragment newInstance(String supplierId) {
        Bundle args = new Bundle();
        args.putString("supplierId", supplierId);
        SupplierDetailItemFragment fragment = new SupplierDetailItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String supplierId;
    private MemberScrollViewLis lis;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        supplierId = getArguments().getString("supplierId");
        new DetailItemTask(supplierId).send();
        refreshLayout.setOnRefreshListener(() -> {
            new RefreshDetailItemTask(supplierId).send();
        });
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastVisibleItemPosition starts at 0 and tracks the first visible row between
                // callbacks. Moving from row 0 to row 2 calls hide, while moving back up or
                // staying put does not.
                if (firstVisibleItem > lastVisibleItemPosition) {
                    lis.hide();
                }
                lastVisibleItemPosition = firstVisibleItem;
            }
        });
    }

    private int lastVisibleItemPosition;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement MemberScrollViewLis throws ClassCastException here.
        lis = (MemberScrollViewLis) activity;
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    @Override
    public void loadMoreTask() {
        new MoreDetailItemTask(supplierId).send();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshDetailItemTask(supplierId).send();
        }
    };

    @Override
    protected SingleTypeAdapter<SupplierDetailItem> createAdapter(List<SupplierDetailItem> items) {
        return new SupplierDetailItemAdapter(activity);
    }

    private class DetailItemTask extends AsyncHttpTask<SupplierDetailItemResponse> {
        private String supplierId;

        public DetailItemTask(String supplierId) {
            this.supplierId = supplierId;
        }

        @Override
        public void onNormal(SupplierDetailItemResponse result) {
            super.onNormal(result);
            // setData replaces the list with this page, pairing with the resetPageIndex call in
            // getRequest, whereas the load-more task appends.
            setData(result.getDataLine());
            updateHaveNextStatus(result);
        }

        /**
         * Left empty, so the first load and refreshes show no loading dialog; the pull-to-refresh
         * spinner is the only indicator.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

        }

        @Override
        protected BaseRequest getRequest() {
            SupplierDetailItemRequest request = new SupplierDetailItemRequest(supplierId);
            // resetPageIndex supplies the page index for a full reload, while MoreDetailItemTask
            // uses getPageIndex for the next page.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Uses the same request and result handling as DetailItemTask. Only onFinish differs: it stops
     * the pull-to-refresh spinner once the request finishes.
     */
    private class RefreshDetailItemTask extends DetailItemTask {
        public RefreshDetailItemTask(String supplierId) {
            super(supplierId);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            refreshLayout.setRefreshing(false);
        }
    }

    private class MoreDetailItemTask extends AsyncHttpTask<SupplierDetailItemResponse> {
        private String supplierId;

        public MoreDetailItemTask(String supplierId) {
            this.supplierId = supplierId;
        }

        @Override
        public void onNormal(SupplierDetailItemResponse result) {
            super.onNormal(result);
            // addData appends the page to the current list instead of replacing it.
            addData(result.getDataLine());
            updateHaveNextStatus(result);
        }

        @Override
        public void onFinish() {
            // Reports the end of this load-more request back to the base class.
            loadMoreTaskFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            SupplierDetailItemRequest request = new SupplierDetailItemRequest(supplierId);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
