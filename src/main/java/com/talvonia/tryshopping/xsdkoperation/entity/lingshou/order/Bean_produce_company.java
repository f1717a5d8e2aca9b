/*
 * Serializable company entry used as the list in Response_getSupplyingCompanyList and as the map
 * values in Response_getStoreBySpecId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import java.io.Serializable;
import java.util.List;

public class Bean_produce_company implements Serializable {

    /**
     * isDefault : 1
     * companyName :
     * companyCode : A01
     * id : 3b10013b88f149138c3848f459c659d5
     * outsourcingItemId : Z00T30
     * companyId : 1b247f291dea4faebc0dc0da06222635
     * itemIds : [{},{}]
     */

    public int isDefault;
    /**
     * Can arrive empty, as the sample shows.
     */
    public String companyName;
    public String companyCode;
    public String id;
    public String outsourcingItemId;
    public String companyId;
    public List<String> itemIds;
}
