/*
 * Request body that sets shelf options for one item identified by mcId, and a mall status for each
 * spec through its Bean_goodNote_info lines.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_doGoodOrderShelves extends BaseRequest_TokenId_Reabam {

    /**
     * isEnableMultiple : 1
     * lines : [{"mallStatus":0,"specId":"3a6029322665474aa9463565bb6a3681"},{"mallStatus":0,"specId":"5105d0deb4294fff836015031b80b968"},{"mallStatus":0,"specId":"7830d568f2884fe481bbd9ff4f3bf59c"}]
     * mcId : 6f8b1c456dd04ab29c0595ae86cb1274
     * mealShelvesRange : 1
     * orderShelves : 1
     * platformType : 2
     */

    public int isEnableMultiple;
    public String mcId;
    /**
     * Integer rather than int, so leaving orderShelves or mealShelvesRange unset gives null
     * instead of 0.
     */
    public Integer orderShelves;
    public Integer mealShelvesRange;
    public String platformType;
    public List<Bean_goodNote_info> lines;
}
