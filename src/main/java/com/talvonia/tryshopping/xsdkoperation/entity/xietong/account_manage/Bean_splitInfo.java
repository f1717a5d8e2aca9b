package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

/**
 * Split-account application as returned. type, accountType, bossSex and businessLicenseType are
 * ints here but Strings in Request_newAccountInfo, so copying between the two needs conversion.
 */
public class Bean_splitInfo {

    /**
     * 1 and 2 here mean individual and legal person. Request_newAccountInfo's type uses 1 and 2
     * for licence kinds instead.
     */
    public int type;//个人or企业 1:INDIVIDUAL    2:LEGAL_PERSON
    public int accountType;//账号类型  1.  对私    2. 对公
    public int bossSex;
    /**
     * Codes 1, 2 and 3 here. Request_newAccountInfo notes 1 and 0 for its field of the same name,
     * so the values cannot be swapped directly.
     */
    public int businessLicenseType;//	是	int	比业执照类型  1：有执照，2：无执照，3：多证合一

    public String contractId;//；string	否	contract Id
    public String id;//；string	是	分账申请id
    /**
     * groupID and groupId differ only in case and are kept as two separate fields.
     */
    public String groupID;//	是	string	groupID
    public String groupId;//；string	是	groupID
    public String createId;//；string	是	创建人id
    public String createName;//；string	是	创建人
    public String createDate;//；string	否	创建时间
    public String modifyId;//；string	否	修改人id
    public String modifyName;//；string	否	修改人name
    public String modifyDate;//；string	否	修改时间
    public String merchantNo;//；string	否	门店编号
    public String outMerchantId;//；string	否	第三方的门店id
    public String merchantName;//；string	否	门店名字
    public String accountNo;//；string	否	账号
    public String accountName;//；string	否	户名
    public String bankName;//；string	是	所属银行名字
    public String bankNo;//；string	是	联行行号
    public String address;//；string	是	地址
    public String bossName;//；string	否	名字
    public String bossBack;//；string	是	身份证背面
    public String bossBackImage;//；string	是	长度1000
    public String bossPositive;//；string	否	长度1000
    public String bossPositiveImage;//；string	否	长度500
    public String bossIdNo;//；string	否	长度50
    public String bossIdType;//；string	否	长度50
    public String bossIdCountry;//；string	是	长度100
    public String bossStartDate;//；string	否	长度100
    public String bossEndDate;//；string	否	长度100
    public String bossTelephone;//；string	否	长度100
    public String licencePicture;//；	是	file
    public String licencePictureImage;//；	是	file
    public String telephone;//；string	否	长度100
    public String businessLicenseNo;//；string	否	长度100
    public String businessLicensePicture;//；string	否	长度100
    public String businessLicensePictureImage;//；string	否	长度100
    public String businessLicenseEndDate;//；string	否	长度100
    public String brandName;// 品牌
    public String businessLicenseStartDate;//；string	否	长度100
    public String accountId;//；string	否	accountId
    public String companyId;//；string	否	长度100
    public String openHours;//；string	否	长度100
    public String classification;//；string	否	长度

    public String cityId;//	是	string	所属市id

}
