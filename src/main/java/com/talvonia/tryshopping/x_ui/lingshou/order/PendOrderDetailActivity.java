/*
 * Shows the details of one held (pending) retail order and lets the user check it out, cancel it
 * or change its service guides. setView builds the header view and the popup menu, and onResume
 * starts the load: isUseCheck fetches the check-code setting and then sends PendOrderDetailTask.
 * That task's onNormal fills the header fields, rebuilds the item list through handleItemMoreInfo
 * and decides through handlePop whether the title-bar menu is offered. Guide edits go out to
 * SelectMultipleGuideActivity, come back in onActivityResult and are sent by
 * updateOrderItemStaffInfo, whose success listener reloads the whole order. The fields orderBean,
 * orderItemId and isMultipleGuides are shared state that the click handlers read after a load has
 * finished.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderDetailBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderDetailRequest;
import com.talvonia.tryshopping.entity.response.order.PendOrderDetailResponse;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SelectMultipleGuideActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_isUseCheckCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen for one held order, with the order summary as the recycler header and the order items as
 * its rows.
 */
public class PendOrderDetailActivity extends XBaseRecyclerViewActivity {

    //---------------------Views Start-----------------------------------
    TextView tv_payStatus;
    TextView tv_orderType;
    TextView tv_number;
    TextView tv_storeaddress;
    TextView tv_thTime;
    TextView tv_psyunfei;
    TextView tv_yuPeiSongTime;
    TextView tv_shPerson;
    TextView tv_shAddress;
    TextView tv_deductMoney;
    TextView tv_couponMoney;
    TextView tv_totalMoney;
    TextView tv_realMoney;
    TextView tv_takeExpiryDate;
    View ll_totalNum;
    TextView tv_identify;
    View ll_orderStaff;
    TextView tv_orderStaff;
    ImageView iv_orderStaff;
    View ll_takeCardNo;
    TextView tv_takeCardNo;

    View ll_shezhang;
    TextView tv_sheqi;
    View ll_deduct;
    View ll_takeExpiryDate;
    View ll_couponMoney;
    TextView tv_orderStatus;
    //---------------------Views End-----------------------------------

    TextView tv_orderName;
    TextView tv_creater, tv_createTime;
    TextView tv_member, tv_remark, tv_thStore, tv_psType;
    View layout_xcth, layout_shsm, layout_takeDate;
    TextView tv_yunfei_2, tv_preferentialMoney;
    TextView tv_tickmoney;


    XRecyclerViewHelper helper;

