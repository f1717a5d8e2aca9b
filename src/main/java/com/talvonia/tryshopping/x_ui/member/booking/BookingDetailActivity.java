/*
 * Shows one booking order, loaded by the id in intent extra "0", and offers status actions from a
 * title-bar popup menu. setView builds the three confirm dialogs and the popup before the first
 * update(), because handleResponse refills the popup list and notifies helper.adapter. Accepting
 * or refusing goes through RemarkActivity to collect a remark and returns in onActivityResult.
 * Completing, taking or closing goes through a confirm dialog that calls bookingOrderHandle. A
 * successful action reloads the detail through update(). Leaving the screen broadcasts the order
 * id and the last loaded status names.
 */
package com.talvonia.tryshopping.x_ui.member.booking;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Bean_DataJson_bookOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderAccept;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderHandle;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class BookingDetailActivity extends XBaseActivity {
    /**
     * Read from intent extra "0" in setView and sent with every request and with the leaving
     * broadcast.
     */
    String orderId;
    /**
     * Both names stay null until the first successful load, so a broadcast sent before then
     * carries nulls.
     */
    String orderStatusName;
    String payStatusName;
    AlertDialog dialog_complete;//完成
    AlertDialog dialog_accept;//接单
    AlertDialog dialog_close;//关闭
    /**
     * onItemClick and viewHolder index into this list, so it is cleared and refilled in place on
     * each load and then followed by a notify.
     */
    List<String> list_pop = new ArrayList<>();
    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;

    @Override
    public void setView() {
        orderId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("预约单详情");
        initAlertDialog();
        initPop();
        update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 100 comes from the 受理 entry. The remark returns in extra "0" and is sent to
            // bookingOrderAccept with flag 1. Results other than RESULT_OK are ignored.
            if (requestCode == 100) {//受理
                String remark = data.getStringExtra("0");
                showLoad();
                apii.bookingOrderAccept(activity, 1, orderId, remark, new XResponseListener<Response_bookOrderAccept>() {
                    @Override
                    public void succeed(Response_bookOrderAccept response) {
                        // The loader from showLoad is not hidden here; update() shows it again and
                        // hides it when the detail returns.
                        update();
                    }

                    @Override
                    public void failed(int httpCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
            } else if (requestCode == 101) {//拒绝受理
                String remark = data.getStringExtra("0");
                showLoad();
                apii.bookingOrderAccept(activity, 0, orderId, remark, new XResponseListener<Response_bookOrderAccept>() {
                    @Override
                    public void succeed(Response_bookOrderAccept response) {
                        update();
                    }

                    @Override
                    public void failed(int httpCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
            }
        }
    }

    private void initAlertDialog() {
        // The positive button dismisses the dialog and calls bookingOrderHandle with 3; any other
        // button only dismisses it. The listener reads the field, which has been assigned before
        // the dialog can be shown.
        dialog_complete = api.createAlertDialog(activity, "是否完成预约单?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog_complete.dismiss();
                    showLoad();
                    apii.bookingOrderHandle(activity, 3, orderId, new XResponseListener<Response_bookOrderHandle>() {
                        @Override
                        public void succeed(Response_bookOrderHandle response) {
                            update();
                        }

                        @Override
                        public void failed(int httpCode, String errorMsg) {
                            hideLoad();
                            toast(errorMsg);
                        }
                    });
                } else {
                    dialog_complete.dismiss();
                }
            }
        });
        // Same pattern, but bookingOrderHandle receives 4. It is reached from the 接单 entry.
        dialog_accept = api.createAlertDialog(activity, "是否接单?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog_accept.dismiss();
                    showLoad();
                    apii.bookingOrderHandle(activity, 4, orderId, new XResponseListener<Response_bookOrderHandle>() {
                        @Override
                        public void succeed(Response_bookOrderHandle response) {
                            update();
                        }

                        @Override
                        public void failed(int httpCode, String errorMsg) {
                            hideLoad();
                            toast(errorMsg);
                        }
                    });
                } else {
                    dialog_accept.dismiss();
                }
            }
        });
        // Same pattern, but bookingOrderHandle receives 1.
        dialog_close = api.createAlertDialog(activity, "是否关闭?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog_close.dismiss();
                    showLoad();
                    apii.bookingOrderHandle(activity, 1, orderId, new XResponseListener<Response_bookOrderHandle>() {
                        @Override
                        public void succeed(Response_bookOrderHandle response) {
                            update();
                        }

                        @Override
                        public void failed(int httpCode, String errorMsg) {
                            hideLoad();
                            toast(errorMsg);
                        }
                    });
                } else {
                    dialog_close.dismiss();
                }
            }
        });
    }

    private void initPop() {
        View pop_view = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) pop_view.findViewById(R.id.listView_menu_pop);
        // Width is App.menu_pop_listview_width converted from dp to px, height wraps the content,
        // and the background is fully transparent.
        topPopWindow = api.createPopupWindow(pop_view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);
        XAdapter_RecyclerView popAdapter = new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View parent, int position) {
                // Dispatch is by label text, so these strings must match the ones handleResponse
                // adds. The popup is dismissed before any action starts.
                String statusName = list_pop.get(position);
                topPopWindow.dismiss();
                if (statusName.equals("受理")) {
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, 100, "预约单", "预约单受理");
                } else if (statusName.equals("拒绝")) {
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, 101, "预约单", "预约单拒绝受理");
                } else if (statusName.equals("派单")) {
                    // 派单 has no action here
                } else if (statusName.equals("接单")) {
                    dialog_accept.show();
                } else if (statusName.equals("关闭")) {
                    dialog_close.show();
                } else if (statusName.equals("完成")) {
                    dialog_complete.show();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // Hides the divider under the last entry: with two entries, position 0 keeps its
                // line and position 1 does not.
                if (position == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        });
        helper = new XRecyclerViewHelper(activity, listview_pop, popAdapter);
        // Lays the menu out as a single vertical list.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * On failure the screen keeps its previous contents and only the error is toasted.
     */
    private void update() {
        showLoad();
        apii.bookingOrderDetail(activity, orderId, new XResponseListener<Response_bookOrderDetail>() {
            @Override
            public void succeed(Response_bookOrderDetail response) {
                hideLoad();
                handleResponse(response);
            }

            @Override
            public void failed(int httpCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void handleResponse(Response_bookOrderDetail response) {
        // A null dataJson leaves the fields, the menu and the stored status names as they were.
        Bean_DataJson_bookOrderDetail dataJson = response.dataJson;
        if (dataJson != null) {
            // The assign status name is what the leaving broadcast sends as its last value.
            payStatusName = dataJson.assignStatusName;
            orderStatusName = dataJson.statusName;
            setTextView(R.id.tv_orderName, dataJson.orderNo);
            setTextView(R.id.tv_payStatus, dataJson.assignStatusName);
            setTextView(R.id.tv_orderStatus, dataJson.statusName);
            getTextView(R.id.tv_payStatus).setVisibility(View.VISIBLE);
            // Colours come from apii.getStatusColor and go through Color.parseColor, which throws
            // IllegalArgumentException on a string it cannot parse.
            getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(apii.getStatusColor(dataJson.assignStatusName)));
            getTextView(R.id.tv_orderStatus).setVisibility(View.VISIBLE);
            getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(dataJson.statusName)));
            setTextView(R.id.tv_creater, dataJson.createName);
            setTextView(R.id.tv_createTime, dataJson.createDate);
            MemberItemBean memberJson = dataJson.memberJson;
            // Shows "name(phone)" only when a member with a non-empty phone is present; otherwise
            // it shows the fixed 零售会员 label.
            if (memberJson != null && !TextUtils.isEmpty(memberJson.phone)) {
                setTextView(R.id.tv_member, memberJson.getMemberName() + "(" + memberJson.getPhone() + ")");
            } else {
                setTextView(R.id.tv_member, "零售会员");
            }
            setTextView(R.id.tv_remark, dataJson.remark);
            setTextView(R.id.tv_bookingType, dataJson.bookingTypeName);
            setTextView(R.id.tv_call, dataJson.phone);
            setTextView(R.id.tv_user, dataJson.userName);
            setTextView(R.id.tv_date, dataJson.bookingDate);
            setTextView(R.id.tv_project, dataJson.bookingItemName);
            setTextView(R.id.tv_address, dataJson.address);

            setTextView(R.id.tv_rlRemark, dataJson.acceptRemark);
            //菜单
            String status = dataJson.status;
            String assignStatus = dataJson.assignStatus;
            // The menu is rebuilt from scratch on every load. For example, status "NA" gives 受理
            // and 拒绝. Status "YA" with assignStatus "YA" gives 接单, and with "YF" gives 完成. Any
            // other combination gives an empty menu.
            list_pop.clear();
            if ("NA".equals(status)) {//受理 拒绝
                list_pop.add("受理");
                list_pop.add("拒绝");
            } else if ("YA".equals(status)) {//接单 完成
                if (!"NA".equals(assignStatus)) {
                    if ("YA".equals(assignStatus)) {
                        list_pop.add("接单");
                    } else if ("YF".equals(assignStatus)) {
                        list_pop.add("完成");
                    }
                }
            }
            // The right icon appears only when there is something to show, so an empty popup
            // cannot be opened.
            if (list_pop.size() > 0) {
                setXTitleBar_RightImage(R.mipmap.more);
                helper.adapter.notifyDataSetChanged();
            } else {
                setXTitleBar_HideRight();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Sends the id and the last loaded status names before closing, so a listener can update
        // its row without reloading.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_booking_list, orderId, orderStatusName, payStatusName);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title-bar back icon does the same as the system back key.
        if (id == R.id.x_titlebar_left_iv) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_booking_list, orderId, orderStatusName, payStatusName);
            finish();
        } else if (id == R.id.x_titlebar_right_iv) {
            // Drops the popup menu down below the right title-bar icon.
            topPopWindow.showAsDropDown(v);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_booking_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra click ids are registered here; onClick handles only the two title-bar icons.
        return new int[]{};
    }

}
