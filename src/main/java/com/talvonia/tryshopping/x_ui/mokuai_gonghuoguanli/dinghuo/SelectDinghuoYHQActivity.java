/*
 * Shows the coupons available for a dinghuo order and lets the user select or unselect one, with
 * each choice saved on the server. update() fetches the coupon list into the shared list field,
 * and the adapter built in getRecyclerViewAdapter binds rows from that same list. Tapping a row
 * sends a select or unselect request and then calls update() again, so the checkmark always comes
 * from fresh server data. Tapping the detail area only expands or collapses that row locally.
 * Every exit path goes through goback(), which sends a broadcast and then finishes the screen.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_Data_coupon_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_couponList_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectDinghuoYHQActivity extends XBaseRecyclerViewActivity {

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择优惠券");
        // The bottom bar's submit button routes to onClick, which leaves through goback().
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view);

        recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void update() {
        // Both callbacks below turn the refresh indicator off again.
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.couponListForDinghuo(activity, new XResponseListener2<Response_couponList_dinghuo>() {
            @Override
            public void succeed(Response_couponList_dinghuo response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The list is cleared before refilling, so a response with null data leaves an
                // empty list rather than stale coupons.
                list.clear();
                List<Bean_Data_coupon_dinghuo> data = response.data;
                if (data != null) {
                    list.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String state, String message) {
                hideLoad();
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    /**
     * The adapter, the click handler and the row binder all read this list; update() refills it in
     * place with clear and addAll.
     */
    List<Bean_Data_coupon_dinghuo> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // layout_xiangqing is registered as a clickable child, so onItemClick tells a tap on it
        // from a tap elsewhere in the row by the view id.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_coupon_item, new int[]{R.id.layout_xiangqing}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                final Bean_Data_coupon_dinghuo bean = list.get(position);
                if (view.getId() == R.id.layout_xiangqing) {
                    // The expanded state lives only on the bean, so it is lost when the next
                    // update() replaces the beans.
                    bean.isShowDetail = !bean.isShowDetail;
                    adapter.notifyDataSetChanged();
                } else {

                    // The indicator stays on through the request; on success, update() turns it on
                    // again and clears it when the list arrives.
                    setSwipeRefreshLayoutIsRefreshing(true);

                    // toggle selection on the server, then reload the list
                    if (bean.isSel != 0) {
                        // Any nonzero isSel counts as selected, so this branch unselects. No local
                        // state changes until the reload.
                        apii.unSelectCouponForDinghuo(activity, bean.couponGetID, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                SelectDinghuoYHQActivity.this.update();
                            }

                            @Override
                            public void failed(String state, String message) {
                                // On failure no reload happens, so the list and its checkmarks
                                // stay as they were.
                                setSwipeRefreshLayoutIsRefreshing(false);
                                toast(message);
                            }
                        });

                    } else {
                        apii.selectCouponForDinghuo(activity, bean.couponGetID, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                SelectDinghuoYHQActivity.this.update();
                            }

                            @Override
                            public void failed(String state, String message) {
                                setSwipeRefreshLayoutIsRefreshing(false);
                                toast(message);
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                final Bean_Data_coupon_dinghuo bean = list.get(position);
                viewHolder.setImageView(R.id.iv_shape, bean.isSel != 0 ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                // tv_orderMoney holds the detail text and only shows while the row is expanded.
                viewHolder.setVisibility(R.id.tv_orderMoney, bean.isShowDetail ? View.VISIBLE : View.GONE);
                viewHolder.setVisibility(R.id.iv_keDieJia, bean.useLimit != 0 ? View.VISIBLE : View.GONE);

                double useLimitAmt = bean.useLimitAmt;
                // Every type first gets the minimum-amount text; the exchange branch below blanks
                // it again.
                viewHolder.setTextView(R.id.tv_limit, String.format("满%s可用", XNumberUtils.formatDoubleX2(useLimitAmt)));
                viewHolder.setTextView(R.id.tv_orderMoney, TextUtils.isEmpty(bean.detail) ? "无" : bean.detail);
                // Dates are cut to their first 10 characters and written back into the bean, so
                // rebinding the same row does not cut them again.
                bean.beginDate = bean.beginDate.length() > 10 ? bean.beginDate.substring(0, 10) : bean.beginDate;
                bean.endDate = bean.endDate.length() > 10 ? bean.endDate.substring(0, 10) : bean.endDate;
                viewHolder.setTextView(R.id.tv_date, String.format("有效期 %s ~ %s", bean.beginDate, bean.endDate));

                //couponType：1打折券、2换购券
                if (bean.couponType == 1) {
                    // For a text of length n, the first span sizes characters 0 to n-1 (the
                    // number) at 30dp. The second sizes the final 折 character at 18dp.
                    SpannableString text = new SpannableString(XNumberUtils.formatDoubleX2(bean.discount) + "折");
                    AbsoluteSizeSpan aSizeSpan = new AbsoluteSizeSpan(30, true);//dp
                    AbsoluteSizeSpan aSizeSpan1 = new AbsoluteSizeSpan(18, true);//dp
                    text.setSpan(aSizeSpan, 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(aSizeSpan1, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.setTextView(R.id.tv_money, new SpannedString(text));
                } else if (bean.couponType == 2) {
                    viewHolder.setTextView(R.id.tv_money, "兑换");
                    // Exchange coupons have no minimum, so the limit text set earlier is cleared.
                    viewHolder.setTextView(R.id.tv_limit, "");
                } else {
                    // Any type other than 1 or 2 shows its price.
                    viewHolder.setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(bean.price));
                }

                // couponTypeName becomes the single tag, shown alongside the title.
                List<String> list = new ArrayList<>();
                list.add(bean.couponTypeName);
                List<String> list2 = list;
                XTagsTextView xTagsTextView = (XTagsTextView) viewHolder.getItemView(R.id.tv_tagtext);
                xTagsTextView.setTextAndTags(list2, R.layout.c_layout_tags_text, bean.title);
                xTagsTextView.setTextColor(Color.parseColor("#333333"));
            }
        });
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
    public void onBackPressed() {
        // The system back key also sends the broadcast before closing.
        goback();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
            case R.id.x_titlebar_left_iv:
                goback();
                break;
        }
    }

    private void goback() {
        // Selections were already saved on the server with each tap, so leaving only needs to send
        // this action and finish.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
        this.finish();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra ids are registered here; the submit button gets its listener directly in
        // setView().
        return new int[0];
    }
}
