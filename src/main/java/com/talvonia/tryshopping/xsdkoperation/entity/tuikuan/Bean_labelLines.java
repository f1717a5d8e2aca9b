package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import com.talvonia.tryshopping.entity.model.place.Bean_Lable;

import java.util.List;

/**
 * One delivery line with its labels. Numeric fields are primitives and read 0 when never set,
 * which looks the same as an explicit 0.
 */
public class Bean_labelLines {
    public String id;//	string	否	交货明细id
    public String orderId;//	string	否	销售订单id
    public String orderItemId;//	String	是	订单明细id
    public String labelId;//	String	是	标签id
    public String remark;//	String	是	备注
    public List<String> labelIds;//	array	是	标签id列表
    public List<String> orderItemLabelIds;//	array	是	订单明细标签id列表
    public int position;//	number	是	明细行号
    public String labelCode;//	String	标签编码

    public String labelName;//	标签名
    public String unit;//	单位
    public double refundQuantity;//	退货数量
    public double quantity;//	交货数量
    public double deliveryQuantity;//	交货数量
    public double returnableQuantity;//	可退货数
    public double refundPrice;//	退货金额
    public double labelPrice;

    //---退货订货新增字段
    public double adviseRefundPrice;//	： 建议退货金额
    /**
     * The user's edited quantity and price sit beside the advised and returnable figures rather
     * than replacing them.
     */
    public double userSelectQuantity;//	： 用户选择的退货数量/修改后的退货数量
    public double userSelectPrice;//： 用户选择的退货金额/修改后的退货金额
    public double userSelectUnitRate;//： 用户选择的计量单位换算率
    public double itemUnitRate;//： 商品默认计量单位换算率
    public String userSelectUnitName;//： 用户选择的计量单位
    public String itemUnit;// ： 商品默认计量单位计量单位

    public double labelMoney;

    public double dealPrice;

    public List<Bean_Lable> labels;
}
