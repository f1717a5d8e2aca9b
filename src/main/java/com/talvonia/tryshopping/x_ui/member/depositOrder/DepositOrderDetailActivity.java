/*
 * Shows either a retail deposit order or one of its deposit refund orders on a single screen,
 * chosen by whether the launching intent carries a non-empty id under key "0". With an id, setView
 * builds the popup menu and refund-order list, requests the order detail through apii, and
 * initData fans the response out to the info, payment, attachment and refund sections. Without
 * one, a Bean_refund_depositOrder serialized under key "1" is shown directly, with no network
 * request. The list adapters must be created in setView before any data method runs, since those
 * methods refill the backing lists and notify the shared adapters.
 */
package com.talvonia.tryshopping.x_ui.member.depositOrder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_refund_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_depositOrderDetail;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFitGridView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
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
 * 订金单 详情
 */
public class DepositOrderDetailActivity extends XBaseActivity {
    /**
     * Order currently on screen: the deposit order from the response in detail mode, or the refund
     * order's depositRefundOrder in refund mode; the popup menu passes it on when starting a
     * refund.
     */
    private Bean_depositOrder bean;
    /**
     * Empty or missing means refund mode; initDepositInfo checks it again to pick which fields to
     * fill.
     */
    private String id;

    // 付款方式
    private List<PaymentBean> list_payment = new ArrayList<>();
    private X1Adapter_ListView adapter_payTypes;
    // 订单附件
    private List<Bean_dakuanOrder_img> list_Annex = new ArrayList<>();
    private X1Adapter_ListView adapter_Annex;

    // 关联退款单--集合
    private List<Bean_refund_depositOrder> list_refundOrders = new ArrayList<>();
    private X1Adapter_ListView adapter_refundOrders;
    // popmenu
    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;
    List<String> list_pop = new ArrayList<>();
    private PopupWindow pop_BigPhoto;

    @Override
    public int getContentView() {
        return R.layout.a_act_detail_deposit_order;
    }

