/*
 * Lets a page receive string messages sent from other pages.
 */
package com.talvonia.tryshopping.ui.base;

/**
 * 接收页面间传递的消息
 */
public interface OnMessageNotificationListener {

    void onMessage(String... args);
}
