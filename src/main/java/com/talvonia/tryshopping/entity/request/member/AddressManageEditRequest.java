/*
 * Edits a member's shipping address through one request type, with editType telling the operation
 * apart. The short constructor sends only the member, the type and the address id. The full one
 * adds contact, region names and codes, street, house number, coordinates and the default flag.
 * Fields are public, so callers can also fill them after construction.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 地址管理的编辑操作
 */
@ApiCode("/core/app/Business/Member/editAddress")
public class AddressManageEditRequest extends BaseRequest {
    public String memberId;
    public String editType; //:"编辑地址类型"
    public String addressId;
    public String name;  //收货人名称
    public String phone; //联系电话
    public String provinceName; //省级名称
    public String cityName;     //市名称
    public String regionName;   //区名称
    public String provinceCode; //省级编码
    public String cityCode;     //市编码
    public String regionCode;   //区编码
    public String address;  //地址
    public String houseNumber; //录入门牌号码
    /**
     * Coordinates are Strings here, unlike the double coordinates in AddMemberRequest, so callers
     * must pass them as text.
     */
    public String ypoint;   //经度
    public String xpoint;   //纬度
    public String isDefault;//是否默认 0否 1是

    //构造1：编辑新增--删除
    public AddressManageEditRequest(String memberId, String editType, String addressId) {
        this.memberId = memberId;
        this.editType = editType;
        this.addressId = addressId;
    }

    //构造2：编辑新增
    public AddressManageEditRequest(String memberId, String editType, String addressId, String name,
                                    String phone, String provinceName, String cityName, String regionName,
                                    String provinceCode, String cityCode, String regionCode, String address,
                                    String houseNumber, String ypoint, String xpoint,String isDefault) {
        this.memberId = memberId;
        this.editType = editType;
        this.addressId = addressId;
        this.name = name;
        this.phone = phone;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.regionName = regionName;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.regionCode = regionCode;
        this.address = address;
        this.houseNumber = houseNumber;
        this.ypoint = ypoint;
        this.xpoint = xpoint;
        this.isDefault = isDefault;
    }
}
