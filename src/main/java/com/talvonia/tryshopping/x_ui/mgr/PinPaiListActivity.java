/*
 * Lists the brands the signed-in user belongs to and lets the user switch the active one. update()
 * fills the shared list from the server, and the adapter draws each row as pending, switchable or
 * current from its status and isActive fields. Tapping the button on a switchable row runs
 * changePinPaiShang, which stores the returned token, ids and permissions. getQbiMenuList then
 * reloads the menu list, and updateData broadcasts the change and closes the screen. The loading
 * indicator shown when the switch starts stays up until the menu request ends.
 */
package com.talvonia.tryshopping.x_ui.mgr;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Response_qbi_menu_list;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.Bean_DataLine_PinPaiShangList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.Response_PinPaiShangList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.Response_changePinPaiShang;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PinPaiListActivity extends XBaseRecyclerViewActivity {
    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(activity, R.color.primary_color);
        setXTitleBar_CenterText("所属品牌");

        setXTitleBar_BackgroundColor(R.color.primary_color);
        setXTitleBar_CenterTextColor("#ffffff");
        setXTitleBar_HideBottomLine();
        api.changeImageColor2(getImageView(R.id.x_titlebar_left_iv), "#ffffff");

        // Only the left and right padding is set, 10dp each, so rows are inset from the screen
        // edges while the top and bottom stay flush.
        recyclerview.setPadding(api.dp2px(10), 0, api.dp2px(10), 0);
    }

    /**
     * Backing data for the adapter built in getRecyclerViewAdapter. update() clears and refills
     * this same instance rather than replacing it, so the adapter always reads the current rows.
     */
    List<Bean_DataLine_PinPaiShangList> list = new ArrayList<>();

    @Override
    public void update() {
        apii.getPinPaiShangList(activity, new XResponseListener2<Response_PinPaiShangList>() {
            @Override
            public void succeed(Response_PinPaiShangList response, Map<String, String> map) {
                // The refresh spinner is stopped on both outcomes. On failure the old rows stay as
                // they were.
                setSwipeRefreshLayoutIsRefreshing(false);
                list.clear();
                // A null DataLine leaves the list empty after the clear, so the screen shows no
                // rows.
                if (response.DataLine != null)
                    list.addAll(response.DataLine);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String error) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#e4e4e4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array registers tv_changPinPai as a clickable child, which is the view id
        // onItemClick checks for.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_pingpai_item, new int[]{R.id.tv_changPinPai}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewholder, int position) {
                Bean_DataLine_PinPaiShangList bean = list.get(position);
                XGlideUtils.loadImage(activity, bean.brandLogo, viewholder.getImageView(R.id.iv_pinpai), R.mipmap.default_square, R.mipmap.default_square);

                viewholder.setTextView(R.id.tv_pinpai_Name, bean.groupName);
                viewholder.setTextView(R.id.tv_jiaose, bean.roleName);


                int status = bean.status;
                int isActive = bean.isActive;
                // status is tested first, so a row with status 0 shows as pending even when
                // isActive is nonzero. For example, status 1 with isActive 0 gives the switch
                // button, and status 1 with isActive 1 gives the current-brand badge.
                if (status == 0) {// 待认证
                    viewholder.setTextView(R.id.tv_changPinPai, " 待认证 ");
                    viewholder.getTextView(R.id.tv_changPinPai).setBackgroundResource(R.drawable.bg_999_2_stroke);
                    viewholder.getTextView(R.id.tv_changPinPai).setTextColor(Color.parseColor("#666666"));
                    viewholder.getTextView(R.id.tv_jiaose).setBackgroundColor(Color.parseColor("#6AB3E7"));

                } else if (isActive == 0) {// 切换品牌
                    viewholder.setTextView(R.id.tv_changPinPai, "切换品牌");
                    viewholder.getTextView(R.id.tv_changPinPai).setBackgroundResource(R.drawable.bg_projectcolor_2dp_);
                    viewholder.getTextView(R.id.tv_changPinPai).setTextColor(Color.parseColor("#0880c6"));
                    viewholder.getTextView(R.id.tv_jiaose).setBackgroundColor(Color.parseColor("#6AB3E7"));
                } else {//当前品牌
                    viewholder.setTextView(R.id.tv_changPinPai, "当前品牌");
                    viewholder.getTextView(R.id.tv_changPinPai).setBackgroundResource(R.mipmap.dangqianmendian);
                    viewholder.getTextView(R.id.tv_changPinPai).setTextColor(Color.parseColor("#EE6F2D"));
                    viewholder.getTextView(R.id.tv_jiaose).setBackgroundColor(Color.parseColor("#EE6F2D"));
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewholder, View view, int position) {
                Bean_DataLine_PinPaiShangList bean = list.get(position);
                if (view.getId() == R.id.tv_changPinPai) {
                    int isActive = bean.isActive;
                    int status = bean.status;
                    // This is the same condition that draws the switch button, so taps on pending
                    // rows and on the current brand do nothing.
                    if (status != 0 && isActive == 0) {
                        XOkHttpUtils.cancelAllCall();
                        changePinPaiShang(bean);
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewholder, View view, int position) {
            }
        });
    }

    /**
     * Switches to the brand identified by bean.sgId. On success the new token goes to apii,
     * LoginManager and the shared preferences, along with group, user, menu and permission data,
     * and the loading indicator is left for getQbiMenuList to hide. On failure nothing is saved
     * and the screen stays open.
     */
    private void changePinPaiShang(Bean_DataLine_PinPaiShangList bean) {
        showLoad();
        apii.changePinPaiShang(activity, bean.sgId, new XResponseListener2<Response_changePinPaiShang>() {
            @Override
            public void succeed(Response_changePinPaiShang response, Map<String, String> map) {
                String tokenId = response.tokenId;
                apii.saveAndInitTokenId(tokenId);
                LoginManager.setSessionToken(tokenId);
                LoginManager.setGroupName(response.groupName);
                LoginManager.setUserCode(response.userCode);
                LoginManager.save();
                XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_GroupId, response.groupId);
                // The company id is cleared to an empty string rather than taken from the
                // response.
                XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_CompanyId, "");
                XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_UserId, response.fid);
                PreferenceUtil.setString("fid", response.fid);
                PreferenceUtil.setList("menus", response.menus);
                PreferenceUtil.setList("funs", response.funs);
                getQbiMenuList();
            }

            @Override
            public void failed(String code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Notifies the work table through a broadcast whose action is the app name plus the version
     * code plus the update constant. It then tells the mine screen through a local broadcast and
     * closes this screen.
     */
    private void updateData() {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_workTable);
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_RECEIVER));
        finish();
    }

    private void getQbiMenuList() {
        // Cleared before the request, so a failed call or a null data field leaves an empty menu
        // list instead of the previous brand's menus.
        PreferenceUtil.setList("qbi_menus_mgr", new ArrayList<>());
        apii.quickbiMenuList(activity, 0, new XResponseListener2<Response_qbi_menu_list>() {
            @Override
            public void succeed(Response_qbi_menu_list response, Map<String, String> map) {
                hideLoad();
                if (response.data != null) PreferenceUtil.setList("qbi_menus_mgr", response.data);
                updateData();
            }

            // Both outcomes call updateData, so the screen finishes after a successful brand
            // switch even when the menu request fails.
            @Override
            public void failed(String s, String s1) {
                hideLoad();
                toast(s1);
                updateData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
