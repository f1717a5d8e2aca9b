package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID; quantity is a double, every other field a String.
 */
public class Bean_dinghuoDetail_sourceOrder implements Serializable {
    public String orderType;//单据类型
    public String orderTypeName;//单据类型别名
    public String docTypeName;//渠道来源名称
    public String orderNo;//订单编号
    public String remark;//备注
    public String orderId;//订单详情id
    public String statusName;//订单状态名称
    public String createName;//操作人
    public String createDate;//创建时间
    public String companyName;//公司名
    public String companyId;//公司id

    public String logisticsProviders;//物流公司
    public String logisticsNumber;//物流单号
    public double quantity;//数量
}
