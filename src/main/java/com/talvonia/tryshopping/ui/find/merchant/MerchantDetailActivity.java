/*
 * Shows one merchant post with its author, address, time, text, images, likes and comments, and
 * lets the user like it or add a comment. The post id comes in through the Intent, and DetailTask
 * fetches everything and fills the views. A new comment is sent by AddCommentTask, which then runs
 * DetailTask again so the page shows fresh data. A like flips the heart icon at once and then
 * sends ZanTask; ShareFindTask fetches a share link and posts it to WeChat with the title kept
 * from the last load.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MerchantBean;
import com.talvonia.tryshopping.entity.model.PraiseBean;
import com.talvonia.tryshopping.entity.request.ShareFindRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.AddCommentRequest;
import com.talvonia.tryshopping.entity.request.find.MerchantDetailRequest;
import com.talvonia.tryshopping.entity.request.mine.ZanRequest;
import com.talvonia.tryshopping.entity.response.ZanResponse;
import com.talvonia.tryshopping.entity.response.find.AddCommentResponse;
import com.talvonia.tryshopping.entity.response.find.MerchantDetailResponse;
import com.talvonia.tryshopping.entity.response.share.ShareFindResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.TimeFormat;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.WXShare;
import com.talvonia.tryshopping.widgets.RoundImageView;

/**
 * 商家详情页面
 */

public class MerchantDetailActivity extends BaseActivity {


    /**
     * The "id" extra set here is what initView reads into mcId; every request on this page uses
     * it.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, MerchantDetailActivity.class).putExtra("id", id);
    }

    private String mcId;//商家详情id

    @Override
    protected int getContentView() {
        return R.layout.merchant_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // mcId has to be set before any task runs, because every request is built from it.
        mcId=getIntent().getStringExtra("id");
        new DetailTask().send();
        // Any editor action submits a non-empty comment, then clears the field and hides the
        // keyboard.
        context.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field sends nothing, but the field is still cleared and the keyboard
                // hidden. Returning true marks the action as handled.
                if (context.length() > 0) new AddCommentTask().send();
                context.setText("");
                InputMethodUtil.hideSoftInputFromWindow(context);
                return true;
            }
        });
    }

    private class AddCommentTask extends AsyncHttpTask<AddCommentResponse> {
        @Override
        protected BaseRequest getRequest() {
            // The comment text is read from the field at the moment the request is built.
            return new AddCommentRequest(mcId,context.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onNormal(AddCommentResponse response) {
            // Loading the detail again brings in the new comment and the updated counts.
            new DetailTask().send();
            toast("操作成功");
        }
    }


    //加载详情里面的列表信息
    public class DetailTask extends AsyncHttpTask<MerchantDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
        @Override
        public void onNormal(MerchantDetailResponse response) {
            super.onNormal(response);
            // A response can arrive after the page has started closing; stopping here leaves its
            // views untouched.
            if (isFinishing())
                return;
            MerchantBean merchant = response.getMcircle();
            ImageLoaderUtils.loader(merchant.getHeadImage(), photo);
            // The post text is saved as title because ShareFindTask uses it as the share title.
            title=merchant.getMcontent();
            name.setText(merchant.getCreateName());
            address.setText(merchant.getAddress());
            // The date string becomes epoch milliseconds first, then is formatted with FORMAT_1.
            time.setText(TimeFormat.FORMAT_1.apply(DateTimeUtil.string2Long(merchant.getCreateDate())));
            itemName.setText(merchant.getMcontent());
            ImageUtil.setData2Grid(gridLayout, merchant.getImages(), activity);
            zCount.setText(merchant.getPraiseCount());
            pCount.setText(merchant.getCommentCount());
            if(CollectionUtil.isNotEmpty(response.getPraise())) {
                // The grid is cleared first so that a reload, such as after a new comment, does
                // not add the avatars twice.
                gridZan.removeAllViews();
                for (PraiseBean zan : response.getPraise()) {
                    // Each liker gets a newly inflated round avatar cell; passing null as the
                    // parent means the cell gets its layout params when it is added to gridZan.
                    LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.gridview_item_rount, null);
                    RoundImageView roundImageView = (RoundImageView) inflate.findViewById(R.id.img);
                    ImageLoaderUtils.loaderAvatar(zan.getHeadImage(), roundImageView);
                    gridZan.addView(inflate);
                }
            }else {
                layoutZan.setVisibility(View.GONE);
            }
            if(CollectionUtil.isNotEmpty(response.getCommenct())) {
                // A new comment fragment replaces the old one in R.id.content on each load.
                // commitAllowingStateLoss lets this async callback commit even after the activity
                // state has been saved.
                fragmentManager.beginTransaction()
                        .replace(R.id.content, MerchantCommentFragment.newInstance(response.getCommenct()))
                        .commitAllowingStateLoss();
            }else {
                layoutPraise.setVisibility(View.GONE);
            }
            // The server sends "Y" for a post the user has liked; any other value counts as not
            // liked. The same test sets both the icon and isPraise, so they agree.
            zan.setSelected(response.getIsPraise().equals("Y"));
            isPraise=response.getIsPraise().equals("Y");

        }
        @Override
        protected BaseRequest getRequest() {
            return new MerchantDetailRequest(mcId);
        }
        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    RoundImageView photo;
    TextView name;
    TextView address;
    TextView time;
    TextView itemName;
    TextView zCount;
    TextView pCount;
    GridLayout gridLayout;
    ImageView zan;
    EditText context;
    GridLayout gridZan;
    LinearLayout layoutZan;
    LinearLayout layoutPraise;

    private String title;
    //点赞
    public void OnClick_Zan(){
        // The flag and the icon change at once, before the server answers. ZanTask is sent the
        // same way whether this is a like or an unlike.
        if(isPraise){
            isPraise=false;
            zan.setSelected(isPraise);
        }else {
            isPraise=true;
            zan.setSelected(isPraise);
        }
        new ZanTask(mcId).send();
    }
    /**
     * Mirrors the selected state of the zan icon; DetailTask sets it and OnClick_Zan flips it.
     */
    private boolean isPraise;

