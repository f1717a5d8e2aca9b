/*
 * Holds the login details of one user: token, identity and role code, company and group, avatar
 * image and crop size, location, and a retail configuration bean. Every field is public, and the
 * class has getters but no setters, so values are written straight to the fields or stay null.
 * Counts, codes, coordinates and crop sizes are all stored as strings, so callers must compare
 * them as text or parse them first.
 */
package com.talvonia.tryshopping.entity.response.common;

import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_retailConfig;

/**
 * 登录信息（公共返回Bean）
 */

public class LoginInfoResponse extends BaseResponse {

    public String tokenId;
    /**
     * The role code is a string, so compare it with "1", "2" or "3" as text; the readable role
     * name is in userTypeName.
     */
    public String userType;//1 店主；2 送货员；3 员工
    public String userName;
    public String userCode;

    public String userStatus;
    public String groupName;
    public String sex;
    public String companyName;
    /**
     * This count is stored as text and must be parsed before any arithmetic. A null value or a
     * non-numeric value fails the parse.
     */
    public String companyQty;//：权限公司数量
    public String headImageUrl;//头像路径
    public String companyId;
    public String groupId;
    public String headImage;
    public String userTypeName;//用户角色名称
    public String coursePath;//新手教程
    /**
     * The crop box height and width are both strings and have no numeric default, so they are null
     * when not sent.
     */
    public String himgHeigh;//头像截取框高度
    public String himgWidth;//头像截取款宽度

    public String serverAddress;//位置
    /**
     * The longitude and latitude are strings, so parse them before use and expect null when the
     * position was not sent.
     */
    public String longitude;//经度
    public String latitude;//纬度

    public String getCoursePath() {
        return coursePath;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyQty() {
        return companyQty;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHimgHeigh() {
        return himgHeigh;
    }

    public String getHimgWidth() {
        return himgWidth;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * This is the only field that is not a String, and it has no getter, so code reads it
     * directly.
     */
    public Bean_retailConfig retailConfig;//零售后台配置信息
}
