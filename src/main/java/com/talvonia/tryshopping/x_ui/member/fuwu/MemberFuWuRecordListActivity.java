/*
 * Shows one member's service records as a paged, refreshable list, with revoke, evaluation and
 * per-record goods lists. updateOfPage fetches a page into the shared list, which the recycler
 * adapter reads. Row taps set currentItem, which getBomItems and the revoke dialog then read.
 * getBomItems fills the record's showBmItems, and initBomList renders them when isUserShowBomList
 * is set. A successful revoke reloads from the first page.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.member.EvaluateActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.BeanOrderItem;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberFW_OrderItem;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberWF_BmItems;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Response_memberFWBomList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_DataLine_memberRecordList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFWRecordList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberFuWuRecordListActivity extends XBasePageListActivity {
    /**
     * Read from intent extra "0" in initializeView; updateOfPage reads member.memberId, so it must
     * be set before the first page is requested.
     */
    MemberItemBean member;
    /**
     * The adapter is built on this same instance, so pages are cleared and appended in place;
     * assigning a new list would leave the adapter on the old one.
     */
    List<Bean_DataLine_memberRecordList> list = new ArrayList<>();//列表
    /**
     * Computed once at start from Utils.funs with the cancel key; it is one of the conditions for
     * showing the revoke button.
     */
    private boolean isCanRevoke;
    /**
     * Today's date in the same yyyy-MM-dd form as the first ten characters of a record's useDate.
     * The revoke check compares the two, and this value is fixed when the screen opens.
     */
    private String curDate;
    /**
     * Set on each row tap and read later by getBomItems, by the revoke dialog's button and by
     * their callbacks.
     */
    private Bean_DataLine_memberRecordList currentItem;
    @Override
    public void initializeView() {
        member = (MemberItemBean) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("服务记录");
        isCanRevoke = Utils.funs("guide:member:service:use:cancel");
        curDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
        // The empty-list view starts visible and stays so until a response returns at least one
        // row.
        initNoData();
    }



    /**
     * Inflates the no-data layout into layout_noData at full size. It is called once, so the view
     * is added only once.
     */
    private void initNoData() {
        View view_noData = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message= view_noData.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有服务记录哦~");
        view_noData.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view_noData);//添加到nodata布局中去
        layout_noData.setVisibility(View.VISIBLE);
    }


    @Override
    public void updateOfPage(int PageIndex) {
        // The server's PageIndex and PageCount replace the local ones, so paging follows what the
        // server reports rather than what was requested.
        apii.memberFWRecordList(activity,PageIndex, member.memberId, new XResponseListener<Response_memberFWRecordList>(){

            @Override
            public void succeed(Response_memberFWRecordList response_memberFWRecordList) {
                setSwipeRefreshLayoutIsRefreshing(false);

                MemberFuWuRecordListActivity.this.PageIndex=response_memberFWRecordList.PageIndex;
                MemberFuWuRecordListActivity.this.PageCount=response_memberFWRecordList.PageCount;
                // Page 1 means a refresh or restart, so old rows are dropped; later pages append.
                // For example, page 1 with 10 rows, then page 2 with 10 rows, leaves 20 rows.
                if(MemberFuWuRecordListActivity.this.PageIndex==1){
                    list.clear();
                }
                List<Bean_DataLine_memberRecordList> DataLine=response_memberFWRecordList.DataLine;
                // A null DataLine adds nothing, but the empty-view toggle and refresh below still
                // run.
                if(DataLine!=null){
                    list.addAll(DataLine);
                }
                if(list.size()==0){
                    layout_noData.setVisibility(View.VISIBLE);
                }else{
                    layout_noData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void failed(int code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                MemberFuWuRecordListActivity.this.toast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The four ids are the row views whose taps reach onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_fuwurecordlist, new int[]{R.id.tv_description,R.id.tv_evaluate,R.id.tv_revoke,R.id.layout_orderNo}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_memberRecordList bean=list.get(position);
                String image=bean.headImageFull;
                // Empty or null comments become the placeholder text, so the equals test below
                // picks out records with no comment.
                String comment = TextUtils.isEmpty(bean.comment) ? "未评价" : bean.comment;

                XGlideUtils.loadImage(activity,image,holder.getImageView(R.id.iv_photo),R.mipmap.default_square,R.mipmap.default_square);
                holder.setTextView(R.id.tv_title,bean.serviceName);
                holder.setTextView(R.id.tv_fwCount, XNumberUtils.formatDoubleX(bean.useTimes)+"次");
                holder.setTextView(R.id.tv_fwStore,bean.companyName);
                holder.setTextView(R.id.tv_daogou,bean.staffName);
                holder.setTextView(R.id.tv_yxTime,bean.useDate);
                if(!TextUtils.isEmpty(bean.remark)) {
                    holder.setVisibility(R.id.ll_remark,View.VISIBLE);
                    holder.setTextView(R.id.tv_remark,bean.remark);
                }else{
                    holder.setVisibility(R.id.ll_remark,View.GONE);
                }
                TextView tv_evaluate = holder.getTextView(R.id.tv_evaluate);
                if(comment.equals("未评价")) {
                    tv_evaluate.setTextColor(Color.parseColor("#cccccc"));
                    tv_evaluate.setText("未评价");
                    holder.getImageView(R.id.iv_evaluate).setVisibility(View.GONE);
                }else {
                    tv_evaluate.setTextColor(Color.parseColor("#666666"));
                    tv_evaluate.setText("已评价");
                    holder.getImageView(R.id.iv_evaluate).setVisibility(View.VISIBLE);
                }
                // The points row shows only for a positive orderIntegral; zero or negative hides
                // it.
                if(bean.orderIntegral>0){
                    holder.setVisibility(R.id.layout_jifen,View.VISIBLE);
                    holder.setTextView(R.id.tv_jifen,XNumberUtils.formatDoubleX(bean.orderIntegral));
                }else{
                    holder.setVisibility(R.id.layout_jifen,View.GONE);
                }

                if(!TextUtils.isEmpty(bean.description)){
                    holder.setVisibility(R.id.tv_description,View.VISIBLE);
                    TextView tv_description = holder.getTextView(R.id.tv_description);
                    // The description text itself is not bound here; tapping it opens a dialog
                    // with the full text.
                    tv_description.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }else{
                    holder.setVisibility(R.id.tv_description,View.GONE);
                }


                // Rows are recycled, so these views are reset on every bind before the status
                // branches change them.
                holder.setVisibility(R.id.ll_revokeDate,View.GONE);
                holder.setVisibility(R.id.layout_isUse,View.VISIBLE);
                holder.setVisibility(R.id.tv_revoke,View.GONE);
                // An empty useDate selects the yishixiao image. Otherwise status 1 selects
                // yichexiao and shows cancelDate, and any other status selects yishiyong.
                if(TextUtils.isEmpty(bean.useDate)){
                    holder.getImageView(R.id.iv_isUse).setImageResource(R.mipmap.yishixiao);
                }else{
                    if(bean.status==1){
                        holder.getImageView(R.id.iv_isUse).setImageResource(R.mipmap.yichexiao);
                        holder.setVisibility(R.id.ll_revokeDate,View.VISIBLE);
                        holder.setTextView(R.id.tv_revokeDate,bean.cancelDate);
                    }else{
                        // The revoke button needs the permission flag and a useDate longer than
                        // ten characters whose first ten match curDate. A date-only value of
                        // exactly ten characters therefore never shows it.
                        holder.getTextView(R.id.tv_revoke).setVisibility(isCanRevoke && bean.useDate.length()>10 && bean.useDate.substring(0, 10).equals(curDate)?View.VISIBLE:View.GONE);
                        holder.getImageView(R.id.iv_isUse).setImageResource(R.mipmap.yishiyong);
                    }
                }


                // The goods section applies only when bomType is 0 or 2; other values hide it.
                if(bean.bomType==0 || bean.bomType==2){
                    holder.setVisibility(R.id.layout_goods,View.VISIBLE);
                    initBomList(holder,bean);
                }else{
                    holder.setVisibility(R.id.layout_goods,View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentItem = list.get(position);
                switch (view.getId()) {
                    case R.id.layout_orderNo:
                        // The flag is toggled before any fetch, so once items arrive initBomList
                        // renders them expanded. showBmItems is expected to be non-null here.
                        currentItem.isUserShowBomList=!currentItem.isUserShowBomList;
                        if(currentItem.showBmItems.size()==0){
                            // With no cached items the list is fetched. If the response has no
                            // items nothing is refreshed, and the next tap fetches again.
                            getBomItems();
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_description:
                        // Reachable only while tv_description is visible, which needs a non-empty
                        // description, so createDialog gets non-null text.
                        createDialog("服务说明",currentItem.description).show();
                        break;
                    case R.id.tv_evaluate:
                        // Records without a comment do nothing on tap; otherwise the record id and
                        // suggest go to EvaluateActivity.
                        if(!TextUtils.isEmpty(currentItem.comment)) {
                            api.startActivitySerializable(activity, EvaluateActivity.class, false,currentItem.id, currentItem.suggest);
                        }
                        break;
                    case R.id.tv_revoke:
                        api.createAlertDialog(activity, "提示", "是否确认撤销已核销的服务？", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which== DialogInterface.BUTTON_POSITIVE){
                                    // Uses currentItem as it stands when the positive button is
                                    // pressed; other buttons only dismiss.
                                    revokeMemberFuWu(currentItem.id);
                                }
                                dialog.dismiss();
                            }
                        }).show();
                        break;

                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * Binds the nested goods list for one record and builds a new list adapter on every bind.
     * Hidden when isUserShowBomList is false.
     */
    private void initBomList(X1BaseViewHolder holder, Bean_DataLine_memberRecordList item) {
        if(item.isUserShowBomList){
            holder.setVisibility(R.id.layout_goodList,View.VISIBLE);
            XFixHeightListView listview_goods = holder.getItemView(R.id.listview_goods);
            listview_goods.setDividerHeight(0);
            X1Adapter_ListView adapter2=new X1Adapter_ListView(R.layout.d_listview_order_detail_goods_item, item.showBmItems, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder h, int position) {
                    Bean_memberWF_BmItems bm=item.showBmItems.get(position);
                    XTagsTextView baseTextView = h.getItemView(R.id.tv_name);
                    // A barcode is appended in brackets only when present: name "Tea" with barcode
                    // "123" gives "Tea [123]".
                    baseTextView.setText(bm.itemName+(TextUtils.isEmpty(bm.skuBarcode)?"":String.format(" [%s]",bm.skuBarcode)));
                    XGlideUtils.loadImage(activity, bm.headImageFull,h.getImageView(R.id.iv_img),R.mipmap.default_square,R.mipmap.default_square);
                    h.setTextView(R.id.tv_spec,bm.specName);
                    // Prices and the bottom divider from the shared item layout are hidden in this
                    // nested list.
                    h.setVisibility(R.id.layout_price, View.GONE);
                    // Quantity is formatted by XNumberUtils, and the unit is appended only when
                    // non-empty.
                    h.setTextView(R.id.tv_number,"数量 "+ XNumberUtils.formatDoubleX(bm.quantity)+(!TextUtils.isEmpty(bm.itemUnit)?bm.itemUnit:""));
                    h.setVisibility(R.id.iv_bottom_line, View.GONE);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            });
            listview_goods.setAdapter(adapter2);
        }else{
            holder.setVisibility(R.id.layout_goodList,View.GONE);
        }
    }

    /**
     * Builds a dialog from a custom scrollable layout, with a close icon that dismisses it.
     * messageStr must be non-null because its length is read.
     */
    private AlertDialog createDialog(String titleStr, String messageStr) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_can_scroll_layout, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(titleStr);
        TextView tv_message=view.findViewById(R.id.tv_message);
        tv_message.setText(messageStr);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> alertDialog.dismiss());
        // Text longer than 100 characters fixes the scroll view at 100dp by changing its existing
        // layout params before the view is attached.
        if(messageStr.length()>100){
            View scrollView=view.findViewById(R.id.scrollView);
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.height=api.dp2px(100f);
        }
        alertDialog.setView(view);
        // The transparent window background lets only the custom layout's own background show.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return alertDialog;
    }

    /**
     * Fetches the goods for currentItem's spec and bomType. The request holds one BeanOrderItem
     * carrying only specId, with the fixed "retail" value.
     */
    private void getBomItems() {
        showLoad();
        List<BeanOrderItem> ads=new ArrayList<>();
        BeanOrderItem o1=new BeanOrderItem();
        o1.specId=currentItem.specId;
        ads.add(o1);
        apii.getMemberFWBomList(activity, "retail", currentItem.bomType, ads, new XResponseListener2<Response_memberFWBomList>() {

            @Override
            public void succeed(Response_memberFWBomList response, Map<String, String> headers) {
                hideLoad();
                List<Bean_memberFW_OrderItem> items=response.items;
                // Only the first returned item is used. A null bmItems becomes an empty list, so
                // the record is then cached as having no goods.
                if(items!=null && items.size()!=0){
                    Bean_memberFW_OrderItem bean=items.get(0);
                    List<Bean_memberWF_BmItems> bmItems = bean.bmItems;
                    if(bmItems==null){
                        bmItems=new ArrayList<>();
                    }
                    for (Bean_memberWF_BmItems aa : bmItems) {
                        // Each loaded entry starts with userSelectQuantity equal to its quantity.
                        aa.userSelectQuantity =aa.quantity;
                    }
                    // Contents are replaced in place on the record's own list, which the nested
                    // adapter reads at the next bind.
                    currentItem.showBmItems.clear();
                    currentItem.showBmItems.addAll(bmItems);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void failed(String errcode, String errmsg) {
                hideLoad();
                toast(errmsg);
            }
        });
    }

    /**
     * 撤销
     * @param id
     */
    private void revokeMemberFuWu(String id) {
        showLoad();
        apii.revokeMemberFuWu(activity,id,new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                // Reloads from page one, so the revoked record is redrawn with its new status.
                restartToGetFristPage();
            }

            @Override
            public void failed(String errcode, String errmsg) {
                hideLoad();
                toast(errmsg);
            }
        });
    }



    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty: clicks here come through the adapter's item ids instead.
        return new int[]{

        };
    }
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
