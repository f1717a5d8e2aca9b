package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable return type option; isDef and applyItemType are int codes, so compare with 1, not
 * true.
 */
public class Bean_return_type_info implements Serializable {
//    "refundTypeId": 退货方式ID
//    "codeId": 退货方式CodeId
//    "refundTypeCode": 退货方式代码编码
//    "refundTypeName": 退货方式名称
//    "isDef": 是否默认1:是 0:否
//    "applyItemType": 1--商品级 0--订单级
//    "notHasItemIds": 无商品数量限制

    public String  refundTypeId;
    public String  codeId;
    public String  refundTypeCode;
    public String  refundTypeName;
    public int isDef;
    public int applyItemType ;// 1--商品级 0--订单级
    /**
     * Null until set.
     */
    public List<String> notHasItemIds;


}
