/*
 * Carries the result of a login change: a token, a brand logo, menu entries and two lists of
 * function configurations. Each configuration entry is described by the nested FunConfigsBean. The
 * list fields and the token are private and read through getters, and only funConfigs can be
 * replaced through a setter. brandLogo is public.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.MenuBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

import java.util.List;

public class ChangeLoginResponse extends BaseResponse {

	/**
	 * funConfigs and funs share an element type but are separate lists, and nothing here copies or
	 * merges one into the other.
	 */
	private List<FunConfigsBean> funConfigs,funs;
	private List<MenuBean> menus;
	private String tokenId;
	public String brandLogo;

	public List<FunConfigsBean> getFuns() {
			return funs;
		}
	public String getTokenId() {
		return tokenId;
	}
	public List<FunConfigsBean> getFunConfigs() {
		return funConfigs;
	}

	public List<MenuBean> getMenus() {
		return menus;
	}

	public void setFunConfigs(List<FunConfigsBean> funConfigs) {
		this.funConfigs = funConfigs;
	}

	public static class FunConfigsBean {

		private int isDisplay;
		private String funName;
		private String industryName;
		private String industryCode;
		private String funCode;
		/**
		 * display and isDisplay are separate int fields, so setting one leaves the other
		 * unchanged.
		 */
		private int display;

		public int getIsDisplay() {
			return isDisplay;
		}

		public void setIsDisplay(int isDisplay) {
			this.isDisplay = isDisplay;
		}

		public String getFunName() {
			return funName;
		}

		public void setFunName(String funName) {
			this.funName = funName;
		}

		public String getIndustryName() {
			return industryName;
		}

		public void setIndustryName(String industryName) {
			this.industryName = industryName;
		}

		public String getIndustryCode() {
			return industryCode;
		}

		public void setIndustryCode(String industryCode) {
			this.industryCode = industryCode;
		}

		public String getFunCode() {
			return funCode;
		}

		public void setFunCode(String funCode) {
			this.funCode = funCode;
		}

		public int getDisplay() {
			return display;
		}

		public void setDisplay(int display) {
			this.display = display;
		}
	}


}
