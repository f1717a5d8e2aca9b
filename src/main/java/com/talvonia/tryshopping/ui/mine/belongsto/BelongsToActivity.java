/*
 * Lists the user's company affiliations with a search box and switches the login to the tapped
 * company. update() sends BelongsToTask with the current search key and refills the shared list in
 * place. Tapping a usable non-current row runs a chain: ChangeLoginTask stores the new token and
 * menus, then LoginInfoTask caches the profile and starts getQbiMenuList and getHandoverSetInfo.
 * getQbiMenuList leads to getIMConfig, and then to logoutIm and possibly initIM and loginIM. The
 * activity finishes at the end of the IM steps. The add button opens BindCompanyActivity, and a
 * RESULT_OK return refreshes the list.
 */
package com.talvonia.tryshopping.ui.mine.belongsto;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.BelongsToCompanyBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.LoginInfoRequest;
import com.talvonia.tryshopping.entity.request.mine.BelongsToRequest;
import com.talvonia.tryshopping.entity.request.mine.ChangeLoginRequest;
import com.talvonia.tryshopping.entity.response.common.LoginInfoResponse;
import com.talvonia.tryshopping.entity.response.mine.BelongsToResponse;
import com.talvonia.tryshopping.entity.response.mine.ChangeLoginResponse;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.im.Bean_Data_imConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.im.Bean_ImCustomerService_imConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.im.Response_getIMConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Response_qbi_menu_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.custom_template.Response_getHandoverSetInfo;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的-从属关系
 */
public class BelongsToActivity extends XBaseRecyclerViewActivity {

    EditText et_search;
    /**
     * Holds the trimmed search text, or null when the box is blank or only spaces.
     * BelongsToRequest receives it on each refresh.
     */
    String key;
    /**
     * The adapter is built over this exact list instance. The task therefore clears and refills it
     * rather than assigning a new list, which the adapter would never see.
     */
    List<BelongsToCompanyBean> list = new ArrayList<>();

