/*
 * Action strings for broadcasts. The fields are public static but not final, so readers fetch them
 * at run time instead of copying them, and a reassignment changes what every later reader gets.
 * Implementing Serializable adds nothing here, since the class has no instance fields.
 */
package com.talvonia.tryshopping.ui.common;

import java.io.Serializable;

/**
 * 主要用于广播的监听注册
 */
public class ReceiverConstant implements Serializable{

    public static String MY_RECEIVER = "com.talvonia.hd_tryshopping.ui.receiver.MyReceiver";



    public static String MY_ABOUT = "com.talvonia.hd_tryshopping.ui.mine.mydata.ManageAboutFragment.AboutBroadcastReceiver";

    /**
     * Values use two prefixes, com.talvonia.hd_tryshopping and com.talvonia.tryshopping. Intent
     * filters match actions by exact string, so a sender and its receiver must read the same
     * field.
     */
    public static String NAVACTIVITY_RECEIVER = "com.talvonia.tryshopping.ui.navactivityReceiver";

    public static  String MANAGE_RECEIVER = "com.talvonia.hd_tryshopping.ui.manage.ManageFragment.ManageCenterReceiver";

    public static String STACK_RECEIVER = "com.talvonia.hd_tryshopping.ui.stack.StackDetailActivity.StackReceiver";
    public static String STACK_RECEIVER_SUB = "com.talvonia.hd_tryshopping.ui.stack.StackUniFragment.StackUniReceiver";

    public static String SERVICE_RECEIVER = "com.talvonia.hd_tryshopping.ui.service.ServiceFragment.ServiceReceiver";

    public static String ORDER_PLACE = "com.talvonia.hd_tryshopping.ui.place.NewPlaceOrderActivity.PlaceReceiver";
    public static String ORDER_PLACE_SUB = "com.talvonia.hd_tryshopping.ui.place.GoodsListsRightFragment.RefreshReceiver";

    public static String Find_RECEIVER = "com.talvonia.hd_tryshopping.ui.find.FindFragment.FindBroadReceiver";

    // 点击显示 进行跳转
    public static String DISPLAY_RECEIVER = "com.talvonia.tryshopping.x_ui.common.DisplayActivity.DisplayReceiver";

    /**
     * MINE_CENTER_RECEIVER and MINE_RECEIVER both name MineFragment but end in different suffixes,
     * so they are separate actions.
     */
    public static String MINE_CENTER_RECEIVER = "com.talvonia.hd_tryshopping.ui.mine.MineFragment.MineBroadReceiver";

    public static String NAVFRAGMENT_RECEIVER = "com.talvonia.tryshopping.x_ui.index.NavFragment.NavReceiver";

    public static String RECORD_RECEIVEFR = "com.talvonia.tryshopping.x_ui.common.RecordFragment.RecordReceiver";

    public static String NEWCONFIRM_ORDER = "com.talvonia.tryshopping.x_ui.shopcart.NewConfirmOrderActivity.RefreshReceiver";

    // 点击个人中心变化通知 个人中心 -- 订单中心
    public static String MINE_RECEIVER= "com.talvonia.hd_tryshopping.ui.mine.MineFragment.MineReceiver";

    // 点击会员详情 更新 优惠券信息
    public static String MEMBERCOUPON_RECEIVER = "com.talvonia.tryshopping.ui.member.MemberCouponFragment.MemberCouponReceiver";


    public static String ORDER_INDEX_RECEIVER = "com.talvonia.hd_tryshopping.ui.mine.OrderIndexFragment.OrderIndexReceiver";
    // 会员详情界面 Refresh Receiver

    public static String MEMBERINDEX_RECEIVER = "com.talvonia.tryshopping.ui.member.MemberIndexFragment.MemberIndexReceiver";


}
