/*
 * Lists goods found by a keyword search, or in coupon mode the goods a CouponBean applies to, and
 * lets the user put them into the cart from each row. initializeView reads the intent extras and
 * builds the search bar; the base page-list class calls updateOfPage, which picks the plain search
 * or the coupon goods request by placeType and feeds each page to setXListData. A row tap stores
 * currentItem and position, and for items without specs onClickItem routes it to a BOM, batch,
 * unique-code, label, unit or plain add flow. The picker screens answer through onActivityResult,
 * which ends in addGWC_item or changeGWC, whose success handlers write the returned key and
 * quantity back into currentItem and redraw that row.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.shopcart.AddGoodsItemRightListViewItem_xdsy_0_Activity;
import com.talvonia.tryshopping.x_ui.shopcart.AddGoodsItemRightListViewItem_xdsy_1_Activity;
import com.talvonia.tryshopping.x_ui.shopcart.ShopCart2Activity;
import com.talvonia.tryshopping.x_ui.shopcart.Tags2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_item_gwc_pici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Response_getGiftPoolsList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_Data_gwc_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItem;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索结果；placeType 为 TAG_Member_youhuiquan_goods 时展示优惠券可用商品
 */
public class SearchGoodsResultNewApiActivity extends XBasePageListActivity<Bean_DataLine_SearchGood2> {

	/**
	 * Set on every row click and read later by async callbacks. The add and change success
	 * handlers write the returned itemKey and quantity into currentItem and redraw this position,
	 * whichever item object they were handed.
	 */
	Bean_DataLine_SearchGood2 currentItem;//只记录加减的当前item
	private int position;//只记录加减的当前item

	/**
	 * Set from the response headers of every page load; while true the stock column shows
	 * asterisks instead of the invQty value.
	 */
	boolean isHasInvQtyKey;//响应头含invQty时，库存显示***

	/**
	 * Only "quantity"/"amount" and "desc"/"asc" are ever assigned; these values are sent only with
	 * the coupon goods request, and uiFilterBar mirrors them in the header.
	 */
	String orderField;
	String orderSort;
	TextView tv_filter_kc;
	TextView tv_filter_price;
	ImageView iv_filter_kc;
	ImageView iv_filter_price;
	ImageView filter_img;
	TextView filter_text;//来自filter
	View layout_filter;
	/**
	 * Filter conditions: replaced by the FilterActivity result, cleared whenever a sort header is
	 * tapped, handed back to FilterActivity so it opens with the current choice, and sent with
	 * coupon requests.
	 */
	List<FilterBean> searchBeans = new ArrayList<>();//来自filter

	/**
	 * Read from extra "0"; selects the request path and is passed to every apii helper and child
	 * screen.
	 */
	private String placeType;
	/**
	 * Read from extra "2", false when absent; when true, a tap on a no-spec item goes to the add
	 * flow even without a coupon.
	 */
	private boolean isList;
	/**
	 * Starts from extra "1" and is then overwritten on each edit by the text watcher, so every
	 * search uses the current trimmed text.
	 */
	private String keyWord;//搜索界面传递过来的搜索词

	TextView tv_moneyCount;
	EditText et_search;
	ImageView iv_search;

	/**
	 * Extras are read before initTopBar because the search box is filled from keyWord there. Only
	 * coupon mode shows the sort/filter row, sets the default sort, adds the bottom bar and loads
	 * the cart total.
	 */
	@Override
	public void initializeView() {
		registerBroadcastReceiver();
		setXTitleBar_Hide();
		// placeType is dereferenced right below with equals, so the caller must supply extra "0".
		placeType = getIntent().getStringExtra("0");//进入时必须传递的值
		keyWord = getIntent().getStringExtra("1");
		isList = getIntent().getBooleanExtra("2", false);
		initTopBar();
		initNoData();

		if (placeType.equals("TAG_Member_youhuiquan_goods")) {//使用优惠券
			layout_filter.setVisibility(View.VISIBLE);


			youhuiquan = (CouponBean) getIntent().getSerializableExtra("3");

			// Coupon lists start sorted by quantity, descending; uiFilterBar then draws the
			// matching arrow.
			orderField = "quantity";
			orderSort = "desc";
			uiFilterBar();

			// The bottom bar's submit button is handled in onClick and opens ShopCart2Activity;
			// its rl_toShop part is hidden.
			View bottomBar = api.getView(activity, R.layout.c_bottombar_car_goods);
			tv_moneyCount = (TextView) bottomBar.findViewById(R.id.tv_moneyCount);
			bottomBar.findViewById(R.id.tv_submit).setOnClickListener(this);
			bottomBar.findViewById(R.id.rl_toShop).setVisibility(View.GONE);
			layout_float_bottombar.addView(bottomBar);
			// Bottom padding keeps the last row from sitting under the floating bar.
			recyclerview.setPadding(0, 0, 0, api.dp2px(48));//底部留出浮动栏的高度

			// Fills tv_moneyCount, which exists only after the bottom bar above is inflated.
			getShopcartDetail();


		}
	}


