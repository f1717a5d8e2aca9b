/*
 * Paged response whose DataLine list holds Bean_DataLine_mediaPromotionListItem rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_mediaPromotionList extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_mediaPromotionListItem> DataLine;
}
