/*
 * Shows one consult article in a WebView, with a like toggle, a comment box, a comment count, a
 * link to the comment list and a share action. initView reads the "id" extra and sends
 * DetailConsultCountTask, whose reply loads the page URL and sets the like state and comment
 * count. Posting a comment, or coming back from another activity with a result other than
 * RESULT_OK, sends that task again to refresh the count. Every inner task builds its request from
 * the shared id, and most of their onNormal handlers stop early once the activity is finishing.
 * Sharing first fetches a share payload, then loads a thumbnail through the activity's Volley
 * queue before handing off to WXShare.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ShareRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.AddConsultCommentRequest;
import com.talvonia.tryshopping.entity.request.find.CollectRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultDetailCountRequest;
import com.talvonia.tryshopping.entity.response.find.AddConsultCommentResponse;
import com.talvonia.tryshopping.entity.response.find.CollectResponse;
import com.talvonia.tryshopping.entity.response.find.ConsultDetailCountResponse;
import com.talvonia.tryshopping.entity.response.share.ShareResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.find.FindFragment;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;

public class ConsultDetailActivity extends BaseActivity {

    /**
     * Filled by ConsultDetailActivity$$ViewBinder; these four fields are null before bind and
     * after unbind.
     */
    WebView webView;
    ImageView zan;
    EditText context;
    TextView count;

    /**
     * Article id read from the "id" extra in initView; every request built here takes it.
     */
    private String id;
    /**
     * Created in initView and used only for share thumbnails; stopped in onDestroy.
     */
    private RequestQueue mQueue;
    /**
     * Written by the thumbnail load and read by share(); because it lives on the activity, a
     * failed load shares whatever bitmap an earlier share left here, or null on the first attempt.
     */
    private Bitmap bitmap;
    private String title;
    private boolean isPraise;//是否点赞
    /**
     * Request code for the comment list; onActivityResult does not check it.
     */
    private final int LIST = 1000;

    /**
     * The id travels under the "id" key that initView reads back.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, ConsultDetailActivity.class)
                .putExtra("id", id);
    }

    @Override
    protected void onPause() {
        // Every pause reloads the current page, so its state starts over when the user returns,
        // for example from the comment list.
        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // mQueue is still null if the activity is destroyed before initView ran.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        Utils.setWebviewMode(webView);

        // The id must be read before DetailConsultCountTask is sent, because its getRequest uses
        // it.
        id = getIntent().getStringExtra("id");
        mQueue = Volley.newRequestQueue(this);
        webView.getSettings().setJavaScriptEnabled(true);

        new DetailConsultCountTask().send();

        // A comment is posted only when FindFragment.IS_PASS is false and the box is not empty;
        // otherwise passAccredit() chooses between opening BindCompanyActivity and a toast saying
        // the account is under review.
        context.setOnEditorActionListener((v, actionId, event) -> {
            if (!FindFragment.IS_PASS) {
                if (context.length() > 0) new AddCommentTask().send();
            } else {
                if (FindFragment.passAccredit()) {
                    startActivity(BindCompanyActivity.createIntent(activity));
                } else {
                    toast("账号信息审核中，请耐心等待");
                }
            }
            // The keyboard is hidden on every branch, and returning true consumes the editor
            // action.
            InputMethodUtil.hideSoftInputFromWindow(context);
            return true;
        });
    }

    /**
     * Uses the same IS_PASS and passAccredit() gate as the comment box.
     */
    public void OnClick_List() {
        if (!FindFragment.IS_PASS) {
            startActivityForResult(CommentActivity.createIntent(activity, id), LIST);
        } else {
            if (FindFragment.passAccredit()) {
                startActivity(BindCompanyActivity.createIntent(activity));
            } else {
                toast("账号信息审核中，请耐心等待");
            }
        }
    }

    /**
     * The like state is not flipped locally; CollectTask sets it from the server's reply.
     */
    public void OnClick_Zan() {
        new CollectTask(id).send();
    }

    public void OnClick_Fxiang() {
        // which is the index of the chosen dialog item; ShareTask maps 0 to a chat share and 1 to
        // a circle share.
        ShareDialogUtil.showShareDialog(activity, (dialog, which) -> new ShareTask(which).send());
    }

    /**
     * Fetches the article's page URL, like state and comment count, and shows the loading view for
     * the length of the request.
     */
    private class DetailConsultCountTask extends AsyncHttpTask<ConsultDetailCountResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ConsultDetailCountResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;

            webView.loadUrl(response.getInfoPage());

            // Only an exact "Y" counts as liked here, while CollectTask treats anything but "N" as
            // liked.
            zan.setSelected(response.getIsCollect().equals("Y"));
            isPraise = response.getIsCollect().equals("Y");
            title = response.getHouseholdInfo().getTitle();
            // Appending "" makes the count a string; passing a bare int to setText would be read
            // as a string resource id.
            count.setText(response.getHouseholdInfo().getCommentCount() + "");
        }

        @Override
        protected BaseRequest getRequest() {
            return new ConsultDetailCountRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Has no onStart or onFinish, so posting a comment shows no loading view.
     */
    private class AddCommentTask extends AsyncHttpTask<AddConsultCommentResponse> {

        @Override
        public void onNormal(AddConsultCommentResponse response) {
            if (isFinishing())
                return;

            // On success the box is cleared, and the detail request runs again so the count
            // includes the new comment.
            context.setText("");
            toast("操作成功");

            new DetailConsultCountTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // The comment text is read from the box when the request is built.
            return new AddConsultCommentRequest(id, context.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Its id field shadows the activity's id; OnClick_Zan passes in that same value.
     */
    private class CollectTask extends AsyncHttpTask<CollectResponse> {

        private String id;

        public CollectTask(String id) {
            this.id = id;
        }

        @Override
        public void onNormal(CollectResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;

            // "N" means not liked, and any other value marks it liked; for example "Y" selects
            // zan.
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
            return new CollectRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Runs in two steps: the server returns the share URL, title, description and image URL, then
     * readBitmap loads the image and calls share.
     */
    private class ShareTask extends AsyncHttpTask<ShareResponse> {

        private int which;

        public ShareTask(int which) {
            this.which = which;
        }

        @Override
        public void onNormal(ShareResponse response) {
            super.onNormal(response);
            readBitmap(response.getShareUrl(), response.getTitle(), response.getShareDescription(), response.getImageUrl());
        }

        @Override
        protected BaseRequest getRequest() {
            // The content type "Household", the share-target key from switchKey and the article id
            // make up the request.
            return new ShareRequest("Household", switchKey(), id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Index 0 gives "wx_single" and 1 gives "wx_group"; any other index leaves the key empty.
         */
        public String switchKey() {
            String key = "";
            switch (which) {
                case 0:
                    key = "wx_single";
                    break;
                case 1:
                    key = "wx_group";
                    break;
            }
            return key;
        }

        /**
         * Index 0 sends to a chat and 1 to the circle; any other index sends nothing.
         */
        public void share(String url, String title, String description, String imgUrl) {
            switch (which) {
                case 0:
                    // A description that StringUtil.isNotEmpty rejects is replaced by "".
                    WXShare.sendUrlToChat(activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
                case 1:
                    WXShare.sendUrlToCircle(activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
            }
        }

        // Loads the share thumbnail first; shares without it if loading fails
        public void readBitmap(String url, String title, String description, String imgUrl) {

            // Volley decodes the image to fit within 300 by 200 pixels, keeping its aspect ratio,
            // in ARGB_8888.
            ImageRequest imgRequest = new ImageRequest(imgUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            // Stored on the activity field, because share() reads the bitmap from
                            // there, not from a parameter.
                            bitmap = response;
                            share(url, title, description, imgUrl);
                        }
                    }, 300, 200, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    share(url, title, description, imgUrl);
                }
            });
            // Volley delivers both listeners on the main thread, so share can reach the activity
            // directly.
            mQueue.add(imgRequest);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including RESULT_CANCELED from a back press, refreshes the count;
        // the request code is not checked.
        if (resultCode == RESULT_OK) {
            return;
        }
        new DetailConsultCountTask().send();

    }

    @Override
    protected int getContentView() {
        // The layout must contain every id that the view binder looks up.
        return R.layout.consult_detail;
    }


}
