/*
 * Response that lists Bean_DataLine_SearchGood2 rows in DataLine, the same element type the cart
 * line and order bean use for their product lists.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_pandian;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_pandian_bom_detail extends BaseResponse_Reabam {
    public List<Bean_DataLine_SearchGood2> DataLine;
}
