/*
 * Adds no fields to BaseRequest_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_mediaPromotionList extends BaseRequest_Page_Reabam {
}
