package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Here DataLine is a single Bean_DataLine_memberCardDetial object, not a list.
 */
public class Response_memberCardDetail extends BaseResponse_Reabam {
    public Bean_DataLine_memberCardDetial DataLine;
}
