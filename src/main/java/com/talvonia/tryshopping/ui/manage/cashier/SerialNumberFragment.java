/*
 * Pages through transaction records: the first page loads when the view is created, and later
 * pages load whenever PageItemListFragment calls loadMoreTask. The two inner tasks differ in three
 * ways. ListTask resets the page index, replaces the data and shows the loading view, while
 * MoreListTask keeps the current index, appends, and reports back only through loadMoreTaskFinish.
 * Both pass the response to updateHaveNextStatus so that the base class knows whether another page
 * exists.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.entity.model.SerialNumberBean;
import com.talvonia.tryshopping.entity.request.SerialNumberRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.member.SerialNumberResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 交易流水列表(分页), 点击打开流水详情
 */
public class SerialNumberFragment extends PageItemListFragment<SerialNumberBean, ListView> {

    public static SerialNumberFragment newInstance() {
        return new SerialNumberFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ListTask().send();
    }

    @Override
    protected SingleTypeAdapter<SerialNumberBean> createAdapter(List<SerialNumberBean> items) {
        // The items argument is not used here; rows reach the adapter through setData and addData
        // in the tasks.
        return new SerialNumberAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, SerialNumberBean item) {
        // Only the record's gid is passed to the detail screen.
        startActivity(SerialNumberDetailActivity.createIntent(activity, item.getGid()));
    }

    @Override
    public void loadMoreTask() {
        new MoreListTask().send();
    }

    /**
     * 第一页, 替换列表
     */
    private class ListTask extends AsyncHttpTask<SerialNumberResponse> {

        @Override
        public void onStart() {
            // Shown only for the first page; paging uses the base class's load-more indicator
            // instead.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            showLoadDataViewNo();
        }

        @Override
        public void onNormal(SerialNumberResponse response) {
            // setData replaces every existing row, so a reload never leaves old pages behind.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            SerialNumberRequest request = new SerialNumberRequest(null);
            // resetPageIndex is called while the request is built, so every full reload asks for
            // the page that the base class treats as the first.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 下一页, 追加到列表
     */
    private class MoreListTask extends AsyncHttpTask<SerialNumberResponse> {

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(SerialNumberResponse response) {
            // addData appends to the rows already shown rather than replacing them.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            SerialNumberRequest request = new SerialNumberRequest(null);
            // Uses the current index without resetting it; moving the index forward is left to the
            // base class.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
