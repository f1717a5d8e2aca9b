/*
 * One usage record of a member service: when and by which staff member it was used, its status,
 * the times used and the item details shown beneath it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberWF_BmItems;

import java.util.ArrayList;
import java.util.List;

public class Bean_DataLine_memberRecordList {

    public String id;
    public String memberId;
    public String useDate;//核销时间
    public int status;//状态 0未核销 1-已核销
    public String staffId;
    public String specId;
    public String serviceName;
    public String remark;
    public String cancelDate;
    public String comment;
    public double orderIntegral;
    public String staffName;
    public String createDate;
    public String description;
    public String companyName;

    public String headImageFull;

    public String groupId;

    // 次数 打水 一次性核销
    public int useTimes;

    public String companyId;
    public String createId;
    public String createName;
    public String memberServiceBuyId;
    public String suggest;
    public String staffCode;
    public boolean isUserShowBomList;//是否展示明细

    /**
     * The default -1 stays until a type is assigned, so it matches none of the three listed codes.
     */
    public int bomType = -1;// 0、正常工单（无需核销） 1、一般服务（要点）扫描核销 2、特殊商品（非服务一次性核销）

    /**
     * Starts empty rather than null, so callers can add items directly.
     */
    public List<Bean_memberWF_BmItems> showBmItems = new ArrayList<>();
}
