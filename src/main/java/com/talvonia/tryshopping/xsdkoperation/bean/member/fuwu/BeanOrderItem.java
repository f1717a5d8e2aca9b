package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

/**
 * Carries one specId and serves as the element type of the items list in Request_memberFWBomList.
 */
public class BeanOrderItem {
    public String specId;
}
