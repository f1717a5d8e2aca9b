/*
 * Shows one checkup report, fetched by its report id. createIntent puts the id in the intent,
 * initView reads it back and sends a CheckResultDetailTask, and that task's getRequest builds the
 * request from the id. When the response arrives, onNormal fills the report texts, loads up to
 * four image URLs into each of three rows of image views, and renders the project detail HTML in
 * the web view. In that web view, links open in the external browser and a JavaScript interface is
 * registered under the name "appJs".
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.CheckResultDetailRequest;
import com.talvonia.tryshopping.entity.response.member.CheckResultDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.exhibition.ExhibitionInterface;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.IntentUtils;

/**
 * 体检记录明细
 */
public class BodyCheckDetailActivity extends BaseActivity{

    TextView tvReportNo;
    TextView tvReportDate;
    TextView tvCompanyName;

    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    ImageView image6;
    ImageView image7;
    ImageView image8;
    ImageView image9;
    ImageView image10;
    ImageView image11;
    ImageView image12;

    /**
     * These three-element arrays are replaced in onNormal by four-element arrays, so the loops
     * there take their bounds from the replacements.
     */
    private ImageView[] imageViews1 = new ImageView[3];
    private ImageView[] imageViews2 = new ImageView[3];
    private ImageView[] imageViews3 = new ImageView[3];

    TextView tvQuestion;
    WebView rcWebview;


    /**
     * The extra key "reportId" must match the key initView reads back.
     */
    public static Intent createIntent(Context context,String reportId){
        return new Intent(context, BodyCheckDetailActivity.class)
                .putExtra("reportId",reportId);
    }

    private String reportId;
    @Override
    protected void initView() {
        super.initView();
        // reportId has to be set before the task is sent, because getRequest builds the request
        // from it; if the extra is absent, this stays null.
        reportId = getIntent().getStringExtra("reportId");

        new CheckResultDetailTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_body_check_detail;
    }

    private class CheckResultDetailTask extends AsyncHttpTask<CheckResultDetailResponse> {

        @Override
        public void onStart() {
            // The loading indicator shown here is dismissed in onFinish.
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(CheckResultDetailResponse response) {
            // If the activity is already closing, the response is dropped and no views are
            // updated.
            if (isFinishing()) {
                return;
            }
            tvReportNo.setText(response.getReportNo());
            tvReportDate.setText(response.getReportDate());
            tvCompanyName.setText(response.getCompanyName());
            tvQuestion.setText(response.getQuestion());
            // Each row pairs one image list from the response with four image views in order:
            // imgList fills image1 to image4, imgList2 fills image5 to image8, and imgList3 fills
            // image9 to image12.
            imageViews1 = new ImageView[]{
                    image1,
                    image2,
                    image3,
                    image4};

            imageViews2 = new ImageView[]{
                    image5,
                    image6,
                    image7,
                    image8};

            imageViews3 = new ImageView[]{
                    image9,
                    image10,
                    image11,
                    image12};
            if(CollectionUtil.isNotEmpty(response.getImgList())){
                int size = response.getImgList().size();
                // The loop stops at whichever is shorter, the list or the row. With six URLs only
                // image1 to image4 load; with two URLs image1 and image2 load and image3 and
                // image4 are left untouched.
                for(int i=0;i<size && i<imageViews1.length;i++){
                    ImageLoaderUtils.loader(response.getImgList().get(i).getImgUrl(),
                            imageViews1[i]);
                }
            }
            // An empty or absent list skips the row entirely.
            if(CollectionUtil.isNotEmpty(response.getImgList2())){
                int size = response.getImgList2().size();
                for(int i=0;i<size && i<imageViews2.length;i++){
                    ImageLoaderUtils.loader(response.getImgList2().get(i).getImgUrl(),
                            imageViews2[i]);
                }
            }
            if(CollectionUtil.isNotEmpty(response.getImgList3())){
                int size = response.getImgList3().size();
                for(int i=0;i<size && i<imageViews3.length;i++){
                    ImageLoaderUtils.loader(response.getImgList3().get(i).getImgUrl(),
                            imageViews3[i]);
                }
            }


            Utils.setWebviewMode(rcWebview);
            // Every link the page tries to navigate to goes to the external browser, and returning
            // true stops the WebView from loading that URL itself.
            rcWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    IntentUtils.toBrowser(activity, s);//详情无本站地址,链接的站点交给浏览器,不给它js接口
                    return true;
                }
            });


            // 启用JavaScript
            rcWebview.getSettings().setJavaScriptEnabled(true);
            // 加载项目详情内容，并注册供JavaScript调用的java接口
            rcWebview.loadDataWithBaseURL(null, response.getProjectDetail(), "text/html", "UTF-8", null);
            ExhibitionInterface ei = new ExhibitionInterface(activity);
            rcWebview.addJavascriptInterface(ei, "appJs");
        }


        @Override
        protected BaseRequest getRequest() {
            // reportId comes from the intent, read in initView.
            return new CheckResultDetailRequest(reportId);
        }

        @Override
        protected Activity onBindActivity() {
            // The task is tied to this activity through the host's activity reference.
            return activity;
        }
    }


}
