/*
 * Token request that sends one optionName string alongside the token.
 */
package hyl.xreabam_operation_api.base.entity.common_list_type;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_CommonListType extends BaseRequest_TokenId_Reabam {
    public String optionName;
}
