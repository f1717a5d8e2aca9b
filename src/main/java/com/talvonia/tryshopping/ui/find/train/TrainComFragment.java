/*
 * Shows the comments on one training item and lets the user post a new one. onViewCreated reads
 * the item id from the arguments, sends CommentTask to load the list and total count, and listens
 * for the editor action on the input box. AddCommentTask posts the box's text with the same id and
 * on success clears the box and reruns CommentTask, so the rows and count include the new comment.
 * Both tasks build their requests from infoId, so it has to be set before either is sent.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.AddTrainCommentRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessCommentListRequest;
import com.talvonia.tryshopping.entity.response.find.BusinessCommentListResponse;
import com.talvonia.tryshopping.entity.response.service.AddTrainCommentResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.find.consult.CommentAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class TrainComFragment extends ItemListFragment<ConsultCommentBean, ListView> {
    @Override
    protected int getContentView() {
        return R.layout.consult_comment_list;
    }

    /**
     * Assigned by the companion view binder during view creation; count shows the server's total
     * comment count and context is the text input.
     */
    TextView count;
    EditText context;

    private String infoId;

    /**
     * The id travels in the fragment arguments, so it is still available when the system recreates
     * the fragment.
     */
    public static TrainComFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        TrainComFragment fragment = new TrainComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            infoId = getArguments().getString("id");
        }
        // Sent only after infoId is read, because getRequest builds the request from it; without
        // arguments the request gets a null id.
        new CommentTask().send();
        context.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input sends nothing; returning false in both cases leaves the editor
                // action to its default handling.
                if (context.length() == 0) return false;
                new AddCommentTask().send(); // 发送按钮
                return false;
            }
        });
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8dp of horizontal padding, converted to pixels for the current screen density.
        int p = DisplayUtil.dip2px(8);
        listView.setPadding(p, 0, p, 0);
    }

    @Override
    protected SingleTypeAdapter<ConsultCommentBean> createAdapter(List<ConsultCommentBean> items) {
        return new CommentAdapter(activity);
    }

    private class CommentTask extends AsyncHttpTask<BusinessCommentListResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(BusinessCommentListResponse response) {
            super.onNormal(response);
            // The response can arrive after the activity has started finishing, and the list and
            // count are then left alone.
            if (isFinishing()) return;
            setData(response.getDataLine());
            // Concatenating with an empty string turns the numeric total into text for setText.
            count.setText(response.getTotalCount() + "");
        }

        @Override
        protected BaseRequest getRequest() {
            return new BusinessCommentListRequest(infoId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class AddCommentTask extends AsyncHttpTask<AddTrainCommentResponse> {

        @Override
        public void onNormal(AddTrainCommentResponse response) {
            toast("操作成功");
            InputMethodUtil.hideSoftInputFromWindow(context);
            context.setText("");

            // Reloading the whole list refreshes both the rows and the total count.
            new CommentTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // The input text is read when the request is built, before onNormal clears the box.
            return new AddTrainCommentRequest(infoId, context.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
