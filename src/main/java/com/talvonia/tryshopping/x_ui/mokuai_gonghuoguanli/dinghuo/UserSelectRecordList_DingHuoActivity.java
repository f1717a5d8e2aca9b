/*
 * Shows the order-goods shopping cart as a swipeable list of cart lines, and lets the user edit
 * quantities, pick promotions, delete lines, clear the cart and move on to submission. Each cart
 * line is bound by a chain of helpers that build nested fixed-height lists for main goods, gifts,
 * add-price goods, BOM children, labels and coupons, all reading flags set from the last
 * cart-detail response. update() is the single reload path: on the first pass it loads the
 * decoration config into decorationMap and then the cart detail, and afterwards it loads the cart
 * detail directly. Every server change (count, delete, clear) and every matching broadcast ends by
 * calling update(). ChangeCountActivity results come back through onActivityResult, which relies
 * on currentCartItem or currentMainItem having been set by the click that opened it.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseSwipeListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_Data_dinghuo_submit_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_OutOfStocks_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_minimumQuantity_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_getDinghuoSubmitAlertInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_delGoodToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateGoodCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_GiveCoupons_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_ItemPromotion_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_SuperimposedPromotions_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_LabelGroups;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Cart screen built on the swipe-list base; the base supplies adapter, api, apii, activity,
 * layout_topbar and layout_bottombar used throughout.
 */
