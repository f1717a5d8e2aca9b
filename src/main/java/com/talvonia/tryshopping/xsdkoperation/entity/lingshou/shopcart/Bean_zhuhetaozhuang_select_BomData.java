package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

public class Bean_zhuhetaozhuang_select_BomData {
    /**
     * BomId	bomId 组合id
     * TotalQuantity	组合一共多少件
     * Quantity	别人选了多少件
     * BomName	组合名称
     * GetQty	还需要选多少件
     */
    public double totalQuantity;
    public double quantity;
    /**
     * The count still left to pick: with totalQuantity 3 and quantity 1, the server reports getQty
     * 2.
     */
    public double getQty;

    public String bomId;
    public String bomName;
}
