/*
 * Application subclass that sets up the shared base application at startup. It fills the config
 * with host URLs from string resources, creates app-wide helpers (network API wrappers, Bluetooth
 * and printer helpers, a sound pool, a scanner helper on some devices) and a cached Flutter engine
 * wired to a method channel. It also holds a large set of public static constants (broadcast
 * action strings, intent tags, preference keys) and mutable static state, such as the current
 * client type and the order cart, that screens share for the life of the process. When an activity
 * is created, at most once per minute, it checks that two background services are running and
 * starts any that are not. Static helpers derive menu visibility and the bottom navigation list
 * from stored preferences, show HTML dialogs and toasts, and play short sounds by list index.
 */
package com.talvonia.tryshopping;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.garravio.util.AppBridge;
import com.qr.print.PrintPP_CPCL;
import com.talvonia.tryshopping.entity.model.FunConfigsBean;
import com.talvonia.tryshopping.entity.model.MenuBean;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.sdk.OpenAPI;
import com.talvonia.tryshopping.x_ui.GuideActivity;
import com.talvonia.tryshopping.x_ui.LoginActivity;
import com.talvonia.tryshopping.x_ui.common.FlutterMiddleActivity;
import com.talvonia.tryshopping.x_ui.index_5.NavActivity_5;
import com.talvonia.tryshopping.x_ui.index_5.bean.BeanBottomNavItem;
import com.talvonia.tryshopping.x_ui.service.ConnectPrinterService;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;

import hyl.xreabam_operation_api.base.TalvoniaApplication;
import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xscanner_idata.XScaner_iData_API;
import hyl.xsdk.sdk.api.android.bluetooth.BluetoothSocketDeviceService;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API_2;
import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.other_api.aliyun.XAliyunLogUtils;
import hyl.xsdk.sdk.api.android.other_api.printer.XPrinter_API;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XMediaPlayUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import timber.log.Timber;

