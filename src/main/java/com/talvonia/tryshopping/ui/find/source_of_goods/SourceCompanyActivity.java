/*
 * Shows a company's details for the id carried in the intent's "id" extra. initView reads that id
 * and starts SourceCompanyTask to fetch the details. It also puts a ProductFragment for the same
 * id into product_content. When the response arrives, the task loads the header image, fills the
 * four text views, keeps the title, and shows a ServiceLabelsFragment when there are tags. The
 * phone row calls the number on screen and the address row opens LocationActivity. ShareFindTask
 * fetches a share link and sends it through WXShare together with the title stored by the first
 * task.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ShareFindRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.SourceCompanyRequest;
import com.talvonia.tryshopping.entity.response.service.SourceCompanyResponse;
import com.talvonia.tryshopping.entity.response.share.ShareFindResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.LocationActivity;
import com.talvonia.tryshopping.ui.service.ServiceLabelsFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.WXShare;

/**
 * 货源公司、资源公司详情
 */
public class SourceCompanyActivity extends BaseActivity {

    /**
     * The "id" extra set here is the key that initView reads back into mcId, so the two strings
     * must stay equal.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, SourceCompanyActivity.class)
                .putExtra("id", id);
    }

    /**
     * These fields are not private because SourceCompanyActivity$$ViewBinder, in the same package,
     * assigns them on bind and clears them on unbind.
     */
    ImageView headImg;
    TextView titleM;
    TextView intro;
    TextView phone;
    TextView address;
    /**
     * Used by SourceCompanyTask's request, by ShareFindTask's request and by the ProductFragment
     * created in initView.
     */
    private String mcId;//公司id
    /**
     * Stays null until SourceCompanyTask succeeds, and share passes it as the share title.
     */
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag lets the window draw under the status bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initView() {
        super.initView();
        // The header image fills the width and its height is 0.4666 of the
        // screen width. For example, a 1080px-wide screen gives (int)503.9 = 503px.
        headImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(DisplayUtil.getScreenWidth()*0.4666)));

        // mcId has to be set before the task is sent and the fragment is built, because both read
        // it.
        mcId = getIntent().getStringExtra("id");
        new SourceCompanyTask().send();
        // commitAllowingStateLoss still commits after the activity state has been saved, but in
        // that case the change can be lost on restore.
        fragmentManager.beginTransaction().replace(R.id.product_content, ProductFragment.newInstance(mcId)).commitAllowingStateLoss();
    }

    public void OnClick_Phone(){
        // The number is read from the phone TextView, so before SourceCompanyTask fills it the
        // layout's own text is dialed.
        Uri telUri = Uri.parse("tel:" + phone.getText().toString());
        try {
            // ACTION_CALL needs the CALL_PHONE permission and throws SecurityException when it is
            // missing.
            startActivity(new Intent(Intent.ACTION_CALL, telUri));
        } catch (SecurityException e) {
            // Without call permission the number is opened in the dialer instead.
            startActivity(new Intent(Intent.ACTION_DIAL, telUri));
        }
    }

    public void OnClick_toWhere(){
        startActivity(LocationActivity.createIntent(activity));
    }

    public void OnClick_Fxiang(){
    }

    @Override
    protected int getContentView() {
        return R.layout.source_company_detail;
    }

    private class SourceCompanyTask extends AsyncHttpTask<SourceCompanyResponse> {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onNormal(SourceCompanyResponse response) {
            super.onNormal(response);
            // Stops here when the activity is finishing, so views that are being torn down are not
            // updated.
            if (isFinishing()) return;

            ImageLoaderUtils.loader(response.getImageUrl(), headImg);
            title = response.getTitle();
            setText(response.getTitle(),titleM);
            setText(response.getIntro(),intro);
            setText(response.getPhone(),phone);
            setText(response.getAddress(),address);

            // The labels fragment replaces R.id.content only when the tag list is non-empty.
            // Otherwise the container keeps what it had.
            if (CollectionUtil.isNotEmpty(response.getTagList())) {
                fragmentManager.beginTransaction().replace(R.id.content, ServiceLabelsFragment.newInstance(response.getTagList())).commitAllowingStateLoss();
            }

        }

        @Override
        protected BaseRequest getRequest() {
            // The request is built from mcId at send time, which is why initView sets mcId first.
            return new SourceCompanyRequest(mcId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class ShareFindTask extends AsyncHttpTask<ShareFindResponse> {
        /**
         * Selects the target: 0 goes to sendUrlToChat and 1 goes to sendUrlToCircle. Any other
         * value sends nothing.
         */
        private int which;
        public ShareFindTask(int which) {
            this.which = which;
        }

        @Override
        public void onNormal(ShareFindResponse response) {
            super.onNormal(response);
            // The link and description come from the server response, and the title comes from the
            // activity's title field.
            share(response.getShareUrl(), response.getShareDescription());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShareFindRequest("Supply",mcId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        public void share(String shareUrl, String prodDetail) {
            switch (which) {
                case 0:
                    // If isNotEmpty fails for the description, an empty string is passed instead.
                    WXShare.sendUrlToChat(activity, shareUrl, title, StringUtil.isNotEmpty(prodDetail) ? prodDetail : "", null);
                    break;
                case 1:
                    WXShare.sendUrlToCircle(activity, shareUrl, title, StringUtil.isNotEmpty(prodDetail) ? prodDetail : "", null);
                    break;
            }
        }
    }
}
