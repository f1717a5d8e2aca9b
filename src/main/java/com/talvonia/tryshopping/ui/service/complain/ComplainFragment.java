/*
 * Shows a paged list of complaint records. Page one is loaded when the view is created and again
 * after any activity result. ComplainTask and its pull-to-refresh subclass reset the shared page
 * index and replace the list, while MoreComplainTask reads that index and appends. A row's button
 * sends an urge request for the id held in the button's tag, and tapping a row opens the detail
 * screen for that record's id.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.RepairBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainUrgeRequest;
import com.talvonia.tryshopping.entity.response.service.ComplainResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainUrgeResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class ComplainFragment extends PageItemListFragment<RepairBean, ListView> {

    /**
     * onActivityResult never compares these codes, so returning from either the add screen or the
     * detail screen triggers the same full reload.
     */
    private final int REW = 1000;//用于回传刷新数据
    private final int DETAIL = 1001;//用于查看详情回传

    SwipeRefreshLayout refresh;
    TextView titleName;

    /**
     * Pull-to-refresh handler; its task variant turns the swipe spinner off when the request ends.
     */
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshComplainTask().send();
        }
    };

    public static ComplainFragment newInstance() {
        Bundle bundle = new Bundle();
        ComplainFragment fragment = new ComplainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleName.setText("投诉建议");
        new ComplainTask().send();
        refresh.setOnRefreshListener(res);

    }

    @Override
    protected SingleTypeAdapter<RepairBean> createAdapter(List<RepairBean> items) {
        // The items argument is ignored; the adapter receives the click listener, so its row
        // buttons end up in UrgeTask.
        return new ComplainAdapter(activity, listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold a String, or this cast throws ClassCastException; a
            // null tag is passed on as a null id.
            String backUrl = (String) v.getTag();
            new UrgeTask(backUrl).send();
        }
    };

    @Override
    public void onListItemClick(int position, RepairBean item) {
        super.onListItemClick(position, item);
        startActivityForResult(ComplainDetailActivity.createIntent(activity, item.getFid()), DETAIL);


    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
    }

    public void OnClick_Add() {
        startActivityForResult(AddComplainActivity.createIntent(activity), REW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) return;
        // Runs for every request code and every result code, including a cancelled add screen.
        new ComplainTask().send();
    }

    @Override
    public void loadMoreTask() {
        new MoreComplainTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.property_servicing;
    }

    /**
     * Sends an urge for one complaint id, shows the loading indicator while the request runs and
     * toasts the server's result text; it does not reload the list.
     */
    public class UrgeTask extends AsyncHttpTask<ComplainUrgeResponse> {
        private String fid;

        public UrgeTask(String fid) {
            this.fid=fid;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ComplainUrgeResponse response) {
            toast(response.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ComplainUrgeRequest(fid);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Replaces the whole list from page 1.
     */
    public class ComplainTask extends AsyncHttpTask<ComplainResponse> {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }


        @Override
        public void onNormal(ComplainResponse response) {
            super.onNormal(response);
            // Drops the response when isFinishing reports true, so no list update happens then.
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ComplainRequest request = new ComplainRequest();
            // resetPageIndex is called while the request is built, so the shared counter is back
            // at its start before the response arrives; MoreComplainTask later reads it through
            // getPageIndex.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Sends the same request and handles the response the same way as ComplainTask, but its
     * onFinish only stops the swipe spinner and does not call the base onFinish.
     */
    public class RefreshComplainTask extends ComplainTask{
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    /**
     * Load-more task: it appends instead of replacing, reads the page index without resetting it,
     * and reports completion through loadMoreTaskFinish.
     */
    public class MoreComplainTask extends AsyncHttpTask<ComplainResponse>{

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ComplainResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ComplainRequest request = new ComplainRequest();
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
