/*
 * Paged response nesting itself through data; content holds Bean_handover_note_list records at
 * either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getHandoverList extends BaseResponse_Page_Talvonia1 {
    public List<Bean_handover_note_list> content;
    public Response_getHandoverList data;
}
