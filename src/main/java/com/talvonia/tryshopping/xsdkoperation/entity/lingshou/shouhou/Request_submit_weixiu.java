/*
 * Request with an id and two int settings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_submit_weixiu extends BaseRequest_TokenId_Reabam {

    public String id;
    /**
     * A new instance sends continueMaintenance as 0 and receiveMaintenanceFee as 1 unless the
     * caller changes them.
     */
    public int continueMaintenance;
    public int receiveMaintenanceFee = 1;   //默认1
}
