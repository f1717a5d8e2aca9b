/*
 * Shelf save request with the shelf's name, active flag and whether it covers all items;
 * Response_saveShelves carries back an id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_saveShelves extends BaseRequest_TokenId_Reabam {


    /**
     * id :
     * name :
     * isAllItem : false
     * isActive : 1
     */

    public String id;
    public String name;
    public boolean isAllItem;
    public int isActive;
}
