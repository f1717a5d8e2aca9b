package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Account-opening request. Every field is a String, including numeric codes such as bossSex,
 * accountType and businessLicenseType.
 */
public class Request_newAccountInfo extends BaseRequest_TokenId_Reabam {

    public String bossTelephone;//	是	string	身份证手机号
    public String bossEndDate;//	是	string	身份证过期时间
    public String bossStartDate;//	是	string	身份证开始时间
    public String bossIdCountry;//	是	string	签发机关
    public String bossIdNo;//	是	string 身份证号
    public String bossIdType;//	是	string	证件类型 1 00-身份证  0000-其他
    public String bossName;//是	string 	经营者
    public String bossBack;//	是	string	法人身份证背面
    public String bossPositive;//	是	string	法人身份证正面
    public String bossSex;//	是	int	商户联系人性别  1：男   2 ：女
    public String parentCode;//	是	string	所属一级行业编号
    public String secondaryCode;//	是	string	所属二级行业编号
    public String licencePicture;//	是	string	营业执照照片名称
    public String brandName;//	是	string	品牌名称
    public String accountNo;//	是	string 银行卡号
    public String accountName;//	是	string	银行卡户名
    public String bankName;//	是	string 	开户行
    public String bankNo;//	是	string 	联行号
    public String accountType;//	是	string	银行账户类型
    public String 	merchantName;//		是	string	输入，默认为审核通过的营业执照上的商户名称
    public String cityId;//	是	string	所属市id
    public String telephone;//		是	string	固定电话号
    public String address;//	是	string	营业地址
    public String accountManagerName;//	是	string	帐户经理的名称
    /**
     * Codes 1 and 0 here, unlike the 1, 2 and 3 codes in Bean_splitInfo's field of the same name.
     */
    public String businessLicenseType;//	是	string	比业执照类型  1：有执照，0：无执照
    public String businessLicensePicture;//	是	string	营业执照/多证合一
    public String businessLicenseNo;//	是	string 	营业执照证件号
    public String businessLicenseStartDate;//	是	string	营业执照开始时间
    public String businessLicenseEndDate;//	是	string	营业执照过期时间
    public String accountId;//	是	string	平台账户id
    public String outMerchantId;//	是	string	外部商户id
    /**
     * Here type describes the licence kind. Bean_splitInfo.type uses the same numbers for
     * individual versus legal person.
     */
    public String type;//	是	string	商户类型 1多证合一  2：营业执照
    public String logo;//	是	string	商户logo
    public String openHours;//	是	string	营业时间
}
