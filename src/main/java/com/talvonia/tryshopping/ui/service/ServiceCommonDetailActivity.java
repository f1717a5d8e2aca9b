/*
 * Detail page for one service entry, opened with an id and a service type. initView reads both
 * extras, sizes and picks the header image, and sends two requests: DetailTask fills the text
 * fields, the tag labels fragment and a WebView, and AttentionTask sets the follow icon's selected
 * state. Tapping the follow area sends AttentionSKTask, whose response sets the icon and shows a
 * toast; the other taps place a phone call or open the location screen. Each response handler
 * returns early once the activity is finishing, so late network replies do not touch views.
 */
package com.talvonia.tryshopping.ui.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.AttentionRequest;
import com.talvonia.tryshopping.entity.request.service.AttentionSkRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceCommonDetailRequest;
import com.talvonia.tryshopping.entity.response.mine.AttentionResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceCommonDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.LocationActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.RoundImageView;

public class ServiceCommonDetailActivity extends BaseActivity{
    private String id;
    private String type;
    @Bind(R.id.iv_headImg) ImageView headImg;

    @Bind(R.id.piv_logo) RoundImageView logo;

    @Bind(R.id.tv_title) TextView title;

    @Bind(R.id.tv_intro) TextView intro;

    @Bind(R.id.tv_linkName) TextView linkName;

    @Bind(R.id.tv_phone) TextView phone;

    @Bind(R.id.tv_address) TextView address;

    @Bind(R.id.iv_zan) ImageView zan;

	@Bind(R.id.wv_webView)
    WebView webView;
    boolean isZan = false;
    /**
     * The "id" and "type" keys must match the reads in initView.
     */
    public static Intent createIntent(Context context,String id,String type){
        return new Intent(context,ServiceCommonDetailActivity.class).putExtra("id",id).putExtra("type",type);
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A translucent status bar lets the header image draw up behind it.
		activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
    @Override
    protected void initView() {
		super.initView();
        // Extras are read here, before any task is created, because every request is built from
        // id.
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        // JavaScript is enabled before DetailTask loads the detail page into the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        // The header keeps a fixed aspect ratio: on a 1080-pixel-wide screen the height is
        // (int)(1080 × 0.433092) = 467 pixels.
        headImg.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.getScreenWidth(),(int)(DisplayUtil.getScreenWidth()*0.433092)));

        // The type match ignores case, so "Food" and "food" pick the same header; any other value,
        // including "handy", as well as an empty type, gets the default image.
        if(StringUtil.isNotEmpty(type)){
            if(type.toLowerCase().equals("logistics")){
                headImg.setImageResource(R.mipmap.wuliupeisongbeijing);
            }else if(type.toLowerCase().equals("finance")){
                headImg.setImageResource(R.mipmap.jinrongxindaibeijing);
            }else if(type.toLowerCase().equals("food")){
                headImg.setImageResource(R.mipmap.meishiwaimaibeijing);
            }else {
                headImg.setImageResource(R.mipmap.bianminfuwubeijing);
            }
        }else {
            headImg.setImageResource(R.mipmap.bianminfuwubeijing);
        }

        // Both requests are sent at once and may finish in either order; each touches different
        // views.
        new DetailTask().send();

        new AttentionTask().send();
    }
    /**
     * The server decides the new follow state, and AttentionSKTask shows whatever it returns.
     */
    @OnClick(R.id.ll_attention) public void OnClick_attention(){
        new AttentionSKTask().send();
    }
    @OnClick(R.id.iv_fengxiang)
    public void OnClick_FengXiang(){
        toast("分享");
    }

    @OnClick(R.id.ll_callPhone)
    public void OnClick_Phone(){
        // The number comes from the phone TextView, so it is only meaningful after DetailTask has
        // filled it in.
        Uri telUri = Uri.parse("tel:" + phone.getText().toString());
        try {
            // ACTION_CALL dials straight away but needs the call permission; without it the
            // platform throws SecurityException.
            startActivity(new Intent("android.intent.action.CALL", telUri));
        } catch (SecurityException e) {
            // Without call permission the number is opened in the dialer instead.
            startActivity(new Intent(Intent.ACTION_DIAL, telUri));
        }
    }

    @OnClick(R.id.ll_toWhere) public void OnClick_toWhere(){
        startActivity(LocationActivity.createIntent(activity));
    }

    @Override
    protected int getContentView() {
        return R.layout.service_common_detail;
    }

    /**
     * Reads the current follow state only: an isConcern value of "y", in any case, selects the
     * icon, and a null, empty or other value clears it.
     */
    public class AttentionTask extends AsyncHttpTask<AttentionResponse>{

        @Override
        protected BaseRequest getRequest() {
            return new AttentionRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onNormal(AttentionResponse response) {
            if(isFinishing()) {
                return;
            }
            if(StringUtil.isNotEmpty(response.getIsConcern())&&response.getIsConcern().toLowerCase().equals("y")){
                zan.setSelected(true);
            }else {
                zan.setSelected(false);
            }

        }
    }

    /**
     * Sends the follow toggle and sets the icon from the returned isConcern using the same "y"
     * test as AttentionTask, with a toast for followed or unfollowed.
     */
    public class AttentionSKTask extends AsyncHttpTask<AttentionResponse>{


        @Override
        protected BaseRequest getRequest() {
            return new AttentionSkRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onNormal(AttentionResponse response) {
            if(isFinishing()) {
                return;
            }
            if(StringUtil.isNotEmpty(response.getIsConcern())&&response.getIsConcern().toLowerCase().equals("y")){
                zan.setSelected(true);
                toast("关注成功");
            }else {
                zan.setSelected(false);
                toast("取消关注成功");
            }

        }
    }


    /**
     * Loads the detail content, showing the loading indicator from onStart until onFinish.
     */
    private class DetailTask extends AsyncHttpTask<ServiceCommonDetailResponse> {

		@Override
		protected BaseRequest getRequest() {
			return new ServiceCommonDetailRequest(id);
		}
		@Override
		protected Activity onBindActivity() {
			return activity;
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
		public void onNormal(ServiceCommonDetailResponse response) {
			if(isFinishing()) {
				return;
			}

			ImageLoaderUtils.loader(response.getImageUrl(),logo);
            title.setText(response.getTitle());

            // The labels fragment is added only when there are tags; with none, R.id.content keeps
            // whatever it held before.
            if(CollectionUtil.isNotEmpty(response.getTagList())){
                // commitAllowingStateLoss lets the transaction go through even if the response
                // arrives after the activity has saved its state; replace keeps repeated loads
                // from stacking fragments.
                fragmentManager.beginTransaction().replace(R.id.content,ServiceLabelsFragment.newInstance(response.getTagList())).commitAllowingStateLoss();
            }

            intro.setText(response.getIntro());
            linkName.setText(response.getLinkman());
            phone.setText(response.getPhone());
            address.setText(response.getAddress());

			// The page loads with the JavaScript setting applied in initView.
			webView.loadUrl(response.getDetailsHtmlUrl());
		}
	}
}
