/*
 * Detail screen for one training item. initView loads the item through DetailConsultTask, which
 * loads the returned page URL into the web view and stores the title and comment count, then
 * embeds a TrainCommentFragment for the comments. Collecting, posting a comment and sharing each
 * run as an AsyncHttpTask built from the id taken from the launch intent. Posting and opening the
 * full list are gated on FindFragment's account state. Sharing uses the stored title, so it
 * depends on DetailConsultTask having completed.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ShareFindRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.AddTrainCommentRequest;
import com.talvonia.tryshopping.entity.request.find.CollectTrainRequest;
import com.talvonia.tryshopping.entity.request.find.TrainDetailRequest;
import com.talvonia.tryshopping.entity.response.find.CollectTrainResponse;
import com.talvonia.tryshopping.entity.response.service.AddTrainCommentResponse;
import com.talvonia.tryshopping.entity.response.service.TrainDetailResponse;
import com.talvonia.tryshopping.entity.response.share.ShareFindResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.find.FindFragment;
import com.talvonia.tryshopping.ui.mine.attestation.AttestationIndexActivity;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;

/**
 * 导购培训详情页
 */
public class TrainDetailActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.train_detail;
    }

    public static Intent createIntent(Context context, String id) {
        return new Intent(context, TrainDetailActivity.class).putExtra("id", id);
    }

    /**
     * Assigned by the companion view binder; count and ct both show the comment count and are
     * bumped together after a post.
     */
    WebView webView;
    EditText context;
    TextView count;
    TextView ct;
    ImageView zan;

    /**
     * Holds the collect state last reported by the server, the same value applied to zan's
     * selected state.
     */
    private boolean isPraise;
    private String id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        // JavaScript is enabled so the page loaded from the detail response can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);//是否支持js
        // id must be read before DetailConsultTask and initComment run, since both build from it.
        id = getIntent().getStringExtra("id");
        new DetailConsultTask().send();
        context.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // When FindFragment.IS_PASS is set, non-empty text is posted; otherwise the
                // attestation screen opens if FindFragment.passAccredit() returns true, else a
                // toast says the account is under review. Returning true marks the action handled
                // in every case.
                if (FindFragment.IS_PASS) {
                    if (context.length() > 0) new AddCommentTask().send();    //发送按钮
                } else if (FindFragment.passAccredit()) {
                    startActivity(AttestationIndexActivity.createIntent(activity));
                } else {
                    toast("账号信息审核中，请耐心等待");
                }
                return true;
            }
        });
        initComment();
    }

    public void OnClick_List() {
        if (FindFragment.IS_PASS) {
            // Started for a result with request code LIST, so returning from the list screen
            // passes through onActivityResult.
            startActivityForResult(TrainComActivity.createIntent(activity, id), LIST);  //跳转评论
        } else if (FindFragment.passAccredit()) {
            startActivity(AttestationIndexActivity.createIntent(activity));
        } else {
            toast("账号信息审核中，请耐心等待");
        }
    }

    public void OnClick_Zan() {
        // No state is sent; the collect state shown afterwards is whatever the server returns in
        // CollectTask's response.
        new CollectTask(id).send(); //收藏
    }

    public void OnClick_Fxiang() {
        ShareDialogUtil.showShareDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the chosen dialog entry; ShareFindTask maps 0 to chat and
                // 1 to circle sharing.
                new ShareFindTask(which).send();
            }
        });
    }

    /**
     * Request code passed when OnClick_List opens the comment list.
     */
    private final int LIST = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with RESULT_OK keeps the current detail; any other result, including
        // RESULT_CANCELED from pressing back, reloads it and so refreshes both comment counters.
        if (resultCode == RESULT_OK) {
            return;
        }
        new DetailConsultTask().send();

    }

    public void initComment() {
        // Replacing with a new fragment instance makes it reload the comment list; AddCommentTask
        // calls this after a successful post.
        fragmentManager.beginTransaction()
                .replace(R.id.content, TrainCommentFragment.newInstance(id))
                .commitAllowingStateLoss();
    }

    private class CollectTask extends AsyncHttpTask<CollectTrainResponse> {
        private String id;

        public CollectTask(String id) {
            this.id = id;
        }

        @Override
        public void onNormal(CollectTrainResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            // Any value other than "N" counts as collected, and zan's selected state follows
            // isPraise.
            if (response.getIsCollect().equals("N")) {
                isPraise = false;
                zan.setSelected(false);
            } else {
                isPraise = true;
                zan.setSelected(true);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new CollectTrainRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class DetailConsultTask extends AsyncHttpTask<TrainDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(TrainDetailResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            // The page body comes as a URL for the web view, while the title and comment count
            // come from trainInfo; the title is kept for sharing.
            webView.loadUrl(response.getInfoPage());
            title = response.getTrainInfo().getTitle();
            count.setText(response.getTrainInfo().getCommentCount() + "");
            ct.setText(response.getTrainInfo().getCommentCount() + "");
        }

        @Override
        protected BaseRequest getRequest() {
            return new TrainDetailRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class ShareFindTask extends AsyncHttpTask<ShareFindResponse> {
        private int which;

        public ShareFindTask(int which) {
            this.which = which;
        }

        @Override
        public void onNormal(ShareFindResponse response) {
            super.onNormal(response);
            // The share URL and description come from the server, while the title comes from the
            // last detail load.
            share(response.getShareUrl(), response.getShareDescription());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShareFindRequest("Train", id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        public void share(String url, String content) {
            // A which other than 0 or 1 shares nothing; a null or empty description is sent as an
            // empty string.
            switch (which) {
                case 0:
                    WXShare.sendUrlToChat(activity, url, title, StringUtil.isNotEmpty(content) ? content : "", null);
                    break;
                case 1:
                    WXShare.sendUrlToCircle(activity, url, title, StringUtil.isNotEmpty(content) ? content : "", null);
                    break;
            }
        }
    }

    private class AddCommentTask extends AsyncHttpTask<AddTrainCommentResponse> {

        @Override
        public void onNormal(AddTrainCommentResponse response) {
            if (isFinishing()) return;
            context.setText("");
            InputMethodUtil.hideSoftInputFromWindow(context);
            toast("操作成功");
            // Counts are bumped locally instead of refetched, so both views must hold the integer
            // text DetailConsultTask set; for example "4" becomes "5".
            count.setText(Integer.parseInt(count.getText().toString()) + 1 + "");
            ct.setText(Integer.parseInt(ct.getText().toString()) + 1 + "");
            initComment();
        }

        @Override
        protected BaseRequest getRequest() {
            // The text is read when the request is built, before onNormal clears the box.
            return new AddTrainCommentRequest(id, context.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
