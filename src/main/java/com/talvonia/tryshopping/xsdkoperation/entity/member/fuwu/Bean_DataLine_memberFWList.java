/*
 * One purchased service line for a member: usage counts, validity, order links, staff and the
 * attached item details. Fields filled from the server sit alongside view state that list screens
 * set, namely isUserShowBomList, isUserSelect, userSelectCount and isShowJoinItem. The class is
 * Serializable, so whatever objects showBmItems and applyCompanies hold must be serializable too,
 * or serializing a line fails.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberWF_BmItems;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Bean_CompanyInfo_jifengood;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Bean_DataLine_memberFWList implements Serializable {

    public String id;
    /**
     * Starts as an empty list rather than null, so callers can iterate it or add to it right away.
     */
    public List<Bean_memberWF_BmItems> showBmItems = new ArrayList<>();
    public String orderNo;
    public String orderId;
    public String itemId;
    public int stauts;
    public int activeType;
    public String serviceName;
    public String companyName;
    public double refundAmount;
    public String headImageFull;//服务图片
    public int usedTimes;//已使用次数
    public int serviceLimit;//服务次数
    public String expireTimeBegin;//购买有效期开始时间
    public int buyTimes;//购买次数


    public String endDate;//结束时间
    public String beginDate;//开始时间
    public String memberId;
    public String modifiedId;
    public String modifiedName;
    public String modifiedDate;
    public String createName;
    public String createId;
    public String createDate;
    public String companyId;

    public int applyCompanyQuantity;
    public int surplusTimes;
    public String description;
    public String staffId;
    public String memberServiceBuyId;
    public String orderItemId;
    public boolean isUserShowBomList;//是否展示明细

    // 0、正常工单（无需核销） 1、一般服务（要点）扫描核销 2、特殊商品（非服务一次性核销）
    public int bomType = -1;
    public String userRemark;//核销备注
    public String joinItemSku;// 附加项sku
    public String joinItemId;
    public String joinItemName;
    public String joinItemCode;// 附加项code
    public String joinSpecId;// 附加项specId
    public double joinItemQuantity;
    public String staffName;
    public String joinItemImageFull;
    public String groupId;
    public List<Bean_CompanyInfo_jifengood> applyCompanies;//适用门店
    public boolean isUserSelect;//列表选中使用
    public boolean serviceStart;//服务是否启用
    /**
     * Starts at 1, not 0.
     */
    public int userSelectCount = 1;
    public boolean isShowJoinItem;//是否展示附加业务逻辑
}
