package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import java.io.Serializable;

/**
 * Transfer method option; Serializable so it can be passed whole with its owning screen data.
 */
public class Bean_transferMethod_info implements Serializable {
    /**
     * companyId : a
     * methodName : aneame
     * id : 3
     * del : false
     * companyName :
     */
    public String id;

    public String companyId;
    public String methodName;
    public boolean del;

    public String companyName;

}
