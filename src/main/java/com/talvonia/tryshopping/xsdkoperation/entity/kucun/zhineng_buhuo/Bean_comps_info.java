/*
 * Serializable holder of one store's id, name and average daily sales, used in the comps list of a
 * smart replenishment request; avgDaySold is boxed and may be null.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import java.io.Serializable;

public class Bean_comps_info implements Serializable {
    public String companyId;
    public String companyName;
    public Integer avgDaySold;
    public Bean_comps_info(String companyId,String companyName,Integer avgDaySold) {
        this.companyId=companyId;
        this.companyName=companyName;
        this.avgDaySold=avgDaySold;
    }
}
