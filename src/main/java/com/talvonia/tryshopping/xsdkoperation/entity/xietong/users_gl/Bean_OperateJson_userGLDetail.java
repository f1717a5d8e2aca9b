/*
 * Serializable holder for one entry of the OperateJson list in Response_UsersGLDetail.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import java.io.Serializable;

public class Bean_OperateJson_userGLDetail implements Serializable {

    public String sdId;
    /**
     * status is an int here, while the AuthenJson bean keeps status as a String.
     */
    public int status;
    public String statusName;
    public String companyCode;
    public String companyName;
}
