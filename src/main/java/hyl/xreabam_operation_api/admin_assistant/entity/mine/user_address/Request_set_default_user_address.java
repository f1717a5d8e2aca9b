/*
 * Token request that names a single address by its addressId string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_set_default_user_address extends BaseRequest_TokenId_Reabam {
    public String addressId;
}
