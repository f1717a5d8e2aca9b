/*
 * Paged response whose DataLine list holds Bean_DataLine_userGLLIst rows, with an ErrorCode string
 * beside the inherited paging fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_UsersGLList extends BaseResponse_Page_Reabam implements Serializable {


    public List<Bean_DataLine_userGLLIst> DataLine;

   public String ErrorCode;


}
