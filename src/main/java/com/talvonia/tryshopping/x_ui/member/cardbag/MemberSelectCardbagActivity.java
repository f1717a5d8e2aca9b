/*
 * Lets the user pick one card or coupon from a member's card bag and submit it. The member id and
 * pay type come from the intent, and the pay type picks the type filter sent with each paged
 * memberCardBag request. Every response is merged into the shared list, which the adapter
 * callbacks also read by position. A tap selects at most one entry, and frozen entries are refused
 * when type is "1". Submit hands currentItem to api.startActivityWithResultSerializable, or just
 * finishes if nothing was picked.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemberSelectCardbagActivity extends XBasePageListActivity {

    /**
     * The network callback and the adapter callbacks share this list by position. It is only
     * cleared and appended to, never reassigned.
     */
    List<Bean_DataJson_member_cardbag> list = new ArrayList<Bean_DataJson_member_cardbag>();
    /**
     * Holds the last entry the user successfully tapped. It stays null until then, and a null
     * value makes submit simply finish.
     */
    Bean_DataJson_member_cardbag currentItem;
    TextView tv_totalCount_cardbag;
    /**
     * Set to "1" for pay type "shitika" and "0" for "shitiquan". It is sent as the request filter
     * and also decides whether frozen entries can be picked.
     */
    String type;
    String memberId;
    String payType;
    private List<FilterBean> filterList = new ArrayList<FilterBean>();

    @Override
    public void initializeView() {
        // The extras are keyed by position: "0" holds the member id and "1" the pay type.
        memberId = getIntent().getStringExtra("0");
        payType = getIntent().getStringExtra("1");
        if (payType.equals("shitika")) {
            type = "1";
        } else if (payType.equals("shitiquan")) {
            type = "0";
        }
        setXTitleBar_CenterText("会员卡包");
        //topbar
        View topbar = api.getView(activity, R.layout.c_topbar_member_cardbag_list);
        topbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(44)));
        tv_totalCount_cardbag = (TextView) topbar.findViewById(R.id.tv_totalCount_cardbag);
        // The filter button routes to onClick, which acts only on tv_submit itself and passes
        // every other view to super.
        topbar.findViewById(R.id.common_filter).setOnClickListener(this);
        layout_topbar.addView(topbar);

        //bottombar
        View bottomBar = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) bottomBar.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_submit.setText("确定");
        layout_bottombar.addView(bottomBar);

        //nodata
        View nodata = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) nodata.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有可以使用的卡券哦~");
        nodata.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(nodata);

        //显示nodata
        layout_noData.setVisibility(View.VISIBLE);
    }


    @Override
    public void updateOfPage(int pageIndex) {
        // Requests pages of 20 entries for memberId, filtered by type.
        apii.memberCardBag(activity, pageIndex, 20, 1, memberId, type, new XResponseListener<Response_memberCardBag>() {
            @Override
            public void succeed(Response_memberCardBag response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The page index and count are taken from the server's reply, not from the
                // pageIndex that was requested.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                tv_totalCount_cardbag.setText(String.valueOf(response.TotalCount));
                // A reply for page 1 replaces the list. For example, after three pages hold 60
                // entries, a refresh that returns page 1 clears them and keeps at most 20.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataJson_member_cardbag> listi = response.DataLine;
                // A null DataLine leaves the list as it is. On page 1 that means an empty list, so
                // the no-data view shows.
                if (listi != null) {
                    list.addAll(listi);
                }
                L.sdk("list=" + list.size());
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errCode, String error) {
                // On failure the loaded entries and the selection are kept, and only the refresh
                // spinner stops.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_cardbaglist_kq_item,
                null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataJson_member_cardbag clickedItem = list.get(position);
                // Frozen entries are blocked only for type "1". With type "0" a frozen entry can
                // still be selected. A blocked tap returns before currentItem changes.
                if ("1".equals(type) && clickedItem.isFreeze) {
                    toast("不可以选择已经冻结的实体卡!");
                    return;
                }
                // Tapping an entry that is already selected keeps it selected, because there is no
                // toggle-off path.
                currentItem = clickedItem;
                // Keeps a single selection: every loaded entry's flag is cleared before the tapped
                // one is set. The list is redrawn only when the selection changes.
                if (currentItem.isUserSelect == false) {
                    Iterator<Bean_DataJson_member_cardbag> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Bean_DataJson_member_cardbag next = iterator.next();
                        next.isUserSelect = false;
                    }
                    currentItem.isUserSelect = true;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataJson_member_cardbag item = list.get(position);
                holder.setTextView(R.id.title, item.cardName);
                holder.setTextView(R.id.tv_totalMoney, item.denomination);
                holder.setTextView(R.id.tv_yueMoney, item.balance);
                holder.setTextView(R.id.time, "有效期 " + item.validityDate);
                // Entries of type "实体券" hide the balance and freeze label and show the fallback
                // background. All other types show both and load the card image with that fallback.
                if ("实体券".equals(item.cardType)) {
                    holder.setVisibility(R.id.layout_yue, View.GONE);
                    holder.setVisibility(R.id.tv_freeze, View.GONE);
                    XGlideUtils.loadImage(activity, null, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);
                } else {
                    holder.setVisibility(R.id.layout_yue, View.VISIBLE);
                    holder.setVisibility(R.id.tv_freeze, item.isFreeze ? View.VISIBLE : View.GONE);
                    XGlideUtils.loadImage(activity, item.imgUrlFull, holder.getImageView(R.id.iv_photo)
                            , R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);
                }

                //显示隐藏选中图标
                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                // The blocked icon takes priority over selection. With type "1", a frozen entry
                // whose isUserSelect is true still shows the blocked icon.
                if (item.isFreeze && "1".equals(type)) {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_bukexuanzhong_5);
                } else if (item.isUserSelect) {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_xuanzhong_5);
                } else {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_weixuanzhong_5);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit sends back the selected entry if there is one; otherwise it just closes the
        // screen.
        if (v.getId() == R.id.tv_submit) {
            if (currentItem != null) {
                api.startActivityWithResultSerializable(activity, currentItem);
            } else {
                finish();
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the click listeners are attached directly in initializeView.
        return new int[]{};
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // A null colour and a zero height give a list with no dividers.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


}