    @Override
    public void setView() {
        // Refund list rows reopen this activity with only extra "1", so they land in the else
        // branch.
        id = getIntent().getStringExtra("0");
        // Both adapters are built in either mode, because initAnnexData and initPayListData notify
        // them unconditionally.
        initPayTypeList();
        initAnnex();
        if (!TextUtils.isEmpty(id)) {
            setXTitleBar_CenterText("订金单详情");
            // The popup helper and refund adapter must exist before the request, as initData calls
            // notifyDataSetChanged on both.
            initPop();
            initRefundOrder();
            getDepositTypeDetail();
        } else {
            setXTitleBar_CenterText("订金退款单");
            Bean_refund_depositOrder bean = (Bean_refund_depositOrder) getIntent().getSerializableExtra("1");
            if (bean != null) {
                this.bean = bean.depositRefundOrder;
                initDepositInfo();
                initAnnexData(bean.attachments);
                initPayListData(bean.payments);
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra view ids are registered; onClick below only reacts to the title bar's right
        // image.
        return new int[0];
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        if (arg0.getId() == R.id.x_titlebar_right_iv) {
            // The right image is only shown by initPopList when the menu has at least one entry.
            topPopWindow.showAsDropDown(arg0);
        }
    }

    //初始化--付款方式
    private void initPayTypeList() {
        XFixHeightListView listview_paytype = (XFixHeightListView) findViewById(R.id.listview_paytype);
        listview_paytype.setDividerHeight(0);
        listview_paytype.setAdapter(adapter_payTypes = new X1Adapter_ListView(
                R.layout.d_listview_item_dinghuo_paytype, list_payment, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                PaymentBean bean = list_payment.get(position);
                // Card number is wrapped in parentheses, or left empty when absent, and is only
                // shown in the single-currency branch.
                String bankCardNum = TextUtils.isEmpty(bean.entityCardNo) ? "" : "(" + bean.entityCardNo + ")";
                holder.setTextView(R.id.tv_name, bean.payTypeName);
                // Equal amounts, or a zero other-currency amount, count as one currency: payAmount
                // 100 with other 0 shows the yuan amount plus card number. Amounts of 100 and 14
                // take the else branch, showing the yuan amount followed by the currency symbol
                // and 14 instead of the card.
                if (bean.payAmount == bean.payAmountOtherCurrency || bean.payAmountOtherCurrency == 0) {
                    holder.setTextView(R.id.tv_Price, "¥" + XNumberUtils.formatDouble(2, bean.payAmount) + bankCardNum);
                } else {
                    holder.setTextView(R.id.tv_Price, "¥" + XNumberUtils.formatDouble(2, bean.payAmount) + "(" + bean.currencySymbol + XNumberUtils.formatDouble(2, bean.payAmountOtherCurrency) + ")");
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
    }

    //初始化--订单附件
    private void initAnnex() {
        XFitGridView gridview = (XFitGridView) findViewById(R.id.gridview);
        // The thumbnail view id is passed as the clickable view, so onItemClick receives taps on
        // the image itself.
        gridview.setAdapter(adapter_Annex = new X1Adapter_ListView(R.layout.d_gridview_item_pic, list_Annex,
                new int[]{R.id.iv_gv_pic}, new int[]{R.id.iv_gv_pic}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                if (view.getId() == R.id.iv_gv_pic) {
                    // Opens the full URL of the tapped attachment in a full-screen popup.
                    showbigImagePop(list_Annex.get(position).fileFullUrl);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_dakuanOrder_img bean = list_Annex.get(position);
                XGlideUtils.loadImage(activity, bean.fileFullUrl, holder.getImageView(R.id.iv_gv_pic), R.mipmap.default_square, R.mipmap.default_square);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
    }

    // 初始化--关联退款单
    private void initRefundOrder() {
        XFixHeightListView listview_refund = (XFixHeightListView) findViewById(R.id.listview_refund);
        listview_refund.setDividerHeight(0);
        listview_refund.setAdapter(adapter_refundOrders = new X1Adapter_ListView(R.layout.d_listview_item_deposit_refund_order, list_refundOrders, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Intent intent = new Intent(activity, DepositOrderDetailActivity.class);
                // The whole refund bean is passed so the new screen can render without a request.
                intent.putExtra("1", list_refundOrders.get(position));
                activity.startActivity(intent);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Each row reads its order number and creation date from the nested
                // depositRefundOrder.
                Bean_depositOrder bean = list_refundOrders.get(position).depositRefundOrder;
                holder.setTextView(R.id.tv_orderName, "订金退款单 (" + bean.retailDepositRefundOrderNo + ")");
                holder.setTextView(R.id.tv_orderNo, App.formatDate(bean.createDate));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
    }

    //初始化--popmenu
    private void initPop() {
        View v = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) v.findViewById(R.id.listView_menu_pop);
        // Width comes from App.menu_pop_listview_width converted from dp; the background is fully
        // transparent.
        topPopWindow = api.createPopupWindow(v, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null,
                new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        holder.setTextView(R.id.tv_name, list_pop.get(position));
                        // Rows are reused, so the divider's visibility is reset on every bind;
                        // only the last row hides it.
                        if (position == list_pop.size() - 1) {
                            holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                        } else {
                            holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                        String str = list_pop.get(position);
                        // Menu actions match on the displayed label, so this text must equal what
                        // initPopList adds.
                        topPopWindow.dismiss();
                        if (str.equals("退回订金")) {
                            // Starts the add-order screen in refund mode, handing it the current
                            // deposit order under "refundDeposit".
                            api.startActivitySerializable(activity, AddDepositOrderActivity.class, false, "refundDeposit", bean);
                        }
                    }
                }));
        helper.setLinearToRecyclerView(OrientationHelper.VERTICAL, 0, null);
    }

    //请求：零售订金--详情
    private void getDepositTypeDetail() {
        // The loading indicator is hidden in both callbacks; on failure the server message is
        // toasted and no section changes.
        showLoad();
        apii.getDepositTypeDetail(activity, id, new XResponseListener2<Response_depositOrderDetail>() {
            @Override
            public void failed(String erroCode, String msg) {
                hideLoad();
                toast(msg);
            }

            @Override
            public void succeed(Response_depositOrderDetail entity, Map<String, String> headers) {
                hideLoad();
                initData(entity);
            }
        });
    }

    //初始化数据
    private void initData(Response_depositOrderDetail entity) {
        // A null entity or data returns without touching any view, leaving the layout's default
        // state.
        if (entity == null || entity.data == null) {
            return;
        }
        // Assigns the field and only fills the header and menu when the response carries an order.
        if ((bean = entity.data.retailDepositOrder) != null) {
            initDepositInfo();
            initPopList(bean);
        }
        initPayListData(entity.data.payments);
        initAnnexData(entity.data.attachments);
        List<Bean_refund_depositOrder> refundOrders = entity.data.refundOrders;
        // The refund section is shown only when there is at least one refund order; the backing
        // list is replaced, not appended to.
        if (refundOrders != null && refundOrders.size() > 0) {
            setVisibility(R.id.layout_refund, View.VISIBLE);
            list_refundOrders.clear();
            list_refundOrders.addAll(refundOrders);
            adapter_refundOrders.notifyDataSetChanged();
        } else {
            setVisibility(R.id.layout_refund, View.GONE);
        }
    }

    // 初始化--订金单/订金退款单信息
    private void initDepositInfo() {
        // Same id test as setView: detail mode fills order number, both status badges and the
        // money summary, while refund mode hides the amount block and relabels the type, payment
        // and attachment headings.
        if (!TextUtils.isEmpty(id)) {
            setTextView(R.id.tv_orderName, bean.retailDepositOrderNo);
            setVisibility(R.id.tv_payStatus, View.VISIBLE);
            setTextView(R.id.tv_payStatus, bean.payStatusName);
            String payStatusColor = apii.getStatusColor(bean.payStatusName);
            // The color string from apii.getStatusColor goes straight to Color.parseColor, which
            // throws IllegalArgumentException if it is not in a format Color accepts.
            getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(payStatusColor));
            setVisibility(R.id.tv_orderStatus, View.VISIBLE);
            setTextView(R.id.tv_orderStatus, bean.orderStatusName);
            String orderStatusColor = apii.getStatusColor(bean.orderStatusName);
            getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(orderStatusColor));
            // Only detail mode makes the deducted block visible; refund mode leaves it as the
            // layout declares.
            setVisibility(R.id.layout_deducted, View.VISIBLE);
            setTextView(R.id.tv_depositMoney, "￥ " + bean.depositMoney);
            setTextView(R.id.tv_deductMoney, "￥ " + bean.deductedMoney);
            setTextView(R.id.tv_refundMoney, "￥ " + bean.refundMoney);
            setTextView(R.id.tv_availableMoney, "￥ " + bean.availableMoney);
        } else {
            setTextView(R.id.tv_orderName, bean.retailDepositRefundOrderNo);
            setVisibility(R.id.layout_amount, View.GONE);
            setTextView(R.id.text_type, "退款类型");
            setTextView(R.id.text_paylist_name, "退款方式");
            setTextView(R.id.text_annex_name, "退款附件");
        }
        setTextView(R.id.tv_creater, bean.createName);
        setTextView(R.id.tv_createTime, bean.createDate);
        // An empty member name shows the retail-member label; otherwise the phone is appended in
        // parentheses only when present.
        setTextView(R.id.tv_member, TextUtils.isEmpty(bean.memberName) ? "零售会员" : bean.memberName + (TextUtils.isEmpty(bean.memberPhone) ? "" : "(" + bean.memberPhone + ")"));
        setTextView(R.id.tv_type, bean.orderDocTypeName);
        setTextView(R.id.tv_amount, bean.depositMoney + "");
        setTextView(R.id.tv_date, App.formatDate(bean.postingDate));
        setTextView(R.id.tv_company, bean.companyName);
        setTextView(R.id.tv_staff, bean.staffName);
        setTextView(R.id.tv_remark, bean.remark);
    }

    // 初始化--订金附件信息
    private void initAnnexData(List<Bean_dakuanOrder_img> beans) {
        // Empty or null input shows the no-attachment text but leaves list_Annex as it was;
        // otherwise the list is replaced.
        if (beans != null && beans.size() > 0) {
            setVisibility(R.id.tv_nullfujian, View.GONE);
            list_Annex.clear();
            list_Annex.addAll(beans);
            adapter_Annex.notifyDataSetChanged();
        } else {
            setVisibility(R.id.tv_nullfujian, View.VISIBLE);
        }
    }

    // 初始化--付款方式
    private void initPayListData(List<PaymentBean> beans) {
        // The whole payment section is hidden when there are no payments.
        if (beans != null && beans.size() > 0) {
            setVisibility(R.id.layout_paylist, View.VISIBLE);
            list_payment.clear();
            list_payment.addAll(beans);
            adapter_payTypes.notifyDataSetChanged();
        } else {
            setVisibility(R.id.layout_paylist, View.GONE);
        }
    }

    // 初始化--toolbar_pop数据
    private void initPopList(Bean_depositOrder bean) {
        list_pop.clear();
        // Only an order whose status is "PROCESSING" gets the return-deposit action; other
        // statuses give an empty menu.
        if (bean.orderStatus.equals("PROCESSING")) {
            list_pop.add("退回订金");
        }
        // An empty menu hides the title bar's right button, so onClick never shows an empty popup.
        if (list_pop.size() == 0) {
            setXTitleBar_HideRight();
        } else {
            setXTitleBar_RightImage(R.mipmap.more);
        }
        helper.adapter.notifyDataSetChanged();
    }

    //查看大图
    private void showbigImagePop(String imgurl) {
        // A new ImageView and popup are built on every call, with a black background and
        // fit-center loading that falls back to the default square image.
        ImageView iv_photo = new ImageView(activity);
        iv_photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv_photo.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, imgurl, iv_photo, R.mipmap.default_square, R.mipmap.default_square);
        iv_photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the image dismisses the popup stored in the field, which is the one
                // created by the latest call.
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });
        pop_BigPhoto = api.createPopupWindowFullScreen(iv_photo, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }
}
