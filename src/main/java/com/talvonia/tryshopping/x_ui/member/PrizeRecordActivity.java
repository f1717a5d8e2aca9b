/*
 * Shows one member's prize records as a paged list. initializeView reads the member id from intent
 * extra "0", restyles the list as an inset card and adds an empty-state view. updateOfPage fetches
 * a page with getMemberPrizeList, clears the list when the page index is 0 or 1, appends otherwise
 * and toggles the empty view. Each row is laid out by prizeType, with type 5 showing an image,
 * code, store and redemption window.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_prize_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_getMemberPrizeList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrizeRecordActivity extends XBasePageListActivity {
    private List<Bean_prize_info> list = new ArrayList<>();
    /**
     * Sent unchanged with every page request.
     */
    private String memberId;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("中奖记录");

        memberId = getIntent().getStringExtra("0");

        initLayout();
        initNoDataView();
    }

    private void initLayout() {
        // 改变背景色
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Together with the margins below, the list becomes a rounded card on the page background.
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        // 改变布局
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        // 10 dp converted to pixels, used on all four sides.
        int margin = api.dp2px(10.0F);
        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        // WRAP_CONTENT lets the card end after its last row instead of stretching its background
        // to the bottom.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerview.setLayoutParams(params);
    }
    /**
     * 空数据
     */
    private void initNoDataView() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv = view.findViewById(R.id.tv_nodata_message);
        tv.setText("没有中奖记录哦~");

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);

        layout_noData.addView(view);
        // Visible until a response brings at least one row.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void updateOfPage(int reload_nextPage) {
        // 刷新列表
        apii.getMemberPrizeList(activity, memberId, reload_nextPage, new XResponseListener2<Response_getMemberPrizeList>() {
            @Override
            public void succeed(Response_getMemberPrizeList response, Map<String, String> map) {
                hideLoad();

                // A null response or null data changes nothing apart from hiding the loader.
                if (response != null && response.data != null) {
                    PageIndex = response.data.pageIndex;
                    PageCount = response.data.pageCount;
                    // Either 0 or 1 counts as the first page and clears old rows; higher indexes
                    // append.
                    if (PageIndex == 0 || PageIndex == 1) {
                        list.clear();
                    }
                    List<Bean_prize_info> alist = response.data.content;
                    if (alist != null) {
                        list.addAll(alist);
                    }
                    // Shown or hidden by the accumulated row count, not this page's.
                    layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_prize_record, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_prize_info bean = list.get(position);
                holder.setTextView(R.id.tv_prizeName, bean.prizeName);
                // An amount of 3 shows "x3"; type 2 blanks this text again below.
                holder.setTextView(R.id.tv_rewardAmount, "x" + bean.rewardAmount);
                holder.setTextView(R.id.tv_date, String.format("中奖时间：%s", bean.createDate));
                // The three type-5 fields are reset to GONE on every bind so a holder recycled
                // from a type-5 row does not keep them.
                holder.setVisibility(R.id.tv_uniqueCode, View.GONE);
                holder.setVisibility(R.id.tv_companyName, View.GONE);
                holder.setVisibility(R.id.tv_cashDate, View.GONE);
                if (bean.prizeType == 2) {
                    holder.setImageView(R.id.iv_img, R.mipmap.ic_prize_2);
                    holder.setTextView(R.id.tv_rewardAmount, "");
                } else if (bean.prizeType == 3) {
                    holder.setImageView(R.id.iv_img, R.mipmap.ic_prize_3);
                } else if (bean.prizeType == 4) {
                    holder.setImageView(R.id.iv_img, R.mipmap.ic_prize_4);
                } else if (bean.prizeType == 5) {
                    // Only type 5 loads its picture from a URL, with default_square as placeholder
                    // and error image.
                    XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                    holder.setVisibility(R.id.tv_uniqueCode, View.VISIBLE);
                    holder.setVisibility(R.id.tv_companyName, View.VISIBLE);
                    holder.setVisibility(R.id.tv_cashDate, View.VISIBLE);
                    holder.setTextView(R.id.tv_uniqueCode, String.format("中奖码：%s", bean.uniqueCode));
                    holder.setTextView(R.id.tv_companyName, String.format("可用门店：%s", bean.companyName));
                    holder.setTextView(R.id.tv_cashDate, String.format("可兑奖时间：%s", getCashDate(bean.cashBeginDate, bean.cashEndDate)));
                }
                // A prize with both flags set shows only the cashed badge, since the invalid badge
                // requires isCash other than 1.
                holder.setVisibility(R.id.tv_isCash, bean.isCash == 1 ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.tv_isInvalid, bean.isInvalid == 1 && bean.isCash != 1 ? View.VISIBLE : View.GONE);
                // The row's own line view separates rows and is hidden on the last row.
                holder.setVisibility(R.id.line, position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            private String getCashDate(String cashBeginDate, String cashEndDate) {
                // Both ends are needed; if either is empty the window text after the label is
                // blank.
                if (TextUtils.isEmpty(cashBeginDate) || TextUtils.isEmpty(cashEndDate)) {
                    return "";
                }
                // Each end is cut to its first 10 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes
                // "yyyy-MM-dd".
                cashBeginDate = cashBeginDate.length() > 10 ? cashBeginDate.substring(0, 10) : cashBeginDate;
                cashEndDate = cashEndDate.length() > 10 ? cashEndDate.substring(0, 10) : cashEndDate;
                return String.format("%s ～ %s", cashBeginDate, cashEndDate);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // Zero height because rows draw their own separator line.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