    PopupWindow topPopWindow;
    View ll_tickmoney;
    View ll_expressFee;
    View ll_preferentialMoney;

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter binds rows from the shared list field, which handleItemMoreInfo refills in
        // place. Only taps on tv_number, iv_img and layout_itemMoreBar are routed to onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.tv_number, R.id.iv_img, R.id.layout_itemMoreBar}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DataLine_SearchGood2 item = list.get(position);

                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // Exchange and Gift items get a tag holding productTypeName, or "赠品" when that
                // name is empty. ReserveItem and Deposit items get a fixed "预定" tag in the blue
                // tag layout instead.
                boolean showProductType = false;
                if (StringUtil.isNotEmpty(item.productType)) {
                    if (item.productType.equals("Exchange") || item.productType.equals("Gift")) {
                        showProductType = true;
                    }
                }
                if (showProductType) {
                    List<String> tags = new ArrayList<String>();
                    tags.add(TextUtils.isEmpty(item.productTypeName) ? "赠品" : item.productTypeName);
                    tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type, item.itemName + (!TextUtils.isEmpty(item.skuBarcode) ? String.format(" [%s]", item.skuBarcode) : ""));
                } else if (StringUtil.isNotEmpty(item.productType) && (item.productType.equals("ReserveItem") || item.productType.equals("Deposit"))) {
                    List<String> tags = new ArrayList<String>();
                    tags.add("预定");
                    tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_blue, item.itemName + (!TextUtils.isEmpty(item.skuBarcode) ? String.format(" [%s]", item.skuBarcode) : ""));
                } else {
                    // Untagged items show only the name, plus the barcode in brackets when there
                    // is one. For example, "Tea" with barcode 123 reads "Tea [123]".
                    tv_name.setText(item.itemName + (!TextUtils.isEmpty(item.skuBarcode) ? String.format(" [%s]", item.skuBarcode) : ""));
                }
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, item.specName);
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit);
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(item.quantity) + item.unit);
                // Total quantity is shown only when the stock unit differs from the sale unit,
                // ignoring case. For example, a unit of "箱" and an itemUnit of "瓶" shows both
                // lines, while "pcs" and "PCS" hide the total.
                if (!TextUtils.isEmpty(item.unit) && !item.unit.equalsIgnoreCase(item.itemUnit)) {
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                }
                // An underlined, primary-coloured quantity marks an item with unique codes. This
                // test must match the one in onItemClick, which opens the code list only under the
                // same condition.
                if (apii.isWeiyima("TAG_Detail_Order_yushou", item) && !"Booking".equals(docType)) {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                    holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                    holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }
                // The list price is shown only for MItem products when orderDocType is set. Every
                // other item shows its deal price. The unit is appended in both cases, as in
                // "12.5/瓶".
                holder.setTextView(R.id.tv_price, (!TextUtils.isEmpty(orderDocType) && "MItem".equals(item.productType) ? item.listPrice : item.dealPrice) + "/" + item.unit);


                holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);

                initMoreInfoList(item, holder);

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                final Bean_DataLine_SearchGood2 item = list.get(position);

                switch (view.getId()) {
                    // A tap on the image opens the product note screen for this item's itemId.
                    case R.id.iv_img://产品
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                        break;
                    case R.id.layout_itemMoreBar:
                        // Collapsing copies back only the first five entries. The bar is visible
                        // only when allBottomInfos has more than five, so the five get calls stay
                        // in range.
                        if (item.isShowBottomInfoMore) {
                            item.isShowBottomInfoMore = false;
                            item.showBottomInfos.clear();
                            for (int i = 0; i < 5; i++) {
                                item.showBottomInfos.add(item.allBottomInfos.get(i));
                            }
                        } else {
                            item.isShowBottomInfoMore = true;
                            item.showBottomInfos.clear();
                            item.showBottomInfos.addAll(item.allBottomInfos);
                        }
                        // A full rebind lets initMoreInfoList switch the bar label and icon to
                        // match the new state.
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_number://唯一码
                        if (apii.isWeiyima("TAG_Detail_Order_yushou", item) && !"Booking".equals(docType)) {
                            // Opens the unique-code list for this order line, passing the order id
                            // and orderItemId.
                            api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, "TAG_Detail_Order_yushou", orderId, item.orderItemId);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

        });
    }


    /**
     * Decides whether to show the expand/collapse bar and fills the nested list of key/value rows
     * from showBottomInfos. It builds a new list adapter on every bind, so the rows always reflect
     * the item's current state.
     */
    private void initMoreInfoList(final Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {

        if (item.allBottomInfos.size() > 5) {

            holder.setVisibility(R.id.layout_itemMoreBar, View.VISIBLE);

            // A shorter shown list means the item is collapsed, so the bar offers "展开更多".
            // Otherwise it offers "收起更多".
            if (item.showBottomInfos.size() < item.allBottomInfos.size()) {
                //展开更多
                holder.setTextView(R.id.tv_itemMoreBar, "展开更多");
                holder.setImageView(R.id.iv_itemMoreBar, R.mipmap.shouqihui_);

            } else {
                //收起更多
                holder.setTextView(R.id.tv_itemMoreBar, "收起更多");
                holder.setImageView(R.id.iv_itemMoreBar, R.mipmap.zhankaihui_);
            }

        } else {
            holder.setVisibility(R.id.layout_itemMoreBar, View.GONE);
        }

        // An item with nothing to show hides the nested list entirely instead of leaving an empty
        // block.
        if (item.showBottomInfos.size() == 0) {
            holder.setVisibility(R.id.moreInfo_listView, View.GONE);
        } else {

            holder.setVisibility(R.id.moreInfo_listView, View.VISIBLE);

            XFixHeightListView moreInfo_listView = (XFixHeightListView) holder.getItemView(R.id.moreInfo_listView);
            moreInfo_listView.setDividerHeight(0);
            moreInfo_listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {

                    Bean_gwc_attr moreInfo = item.showBottomInfos.get(position);
                    holder.setTextView(R.id.tv_moreInfo_key, moreInfo.alias);
                    holder.setTextView(R.id.tv_moreInfo_value, moreInfo.value);
                    holder.getItemView(R.id.ll_moreInfo).setPadding(0, 0, 0, 0);

                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                    Bean_gwc_attr moreInfo = item.showBottomInfos.get(position);

                    // Only the guide row opens the guide editor, and only for multi-guide orders.
                    // orderItemId is stored first so that a later update targets this line.
                    if (moreInfo.alias.equals("服务导购") && isMultipleGuides == 1) {

                        orderItemId = item.orderItemId;
                        onStaffInfoClick(item.staffInfo, CODE_EDIT_ITEM_GUIDE);
                    }

                }


                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }

            }));
        }

    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour or height is set, so rows are laid out without separators.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    //---------------------Data Start-----------------------------------
    String docType;
    String orderDocType;
    String orderId;
    String orderItemId;
    int isUseCheckCode;
    OrderDetailBean orderBean;
    private boolean isUpdateGuides;//是否允许修改导购
    private int isMultipleGuides;//1:订单多导购，其余为单导购。
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    List<String> list_pop = new ArrayList<String>();
    private final static int CODE_EDIT_ITEM_GUIDE = 10012;
    private final static int CODE_EDIT_ORDER_GUIDE = 10013;
    private List<Bean_Staff> orderStaffInfo;
    //---------------------Data End-----------------------------------

    @Override
    public void setView() {
        // Pull-to-refresh is turned off, so data is reloaded only by onResume and after successful
        // edits.
        setSwipeRefreshLayoutEnable(false);

        // The order id arrives as the intent extra under the key "0". Every request on this screen
        // uses it.
        orderId = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("挂单详情");

        // This permission decides whether guide screens open for editing or for viewing only, and
        // whether the edit icon is shown.
        isUpdateGuides = Utils.funs("retail:custom:update:staffs");

        // The header and the popup are built once here, before onResume triggers the first load
        // that writes into them.
        initTopBar();
        initPop();
    }

    @Override
    public void update() {

    }

    /**
     * Inflates the order summary layout, keeps references to its views and attaches it as the
     * recycler header. The cast assumes the adapter is the header/footer adapter from
     * getRecyclerViewAdapter.
     */
    private void initTopBar() {
        View topView = api.getView(activity, R.layout.a_activity_common_detail_xiaoshou_guadan);
        topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderName = (TextView) topView.findViewById(R.id.tv_orderName);
        tv_payStatus = (TextView) topView.findViewById(R.id.tv_payStatus);
        tv_orderStatus = (TextView) topView.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) topView.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) topView.findViewById(R.id.tv_createTime);
        tv_orderType = (TextView) topView.findViewById(R.id.tv_orderType);
        tv_number = (TextView) topView.findViewById(R.id.tv_number);
        tv_storeaddress = (TextView) topView.findViewById(R.id.tv_storeaddress);
        ll_shezhang = topView.findViewById(R.id.ll_shezhang);
        tv_sheqi = (TextView) topView.findViewById(R.id.tv_sheqi);
        ll_takeExpiryDate = topView.findViewById(R.id.ll_takeExpiryDate);
        tv_member = (TextView) topView.findViewById(R.id.tv_member);
        tv_remark = (TextView) topView.findViewById(R.id.tv_remark);
        tv_takeExpiryDate = (TextView) topView.findViewById(R.id.tv_takeExpiryDate);
        tv_thTime = (TextView) topView.findViewById(R.id.tv_thTime);
        tv_psType = (TextView) topView.findViewById(R.id.tv_psType);
        layout_xcth = topView.findViewById(R.id.layout_xcth);
        layout_shsm = topView.findViewById(R.id.layout_shsm);
        layout_takeDate = topView.findViewById(R.id.layout_takeDate);
        // The take-date block is always hidden on this screen. Pick-up timing is shown inside
        // layout_xcth instead.
        layout_takeDate.setVisibility(View.GONE);
        ll_totalNum = topView.findViewById(R.id.ll_totalNum);
        tv_identify = (TextView) topView.findViewById(R.id.tv_identify);
        tv_thStore = (TextView) topView.findViewById(R.id.tv_thStore);
        tv_psyunfei = (TextView) topView.findViewById(R.id.tv_psyunfei);
        tv_yuPeiSongTime = (TextView) topView.findViewById(R.id.tv_yuPeiSongTime);
        tv_shPerson = (TextView) topView.findViewById(R.id.tv_shPerson);
        tv_shAddress = (TextView) topView.findViewById(R.id.tv_shAddress);
        tv_deductMoney = (TextView) topView.findViewById(R.id.tv_deductMoney);
        ll_deduct = topView.findViewById(R.id.ll_deduct);
        tv_totalMoney = (TextView) topView.findViewById(R.id.tv_totalMoney);
        tv_preferentialMoney = (TextView) topView.findViewById(R.id.tv_preferentialMoney);
        ll_preferentialMoney = topView.findViewById(R.id.ll_preferentialMoney);
        tv_tickmoney = (TextView) topView.findViewById(R.id.tv_tickmoney);
        ll_tickmoney = topView.findViewById(R.id.ll_tickmoney);
        tv_yunfei_2 = (TextView) topView.findViewById(R.id.tv_yunfei_2);
        ll_expressFee = topView.findViewById(R.id.ll_expressFee);
        tv_couponMoney = (TextView) topView.findViewById(R.id.tv_couponMoney);
        ll_couponMoney = topView.findViewById(R.id.ll_couponMoney);
        tv_realMoney = (TextView) topView.findViewById(R.id.tv_realMoney);
        ll_takeCardNo = topView.findViewById(R.id.ll_takeCardNo);
        tv_takeCardNo = (TextView) topView.findViewById(R.id.tv_takeCardNo);


        tv_orderStaff = (TextView) topView.findViewById(R.id.tv_orderStaff);
        iv_orderStaff = (ImageView) topView.findViewById(R.id.iv_orderStaff);
        ll_orderStaff = topView.findViewById(R.id.ll_orderStaff);
        // The staff row gets its listener directly, because getOnClickListenerViewIds registers no
        // ids.
        ll_orderStaff.setOnClickListener(this);

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the stored member and the PENDID value that checkout set before leaving.
        // Returning here then starts from a clean state, and isUseCheck reloads the order every
        // time the screen resumes.
        PreferenceUtil.setObject("member", null);
        PreferenceUtil.setString("PENDID", null);
        isUseCheck();
    }

    /**
     * Builds the title-bar popup whose entries come from list_pop. handlePop fills those entries
     * after each load.
     */
    private void initPop() {

        View topView = api.getView(activity, R.layout.pop_menu_listview);

        listview_pop = (RecyclerView) topView.findViewById(R.id.listView_menu_pop);

        // The popup width comes from the app's menu width in dp, and -2 is WRAP_CONTENT for the
        // height. The background is fully transparent.
        topPopWindow = api.createPopupWindow(topView, api.dp2px(App.menu_pop_listview_width), -2,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);


        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The separator line is hidden under the last entry only.
                if (position == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                String name = list_pop.get(position);

                // The popup is dismissed before either action, so it never stays over the dialog
                // or the next screen.
                topPopWindow.dismiss();
                // Checkout first tells the server the held order is being taken. Only on success
                // does it switch the cashier mode, store this orderId under PENDID and open the
                // submit screen.
                if (name.equals("挂单收银")) {
                    showLoad();
                    // orderBean is set by the last successful load. The menu entries exist only
                    // after such a load, so orderBean is present whenever this runs.
                    apii.takeOrder_guadan(activity, orderBean.getOrderId(), new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam res, Map<String, String> resHeaders) {
                            hideLoad();
                            apii.setCurrentShouYin(TryShopping_API.GD_shouyin);

                            PreferenceUtil.setString("PENDID", orderId);
                            api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, false);

                        }

                        @Override
                        public void failed(String code, String msg) {
                            hideLoad();
                            toast(msg);
                        }
                    });

                } else if (name.equals("取消订单")) {
                    // Cancelling asks for confirmation first. It then opens the cancel screen with
                    // the ORDEROPERATE request code, and a RESULT_OK from that screen reloads this
                    // order.
                    Dialog dialog = AlertDialogUtil.showWithText(activity, "温馨提醒", "确认取消挂单订单？");
                    dialog.findViewById(R.id.ll_submit).setOnClickListener(v1 -> {
                        dialog.dismiss();

                        startActivityForResult(OrderOperateActivity.createCancalIntent(activity, "3", orderBean.getOrderId(), "pend"), ORDEROPERATE);
                    });
                }

            }
        }));
        helper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    RecyclerView listview_pop;

    private final int ORDEROPERATE = 1003;

    //判断是否开启查证码
    private void isUseCheck() {
        showLoad();
        apii.isUseCheckCode(this, new XResponseListener<Response_isUseCheckCode>() {
            @Override
            public void succeed(Response_isUseCheckCode res) {
                // isOpen is stored before the detail request is sent.
                isUseCheckCode = res.isOpen;
                new PendOrderDetailTask().send();
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Request for the held order's details. The loader is shown in onStart and hidden in onFinish
     * around the call.
     */
    public class PendOrderDetailTask extends AsyncHttpTask<PendOrderDetailResponse> {

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        protected BaseRequest getRequest() {
            return new PendOrderDetailRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(PendOrderDetailResponse res) {
            super.onNormal(res);

            // A response that arrives after the activity started finishing is dropped, so no views
            // are touched.
            if (isFinishing()) return;

            // isMultipleGuides must be set before handleItemMoreInfo, because that method uses it
            // to build each item's guide text.
            orderDocType = res.getOrder().getDocType();
            docType = res.order.docType;
            isMultipleGuides = res.order.isMultipleGuides;
            orderStaffInfo = res.staffInfo;
            handleItemMoreInfo(res);

            // Orders with item lines show the piece count. Orders without lines hide it and show
            // the unique-code hint instead.
            if (CollectionUtil.isNotEmpty(res.getOrderItem())) {
                ll_totalNum.setVisibility(View.VISIBLE);
                tv_identify.setVisibility(View.GONE);
            } else {
                //隐藏件数、显示唯一码
                ll_totalNum.setVisibility(View.GONE);
                tv_identify.setVisibility(View.VISIBLE);
            }
            // orderBean is replaced only here. The popup actions and the header fields below read
            // this value.
            orderBean = res.getOrder();
            //处理数据
            tv_orderName.setText(res.order.getOrderNo());

            tv_payStatus.setText(res.order.payStatusName);

            tv_payStatus.setVisibility(View.VISIBLE);
            tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(res.order.payStatusName)));

            tv_creater.setText(orderBean.getSource());

            tv_createTime.setText(orderBean.getCreateDate());

            tv_orderType.setText(orderBean.getDocTypeName());
            //---------设置账期---------------
            if (orderBean != null) {
                // A non-zero bill day count shows the credit row. For example, 30 is shown as
                // "30天", and 0 hides the row.
                int days = orderBean.getBillDay();
                if (days != 0) {
                    ll_shezhang.setVisibility(View.VISIBLE);
                    tv_sheqi.setText(days + "天");
                } else {
                    ll_shezhang.setVisibility(View.GONE);
                }
            }

            tv_number.setText(XNumberUtils.formatDoubleX(orderBean.getTotalQuantity()));
            // The pick-up expiry row appears only for Booking orders.
            ll_takeExpiryDate.setVisibility(orderBean.getDocType().equals("Booking") ? View.VISIBLE : View.GONE);
            MemberItemBean member = res.getMember();
            // A member with a phone shows as "name(phone)". Without a phone, the generic "零售会员"
            // label is shown.
            if (StringUtil.isNotEmpty(member.getPhone())) {
                tv_member.setText(member.getMemberName() + "(" + member.getPhone() + ")");
            } else {
                tv_member.setText("零售会员");
            }
            tv_remark.setText(orderBean.getRemark());

            if (!TextUtils.isEmpty(orderBean.takeCardNo)) {
                tv_takeCardNo.setText(orderBean.takeCardNo);
                ll_takeCardNo.setVisibility(View.VISIBLE);
            } else {
                ll_takeCardNo.setVisibility(View.GONE);
            }

            // Multi-guide orders list every guide, joined by getStaffInfo. Single-guide orders
            // show the order's userName. The edit arrow appears only with the update permission.
            tv_orderStaff.setText(isMultipleGuides == 1 ? getStaffInfo(orderStaffInfo) : orderBean.userName);
            iv_orderStaff.setVisibility(isUpdateGuides ? View.VISIBLE : View.GONE);

            // "xcth" is store pick-up and shows store and take-date details. "shsm" is express
            // delivery and shows freight, delivery date and consignee. Any other value leaves both
            // blocks as they were.
            if (res.getOrder().getDeliveryType().equals("xcth")) {
                tv_psType.setText("到店自提");

                layout_xcth.setVisibility(View.VISIBLE);
                layout_shsm.setVisibility(View.GONE);

                tv_thTime.setText(res.getDelivery().getTakeDate());

                tv_takeExpiryDate.setText(res.order.getTakeExpiryDate());

                tv_thStore.setText(res.getDelivery().getCompanyName());
                tv_storeaddress.setText(res.getDelivery().getAddress());
            } else if (res.getOrder().getDeliveryType().equals("shsm")) {
                L.sdk("----快递配送 res.getDelivery()=" + res.getDelivery());
                tv_psType.setText("快递配送");

                layout_xcth.setVisibility(View.GONE);
                layout_shsm.setVisibility(View.VISIBLE);

                // The express fee is a numeric object, converted with doubleValue before money
                // formatting.
                tv_psyunfei.setText(String.format("￥%s", Utils.MoneyFormat(res.getOrder().getExpressFee().doubleValue())));

                if (res.delivery != null) {
                    tv_yuPeiSongTime.setText(res.delivery.deliveryDate);
                }
                MakeMember send = res.getSend();
                // The consignee line is filled only when the response carries send data. Otherwise
                // any earlier text stays.
                if (send != null) {
                    tv_shPerson.setText(send.getConsignee() + "(" + send.getPhone() + ")");
                    tv_shAddress.setText(send.getAddress());
                }

            }

            // Deductions are prefixed with "-" and freight with "+", so the lines read as
            // additions to and subtractions from the total. The real amount is shown as paid.
            tv_totalMoney.setText(String.format("￥%s", Utils.MoneyFormat(orderBean.getTotalMoney())));
            tv_preferentialMoney.setText(String.format("￥-%s", Utils.MoneyFormat(orderBean.getPreferentialMoney())));
            tv_tickmoney.setText(String.format("￥%s", Utils.MoneyFormat(orderBean.getDiscountMoney())));
            tv_yunfei_2.setText(String.format("￥+%s", Utils.MoneyFormat(orderBean.getExpressFee().doubleValue())));
            tv_couponMoney.setText(String.format("￥-%s", Utils.MoneyFormat(orderBean.getCouponMoney())));
            tv_deductMoney.setText(String.format("￥-%s", Utils.MoneyFormat(orderBean.getDeductMoney())));

            tv_realMoney.setText(String.format("￥%s", Utils.MoneyFormat(orderBean.getRealMoney())));
            //-----display---显示
            ll_tickmoney.setVisibility(res.order.getDiscountMoney() == 0 ? View.GONE : View.VISIBLE);
            ll_couponMoney.setVisibility(res.order.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);
            ll_expressFee.setVisibility(res.order.getExpressFee().doubleValue() == 0 ? View.GONE : View.VISIBLE);
            ll_deduct.setVisibility(orderBean.getDeductMoney() == 0 ? View.GONE : View.VISIBLE);
            ll_preferentialMoney.setVisibility(orderBean.getPreferentialMoney() == 0 ? View.GONE : View.VISIBLE);

            // An order that has already been taken gets no menu. Otherwise handlePop decides by
            // order status.
            if (orderBean.takeStatus == true) {
                setXTitleBar_HideRight();
            } else {
                handlePop(orderBean.getOrderStatus());
            }

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // The title bar's right icon drops the popup down below it.
            case R.id.x_titlebar_right_iv://更多
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.ll_orderStaff:
                // The order-level guides open with the order guide code, which clears orderItemId
                // when the result comes back.
                onStaffInfoClick(orderStaffInfo, CODE_EDIT_ORDER_GUIDE);
                break;
        }
    }

    /**
     * With the update permission, the guide screen opens for a result under the given tag. Without
     * it, the screen opens view-only. Both pass the current guides as JSON.
     */
    private void onStaffInfoClick(List<Bean_Staff> staffInfo, int tag) {

        if (isUpdateGuides) {
            api.startActivityForResultSerializable(activity, SelectMultipleGuideActivity.class, tag, "修改服务导购", XJsonUtils.obj2String(staffInfo));
        } else {
            api.startActivitySerializable(activity, SelectMultipleGuideActivity.class, false, "服务导购", XJsonUtils.obj2String(staffInfo));
        }

    }


    /**
     * Rebuilds the popup entries after a load. Clearing first keeps repeated loads from
     * duplicating entries.
     */
    private void handlePop(String orderStatus) {

        list_pop.clear();

        // Only status "NP" offers checkout and cancel. Any other status hides the title-bar icon,
        // so the popup cannot be opened.
        if (orderStatus.equals("NP")) {
            setXTitleBar_RightImage(R.mipmap.more);
            list_pop.add("挂单收银");
            list_pop.add("取消订单");
        } else {
            setXTitleBar_HideRight();
        }
        helper.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing here, so no reload is needed.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each request code decides what the returned data means: a cancel reloads the order, and
        // a guide edit sends the new guides.
        switch (requestCode) {
            case ORDEROPERATE:
                new PendOrderDetailTask().send();
                break;
            // The order-level edit clears orderItemId and then falls through into the item case
            // without a break. Both cases then share the JSON parsing, and the update goes out
            // with no item id.
            case CODE_EDIT_ORDER_GUIDE:
                orderItemId = null;

            case CODE_EDIT_ITEM_GUIDE:
                // The chosen guides come back as JSON under the key "0". An empty value sends no
                // update.
                String newStaff = data.getStringExtra("0");
                if (!TextUtils.isEmpty(newStaff)) {
                    List<Bean_Staff> newStaffInfo = XJsonUtils.jsonToListX(newStaff, Bean_Staff.class);
                    updateOrderItemStaffInfo(newStaffInfo);
                }
                break;

        }
    }

    /**
     * Sends the new guides for orderId and whatever orderItemId the click path left. The loader
     * stays up until the reload finishes or the call fails.
     */
    private void updateOrderItemStaffInfo(List<Bean_Staff> newStaffInfo) {
        showLoad();
        apii.updatePendOrderStaffInfo(activity, orderId, orderItemId, newStaffInfo, baseResponse);
    }

    /**
     * A successful guide update reloads the order instead of patching views locally. The task's
     * onFinish hides the loader.
     */
    private XResponseListener2<BaseResponse_Reabam> baseResponse = new XResponseListener2<BaseResponse_Reabam>() {
        @Override
        public void succeed(BaseResponse_Reabam res, Map<String, String> resHeaders) {
            //--------------------请求后台----------------
            new PendOrderDetailTask().send();

        }

        @Override
        public void failed(String code, String msg) {
            hideLoad();
            toast(msg);
        }
    };

    /**
     * Rebuilds each item's bottom info lists from the fresh response and replaces the adapter's
     * list in place, keeping the adapter's reference to it. A null item list leaves the current
     * rows unchanged.
     */
    private void handleItemMoreInfo(PendOrderDetailResponse res) {
        final List<Bean_DataLine_SearchGood2> orderItems = res.orderItem;
        if (orderItems != null) {

            for (Bean_DataLine_SearchGood2 item : orderItems) {
                item.allBottomInfos.clear();
                item.showBottomInfos.clear();
                // Each item currently gets one entry, the guide row. Its size of 1 takes the else
                // branch, so the entry is always shown.
                item.allBottomInfos.add(new Bean_gwc_attr("服务导购", isMultipleGuides == 1 ? getStaffInfo(item.staffInfo) : item.staffName));
                // At most five entries are shown by default. The rest are revealed through the
                // expand bar.
                if (item.allBottomInfos.size() > 5) {//规定默认只显示5个
                    for (int i = 0; i < 5; i++) {
                        item.showBottomInfos.add(item.allBottomInfos.get(i));
                    }
                } else {
                    item.showBottomInfos.addAll(item.allBottomInfos);
                }
            }

            list.clear();
            list.addAll(orderItems);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Joins guide names with "、" and drops the trailing separator. For example, "Li" and "Wang"
     * give "Li、Wang", and a null or empty list gives "".
     */
    private String getStaffInfo(List<Bean_Staff> staffInfo) {
        StringBuilder builder = new StringBuilder();
        if (staffInfo != null) {
            for (Bean_Staff staff : staffInfo) {
                builder.append(staff.staffName);
                builder.append("、");
            }
            if (builder.length() > 0) {
                // The separator is one character, so deleting the last character removes exactly
                // the trailing "、".
                builder.delete(builder.length() - 1, builder.length());
            }
        }
        return builder.toString();
    }

}
