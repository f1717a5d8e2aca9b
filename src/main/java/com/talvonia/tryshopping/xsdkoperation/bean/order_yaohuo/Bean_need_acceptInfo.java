/*
 * Plain holder of one need document's acceptance-confirmation state, read and written only through
 * public fields, with no methods.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_yaohuo;

public class Bean_need_acceptInfo {
    public String id;//单据id
    public int lastAccept;//是否当前状态可以进行下一个接受确认
    public int currentLevel;//当前
    public int level;
    public Object lastAcceptDate;//当前状态的最新接受确认时间
    public String orderStatusRemark;//当前确认需要
    public int hasAuthority;//当前是否有权限进行要货单接受确认
    public int status;

}
