/*
 * Token request that sends a single isPick flag as a string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_user_address_list extends BaseRequest_TokenId_Reabam {
    public String isPick;
}
