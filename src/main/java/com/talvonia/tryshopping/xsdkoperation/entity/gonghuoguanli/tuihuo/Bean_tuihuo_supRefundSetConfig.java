/*
 * Configuration holder reached through Response_tuihuoSetting.data; every boolean flag reads
 * false, and refundType reads 0, when not assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

public class Bean_tuihuo_supRefundSetConfig {
    public int refundType;
    public boolean requiredLogisticsNumber;// 是否需要录入物流信息, 零售商申请退货时是否需要录入物流信息
    public boolean canRefund;//是否支持申请退货
    public boolean canRefundChangeQty;//是否支持自定义退货数量
    public boolean canRefundExpressFee;//是否支持快递费用
    public boolean  showBaseExpressFee ;//是否展示基础运费
    public boolean  canNosoureRefundProxy ;//配置项：是否允许零售商自己(代提)申请无源退货单

}
