/*
 * Shows a paged list of ordering coupons for one status and draws each coupon as a card.
 * updateOfPage asks the server for a page of that status. It clears the shared list when the first
 * page arrives and appends later pages. It also stores the response's ifOpen flag. The adapter
 * from getRecyclerViewAdapter binds rows from the same list and reads that flag when the use
 * button is tapped. Tapping the details area flips a per-item flag that viewHolder reads to show
 * or hide the detail text. Cards for type 1 are drawn in full colour with a use button; every
 * other type is drawn in grey.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoSelectGoodActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_Data_coupon_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon.Response_getDingHuoCouponList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingHuoCouponListFragment extends XBasePageListFragment {

    /**
     * Status filter, sent with every page request and checked when binding rows. It is read only
     * once, in initializeView, so every row of one fragment takes the same branch in viewHolder.
     * It stays 0 when the fragment has no arguments at all, and becomes 1 when arguments exist but
     * lack the "0" key.
     */
    private int type;
    /**
     * Overwritten from ifOpen on each successful response and false until the first one arrives.
     * It decides which goods screen the use button opens.
     */
    private boolean isTypeDingHuo;
    /**
     * Backing data for the adapter, which is built around this exact instance. It must be cleared
     * and refilled in place, never reassigned, or the adapter would keep showing the old list.
     */
    private List<Bean_Data_coupon_dinghuo> list = new ArrayList<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void initializeView() {
        setXTitleBar_Hide();

        Bundle arg = getArguments();
        if (arg != null) {
            // The status arrives under the key "0", with 1 as the fallback.
            type = arg.getInt("0", 1);
        }

        recyclerview.setPadding(0, api.dp2px(5.0F), 0, 0);
    }

    @Override
    public void updateOfPage(final int pageIndex) {
        // The page index from the base class goes straight to the server. The server's reply then
        // decides the page position stored below.
        apii.getDingHuoCouponList(getActivity(), type, LoginManager.getCompanyId(), pageIndex, new XResponseListener2<Response_getDingHuoCouponList>() {
            @Override
            public void succeed(Response_getDingHuoCouponList jb, Map<String, String> headers) {
                // The refresh spinner is stopped before any null checks, so it also stops when the
                // response has no data.
                setSwipeRefreshLayoutIsRefreshing(false);
                if (jb != null && jb.data != null) {
                    isTypeDingHuo = jb.data.ifOpen;
                    if (jb.data.coupons != null) {
                        PageIndex = jb.data.coupons.pageIndex;
                        PageCount = jb.data.coupons.pageCount;
                        // Both 0 and 1 count as the first page. A pull-to-refresh that returns
                        // page 1 clears the old rows before adding new ones, while page 2 is
                        // appended after page 1.
                        if (PageIndex == 0 || PageIndex == 1) {
                            list.clear();
                        }
                        List<Bean_Data_coupon_dinghuo> listContent = jb.data.coupons.content;
                        if (listContent != null) {
                            list.addAll(listContent);
                        }

                        // The adapter is refreshed even when content is null, so a cleared first
                        // page shows as an empty list.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(String resultCode, String resultMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(resultMessage);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only the details area and the use button are registered as click targets, so onItemClick
        // handles just these two ids.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_coupon_item, new int[]{R.id.layout_xiangqing, R.id.tv_use}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_Data_coupon_dinghuo itemData = list.get(position);
                switch (view.getId()) {
                    case R.id.layout_xiangqing:
                        // viewHolder reads this flag when the row is rebound, to show or hide the
                        // detail text and pick the arrow image.
                        itemData.isShowDetail = !itemData.isShowDetail;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_use:
                        if (isTypeDingHuo) {
                            api.startActivitySerializable(getActivity(), DingHuoSelectGoodActivity.class, false, "TAG_Add_New_DingHuo_Order_Type");
                        } else {
                            api.startActivitySerializable(getActivity(), GoodsLists_DingHuoTuiHuoActivity.class, false, "TAG_Add_New_DingHuo_Order");
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Data_coupon_dinghuo itemData = list.get(position);

                holder.setVisibility(R.id.tv_orderMoney, itemData.isShowDetail ? View.VISIBLE : View.GONE);
                // An empty or null detail is shown as "无".
                holder.setTextView(R.id.tv_orderMoney, TextUtils.isEmpty(itemData.detail) ? "无" : itemData.detail);
                holder.setVisibility(R.id.iv_shape, View.GONE);


                holder.setTextView(R.id.tv_date, itemData.activeDate);
                holder.setTextView(R.id.tv_limit, itemData.useLimitString.replace("消费金额", ""));
                if (itemData.couponType == 0) {//代金券
                    holder.setVisibility(R.id.tv_moneyTip, View.VISIBLE);
                    holder.setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(itemData.price));
                } else if (itemData.couponType == 1) {//打折券
                    holder.setVisibility(R.id.tv_moneyTip, View.GONE);
                    // The last character, "折", gets 18sp and everything before it gets 30sp. For
                    // example, if the formatted discount is "8.5", the text "8.5折" has 30sp over
                    // indices 0 to 3 and 18sp over index 3 to 4.
                    SpannableString ss = new SpannableString(XNumberUtils.formatDoubleX2(itemData.discount) + "折");
                    // 设置字体大小 （sp）
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(30, true);
                    AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(18, true);
                    ss.setSpan(ass, 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(ass2, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setTextView(R.id.tv_money, new SpannedString(ss));
                } else if (itemData.couponType == 2) {
                    holder.setTextView(R.id.tv_money, "兑换");
                    holder.setVisibility(R.id.tv_moneyTip, View.GONE);
                    // Exchange coupons show "兑换" in place of an amount and blank out the limit
                    // text set a few lines above.
                    holder.setTextView(R.id.tv_limit, "");
                }

                // A useScene other than 0 or 1 leaves scene empty, and that empty string is still
                // added as a tag.
                String scene = "";
                if (itemData.useScene == 0) {//全场
                    scene = "全场券";
                } else if (itemData.useScene == 1) {//商品
                    scene = "商品券";
                }
                List<String> listTag = new ArrayList<>();
                listTag.add(scene);

                XTagsTextView tagstv = (XTagsTextView) holder.getItemView(R.id.tv_tagtext);
                if (type == 1) {//可用
                    // This image shows only when useLimit is nonzero.
                    holder.setVisibility(R.id.iv_keDieJia, itemData.useLimit != 0 ? View.VISIBLE : View.GONE);
                    holder.setVisibility(R.id.tv_use, View.VISIBLE);

                    tagstv.setTextAndTags(listTag, R.layout.c_layout_tags_text, itemData.title);
                    tagstv.setTextColor(Color.parseColor("#333333"));
                    holder.setImageView(R.id.iv_fx, itemData.isShowDetail ? R.mipmap.zhankai_: R.mipmap.shouqi_);
                } else {
                    holder.setVisibility(R.id.iv_keDieJia, View.GONE);
                    tagstv.setTextAndTags(listTag, R.layout.c_layout_tags_text_ccc, itemData.title);

                    int colorCCC = Color.parseColor("#cccccc");
                    tagstv.setTextColor(colorCCC);
                    holder.getTextView(R.id.tv_money).setTextColor(colorCCC);
                    holder.getTextView(R.id.tv_limit).setTextColor(colorCCC);
                    holder.getTextView(R.id.tv_orderMoney).setTextColor(colorCCC);
                    holder.getTextView(R.id.tv_date).setTextColor(colorCCC);
                    holder.getTextView(R.id.tv_xiangxi).setTextColor(colorCCC);
                    holder.getTextView(R.id.tv_moneyTip).setTextColor(colorCCC);

                    holder.setImageView(R.id.iv_fenge, "#cccccc");
                    CardView cardview = (CardView) holder.getItemView(R.id.layout_top);
                    cardview.setCardBackgroundColor(Color.parseColor("#EEEEEE"));
                    holder.setImageView(R.id.iv_line, R.mipmap.youhuiquan_xuxianhui);

                    holder.setImageView(R.id.iv_fx, itemData.isShowDetail ? R.mipmap.zhankaihui_ : R.mipmap.shouqihui_);
                    // couponStatus 2 and 3 each pick a stamp image for iv_shape1. Any other status
                    // leaves that image as it already was in the recycled view.
                    if (itemData.couponStatus == 2) {
                        holder.setImageView(R.id.iv_shape1, R.mipmap.coupon_ysy);
                    } else if (itemData.couponStatus == 3) {
                        holder.setImageView(R.id.iv_shape1, R.mipmap.coupon_ygq);
                    }
                }
            }
        });
    }

}
