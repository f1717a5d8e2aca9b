package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.ui.member.AddAddressActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ShowTextOverMaxlinesActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.DeliveryTimeTypeListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.EditItemAttrActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SelectMultipleGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_thirdCoupons_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;
import java.util.Date;
import java.util.List;

/**
 * Order detail screen. Back navigation and whether the order list gets a refresh broadcast both
 * depend on comefrom, which names the screen that opened this one.
 */
public class OrderDetailActivity extends XBaseRecyclerViewActivity {
    /**
     * When true, the guide picker opens for a result so the order's guides can be changed;
     * otherwise it only displays them.
     */
    private boolean isUpdateGuides;
    String orderId;
    String orderStatusName;
    String payStatusName;
    PopupWindow topPopWindow;
    OrderDetailResponse orderDetailResponse;
    String tag;
    @Override
    public void onBackPressed() {
        // Broadcast actions carry the app name and version code as a prefix, so receivers must
        // build the same string. Only this entry uses the second order-list action.
        if ("TradesActivity".equalsIgnoreCase(comefrom)) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList2, orderId, orderStatusName, payStatusName);
            finish();
        }else if ("RenWuFragment".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("TAG_Detail_Order_tuihuoshenqing".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("PickDetailActivity".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("RetailInvoiceDetailActivity".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("PickUpOrderActivity".equalsIgnoreCase(comefrom)) {//提货出来的，直接结束
            finish();
        }else if ("数据分析订单明细".equalsIgnoreCase(comefrom)) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList,orderId,orderStatusName,payStatusName);
            finish();
        }else{
            // Any unlisted or null comefrom broadcasts the refresh and then opens
            // OrderListActivity, rather than just finishing.
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList,orderId,orderStatusName,payStatusName);
            startActivityWithAnim(OrderListActivity.class,true);
        }
    }
    /**
     * Binds the component lines of a bundled item into a fixed-height list. Taps on the more bar,
     * the edit bar and the quantity are routed to onItemClick below.
     */
    private void initBomListView(XFixHeightListView lv, final List<Bean_DataLine_SearchGood2> bmItems, final Bean_DataLine_SearchGood2 bean_) {
        lv.setDividerHeight(0);
        X1Adapter_ListView bomAdapter=new X1Adapter_ListView(R.layout.d_listview_item_bom,
                bmItems, new int[]{R.id.layout_bottomInfoMoreBar_more,R.id.layout_bottomInfoMoreBar_edit,
                        R.id.tv_number},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        final Bean_DataLine_SearchGood2 bmItem = bmItems.get(position);
                        holder.setTextView(R.id.tv_itemName,bmItem.itemName);
                        holder.setTextView(R.id.tv_specName,bmItem.specName);
                        holder.setTextView(R.id.tv_skuBarcode,bmItem.skuBarcode);
                        holder.setTextView(R.id.tv_number,XNumberUtils.formatDoubleX(bmItem.realQuantity)+bmItem.unit);
                        holder.setTextView(R.id.tv_price,"\uffe5"+bmItem.dealPrice);
                        holder.setTextView(R.id.tv_unit,"/" + bmItem.unit);
                        XGlideUtils.loadImage(activity, bmItem.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                        // Quantity is underlined and tinted only for items that isWeiyima or
                        // isPici accepts, because only those react to a tap on tv_number.
                        if(apii.isWeiyima(tag, bmItem) || apii.isPici(tag,bmItem)){
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number),true);
                            holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                        }else{
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number),false);
                            holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                        }

                        // The bar wrapper shows when some infos are still hidden or the item has
                        // attrs. The edit button needs attrs to be non-null and non-empty.
                        if(bmItem.showBottomInfos.size() < bmItem.allBottomInfos.size()){
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar,View.VISIBLE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more,View.VISIBLE);
                            if (bmItem.showBottomInfos.size()<bmItem.allBottomInfos.size()){
                                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more,"展开更多");
                                holder.setImageView(R.id.iv_bottomInfoMoreBar_more,R.mipmap.ic_more_bottom);
                            }else{
                                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more,"收起更多");
                                holder.setImageView(R.id.iv_bottomInfoMoreBar_more,R.mipmap.ic_more_top);
                            }
                            if (bmItem.attrs != null && bmItem.attrs.size() != 0){
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.VISIBLE);
                            }else {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.GONE);
                            }
                        }else{
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more,View.GONE);

                            if (bmItem.attrs != null && bmItem.attrs.size() != 0){
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar,View.VISIBLE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.VISIBLE);
                            }else {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar,View.GONE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.GONE);
                            }
                        }

                        // An empty showBottomInfos hides both the label and the list. Otherwise a
                        // fresh adapter is attached on every bind.
                        if(bmItem.showBottomInfos.size() == 0){
                            holder.setVisibility(R.id.layout_bottomInfo, View.GONE);
                            holder.setVisibility(R.id.listview_bottomInfo,View.GONE);
                        }else {
                            holder.setVisibility(R.id.layout_bottomInfo, View.VISIBLE);
                            holder.setVisibility(R.id.listview_bottomInfo,View.VISIBLE);
                            XFixHeightListView listView_bottomInfo = (XFixHeightListView) holder.getItemView(R.id.listview_bottomInfo);
                            listView_bottomInfo.setDividerHeight(0);
                            listView_bottomInfo.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, bmItem.showBottomInfos, null, new X1BaseListener() {
                                @Override
                                public void viewHolder(X1BaseViewHolder holder, int position) {
                                    Bean_gwc_attr bean = bmItem.showBottomInfos.get(position);
                                    holder.setTextView(R.id.tv_moreInfo_key, bean.alias);
                                    holder.setTextView(R.id.tv_moreInfo_value, bean.value);
                                }

                                @Override
                                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                                    Bean_gwc_attr bean = bmItem.showBottomInfos.get(position);
                                    // The full-text screen opens only when the value is cut off
                                    // past two lines.
                                    if(api.isOverTextViewMaxlines(holder.getTextView(R.id.tv_moreInfo_value), 2)){
                                        api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, bean.alias, bean.value);
                                    }
                                }

                                @Override
                                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                                }
                            }));
                        }
                    }
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_DataLine_SearchGood2 bmItem = bmItems.get(position);
                        switch (view.getId()){
                            case R.id.layout_bottomInfoMoreBar_more:
                                if(bmItem.isShowBottomInfoMore){
                                    bmItem.isShowBottomInfoMore = false;
                                    bmItem.showBottomInfos.clear();
                                    // Collapsing refills exactly the first five entries of
                                    // bean_.allBottomInfos, so that list must hold at least five,
                                    // or get(i) throws.
                                    for (int i=0;i<5;i++){
                                        bmItem.showBottomInfos.add(bean_.allBottomInfos.get(i));
                                    }
                                }else{
                                    bmItem.isShowBottomInfoMore = true;
                                    bmItem.showBottomInfos.clear();
                                    // Expanding shows every entry. Both branches clear first, so
                                    // repeated taps never duplicate rows.
                                    bmItem.showBottomInfos.addAll(bean_.allBottomInfos);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.tv_number:
                                // Both branches read orderDetailResponse.order, so the order must
                                // already be loaded. Items that are neither kind do nothing on
                                // tap.
                                if(apii.isWeiyima(tag,bmItem)){
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false,tag,orderDetailResponse.order.orderId,bmItem.detailId,null);
                                }else if(apii.isPici(tag,bmItem)){
                                    // The batch list is passed as a JSON string, not as an object.
                                    startActivityWithAnim(ItemPiciListActivity.class,false,tag,orderDetailResponse.order.orderId,bmItem.detailId, XJsonUtils.obj2String(bmItem.batchList));
                                }
                                break;
                            case R.id.layout_bottomInfoMoreBar_edit:
                                startActivityWithAnim(EditItemAttrActivity.class, false, tag, bmItem);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
        lv.setAdapter(bomAdapter);
    }


    private void onStaffInfoClick(List<Bean_Staff> staffInfo, int requestCode){
        // Edit mode uses requestCode so the chosen guides come back through the activity result.
        // View mode expects no result.
        if(isUpdateGuides){//编辑
            api.startActivityForResultSerializable(activity, SelectMultipleGuideActivity.class,requestCode,"修改服务导购", XJsonUtils.obj2String(staffInfo));
        }else{
            api.startActivitySerializable(activity, SelectMultipleGuideActivity.class, false,"服务导购", XJsonUtils.obj2String(staffInfo));
        }
    }

    /**
     * Joins guide names with "、" and drops the trailing separator, e.g. [A, B] gives "A、B". A null
     * or empty list gives "".
     */
    private String getStaffInfo(List<Bean_Staff> staffInfo) {
        StringBuilder staffName = new StringBuilder();
        if(staffInfo != null){
            for (Bean_Staff bean:staffInfo){
                staffName.append(bean.staffName).append("、");
            }
            if(staffName.length() > 0){
                staffName.delete(staffName.length() -1, staffName.length());
            }
        }
        return staffName.toString();
    }

    String comefrom;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.change_address://修改地址
                MakeMember send = orderDetailResponse.getSend();
                AddressManageBean addressManage;
                // Without a delivery address, an empty bean is passed so the address screen opens
                // blank. Request code 256 identifies this result.
                if(send != null){
                    addressManage = new AddressManageBean(send.consignee,send.phone,send.provinceCode,
                    send.provinceName,send.cityCode,send.cityName,send.regionCode,send.regionName,
                    send.simpleAddress,send.houseNumber,send.ypoint,send.xpoint,0);
                }else{
                    addressManage = new AddressManageBean();
                }
                startActivityForResult(AddAddressActivity.createIntent(activity, addressManage, true),256);
                break;
            case R.id.iv_edit_time:
                // timeType records which label is being edited. Both date pickers share request
                // code 10010, so updateDeliveryTime relies on this value to choose the call.
                timeType = 1;
                String string = tv_thTime.getText().toString();
                // Texts that contain "星期" and are longer than 15 characters keep characters 0–9
                // and drop characters 10–14. This assumes the text starts with a yyyy-MM-dd date
                // followed by a five-character weekday part. Shorter texts are passed unchanged.
                if(string.contains("星期")){
                    if(string.length()>15){
                        string = string.substring(0,10) + " " +string.substring(15);
                    }
                }
                api.startActivityForResultSerializable(activity, DeliveryTimeTypeListActivity.class, 10010, "选择提货日期",string);
                break;
            case R.id.iv_deliveryTime:
                timeType = 2;//预送日期
                String string2 = tv_yuPeiSongTime.getText().toString();
                if(string2.contains("星期")){
                    if(string2.length()>15){
                        string2 = string2.substring(0,10) + " " +string2.substring(15);
                    }
                }
                api.startActivityForResultSerializable(activity, DeliveryTimeTypeListActivity.class, 10010, "选择预配送日期",string2);
                break;
            case R.id.iv_edit_postingDate:
                String postingDateStr = getStringByTextView(R.id.tv_postingDate);//记账日期
                // An empty label falls back to today. Otherwise the label must be in yyyy-MM-dd,
                // the same format onDateSet writes back.
                Date postingDateDate = TextUtils.isEmpty(postingDateStr) ? new Date() : XDateUtils.getDate(postingDateStr, "yyyy-MM-dd");
                api.showDatePickerDialog(activity, postingDateDate, 0L,XDateUtils.getCurrentTime_ms(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based. Month and day are zero-padded, so
                        // month 0 and day 5 become "-01-05".
                        int month2 = month + 1;
                        String monthStr = month2 < 10 ? "0"+month2 : month2+"";
                        String dayStr = day < 10 ? "0"+day : day+"";
                        String formatDate = year+"-"+monthStr+"-"+dayStr;
                        updatePostingDate(formatDate);
                    }
                });
                break;
            case R.id.ll_orderStaff://点击订单的服务导购事件
                onStaffInfoClick(orderDetailResponse.order.staffInfo,10013);
                break;
            case R.id.layout_moreBar:
                // isShow and the arrow/label pair must flip together, or the icon stops matching
                // the panel state.
                if(isShow){
                    isShow = false;
                    setImageView(R.id.iv_moreBar,R.mipmap.ic_more_bottom);
                    setTextView(R.id.tv_moreBar,"展开更多");
                    setVisibility(R.id.layout_more, View.GONE);
                }else{
                    isShow = true;
                    setImageView(R.id.iv_moreBar,R.mipmap.ic_more_top);
                    setTextView(R.id.tv_moreBar,"收起更多");
                    setVisibility(R.id.layout_more, View.VISIBLE);
                }
                break;
            case R.id.ll_thirdCoupons:
                showThirdCouponsDlg();
                break;
            case R.id.layout_member:
                // Opens member detail only for a non-empty memberId. memberBean itself must be
                // non-null here.
                if(!TextUtils.isEmpty(memberBean.getMemberId()))
                startActivity(MemberDetailActivity.createIntent(activity,memberBean.getMemberId()));
                break;
                case R.id.ll_preferentialMoney:
                api.startActivitySerializable(activity, PreferentialDetailActivity.class, false,XJsonUtils.obj2String(orderDetailResponse.order));
                break;
            case R.id.x_titlebar_left_iv://返回
                onBackPressed();
                break;
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(view);
                break;
            case R.id.dlg_cancel://关闭二维码对话框
                qrCodePop.dismiss();
                break;
            case R.id.layout_shareWX:
                // Captures layout_sharePhoto as currently drawn, so it must be laid out before
                // this is tapped.
                Bitmap bitmap = XBitmapUtils.viewOfShow2Bitmap(layout_sharePhoto);
                api.shareImage2Weixin(activity, bitmap);
                break;
        }
    }

    /**
     * Lists thirdCoupons in a dialog. The dialog is created first so the close button's listener
     * can dismiss it.
     */
    private void showThirdCouponsDlg() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dlgView = api.getView(activity, R.layout.d_dlg_third_coupons_list);
        XRecyclerViewHelper helper = new XRecyclerViewHelper(activity, (RecyclerView) dlgView.findViewById(R.id.recyclerView), new X1Adapter_RecyclerView_addHeaderFooter(thirdCoupons, R.layout.d_listview_third_coupons, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_thirdCoupons_info bean = thirdCoupons.get(position);
                holder.setTextView(R.id.tv_type, getTypeName(bean.platformType));
                // groupCouponType 1 gets the first label. Every other value, including unknown
                // ones, gets the second.
                holder.setTextView(R.id.tv_content, String.format("[%s] %s", bean.groupCouponType == 1 ? "代金券" : "商品券", bean.groupCouponSku));
                holder.setTextView(R.id.tv_price, "¥"+bean.groupCouponFacePrice);
                // The divider is hidden on the last row only.
                holder.setVisibility(R.id.line, position == thirdCoupons.size() - 1 ? View.GONE : View.VISIBLE);
            }

            // Only platformType 0, 1 and 2 have labels. Any other value shows an empty type.
            private String getTypeName(int platformType){
                String typeName = "";
                if(platformType == 0){
                    typeName = "美团";
                }else if(platformType == 1){
                    typeName = "抖音";
                }else if(platformType == 2){
                    typeName = "口碑";
                }
                return typeName;
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

        dlgView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL,0,null);

        alertDialog.setView(dlgView);
        alertDialog.show();

    }

    PopupWindow qrCodePop;

    /**
     * 1 = pick-up time, 2 = pre-delivery time. Set before launching the shared date screen.
     */
    private int timeType;//公用选择日期的参数

    private MemberItemBean memberBean;
    View ll_thirdCoupons;
    TextView tv_thTime;//预提货时间
    List<Bean_DataLine_SearchGood2> list;
    ImageView iv_edit_time;

    TextView tv_postingDate;
    View ll_orderStaff;
    boolean isShow;
    List<Bean_thirdCoupons_info> thirdCoupons;
    View change_address;
    TextView tv_yuPeiSongTime;
    TextView tv_type,tv_number;//th-提货类型，订单号
    ImageView iv_edit_postingDate;
    View layout_sharePhoto,ll_preferentialMoney;
    ImageView iv_deliveryTime;

    private XResponseListener2<BaseResponse_Reabam> baseResponse;
    /**
     * Sends the posting date as yyyy-MM-dd for document type "Order". The outcome is handled by
     * baseResponse.
     */
    private void updatePostingDate(String postingDate) {
        showLoad();
        apii.updatePostingDate(activity, orderId, "Order", postingDate, baseResponse);
    }

    /**
     * With timeType other than 1 or 2, no request is sent.
     */
    private void updateDeliveryTime(Bean_delivery_time dateInfo) {
        showLoad();
        if (timeType == 1){
            apii.updateDeliveryTime(activity, dateInfo.takeDate, dateInfo.takeTimeQuantums,orderId, baseResponse);
        }else if (timeType ==2 ){
            apii.updateYuDeliveryTime(activity, dateInfo.takeDate, dateInfo.takeTimeQuantums,orderId,baseResponse);
        }
    }
}
