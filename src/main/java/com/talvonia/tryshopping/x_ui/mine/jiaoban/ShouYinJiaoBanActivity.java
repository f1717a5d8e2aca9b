/*
 * Runs the cashier shift-handover screen: it loads the current shift's header details and a tree
 * of report totals, lets the cashier turn automatic printing on or off, and hands the shift over
 * after server-side checks. A stored integer picks custom or standard mode once in setView, and
 * that choice decides which list the shared adapter shows, which load and confirm requests are
 * used, and how the result is printed. Pressing the handover button may first run an inventory
 * check, then asks the server for blocking orders. It then shows either a confirm dialog that
 * leads to confirmJiaoban or a dialog that can open the order screens.
 */
package com.talvonia.tryshopping.x_ui.mine.jiaoban;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_pending.POrderListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.jiaoban.Bean_BdOrders_jiaobanWarning;
import com.talvonia.tryshopping.xsdkoperation.bean.jiaoban.Bean_Data_jiaobanWarning;
import com.talvonia.tryshopping.xsdkoperation.bean.jiaoban.Response_jiaobanWarning;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_ReportDatas_jiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_goToHD_child_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_goToHD_group_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_confirm_jiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_goToHD_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_shouyinjiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.DhData_Bean;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收银交班页面
 */

public class ShouYinJiaoBanActivity extends XBaseActivity {

    /**
     * Scrolled back to the top after each load so the refreshed report starts in view.
     */
    ScrollView scrollView;
    /**
     * Mirrors the print switch; only the standard confirm path reads it to decide whether to print
     * after handover.
     */
    boolean isAutoPrint = true;
    /**
     * Standard-mode rows; it is cleared and refilled in place so the adapter built in initListview
     * keeps pointing at the same list object.
     */
    List<Bean_ReportDatas_jiaoban> list = new ArrayList<>();
    /**
     * Built once in initListview over either list or list_custom, so it never switches lists
     * later.
     */
    X1Adapter_ListView adapter_listView;
    boolean isCustom;//是否自定义交班
    /**
     * Custom-mode groups, refilled in place like list for the same adapter-binding reason.
     */
    List<Bean_goToHD_group_info> list_custom = new ArrayList<>();

    /**
     * Set by doShiftHandover from the last warning response and read by showAlertDialog2 to choose
     * which order screen to open; each is reset to false before every check.
     */
    boolean isHasPendOrders, isHasNpOrders, isHasBdOrders, isHasNotMealOrders;

