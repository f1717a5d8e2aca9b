/*
 * Lists the platforms the signed-in account may use and lets the user switch between them. On
 * update, the stored name and password go to getPlatformList. A non-empty answer replaces
 * listData, with each sysNo converted by LoginUtils.getLoginType. Rows are styled by whether their
 * sysNo equals App.curClient, and tapping another platform logs in for it and then redraws the
 * list.
 */
package com.talvonia.tryshopping.ui.mine;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginUtils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.login.Bean_platform_info;
import com.talvonia.tryshopping.xsdkoperation.entity.login.Response_getPlatformList;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

/**角色选择界面*/
public class SwitchRolesActivity extends XBaseRecyclerViewActivity<Bean_platform_info>{
    private String appVersion;

    @Override
    public void setView() {
        setXTitleBar_CenterText("切换角色");
        recyclerview.setBackgroundColor(Color.parseColor("#F5F6F7"));
        try {
            // If the package lookup fails, appVersion stays null and the exception is only
            // printed.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update() {
        getPlatformList();
    }

    //平台列表
    private void getPlatformList(){
        showLoad();
        // The credentials are the values stored under these two keys.
        String loginName = XSharePreferencesUtils.getString("X_LoginName");
        String loginPassword = XSharePreferencesUtils.getString("X_LoginPassword");
        apii.getPlatformList(activity, loginName, loginPassword, new XResponseListener2<Response_getPlatformList>() {
            @Override
            public void succeed(Response_getPlatformList response, Map<String, String> map) {
                hideLoad();
                // A null response, null data or an empty list shows a toast and leaves the current
                // rows untouched.
                if(response == null || response.data == null || response.data.size() == 0){
                    toast("当前账户没有已授权的平台，请检查账户信息！");
                    return;
                }
                listData.clear();
                for (Bean_platform_info info: response.data){
                    // sysNo is converted before the row is stored, so both the current-platform
                    // check and the switch login use the converted value.
                    info.sysNo = LoginUtils.getLoginType(info.sysNo);
                    listData.add(info);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // A failure only dismisses loading and shows the server message; listData is
                // unchanged.
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_switch_roles, new int[]{}, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder paramViewHolder, View paramView, int paramInt) {

            }
            @Override
            public void onItemClick(X1BaseViewHolder paramViewHolder, View paramView, int position) {
                Bean_platform_info info = listData.get(position);
                // Tapping the current platform does nothing. Another platform starts a
                // "changePort" login for its sysNo, and the callback redraws the rows so the
                // styling follows App.curClient.
                if(!App.curClient.equals(info.sysNo)){
                    new LoginUtils(activity , "changePort").doLogin((XActivity) activity,info.sysNo,()->{
                        adapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_platform_info info = listData.get(position);
                holder.setTextView(R.id.tv_ClientName,info.sysName);
                // The current platform gets the blue background, a white name, the current label
                // and no switch label. Every other row gets the white background, a grey name and
                // a visible switch label.
                if (App.curClient.equals(info.sysNo)){
                    holder.setVisibility(R.id.tv_current,View.VISIBLE);
                    holder.getItemView(R.id.layout).setBackgroundResource(R.mipmap.client_bg_blue_5);
                    holder.getTextView(R.id.tv_ClientName).setTextColor(Color.parseColor("#FFFFFF"));
                    holder.setVisibility(R.id.tv_switch,View.GONE);
                }else{
                    holder.setVisibility(R.id.tv_current,View.GONE);
                    holder.getItemView(R.id.layout).setBackgroundResource(R.mipmap.client_bg_white_5);
                    holder.getTextView(R.id.tv_ClientName).setTextColor(Color.parseColor("#9193a0"));
                    holder.setVisibility(R.id.tv_switch,View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

}
