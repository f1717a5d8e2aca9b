/*
 * Paged response whose data field is this same class, so a nested page can carry its own content
 * list of card entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getEntityCardManualList extends BaseResponse_Page_Talvonia1 {

    public Response_getEntityCardManualList data;

    public List<Bean_entityCard_manual_info> content;

}
