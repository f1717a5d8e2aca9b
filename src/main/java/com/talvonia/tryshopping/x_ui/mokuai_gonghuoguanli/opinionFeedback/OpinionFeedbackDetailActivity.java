/*
 * Shows one opinion-feedback record. setView reads the record id from the launching intent and
 * requests its detail, and handleRes fills the header and text fields from the returned data.
 * Attachments become a three-column, non-scrolling image grid, where tapping an image opens it
 * full-screen on black. Handling tips become a vertical timeline listed newest first. The status
 * saved by handleRes is read while timeline rows are bound, so it must be set before the timeline
 * is built; for status 3 the top row offers a link to HandleResultActivity.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.opinionFeedback;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Bean_handleTip_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Bean_opinion_feedback_detail_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Response_getOpinionFeedbackDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 意见反馈详情
 */
public class OpinionFeedbackDetailActivity extends XBaseActivity {
    /**
     * Feedback id sent with the detail request; it stays null if the launching intent carries no
     * extra under key "0".
     */
    private String id;
    /**
     * Copied from the detail response in handleRes and read by the timeline binder to decide
     * whether the top row shows its detail link.
     */
    private int status;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{

        };
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_opinion_feedback_detail;
    }

    @Override
    public void setView() {
        // The id must be read before the request below, since the request sends it.
        setXTitleBar_CenterText("意见反馈详情");
        id = getIntent().getStringExtra("0");
        getOpinionFeedbackDetail();
    }

    private void getOpinionFeedbackDetail() {
        // The loading indicator is hidden in both succeed and failed, so it never stays on after a
        // reply.
        showLoad(false);
        apii.getOpinionFeedbackDetail(activity, id, new XResponseListener2<Response_getOpinionFeedbackDetail>() {
            @Override
            public void succeed(Response_getOpinionFeedbackDetail response, Map<String, String> headers) {
                hideLoad();

                // A null response or null data leaves the screen unfilled, with no message shown.
                if (response != null) {
                    if (response.data != null) {
                        handleRes(response.data);
                    }
                }

            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });

    }

    /**
     * Fills every section from one detail object; sections whose lists are null or empty are
     * hidden rather than left blank.
     */
    private void handleRes(Bean_opinion_feedback_detail_info info) {
        // Stored first because the progress adapter built further down reads status when it binds
        // rows.
        this.status = info.status;
        setTextView(R.id.tv_orderName, info.feedbackCode);

        setVisibility(R.id.tv_payStatus, View.VISIBLE);
        setTextView(R.id.tv_payStatus, info.statusName);
        // The returned string must be a colour that Color.parseColor accepts, such as #RRGGBB, or
        // parseColor throws.
        String color = apii.getStatusColor(info.statusName);
        TextView tv_payStatus = getTextView(R.id.tv_payStatus);
        tv_payStatus.setTextColor(Color.parseColor(color));

        setTextView(R.id.tv_createTime, info.createDate);
        setTextView(R.id.tv_creater, info.createName);
        setTextView(R.id.tv_applyType, info.applyTypeName);
        setTextView(R.id.tv_feedbackType, info.feedbackType);
        setTextView(R.id.tv_itemName, info.itemName);
        setTextView(R.id.tv_feedbackInfo, info.feedbackInfo);
        setTextView(R.id.tv_feedbackName, info.feedbackName);
        setTextView(R.id.tv_feedbackPhone, info.feedbackPhone);

        // The annex section appears only when there is at least one attachment.
        if (info.attachments != null && info.attachments.size() > 0) {
            setVisibility(R.id.layout_annex, View.VISIBLE);
            initImgRecyclerView((RecyclerView) getItemView(R.id.rv_img), info.attachments);
        } else {
            setVisibility(R.id.layout_annex, View.GONE);
        }

        // The progress section appears only when there is at least one handling tip.
        if (info.handleTips != null && info.handleTips.size() > 0) {
            setVisibility(R.id.layout_progress, View.VISIBLE);
            initProgressRecyclerView((RecyclerView) getItemView(R.id.rv_progress), info);
        } else {
            setVisibility(R.id.layout_progress, View.GONE);
        }
    }

    /**
     * Binds the attachment list straight into a grid; imgUrl is captured by both callbacks, so
     * positions index the same list the adapter was built from.
     */
    private void initImgRecyclerView(RecyclerView recyclerView, List<Bean_dakuanOrder_img> imgUrl) {
        XRecyclerViewHelper recyclerViewHelper = new XRecyclerViewHelper(activity,
                recyclerView,
                new XAdapter_RecyclerView(imgUrl,
                        R.layout.item_listview_upload_photo,
                        null,
                        new XAdapterListener_RecyclerView_ListView() {
                            @Override
                            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                                Bean_dakuanOrder_img bean = imgUrl.get(position);

                                // The shared upload-photo layout has a delete button, which is
                                // hidden here because attachments are view-only.
                                holder.getItemView(R.id.iv_del).setVisibility(View.GONE);
                                XGlideUtils.loadImage(activity, bean.fileFullUrl, holder.getImageView(R.id.iv_upload), R.mipmap.default_square, R.mipmap.default_square);
                            }

                            @Override
                            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                                Bean_dakuanOrder_img bean = imgUrl.get(position);
                                // Tapping a thumbnail opens the full-size image from the same URL.
                                showPop(bean.fileFullUrl);
                            }
                        }));

        // Scrolling is turned off and nested scrolling disabled so the grid lays out at full
        // height inside the page's scroll container.
        recyclerViewHelper.setDefaultCanScroll(false);
        recyclerViewHelper.recyclerView.setNestedScrollingEnabled(false);
        // Three columns per row, so for example seven images fill three rows.
        recyclerViewHelper.setGridToRecyclerView(3, 1, false, false);
    }

    /**
     * Result is captured here once so the detail link can pass it on without reaching back into
     * info.
     */
    private void initProgressRecyclerView(RecyclerView recyclerView, Bean_opinion_feedback_detail_info info) {
        List<Bean_handleTip_info> handleTips = info.handleTips;
        String result = info.result;
        XRecyclerViewHelper recyclerViewHelper = new XRecyclerViewHelper(activity,
                recyclerView,
                new XAdapter_RecyclerView(handleTips,
                        R.layout.d_listview_item_progress,
                        new int[]{R.id.tv_detail},
                        new XAdapterListener_RecyclerView_ListView() {
                            @Override
                            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                                // 倒序显示，最新的处理记录在最上面
                                Bean_handleTip_info bean = handleTips.get(handleTips.size() - position - 1);
                                // Index example: with 3 tips, position 0 reads index 2 and
                                // position 2 reads index 0.
                                holder.setTextView(R.id.tv_content, bean.handleTip);
                                holder.setTextView(R.id.tv_time, bean.handleTime);

                                // Only the top, newest row gets the highlighted dot and
                                // primary-coloured connector; older rows are grey.
                                if (position == 0) {
                                    holder.getItemView(R.id.iv_circle).setBackgroundResource(R.drawable.bg_item_progress);
                                    holder.getItemView(R.id.iv_line).setBackgroundColor(getResources().getColor(R.color.primary_color_5));
                                } else {
                                    holder.getItemView(R.id.iv_circle).setBackgroundResource(R.drawable.bg_ccc_stroke_10);
                                    holder.getItemView(R.id.iv_line).setBackgroundColor(getResources().getColor(R.color.text_CCC));
                                }

                                // The detail link shows only on the newest row, and only while the
                                // saved status is 3.
                                holder.getItemView(R.id.tv_detail).setVisibility(status == 3 && position == 0 ? View.VISIBLE : View.GONE);
                                // The last row is the oldest tip, and its connector is hidden so
                                // the line ends at that dot; with one tip, that row is both the
                                // highlighted top and the unlined end.
                                holder.getItemView(R.id.iv_line).setVisibility(position == handleTips.size() - 1 ? View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                                // Row clicks are filtered by view id, so only tv_detail, the id
                                // listed in the array above, starts navigation.
                                int i = v.getId();
                                if (i == R.id.tv_detail) {
                                    api.startActivitySerializable(activity,
                                            HandleResultActivity.class,
                                            false,
                                            result);

                                }
                            }
                        }));

        // As with the image grid, scrolling is disabled so the whole timeline shows inside the
        // outer page.
        recyclerViewHelper.setDefaultCanScroll(false);
        recyclerViewHelper.recyclerView.setNestedScrollingEnabled(false);
        recyclerViewHelper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    /**
     * Holds the most recently shown full-screen popup, so the image's tap handler can dismiss it.
     */
    PopupWindow pop_BigPhoto;

    /**
     * Each call builds a new ImageView and popup and replaces pop_BigPhoto, so the tap handler
     * dismisses whichever popup the field holds at tap time.
     */
    private void showPop(String url) {
        ImageView ivImage = new ImageView(activity);
        // CENTER_INSIDE on a black, match-parent view keeps the whole image visible and
        // letterboxed on the full screen.
        ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivImage.setBackgroundColor(Color.parseColor("#" + "000000"));
        XGlideUtils.loadImage_fitCenter(activity, url, ivImage, R.mipmap.default_square, R.mipmap.default_square);
        ivImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });
        pop_BigPhoto = api.createPopupWindowFullScreen(ivImage, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }
}
