/*
 * Carries a material to be saved with its name, category code, price, supplier, description,
 * images, specs and tags, and editType picks adding or editing. The empty constructor leaves every
 * field at its default, and the full one sets all ten fields.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 新增物料 */
@ApiCode("/core/app/Product/SaveMaterial")
public class AddMaterialRequest extends BaseRequest {

    /**
     * With this constructor salePrice stays 0.0 and every reference field stays null, and the
     * class has no setters to fill them later.
     */
    public AddMaterialRequest() {}

    /**
     * Assigns each argument to the field of the same name without checks, so a null list or a zero
     * price passes through unchanged, and the three lists are kept by reference.
     */
    public AddMaterialRequest(String editType, String itemId, String itemName, String itemTypeCode, double salePrice, String supplier, String details, List<ImageBean> imageList, List<Spec> specList, List<Labels> tagList) {
        this.editType = editType;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemTypeCode = itemTypeCode;
        this.salePrice = salePrice;
        this.supplier = supplier;
        this.details = details;
        this.imageList = imageList;
        this.specList = specList;
        this.tagList = tagList;
    }

    private String editType;//操作方式-ADD添加，EDIT编辑
    private String itemId;   //物料id
    private String itemName; //物料名称
    private String itemTypeCode;//物料分类编码
    private double salePrice;   //物料价格
    private String supplier;    //供应商
    private String details;     //物料描述
    private List<ImageBean> imageList;//物料图片
    private List<Spec> specList;      //物料规格
    private List<Labels> tagList;     //物料标签
}