	/**
	 * Builds the search bar and also looks up the sort and filter views held in the same layout,
	 * so uiFilterBar works only after this has run.
	 */
	private void initTopBar() {

		View topBar = api.getView(activity, R.layout.c_searchbar_daogou);
		et_search = (EditText) topBar.findViewById(R.id.et_search);
		iv_search = (ImageView) topBar.findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		topBar.findViewById(R.id.iv_back).setOnClickListener(this);


		et_search.setText(keyWord);
		et_search.setHint("请输入条形码/商品名");
		// Any editor action is turned into a search-button click, which hides the keyboard and
		// reloads page one; returning true consumes the action.
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				iv_search.performClick();//点击搜索按钮
				return true;
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Trimming means a box holding only spaces counts as empty, and a plain search
				// then clears the list instead of sending a request.
				keyWord = editable.toString().trim();
			}
		});

		// These three clicks land in onClick: stock sort, price sort and the filter screen.
		topBar.findViewById(R.id.layout_filter_kc).setOnClickListener(this);
		topBar.findViewById(R.id.layout_filter_price).setOnClickListener(this);
		topBar.findViewById(R.id.common_filter).setOnClickListener(this);


		layout_filter = topBar.findViewById(R.id.layout_filter);
		tv_filter_kc = (TextView) topBar.findViewById(R.id.tv_filter_kc);
		tv_filter_price = (TextView) topBar.findViewById(R.id.tv_filter_price);
		filter_text = (TextView) topBar.findViewById(R.id.filter_text);


		iv_filter_kc = (ImageView) topBar.findViewById(R.id.iv_filter_kc);
		iv_filter_price = (ImageView) topBar.findViewById(R.id.iv_filter_price);

		filter_img = (ImageView) topBar.findViewById(R.id.filter_img);


		layout_topbar.addView(topBar);
	}

	/**
	 * The empty view starts visible and stays so until a successful load hides it.
	 */
	private void initNoData() {
		View layout = api.getView(activity, R.layout.c_list_no_data);
		((TextView) layout.findViewById(R.id.tv_nodata_message)).setText("没有搜索到相关内容哦~");
		layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout_noData.addView(layout);
		layout_noData.setVisibility(View.VISIBLE);
	}


	//使用的优惠券
	CouponBean youhuiquan;

	/**
	 * Plain search needs a keyword: with none, no request is sent and any shown rows are cleared.
	 * Coupon mode sends the coupon id (null when no coupon arrived), filter type, keyword, sort
	 * and filters. Both paths hand page index, page count and content to setXListData; a failure
	 * only stops the refresh spinner and shows the message.
	 */
	@Override
	public void updateOfPage(int pageIndex) {
		if (TextUtils.isEmpty(placeType) || !placeType.equals("TAG_Member_youhuiquan_goods")) {//普通商品搜索
			//搜索条件必须存在
			if (TextUtils.isEmpty(keyWord)) {
				hideLoad();
				if (listData.size() > 0) {
					listData.clear();
					adapter.notifyDataSetChanged();
				}
				return;
			}

			// Fixed query settings for this screen: query type "2", cart flag "Y", not a barcode
			// search.
			Request_SearchGood2 req = new Request_SearchGood2();
			req.pageIndex = pageIndex;
			req.sword = keyWord;
			req.filterType = apii.getSearchFilterType(placeType);
			req.queryType = "2";
			req.isShopCart = "Y";
			req.isBarcodeSearch = false;
			apii.searchGood_newApi(activity, req, new XResponseListener2<Response_searchGood_newApi>() {
				@Override
				public void succeed(Response_searchGood_newApi res, Map<String, String> headers) {
					setSwipeRefreshLayoutIsRefreshing(false);
					// The header is checked before the body, so the stock mask is updated even
					// when the body is null.
					isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
					if (res == null) return;
					// A null itemList means no results: rows are cleared and the empty view shown.
					Bean_searchGood_newApi data = res.data.itemList;
					if (data != null) {
						layout_noData.setVisibility(View.GONE);
						setXListData(data.pageIndex, data.pageCount, data.content);
					} else {
						listData.clear();
						adapter.notifyDataSetChanged();
						layout_noData.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void failed(String statusCode, String message) {
					setSwipeRefreshLayoutIsRefreshing(false);
					toast(message);
				}
			});
		} else {
			apii.getCouponGoodList(activity, pageIndex, youhuiquan == null ? null : youhuiquan.couponId,
					apii.getSearchFilterType(placeType),keyWord,
					orderField, orderSort, searchBeans,
					new XResponseListener2<Response_getGiftPoolsList>() {
						@Override
						public void succeed(Response_getGiftPoolsList res, Map<String, String> headers) {
							setSwipeRefreshLayoutIsRefreshing(false);
							isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
							// The empty view follows the list size after the page is merged in, so
							// it shows only when no rows remain.
							if (res != null && res.data != null) {
								setXListData(res.data.pageIndex, res.data.pageCount, res.data.content);
								layout_noData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
							}
						}

						@Override
						public void failed(String statusCode, String message) {
							setSwipeRefreshLayoutIsRefreshing(false);
							toast(message);
						}
					});
		}
	}


	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		// layout_label is registered as a clickable child, so taps on it reach onItemClick with
		// that view and open the label dialog instead of an add flow.
		return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.stock_search_result_item, new int[]{R.id.layout_label}, new X1BaseListener() {
			@Override
			public void onItemClick(X1BaseViewHolder holder, View v, int position) {
				// Stored before branching so the async add, change and picker callbacks know which
				// row to update.
				currentItem = listData.get(position);
				SearchGoodsResultNewApiActivity.this.position = position;
				L.sdk("-----下单收银=" + apii.getCurrentShouYinOrderType());
				L.sdk("-----placeType=" + placeType);

				if (v.getId() == R.id.layout_label) {
					Utils.showHintDialog(activity, "查看全部", currentItem.productLabelStr);
				} else {
					// specType 0 means a single spec. Without a coupon and with isList false the
					// item is passed to api.startActivityWithResultSerializable; otherwise
					// onClickItem runs the add flow. Spec items open the spec screen with
					// placeType and the item as JSON.
					if (currentItem.specType == 0) {//无规格
						if (youhuiquan == null && !isList) {
							api.startActivityWithResultSerializable(activity, currentItem);
						} else {
							onClickItem();
						}
					} else {//有 商品规格
						api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_xdsy_1_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, placeType, XJsonUtils.obj2String(currentItem));
					}
				}
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

			}

			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_DataLine_SearchGood2 item = listData.get(position);

				XGlideUtils.loadImage(activity, item.imageUrl, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
				holder.setTextView(R.id.tv_name, item.itemName);
				if (!TextUtils.isEmpty(item.productLabelStr)) {//== 标签
					holder.getItemView(R.id.layout_label).setVisibility(View.VISIBLE);
					holder.setTextView(R.id.tv_label, item.productLabelStr);
				} else {
					holder.getItemView(R.id.layout_label).setVisibility(View.GONE);
				}
				// Stock is formatted by XNumberUtils.formatDoubleX unless the response header
				// asked for masking.
				holder.setTextView(R.id.tv_kucun, isHasInvQtyKey ? "***" : XNumberUtils.formatDoubleX(item.invQty));//库存


				// Single-spec rows show dealPrice and the barcode in brackets; spec rows show a
				// range, e.g. minPrice 5.0 and maxPrice 8.0 give "5.0~8.0", equal values give
				// "5.0", and no barcode.
				if (item.specType == 0) {//== 无 多规格
					holder.setTextView(R.id.tv_price, item.dealPrice + "");
					holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(item.skuBarcode) ? "" : String.format("[%s]", item.skuBarcode));
				} else {
					holder.setTextView(R.id.tv_price, item.minPrice == item.maxPrice ? (item.minPrice + "") : (item.minPrice + "~" + item.maxPrice));
					holder.setTextView(R.id.tv_skuBarcode, "");
				}

				holder.setTextView(R.id.tv_guige, item.specName);
				holder.setTextView(R.id.tv_unit, TextUtils.isEmpty(item.unit) ? "" : (" /" + item.unit));
				// The quantity badge and middle block are hidden at zero; after an add succeeds
				// the new quantity and notifyItemChanged make them appear.
				if (item.newShopCartUnitQty == 0) {
					holder.setVisibility(R.id.rl_tran, View.GONE);//中间部分布局
					holder.setVisibility(R.id.tv_tcount, View.GONE);//数量提示
				} else {
					holder.setVisibility(R.id.rl_tran, View.VISIBLE);//中间部分布局
					holder.setVisibility(R.id.tv_tcount, View.VISIBLE);//数量提示
				}
				holder.setTextView(R.id.tv_tcount, XNumberUtils.formatDoubleX(item.newShopCartUnitQty));
				//优惠券
				if (youhuiquan != null) {
					// The add icon is set visible only when a coupon is present.
					holder.setVisibility(R.id.iv_addItem, View.VISIBLE);
				}
			}
		});
	}


	//=================================================================================
	private void onClickItem() {
		// Checks run in this order and the first match wins: fixed BOM, batch, unique code, label,
		// more than one unit, then a plain add of one.
		if (apii.isBom_Guding(placeType, currentItem)) {//固定bom
			getBomItems("+");
		} else if (apii.isPici(placeType, currentItem)) {//批次
			getPiciOfGoodInGWCAndToEditPiciActivity();
		} else if (apii.isWeiyima(placeType, currentItem)) {//唯一码
			getUuidsOfGoodInGWC();
		} else if (currentItem.hasLabel == 1) {//标签
			if (youhuiquan == null || currentItem.isShelves != 0) {
				api.startActivitySerializable(activity, Tags2Activity.class, false, "selectActity", currentItem.itemId, currentItem.dealPrice, XJsonUtils.obj2String(currentItem));
			}
		} else if (currentItem.unitList != null && currentItem.unitList.size() > 1) {
			// More than one unit opens the unit screen with placeType and the item as JSON.
			api.startActivitySerializableWithAnim(activity, AddGoodsItemRightListViewItem_xdsy_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, placeType, XJsonUtils.obj2String(currentItem));
		} else {
			// addGWC_item sends item.specId, so a single-spec item uses its itemId as the spec id.
			currentItem.specId = currentItem.itemId;
			add(currentItem);
		}
	}



	/**
	 * Every caller runs this only in coupon mode, the only mode where tv_moneyCount is set.
	 */
	private void getShopcartDetail() {
	apii.get_GWC_simpleInfo(activity, new XResponseListener2<Response_get_gwc_simpleInfo>() {
		@Override
		public void succeed(Response_get_gwc_simpleInfo res, Map<String, String> headers) {
			Bean_Data_gwc_simpleInfo data = res.data;
			if (data != null) {
				double totalQty = data.totalQuantity;
				// Shows the paid amount through Utils.MoneyFormat.
				tv_moneyCount.setText(Utils.MoneyFormat(data.itemsAmountActuallyPaid));
			}
		}

		@Override
		public void failed(String statusCode, String message) {
			toast(message);
		}
	});
}




	/**
	 * The active sort column gets the highlight color and an arrow for its direction, and the
	 * other column falls back to the default arrow; with neither field set both are default. The
	 * filter label is always reset here, and onActivityResult recolors it once filters are
	 * applied.
	 */
	private void uiFilterBar() {
		if ("quantity".equals(orderField)) {
			tv_filter_kc.setTextColor(Color.parseColor("#333333"));
			tv_filter_price.setTextColor(Color.parseColor("#666666"));
			filter_text.setTextColor(Color.parseColor("#666666"));
			if ("desc".equals(orderSort)) {
				iv_filter_kc.setImageResource(R.mipmap.desc_desc);
			} else if ("asc".equals(orderSort)) {
				iv_filter_kc.setImageResource(R.mipmap.desc_asc);
			} else {
				iv_filter_kc.setImageResource(R.mipmap.desc_default);
			}
			iv_filter_price.setImageResource(R.mipmap.desc_default);
		} else if (orderField != null && orderField.equals("amount")) {
			tv_filter_kc.setTextColor(Color.parseColor("#666666"));
			tv_filter_price.setTextColor(Color.parseColor("#333333"));
			filter_text.setTextColor(Color.parseColor("#666666"));
			if ("desc".equals(orderSort)) {
				iv_filter_price.setImageResource(R.mipmap.desc_desc);
			} else if ("asc".equals(orderSort)) {
				iv_filter_price.setImageResource(R.mipmap.desc_asc);
			} else {
				iv_filter_price.setImageResource(R.mipmap.desc_default);
			}
			iv_filter_kc.setImageResource(R.mipmap.desc_default);
		} else {
			tv_filter_kc.setTextColor(Color.parseColor("#666666"));
			tv_filter_price.setTextColor(Color.parseColor("#666666"));
			filter_text.setTextColor(Color.parseColor("#666666"));

			iv_filter_kc.setImageResource(R.mipmap.desc_default);
			iv_filter_price.setImageResource(R.mipmap.desc_default);
		}
	}


	@Override
	public void onBackPressed() {
		// The broadcast tells the scan screen to refresh its cart after this one closes.
		super.onBackPressed();
		api.sendBroadcastSerializable(App.BroadcastReceiver_Action_scanActity_updataGWC);
		finish();
	}


	@Override
	public void onClick(View v) {
		// Sort toggle: tapping a new column starts at desc; tapping the active one flips desc to
		// asc and anything else to desc, e.g. quantity desc, tap, asc, tap, desc. Each tap clears
		// the filters and reloads page one.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.iv_search://搜索
				api.hideSoftKeyboard(activity);
				restartToGetFristPage();
				break;
			case R.id.layout_filter_kc:
				if (!"quantity".equals(orderField)) {
					orderField = "quantity";
					orderSort = "desc";
				} else if (!"desc".equals(orderSort)) {
					orderSort = "desc";
				} else {
					orderSort = "asc";
				}
				uiFilterBar();
				searchBeans.clear();
				restartToGetFristPage();
				break;
			case R.id.layout_filter_price:
				if (!"amount".equals(orderField)) {
					orderField = "amount";
					orderSort = "desc";
				} else if (!"desc".equals(orderSort)) {
					orderSort = "desc";
				} else {
					orderSort = "asc";
				}
				uiFilterBar();
				searchBeans.clear();
				restartToGetFristPage();
				break;
			case R.id.common_filter:
				// Request code 303 is matched in onActivityResult; the current filters are passed
				// so the screen opens with them.
				startActivityForResult(FilterActivity.createIntent(activity, "couponItem", "product", searchBeans), 303);
				break;
			case R.id.tv_submit:

				api.startActivitySerializable(activity,ShopCart2Activity.class,false);
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; the request code picks filters (303), unique codes
		// (666), batches (667) or BOM children (668), and any other code reloads page one.
		if (resultCode == RESULT_OK) {
			if (requestCode == 303) {
				filter_text.setTextColor(getResources().getColor(R.color.primary_color));
				searchBeans.clear();
				// The returned filters replace the old ones entirely before page one is reloaded.
				List<FilterBean> filterBeans = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
				searchBeans.addAll(filterBeans);
				restartToGetFristPage();
			} else if (requestCode == 666) {//唯一码选择返回
				// The quantity sent is the number of returned codes, e.g. three codes give 3. Only
				// placeType TAG_Add_New_XiaDan_XiaoShou acts on it: an item with no itemKey is
				// added, otherwise changed.
				List<Bean_Items_detail_uniqueCode> list = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
				List<String> listUuid = new ArrayList<>();
				for (Bean_Items_detail_uniqueCode uu : list) {
					listUuid.add(uu.barcode);
				}
				L.sdk("------------------唯一码返回:list=" + list.size());

				if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {//新增订单-销售
					if (TextUtils.isEmpty(currentItem.itemKey)) {//走到增加
						addGWC_item(currentItem, listUuid.size(), listUuid, list, null);
					} else {//走到修改
						changeGWC(currentItem, listUuid.size(), listUuid, list, null);
					}
				}
			} else if (requestCode == 667) {//在ItemEditPiciActivity中回调
				// Each batch's quantity is replaced by the user's choice and the choices are
				// summed with XNumberUtils.add, e.g. 2 and 1.5 give 3.5, which becomes the item
				// quantity.
				List<BeanPdaPici> lichange = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
				//按用户选择的数量汇总
				double totalQuantity = 0;
				for (BeanPdaPici bb : lichange) {
					bb.quantity = bb.userSelectQuantity;
					totalQuantity = XNumberUtils.add(totalQuantity, bb.userSelectQuantity);
				}

				if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {//新增订单-销售
					if (TextUtils.isEmpty(currentItem.itemKey)) {//走到增加
						addGWC_item(currentItem, totalQuantity, null, null, lichange);
					} else {//走到修改
						changeGWC(currentItem, totalQuantity, null, null, lichange);
					}
				}
			} else if (requestCode == 668) {//在BomItemsActivity中回调
				// The returned BOM item carries its own chosen quantity and child lists; unlike
				// 666 and 667, no placeType check applies here.
				Bean_DataLine_SearchGood2 currentItemBom = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);


				if (TextUtils.isEmpty(currentItemBom.itemKey)) {//走到增加
					addGWC_item(currentItemBom, currentItemBom.userSelectQuantity, null, null, null);
				} else {//走到修改
					changeGWC(currentItemBom, currentItemBom.userSelectQuantity, null, null, null);
				}


			} else {
				restartToGetFristPage();//刷新数据
			}
		}
	}


	//======================================================


	private void getBomItems(final String editTag) {
		// Not in the cart yet (empty itemKey): the BOM detail supplies the children. Already in
		// the cart: the cart item supplies them. If any child needs a batch or unique code,
		// BomItemsActivity opens with request 668; otherwise "-" lowers the quantity by one and
		// "+" adds one.
		showLoad();

		if (TextUtils.isEmpty(currentItem.itemKey)) {//购物车中没有
			apii.bomDetail(activity, currentItem.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
				@Override
				public void succeed(Response_pandian_bom_detail res, Map<String, String> headers) {
					hideLoad();

					List<Bean_DataLine_SearchGood2> bomItem = res.DataLine;
					if (bomItem != null && bomItem.size() != 0) {
						boolean isPiciOrUuids = false;
						// The scan stops at the first child needing a batch or unique code, since
						// one is enough to need the picker.
						for (Bean_DataLine_SearchGood2 item : bomItem) {
							//是否有-批次
							if (apii.isPici(placeType, item)) {
								isPiciOrUuids = true;
								break;
							}
							//是否有-唯一码
							if (apii.isWeiyima(placeType, item)) {
								isPiciOrUuids = true;
								break;
							}
						}
						if (isPiciOrUuids) {//有 跳转
							currentItem.userBomItemList = bomItem;
							api.startActivityForResultSerializable(activity, BomItemsActivity.class, 668, placeType, null, null, XJsonUtils.obj2String(currentItem), null);
						} else {//无 +1
							if ("-".equalsIgnoreCase(editTag)) {//减
								del(currentItem, true);
							} else if ("+".equalsIgnoreCase(editTag)) {//加
								add(currentItem);
							}
						}
					} else {
						toast("bom商品明细为空.");
					}
				}

				@Override
				public void failed(String statusCode, String message) {
					hideLoad();
					toast(message);
				}
			});

		} else {//购物车中已有
			apii.get_GWC_item(activity, currentItem.itemKey, new XResponseListener2<Response_shopcartItem>() {
				@Override
				public void succeed(Response_shopcartItem res, Map<String, String> headers) {
					hideLoad();


					Bean_Data_gwc_item item = res.data;
					if (item != null) {
						List<Bean_DataLine_SearchGood2> bomitems = item.productSet;
						if (bomitems != null) {
							for (Bean_DataLine_SearchGood2 it : bomitems) {
								// Cart products are matched with the bean's equals; a match with
								// no children shows a message and the loop moves on.
								if (it.equals(currentItem)) {
									List<Bean_DataLine_SearchGood2> userBomItemList = it.userBomItemList;
									if (userBomItemList == null || userBomItemList.size() == 0) {
										toast("bom商品明细为空.");
										continue;
									}

									//是否有-批次-唯一码
									boolean isPiciOrUuids = false;
									for (Bean_DataLine_SearchGood2 child : userBomItemList) {
										//是否有-批次
										if (apii.isPici(placeType, child)) {
											isPiciOrUuids = true;
											break;
										}
										//是否有-唯一码
										if (apii.isWeiyima(placeType, child)) {
											isPiciOrUuids = true;
											break;
										}
									}
									if (isPiciOrUuids) {
										currentItem.userBomItemList = userBomItemList;
										api.startActivityForResultSerializable(activity, BomItemsActivity.class, 668, placeType, null, null, XJsonUtils.obj2String(currentItem), null);
									} else {//无 +1
										if ("-".equalsIgnoreCase(editTag)) {//减
											del(currentItem, true);
										} else if ("+".equalsIgnoreCase(editTag)) {//加
											add(currentItem);
										}
									}
								}
							}
						}

					}
				}

				@Override
				public void failed(String statusCode, String message) {
					hideLoad();
					toast(message);
				}
			});
		}
	}


	private void del(Bean_DataLine_SearchGood2 item, boolean isFirst) {
		// Subtracts one with XNumberUtils.sub and floors at zero, e.g. 0.5 gives -0.5, then 0; the
		// result is the new total sent to changeGWC.
		double newShopCartUnitQty = XNumberUtils.sub(item.newShopCartUnitQty, 1);

		newShopCartUnitQty = newShopCartUnitQty < 0 ? 0 : newShopCartUnitQty;
		changeGWC(item, newShopCartUnitQty, null, null, null);
	}

	private void add(Bean_DataLine_SearchGood2 item) {
		// Always adds exactly one; in coupon mode an item with isShelves 0 is skipped without any
		// message.
		if (placeType.equals("TAG_Member_youhuiquan_goods")) {
			if (item.isShelves != 0) {
				addGWC_item(item, 1, null, null, null);
			}
		} else {
			addGWC_item(item, 1, null, null, null);
		}
	}




	/**
	 * Sets the absolute quantity of the cart line named by item.itemKey. For a fixed BOM the
	 * passed lists are ignored and rebuilt from userBomItemList: each unique-code child adds its
	 * barcodes and codes, each batch child adds its batches, each stamped with the child's specId.
	 * A child that matches both counts only as unique code because of the else.
	 */
	private void changeGWC(Bean_DataLine_SearchGood2 item, double newShopCartUnitQty, List<String> barcodeListTemp, List<Bean_Items_detail_uniqueCode> uuidsTemp, List<BeanPdaPici> lichangeTemp) {
		showLoad(false);


		List<Bean_Items_detail_uniqueCode> uuids;
		List<String> barcodeList;
		List<BeanPdaPici> bpls;
		//固定BOM：汇总明细中的唯一码和批次
		if (apii.isBom_Guding(placeType, item)) {
			uuids = new ArrayList<>();
			barcodeList = new ArrayList<>();
			bpls = new ArrayList<>();

			List<Bean_DataLine_SearchGood2> bomItems = item.userBomItemList;
			for (Bean_DataLine_SearchGood2 child : bomItems) {

				//BOM有唯一码
				if (apii.isWeiyima(placeType, child)) {
					for (Bean_Items_detail_uniqueCode u : child.barcodeList) {
						u.specId = child.specId;
						barcodeList.add(u.barcode);
					}

					uuids.addAll(child.barcodeList);
				}

				//BOM有批次
				else if (apii.isPici(placeType, child)) {
					for (BeanPdaPici bp : child.batchList) {
						bp.specId = child.specId;
					}
					bpls.addAll(child.batchList);
				}
			}
		} else {
			barcodeList = barcodeListTemp;
			uuids = uuidsTemp;
			bpls = lichangeTemp;
		}


		apii.changeGWC(activity, item.itemKey, item.specId, null, barcodeList, uuids, newShopCartUnitQty, item.itemUnit, null, bpls, new XResponseListener2<Response_change_gwc>() {
			@Override
			public void succeed(Response_change_gwc s, Map<String, String> headers) {
				hideLoad();

				//发送广播
				AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));

				// A null data object leaves the row state unknown, so page one is reloaded
				// instead.
				if (s.data != null) {
					currentItem.itemKey = s.data.itemKey;
					currentItem.newShopCartUnitQty = s.data.targetItemQuantity;
					adapter.notifyItemChanged(position);
				} else {
					restartToGetFristPage();
				}

			}

			@Override
			public void failed(String errCode, String message) {
				hideLoad();
				toast(message);
			}
		});




	}

	/**
	 * itemUnitRate is the quantity sent with the add. The child-list gathering for a fixed BOM
	 * matches changeGWC; on success the cart total is also refreshed in coupon mode.
	 */
	private void addGWC_item(Bean_DataLine_SearchGood2 item, double itemUnitRate, List<String> barcodeListTemp, List<Bean_Items_detail_uniqueCode> uuidsTemp, List<BeanPdaPici> lichangeTemp) {
		showLoad(false);

		List<Bean_Items_detail_uniqueCode> uuids;
		List<String> barcodeList;
		List<BeanPdaPici> bpls;
		//固定BOM：汇总明细中的唯一码和批次
		if (apii.isBom_Guding(placeType, item)) {
			uuids = new ArrayList<>();
			barcodeList = new ArrayList<>();
			bpls = new ArrayList<>();

			List<Bean_DataLine_SearchGood2> bomItems = item.userBomItemList;
			for (Bean_DataLine_SearchGood2 child : bomItems) {

				//BOM有唯一码
				if (apii.isWeiyima(placeType, child)) {
					for (Bean_Items_detail_uniqueCode u : child.barcodeList) {
						u.specId = child.specId;
						barcodeList.add(u.barcode);
					}

					uuids.addAll(child.barcodeList);
				}

				//BOM有批次
				else if (apii.isPici(placeType, child)) {
					for (BeanPdaPici bp : child.batchList) {
						bp.specId = child.specId;
					}
					bpls.addAll(child.batchList);
				}
			}
		} else {
			barcodeList = barcodeListTemp;
			uuids = uuidsTemp;
			bpls = lichangeTemp;
		}


		apii.addGWC_item(activity, item.specId, itemUnitRate, item.itemUnit, barcodeList, uuids, bpls, new XResponseListener2<Response_add_gwc>() {
			@Override
			public void succeed(Response_add_gwc s, Map<String, String> headers) {
				hideLoad();

				//发送广播
				AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));


				if (s.data != null) {
					currentItem.itemKey = s.data.itemKey;
					currentItem.newShopCartUnitQty = s.data.targetItemQuantity;
					adapter.notifyItemChanged(position);
				} else {
					restartToGetFristPage();
				}

				if (youhuiquan != null) {
					getShopcartDetail();
				}

			}

			@Override
			public void failed(String errCode, String message) {
				hideLoad();
				toast(message);
			}
		});

	}






	//==============================
	private void getPiciOfGoodInGWCAndToEditPiciActivity() {
		// Loads the batches already held for this spec and key, copies each quantity into
		// userSelectQuantity as the starting choice, and opens ItemEditPiciActivity with request
		// 667; an empty list is sent when none come back.
		showLoad();
		apii.get_GWC_item_pici(activity, currentItem.specId, currentItem.itemKey, new XResponseListener2<Response_get_gwc_itemPici>() {
			@Override
			public void succeed(Response_get_gwc_itemPici res, Map<String, String> headers) {
				hideLoad();
				Bean_Data_item_gwc_pici bean = res.data;
				if (bean != null) {
					currentItem.batchList = bean.batchList;
				}

				if (currentItem.batchList == null) {
					currentItem.batchList = new ArrayList<>();
				} else {
					for (BeanPdaPici it : currentItem.batchList) {
						it.userSelectQuantity = it.quantity;//用于界面计算
					}
				}
				api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 667, placeType, null, null, XJsonUtils.obj2String(currentItem), null);
			}

			@Override
			public void failed(String statusCode, String message) {
				hideLoad();
				toast(message);
			}
		});
	}


	//==============================
	private void getUuidsOfGoodInGWC() {
		// Loads the unique codes already held for this spec and opens AddUniqueCodeActivity with
		// request 666; nothing opens when the response has no data.
		showLoad();
		apii.get_GWC_item_uniqueCodeSet(activity, currentItem.specId, new XResponseListener2<Response_get_gwc_itemUniqueCodeSet>() {
			@Override
			public void succeed(Response_get_gwc_itemUniqueCodeSet res, Map<String, String> headers) {
				hideLoad();
				Bean_Data_itemUniqueCodeSet bean = res.data;
				if (bean != null) {
					activity.startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem, XJsonUtils.obj2String(bean.barcodeList), null), 666);
				}
			}

			@Override
			public void failed(String statusCode, String message) {
				hideLoad();
				toast(message);
			}
		});
	}


	//==============================

	@Override
	public int[] getOnClickListenerViewIds() {
		// No extra view ids are wired by the base class; the needed listeners are set in
		// initTopBar and initializeView.
		return new int[0];
	}

	@Override
	public String getRecyclerViewDividerColor() {
		// No divider color; with a zero height below, rows get no divider.
		return null;
	}

	@Override
	public int getRecyclerViewDividerHeight() {
		return 0;
	}






//==============================================================


	//刷新搜索结果的广播
	public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		// Reacts to the two actions registered in registerBroadcastReceiver: reload page one and,
		// in coupon mode, the cart total.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(App.BroadcastReceiver_Action_update_SearchActity) || action.equals(App.BroadcastReceiver_Action_GoodItemTag_SearchActity)) {
				restartToGetFristPage();//刷新数据

				if (youhuiquan != null) {
					getShopcartDetail();
				}

			}
		}
	};

	//销毁时解除注册
	@Override
	public void onDestroy() {
		// Pairs with the registration made at the start of initializeView.
		super.onDestroy();
		unregisterReceiver();
	}

	/**
	 * 注册广播
	 */
	public void registerBroadcastReceiver() {
		api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_GoodItemTag_SearchActity, App.BroadcastReceiver_Action_update_SearchActity);
	}

	/**
	 * 解除注册广播
	 */
	public void unregisterReceiver() {
		api.unregisterReceiver(myBroadcastReceiver);
	}

}
