/*
 * Date-range dialog state; both dates start at the moment of construction.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.util.Date;

public class Bean_date_dlg_info {
    public int type;
    public Date beginDate = new Date();
    public Date endDate = new Date();
    public String dateStr;
}
