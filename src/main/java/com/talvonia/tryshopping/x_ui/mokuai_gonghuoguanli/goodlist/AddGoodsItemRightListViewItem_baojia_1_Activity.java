/*
 * Lets the user pick a colour and optional size of one good, set a quantity, unit, purchase price
 * or freight for each picked combination, and save the picks for the order flow named by the
 * intent tag. setView reads the intent and preferences, builds the flow views, the unit pop-up and
 * the picked list, then update fetches the good detail, and handlerResponse fills the colour and
 * size lists and selects the first of each. Each selection change runs addOrUpdateSelectSpecItem,
 * which makes currentSpecItem either an existing entry of item.xGGiList or a new one, and
 * updateUIChache then totals item.xGGiList. Quantity changes from the buttons, the keyboard, the
 * batch or unique-code screens and the stock-count dialog add or remove currentSpecItem in
 * item.xGGiList, and tv_ok stores item and broadcasts list updates.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_purchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_purchasePrice_info;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_getPurchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_ItemColours_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_ItemSize_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_MitemData_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_SpecList_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_SearchGoodDetail2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AddGoodsItemRightListViewItem_baojia_1_Activity extends XBaseActivity {

	/**
	 * Intent extra "0"; it picks the order flow and is compared with fixed strings throughout, so
	 * most branches below depend on its exact value.
	 */
	String tag;
	String whsId;
	String supplierId;
	/**
	 * The good being edited, parsed from intent extra "1"; its xGGiList holds each colour and size
	 * entry that has been given a quantity, and it is the object tv_ok saves.
	 */
	Bean_DataLine_SearchGood2 item;
	/**
	 * Set only for the need and transfer tags; it decides whether new spec entries get attribute
	 * rows and whether attributesAdapter is used.
	 */
	private boolean isProductDecoration;

	boolean isCangkuEnableUniqueCode;//是否开启唯一码
	boolean isCangkuEnablePici;//是否开启批次

	PopupWindow popUnit;
	X1Adapter_ListView adapterUnit;
	List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
	/**
	 * Last unit chosen in the unit pop-up; its id, name, rate and fee are copied onto
	 * currentSpecItem.
	 */
	Bean_UnitList_searchGood currentUnitItem;
	/**
	 * Currently selected colour; addOrUpdateSelectSpecItem reads it in both of its branches, so it
	 * must be non-null whenever that method runs.
	 */
	Bean_ItemColours_xGoodDetail currentGG1;
	/**
	 * Currently selected size of currentGG1, or null when the colour has no sizes or the size was
	 * deselected.
	 */
	Bean_ItemSize_Detail currentGG2;
	/**
	 * Entry that the count, unit, price and freight fields edit; it is either an element of
	 * item.xGGiList or a fresh object that joins the list only once a quantity is set.
	 */
	Bean_DataLine_SearchGood2 currentSpecItem;
	Bean_DataLine_SearchGood2 rrentGGItem;

	X1Adapter_ListView adapter_listView_Select;
	X1Adapter_X1FlowView adapter_flowview1;
	X1Adapter_X1FlowView adapter_flowview2;
	/**
	 * Backs the colour flow view; the adapter holds this list itself, so it is cleared and
	 * refilled in place.
	 */
	List<Bean_ItemColours_xGoodDetail> list_gg1 = new ArrayList<>();
	/**
	 * Holds only the sizes of the current colour and is refilled on each colour change, so size
	 * positions are valid only for that colour.
	 */
	List<Bean_ItemSize_Detail> list_gg2 = new ArrayList<>();
	View layout_gg2;
	/**
	 * Upper bound for the plus button; a count that would pass it is set to this value with a
	 * toast.
	 */
	int maxLinit = 999999;

	boolean isShowGoodItemPrice = true;

	/**
	 * Shown in stock-count mode when a quantity becomes 0; its answer decides whether the zero
	 * entry stays in item.xGGiList.
	 */
	AlertDialog pandianDialog;

	@Override
	public int getContentView() {
		return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_dinghuo_1;
	}

	@Override
	public void setView() {

		// Warehouse id and the unique-code and batch switches come from shared preferences and are
		// later passed on when saving.
		whsId = XSharePreferencesUtils.getString("SP_whsId");
		isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
		isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

		api.setTopStatusBarBackgroundColor(this,"#000000");
		setXTitleBar_Hide();

		//获取值
		tag = getIntent().getStringExtra("0");
		supplierId = apii.getSupplierId(tag);
		String json = getIntent().getStringExtra("1");
		L.sdk("---json="+json);
		item = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
		decorationMap = (Map) getIntent().getSerializableExtra("2");
		layout_gg2=getItemView(R.id.layout_gg2);

		// Without a parsed good, setup stops here: no adapters, listeners or detail request are
		// created.
		if(item==null){
			return;
		}

		//初始化
		imageUrlFull = item.imageUrl;
		XGlideUtils.loadImage(activity,imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
		setTextView(R.id.tv_itemName,item.itemName);
		setTextView(R.id.tv_unit,"/"+item.unit);
		setViewNoLimitClick(new int[]{R.id.iv_jian,R.id.iv_jia});
		// Yes keeps the zero-quantity entry in xGGiList and flags it userTagIsContainZero; No
		// takes it out. Both answers recompute the totals and refresh the picked list. The dialog
		// is only shown after a quantity change on the current entry.
		pandianDialog=api.createAlertDialog(activity, "是否录入盘存数为0的商品?", "是", "否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						pandianDialog.dismiss();
						currentSpecItem.userTagIsContainZero = true;
						if (!item.xGGiList.contains(currentSpecItem)) {
							item.xGGiList.add(currentSpecItem);
						}
						updateUIChache();
						adapter_listView_Select.notifyDataSetChanged();
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						pandianDialog.dismiss();
						currentSpecItem.userTagIsContainZero = false;
						if (item.xGGiList.contains(currentSpecItem)) {
							item.xGGiList.remove(currentSpecItem);
						}
						updateUIChache();
						adapter_listView_Select.notifyDataSetChanged();
						break;
					default:
						pandianDialog.dismiss();
						break;
				}
			}
		});

		//edittext
		initEditText();

		//采购模块
		if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_Add_New_CaiGouOrder")
				|| tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
			isCaiGouModule = true;
			initCaiGouLayout();
		} else {
			isShowGoodItemPrice = true;
			setVisibility(R.id.layout_caigouPrice, View.GONE);
		}

		//publick
		initX1FlowView();
		initUnitListPop();
		initSelectListView();

		//商品装修
		if (tag.equals("TAG_Add_New_Need")||tag.equals("TAG_YaohuoOrder_CaoGao")||tag.equals("allotOrder")||tag.equals("TAG_Detail_Order_diaobo_Caogao")){
			isProductDecoration = true;
			initAttributesList();
		}

		//订货选项运费
		setVisibility(R.id.layout_yunfei, View.GONE);
		if ((tag.equals("TAG_Add_New_TuiHuo_Order") || tag.equals("TAG_DingHuo_tuihuohuo_Order")) && XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee")) {
			setVisibility(R.id.layout_et_yunfei, View.VISIBLE);
			setVisibility(R.id.layout_yunfei, View.VISIBLE);
			setEditText(R.id.et_yunfei, item.userYunfei + "");
			getEditText(R.id.et_yunfei).addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					String editText = getStringByEditText(R.id.et_yunfei);
					if (TextUtils.isEmpty(editText)) {
					} else {
						if (editText.startsWith(".")) {
							setEditText(R.id.et_yunfei, "");
							return;
						} else if (editText.length() == 2) {
							// 48 and 46 are the char codes of '0' and '.', so "05" becomes "5"
							// while "0." is left alone.
							if (editText.charAt(0) == 48 && editText.charAt(1) != 46) {
								editText = editText.substring(1, editText.length());
								setEditText(R.id.et_yunfei, XNumberUtils.formatDoubleX(editText));
							}
						} else {
							int indexOf = editText.indexOf(".");
							if (indexOf != -1) {
								if (editText.length() - indexOf - 1 > 4) {//超出小数点位的限制
									toast("超出小数位的限制");
									String newValue = editText.substring(0, editText.length() - 1);
									setEditText(R.id.et_yunfei, newValue);
									return;
								}
							}
						}

						// The parsed fee belongs to the current spec entry only; updateUIChache
						// adds up the fees of all picked entries into item.userYunfei.
						double userYunfei = Double.valueOf(editText);
						currentSpecItem.userYunfei = userYunfei;
						updateUIChache();
						adapter_listView_Select.notifyDataSetChanged();
					}
				}
			});
		}

		// Starts the good-detail request; the colour and size lists stay empty until its response
		// arrives.
		update();
	}

	/**
	 * For goods under batch or unique-code management the count field cannot be typed in; tapping
	 * it opens the batch editor (request 822) or the unique-code screen (565), and
	 * onActivityResult sets the quantity from their results.
	 */
	private void initEditText() {
		api.setEditTextClearForce(getEditText(R.id.et_count));
		if (apii.isPici(tag,item)){
			getEditText(R.id.et_count).setFocusable(false);
			getEditText(R.id.et_count).setCursorVisible(false);
			getEditText(R.id.et_count).setTextIsSelectable(false);
			getEditText(R.id.et_count).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class,822,tag,null,null, XJsonUtils.obj2String(currentSpecItem),null);
				}
			});
		}else if (apii.isWeiyima(tag,item)){
			getEditText(R.id.et_count).setFocusable(false);
			getEditText(R.id.et_count).setCursorVisible(false);
			getEditText(R.id.et_count).setTextIsSelectable(false);
			getEditText(R.id.et_count).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentSpecItem), 565);
				}
			});
		}
		// The need-order-detail flow makes the count field read-only.
		if (tag.equals("TAG_Need_Order_Detail")) {
			getEditText(R.id.et_count).setFocusable(false);
		}
		// On a keyboard action the typed count replaces the current entry's quantity: zero removes
		// the entry (in stock-count mode it asks through pandianDialog first) and any other value
		// adds it once. Parse errors are logged and ignored, and true is returned in every path so
		// the action is consumed.
		getEditText(R.id.et_count).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				try {
					String strDingHuoCount=getStringByEditText(R.id.et_count);
					if(!TextUtils.isEmpty(strDingHuoCount)){
						double newCount=Double.valueOf(strDingHuoCount);
						currentSpecItem.userSelectQuantity=newCount;
						if (tag.equals("TAG_Add_New_PanDian")) {
							if (currentSpecItem.userSelectQuantity == 0) {
								pandianDialog.show();
								api.hideSoftKeyboard(activity);
								return true;
							}
						}
						if(currentSpecItem.userSelectQuantity == 0){
							if (item.xGGiList.contains(currentSpecItem)) {
								item.xGGiList.remove(currentSpecItem);
							}
						}else {
							if (!item.xGGiList.contains(currentSpecItem)) {
								item.xGGiList.add(currentSpecItem);
							}
						}
						// Writes the parsed value back into the field in its usual number format
						// before the totals are recomputed.
						setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));
						updateUIChache();
						adapter_listView_Select.notifyDataSetChanged();
						api.hideSoftKeyboard(activity);
					}
				}catch (Exception e){
					L.sdk(e);
				}
				return true;
			}
		});
	}

	/**
	 * 采购模块的层
	 */
	boolean isCaiGouModule = false;
	/**
	 * Same input rules as the freight watcher, but the value goes into userSelectPrice; in
	 * purchasing mode updateUIChache multiplies this price by the quantity in the chosen unit,
	 * without the unit rate.
	 */
	private void initCaiGouLayout(){
		// The price-visibility preference for purchasing replaces the default true set on the
		// field.
		isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
		setVisibility(R.id.layout_caigouPrice, View.VISIBLE);
		getEditText(R.id.et_caigouPrice).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String editText = getStringByEditText(R.id.et_caigouPrice);
				if (TextUtils.isEmpty(editText)) {
				} else {
					if (editText.startsWith(".")) {
						setEditText(R.id.et_caigouPrice, "");
						return;
					} else if (editText.length() == 2) {
						if (editText.charAt(0) == 48 && editText.charAt(1) != 46) {
							editText = editText.substring(1, editText.length());
							setEditText(R.id.et_caigouPrice, XNumberUtils.formatDoubleX(editText));
						}
					} else {
						int indexOf = editText.indexOf(".");
						if (indexOf != -1) {
							if (editText.length() - indexOf - 1 > 4) {//超出小数点位的限制
								toast("超出小数位的限制");
								String newValue = editText.substring(0, editText.length() - 1);
								setEditText(R.id.et_caigouPrice, newValue);
								return;
							}
						}
					}

					double purchasePrice = Double.valueOf(editText);
					currentSpecItem.userSelectPrice = purchasePrice;
					updateUIChache();
					adapter_listView_Select.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * attributes
	 */
	private List<Bean_SpecList_Detail> specList;
	/**
	 * Prices returned by getPurchasePrice; updatePurchase finds a row by specId and unit name.
	 */
	private List<Bean_purchasePrice> purchasePriceList = new ArrayList<>();
	/**
	 * Backs the attributes adapter and is replaced in place, so the adapter sees the new rows
	 * after notifyDataSetChanged.
	 */
	private List<Bean_attributes_info> specAttributes=new ArrayList<>();
	private X1Adapter_ListView attributesAdapter;
	public void initAttributesList() {
		setVisibility(R.id.ll_attributes, View.VISIBLE);
		XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.attributes_listView);
		listView.setDividerHeight(0);
		attributesAdapter = new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, specAttributes, null, new X1BaseListener() {
			@Override
			public void onItemClick(X1BaseViewHolder holder, View view, int position) {
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
			}

			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_attributes_info item = specAttributes.get(position);
				// Fixes the key column at 85dp so the values line up across rows.
				holder.getTextView(R.id.tv_moreInfo_key).getLayoutParams().width = api.dp2px(85);
				holder.setTextView(R.id.tv_moreInfo_key, item.name);
				holder.setTextView(R.id.tv_moreInfo_value, item.value);
			}
		});
		listView.setAdapter(attributesAdapter);
	}

	/**
	 * The picked list is backed directly by item.xGGiList, so every add or remove elsewhere is
	 * followed by notifyDataSetChanged on this adapter.
	 */
	private void initSelectListView() {
		XFixHeightListView listView=(XFixHeightListView) getItemView(R.id.listView_Select);
		listView.setDividerHeight(0);
		adapter_listView_Select=new X1Adapter_ListView(R.layout.d_listview_dinghuo_gooddetail, item.xGGiList, null, new X1BaseListener() {
			@Override
			public void onItemClick(X1BaseViewHolder holder, View view, int position) {


				// Tapping a picked entry selects its colour and size again: sizes of each colour
				// are searched for the entry's specId, and colours without sizes are matched on
				// their own specId.
				String specId = item.xGGiList.get(position).specId;
				for (int i = 0; i < list_gg1.size(); i++) {
					Bean_ItemColours_xGoodDetail gg1 = list_gg1.get(i);
					List<Bean_ItemSize_Detail> gg2List = gg1.itemSize;
					if (gg2List != null && gg2List.size() != 0) {
						for (int j = 0; j < gg2List.size(); j++) {
							Bean_ItemSize_Detail gg2 = gg2List.get(j);
							if (specId.equals(gg2.specId)) {
								// list_gg2 is refilled with this colour's sizes before the size
								// view is moved to index j, so j points into the right list.
								list_gg2.clear();
								list_gg2.addAll(gg2List);
								adapter_flowview1.selectItemAutoToChange(i);
								adapter_flowview2.selectItemAutoToChange(j);
									currentGG1 = gg1;
									currentGG2 = gg2;
									addOrUpdateSelectSpecItem();
									updateUIChache();
								break;
							}
						}
					} else {
						if (specId.equals(gg1.specId)) {
							list_gg2.clear();
							adapter_flowview2.notifyDataSetChanged();
							adapter_flowview1.selectItemAutoToChange(i);
							currentGG1 = gg1;
							currentGG2 = null;
							addOrUpdateSelectSpecItem();
							updateUIChache();
							break;
						}
					}
				}
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

			}

			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_DataLine_SearchGood2 itemSelect = item.xGGiList.get(position);
				// Row text is the spec name followed by the barcode in brackets when there is one,
				// e.g. "Red L[123]".
				holder.setTextView(R.id.tv_itemName,itemSelect.specName+(TextUtils.isEmpty(itemSelect.skuBarcode)?"":String.format("[%s]",itemSelect.skuBarcode)));
				holder.setTextView(R.id.tv_price,itemSelect.dealPrice+"/"+item.unit);
				holder.setTextView(R.id.tv_quantity,"×"+itemSelect.userSelectQuantity+itemSelect.userSelectUnitName);
				// Total in the base unit is quantity times unit rate, e.g. 2 of a unit with rate
				// 12 shows 24 followed by the good's unit.
				holder.setTextView(R.id.tv_totalCount,"总数 "+XNumberUtils.formatDoubleX(itemSelect.userSelectQuantity*itemSelect.userSelectUnitRate)+item.unit);
			}
		});
		listView.setAdapter(adapter_listView_Select);
	}

	/**
	 * Unit choices are copied from item.unitList; a null list leaves the pop-up empty.
	 */
	private void initUnitListPop() {
		listUnit.clear();
		if (item.unitList!=null){
			listUnit.addAll(item.unitList);
		}
		View view=api.getView(activity, R.layout.c_pop_listview);
		view.setPadding(api.dp2px(5),0,api.dp2px(5),0);
		view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
		XFixHeightListView listView=(XFixHeightListView)view.findViewById(R.id.poplistview);
		adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener() {
			@Override
			public void onItemClick(X1BaseViewHolder holder, View view, int position) {
				// Choosing a unit copies its id, name, rate and fee onto the current entry; the
				// purchase price is looked up again only when a supplier id is known, then totals
				// and the picked list are refreshed.
				currentUnitItem = listUnit.get(position);
				currentSpecItem.userSelectUnitId = currentUnitItem.unitId;
				currentSpecItem.userSelectUnitName = currentUnitItem.unitName;
				currentSpecItem.userSelectUnitRate = currentUnitItem.unitRate;
				currentSpecItem.userSelectUnitExpressFee = currentUnitItem.expressFee;
				if (!TextUtils.isEmpty(supplierId)) {
					updatePurchase(currentSpecItem.specId, currentSpecItem.userSelectUnitName);
				}
				updateUIChache();
				setTextView(R.id.tv_userUnit, currentSpecItem.userSelectUnitName);
				adapter_listView_Select.notifyDataSetChanged();
				popUnit.dismiss();
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
			}

			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
			}
		});
		listView.setAdapter(adapterUnit);
		// The pop-up is 90dp wide with a transparent background and drops below the unit row when
		// shown.
		popUnit = api.createPopupWindow(view, api.dp2px(90), WindowManager.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")),true,true);
	}

	/**
	 * Picks the product image for the selection: with no spec list nothing changes, and with no
	 * colour the good's own image comes back. Otherwise each spec row with the same colourId and
	 * at least one image loads its first image when the size matches or no size is selected; the
	 * loop does not stop early, so the last matching row sets imageUrlFull.
	 */
	private void chooseSpec(Bean_ItemColours_xGoodDetail currentGG1,Bean_ItemSize_Detail currentGG2){
		if (specList == null || specList.size() == 0) {
			return;
		}
		if (currentGG1 == null) {
			imageUrlFull = item.imageUrl;
			XGlideUtils.loadImage(activity,imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
			return;
		}
		for (Bean_SpecList_Detail sDetail : specList) {
			if (Objects.equals(currentGG1.colourId, sDetail.colourId)){
				//大颜色相同的
				if (sDetail.itemSpecImgList != null && sDetail.itemSpecImgList.size() > 0) {

					if(currentGG2!=null){
						if(currentGG2.sizeId.equals(sDetail.sizeId)){
							imageUrlFull = sDetail.itemSpecImgList.get(0).imageUrlFull;
							XGlideUtils.loadImage(activity,imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
						}
					}else {
						imageUrlFull = sDetail.itemSpecImgList.get(0).imageUrlFull;
						XGlideUtils.loadImage(activity,imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
					}



				}
			}
		}
	}

	/**
	 * 获取单位成本
	 */
	private double getSpecCostPrice(Bean_ItemColours_xGoodDetail currentGG1,Bean_ItemSize_Detail currentGG2){
		// Returns the cost price of the first spec row whose colour matches and, when a size is
		// given, whose size also matches; without a size the first row of that colour is used. It
		// gives 0 when nothing matches or no colour is selected.
		if (specList != null && specList.size() > 0&&currentGG1!=null) {
			for (Bean_SpecList_Detail sDetail : specList) {
				if (Objects.equals(currentGG1.colourId, sDetail.colourId)){
					if(currentGG2!=null){
						if(currentGG2.sizeId.equals(sDetail.sizeId)){
							return sDetail.costPrice;
						}
					}else {
						return sDetail.costPrice;
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Same lookup as getSpecCostPrice but returns the row's description, or an empty string when
	 * nothing matches.
	 */
	private String getSpecDescription(Bean_ItemColours_xGoodDetail currentGG1,Bean_ItemSize_Detail currentGG2){
		if (specList != null && specList.size() > 0&&currentGG1!=null) {
			for (Bean_SpecList_Detail sDetail : specList) {
				if (Objects.equals(currentGG1.colourId, sDetail.colourId)){
					if(currentGG2!=null){
						if(currentGG2.sizeId.equals(sDetail.sizeId)){
							return sDetail.description;
						}
					}else {
						return sDetail.description;
					}
				}
			}
		}
		return "";
	}
	/**
	 * Keeps only attributes with a non-empty value in a new list, e.g. [a="", b="x"] gives
	 * [b="x"]; null or empty input gives an empty list.
	 */
	private List<Bean_attributes_info> handleSpecAttributes(List<Bean_attributes_info> dataList) {
		if (dataList == null || dataList.size() == 0) {
			return new ArrayList<>();
		}
		List<Bean_attributes_info> newList = new ArrayList<>();
		for (Bean_attributes_info item : dataList) {
			if (!TextUtils.isEmpty(item.value)) {
				newList.add(item);
			}
		}
		return newList;
	}
	/**
	 * Same colour and size lookup as getSpecCostPrice; the matched row's attributes are filtered
	 * through handleSpecAttributes.
	 */
	private List<Bean_attributes_info> getSpecAttributes(Bean_ItemColours_xGoodDetail currentGG1,Bean_ItemSize_Detail currentGG2) {
		if (specList != null && specList.size() > 0&&currentGG1!=null) {
			for (Bean_SpecList_Detail sDetail : specList) {
				if (Objects.equals(currentGG1.colourId, sDetail.colourId)){
					if(currentGG2!=null){
						if(currentGG2.sizeId.equals(sDetail.sizeId)){
							return handleSpecAttributes(sDetail.specAttributes);
						}
					}else {
						return handleSpecAttributes(sDetail.specAttributes);
					}
				}
			}
		}
		return new ArrayList<>();
	}

	/**
	 * 初始化颜色尺寸
	 */
	private void initX1FlowView(){

		//颜色
		X1FlowListView flowListView1= (X1FlowListView) getItemView(R.id.flowview1);
		// Colour flow view over list_gg1; a selected colour gets the primary-colour background and
		// text, the others a grey outline.
		flowListView1.setAdapter(adapter_flowview1 =new X1Adapter_X1FlowView<Bean_ItemColours_xGoodDetail>(R.layout.d_listview_item_dinghuo_tuihou_gg,null, list_gg1, 1, new X1Listener_X1FlowView() {
			@Override
			public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View view, X1Adapter_X1FlowView_Base X1Adapter_X1FlowView_Base, int position) {

			}

			@Override
			public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base X1Adapter_X1FlowView_Base, int position, int viewType, boolean isCurrentSelect) {
				Bean_ItemColours_xGoodDetail item=list_gg1.get(position);
				holder.setTextView(R.id.tv_name,item.colourName);
				if(isCurrentSelect){
					holder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_5a821a_2_tag);
					holder.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
				}else{
					holder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_ccc_stroke_2);
					holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
				}
			}

			@Override
			public void onItemSelect(X1Adapter_X1FlowView_Base X1Adapter_X1FlowView_Base, SparseBooleanArray mapSelect, int position) {
				currentGG1= list_gg1.get(position);
				boolean isSelect=mapSelect.get(position);
				list_gg2.clear();
				if(isSelect){
					if(currentGG1.itemSize!=null){
						list_gg2.addAll(currentGG1.itemSize);
					}
					if(list_gg2.size()!=0){//大规格下左右尺寸
						currentGG2= list_gg2.get(0);
						layout_gg2.setVisibility(View.VISIBLE);

						// The selection marks are reset first so that only index 0 is marked in
						// the new size list.
						adapter_flowview2.resetIsSelectTagArray();
						adapter_flowview2.setItemSelect(0,true);
					}else {
						currentGG2=null;
						layout_gg2.setVisibility(View.GONE);
					}
					addOrUpdateSelectSpecItem();
					updateUIChache();
				}else {//如果全没选中
					currentGG1=null;
					currentGG2=null;
					layout_gg2.setVisibility(View.GONE);
				}
				// The image is updated in both cases; with no colour chooseSpec falls back to the
				// good's own image.
				chooseSpec(currentGG1,currentGG2);
				adapter_flowview2.notifyDataSetChanged();
			}
		}));


		//尺寸
		X1FlowListView flowListView2= (X1FlowListView) getItemView(R.id.flowview2);
		// Size flow view over list_gg2, drawn the same way as the colour view.
		flowListView2.setAdapter(adapter_flowview2 =new X1Adapter_X1FlowView<Bean_ItemSize_Detail>(R.layout.d_listview_item_dinghuo_tuihou_gg,null, list_gg2, 1, new X1Listener_X1FlowView() {
			@Override
			public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View view, X1Adapter_X1FlowView_Base X1Adapter_X1FlowView_Base, int position) {

			}

			@Override
			public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base X1Adapter_X1FlowView_Base, int position, int viewType, boolean isCurrentSelect) {
				Bean_ItemSize_Detail item_gg2= list_gg2.get(position);
				holder.setTextView(R.id.tv_name,item_gg2.sizeName);
				if(isCurrentSelect){
					holder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_5a821a_2_tag);
					holder.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
				}else{
					holder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_ccc_stroke_2);
					holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
				}
			}

			@Override
			public void onItemSelect(X1Adapter_X1FlowView_Base X1Adapter_X1FlowView_Base, SparseBooleanArray mapSelect, int position) {
				currentGG2= list_gg2.get(position);
				boolean isSelect=mapSelect.get(position);
				if(isSelect){
					addOrUpdateSelectSpecItem();
					updateUIChache();
				}else {
					currentGG2=null;
				}
				chooseSpec(currentGG1,currentGG2);
			}
		}));

	}

	/**
	 * URL last loaded into iv_goodItem; the big-image pop-up shows the same URL.
	 */
	private String imageUrlFull;
	/**
	 * For purchasing and these order tags the detail is requested by the good's specId rather than
	 * itemId. The loading indicator is hidden here on failure and on success outside purchasing;
	 * with a supplier in purchasing, hiding is left to getPurchasePriceData.
	 */
	private void update(){
		showLoad();
		String goodId=item.itemId;

		//尺寸颜色的对方价格针对specId
		if (isCaiGouModule|| tag.equals("TAG_Add_New_Need")||tag.equals("TAG_Add_New_DingHuo_Order")||tag.equals("TAG_Add_New_DingHuo_Order_Type")||tag.equals("TAG_Add_New_TuiHuo_Order")||tag.equals("TAG_Add_New_BaoJia_Order")){
			goodId=item.specId;
		}
		apii.goodDetail_forGongHuoGuanLi2(activity, goodId, null, apii.getSearchFilterType(tag), null, null, null, new XResponseListener2<Response_SearchGoodDetail2>() {
			@Override
			public void succeed(Response_SearchGoodDetail2 response, Map<String, String> headers) {
				Bean_MitemData_xGoodDetail good= response.mitemData;
				if(good!=null){
					handlerResponse(good);
				}
				if (isCaiGouModule && !TextUtils.isEmpty(supplierId)) {
					getPurchasePriceData();
				} else {
					hideLoad();
				}
			}

			@Override
			public void failed(String exceptionCode, String msg) {
				hideLoad();
				toast(msg);
			}
		});
	}


	/**
	 * 处理商品详情，初始化颜色尺寸
	 */
	private void handlerResponse(Bean_MitemData_xGoodDetail good){

		// specList is stored first because chooseSpec and the spec lookups called further down
		// read it.
		specList = good.specList;

		// The material note is shown only for the new return-order tag and only when the server
		// sends one.
		if (tag.equals("TAG_Add_New_TuiHuo_Order")) {
			String materialMsg = good.materialMsg;
			if (TextUtils.isEmpty(materialMsg)) {
				setVisibility(R.id.layout_shuoming, View.GONE);
			} else {
				setVisibility(R.id.layout_shuoming, View.VISIBLE);
				setTextView(R.id.tv_shuoming, materialMsg);
			}
		}else {
			setVisibility(R.id.layout_shuoming, View.GONE);
		}

		// Spec alias labels are replaced only by non-empty server values; otherwise the layout's
		// own labels stay.
		if (!TextUtils.isEmpty(good.sEsField01)) {
			setTextView(R.id.tv_specAlias1, good.sEsField01);
		}
		if (!TextUtils.isEmpty(good.sEsField02)) {
			setTextView(R.id.tv_specAlias2, good.sEsField02);
		}

		if (tag.equals("TAG_Add_New_Need")||tag.equals("TAG_YaohuoOrder_CaoGao")) {
			setVisibility(R.id.layout_intqy_fahuocang, View.VISIBLE);
			setVisibility(R.id.layout_specDescrip,View.VISIBLE);
		} else {
			setVisibility(R.id.layout_intqy_fahuocang, View.GONE);
		}

		// The stock row is hidden for purchasing and for new order and return tags.
		if (isCaiGouModule || tag.equals("TAG_Add_New_DingHuo_Order") || "TAG_Add_New_DingHuo_Order_Type".equals(tag) || "TAG_Add_New_TuiHuo_Order".equals(tag)) {
			setVisibility(R.id.layout_intqy, View.GONE);
		}else {
			setVisibility(R.id.layout_intqy, View.VISIBLE);
		}
		
		list_gg1.clear();
		list_gg2.clear();

		List<Bean_ItemColours_xGoodDetail> l_gg1= good.itemColours;
		if(l_gg1!=null){
			list_gg1.addAll(l_gg1);
		}

		// A good with no colours closes the screen; this check runs before anything reads
		// list_gg1.get(0) or calls addOrUpdateSelectSpecItem.
		if(list_gg1.size()==0){
			toast("该商品所有规格已下架!");
			finish();
			return;
		}

		currentGG1 = null;
		if (list_gg1.size() != 0) {
			currentGG1 = list_gg1.get(0);
			adapter_flowview1.resetIsSelectTagArray();
			adapter_flowview1.setItemSelect(0, true);

			List<Bean_ItemSize_Detail> l_gg2 = currentGG1.itemSize;
			if (l_gg2 != null) {
				list_gg2.addAll(l_gg2);
			}
			currentGG2 = null;
			if (list_gg2.size() != 0) {//大规格下左右尺寸
				currentGG2 = list_gg2.get(0);
				layout_gg2.setVisibility(View.VISIBLE);

				adapter_flowview2.resetIsSelectTagArray();
				adapter_flowview2.setItemSelect(0, true);
			}
		}

		chooseSpec(currentGG1,currentGG2);
		adapter_flowview1.notifyDataSetChanged();
		adapter_flowview2.notifyDataSetChanged();
		// With the first colour and size selected, this sets up the entry for that pair and fills
		// the price, barcode and stock fields.
		addOrUpdateSelectSpecItem();
		updateUIChache();
	}

	/**
	 * 颜色尺寸变更时调用，更新价格信息
	 */
	private void addOrUpdateSelectSpecItem(){

		// Values come from the selected size when there is one, else from the colour; a missing
		// minUnit leaves the unit name and id empty and the rate and fee at 0.
		String unitName="";
		String unitId="";
		double unitPrice=0;
		double unitRate=0;
		double unitExpressFee = 0;
		double unitInv=0;
		double sendWHsInv=0;
		String specId="";
		String specName="";
		String skuBarcode="";

		if(currentGG2!=null){//尺寸不为空
			unitName=currentGG2.minUnit==null?"":currentGG2.minUnit.unitName;
			unitId=currentGG2.minUnit==null?"":currentGG2.minUnit.unitId;
			unitPrice=currentGG2.specPrice;
			specId=currentGG2.specId;
			// The spec name joins colour and size with a space, e.g. "Red" and "L" give "Red L".
			specName=currentGG1.colourName+" "+currentGG2.sizeName;
			unitRate=currentGG2.minUnit==null?0:currentGG2.minUnit.unitRate;
			unitExpressFee = currentGG2.minUnit == null ? 0 : currentGG2.minUnit.expressFee;
			skuBarcode=currentGG2.skuBarcode;
			unitInv=currentGG2.specInv;
			sendWHsInv=currentGG2.sendWhsOnHandQty;

		} else {
			unitName=currentGG1.minUnit==null?"":currentGG1.minUnit.unitName;
			unitId=currentGG1.minUnit==null?"":currentGG1.minUnit.unitId;
			unitPrice=currentGG1.specPrice;
			unitRate=currentGG1.minUnit==null?0:currentGG1.minUnit.unitRate;
			unitExpressFee = currentGG1.minUnit == null ? 0 : currentGG1.minUnit.expressFee;
			specId=currentGG1.specId;
			specName=currentGG1.colourName;
			skuBarcode=currentGG1.skuBarcode;
			unitInv=currentGG1.specInv;
			sendWHsInv=currentGG1.sendWhsOnHandQty;
		}

		setTextView(R.id.tv_price, "¥" + unitPrice);
		setTextView(R.id.tv_skuBarcode,TextUtils.isEmpty(skuBarcode)?"":String.format("[%s]",skuBarcode));
		// Stock figures are shown only when the preference allows; otherwise they are masked with
		// "***".
		if(XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty")){
			setTextView(R.id.tv_intqy, XNumberUtils.formatDoubleX(unitInv));
			setTextView(R.id.tv_intqy_fahuocang, XNumberUtils.formatDoubleX(sendWHsInv));
		}else {
			setTextView(R.id.tv_intqy, "***");
			setTextView(R.id.tv_intqy_fahuocang, "***");
		}


		//判断该规格是否已经选中
		boolean isHaveSpecInSelect=false;
		for(Bean_DataLine_SearchGood2 item2: item.xGGiList){
			if(item2.specId.equals(specId)){
				isHaveSpecInSelect=true;
				currentSpecItem=item2;
				//拿刚刚更新过的新汇率
				for (Bean_UnitList_searchGood unit : listUnit) {
					if (unit.unitName.equals(currentSpecItem.userSelectUnitName)) {
						currentSpecItem.userSelectUnitRate = unit.unitRate;
						currentSpecItem.userSelectUnitExpressFee = unit.expressFee;
						break;
					}
				}
				break;
			}
		}

		// A new entry defaults to the first unit of listUnit when there is one, else to the spec's
		// minimum unit, and all its price fields start at the spec price. It is not added to
		// xGGiList here.
		if(!isHaveSpecInSelect){
			currentSpecItem=new Bean_DataLine_SearchGood2();

			currentSpecItem.itemId = item.itemId;
			currentSpecItem.itemName = item.itemName;
			currentSpecItem.specId = specId;
			currentSpecItem.specName = specName;
			currentSpecItem.userSelectUnitId = listUnit.size() == 0 ? unitId : listUnit.get(0).unitId;
			currentSpecItem.userSelectUnitName = listUnit.size() == 0 ? unitName : listUnit.get(0).unitName;
			currentSpecItem.dealPrice = unitPrice;
			currentSpecItem.specPrice = unitPrice;

			currentSpecItem.userSelectPrice = unitPrice;
			currentSpecItem.userSelectPriceHasChange = true;
			currentSpecItem.unit = item.unit;
			currentSpecItem.userSelectUnitRate = listUnit.size() == 0 ? unitRate : listUnit.get(0).unitRate;
			currentSpecItem.userSelectUnitExpressFee = listUnit.size() == 0 ? unitExpressFee : listUnit.get(0).expressFee;
			currentSpecItem.skuBarcode = skuBarcode;
			currentSpecItem.imageUrl = item.imageUrl;
			currentSpecItem.supplierName = item.supplierName;
			currentSpecItem.unitList = item.unitList;
			currentSpecItem.isUniqueCode = item.isUniqueCode;
			currentSpecItem.uniqueCodeType = item.uniqueCodeType;
			currentSpecItem.isBatch = item.isBatch;
			currentSpecItem.costPrice = getSpecCostPrice(currentGG1,currentGG2);
			currentSpecItem.specCode = getSpecDescription(currentGG1,currentGG2);
			currentSpecItem.specType = item.specType;
			currentSpecItem.itemCode = item.itemCode;

			// Attribute rows are rebuilt from the matching spec row and the decoration map, and
			// the entry keeps the filtered raw list.
			if (isProductDecoration) {
				List<Bean_attributes_info> attributes_infos = getSpecAttributes(currentGG1, currentGG2);
				specAttributes.clear();
				specAttributes.addAll(AttributesUtil.getAttributesList(decorationMap, null, attributes_infos));
				attributesAdapter.notifyDataSetChanged();
				currentSpecItem.specAttributes = attributes_infos;
			}
		}

		// Stock is copied onto the entry on every call, for reused entries as well as new ones.
		if(currentGG2!=null){
			currentSpecItem.invQty = currentGG2.specInv;
			currentSpecItem.specInv = currentGG2.specInv;
		}else {
			currentSpecItem.invQty = currentGG1.specInv;
			currentSpecItem.specInv = currentGG1.specInv;
		}

		setTextView(R.id.tv_userUnit,currentSpecItem.userSelectUnitName);
		setEditText(R.id.et_count,XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));
		setEditText(R.id.et_yunfei, XNumberUtils.formatDoubleX(currentSpecItem.userYunfei));
		// updatePurchase does nothing outside purchasing mode.
		updatePurchase(currentSpecItem.specId, currentSpecItem.userSelectUnitName);

		if (tag.equals("TAG_Add_New_Need")||tag.equals("TAG_YaohuoOrder_CaoGao")) {
			setTextView(R.id.tv_specDescrip, currentSpecItem.specCode);
		}
		setTextView(R.id.tv_userUnit,currentSpecItem.userSelectUnitName);

		adapter_listView_Select.notifyDataSetChanged();
	}

	/**
	 * Totals each entry in item.xGGiList: the base count is quantity times unit rate, and the
	 * money is quantity times purchase price in purchasing, else base count times dealPrice.
	 * Example: 2 of a unit with rate 12 at dealPrice 3 gives count 24 and money 72; in purchasing
	 * with price 30 the money is 60.
	 */
	private void updateUIChache(){
		double totalCount = 0;//所有颜色尺寸准备下单了的商品总数量
		double totalYunfei = 0;
		double totalMoney = 0;
		for(Bean_DataLine_SearchGood2 gg:item.xGGiList){
			double gg_currentSpecCount=XNumberUtils.mul(gg.userSelectQuantity,gg.userSelectUnitRate);
			double gg_currentSpecMoney;
			if (isCaiGouModule) { //采购价格
				gg_currentSpecMoney = XNumberUtils.mul(gg.userSelectQuantity, gg.userSelectPrice);
			} else {
				gg_currentSpecMoney = XNumberUtils.mul(gg_currentSpecCount, gg.dealPrice);
			}
			totalCount=totalCount+gg_currentSpecCount;
			totalYunfei += gg.userYunfei;
			totalMoney+=gg_currentSpecMoney;
		}
		// The summed freight is written back to the good so that it is saved with it.
		item.userYunfei = totalYunfei;

		setTextView(R.id.tv_totalCount_b, XNumberUtils.formatDoubleX(totalCount) + item.unit);
		setTextView(R.id.tv_yunfei, totalYunfei + "");
		setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, totalMoney));
	}

	PopupWindow pop_BigPhoto;
	/**
	 * Builds a new full-screen pop-up on each tap showing imageUrlFull; tapping the image closes
	 * it.
	 */
	private void showbigImagePop(){
		ImageView image=new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		image.setBackgroundColor(Color.parseColor("#000000"));
		XGlideUtils.loadImage_fitCenter(activity,imageUrlFull,image,R.mipmap.default_square,R.mipmap.default_square);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pop_BigPhoto!=null){
					pop_BigPhoto.dismiss();
				}
			}
		});
		pop_BigPhoto = api.createPopupWindowFullScreen(image, true, true);
		api.showAtLocationPopWindow(activity, pop_BigPhoto);
	}

	@Override
	public int[] getOnClickListenerViewIds() {
		// Views whose clicks reach onClick below.
		return new int[]{R.id.iv_close,R.id.tv_ok,R.id.layout_unit,R.id.iv_jian,R.id.iv_jia,R.id.iv_goodItem};
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()){
			case R.id.iv_goodItem://大图
				showbigImagePop();
				break;
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_ok:

				// For these two tags with the no-zero-price preference on, each picked entry with
				// price 0 is listed as [itemCode][skuBarcode][name spec] and saving is blocked.
				if((tag.equals("TAG_Add_New_CaiGouShouHuoOrder")
						||tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao"))
						&&XSharePreferencesUtils.getBoolean("Sp_caigou_notAllowZeroPrice")){
					StringBuilder sb = new StringBuilder();
					for (Bean_DataLine_SearchGood2 gg : item.xGGiList) {
						if(gg.userSelectPrice == 0){
							sb.append(String.format("\n[%s][%s][%s]",gg.itemCode,gg.skuBarcode,
									gg.itemName+(TextUtils.isEmpty(gg.specName)?"":" "+gg.specName)));
						}
					}
					if(!TextUtils.isEmpty(sb)){
						toast("以下商品采购价为0，不允许提交订单，请重新输入："+sb);
						return;
					}
				}

				/**
				 * 跟新以及存储的
				 */
				L.sdk("----item=" + XJsonUtils.obj2String(item));
				// Saves the whole good with its xGGiList, then three broadcasts tell list screens
				// to reload; the first and third action names are prefixed with the app name and
				// version code, so receivers have to build the same prefix.
				apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,isCangkuEnableUniqueCode,isCangkuEnablePici,item,1);
				api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
				api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
				api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL);
				finish();
				break;
			case R.id.layout_unit:
				// The unit cannot be changed for batch or unique-code goods, whose quantities come
				// from those screens.
				if(apii.isPici(tag,item)){
					toast("该商品已开启批次管理.");
					return;
				}else if(apii.isWeiyima(tag,item)){
					toast("该商品已开启唯一码管理.");
					return;
				}
				api.hideSoftKeyboard(activity);
				popUnit.showAsDropDown(view, 0, api.dp2px(1));
				break;
			// Minus: in need-order detail a spec already in the order is refused, and batch or
			// unique-code goods open their editors instead. Otherwise the count drops by 1 but not
			// below 0, e.g. 2.5 gives 1.5, 0.5 gives 0, and an empty field gives 0.
			case R.id.iv_jian:
				if (currentSpecItem == null) {
					return;
				}

				if(tag.equals("TAG_Need_Order_Detail")){
					if(Utils.checkGoodInOrder(currentSpecItem.specId)){
						toast("订单中已存在该商品.");
						return;
					}
				}

				if(apii.isPici(tag,item)){
					api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class,822,tag,null,null, XJsonUtils.obj2String(currentSpecItem),null);
					return;
				}else if(apii.isWeiyima(tag,item)){
					startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentSpecItem), 565);
					return;
				}

				String strCountJian=getStringByEditText(R.id.et_count);
				if(!TextUtils.isEmpty(strCountJian)){
					double currentCount=Double.valueOf(strCountJian);
					if (currentCount>=1){
						double jianedCount=XNumberUtils.sub(currentCount,1);
						currentSpecItem.userSelectQuantity=jianedCount;
					}else {
						currentSpecItem.userSelectQuantity=0;
					}
				}else {
					currentSpecItem.userSelectQuantity=0;
				}
				setEditText(R.id.et_count,XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));
				// In stock-count mode a zero count asks first, and removal is left to the dialog's
				// answer.
				if (tag.equals("TAG_Add_New_PanDian")) {
					if (currentSpecItem.userSelectQuantity == 0) {
						pandianDialog.show();
						return;
					}
				}
				// Minus only ever removes an entry; a current entry that is not yet in the list
				// stays out.
				if(currentSpecItem.userSelectQuantity == 0){
					if (item.xGGiList.contains(currentSpecItem)) {
						item.xGGiList.remove(currentSpecItem);
					}
				}
				updateUIChache();
				adapter_listView_Select.notifyDataSetChanged();
				break;
			// Plus: the same checks as minus apply, then the count rises by 1 up to maxLinit, and
			// an empty field gives 1. The entry is then added to xGGiList once.
			case R.id.iv_jia:
				if (currentSpecItem == null) {
					return;
				}
				if(tag.equals("TAG_Need_Order_Detail")){
					if(Utils.checkGoodInOrder(currentSpecItem.specId)){
						toast("订单中已存在该商品.");
						return;
					}
				}

				if(apii.isPici(tag,item)){
					api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class,822,tag,null,null, XJsonUtils.obj2String(currentSpecItem),null);
					return;
				}else if(apii.isWeiyima(tag,item)){
					startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentSpecItem), 565);
					return;
				}

				String strCountJia=getStringByEditText(R.id.et_count);
				if(!TextUtils.isEmpty(strCountJia)){
					double currentCount=Double.valueOf(strCountJia);
					// At 999998.5, adding 1 passes the cap, so the count is set to 999999 with a
					// toast.
					if(currentCount+1<=maxLinit){
						double jianedCount=XNumberUtils.add(currentCount,1);
						setEditText(R.id.et_count,XNumberUtils.formatDoubleX(jianedCount));
						currentSpecItem.userSelectQuantity=jianedCount;
					}else {
						toast("超出最大限制数");
						currentSpecItem.userSelectQuantity=maxLinit;
					}
				}else {
					currentSpecItem.userSelectQuantity=1;
				}
				setEditText(R.id.et_count,XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));

				if (!item.xGGiList.contains(currentSpecItem)) {
					item.xGGiList.add(currentSpecItem);
				}

				updateUIChache();
				adapter_listView_Select.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Both leaving paths use the same fade animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	//采购价格
	private void updatePurchase(String specId, String unitName) {
		// Fills the price field with the stored purchase price for this spec and unit name; with
		// no match it falls back to the good's own userSelectPrice. The price watcher from
		// initCaiGouLayout then copies the text into currentSpecItem and recomputes the totals.
		if (isCaiGouModule) {
			for (Bean_purchasePrice gg : purchasePriceList) {
				if (specId.equals(gg.specId) && unitName.equals(gg.itemUnit)) {
					setEditText(R.id.et_caigouPrice, gg.purchasePrice + "");
					return;
				}
			}
			setEditText(R.id.et_caigouPrice, item.userSelectPrice + "");
		}
	}

	/**
	 * Asks for purchase prices for every pair of spec row and unit, e.g. 3 spec rows and 2 units
	 * make 6 request lines. It needs a current entry and a non-empty spec list, and otherwise
	 * returns before any request is made.
	 */
	private void getPurchasePriceData() {
		if (currentSpecItem == null || specList == null || specList.size() == 0) {
			return;
		}
		List<Bean_purchasePrice_info> infoList = new ArrayList<>();
		for (Bean_SpecList_Detail specDetail : specList) {
			for (Bean_UnitList_searchGood unit : item.unitList) {
				Bean_purchasePrice_info info = new Bean_purchasePrice_info();
				info.supplierId = supplierId;
				info.itemId = specDetail.itemId;
				info.specId = specDetail.specId;
				info.itemUnit = unit.unitName;
				info.unitRate = unit.unitRate;
				infoList.add(info);
			}
		}
		apii.getPurchasePrice(activity, infoList, new XResponseListener2<Response_getPurchasePrice>() {
			@Override
			public void succeed(Response_getPurchasePrice response, Map<String, String> headers) {
				hideLoad();
				// A null response still hides the loading indicator but keeps the old prices.
				if (response == null) {
					return;
				}
				// The price list is replaced rather than merged, and only the current entry's
				// field is refreshed from it.
				purchasePriceList.clear();
				purchasePriceList.addAll(response.data);
				updatePurchase(currentSpecItem.specId, currentSpecItem.userSelectUnitName);
			}

			@Override
			public void failed(String exceptionCode, String msg) {
				hideLoad();
				toast(msg);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataRes) {
		super.onActivityResult(requestCode, resultCode, dataRes);
		// Results other than RESULT_OK, such as a cancel, leave the current entry unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Unique-code result: the quantity equals the number of returned codes, e.g. 3
				// codes give 3, and the barcodes are kept both as strings and as full objects.
				case 565:
					String respose = dataRes.getStringExtra("0");

					List<Bean_Items_detail_uniqueCode> uniqueList = XJsonUtils.jsonToListX(respose, Bean_Items_detail_uniqueCode.class);
					List<String> barcodeList = new ArrayList<>();
					for (Bean_Items_detail_uniqueCode item : uniqueList) {
						barcodeList.add(item.barcode);
					}

					currentSpecItem.uiqCodeList = barcodeList;
					currentSpecItem.barcodeList = uniqueList;

					currentSpecItem.userSelectQuantity = currentSpecItem.uiqCodeList.size();
					setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));
					if (tag.equals("TAG_Add_New_PanDian")) {
						if (currentSpecItem.userSelectQuantity == 0) {
							pandianDialog.show();
							return;
						}
					}
					if(currentSpecItem.userSelectQuantity == 0){
						if (item.xGGiList.contains(currentSpecItem)) {
							item.xGGiList.remove(currentSpecItem);
						}
					}else {
						if (!item.xGGiList.contains(currentSpecItem)) {
							item.xGGiList.add(currentSpecItem);
						}
					}

					updateUIChache();
					adapter_listView_Select.notifyDataSetChanged();
					break;

				// Batch result: the quantity is the sum of the batch quantities, e.g. 2 and 1.5
				// give 3.5; the add and remove rules that follow match the ones for unique codes.
				case 822:
					String response = dataRes.getStringExtra("0");
					currentSpecItem.batchList = XJsonUtils.jsonToListX(response, BeanPdaPici.class);
					double s = 0;
					for (BeanPdaPici item : currentSpecItem.batchList) {
						s = XNumberUtils.add(s, item.userSelectQuantity);
					}

					currentSpecItem.userSelectQuantity = s;
					setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));
					if (tag.equals("TAG_Add_New_PanDian")) {
						if (currentSpecItem.userSelectQuantity == 0) {
							pandianDialog.show();
							return;
						}
					}
					if(currentSpecItem.userSelectQuantity == 0){
						if (item.xGGiList.contains(currentSpecItem)) {
							item.xGGiList.remove(currentSpecItem);
						}
					}else {
						if (!item.xGGiList.contains(currentSpecItem)) {
							item.xGGiList.add(currentSpecItem);
						}
					}

					updateUIChache();
					adapter_listView_Select.notifyDataSetChanged();
					break;
			}
		}
	}


}
