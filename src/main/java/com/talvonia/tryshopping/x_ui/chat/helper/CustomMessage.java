/*
 * Gson target for a custom chat message's JSON payload. ChatFragment reads options.itemName to
 * label shared goods.
 */
package com.talvonia.tryshopping.x_ui.chat.helper;

import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Bean_Content_rwDetailGoods;

/**
 * 自定义聊天消息(JSON): options 为分享的商品
 */
public class CustomMessage {

    public Bean_Content_rwDetailGoods options;
}
