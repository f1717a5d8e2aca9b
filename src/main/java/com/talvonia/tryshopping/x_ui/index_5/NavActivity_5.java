/*
 * Runs the app's main bottom-navigation screen: it builds a tab list for the current client type,
 * shows one cached fragment per tab, and on the guide client fetches display settings and
 * permissions into shared preferences and connects instant messaging. setView builds the grid,
 * fills the tabs through update, selects the first tab and starts initConfig. selectTab swaps
 * fragments with hide/show, while the synthetic "更多" tab opens MoreActivity for request 10010 and
 * fades in a dim background that a broadcast later fades out. The receiver registered in setView
 * rebuilds tabs, reselects lastTab, clears fragments or refetches config on broadcasts, and is
 * unregistered in onDestroy. IM state is carried between calls in the SP_Im_AppId and SP_isImLogin
 * preferences.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.SignCheck;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.index_5.bean.BeanBottomNavItem;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.bean.im.Bean_Data_imConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.im.Bean_ImCustomerService_imConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.im.Response_getIMConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_searchQuanxian;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_searchQuanxian;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_tuihuo_supRefundSetConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_Data_pandianSet;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_set;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getOrderStatistics;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getRetailConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_getSuperMemberMode;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xscanner_idata.XScannerInterface;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Of the callback interfaces implemented here, only updateUnread acts: onPermissionGranted is
 * empty and onRequestPermissionsResult only calls super.
 */
public class NavActivity_5 extends XBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, Android_API.PermissionGrant, ConversationManagerKit.MessageUnreadWatcher {
    /**
     * Fragment cache keyed by tab title, so each tab's fragment is built once by
     * AppConstants.getFragmentByTitle and afterwards only shown or hidden; clearAllFragment
     * empties it, and a company change drops the "消息" entry.
     */
    private Map<String, Fragment> fragments = new HashMap<>();
    /**
     * Items the grid adapter renders; for the guide client the last one is a synthetic "更多" item
     * that is never added to titleList.
     */
    private List<BeanBottomNavItem> list = new ArrayList<>();
    /**
     * Titles of the real bottom tabs only; isSelect uses membership here to tell whether the
     * current tab lives inside the "更多" screen.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Created in initLayout; update dereferences helper.recyclerView, so initLayout must run
     * before the first update.
     */
    private XRecyclerViewHelper helper;
    /**
     * Starts at 5 to match the grid set up in initLayout; update replaces the layout manager only
     * when the item count differs and is nonzero.
     */
    private int spanCount = 5;
    /**
     * May hold "更多" while the more screen is open; lastTab keeps the last real tab so broadcasts
     * can return to it.
     */
    private String curTab = "工作台";
    private String lastTab = "工作台";
    private Fragment curFragment;
    /**
     * Time of the previous back press, compared in onBackPressed for the press-twice-to-exit rule.
     */
    private long exitTime;
    /**
     * Both fade animators are created lazily on first use and reused afterwards.
     */
    private ValueAnimator moreOpenAnimation;
    private ValueAnimator moreCloseAnimation;

    @Override
    public void setView() {
        // When check() returns true the activity shows a prompt to install the genuine app and
        // finishes before any SDK, receiver or layout setup runs.
        SignCheck signCheck = new SignCheck(activity);
        if (signCheck.check()) {
            toast("请安装正版APP.");
            finish();
            return;
        }
        // Push, logging and app-store SDKs are started here, each from the application context
        // rather than the activity.
        userAgreePrivacyInit();

        // Registered before the first tab is selected; onDestroy unregisters the same receiver
        // object.
        registerBroadcastReceiver();
        setXTitleBar_Hide();
        api.setTopStatusBarTransparent(activity, true);
        apii.checkForUpdateApp(true);

        // Device values are only logged, except the manufacturer, which decides whether the
        // hardware scanner is set up.
        String device_brand = api.getDeviceBRAND();
        String device_model = api.getDeviceMODEL();
        String device_manufacturer = api.getDeviceMANUFACTURER();
        L.sdk("-----------------brand=" + device_brand);
        L.sdk("-----------------model=" + device_model);
        L.sdk("-----------------MANUFACTURER=" + device_manufacturer);

        //扫码枪
        if ("idata".equalsIgnoreCase(device_manufacturer)) {
            // The scanner handle is kept so onDestroy can release it; onDestroy repeats the same
            // case-insensitive manufacturer test, so it only finishes a handle that was created
            // here.
            xScanner_iScan = App.xScaner_iData_api.initScanner_iScan(activity, true, true);
        }

        // Must come before update, which reads helper.recyclerView.
        initLayout();

        update();
        // Needs at least one item in list; update provides one for the three known client types
        // (the guide list always contains at least "更多").
        selectTab(list.get(0).name);
        // true also fetches the IM configuration, which later refreshes skip.
        initConfig(true);
    }

