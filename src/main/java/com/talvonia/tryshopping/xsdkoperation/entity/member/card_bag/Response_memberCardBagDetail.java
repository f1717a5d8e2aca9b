package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

/**
 * Paged response whose DataLine list holds Bean_DataLine_cardbagMX rows.
 */
public class Response_memberCardBagDetail extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_cardbagMX> DataLine;
}
