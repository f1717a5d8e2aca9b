/*
 * One remitter row from Response_getRemitterList's DataLine; name, userName and content are absent
 * from the example, so they may stay null.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

public class Bean_remitter_info {

    /**
     * staffId : 290_Auto376926c0eadb433098741869270131b0
     * companyName : 天河店1组
     * staffCode : 2222
     * fid : 1
     * userCode : S02382
     */

    public String staffId;
    public String companyName;
    public String name;
    public String staffCode;
    public String userName;
    public String fid;
    public String content;
    public String userCode;
}