    private void userAgreePrivacyInit() {
        //极光推送初始化
        App.initJPush(getApplicationContext());
        //Aliyun日志初始化
        App.initAliyunLog(getApplicationContext());
        //应用宝sdk初始化
        App.initYingyongbao();
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_nav;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * @Description 更新底部菜单栏
     */
    private void update() {
        // Both lists are cleared because update is called again from broadcasts and must rebuild,
        // not append.
        list.clear();
        titleList.clear();
        // Guide client: the configurable menu is filtered, dropping "会员" and "扫一扫" when the
        // matching App hide flags are set and any item whose isShow is false.
        if (App.curClient.equals(App.Client_guide)) {
            //导购
            for (BeanBottomNavItem item : App.getBottomMenuList()) {
                if (item.name.equals("会员") && App.isHideMemberMenu()) continue;
                if (item.name.equals("扫一扫") && App.isHideScanMenu()) continue;
                if (!item.isShow) continue;

                list.add(item);
                titleList.add(item.name);
            }
            //最后一个固定为更多按钮
            BeanBottomNavItem more = new BeanBottomNavItem("更多", true);
            // Added to list but not to titleList, which is how isSelect recognises a current tab
            // that is only reachable from the more screen.
            list.add(more);
        } else if (App.curClient.equals(App.Client_mgr)) {
            //管理
            titleList.add("工作台");
            titleList.add("数据");
            titleList.add("任务");
            titleList.add("资讯");
            titleList.add("我的");
            list.add(new BeanBottomNavItem("工作台", true));
            list.add(new BeanBottomNavItem("数据", true));
            list.add(new BeanBottomNavItem("任务", true));
            list.add(new BeanBottomNavItem("资讯", true));
            list.add(new BeanBottomNavItem("我的", true));
        } else if (App.curClient.equals(App.Client_b2b)) {
            //进销存
            titleList.add("工作台");
            titleList.add("任务");
            titleList.add("我的");
            list.add(new BeanBottomNavItem("工作台", true));
            list.add(new BeanBottomNavItem("任务", true));
            list.add(new BeanBottomNavItem("我的", true));
        }
        // Example: a guide menu with three visible items plus "更多" gives size 4, so spanCount
        // changes from 5 to 4 and a new 4-column GridLayoutManager gives each tab equal width; an
        // empty list keeps the old span, since a grid needs at least one column.
        if (spanCount != list.size() && list.size() != 0) {
            spanCount = list.size();
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false);
            helper.recyclerView.setLayoutManager(mLayoutManager);
        }
    }

