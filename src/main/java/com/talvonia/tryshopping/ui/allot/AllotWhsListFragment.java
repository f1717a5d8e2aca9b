/*
 * Lets the user pick a warehouse for a transfer from a paged, searchable list and returns the
 * choice to the calling activity. Intent extras supply the type code, the group flag and the
 * earlier selection; these and the search key go into every request. AllotListTask loads page one
 * and replaces the list. RefreshAllotListTask reuses it for pull-to-refresh, and MoreAllotListTask
 * appends the next page. A tap returns the item plus the row the server flagged as current, then
 * closes the screen.
 */
package com.talvonia.tryshopping.ui.allot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.allot.AllotWhslistBean;
import com.talvonia.tryshopping.entity.request.allot.AllotWhsListRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotWhsListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 跨实体，跨集团 调拨
 */
public class AllotWhsListFragment extends PageItemListFragment<AllotWhslistBean, ListView> {

    SwipeRefreshLayout layout;
    ImageView iv_query, iv_return;
    EditText et_Search;

    /**
     * key holds the trimmed search text, or null when the box is blank; mainWhs stays null unless
     * typeCode is G or C.
     */
    String key, mainWhs;
    private String oldSelect;
    private boolean pressAllotGroup;
    private String typeCode;
    public static AllotWhsListFragment newInstance() {
        Bundle bundle = new Bundle();
        AllotWhsListFragment fragment = new AllotWhsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // createAdapter hands oldSelect to the adapter, so it is filled in before the superclass
        // setup; a missing extra becomes an empty string instead of null.
        oldSelect = (oldSelect = getActivity().getIntent().getStringExtra("oldSelect")) == null ? "" : oldSelect;
        super.onViewCreated(view, savedInstanceState);

        typeCode = getActivity().getIntent().getStringExtra("typeCode");
        pressAllotGroup = getActivity().getIntent().getBooleanExtra("pressAllotGroup", false);

        // mainWhs 由类型编码决定：G 为 "1"，C 为 "0"，其余不传
        if(typeCode != null && typeCode.equalsIgnoreCase("G")) mainWhs = "1";
        else if(typeCode != null && typeCode.equalsIgnoreCase("C")) mainWhs = "0";

        // Loads page one right away; key is still null here because the text watcher is not yet
        // attached.
        new AllotListTask().send();

        layout.setOnRefreshListener(refreshListener);
        // The keyboard action reruns the search from page one; returning true consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                new AllotListTask().send();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates key and sends no request. For example, "  A12 " becomes
                // "A12" and "   " becomes null, which is what the next request receives.
                if(TextUtils.isEmpty(s.toString().trim())) key = null;
                else key = s.toString().trim();
            }
        });
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_allot_whs_list;
    }
    @Override
    protected SingleTypeAdapter<AllotWhslistBean> createAdapter(List<AllotWhslistBean> items) {
        return new AllotWhsAdpter(activity, oldSelect);
    }
    @Override
    public void onListItemClick(int position, AllotWhslistBean item) {
        super.onListItemClick(position, item);
        // Sends back the tapped item together with localAllotWhslistBean, which may be null if no
        // first-page load has found a row flagged Y.
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("item", item).putExtra("localAllotWhslistBean",localAllotWhslistBean));
        activity.finish();
    }
    @Override
    public void loadMoreTask() {
        new MoreAllotListTask().send();
    }

    /**
     * Shared by both bound icons: return closes the host activity without setting a result, and
     * query reloads page one with the current key.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return://返回键
                getActivity().finish();
                break;
            case R.id.iv_query:
                new AllotListTask().send();
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshAllotListTask().send();
        }
    };

    /**
     * Fetches the first page and replaces the list contents; the pull-to-refresh task also builds
     * on it.
     */
    private class AllotListTask extends AsyncHttpTask<AllotWhsListResponse> {

        AllotListTask() {}
        protected BaseRequest getRequest() {
            AllotWhsListRequest request = new AllotWhsListRequest(typeCode, mainWhs, key,pressAllotGroup);
            // Resets paging so a new search or refresh starts again at page one. MoreAllotListTask
            // keeps the current index instead.
            request.setPageIndex(resetPageIndex());
            return request;
        }
        public void onNormal(AllotWhsListResponse response) {
            super.onNormal(response);
            setData(response.getDataLine());

            List<AllotWhslistBean> dataLine = response.getDataLine();
            // Takes the first row flagged Y (case ignored) as the current warehouse. If no row is
            // flagged, the earlier value is kept, not cleared.
            if(dataLine != null && !dataLine.isEmpty()) {
                for(AllotWhslistBean bean : dataLine) {
                    if(bean.getIsCurrent().equalsIgnoreCase("Y")) {
                        localAllotWhslistBean = bean;
                        break;
                    }
                }
            }

            updateHaveNextStatus(response);
        }
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }
        @Override
        public void onStart() {
            showLoading();
            showLoadDataView();
        }

    }
    /**
     * Pull-to-refresh variant: onStart shows neither the loading dialog nor the load view, and
     * onFinish only stops the swipe spinner.
     */
    private class RefreshAllotListTask extends AllotListTask {

        RefreshAllotListTask() {}
        public void onStart() {}
        public void onFinish() {
            layout.setRefreshing(false);
        }
    }
    /**
     * Appends the next page for endless scrolling. It does not search for the current-warehouse
     * row, so that row comes only from first-page loads.
     */
    private class MoreAllotListTask extends AsyncHttpTask<AllotWhsListResponse> {

        MoreAllotListTask() {}
        protected BaseRequest getRequest() {
            AllotWhsListRequest request = new AllotWhsListRequest(typeCode, mainWhs, key, pressAllotGroup);
            request.setPageIndex(getPageIndex());
            return request;
        }
        public void onNormal(AllotWhsListResponse response) {
            super.onNormal(response);
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

    }

    /**
     * Set by AllotListTask and returned with the chosen item; null until a first-page load holds a
     * row flagged Y.
     */
    AllotWhslistBean localAllotWhslistBean;
}
