/*
 * Serializable holder for one row of the DataLine list in Response_UsersGLList, with a shorter
 * field set than Bean_DataLine_userGLDetail.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import java.io.Serializable;

public class Bean_DataLine_userGLLIst implements Serializable{



    public String userCode;
    public String auditDate;
    public String statusName;
    public String staffCode;
    public String entryTime;
    public String sex;
    public String createDate;
    public String userName;
    public String fid;
    public String createName;
    /**
     * isBand and isGroupUser are Strings here, whereas the detail bean keeps isBrand and
     * isGroupUser as ints.
     */
    public String isBand;
    public String isGroupUser;
}
