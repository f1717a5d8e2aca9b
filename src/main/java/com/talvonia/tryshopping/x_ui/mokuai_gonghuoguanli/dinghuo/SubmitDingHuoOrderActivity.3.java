package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Address_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_cartInvoiceHeader_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_calculate_freight;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import java.util.ArrayList;
import java.util.List;

public class SubmitDingHuoOrderActivity extends XBaseActivity {

	private String tag;

	private List<Bean_DataLine_SearchGood2> speedList = new ArrayList<>();

	private double totalMoney, totalExpressFee, totalPayMoney;


	Bean_Data_shoppingcartDetail currentGWCData;
	private String orderTypeId;
	private boolean openOrderType;

	private boolean isShowGoodItemPrice;

	private TextView tv_price;
	private X1Adapter_ListView adapter_orderAttr;
	private List<Bean_gwc_attr> list_orderAttr = new ArrayList<>();
	boolean openExpressFee;
	private String invoiceHeaderId;
	String expectedDate = "";
	String expectDeliveryDate = "";
	/**
	 * 配送方式
	 */
	String deliveryMode = "";
	/**
	 * 配送方式名称
	 */
	String deliveryModeName = "";
	private boolean isSpeedDingHuo;

    int isB2bFreight;
	private boolean isOpenLogistics;
	String expectLogisticsProviderCode = "";
	String expectLogisticsProviderName = "";
	private boolean isOpenSplitDelivery;
	private boolean isSplitDelivery;
	private boolean isChooseDeliveryDate;
	private boolean isShowLogistics;
	private boolean enableItemLogisticsSet;

	int needPay;
	private boolean isExpeditedDelivery;

	private String salesmanId;
	Bean_Address_dinghuo address;
	Bean_cartInvoiceHeader_dinghuo cartInvoiceHeader;

	private void updateSelectGood(boolean needCalculate) {
		// Cleared first so repeated calls rebuild the list instead of appending duplicates.
		speedList.clear();

		//--更新商品项总数量 + 总价 + 构造speedList
		totalMoney = 0d;
		double totalQuantity = 0d;
		List<Bean_calculate_freight> list = new ArrayList<>();
		// tag selects which stored selection list is read.
		List<Bean_DataLine_SearchGood2> _list = apii.getUserSelectRecordList_GHGL2(tag);
		if (_list != null) {
			for (Bean_DataLine_SearchGood2 good : _list) {
				double multi, p;
				// specType 0 means the good itself is the ordered line. Otherwise each entry in
				// xGGiList is a separate line, and the parent is not counted.
				if (good.specType == 0) {
					// Lines with a zero or negative quantity are left out of the totals, speedList
					// and the freight request.
					if (good.userSelectQuantity <= 0) continue;
					totalQuantity += good.userSelectQuantity;
					// Quantity converted by the unit rate. For example, 3 of a unit with rate 12
					// gives 36. totalQuantity still adds the 3, in the selected unit.
					multi = XNumberUtils.mul(good.userSelectQuantity, good.userSelectUnitRate);
					p = good.getUnitTotalPrice();
					totalMoney = XNumberUtils.add(totalMoney, p);

					good.quantity = multi;
					good.actuallyPaid = p + good.expressFee * good.itemQuantity;
					speedList.add(initItemData(good));
					list.add(new Bean_calculate_freight(good.itemId, good.specId, multi, p));
				} else {
					for (Bean_DataLine_SearchGood2 item : good.xGGiList) {
						if (item.userSelectQuantity <= 0) continue;
						totalQuantity += item.userSelectQuantity;
						multi = XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitRate);
						p = item.getUnitTotalPrice();
						totalMoney = XNumberUtils.add(totalMoney, p);

						item.quantity = multi;
						item.actuallyPaid = p + item.expressFee * item.itemQuantity;
						speedList.add(initItemData(item));
						list.add(new Bean_calculate_freight(item.itemId, item.specId, multi, p));
					}
				}
			}
		}
		setTextView(R.id.tv_zhong, XNumberUtils.formatDoubleX(totalQuantity));


