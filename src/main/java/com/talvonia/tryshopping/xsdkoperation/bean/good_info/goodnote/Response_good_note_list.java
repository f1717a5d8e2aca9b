/*
 * Paged response for the item list. DateJson holds the current page and its counts, TotalMap holds
 * the total on-hand quantity, and ErrorCode holds the status text.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;

public class Response_good_note_list extends BaseResponse_Page_Reabam implements Serializable{
    /**
     * TotalMap : {"OnHandQty":"0"}
     * DateJson : {"curPageNum":1,"items":[{"BarCodes":"","ItemCode":"100","ItemID":"1156471851145564160","ItemName":"物品001","SalePriceRange":"20.00","imageUrl":null,"isMutiSpec":1,"unit":"米"},{"BarCodes":"0123456","ItemCode":"111","ItemID":"b89a767cd1dc47f589f3d67d5303a9c3","ItemName":"物品002","SalePriceRange":"35.00","imageUrl":"cf1d49744304498ca9d516cf9f351db3","isMutiSpec":2,"unit":"个"}],"TotalCount":8,"totalPage":1}
     * ErrorCode : SUCCESS
     */
    public String ErrorCode;
    public Bean_Items_goodnote_TotalMap TotalMap;
    /**
     * Rows are reached through DateJson.items. DateJson and items are both references and stay
     * null if never set, so guard both before iterating.
     */
    public Bean_DateJson_good_note_list DateJson;
}
