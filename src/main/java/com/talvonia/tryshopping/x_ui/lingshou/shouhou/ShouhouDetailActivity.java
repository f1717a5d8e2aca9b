/*
 * Shows the detail of one after-sale repair order as a title, a top bar, stage tabs and a
 * status-dependent action menu. updateData fetches the order by the id in extra "0". It stores the
 * result in detailData and passes it to handleData for the top bar, handlePop for the menu entries
 * and handleFragments for the tabs. Some menu actions open child screens under CODE_EDIT, and a
 * successful return reloads the order. Other actions call confirm endpoints through the shared
 * baseResponse, which reloads the order and broadcasts a list-update action.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPageActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Response_shouhou_order_detail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShouhouDetailActivity extends XBaseViewPageActivity {

    /**
     * Request code shared by every child screen opened from the menu (edit, pick-up, return
     * visit), so a successful return from any of them triggers a reload.
     */
    private static final int CODE_EDIT = 10010;

    private String orderId;

    @Override
    public void setView() {
        // Used by the detail request, every confirm call and every child screen launch.
        orderId = getIntent().getStringExtra("0");
        setXTitleBar_HideBottomLine();
        setXTitleBar_CenterText("售后维修详情");
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        // Order matters: initTopBar fills the top-bar views and initPop creates helper, and
        // handleData and handlePop both dereference these.
        initTopBar();
        initPop();
        initDialog();
    }

    private void initTopBar() {
        View order_topbar = api.getView(activity, R.layout.c_common_detail_topbar);
        top_line = order_topbar.findViewById(R.id.top_line);
        tv_orderName = (TextView) order_topbar.findViewById(R.id.tv_orderName);
        tv_orderStatus = (TextView) order_topbar.findViewById(R.id.tv_orderStatus);
        tv_orderStatus.setVisibility(View.VISIBLE);
        tv_creater = (TextView) order_topbar.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) order_topbar.findViewById(R.id.tv_createTime);
        layout_topbar.addView(order_topbar);//添加顶部条
    }

    private void initDialog() {
        // Bottom sheet for the repair confirmation; its tv_submit is routed to this activity's
        // onClick, which closes the sheet and calls doSubmitMaintenance.
        dlg_setting = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View view = api.getView(activity, R.layout.dlg_shouhou_weixui);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        rg_weixiu = (RadioGroup) view.findViewById(R.id.rg_weixiu);
        dlg_setting.setContentView(view);
    }

    /**
     * Assigned in initTopBar and written by handleData and handleFragments; they are null until
     * initTopBar runs.
     */
    View top_line;
    TextView tv_orderName, tv_orderStatus, tv_creater, tv_createTime;

    private void handleData(Bean_ShouhouDetailData data) {
        Bean_ShouhouDetialAfterSaleOrder task = data.afterSaleOrder;
        if (task == null)
            return;
        tv_orderName.setText(task.orderNo);
        tv_orderStatus.setText(task.orderStatusName);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // getStatusColor must return a form like "#0A66EA" for every status name.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(task.orderStatusName)));
        tv_creater.setText(task.createName);
        tv_createTime.setText(task.createDate);
    }

    /**
     * Rebuilds the action menu from the order status, compared ignoring case. "NC" gives two
     * entries, and "YF" gives "回访" only while returnvisit is 0. Any unmatched status leaves the
     * list empty, which hides the right icon.
     */
    private void handlePop(Bean_ShouhouDetailData data) {
        Bean_ShouhouDetialAfterSaleOrder order = data.afterSaleOrder;
        if (order == null)
            return;
        String status = order.orderStatus;
        // The list is cleared and refilled rather than replaced, because the adapter built in
        // initPop holds this same list instance.
        list_pop.clear();
        if ("NC".equalsIgnoreCase(status)) {
            list_pop.add("编辑");
            list_pop.add("顾客确认");
        } else if ("NP".equalsIgnoreCase(status)) {
            list_pop.add("维修确认");
        } else if ("YO".equalsIgnoreCase(status)) {
            list_pop.add("确认收货");
        } else if ("YI".equalsIgnoreCase(status)) {
            list_pop.add("取货");
        } else if ("YF".equalsIgnoreCase(status) && order.returnvisit == 0) {
            list_pop.add("回访");
        }
        if (list_pop.size() > 0)
            setXTitleBar_RightImage(R.mipmap.more);
        else
            setXTitleBar_HideRight();
        helper.adapter.notifyDataSetChanged();
    }

    private void handleFragments(Bean_ShouhouDetailData data) {
        Bean_ShouhouDetialAfterSaleOrder order = data.afterSaleOrder;
        if (order == null)
            return;
        String status = order.orderStatus;
        List<Object> tabList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Status "NC" or "NA" gets a single "接单" tab, with both tab lines hidden and the tab
        // layout disabled; every other status gets all six stage tabs.
        if ("NC".equalsIgnoreCase(status) || "NA".equalsIgnoreCase(status)) {
            top_line.setVisibility(View.GONE);
            getItemView(R.id.tabLayout_line).setVisibility(View.GONE);
            isTabLayoutEnable = false;
            tabList.add("接单");
            JiedanFragment jiedanFragment = new JiedanFragment();
            api.setDataToFragment(jiedanFragment, "接单", data);
            fragments.add(jiedanFragment);
        } else {
            top_line.setVisibility(View.VISIBLE);
            getItemView(R.id.tabLayout_line).setVisibility(View.VISIBLE);
            // Labels and fragments are added in the same order, so index i of tabList names
            // fragment i. Each fragment receives the whole detail under a key equal to its tab
            // label.
            tabList.add("接单");
            tabList.add("检测");
            tabList.add("维修");
            tabList.add("质检");
            tabList.add("取货");
            tabList.add("顾客回访");
            JiedanFragment jiedanFragment = new JiedanFragment();
            api.setDataToFragment(jiedanFragment, "接单", data);
            fragments.add(jiedanFragment);
            JianceFragment fragment = new JianceFragment();
            api.setDataToFragment(fragment, "检测", data);
            fragments.add(fragment);
            WeixiuFragment fragment1 = new WeixiuFragment();
            api.setDataToFragment(fragment1, "维修", data);
            fragments.add(fragment1);
            ZhijianFragment fragment2 = new ZhijianFragment();
            api.setDataToFragment(fragment2, "质检", data);
            fragments.add(fragment2);
            QuhuoFragment fragment3 = new QuhuoFragment();
            api.setDataToFragment(fragment3, "取货", data);
            fragments.add(fragment3);
            HuifangFragment fragment4 = new HuifangFragment();
            api.setDataToFragment(fragment4, "顾客回访", data);
            fragments.add(fragment4);
        }
        updateViewPagerFragmentUI(tabList, fragments);
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        // Indicator height of 2 dp, converted to pixels for the current screen.
        return api.dp2px(2);
    }

    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#ffffff";
    }

    @Override
    public int setTabLayout_setTabMode() {
        // Scrollable mode lets the six stage tabs overflow the screen width instead of being
        // squeezed.
        return tabLayout.MODE_SCROLLABLE;//适宜多个
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#DFDFDF";
    }

    @Override
    public String setTabLayout_TabTextNormalColor() {
        return "#666666";
    }

    @Override
    public String setTabLayout_TabTextSelectedColor() {
        return "#0A66EA";
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0A66EA";
    }

    @Override
    public void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void setViewPager_onPageScrolled(int position) {
    }

    @Override
    public int setViewPagerOffscreenPageLimit() {
        return 0;
    }

    @Override
    public boolean setViewPagerNoScroll() {
        return false;
    }

    @Override
    public void updateData() {
        showLoad();
        // All three handlers read the same response. A null response or null data ends the load
        // and leaves the screen as it was.
        apii.shouhouOrderDetail(activity, orderId, new XResponseListener<Response_shouhou_order_detail>() {
            @Override
            public void succeed(Response_shouhou_order_detail response) {
                hideLoad();
                if (response == null || response.data == null)
                    return;
                detailData = response.data;
                handleData(response.data);
                handlePop(response.data);
                handleFragments(response.data);
            }

            @Override
            public void failed(int errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because clicks come from the title-bar right icon and the dialog's tv_submit
        // listener, not from registered ids.
        return new int[]{};
    }

    private List<String> list_pop = new ArrayList<>();
    private PopupWindow topPopWindow;
    private XRecyclerViewHelper helper;

    private void initPop() {
        View view = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.listView_menu_pop);
        // The popup width is App.menu_pop_listview_width in dp, and its background is fully
        // transparent.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listView, new XAdapter_RecyclerView(list_pop,
                R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                // The popup is dismissed before acting so it is not left open over a dialog or the
                // next screen. The labels compared here must exactly match the strings handlePop
                // adds.
                String type = list_pop.get(position);
                topPopWindow.dismiss();
                if (type.equals("编辑")) {
                    // Passes orderId and then the detail JSON, the order in which
                    // ReturnVisitActivity reads its extras "0" and "1".
                    api.startActivityForResultSerializable(activity, AddAfterSaleActivity.class, CODE_EDIT, orderId, XJsonUtils.obj2String(detailData));
                } else if (type.equals("顾客确认")) {
                    showCustomerSubmitDlg();
                } else if (type.equals("维修确认")) {
                    dlg_setting.show();
                } else if (type.equals("确认收货")) {
                    showConfirmReceiptDlg();
                } else if (type.equals("取货")) {
                    api.startActivityForResultSerializable(activity, QuhuoActivity.class, CODE_EDIT, orderId, XJsonUtils.obj2String(detailData));
                } else if (type.equals("回访")) {
                    api.startActivityForResultSerializable(activity, ReturnVisitActivity.class, CODE_EDIT, orderId, XJsonUtils.obj2String(detailData));
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                View line = holder.getItemView(R.id.iv_line);
                // Hides the divider only under the last row; with two entries, only row 1 has
                // none.
                line.setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }));
        helper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    private void showConfirmReceiptDlg() {
        api.createAlertDialog(activity, "提示", "是否确认已收到货？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button calls the server; "取消" just closes the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    showLoad();
                    apii.receiptConfirm(activity, orderId, baseResponse);
                }
            }
        }).show();
    }

    private void showCustomerSubmitDlg() {
        api.createAlertDialog(activity, "提示", "是否确认操作顾客确认？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    showLoad();
                    apii.customerConfirm(activity, orderId, baseResponse);
                }
            }
        }).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.x_titlebar_right_iv) {
            // The menu drops down under the title bar's right icon, which handlePop shows only
            // when there is at least one action.
            topPopWindow.showAsDropDown(view);
        } else if (viewId == R.id.tv_submit) {
            dlg_setting.dismiss();
            doSubmitMaintenance();
        }
    }

    private void doSubmitMaintenance() {
        showLoad();
        // Sends 1 when rb_weixiu is checked and 0 otherwise, including when nothing is checked,
        // because getCheckedRadioButtonId then returns -1.
        apii.maintenanceConfirm(activity, orderId, rg_weixiu.getCheckedRadioButtonId() == R.id.rb_weixiu ? 1 : 0, baseResponse);
    }

    /**
     * Shared by the receipt, customer and maintenance confirm calls. On success it reloads this
     * order, then broadcasts an action built from the app name, version code and
     * App.BroadcastReceiver_Action_updateAfterSaleList, so a receiver must build the same string
     * to match.
     */
    private XResponseListener2<BaseResponse_Reabam> baseResponse = new XResponseListener2<BaseResponse_Reabam>() {
        @Override
        public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
            hideLoad();
            updateData();
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateAfterSaleList);
        }

        @Override
        public void failed(String errorCode, String msg) {
            hideLoad();
            toast(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // A cancelled child screen, or one that returns no data, leaves the view unchanged.
            if (requestCode == CODE_EDIT) {
                updateData();
            }
        }
    }

    BottomSheetDialog dlg_setting;
    /**
     * Assigned in initDialog and read at submit time by doSubmitMaintenance.
     */
    RadioGroup rg_weixiu;
    /**
     * Latest detail from updateData; it is null until the first load succeeds, and it is
     * serialized into the edit, pick-up and return-visit screens.
     */
    private Bean_ShouhouDetailData detailData;

}
