/*
 * Shows one business's detail: it reads the business id from the launching intent, fetches the
 * detail summary and the page URL as two separate requests, and lets the user post comments,
 * toggle collection, open the comment list and share. Each network step is an AsyncHttpTask inner
 * class bound to this activity. Their onNormal callbacks write the shared fields (isPraise, title)
 * and the bound views, and most of them return early once the activity is finishing. title is only
 * filled by DetailConsultTask, so sharing waits on that response for its title. Commenting and the
 * comment list are gated on FindFragment.IS_PASS; otherwise the user is sent to attestation or
 * shown a waiting toast.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ShareFindRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.AddBusinessCommentRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessCollectRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessDetailPageRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessDetailRequest;
import com.talvonia.tryshopping.entity.response.find.AddBusinessCommentResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessCollectResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessDetailPageResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessDetailResponse;
import com.talvonia.tryshopping.entity.response.share.ShareFindResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.find.FindFragment;
import com.talvonia.tryshopping.ui.mine.attestation.AttestationIndexActivity;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;

public class BusinessDetailActivity extends BaseActivity {

    /**
     * Request code for the comment list screen; onActivityResult does not compare requestCode
     * against it.
     */
    private final int LIST=1000;



    WebView webView;
    ImageView zan;
    EditText context;
    TextView count;
    private boolean isPraise;//当前收藏状态   默认false  没收藏
    private String id;
    private String title;


    /**
     * The id travels under the "id" extra, which initView reads back; every request on this screen
     * is built from it.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, BusinessDetailActivity.class).putExtra("id",id);

    }

    @Override
    protected int getContentView() {
        return R.layout.consult_detail;
    }

    /**
     * id must be read before the two tasks are sent, because both of their getRequest methods
     * build requests from it.
     */
    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");

        //启用javascript
        webView.getSettings().setJavaScriptEnabled(true);

        //消息详情
        new DetailConsultTask().send();
        //详情页
        new DetailConsultPageTask().send();
        // Any editor action on the comment box, such as the keyboard's send or done key, runs this
        // listener.
        context.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Approved accounts post the comment only when the box holds at least one
                // character; empty input is silently ignored.
                if(FindFragment.IS_PASS){
                    //提交评论
                    if (context.length() > 0) new AddCommentTask().send();
                }else {
                    // When passAccredit() is true the user goes to attestation; otherwise the
                    // toast says the account is under review and asks them to wait.
                    if(FindFragment.passAccredit()){
                        startActivity(AttestationIndexActivity.createIntent(activity));
                    }else {
                        toast("账号信息审核中，请耐心等待");
                    }
                }
                // Returning true consumes the action in every branch, including the empty-text and
                // unapproved cases.
                return true;
            }
        });
    }

    //消息详情
    private class DetailConsultTask extends AsyncHttpTask<BusinessDetailResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new BusinessDetailRequest(id);
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        /**
         * Mirrors the server's collect flag into the zan selection and isPraise, stores the title
         * used by sharing, and shows the comment count.
         */
        @Override
        public void onNormal(BusinessDetailResponse result) {
            super.onNormal(result);
            if (isFinishing()) return;
            // The icon is selected only when isCollect equals "Y"; "N" or any other value leaves
            // it unselected.
            zan.setSelected( result.getIsCollect().equals("Y")?true:false);
            isPraise = result.getIsCollect().equals("Y")?true:false;
            title = result.getBusinessInfo().getTitle();
            // AddCommentTask later parses this text back with Integer.parseInt, so it must stay a
            // plain number.
            count.setText(result.getBusinessInfo().getCommentCount()+"");
        }
    }

    //详情页
    private class DetailConsultPageTask extends AsyncHttpTask<BusinessDetailPageResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new BusinessDetailPageRequest(id);
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(BusinessDetailPageResponse result) {
            super.onNormal(result);
            if (isFinishing()) return;
            // JavaScript was enabled in initView before this URL is loaded.
            webView.loadUrl(result.getInfoPage());
        }
    }

    //提交评论
    private class AddCommentTask extends AsyncHttpTask<AddBusinessCommentResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // The comment text is read when the request is built, so it is whatever the box held
            // at send time.
            return new AddBusinessCommentRequest(id,context.getText().toString());
        }

        @Override
        public void onNormal(AddBusinessCommentResponse result) {
            if (isFinishing()) return;
            // Clears the input, hides the keyboard and bumps the shown count locally instead of
            // refetching; for example "12" becomes "13".
            context.setText("");
            InputMethodUtil.hideSoftInputFromWindow(context);
            count.setText((Integer.parseInt(count.getText().toString())+1)+"");
            toast("操作成功");
        }
    }

    /**
     * Same approval gate as posting a comment; approved users open the comment list for a result
     * under LIST.
     */
    public void OnClick_List(){
        if(FindFragment.IS_PASS){
            startActivityForResult(BusinessCommentActivity.createIntent(activity,id), LIST);
        }else {
            if(FindFragment.passAccredit()){
                startActivity(AttestationIndexActivity.createIntent(activity));
            }else {
                toast("账号信息审核中，请耐心等待");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK returns without work; any other result, such as RESULT_CANCELED, resends
        // DetailConsultTask to refresh the collect state and comment count.
        if(resultCode == Activity.RESULT_OK) return;
        new DetailConsultTask().send();
    }

    /**
     * The request carries no desired state; CollectTask sets the icon from whatever isCollect the
     * server returns.
     */
    public void OnClick_Zan(){
        new CollectTask(id).send();
    }

    //收藏
    private class CollectTask extends AsyncHttpTask<BusinessCollectResponse> {
        /**
         * Holds its own copy of the id passed in at click time, shadowing the activity's field.
         */
        private String id;
        public CollectTask(String id) {
            this.id = id;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new BusinessCollectRequest(id);
        }


        @Override
        public void onNormal(BusinessCollectResponse result) {
            super.onNormal(result);
            if(isFinishing()) return;
            // "N" clears the selection and any other value sets it, the reverse default of
            // DetailConsultTask, which selects only on "Y".
            if(result.getIsCollect().equals("N")){
                isPraise = false;
                zan.setSelected(false);
            }else {
                isPraise = true;
                zan.setSelected(true);
            }
        }
    }

    /**
     * The dialog's chosen index is handed to ShareFindTask, which requests a share link before
     * sharing.
     */
    public void OnClick_Fxiang(){
        ShareDialogUtil.showShareDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new ShareFindTask(which).send();
            }
        });
    }


    private class ShareFindTask extends AsyncHttpTask<ShareFindResponse> {
        private int which;
        /**
         * 分享渠道
         */
        public ShareFindTask(int which) {
            this.which = which;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // The share target is typed as "Business" together with this screen's id.
            return new ShareFindRequest("Business",id);
        }

        @Override
        public void onNormal(ShareFindResponse result) {
            super.onNormal(result);
            share(result.getShareUrl(),result.getShareDescription());
        }

        public void share(String url , String describe ){
            // which selects the channel: 0 sends to a WeChat chat, 1 to Moments, and any other
            // index shares nothing. A describe that StringUtil.isNotEmpty rejects is replaced by
            // an empty string.
            switch (which) {
                case 0://0:微信 1:朋友圈
                    WXShare.sendUrlToChat(activity, url,title, StringUtil.isNotEmpty(describe)?  describe: "", null);
                    break;
                case 1://0:微信 1:朋友圈
                    WXShare.sendUrlToCircle(activity, url, title, StringUtil.isNotEmpty(describe)?  describe: "", null);
                    break;
            }
        }

    }

}
