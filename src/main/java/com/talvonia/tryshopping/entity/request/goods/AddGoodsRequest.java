/*
 * Holds the data for saving one goods item and marks the class with the SaveProduct path through
 * ApiCode. The data covers category, naming, company and item identity, media, specs, tags,
 * pricing, detail text and the listed flag. All fields are private and have no getters, so values
 * enter only through the constructors.
 */
package com.talvonia.tryshopping.entity.request.goods;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * function:新增修改商品请求对象
 */
@ApiCode("/core/app/Product/SaveProduct")
public class AddGoodsRequest extends BaseRequest {
    private String itemTypeCode;//商品分类  (大分类msgCode)
    private String itemName;//商品名称
    private String companyID;
    private String itemId;//商品id
    private String editType;//商品状态
    private List<ImageBean> imageList;//图片
    private List<Spec> specList;//规格
    private List<Labels> tagList;//标签
    private double salePrice;//零售价
    private double invQty;//虚拟销量
    private String details;//商品详情
    private int isOpen;//是否上架

    /**
     * Full form that also sets itemId. Its arguments follow the field order one to one.
     */
    public AddGoodsRequest(String itemTypeCode, String itemName, String companyID, String itemId,
                           String editType, List<ImageBean> imageList, List<Spec> specList, List<Labels> tagList,
                           double salePrice, double invQty, String details, int isOpen) {
        this.itemTypeCode = itemTypeCode;
        this.itemName = itemName;
        this.companyID = companyID;
        this.itemId = itemId;
        this.editType = editType;
        this.imageList = imageList;
        this.specList = specList;
        this.tagList = tagList;
        this.salePrice = salePrice;
        this.invQty = invQty;
        this.details = details;
        this.isOpen = isOpen;
    }

    /**
     * Identical to the full constructor except that itemId is never assigned and stays null.
     */
    public AddGoodsRequest(String itemTypeCode, String itemName, String companyID,
                           String editType, List<ImageBean> imageList, List<Spec> specList, List<Labels> tagList,
                           double salePrice, double invQty, String details, int isOpen) {
        this.itemTypeCode = itemTypeCode;
        this.itemName = itemName;
        this.companyID = companyID;
        this.editType = editType;
        this.imageList = imageList;
        this.specList = specList;
        this.tagList = tagList;
        this.salePrice = salePrice;
        this.invQty = invQty;
        this.details = details;
        this.isOpen = isOpen;
    }

    /**
     * Leaves every field at its default: references are null, salePrice and invQty are 0.0, and
     * isOpen is 0.
     */
    public AddGoodsRequest() {
    }
}
