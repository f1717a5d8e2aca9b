/*
 * Collects the data needed to add a member: classification, identity and contact details, tags,
 * babies and due date. It also holds the assigned staff, the super-member flag, credit and
 * settlement settings, and the object codes. Everything enters through one long constructor, and
 * the fields are private with no accessors.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.member.BabyInfoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Member/Add")
public class AddMemberRequest extends BaseRequest {
    private String address;
    private String cityCode;//	string	32	地址-市编码
    private String cityName;//	string	64	地址-市名称
    private String provinceCode;//	string	32	地址-省级编码
    private String provinceName;//	string	64	地址-省级名称
    private String regionCode;//	string	32	地址-区编码
    private String regionName;//string	64	地址-区名称
    private String msgCode;	//string	32	会员分类编码
    private String id;	//string	32	会员编码
    private String nickName;	//string	128	会员昵称
    private String userName;	//string	64	会员名字
    private String phone;		//会员电话
    private List<Labels> tags;		//标签
    private String remark;	//string	500	会员备注
    private double ypoint;		//地址-企业坐标经度
    private double xpoint;		//地址-企业坐标纬度
    private String openId;	//string	128	微信OpenID
    private String sex;		//性别 男或女
    private List<BabyInfoBean> babys;		//宝宝列表(非必填)
    private String dueDate;		//预产期(非必填)
    private String headImage;		//头像
    private String birthDate;		//宝宝生日或孕妇生日
    private String staffId;		//指定跟进员工的id(非必填)
    /**
     * Primitive boolean, so it has no unset state and is sent as false unless the caller passes
     * true.
     */
    private boolean isSuperMember; // 是否设置升级为超级会员
    private String businessStaffId;//指定的业务员

    /**
     * Double and Integer are boxed types here, so these fields can be null. The primitive ypoint
     * and xpoint, by contrast, always hold a number and are 0.0 when the caller has none.
     */
    private Double creditAmount;//授信额度
    private Integer settingType;//结算方式[0-自定义,1-月结,2-周结]
    private Integer time;//结算天数
    private String objCode;
    private String objItemCode;
    private String objItemName;

    /**
     * Takes 24 values in a fixed order, with ypoint before xpoint. Many neighbouring parameters
     * are Strings, so arguments passed in the wrong order compile without error.
     */
    public AddMemberRequest(String msgCode, String id, String nickName, String userName, String phone,
                            List<Labels> tags, String remark, double ypoint, double xpoint,
                            String openId, String sex, List<BabyInfoBean> babys, String dueDate,
                            String headImage, String birthDate, String staffId, boolean isSuperMember, String businessStaffId,
                            Double creditAmount, Integer settingType, Integer time, String objCode, String objItemCode, String objItemName) {
        this.msgCode = msgCode;
        this.id = id;
        this.nickName = nickName;
        this.userName = userName;
        this.phone = phone;
        this.tags = tags;
        this.remark = remark;
        this.ypoint = ypoint;
        this.xpoint = xpoint;
        this.openId = openId;
        this.sex = sex;
        this.babys = babys;
        this.dueDate = dueDate;
        this.headImage = headImage;
        this.birthDate = birthDate;
        this.staffId = staffId;
        this.isSuperMember = isSuperMember;
        this.businessStaffId = businessStaffId;
        this.creditAmount = creditAmount;
        this.settingType = settingType;
        this.time = time;
        this.objCode = objCode;
        this.objItemCode = objItemCode;
        this.objItemName = objItemName;
    }
}
