/*
 * Second step of a card merge. It loads the same card bag as the first step and marks the cards
 * chosen there, from the JSON in extra "1", as sources that cannot be picked. It lets the user
 * pick one target card, then calls memberHebingka with the target id and the source ids. On
 * success it opens MemberCardbagListActivity and sends a broadcast so the card list updates.
 * isSelectHebing1 here means "source card" and isSelectHebing2 means "target card".
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;
import com.talvonia.tryshopping.xsdkoperation.bean.member.hebingka.Response_memberHebingka;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberCardbagHebing2Activity extends XBasePageListActivity {

    private String memberId;
    /**
     * Starts as an empty list, so the marking loop and the submit simply do nothing with sources
     * when extra "1" is missing or empty.
     */
    private List<String> ids = new ArrayList<>();

    private List<Bean_DataJson_member_cardbag> list = new ArrayList<>();

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择合并到的实体卡");
        setXTitleBar_RightText("取消");
        setXTitleBar_RightTextColor(R.color.talvonia_color_4);

        memberId = getIntent().getStringExtra("0");
        String s = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(s)) {
            // Replaces the default with the ids parsed from the JSON written by the first step.
            ids = XJsonUtils.jsonToList(s);
        }
        View bottom = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) bottom.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_submit.setText("确定");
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
        // Same query and page size as the first step, so the same cards appear here.
        apii.memberCardBag(activity, getPageIndex, 20, 1, memberId, "1", new XResponseListener<Response_memberCardBag>() {
            @Override
            public void succeed(Response_memberCardBag data) {
                setSwipeRefreshLayoutIsRefreshing(false);

                PageIndex = data.PageIndex;
                PageCount = data.PageCount;

                // The first page replaces the list and later pages append, as in the first step.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }

                List<Bean_DataJson_member_cardbag> DataLine = data.DataLine;
                if (DataLine != null) {
                    for (Bean_DataJson_member_cardbag bean : DataLine) {
                        // cards chosen on the previous page cannot be the merge target
                        for (String id : ids) {
                            if (id.equals(bean.fId)) {
                                // The flag is set on the freshly fetched bean, so it must be set
                                // again on every load; the break stops at the first matching id.
                                bean.isSelectHebing1 = true;
                                break;
                            }
                        }

                        // Source cards are still added to the list, so they are shown but cannot
                        // be selected.
                        list.add(bean);
                    }
                }

                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int failType, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_cardbaglist_kq_item, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                Bean_DataJson_member_cardbag bean = list.get(position);
                // A tap on a source card is refused with a toast and changes nothing.
                if (bean.isSelectHebing1) {
                    toast("不可以选择要合并的实体卡!");
                    return;
                }

                // Single select: every flag is cleared and then only the tapped card is set.
                // Tapping the current target again does nothing, so a target can be changed but
                // not unset.
                if (!bean.isSelectHebing2) {
                    for (Bean_DataJson_member_cardbag b : list) {
                        b.isSelectHebing2 = false;
                    }
                    bean.isSelectHebing2 = true;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.rootView.setPadding(0, position == 0 ? api.dp2px(10) : 0, 0, 0);
                Bean_DataJson_member_cardbag bean = list.get(position);
                holder.setTextView(R.id.title, bean.cardName);
                holder.setTextView(R.id.tv_totalMoney, bean.denomination);
                holder.setTextView(R.id.tv_yueMoney, bean.balance);
                holder.setTextView(R.id.time, "有效期 " + bean.validityDate);

                holder.setVisibility(R.id.layout_yue, View.VISIBLE);
                XGlideUtils.loadImage(activity, bean.imgUrlFull, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);

                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                // Three icons: source cards show the not-selectable icon first, then the chosen
                // target, then every other card.
                if (bean.isSelectHebing1) {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_bukexuanzhong_5);
                } else if (bean.isSelectHebing2) {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_xuanzhong_5);
                } else {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_weixuanzhong_5);
                }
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
            case R.id.tv_submit://确定
                String toCardId = "";
                List<String> fromCardJonIds = new ArrayList<>();

                boolean isHasSelect = false;

                // Source ids are taken from ids, so a card chosen earlier that sits on a page not
                // yet loaded is still sent. The target is never also listed as a source.
                fromCardJonIds.addAll(ids);
                // At most one bean has isSelectHebing2 set, because of the single-select tap
                // logic, so toCardId ends up as that card's id.
                for (Bean_DataJson_member_cardbag bean : list) {
                    if (bean.isSelectHebing2) {
                        isHasSelect = true;
                        toCardId = bean.fId;
                    }
                }

                // The request is sent only once a target has been picked.
                if (!isHasSelect) {
                    toast("请选择合并到的实体卡!");
                    return;
                }

                showLoad();
                apii.memberHebingka(activity, memberId, toCardId, fromCardJonIds, new XResponseListener2<Response_memberHebingka>() {
                    @Override
                    public void succeed(Response_memberHebingka data, Map<String, String> head) {
                        hideLoad();
                        // On success the card list screen is opened and the update broadcast is
                        // sent after it.
                        startActivityWithAnim(MemberCardbagListActivity.class, true);
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_member_cardbag_list);
                    }

                    @Override
                    public void failed(String failType, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
                break;
            case R.id.x_titlebar_right_tv://取消
                // Cancel leaves this step with no merge request sent.
                finish();
                break;
            default:
                break;
        }
    }
}