    @Override
    public void setView() {
        // The default title bar is hidden because a custom search bar is inflated here and added
        // to layout_topbar at the end of setView.
        setXTitleBar_Hide();

        View topView = api.getView(activity, R.layout.c_shanghu_search_list_top);
        topView.findViewById(R.id.iv_back).setOnClickListener(this);
        topView.findViewById(R.id.iv_search).setOnClickListener(this);
        topView.findViewById(R.id.iv_shanghu_add).setOnClickListener(this);

        et_search = topView.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates key and starts no search. For example, "  abc " stores "abc"
                // and "   " stores null.
                String toString = s.toString().trim();
                if (TextUtils.isEmpty(toString)) {
                    key=null;
                } else {
                    key=toString;
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's search or done key, runs a refresh
                // with the current key. Returning true consumes the event.
                update();
                return true;
            }
        });

        layout_topbar.addView(topView);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids because the three top-bar buttons get their click listener directly in
        // setView.
        return new int[0];
    }

    @Override
    public void update() {
        // Each call sends a new request, so repeated searches can overlap. The last response to
        // arrive decides what the list shows.
        new BelongsToTask().send();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.belongsto_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                BelongsToCompanyBean item = list.get(position);
                XGlideUtils.loadImage(activity,
                        item.getBrandLogo(),
                        holder.getImageView(R.id.company_photo), R.mipmap.default_square, R.mipmap.default_square);

                // Shows the name followed by the company code in full-width brackets, for example
                // "Shop（A01）".
                holder.setTextView(R.id.tv_companyname, item.getCompanyName() + "（" + item.getCompanyCode() + "）");
                holder.setTextView(R.id.tv_juese, item.getUserTypeName());
                holder.setTextView(R.id.tv_pinpai, item.getGroupName());

                /**
                 * 1当前 0不是当前
                 * */
                if (item.getIsActive() == 1 && item.getStatus().equals("Y")) {
                    // The current-company marker and frame appear only when isActive is 1 and
                    // status is "Y". Any other pair hides the marker and uses the other frame.
                    holder.setVisibility(R.id.iv_dangqian, View.VISIBLE);
                    holder.setImageView(R.id.company_photo_bg, R.mipmap.dangqian_touxiang);
                } else {
                    holder.setVisibility(R.id.iv_dangqian, View.GONE);
                    holder.setImageView(R.id.company_photo_bg, R.mipmap.qita_touxiang);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                BelongsToCompanyBean item = list.get(position);
                // Only rows with status "Y" that are not already current start a switch; other
                // taps do nothing. Every pending XOkHttpUtils call is cancelled before the switch
                // request is sent.
                if (item.getStatus().equals("Y") && item.getIsActive()!=1){
                    XOkHttpUtils.cancelAllCall();
                    new ChangeLoginTask(item.getScId()).send();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#e4e4e4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // A height of 0 means no visible divider, whatever the colour above.
        return 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.iv_search) {
            update();
        } else if (vId == R.id.iv_shanghu_add) {
            // Request code 1000 is the one onActivityResult checks before refreshing.
            startActivityForResult(BindCompanyActivity.createIntent(activity), 1000);
        }
    }

    private class BelongsToTask extends AsyncHttpTask<BelongsToResponse> {

        @Override
        public void onStart() {
            // The swipe-refresh spinner runs from request start to finish, whether the request
            // succeeds or fails.
            setSwipeRefreshLayoutIsRefreshing(true);
        }

        @Override
        public void onFinish() {
            setSwipeRefreshLayoutIsRefreshing(false);
        }

        @Override
        public void onNormal(BelongsToResponse response) {
            super.onNormal(response);

            // A null DataLine still clears the list, so an empty result shows an empty list
            // instead of stale rows.
            List<BelongsToCompanyBean> dataLine = response.DataLine;
            list.clear();
            if (dataLine != null) {
                list.addAll(dataLine);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        protected BaseRequest getRequest() {
            return new BelongsToRequest(key);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private void getIMConfig() {
        try {
            // Both IM flags are reset before the request. If it fails, the stored state reads as
            // not logged in with type 0.
            XSharePreferencesUtils.saveBoolean("SP_isImLogin", false);
            XSharePreferencesUtils.saveInt("SP_imType", 0);
            apii.getIMConfig(activity, new XResponseListener2<Response_getIMConfig>() {
                @Override
                public void succeed(Response_getIMConfig response_getIMConfig, Map<String, String> responseHeaders) {
                    // This hides the loader that getQbiMenuList showed, since that method's
                    // success branch does not hide it.
                    hideLoad();
                    Bean_Data_imConfig data = response_getIMConfig.data;
                    if (data != null) {
                        // The IM type is stored before branching, so later screens can read it
                        // from SP_imType.
                        int type = data.type;
                        XSharePreferencesUtils.saveInt("SP_imType", type);
                        // A type of 0 or a missing customer-service block logs out and finishes.
                        // Any other type with a block logs out and then logs in again. If data
                        // itself is null, neither branch runs and the activity stays open.
                        if (type == 0 || data.imCustomerService == null) {
                            L.sdk("该名店不启动IM,退出im登录");
                            // The block may be null here. logoutIm only reads it when isRestart is
                            // true.
                            logoutIm(false, data.imCustomerService);
                        } else {
                            L.sdk("该名店启动IM,重新im登录");
                            logoutIm(true, data.imCustomerService);
                        }
                    }
                }

                @Override
                public void failed(String errCode, String errDesc) {
                    hideLoad();
                    toast(errDesc);
                }
            });
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void initIM(Bean_ImCustomerService_imConfig imCustomerService) {
        // Rebuilds the UI kit configuration from fresh objects with read receipts on, initialises
        // it with the server's app id, and saves that id before logging in.
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        GeneralConfig generalConfig = new GeneralConfig();
        generalConfig.setShowRead(true);
        configs.setGeneralConfig(generalConfig);
        //初始化
        TUIKit.init(BelongsToActivity.this.getApplicationContext(), imCustomerService.imAppId, configs);
        XSharePreferencesUtils.saveInt("SP_Im_AppId", imCustomerService.imAppId);
        loginIM(imCustomerService);
    }

    //退出IM
    private void logoutIm(boolean isRestart, Bean_ImCustomerService_imConfig imCustomerService) {
        // Logs out first, so that any earlier session ends before a restart. If logout fails, the
        // activity finishes and the kit is not re-initialised.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                L.sdk("------logoutIm onSuccess");
                // unInit is called only when a general configuration is present.
                if (TUIKit.getConfigs().getGeneralConfig() != null) {
                    TUIKit.unInit();
                }
                if (isRestart) {
                    initIM(imCustomerService);
                } else {
                    finish();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                L.sdk("------logoutIm onError:" + errMsg);
                finish();
            }
        });
    }

    //im登录
    private void loginIM(Bean_ImCustomerService_imConfig imCustomerService) {
        String imUserSign = imCustomerService.imUserSign;
        String imUserCode = imCustomerService.imUserCode;
        // Both outcomes finish the activity. Only success sets SP_isImLogin to true and records
        // the user code.
        TUIKit.login(imUserCode, imUserSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                L.sdk("--------im登录成功=");
                XSharePreferencesUtils.saveBoolean("SP_isImLogin", true);
                XSharePreferencesUtils.saveString("SP_Im_user", imUserCode);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                L.sdk("--------im登录失败 errorCode = " + errCode + ", errorInfo = " + errMsg);
                XSharePreferencesUtils.saveBoolean("SP_isImLogin", false);
                finish();
            }
        });
    }

    private void getQbiMenuList() {
        // The loader stays up across both requests. It is hidden in getIMConfig's callbacks, or in
        // this method's failure branch.
        showLoad(false);
        // Stored menus are emptied first, so a response without data leaves an empty list instead
        // of the previous company's menus.
        PreferenceUtil.setList("qbi_menus", new ArrayList<>());
        apii.quickbiMenuList(activity, 2, new XResponseListener2<Response_qbi_menu_list>() {
            @Override
            public void succeed(Response_qbi_menu_list response_qbi_menu_list, Map<String, String> responseHeaders) {
                if (response_qbi_menu_list.data != null) {
                    PreferenceUtil.setList("qbi_menus", response_qbi_menu_list.data);
                }
                // The action string joins the app name, version code and a constant. Receivers
                // must build the same string to match, as at the other two broadcasts that use
                // this pattern.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_workTable);
                // getIMConfig runs whether the menu request succeeds or fails, so the IM steps and
                // the finish always follow.
                getIMConfig();
            }

            @Override
            public void failed(String errCode, String errDesc) {
                hideLoad();
                getIMConfig();
                toast(errDesc);
            }
        });
    }


    //加入名店返回刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when BindCompanyActivity came back with RESULT_OK for request code 1000.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            update();
        }
    }

    private class ChangeLoginTask extends AsyncHttpTask<ChangeLoginResponse> {
        /**
         * The scId of the tapped row is captured when the task is built, so later list changes do
         * not affect the switch.
         */
        private String scId;

        public ChangeLoginTask(String scId) {
            this.scId = scId;
        }

        @Override
        public void onStart() {
            showLoad(false);
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(ChangeLoginResponse response) {
            super.onNormal(response);
            // The new token goes both to LoginManager and to the apii layer, so calls made through
            // either carry the switched session.
            LoginManager.setSessionToken(response.getTokenId());
            apii.saveAndInitTokenId(response.getTokenId());
            // Server menus pass through App.initMenuList before they are stored under "menus".
            PreferenceUtil.setList("menus", App.initMenuList(response.getMenus()));
            PreferenceUtil.setList("funConfigs", response.getFunConfigs());
            PreferenceUtil.setList("funs", response.getFuns());
            XSharePreferencesUtils.saveString("XBrandLogo", response.brandLogo);
            // The profile request is only sent here. The broadcasts below go out at once, before
            // its response arrives.
            new LoginInfoTask().send();
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_company);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_chuchuang);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_renwu);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_SystemNotifyList_update);
        }

        @Override
        protected BaseRequest getRequest() {
            return new ChangeLoginRequest(scId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class LoginInfoTask extends AsyncHttpTask<LoginInfoResponse> {
        @Override
        public void onStart() {
            showLoad(false);
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(LoginInfoResponse response) {
            // Fields are set one by one on LoginManager and then persisted with a single save()
            // call.
            LoginManager.setSessionToken(response.getTokenId());
            LoginManager.setUserAudit(response.getUserStatus());
            LoginManager.setCompanyId(response.getCompanyId());//当前公司ID
            LoginManager.setCompanyName(response.getCompanyName());
            LoginManager.setGroupName(response.getGroupName());
            LoginManager.setImageUrl(response.getHeadImageUrl());
            LoginManager.setUserType(response.getUserType());
            LoginManager.setLongitude(response.getLongitude());
            LoginManager.setLatitude(response.getLatitude());
            LoginManager.setSex(response.getSex());
            LoginManager.setUserTypeName(response.userTypeName);

            LoginManager.save();
            // The same profile values are also stored as plain preference strings under fixed keys
            // for code that reads PreferenceUtil.
            PreferenceUtil.setString("AUDIT", response.getUserStatus());
            PreferenceUtil.setString("COMPANYNAME", response.getCompanyName());
            PreferenceUtil.setString("GROUPNAME", response.getGroupName());
            PreferenceUtil.setString("userImage", response.getHeadImageUrl());
            PreferenceUtil.setString("companyQty", response.getCompanyQty());
            PreferenceUtil.setString("groupId", response.getGroupId());
            PreferenceUtil.setString("CompanyId", response.getCompanyId());
            PreferenceUtil.setString("coursePath", response.getCoursePath());

            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_workTable);

            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MANAGE_RECEIVER));
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.SERVICE_RECEIVER));
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_RECEIVER));
            // The find receiver gets an explicit empty "url" extra rather than none.
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.Find_RECEIVER).putExtra("url", ""));
            // Stock data kept by StockUtil is cleared because it belonged to the previous company.
            StockUtil.clearAll();

            apii.saveAndInitTokenId(response.getTokenId());
            // Brand and company ids are also written under TalvoniaConstants keys for the SDK-side
            // requests.
            XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_GroupId, response.getGroupId());//品牌ID
            XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_CompanyId, response.getCompanyId());//公司ID
            // Both requests start together without waiting for each other. Only the menu request's
            // chain leads to the IM steps and the finish.
            getQbiMenuList();
            getHandoverSetInfo();
        }

        @Override
        protected BaseRequest getRequest() {
            return new LoginInfoRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

    }

    private void getHandoverSetInfo() {
        apii.getHandoverSetInfo(activity, new XResponseListener2<Response_getHandoverSetInfo>() {
            @Override
            public void succeed(Response_getHandoverSetInfo response_getHandoverSetInfo, Map<String, String> responseHeaders) {
                // The handover pattern is saved only when both the response and its data are
                // present. Otherwise the stored value is left unchanged.
                if (response_getHandoverSetInfo != null && response_getHandoverSetInfo.data != null) {
                    XSharePreferencesUtils.saveInt("SP_isCustomHandover", response_getHandoverSetInfo.data.pattern);
                }
            }

            @Override
            public void failed(String errCode, String errDesc) {
                // A failure only shows a toast. The activity is still finished through the IM
                // chain.
                toast(errDesc);
            }
        });
    }

}
