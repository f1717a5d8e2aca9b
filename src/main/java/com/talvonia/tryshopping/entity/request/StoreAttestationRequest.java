package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.model.ManageTypeCodeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * String	companyName	商家名称
 * String	companyImg	门头照片
 * Int	companyImgWidth	门头图片宽度
 * Int	companyImgHeight	门头图片高度
 * String	openTime	营业开始时间
 * String	closeTime	营业结束时间
 * String	phone	公司电话
 * String	ownerName	店主姓名
 * String	ownerCardNo	店主身份证号码
 * String	bossName	负责人姓名
 * String	bossIdCardNo	负责人身份证号码
 * String	bossIdCardImg	负责人身份证照片
 * Int	bossIdCardImgWidth	负责人身份证照片宽度
 * Int	bossIdCardImgHeight	负责人身份证照片高度
 * String	businessLicenseImg	营业执照照片
 * Int	businessLicenseImgWidth	营业执照照片宽度
 * Int	businessLicenseImgHeight	营业执照照片高度
 * String	province	所在省【省编号】
 * String	city	所在市【市编号】
 * String	region	所在区【区县编号】
 * String	address	详细地址
 * String	parentId	推荐人id
 * String	details	格式化地址
 * List<ManageTypeCodeBean>	bTypeList	经营类型
 * String	ownerHouseNo	三码合一证书地址
 * String	logoImgUrl	Logo图片地址
 * Int	logoImgWidth	Logo图片宽度
 * Int	logoImgHeight	Logo图片高度
 */

@ApiCode("/core/app/System/SubmitCompanyAuthInfo")
public class StoreAttestationRequest extends BaseRequest {

    private String	companyName;
    private String	companyImg;
    /**
     * Width and height pairs are stored as given; zero or negative sizes are not rejected.
     */
    private int	companyImgWidth;
    private int	companyImgHeight;
    /**
     * openTime and closeTime are strings; their format and order are not checked.
     */
    private String	openTime;
    private String	closeTime;
    private String	phone;
    private String	ownerName;
    /**
     * ID card numbers are stored as plain strings with no format check.
     */
    private String	ownerCardNo;
    private String	bossName;
    private String	bossIdCardNo;
    private String	bossIdCardImg;
    private int	bossIdCardImgWidth;
    private int	bossIdCardImgHeight;
    private String	businessLicenseImg;
    private int	businessLicenseImgWidth;
    private int	businessLicenseImgHeight;
    private String	province;
    private String	city;
    private String	region;
    private String	address;
    private String	parentId;
    private String	details;
    /**
     * The bTypeList reference is stored as given, not copied.
     */
    private List<ManageTypeCodeBean> bTypeList;
    private String	ownerHouseNo;
    private String	logoImgUrl;
    private int	logoImgWidth;
    private int	logoImgHeight;
    /**
     * companyId is absent from the field list above and is set only through the full constructor.
     */
    private String companyId;

    /**
     * This form leaves every field null or zero.
     */
    public  StoreAttestationRequest() {

    }

    /**
     * The parameters follow the field order; many neighbouring Strings and ints share a type, so
     * swapped arguments still compile.
     */
    public  StoreAttestationRequest(String companyName, String companyImg, int companyImgWidth, int companyImgHeight, String openTime,
                                    String closeTime, String phone, String ownerName, String ownerCardNo, String bossName, String bossIdCardNo,
                                    String bossIdCardImg, int bossIdCardImgWidth, int bossIdCardImgHeight, String businessLicenseImg,
                                    int businessLicenseImgWidth,int businessLicenseImgHeight, String province, String city, String region,
                                    String address, String parentId, String details, List<ManageTypeCodeBean> bTypeList,String ownerHouseNo,
                                    String logoImgUrl, int logoImgWidth,int logoImgHeight,String companyId) {
        this.companyName = companyName;
        this.companyImg = companyImg;
        this.companyImgWidth = companyImgWidth;
        this.companyImgHeight = companyImgHeight;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.phone = phone;
        this.ownerName = ownerName;
        this.ownerCardNo = ownerCardNo;
        this.bossName = bossName;
        this.bossIdCardNo = bossIdCardNo;
        this.bossIdCardImg = bossIdCardImg;
        this.bossIdCardImgWidth = bossIdCardImgWidth;
        this.bossIdCardImgHeight = bossIdCardImgHeight;
        this.businessLicenseImg = businessLicenseImg;
        this.businessLicenseImgWidth = businessLicenseImgWidth;
        this.businessLicenseImgHeight = businessLicenseImgHeight;
        this.province = province;
        this.city = city;
        this.region = region;
        this.address = address;
        this.parentId = parentId;
        this.details = details;
        this.bTypeList = bTypeList;
        this.ownerHouseNo = ownerHouseNo;
        this.logoImgUrl = logoImgUrl;
        this.logoImgWidth = logoImgWidth;
        this.logoImgHeight = logoImgHeight;
        this.companyId = companyId;
    }
}