public class App extends TalvoniaApplication {
    //广播action
    public static String BroadcasReceiver_Action_update_goodsNoteList = "BroadcasReceiver_Action_update_goodsNoteList";
    /**
     * The actions are plain strings. A broadcast reaches a receiver only when both sides use the
     * identical string value, which for most fields repeats the field name but not for every one,
     * so always refer to the field rather than retyping the text.
     */
    public static String BroadcasReceiver_Action_update_goodsNoteSearchList = "BroadcasReceiver_Action_update_goodsNoteSearchList";
    public static String BroadcastReceiver_Action_Close_ScanActivity = "BroadcastReceiver_Action_Close_ScanActivity";
    public static String BroadcastReceiver_Action_Close_ScanXActivity = "BroadcastReceiver_Action_Close_ScanXActivity";
    public static String BroadcastReceiver_Action_Close_UUIDScanActivity = "BroadcastReceiver_Action_Close_UUIDScanActivity";
    public static String BroadcastReceiver_Action_GoodItemTag_GoodsList = "BroadcastReceiver_Action_GoodItemTag_GoodsList";
    public static String BroadcastReceiver_Action_GoodItemTag_SearchActity = "BroadcastReceiver_Action_GoodItemTag_SearchActity";
    public static String BroadcastReceiver_Action_GoodItemTag_ServiceOrderActivity = "BroadcastReceiver_Action_GoodItemTag_ServiceOrderActivity";
    public static String BroadcastReceiver_Action_GoodItemTag_duoguige_add_tags = "BroadcastReceiver_Action_GoodItemTag_duoguige_add_tags";
    public static String BroadcastReceiver_Action_GoodItemTag_scanActity = "BroadcastReceiver_Action_GoodItemTag_scanActity";
    public static String BroadcastReceiver_Action_GoodItemTag_shopcarList = "BroadcastReceiver_Action_GoodItemTag_shopcarList";
    public static String BroadcastReceiver_Action_GoodItemTag_shopcarList_edit_tags = "BroadcastReceiver_Action_GoodItemTag_shopcarList_edit_tags";
    public static String BroadcastReceiver_Action_SystemNotifyList_update = "BroadcastReceiver_Action_SystemNotifyList_update";
    public static String BroadcastReceiver_Action_UpdateGoodsListRight_bom_items = "BroadcastReceiver_Action_UpdateGoodsListRight_bom_items";
    public static String BroadcastReceiver_Action_UpdateGoodsListRight_bom_items_new = "BroadcastReceiver_Action_UpdateGoodsListRight_bom_items_new";
    public static String BroadcastReceiver_Action_UpdateGoodsListRight_pici = "BroadcastReceiver_Action_UpdateGoodsListRight_pici";
    public static String BroadcastReceiver_Action_UpdateGoodsListRight_pici_new = "BroadcastReceiver_Action_UpdateGoodsListRight_pici_new";
    public static String BroadcastReceiver_Action_UpdateGoodsListRight_uuid = "BroadcastReceiver_Action_UpdateGoodsListRight_uuid";
    public static String BroadcastReceiver_Action_UpdateGoodsListRight_uuid_new = "BroadcastReceiver_Action_UpdateGoodsListRight_uuid_new";
    public static String BroadcastReceiver_Action_Update_BaojiaOrderList = "BroadcastReceiver_Action_Update_BaojiaOrderList";
    public static String BroadcastReceiver_Action_Update_DaifaOrder_list = "BroadcastReceiver_Action_Update_DaifaOrder_list";
    public static String BroadcastReceiver_Action_Update_DingHuo_Shoppingcart = "BroadcastReceiver_Action_Update_DingHuo_Shoppingcart";
    public static String BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL = "BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL";
    public static String BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_changeAddress = "BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_changeAddress";
    public static String BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi = "BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi";
    public static String BroadcastReceiver_Action_Update_GoodList_fragment = "BroadcastReceiver_Action_Update_GoodList_fragment";
    public static String BroadcastReceiver_Action_Update_GoodList_local = "BroadcastReceiver_Action_Update_GoodList_local";
    public static String BroadcastReceiver_Action_Update_GoodList_net = "BroadcastReceiver_Action_Update_GoodList_net";
    public static String BroadcastReceiver_Action_Update_GoodList_searchList_GHGL = "BroadcastReceiver_Action_Update_GoodList_searchList_GHGL";
    public static String BroadcastReceiver_Action_Update_GoodList_searchList_GHGL_dinghuo = "BroadcastReceiver_Action_Update_GoodList_searchList_GHGL_dinghuo";
    public static String BroadcastReceiver_Action_Update_NeedOrder_Detail = "BroadcastReceiver_Action_Update_NeedOrder_Detail";
    public static String BroadcastReceiver_Action_Update_Scan_shouhuo = "BroadcastReceiver_Action_Updte_Scan_shouhuo";
    public static String BroadcastReceiver_Action_Update_UserSelectRecordList_inStoreMachining = "BroadcastReceiver_Action_Update_UserSelectRecordList_inStoreMachining";
    public static String BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia = "BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia";
    public static String BroadcastReceiver_Action_Update_booking_list = "BroadcastReceiver_Action_Update_booking_list";
    public static String BroadcastReceiver_Action_Update_caigouorder_list = "BroadcastReceiver_Action_Update_caigouorder_list";
    public static String BroadcastReceiver_Action_Update_caigoushouhuo_list = "BroadcastReceiver_Action_Update_caigoushouhuo_list";
    public static String BroadcastReceiver_Action_Update_caigoutuihuo_list = "BroadcastReceiver_Action_Update_caigoutuihuo_list";
    public static String BroadcastReceiver_Action_Update_chchaung_ItemFragment = "BroadcastReceiver_Action_Update_chchaung_ItemFragment";
    public static String BroadcastReceiver_Action_Update_chuchuang = "BroadcastReceiver_Action_Update_chuchuang";
    public static String BroadcastReceiver_Action_Update_chukuOrder_list = "BroadcastReceiver_Action_Update_chukuOrder_list";
    public static String BroadcastReceiver_Action_Update_company = "BroadcastReceiver_Action_Update_brand_or_company";
    public static String BroadcastReceiver_Action_Update_diaoboOrder_list = "BroadcastReceiver_Action_Update_diaoboOrder_list";
    public static String BroadcastReceiver_Action_Update_dinghuoOrder_list = "BroadcastReceiver_Action_Update_dinghuoOrder_list";
    public static String BroadcastReceiver_Action_Update_edit_nav_5 = "BroadcastReceiver_Action_Update_edit_nav_5";
    public static String BroadcastReceiver_Action_Update_faxian = "BroadcastReceiver_Action_Update_faxian";
    public static String BroadcastReceiver_Action_Update_faxian_ItemFragment = "BroadcastReceiver_Action_Update_faxian_ItemFragment";
    public static String BroadcastReceiver_Action_Update_member_cardbag_list = "BroadcastReceiver_Action_Update_member_cardbag_list";
    public static String BroadcastReceiver_Action_Update_member_wufu_hexiao = "BroadcastReceiver_Action_Update_member_wufu_hexiao";
    public static String BroadcastReceiver_Action_Update_pandianOrder_list = "BroadcastReceiver_Action_Update_pandianOrder_list";
    public static String BroadcastReceiver_Action_Update_pickOrder_list = "BroadcastReceiver_Action_Update_pickOrder_list";
    public static String BroadcastReceiver_Action_Update_renwu = "BroadcastReceiver_Action_Update_renwu";
    public static String BroadcastReceiver_Action_Update_rukuOrder_list = "BroadcastReceiver_Action_Update_rukuOrder_list";
    public static String BroadcastReceiver_Action_Update_select_nav_5 = "BroadcastReceiver_Action_Update_select_nav_5";
    public static String BroadcastReceiver_Action_Update_switch_client_nav_5 = "BroadcastReceiver_Action_Update_switch_client_nav_5";
    public static String BroadcastReceiver_Action_Update_tuihuoOrder_list = "BroadcastReceiver_Action_Update_tuihuoOrder_list";
    public static String BroadcastReceiver_Action_Update_usersGL_list = "BroadcastReceiver_Action_Update_usersGL_list";
    public static String BroadcastReceiver_Action_Update_workTable = "BroadcastReceiver_Action_Update_workTable";
    public static String BroadcastReceiver_Action_Update_yaohuoOrder_list = "BroadcastReceiver_Action_Update_yaohuoOrder_list";
    public static String BroadcastReceiver_Action_checkNewsCount = "BroadcastReceiver_Action_checkNewsCount";
    public static String BroadcastReceiver_Action_dinghuo_add_promotionPlan = "BroadcastReceiver_Action_dinghuo_add_promotionPlan";
    public static String BroadcastReceiver_Action_getJiaoBanState = "BroadcastReceiver_Action_getJiaoBanState";
    public static String BroadcastReceiver_Action_hide_background_nav_5 = "BroadcastReceiver_Action_hide_background_nav_5";
    public static String BroadcastReceiver_Action_kuaimai_print = "BroadcastReceiver_Action_kuaimai_print";
    public static String BroadcastReceiver_Action_kuaimai_print_preview = "BroadcastReceiver_Action_kuaimai_print_preview";
    public static String BroadcastReceiver_Action_no_select_Member_Retail_Invoice = "BroadcastReceiver_Action_no_select_Member_Retail_Invoice";
    public static String BroadcastReceiver_Action_no_select_Member_shexiao_jiesuan = "BroadcastReceiver_Action_no_select_Member_shexiao_jiesuan";
    public static String BroadcastReceiver_Action_no_select_Member_tuihuo_xiaoshou = "BroadcastReceiver_Action_no_select_Member_tuihuo_xiaoshou";
    public static String BroadcastReceiver_Action_no_select_Member_xiadan = "BroadcastReceiver_Action_no_select_Member_xiadan";
    public static String BroadcastReceiver_Action_no_select_Member_xiadan_newApi = "BroadcastReceiver_Action_no_select_Member_xiadan_newApi";
    public static String BroadcastReceiver_Action_research_Member = "BroadcastReceiver_Action_research_Member";
    public static String BroadcastReceiver_Action_scanActity_updataGWC = "BroadcastReceiver_Action_scanActity_updataGWC";
    public static String BroadcastReceiver_Action_select_Member_Retail_Invoice = "BroadcastReceiver_Action_select_Member_Retail_Invoice";
    public static String BroadcastReceiver_Action_select_Member_after_sale = "BroadcastReceiver_Action_select_Member_after_sale";
    public static String BroadcastReceiver_Action_select_Member_shexiao_jiesuan = "BroadcastReceiver_Action_select_Member_shexiao_jiesuan";
    public static String BroadcastReceiver_Action_select_Member_tuihuo_xiaoshou = "BroadcastReceiver_Action_select_Member_tuihuo_xiaoshou";
    public static String BroadcastReceiver_Action_select_Member_xiadan = "BroadcastReceiver_Action_select_Member_xiadan";
    public static String BroadcastReceiver_Action_select_Member_xiadan_newApi = "BroadcastReceiver_Action_select_Member_xiadan_newApi";
    public static String BroadcastReceiver_Action_updateAfterSaleList = "BroadcastReceiver_Action_updateAfterSaleList";
    public static String BroadcastReceiver_Action_updateNewsCount = "BroadcastReceiver_Action_updateNewsCount";
    public static String BroadcastReceiver_Action_updateOpinionFeedbackList = "BroadcastReceiver_Action_updateOpinionFeedbackList";
    public static String BroadcastReceiver_Action_updateStorageRelocateList = "BroadcastReceiver_Action_updateStorageRelocateList";
    public static String BroadcastReceiver_Action_update_CarGoods = "BroadcastReceiver_Action_update_CarGoods";
    public static String BroadcastReceiver_Action_update_RetailInvoiceList = "BroadcastReceiver_Action_update_RetailInvoiceList";
    public static String BroadcastReceiver_Action_update_SearchActity = "BroadcastReceiver_Action_update_SearchActity";
    public static String BroadcastReceiver_Action_update_addDingHuoTemplate = "BroadcastReceiver_Action_update_addDingHuoTemplate";
    public static String BroadcastReceiver_Action_update_addGoodPriceTag = "BroadcastReceiver_Action_update_addGoodPriceTag";
    public static String BroadcastReceiver_Action_update_addGoodUnpackAssemble = "BroadcastReceiver_Action_update_addGoodUnpackAssemble";
    public static String BroadcastReceiver_Action_update_addInStoreMachining = "BroadcastReceiver_Action_update_addInStoreMachining";
    public static String BroadcastReceiver_Action_update_addInventoryTemplate = "BroadcastReceiver_Action_update_addInventoryTemplate";
    public static String BroadcastReceiver_Action_update_addShelves = "BroadcastReceiver_Action_update_addShelves";
    public static String BroadcastReceiver_Action_update_caigoutuihuo_order_detail = "BroadcastReceiver_Action_update_caigoutuihuo_order_detail";
    public static String BroadcastReceiver_Action_update_checkDetail = "BroadcastReceiver_Action_update_checkDetail";
    public static String BroadcastReceiver_Action_update_chukuruku_order_detail = "BroadcastReceiver_Action_update_chukuruku_order_detail";
    public static String BroadcastReceiver_Action_update_dinghuo_refund = "BroadcastReceiver_Action_update_dinghuo_refund";
    public static String BroadcastReceiver_Action_update_dinghuo_submit_2 = "BroadcastReceiver_Action_update_dinghuo_submit_2";
    public static String BroadcastReceiver_Action_update_dinghuo_template = "BroadcastReceiver_Action_update_dinghuo_template";
    public static String BroadcastReceiver_Action_update_inStoreMachiningList = "BroadcastReceiver_Action_update_inStoreMachiningList";
    public static String BroadcastReceiver_Action_update_indexFragment_hasMSG = "BroadcastReceiver_Action_update_indexFragment_hasMSG";
    public static String BroadcastReceiver_Action_update_jiageqingdanDetail = "BroadcastReceiver_Action_update_jiageqingdanDetail";
    public static String BroadcastReceiver_Action_update_jiageqingdanDetail_1 = "BroadcastReceiver_Action_update_jiageqingdanDetail_1";
    public static String BroadcastReceiver_Action_update_jiageqingdanList = "BroadcastReceiver_Action_update_jiageqingdanList";
    public static String BroadcastReceiver_Action_update_kaipiaoList = "BroadcastReceiver_Action_update_kaipiaoList";
    public static String BroadcastReceiver_Action_update_memberList = "BroadcastReceiver_Action_update_memberList";
    public static String BroadcastReceiver_Action_update_monthlyBill = "BroadcastReceiver_Action_update_monthlyBill";
    public static String BroadcastReceiver_Action_update_navActivity_hasMSG = "BroadcastReceiver_Action_update_navActivity_hasMSG";
    public static String BroadcastReceiver_Action_update_orderDetailUniqueCodeAttr = "BroadcastReceiver_Action_update_orderDetailUniqueCodeAttr";
    public static String BroadcastReceiver_Action_update_orderList = "BroadcastReceiver_Action_update_orderList";
    public static String BroadcastReceiver_Action_update_orderList2 = "BroadcastReceiver_Action_update_orderList2";
    public static String BroadcastReceiver_Action_update_orderList_tuihuo = "BroadcastReceiver_Action_update_orderList_tuihuo";
    public static String BroadcastReceiver_Action_update_payTypeList_payMoney = "BroadcastReceiver_Action_update_payTypeList_payMoney";
    public static String BroadcastReceiver_Action_update_select_GiftOrHG_dinghuo = "BroadcastReceiver_Action_update_select_GiftOrHG_dinghuo";
    public static String BroadcastReceiver_Action_update_select_P007P008_dinghuo = "BroadcastReceiver_Action_update_select_P007P008_dinghuo";
    public static String BroadcastReceiver_Action_update_select_P007P008_lingshou = "BroadcastReceiver_Action_update_select_P007P008_lingshou";
    public static String BroadcastReceiver_Action_update_shopcart_newApi = "BroadcastReceiver_Action_update_shopcart_newApi";
    public static String BroadcastReceiver_Action_update_submitCaigouOrder = "BroadcastReceiver_Action_update_submitCaigouOrder";
    public static String BroadcastReceiver_Action_update_submitChukuRukuOrder = "BroadcastReceiver_Action_update_submitChukuRukuOrder";
    public static String BroadcastReceiver_Action_update_submitDiaoboOrder = "BroadcastReceiver_Action_update_submitDiaoboOrder";
    public static String BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi = "BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi";
    public static String BroadcastReceiver_Action_update_submit_baojia_order = "BroadcastReceiver_Action_update_submit_baojia_order";
    public static String BroadcastReceiver_Action_update_tihuoPeison_order_detail = "BroadcastReceiver_Action_update_tihuoPeison_order_detail";
    public static String BroadcastReceiver_Action_update_tuihuo_order_detail = "BroadcastReceiver_Action_update_tuihuo_order_detail";
    public static String BroadcastReceiver_Action_update_tuihuoshenqinList = "BroadcastReceiver_Action_update_tuihuoshenqinList";
    public static String BroadcastReceiver_Action_update_weixin_callback = "BroadcastReceiver_Action_update_weixin_callback";
    public static String BroadcastReceiver_Action_update_youhuiquanList = "BroadcastReceiver_Action_update_youhuiquanList";
    public static String BroadcastReceiver_Connect_Printer = "BroadcastReceiver_Connect_Printer";
    public static String BroadcastReceiver_Notify_kuaimai_preview_base64 = "BroadcastReceiver_Notify_kuaimai_preview_base64";
    public static String BroadcastReceiver_Notify_kuaimai_print_msg = "BroadcastReceiver_Notify_kuaimai_print_msg";
    public static String BroadcastReceiver_Print_jiaoban_message = "BroadcastReceiver_Print_jiaoban_message";
    public static String BroadcastReceiver_Print_orderDetail_peisongTihuo_end = "BroadcastReceiver_Print_orderDetail_peisongTihuo_end";