		if (needCalculate) {
			// With order freight on and a mode other than xcth, this returns before totalPayMoney,
			// totalExpressFee and the price labels are set, so doCalculateFreight has to fill them
			// in. Every other path sets them below.
			if (isB2bFreight == 1 && !deliveryMode.equals("xcth")){
				doCalculateFreight(list);
				return;
			}
			totalPayMoney = totalMoney;
			totalExpressFee = 0d;
			// When item prices are hidden, all amounts are masked with "***" instead of the
			// computed values.
			if (isShowGoodItemPrice) {
				setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleXX(2, totalMoney));
				setTextView(R.id.tv_yunfei, "0");
				tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
			} else {
				setTextView(R.id.tv_totalMoney, "***");
				setTextView(R.id.tv_yunfei, "***");
				tv_price.setText("***");
			}
		}

	}

	/**
	 * Fills the submit fields from the user's selection in place and returns the same instance.
	 * customUnitPrice stays empty unless the price was changed.
	 */
	private Bean_DataLine_SearchGood2 initItemData(Bean_DataLine_SearchGood2 item) {
		item.itemQuantity = item.userSelectQuantity;
		item.itemUnit = item.userSelectUnitName;
		item.unitRate = item.userSelectUnitRate;
		item.customUnitPrice = item.userSelectPriceHasChange ? XNumberUtils.formatDoubleX(item.userSelectPrice) : "";
		item.productType = "MItem";
		item.productTypeName = "商品";
		return item;
	}

	/**
	 * Builds the screen from a locally held cart. The defaults are reset before the null check, so
	 * a missing cart leaves delivery as "shsm"/"配送", needPay 0 and freight off.
	 */
	private void handlerLocalShopCart(boolean needCalculate) {
		expectedDate = null;
		expectDeliveryDate = null;
		deliveryMode = "shsm";
		deliveryModeName = "配送";
		needPay = 0;
        isB2bFreight = 0;
		if (currentGWCData == null) return;
		//(1.支持订货运费)
        isB2bFreight = currentGWCData.isB2bFreight;
		//--2.订单类型相关
		orderTypeId = currentGWCData.orderType != null ? currentGWCData.orderType.orderTypeId : "";
		openOrderType = currentGWCData.openOrderType;

		//--4.自定义属性
		if (currentGWCData.attrs != null && currentGWCData.attrs.size() > 0) {
			list_orderAttr.clear();
			list_orderAttr.addAll(currentGWCData.attrs);
			adapter_orderAttr.notifyDataSetChanged();
		}
		//--5.收货人信息
		address = currentGWCData.address;
		if (address != null) {
			setTextView(R.id.tv_consignee, address.name);
			setTextView(R.id.tv_consiPhone, address.phone);
			setTextView(R.id.tv_conAddress, address.provinceName + address.cityName + address.regionName + address.address);

			setTextView(R.id.tv_receiveNetName, TextUtils.isEmpty(address.receiveNetName) ? "无" : address.receiveNetName);
		}
		if (currentGWCData.deliveryTypeInfo != null) {
			expectedDate = currentGWCData.deliveryTypeInfo.expectedDate;
			// Keeps only the first 10 characters, the yyyy-MM-dd part of a longer timestamp. Null,
			// empty or short values pass through unchanged.
			expectedDate = !TextUtils.isEmpty(expectedDate) && expectedDate.length() > 10 ? expectedDate.substring(0, 10) : expectedDate;
			String expectDeliveryDate_ = currentGWCData.deliveryTypeInfo.expectDeliveryDate;
			expectDeliveryDate = (!TextUtils.isEmpty(expectDeliveryDate_) && expectDeliveryDate_.length() > 10) ? expectDeliveryDate_.substring(0, 10) : expectDeliveryDate_;
			// 未设置交货日期时取今天
			if (XStringUtils.isEmpty(expectDeliveryDate)) {
				// The fallback to today is also written back into currentGWCData.deliveryTypeInfo,
				// so later reads of the cart data see the same date. The confirmed-cart path does
				// not write it back.
				expectDeliveryDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
				currentGWCData.deliveryTypeInfo.expectDeliveryDate = expectDeliveryDate;
			}
			deliveryMode = currentGWCData.deliveryTypeInfo.deliveryType;
			deliveryModeName = currentGWCData.deliveryTypeInfo.deliveryTypeName;
			openExpressFee = currentGWCData.deliveryTypeInfo.openExpressFee;
			isSplitDelivery = currentGWCData.deliveryTypeInfo.isSplitDelivery;
			expectLogisticsProviderName = currentGWCData.deliveryTypeInfo.expectLogisticsProviderName;
			expectLogisticsProviderCode = currentGWCData.deliveryTypeInfo.expectLogisticsProviderCode;
		}
		// Hidden first, then shown again only when there is an expected date.
		setVisibility(R.id.layout_date, View.GONE);
		setTextView(R.id.tv_delivery_mode, deliveryModeName);

		if (!TextUtils.isEmpty(expectedDate)) {
			setVisibility(R.id.layout_date, View.VISIBLE);
			setTextView(R.id.tv_date, expectedDate);
		}
		refreshDeliveryMode();

		setVisibility(R.id.layout_yunfei, isB2bFreight == 1 ? View.VISIBLE : View.GONE);
		setTextView(R.id.tv_saleName, currentGWCData.salesmanName);
		setTextView(R.id.tv_remark, currentGWCData.remark);
		salesmanId = currentGWCData.salesmanId;

		//--C.选中的商品列表
		updateSelectGood(needCalculate);

		//--D.发票信息
		cartInvoiceHeader = currentGWCData.cartInvoiceHeader;
		if (cartInvoiceHeader != null && cartInvoiceHeader.openInvoice == 1) {
			setVisibility(R.id.layout_kaipiao, View.VISIBLE);
			setVisibility(R.id.layout_kaipiao, View.VISIBLE);
			if (cartInvoiceHeader.invoiceId != null) {
				invoiceHeaderId = cartInvoiceHeader.invoiceId;
				setTextView(R.id.tv_kaipiao, cartInvoiceHeader.invoiceName);
			} else {
				invoiceHeaderId = null;
				setTextView(R.id.tv_kaipiao, "暂不开票");
			}
		} else {
			setVisibility(R.id.layout_kaipiao, View.GONE);
			invoiceHeaderId = null;
		}
		// Per-item lead time overrides the order-level date row, so this hide has to come after
		// the row was shown above.
		if (currentGWCData.leadTimeSetConfig != null && currentGWCData.leadTimeSetConfig.enableItemLeadTimeSet) {
			setVisibility(R.id.layout_date, View.GONE);
		}

		if (deliveryMode.equals("xcth") || ("custom".equalsIgnoreCase(deliveryMode) && !openExpressFee)) {
			setVisibility(R.id.layout_yunfei, View.GONE);
			setVisibility(R.id.layout_expeditedDelivery,View.GONE);
		}

		// Both rows start hidden and are shown only for "配送" delivery or a custom mode.
		setVisibility(R.id.layout_logistics, View.GONE);
		setVisibility(R.id.layout_deliveryDate, View.GONE);
		if (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
			// The logistics row needs the master switch on, no per-item logistics setting, and
			// isShowLogistics.
			if (isOpenLogistics && !enableItemLogisticsSet && isShowLogistics) { //总开关开启，并且不是商品上单独设置了物流
				setVisibility(R.id.layout_logistics, View.VISIBLE);
				setTextView(R.id.tv_logistics, expectLogisticsProviderName);
			}
			if (isChooseDeliveryDate) {
				setVisibility(R.id.layout_deliveryDate, View.VISIBLE);
				setTextView(R.id.tv_deliveryDate, !TextUtils.isEmpty(expectDeliveryDate) ? expectDeliveryDate : XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
			}
		}

		if (isOpenSplitDelivery){
			setVisibility(R.id.layout_isSplitDelivery,View.VISIBLE);
			setTextView(R.id.tv_isSplitDelivery,isSplitDelivery ? "是" : "否");
		}else {
			setVisibility(R.id.layout_isSplitDelivery,View.GONE);
		}
	}

	/**
	 * Builds the screen from a confirmed cart. It also clears enableItemLogisticsSet before the
	 * null check, so an earlier value never carries over.
	 */
	private void handlerQuerenShopcart() {
		expectedDate = null;
		expectDeliveryDate = null;
		deliveryMode = "shsm";
		deliveryModeName = "配送";
		needPay = 0;
        isB2bFreight = 0;
        enableItemLogisticsSet = false;
		if (currentGWCData == null) return;
		//(1.支持订货运费)
        isB2bFreight = currentGWCData.isB2bFreight;
		//--2.订单类型相关
		orderTypeId = currentGWCData.orderType != null ? currentGWCData.orderType.orderTypeId : "";
		openOrderType = currentGWCData.openOrderType;

		//--4.自定义属性
		if (currentGWCData.attrs != null && currentGWCData.attrs.size() > 0) {
			list_orderAttr.clear();
			list_orderAttr.addAll(currentGWCData.attrs);
			adapter_orderAttr.notifyDataSetChanged();
		}
		//--5.收货人信息
		address = currentGWCData.address;
		if (address != null) {
			setTextView(R.id.tv_consignee, address.name);
			setTextView(R.id.tv_consiPhone, address.phone);
			setTextView(R.id.tv_conAddress, address.provinceName + address.cityName + address.regionName + address.address);
			setTextView(R.id.tv_receiveNetName, TextUtils.isEmpty(address.receiveNetName) ? "无" : address.receiveNetName);
		}
		//--6.发票信息
		cartInvoiceHeader = currentGWCData.cartInvoiceHeader;
		if (cartInvoiceHeader != null && cartInvoiceHeader.openInvoice == 1) {
			setVisibility(R.id.layout_kaipiao, View.VISIBLE);
			if (cartInvoiceHeader.invoiceId != null) {
				invoiceHeaderId = cartInvoiceHeader.invoiceId;
                setTextView(R.id.tv_kaipiao, cartInvoiceHeader.invoiceName);
			} else {
				invoiceHeaderId = null;
				setTextView(R.id.tv_kaipiao, "暂不开票");
			}
		} else {
			setVisibility(R.id.layout_kaipiao, View.GONE);
			invoiceHeaderId = null;
		}
		//--9.汇总信息
		if (currentGWCData.cartCompanyInfo != null) {
			// needPay stays 0 when there is no company info.
			needPay = currentGWCData.cartCompanyInfo.needPay;
		}

		{
			// The confirmed cart takes its totals from the server data as given, rather than
			// adding up items as updateSelectGood does.
			totalPayMoney = currentGWCData.amountActuallyPaid;
			setTextView(R.id.tv_zhong, XNumberUtils.formatDoubleX(currentGWCData.totalSelectQuantity));
			// The coupon is shown as a deduction, with a leading minus sign.
			setTextView(R.id.tv_youhuiquan, "-¥ " + XNumberUtils.formatDoubleXX(currentGWCData.couponAmount));

			if (isShowGoodItemPrice) {
				setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleXX(2, currentGWCData.itemsAmountActuallyPaid));
				setTextView(R.id.tv_yunfei, XNumberUtils.formatDoubleXX(2, currentGWCData.expressFee));
				tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
			} else {
				setTextView(R.id.tv_totalMoney, "***");
				setTextView(R.id.tv_yunfei, "***");
				tv_price.setText("***");
			}
		}
		{
			if (currentGWCData.deliveryTypeInfo != null) {
				expectedDate = currentGWCData.deliveryTypeInfo.expectedDate.length() > 10 ? currentGWCData.deliveryTypeInfo.expectedDate.substring(0, 10) : currentGWCData.deliveryTypeInfo.expectedDate;
				expectDeliveryDate = currentGWCData.deliveryTypeInfo.expectDeliveryDate.length() > 10 ? currentGWCData.deliveryTypeInfo.expectDeliveryDate.substring(0, 10) : currentGWCData.deliveryTypeInfo.expectDeliveryDate;
				// 未设置交货日期时取今天
				if (XStringUtils.isEmpty(expectDeliveryDate)) {
					expectDeliveryDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
				}
				deliveryMode = currentGWCData.deliveryTypeInfo.deliveryType;
				deliveryModeName = currentGWCData.deliveryTypeInfo.deliveryTypeName;
                openExpressFee = currentGWCData.deliveryTypeInfo.openExpressFee;
				isSplitDelivery = currentGWCData.deliveryTypeInfo.isSplitDelivery;
				expectLogisticsProviderName = currentGWCData.deliveryTypeInfo.expectLogisticsProviderName;
				expectLogisticsProviderCode = currentGWCData.deliveryTypeInfo.expectLogisticsProviderCode;
				// Computed here, before the logistics check below reads it. Logistics count as set
				// per item only when the master switch is on and logisticsType is non-zero.
				enableItemLogisticsSet = isOpenLogistics && (currentGWCData.deliveryTypeInfo.logisticsType != 0);
			}
		}

		setVisibility(R.id.layout_yunfei, isB2bFreight == 1 ? View.VISIBLE : View.GONE);
		setTextView(R.id.tv_saleName, currentGWCData.salesmanName);
		setTextView(R.id.tv_remark, currentGWCData.remark);
		salesmanId = currentGWCData.salesmanId;
		{
			setVisibility(R.id.layout_date, View.GONE);
			setTextView(R.id.tv_delivery_mode, deliveryModeName);
			if (!TextUtils.isEmpty(expectedDate)) {
				setVisibility(R.id.layout_date, View.VISIBLE);
				setTextView(R.id.tv_date, expectedDate);
			}
			refreshDeliveryMode();

		}
		{
			//加急配送
			if (currentGWCData.plusUrgentExpressFee != null) {
				isExpeditedDelivery = currentGWCData.plusUrgentExpressFee.plusUrgentDeliverySel;
				setExpeditedDelivery();

				// Expedited delivery is shown only when the server enables it. The xcth/custom
				// check below can still hide it.
				setVisibility(R.id.layout_expeditedDelivery,currentGWCData.plusUrgentExpressFee.plusUrgentDeliveryEnable ? View.VISIBLE : View.GONE);
			}
		}
		if (deliveryMode.equals("xcth") || ("custom".equalsIgnoreCase(deliveryMode) && !openExpressFee)) {
			setVisibility(R.id.layout_yunfei, View.GONE);
			setVisibility(R.id.layout_expeditedDelivery, View.GONE);
		}
		if (currentGWCData.leadTimeSetConfig != null && currentGWCData.leadTimeSetConfig.enableItemLeadTimeSet) {
			setVisibility(R.id.layout_date, View.GONE);
		}
		setVisibility(R.id.layout_logistics, View.GONE);
		setVisibility(R.id.layout_deliveryDate, View.GONE);
		if (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
			if (isOpenLogistics && !enableItemLogisticsSet && isShowLogistics) { //总开关开启，并且不是商品上单独设置了物流
				setVisibility(R.id.layout_logistics, View.VISIBLE);
				setTextView(R.id.tv_logistics, expectLogisticsProviderName);
			}
			if (isChooseDeliveryDate) {
				setVisibility(R.id.layout_deliveryDate, View.VISIBLE);
				setTextView(R.id.tv_deliveryDate, !TextUtils.isEmpty(expectDeliveryDate) ? expectDeliveryDate : XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
			}
		}

		if (isOpenSplitDelivery){
			setVisibility(R.id.layout_isSplitDelivery,View.VISIBLE);
			setTextView(R.id.tv_isSplitDelivery,isSplitDelivery ? "是" : "否");
		}else {
			setVisibility(R.id.layout_isSplitDelivery,View.GONE);
		}
		//赠品列表
		if (!"TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) && !isSpeedDingHuo) {
		    setVisibility(R.id.layout_dtList, currentGWCData.haveGiftPoolsProduct ? View.VISIBLE : View.GONE);
			}
		//促销显示
		showOrderPromotion();
		//礼品
		showOrderGiftList();
		showOrderHGList();
		showOrderYTList();
		//积分抵扣
		showDeductInfo(currentGWCData.deductInfo);
	}

}
