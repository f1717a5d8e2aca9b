/*
 * Shows a paged, pull-to-refresh list of property notices with a count label. onViewCreated sends
 * PropertyNoticeTask, which resets the page index and replaces the list. The base class calls
 * loadMoreTask, whose task appends the next page. The swipe gesture runs
 * RefreshPropertyNoticeTask, the same first-page load that also stops the spinner. Each successful
 * response writes the response's read count into dataCount and passes the response to
 * updateHaveNextStatus. Tapping an item opens the detail screen for a result, and an OK result
 * reloads the first page.
 */
package com.talvonia.tryshopping.ui.service.propertynotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyNoticeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyNoticeRequest;
import com.talvonia.tryshopping.entity.response.service.PropertyNoticeResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class PropertyNoticeFragment extends PageItemListFragment<PropertyNoticeBean, ListView> {
    /**
     * Request code for the detail screen opened from onListItemClick.
     */
    private final int READ = 1000;
    SwipeRefreshLayout refresh;
    TextView dataCount;
    public static PropertyNoticeFragment newInstance() {
        Bundle args = new Bundle();
        PropertyNoticeFragment fragment = new PropertyNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new PropertyNoticeTask().send();
        refresh.setOnRefreshListener(refreshListener);
    }
    private SwipeRefreshLayout.OnRefreshListener refreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshPropertyNoticeTask().send();
        }
    };

    @Override
    protected SingleTypeAdapter<PropertyNoticeBean> createAdapter(List<PropertyNoticeBean> items) {
        return new PropertyNoticeAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.property_notice;
    }

    @Override
    public void configListView(ListView view) {
        super.configListView(view);
        // Converts 8 dp to pixels for the screen density and applies it as left and right padding
        // only.
        int pedding=DisplayUtil.dip2px(8);
        view .setPadding(pedding,0,pedding,0);
    }
    @Override
    public void onListItemClick(int position, PropertyNoticeBean item) {
        super.onListItemClick(position, item);
        // The tapped notice's fid becomes the "id" extra that the detail screen loads.
        startActivityForResult(PropertyNoticeDetailActivity.createIntent(activity, item.getFid()),READ);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list as it is. RESULT_OK reloads from the
        // first page, which also refreshes the read count.
        if (resultCode != Activity.RESULT_OK) return;
        new PropertyNoticeTask().send();
    }

    @Override
    public void loadMoreTask() {
        new MorePropertyNoticeTask().send();
    }

    public class MorePropertyNoticeTask extends AsyncHttpTask<PropertyNoticeResponse> {
        @Override
        public void onFinish() {
            // Reports the end of the page request to the base class from onFinish rather than from
            // onNormal.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(PropertyNoticeResponse response) {
            if (isFinishing()) return;
            dataCount.setText(""+response.getnReadCount());
            // Appends to the current list rather than replacing it, unlike the first-page task.
            addData(response.getDataLine());
            updateHaveNextStatus(response);

        }

        @Override
        protected BaseRequest getRequest() {
            PropertyNoticeRequest propertyNoticeRequest=new PropertyNoticeRequest();
            // Takes the page index from getPageIndex, whereas the first-page task calls
            // resetPageIndex instead.
            propertyNoticeRequest.setPageIndex(getPageIndex());
            return propertyNoticeRequest;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
    /**
     * Repeats the first-page reload. Its onFinish calls the parent's and also stops the swipe
     * spinner.
     */
    public class RefreshPropertyNoticeTask extends PropertyNoticeTask{
        @Override
        public void onStart() {
            super.onStart();
        }
        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the spinner shown by the swipe gesture; a plain PropertyNoticeTask never
            // touches it.
            refresh.setRefreshing(false);
        }
    }
    public class PropertyNoticeTask extends AsyncHttpTask<PropertyNoticeResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }
        @Override
        public void onFinish() {
            dismissLoading();
        }
        @Override
        public void onNormal(PropertyNoticeResponse response) {
            if (isFinishing()) return;
            dataCount.setText(""+response.getnReadCount());
            // setData replaces the whole list, so a refresh or a reload after returning from the
            // detail screen drops any pages appended earlier.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }
        @Override
        protected BaseRequest getRequest() {
            PropertyNoticeRequest propertyNoticeRequest=new PropertyNoticeRequest();
            // resetPageIndex is called while the request is built, so every first-page load starts
            // from the initial index before any response arrives.
            propertyNoticeRequest.setPageIndex(resetPageIndex());
            return propertyNoticeRequest;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
