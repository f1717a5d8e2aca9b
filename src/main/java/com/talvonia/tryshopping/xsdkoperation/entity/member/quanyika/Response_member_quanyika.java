/*
 * Paged response with two lists: DataLine holds Bean_DataLine_SearchGood2 rows and data holds
 * Bean_member_quanyika entries. Either list stays null when the reply omits it, so callers must
 * check both.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_member_quanyika extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_SearchGood2> DataLine;
    public List<Bean_member_quanyika> data;
}
