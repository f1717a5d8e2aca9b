/*
 * Response that carries the order header in orderInfo, along with two warehouse holders, source
 * orders and attribute entries. outWarehouse and inWarehouse share the type Bean_Data_cangku, so
 * only the field name tells them apart. Each object or list field is null unless it is assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import com.talvonia.tryshopping.xsdkoperation.bean.cangku.Bean_Data_cangku;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_tuihuoOrderDetail extends BaseResponse_Reabam{
    public Bean_Data_cangku  outWarehouse;
    public List <Bean_orderDetail_sourceOrder>sourceOrder ;
    public Bean_OrderInfo_tuihuoDetail orderInfo;
    public List<Bean_Attrs_dinghuo> b2bRefundAttrs;
    public Bean_Data_cangku inWarehouse;


}
