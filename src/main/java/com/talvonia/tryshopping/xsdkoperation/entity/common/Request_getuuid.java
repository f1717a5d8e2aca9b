/*
 * Request parameters len, prefix, tableName and uniqueKey; len is an int and reads 0 when it is
 * left unset.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getuuid extends BaseRequest_TokenId_Reabam {
    public int len;
    public String prefix;
    public String tableName;
    public String uniqueKey;
}
