/*
 * First step of merging a member's physical cards. It pages through the member's card bag and lets
 * the user tick any number of cards. It then passes memberId and the ticked card ids as a JSON
 * string on to MemberCardbagHebing2Activity. updateOfPage is called with a page index and keeps
 * the shared list, which the adapter draws and the submit click reads.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberCardbagHebing1Activity extends XBasePageListActivity {

    /**
     * Read from intent extra "0" and reused both for the query and for the next step.
     */
    String memberId;
    /**
     * Pages accumulate here; the selection flag isSelectHebing1 is stored on these beans.
     */
    List<Bean_DataJson_member_cardbag> list = new ArrayList<>();

    @Override
    public void initializeView() {
        memberId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("选择要合并的实体卡");
        setXTitleBar_RightText("取消");
        setXTitleBar_RightTextColor(R.color.talvonia_color_4);
        // The bottom bar is inflated and its button is routed to this activity's onClick.
        View bottom = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) bottom.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_submit.setText("下一步");
        layout_bottombar.addView(bottom);
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void updateOfPage(int getPageIndex) {
        // Asks for 20 cards per page for this member, using the page index given by the caller.
        apii.memberCardBag(activity, getPageIndex, 20, 1, memberId, "1", new XResponseListener<Response_memberCardBag>() {
            @Override
            public void succeed(Response_memberCardBag data) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // The server's page index and count are copied into the inherited PageIndex and
                // PageCount fields.
                PageIndex = data.PageIndex;
                PageCount = data.PageCount;

                // Page 0 or 1 replaces the list, and later pages append. For example, page 2 adds
                // its 20 cards to the 20 already shown, giving 40.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }

                List<Bean_DataJson_member_cardbag> DataLine = data.DataLine;
                if (DataLine != null) {
                    list.addAll(DataLine);
                }

                // The empty view shows only when no card has been loaded at all.
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int failType, String errorMsg) {
                // On failure the rows already loaded stay as they are.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_cardbaglist_kq_item, new int[]{}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                Bean_DataJson_member_cardbag bean = list.get(position);
                // Multi-select: each tap flips only this card's flag.
                bean.isSelectHebing1 = !bean.isSelectHebing1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first row gets 10dp top padding; the others are reset to 0 because row
                // views are reused.
                holder.rootView.setPadding(0, position == 0 ? api.dp2px(10) : 0, 0, 0);
                Bean_DataJson_member_cardbag bean = list.get(position);
                holder.setTextView(R.id.title, bean.cardName);
                holder.setTextView(R.id.tv_totalMoney, bean.denomination);
                holder.setTextView(R.id.tv_yueMoney, bean.balance);
                holder.setTextView(R.id.time, "有效期 " + bean.validityDate);

                holder.setVisibility(R.id.layout_yue, View.VISIBLE);
                XGlideUtils.loadImage(activity, bean.imgUrlFull, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);

                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                holder.setImageView(R.id.iv_select, bean.isSelectHebing1 ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit://下一步
                // Only the cards loaded so far can be collected, since the list holds just the
                // fetched pages.
                List<String> ids = new ArrayList<>();
                for (Bean_DataJson_member_cardbag bean : list) {
                    if (bean.isSelectHebing1) {
                        ids.add(bean.fId);
                    }

                }

                if (ids.size() == 0) {
                    toast("请选择要合并的实体卡!");
                    return;
                }

                // memberId and the JSON id list are passed in the order the next step reads them.
                startActivityWithAnim(MemberCardbagHebing2Activity.class, false, memberId, XJsonUtils.obj2String(ids));
                break;
            case R.id.x_titlebar_right_tv://取消
                // The cancel text in the title bar closes this step without any request.
                finish();
                break;
            default:
                break;
        }
    }
}
