package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

/**
 * Result of checking whether a promotion can join the cart; projectId and planId are returned even
 * when promotionCanUse is false.
 */
public class Bean_check_add_promotion {
    /**promotionCanUse	boolean	是否能加入
     参数值	说明
     true	成功加入
     false	无法加入*/
    public boolean promotionCanUse;
    /**
     * containSpecialItem	boolean	ture/false
     */
    public boolean containSpecialItem;
    /**typeCode	int	促销类型
     0	直接减价
     2	现金券
     3	赠送券
     4	推荐人返现
     5	推广券
     6	推荐人红包
     7	购物返分享券
     14	买赠
     15	赠送储值金
     16	赠送积分
     101	积分抵扣金额*/
    public int typeCode;
    /**项目ID，promotionCanUse：等于false时也会返回*/
    public String projectId;
    /**施行ID，promotionCanUse：等于false时也会返回*/
    public String planId;


}
