/*
 * Shows the user's repair reports as a paged list with pull-to-refresh. An item opens a detail
 * screen, the header button opens the add screen, and each row's action button sends an urge
 * request. RepairTask loads from a reset page index and replaces the data, MoreRepairTask appends
 * the next page, and RefreshRepairTask is a RepairTask that also stops the refresh spinner. The
 * list loads when the view is first created and again whenever a launched screen returns.
 */
package com.talvonia.tryshopping.ui.service.repair;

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
import com.talvonia.tryshopping.entity.request.find.RepairRequest;
import com.talvonia.tryshopping.entity.request.find.RepairUrgeRequest;
import com.talvonia.tryshopping.entity.response.mine.RepairResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairUrgeResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class RePairFragment extends PageItemListFragment<RepairBean, ListView> {

    SwipeRefreshLayout refresh;
    TextView titleName;

    public static RePairFragment newInstance() {
        Bundle b = new Bundle();
        RePairFragment f = new RePairFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.property_servicing;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleName.setText("物业报修");

        // The first page loads once the bound views exist, and the refresh listener is attached so
        // that pull-to-refresh runs RefreshRepairTask.
        new RepairTask().send();
        refresh.setOnRefreshListener(refreshListener);
    }




    @Override
    protected SingleTypeAdapter<RepairBean> createAdapter(List<RepairBean> items) {
        // Rows receive the shared listener, so each row's action button triggers UrgeTask for that
        // row.
        return new RepairAdapter(activity, listener);
    }

    /**
     * Neither request code is checked in onActivityResult, which reloads for any returning screen.
     */
    private final int addRequestCode = 1000;
    private final int DETAIL = 1001;


    @Override
    public void onListItemClick(int position, RepairBean bean) {
        super.onListItemClick(position, bean);
        // The detail screen is opened by the item's fid.
        startActivityForResult(RepairDetailActivity.createIntent(activity, bean.getFid()), DETAIL);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Rows are drawn without dividers.
        listView.setDividerHeight(0);
    }

    public void OnClick_Add() {
        startActivityForResult(AddRepairActivity.createIntent(activity), addRequestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page whenever a launched screen returns, even after a cancel,
        // unless the host is finishing.
        if (isFinishing()) return;
        new RepairTask().send();
    }

    @Override
    public void loadMoreTask() {
        new MoreRepairTask().send();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshRepairTask().send();
        }
    };

    public class MoreRepairTask extends AsyncHttpTask<RepairResponse> {
        @Override
        public void onFinish() {
            // The base class's load-more state is closed from onFinish rather than from onNormal.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(RepairResponse model) {
            super.onNormal(model);
            if (isFinishing()) return;
            // Appends the next page to the existing rows, unlike setData in RepairTask, then
            // updates whether more pages follow.
            addData(model.getDataLine());
            updateHaveNextStatus(model);
        }

        @Override
        protected BaseRequest getRequest() {
            RepairRequest r = new RepairRequest();
            // Uses the base class's current page index, whereas RepairTask resets it.
            r.setPageIndex(getPageIndex());
            return r;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class RefreshRepairTask extends RepairTask {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            // Only stops the refresh indicator; super.onFinish is not called here.
            refresh.setRefreshing(false);
        }
    }

    public class RepairTask extends AsyncHttpTask<RepairResponse> {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onNormal(RepairResponse model) {
            super.onNormal(model);
            if (isFinishing()) return;
            setData(model.getDataLine());
            updateHaveNextStatus(model);
        }

        @Override
        protected BaseRequest getRequest() {
            RepairRequest r = new RepairRequest();
            // Paging starts over from the reset index, so a reload replaces the list instead of
            // appending to it.
            r.setPageIndex(resetPageIndex());
            return r;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The report's fid travels in the clicked view's tag, which RepairAdapter sets on each
            // row's action button.
            new UrgeTask((String) v.getTag()).send();
        }
    };

    public class UrgeTask extends AsyncHttpTask<RepairUrgeResponse> {

        private String fid;

        public UrgeTask(String fid) {
            this.fid = fid;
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
        public void onNormal(RepairUrgeResponse model) {
            // A successful urge only shows a toast; the list is not reloaded.
            toast("操作成功");
        }

        @Override
        protected BaseRequest getRequest() {
            return new RepairUrgeRequest(fid);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


}
