/*
 * Flat holder for one merchant's full profile as carried by Response_getMerchantFileDetail: owner,
 * applicant and contact details, licence and ID-card images, audit, grade and payment state,
 * location and mall flags. It has no logic; many facts come twice, as a code plus a matching Name
 * label, or an image field plus a Full variant.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file;

import java.util.List;

public class Bean_company_info{

    public String approvalDateTime;// 审批时间
    public String bossPhone;// 老板电话
    public String bossName;// 老板名字
    public String companyName;// 公司名称
    public String applyName;//申请人名字
    public String createName;// 添加人名字
    public String auditStatusName;// 审核状态 名称

    public String supplierId;//供应商Id
    public String supplierName;// 供应商名称

    /**
     * Image sizes are int width and height fields spread through the class for the logo, company,
     * business licence and boss ID-card images.
     */
    public int logoImgWidth;
    public int companyImgHeight;
    public String remarkLine;// BD备注
    public String authCertificateUrlFull;
    public String businessLicenseImg;
    /**
     * Declared as List<?>, so the element type is not fixed here and elements must be checked
     * before use.
     */
    public List<?> bTypeList;
    public String authCertificate;
    /**
     * As a primitive int it reads 0 when the value is missing, which matches the not-agreed code
     * in the note.
     */
    public int userAgreementSign;// 用户协议	布尔值	{"0":"未同意","1":"已同意"}
    public String companyCode;//	公司代码
    public String logoImgUrlFull;
    public String applyDate;// 申请时间	String
    public String applyPhone;
    /**
     * Kept as a String though the note gives a millisecond timestamp, so parse it to a long before
     * date arithmetic.
     */
    public String openingDate;//开业时间	时间戳：单位毫秒
    public String payType;// 付款方式	String	{"0":"现金","1":"支票","2":"微信转账","3":"支付宝转账","4":"银行转账"}
    public String foodBusinessLicenseUrlFull;
    public String sex;
    public int companyImgWidth;
    public String logoImgUrl;
    public String payTypeName;// 付款方式名称	String	{"0":"现金","1":"支票","2":"微信转账","3":"支付宝转账","4":"银行转账"}
    public String bossIdCardNo;
    public String bossUserId;
    public int bossIdCardImgWidth;
    public String details;
    public String gradeName;
    public String gradeId;
    public String corporateIdCardFrontUrlFull;
    public String certificateAuthorizationUrlFull;
    public String status;
    public String distributorName;
    /**
     * GroupID, groupId and groupID are three distinct fields that differ only in letter case; each
     * is read and set on its own.
     */
    public String GroupID;
    public String createDate;
    public String city;
    public String enterpriseSubject;
    public String gradeDate;
    public String approvalName;
    public String bossIdCardImgFull;
    public String invitationCode;
    public boolean enableFdd;
    public String corporateIdCardBackUrlFull;
    public String superCompanyId;
    public int primacyPolicySign;
    public String merchantsAreaId;// 商圈
    public String createId;
    public String groupId;
    public String groupID;
    public int expectedDays;
    /**
     * A missing value reads as 0, which the type-name note lists as the ordinary type.
     */
    public int lkCompanyType;//易碎品1-水果 
    public String region;
    public String superIvitationCode;// 邀请码
    /**
     * fID, fId and fid are likewise three separate fields.
     */
    public String fID;
    public String fId;
    public String foodBusinessLicense;
    public String tags;// 标签
    public String merchantsTypeName;// 销售品类名称
    public String joiningTraderCode;//	加盟编码
    public String address;
    public int businessLicenseImgHeight;
    public String companyIntroduction;
    public String lkCompanyTypeName;//易碎品类型： {"0":"普通","1":"水果","2":"蔬菜"}
    public String businessLicenseImgFull;
    public String merchantsAreaName;// 商圈名称
    public String approvalId;
    public String phone;// 企业联系电话
    public String intro;// 简介
    public String merchantsTypeCode;//	销售品类
    public int bossIdCardImgHeight;
    public String fid;
    public String superInvotationCode;//	父公司邀请码
    public String gradeCode;
    public String approvalRemark;// 审批备注
    public String bossIdCardImg;

    public double latitude;// 纬度
    public double longitude;// 经度
    /**
     * Both mall flags are ints, so absent data reads as 0, the not-opened code.
     */
    public int mallOpen;// 是否属于草原号灭火器商城 {"0":"未开通","1":"已开通"}
    public int mealMallOpen;// 是否属于草原号餐饮商城 {"0":"未开通","1":"已开通"}

    public String companyIntroductionUrlFull;
    /**
     * A missing value also reads as 0, the same as the refused code, so 0 alone does not prove a
     * refusal.
     */
    public int approvalState;// 审核状态 	 int	{"0":"审核拒绝","1":"审核成功","2":"待审核"}
    public String ownerName;
    public String approvalStateName;//审核状态	String	{"0":"审核拒绝","1":"审核成功","2":"待审核"}
    public String ownerHouseNo;
    public String ownerCardNo;
    public String shareInfo;// 分享信息	String
    public String corporateIdCardFront;
    public String corporateIdCardBack;

    public String applyBrand;
    public String auditDate;
    public String auditStatus;
    public int businessLicenseImgWidth;
    public String certificateAuthorization;
    public String companyGid;
    public String companyGname;
    public String companyImgUrl;
    public String companyImgUrlFull;
    public String distributorCode;
    public String distributorId;
    public String gradeValidDate;
    public String joiningTraderName;
    public int logoImgHeight;
    public String openTime;
    public String province;
}
