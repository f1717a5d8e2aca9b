/*
 * Token request with a list of Bean_checkKuCun_Item entries and one addressId string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_checkKuCun extends BaseRequest_TokenId_Reabam {
    public List<Bean_checkKuCun_Item> items;
    public String addressId;
}
