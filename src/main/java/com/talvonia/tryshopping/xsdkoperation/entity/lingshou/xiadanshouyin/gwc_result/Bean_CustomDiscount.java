/*
 * Holds a discount type code, its display name and a double value. No arithmetic happens here;
 * readers apply discountVal according to customDiscountType.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//折让
public class Bean_CustomDiscount {

    public int customDiscountType;
    //    1:则表示按比例打折(0.9)
//    2:表示按固定金额(直接从价格上面-30元)
    public String customDiscountTypeName;
    public double discountVal;
}