    private void initLayout() {
        // The adapter renders the list field; update refills it and selectTab calls
        // notifyDataSetChanged, so tab changes show on the next selection.
        RecyclerView itemView = (RecyclerView) getItemView(R.id.recyclerView);
        helper = new XRecyclerViewHelper(activity, itemView, new XAdapter_RecyclerView(list, R.layout.d_item_nav_tab, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                BeanBottomNavItem item = list.get(position);
                viewHolder.setImageView(R.id.tabImg, item.getDrawableId());
                viewHolder.setTextView(R.id.tabText, item.name);
                // Icon and text get the same selected flag from isSelect, so exactly the
                // highlighted tab's views are marked selected.
                viewHolder.getImageView(R.id.tabImg).setSelected(isSelect(item.name));
                viewHolder.getTextView(R.id.tabText).setSelected(isSelect(item.name));
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View convertView, int position) {
                BeanBottomNavItem item = list.get(position);
                // Every click, including on "更多", goes through selectTab.
                selectTab(item.name);
            }
        }));
        // Uses the initial spanCount of 5; update may later swap in a layout manager with another
        // span.
        helper.setGridToRecyclerView(spanCount, RecyclerView.VERTICAL, false, false);
    }

    /**
     * Example: titleList = [工作台, 会员] and curTab = "盘点" chosen in the more screen: "盘点" is not in
     * titleList, so only the "更多" item is highlighted. The same holds while curTab is "更多" itself.
     */
    private boolean isSelect(String title) {
        //是当前tab 且 有这个tab
        if (curTab.equals(title) && titleList.contains(title))
            return true;
        //是 更多 且 当前tab在更多里
        else if (title.equals("更多") && !titleList.contains(curTab))
            return true;
        return false;
    }

    private void selectTab(String title) {
        // curTab is set and the grid refreshed first so that even the "更多" branch, which returns
        // early, updates the highlight.
        curTab = title;
        helper.adapter.notifyDataSetChanged();
        if (title.equals("更多")) {
            if (moreOpenAnimation == null) {
                // Fades the overlay from fully transparent to half-opaque black (alpha 0x80) over
                // 300 ms.
                moreOpenAnimation = ValueAnimator.ofArgb(Color.parseColor("#00000000"), Color.parseColor("#80000000"));
                moreOpenAnimation.setDuration(300);
                moreOpenAnimation.addUpdateListener(animatorUpdateListener -> {
                    int animatedValue = (int) animatorUpdateListener.getAnimatedValue();
                    getItemView(R.id.background).setBackgroundColor(animatedValue);
                });
            }
            // The overlay is made visible before the fade starts; the close animation in the
            // receiver hides it again.
            setVisibility(R.id.background, View.VISIBLE);
            moreOpenAnimation.start();

            // lastTab and curFragment are left untouched, so the current fragment stays visible
            // behind the more screen, and onActivityResult selects whatever tab it returns.
            api.startActivityForResultSerializable(activity, MoreActivity.class, 10010);
            return;
        }
        // Records the real tab that the edit, select and client-switch broadcasts reselect.
        lastTab = title;
        Fragment targetFragment = fragments.get(title);
        // Reselecting the tab already shown returns here, skipping the status-bar and statistics
        // refresh; a title with no cached fragment yields null and continues.
        if (curFragment != null && curFragment == targetFragment)
            return;

        // Guide workbench: transparent status bar, and order statistics are refetched on each
        // switch to it.
        if (App.curClient.equals(App.Client_guide) && title.equals("工作台")) {
            api.setTopStatusBarTransparent(activity, true);
            getOrderStatistics();
        } else {
            // "我的" uses an opaque status bar; on the guide client it also broadcasts a request for
            // the shift-handover state.
            if (title.equals("我的")) {
                api.setTopStatusBarTransparent(activity, false);
                if (App.curClient.equals(App.Client_guide)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_getJiaoBanState);
                }
            } else
                api.setTopStatusBarTransparent(activity, true);
        }

        // Lazy creation: the fragment is built on first selection and cached under its title.
        if (targetFragment == null) {
            targetFragment = AppConstants.getFragmentByTitle(title);
            fragments.put(title, targetFragment);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of replacing keeps each tab's fragment and its state alive between
        // switches.
        if (curFragment != null)
            transaction.hide(curFragment);
        // FragmentManager rejects adding a fragment that is already added, so a cached fragment is
        // only shown.
        if (targetFragment.isAdded())
            transaction.show(targetFragment);
        else
            transaction.add(R.id.content, targetFragment);
        // Allows the switch even when triggered from a broadcast or onActivityResult after state
        // was saved, at the cost of the change being lost if the activity is recreated.
        transaction.commitAllowingStateLoss();

        // Tracked so the next switch knows which fragment to hide and can detect reselection of
        // the same one.
        curFragment = targetFragment;
    }

    /**
     * getCangkuManageInfoByMokuai runs for every id first; then four ids get special handling, and
     * any other id opens the class that AppConstants.menuId2Class_5 maps it to.
     */
    public void onMenuClick(String menuId) {
        apii.getCangkuManageInfoByMokuai(activity, menuId);
        // The scan entry needs the camera: without permission it asks with request code 1; with
        // permission it goes on to pick the ordering screen.
        if (menuId.equals("sales:gathering")) {
            //扫一扫
            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                xdsyselectActivity();
            }
        } else if (menuId.equals("retail:order:pickup")) {
            //快速提货TAG_Pick_Up_Order
            api.startActivitySerializable(activity, AppConstants.menuId2Class_5(menuId), false, null, "TAG_Pick_Up_Order");
        } else if (menuId.equals("team:user:management:guide:objectives")) {
            //个人目标达成
            api.startActivitySerializable(activity, AppConstants.menuId2Class_5(menuId), false, "TAG_Guide_Target");
        } else if (menuId.equals("order:offline:booking2")) {
            //快速订货
            api.startActivitySerializable(activity, AppConstants.menuId2Class_5(menuId), false, "TAG_Add_New_DingHuo_Order_Speed");
        } else
            api.startActivitySerializable(activity, AppConstants.menuId2Class_5(menuId), false);
    }

    /**
     * Fetches the "Confirm_Dorder" decoration to choose the ordering screen: an empty list, or a
     * first element whose code is "scanOrder" (any case), opens the scan screen; any other first
     * code opens the submit screen. Elements after the first are ignored.
     */
    private void xdsyselectActivity() {
        showLoad();
        apii.findProductDecoration(activity, "Confirm_Dorder", new XResponseListener2<Response_productDecoration>() {

            @Override
            public void succeed(Response_productDecoration responseBean, Map<String, String> headers) {
                // hideLoad is called in both callbacks to close the loader opened by showLoad.
                hideLoad();
                List<Bean_Data_productDecoration> dataList = responseBean.data;
                if (dataList == null || dataList.size() == 0) {
                    //扫码录入
                    api.startActivitySerializable(activity, ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                } else {
                    Bean_Data_productDecoration bean_data_productDecoration = dataList.get(0);
                    if ("scanOrder".equalsIgnoreCase(bean_data_productDecoration.code)) {
                        //扫码录入
                        api.startActivitySerializable(activity, ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                    } else {
                        api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, false);
                    }
                }
            }

            @Override
            public void failed(String code, String reason) {
                hideLoad();
                toast(reason);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The more screen returns the chosen title in extra "0"; a cancelled result or an empty
        // title leaves curTab as "更多" and changes no fragment.
        if (requestCode == 10010 && resultCode == RESULT_OK && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("0")))
                selectTab(data.getStringExtra("0"));
        }
    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Example: with exitTime 0, a press at t=10000 shows the hint and sets exitTime=10000; a
        // press at t=11500 is 1500 ms later, not over 2000, so every activity sharing this task
        // affinity is finished.
        if (curTime - exitTime > 2000) {
            toast("再按一次退出程序");
            exitTime = curTime;
        } else {
            ActivityCompat.finishAffinity(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.curClient.equals(App.Client_guide)) {
            // Guide client only: resets the default checkout order type on each resume and, when
            // Bluetooth is on, broadcasts a request to reconnect the printer.
            apii.resetDefaultShouYinOrderType();

            if (App.bluetooth_Socket_api.isEnableBluetooth())
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Connect_Printer);
        }
    }


    /**
     * Acts only on the guide client. isFirstInit decides whether IM is fetched: startup and client
     * switch pass true, a company change passes false. Each request reports through its own
     * listener and writes only its own preference keys, so the calls do not depend on one another.
     */
    private void initConfig(boolean isFirstInit) {

        //1、是否是导购身份
        if (!App.curClient.equals(App.Client_guide)) return;

        if (isFirstInit) {
            //IM信息
            getIMConfig();
        }

        //2、是否显示订货商品的价格
        isShowPriceForDingHuo();
        //3、是否显示退货商品的价格
        isShowPriceForTuiHuo();
        //4、是否显示采购商品的价格
        isShowPriceForCaigou();
        //5、是否显示商品的库存数量 ，如果没有这个权限，商品列表则隐藏库存数量
        isShowItemInvQty();
        //6、是否显示调拨的商品成本价 ，如果没有这个权限，库存-->调拨-->添加商品则隐藏列表中的商品成本价
        isShowDiaoboCost();
        //7、盘点的设置信息
        getPandianSet();
        //8、订货单退货单设置相关配置信息
        getDinghuoTuihuoSet();
        //9、超级会员模式配置参数获取
        getSuperMemberMode();
        //10、零售订单退货单设置相关配置信息
        getRetailConfig();
        //11、订单信息
        getOrderStatistics();
    }

    /**
     * 10
     * 零售订单退货单设置相关配置信息
     */
    private void getRetailConfig() {
        // Stores six retail refund and checkout flags; a null response or a failure keeps the
        // previously saved values.
        apii.getRetailConfig(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getRetailConfig>() {
            @Override
            public void succeed(Response_getRetailConfig response, Map<String, String> headers) {
                if (response == null || response.data == null) return;
                XSharePreferencesUtils.saveBoolean("SP_canRefundChooseWay", response.data.canRefundChooseWay);
                XSharePreferencesUtils.saveBoolean("SP_notSaleOrderChangeAmount", response.data.notSaleOrderChangeAmount);
                XSharePreferencesUtils.saveBoolean("SP_settlementCustomAmountShow", response.data.settlementCustomAmountShow);
                XSharePreferencesUtils.saveBoolean("SP_posMemberNotSelect", response.data.posMemberNotSelect);
                XSharePreferencesUtils.saveBoolean("SP_enableNotPaidPresellDelivery", response.data.enableNotPaidPresellDelivery);
                XSharePreferencesUtils.saveBoolean("SP_cancelMemberService", response.data.cancelMemberService);
            }

            @Override
            public void failed(String code, String reason) {
            }
        });
    }

    /**
     * 9
     * 超级会员模式配置参数获取
     */
    private void getSuperMemberMode() {
        // Stores whether super-member mode is on and whether credit applies to all members;
        // failures are only logged.
        apii.getSuperMemberMode(activity, new XResponseListener2<Response_getSuperMemberMode>() {
            @Override
            public void succeed(Response_getSuperMemberMode response, Map<String, String> headers) {
                if (response == null || response.data == null) return;
                XSharePreferencesUtils.saveBoolean("SP_member_enableSuperMemberMode", response.data.enableSuperMemberMode);
                XSharePreferencesUtils.saveBoolean("SP_member_credit_allMember", response.data.allMember);
            }

            @Override
            public void failed(String code, String reason) {
                L.sdk("---enableSuperMemberMode false=" + reason);
            }
        });
    }

    /**
     * 8
     * 订货单退货单设置相关配置信息
     */
    private void getDinghuoTuihuoSet() {
        apii.getDinghuoTuihuoSet(activity, new XResponseListener2<Response_tuihuoSetting>() {
            @Override
            public void succeed(Response_tuihuoSetting responseBean, Map<String, String> headers) {
                // Only a non-null data object overwrites the four saved flags; otherwise the
                // earlier values stay.
                Bean_tuihuo_supRefundSetConfig data = responseBean.data;
                if (data == null) return;
                boolean b_isCanRefundExpressFee = data.canRefundExpressFee;//允许退运费
                boolean b_isEnableBaseExpressFee = data.showBaseExpressFee;//退货单展示可退运费
                boolean b_canRefundChangeQty = data.canRefundChangeQty;//入库时允许修改数量
                boolean b_requiredLogisticsNumber = data.requiredLogisticsNumber;//物流单号填写为必填项
                XSharePreferencesUtils.saveBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee", b_isCanRefundExpressFee);
                XSharePreferencesUtils.saveBoolean("SP_dinghuoTuihuo_isEnableBaseExpressFee", b_isEnableBaseExpressFee);
                XSharePreferencesUtils.saveBoolean("SP_dinghuoTuihuo_canRefundChangeQty", b_canRefundChangeQty);
                XSharePreferencesUtils.saveBoolean("SP_dinghuoTuihuo_requiredLogisticsNumber", b_requiredLogisticsNumber);
            }

            @Override
            public void failed(String code, String reason) {
                L.sdk("---getDinghuoTuihuoSet false=" + reason);
            }
        });
    }

    /**
     * IM信息
     */
    private void getIMConfig() {
        // The whole setup is wrapped so that any exception thrown while preparing the request is
        // logged rather than propagated.
        try {
            // Login flag and app id are cleared before the request, so an enabled response takes
            // the initIM branch unless SP_Im_AppId is written again before the callback.
            XSharePreferencesUtils.saveBoolean("SP_isImLogin", false);
            XSharePreferencesUtils.saveInt("SP_Im_AppId", 0);
            XSharePreferencesUtils.saveInt("SP_imType", 0);
            // -1 matches no real count, so the next updateUnread broadcasts even a count of 0.
            oldImMsgCount = -1;
            L.sdk("-----------getIMConfig()");
            apii.getIMConfig(activity, new XResponseListener2<Response_getIMConfig>() {
                @Override
                public void succeed(Response_getIMConfig responseBean, Map<String, String> headers) {
                    Bean_Data_imConfig data_imConfig = responseBean.data;
                    if (data_imConfig == null) return;
                    // The type is saved even when IM is disabled (type 0), so other screens can
                    // read SP_imType.
                    int type = data_imConfig.type;
                    XSharePreferencesUtils.saveInt("SP_imType", type);
                    //是否禁用 IM 功能  禁用不查
                    if (type == 0 || data_imConfig.imCustomerService == null) return;

                    // Three cases: stored app id 0 → full init; same app id → log in, or only
                    // restart the unread listener if already logged in; different app id →
                    // uninitialise the kit and init with the new id.
                    if (XSharePreferencesUtils.getInt("SP_Im_AppId") == 0) {
                        initIM(data_imConfig.imCustomerService);
                    } else if (XSharePreferencesUtils.getInt("SP_Im_AppId") == data_imConfig.imCustomerService.imAppId) {
                        if (!XSharePreferencesUtils.getBoolean("SP_isImLogin")) {
                            loginIM(data_imConfig.imCustomerService);
                        } else {
                            startImNewMsgListener();
                        }
                    } else {
                        TUIKit.unInit();
                        initIM(data_imConfig.imCustomerService);
                    }
                }

                @Override
                public void failed(String code, String reason) {
                    // Only this failure is shown to the user; most other config requests here only
                    // log.
                    toast(reason);
                }
            });
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 2
     * 是否显示订货商品的价格
     */
    private void isShowPriceForDingHuo() {
        // Permission is read from the response headers, not the body: headers containing
        // "dealPrice" save false (price hidden), headers without it save true.
        apii.isShowPriceForDingHuo(activity, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> headers) {
                boolean b_isHasPermission = !apii.isHasKeyFromResponseHeader(headers, "dealPrice");
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForDingHuo", b_isHasPermission);
            }

            @Override
            public void failed(String code, String reason) {
                L.sdk("---isShowPriceForDingHuo false=" + reason);
            }
        });
    }

    /**
     * 3
     * 是否显示退货商品的价格
     */
    private void isShowPriceForTuiHuo() {
        apii.isShowPriceForTuiHuo(activity, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> headers) {
                // Same header rule as the order request, applied to the return price flag.
                boolean b_isHasPermission = !apii.isHasKeyFromResponseHeader(headers, "dealPrice");
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForTuiHuo", b_isHasPermission);
            }

            @Override
            public void failed(String code, String reason) {
                L.sdk("---isShowPriceForDingHuo false=" + reason);
            }
        });
    }

    /**
     * 4
     * 是否显示采购商品的价格
     */
    private void isShowPriceForCaigou() {
        apii.isShowPriceForCaigou(activity, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> headers) {
                // Purchase price uses the "purchasePrice" header key with the same rule: present
                // means hidden.
                boolean b_isHasPermission = !apii.isHasKeyFromResponseHeader(headers, "purchasePrice");
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForCaigou", b_isHasPermission);
            }

            @Override
            public void failed(String code, String reason) {
                L.sdk("---isShowPriceForCaigou false=" + reason);
            }
        });
    }

    /**
     * 5
     * 是否显示商品的库存数量 ，如果没有这个权限，商品列表则隐藏库存数量
     */
    private void isShowItemInvQty() {
        // The body's status decides: 0 saves false and hides stock quantity; any other value saves
        // true.
        apii.searchQuanxian(activity, "product_inventory_quantity", new XResponseListener2<Response_searchQuanxian>() {

            @Override
            public void succeed(Response_searchQuanxian responseBean, Map<String, String> headers) {
                Bean_Data_searchQuanxian data = responseBean.data;
                if (data == null) return;
                boolean b_isShow = data.status != 0;
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemInvQty", b_isShow);
            }

            @Override
            public void failed(String code, String reason) {
                toast(reason);
            }
        });
    }

    /**
     * 6
     * 是否显示调拨的商品成本价 ，如果没有这个权限，库存-->调拨-->添加商品则隐藏列表中的商品成本价
     */
    private void isShowDiaoboCost() {
        // Unlike the stock check, this permission is judged by the "sumCostPrice" response header,
        // not by data.status.
        apii.searchQuanxian(activity, "product_shift_costprice", new XResponseListener2<Response_searchQuanxian>() {

            @Override
            public void succeed(Response_searchQuanxian responseBean, Map<String, String> headers) {
                L.sdk("----isShowDiaoboCost=" + XJsonUtils.obj2String(headers));
                boolean b_isShow = !apii.isHasKeyFromResponseHeader(headers, "sumCostPrice");
                XSharePreferencesUtils.saveBoolean("SP_isShowDiaoboCost", b_isShow);
            }

            @Override
            public void failed(String code, String reason) {
                toast(reason);
            }
        });
    }

    /**
     * 7
     * 盘点的设置信息
     */
    private void getPandianSet() {
        // isShelf is a number and counts as enabled when nonzero; the other two settings are
        // booleans saved as they are.
        apii.getPandianSet(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_pandian_set>() {
            @Override
            public void succeed(Response_pandian_set response, Map<String, String> headers) {
                Bean_Data_pandianSet data = response.data;
                if (data == null) return;
                //开启货架
                boolean b_isShelf = data.isShelf != 0;
                XSharePreferencesUtils.saveBoolean("SP_pandian_huojia_isEnable", b_isShelf);
                //开启盘点规则
                boolean b_isTemplateRule = data.isTemplateRule;
                XSharePreferencesUtils.saveBoolean("SP_check_isTemplateRule", b_isTemplateRule);
                //实时生效
                boolean b_inventoryQtyRealTimePosting = data.inventoryQtyRealTimePosting;
                XSharePreferencesUtils.saveBoolean("SP_check_inventoryQtyRealTimePosting", b_inventoryQtyRealTimePosting);
            }

            @Override
            public void failed(String code, String reason) {
                L.sdk("---getPandianSet false=" + reason);
            }
        });
    }

    /**
     * 11
     * 订单信息
     */
    public void getOrderStatistics() {
        //1、是否是导购身份
        if (!App.curClient.equals(App.Client_guide)) return;
        // Stores the count of refund applications waiting for processing on App, then broadcasts
        // so listeners refresh their badges; failures are ignored.
        apii.getOrderStatistics(activity, new XResponseListener2<Response_getOrderStatistics>() {
            @Override
            public void succeed(Response_getOrderStatistics responseBean, Map<String, String> headers) {
                if (responseBean == null || responseBean.data == null) return;
                App.waitProcessedRefundApplyOrders = responseBean.data.waitProcessedRefundApplyOrders;
                // 2.发送广播消息
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateNewsCount);
            }

            @Override
            public void failed(String code, String reason) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is not restarted in onResume; it starts again only through the login or
        // already-logged-in paths of getIMConfig.
        stopImNewMsgListener();
    }

    private void startImNewMsgListener() {
        // Registers this activity as unread watcher first, then loads conversations; a successful
        // load only logs the provider's data source.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                L.sdk("----mDataSource=" + XJsonUtils.obj2String(((ConversationProvider) data).getDataSource()));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                L.sdk("加载im消息失败");
            }
        });
    }

    private void stopImNewMsgListener() {
        // Calls destroyConversation on the conversation manager, the counterpart of the
        // loadConversation call in startImNewMsgListener.
        ConversationManagerKit.getInstance().destroyConversation();
    }

    private int oldImMsgCount = -1;

    @Override
    public void updateUnread(int count) {
        // Deduplicates broadcasts: counts 3, 3, 5 in a row produce broadcasts for 3 and 5 only.
        if (oldImMsgCount != count) {
            oldImMsgCount = count;
            //im通知
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_indexFragment_hasMSG, count);
        }
    }

    private void initIM(Bean_ImCustomerService_imConfig imCustomerService) {
        try {
            L.sdk("---imappid=" + imCustomerService.imAppId + ",imUserCode=" + imCustomerService.imUserCode);
            // Builds the kit config with default SDK and face settings and read receipts on,
            // initialises with the server's app id and stores that id so later getIMConfig calls
            // can compare it.
            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new V2TIMSDKConfig());
            configs.setCustomFaceConfig(new CustomFaceConfig());
            GeneralConfig mGeneralConfig = new GeneralConfig();
            mGeneralConfig.setShowRead(true);
            configs.setGeneralConfig(mGeneralConfig);
            TUIKit.init(getApplicationContext(), imCustomerService.imAppId, configs);
            XSharePreferencesUtils.saveInt("SP_Im_AppId", imCustomerService.imAppId);

            //开启离线Push
            TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
            // Offline push is enabled after init and before login.
            settings.setEnabled(true);
            TIMManager.getInstance().setOfflinePushSettings(settings);

            loginIM(imCustomerService);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void loginIM(Bean_ImCustomerService_imConfig imCustomerService) {
        try {
            // Both credentials come from the server's IM config; success saves the login flag and
            // user id and starts the unread listener, failure saves the login flag as false.
            String userSig = imCustomerService.imUserSign; // userSig 从后台获取

            String userid = imCustomerService.imUserCode; // identifier 为用户名
            TUIKit.login(userid, userSig, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    L.sdk("--------im登录失败 errorCode = " + errCode + ", errorInfo = " + errMsg);
                    XSharePreferencesUtils.saveBoolean("SP_isImLogin", false);
                }

                @Override
                public void onSuccess(Object data) {
                    L.sdk("--------im登录成功=");
                    XSharePreferencesUtils.saveBoolean("SP_isImLogin", true);
                    XSharePreferencesUtils.saveString("SP_Im_user", userid);

                    startImNewMsgListener();
                }
            });
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    //------------扫码枪------------扫码枪------------扫码枪------------扫码枪------------扫码枪-----------
    private XScannerInterface xScanner_iScan;

    //------------扫码枪------------扫码枪------------扫码枪------------扫码枪------------扫码枪-----------

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in setView, then releases the scanner under the same
        // manufacturer test used to create it.
        super.onDestroy();
        unregisterReceiver();
        String device_brand = api.getDeviceBRAND();
        String device_model = api.getDeviceMODEL();
        String device_manufacturer = api.getDeviceMANUFACTURER();
        L.sdk("-----------------brand=" + device_brand);
        L.sdk("-----------------model=" + device_model);
        L.sdk("-----------------MANUFACTURER=" + device_manufacturer);

        //扫码枪
        if ("idata".equalsIgnoreCase(device_manufacturer)) {
            App.xScaner_iData_api.finish_Scanner_iScan(xScanner_iScan);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 from the camera request gets no extra handling beyond super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //---------------------广播接收部分----------------------

    public void registerBroadcastReceiver() {
        // Three actions are plain names; the other four carry the app name and version code
        // prefix, matching how this class sends such broadcasts.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                App.BroadcastReceiver_Action_Update_edit_nav_5,
                App.BroadcastReceiver_Action_Update_select_nav_5,
                App.BroadcastReceiver_Action_Update_switch_client_nav_5,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Notify_kuaimai_print_msg,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_company,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_checkNewsCount,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_hide_background_nav_5);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action == null) return;
            if (action.equals(App.BroadcastReceiver_Action_Update_edit_nav_5)) {

                // Menu edited: rebuilds the tab list, then reselects the last real tab, which also
                // refreshes the grid highlight.
                update();
                selectTab(lastTab);

            } else if (action.equals(App.BroadcastReceiver_Action_Update_select_nav_5)) {

                // Reselects the last real tab, which also clears the "更多" highlight.
                selectTab(lastTab);

            } else if (action.equals(App.BroadcastReceiver_Action_Update_switch_client_nav_5)) {

                // Client switch: config is refetched for the new client (acting only on the guide
                // client), cached fragments are removed, tabs are rebuilt, and lastTab is selected
                // again, building a fresh fragment because the cache is now empty.
                initConfig(true);
                clearAllFragment();
                update();
                selectTab(lastTab);

            } else if (action.equals(
                    api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Notify_kuaimai_print_msg)) {

                // The print message arrives as text in extra "0" and is only shown as a toast.
                String value = intent.getStringExtra("0");
                toast(value);

            } else if (action.equals(
                    api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_company)) {
                // Only the map entry is dropped, so the next selection of "消息" builds a new
                // fragment for the new company.
                fragments.remove("消息");
                //重新拉取是否展示那些信息控制信息
                initConfig(false);
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_checkNewsCount)) {
                //刷新订单信息
                getOrderStatistics();
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_hide_background_nav_5)) {
                if (moreCloseAnimation == null) {
                    // Reverse of the open fade: half-opaque black to transparent over 300 ms.
                    moreCloseAnimation = ValueAnimator.ofArgb(Color.parseColor("#80000000"), Color.parseColor("#00000000"));
                    moreCloseAnimation.setDuration(300);
                    moreCloseAnimation.addUpdateListener(animatorUpdateListener -> {
                        int animatedValue = (int) animatorUpdateListener.getAnimatedValue();
                        getItemView(R.id.background).setBackgroundColor(animatedValue);
                        // The overlay is set to GONE once the animated colour reaches full
                        // transparency, which is the last value of the animation.
                        if (animatedValue == Color.parseColor("#00000000")) {
                            setVisibility(R.id.background, View.GONE);
                        }
                    });
                }
                moreCloseAnimation.start();
            }
        }
    };

    private void clearAllFragment() {
        // All cached fragments are removed in one transaction before the map is cleared;
        // curFragment keeps its old reference.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment value : fragments.values()) {
            transaction.remove(value);
        }
        transaction.commitAllowingStateLoss();
        fragments.clear();
    }
}
