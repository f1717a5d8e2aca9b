/*
 * Paged, serializable response whose DataLine list reuses Bean_Items_pandianMuban from the pandian
 * package rather than a type of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_Items_pandianMuban;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_YaoHuoMoBan extends BaseResponse_Page_Reabam implements Serializable {
    public List<Bean_Items_pandianMuban> DataLine;
}
