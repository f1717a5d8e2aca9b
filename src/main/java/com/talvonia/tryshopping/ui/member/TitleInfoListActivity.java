/*
 * Lists a member's invoice titles page by page, with edit and delete buttons on each row and an
 * add button in a bottom bar. Opened with the tag "TAG_Add_Retail_Invoice", it works as a picker:
 * tapping a row returns that title as JSON to the caller. Adding and editing open
 * AddRetailInvoiceActivity under one request code, and a successful result reloads the list from
 * the first page. currentItem is set by each row click and then read by deleteTitleInfo.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.retail_invoice.AddRetailInvoiceActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo.Bean_title_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo.Response_getTitleInfoList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

public class TitleInfoListActivity extends XBasePageListActivity<Bean_title_info> {

    /**
     * Set on every row click before any action runs, so deleteTitleInfo always acts on the row the
     * user last tapped.
     */
    private Bean_title_info currentItem;
    private String memberId;
    private String tag;
    private String titleType;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("抬头信息");
        // The extras are keyed by position: "0" is the mode tag, "1" the member id and "2" the
        // title type filter.
        tag=getIntent().getStringExtra("0");
        memberId=getIntent().getStringExtra("1");
        titleType=getIntent().getStringExtra("2");
        if("TAG_Add_Retail_Invoice".equals(tag)){
            setXTitleBar_CenterText("选择抬头");
        }else {
            setXTitleBar_CenterText("抬头信息");
        }
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Pull-to-refresh restarts paging at the first page.
        srfl.setOnRefreshListener(this::restartToGetFristPage);
        initBottomBar();
        initNoData();
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setText("添加抬头");
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }
    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有抬头信息哦~");
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        // The empty view starts out visible and stays until a response fills the list.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.getTitleInfoList(activity, memberId, titleType, pageIndex,new XResponseListener2<Response_getTitleInfoList>(){
            @Override
            public void succeed(Response_getTitleInfoList response, Map<String, String> headerParam) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // A null response or null data leaves the list unchanged, though the refresh
                // spinner has already stopped.
                if(response== null || response.data == null){
                    return;
                }
                PageIndex=response.data.pageIndex;
                PageCount = response.data.pageCount;
                // Page index 0 or 1 clears the list so the first page replaces the old rows. For
                // example, a page 2 response is appended after page 1's rows.
                if(PageIndex==0||PageIndex==1) {
                    listData.clear();
                }
                List<Bean_title_info> bean_title_infos = response.data.content;
                if(bean_title_infos!=null) listData.addAll(bean_title_infos);
                layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The edit and delete ids are handed to the adapter so taps on them reach onItemClick with
        // the view that was tapped.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_title_info, new int[]{R.id.tv_edit,R.id.tv_delete}, new X1BaseListener() {
            int dp10 = api.dp2px(10);
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first row (position 0) gets 10 dp of top padding. Later rows get 0 on
                // top, so the gap between rows comes from bottom padding alone.
                holder.getItemView(R.id.item_layout).setPadding(dp10,position==0?dp10:0,dp10,dp10);
                Bean_title_info item = listData.get(position);
                holder.setTextView(R.id.tv_name, item.invoiceTitle);
                holder.setTextView(R.id.tv_taxNo, item.taxNo);
                // The tax number is shown only for ENTERPRISE titles. The type label maps PERSONAL
                // to "个人", ENTERPRISE to "单位" and any other value to an empty string.
                holder.setVisibility(R.id.tv_taxNo, item.titleType.equals("ENTERPRISE")?View.VISIBLE:View.GONE);
                holder.setTextView(R.id.tv_type, item.titleType.equals("PERSONAL") ?"个人":item.titleType.equals("ENTERPRISE") ?"单位":"");
                holder.setVisibility(R.id.tv_default, item.isDefault?View.VISIBLE:View.GONE);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                currentItem = listData.get(position);
                switch (v.getId()){
                    case R.id.tv_edit:
                        // The edit screen gets the mode tag, the member id and the row as JSON.
                        // Its result comes back in onActivityResult under CODE_EDIT_TITLE.
                        api.startActivityForResultSerializable(activity,AddRetailInvoiceActivity.class,CODE_EDIT_TITLE,"TAG_title_info_list",memberId,XJsonUtils.obj2String(currentItem));
                        break;
                    case R.id.tv_delete:
                        api.createAlertDialog(activity,"提示","是否确认删除抬头信息？","确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The dialog is dismissed on either button, but only the positive
                                // button deletes.
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        deleteTitleInfo();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                    default:
                                        break;
                                }
                            }
                        }).show();
                        break;
                    default:
                        // A tap elsewhere on the row returns the item as JSON only in picker mode.
                        // Otherwise it does nothing.
                        if("TAG_Add_Retail_Invoice".equals(tag)) {
                            api.startActivityWithResultSerializable(activity,XJsonUtils.obj2String(currentItem));
                        }
                        break;
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {}
        });
    }
    /**
     * The loading view is hidden on both outcomes. Success reloads from the first page so the
     * deleted row disappears. Failure shows the error message and leaves the list as it was.
     */
    private void deleteTitleInfo() {
        showLoad();
        apii.deleteTitleInfo(activity, currentItem.id,new XResponseListener2<BaseResponse_Reabam>(){
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headerParam) {
                hideLoad();
                restartToGetFristPage();
            }
            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }


    /**
     * Adding and editing share this code, so finishing either one with RESULT_OK reloads the list.
     */
    private static final int CODE_EDIT_TITLE=10010;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_submit:
                // Adding passes no item JSON, which is what separates it from the edit launch.
                api.startActivityForResultSerializable(activity,AddRetailInvoiceActivity.class,CODE_EDIT_TITLE,"TAG_title_info_list",memberId);
                break;
        }
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are listed here because tv_submit gets its listener directly in initBottomBar.
        return new int[]{};
    }


    @Override
    public int getRecyclerViewDividerHeight() {
        // Zero height because row spacing comes from item padding instead.
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the list untouched.
        if(resultCode==RESULT_OK&&requestCode==CODE_EDIT_TITLE){
            restartToGetFristPage();
        }
    }
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
