/*
 * Response holding one DataLine object and two lists, OperateJson and AuthenJson, on top of the
 * base response fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_UsersGLDetail extends BaseResponse_Reabam implements Serializable {


    /**
     * The capitalised names match the response keys when fields are mapped by name.
     */
    public Bean_DataLine_userGLDetail DataLine;
    public List<Bean_OperateJson_userGLDetail> OperateJson;
    public List<Bean_AuthenJson_userGLDetail> AuthenJson;

    public String ErrorCode;

}
