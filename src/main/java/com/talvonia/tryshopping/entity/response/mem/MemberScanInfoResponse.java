/*
 * Describes the result of a member scan on top of BaseResponse: a MemberItemBean, a memberId, an
 * isMember value held as text, the profile strings openID, nickName, province, city and
 * headImgUrl, and an int sex. Every field has a plain getter, and nothing in the class assigns
 * them.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MemberScanInfoResponse extends BaseResponse {
    private MemberItemBean memberInfo;
    private String memberId;
    private String isMember;
    private String openID;
    private String nickName;
    /**
     * Primitive int, so it reads 0 when never set, which callers cannot tell apart from an
     * explicit 0.
     */
    private int sex;
    private String province;
    private String city;
    private String headImgUrl;

    public MemberItemBean getMemberInfo() {
        return memberInfo;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getOpenID() {
        return openID;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
