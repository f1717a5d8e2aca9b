/*
 * Result of a login: server addresses, token, user and company details, menus, function lists,
 * guide settings and a deposit amount. Private fields are read through getters and have no
 * setters. The public fields zuulServerAddress, userTypeName, sysName, brandLogo, guideSet and
 * merchantDeposit have no getters and are read directly. Lists are returned as the same instances
 * this bean holds.
 */
package com.talvonia.tryshopping.entity.model;

import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_login_guideSet;
import java.util.List;

public class LoginBean {
    private String serverAddress;
    public String zuulServerAddress;
    private String tokenId;
    private String userCode;
    private String userName;
    private String userStatus;
    private String companyName;
    private String groupName;
    private String companyId;
    private String userType;
    public String userTypeName;
    private String fid;
    private List<MenuBean> menus;
    /**
     * funs and funConfigs are two separate lists of the same element type, each with its own
     * getter.
     */
    private List<FunConfigsBean> funs;
    private String groupId;
    public String sysName;
    private List<FunConfigsBean> funConfigs;
    public String brandLogo;
    public Bean_login_guideSet guideSet;
    /**
     * merchantDeposit is a double, unlike the string fields around it.
     */
    public double merchantDeposit;

    public String getServerAddress() {
        return serverAddress;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getUserType() {
        return userType;
    }

    public String getFid() {
        return fid;
    }

    public List<MenuBean> getMenus() {
        return menus;
    }

    public List<FunConfigsBean> getFuns() {
        return funs;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<FunConfigsBean> getFunConfigs() {
        return funConfigs;
    }
}
