/*
 * Serializable holder for the single DataLine object of Response_UsersGLDetail. Most fields are
 * Strings, dates included, so any date parsing happens where they are read.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import java.io.Serializable;

public class Bean_DataLine_userGLDetail implements Serializable {
	public String groupId;
	public String remark;
	public String entryTime;
	public String userCode;
	public String createId;
	public String createName;
	public String createDate;
	public String brandCode;
	public String brandName;
	/**
	 * isBrand, version, isGroupUser and isGroupActive are ints, so a key the parser leaves unset
	 * reads as 0 and cannot be told apart from a sent 0.
	 */
	public int isBrand;
	public String userAudit;
	public int version;
	public String storeName;
	public int  isGroupUser;
	public String userId;
	public int  isGroupActive;
	/**
	 * Text form of isGroupActive, delivered alongside the numeric code.
	 */
	public String isGroupActiveName;
	public String userType;
	public String userTypeName;
	public String statusName;
	public String companyId;
	public String headImage;
	public String fid;
	public String onBoardDate;
	public String staffCode;
	public String userName;
	public String city;
	public String sex;
	public String auditName;
	public String storeCode;
	public String idCard;
	public String auditDate;
	public String headImageUrl;
	public String province;
	public String region;
	public String address;
}
