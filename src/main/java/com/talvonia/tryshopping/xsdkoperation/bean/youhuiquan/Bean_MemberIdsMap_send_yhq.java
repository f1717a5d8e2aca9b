/*
 * Wraps one memberId for Request_send_youhuiquan.memberIdsMap.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

public class Bean_MemberIdsMap_send_yhq {
    public String memberId;

    /**
     * Declaring this removes the implicit no-argument constructor.
     */
    public Bean_MemberIdsMap_send_yhq(String memberId) {
        this.memberId = memberId;
    }
}
