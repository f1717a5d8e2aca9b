/*
 * Read-only tab that shows the order-taking stage of an after-sale order. It adds the
 * customer-confirmation and repair-decision sections, which depend on status, and up to three
 * attachment thumbnails. setView reads the heading (key "0") and the detail object (key "1") from
 * the bundle. It must call initFujian before updateUI, because updateUI writes into imageViews.
 * Tapping a thumbnail opens a full-screen popup of the same URL; tapping the popup closes it.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;

import java.util.ArrayList;
import java.util.List;

public class JiedanFragment extends XBaseFragment {


    String tagName;
    Bean_ShouhouDetailData data;
    Bean_ShouhouDetialAfterSaleOrder afterSaleOrder;

    @Override
    public int getContentView() {
        return R.layout.b_fragment_shouhou_jiedan;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView(View view) {

        setXTitleBar_Hide();

        tagName = api.getBundleOfFragment(this).getString("0");
        data = (Bean_ShouhouDetailData) api.getBundleOfFragment(this).getSerializable("1");
        if (data == null)
            return;

        afterSaleOrder = data.afterSaleOrder;
        initFujian();
        updateUI();

    }

    /**
     * Local copy of the attachment URLs, rebuilt on each updateUI. Popup index i reads entry i,
     * the same entry shown in thumbnail i.
     */
    List<String> uploadFileFullUrls = new ArrayList<>();
    /**
     * The three thumbnails in fixed order iv_1, iv_2, iv_3, so array index equals attachment
     * index.
     */
    ImageView[] imageViews;

    /**
     * Registers this fragment as click listener for each thumbnail, then stores the three views in
     * the array that updateUI and showPop rely on.
     */
    private void initFujian() {
        getImageView(R.id.iv_1).setOnClickListener(this);
        getImageView(R.id.iv_2).setOnClickListener(this);
        getImageView(R.id.iv_3).setOnClickListener(this);
        imageViews = new ImageView[]{
                getImageView(R.id.iv_1),
                getImageView(R.id.iv_2),
                getImageView(R.id.iv_3)
        };
    }

    private void updateUI() {
        if (afterSaleOrder == null)
            return;
        String status = afterSaleOrder.orderStatus;
        // Any status other than "NC", in any letter case, shows the customer-confirmation section.
        // For "NC" the layout's own default visibility stays.
        if (!"NC".equalsIgnoreCase(status)) {
            setVisibility(R.id.layout_customer_submit, View.VISIBLE);
        }
        setTextView(R.id.tv_tagTitle, tagName);
        setTextView(R.id.tv_type, afterSaleOrder.orderTypeName);
        setTextView(R.id.tv_customer, afterSaleOrder.customerName + "(" + afterSaleOrder.customerPhone + ")");
        setTextView(R.id.tv_goodCode, afterSaleOrder.inItemCode);
        setTextView(R.id.tv_skuBarcode, afterSaleOrder.inSkuBarcode);
        setTextView(R.id.tv_goodItem, afterSaleOrder.inItemName);

        // Ink absorber: empty or null shows "无" (none), "1" shows "是" (yes), and any other value
        // shows "否" (no).
        setTextView(R.id.tv_is_has_ximoqi,
                TextUtils.isEmpty(afterSaleOrder.inkAbsorber) ? "无" :
                        ("1".equals(afterSaleOrder.inkAbsorber) ? "是" : "否"));

        setTextView(R.id.tv_uniqueCode, afterSaleOrder.inBarcode);
        setTextView(R.id.tv_fujianma, afterSaleOrder.inAttachBarcode);
        setTextView(R.id.tv_sourceNo, afterSaleOrder.sourceNo);
        setTextView(R.id.tv_goumairiq, afterSaleOrder.buyDate);
        setTextView(R.id.tv_waiguanxianxiang, afterSaleOrder.appearanceName);
        setTextView(R.id.tv_chulileixing, afterSaleOrder.processingTypeName);
        setTextView(R.id.tv_chujianguzhangmiaoshu, afterSaleOrder.firstFaultDescription);
        setTextView(R.id.tv_weixiuwangdian, afterSaleOrder.maintenanceNetworkName);
        setTextView(R.id.tv_yuquhuoshijian, afterSaleOrder.estimateTakeDate);
        setTextView(R.id.tv_remark, afterSaleOrder.addRemark);

        // All thumbnails are hidden first, so the loop below shows just as many as there are URLs.
        for (int i = 0; i < 3; i++) {
            imageViews[i].setVisibility(View.GONE);
        }
        uploadFileFullUrls.clear();
        // A null or empty URL list shows the "no attachment" text instead of thumbnails.
        if (data.uploadFileFullUrls != null && data.uploadFileFullUrls.size() != 0) {
            uploadFileFullUrls.addAll(data.uploadFileFullUrls);
            setVisibility(R.id.tv_nullfujian, View.GONE);

            // The count is capped at three. With 5 URLs, thumbnails 0 to 2 show URLs 0 to 2; with
            // 1 URL, only iv_1 shows. The default_square image is passed as both placeholder and
            // error image.
            for (int i = 0; i < uploadFileFullUrls.size() && i < imageViews.length; i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                XGlideUtils.loadImage(getActivity(), uploadFileFullUrls.get(i), imageViews[i], R.mipmap.default_square, R.mipmap.default_square);
            }
        } else {
            setVisibility(R.id.tv_nullfujian, View.VISIBLE);
        }

        // Confirmation depends only on whether confirmDate is empty: empty gives "待确认" (pending),
        // anything else gives "已确认" (confirmed).
        setTextView(R.id.tv_customer_submit_result,
                XStringUtils.isEmpty(afterSaleOrder.confirmDate) ? "待确认" : "已确认");

        setTextView(R.id.tv_customer_submit_time, afterSaleOrder.confirmDate);




        // For statuses NC, NA and NP (any letter case), the repair-decision section stays hidden
        // whatever the other fields hold.
        if ("NC".equalsIgnoreCase(status) || "NA".equalsIgnoreCase(status) || "NP".equalsIgnoreCase(status)) {
            setVisibility(R.id.layout_weixiu_submit, View.GONE);
        } else {
            // In other statuses, the section shows only once continueMaintenance has a value.
            if (TextUtils.isEmpty(afterSaleOrder.continueMaintenance)) {
                setVisibility(R.id.layout_weixiu_submit, View.GONE);
            } else {
                setVisibility(R.id.layout_weixiu_submit, View.VISIBLE);
                // "0" shows "拒绝维修" (repair refused); any other non-empty value shows "确认维修且已收费"
                // (repair confirmed and charged).
                setTextView(R.id.tv_is_weixiu,
                        afterSaleOrder.continueMaintenance.equals("0") ?
                                "拒绝维修" : "确认维修且已收费");

                setTextView(R.id.tv_weixiu_ren, afterSaleOrder.maintenanceConfirmName);
                setTextView(R.id.tv_weixiu_submit_time, afterSaleOrder.maintenanceConfirmDate);

            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each thumbnail id maps to its array index. A thumbnail left GONE gets no taps, so the
        // index passed on always has a URL.
        switch (v.getId()) {
            case R.id.iv_1:
                showPop(0);
                break;
            case R.id.iv_2:
                showPop(1);
                break;
            case R.id.iv_3:
                showPop(2);
                break;
        }
    }

    /**
     * Holds the most recently created full-screen popup, so the image's own click handler can
     * dismiss it.
     */
    PopupWindow pop_BigPhoto;

    /**
     * Builds a new ImageView on each call: black background, centered inside, filling the screen,
     * and loading the URL at index.
     */
    private void showPop(int index) {
        ImageView iv = new ImageView(getActivity());
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(getActivity(), uploadFileFullUrls.get(index), iv, R.mipmap.default_square, R.mipmap.default_square);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the enlarged image dismisses the popup held in pop_BigPhoto.
                if (pop_BigPhoto != null)
                    pop_BigPhoto.dismiss();
            }
        });
        pop_BigPhoto = api.createPopupWindowFullScreen(iv, true, true);
        api.showAtLocationPopWindow(getActivity(), pop_BigPhoto);
    }
}
