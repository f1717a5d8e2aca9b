/*
 * Lookup by a single uniqueCode or a uniqueCodeSet, with specId and itemId; the sample fills the
 * code fields and leaves both ids empty.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_get_unicode_attr extends BaseRequest_TokenId_Reabam {

    /**
     * uniqueCode : 111
     * specId :
     * itemId :
     * uniqueCodeSet : ["uniqueCode010","uniqueCode011"]
     */

    public String uniqueCode;
    public String specId;
    public String itemId;
    public List<String> uniqueCodeSet;
}
