/*
 * Paged response for one unpack/assemble record. Its data field holds another instance of the same
 * class, carrying the record's master item, spec, warehouse, prices, batches, source orders and
 * the page of component lines in mitemDisassemblyItemDetailRespRespPage.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_good_assemble_detail extends BaseResponse_Page_Reabam {
    /**
     * The type refers to itself, so every field below exists on both the outer and inner instance;
     * read each one from whichever level is filled.
     */
    public Response_good_assemble_detail data;

    public boolean isBatch;

    public double costPrice;
    public double quantity;
    public double salePrice;

    public String createDate;
    public String createName;
    public String id;
    public String imageUrlFull;
    public String masterItemCode;
    public String masterItemId;
    public String masterItemName;
    public String masterSkubarcode;
    public String masterSpecName;
    public String mitemDisassemblyNo;
    public String mitemDisassemblyTypeCode;
    public String mitemDisassemblyTypeName;
    public String remark;
    public String specId;
    public String whsName;

    /**
     * Component lines arrive as their own page, with separate paging counts from this response.
     */
    public MitemDisassemblyItemDetail mitemDisassemblyItemDetailRespRespPage;
    public List<BeanPdaPici> batchList;
    public List<Bean_SourceOrder> sourceOrder;
}
