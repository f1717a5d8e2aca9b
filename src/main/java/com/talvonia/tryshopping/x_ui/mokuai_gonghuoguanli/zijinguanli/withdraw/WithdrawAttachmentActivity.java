/*
 * Loads the attachment images of one withdrawal, whose id arrives as intent extra "0", and shows
 * them as a read-only three-column grid of thumbnails. The adapter binds to the attachments list,
 * which the request callback refills in place before notifying the adapter. Tapping a thumbnail
 * opens a full-screen popup of that image. The popup is built on first use and reused, and a tap
 * on the image closes it.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Response_getWithdrawAttachment;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提现附件信息
 */
public class WithdrawAttachmentActivity extends XBaseActivity {


    /**
     * The adapter reads this same list instance, so it is cleared and refilled rather than
     * replaced, which keeps the adapter in sync.
     */
    private List<Bean_Files_save_upYun> attachments = new ArrayList<>();
    private XRecyclerViewHelper helper_imgList;

    @Override
    public void setView() {
        setXTitleBar_CenterText("附件信息");
        initRecyclerView();
        getWithdrawAttachment(getIntent().getStringExtra("0"));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * 初始化图片列表
     */
    private void initRecyclerView() {
        // Item clicks open the preview for that position's full URL. Binding hides the delete icon
        // and loads the thumbnail with a default placeholder for both loading and error.
        XAdapter_RecyclerView adapter = new XAdapter_RecyclerView(attachments, R.layout.item_listview_upload_photo, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View v, int pos) {
                Bean_Files_save_upYun item = attachments.get(pos);
                showPop(item.fileFullUrl);
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int pos) {
                Bean_Files_save_upYun item = attachments.get(pos);
                viewHolder.getItemView(R.id.iv_del).setVisibility(View.GONE);
                XGlideUtils.loadImage(activity, item.fileFullUrl, viewHolder.getImageView(R.id.iv_upload), R.mipmap.default_square, R.mipmap.default_square);
            }
        });
        // The grid uses three columns. The list's own scrolling and nested scrolling are turned
        // off.
        helper_imgList = new XRecyclerViewHelper(activity, R.id.recyclerView, adapter);
        helper_imgList.setDefaultCanScroll(false);
        helper_imgList.recyclerView.setNestedScrollingEnabled(false);
        helper_imgList.setGridToRecyclerView(3, 1, false, false);
    }

    private void getWithdrawAttachment(String withdrawId) {
        showLoad(false);
        apii.getWithdrawAttachment(activity, withdrawId, new XResponseListener2<Response_getWithdrawAttachment>() {
            @Override
            public void succeed(Response_getWithdrawAttachment resp, Map<String, String> headers) {
                hideLoad();
                // A null response or null data leaves the current list and grid unchanged.
                if (resp != null && resp.data != null) {
                    attachments.clear();
                    attachments.addAll(resp.data);
                    helper_imgList.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * The popup and its ImageView are kept as fields, so one view is reused for every preview.
     */
    private PopupWindow pop_BigPhoto;
    private ImageView img;

    /**
     * 显示点击的图片
     *
     * @param url
     */
    private void showPop(String url) {
        // On the first call the view is built, given a listener that dismisses the popup, and
        // wrapped in a full-screen popup. Later calls only load the new URL into the existing
        // view.
        if (pop_BigPhoto == null) {
            img = new ImageView(activity);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.setBackgroundColor(Color.parseColor("#ffffff"));
            XGlideUtils.loadImage_fitCenter(activity, url, img, R.mipmap.default_square, R.mipmap.default_square);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pop_BigPhoto != null) {
                        pop_BigPhoto.dismiss();
                    }
                }
            });
            pop_BigPhoto = api.createPopupWindowFullScreen(img, true, true);
        } else {
            XGlideUtils.loadImage_fitCenter(activity, url, img, R.mipmap.default_square, R.mipmap.default_square);
        }
        // The popup is shown on every call, whether it was just created or reused.
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    @Override
    public int getContentView() {
        return R.layout.a_actwithdraw_attchment;
    }

}
