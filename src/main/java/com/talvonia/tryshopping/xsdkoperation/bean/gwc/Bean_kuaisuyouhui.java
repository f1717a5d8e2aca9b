package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.io.Serializable;

public class Bean_kuaisuyouhui implements Serializable{


    /**
     * id : 378b8a10-7270-4340-b57b-25e23f748175
     * companyId : 1f0dd95f955cc49c
     * sort : 3
     * discountValue : 123
     * discountRemark : 搞快点拿
     * isUserSelect : true
     * fastWayDiscountCode : CZK
     * orderAmount : 1900
     * canUseQty : -1
     * enableLadder : false
     * enableUseCondition : true
     * customDiscountWayId : 002756ad-4d7f-4102-b1f8-3a08c2cf58d9
     * fastWayDiscountType : 3
     * fastWayDiscountTypeName : 充值卡
     */

    public String id;
    public String companyId;
    /**
     * Text, though the sample holds 3. A string sort puts "10" before "3", so parse it before
     * comparing numerically.
     */
    public String sort;
    public double discountValue;
    public String discountRemark;
    public boolean isUserSelect;
    public String fastWayDiscountCode;
    public double orderAmount;
    /**
     * Can be negative, as the sample -1 shows, so do not assume a count of zero or more.
     */
    public int canUseQty;
    public boolean enableLadder;
    public boolean enableUseCondition;
    public String customDiscountWayId;
    public int fastWayDiscountType;
    public String fastWayDiscountTypeName;
}
