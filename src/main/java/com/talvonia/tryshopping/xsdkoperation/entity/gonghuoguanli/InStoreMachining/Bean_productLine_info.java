/*
 * Serializable entry listed by Response_getProductionLineList, with del as a boolean and isDefault
 * and status as ints.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import java.io.Serializable;

public class Bean_productLine_info  implements Serializable {
    public String id;
    public int isDefault;
    public boolean del;
    public String companyId;
    public int status;
    public String code;
    public String name;
}