    public void OnClick_Return(){
        OkFinish();
    }

    public void OnClick_Fxiang(){
    }

    public class ZanTask extends AsyncHttpTask<ZanResponse> {
        /**
         * Keeps its own copy of the post id taken at construction; it hides the activity's mcId
         * field of the same name.
         */
        private String mcId;

        public ZanTask(String mcId) {
            this.mcId = mcId;
        }

        @Override
        public void onNormal(ZanResponse response) {
            super.onNormal(response);
            // Only a toast is shown; the icon already changed in OnClick_Zan and the counts are
            // not reloaded here.
            if (isFinishing())
                return;
            toast("操作成功");
        }

        @Override
        protected BaseRequest getRequest() {
            return new ZanRequest(mcId);
        }


        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class ShareFindTask extends AsyncHttpTask<ShareFindResponse> {
        /**
         * Picks the share target: 0 sends to a WeChat chat, 1 to the WeChat moments feed.
         */
        private int which;

        public ShareFindTask(int which) {
            this.which=which;
        }

        @Override
        public void onNormal(ShareFindResponse response) {
            super.onNormal(response);
            share(response.getShareUrl(), response.getShareDescription());
        }

        @Override
        protected BaseRequest getRequest() {
            // "MCircle" is the type name sent with the post id so the server builds a link for
            // this kind of content.
            return new ShareFindRequest("MCircle",mcId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        public void share(String shareUrl, String shareDescription) {
            // A which value other than 0 or 1 shares nothing. An empty description is sent as "".
            switch (which){
                case 0:
                    WXShare.sendUrlToChat(activity, shareUrl,title, StringUtil.isNotEmpty(shareDescription) ? shareDescription : "", null);
                    break;
                case 1:
                    WXShare.sendUrlToCircle(activity, shareUrl,title, StringUtil.isNotEmpty(shareDescription) ? shareDescription : "", null);
                    break;
            }
        }
    }
}
