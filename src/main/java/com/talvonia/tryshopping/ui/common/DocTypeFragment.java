/*
 * Shows a list of common type entries for the option named in the fragment arguments, returns the
 * tapped entry to the host activity, and offers edit and delete on each row. Option "RGType" is
 * loaded through apii.getReturnGoodTypeList as one unpaged list; any other option goes through
 * DocTypeTask, which restarts paging, while MoreDocTypeTask appends later pages. Initial display,
 * pull-to-refresh and post-delete reload all funnel into these loaders, so refreshLayout must be
 * bound and optionName set before they run.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.DocTypeRequest;
import com.talvonia.tryshopping.entity.request.manage.EditCommonTypeRequest;
import com.talvonia.tryshopping.entity.response.common.DocTypeResponse;
import com.talvonia.tryshopping.entity.response.manage.EditCommonTypeResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.manage.common.AddCommonTypekActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_return_good_type;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

public class DocTypeFragment extends PageItemListFragment<CommonTypeBean, ListView> {
    /**
     * Package-private so the view binder can assign it.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Read from the "id" argument; it picks the loader and is sent with every list, edit and
     * delete request.
     */
    private String optionName;

    /**
     * The name is stored under key "id", which onViewCreated reads back into optionName.
     */
    public static DocTypeFragment newInstance(String optName) {
        Bundle args = new Bundle();
        args.putString("id", optName);
        DocTypeFragment fragment = new DocTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Taken from the host activity's intent and handed to the adapter; an empty string stands in
     * when the extra is absent.
     */
    String oldSelect;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Read before super.onViewCreated, so oldSelect is already non-null if createAdapter is
        // called from there.
        oldSelect = getActivity().getIntent().getStringExtra("oldSelect");
        if (oldSelect == null) {
            oldSelect = "";
        }
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            optionName = getArguments().getString("id");
        }
        // Runs only after optionName is set, since the choice of loader depends on it.
        getDocType();

        refreshLayout.setOnRefreshListener(res);
    }

    private void getDocType() {
        // The match is exact and case-sensitive; a null option goes to DocTypeTask.
        if ((optionName != null) && optionName.equals("RGType")) {
            getReturnGoodTypeList();
        } else {
            new DocTypeTask().send();
        }
    }

    @Override
    protected SingleTypeAdapter<CommonTypeBean> createAdapter(List<CommonTypeBean> items) {
        // Each row gets the edit and delete listeners plus oldSelect.
        return new DocTypeAdapter(activity, edit, del, oldSelect);
    }


    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 10dp on the left and right, converted to pixels for the screen density; top and bottom
        // stay 0.
        int space = DisplayUtil.dip2px(10);
        listView.setPadding(space, 0, space, 0);
    }

    @Override
    public void loadMoreTask() {
        new MoreDocTypeTask().send();

    }

    @Override
    public void onListItemClick(int i, CommonTypeBean bean) {
        super.onListItemClick(i, bean);

        // The tapped bean goes back under "item" with RESULT_OK, and the host closes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", bean));
        activity.finish();
    }

    private View.OnClickListener edit = new View.OnClickListener() {
        @Override
        public void onClick(View path) {
            // The adapter must tag each edit view with its row's CommonTypeBean, or this cast
            // fails.
            CommonTypeBean type = (CommonTypeBean) path.getTag();
            // Opens the editor pre-filled with the entry's code and content under request code
            // 1000.
            startActivityForResult(AddCommonTypekActivity.createIntent(activity, optionName, type.getCode(), type.getContent(), "类型"), 1000);
        }
    };

    private View.OnClickListener del = view -> {
        final CommonTypeBean type = (CommonTypeBean) view.getTag();
        // Deletion is sent only once the user confirms the dialog.
        AlertDialogUtil.show(activity, "是否删除此类型？", (dialog, which) -> {
            new DelTask(type.getCode(), optionName).send();
        });
    };

    /**
     * Deletes one entry by code and option name, then reloads the list.
     */
    public class DelTask extends AsyncHttpTask<EditCommonTypeResponse> {
        private String id;
        private String type;

        public DelTask(String id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onNormal(EditCommonTypeResponse response) {
            super.onNormal(response);
            // Reloads through getDocType so the list uses the same loader as the first display.
            getDocType();
        }

        @Override
        protected BaseRequest getRequest() {
            // Action "D" with the entry code and option; the last argument is null.
            return new EditCommonTypeRequest("D", id, type, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    //--刷新、加载更多----------------------------------------------------------
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {

            // The spinner is stopped at once because this call returns immediately and its
            // listener never touches refreshLayout.
            if ((optionName != null) && optionName.equals("RGType")) {
                getReturnGoodTypeList();
                refreshLayout.setRefreshing(false);
            } else {
                new RefreshDocTypeTask().send();
            }
        }
    };

    /**
     * Empty onStart skips the full-screen loading view, since the swipe indicator already shows
     * progress; onFinish stops that indicator.
     */
    private class RefreshDocTypeTask extends DocTypeTask {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            refreshLayout.setRefreshing(false);
        }
    }

    public class DocTypeTask extends AsyncHttpTask<DocTypeResponse> {

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(DocTypeResponse response) {
            // Responses arriving after the host starts finishing are dropped.
            if (isFinishing()) return;

            setData(response.getDataLine());
            // Decides from the response whether load-more may fetch another page.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            DocTypeRequest request = new DocTypeRequest(optionName);
            // resetPageIndex restarts paging, so a refresh always replaces the list with the first
            // page.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class MoreDocTypeTask extends AsyncHttpTask<DocTypeResponse> {

        @Override
        public void onFinish() {
            // Ends the load-more state in onFinish rather than onNormal.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(DocTypeResponse response) {
            if (isFinishing()) return;

            // Appends instead of replacing, unlike DocTypeTask.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            DocTypeRequest request = new DocTypeRequest(optionName);
            // Uses the current index without resetting it, so the next page is requested.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    private void getReturnGoodTypeList() {
        showLoadDataView();
        apii.getReturnGoodTypeList(activity, "RGType", LoginManager.getCompanyId(), new XResponseListener2<Response_return_good_type>() {
            @Override
            public void succeed(Response_return_good_type data, Map<String, String> headers) {
                // Loading is dismissed before the finishing check, so the indicator is cleared
                // either way.
                dismissLoading();
                if (DocTypeFragment.this.isFinishing()) return;
                List<CommonTypeBean> list = data.data;
                // A null or empty result leaves the items already shown in place.
                if (list == null || list.size() == 0) return;
                setData(list);
            }

            @Override
            public void failed(String error_code, String error_text) {
                dismissLoading();
                toast(error_text);
            }
        });
    }
}
