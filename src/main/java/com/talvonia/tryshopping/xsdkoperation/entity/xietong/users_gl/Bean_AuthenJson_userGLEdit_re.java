/*
 * Three public String fields; unlike the sibling beans it does not implement Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

public class Bean_AuthenJson_userGLEdit_re {

    public String status;
    public String companyId;
    public String roleId;
}
