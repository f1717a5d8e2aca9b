/*
 * Lists property fee records page by page and lets the user open or pay one. PropertyFreeTask
 * resets paging and replaces the list on every start and after the detail screen returns
 * RESULT_OK. RefreshPropertyFreeTask does the same for a swipe refresh, but it shows the swipe
 * spinner instead of the loading view. MorePropertyFreeTask appends the next page when the base
 * list asks for more. Each task passes its response to updateHaveNextStatus so the base fragment
 * knows whether another page exists.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyFreeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeRequest;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 物业缴费首页
 */
public class PropertyFreeFragment extends PageItemListFragment<PropertyFreeBean, ListView> {

    public static PropertyFreeFragment newInstance() {

        Bundle args = new Bundle();
        PropertyFreeFragment fragment = new PropertyFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.propertynotice_cost_index;
    }

    SwipeRefreshLayout refresh;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refresh is assigned by the view binder and must be non-null when this runs.
        refresh.setOnRefreshListener(res);

    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back from any screen, including the pay screen
        // opened by payListener, reloads the list from the reset page.
        new PropertyFreeTask().send();
    }

    @Override
    protected SingleTypeAdapter<PropertyFreeBean> createAdapter(List<PropertyFreeBean> items) {
        // The items argument is not passed on. The adapter gets the pay listener so that its pay
        // buttons can open the pay screen.
        return new PropertyFreeAdapter(activity, payListener);
    }

    @Override
    public void configListView(ListView mListView) {
        super.configListView(mListView);
        mListView.setDividerHeight(0);
    }

    @Override
    public void onListItemClick(int position, PropertyFreeBean data) {
        super.onListItemClick(position, data);
        // The detail screen is opened for a result so that a RESULT_OK return can trigger the
        // reload in onActivityResult.
        startActivityForResult(PropertyFreeDetailActivity.createIntent(activity, data.getFid()), DETAIL);


    }

    /**
     * This must stay a final field with a constant initializer, because onActivityResult uses it
     * as a switch case label.
     */
    private final int DETAIL = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case DETAIL:

                new PropertyFreeTask().send();
                break;
        }
    }

    @Override
    public void loadMoreTask() {
        new MorePropertyFreeTask().send();
    }

    public class MorePropertyFreeTask extends AsyncHttpTask<PropertyFreeResponse> {

        @Override
        protected BaseRequest getRequest() {
            PropertyFreeRequest request = new PropertyFreeRequest();
            // This uses the current page index, unlike PropertyFreeTask, which resets it, so the
            // response is appended to the list.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Tells the base fragment that the load-more request has ended.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(PropertyFreeResponse data) {
            // A response that arrives while the screen is finishing is ignored.
            if (isFinishing()) {
                return;
            }
            addData(data.getDataLine());
            updateHaveNextStatus(data);
        }
    }

    private View.OnClickListener payListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold the fee id as a String. The screen is opened with
            // startActivity, so no result comes back, and the list reloads through onStart
            // instead.
            startActivity(PayPropertyFreeActivity.createIntent(activity, (String) view.getTag()));
        }
    };

    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshPropertyFreeTask().send();
        }
    };

    public class RefreshPropertyFreeTask extends PropertyFreeTask {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // This replaces the parent's onFinish without calling it, so dismissLoading is not
            // called. It stops the swipe spinner instead.
            refresh.setRefreshing(false);
        }
    }

    public class PropertyFreeTask extends AsyncHttpTask<PropertyFreeResponse> {


        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        protected BaseRequest getRequest() {
            PropertyFreeRequest request = new PropertyFreeRequest();
            // resetPageIndex restarts paging, and onNormal below replaces the list through setData
            // instead of appending to it.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(PropertyFreeResponse data) {
            if (isFinishing()) {
                return;
            }
            setData(data.getDataLine());
            updateHaveNextStatus(data);
        }
    }


}
