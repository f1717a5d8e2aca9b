/*
 * Carries a price list header, made up of state, owning company, name and fID; fID is also the
 * only field that Request_jiageqingdan_del sends.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_add_jiageqingdan extends BaseRequest_TokenId_Reabam {


    /**
     * state : 1
     * companyId : bbfe536025ed405bbfc86ac1427000ca
     * priceName : 123456
     */

    public int state;
    public String companyId;
    public String priceName;
    public String fID;
}
