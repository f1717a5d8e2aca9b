/*
 * Edits a member's profile, either one field at a time or several at once. The single-field
 * constructors switch on an itemType string and set the id plus only the matching value. In those
 * forms every other reference stays null and isSuperMember stays false. The other constructors set
 * fixed groups of fields directly.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.member.BabyInfoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * function:编辑会员信息请求对象
 */
@ApiCode("/core/app/Business/Member/Edit")
public class MemberEditRequest extends BaseRequest {
    private String id;//id

    private String sex;	//性别 男或女
    private String userName;	//string	64	会员名字
    private String birthDate;//生日

    private String msgCode;	//string	32	会员分类编码
    /**
     * phone is public, unlike the other fields, so it can also be set after construction.
     */
    public String phone;		//会员电话
    private List<Labels> tags;		//标签
    private String remark;	//string	500	会员备注
    private List<BabyInfoBean> babys;		//宝宝列表(非必填)
    private String staffId;		//指定跟进员工的id(非必填)
    private boolean isSuperMember; // 是否设置升级为超级会员
    private String businessStaffId;//指定的业务员
    private String dueDate;//预产期


    /**
     * Leaves all references null and isSuperMember false.
     */
    public MemberEditRequest() {
    }

    //按 itemType 只修改备注、标签、宝宝列表或预产期中的一项
    public MemberEditRequest(String id, List<Labels> tags, String remark, List<BabyInfoBean> babys, String dueDate, String itemType) {
        // A switch on a String throws NullPointerException when itemType is null. An itemType that
        // matches no case leaves every field unset, including id. For example, "tags" sets only id
        // and tags, and the remark, babys and dueDate arguments are ignored.
        switch (itemType) {
            case "remark":
                this.id = id;
                this.remark = remark;
                break;
            case "tags":
                this.id = id;
                this.tags = tags;
                break;
            case "babys":
                this.id = id;
                this.babys = babys;
                break;
            case "dueDate":
                this.id = id;
                this.dueDate = dueDate;
                break;
        }
    }

    //会员详情界面修改资料
    public MemberEditRequest(String id, String userName, String sex, String birthDate) {
        this.id = id;
        this.sex = sex;
        this.userName = userName;
        this.birthDate = birthDate;
    }

    //会员详情界面修改资料
    public MemberEditRequest(String id, String userName, String sex, String birthDate, String itemType) {
        // Follows the same pattern for the profile screen: "sex" sets only id and sex, and
        // "userName" and "birthDate" work the same way. Any other non-null value leaves the
        // request empty.
        switch (itemType) {
            case "userName":
                this.id = id;
                this.userName = userName;
                break;
            case "sex":
                this.id = id;
                this.sex = sex;
                break;
            case "birthDate":
                this.id = id;
                this.birthDate = birthDate;
                break;
        }
    }

    //全资料修改
    public MemberEditRequest(String msgCode, String id, String userName, String phone, List<Labels> tags,
                             String remark, String sex, List<BabyInfoBean> babys, String birthDate, String staffId,
                             boolean isSuperMember, String businessStaffId) {
        // isSuperMember is primitive, so this form always sends an explicit true or false, whereas
        // the single-field forms leave it false.
        this.msgCode = msgCode;
        this.id = id;
        this.userName = userName;
        this.phone = phone;
        this.tags = tags;
        this.remark = remark;
        this.sex = sex;
        this.babys = babys;
        this.birthDate = birthDate;
        this.staffId = staffId;
        this.isSuperMember = isSuperMember;
        this.businessStaffId = businessStaffId;
    }
}
