/*
 * Paged stock list whose DataLine holds Bean_cunhuo_item rows, plus two retail flags and three
 * totals. The flags are Boolean objects, so when they are absent they stay null rather than false.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_cunhuoList extends BaseResponse_Page_Reabam {

    public List<com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_item> DataLine;
    /**
     * 出库条件
     */
    public Boolean isRetailIn;
    /**
     * 出库条件
     */
    public Boolean isRetailOut;
    /**
     * 总金额
     */
    public double comTotalCost;
    /**
     * 总数量
     */
    public double comTotalInvQty;
    /**
     * 总数量
     */
    public double totalInvQty;

}