    /**
     * Reads four string resources and copies them into the base config. The main host, update tag
     * and B2B URL go through setters. The exhibition URL and the WeChat app id are written
     * straight into public fields.
     */
    @Override
    public void setTalvoniaConfig(TalvoniaConfig xConfig) {
        String HOST = getString(R.string.HOST);
        // The HOST resource read here is the same one initApp later stores under the "host" key in
        // PreferenceUtil, so both stores hold one value from one resource.
        String HOST_EXHIBITION = getString(R.string.exhibition_url);
        String updateType = getString(R.string.updateType);
        String b2b_url = getString(R.string.b2b_url);
        xConfig.setXHostUrl(HOST);
        xConfig.setXUpdateAppTag(updateType);
        xConfig.setXB2BURL(b2b_url);
        xConfig.URL_Exhibition = HOST_EXHIBITION;
        xConfig.WX_APPID = getString(R.string.WX_APPKEY);
    }

    /**
     * Startup sequence for the process. Preferences and logging come first, then the stored client
     * type, then the API and device helpers, then the printer service and the Flutter engine, and
     * finally the optional scanner helper.
     */
    @Override
    public void initialize() {
        // initApp and initLog each return this so they can be chained. initApp must run first
        // because it initializes PreferenceUtil, which later steps such as goToFlutter and the
        // menu helpers read from.
        initApp().initLog();

        // Restores the client type saved under SP_Client. The Flutter login handler writes the
        // same preference and field together on success, which keeps them in step across restarts.
        curClient = XSharePreferencesUtils.getString(SP_Client);

        // The two API wrappers are stored in static fields, so any class can reach them without a
        // context. TryShopping_API receives this application and the base class's config object.
        openAPI = OpenAPI.getInstance(this);
        apii = TryShopping_API.getInstance(this,(TalvoniaConfig)xConfig);
        // A new empty map is created on every initialize call, so anything stored in dataMap
        // earlier in the process is dropped.
        dataMap = new HashMap<>();
        // Must run before any notify* sound method is called, or those methods return silently
        // because soundIds is still null.
        initSoundPool();
        upyun_api = UPYUN_API.getInstance();
        bluetooth_Socket_api = Bluetooth_Socket_API.getInstance(this);
        bluetooth_Socket_api_2 = Bluetooth_Socket_API_2.getInstance(this);
        printer_api = XPrinter_API.getInstance(this);
        // Unlike the neighbouring helpers, which come from getInstance, the CPCL printer helper is
        // built with new on each call.
        printer_qr386a_api = new PrintPP_CPCL();

        // The printer service is started once here. notifyActivityCreated later starts it again if
        // it is not found among the running services.
        api.startService(ConnectPrinterService.class);

        // The engine is created, started and cached at startup, so goToFlutter can open a Flutter
        // screen on it without building an engine at that moment.
        initFlutter();

        // 初始化扫码枪
        String brand = api.getDeviceBRAND();
        String model = api.getDeviceMODEL();
        String MANUFACTURER = api.getDeviceMANUFACTURER();
        L.sdk("-----------------brand="+brand);
        L.sdk("-----------------model="+model);
        L.sdk("-----------------MANUFACTURER="+MANUFACTURER);

        // Calling equalsIgnoreCase on the literal means a null manufacturer simply fails the test.
        // On any other manufacturer xScaner_iData_api stays null, so callers must null-check it.
        if ("idata".equalsIgnoreCase(MANUFACTURER)){
            xScaner_iData_api = XScaner_iData_API.getInstance(this);
        }

    }

    /**
     * Time of the last service check in milliseconds. It starts at 0, so the first activity
     * created in the process always passes the one-minute throttle.
     */
    private long lastTime = 0;

    /**
     * Runs on each activity creation, after the base handling, and restarts missing background
     * services at most once per 60 seconds.
     */
    @Override
    public void notifyActivityCreated(Activity activity) {
        super.notifyActivityCreated(activity);
        // Throttle example: a check at time T sets lastTime to T. An activity created at T+30 s
        // returns here without checking. One created at T+75 s checks again and moves lastTime to
        // T+75 s.
        if(System.currentTimeMillis()-lastTime < 1000*60) return;
        lastTime = System.currentTimeMillis();

        // 检测服务运行状态
        ActivityManager myManager=(ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE); // 获取系统服务，判断服务是否开启
        // The result is capped at 100 entries. On current Android versions this call only reports
        // the caller's own services, which is enough here because both services checked belong to
        // this app.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        // A null list is treated as empty, so both services are started in that case.
        if(runningService == null) runningService = new ArrayList<>();
        boolean isBlueToothSocketDeviceService = false; // 判断是否开启BluetoothSocketDeviceService服务
        boolean isConnectPrinterService = false; // 判断是否开启ConnectPrinterService服务

        // Each flag becomes true when any running entry's component class name contains the full
        // qualified name. A service that is missing from the list leaves its flag false, and that
        // service is started below.
        for(ActivityManager.RunningServiceInfo service : runningService){ // 循环所有的服务类，判断是否在运行
            if(service.service.getClassName().contains("hyl.xsdk.sdk.api.android.bluetooth.BluetoothSocketDeviceService")) {
                isBlueToothSocketDeviceService = true;
            }
            if(service.service.getClassName().contains("com.talvonia.tryshopping.x_ui.service.ConnectPrinterService")){
                isConnectPrinterService = true;
            }
        }
        // Each service is started independently, so a running Bluetooth service does not prevent
        // the printer service from being started, and the other way round.
        if(!isBlueToothSocketDeviceService){
            L.sdk("--没有启动BluetoothSocketDeviceService");
            api.startService(BluetoothSocketDeviceService.class);
        }
        if(!isConnectPrinterService){
            L.sdk("--没有启动ConnectPrinterService");
            api.startService(ConnectPrinterService.class);
        }
    }

