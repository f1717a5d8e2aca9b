/*
 * Shows the detail of one payment order and lets a non-manager client act on it. Each time the
 * screen resumes, onResume reads the order id from intent extra "0" and update fetches the detail
 * into detailResponse. handleResponse then fills the header fields, the attachment grid and the
 * first acceptance record. For a non-manager client it also rebuilds the title-bar dropdown menu.
 * Cancelling goes through the confirm dialog, calls the cancel API and, on success, calls update
 * again, so the screen and its menu show the new state. Tapping a thumbnail opens the image in a
 * full-screen popup.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan.Response_cancelDakuanOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataLine_dakuanOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_orderAcceptRecords_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_DaKuanOrderDetail;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打款单详情
 */
public class DaKuanOrderDetailActivity extends XBaseActivity {

    /**
     * Drives the attachment thumbnail grid built in initRecyclerView; its adapter reads the
     * attachments list below.
     */
    XRecyclerViewHelper helper_imgList;
    /**
     * The grid adapter holds this exact list object, so handleResponse refills it in place with
     * clear and addAll instead of assigning a new list.
     */
    List<Bean_dakuanOrder_img> attachments = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_activity_dakuan_order_detail;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("打款单详情");
        // initPop creates helper and topPopWindow, and initDialog creates cancelDialog;
        // handleResponse and the menu actions use these fields.
        initPop();
        initDialog();
        initRecyclerView();
    }

    private void initRecyclerView() {
        helper_imgList = new XRecyclerViewHelper(activity, R.id.rv_img, new XAdapter_RecyclerView(attachments, R.layout.item_listview_upload_photo, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder_recyclerView_listview, View view, int i) {
                // Position i indexes attachments directly and opens that attachment's fileFullUrl
                // in the full-screen popup.
                Bean_dakuanOrder_img bean = attachments.get(i);
                showPop(bean.fileFullUrl);
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int i) {
                Bean_dakuanOrder_img bean = attachments.get(i);
                View item_iv_del = viewHolder.getItemView(R.id.iv_del);
                // The shared item layout has a delete icon; hiding it keeps this grid view-only.
                item_iv_del.setVisibility(View.GONE);
                XGlideUtils.loadImage(activity, bean.fileFullUrl, viewHolder.getImageView(R.id.iv_upload), R.mipmap.default_square, R.mipmap.default_square);
            }
        }));
        // Scrolling is turned off both here and for nested scrolling, so the grid lays out at full
        // height inside the page instead of scrolling on its own; it is then set up as a grid with
        // 3 per row.
        helper_imgList.setDefaultCanScroll(false);
        helper_imgList.recyclerView.setNestedScrollingEnabled(false);
        helper_imgList.setGridToRecyclerView(3, 1, false, false);
    }

    AlertDialog cancelDialog;

    private void initDialog() {
        // The positive button is "是", which runs the cancel request; any other button only closes
        // the dialog.
        cancelDialog = api.createAlertDialog(activity, "是否确认取消?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case AlertDialog.BUTTON_POSITIVE:
                        // The dialog is dismissed before the loading indicator appears, so the two
                        // are never shown at once.
                        cancelDialog.dismiss();
                        showLoad();
                        apii.cancelDaKuanOrder(activity, orderId, null, new XResponseListener2<Response_cancelDakuanOrder>() {
                            @Override
                            public void succeed(Response_cancelDakuanOrder response, Map<String, String> map) {
                                hideLoad();
                                // Re-fetching the detail after a successful cancel lets
                                // handleResponse hide the title-bar menu once the status is no
                                // longer NP/NA.
                                update();
                            }

                            @Override
                            public void failed(String code, String msg) {
                                hideLoad();
                                toast(msg);
                            }
                        });
                        break;
                    default:
                        cancelDialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No view ids are registered here; onClick below still handles the title-bar right image.
        return new int[]{};
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // This case is reached only for a non-manager client: handleResponse sets the right
            // image only for that client, and only then does initPop create topPopWindow.
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(v);
                break;
        }
    }

    String orderId;

    @Override
    public void onResume() {
        super.onResume();
        // The id is read again and the detail re-fetched on every resume, so returning from the
        // pay or edit screen shows fresh data.
        orderId = getIntent().getStringExtra("0");
        update();
    }

    RecyclerView listview_pop;
    PopupWindow topPopWindow;
    XRecyclerViewHelper helper;
    List<String> list_pop = new ArrayList<>();

    private void initPop() {
        // A manager client gets no menu, so topPopWindow and helper stay null; handleResponse
        // skips all menu code under the same check.
        if (App.curClient.equals(App.Client_mgr))
            return;
        View v = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) v.findViewById(R.id.listView_menu_pop);
        // Transparent background; the width is App.menu_pop_listview_width converted from dp to
        // px, and the height wraps the entries.
        topPopWindow = api.createPopupWindow(v, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder_recyclerView_listview, View view, int i) {
                // Actions are chosen by label text, so these strings must match the labels that
                // handleResponse adds to list_pop.
                String name = list_pop.get(i);
                topPopWindow.dismiss();
                if (name.equals("去支付")) {
                    // The whole detailResponse is handed to the next screen, so it must already be
                    // loaded before the menu is usable.
                    startActivityWithAnim(ReChongZhi_for_ZJGLActivity.class, false, detailResponse);
                } else if (name.equals("取消")) {
                    cancelDialog.show();
                } else if (name.equals("编辑")) {
                    startActivityWithAnim(UnderLineRePayChongZhiSettingActivity.class, false, "编辑", detailResponse);
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int i) {
                viewHolder.setTextView(R.id.tv_name, list_pop.get(i));
                // Hides the divider under the last entry only; with two entries, index 0 shows its
                // line and index 1 does not.
                if (i == list_pop.size() - 1) {
                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    PopupWindow pop_BigPhoto;

    /**
     * A new ImageView and popup are built on every call; tapping the image dismisses the latest
     * popup stored in pop_BigPhoto.
     */
    private void showPop(String url) {
        ImageView iv_more = new ImageView(activity);
        iv_more.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv_more.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, url, iv_more, R.mipmap.default_square, R.mipmap.default_square);
        iv_more.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });
        pop_BigPhoto = api.createPopupWindowFullScreen(iv_more, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    /**
     * Holds the last loaded detail; handleResponse and the pay and edit menu actions read it.
     */
    Response_DaKuanOrderDetail detailResponse;

    private void update() {
        // hideLoad runs on both success and failure, so the loading indicator never stays up.
        showLoad();
        apii.DakuanOrderDetail_forGongHuoGuanLi(activity, orderId, new XResponseListener<Response_DaKuanOrderDetail>() {
            @Override
            public void succeed(Response_DaKuanOrderDetail response) {
                hideLoad();
                detailResponse = response;
                handleResponse();
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * If DataLine is null, the header, menu and section visibility are all skipped, but
     * attachments and acceptance records are still handled.
     */
    private void handleResponse() {
        Bean_DataLine_dakuanOrderDetail bean = detailResponse.DataLine;
        if (bean != null) {
            String payStatus = bean.payStatus;
            String status = bean.status;
            if (!App.curClient.equals(App.Client_mgr)) {
                // The menu appears only when payStatus is NP and status is NA, ignoring case. It
                // always starts with "取消", then adds "编辑" when payTypeCode is "UnderLinePay" and
                // "去支付" otherwise. For example, "UnderLinePay" gives [取消, 编辑].
                if (payStatus.equalsIgnoreCase("NP") && status.equalsIgnoreCase("NA")) {
                    setXTitleBar_RightImage(R.mipmap.more);
                    // The list is cleared first, so repeated refreshes from onResume do not add
                    // the entries twice.
                    list_pop.clear();
                    list_pop.add("取消");
                    if (!"UnderLinePay".equals(bean.payTypeCode)) {
                        list_pop.add("去支付");
                    } else {
                        list_pop.add("编辑");
                    }
                    helper.adapter.notifyDataSetChanged();
                } else {
                    setXTitleBar_HideRight();
                }
            }
            setTextView(R.id.tv_orderName, bean.orderNo);
            setTextView(R.id.tv_orderStatus, bean.statusName);
            getTextView(R.id.tv_orderStatus).setVisibility(View.VISIBLE);
            getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(bean.statusName)));
            setTextView(R.id.tv_creater, bean.createName);
            setTextView(R.id.tv_createTime, bean.createDate);
            // This check is case-sensitive, unlike the menu check above: layout_skfs is hidden
            // only when payStatus is exactly "NP".
            getItemView(R.id.layout_skfs).setVisibility(payStatus.equals("NP") ? View.GONE : View.VISIBLE);
            setTextView(R.id.tv_type, bean.typeName);
            setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(bean.money));
            setVisibility(R.id.layout_offlinePayAmount, detailResponse.isShowOfflinePayAmount ? View.VISIBLE : View.GONE);
            setTextView(R.id.tv_offlinePayAmount, XNumberUtils.formatDoubleX(bean.offlinePayAmount));
            String payDate = bean.payDate;
            // Only the first 10 characters are kept; a 19-character value is cut to its first 10,
            // and a null or empty value is shown as it is.
            if (!TextUtils.isEmpty(payDate) && bean.payDate.length() > 10) {
                payDate = bean.payDate.substring(0, 10);
            }
            setTextView(R.id.tv_payDate, payDate);
			setTextView(R.id.tv_payType, bean.payTypeName);
			setTextView(R.id.tv_payTypeMoney, XNumberUtils.formatDoubleXX(2, bean.money));
            setTextView(R.id.tv_shouKuanZhangHao, bean.receivableAccount);
            setTextView(R.id.tv_yinHang, bean.bankName);
            setTextView(R.id.tv_yinHangZhangHao, bean.bankAccount);
            setTextView(R.id.tv_remark, bean.remark);
            setTextView(R.id.tv_shouKuanFang, bean.receivableAccount);
            // Any pay type other than "UnderLinePay" shows only the receiving-party row.
            // "UnderLinePay" shows pay date, receiving account info, attachments and remark, and
            // hides the receiving-party row.
            if (!"UnderLinePay".equals(bean.payTypeCode)) {
                setVisibility(R.id.layout_payDate, View.GONE);
                setVisibility(R.id.layout_shouKuanInfo, View.GONE);
                setVisibility(R.id.layout_fujian, View.GONE);
                setVisibility(R.id.layout_remark, View.GONE);
                setVisibility(R.id.layout_shouKuanFang, View.VISIBLE);
            } else {
                setVisibility(R.id.layout_payDate, View.VISIBLE);
                setVisibility(R.id.layout_shouKuanInfo, View.VISIBLE);
                setVisibility(R.id.layout_fujian, View.VISIBLE);
                setVisibility(R.id.layout_remark, View.VISIBLE);
                setVisibility(R.id.layout_shouKuanFang, View.GONE);
            }


        }
        //附件
        if (detailResponse.attachments == null || detailResponse.attachments.size() == 0) {
            // When there are no attachments, the attachments list is not cleared, so the hidden
            // grid keeps any items from an earlier load.
            setVisibility(R.id.tv_nullfujian, View.VISIBLE);
            setVisibility(R.id.rv_img, View.GONE);
        } else {
            setVisibility(R.id.tv_nullfujian, View.GONE);
            setVisibility(R.id.rv_img, View.VISIBLE);
            attachments.clear();
            attachments.addAll(detailResponse.attachments);
            helper_imgList.adapter.notifyDataSetChanged();
        }
        //受理记录
        List<Bean_orderAcceptRecords_info> list = detailResponse.orderAcceptRecords;
        // Only the first record (index 0) is displayed, even when the response contains several.
        if (list != null && list.size() > 0) {
            setVisibility(R.id.layout_accept, View.VISIBLE);
            setTextView(R.id.tv_acceptName, list.get(0).createName);
            setTextView(R.id.tv_acceptDate, list.get(0).createDate);
            setTextView(R.id.tv_beforeOfflinePayAmount, XNumberUtils.formatDoubleX(list.get(0).beforeOfflinePayAmount));
            setTextView(R.id.tv_acceptResult, list.get(0).statusName);
            setTextView(R.id.tv_acceptRemark, list.get(0).remark);
        } else {
            setVisibility(R.id.layout_accept, View.GONE);
        }
    }
}
