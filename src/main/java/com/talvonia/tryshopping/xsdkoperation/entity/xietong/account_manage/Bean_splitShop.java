package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

public class Bean_splitShop {
    /**
     * Both ints read 0 when absent.
     */
    public int status;
    public int dbKey;

    public String id;//；string	否	id
    /**
     * groupId and groupID differ only in case and are kept as two separate fields.
     */
    public String groupId;
    public String groupID;
    public String merchantNo;
    public String shopNo;
    public String cityId;
    public String shopName;
    public String shopFullName;//	否	string	店铺名字
    public String address;
    public String telephone;
    public String openHours;
    public String pictureOne;//	否	string	门店照片1
    /**
     * Each picture has a paired *Image field noted as invalid. Read the plain picture field.
     */
    public String pictureOneImage;//	否	string	门店照片1Image 无效
    public String pictureTwo;//	否	string	门店照片2
    public String pictureTwoImage;//	否	string	门店照片2Image 无效
    public String pictureThree;//	string	否	门店照片3
    public String pictureThreeImage;//	string	否	门店照片3Image 无效
    public String remark;//	string	否	备注
    public String createId;//	string	否	业务员id
    public String createName;//	string	否	业务员名字
    public String createDate;//	string	否	创建时间
    public String modifyId;//	string	否	修改人id
    public String modifyName;//	string	否	修改人名字
    public String modifyDate;//	string	否	修改时间
    public String companyId;
    public String contractUrl;
    public String openId;//；string	否	openId
    public String openKey;//；string	否	openKey
}
