/*
 * Shows a paged, searchable list of members and returns the chosen one. Loading starts in
 * onViewCreated with the "keyword" argument: MemberIndexTask resets the page index and replaces
 * the list, MoreMemberIndexTask asks for the current page index and appends, and
 * RefreshMemberIndexTask repeats the first-page load behind the pull-to-refresh spinner. All three
 * share the keyword field, which the search button overwrites from the text box, and they update
 * the member-count label from each response's total count. A tap either opens the member's store
 * screen, when the activity was started with entrance "card", or hands the member back to the
 * calling activity and closes it.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberIndexRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberIndexResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.member.MemberStoreActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.member.NewMemberActivity;

import java.util.List;

/**
 * Use the {@link CommonMemberListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommonMemberListFragment extends PageItemListFragment<MemberItemBean, ListView> {

    /**
     * Current search filter; it starts as the "keyword" argument, the search box replaces it, and
     * every load and refresh task reads it.
     */
    private String keyword;
    /**
     * Read from the host activity's intent; only the value "card" changes what a tap on a member
     * does.
     */
    private String entrance;

    //******************************************************************************************************************************refresh
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reloads from page one with the current keyword, but without the loading view, and
            // stops the refresh spinner when the request ends.
            new RefreshMemberIndexTask(keyword).send();//刷新
        }
    };

    //******************************************************************************************************************************init
    public static CommonMemberListFragment newInstance(String keyword) {
        // The keyword travels in the arguments bundle, so the fragment can read it again in
        // onViewCreated after being recreated by the system.
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        CommonMemberListFragment fragment = new CommonMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read only here, after super.onViewCreated, and the first page is
        // requested immediately afterwards.
        keyword = getArguments().getString("keyword");
        // A missing "entrance" extra leaves this null, which takes the return-the-item branch in
        // onListItemClick.
        entrance = getActivity().getIntent().getStringExtra("entrance");
        // The first load replaces any list content and resets paging.
        new MemberIndexTask(keyword).send();
    }

    @Override
    protected SingleTypeAdapter<MemberItemBean> createAdapter(List<MemberItemBean> items) {
        return new CommonMemberListAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, MemberItemBean item) {
        super.onListItemClick(position, item);
        // The literal comes first in equals, so a null entrance simply selects the else branch.
        if ("card".equals(entrance)) {
            // Request code 1001 has no case in onActivityResult, so returning from the store
            // screen does not reload the list.
            startActivityForResult(MemberStoreActivity.createIntent(activity, item.getMemberId(), entrance), 1001);
        } else {
            // The member is passed back to the caller under the "item" extra and the host activity
            // closes; the caller reads it in its own onActivityResult.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", item));
            activity.finish();
        }
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8 dp is converted to pixels for the current screen density and used as left and right
        // padding only.
        int margin = DisplayUtil.dip2px(8.0F);
        listView.setPadding(margin, 0, margin, 0);
    }

    //******************************************************************************************************************************action
    public void OnClick_Search() {
        // The typed text becomes the new filter, and later load-more and refresh calls keep using
        // it; an empty box loads with an empty keyword.
        keyword = orderBy.getText().toString();
        new MemberIndexTask(keyword).send();
    }

    public void OnClick_AddMember() {
        // Request code 1000 goes to the host activity; onActivityResult below handles it when the
        // result comes back to this fragment.
        api.startActivityForResultSerializable(getActivity(), NewMemberActivity.class, 1000, "其他");
    }

    //******************************************************************************************************************************result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                // A successful new-member result reloads the first page with an empty keyword
                // instead of the current filter, so the new member appears in the unfiltered list.
                new MemberIndexTask("").send();
                break;
        }
    }

    //******************************************************************************************************************************tasks
    @Override
    public void loadMoreTask() {
        // Called by the paging base class when the list needs its next page; it uses the same
        // keyword as the last full load.
        new MoreMemberIndexTask(keyword).send();
    }

    @Override
    protected int getContentView() {
        return R.layout.common_member_list;
    }

    /**
     * Fetches the next page and appends it to the list; it never resets paging and never shows the
     * loading view.
     */
    public class MoreMemberIndexTask extends AsyncHttpTask<MemberIndexResponse> {
        private String order;

        public MoreMemberIndexTask(String order) {
            this.order = order;
        }

        @Override
        public void onFinish() {
            // Tells the paging base class the load-more round has ended, whether the request
            // succeeded or not.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(MemberIndexResponse response) {
            // A response that arrives after the host activity started finishing is dropped, so no
            // views are touched.
            if (isFinishing()) return;
            // Concatenating with an empty string turns the numeric total into text; the label is
            // refreshed on every page.
            memberCount.setText(response.getTotalCount() + "");
            // addData appends to the existing items, whereas the first-page task uses setData,
            // which replaces them.
            CommonMemberListFragment.this.addData(response.getDataLine());//addData
            // The response decides whether the base class should offer another page.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            // The order argument is the keyword captured when the task was created, not the
            // current field value.
            MemberIndexRequest request = new MemberIndexRequest(order, "2");
            // getPageIndex is taken from the base class, which tracks the page to request next.
            int pageIndex = getPageIndex();
            request.setPageIndex(pageIndex);
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Loads the first page: it shows the loading view, resets the page index and replaces the
     * list.
     */
    public class MemberIndexTask extends AsyncHttpTask<MemberIndexResponse> {
        private String order;

        public MemberIndexTask(String order) {
            this.order = order;
        }

        @Override
        public void onStart() {
            // The refresh subclass overrides this with an empty body, so a pull-to-refresh does
            // not also show the loading view.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(MemberIndexResponse response) {
            if (isFinishing()) return;
            memberCount.setText(response.getTotalCount() + "");
            // setData replaces all items, so results from an earlier search are not mixed with the
            // new ones.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            MemberIndexRequest request = new MemberIndexRequest(order, "2");
            // The page index is reset while the request is built, so a later loadMoreTask
            // continues from this new first page.
            int pageIndex = CommonMemberListFragment.this.resetPageIndex();
            request.setPageIndex(pageIndex);
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Reuses the first-page request and result handling, but swaps the loading view for the swipe
     * spinner.
     */
    private class RefreshMemberIndexTask extends MemberIndexTask {
        public RefreshMemberIndexTask(String order) {
            super(order);
        }

        /**
         * An empty body on purpose, so showLoadDataView is skipped.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // Stopping the spinner here, rather than in onNormal, clears it on failed requests
            // too.
            refresh.setRefreshing(false);
        }
    }

    //******************************************************************************************************************************view
    SwipeRefreshLayout refresh;
    /**
     * Bound by the generated view binder; the load tasks write the total member count into it.
     */
    TextView memberCount;
    /**
     * Bound to the et_order box, whose text OnClick_Search uses as the search keyword.
     */
    EditText orderBy;
}
