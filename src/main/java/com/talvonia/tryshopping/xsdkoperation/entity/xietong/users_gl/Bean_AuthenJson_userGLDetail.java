/*
 * Plain serializable holder for one entry of the AuthenJson list in Response_UsersGLDetail; every
 * field, status and isActive included, is kept as a String.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import java.io.Serializable;

public class Bean_AuthenJson_userGLDetail implements Serializable {
	public String status;
	public String statusName;
	public String companyCode;
	public String userType;
	public String userTypeName;
	public String scId;
	public String companyName;
	public String companyID;
	public String isActive;
}
