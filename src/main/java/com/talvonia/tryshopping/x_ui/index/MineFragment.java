/*
 * Renders a profile screen from values held in PreferenceUtil, LoginManager and
 * XSharePreferencesUtils, choosing visible rows from App.curClient and the stored AUDIT code, and
 * opens other activities when rows are tapped. exchangeStatus does the rendering once the view
 * exists and again whenever a registered receiver asks for it. For the guide client the fragment
 * also fetches a jiaoban state from the server and keeps its code in jiaobanStateCode, which
 * decides where a tap on the jiaojieban row leads. Receivers are registered in onCreate and
 * onViewCreated and both are unregistered in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.index;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.collect.CollectActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.mine.CommonWebviewActivity;
import com.talvonia.tryshopping.ui.mine.SwitchRolesActivity;
import com.talvonia.tryshopping.ui.mine.attestation.AttestationIndexActivity;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.ui.mine.belongsto.BelongsToActivity;
import com.talvonia.tryshopping.ui.mine.setting.UserManageActivity;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.widgets.RoundImageView;
import com.talvonia.tryshopping.x_ui.common.KaiBanActivity;
import com.talvonia.tryshopping.x_ui.mgr.PinPaiListActivity;
import com.talvonia.tryshopping.x_ui.mine.jiaoban.ShouYinJiaoBanActivity;
import com.talvonia.tryshopping.x_ui.mine.setting.SettingActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_jiaoban_state;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are set by MineFragment$$ViewBinder and nulled again on unbind, so each may be
     * null before the view is created or after it is destroyed.
     */
    RelativeLayout relativeLayout;
    TextView sf;
    TextView tv_jioabanstate;
    TextView tvRenzhengzhong;
    TextView tvGroupNum;
    LinearLayout ll_jiaoban;

    RoundImageView userPhoto;               //店员头像
    TextView storeCode;                     //店编号
    TextView StoreName;
    TextView userName;
    TextView tv_ClientName;

    TextView attestationMine;               //认证状态
    LinearLayout defaultAttestation;
    LinearLayout passAttestation;           //已认证跳转到用户信息
    LinearLayout accreditLayout;            //判断是否显示店编号和账号一致

    LinearLayout ll_pinpai;  //品牌
    LinearLayout layout_shangHu;  //商户


    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private MineReceiver mineReceiver;

    private final int LOAD_INFO = 1000;


    private Uri imgUri;

    private Dialog dialog;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, not onViewCreated, so it stays registered while the view is
        // destroyed and recreated; MineReceiver therefore wraps exchangeStatus in a try block.
        mineReceiver = new MineReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverConstant.MINE_RECEIVER);
        AppBridge.registerLocalReceiver(mineReceiver, intentFilter);

        // The fetch starts before any view exists; handlerJiaoBanState stores the code first and
        // only then returns early if the label is still unbound.
        if (App.curClient.equals(App.Client_guide)){ //导购
            getjiaobanState(); //交班状态
        }

    }

    @Override
    public void onDestroy() {
        AppBridge.unregisterLocalReceiver(mineReceiver);
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // exchangeStatus writes to the bound view fields, so it must run only after the view has
        // been created.
        exchangeStatus();
        registerBroadcastReceiver();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            App.apii.checkForUpdateApp(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every view field through the binder's unbind; callbacks that arrive later rely on
        // the null checks further down.
        ButterKnife.unbind(this);
    }

    public void OnClick_Attestation() {
        // Only the E and N codes from LoginManager.getUserAudit lead to BindCompanyActivity; any
        // other code makes the tap do nothing.
        if (LoginManager.getUserAudit().equals("E")||LoginManager.getUserAudit().equals("N")){
            isOpr();
        }

    }

    public void OnClick_MyStoreInfo() {
        startActivity(UserManageActivity.createIntent(activity));
    }

    public void OnClick_Setting() {
        api.startActivitySerializable(getActivity(), SettingActivity.class, false);
    }

    public void OnClick_jiaojieban() {
        // The stored code is consumed: after OPEN, CLOSE or STOP is handled, jiaobanStateCode is
        // reset to empty. For example, with OPEN stored, a first tap opens KaiBanActivity and a
        // second tap before a new state arrives falls through to the last toast.
        if (jiaobanStateCode.equals("OPEN")) {//去开班
            jiaobanStateCode = "";
            api.startActivitySerializable(getActivity(), KaiBanActivity.class, false);
        } else if (jiaobanStateCode.equals("CLOSE")) {//去交班
            jiaobanStateCode = "";
            api.startActivitySerializable(getActivity(), ShouYinJiaoBanActivity.class, false);
        } else if (jiaobanStateCode.equals("STOP")) { //停用
            jiaobanStateCode = "";
            toast("收银交班已停用.");
        } else {
            toast("没获得交班状态.");
        }
    }

    public void OnClick_Collect() {
        startActivity(CollectActivity.createIntent(activity));
    }

    public void onClick_belongsTo() {
        api.startActivitySerializable(getActivity(), BelongsToActivity.class, false);
    }

    public void OnClick_MyBrand() {//进入品牌列表
        api.startActivitySerializable(getActivity(), PinPaiListActivity.class, false);
    }

    public void onClick_switchRoles() {
        api.startActivitySerializable(getActivity(), SwitchRolesActivity.class, false);
    }

    public void onClick_elpCenter() {
        startActivity(CommonWebviewActivity.createIntent(activity, "shopsGuide"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void isOpr() {
        startActivity(BindCompanyActivity.createIntent(activity));
    }


    public void exchangeStatus() {
        String userImage = PreferenceUtil.getString("userImage");
        // When StringUtil.isNotEmpty rejects userImage, the bundled touxiang image is loaded
        // instead.
        if (StringUtil.isNotEmpty(userImage)) {
            ImageLoaderUtils.loaderAvatar(userImage, userPhoto);
        } else {
            ImageLoaderUtils.loader(R.mipmap.touxiang, userPhoto);
        }

        sf.setText(LoginManager.getUserTypeName());
        tv_ClientName.setText(  XSharePreferencesUtils.getString("SP_ClientName"));

        // The mgr client shows the brand row, hides the merchant row, takes name and group from
        // LoginManager and shows passAttestation; every other client goes through initCompanyData,
        // which uses the AUDIT code.
        if (App.curClient.equals(App.Client_mgr)){//品牌经理
            ll_pinpai.setVisibility(View.VISIBLE);
            layout_shangHu.setVisibility(View.GONE);


            userName.setText(LoginManager.getUserName());
            StoreName.setText(LoginManager.getGroupName());
            defaultAttestation.setVisibility(View.GONE);
            passAttestation.setVisibility(View.VISIBLE);
        }else {
            /**以下导购、店长、经理*/
            initCompanyData();
            ll_pinpai.setVisibility(View.GONE);
            layout_shangHu.setVisibility(View.VISIBLE);
        }

    }

    private void initCompanyData() {
        tvGroupNum.setText(PreferenceUtil.getString("companyQty"));
        // Codes E, W and N all show accreditLayout, the user code in storeCode and
        // defaultAttestation, differing in status text and in whether attestationMine or
        // tvRenzhengzhong is visible. Y hides those and shows passAttestation with company and
        // user names. Any other value changes none of these views, so they keep what the layout or
        // an earlier call set.
        String audit = PreferenceUtil.getString("AUDIT");

        if (audit.equals("E")) { //未认证
            attestationMine.setText("未认证");
            attestationMine.setVisibility(View.VISIBLE);
            tvRenzhengzhong.setVisibility(View.GONE);
            accreditLayout.setVisibility(View.VISIBLE);
            storeCode.setText(LoginManager.getUserCode());
            defaultAttestation.setVisibility(View.VISIBLE);
            passAttestation.setVisibility(View.GONE);
        } else if (audit.equals("W")) { //认证中
            attestationMine.setText("认证中");
            attestationMine.setVisibility(View.GONE);
            tvRenzhengzhong.setVisibility(View.VISIBLE);
            accreditLayout.setVisibility(View.VISIBLE);
            storeCode.setText(LoginManager.getUserCode());
            defaultAttestation.setVisibility(View.VISIBLE);
            passAttestation.setVisibility(View.GONE);
        } else if (audit.equals("Y")) { //已认证
            attestationMine.setText("认证已通过");
            attestationMine.setVisibility(View.GONE);
            accreditLayout.setVisibility(View.GONE);
            StoreName.setText(LoginManager.getCompanyName());
            userName.setText(LoginManager.getUserName());
            defaultAttestation.setVisibility(View.GONE);
            passAttestation.setVisibility(View.VISIBLE);
        } else if (audit.equals("N")) { //认证未通过
            attestationMine.setText("认证未通过");
            attestationMine.setVisibility(View.VISIBLE);
            tvRenzhengzhong.setVisibility(View.GONE);
            accreditLayout.setVisibility(View.VISIBLE);
            storeCode.setText(LoginManager.getUserCode());
            defaultAttestation.setVisibility(View.VISIBLE);
            passAttestation.setVisibility(View.GONE);
        }
    }

    //交班状态
    String jiaobanStateCode = "";

    /**
     * A null response leaves the previous code. The code is saved before the view check so
     * OnClick_jiaojieban can use it even when the response arrives before onViewCreated or after
     * onDestroyView. STOP hides the ll_jiaoban row; any other code shows it.
     */
    private void handlerJiaoBanState(Response_jiaoban_state response) {
        if (response == null) return;

        String stateName = response.stateName;//CLOSE：去收银交班 OPEN：去开班 STOP：停用
        String stateCode = response.stateCode;
        jiaobanStateCode = stateCode;

        if (tv_jioabanstate == null) return;
        tv_jioabanstate.setText(stateName);
        if (jiaobanStateCode.equals("STOP")) {
            ll_jiaoban.setVisibility(View.GONE);
        } else {
            ll_jiaoban.setVisibility(View.VISIBLE);
        }

    }


    private void getjiaobanState() {
        // A value of 1 selects jiaobanState_custom, whose result wraps the state in result.data;
        // any other value uses jiaobanState, which returns the state directly. Both paths feed
        // handlerJiaoBanState.
        int isCustomHandover = XSharePreferencesUtils.getInt("SP_isCustomHandover");
        if (isCustomHandover == 1) {//代表开启新接口
            apii.jiaobanState_custom(activity, new XResponseListener2<Response_jiaoban_state>() {
                @Override
                public void succeed(Response_jiaoban_state result, Map<String, String> data2) {
                    if (result == null) return;
                    handlerJiaoBanState(result.data);
                }

                @Override
                public void failed(String code, String errmsg) {
                    // Clearing the code makes a later tap show the last toast of
                    // OnClick_jiaojieban, and the row is hidden only if the view is still bound.
                    jiaobanStateCode = "";
                    if (ll_jiaoban != null) ll_jiaoban.setVisibility(View.GONE);
                    toast(errmsg);
                }
            });
        } else {
            apii.jiaobanState(activity, new XResponseListener<Response_jiaoban_state>() {
                @Override
                public void succeed(Response_jiaoban_state result) {
                    handlerJiaoBanState(result);

                }

                @Override
                public void failed(int code, String errmsg) {
                    jiaobanStateCode = "";
                    if (ll_jiaoban != null) ll_jiaoban.setVisibility(View.GONE);
                    toast(errmsg);
                }
            });


        }
    }

    public class MineReceiver extends BroadcastReceiver {
        public MineReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Exceptions from exchangeStatus are caught and printed, so a broadcast arriving while
            // the views are unbound and null does not crash the app.
            if (intent.getAction().equals(ReceiverConstant.MINE_RECEIVER)) {
                try {
                    exchangeStatus();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Returns true only for audit codes other than E, N and W. E and N open
     * AttestationIndexActivity and W shows a waiting toast, both returning false so a caller can
     * stop its own action.
     */
    public boolean pass() {
        String audit = PreferenceUtil.getString("AUDIT");
        if (audit.equals("E") || audit.equals("N")) {
            startActivity(AttestationIndexActivity.createIntent(activity));
            return false;
        } else if (audit.equals("W")) {
            toast("账号信息审核中，请耐心等待");
            return false;
        }
        return true;

    }


    public void registerBroadcastReceiver() {
        // One receiver instance listens for both App actions; unregisterReceiver removes it in
        // onDestroy.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_switch_client_nav_5
                , App.BroadcastReceiver_Action_getJiaoBanState);
    }


    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    //接收广播
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is ignored. The switch-client action re-renders only while sf is
            // bound, that is while the view exists.
            if (action == null) return;
            if (action.equals(App.BroadcastReceiver_Action_Update_switch_client_nav_5)) {
                if (sf != null) exchangeStatus();
            } else if (action.equals(App.BroadcastReceiver_Action_getJiaoBanState)) {
                // The jiaoban refresh runs only when Utils.funs accepts my:handover and the
                // current client is the guide. If Utils.funs rejects it, the row is hidden
                // instead; other clients see no change.
                if (Utils.funs("my:handover")) {
                    if (App.curClient.equals(App.Client_guide)){//导购
                        getjiaobanState(); //交班状态
                    }
                } else {
                    if (ll_jiaoban != null) ll_jiaoban.setVisibility(View.GONE);
                }

            }

        }
    };


}
