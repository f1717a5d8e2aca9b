/*
 * Holds one row of a member's growth history: the change applied, the value after it, the related
 * money, the remark and the source record it came from.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.growth;

public class Bean_growth_detail_list {
    public String id;
    public String createName;
    public String memberId;
    public int type;
    public String typeName;
    public String sourceId;
    public String sourceNo;
    public String sourceTable;
    public double changeGrowthValue;
    public double afterChangeGrowthValue;
    public double money;
    public String remark;
    public String companyId;
    public String companyName;
    public String createDate;
    public String createId;
}
