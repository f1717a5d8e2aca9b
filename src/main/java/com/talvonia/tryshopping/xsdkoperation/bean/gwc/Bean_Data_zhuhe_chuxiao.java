/*
 * Payload of Response_get_gwc_zhuhe_cuxiao: title, suitPrice, discount, packageBoms list and an
 * int isCanModifySuitPrice flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.util.List;

public class Bean_Data_zhuhe_chuxiao {
    public String planTitle;
    public double discouAmount;
    public List<Bean_PackageBoms_zhuhe_chuxiao> packageBoms;
    public int isCanModifySuitPrice;
    public double suitPrice;
}
