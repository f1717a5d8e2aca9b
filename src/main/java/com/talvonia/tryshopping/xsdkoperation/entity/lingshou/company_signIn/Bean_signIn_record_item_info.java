package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

/**
 * One sign-in log entry. Every field is text or a flag, so dates arrive unparsed.
 */
public class Bean_signIn_record_item_info {


    /**
     * fid : 2e147ce23efa48a2b881c747439000dd
     * companyId : 290_Company2b473f141cda48eb8e5cd590dd91c0d0
     * userId : 290_Autoe711379bc7e84507b97d795fb7bcacd1
     * roleName : 终端售货员
     * userCode : null
     * companyName : raaaaw
     * companyCode : BH000033
     * singInDate : 2019-05-05 09:56:04
     * singOutDate :
     * thisDate : 2019-05-05 09:56:04
     * sysNo : 310533
     * remark : null
     * isSign : false
     */

    public String id;
    public String companyId;
    public String userId;
    public String roleName;
    public String userName;
    public String userCode;
    public String companyName;
    public String companyCode;
    public String singInDate;
    /**
     * May be an empty string when there is no sign-out, so test for empty as well as null.
     */
    public String singOutDate;
    public String thisDate;
    public String sysNo;
    public String remark;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    public boolean isSign;
}
