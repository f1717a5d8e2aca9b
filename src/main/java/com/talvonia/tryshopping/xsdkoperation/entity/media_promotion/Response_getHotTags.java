/*
 * Response whose datas list holds Bean_Datas_getHotTags entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_getHotTags extends BaseResponse_Reabam {
    public List<Bean_Datas_getHotTags> datas;
}
