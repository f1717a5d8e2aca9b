/*
 * Request carrying barCodes together with the docId, docType, itemId and specId they belong to;
 * stockStatus stays 0 unless it is set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_CheckUUID extends BaseRequest_TokenId_Reabam {
    public List<String> barCodes;
    public String docId;
    public String docType;
    public String isCheckEx;
    public String itemId;
    public String specId;
    public int stockStatus;
}
