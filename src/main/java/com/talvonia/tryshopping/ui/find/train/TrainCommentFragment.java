/*
 * Read-only list of the comments on one training item, embedded in the detail screen.
 * onViewCreated takes the item id from the fragment arguments and sends CommentTask, whose
 * response replaces the list data through setData, and CommentAdapter draws each row. Unlike
 * TrainComFragment it has no input box or counter and uses a different list request.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.TrainCommentListRequest;
import com.talvonia.tryshopping.entity.response.service.TrainCommentListResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.find.consult.CommentAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class TrainCommentFragment extends ItemListFragment<ConsultCommentBean, ListView> {

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_;
    }

    private String infoId;

    public static TrainCommentFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        TrainCommentFragment fragment = new TrainCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            infoId = getArguments().getString("id");
        }
        // Sent once per view creation; TrainDetailActivity shows fresh comments by replacing this
        // fragment with a new instance, which reloads them here.
        new CommentTask().send();

    }

    @Override
    protected SingleTypeAdapter<ConsultCommentBean> createAdapter(List<ConsultCommentBean> items) {
        return new CommentAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Same 8dp side padding as the full comment list, converted for screen density.
        int p = DisplayUtil.dip2px(8);
        listView.setPadding(p, 0, p, 0);
    }

    private class CommentTask extends AsyncHttpTask<TrainCommentListResponse> {

        @Override
        public void onNormal(TrainCommentListResponse response) {
            super.onNormal(response);
            // The response can arrive after the activity has started finishing; setData is then
            // skipped.
            if (isFinishing()) return;
            setData(response.getDataLine());

        }

        @Override
        protected BaseRequest getRequest() {
            return new TrainCommentListRequest(infoId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
