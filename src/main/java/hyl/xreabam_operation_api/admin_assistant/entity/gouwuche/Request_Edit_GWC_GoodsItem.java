/*
 * Token request for one cart item's edits. quantity is a long, while isSuit and isSelect are
 * strings rather than booleans.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.gouwuche;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Edit_GWC_GoodsItem extends BaseRequest_TokenId_Reabam {
    public String isSuit;
    public String itemId;
    public String specId;
    public long quantity;
    public String isSelect;
    public String remark;
    public String addressId;
}
