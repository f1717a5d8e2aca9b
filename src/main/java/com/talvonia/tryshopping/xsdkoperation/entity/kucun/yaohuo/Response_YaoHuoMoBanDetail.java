/*
 * Serializable response carrying a DataLine list of Bean_DataLine_SearchGood2, the same line type
 * used by Bean_get_item_bom_goods and MitemDisassemblyItemDetail.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_YaoHuoMoBanDetail extends BaseResponse_Reabam implements Serializable {
    public List<Bean_DataLine_SearchGood2> DataLine;
}
