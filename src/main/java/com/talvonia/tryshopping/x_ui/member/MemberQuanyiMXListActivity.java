/*
 * Shows one of two paged detail lists for a member, chosen by the string extra "0": a
 * validity-period list fetched by member id, or a benefit-card list fetched by card account id.
 * initializeView fixes the mode and reads the matching id and title. updateOfPage then calls the
 * fetch for that mode, and each callback clears the refresh indicator and hands page index, page
 * count and rows to setXListData. The adapter binds listData with one shared row layout, choosing
 * fields and colors by the same mode string, so the mode must be set before any paging or binding
 * happens.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Bean_DataLine_quanyiMX;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Response_quanyiMXList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Bean_member_quanyika_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Response_member_quanyika_detail;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

public class MemberQuanyiMXListActivity extends XBasePageListActivity {


    /**
     * Mode string that selects which list is shown. It is read once in initializeView and never
     * changes afterwards, so every row on one screen belongs to the same mode.
     */
    private String tag;



    //TAG为TAG_Member_quanyi_MX  的属性
    private String memberId;

    //TAG为TAG_Member_quanyika_MX  的属性
    private int cardAccountId;

    /**
     * @param 属性0  String
     *        获取方式   getIntent().getStringExtra("0")
     *        TAG_Member_quanyi_MX : 有效期明细
     *        TAG_Member_quanyika_MX :权益卡明细
     *
     *
     *
     * @param 属性1   String    memberId
     *        获取方式   getIntent().getStringExtra("1")
     *
     * @param 属性2   int    cardAccountId
     *        获取方式   getIntent().getIntExtra("1",0)
     *
     *
     * */
    @Override
    public void initializeView() {

        // The assignment happens inside the test, so tag already holds the extra whenever it is
        // non-empty. Only a null or empty extra needs the fallback, which keeps the later equals
        // calls off null.
        if( !TextUtils.isEmpty(  tag = getIntent().getStringExtra("0") )){

        }else{
            tag="";
        }
        // Any other value matches neither branch: no title is set, updateOfPage requests nothing,
        // and the binder fills no row.
        if (tag.equals("TAG_Member_quanyi_MX")) {//有效期明细

            // Member id for the validity-period request. It is read only in this mode and stays
            // null otherwise.
            memberId = getIntent().getStringExtra("1");
            setXTitleBar_CenterText("有效期明细");

        } else if (tag.equals("TAG_Member_quanyika_MX")) {//权益卡明细
            // Card account id is read as an int from key "1", the same key the other mode reads as
            // a string. It is 0 when the extra is absent.
            cardAccountId = getIntent().getIntExtra("1",0);
            setXTitleBar_CenterText("权益卡明细");
        }
    }


    @Override
    public void updateOfPage(int pageIndex) {
        // Dispatches by mode, and the page number from the base paging goes straight into the
        // request.
        if (tag.equals("TAG_Member_quanyi_MX")) {//有效期明细
            memberQuanYiMXList(pageIndex);
        } else if (tag.equals("TAG_Member_quanyika_MX")) {//权益卡明细
            getMemberQuanYiKaDetailList(pageIndex);
        }

    }

    private void memberQuanYiMXList(int pageIndex) {


        // Both callbacks clear the refresh indicator, so it stops whether the request succeeds or
        // fails.
        apii.memberQuanYiMXList(activity, pageIndex, memberId, new XResponseListener<Response_quanyiMXList>() {
            @Override
            public void succeed(Response_quanyiMXList t) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // This response uses capitalized fields (PageIndex, PageCount, DataLine). Its rows
                // are Bean_DataLine_quanyiMX, the type the binder casts to in this mode.
                setXListData(t.PageIndex, t.PageCount, t.DataLine);

            }

            @Override
            public void failed(int errorcode, String result) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure the server message is shown and listData is left untouched.
                toast(result);
            }
        });
    }

    private void getMemberQuanYiKaDetailList(int pageIndex) {
        // The indicator is turned on here and cleared in both callbacks.
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.getMemberQuanYiKaDetailList(activity, cardAccountId, pageIndex, new XResponseListener2<Response_member_quanyika_detail>() {

            @Override
            public void succeed(Response_member_quanyika_detail response_member_merchatMember_detail, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The payload sits one level down, in the data field of the same class. Its
                // lowercase pageIndex, pageCount and content feed the list, and content rows are
                // later cast to Bean_member_quanyika_detail.
                Response_member_quanyika_detail t = response_member_merchatMember_detail.data;
                setXListData(t.pageIndex, t.pageCount, t.content);
            }

            @Override
            public void failed(String code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }




    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        // One item layout serves both modes, and the binder decides per mode which of its views to
        // fill or hide.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_member_quanyi_mx_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                if (tag.equals("TAG_Member_quanyi_MX")) {//有效期明细
                    // The cast relies on listData holding only this mode's row type, which follows
                    // from tag being fixed for the screen.
                    Bean_DataLine_quanyiMX item = (Bean_DataLine_quanyiMX) listData.get(position);
                    holder.setTextView(R.id.tv_byType, item.remark);
                    holder.setTextView(R.id.tv_orderType, item.typeName);
                    holder.setTextView(R.id.tv_byDate, item.createDate);
                    holder.setTextView(R.id.tv_byResult, item.statusName);
                    // Days show as, for example, "30天". Money shows as "/¥" followed by the value
                    // formatted through XNumberUtils.formatDouble with argument 2.
                    holder.setTextView(R.id.tv_day, item.changeDays + "天");

                    holder.setTextView(R.id.tv_money, "/¥" + XNumberUtils.formatDouble(2, item.money));
                    // For typeName "充值送" the type label gets the ptjdaogou color and the amount is
                    // hidden. Every other type gets scan_order and shows the amount. Both branches
                    // set visibility, because row views are reused for other items.
                    if (item.typeName.equalsIgnoreCase("充值送")) {
                        holder.getTextView(R.id.tv_orderType).setBackgroundColor(activity.getResources().getColor(R.color.ptjdaogou));
                        holder.setVisibility(R.id.tv_money,View.GONE);
                    } else {
                        holder.getTextView(R.id.tv_orderType).setBackgroundColor(activity.getResources().getColor(R.color.scan_order));
                        holder.setVisibility(R.id.tv_money,View.VISIBLE);
                    }
                    // Status "交易成功" is drawn in grey #666666, and any other status in #EC4927.
                    if (item.statusName.equalsIgnoreCase("交易成功")) {
                        holder.getTextView(R.id.tv_byResult).setTextColor(Color.parseColor("#666666"));
                    } else {
                        holder.getTextView(R.id.tv_byResult).setTextColor(Color.parseColor("#EC4927"));
                    }



                } else if (tag.equals("TAG_Member_quanyika_MX")) {//权益卡明细

                    Bean_member_quanyika_detail item = (Bean_member_quanyika_detail) listData.get(position);
                    // Card rows hide the type label and show the ll_3 group. They fill channel,
                    // staff name and change days instead, and realPrice takes the place of money.
                    holder.setVisibility(R.id.tv_orderType,View.GONE);
                    holder.setVisibility(R.id.ll_3,View.VISIBLE);
                    holder.setTextView(R.id.tv_byType, item.channelName);
                    holder.setTextView(R.id.tv_byDate, item.createDate);
                    holder.setTextView(R.id.tv_staffName, item.staffName);
                    holder.setTextView(R.id.tv_day, item.changeDay +"天");
                    holder.setTextView(R.id.tv_money, "/¥" + XNumberUtils.formatDouble(2, item.realPrice));

                }

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }



    /**
     * No extra views are registered for clicks on this screen.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Row divider uses color #e4e4e4 with a height value of 1.
        return "#e4e4e4";
    }
    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

}
