/*
 * Paged comment list for one information item, with a text field for posting. On view creation it
 * reads the item id and loads through CommentTask, which takes its page index from resetPageIndex
 * and replaces the rows. MoreCommentTask uses getPageIndex and appends. RefreshCommentTask reuses
 * CommentTask's request but skips the loading view and stops the swipe spinner. A successful post
 * clears the field and reloads, and each list response writes the total into the count label.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.AddConsultCommentRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultCommentListRequest;
import com.talvonia.tryshopping.entity.response.find.AddConsultCommentResponse;
import com.talvonia.tryshopping.entity.response.place.ConsultCommentListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * @des 评论
 */
public class CommentFragment extends PageItemListFragment<ConsultCommentBean, ListView> {
    /**
     * Read from the "id" argument in onViewCreated and stays null without arguments; every request
     * here sends it.
     */
    private String infoId;
    SwipeRefreshLayout refresh;
    TextView count;
    EditText context;


    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        public void onRefresh() {
            new RefreshCommentTask().send();
        }
    };

    public static CommentFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            infoId = getArguments().getString("id");
        }
        // The first load starts only after infoId is read, because its request is built from
        // infoId.
        new CommentTask().send();
        context.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Any editor action posts the text in the field, if any, when the request is
                // built, then hides the keyboard; returning true consumes the action.
                if (context.length() > 0) new AddCommentTask().send();
                InputMethodUtil.hideSoftInputFromWindow(context);
                return true;
            }
        });
        refresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // dip2px converts dp to pixels, giving 16 dp at the sides and 48 dp below the last row.
        int p16 = DisplayUtil.dip2px(16);
        lv.setPadding(p16, 0, p16, DisplayUtil.dip2px(48));
        lv.setDivider(null);
    }

    @Override
    protected SingleTypeAdapter<ConsultCommentBean> createAdapter(List<ConsultCommentBean> items) {
        return new CommentAdapter(activity);
    }

    @Override
    public void loadMoreTask() {
        new MoreCommentTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_comment_list;
    }

    private class AddCommentTask extends AsyncHttpTask<AddConsultCommentResponse> {
        protected BaseRequest getRequest() {
            // The text is read when the request is built, not when the task is created.
            return new AddConsultCommentRequest(infoId, context.getText().toString());
        }

        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(AddConsultCommentResponse response) {
            toast("操作成功");
            // Clears the field, then reloads with CommentTask so the list and count match the
            // server's state after the post.
            context.setText("");
            new CommentTask().send();
        }
    }

    private class CommentTask extends AsyncHttpTask<ConsultCommentListResponse> {
        public void onStart() {
            showLoadDataView();
        }

        public void onFinish() {
            dismissLoading();
        }

        protected BaseRequest getRequest() {
            ConsultCommentListRequest request = new ConsultCommentListRequest(infoId);
            request.setPageIndex(resetPageIndex());
            return request;
        }

        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(ConsultCommentListResponse response) {
            super.onNormal(response);
            // If isFinishing reports true, the response is dropped before any view is touched.
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
            // Appending an empty string turns the total into text; passing an int to setText would
            // be read as a resource id.
            count.setText(response.getTotalCount() + "");
        }
    }

    /**
     * Same request and response handling as CommentTask, but the empty onStart skips the loading
     * view while the swipe spinner is showing.
     */
    private class RefreshCommentTask extends CommentTask {
        @Override
        public void onStart() {
        }

        public void onFinish() {
            super.onFinish();
            // Stops the swipe spinner after CommentTask's onFinish has dismissed loading.
            refresh.setRefreshing(false);
        }
    }

    private class MoreCommentTask extends AsyncHttpTask<ConsultCommentListResponse> {
        public void onFinish() {
            loadMoreTaskFinish();
        }

        protected BaseRequest getRequest() {
            ConsultCommentListRequest request = new ConsultCommentListRequest(infoId);
            request.setPageIndex(getPageIndex());
            return request;
        }

        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(ConsultCommentListResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            // addData appends this page to the rows already shown, unlike setData in CommentTask.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
            count.setText(response.getTotalCount() + "");
        }
    }
}
