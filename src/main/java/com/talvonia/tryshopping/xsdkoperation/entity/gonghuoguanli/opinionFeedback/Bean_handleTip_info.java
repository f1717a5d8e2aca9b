/*
 * Pairs one handling note with its time, as a single feedback step.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

/**
 * describe: 操作处理详情
 */
public class Bean_handleTip_info {
    public String handleTip;  //处理描述
    public String handleTime;  //处理时间
}
