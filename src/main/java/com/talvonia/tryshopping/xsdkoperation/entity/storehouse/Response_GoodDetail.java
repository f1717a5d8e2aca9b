/*
 * Response entity for one item and its current spec, plus fields the user fills in locally.
 * getCount picks which local field counts as the quantity, based on isUniqueCode. equals and
 * hashCode use the same eight fields: itemId, itemCode, hasSpec, specType, specId, skuBarcode,
 * isUniqueCode and currentSpec. They ignore prices, stock and the user-set fields, so two
 * instances with different counts still compare equal and share a hash.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.storehouse;

import com.talvonia.tryshopping.entity.model.ImageFullBean;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.model.stock.CurrentSpec;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response_GoodDetail extends BaseResponse_Reabam implements Serializable {


    public String itemId;//	否	string	商品id
    public String itemCode;//	否	string	商品编码
    public String itemName;//	否	string	商品名称
    public String hasSpec;//	否	string	有无规格
    public double salePrice;//	否	string	零售价
    public double dealPrice;//	否	string	成交价
    public int invQty;//	否	string	在手库存
    public List<Spec> specList;

    public String specId;//	否	string	当前规格id
    public double minPrice;//	否	string	最小零售价
    public double maxPrice;//	否	string	最大零售价
    public double minCostPrice;//	否	string	最小成本价
    public double maxCostPrice;//	否	string	最大成本价
    public double costPrice;//	否	string	成本价
    public int saleQty;
    public int specType;
    public String skuBarcode;
    public int isUniqueCode;
    public String uniqueCode;
    public CurrentSpec currentSpec;
    public List<ImageFullBean> imageList;

    /**
     * Quantity typed in by the user; getCount returns it only when isUniqueCode is not 1.
     */
    public int count_user_set;

    /**
     * Codes entered for items whose isUniqueCode is 1; starts as an empty list so getCount returns
     * 0 instead of failing before any are added.
     */
    public List<String> uuidCode_user_set = new ArrayList<>();

    //----------------附加字段
    // 唯一码商品按已录入的唯一码个数计数
    public int getCount() {
        // For example, isUniqueCode 1 with three codes entered gives 3 whatever count_user_set
        // holds, while 0 or any other value returns count_user_set.
        if (isUniqueCode == 1) {
            return uuidCode_user_set.size();
        } else {
            return count_user_set;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Response_GoodDetail that = (Response_GoodDetail) o;

        // Primitives are checked first; each object field counts two nulls as equal and a single
        // null as unequal.
        if (specType != that.specType) return false;
        if (isUniqueCode != that.isUniqueCode) return false;
        if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) return false;
        if (itemCode != null ? !itemCode.equals(that.itemCode) : that.itemCode != null)
            return false;
        if (hasSpec != null ? !hasSpec.equals(that.hasSpec) : that.hasSpec != null) return false;
        if (specId != null ? !specId.equals(that.specId) : that.specId != null) return false;
        if (skuBarcode != null ? !skuBarcode.equals(that.skuBarcode) : that.skuBarcode != null)
            return false;
        return currentSpec != null ? currentSpec.equals(that.currentSpec) : that.currentSpec == null;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals checks, each null taken as 0, with a 31 multiplier, so
        // equal objects hash alike.
        int result = itemId != null ? itemId.hashCode() : 0;
        result = 31 * result + (itemCode != null ? itemCode.hashCode() : 0);
        result = 31 * result + (hasSpec != null ? hasSpec.hashCode() : 0);
        result = 31 * result + specType;
        result = 31 * result + (specId != null ? specId.hashCode() : 0);
        result = 31 * result + (skuBarcode != null ? skuBarcode.hashCode() : 0);
        result = 31 * result + isUniqueCode;
        result = 31 * result + (currentSpec != null ? currentSpec.hashCode() : 0);
        return result;
    }
}
