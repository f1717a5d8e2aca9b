/*
 * Shows a paged list of system messages where each item can be expanded. The first page is fetched
 * when the view is created and again on pull-to-refresh, and further pages are fetched through
 * loadMoreTask. ListTask and RefreshListTask reset the page index and replace the data, while
 * MoreListTask sends the current page index and appends. Tapping an item's more control marks it
 * read locally and reports that to the server through ReadTask if it was unread. It also adds the
 * item's mid to showMore, the set the adapter shares to decide which items appear expanded.
 */
package com.talvonia.tryshopping.ui.msg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MessageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.MessageReadedRequest;
import com.talvonia.tryshopping.entity.request.message.MessageRequest;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.entity.response.message.MessageResponse;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SysMsgFragment extends PageItemListFragment<MessageBean, ListView> implements OnMessageNotificationListener {

    public static SysMsgFragment newInstance() {
        return new SysMsgFragment();
    }

    /**
     * Ids of messages the user expanded; this same set instance is handed to the adapter, so
     * additions made here show up on the next notifyDataSetChanged.
     */
    private Set<String> showMore = new HashSet<>();

    SwipeRefreshLayout refresh;
    TextView tv_noData;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_noData.setText("还没有系统通知哦~");
        // The first load is sent before the refresh listener is attached, and it shows the full
        // loading view rather than the swipe spinner.
        new ListTask().send();
        refresh.setOnRefreshListener(refreshListener);
    }

    private View.OnClickListener moreClickListener = view -> {
        // The adapter must tag the clicked view with the item's position as an Integer, or this
        // cast fails.
        int position = (Integer) view.getTag();
        MessageBean messageBean = list.get(position);
        // Any read status other than "Y", with case ignored, counts as unread; since the local
        // flag is set at once, the read request goes out at most once per item.
        if (!"Y".equalsIgnoreCase(messageBean.getReadStatus())) {
            messageBean.setReadStatus("Y");
            new ReadTask(messageBean.getMid()).send();
        }
        showMore.add(messageBean.getMid());
        notifyDataSetChanged();
    };

    @Override
    protected SingleTypeAdapter<MessageBean> createAdapter(List<MessageBean> items) {
        return new SysMsgAdapter(activity, moreClickListener, showMore);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int padding = DisplayUtil.dip2px(8.0F);
        listView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void loadMoreTask() {
        new MoreListTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    private class ListTask extends AsyncHttpTask<MessageResponse> {

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(MessageResponse response) {
            // Responses that arrive after the host is finishing are dropped so that no views are
            // touched.
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            MessageRequest request = new MessageRequest();
            // resetPageIndex starts paging over, so the response replaces the whole list through
            // setData.
            request.setPageIndex(resetPageIndex());
            return request;
        }
    }

    /**
     * Sends the same first-page request as ListTask. On finish it stops the swipe spinner as well
     * as dismissing the loading view.
     */
    private class RefreshListTask extends ListTask {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }

    private class MoreListTask extends AsyncHttpTask<MessageResponse> {
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(MessageResponse response) {
            if (isFinishing()) return;
            // Appends instead of replacing, and updateHaveNextStatus decides whether further pages
            // can still be requested.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            MessageRequest request = new MessageRequest();
            request.setPageIndex(getPageIndex());
            return request;
        }
    }

    public class ReadTask extends AsyncHttpTask<BaseResponse> {
        private String mid;

        public ReadTask(String mid) {
            this.mid = mid;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new MessageReadedRequest(mid);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> new RefreshListTask().send();

    @Override
    public void onMessage(String... data) {
        // Any incoming notification marks every loaded message read locally; the data arguments
        // are not inspected and no ReadTask is sent.
        for (MessageBean item : list) {
            item.setReadStatus("Y");
        }
        notifyDataSetChanged();
    }
}
