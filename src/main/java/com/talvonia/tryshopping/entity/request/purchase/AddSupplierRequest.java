/*
 * Carries a supplier record to the EditSupplier endpoint for both adding and editing, as chosen by
 * editType. It holds the contact person, sex, phone, an address split into province, city and
 * region, a remark, tags and an active flag, and one constructor sets all thirteen fields at once.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 新增供货商 */
@ApiCode("/core/app/Business/Supplier/EditSupplier")
public class AddSupplierRequest extends BaseRequest {

    /**
     * Every field must be supplied here, since there is no other constructor and no setter, and
     * values are stored as given, with the tag list kept by reference.
     */
    public AddSupplierRequest(String editType, String supplierId, String supName, String linkMan, String sex, String phone, String address, String provinceName, String cityName, String regionName, String remark, List<Labels> tags, int isActive) {
        this.editType = editType;
        this.supplierId = supplierId;
        this.supName = supName;
        this.linkMan = linkMan;
        this.sex = sex;
        this.phone = phone;
        this.address = address;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.regionName = regionName;
        this.remark = remark;
        this.tags = tags;
        this.isActive = isActive;
    }

    private String editType;//操作方式-ADD添加，EDIT编辑
    private String supplierId;  //供应商ID
    private String supName;     //供货名称
    private String linkMan;     //联系人
    private String sex;         //性别
    private String phone;       //手机号码
    private String address;     //地址
    private String provinceName;//省
    private String cityName;    //市
    private String regionName;  //区 后台使用regionName

    private String remark;      //备注
    private List<Labels> tags;  //标签
    /**
     * Held as an int rather than a boolean, and the class puts no range on it, so any int passes
     * through.
     */
    private int isActive;       //连接状态
}
