/*
 * Asks for a company's sale price lists; its only own field is companyId.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jiageqingdan_findSalePriceList extends BaseRequest_TokenId_Reabam {

    /**
     * companyId : bbfe536025ed405bbfc86ac1427000ca
     */

    public String companyId;
}
