/*
 * Lists a member's expired cards or coupons, using the same row layout as the card bag list with
 * the expired marker and overlay turned on. memberId and type come from the extras that the card
 * bag screen passes when its expired menu entry is tapped. updateOfPage calls the same
 * memberCardBag request in pages of 20. It replaces list on the first page and appends on later
 * ones, then toggles the no-data view and refreshes the adapter.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberCardbagListGuoQiActivity extends XBasePageListActivity {

    /**
     * Read from extras "0" and "1"; type "1" selects the card title and any other value the coupon
     * title.
     */
    String type, memberId;
    List<Bean_DataJson_member_cardbag> list = new ArrayList<>();

    @Override
    public void initializeView() {
        memberId = getIntent().getStringExtra("0");
        type = getIntent().getStringExtra("1");
        setXTitleBar_CenterText("1".equals(type) ? "失效卡" : "失效券");

        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有失效的卡券哦~");
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        // Visible from the start, until a successful response with rows hides it.
        layout_noData.setVisibility(View.VISIBLE);

        srfl.setBackgroundColor(getResources().getColor(R.color.background));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public void updateOfPage(int startPage) {
        // Uses the same page size and type filter as the card bag list, with 0 as the fourth
        // argument in place of 1.
        apii.memberCardBag(activity, startPage, 20, 0, memberId, type, new XResponseListener<Response_memberCardBag>() {
            @Override
            public void succeed(Response_memberCardBag response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // As in the card bag list, PageIndex 0 or 1 replaces the rows and later pages
                // append; a null DataLine adds nothing.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataJson_member_cardbag> dataLine = response.DataLine;
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                if (list.size() == 0) {
                    layout_noData.setVisibility(View.VISIBLE);
                } else {
                    layout_noData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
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
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_cardbaglist_kq_item, new int[]{}, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DataJson_member_cardbag data = list.get(position);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataJson_member_cardbag bean = list.get(position);
                // Only the first row gets a 10dp top gap; the padding is reset to 0 for other
                // positions because holders are recycled.
                holder.rootView.setPadding(0, position == 0 ? api.dp2px(10.0F) : 0, 0, 0);
                holder.setVisibility(R.id.iv_guoqi, View.VISIBLE);
                holder.setTextView(R.id.title, bean.cardName);
                holder.setTextView(R.id.tv_totalMoney, bean.denomination);
                holder.setTextView(R.id.tv_yueMoney, bean.balance);
                holder.setTextView(R.id.time, "有效期 " + bean.validityDate);
                // Every row here shows the overlay and the expired marker, whatever its type.
                holder.setVisibility(R.id.iv_mengceng, View.VISIBLE);
                //实体券
                if ("实体券".equals(bean.cardType)) {
                    holder.setVisibility(R.id.layout_yue, View.GONE);
                    XGlideUtils.loadImage(activity, null, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);
                }
                //实体卡
                else {
                    holder.setVisibility(R.id.layout_yue, View.VISIBLE);
                    XGlideUtils.loadImage(activity, bean.imgUrlFull, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);
                }
            }


        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


}
