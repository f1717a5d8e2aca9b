/*
 * Shows the details of one source product, identified by the intent's "id" extra. initView makes
 * the ViewPager a square of screen width and sends ProductTask. When ProductTask succeeds, it sets
 * the submit button's state from isAgency, shows either the spec fragment or the no-spec block,
 * adds tag labels, fills the image pager and writes the text fields. Tapping submit sends
 * SourceProductTask with the same id. On success it shows a toast and sends ProductTask again, so
 * the screen reflects the new state. The id field is shared by both tasks.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.SourceProductDetailRequest;
import com.talvonia.tryshopping.entity.request.service.SourceProductToDXRequest;
import com.talvonia.tryshopping.entity.response.service.SourceProductDetailResponse;
import com.talvonia.tryshopping.entity.response.service.SourceProductToDXResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment;
import com.talvonia.tryshopping.ui.manage.goods.GoodsDetailFragment;
import com.talvonia.tryshopping.ui.manage.goods.SpecFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ToastCustom;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

public class SourceProductActivity extends BaseActivity {

    /**
     * The "id" extra is read back in initView, and both tasks send that value as the product id.
     */
    public static Intent createIntent(Context context ,String id){
        return new Intent(context,SourceProductActivity.class)
                .putExtra("id",id);
    }

    /**
     * These fields are assigned and cleared by SourceProductActivity$$ViewBinder, so they cannot
     * be private.
     */
    ViewPager vp;//广告轮播
    LinearLayout noSpec;//无规格
    LinearLayout spec;//有规格
    LinearLayout linearLayout;//提交
    TextView btnSub;
    TextView itemCode;//商品编号
    TextView goodName;//商品名称
    TextView saleCount;//销量
    TextView remark;//商品描述
    TextView price;//商品价格
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initView() {
        super.initView();

        id = getIntent().getStringExtra("id");

        // Width and height are both the screen width, so a 1080px-wide screen gives a 1080x1080
        // pager. RelativeLayout params assume the pager's parent is a RelativeLayout.
        vp.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth()));

        new ProductTask().send();
    }

    public void OnClick_Return(){
        OkFinish();
    }

    public void OnClick(){
        // The product id is passed in when the task is built, and getRequest then sends it.
        new SourceProductTask(id).send();
    }


    private void setAd(final List<ImageAdvertBean> advert) {
        // Each image entry becomes one GoodsDetailFragment page, and the page count is the size of
        // the list.
        vp.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return GoodsDetailFragment.newInstance(advert.get(position));
            }

            @Override
            public int getCount() {
                return advert.size();
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.source_product_detail;
    }

    private class ProductTask extends AsyncHttpTask<SourceProductDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SourceProductDetailResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;

            // Only the exact value "N" takes the first branch, and that branch makes submit
            // visible with the primary color. Null or any other value shows submit disabled in
            // btn_text_p. The first branch never calls setEnabled(true), so a view disabled by an
            // earlier response stays disabled.
            if (response.getIsAgency()!=null&&response.getIsAgency().equals("N")){
                btnSub.setBackgroundColor(getResources().getColor(R.color.primary_color));
                linearLayout.setVisibility(View.VISIBLE);
            }else {
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.setEnabled(false);
                btnSub.setBackgroundColor(getResources().getColor(R.color.btn_text_p));
            }


            if (CollectionUtil.isNotEmpty(response.getSpecList())) {
                fragmentManager.beginTransaction().replace(R.id.fl_spec, SpecFragment.newInstance(response.getSpecList())).commitAllowingStateLoss();
                noSpec.setVisibility(View.GONE);
                spec.setVisibility(View.VISIBLE);
                // The spec block's height is 35 per spec entry, passed through DisplayUtil.dip2px.
                // For example, 3 specs give dip2px(105).
                spec.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(response.getSpecList().size() * 35)));
            } else {
                noSpec.setVisibility(View.VISIBLE);
                spec.setVisibility(View.GONE);
            }

            // Label fragments are added only for a non-empty tag list, and with no tags
            // fl_label_content is left as it was.
            if (CollectionUtil.isNotEmpty(response.getTagList())) {
                fragmentManager.beginTransaction().replace(R.id.fl_label_content, LabelsSelectFragment.newInstance(response.getTagList())).commitAllowingStateLoss();
            }

            setAd(response.getImageList());

            setText(response.getItemCode(),itemCode);
            setText(response.getItemName(),goodName);
            // getSaleQty must be a numeric string, because Double.parseDouble throws on null or on
            // text that is not a number.
            setText(XNumberUtils.formatDoubleX(Double.parseDouble(response.getSaleQty())),saleCount);
            setText(response.getDetails(),remark);
            setText(Utils.MoneyFormat(response.getSalePrice()),price);

        }

        @Override
        protected BaseRequest getRequest() {
            return new SourceProductDetailRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class SourceProductTask extends AsyncHttpTask<SourceProductToDXResponse> {
        /**
         * The id of the product to add, fixed when the task is built.
         */
        private String itemId;

        public SourceProductTask(String itemId) {
            this.itemId = itemId;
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
        public void onNormal(SourceProductToDXResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;

            ToastCustom.customToast("成功加入代销");
            // ProductTask reloads the product so the submit button reflects the updated isAgency
            // value.
            new ProductTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new SourceProductToDXRequest(itemId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


}
