/*
 * Handover settings response. The class serves as both envelope and payload, so pattern is read
 * from data and picks the daily or shift template.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.custom_template;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getHandoverSetInfo extends BaseResponse_Reabam {

    /**
     * data : {"details":[],"itemCustomId":null,"orgId":"290_Company2f6d441c30c74e3b85e5b9583277f5fb","orgName":"2店2组8","itemCustomName":null}
     * count : null
     *///pattern

    public Response_getHandoverSetInfo data;
    public int pattern;//1:日结模板,2班次交接模板
}
