package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

/**
 * Unpaged response whose DataLine list reuses Bean_DataLine_SearchGood2 from the good_list package
 * instead of a row type from this package.
 */
public class Response_chongZhi_giftList extends BaseResponse_Reabam {
    public List<Bean_DataLine_SearchGood2> DataLine;
}