    @Override
    public int getContentView() {
        return R.layout.a_activity_shouyinjiaoban;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_jiaoban};
    }

    @Override
    public void setView() {
        // The "交班记录" right title text opens the handover history list in onClick.
        setXTitleBar_CenterText("收银交班");
        setXTitleBar_RightText("交班记录");
        setXTitleBar_RightTextColor(R.color.primary_color);

        // Must be read before initListview, because the adapter is bound to list_custom or list
        // based on this flag at creation time.
        isCustom = XSharePreferencesUtils.getInt("SP_isCustomHandover") == 1;
        scrollView = getItemView(R.id.scrollView);
        // Handler passed to the scroll helper after each load.
        xHandler = new Handler();

        initListview();
        Switch sw_print = getItemView(R.id.sw_print);
        // The listener is attached before setChecked(true), so the field and the switch start out
        // in agreement.
        sw_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAutoPrint = true;
                } else {
                    isAutoPrint = false;
                }
            }
        });
        sw_print.setChecked(true);

        // The first data load runs as soon as the views are ready.
        update();

    }

    private void initListview() {
        XFixHeightListView listview = getItemView(R.id.listview);
        listview.setDividerHeight(0);
        // Custom rows show a group name, a ¥ total always formatted to two decimals, and an
        // optional child list; standard rows show a report title, its value and up to two nested
        // tiers.
        adapter_listView = new X1Adapter_ListView(R.layout.d_listview_jiaoban_1, isCustom?list_custom:list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                if (isCustom) {
                    Bean_goToHD_group_info itemInfo = list_custom.get(position);
                    holder.setTextView(R.id.tv_itemname1, itemInfo.patternGroupName);
                    holder.setTextView(R.id.tv_itemvalue1, "¥" + XNumberUtils.formatDoubleX2(itemInfo.summaryAmount));
                    List<Bean_goToHD_child_info> itemInfo_list = itemInfo.hdGroupInfos;
                    // Groups with no children hide the nested list area instead of showing an
                    // empty block.
                    if (itemInfo_list == null || itemInfo_list.size() == 0) {
                        holder.setVisibility(R.id.layout_itemList, View.GONE);
                    } else {
                        holder.setVisibility(R.id.layout_itemList, View.VISIBLE);
                        initListView_custom(itemInfo_list, holder);
                    }

                } else {
                    Bean_ReportDatas_jiaoban itemInfo = list.get(position);
                    holder.setTextView(R.id.tv_itemname1, itemInfo.title);

                    // The order total is a count, so it gets no ¥ prefix and is never masked, even
                    // when prices are hidden.
                    if (itemInfo.title.equals("订单总数")) {
                        holder.setTextView(R.id.tv_itemvalue1, XNumberUtils.formatDoubleX2(itemInfo.value));
                    } else {
                        // isShowPrice is false when the server marked the business-total field as
                        // private; money values then show as *** instead of amounts.
                        if (isShowPrice) {
                            holder.setTextView(R.id.tv_itemvalue1, "¥" + XNumberUtils.formatDoubleX2(itemInfo.value));
                        } else {
                            holder.setTextView(R.id.tv_itemvalue1, "***");
                        }
                    }

                    List<Bean_ReportDatas_jiaoban> itemInfo_list = itemInfo.children;
                    if (itemInfo_list == null || itemInfo_list.size() == 0) {
                        holder.setVisibility(R.id.layout_itemList, View.GONE);
                    } else {
                        holder.setVisibility(R.id.layout_itemList, View.VISIBLE);
                        // Level 2 lets initListView draw this row's children and their children,
                        // but nothing deeper.
                        initListView(itemInfo_list, holder, 2);
                    }
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview.setAdapter(adapter_listView);
    }

    /**
     * Fills the nested list inside one custom group row with each summary name and its ¥ amount;
     * it uses no level, so custom groups nest only one tier.
     */
    private void initListView_custom(final List<Bean_goToHD_child_info> list, X1BaseViewHolder holder) {
        XFixHeightListView listview = (XFixHeightListView) holder.getItemView(R.id.listview_item);
        listview.setDividerHeight(0);
        X1BaseListener listener = new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_goToHD_child_info itemInfo = list.get(position);
                holder.setTextView(R.id.tv_itemname2, itemInfo.summaryName);
                holder.setTextView(R.id.tv_itemvalue2, "¥" + XNumberUtils.formatDoubleX2(itemInfo.summaryAmount));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        };
        listview.setAdapter(new X1Adapter_ListView(R.layout.d_listview_jiaoban_2, list, null, listener));
    }

    private void initListView(final List<Bean_ReportDatas_jiaoban> children, X1BaseViewHolder holder, int level) {
        // The level is decremented first, so a call with 2 renders children at level 1; those
        // recurse once more with level 1, and their children render at level 0 and stop there.
        level--;

        // The decremented value is copied to a final local so the anonymous listener can capture
        // it.
        final int level2 = level;
        XFixHeightListView listview = (XFixHeightListView) holder.getItemView(R.id.listview_item);
        listview.setDividerHeight(0);
        X1BaseListener listener = new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_ReportDatas_jiaoban itemInfo = children.get(position);
                holder.setTextView(R.id.tv_itemname2, itemInfo.title);

                // Matched with contains here, so a nested title that merely includes the
                // order-count text also skips the ¥ sign and masking.
                if (itemInfo.title.contains("订单总数")) {
                    holder.setTextView(R.id.tv_itemvalue2, XNumberUtils.formatDoubleX2(itemInfo.value));
                } else {
                    if (isShowPrice) {
                        holder.setTextView(R.id.tv_itemvalue2, "¥" + XNumberUtils.formatDoubleX2(itemInfo.value));
                    } else {
                        holder.setTextView(R.id.tv_itemvalue2, "***");
                    }
                }

                // Level-0 rows, the deepest tier, are drawn in grey to set them apart from their
                // parents.
                if (level2 == 0) {
                    holder.getTextView(R.id.tv_itemname2).setTextColor(getResources().getColor(R.color.x_color_999));
                    holder.getTextView(R.id.tv_itemvalue2).setTextColor(getResources().getColor(R.color.x_color_999));
                }

                // Only rows above level 0 may expand their own children; level-0 rows never
                // recurse.
                if (level2 > 0) {
                    List<Bean_ReportDatas_jiaoban> itemInfo_list = itemInfo.children;
                    if (itemInfo_list == null || itemInfo_list.size() == 0) {
                        holder.setVisibility(R.id.layout_itemList, View.GONE);
                    } else {
                        holder.setVisibility(R.id.layout_itemList, View.VISIBLE);
                        initListView(itemInfo_list, holder, level2);
                    }
                }

                // The dashed separator is drawn under every row but the last; with three children,
                // rows 0 and 1 show it and row 2 hides it.
                holder.setVisibility(R.id.dashLine, (position != children.size() - 1) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        };
        listview.setAdapter(new X1Adapter_ListView(R.layout.d_listview_jiaoban_2, children, null, listener));
    }

    /**
     * Shows the loading indicator, which each request callback hides on success or failure.
     */
    private void update() {
        showLoad();
        if (isCustom) {
            goToHD_custom();
        } else {
            goToHD();
        }
    }

    /**
     * Loads the custom handover summary: header fields, the people on duty and the grouped totals.
     */
    private void goToHD_custom() {
        apii.goToHD_custom(activity, new XResponseListener2<Response_goToHD_custom>() {
            @Override
            public void succeed(Response_goToHD_custom object, Map<String, String> responseMap) {
                hideLoad();
                // A null response or null data leaves the screen as it was, with no header update
                // and no list refresh.
                if (object != null && object.data != null) {
                    setTextView(R.id.tv_banci_name, object.data.name);
                    setTextView(R.id.tv_user_name, object.data.cashierName);
                    setTextView(R.id.tv_money, object.data.standbyMoney + "");
                    setTextView(R.id.tv_starttime, object.data.startTime);


                    //交班人员
                    List<String> dutyPersons = object.data.handoverScheduleUsers;
                    // Names are joined with commas, e.g. ["A","B"] becomes "A,B"; the row stays in
                    // its layout default state when the list is null or empty.
                    if (dutyPersons != null && dutyPersons.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < dutyPersons.size(); i++) {
                            if (i != 0) builder.append(",");
                            builder.append(dutyPersons.get(i));
                        }
                        setTextView(R.id.tv_dutyPerson, builder.toString());
                        setVisibility(R.id.layout_dutyPerson, View.VISIBLE);
                    }


                    // Cleared even when hdGroups is null, so a response without groups empties the
                    // list.
                    list_custom.clear();
                    List<Bean_goToHD_group_info> temp_list = object.data.hdGroups;
                    if (temp_list != null) {
                        list_custom.addAll(temp_list);
                    }
                    adapter_listView.notifyDataSetChanged();
                    api.scrollToScreenPosition2(scrollView, xHandler, 0, 0, false);
                }
            }

            @Override
            public void failed(String errorCode, String responseBody) {
                hideLoad();
                toast(responseBody);
            }
        });
    }

    boolean isShowPrice = true;

    /**
     * Loads the standard handover report and reads from the response map whether money values may
     * be shown.
     */
    private void goToHD() {
        final String perm_code = "businessTotal";
        apii.shouyinJiaoban(activity, new XResponseListener2<Response_shouyinjiaoban>() {
            @Override
            public void succeed(Response_shouyinjiaoban object, Map<String, String> responseMap) {
                hideLoad();

                // privatefields is read as a JSON list of field codes; if it contains
                // "businessTotal", amounts are masked on screen and in the printout.
                String privatefields = responseMap.get("privatefields");
                if (!TextUtils.isEmpty(privatefields)) {
                    List<String> list = XJsonUtils.jsonToList(privatefields);
                    if (list != null) {
                        for (String item : list) {
                            if (perm_code.equals(item)) {
                                isShowPrice = false;
                                break;
                            }
                        }
                    }
                }

                // Stores the visibility decision in shared preferences under its own key, which
                // may be read elsewhere in the app.
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForJiaoBan", isShowPrice);

                DhData_Bean dhData = object.dhData;
                // Header fields update only when dhData is present; the report list below
                // refreshes either way.
                if (dhData != null) {
                    setTextView(R.id.tv_banci_name, dhData.name);
                    setTextView(R.id.tv_user_name, dhData.cashierName);
                    setTextView(R.id.tv_money, dhData.standbyMoney + "");
                    setTextView(R.id.tv_starttime, dhData.startTimeStr);
                }


                // This is the field list; the local list above lives only inside the privatefields
                // block.
                list.clear();
                List<Bean_ReportDatas_jiaoban> temp_list = object.reportDatas;
                if (temp_list != null) {
                    list.addAll(temp_list);
                }
                adapter_listView.notifyDataSetChanged();
                api.scrollToScreenPosition2(scrollView, xHandler, 0, 0, false);
            }

            @Override
            public void failed(String errorCode, String responseBody) {
                hideLoad();
                toast(responseBody);
            }
        });
    }


    /**
     * Holds the dialog currently shown so its click handler can dismiss it.
     */
    AlertDialog alertDialog;

    /**
     * Two-button confirm dialog; only the positive button goes on to confirmJiaoban, the negative
     * one just closes it.
     */
    private void showAlertDialog(String msg) {
        alertDialog = api.createAlertDialog(this, msg, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        alertDialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        alertDialog.dismiss();
                        confirmJiaoban();
                        break;
                }
            }
        });
        alertDialog.setTitle("温馨提示");
        alertDialog.show();
    }

    /**
     * Warning dialog with one button: "前往处理" opens an order screen when showHandleBtn is true,
     * otherwise "确定" only closes it.
     */
    private void showAlertDialog2(String msg, final boolean showHandleBtn) {
        alertDialog = api.createAlertDialog(this, msg, showHandleBtn ? "前往处理" : "确定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (showHandleBtn) {
                            // Held orders take priority; otherwise the retail order list opens in
                            // handover mode with flags saying whether unpaid or part-paid orders
                            // were found.
                            if (isHasPendOrders) {
                                startActivityWithAnim(POrderListActivity.class, false);
                            } else {
                                startActivityWithAnim(OrderListActivity.class, false, null, "交班", isHasNpOrders, isHasBdOrders);
                            }
                        }
                        break;
                }
            }
        });
        alertDialog.setTitle("温馨提示");
        alertDialog.show();
    }

    /**
     * Submits the handover and closes the screen after a successful request; on failure it stays
     * open and shows the server message.
     */
    private void confirmJiaoban() {
        showLoad();
        if (isCustom) {
            apii.confirmJiaoBan_custom(ShouYinJiaoBanActivity.this, new XResponseListener2<Response_goToHD_custom>() {
                @Override
                public void succeed(Response_goToHD_custom object, Map<String, String> responseMap) {
                    hideLoad();
                    // In custom mode the data, with the store name added, is sent as JSON on a
                    // broadcast whose action combines the app name, the version code and the print
                    // constant; this path does not read isAutoPrint.
                    if (object != null && object.data != null) {
                        object.data.storeName = LoginManager.getCompanyName();
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Print_jiaoban_message,
                                XJsonUtils.obj2String(object.data), true);
                    }
                    finish();
                }

                @Override
                public void failed(String errorCode, String responseBody) {
                    hideLoad();
                    toast(responseBody);
                }
            });
        } else {
            apii.confirmJiaoban(ShouYinJiaoBanActivity.this, new XResponseListener<Response_confirm_jiaoban>() {
                @Override
                public void succeed(Response_confirm_jiaoban object) {
                    hideLoad();

                    // The standard path prints only when the switch is on, and passes isShowPrice
                    // so the printout masks amounts the same way the screen does.
                    if (isAutoPrint) {
                        object.dhData.storeName = LoginManager.getCompanyName();
                        object.isShowPrice = isShowPrice;
                        apii.printJiaoBanDetailMessageByService(object);
                    }
                    finish();
                }

                @Override
                public void failed(int error, String responseBody) {
                    hideLoad();
                    toast(responseBody);
                }
            });
        }
    }


    /**
     * Sends the handover-state broadcast whenever this screen is destroyed, whether or not a
     * handover was made.
     */
    @Override
    public void onDestroy() {
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_getJiaoBanState);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not just close this screen; it goes to the main screen like the title-bar back
        // icon.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.x_titlebar_right_tv:
                startActivityWithAnim(JiaoBanNotesListActivity.class, false);
                break;
            case R.id.tv_jiaoban:
                //模板规则开启时先验证盘点状态
                if (XSharePreferencesUtils.getBoolean("SP_check_isTemplateRule")) {
                    checkInventoryHandover();
                } else {
                    doShiftHandover();
                }
                break;
        }
    }

    /**
     * Checks the inventory state for the current company; on success it goes straight to
     * doShiftHandover, whose own callback hides the loading indicator.
     */
    private void checkInventoryHandover() {
        showLoad(false);
        apii.checkInventoryHandover(activity, LoginManager.getCompanyId(), new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> responseMap) {
                doShiftHandover();
            }

            @Override
            public void failed(String errorCode, String responseBody) {
                hideLoad();
                toast(responseBody);
            }
        });
    }

    /**
     * Asks the server whether the shift may be handed over; status 1 goes straight to the confirm
     * dialog, anything else is checked against the order checks enabled in preferences.
     */
    private void doShiftHandover() {
        showLoad();
        // 请求交班前提示
        apii.jiaobanWarning(activity, new XResponseListener2<Response_jiaobanWarning>() {
            @Override
            public void succeed(Response_jiaobanWarning object, Map<String, String> responseMap) {
                hideLoad();

                // Flags are reset on each request so results from an earlier check cannot steer
                // showAlertDialog2.
                isHasNpOrders = false;
                isHasBdOrders = false;
                isHasPendOrders = false;
                isHasNotMealOrders = false;

                Bean_Data_jiaobanWarning data = object.data;
                // When data is null, no dialog is shown and the cashier stays on the screen.
                if (data != null) {

                    // 可交班
                    if (data.status == 1) {
                        showAlertDialog("是否确认交班?");
                    } else {

                        List<Bean_BdOrders_jiaobanWarning> npOrders = data.npOrders;
                        List<Bean_BdOrders_jiaobanWarning> bdOrders = data.bdOrders;
                        List<Bean_BdOrders_jiaobanWarning> pendOrders = data.handoverOrders;
                        List<Bean_BdOrders_jiaobanWarning> notMealOrders = data.notMealOrders;

                        // 是否显示"前往处理"按钮
                        boolean showHandleBtn = true;
                        // Each check counts only when its preference value is "1"; a list found by
                        // a disabled check is ignored.
                        boolean isCheckNotPayPendOrder = PreferenceUtil.getString("notPayPendOrder").equals("1");
                        boolean isCheckNotPayOrder = PreferenceUtil.getString("notPayOrder").equals("1");
                        boolean isCheckPartPayPendOrder = PreferenceUtil.getString("partPayPendOrder").equals("1");
                        boolean IsCheckNotMealOrder = PreferenceUtil.getString("notMealOrder").equals("1");
                        StringBuilder stringBuilder = new StringBuilder();
                        if (isCheckNotPayPendOrder && pendOrders != null && pendOrders.size() != 0) {
                            stringBuilder.append("未收银的挂单、");
                            isHasPendOrders = true;
                        }
                        if (isCheckNotPayOrder && npOrders != null && npOrders.size() != 0) {
                            stringBuilder.append("未收银的零售订单、");
                            isHasNpOrders = true;
                            // Held and retail orders open different screens, so once both kinds
                            // are found the dialog drops the handle button and keeps only "确定".
                            showHandleBtn = !isHasPendOrders;
                        }
                        if (isCheckPartPayPendOrder && bdOrders != null && bdOrders.size() != 0) {
                            stringBuilder.append("部分收银的零售订单、");
                            isHasBdOrders = true;
                            showHandleBtn = !isHasPendOrders;
                        }
                        if (IsCheckNotMealOrder && notMealOrders != null && notMealOrders.size() != 0) {
                            stringBuilder.append("未出餐的订单、");
                            isHasNotMealOrders = true;
                            // Orders not yet served have no screen to jump to here, so their
                            // presence always removes the handle button.
                            showHandleBtn = false;
                        }


                        // If no enabled check found anything, the handover still goes ahead
                        // through the normal confirm dialog.
                        if (!TextUtils.isEmpty(stringBuilder)) {
                            // Each label ends with "、", so the last character is removed; held
                            // plus unpaid orders gives "未收银的挂单、未收银的零售订单".
                            String str = stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length()).toString();
                            showAlertDialog2(String.format("当前班次存在%s，请处理后再交班.", str), showHandleBtn);
                        } else {
                            showAlertDialog("是否确认交班?");
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String responseBody) {
                hideLoad();
                toast(responseBody);
            }
        });
    }

}