    @Override
    public void notifyActivityStarted(Activity activity) {
        super.notifyActivityStarted(activity);
    }

    /**
     * Set by initFlutter and replaced each time it runs again. It is the same engine stored in
     * FlutterEngineCache under flutterEngine_analytic.
     */
    FlutterEngine flutterEngine;
    /**
     * Bound to the current engine's messenger. goToFlutter reaches this field through the App
     * instance to send NativeData, so it is null until initialize has run initFlutter.
     */
    public MethodChannel methodChannel;
    /**
     * The same key is used to put the engine into the cache in initFlutter and to look it up in
     * goToFlutter. Both sides must use this field, or withCachedEngine cannot find the engine.
     */
    public static String flutterEngine_analytic = "flutterEngine_talvonia";//缓存Flutter引擎所用的key
    /**
     * The Dart side must register a channel with exactly this name. Otherwise calls in either
     * direction are not delivered.
     */
    String methodChannelName = "talvonia_flutter_plugin";

    /**
     * Builds a new engine, starts Dart at the default entrypoint, caches it, and opens the method
     * channel that handles messages coming from Dart. Calling it again replaces both the cache
     * entry and the methodChannel field with new objects.
     */
    private void initFlutter() {
        flutterEngine = new FlutterEngine(this);
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        // put under an existing key replaces the earlier engine in the cache, which is how a
        // re-run of initFlutter makes later Flutter screens use the new engine.
        FlutterEngineCache.getInstance().put(flutterEngine_analytic, flutterEngine);//预缓存
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), methodChannelName);
        methodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                        try {
                            // The log line calls call.arguments.toString(), so a call with null
                            // arguments throws at this point and ends in the catch block below.
                            L.sdk("---来自flutter模块的消息json= " + call.method+","+call.arguments.toString());
                            // Only the "FlutterData" method name, compared without regard to case,
                            // is handled. Any other method name is logged and then ignored.
                            if (call.method.equalsIgnoreCase("FlutterData")) {
                                // The arguments are expected as a JSON object with string fields
                                // "key" and "value". The casts to String throw ClassCastException
                                // for other value types, and that exception is also caught below.
                                Map<String, Object> jsonObject = XJsonUtils.jsonToMapObject(call.arguments.toString());
                                String key = (String) jsonObject.get("key");
                                if ("ChangePort".equals(key)) {
                                    String type = (String) jsonObject.get("value");
                                    // ChangePort opens FlutterMiddleActivity on a cleared task,
                                    // passing the value string as its serializable extra. It then
                                    // rebuilds the engine and channel so that the next Flutter
                                    // screen starts on a fresh engine.
                                    api.startActivityClearAndNewTaskSerializable(FlutterMiddleActivity.class, type);
                                    App.this.initFlutter();
                                } else if ("AnalyseLoginNotify".equals(key)) {//分析端登录
                                    String value = (String) jsonObject.get("value");
                                    // On success both the stored preference and curClient become
                                    // the analysis client, so the choice survives a restart.
                                    if ("success".equals(value)) {
                                        XSharePreferencesUtils.saveString(SP_Client, Client_analyse);
                                        curClient = Client_analyse;
                                    } else {
                                        // On failure while the current client is the analysis
                                        // client, only the in-memory curClient is cleared, not the
                                        // preference, and the app restarts at LoginActivity on a
                                        // cleared task. Failure for any other client only shows a
                                        // centered toast.
                                        if (curClient.equals(Client_analyse)) {
                                            curClient = "";
                                            api.startActivityClearAndNewTaskSerializable(LoginActivity.class);
                                        } else {
                                            api.toastxAlignCenter("操作失败");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Every exception in the handler is logged and swallowed, so a bad
                            // message from Dart never crashes the app.
                            L.sdk(e);
                        }
                    }
                });
    }

    /**
     * Opens a Flutter screen on the cached engine and then pushes login context to Dart as one
     * JSON string through the "NativeData" method. initialize must already have run, because both
     * the cache entry and methodChannel come from initFlutter.
     */
    public static void goToFlutter(Activity activity, String ClientTypeStr) {
        Intent intent = FlutterActivity.withCachedEngine(App.flutterEngine_analytic).build(activity);
        activity.startActivity(intent);

        // The username comes from XSharePreferencesUtils under "X_LoginName", while the password
        // and groupId come from PreferenceUtil. The values are therefore read from two separate
        // preference helpers.
        String userName = XSharePreferencesUtils.getString("X_LoginName");
        String password = PreferenceUtil.getString("password");

        Map<String, String> map = new HashMap<>();
        // Only the analysis client id is replaced by a display label. Any other client string is
        // passed to Dart unchanged, so Client_guide, for example, is sent as "guide".
        map.put("type", ClientTypeStr.equals(Client_analyse) ? "分析端" : ClientTypeStr);
        // The package name is compared with the debug package id without regard to case. A match
        // sends "test" and anything else sends "res".
        map.put("environment", api.getAppPackageName().equalsIgnoreCase("debug.com.talvonia.tryshopping") ? "test" : "res");//这里用于区分 是测试环境 还是正式环境
        map.put("username", userName);
        map.put("password", password);
        map.put("groupId", PreferenceUtil.getString("groupId"));

        // The cast assumes the activity belongs to this App. The message goes through the same
        // engine the new activity attaches to, because initFlutter creates the channel and the
        // cache entry from one engine.
        App app = (App) activity.getApplication();
        app.methodChannel.invokeMethod("NativeData", XJsonUtils.obj2String(map));
    }

    /**
     * Holds one of the Client_* values, or an empty string after a failed analysis login. It is
     * loaded from SP_Client in initialize.
     */
    public static String curClient;

    public static final int checkTotalCount = 5;
    public final static int scan_delay_hauwei = 1500;

    public static boolean isSellOnCreditListRefresh = false;

    public static int waitProcessedRefundApplyOrders = 0;//待处理的退款退货单个数

    /**
     * Shared helper singletons assigned in initialize and null until it runs. xWeiXinUtils,
     * upYunPath and the two openFunction ints are not assigned anywhere in this class.
     */
    public static OpenAPI openAPI;
    public static TryShopping_API apii;
    public static XWeiXinUtils xWeiXinUtils;
    public static UPYUN_API upyun_api;
    public static String upYunPath;
    public static int fd_openFunction;
    public static int hb_openFunction;
    public static Bluetooth_Socket_API bluetooth_Socket_api;
    public static Bluetooth_Socket_API_2 bluetooth_Socket_api_2;
    public static XPrinter_API printer_api;
    public static PrintPP_CPCL printer_qr386a_api;//qr386a_printer
    /**
     * Non-null only on devices whose manufacturer string equals "idata" without regard to case.
     */
    public static XScaner_iData_API xScaner_iData_api;

    /**
     * Sound ids in the order of the raw resources loaded by initSoundPool. Each notify* method
     * plays a fixed index, so reordering that array changes which sound every method plays.
     */
    public static List<Integer> soundIds;
    public static SoundPool soundPool;

    public static String pickOrderId;//分拣单 -- 分拣进度ID

    /**
     * Process-wide string map, recreated empty by initialize.
     */
    public static Map<String, String> dataMap;

    /**
     * Initial values are true and false respectively. This class only declares them.
     */
    public static boolean weixinFenXiangSucceed = true;
    public static boolean isWeixinFenXiang = false;

    public static String memberPhone = "";
    public static String caigou_diaobo_order_scan_remark = "";
    public static int menu_pop_listview_width = 160;

    /**
     * app内字符串
     */
    public static final String string_Null = "无";
    public static final String string_hideGoodItemPrice = "***";

    //序列化常量
    public static final String TAG_Member_Detail = "TAG_Member_Detail";
    public static final String TAG_Member_choose_youhui_quan = "TAG_Member_choose_youhui_quan";
    public static final String TAG_NEW_Member = "TAG_NEW_Member";

    public static final String TAG_DingHuo_shouhuo_Order = "TAG_DingHuo_shouhuo_Order";
    public static final String TAG_DingHuo_tuihuohuo_Order = "TAG_DingHuo_tuihuohuo_Order";
    public static final String TAG_DingHuo_Refund_Order = "Tag_DingHuo_Refund_Order";
    public static final String TAG_Detail_Order_yushou = "TAG_Detail_Order_yushou";
    public static final String TAG_Detail_Order_dinghuo = "TAG_Detail_Order_dinghuo";
    public static final String TAG_Detail_Order_dinghuo_tuikuan = "TAG_Detail_Order_dinghuo_tuikuan";
    public static final String TAG_Detail_Order_xiaoshou = "TAG_Detail_Order_xiaoshou";
    public static final String TAG_Detail_Order_tuihuo_xiaoshou = "TAG_Detail_Order_tuihuo_xiaoshou";
    public static final String TAG_Detail_Order_daifa = "TAG_Detail_Order_daifa";
    public static final String TAG_Detail_Order_dinghuo_ScanShouhuo = "TAG_Detail_Order_dinghuo_ScanShouhuo";

    public static final String TAG_Detail_Order_diaobo_Caogao = "TAG_Detail_Order_diaobo_Caogao";
    public static final String TAG_Detail_Order_diaobo_shouhuo = "TAG_Detail_Order_diaobo_shouhuo";
    public static final String TAG_Detail_Order_diaobo_fahuo = "TAG_Detail_Order_diaobo_fahuo";
    public static final String TAG_Machining_Goods = "TAG_Machining_Goods";
    public static final String TAG_In_Store_Machining = "TAG_In_Store_Machining";
    public static final String TAG_DingHuo_Receiving = "TAG_DingHuo_Receiving";
    public static final String TAG_Add_New_PanDian = "TAG_Add_New_PanDian";
    /**
     * These four tags hold short lowercase values instead of repeating their names. Code that
     * matches on the value sees those strings, not the field names.
     */
    public static final String TAG_RuKu = "storage";
    public static final String TAG_ChuKu = "outStorage";
    public static final String TAG_allotOrder = "allotOrder";
    public static final String TAG_PanDianOrder = "check";
    public static final String TAG_CaigouTuohuo = "TAG_CaigouTuohuo";

    public static final String TAG_title_info_list = "TAG_title_info_list";

    public static final String TAG_Add_Sell_On_Credit = "TAG_Add_Sell_On_Credit";
    public static final String TAG_Add_New_Need = "TAG_Add_New_Need";
    public static final String TAG_Add_New_Quick_Pay = "TAG_Add_New_Quick_Pay";
    public static final String TAG_FeiyongType = "TAG_FeiyongType";
    public static final String TAG_FeiyongName = "TAG_FeiyongName";
    public static final String TAG_Submit_Storage_Relocate = "TAG_Submit_Storage_Relocate";
    public static final String TAG_Detail_Order_tuihuoshenqing = "TAG_Detail_Order_tuihuoshenqing";
    public static final String TAG_TuihuoShenqin_Detail_tihuo = "TAG_TuihuoShenqin_Detail_tihuo";
    public static final String TAG_OrderList_xiaoshou = "TAG_OrderList_xiaoshou";
    public static final String TAG_OrderList_dinghuo = "TAG_OrderList_dinghuo";
    public static final String TAG_OrderList_diaobo = "TAG_OrderList_diaobo";
    public static final String TAG_OrderList_caigou = "TAG_OrderList_caigou";
    public static final String TAG_Need_Order_Detail = "TAG_Need_Order_Detail";
    public static final String TAG_Delivery_Detail_Order_tihuo = "TAG_Delivery_Detail_Order_tihuo";
    public static final String TAG_Day_Statement_Order = "TAG_Day_Statement_Order";
    public static final String TAG_Smart_Replenishment_Detail = "TAG_Smart_Replenishment_Detail";
    public static final String TAG_UnderLinePay_ChongZhi = "TAG_UnderLinePay_ChongZhi";
    public static final String TAG_UnderLinePay_DingHuo = "TAG_UnderLinePay_DingHuo";
    public static final String TAG_JJTK = "TAG_JJTK";
    public static final String TAG_Allot_Order_Detail = "TAG_Allot_Order_Detail";
    public static final String TAG_Detail_Order_caigou_tuihuo = "TAG_Detail_Order_caigou_tuihuo";
    public static final String TAG_Detail_Order_JiageQingdan = "TAG_Detail_Order_JiageQingdan";
    public static final String TAG_GoodsNote = "TAG_GoodsNote";

    public static final String TAG_Add_After_Sale = "TAG_Add_After_Sale";
    public static final String TAG_Add_Good_Price_Tag = "TAG_Add_Good_Price_Tag";
    public static final String TAG_Add_In_Store_Machining = "TAG_Add_In_Store_Machining";
    public static final String TAG_Add_New_BaoJia_Order = "TAG_Add_New_BaoJia_Order";
    public static final String TAG_Add_New_CaiGouOrder = "TAG_Add_New_CaiGouOrder";
    public static final String TAG_Add_New_CaiGouShouHuoOrder = "TAG_Add_New_CaiGouShouHuoOrder";
    public static final String TAG_Add_New_CaiGouTuiHuoOrder = "TAG_Add_New_CaiGouTuiHuoOrder";
    public static final String TAG_Add_New_TuiHuo_Order = "TAG_Add_New_TuiHuo_Order";
    public static final String TAG_Add_New_TuiHuo_XiaoShou = "TAG_Add_New_TuiHuo_XiaoShou";
    public static final String TAG_Add_New_XiaDan_XiaoShou = "TAG_Add_New_XiaDan_XiaoShou";
    public static final String TAG_Add_Old_XiaDan_XiaoShou = "TAG_Add_Old_XiaDan_XiaoShou";
    public static final String TAG_Add_Retail_Invoice = "TAG_Add_Retail_Invoice";
    public static final String TAG_Add_Service = "TAG_Add_Service";
    public static final String TAG_Add_Shelves = "TAG_Add_Shelves";
    public static final String TAG_Batch_Add_In_Store_Machining = "TAG_Batch_Add_In_Store_Machining";
    public static final String TAG_CaiGouOrder_CaoGao = "TAG_CaiGouOrder_CaoGao";
    public static final String TAG_CaiGouOrder_shouhuo = "TAG_CaiGouOrder_shouhuo";
    public static final String TAG_CaiGouShouHuoOrder = "TAG_CaiGouShouHuoOrder";
    public static final String TAG_CaiGouShouHuoOrder_CaoGao = "TAG_CaiGouShouHuoOrder_CaoGao";
    public static final String TAG_CaiGouShouhuoOrder_tuihuo = "TAG_CaiGouShouhuoOrder_tuihuo";
    public static final String TAG_CaiGouTuiHuoOrder_CaoGao = "TAG_CaiGouTuiHuoOrder_CaoGao";
    public static final String TAG_CaigouOrder = "TAG_CaigouOrder";
    public static final String TAG_Copy_TuiHuo_Order = "TAG_Copy_TuiHuo_Order";
    public static final String TAG_Cunhuo = "TAG_Cunhuo";
    public static final String TAG_Cunhuo_Stock = "TAG_Cunhuo_Stock";
    public static final String TAG_Good_Price_Tag = "TAG_Good_Price_Tag";
    public static final String TAG_Good_Unpack_Assemble = "TAG_Good_Unpack_Assemble";
    public static final String TAG_Good_Unpack_Assemble_Detail = "TAG_Good_Unpack_Assemble_Detail";
    public static final String TAG_Order_All_Refund = "TAG_Order_All_Refund";
    public static final String TAG_Pick_Up_Order = "TAG_Pick_Up_Order";
    public static final String TAG_PriceTag_order_Detail = "TAG_PriceTag_order_Detail";
    public static final String TAG_Scan_Edit_Shelves = "TAG_Scan_Edit_Shelves";
    public static final String TAG_Select_Shelves = "TAG_Select_Shelves";
    public static final String TAG_Shelves_List = "TAG_Shelves_List";
    public static final String TAG_Submit_XDSY_Order = "TAG_Submit_XDSY_Order";
    public static final String TAG_SuperDir_Car = "TAG_SuperDir_Car";
    public static final String TAG_SuperDir_Code = "TAG_SuperDir_Code";
    public static final String TAG_SuperDir_FMSI = "TAG_SuperDir_FMSI";
    public static final String TAG_SuperDir_OE = "TAG_SuperDir_OE";
    public static final String TAG_SuperDir_VIN = "TAG_SuperDir_VIN";
    public static final String TAG_YaohuoOrder_CaoGao = "TAG_YaohuoOrder_CaoGao";
    public static final String TAG_YaohuoOrder_Copy = "TAG_YaohuoOrder_Copy";
    public static final String TAG_caigou_ruku_scan = "TAG_caigou_ruku_scan";
    public static final String TAG_diaobo_chuku_scan = "TAG_diaobo_chuku_scan";
    public static final String TAG_diaobo_ruku_scan = "TAG_diaobo_ruku_scan";
    public static final String TAG_pick_in = "TAG_pick_in";
    public static final String TAG_pick_out = "TAG_pick_out";
    public static final String TAG_shouhou_weixiu_Order = "TAG_shouhou_weixiu_Order";
    //会员服务
    public static final String TAG_Member_quanyi_card = "TAG_Member_quanyi_card";
    public static final String TAG_member_quanyi_gift = "TAG_member_quanyi_gift";
    public static final String TAG_Member_FW = "TAG_Member_FW";
    //实体卡
    public static final String TAG_member_entity_card = "TAG_member_entity_card";
    //充值
    public static final String TAG_member_chongzhi = "TAG_member_chongzhi";
    //充值赠送
    public static final String TAG_member_chongzhi_gift = "TAG_member_chongzhi_gift";
    //会员优惠券
    public static final String TAG_Member_youhuiquan_goods = "TAG_Member_youhuiquan_goods";
    //订货商品
    public static final String TAG_DingHuo_Commodity_List = "TAG_DingHuo_Commodity_List";
    //订货单详情修改
    public static final String TAG_DingHuo_Order_Detail_Change = "TAG_DingHuo_Order_Detail_Change";
    //会员权益卡明细
    public static final String TAG_Member_quanyika_MX = "TAG_Member_quanyika_MX";
    //会员积分兑换
    public static final String TAG_Member_jifen_duihuan = "TAG_Member_jifen_duihuan";
    //会员预存单
    public static final String TAG_Member_deposit_order = "TAG_Member_deposit_order";
    //会员权益明细
    public static final String TAG_Member_quanyi_MX = "TAG_Member_quanyi_MX";
    //会员服务 预存退款单页面
    public static final String TAG_Member_refund_deposit_order = "TAG_Member_refund_deposit_order";
    //商品整箱
    public static final String TAG_CaseCode = "caseCode";
    //条码管理
    public static final String TAG_Barcode_Manager = "TAG_Barcode_Manager";
    //订货
    public static final String TAG_Add_New_DingHuo_Order_Type = "TAG_Add_New_DingHuo_Order_Type";
    public static final String TAG_Add_New_DingHuo_Order_Type_Speed = "TAG_Add_New_DingHuo_Order_Type_Speed";
    public static final String TAG_Add_New_DingHuo_Order_Speed = "TAG_Add_New_DingHuo_Order_Speed";
    public static final String TAG_Add_New_DingHuo_Order_Type_mgr = "TAG_Add_New_DingHuo_Order_Type_mgr";
    public static final String TAG_Add_New_DingHuo_Order_Type_Speed_mgr = "TAG_Add_New_DingHuo_Order_Type_Speed_mgr";
    public static final String TAG_Add_New_DingHuo_Order = "TAG_Add_New_DingHuo_Order";
    public static final String TAG_Add_DingHuo_Template = "TAG_Add_DingHuo_Template";
    public static final String SP_dingHuo_companyId_mgr = "SP_dingHuo_companyId_mgr";
    public static final String SP_dingHuo_speed_userSelectGood_style = "SP_dingHuo_speed_userSelectGood_style";

    //导购目标
    public static final String TAG_Guide_Target = "TAG_Guide_Target";

    //盘点模板
    public static final String TAG_Add_Inventory_Template = "TAG_Add_Inventory_Template";

    /**
     * SP_ constants name entries in shared preferences. The string value is the stored key, so
     * changing a value leaves any data already saved under the old key unreachable.
     */
    public static final String SP_printerId = "SP_printerId";
    public static final String SP_Scaner_Setting = "SP_Scaner_Setting";

    public static final String SP_whsId = "SP_whsId";
    public static final String SP_allot_inWhsId = "SP_allot_inWhsId";

    public static final String SP_itemCostMethod = "SP_itemCostMethod";
    public static final String SP_itemStatusId = "SP_itemStatusId";
    public static String inCompanyName;
    public static String inCompanyId;
    public static String pickTypeCode;

    //仓库是否启用批次
    public static final String SP_isCangkuEnablePici = "SP_isCangkuEnablePici";
    //仓库是否启用唯一码
    public static final String SP_isCangkuEnableUniqueCode = "SP_isCangkuEnableUniqueCode";
    //批量盘点
    public static final String SP_batch_check_good_style = "SP_batch_check_good_style";
    //智能补货
    public static final String TAG_Add_Smart_Replenishment = "TAG_Add_Smart_Replenishment";

    public static final String SP_Scan_Type = "SP_Scan_Type";

    public static final String SP_scanEditShelvesType = "SP_scanEditShelvesType";
    public static final String SP_scanEditShelvesId = "SP_scanEditShelvesId";

    public static final String SP_canRefundChooseWay = "SP_canRefundChooseWay";
    public static final String SP_itemSales_openShowItemSales = "SP_itemSales_openShowItemSales";
    public static final String SP_itemSales_days = "SP_itemSales_days";

    /**
     * Written by the Flutter login handler and read back in initialize to restore curClient.
     */
    public static final String SP_Client = "SP_Client";
    public static final String SP_ClientName = "SP_ClientName";
    public static final String SP_LoginUserId = "SP_LoginUserId";
    public static final String SP_LoginUserName = "SP_LoginUserName";
    public static final String SP_CunHuo_orderField = "SP_CunHuo_orderField";
    public static final String SP_CunHuo_orderSort = "SP_CunHuo_orderSort";
    public static final String SP_notSaleOrderChangeAmount = "SP_notSaleOrderChangeAmount";
    public static final String SP_cancelMemberService = "SP_cancelMemberService";
    public static final String SP_need_select_goods = "SP_need_select_goods";
    public static final String SP_posMemberNotSelect = "SP_posMemberNotSelect";
    public static final String SP_guideSet = "SP_guideSet";
    public static final String SP_imType = "SP_imType";
    public static final String SP_Im_AppId = "SP_Im_AppId";
    public static final String SP_Im_user = "SP_Im_user";
    public static final String SP_isImLogin = "SP_isImLogin";
    public static final String SP_JiageQingdanDetailId = "SP_JiageQingdanDetailId";
    public static final String SP_isCustomHandover = "SP_isCustomHandover";
    public static final String SP_isRequiredDingHuoLogistics = "SP_isRequiredDingHuoLogistics";
    public static final String SP_isAdjustMaterial ="SP_isAdjustMaterial";
    public static final String SP_openCheckVolume ="SP_openCheckVolume";
    public static final String SP_isSupportMoreMonetary ="SP_isSupportMoreMonetary";//是否支持多币种
    public static final String SP_check_isTemplateRule ="SP_check_isTemplateRule";
    public static final String SP_check_inventoryQtyRealTimePosting ="SP_check_inventoryQtyRealTimePosting";
    public static final String SP_enableNotPaidPresellDelivery ="SP_enableNotPaidPresellDelivery";
    /**
     * Integer flag for the one-time reset in getBottomMenuList. After the reset it holds 1, so the
     * saved navigation list is no longer cleared.
     */
    public static final String SP_cleanNavMenu ="SP_cleanNavMenu";

    // 隐私确认相关
    public static final String SP_User_privacy_agree ="SP_User_privacy_agree";// 用户隐私政策协议
    public static final String SP_settlementCustomAmountShow ="SP_settlementCustomAmountShow";

    /**
     * Holds the bottom navigation items as a JSON list of BeanBottomNavItem. An empty string means
     * the built-in default list is used.
     */
    public static final String SP_BottomNavList_5 = "SP_BottomNavList_5";
    /**
     * Fifteen color resource ids looked up by index. The first ten share talvonia_color_2, and the
     * last five run from talvonia_color_7 down to talvonia_color_3.
     */
    public static int[] orderDetailPopColors = {
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_2,
            R.color.talvonia_color_7,
            R.color.talvonia_color_6,
            R.color.talvonia_color_5,
            R.color.talvonia_color_4,
            R.color.talvonia_color_3
    };

    /**
     * 是否隐藏会员
     *
     * @return
     */
    public static boolean isHideMemberMenu() {
        // Returns false, so the menu is shown, only when the first menu whose funCode is
        // "marketing" has a child with funCode "marketing:member". If no marketing menu exists, or
        // it lacks that child, the result is true.
        List<MenuBean> menus = PreferenceUtil.getList("menus", MenuBean.class);
        for (MenuBean menuBean : menus) {
            if (menuBean.funCode.equals("marketing")) {
                for (MenuChildBean menuChildBean : menuBean.childrens) {
                    if (menuChildBean.funCode.equals("marketing:member")) {
                        return false;
                    }
                }
                // Stops after the first marketing menu, so a second menu with the same code is
                // never examined.
                break;
            }
        }
        return true;
    }

    /**
     * 是否隐藏扫一扫
     *
     * @return
     */
    public static boolean isHideScanMenu() {
        // Any stored function whose code contains "scan:" anywhere is enough to show the scan
        // entry. A code such as "scan:goods" returns false, while an empty function list returns
        // true.
        for (FunConfigsBean funConfigsBean : PreferenceUtil.getList("funs", FunConfigsBean.class)) {
            if (funConfigsBean.getFunCode().contains("scan:"))
                return false;
        }
        return true;
    }

    public static List<BeanBottomNavItem> getBottomMenuList() {
        // One-time reset: while the stored flag reads zero or less, the saved navigation list is
        // blanked and the flag is set to 1. Later calls therefore keep whatever list was saved
        // afterwards.
        if (XSharePreferencesUtils.getInt(App.SP_cleanNavMenu) <= 0) {
            XSharePreferencesUtils.saveString(App.SP_BottomNavList_5, "");
            XSharePreferencesUtils.saveInt(App.SP_cleanNavMenu, 1);
        }
        String ebMenuList = XSharePreferencesUtils.getString(App.SP_BottomNavList_5);
        List<BeanBottomNavItem> menuList = new ArrayList<>();
        // An empty saved list yields nine built-in items, the first five with a true flag and the
        // last four with false. Otherwise the saved JSON is parsed. Either way a new list is
        // returned, and edits to it are not saved here.
        if (XStringUtils.isEmpty(ebMenuList)) {
            menuList.add(new BeanBottomNavItem("工作台", true));
            menuList.add(new BeanBottomNavItem("橱窗", true));
            menuList.add(new BeanBottomNavItem("数据", true));
            menuList.add(new BeanBottomNavItem("任务", true));
            menuList.add(new BeanBottomNavItem("我的", true));

            menuList.add(new BeanBottomNavItem("会员", false));
            menuList.add(new BeanBottomNavItem("消息", false));
            menuList.add(new BeanBottomNavItem("资讯", false));
            menuList.add(new BeanBottomNavItem("扫一扫", false));
        } else
            menuList.addAll(XJsonUtils.jsonToListX(ebMenuList, BeanBottomNavItem.class));
        return menuList;
    }

    /**
     * 初始化菜单
     */
    public static List<MenuBean> initMenuList(List<MenuBean> menuList) {
        // A null input returns null. Otherwise the same list object is changed in place and
        // returned.
        if (menuList == null)
            return null;
        for (MenuBean menu : menuList) {
            List<MenuChildBean> childBeanList = menu.childrens;
            for (MenuChildBean bean : childBeanList) {
                // Within each menu only the first child with this exact name is renamed to the
                // two-line form. A name that is already two-line no longer matches, so repeated
                // calls leave it as is.
                if (bean.funName.equals("退货/退款申请单")) {
                    bean.funName = "退货/退款\n申请单";
                    break;
                }
            }
        }
        return menuList;
    }

    public static final String SP_isShowGoodItemInvQty = "SP_isShowGoodItemInvQty";

    /**
     * 盘点货架
     */
    public static final String SP_pandian_Select_huojia = "SP_pandian_Select_huojia";
    public static final String SP_pandian_huojia_isEnable = "SP_pandian_huojia_isEnable";
    /**
     * 是否启用超级会员模式
     */
    public static final String SP_member_enableSuperMemberMode = "SP_member_enableSuperMemberMode";
    public static final String SP_member_credit_allMember = "SP_member_credit_allMember";

    public static final String SP_outUCodeLimit = "SP_outUCodeLimit";   // 是否开启"限制工作台扫码出库唯一码数量"
    public static final String SP_outUCodeLimitNum = "SP_outUCodeLimitNum";   // 一次性要限制出库的唯一码数量

    /**
     * 同规格多行显示是否启用
     */
    public static final String SP_sameSpecMultipleLineEnable = "SP_sameSpecMultipleLineEnable";
    public static final String SP_isShowDiaoboCost = "SP_isShowDiaoboCost";   //是否显示调拨成本
    public static final String SP_isShowDingHuoLogistics = "SP_isShowDingHuoLogistics";   //是否显示定货单物流

    /**
     * 订货退货是否需要物流单号
     */
    public static final String SP_dinghuoTuihuo_requiredLogisticsNumber = "SP_dinghuoTuihuo_requiredLogisticsNumber";
    public static final String SP_dinghuoTuihuo_isCanRefundExpressFee = "SP_dinghuoTuihuo_isCanRefundExpressFee";
    public static final String SP_dinghuoTuihuo_isEnableBaseExpressFee = "SP_dinghuoTuihuo_isEnableBaseExpressFee";

    /**
     * 是否使用快麦云打印机
     */
    public static final String SP_isUseKuaimaiPrint="SP_isUseKuaimaiPrint";
    /**
     * 是否使用WiFi标签打印机
     */
    public static final String SP_isUseWifiTagPrinter="SP_isUseWifiTagPrinter";

    public static final String SP_Shanghu_baozhengjin = "SP_Shanghu_baozhengjin";

    /**
     * 订货退货是否可修改退货数量
     */
    public static final String SP_dinghuoTuihuo_canRefundChangeQty="SP_dinghuoTuihuo_canRefundChangeQty";

    /**
     * 采购订单不允许零价格商品
     */
    public static final String Sp_caigou_notAllowZeroPrice="Sp_caigou_notAllowZeroPrice";
    /**
     *导购客户交接单接收方式
     */
    public static final String SP_acceptanceEntry = "SP_acceptanceEntry";

    public static final String SP_isShowGoodItemPriceForTuiHuo="SP_isShowGoodItemPriceForTuiHuo";
    public static final String SP_isShowGoodItemPriceForJiaoBan="SP_isShowGoodItemPriceForJiaoBan";
    public static final String SP_isShowGoodItemPriceForCaigou="SP_isShowGoodItemPriceForCaigou";
    public static final String SP_isShowGoodItemPriceForDingHuo="SP_isShowGoodItemPriceForDingHuo";
    public static final String SP_isShowGoodItemOnHandQtyForSPDA="SP_isShowGoodItemOnHandQtyForSPDA";

    public static final String SP_isReceiveCustomMsg = "SP_isReceiveCustomMsg";

    public static void initYingyongbao() {
    }

    /**
     * Starts the push SDK. Debug mode follows the util module's BuildConfig.DEBUG, and true is
     * passed to JCollectionAuth.setAuth after init.
     */
    public static void initJPush(Context context) {
        JPushInterface.setDebugMode(com.garravio.util.BuildConfig.DEBUG);
        JPushInterface.init(context);
        JCollectionAuth.setAuth(context, true);

        String regId = JPushInterface.getRegistrationID(context);
        L.sdk("-----regid=" + regId);
        // The registration id can be empty just after init. Only a non-empty id is saved, so an id
        // stored earlier is not overwritten with an empty value.
        if (StringUtil.isNotEmpty(regId)) {
            PreferenceUtil.setString("EXTRA_REGISTRATION_ID", regId);
        }

        L.sdk("----isPushStopped=" + JPushInterface.isPushStopped(context));
    }

    @Override
    public String getAPPType() {
        return null;
    }

    /**
     * Both HTTP stack flags return true. getAPPType and getOKHttpApplicationInterceptor return
     * null, so this class supplies no app type and no extra interceptor to the base class.
     */
    @Override
    public boolean isEnableVolley() {
        return true;
    }

    @Override
    public boolean isEnableOkHttp() {
        return true;
    }

    @Override
    public Interceptor getOKHttpApplicationInterceptor() {
        return null;
    }

    public static String Client_analyse = "analysis";//分析端
    /**
     * curClient holds one of these ids. goToFlutter converts only the analysis id into a label and
     * passes the others to Dart unchanged.
     */
    public static String Client_mgr = "mgr";
    public static String Client_b2b = "b2bmgrapp";
    public static String Client_guide = "guide";

    /**
     * Order matters: AppBridge receives this application before PreferenceUtil is initialized with
     * AppBridge.App(), and the "host" value is stored only after that initialization.
     */
    private App initApp() {
        AppBridge.Injection(this);
        PreferenceUtil.init(AppBridge.App());
        Utils.initApp();
        PreferenceUtil.setString("host", getString(R.string.HOST));
        ButterKnife.setDebug(com.garravio.util.BuildConfig.DEBUG);
        return this;
    }

    /**
     * A debug logging tree is planted only when the util module's BuildConfig.DEBUG is true. The
     * same flag also drives ButterKnife's debug mode and the push SDK's debug mode.
     */
    private App initLog() {
        if (com.garravio.util.BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
        return this;
    }

    /**
     * 直接启动主界面
     *
     * @return
     */
    public static Class getMainClass() {
        // Returns the fixed main navigation activity with no condition.
        return NavActivity_5.class;
    }

    /**
     * 直接启动登陆界面
     *
     * @return
     */
    public static Class getLoginClass() {
        // Only the application id "baodao.com.talvonia.cloud" goes straight to LoginActivity; every
        // other id opens GuideActivity first.
        if (api.getApplicationId().equals("baodao.com.talvonia.cloud")) {
            return LoginActivity.class;
        } else
            return GuideActivity.class;
    }

    /**
     * 解析html展示
     *
     * @param message
     */
    public static void showDialogForHtml(Activity context, String title, String message) {
        // Uses a custom alert layout. The title is set as plain text, while the message is parsed
        // as HTML and aligned left.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.x_layout_alter_dialog_2, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        TextView tv_message = dialogView.findViewById(R.id.tv_message);
        tv_message.setGravity(Gravity.LEFT);
        tv_message.setText(Html.fromHtml(message));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The flags are set before show. With FLAG_NOT_FOCUSABLE the dialog window does not take
        // key input focus, so key events go to the window behind it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
    }

    // 格式化时间，只保留前10位
    public static String formatDate(String dateStr) {
        // Null or empty input, and any string of 10 characters or fewer, is returned unchanged.
        // Longer strings keep their first 10 characters, so a 19-character "YYYY-MM-DD hh:mm:ss"
        // value becomes "YYYY-MM-DD".
        if (TextUtils.isEmpty(dateStr) || dateStr.length() <= 10)
            return dateStr;
        return dateStr.substring(0, 10);
    }

    // 初始化  阿里云
    public static void initAliyunLog(Context context) {
        // The endpoint, project, logstore and key pair are all read from string resources. Right
        // after init the L upload flag is set to false, so initialization alone does not turn
        // uploading on.
        XAliyunLogUtils.init(context,
                context.getString(R.string.aliyun_log_endpoint),
                context.getString(R.string.aliyun_log_project),
                context.getString(R.string.aliyun_log_logstore),
                context.getString(R.string.aliyun_log_accesskeyid),
                context.getString(R.string.aliyun_log_accesskeysecret)
        );
        L.isUploadLogToAliyun = false;
    }


    /**
     * Shows a centered toast whose text is aligned left inside a custom layout, using the
     * application context so it does not depend on any activity.
     */
    public static void toastAlignLeft(String message) {
        // The toast is created with null text because its content comes entirely from the custom
        // view set below.
        Toast toast = Toast.makeText(api.getApplicationContext(), null, Toast.LENGTH_SHORT);
        View view = api.getView(api.getApplicationContext(), R.layout.x_custom_toast);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(message);
        tvMsg.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    //-----sound----

    private void initSoundPool() {
        // The pool and the ids it loads are kept in static fields so that the static notify*
        // methods can play sounds without a context.
        soundPool = XMediaPlayUtils.createSoundPool(4);
        // Resource order fixes the indices: 0 submit_ok, 1 failed, 2 notify1, 3 count0, 4 ok2, 5
        // notify2. The notify* methods below rely on this order.
        soundIds = XMediaPlayUtils.loadBySoundPool_Raw(this, soundPool, new int[]{
                R.raw.submit_ok, R.raw.failed, R.raw.notify1, R.raw.count0, R.raw.ok2,R.raw.notify2
        });
    }

    /**
     * Each notify* method returns silently while sounds are unloaded or none loaded. This one
     * plays index 0, the submit_ok sound.
     */
    public static void notifyOK() {
        if (soundIds == null || soundIds.size() == 0) return;
        XMediaPlayUtils.playBySoundPool(soundPool, soundIds.get(0), 0);
    }

    /**
     * Plays index 1, the failed sound.
     */
    public static void notifyfailed() {
        if (soundIds == null || soundIds.size() == 0) return;
        XMediaPlayUtils.playBySoundPool(soundPool, soundIds.get(1), 0);
    }

    /**
     * Plays index 2, the notify1 sound.
     */
    public static void notifyOtherContainer() {
        if (soundIds == null || soundIds.size() == 0) return;
        XMediaPlayUtils.playBySoundPool(soundPool, soundIds.get(2), 0);
    }

    /**
     * Plays index 3, the count0 sound.
     */
    public static void notifyCount0() {
        if (soundIds == null || soundIds.size() == 0) return;
        XMediaPlayUtils.playBySoundPool(soundPool, soundIds.get(3), 0);
    }

    /**
     * Plays index 4, the ok2 sound, which is different from the index-0 sound that notifyOK plays.
     */
    public static void notifySubmitOk() {
        if (soundIds == null || soundIds.size() == 0) return;
        XMediaPlayUtils.playBySoundPool(soundPool, soundIds.get(4), 0);
    }
    /**
     * Plays index 5, the notify2 sound, which is the last loaded resource.
     */
    public static void notify_zhuangce_not_in_order() {
        if (soundIds == null || soundIds.size() == 0) return;
        XMediaPlayUtils.playBySoundPool(soundPool, soundIds.get(5), 0);
    }

    /**
     * Mutable static symbol with "¥" as its starting value.
     */
    public static String huobi_fuhao = "¥";

    public static String mgr_whsId;
    public static String whsTypeCode;
    public static String whsTypeName;

    public static String sourceNo;
    public static String diaoboDetailJson; // 用于暂存调拨json

    /**
     * Process-wide flag, false at start. This class only declares it.
     */
    public static boolean dinghuoShopcartIsHasContainZero = false; // 购物车里是否包含价格等于0的商品

    /* 购物车 */

    public static double dinghuoShopcartTotalCount = 0;
    /**
     * Static cart totals that start at 0 and keep whatever screens last wrote until the process
     * ends.
     */
    public static double dinghuoShopcartTotalMoney = 0;

    /* 新的购物车 */
    public static Bean_Data_shoppingcartDetail dingHuoShoppingCart;

    /**
     * Lazily creates an empty cart on first access. Later calls return the same object until the
     * public field is reassigned.
     */
    public static Bean_Data_shoppingcartDetail getDingHuoShoppingCart() {
        if (dingHuoShoppingCart == null) dingHuoShoppingCart = new Bean_Data_shoppingcartDetail();
        return dingHuoShoppingCart;
    }

    /**
     * 单据类型
     */
    public static final String SP_billType_add_childItem = "SP_billType_add_childItem";
    public static final String SP_billType_zuzhuang = "SP_billType_zuzhuang";

}
