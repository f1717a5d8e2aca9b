/*
 * Shows a member's historical card-bag entries as a paged list that loads 20 rows per page through
 * apii.memberCardBag, sending the current filter conditions with each request. The base page-list
 * activity calls updateOfPage, and the adapter built in getRecyclerViewAdapter reads the same list
 * field that the response callback fills. The filter button opens FilterActivity with request code
 * 333. Its result replaces filterList and restarts paging from the first page. Every row is drawn
 * in light grey, and its detail button opens the transaction screen for that card.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡包-历史记录列表
 */
public class MemberCardbagHistoryActivity extends XBasePageListActivity
{

    /**
     * Read from intent extra "0". It is sent with every page request and passed on to the
     * transaction screen.
     */
    String memberId;
    /**
     * The adapter holds this exact list object, so the callback changes it in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing stale data.
     */
    List<Bean_DataJson_member_cardbag> list=new ArrayList<>();
    /**
     * Starts empty and goes both to each request and to FilterActivity, so the filter screen opens
     * with the current choices. It is replaced wholesale when the filter screen returns.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    TextView tv_totalCount_cardbag;

    @Override
    public void initializeView()
    {
        memberId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("历史卡券");


        View topview = api.getView(activity, R.layout.c_topbar_member_cardbag_list);
        topview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(44)));
        tv_totalCount_cardbag = (TextView) topview.findViewById(R.id.tv_totalCount_cardbag);
        topview.findViewById(R.id.common_filter).setOnClickListener(this);
        // This top bar shows the total count and the filter button. Taps on the button reach
        // onClick because of the listener set just above.
        layout_topbar.addView(topview);

        View subview = api.getView(activity, R.layout.c_list_no_data);
        ((TextView)subview.findViewById(R.id.tv_nodata_message)).setText("没有历史卡券哦~");
        subview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(subview);


        // The empty-state view is visible until a response brings at least one row.
        layout_noData.setVisibility(View.VISIBLE);


    }


    @Override
    public void updateOfPage(int pageIndex)
    {
        // Requests 20 rows for the given page index, together with this member's id and the
        // current filter list.
        apii.memberCardBag(activity,pageIndex,20,0,memberId,null,filterList, new XResponseListener<Response_memberCardBag>() {
            @Override
            public void succeed(Response_memberCardBag response) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // The page numbers the server reports overwrite the inherited paging fields in
                // place of the index that was requested.
                PageIndex=response.PageIndex;
                PageCount=response.PageCount;
                tv_totalCount_cardbag.setText(String.valueOf(response.TotalCount));

                // Page 1 replaces the list and later pages append to it. For example, 20 rows on
                // page 1 and then 5 on page 2 give 25 rows.
                if (PageIndex == 1)
                {
                    list.clear();
                }
                List<Bean_DataJson_member_cardbag> temp = response.DataLine;
                // A null DataLine adds nothing and leaves earlier rows in place.
                if (temp != null)
                {
                    list.addAll(temp);
                }

                if(list.size()==0){
                    layout_noData.setVisibility(View.VISIBLE);
                }else {
                    layout_noData.setVisibility(View.GONE);
                }


                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(int failCode, String failMessage) {

                // On failure the spinner stops, the message is toasted, and the rows already
                // loaded stay on screen.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(failMessage);

            }
        });




    }






    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter()
    {
        // Passing tv_mx as a clickable child id routes taps on that view to onItemClick with the
        // row's data position.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_cardbaglist, new int[]{R.id.tv_mx}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int posInData)
            {
                Bean_DataJson_member_cardbag item = list.get(posInData);
                // Only an exact "实体券" card type gets the voucher icon. Any other value, null
                // included, gets the card icon.
                if("实体券".equals(item.cardType)){
                    viewHolder.setImageView(R.id.iv_photo,R.mipmap.shitiquan);
                }else {
                    viewHolder.setImageView(R.id.iv_photo,R.mipmap.shitika);
                }
                // Title is the name followed by the number in brackets, so name "A" with number
                // "123" shows "A[123]".
                viewHolder.setTextView(R.id.tv_title,item.cardName+"["+item.cardNo+"]");
                viewHolder.setTextView(R.id.tv_miane,item.denomination +"");
                viewHolder.setTextView(R.id.tv_ye,item.balance +"");
                viewHolder.setTextView(R.id.tv_yxTime,item.validityDate);

                // Every value and its label are coloured #cccccc on each bind, so all history rows
                // look the same wherever a view is reused.
                viewHolder.getTextView(R.id.tv_title).setTextColor(Color.parseColor("#cccccc"));
                viewHolder.getTextView(R.id.tv_miane).setTextColor(Color.parseColor("#cccccc"));
                viewHolder.getTextView(R.id.tv_ye).setTextColor(Color.parseColor("#cccccc"));
                viewHolder.getTextView(R.id.tv_yxTime).setTextColor(Color.parseColor("#cccccc"));

                viewHolder.getTextView(R.id.tv_miane_tag).setTextColor(Color.parseColor("#cccccc"));
                viewHolder.getTextView(R.id.tv_yue_tag).setTextColor(Color.parseColor("#cccccc"));
                viewHolder.getTextView(R.id.tv_yue_tag2).setTextColor(Color.parseColor("#cccccc"));
                viewHolder.getTextView(R.id.tv_yxTime_tag).setTextColor(Color.parseColor("#cccccc"));

            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View v, int posInData) {
                Bean_DataJson_member_cardbag item = list.get(posInData);
                switch (v.getId()){
                    case R.id.tv_mx:
                        // Opens the transaction screen with the card's fId and the member id as
                        // its extras.
                        startActivityWithAnim(MemberCardbagMXActivity.class,false,item.fId,memberId);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int posInData) {

            }

        });
    }

    /**
     * No extra ids are registered here because the filter button's listener is set by hand in
     * initializeView.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor()
    {
        // Null colour and zero height give the list no divider.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }



    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()){
            case R.id.common_filter:
                // Request code 333 must match the check in onActivityResult, or the chosen filters
                // are ignored.
                startActivityForResult(FilterActivity.createIntent(activity, "memberService", filterList), 333);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter screen hands back the chosen conditions; the list reloads with them.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            // The filter screen returns the conditions as a JSON string in the "item" extra. Gson
            // turns it back into a list of FilterBean.
            filterList = new Gson().fromJson(data.getStringExtra("item"), new TypeToken<List<FilterBean>>() {
            }.getType());
            // Restarting at page 1 makes the success callback clear the old rows before adding the
            // filtered ones.
            restartToGetFristPage();
        }
    }

}
