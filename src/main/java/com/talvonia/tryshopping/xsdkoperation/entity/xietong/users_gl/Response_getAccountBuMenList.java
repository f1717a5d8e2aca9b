/*
 * Response that nests its own type in data, so a body of the form {data:{content:[...]}} is read
 * from data.content rather than the top-level content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getAccountBuMenList extends BaseResponse_Reabam {


    public Response_getAccountBuMenList data;
    public List<Bean_company_bumen> content;

}
