/*
 * Paged response for the detail of one need order. It holds the header fields (department,
 * address, contact, status, type, dates and totals), accept info and accept records, goods rows,
 * linked documents, the template id and the delivery type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import com.talvonia.tryshopping.xsdkoperation.bean.order_yaohuo.Bean_need_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_needDetail extends BaseResponse_Page_Reabam {


    public String acceptRemark;
    public String companyDepartmentName;
    public String city;
    public String consignee;
    public String companyDepartmentId;
    public String needDate;
    public String itemTypes;
    /**
     * totalQuantity and totalMoney are doubles that come as received; this class never recomputes
     * them from itemList.
     */
    public double totalQuantity;
    public String remark;
    public String needStatusName;
    public String ntypeName;
    public double totalMoney;
    public String needId;
    public String createName;
    public String ntypeId;
    public String province;
    /**
     * A single accept info object, while acceptRecords holds the list of accept entries.
     */
    public Bean_need_acceptInfo acceptInfo;
    public String receivingAddress;
    public String createDate;
    public String district;
    public String contactNumber;
    public String needNo;
    public String needStatus;
    public List<Bean_acceptRecords> acceptRecords;
    /**
     * Goods rows use the same Bean_DataLine_SearchGood2 type as the template and BOM responses.
     */
    public List<Bean_DataLine_SearchGood2> itemList;

    public String ntypeCode;

    //关联类型
    public List<Bean_guanlian_item> needOrderSends;

    //模板ID
    public String templateId;

    public String orderDeliveryTypeId;//发货类型ID
    public String orderDeliveryTypeName;//发货类型名字

}
