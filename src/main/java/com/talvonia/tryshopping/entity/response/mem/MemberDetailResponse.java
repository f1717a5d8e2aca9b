/*
 * Carries a member's profile, account, card, counter and address values as one detail result. Most
 * values sit in public fields, and the getters below simply return them, so a direct field read
 * and a getter call always agree. Only remark and actQty have setters, so other values are changed
 * by assigning the fields. The class is Serializable, so Java serialization of an instance needs
 * every non-null nested object to be serializable too, such as the baby, tag and mall card entries
 * and superMemberInfo.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.member.BabyInfoBean;
import com.talvonia.tryshopping.entity.model.member.Bean_mallCardList;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_superMember_info;

import java.io.Serializable;
import java.util.List;

public class MemberDetailResponse extends BaseResponse implements Serializable {
	/**
	 * These text fields are declared together. dueDate and birthDate are Strings here, so any date
	 * parsing or formatting happens wherever they are read.
	 */
	public String remark, openId, memo, provinceName, cityName, regionName, address, dueDate, companyName,isTrades,createName,nickName,birthDate;
	public List<BabyInfoBean> babys;
	/**
	 * babyNum is stored separately from babys, and nothing in this class keeps it equal to that
	 * list's size.
	 */
	public int babyNum;
	public String staffName;
	public int bookingQty;
	public String sex,grade;
	public double shoppingAmount, serviceAmount;
	public String memberId;
	public String serviceCardAlias, shoppingCardAlias;
	public boolean serviceCardFreeze, shoppingCardFreeze;
	public double tradeMoney;
	public double integral;
	public String consigneeAddr;
	public String consigneeName;
	public String consigneePhone;
	public String phone;
	/**
	 * tagNames and tags are independent lists, and neither is derived from the other here.
	 */
	public List<String> tagNames;
	public List<Labels> tags;
	public List<Bean_mallCardList> mallCardList;

	public List<Labels> getTags() {
		return tags;
	}

	public List<BabyInfoBean> getBabys() {
		return babys;
	}

	public String getPhone() {
		return phone;
	}

	public String getDueDate() {
		return dueDate;
	}

	public String getCompanyName() {
		return companyName;
	}

		/**
		 * Despite the deeper indentation, these declarations are still ordinary instance fields of
		 * this class.
		 */
		public String authenticationDate;
		public int consumeCount;
		public Bean_superMember_info superMemberInfo;
		public int unConsumeDays;

		public int cardNum;// 卡个数

		//会员相关
		public String headImage;

		//账户相关
		public double debtAmount,cardBalance;
		public double cardMoney;
		public String cardNo;
		/**
		 * These count and flag fields default to 0 when never assigned, so a real 0 cannot be told
		 * apart from an absent value.
		 */
		public int couponQty,depositOrderQuantity,isMemberShipSet,memberBenefitDays,noMemberServiceDays,countMemberServiceBuy;
		public int invoiceQty;
		public double serviceStayBack;
		public double shoppingStayBack;
		//会员服务相关
		public int bodyCheckQty,tagQty,addrQty;
		//活动相关
		public int actQty;
		public double memberGrowthValue;
		public String userName;

	public String getIsTrades() {
		return isTrades;
	}

	public String getCreateName() {
		return createName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public double getServiceAmount() {
		return serviceAmount;
	}

	public double getShoppingAmount() {
		return shoppingAmount;
	}

	public void setActQty(int actQty) {
		this.actQty = actQty;
	}

	public int getBookingQty() {
		return bookingQty;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public int getAddrQty() {
		return addrQty;
	}

	public int getTagQty() {
		return tagQty;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getUserName() {
		return userName;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Java lets a method use a field declared later in the class, so this can read gradeName from
	 * just below. The value returned by getGrade is a separate field.
	 */
	public String getGradeName() {
		return gradeName;
	}

	public String gradeName;

	public String getAddress() {
		return address;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getRegionName() {
		return regionName;
	}

	public String getMemo() {
		return memo;
	}

	public String getOpenId() {
		return openId;
	}
	public String getGrade() {
		return grade;
	}

	public double getIntegral() {
		return integral;
	}

	public String getConsigneeAddr() {
		return consigneeAddr;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public String getConsigneePhone() {
		return consigneePhone;
	}

	public String getHeadImage() {
		return headImage;
	}

	public double getTradeMoney() {
		return tradeMoney;
	}

	public String getCardNo() {
		return cardNo;
	}

	public int getCouponQty() {
		return couponQty;
	}

	public int getActQty() {
		return actQty;
	}

	public double getCardMoney() {
		return cardMoney;
	}

	public int getBodyCheckQty() {
		return bodyCheckQty;
	}
}
