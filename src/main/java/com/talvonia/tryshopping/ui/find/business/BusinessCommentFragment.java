/*
 * Lists the comments for one business item and lets the user post a new one. onViewCreated reads
 * the item id from the arguments, starts CommentTask to load the list and total count, and sends
 * AddCommentTask when the keyboard's editor action fires with non-blank text. A successful post
 * clears the input, hides the keyboard and starts a new CommentTask, so the list and count reload
 * after each comment. Both tasks read infoId, so it must be set before either is sent.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.AddBusinessCommentRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessCommentListRequest;
import com.talvonia.tryshopping.entity.response.find.AddBusinessCommentResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessCommentListResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.find.consult.CommentAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 生意经评论列表
 *
 */
public class BusinessCommentFragment extends ItemListFragment<ConsultCommentBean,ListView> {

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // 8dp is converted to pixels for the screen density and applied as left and right padding
        // only.
        int size = DisplayUtil.dip2px(8.0F);
        lv.setPadding(size,0,size,0);
    }

    TextView count;
    EditText context;

    private String infoId;

    /**
     * The id travels in the fragment arguments, so it survives the system recreating the fragment.
     */
    public static BusinessCommentFragment newInstance(String infoId) {
        Bundle bundle = new Bundle();
        bundle.putString("id",infoId);
        BusinessCommentFragment fragment = new BusinessCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_comment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments infoId stays null, and both requests are built with a null id.
        if(getArguments()!=null) {
            infoId = getArguments().getString("id");
        }

        new CommentTask().send();

        // An editor action, such as pressing send or done on the keyboard, posts the current
        // text once (key down only) when it is not empty. Returning false lets the default
        // handling still run.
        context.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Whitespace-only input such as "   " trims to empty and is not posted.
                if (TextUtils.isEmpty(context.getText().toString().trim())) {
                    return false;
                }
                new AddCommentTask().send();
                return false;
            }
        });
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
        public void onNormal(BusinessCommentListResponse data) {
            super.onNormal(data);
            // When isFinishing() reports true, the response is dropped and no views are touched.
            if (isFinishing()) {
                return;
            }

            setData(data.getDataLine());
            // Prefixing with "" turns the int into a string; TextView.setText(int) would treat the
            // number as a string resource id.
            count.setText("" + data.getTotalCount());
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

    /**
     * 添加评论
     */
    private class AddCommentTask extends AsyncHttpTask<AddBusinessCommentResponse> {

        @Override
        public void onNormal(AddBusinessCommentResponse data) {
            toast("操作成功");
            InputMethodUtil.hideSoftInputFromWindow(context);
            //清空输入
            context.setText("");

            // Reloading the whole list and count is how the new comment appears; nothing is
            // inserted locally.
            new CommentTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // The comment text is read from the box when the request is built; onNormal clears the
            // box only after the server has replied.
            return new AddBusinessCommentRequest(infoId, context.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
