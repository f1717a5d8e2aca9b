/*
 * Serializable response type that adds no fields; callers see only what BaseResponse_Reabam
 * defines.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_UsersGLEdit extends BaseResponse_Reabam implements Serializable {

}
