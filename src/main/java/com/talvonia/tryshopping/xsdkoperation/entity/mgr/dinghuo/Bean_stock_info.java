/*
 * Ordering stock settings: two boolean check and booking switches, the booking approval mode code,
 * whether users may pick a warehouse, and the default warehouse.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import java.io.Serializable;

public class Bean_stock_info implements Serializable{
    public boolean bCheckStock;
    public boolean bStartBooking;

    public int addOrderBookingControl;//          预订单开单审核(1：不审核；2：强制 ；3：超出30%锁定；5：超出库存时锁定)
    public boolean userSelectWhs;// 是否允许订货用户选择仓库
    public String whsId;//订货默认(主）仓库Id
    public String whsName;//订货默认(主）仓库名称
}
