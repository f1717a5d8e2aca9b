/*
 * Opens a work shift: the user picks a shift from a drop-down list and enters a float amount, and
 * the choice is sent to the server. Shifts come either from a Response_banci passed as intent
 * extra "0" or from getBanCi, and both paths fill listBanci, which the popup adapter built in
 * initPop renders. Picking a row stores workTime and workTimeName. Submit checks the permission,
 * the shift and the amount, asks for confirmation of a zero amount through the dialog from
 * initDialog, and then kaiban calls one of two server methods chosen by a stored flag. Success
 * finishes the activity, and onDestroy always sends the getJiaoBanState broadcast.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mine.jiaoban.JiaoBanNotesListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_banci;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_class_group_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_class_group_user;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_banci;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_kaiban;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KaiBanActivity extends XBaseActivity {

    X1Adapter_ListView adapter_listView;
    Response_banci response_banci;
    List<Bean_banci> listBanci = new ArrayList<>();
    /**
     * Set only by getBanCi when the server reports a duty group. When shifts come from the intent
     * it stays null and is passed as null to kaiBan_custom.
     */
    private Bean_class_group_info dutyStaff;//值班人员

    PopupWindow pop;
    /**
     * Set together with workTimeName only in the popup's onItemClick, as start and end times
     * joined by " ~ ", for example "08:30 ~ 16:30".
     */
    String workTime;//工作时间(早班 08:30-16:30)
    String workTimeName;
    /**
     * Parsed from et_money on submit; an empty field gives 0, which goes through the confirmation
     * dialog.
     */
    double standbyMoney;//备用金
    AlertDialog alertDialog;

    @Override
    public void setView() {
        setXTitleBar_CenterText("开班");
        setXTitleBar_RightText("交班记录");
        setXTitleBar_RightTextColor(R.color.talvonia_color_4);
        response_banci = (Response_banci) getIntent().getSerializableExtra("0");
        // initDialog and initPop must run before the list is filled, because adapter_listView is
        // created in initPop and the else branch below calls notifyDataSetChanged on it.
        initDialog();
        initPop();
        // Without a passed-in shift list, the list is fetched from the server; a passed list is
        // used as it is and does not set dutyStaff.
        if (response_banci == null) {
            getBanCi();
        } else {
            List<Bean_banci> DataLine = response_banci.DataLine;
            listBanci.clear();
            listBanci.addAll(DataLine);
            adapter_listView.notifyDataSetChanged();
        }
        setTextView(R.id.tv_user, LoginManager.getUserName());
        setTextView(R.id.tv_companyName, LoginManager.getCompanyName());
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_kaiban;
    }


    private void initPop() {
        View popView = api.getView(this, R.layout.c_pop_listview);
        XFixHeightListView poplistview = (XFixHeightListView) popView.findViewById(R.id.poplistview);
        poplistview.setBackgroundResource(R.drawable.bg_f4f4f4_2);
        poplistview.setDividerHeight(0);
        // Copies the list view's current layout params so that only the 15dp side margins change.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(poplistview.getLayoutParams());
        ll.setMargins(api.dp2px(15), 0, api.dp2px(15), 0);
        poplistview.setLayoutParams(ll);
        adapter_listView = new X1Adapter_ListView(R.layout.d_listview_item_banci, listBanci, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                Bean_banci bean = listBanci.get(position);
                holder.setTextView(R.id.tv_banci, bean.name + "(" + bean.startTimeStr + " ~ " + bean.endTimeStr + ")");

                // The last row hides its separator line, so the list does not end with a divider.
                if (position == listBanci.size() - 1) {//最后一个Item
                    holder.setVisibility(R.id.iv_bottom_line, View.GONE);
                } else {
                    holder.setVisibility(R.id.iv_bottom_line, View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                Bean_banci bean = listBanci.get(position);
                // Stores the pick for kaiban; the label text written here is what the submit check
                // later reads to learn that a shift was chosen.
                workTime = bean.startTimeStr + " ~ " + bean.endTimeStr;
                workTimeName = bean.name;
                setTextView(R.id.tv_banci, bean.name + "(" + bean.startTimeStr + " ~ " + bean.endTimeStr + ")");
                pop.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
        poplistview.setAdapter(adapter_listView);
        pop = api.createPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#ffffff")), true, true);
        // Whether the popup closes by a row tap or by a touch outside it, the arrow on tv_banci is
        // reset to the common_bottom icon, undoing the common_top icon set when it opened.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.common_bottom);
                getTextView(R.id.tv_banci).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
    }

    private void initDialog() {
        // Shown only when the float amount is 0. The positive button goes on to kaiban; the
        // negative one only closes the dialog and leaves the form as it is.
        alertDialog = api.createAlertDialog(activity
                , "当前备用金额为0,是否继续开班?"
                , "确定", "取消"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case AlertDialog.BUTTON_POSITIVE:
                                alertDialog.dismiss();
                                kaiban();
                                break;
                            case AlertDialog.BUTTON_NEGATIVE://No
                                alertDialog.dismiss();
                                break;
                        }
                    }
                });
        alertDialog.setTitle("温馨提示");
    }

    private void kaiban() {
        showLoad();
        // A stored SP_isCustomHandover of 1 selects the custom call, which also sends dutyStaff
        // and uses the listener with response headers and a string error code; any other value
        // uses the plain call.
        if (XSharePreferencesUtils.getInt("SP_isCustomHandover") == 1){//自定义交接班
            apii.kaiBan_custom(this,
                    PreferenceUtil.getString("fid"),
                    LoginManager.getUserName(),
                    workTime,
                    standbyMoney,
                    workTimeName,
                    dutyStaff,
                    new XResponseListener2<Response_kaiban>() {
                        @Override
                        public void succeed(Response_kaiban response, Map<String, String> responseHeader) {
                            // Both outcomes hide the loader, but only success closes the screen,
                            // which leads to the broadcast in onDestroy.
                            hideLoad();
                            finish();
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            hideLoad();
                            toast(errorMessage);
                        }
                    });
        }else{//非自定义交接班
            apii.kaiBan(this,
                    PreferenceUtil.getString("fid"),
                    LoginManager.getUserName(),
                    workTime,
                    standbyMoney,
                    workTimeName,
                    new XResponseListener<Response_kaiban>() {
                        @Override
                        public void succeed(Response_kaiban response) {
                            hideLoad();
                            finish();
                        }

                        @Override
                        public void failed(int errorCode, String errorMessage) {
                            hideLoad();
                            toast(errorMessage);
                        }
                    });
        }
    }

    private void getBanCi() {
        showLoad();
        apii.banci(this, new XResponseListener<Response_banci>() {
            @Override
            public void succeed(Response_banci response) {
                hideLoad();
                List<Bean_banci> DataLine = response.DataLine;
                listBanci.clear();
                // A null DataLine leaves the list empty, so a later tap on tv_banci shows a toast
                // and fetches again instead of opening an empty popup.
                if (DataLine != null) {
                    listBanci.addAll(DataLine);
                }
                adapter_listView.notifyDataSetChanged();

                //设置值班人员
                if (response.dutyStaff != null && response.dutyStaff.scheduleClassGroupUserNames != null) {
                    dutyStaff = response.dutyStaff;
                    StringBuilder sb = new StringBuilder();
                    List<Bean_class_group_user> scheduleClassGroupUserNames = response.dutyStaff.scheduleClassGroupUserNames;
                    for (int i = 0; i < scheduleClassGroupUserNames.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(scheduleClassGroupUserNames.get(i).userName);
                    }
                    setTextView(R.id.tv_dutyPerson, response.dutyStaff.scheduleClassGroupName + ":" + sb.toString());
                    setVisibility(R.id.layout_dutyPerson, View.VISIBLE);
                } else {
                    setVisibility(R.id.layout_dutyPerson, View.GONE);
                }
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_banci:
                // With no shifts loaded, the tap fetches the list again instead of opening the
                // popup.
                if (listBanci.size() == 0) {
                    toast("现在没有班次信息,重新获取后再选择");
                    getBanCi();
                } else {
                    pop.showAsDropDown(getItemView(R.id.tv_banci));
                    Drawable drawable = getResources().getDrawable(R.mipmap.common_top);
                    getTextView(R.id.tv_banci).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
            case R.id.tv_submit:
                // The my:handover permission is checked first; without it nothing else is
                // validated.
                if (Utils.funs("my:handover")) {
                    // Relies on the tv_banci text being written only by onItemClick, so an empty
                    // value means no shift has been picked yet.
                    if (TextUtils.isEmpty(getStringByTextView(R.id.tv_banci))) {
                        toast("请选择班次.");
                    } else {
                        String stringByEditText = getStringByEditText(R.id.et_money);
                        if (TextUtils.isEmpty(stringByEditText)) {
                            standbyMoney = 0;
                        } else {
                            // Input such as "12a" shows a toast and breaks out of the switch
                            // before any request is sent, leaving standbyMoney at its previous
                            // value.
                            try {
                                standbyMoney = Double.valueOf(stringByEditText);
                            } catch (NumberFormatException e) {
                                toast("请输入正确的备用金额.");
                                break;
                            }
                        }
                        // The parsed double is compared exactly, so "0", "0.0" and an empty field
                        // all ask for confirmation, while "0.01" goes straight to kaiban.
                        if (standbyMoney == 0) {
                            alertDialog.show();
                        } else {
                            kaiban();
                        }
                    }
                } else {
                    toast("没有权限操作交开班,请联系管理员.");
                }
                break;
            case R.id.x_titlebar_right_tv:
                startActivityWithAnim(JiaoBanNotesListActivity.class, false);
                break;
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
        }
    }

    /**
     * Like the title bar back icon, this starts the main class instead of only closing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onDestroy() {
        // Sent on every destroy, whether the shift was opened or the user left without opening it.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_getJiaoBanState);
        super.onDestroy();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit, R.id.tv_banci};
    }


}
