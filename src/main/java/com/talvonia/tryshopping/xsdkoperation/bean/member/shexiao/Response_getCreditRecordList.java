/*
 * Paged response whose data field holds another instance of this same type, and whose content list
 * carries Bean_credit_record_info rows.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getCreditRecordList extends BaseResponse_Page_Talvonia1 {

    public Response_getCreditRecordList data;
    public List<Bean_credit_record_info> content;
}
