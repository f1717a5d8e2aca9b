/*
 * Gathers every field of a quote submitted against a purchase request into one object, tagged with
 * its endpoint path by the class annotation. The full constructor fills all nine fields in one
 * call. The no-argument constructor leaves the fields at their defaults, and this class has no
 * setters.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 供应求购接口
 */

@ApiCode("/core/app/Business/MbReq/submitQuote")
public class BuyNeedOfferRequest extends BaseRequest {
    //1采购、2求购
    private String editType;
    //报价 ID
    private String quoteID;
    //求购 ID
    private String reqID;
    //类别编码
    private String itemType;
    //商品名称
    private String itemName;
    //商品价格
    private double itemPrice;
    //规格 使用换行符区分
    private String itemSpecName;
    //描述
    private String itemDetail;
    //图片列表
    private List<ImageBean> imageList;

    /**
     * Argument order matters because seven of the parameters are Strings, so swapping itemName and
     * itemSpecName, for example, still compiles.
     */
    public BuyNeedOfferRequest(String editType, String quoteID, String reqID, String itemType,
                               String itemName, double itemPrice, String itemSpecName,
                               String itemDetail, List<ImageBean> imageList) {
        // Only "1" and "2" have a meaning in the field comment; any other value is stored without
        // a check.
        this.editType = editType;
        this.quoteID = quoteID;
        this.reqID = reqID;
        this.itemType = itemType;
        this.itemName = itemName;
        // A primitive double, so this can never be null and is 0.0 when the no-argument
        // constructor is used.
        this.itemPrice = itemPrice;
        this.itemSpecName = itemSpecName;
        this.itemDetail = itemDetail;
        // The list reference itself is kept, so if the caller changes that list later, this
        // request sees the change.
        this.imageList = imageList;
    }

    /**
     * Every reference field stays null and itemPrice stays 0.0.
     */
    public BuyNeedOfferRequest() {
    }
}