public class UserSelectRecordList_DingHuoActivity extends XBaseSwipeListActivity{
	/**
	 * Backing list of the outer adapter; it is cleared and refilled in place on every cart reload,
	 * so the adapter keeps seeing the same list instance.
	 */
	List<Bean_CartItems_dinghuo> list=new ArrayList<>();
	/**
	 * Views of the top and bottom bars, looked up in setView; they are only usable after setView
	 * has run.
	 */
	public TextView tv_totalMoney,tv_totalRealMoney,tv_totalWeight,tv_totalVolume,tv_totalPromotionMoney,tv_top_count;
	public View layout_totalWeightVolume;
	/**
	 * Built once in initPop and shown by the clear button in onClick.
	 */
	AlertDialog clearDialog;
	boolean enableItemLeadTimeSet;//是否启用商品预计到货日期
	/**
	 * True only when the cart response has delivery info that is open with a nonzero logistics
	 * type; controls the logistics row on each main item.
	 */
	boolean enableItemLogisticsSet;
	/**
	 * Used with isB2bFreight in showBottomCountTotal: the freight row shows only when isB2bFreight
	 * is 1 and this value is not 0.
	 */
	int expressFeeCalculateType;
	int isB2bFreight;
	/**
	 * While false, the next update() fetches the decoration config before the cart; the decoration
	 * callbacks set it true, so later reloads skip that step.
	 */
	private boolean isFirst;
	/**
	 * Set from the cart response header; when the header has an invQty key, every stock column
	 * shows "***" instead of the number.
	 */
	boolean isHasInvQtyKey;
	/**
	 * Decoration code to isShow value; an empty map applies no rules, and checks use
	 * Objects.equals against 0 or 1, so a missing code (null) leaves the default layout in place.
	 */
	private Map<String,Integer> decorationMap=new HashMap<>();
	@Override
	public BaseAdapter getSwipeMenuListViewAdapter() {
		// Outer adapter: one row per cart line, and the eight listed view ids are routed to
		// onItemClick below.
		return new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_1, list,
				new int[]{R.id.ll_goPromotion,R.id.tv_changePreferential,R.id.iv_taocanDel,R.id.tv_taocanCount,R.id.iv_taocanAdd,R.id.ll_dj_gift,R.id.ll_dj_hgGoods,R.id.layout_dj2}, new X1BaseListener() {
			@Override
			public void viewHolder(X1BaseViewHolder qh, int position) {
				// Order matters: showCartItemPlan first hides the gift and add-price blocks, and
				// the gift and add-price helpers then re-show them when their lists are not empty;
				// calling them in the other order would leave filled lists hidden.
				final Bean_CartItems_dinghuo cartItem=list.get(position);
				showCartItemPlan(cartItem,qh);//显示促销活动信息
				showMainItemsListview(cartItem,qh);
				showGiftItemsListview(cartItem,qh);
				showHGItemListview(cartItem,qh);
				showCartItemLines(cartItem,qh);//显示赠品或换购的分割线
				showCartItemYouhuiquan(cartItem,qh);//显示赠送的优惠券
				showBottomCountTotal(cartItem,qh);//显示底部的条目合计
				handleProductDecoration(qh);
			}
			@Override
			public void onItemClick(X1BaseViewHolder qh, View v, int position) {
				// Kept in a field because the 777 result handled in onActivityResult needs this
				// line's itemKey and mainSpecId after ChangeCountActivity returns.
				currentCartItem=list.get(position);
				final Bean_ItemPromotion_dinghuo itemPromotion=currentCartItem.itemPromotion;
				final List<Bean_DataLine_SearchGood2> productSet=currentCartItem.productSet;
				switch (v.getId()) {
					// Same guard as the minus and plus buttons: a combination package (packageType
					// 1) or any product with isUniqueCode 1 must be changed on the package screen,
					// so the method returns after a toast.
					case R.id.tv_taocanCount:
						if (itemPromotion!=null&&itemPromotion.packageType==1){
							toast("组合套餐请进入选择套餐界面修改数量.");
							return;
						}
						if(productSet!=null){
							for(Bean_DataLine_SearchGood2 productSetItem:productSet){
								if(productSetItem.isUniqueCode==1){
									toast("当前套餐存在唯一码管理的商品，请进入选择套餐界面修改套餐数量");
									return;
								}
							}
						}
						// Opens the count editor with request code 777, the label "订货", the
						// current line quantity and -1; the entered value comes back in extra "0".
						api.startActivityForResultSerializableWithAnim(activity,ChangeCountActivity.class,777, android.R.anim.fade_in,android.R.anim.fade_out,"订货",currentCartItem.quantity,-1);
						break;
					case R.id.iv_taocanDel:
						if (itemPromotion!=null&&itemPromotion.packageType==1){
							toast("组合套餐请进入选择套餐界面修改数量.");
							return;
						}
						if(productSet!=null){
							for(Bean_DataLine_SearchGood2 productSetItem:productSet){
								if(productSetItem.isUniqueCode==1){
									toast("当前套餐存在唯一码管理的商品，请进入选择套餐界面修改套餐数量");
									return;
								}
							}
						}
						// Quantity above 1 drops by one (3 becomes 2); a quantity in (0,1], such
						// as 1 or 0.5, is sent as 0; zero or less sends nothing.
						if(currentCartItem.quantity>1){
							double newCount= XNumberUtils.sub(currentCartItem.quantity,1);
							changeGWC(currentCartItem.itemKey, currentCartItem.mainSpecId,null,newCount);
						}else if(currentCartItem.quantity>0){
							double newCount= 0;
							changeGWC(currentCartItem.itemKey, currentCartItem.mainSpecId,null,newCount);
						}
						break;
					case R.id.iv_taocanAdd:
						if (itemPromotion!=null&&itemPromotion.packageType==1){
							toast("组合套餐请进入选择套餐界面修改数量.");
							return;
						}
						if(productSet!=null){
							for(Bean_DataLine_SearchGood2 productSetItem:productSet){
								if(productSetItem.isUniqueCode==1){
									toast("当前套餐存在唯一码管理的商品，请进入选择套餐界面修改套餐数量");
									return;
								}
							}
						}
						// Only counts below 99999 are increased, so 99998 becomes 99999 and a line
						// already at 99999 gets the limit toast instead of a request.
						if(currentCartItem.quantity<99999){
							double newCount=XNumberUtils.add(currentCartItem.quantity,1);
							changeGWC(currentCartItem.itemKey, currentCartItem.mainSpecId,null,newCount);
						}else {
							toast("超出99999限制.");
						}
						break;
					// The branch is chosen from the text showCartItemPlan last wrote into
					// tv_goPromotion, so these strings must match that method exactly.
					case R.id.ll_goPromotion:
						String rightBtn=qh.getStringByTextView(R.id.tv_goPromotion);
						if ("重领赠品".equals(rightBtn)||"领赠品".equals(rightBtn)){
							// P007 gifts open the superimposed gift screen, other gift plans the
							// common gift/add-price screen; both get the serialized cart line and
							// whether isGiftEachLevel is nonzero.
							if ("P007".equalsIgnoreCase(itemPromotion.planType)){
								startActivityWithAnim(SelectDiejiaP007P008ForDinghuoActivity.class,false,"赠品",XJsonUtils.obj2String(currentCartItem),(currentCartItem.itemPromotion.isGiftEachLevel !=0));
							}else {
								startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class,false,"赠品",XJsonUtils.obj2String(currentCartItem),(currentCartItem.itemPromotion.isGiftEachLevel !=0));
							}
						}else if("重新换购".equals(rightBtn)||"去换购".equals(rightBtn)){
							startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class,false,"换购",XJsonUtils.obj2String(currentCartItem));
						}else if("去凑单".equals(rightBtn)){
							startActivityWithAnim(SelectShopCartZhuheItemAddtoForDinghuoActivity.class,false,currentCartItem);
						}else if("选择套餐".equals(rightBtn)||"重选套餐".equals(rightBtn)){
							// Package type 1 opens the combination-package list and 0 the
							// fixed-package list; any other package type does nothing.
							if (itemPromotion!=null){
								if (itemPromotion.packageType==1){
									startActivityWithAnim(SelectShopCartZhuHeTaocanListForDinghuoActivity.class,false,currentCartItem);
								}else if(itemPromotion.packageType==0){
									startActivityWithAnim(SelectShopCartGuDingTaocanListForDinghuoActivity.class,false,currentCartItem);
								}
							}
						}
						break;
					case R.id.tv_changePreferential://修改优惠(换取或替换活动)
						// Opens the plan chooser for this line, identified by itemKey and
						// mainSpecId.
						api.startActivitySerializableWithAnim(activity, ShopcartPlanSelectList_dinghuo_Activity.class, false, android.R.anim.fade_in,android.R.anim.fade_out,"购物车",currentCartItem.itemKey,currentCartItem.mainSpecId);
						break;
					// Button of a superimposed gift promotion; it passes
					// isGiftEachLevel4Superimposed rather than the main plan's isGiftEachLevel.
					case R.id.ll_dj_gift:
						startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false, "赠品",XJsonUtils.obj2String(currentCartItem),(currentCartItem.itemPromotion.isGiftEachLevel4Superimposed !=0));
						break;
					case R.id.ll_dj_hgGoods:
						startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class,false,"换购",XJsonUtils.obj2String(currentCartItem));
						break;
					// layout_dj2 is the separate add-on button shown for P007 when both the add-on
					// and gift buttons are enabled.
					case R.id.layout_dj2:
						startActivityWithAnim(SelectShopCartZhuheItemAddtoForDinghuoActivity.class,false,currentCartItem);
						break;
				}
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {

			}
		});
	}
	/**
	 * Hides the per-line total row when decoration code "totalCount" has isShow 0; with no config
	 * or a missing code the row is left as it is.
	 */
	private void handleProductDecoration(X1BaseViewHolder qh) {
		if(decorationMap.size()>0){
			if(Objects.equals(decorationMap.get("totalCount"),0)){
				qh.setVisibility(R.id.layout_countTotal,View.GONE);
			}
		}
	}
	/**
	 * Total quantity is the formatted number followed by the unit, or nothing when the unit is
	 * empty; freight and line amount show "¥ ***" when prices are hidden.
	 */
	private void showBottomCountTotal(Bean_CartItems_dinghuo cartItem, X1BaseViewHolder qh) {
		qh.setTextView(R.id.tv_totalCount,XNumberUtils.formatDoubleX(cartItem.totalQuantity)+(TextUtils.isEmpty(cartItem.unit)?"":cartItem.unit));
		double expressFee=cartItem.expressFee;
		if (isShowGoodItemPrice) {
			qh.setTextView(R.id.tv_yunfei,"¥ "+XNumberUtils.formatDouble(2,expressFee));
		} else {
			qh.setTextView(R.id.tv_yunfei,"¥ ***");
		}
		double dealPriceAmount=cartItem.dealPriceAmount;
		if (isShowGoodItemPrice) {
			qh.setTextView(R.id.tv_money,"¥ "+XNumberUtils.formatDoubleXX(2,dealPriceAmount));
		} else {
			qh.setTextView(R.id.tv_money,"¥ ***");
		}
		// Freight row needs both flags, e.g. isB2bFreight 1 with calculate type 2 shows it, while
		// type 0 or isB2bFreight 0 hides it.
		if (isB2bFreight==1&&expressFeeCalculateType!=0){
			qh.setVisibility(R.id.layout_yunfei,View.VISIBLE);
		}else {
			qh.setVisibility(R.id.layout_yunfei,View.GONE);
		}
	}
	/**
	 * Sends the new count for a cart line (unit null) or a single main item (its itemUnit); on
	 * success update() reloads the cart and its callback hides the loader, on failure the loader
	 * is hidden here and the message toasted.
	 */
	private void changeGWC(String itemKey, String mainSpecId, String unit, double newCount) {
		showLoad(false);
		apii.updateGoodCountToShoppingcartForDinghuo(activity, itemKey, mainSpecId,unit,newCount, new XResponseListener2<Response_updateGoodCountToShoppingcartForDinghuo>() {
			@Override
			public void succeed(Response_updateGoodCountToShoppingcartForDinghuo resp, Map<String, String> header) {
				update();
			}

			@Override
			public void failed(String code, String msg) {
				hideLoad();
				toast(msg);
			}
		});
	}
	@Override
	public SwipeMenuCreator getSwipeMenuCreator() {
		// Builds one red 60dp "删除" item per row; since it is the only item, onClickSwipeMenuItem0
		// is the only swipe action that fires.
		return new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu swipeMenu) {
				SwipeMenuItem item=new SwipeMenuItem(getApplicationContext());
				item.setBackground(new ColorDrawable(Color.parseColor("#cc0000")));
				item.setWidth(api.dp2px(60));
				item.setTitle("删除");
				item.setTitleSize(15);
				item.setTitleColor(Color.WHITE);
				swipeMenu.addMenuItem(item);
			}
		};
	}
	@Override
	public void onClickSwipeMenuItem0(int position) {
		// Swipe delete removes the whole cart line, not one unit of it.
		Bean_CartItems_dinghuo cartItem=list.get(position);
		delOneAllCount(cartItem);
	}

	/**
	 * Left empty because the creator adds a single menu item.
	 */
	@Override
	public void onClickSwipeMenuItem1(int position) {
	}

	@Override
	public void onClickSwipeMenuItem2(int position) {

	}

	@Override
	public void onSwipeMenuListViewItemLongClick(int position) {

	}

	@Override
	public void notifyMenuOpen(int position) {

	}

	@Override
	public void notifyMenuClose(int position) {

	}

	@Override
	public void notifySwipeStart(int position) {

	}

	@Override
	public void notifySwipeEnd(int position) {

	}

	@Override
	public int[] getOnClickListenerViewIds() {
		// No ids are registered with the base here; iv_clear and tv_submit get this activity as
		// listener directly in setView.
		return new int[0];
	}

	@Override
	public boolean setSwipeMenuListViewItemLongClick() {
		// Returns true to the base; the long-click callback itself does nothing.
		return true;
	}

	/**
	 * Mode tag from intent extra "0"; it is set to "" when absent so later equals calls and the
	 * decoration type lookup get a non-null value.
	 */
	String tag;
	/**
	 * Only read from preferences for the manager tag, otherwise it stays null and is passed as
	 * null to the cart request and the pick-up screen.
	 */
	String companyId;
	/**
	 * When false, prices and amounts throughout the list and bottom bar are replaced with "***";
	 * quantities, weight and volume are still shown.
	 */
	boolean isShowGoodItemPrice;
	@Override
	public void setView() {
		// Registered before anything else in setup and unregistered in onDestroy.
		registerBroadcastReceiver();
		tag= getIntent().getStringExtra("0");
		if (tag==null){
			tag="";
		}
		isShowGoodItemPrice= XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
		// The manager tag forces prices on and sets isFirst, so update() goes straight to the cart
		// detail and the decoration config is never loaded in this mode.
		if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)){
			isFirst=true;
			isShowGoodItemPrice=true;
			companyId= XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
		}
		setXTitleBar_CenterText("已选商品");
		// Pull-to-refresh is turned off; the list reloads only through update().
		setSwipeRefreshLayoutEnable(false);
		// Top bar: total count plus the clear button that opens clearDialog.
		View top=api.getView(activity, R.layout.c_shopcartlist_top);
		tv_top_count=(TextView)top.findViewById(R.id.tv_top_count);
		top.findViewById(R.id.iv_clear).setOnClickListener(this);
		layout_topbar.addView(top);

		// Bottom bar: weight, volume, amount totals and the submit button.
		View bottom=api.getView(activity, R.layout.c_dinghuo_shopcart_bottom);
		tv_totalWeight=(TextView)bottom.findViewById(R.id.tv_totalWeight);
		tv_totalVolume=(TextView)bottom.findViewById(R.id.tv_totalVolume);
		tv_totalMoney=(TextView)bottom.findViewById(R.id.tv_totalMoney);
		tv_totalRealMoney=(TextView)bottom.findViewById(R.id.tv_totalRealMoney);
		tv_totalPromotionMoney=(TextView)bottom.findViewById(R.id.tv_totalPromotionMoney);
		layout_totalWeightVolume=bottom.findViewById(R.id.layout_totalWeightVolume);
		bottom.findViewById(R.id.tv_submit).setOnClickListener(this);
		layout_bottombar.addView(bottom);

		// Creates clearDialog during setup, before the clear button can be tapped.
		initPop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Both buttons of the stock dialog only close it; the user must change quantities and
			// submit again.
			case R.id.iv_kucun_aler_close:
				kucunDialog.dismiss();
				break;
			case R.id.bt_kucun_aler_ok:
				kucunDialog.dismiss();
				break;

			case R.id.iv_clear:
				clearDialog.show();
				break;
			case R.id.tv_submit:
				// totalSelectQuantity comes from the last cart load; it is 0 before any load and
				// for an empty selection, so nothing is sent to the server.
				if (totalSelectQuantity==0){
					toast("请选择商品");
					return;
				}
				showLoad();
				apii.getDinghuoGWCAlertInfo(activity, new XResponseListener2<Response_getDinghuoSubmitAlertInfo>() {
					@Override
					public void succeed(Response_getDinghuoSubmitAlertInfo resp, Map<String, String> header) {
						hideLoad();
						Bean_Data_dinghuo_submit_alert back_data=resp.data;
						// With no data the loader is already hidden and nothing else happens.
						if (back_data==null){
							return;
						}
						List<Bean_OutOfStocks_gwc_alert> back_data_outOfStocks=back_data.outOfStocks;
						List<Bean_minimumQuantity_gwc_alert> back_data_minimumQuantity=back_data.minimumQuantity;
						// Checks run in a fixed priority: out-of-stock dialog, then a toast for
						// fractional quantities, then the minimum-quantity dialog, and only a
						// response with none of these proceeds. A reply with both out-of-stock and
						// minimum entries shows only the stock dialog.
						if (back_data_outOfStocks!=null&& back_data_outOfStocks.size()!=0){
							showkucunAlertDialog(back_data_outOfStocks);//显示库存不足提示框
						}else if(back_data.fractionStock!=null && back_data.fractionStock.size()>0){
								toast("订货数量不允许为小数！");
						}else if(back_data_minimumQuantity!=null && back_data_minimumQuantity.size()>0){
							showMinimumDialog(back_data_minimumQuantity);
						}else {
							gotoSubmitDingHuoOrderActivity();
						}
					}

					@Override
					public void failed(String code, String msg) {
						hideLoad();
						toast(msg);
					}
				});
				break;
			case R.id.x_titlebar_left_iv:
				// Same three refresh broadcasts as onBackPressed; only the first action is
				// prefixed with the app name and version code.
				api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+ App.BroadcastReceiver_Action_Update_GoodList_net);
				api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
				api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
				finish();
				break;
		}
	}
	@Override
	public void update() {
		showLoad();
		if(isFirst){
			getShoppingCartDetailForDingHuo();
		}else{
			getProductDecoration();
		}
	}

	private void getShoppingCartDetailForDingHuo() {

apii.getShoppingCartDetailForDinghuo(activity, 0, false, true,null,null, companyId, new XResponseListener2<Response_getShoppingcartDetailForDinghuo>() {
	@Override
	public void succeed(Response_getShoppingcartDetailForDinghuo resp, Map<String, String> header) {
		hideLoad();
		// Read from the header, not the body, and set before any rows are re-bound.
		isHasInvQtyKey=apii.isHasKeyFromResponseHeader(header,"invQty");
		Bean_Data_shoppingcartDetail data=resp.data;
		if (data!=null) {
			// Total stored on App is the paid amount plus the discount, e.g. 90 paid and 10
			// discount gives 100; it and the count are shared through App statics.
			App.dinghuoShopcartTotalMoney=XNumberUtils.add(data.itemsAmountActuallyPaid,data.itemsTotalDiscountAmount);
			App.dinghuoShopcartTotalCount=data.totalSelectQuantity;
			totalSelectQuantity=data.totalSelectQuantity;
			isB2bFreight=data.isB2bFreight;
			// When leadTimeSetConfig is absent the previous value of enableItemLeadTimeSet is
			// kept.
			if (data.leadTimeSetConfig!=null){
				enableItemLeadTimeSet=data.leadTimeSetConfig.enableItemLeadTimeSet;
			}
			expressFeeCalculateType=data.expressFeeCalculateType;
			enableItemLogisticsSet=data.deliveryTypeInfo!=null && data.deliveryTypeInfo.isOpen && data.deliveryTypeInfo.logisticsType!=0;
			if (isShowGoodItemPrice) {
				// The count is shown in both branches; only the money fields are masked.
				tv_top_count.setText(XNumberUtils.formatDoubleX(data.totalSelectQuantity));//商品总数量
				tv_totalRealMoney.setText(XNumberUtils.formatDoubleXX(2,data.itemsAmountActuallyPaid));//商品实付金额
				// Discount shown is the item discount plus the unit-price difference, e.g. 10 + 5
				// displays as 15.00 under two-decimal formatting.
				tv_totalPromotionMoney.setText(XNumberUtils.formatDoubleXX(2,data.itemsTotalDiscountAmount+data.totalItemUnitDiffAmount));//商品优惠金额
				tv_totalMoney.setText(XNumberUtils.formatDoubleXX(2,data.amountPayable));//需要支付的金额
			} else {
				tv_top_count.setText(XNumberUtils.formatDoubleX(data.totalSelectQuantity));//商品总数量
				tv_totalRealMoney.setText("***");//商品实付金额
				tv_totalPromotionMoney.setText("***");//商品优惠金额
				tv_totalMoney.setText("***");//需要支付的金额
			}
			// Weight and volume are shown even when prices are hidden; volume is divided by 1E06,
			// e.g. 2500000 becomes 2.500 m³, matching the cm³ shown on each main item.
			tv_totalWeight.setText(XNumberUtils.formatDoubleXX(data.weight)+"公斤");
			tv_totalVolume.setText(XNumberUtils.formatDouble(3, data.volume/ 1E06)+"m³");
			// Cleared before refilling; a null cartItems leaves the list empty, but a null data
			// skips the clear and keeps the old rows.
			list.clear();
			List<Bean_CartItems_dinghuo> cartItems=data.cartItems;

		    if (cartItems!=null){
				// Copies each cart line's itemKey onto its products, and for bomType 2 onto their
				// BOM children, because main-item clicks call changeGWC with item.itemKey rather
				// than the cart line's key.
				for(Bean_CartItems_dinghuo cartItemsItem:cartItems){
					List<Bean_DataLine_SearchGood2> mainProductSet=cartItemsItem.productSet;
					if (mainProductSet!=null){
						for (Bean_DataLine_SearchGood2 mainProductSetItem:mainProductSet){
							if (mainProductSetItem!=null){
								mainProductSetItem.itemKey=cartItemsItem.itemKey;
								int bomType=mainProductSetItem.bomType;
								final List<Bean_DataLine_SearchGood2> bomProductSet=mainProductSetItem.bomProductSet;
								if (bomType==2){//BOM商品
									if (bomProductSet!=null&&bomProductSet.size()!=0){
										for (Bean_DataLine_SearchGood2 productSetItem2:bomProductSet){
											productSetItem2.itemKey=cartItemsItem.itemKey;
										}
									}
								}
							}
						}
					}
				}
		       list.addAll(cartItems);
			}
			adapter.notifyDataSetChanged();
		    }
		}

		@Override
		public void failed(String code, String msg) {
			hideLoad();
			toast(msg);
		}
	});
	}
	/*商品装饰配置*/
	private void getProductDecoration() {
		// Decoration type comes from AppConstants using the tag and 2; the result fills
		// decorationMap before the cart loads, so rows bind with the rules in place.
		apii.getProductDecoration(activity, AppConstants.getProductDecorationType(tag,2), new XResponseListener2<Response_getProductDecoration>() {
			@Override
			public void succeed(Response_getProductDecoration resp, Map<String, String> header) {
				if(resp!=null){
					// Set on success and on failure alike, so the config is requested at most
					// once; later reloads go straight to the cart.
					isFirst=true;
					decorationMap.clear();
					List<Bean_productDecoration> list=resp.data;
					for(Bean_productDecoration item:list){
						// Each code maps to its isShow value; a repeated code keeps the last entry
						// seen.
						decorationMap.put(item.code,item.isShow);
					}
					if (decorationMap.size()>0){
						// A totalWeight value of 0 hides the bottom weight/volume block; nothing
						// here shows it again.
						if(Objects.equals(decorationMap.get("totalWeight"),0)){
							layout_totalWeightVolume.setVisibility(View.GONE);
						}
					}
					// The cart load is chained only after a non-null response; the failure path
					// shows a toast and does not load the cart.
					getShoppingCartDetailForDingHuo();
				}

			}

			@Override
			public void failed(String code, String msg) {
				isFirst=true;
				hideLoad();
				toast(msg);

			}
		});
	}

	/**
	 * Replaced on each stock alert; the close and OK handlers in onClick dismiss the latest one.
	 */
	AlertDialog kucunDialog;
	private void showkucunAlertDialog(List<Bean_OutOfStocks_gwc_alert> back_data) {
		// Names are numbered from 1, e.g. two items become "1.name" and "2.name".
		final List<String> list_no_kucun=new ArrayList<>();
		for (int i=0;i<back_data.size();i++){
			Bean_OutOfStocks_gwc_alert listItem=back_data.get(i);
			String namex=(i+1)+"."+listItem.itemName;
			list_no_kucun.add(namex);
		}
		View view= api.getView(activity, R.layout.c_pop_no_kucun_msg_text_list);
		view.findViewById(R.id.iv_kucun_aler_close).setOnClickListener(this);
		view.findViewById(R.id.bt_kucun_aler_ok).setOnClickListener(this);
		TextView tv_kucun_aler=(TextView)view.findViewById(R.id.tv_kucun_aler);
		tv_kucun_aler.setText("以下商品已超出库存数，请修改订购商品数量:");
		XFixHeightListView listview_msg=(XFixHeightListView)view.findViewById(R.id.listview_msg);
		listview_msg.setDividerHeight(0);
		// No click ids and empty callbacks: the list only displays names.
		X1Adapter_ListView adapterXX=new X1Adapter_ListView(R.layout.d_listview_item_no_kucuni, list_no_kucun, null, new X1BaseListener() {
			@Override
			public void viewHolder(X1BaseViewHolder qh, int position) {
				String item=list_no_kucun.get(position);
				qh.setTextView(R.id.tv_name,item);
			}

			@Override
			public void onItemClick(X1BaseViewHolder qh, View v, int position) {

			}

			@Override
			public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {

			}
		});
		listview_msg.setAdapter(adapterXX);
		kucunDialog=api.createAlertDialog(activity, view);
		kucunDialog.show();
	}
	/**
	 * Deletes the line by itemKey with null as the second argument; success reloads via update().
	 */
	private void delOneAllCount(Bean_CartItems_dinghuo delObj){
		showLoad();
		apii.delGoodShoppingcartForDinghuo(activity, delObj.itemKey,null,new XResponseListener2<Response_delGoodToShoppingcartForDinghuo>() {
			@Override
			public void succeed(Response_delGoodToShoppingcartForDinghuo resp, Map<String, String> header) {
				update();
			}

			@Override
			public void failed(String code, String msg) {
				hideLoad();
				toast(msg);
			}
		});
	}

	@Override
	public int getListViewDividerHeight() {

		return 0;
	}


	private void initPop(){
		// The positive button clears the cart; every other button, through the default branch,
		// only dismisses.
		clearDialog=api.createAlertDialog(activity, "是否清空订货单购物车?", "确定", "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
					default:
						clearDialog.dismiss();
						break;
					case DialogInterface.BUTTON_POSITIVE:
						clearDialog.dismiss();
						cleanShoppingCartForDingHuo();
						break;
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Tells the goods list, the total-money view and the submit page to refresh before
		// closing; finish() is called directly instead of super.
		api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode()+ App.BroadcastReceiver_Action_Update_GoodList_net);
		api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
		api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
		finish();
	}
	private void gotoSubmitDingHuoOrderActivity() {
		// The submit-refresh broadcast goes out before the mode check, whatever the tag.
		api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
		// TAG_Add_New_DingHuo_Order opens the submit page with the tag; the two order-type tags
		// just close this screen; any other tag, including the default "", only sends the
		// broadcast.
		if (tag.equals("TAG_Add_New_DingHuo_Order")){
			startActivityWithAnim(SubmitDingHuoOrderActivity.class,false,tag);//进入订货提交页
		}else if(tag.equals("TAG_Add_New_DingHuo_Order_Type")||tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")){
			finish();
		}
	}

	private void showMinimumDialog(List<Bean_minimumQuantity_gwc_alert> back_data) {
		StringBuilder msg=new StringBuilder();
		// Messages are joined with no separator, so "A" and "B" are shown as "AB".
		for (Bean_minimumQuantity_gwc_alert listItem:back_data){
			msg.append(listItem.message);
		}

		// One OK button that only dismisses; the order is not submitted.
		AlertDialog dialog=api.createAlertDialog(activity, "提示", msg.toString(), "确定", null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
			dialog.show();
	}
	private void cleanShoppingCartForDingHuo(){
		showLoad();
		apii.delAllGoodsShoppingcartForDinghuo(activity, new XResponseListener2<BaseResponse_Reabam>() {
			@Override
			public void succeed(BaseResponse_Reabam resp, Map<String, String> header) {
				// App totals are zeroed before the reload, so other screens reading them see an
				// empty cart even before the new detail arrives.
				App.dinghuoShopcartTotalMoney=0;
				App.dinghuoShopcartTotalCount=0;
				update();
			}

			@Override
			public void failed(String code, String msg) {
				hideLoad();
				toast(msg);
			}
		});
	}


	public BroadcastReceiver myBroadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			// Only the shopping-cart update action triggers a reload; it is the only action
			// registered for this receiver.
			if(action.equals(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart)){
				update();
			}
		}
	};
	public void registerBroadcastReceiver(){
		api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
	}
	public void unregisterReceiver(){
		api.unregisterReceiver(myBroadcastReceiver);
	}
	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy so no broadcast reaches a destroyed screen.
		unregisterReceiver();
		super.onDestroy();
	}
	/**
	 * Selected quantity from the last cart load; the submit button requires it to be nonzero.
	 */
	double totalSelectQuantity;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored; a missing extra reads as 0 and is sent as the new count.
		if(resultCode==RESULT_OK){
			// 777 came from a cart line's count and uses currentCartItem with a null unit; 778
			// came from a main item's count and uses currentMainItem's specId and itemUnit.
			if (requestCode==777){
				double txt=data.getDoubleExtra("0", 0);
				changeGWC(currentCartItem.itemKey, currentCartItem.mainSpecId,null,txt);
			}else if (requestCode==778){
				double txt=data.getDoubleExtra("0", 0);
				changeGWC(currentMainItem.itemKey, currentMainItem.specId,currentMainItem.itemUnit,txt);
			}
		}
	}
    /**
     * Set by the click that opens ChangeCountActivity, and read when its result arrives.
     */
    Bean_CartItems_dinghuo currentCartItem;
    Bean_DataLine_SearchGood2 currentMainItem;
    /**
     * Set when a label row is tapped, together with currentMainItem.
     */
    Bean_LabelGroups currentTagItem;

	private void showCartItemPlan(Bean_CartItems_dinghuo cartItem, X1BaseViewHolder qh) {
		// hasAvailablePromotion 0 hides all promotion blocks; otherwise every button is hidden
		// first and then re-shown by plan type, so a recycled row never keeps a button from its
		// last binding.
		int hasAvailablePromotion=cartItem.hasAvailablePromotion;
		Bean_ItemPromotion_dinghuo itemPromotion=cartItem.itemPromotion;
		if(hasAvailablePromotion==0){//没有可用活动
			qh.setVisibility(R.id.ll_top_promotion,View.GONE);
			qh.setVisibility(R.id.ll_bottom_preferential,View.GONE);qh.setVisibility(R.id.ll_taocan,View.GONE);qh.setVisibility(R.id.layout_giftList,View.GONE);qh.setVisibility(R.id.layout_hgList,View.GONE);
		}else {//有可用活动
			qh.setVisibility(R.id.ll_dj_gift,View.GONE);qh.setVisibility(R.id.ll_dj_hgGoods,View.GONE);qh.setVisibility(R.id.layout_dj2,View.GONE);qh.setVisibility(R.id.layout_giftList,View.GONE);qh.setVisibility(R.id.layout_hgList,View.GONE);qh.setVisibility(R.id.ll_goPromotion,View.GONE);qh.setVisibility(R.id.ll_taocan,View.GONE);qh.setVisibility(R.id.layout_promotionPrice,View.GONE);
			if(itemPromotion!=null&&itemPromotion.buttonCtrl!=null ) {//有可用活动
				L.sdk("------主促销-planType="+itemPromotion.planType+",spType="+itemPromotion.spType);
				qh.setVisibility(R.id.ll_top_promotion,View.VISIBLE);
				qh.setVisibility(R.id.ll_bottom_preferential,View.VISIBLE);
				qh.setTextView(R.id.tv_promotion,itemPromotion.spTypeName);
				qh.setTextView(R.id.tv_promotionDescribe,itemPromotion.planTitle);
				qh.setTextView(R.id.tv_preferentialDescribe,itemPromotion.planName);
				// P001: a buyGive plan shows the gift button when displayGiftButton is 1, labelled
				// "领赠品" with no gifts chosen and "重领赠品" otherwise; buyAddPrice does the same for
				// add-price goods; any other spType shows the discount when it is above 0.
				if("P001".equalsIgnoreCase(itemPromotion.planType)){
					if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//赠品
						final List<Bean_DataLine_SearchGood2> giftProductSet = cartItem.giftProductSet;
						if (itemPromotion.buttonCtrl.displayGiftButton==1 ){//允许领赠品
							qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
							if (giftProductSet == null || giftProductSet.size() == 0) {
								qh.setTextView(R.id.tv_goPromotion, "领赠品");

							} else {
								qh.setTextView(R.id.tv_goPromotion, "重领赠品");
							}
						}
					}else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)){//换购
						final List<Bean_DataLine_SearchGood2>additionalItemProductSet=cartItem.additionalItemProductSet;
						if (itemPromotion.buttonCtrl.displayAdditionalButton==1){
							qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
							if (additionalItemProductSet==null||additionalItemProductSet.size()==0){
								qh.setTextView(R.id.tv_goPromotion,"去换购");
							}else {
								qh.setTextView(R.id.tv_goPromotion,"重新换购");
							}
						}
					}else if(cartItem.discouAmount>0){//优惠金额
						qh.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
						qh.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleXX(cartItem.discouAmount)+"元");
					}
				}else if("P004".equalsIgnoreCase(itemPromotion.planType)){//套餐类型
					// planStatus 0 means no package chosen yet; any other value shows "重选套餐" and
					// the package price and count row with the +/- buttons.
					final int planStatus=itemPromotion.planStatus;//0未选
					if (itemPromotion.buttonCtrl.displayPackageButton==1){
						qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
						if (planStatus==0){
							qh.setTextView(R.id.tv_goPromotion, "选择套餐");
						}else {
							qh.setTextView(R.id.tv_goPromotion, "重选套餐");
							qh.setVisibility(R.id.ll_taocan,View.VISIBLE);
							qh.setTextView(R.id.tv_taocanTotalmoney,XNumberUtils.formatDoubleXX(2,cartItem.packageUnitPrice));
							qh.setTextView(R.id.tv_taocanCount,XNumberUtils.formatDoubleX(cartItem.quantity));
						}
					}
				}else if("P003".equalsIgnoreCase(itemPromotion.planType)){
					// For P003 the add-on button, when enabled, wins over the gift, add-price and
					// discount cases.
					if (itemPromotion.buttonCtrl.displayAddOnItemButton==1){
						qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
						qh.setTextView(R.id.tv_goPromotion, "去凑单");
					}else if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//赠品
						final List<Bean_DataLine_SearchGood2> giftProductSet = cartItem.giftProductSet;
						if (itemPromotion.buttonCtrl.displayGiftButton==1 ){//允许领赠品
							qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
							if (giftProductSet == null || giftProductSet.size() == 0) {
								qh.setTextView(R.id.tv_goPromotion, "领赠品");

							} else {
								qh.setTextView(R.id.tv_goPromotion, "重领赠品");
							}
						}
					}else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)){//换购
						final List<Bean_DataLine_SearchGood2>additionalItemProductSet=cartItem.additionalItemProductSet;
						if (itemPromotion.buttonCtrl.displayAdditionalButton==1){
							qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
							if (additionalItemProductSet==null||additionalItemProductSet.size()==0){
								qh.setTextView(R.id.tv_goPromotion,"去换购");
							}else {
								qh.setTextView(R.id.tv_goPromotion,"重新换购");
							}
						}
					}else if(cartItem.discouAmount>0){//优惠金额
						qh.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
						qh.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleXX(cartItem.discouAmount)+"元");
					}
				}else if("P007".equalsIgnoreCase(itemPromotion.planType)){//可同时凑单和领赠品
					// P007 with both the add-on and gift buttons enabled shows the add-on button
					// in layout_dj2 and the gift or add-price action in ll_goPromotion together;
					// otherwise it follows the P003 order.
					if (itemPromotion.buttonCtrl.displayAddOnItemButton==1&&itemPromotion.buttonCtrl.displayGiftButton==1 ){
						qh.setVisibility(R.id.layout_dj2, View.VISIBLE);
						qh.setTextView(R.id.tv_dj2_choudan, "去凑单");
						if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//赠品
							final List<Bean_DataLine_SearchGood2> giftProductSet = cartItem.giftProductSet;
							if (itemPromotion.buttonCtrl.displayGiftButton==1 ){//允许领赠品
								qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
								if (giftProductSet == null || giftProductSet.size() == 0) {
									qh.setTextView(R.id.tv_goPromotion, "领赠品");

								} else {
									qh.setTextView(R.id.tv_goPromotion, "重领赠品");
								}
							}
						}else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)){//换购
							final List<Bean_DataLine_SearchGood2>additionalItemProductSet=cartItem.additionalItemProductSet;
							if (itemPromotion.buttonCtrl.displayAdditionalButton==1){
								qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
								if (additionalItemProductSet==null||additionalItemProductSet.size()==0){
									qh.setTextView(R.id.tv_goPromotion,"去换购");
								}else {
									qh.setTextView(R.id.tv_goPromotion,"重新换购");
								}
							}
						}else if(cartItem.discouAmount>0){//优惠金额
							qh.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
							qh.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleXX(cartItem.discouAmount)+"元");
						}
					}else if (itemPromotion.buttonCtrl.displayAddOnItemButton==1){//去凑单

						qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
						qh.setTextView(R.id.tv_goPromotion, "去凑单");
					}else if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//赠品
						final List<Bean_DataLine_SearchGood2> giftProductSet = cartItem.giftProductSet;
						if (itemPromotion.buttonCtrl.displayGiftButton==1 ){//允许领赠品
							qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
							if (giftProductSet == null || giftProductSet.size() == 0) {
								qh.setTextView(R.id.tv_goPromotion, "领赠品");

							} else {
								qh.setTextView(R.id.tv_goPromotion, "重领赠品");
							}
						}
					}else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)){//换购
						final List<Bean_DataLine_SearchGood2>additionalItemProductSet=cartItem.additionalItemProductSet;
						if (itemPromotion.buttonCtrl.displayAdditionalButton==1){
							qh.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
							if (additionalItemProductSet==null||additionalItemProductSet.size()==0){
								qh.setTextView(R.id.tv_goPromotion,"去换购");
							}else {
								qh.setTextView(R.id.tv_goPromotion,"重新换购");
							}
						}
					}else if(cartItem.discouAmount>0){//优惠金额
						qh.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
						qh.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleXX(cartItem.discouAmount)+"元");
					}
				}else if(cartItem.discouAmount>0){//优惠金额
					qh.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
					qh.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleXX(cartItem.discouAmount)+"元");
				}
				// Superimposed promotions get their own gift and add-price buttons and list
				// headers, but they still follow the main plan's displayGiftButton and
				// displayAdditionalButton flags.
				if (itemPromotion.hasSuperimposedPromotion==1) {//存在叠加优惠
					L.sdk("----有叠加促销");
					for (Bean_SuperimposedPromotions_dinghuo superimposedPromotion:itemPromotion.superimposedPromotions){
						if ("buyGive".equalsIgnoreCase(superimposedPromotion.spType)) {//赠品
							L.sdk("----赠品");
							final List<Bean_DataLine_SearchGood2> giftProductSet = cartItem.giftProductSet;
							if (itemPromotion.buttonCtrl.displayGiftButton==1 ){//允许领赠品
								qh.setVisibility(R.id.layout_giftList, View.VISIBLE);
								qh.setVisibility(R.id.ll_dj_gift,View.VISIBLE);
								if (giftProductSet == null || giftProductSet.size() == 0) {
									qh.setTextView(R.id.tv_dj_goPromotion, "领赠品");

								} else {
									qh.setTextView(R.id.tv_dj_goPromotion, "重领赠品");
								}
							}
						}else if ("buyAddPrice".equalsIgnoreCase(superimposedPromotion.spType)){//换购
							L.sdk("----换购");
							final List<Bean_DataLine_SearchGood2>additionalItemProductSet=cartItem.additionalItemProductSet;
							if (itemPromotion.buttonCtrl.displayAdditionalButton==1){
								qh.setVisibility(R.id.layout_hgList, View.VISIBLE);
								qh.setVisibility(R.id.ll_dj_hgGoods,View.VISIBLE);
								if (additionalItemProductSet==null||additionalItemProductSet.size()==0){
									qh.setTextView(R.id.tv_dj_goHG,"去换购");
								}else {
									qh.setTextView(R.id.tv_dj_goHG,"重新换购");
								}
							}
						}
					}
				}else {
					qh.setVisibility(R.id.ll_dj_gift,View.GONE);
					qh.setVisibility(R.id.ll_dj_hgGoods,View.GONE);
				}
			}else {//没有活动信息
				qh.setVisibility(R.id.ll_top_promotion,View.GONE);
				qh.setVisibility(R.id.ll_bottom_preferential,View.VISIBLE);
				qh.setTextView(R.id.tv_preferentialDescribe,"不参与促销");
				qh.setVisibility(R.id.layout_giftList,View.GONE);qh.setVisibility(R.id.layout_hgList,View.GONE);
			}
		}
	}
	/**
	 * Add-price goods get a fresh nested adapter on each bind; layout_hgList is forced visible
	 * here even where showCartItemPlan hid it, so any chosen add-price goods always show.
	 */
	private void showHGItemListview(Bean_CartItems_dinghuo cartItem, X1BaseViewHolder qh) {
		final List<Bean_DataLine_SearchGood2>additionalItemProductSet=cartItem.additionalItemProductSet;
		if (additionalItemProductSet==null||additionalItemProductSet.size()==0){//没有换购
			qh.setVisibility(R.id.listview_HGGoods,View.GONE);
		}else{
			qh.setVisibility(R.id.layout_hgList,View.VISIBLE);
			qh.setVisibility(R.id.listview_HGGoods,View.VISIBLE);
			XFixHeightListView listView=(XFixHeightListView)qh.getItemView(R.id.listview_HGGoods);
			listView.setDividerHeight(0);
			X1Adapter_ListView adapterX=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, additionalItemProductSet, new int[]{R.id.ll_bmItems_show}, null, new X1BaseListener() {
				@Override
				public void viewHolder(final X1BaseViewHolder qh, final int position) {
					final Bean_DataLine_SearchGood2 item=additionalItemProductSet.get(position);
					// The divider under the last nested row is hidden.
					if(position==additionalItemProductSet.size()-1){
						qh.setVisibility(R.id.iv_divline,View.GONE);
					}else {
						qh.setVisibility(R.id.iv_divline,View.VISIBLE);
					}
					XGlideUtils.loadImage(activity,item.headImage, qh.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);
					qh.setTextView(R.id.tv_productTypeName,"换购");
					qh.setTextView(R.id.tv_giftname,item.itemName+(TextUtils.isEmpty(item.skuBarcode)?"":"["+item.skuBarcode+"]"));
					if (!TextUtils.isEmpty(item.specName)){
						qh.setTextView(R.id.tv_giftspec, item.specName);
						qh.setVisibility(R.id.tv_giftspec, View.VISIBLE);
					}else {
						qh.setVisibility(R.id.tv_giftspec,View.GONE);
					}
					if (isShowGoodItemPrice) {
						// Add-price rows show the deal unit price, while gift and BOM rows show
						// the list unit price.
						qh.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleXX(item.dealUnitPrice)+"/"+item.unit);
					} else {
						qh.setTextView(R.id.tv_giftprice,"***");
					}
					if (isHasInvQtyKey) {
						qh.setTextView(R.id.tv_inq, "***");
					} else {
						qh.setTextView(R.id.tv_inq,XNumberUtils.formatDoubleX(item.invQty));
					}
					qh.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(item.quantity)+item.unit);
					qh.setVisibility(R.id.layout_ivy,View.GONE);
					//显示BOM子商品
					showGiftHGItemBomListview(item, qh);
					// Decoration imageUrl 0 hides the photo, the same rule used in every nested
					// list.
					if(decorationMap.size()>0){
						if(Objects.equals(decorationMap.get("imageUrl"),0)){
							qh.setVisibility(R.id.layout_itemPhoto,View.GONE);
						}
					}
				}
				@Override
				public void onItemClick(X1BaseViewHolder qh, View v, int position) {
					final Bean_DataLine_SearchGood2 item=additionalItemProductSet.get(position);
					switch (v.getId()){
						// Toggling userIsShowBom and notifying the outer adapter re-binds every
						// cart line, which rebuilds the nested lists and expands or collapses the
						// BOM block.
						case R.id.ll_bmItems_show:
							//点击展开BOM内容
							if(item.userIsShowBom){
								item.userIsShowBom=false;
							}else {
								item.userIsShowBom=true;
							}
							adapter.notifyDataSetChanged();
							break;
					}
				}

				@Override
				public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {

				}
			});
			listView.setAdapter(adapterX);
		}
	}
	private void showCartItemYouhuiquan(Bean_CartItems_dinghuo cartItem, X1BaseViewHolder qh) {
		final List<Bean_GiveCoupons_dinghuo> giveCoupons=cartItem.giveCoupons;
		// Coupon block shows only when giveCoupons is non-empty; each row is the coupon name and
		// "×" with its count.
		if (giveCoupons==null||giveCoupons.size()==0){
			qh.setVisibility(R.id.layout_youhuiquan,View.GONE);
		}else{
			qh.setVisibility(R.id.layout_youhuiquan,View.VISIBLE);
			XFixHeightListView listView=(XFixHeightListView)qh.getItemView(R.id.listview_youhuiquan);
			listView.setDividerHeight(0);
			X1Adapter_ListView adapterX=new X1Adapter_ListView(R.layout.d_listview_item_chongzhi_youhuiquan, giveCoupons, null, null, new X1BaseListener() {
				@Override
				public void viewHolder(X1BaseViewHolder qh2, int position) {
					Bean_GiveCoupons_dinghuo item=giveCoupons.get(position);
					qh2.setTextView(R.id.tv_name,item.couponName);
					qh2.setTextView(R.id.tv_count,"×"+XNumberUtils.formatDoubleX(item.giveCount));
				}
				@Override
				public void onItemClick(X1BaseViewHolder qh2, View v, int position) {

				}
				@Override
				public void onItemLongClick(X1BaseViewHolder qh2, View v, int position) {

				}
			});
			listView.setAdapter(adapterX);
		}
	}
	private void showGiftItemsListview(final Bean_CartItems_dinghuo cartItem, X1BaseViewHolder qh) {
		final List<Bean_DataLine_SearchGood2> giftProductSet = cartItem.giftProductSet;
		if (giftProductSet == null || giftProductSet.size() == 0) {//没有赠品
			qh.setVisibility(R.id.listview_giftGoods, View.GONE);
		} else {
			// Like the add-price list, this forces layout_giftList visible whenever gifts exist.
			qh.setVisibility(R.id.layout_giftList, View.VISIBLE);
			qh.setVisibility(R.id.listview_giftGoods, View.VISIBLE);
			XFixHeightListView listView = (XFixHeightListView) qh.getItemView(R.id.listview_giftGoods);
			listView.setDividerHeight(0);
			X1Adapter_ListView adapterX = new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, giftProductSet, new int[]{R.id.ll_bmItems_show,R.id.tv_goPromotion}, null, new X1BaseListener() {
				@Override
				public void viewHolder(final X1BaseViewHolder qh, final int position) {
					final Bean_DataLine_SearchGood2 item = giftProductSet.get(position);
					if (position == giftProductSet.size() - 1) {
						qh.setVisibility(R.id.iv_divline, View.GONE);
					} else {
						qh.setVisibility(R.id.iv_divline, View.VISIBLE);
					}
					XGlideUtils.loadImage(activity, item.headImage, qh.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);
					qh.setTextView(R.id.tv_productTypeName, "赠品");
					qh.setTextView(R.id.tv_giftname, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : ("[" + item.skuBarcode + "]")));
					if (!TextUtils.isEmpty(item.specName)) {
						qh.setTextView(R.id.tv_giftspec, item.specName);
						qh.setVisibility(R.id.tv_giftspec, View.VISIBLE);
					} else {
						qh.setVisibility(R.id.tv_giftspec, View.GONE);
					}
					if (isShowGoodItemPrice) {
						qh.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleXX(item.listUnitPrice)+"/"+item.unit);
					} else {
						qh.setTextView(R.id.tv_giftprice, "***");
					}
					if (isHasInvQtyKey) {
						qh.setTextView(R.id.tv_inq, "***");
					} else {
						qh.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(item.invQty));
					}
					qh.setVisibility(R.id.layout_ivy, View.GONE);
					// Instalment gifts show the total taken as quantity plus residueQuantity, then
					// the amount already picked, e.g. 2 picked and 3 remaining in 件 reads
					// "已领5件已提2件"; the pick-up button shows only when productGiveType is nonzero.
					if (item.installmentTake){//分期提
						qh.setVisibility(R.id.tv_giftcount_name, View.GONE);
						qh.setTextView(R.id.tv_giftcount,String.format("已领%s已提%s",XNumberUtils.formatDoubleX(item.quantity+item.residueQuantity)+item.unit,XNumberUtils.formatDoubleX(item.quantity)+item.unit));
						qh.setVisibility(R.id.tv_goPromotion,item.productGiveType==0?View.GONE:View.VISIBLE);
					}else{
						qh.setVisibility(R.id.tv_goPromotion,View.GONE);
						qh.setVisibility(R.id.tv_giftcount_name, View.VISIBLE);
						qh.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(item.quantity)+ item.unit);
					}
					// Both markers are reset to hidden before the stock checks below.
					qh.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
					qh.setVisibility(R.id.tv_kucun,View.GONE);/*库存为0且控制购买时显示不可购买*/
					// Zero stock under buy control greys the whole row and shows the no-stock
					// overlay; otherwise colors are reset and a note appears when the required
					// gift quantity exceeds stock, e.g. 3 required with 1 in stock.
					if(item.invQty==0&&item.isControlBuy==1){
						qh.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
						qh.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#cccccc"));
						qh.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#cccccc"));
						qh.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#cccccc"));
						qh.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#cccccc"));
						qh.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#cccccc"));
						qh.setVisibility(R.id.tv_kucun,View.GONE);
					}else {
						qh.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#333333"));
						qh.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#666666"));
						qh.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#999999"));
						qh.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#999999"));
						qh.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#999999"));
						if(item.isControlBuy==1&&item.giftMustQty>0&&item.invQty<item.giftMustQty){
							qh.setVisibility(R.id.tv_kucun,View.VISIBLE);
							qh.setTextView(R.id.tv_kucun,"(必选"+item.giftMustQty+"件,剩余库存"+item.invQty+")");
						}
					}
					//显示BOM子商品
					showGiftHGItemBomListview(item, qh);
					if(decorationMap.size()>0){
						if(Objects.equals(decorationMap.get("imageUrl"),0)){
							qh.setVisibility(R.id.layout_itemPhoto,View.GONE);
						}
					}
				}

				@Override
				public void onItemClick(X1BaseViewHolder qh, View v, int position) {
					final Bean_DataLine_SearchGood2 item = giftProductSet.get(position);
					switch (v.getId()) {
						case R.id.ll_bmItems_show:
							//点击展开BOM内容
							if (item.userIsShowBom) {
								item.userIsShowBom = false;
							} else {
								item.userIsShowBom = true;
							}
							adapter.notifyDataSetChanged();
							break;
						case R.id.tv_goPromotion:
							// The cart line's itemKey is written onto the gift before it is
							// serialized, so the pick-up screen gets the key of its line along
							// with companyId.
							item.itemKey=cartItem.itemKey;
							startActivityWithAnim(DingHuoPickUpGoodsActivity.class,false,"行提赠品", XJsonUtils.obj2String(item),companyId);
							break;
					}
				}

				@Override
				public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {

				}
			});
			listView.setAdapter(adapterX);
		}
	}


	/**
	 * Only bomType 2 with children shows the BOM block; when expanded it builds a nested list with
	 * a "收起" button, and when collapsed it shows "展开".
	 */
	private void showMainItemBomListview(final Bean_DataLine_SearchGood2 mainItem, X1BaseViewHolder qh) {
		int bomType=mainItem.bomType;
		final List<Bean_DataLine_SearchGood2> productSet=mainItem.bomProductSet;
		if (bomType==2){
			if (productSet==null||productSet.size()==0) {//没有BOM子商品
				qh.setVisibility(R.id.ll_bmItems,View.GONE);
			}else{
				qh.setVisibility(R.id.ll_bmItems,View.VISIBLE);
				if (mainItem.userIsShowBom) {//已经展开   按钮显示：收起
					qh.setVisibility(R.id.list_bmItems,View.VISIBLE);
					qh.setTextView(R.id.tv_bmItems_show,"收起");
					qh.setImageView(R.id.iv_bmItems_show,R.mipmap.shouqi);
					XFixHeightListView list_bmItems=(XFixHeightListView)qh.getItemView(R.id.list_bmItems);
					list_bmItems.setDividerHeight(0);
					X1Adapter_ListView adapterX=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, productSet, null, new X1BaseListener() {
						@Override
						public void viewHolder(X1BaseViewHolder qh, int position) {
							final Bean_DataLine_SearchGood2 item=productSet.get(position);
							qh.setTextView(R.id.tv_name,item.itemName);
							if(!TextUtils.isEmpty(item.specName)){
								qh.setTextView(R.id.tv_specName,item.specName);
								qh.setVisibility(R.id.tv_specName, View.VISIBLE);
							}else{
								qh.setVisibility(R.id.tv_specName, View.GONE);
							}
							if (isShowGoodItemPrice) {
								qh.setTextView(R.id.tv_price,XNumberUtils.formatDoubleXX(item.listUnitPrice)+"/"+item.unit);
							} else {
								qh.setTextView(R.id.tv_price, "***");
							}
							// The count uses itemUnit while the price above uses unit.
							qh.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(item.quantity)+item.itemUnit);
							XGlideUtils.loadImage(activity,item.headImage,qh.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);
							if(decorationMap.size()>0){
								if(Objects.equals(decorationMap.get("imageUrl"),0)){
									qh.setVisibility(R.id.layout_itemPhoto,View.GONE);
								}
							}
						}
						@Override
						public void onItemClick(X1BaseViewHolder qh, View v, int position) {
							// Tapping a BOM child only writes a log line.
							final Bean_DataLine_SearchGood2 item=productSet.get(position);
							L.sdk("-------EditItemAttrActivity");
						}
						@Override
						public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {

						}
					});
					list_bmItems.setAdapter(adapterX);
				}else {//没展开  按钮显示：展开
					qh.setVisibility(R.id.list_bmItems,View.GONE);
					qh.setTextView(R.id.tv_bmItems_show,"展开");
					qh.setImageView(R.id.iv_bmItems_show,R.mipmap.gengduo);
				}
			}
		}else {
			qh.setVisibility(R.id.ll_bmItems,View.GONE);
		}
	}
	/**
	 * Same expand and collapse as the main-item BOM, with the gift layout and stock rules: a child
	 * with zero stock under buy control is greyed and its count shown as "0".
	 */
	private void showGiftHGItemBomListview(final Bean_DataLine_SearchGood2 mainItem, X1BaseViewHolder qh) {
		int bomType=mainItem.bomType;
		final List<Bean_DataLine_SearchGood2> productSet=mainItem.bomProductSet;
		if (bomType==2){
			if (productSet==null||productSet.size()==0) {//没有BOM子商品
				qh.setVisibility(R.id.ll_bmItems,View.GONE);
			}else{
				qh.setVisibility(R.id.ll_bmItems,View.VISIBLE);
				if (mainItem.userIsShowBom) {//已经展开   按钮显示：收起
					qh.setVisibility(R.id.list_bmItems,View.VISIBLE);
					qh.setTextView(R.id.tv_bmItems_show,"收起");
					qh.setImageView(R.id.iv_bmItems_show,R.mipmap.shouqi);
					XFixHeightListView list_bmItems=(XFixHeightListView)qh.getItemView(R.id.list_bmItems);
					list_bmItems.setDividerHeight(0);
					X1Adapter_ListView adapterX=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem_gift, productSet, null, new X1BaseListener() {
						@Override
						public void viewHolder(X1BaseViewHolder qh, int position) {
							final Bean_DataLine_SearchGood2 item=productSet.get(position);
							qh.setTextView(R.id.tv_name,item.itemName);
							if(!TextUtils.isEmpty(item.specName)){
								qh.setTextView(R.id.tv_specName,item.specName);
								qh.setVisibility(R.id.tv_specName, View.VISIBLE);
							}else{
								qh.setVisibility(R.id.tv_specName, View.GONE);
							}
							qh.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(item.quantity)+item.unit);
							XGlideUtils.loadImage(activity,item.headImage,qh.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);
							if (isShowGoodItemPrice) {
								qh.setTextView(R.id.tv_price,XNumberUtils.formatDoubleXX(item.listUnitPrice)+"/"+item.unit);
							} else {
								qh.setTextView(R.id.tv_price, "***");
							}
							qh.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
							qh.setVisibility(R.id.tv_kucun,View.GONE);/*库存为0且控制购买时显示不可购买*/
							if(item.invQty==0&&item.isControlBuy==1){
								qh.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
								qh.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#cccccc"));
								qh.getTextView(R.id.tv_specName).setTextColor(Color.parseColor("#cccccc"));
								qh.getTextView(R.id.tv_price).setTextColor(Color.parseColor("#cccccc"));
								qh.getTextView(R.id.tv_selectCount).setTextColor(Color.parseColor("#cccccc"));
								qh.setVisibility(R.id.tv_kucun,View.GONE);
								qh.setTextView(R.id.tv_selectCount,"0");
							}else {
								qh.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
								qh.getTextView(R.id.tv_specName).setTextColor(Color.parseColor("#666666"));
								qh.getTextView(R.id.tv_price).setTextColor(Color.parseColor("#999999"));
								qh.getTextView(R.id.tv_selectCount).setTextColor(Color.parseColor("#999999"));
								if(item.isControlBuy==1&&item.giftMustQty>0&&item.invQty<item.giftMustQty){
									qh.setVisibility(R.id.tv_kucun,View.VISIBLE);
									qh.setTextView(R.id.tv_kucun,"(必选"+ XNumberUtils.formatDoubleX(item.giftMustQty)+"件,剩余库存"+ XNumberUtils.formatDoubleX(item.invQty)+")");
								}
							}
							if(decorationMap.size()>0){
								if(Objects.equals(decorationMap.get("imageUrl"),0)){
									qh.setVisibility(R.id.layout_itemPhoto,View.GONE);
								}
							}
						}
						@Override
						public void onItemClick(X1BaseViewHolder qh, View v, int position) {

						}
						@Override
						public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {

						}
					});
					list_bmItems.setAdapter(adapterX);
				}else {//没展开  按钮显示：展开
					qh.setVisibility(R.id.list_bmItems,View.GONE);
					qh.setTextView(R.id.tv_bmItems_show,"展开");
					qh.setImageView(R.id.iv_bmItems_show,R.mipmap.gengduo);
				}
			}
		}else {
			qh.setVisibility(R.id.ll_bmItems,View.GONE);
		}
	}

	private void showMainItemTagsListview(final Bean_DataLine_SearchGood2 mainItem, X1BaseViewHolder qh) {
		// When a main item has label groups, its +/- controls are hidden and each label row shows
		// title, price (hidden when 0) and quantity.
		final List<Bean_LabelGroups> labelGroups=mainItem.labelGroups;
		if (labelGroups==null||labelGroups.size()==0){//无标签集合
			qh.setVisibility(R.id.listview_tagGoods,View.GONE);
			qh.setVisibility(R.id.ll_addordel,View.VISIBLE);
			qh.setVisibility(R.id.tv_tagSelect,View.GONE);
		}else {
			qh.setVisibility(R.id.listview_tagGoods,View.VISIBLE);
			qh.setVisibility(R.id.tv_tagSelect,View.VISIBLE);
			qh.setVisibility(R.id.ll_addordel,View.GONE);
			XFixHeightListView list_bmItems=(XFixHeightListView)qh.getItemView(R.id.listview_tagGoods);
			list_bmItems.setDividerHeight(0);
			X1Adapter_ListView adapterX=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist_goodtag, labelGroups, null, new X1BaseListener() {
				@Override
				public void viewHolder(X1BaseViewHolder qh, int position) {
					final Bean_LabelGroups item=labelGroups.get(position);
					qh.setTextView(R.id.tv_tagName,item.labelTitle);
					if (item.price==0){
						qh.setVisibility(R.id.tv_tagMoney,View.GONE);
					}else{
						qh.setVisibility(R.id.tv_tagMoney,View.VISIBLE);
						qh.setTextView(R.id.tv_tagMoney,"¥"+XNumberUtils.formatDoubleXX(2,item.price));
					}
					qh.setTextView(R.id.tv_tagcount,XNumberUtils.formatDoubleX(item.quantity));
				}

				@Override
				public void onItemClick(X1BaseViewHolder qh, View v, int position) {
					// Records the item and label, then opens the count editor with request code
					// 666 and the label's quantity.
					currentMainItem=mainItem;
					currentTagItem=labelGroups.get(position);
					api.startActivityForResultSerializableWithAnim(activity,ChangeCountActivity.class,666, android.R.anim.fade_in,android.R.anim.fade_out,"标签",currentTagItem.quantity,-1);
				}
				@Override
				public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {

				}
			});
			list_bmItems.setAdapter(adapterX);
		}
	}

	private void showMainItemsListview(final Bean_CartItems_dinghuo cartItem, X1BaseViewHolder qh) {
			final List<Bean_DataLine_SearchGood2> productSet = cartItem.productSet;
			if(productSet==null||productSet.size()==0){//没有主商品
				qh.setVisibility(R.id.listView_mainGoods, View.GONE);
			}else{
				XFixHeightListView listView=(XFixHeightListView)qh.getItemView(R.id.listView_mainGoods);
				listView.setDividerHeight(0);
				listView.setVisibility(View.VISIBLE);
				X1Adapter_ListView adapterX=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_mainitem, productSet, new int[]{R.id.layout_goodAttr,R.id.tv_tagSelect,R.id.ll_bmItems_show,R.id.iv_del,R.id.iv_add,R.id.tv_count}, null, new X1BaseListener() {
					@Override
					public void viewHolder(final X1BaseViewHolder qh, final int position) {
						final Bean_DataLine_SearchGood2 item=productSet.get(position);
						// Base text is the item name; when a decoration config exists and
						// skuBarcode is 1, a non-empty barcode is added in brackets, e.g.
						// "Tea[ABC]".
						String multiItemCheckBox_code_text=item.itemName;
						if(decorationMap.size()>0){
							//装饰配置要求显示条码时追加条码
							multiItemCheckBox_code_text=multiItemCheckBox_code_text+(Objects.equals(decorationMap.get("skuBarcode"),1)&&!TextUtils.isEmpty(item.skuBarcode)?"["+item.skuBarcode+"]":"");
						}
						// Special item types 4 and 5 only grey the +/- icons and count; the clicks
						// still reach onItemClick.
						if (cartItem.specialItemType==4||cartItem.specialItemType==5){//修改数量
							qh.setImageView(R.id.iv_del,R.mipmap.jian_huise);
							qh.setImageView(R.id.iv_add,R.mipmap.jia_hui);
							qh.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#cccccc"));
						}else {
							qh.setImageView(R.id.iv_del,R.mipmap.jian_hui);
							qh.setImageView(R.id.iv_add,R.mipmap.jia);
							qh.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#333333"));
						}
						String imageUrl=item.headImage;
						XGlideUtils.loadImage(activity,imageUrl,qh.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);
						// The member-price row is reset to hidden, and shown again only for
						// non-gift items whose deal price differs from their sale price.
						qh.setVisibility(R.id.layout_HYPrice,View.GONE);
						qh.setVisibility(R.id.layout_bottom,View.VISIBLE);
						qh.setVisibility(R.id.layout_volume_weight,View.VISIBLE);
						qh.setTextView(R.id.tv_weight,XNumberUtils.formatDoubleXX(item.weight)+"公斤");
						qh.setTextView(R.id.tv_volume,XNumberUtils.formatDoubleXX(item.volume)+"cm³");
						//预计到货日期
						qh.setVisibility(R.id.layout_expectedDate,enableItemLeadTimeSet?View.VISIBLE:View.GONE);
						qh.setTextView(R.id.tv_expectedDate, item.expectedDate);
						//物流公司
						qh.setVisibility(R.id.layout_logistics,enableItemLogisticsSet?View.VISIBLE:View.GONE);
						qh.setTextView(R.id.tv_logistics, item.currentLogistics!=null?item.currentLogistics.logisticsProviderName:"");
						//多规格
						qh.setVisibility(R.id.layout_goodAttr, item.attrs!=null&&item.attrs.size()>0?View.VISIBLE:View.GONE);
						XTagsTextView tv_name=(XTagsTextView)qh.getItemView(R.id.tv_name);
						tv_name.setVisibility(TextUtils.isEmpty(multiItemCheckBox_code_text)?View.GONE:View.VISIBLE);
						// Gift-type main items get a "赠品" tag, no stock block, and the raw deal
						// unit price with no unit.
						if("Gift".equalsIgnoreCase(item.productType)){//赠品
							List<String> tags = new ArrayList<>();
							tags.add("赠品");
							tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type,multiItemCheckBox_code_text);
							qh.setVisibility(R.id.layout_ivy,View.GONE);
							if (isShowGoodItemPrice) {
								qh.setTextView(R.id.tv_price,""+item.dealUnitPrice);
							} else {
								qh.setTextView(R.id.tv_price,"***");
							}
						}else {
							tv_name.setText(multiItemCheckBox_code_text);
							if (item.dealUnitPrice!= item.saleUnitPrice){
								qh.setVisibility(R.id.layout_HYPrice,View.VISIBLE);
							}
							if (item.isControlBuy==1){
								qh.setVisibility(R.id.layout_ivy,View.VISIBLE);
							}else {
								qh.setVisibility(R.id.layout_ivy,View.GONE);
							}
							if (isShowGoodItemPrice) {
								qh.setTextView(R.id.tv_price,item.saleUnitPrice +"/"+item.unit);
								qh.setTextView(R.id.tv_HYPrice,item.dealUnitPrice+"/"+item.unit);
							} else {
								qh.setTextView(R.id.tv_price,"***");
								qh.setTextView(R.id.tv_HYPrice,"***");
							}
						}
						qh.setTextView(R.id.tv_specName,item.specName);
						// Shows "***" when the response header had an invQty key.
						if (isHasInvQtyKey) {
							qh.setTextView(R.id.tv_inq, "***");
						} else {
							qh.setTextView(R.id.tv_inq,XNumberUtils.formatDoubleX(item.invQty));
						}
						qh.setTextView(R.id.tv_unit, item.itemUnit);
						// The tag helper sets ll_addordel first; the package branch below can hide
						// it again, so this call must stay before it.
						showMainItemTagsListview(item,qh);
						showMainItemBomListview(item,qh);
						// shopCartItemType 1 is a package line: its items show a fixed "数量" label
						// instead of editable +/- controls.
						if(cartItem.shopCartItemType==1){//套餐商品行
							qh.setVisibility(R.id.ll_addordel,View.GONE);
							qh.setVisibility(R.id.tv_unit,View.GONE);
							qh.setVisibility(R.id.ll_packagecount,View.VISIBLE);
							qh.setTextView(R.id.tv_packageQuantity,"数量 "+ XNumberUtils.formatDoubleX(item.itemQuantity)+item.itemUnit);
						}else {
							qh.setVisibility(R.id.ll_packagecount,View.GONE);
							qh.setTextView(R.id.tv_count,XNumberUtils.formatDoubleX(item.itemQuantity));
							if (item.labelGroups!=null&&item.labelGroups.size()!=0){
								qh.setVisibility(R.id.ll_addordel,View.GONE);
								qh.setVisibility(R.id.tv_unit,View.GONE);
							}else {
								qh.setVisibility(R.id.ll_addordel,View.VISIBLE);
								qh.setVisibility(R.id.tv_unit,View.VISIBLE);
							}
						}
						/*商品装饰配置*/
						if(decorationMap.size()>0){
							if(Objects.equals(decorationMap.get("imageUrl"),0)){
								qh.setVisibility(R.id.layout_itemPhoto,View.GONE);
							}
							if(Objects.equals(decorationMap.get("specName"),0)){
								qh.setVisibility(R.id.tv_specName,View.GONE);
							}
							if(Objects.equals(decorationMap.get("quantity"),0)){
								qh.setVisibility(R.id.layout_ivy,View.GONE);
							}
							if(Objects.equals(decorationMap.get("unitPrice"),0)){
								qh.setVisibility(R.id.layout_unitPrice,View.GONE);
							}
							if(Objects.equals(decorationMap.get("lineWeight"),0)){
								qh.setVisibility(R.id.layout_volume_weight,View.GONE);
								qh.setVisibility(R.id.layout_bottom,View.GONE);
							}
							if (Objects.equals(decorationMap.get("materialMsg"),1)){
								if (!TextUtils.isEmpty(item.materialMsg)){
									qh.setVisibility(R.id.layout_bottom,View.VISIBLE);
									qh.setVisibility(R.id.layout_materialMsg,View.VISIBLE);
									qh.setTextView(R.id.tv_materialMsg,item.materialMsg);
								}
							}
						}
					}
					@Override
					public void onItemClick(X1BaseViewHolder qh, View v, int position) {
						final Bean_DataLine_SearchGood2 item=productSet.get(position);
						// Stored so a 778 result from the count editor can update this item.
						currentMainItem=item;
						switch (v.getId()){
							case R.id.iv_add:
								// Same 99999 cap as the cart-line plus button, but the request
								// uses the item's own specId and itemUnit.
								if(item.itemQuantity<99999){
									double newCount=XNumberUtils.add(item.itemQuantity,1);
									changeGWC(item.itemKey, item.specId,item.itemUnit,newCount);
								}else {
									toast("超出99999限制.");
								}
								break;
							case R.id.iv_del:
								// Same rules as the cart-line minus: above 1 drops by one, a value
								// in (0,1] goes to 0, zero does nothing.
								if(item.itemQuantity>1){
									double newCount= XNumberUtils.sub(item.itemQuantity,1);
									changeGWC(item.itemKey, item.specId,item.itemUnit,newCount);
								}else if (item.itemQuantity>0){
									double newCout=0;
									changeGWC(item.itemKey, item.specId,item.itemUnit,newCout);
								}
								break;
							case R.id.ll_bmItems_show:
								//点击展开BOM内容
								if(item.userIsShowBom){
									item.userIsShowBom=false;
								}else {
									item.userIsShowBom=true;
								}
								adapter.notifyDataSetChanged();
								break;
							case R.id.layout_goodAttr:
								// Opens the attribute screen with 1, the serialized attrs, specId
								// and itemKey.
								api.startActivitySerializable(activity, DingHuoGoodAttrActivity.class,false,  1,XJsonUtils.obj2String(item.attrs), item.specId,item.itemKey);
								break;
							case R.id.tv_count:/*进入行商品修改数量界面*/
								// Request code 778 is handled in onActivityResult through
								// currentMainItem.
								api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 778, android.R.anim.fade_in, android.R.anim.fade_out, "订货单", item.itemQuantity,-1);
								break;
							case R.id.tv_tagSelect:
								break;
							default:
								L.sdk("-------EditItemAttrActivity");
						}
					}
					@Override
					public void onItemLongClick(X1BaseViewHolder qh, View v, int position) {
					}
				});
				listView.setAdapter(adapterX);
			}
	}

	private void showCartItemLines(Bean_CartItems_dinghuo cartItem, X1BaseViewHolder qh) {
		final List<Bean_DataLine_SearchGood2> giftProductSet=cartItem.giftProductSet;
		final List<Bean_DataLine_SearchGood2> additionalItemProductSet=cartItem.additionalItemProductSet;
		// The dotted separator shows when either the gift list or the add-price list has entries.
		if ((giftProductSet!=null&&giftProductSet.size()!=0)||(additionalItemProductSet!=null&&additionalItemProductSet.size()!=0)){
			qh.setVisibility(R.id.x_dotted_line_gift_or_HGGoods_end,View.VISIBLE);
		}else {
			qh.setVisibility(R.id.x_dotted_line_gift_or_HGGoods_end,View.GONE);
		}
	}

}
