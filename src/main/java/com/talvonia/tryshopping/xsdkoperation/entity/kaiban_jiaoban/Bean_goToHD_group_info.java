/*
 * Group of Bean_goToHD_child_info items, with an id, name, amount, serial number and detail flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import java.util.List;

public class Bean_goToHD_group_info {
    public String id;
    public double summaryAmount;
    public String patternGroupName;
    public int  serialNum;
    public int showDetail;

    public List<Bean_goToHD_child_info> hdGroupInfos;
}
