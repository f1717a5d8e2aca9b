/*
 * Shows one coupon's details, loaded by the id passed in the "id" extra, and lets the user call
 * the company, open the location screen, edit the coupon or share it. initView reads the id and
 * sends CouponDetailTask. Its onNormal fills the bound views and keeps the company phone for the
 * call button. Returning from the edit screen with RESULT_OK sends the same task again. Sharing
 * goes through a dialog whose chosen index drives ShareTask: it fetches a share URL for a key,
 * then sends it through WXShare using the displayed title and remark.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ShareRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponDetailRequest;
import com.talvonia.tryshopping.entity.response.coupon.CouponDetailResponse;
import com.talvonia.tryshopping.entity.response.share.ShareResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.LocationActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;
import com.talvonia.tryshopping.widgets.RoundImageView;

/**
 * 我的优惠券详情
 */
public class CouponDetailActivity extends BaseActivity {

    /**
     * 头图
     */
    ImageView headImg;
    /**
     * 额度
     */
    TextView price;
    /**
     * 领取个数
     */
    TextView number;
    /**
     * 名称
     */
    TextView itemName;
    /**
     * 开始日期
     */
    TextView beginDate;
    /**
     * 结束日期
     */
    TextView endDate;
    /**
     * 备注
     */
    TextView remark;
    /**
     * 最少价格
     */
    TextView minPrice;
    /**
     * 已赠送数量
     */
    TextView sendCount;
    /**
     * 企业名
     */
    TextView companyName;
    /**
     * 企业图标
     */
    RoundImageView companyImg;

    /**
     * Shows the company's business type from the detail response.
     */
    TextView manageType;


    /**
     * id
     */
    private String couponID;
    /**
     * 头图地址
     */
    private String imageUrl;
    /**
     * 拨号
     */
    private String phone;

    /**
     * The "id" extra set here is the key initView reads back; if the extra is absent, couponID
     * stays null and is sent as is.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, CouponDetailActivity.class).putExtra("id", id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the header image to full width and a height of 56% of the
        // screen width, e.g. 1080 px wide gives (int) 604.8 = 604 px. It runs after super.onCreate
        // because headImg is only usable once the views are bound.
        headImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getScreenWidth() * 0.56)));
    }

    @Override
    protected void initView() {
        super.initView();
        couponID = getIntent().getStringExtra("id");

        // The request is built from couponID when the task sends, and the views stay empty until
        // onNormal runs.
        new CouponDetailTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.coupon_detail;
    }

    /**
     * 拨号
     */
    public void OnClick_Phone(){
        // phone is only set by a detail response, so a tap before loading finishes does nothing.
        if (phone == null) return;
        // ACTION_CALL places the call directly instead of opening the dialer, which needs the call
        // permission.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 定位
     */
    public void OnClick_toWhere(){
        startActivity(LocationActivity.createIntent(activity));
    }

    /**
     * 编辑
     */
    public void OnClick_Edit(){
        // DETAIL is the request code; the result comes back in onActivityResult.
        startActivityForResult(AddCouponActivity.createIntent(activity, couponID), DETAIL);
    }

    private final int DETAIL = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any RESULT_OK reloads the details, and a cancelled edit
        // leaves the screen unchanged.
        if (resultCode != RESULT_OK) return;
        new CouponDetailTask().send();
    }

    public class CouponDetailTask extends AsyncHttpTask<CouponDetailResponse>{

        @Override
        public void onNormal(CouponDetailResponse response) {
            super.onNormal(response);
            // A reply that arrives after the activity began finishing is ignored, so views of a
            // closing screen are not touched.
            if (isFinishing()) return;

            imageUrl = response.getImageUrlFull();
            ImageLoaderUtils.loader(response.getImageUrlFull(),headImg);
            price.setText(Utils.MoneyFormat(response.getPrice()));
            // Appending "" makes the count a String, so setText takes a CharSequence and not the
            // int overload that looks up a resource id.
            number.setText(response.getIssueQty()+"");
            itemName.setText(response.getTitle());
            sendCount.setText(""+response.getQty());
            manageType.setText(response.getCompanyBaseInfo().getBusinessType());
            // getDate keeps only the part before the first space, so a date with a time shows just
            // the date.
            beginDate.setText(getDate(response.getBeginDate()));
            endDate.setText(getDate(response.getEndDate()));
            remark.setText(response.getDetail());
            // The minimum spend amount is converted to a double before it goes to the same money
            // formatter as price.
            minPrice.setText(Utils.MoneyFormat(response.getUseLimitAmt().doubleValue()));
            companyName.setText(response.getCompanyBaseInfo().getCompanyName());
            ImageLoaderUtils.loader(response.getCompanyBaseInfo().getLogoImgUrl(),companyImg);
            // Stored for OnClick_Phone, which dials this number.
            phone = response.getCompanyBaseInfo().getPhone();
        }

        @Override
        protected BaseRequest getRequest() {
            // Reads couponID at send time, so a reload after editing asks for the same coupon.
            return new CouponDetailRequest(couponID);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Returns the text before the first space, e.g. "day time" gives "day"; a string with no space
     * is returned unchanged.
     */
    public String getDate(String date){
        if (date.indexOf(" ") == -1) return date;
        return date.substring(0,date.indexOf(" "));
    }

    /**
     * 分享
     */
    public void OnClick_Fxiang(){
        ShareDialogUtil.showShareDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the item picked in the share dialog; each pick sends a new
                // ShareTask.
                new ShareTask(which).send();
            }
        });
    }

    /**
     * Keeps the dialog index, which decides both the key sent to the server and the WXShare call
     * used afterwards.
     */
    private class ShareTask extends AsyncHttpTask<ShareResponse> {

        private int which;

        public ShareTask(int which) {
            this.which = which;
        }

        @Override
        public void onNormal(ShareResponse response) {
            super.onNormal(response);
            // Sends the server's URL and description with the matching WXShare call.
            share(response.getShareUrl(),response.getShareDescription());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShareRequest("coupon",switchKey(),couponID);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        public String switchKey() {
            // Index 0 maps to "wx_single" and 1 to "wx_group"; any other index yields an empty
            // key.
            switch (which) {
                case 0:
                    return "wx_single";
                case 1:
                    return "wx_group";
            }
            return "";
        }

        /**
         * Title and fallback description are read from itemName and remark, so they show whatever
         * the last detail load put on screen. A non-empty description from the server takes
         * priority. Indexes other than 0 and 1 send nothing.
         */
        public void share(String url,String des) {
            switch (which) {
                case 0:
                    WXShare.sendUrlToChat(
                            activity,
                            url,
                            itemName.getText().toString(),
                            StringUtil.isNotEmpty(des) ? des : remark.getText().toString(),
                            null
                    );
                    break;
                case 1:
                    WXShare.sendUrlToCircle(
                            activity,
                            url,
                            itemName.getText().toString(),
                            StringUtil.isNotEmpty(des) ? des : remark.getText().toString(),
                            null
                    );
                    break;
            }
        }
    }

}
