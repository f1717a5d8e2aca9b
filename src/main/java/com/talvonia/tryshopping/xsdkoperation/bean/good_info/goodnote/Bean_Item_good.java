/*
 * Carries the full record of a single item: codes, units, flags, prices and stock, audit fields,
 * classification and brand text, its per-spec rows in specitems and specList, and its shelf state
 * in itemStatus. Flags are plain ints, so any flag that is never set reads as 0. Prices and
 * quantities are doubles and can hold fractions.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import java.util.List;

public class Bean_Item_good {
    /**
     * ItemId : 373775c1c1b543cba82cd358d6f4c296
     * ItemName : 智能手机888
     * ItemCode : 100
     * ItemType : 1
     * ItemTypeCode : 1
     * Unit : 个
     * Unitgroup : 件
     * IsActive : 1
     * BarCodes : 12345678
     * GbCode : 111111
     * Purchase : 1
     * SaleItem : 0
     * Stock : 0
     * NeedItem : 0
     * PuritemId : 10
     * PurUnit : 1000
     * CostPrice : 60
     * SalePrice : 200
     * OnHandQty : 19
     */
    public String itemId;
    public String itemName;
    public String itemCode;
    public String itemType;
    public String itemTypeCode;
    public String unit;
    public String unitGroupName;
    /**
     * This flag and the other is-prefixed flags are ints rather than booleans, so any integer they
     * receive is kept as it is.
     */
    public int isActive;
    public String barCodes;
    public String gbCode;   // 国标
    public int isPurchase;
    public int isSaleItem;
    public int isStock;
    public int isNeedItem;
    public int puritem;
    public String purunit;
    /**
     * costPrice, salePrice and onHandQty are doubles, so a quantity of 19 reads back as 19.0.
     */
    public double costPrice;
    public double salePrice;
    public double onHandQty;
    /**
     * Details :
     * Remark : //备注
     * CreateDate  //创建时间
     * CreatorName //创建人
     * UpdateDate  //修改时间
     * Creator //创建人id
     */
    public String details;
    public String remark;
    public String creator;
    public String createDate;
    public String creatorName;
    public String updateDate;

    public String supplier;
    public String supplierId;
    public String qrCode;
    public String itemTypefCode;
    public String itemTypefName;
    public String typeId;
    public String mTypeCode;
    public String mTypeName;
    public String companyId;
    public String imageUrlFull;
    public String specCode;
    public String season;
    public String brandName;
    public String shareInfo;
    public String brandCode;
    public String seriesName;
    public String seriesCode;
    public String promotion;
    public String materialMsg;
    public String preferredSupplierCode;
    public String preferredSupplierName;
    public int isMaterial;
    public int isUniqueCode;
    public int isShelves;
    public int isMutiSpec;
    /**
     * Two per-spec lists sit side by side. specitems holds status and stock per spec as
     * Bean_spec_itemStatus_info. specList holds spec definitions with prices and safe-stock bounds
     * as Bean_SpecList_good. Both are references and stay null until assigned.
     */
    public List<Bean_spec_itemStatus_info> specitems;
    public List<Bean_SpecList_good> specList;

    public String orgin;
    public int isOpen;
    public int specType;
    public String spec1Id, spec2Id;
    /**
     * Shelf state for the whole item. It shares the names mcId, isEnableMultiple, orderShelves and
     * mealShelvesRange with Request_doGoodOrderShelves.
     */
    public Bean_itemStatus_info itemStatus;
    public int isNegativeStock;
    public int serviceProject;
    public int isPrints;
}
