/*
 * Extends BaseResponse_Page_Talvonia1 with a nested instance in data and
 * Bean_member_quanyika_detail rows in content, so the rows may sit one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import java.util.List;

public class Response_member_quanyika_detail extends BaseResponse_Page_Talvonia1 {
    public List<Bean_member_quanyika_detail> content;
    public Response_member_quanyika_detail data;
}
