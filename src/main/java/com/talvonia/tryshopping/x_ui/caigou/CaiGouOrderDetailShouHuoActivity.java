/*
 * Shows the lines of a purchase order that are still awaiting receipt, lets the user set a
 * received quantity, unit and price for each line, attach up to three photos, and submits the
 * receipt. setView reads preferences and intent extras, builds the header, footer, bottom bar,
 * unit popup and photo slots, and update then loads the order through apii.jinhuoDetail.
 * addGoosInGoodBean filters and seeds the lines. Row clicks set currentSelectItem, and later edits
 * from the popup, the +/- buttons or onActivityResult are written into that bean, after which
 * uiUpdateBottombar recomputes the totals. On submit, the lines with a non-zero quantity are sent
 * along with the attachment ids gathered by the photo upload chain.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseListViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_caigou.Bean_OrderDataBean_caigou;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_Items_CaigouRuku;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_caigouRuku;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.listener.KeyboardChangeListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * api, apii, activity, listview, adapter and layout_bottombar are used but not declared in this
 * class, so they come from XBaseListViewActivity.
 */
public class CaiGouOrderDetailShouHuoActivity extends XBaseListViewActivity
{

	@Override
	public int[] getOnClickListenerViewIds()
	{
		// No ids are handed to the base class here. Each view that onClick handles is given this
		// activity as its listener by hand: tv_submit in setView, the upload and delete icons in
		// initUpLoad, and the photo menu items in initGetPhotoPopWindow.
		return new int[0];
	}

	@Override
	public int initTheme()
	{
		return R.style.x_AppTheme_background_f8f8f8;
	}

	@Override
	public int getListViewDividerHeight()
	{
		return 0;
	}

	String whsId;
	String placeType;
	String orderId;
	/**
	 * Read from the loaded order. A value of 1 makes each row show its shipped-quantity line.
	 */
	int supplyingOrder;
	boolean isCangkuEnablePici;
	boolean isCangkuEnableUniqueCode;
	/**
	 * The true default is overwritten in setView. When false, prices are shown as "***" and the
	 * price-edit area is hidden.
	 */
	boolean isShowGoodItemPrice = true;

	@Override
	public void setView()
	{
		whsId = XSharePreferencesUtils.getString("SP_whsId");
		isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
		isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
		isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");

		// Intent extras are keyed "0", "1" and "2". totalCount falls back to 99999 when extra "2"
		// is absent, and update passes it on to apii.jinhuoDetail.
		placeType = getIntent().getStringExtra("0");
		orderId = getIntent().getStringExtra("1");
		totalCount = getIntent().getIntExtra("2", 99999);

		setSwipeRefreshLayoutEnable(false);
		setXTitleBar_CenterText("确认收货");

		//topBar
		View view = api.getView(activity, R.layout.c_topbar_tuihuo_for_caigoushouhuo);
		tv_userName = (TextView) view.findViewById(R.id.tv_userName);
		tv_type = (TextView) view.findViewById(R.id.tv_type);
		tv_cangku = (TextView) view.findViewById(R.id.tv_cangku);
		tv_gys = (TextView) view.findViewById(R.id.tv_gys);

		View view2 = api.getView(activity, R.layout.c_remark);
		et_remark = (EditText) view2.findViewById(R.id.et_remark);

		view2.findViewById(R.id.ll_upload).setVisibility(View.VISIBLE);

		iv_upload1 = (ImageView) view2.findViewById(R.id.iv_upload1);
		iv_upload2 = (ImageView) view2.findViewById(R.id.iv_upload2);
		iv_upload3 = (ImageView) view2.findViewById(R.id.iv_upload3);

		layout_upload1 = view2.findViewById(R.id.layout_upload1);
		layout_upload2 = view2.findViewById(R.id.layout_upload2);
		layout_upload3 = view2.findViewById(R.id.layout_upload3);

		iv_del1 = (ImageView) view2.findViewById(R.id.iv_del1);
		iv_del2 = (ImageView) view2.findViewById(R.id.iv_del2);
		iv_del3 = (ImageView) view2.findViewById(R.id.iv_del3);

		et_remark.requestFocus();

		listview.addHeaderView(view);
		listview.addFooterView(view2);

		//bottomBar
		View view1 = api.getView(activity, R.layout.c_bottombar_tuihuo_for_caigoushouhuo);
		tv_number = (TextView) view1.findViewById(R.id.tv_number);
		tv_moneyCount = (TextView) view1.findViewById(R.id.tv_moneyCount);
		view1.findViewById(R.id.tv_submit).setOnClickListener(this);
		view1.findViewById(R.id.tv_saveTemp).setVisibility(View.GONE);

		layout_bottombar.addView(view1);

		// Rows are re-bound whenever the soft keyboard opens or closes.
		api.setListenerKeybroadOpenOrClose(activity, new KeyboardChangeListener.KeyBoardListener()
		{
			@Override
			public void onKeyboardChange(boolean isShow, int keyboardHeight)
			{
				adapter.notifyDataSetChanged();
			}
		});

		// initUpLoad builds its slot arrays from the iv_upload, layout_upload and iv_del fields,
		// so it must run after the findViewById calls above. If it ran earlier, the arrays would
		// hold nulls and setOnClickListener would throw.
		initUnitPop();
		initUpLoad();
	}

	PopupWindow popUnit;
	X1Adapter_ListView adapterUnit;

	/**
	 * Builds the unit picker once. Its list, listUnit, is refilled on each layout_unit click, and
	 * a pick is applied to currentSelectItem.
	 */
	private void initUnitPop()
	{
		View view = api.getView(activity, R.layout.c_pop_listview);
		view.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
		view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
		XFixHeightListView lv = (XFixHeightListView) view.findViewById(R.id.poplistview);
		adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener()
		{
			@Override
			public void viewHolder(X1BaseViewHolder holder, int position)
			{
				Bean_UnitList_searchGood bean = listUnit.get(position);

				holder.setTextView(R.id.tv_name, bean.unit);
			}

			@Override
			public void onItemClick(X1BaseViewHolder holder, View clickedView, int position)
			{
				final Bean_UnitList_searchGood bean = listUnit.get(position);

				// For lines where apii.isWeiyima or apii.isPici returns true, the quantity is
				// rescaled so that the total in base units stays the same. For example, 2 at rate
				// 12 switched to a unit of rate 6 gives 2*12/6 = 4. Other lines keep the same
				// number, which now counts in the new unit.
				if (apii.isWeiyima(placeType, currentSelectItem) || apii.isPici(placeType, currentSelectItem))
				{
					currentSelectItem.userSelectQuantity = currentSelectItem.userSelectQuantity * currentSelectItem.userSelectUnitRate / bean.unitRate;
				}

				currentSelectItem.userSelectUnitName = bean.unit;
				currentSelectItem.userSelectUnitId = bean.unitId;
				currentSelectItem.userSelectUnitRate = bean.unitRate;
				currentSelectItem.userSelectUnitExpressFee = bean.expressFee;

				// Totals are recomputed before the rows refresh. Neither step uses expressFee.
				uiUpdateBottombar();

				popUnit.dismiss();

				adapter.notifyDataSetChanged();
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View clickedView, int position)
			{
			}
		});

		lv.setAdapter(adapterUnit);

		// The popup is 120dp wide and has a transparent background.
		popUnit = api.createPopupWindow(view, api.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
	}

	@Override
	public void update()
	{
		showLoad();
		// On success the lines are rebuilt first, and then the remark box is filled from the
		// order. On failure only a toast is shown, and the list keeps its earlier content.
		apii.jinhuoDetail(activity, 1, totalCount, orderId, null, new XResponseListener<GoodsInOrderDetailResponse>()
		{
			@Override
			public void succeed(GoodsInOrderDetailResponse response)
			{
				hideLoad();

				addGoosInGoodBean(response);

				et_remark.setText(response.orderData.remark);
			}

			@Override
			public void failed(int errorcode, String msg)
			{
				hideLoad();
				toast(msg);
			}
		});
	}

	TextView tv_userName, tv_type, tv_cangku, tv_gys;
	EditText et_remark;

	/**
	 * Backing list of the main adapter. It holds only the lines that are not yet fully received,
	 * and the totals and submit both iterate it.
	 */
	List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

	/**
	 * The list is cleared before refilling, so calling update again rebuilds it instead of
	 * appending to it.
	 */
	private void addGoosInGoodBean(GoodsInOrderDetailResponse response)
	{
		supplyingOrder = response.getOrderData().supplyingOrder;
		if (response.orderData != null)
		{
			uiTopView(response.orderData);
		}

		list.clear();
		List<Bean_DataLine_SearchGood2> ls_dd = response.orderData.items;
		if (ls_dd != null)
		{
			for (Bean_DataLine_SearchGood2 bean : ls_dd)
			{
				// Lines for which apii.isPici or apii.isWeiyima returns true start at 0. Their
				// quantity is set only from the editor results in onActivityResult. Other lines
				// default to the outstanding amount: ordered 10 with 4 already received gives 6.
				if (apii.isPici(placeType, bean))
				{
					bean.userSelectQuantity = 0;
				}
				else if (apii.isWeiyima(placeType, bean))
				{
					bean.userSelectQuantity = 0;
				}
				else
				{
					bean.userSelectQuantity = XNumberUtils.sub(bean.itemQuantity, bean.unitInQuantity);//默认已收数量
				}

				// The price, unit name and rate the user edits all start from the order's own
				// values.
				bean.userSelectPrice = bean.dealPrice;
				bean.userSelectUnitName = bean.itemUnit;
				bean.userSelectUnitRate = bean.unitRate;

				// Fully received lines are dropped from the list. For example, 10 received of 10
				// ordered is skipped.
				if (bean.unitInQuantity < bean.itemQuantity)
				{
					list.add(bean);
				}
			}
		}

		adapter.notifyDataSetChanged();

		uiUpdateBottombar();
	}

	private void uiTopView(Bean_OrderDataBean_caigou bean)
	{
		tv_userName.setText(LoginManager.getUserName());
		tv_type.setText(bean.typeName);
		tv_cangku.setText(bean.whsName);
		tv_gys.setText(bean.supplierName);
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);

		switch (view.getId())
		{
			// The slot is removed from both parallel lists at once, and uiUploadPhoto then redraws
			// from uploadPhotos, so any later photos shift down one slot.
			case R.id.iv_del1:
				attachmentIds.remove(0);
				uploadPhotos.remove(0);
				uiUploadPhoto();
				break;
			case R.id.iv_del2:
				attachmentIds.remove(1);
				uploadPhotos.remove(1);
				uiUploadPhoto();
				break;
			case R.id.iv_del3:
				attachmentIds.remove(2);
				uploadPhotos.remove(2);
				uiUploadPhoto();
				break;
			case R.id.iv_upload1:
				// index_Photo records the target slot. uploadPhotoUpYun copies it when the upload
				// starts.
				index_Photo = 0;
				showGetPhotoPopwindow();
				break;
			case R.id.iv_upload2:
				index_Photo = 1;
				showGetPhotoPopwindow();
				break;
			case R.id.iv_upload3:
				index_Photo = 2;
				showGetPhotoPopwindow();
				break;

			case R.id.tv_camera:
				// The camera or gallery result comes back through onActivityResult under
				// RequestCode_camera or RequestCode_photo.
				api.openCamera_small(this, RequestCode_camera);
				hideGetPhotoPopwindow();
				break;
			case R.id.tv_cancel:
				hideGetPhotoPopwindow();
				break;
			case R.id.tv_photo_file:
				api.openPhotoFile(this, RequestCode_photo);
				hideGetPhotoPopwindow();
				break;

			case R.id.tv_submit:
				// sumQty is the total last computed by uiUpdateBottombar. It is 0 when every
				// line's quantity is 0.
				if (sumQty == 0)
				{
					toast("没有选择商品.");
					break;
				}

				showLoad(false);
				List<Bean_Items_CaigouRuku> items = new ArrayList<>();
				for (Bean_DataLine_SearchGood2 bean : list)
				{
					// Lines left at 0 are not sent.
					if (bean.userSelectQuantity != 0)
					{
						Bean_Items_CaigouRuku bean_items = new Bean_Items_CaigouRuku();
						bean_items.orderItemId = bean.orderItemId;
						bean_items.purchasePrice = bean.userSelectPrice;
						bean_items.dealPrice = bean.dealPrice;
						bean_items.unit = bean.userSelectUnitName;
						if (apii.isPici(placeType, bean))
						{
							bean_items.quantity = bean.userSelectQuantity;
							// The batch list is turned into JSON and read back, and each batch's
							// quantity is then filled from its userSelectQuantity.
							bean_items.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(bean.batchList), BeanPdaPici.class);

							for (BeanPdaPici beanPdaPici : bean_items.batchList)
							{
								beanPdaPici.quantity = beanPdaPici.userSelectQuantity;
							}
						}
						else if (apii.isWeiyima(placeType, bean))
						{
							bean_items.quantity = bean.userSelectQuantity;
							// uiqCodeList holds the barcodes collected from the code editor in
							// onActivityResult.
							bean_items.barcodes = bean.uiqCodeList;
						}
						else
						{
							bean_items.quantity = bean.userSelectQuantity;
						}

						items.add(bean_items);
					}
				}

				// The trimmed remark and the ids of the uploaded photos go with the items.
				apii.caigouRukuForCaigouOrderDetail(activity, orderId, et_remark.getText().toString().trim(), items, attachmentIds, new XResponseListener<Response_caigouRuku>()
				{
					@Override
					public void succeed(Response_caigouRuku response)
					{
						hideLoad();

						// A non-empty DataLine is treated as a rejection. Its entries are joined
						// with "、", the trailing separator is removed, and "的" and ResultString
						// are appended for a toast, so the screen stays open. Otherwise the order
						// list activity is opened and an update broadcast is sent.
						if (response != null && response.DataLine != null && response.DataLine.size() > 0)
						{
							StringBuilder sb = new StringBuilder();
							for (String s : response.DataLine)
							{
								sb.append(s).append("、");
							}
							if (sb.length() > 0)
							{
								sb.delete(sb.length() - 1, sb.length());
								sb.append("的").append(response.ResultString);
								toast(sb.toString());
							}
						}
						else
						{
							startActivityWithAnim(CaigouOrderListActivity.class, true);

							api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigouorder_list);
						}
					}

					@Override
					public void failed(int errorcode, String msg)
					{
						hideLoad();
						toast(msg);
					}
				});
				break;
		}
	}


	/**
	 * Set by onItemClick before any popup or editor opens. The unit popup and every quantity or
	 * price result write into this bean, so each result applies to the row clicked last.
	 */
	Bean_DataLine_SearchGood2 currentSelectItem;

	int currentEdittextIndex = -1;

	/**
	 * Sums each line's raw quantity and its quantity × price; for example, 3 × 2.5 adds 7.5.
	 * Quantities are added as plain numbers, each in its line's selected unit, and lines at 0 add
	 * nothing.
	 */
	private void uiUpdateBottombar()
	{
		sumQty = 0;
		sumPrice = 0;
		for (Bean_DataLine_SearchGood2 bean : list)
		{
			double price = XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectPrice);
			sumQty += bean.userSelectQuantity;
			sumPrice += price;
		}

		tv_number.setText(XNumberUtils.formatDoubleX2(sumQty));
		tv_moneyCount.setText(XNumberUtils.formatDouble(2, sumPrice));
	}

	@Override
	public XAdapter_ListView getListViewAdapter()
	{
		// Clicks on the five view ids in this array are routed to onItemClick.
		return new XAdapter_ListView(R.layout.d_listview_shouhuoforcaigou, list, new int[]{R.id.layout_unit, R.id.iv_del, R.id.iv_add, R.id.tv_count, R.id.et_price},
				new XAdapterListener_RecyclerView_ListView()
				{
					@Override
					public void viewHolder(final XViewHolder_RecyclerView_ListView holder, final int position)
					{
						final Bean_DataLine_SearchGood2 bean = list.get(position);

						XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
						holder.setTextView(R.id.tv_name, bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
						holder.setTextView(R.id.tv_spec, bean.specName);

						if (apii.isWeiyima(placeType, bean) || apii.isPici(placeType, bean))
						{
							// The ordered amount is shown in itemUnit, together with its base-unit
							// total in bean.unit. For example, 2 at rate 12 shows a total of 24.
							// The amount received now is converted in the same way using the
							// selected rate.
							holder.setTextView(R.id.tv_quantity, String.format("数量：%s%s 总数：%s%s", XNumberUtils.formatDoubleX2(bean.itemQuantity), bean.itemUnit, XNumberUtils.formatDoubleX2(bean.itemQuantity * bean.unitRate), bean.unit));

							holder.getItemView(R.id.ll_xianShouQuantity).setVisibility(View.VISIBLE);

							holder.setTextView(R.id.tv_xianShouQuantity, XNumberUtils.formatDoubleX(bean.userSelectQuantity * bean.userSelectUnitRate) + bean.unit);
						}
						else
						{
							holder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX2(bean.itemQuantity) + bean.itemUnit);

							holder.getItemView(R.id.ll_xianShouQuantity).setVisibility(View.GONE);
						}

						holder.setTextView(R.id.tv_price, isShowGoodItemPrice ? bean.dealPrice + "" : "***");

						//已发数量
						if (supplyingOrder == 1)
						{
							holder.getItemView(R.id.ll_yifaQuantity).setVisibility(View.VISIBLE);

							if (apii.isWeiyima(placeType, bean) || apii.isPici(placeType, bean))
							{
								// For batch and unique-code items, the shipped quantity is
								// converted to base units. Other items show it as stored, next to
								// bean.itemUnit.
								holder.setTextView(R.id.tv_yifaQuantity, XNumberUtils.formatDoubleX(bean.deliveryQuantity * bean.unitRate) + bean.unit);
							}
							else
							{
								holder.setTextView(R.id.tv_yifaQuantity, XNumberUtils.formatDoubleX(bean.deliveryQuantity) + bean.itemUnit);
							}
						}
						else
						{
							holder.getItemView(R.id.ll_yifaQuantity).setVisibility(View.GONE);
						}

						//已收数量
						holder.getItemView(R.id.ll_refundQuantity).setVisibility(View.VISIBLE);
						// unitInQuantity is the amount already received, shown next to itemUnit.
						holder.setTextView(R.id.tv_refundQuantity, bean.unitInQuantity + bean.itemUnit);

						holder.getItemView(R.id.ll_add_and_del).setVisibility(View.VISIBLE);
						holder.setTextView(R.id.et_price, XNumberUtils.formatDouble(2, bean.userSelectPrice));

						// The quantity is rounded to 4 decimals before it is formatted for
						// display.
						holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(XNumberUtils.formatDouble(4, bean.userSelectQuantity)));

						//现收单位
						{
							// The unit selector appears only when the line has a selected unit
							// name.
							if (!TextUtils.isEmpty(bean.userSelectUnitName))
							{
								holder.getItemView(R.id.layout_unit).setVisibility(View.VISIBLE);
								holder.setTextView(R.id.tv_userUnit, bean.userSelectUnitName);
							}
							else
							{
								holder.getItemView(R.id.layout_unit).setVisibility(View.GONE);
							}
						}

						if (isShowGoodItemPrice)
						{
							holder.getItemView(R.id.layout_editCaigouPrice).setVisibility(View.VISIBLE);
						}
						else
						{
							holder.getItemView(R.id.layout_editCaigouPrice).setVisibility(View.GONE);
						}
					}

					@Override
					public void onItemClick(XViewHolder_RecyclerView_ListView holder, final View clickedView, int position)
					{
						// The clicked row becomes the target of every edit that follows.
						currentSelectItem = list.get(position);
						switch (clickedView.getId())
						{
							case R.id.layout_unit:
								List<Bean_UnitList_searchGood> ls = currentSelectItem.unitList;
								// The picker opens only when the line has at least one unit. The
								// keyboard is hidden before the popup is anchored under the
								// clicked view.
								if (ls != null && ls.size() != 0)
								{
									listUnit.clear();
									listUnit.addAll(ls);

									adapterUnit.notifyDataSetChanged();

									api.hideSoftKeyboard(activity);
									popUnit.showAsDropDown(clickedView);
								}
								break;

							case R.id.et_price:
								// The current price is passed in, and the new one comes back as
								// double extra "0" under RequestCode_caigouPrice.
								api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, RequestCode_caigouPrice, android.R.anim.fade_in, android.R.anim.fade_out, placeType, currentSelectItem.userSelectPrice, 0);
								break;

							case R.id.tv_count:
								// Lines where apii.isPici returns true open ItemEditPiciActivity
								// with the line as JSON and the order id. Lines where
								// apii.isWeiyima returns true open AddUniqueCodeActivity with the
								// current barcodes. Other lines edit the number directly.
								if (apii.isPici(placeType, currentSelectItem))
								{
									api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, RequestCode_pici, placeType, null, null, XJsonUtils.obj2String(currentSelectItem), orderId);
								}
								else if (apii.isWeiyima(placeType, currentSelectItem))
								{
									startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentSelectItem.itemName, currentSelectItem.specName, XJsonUtils.obj2String(currentSelectItem.barcodeList), currentSelectItem), RequestCode_weiyima);
								}
								else
								{
									api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, RequestCode_caigouQuantity, android.R.anim.fade_in, android.R.anim.fade_out, placeType, currentSelectItem.userSelectQuantity, -1);
								}
								break;

							// The minus button opens the same editors as tv_count. Plain lines
							// drop by 1 when the quantity is at least 1, so 2.5 becomes 1.5. A
							// fraction such as 0.4 goes to 0, and at 0 nothing changes, so this
							// button never makes the quantity negative.
							case R.id.iv_del://-
								if (apii.isPici(placeType, currentSelectItem))
								{
									api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, RequestCode_pici, placeType, null, null, XJsonUtils.obj2String(currentSelectItem), orderId);
								}
								else if (apii.isWeiyima(placeType, currentSelectItem))
								{
									startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentSelectItem.itemName, currentSelectItem.specName, XJsonUtils.obj2String(currentSelectItem.barcodeList), currentSelectItem), RequestCode_weiyima);
								}
								else
								{
									if (currentSelectItem.userSelectQuantity >= 1)
									{
										currentSelectItem.userSelectQuantity = XNumberUtils.sub(currentSelectItem.userSelectQuantity, 1);

										adapter.notifyDataSetChanged();

										uiUpdateBottombar();
									}
									else if (currentSelectItem.userSelectQuantity > 0)
									{
										currentSelectItem.userSelectQuantity = 0;

										adapter.notifyDataSetChanged();

										uiUpdateBottombar();
									}
								}
								break;

							case R.id.iv_add://+
								if (apii.isPici(placeType, currentSelectItem))
								{
									api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, RequestCode_pici, placeType, null, null, XJsonUtils.obj2String(currentSelectItem), orderId);
								}
								else if (apii.isWeiyima(placeType, currentSelectItem))
								{
									startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentSelectItem.itemName, currentSelectItem.specName, XJsonUtils.obj2String(currentSelectItem.barcodeList), currentSelectItem), RequestCode_weiyima);
								}
								else
								{
									// The plus button adds 1 with no cap against the outstanding
									// amount.
									currentSelectItem.userSelectQuantity = XNumberUtils.add(currentSelectItem.userSelectQuantity, 1);

									adapter.notifyDataSetChanged();

									uiUpdateBottombar();
								}
								break;
						}
					}
				}

		);
	}

	/**
	 * Written by uiUpdateBottombar and read by the submit check.
	 */
	double sumQty = 0, sumPrice = 0;
	TextView tv_number, tv_moneyCount;

	int totalCount;

	/********************************** 数据编辑  ************************************/

	ImageView iv_upload1;
	ImageView iv_upload2;
	ImageView iv_upload3;
	View layout_upload1;
	View layout_upload2;
	View layout_upload3;
	ImageView iv_del1;
	ImageView iv_del2;
	ImageView iv_del3;

	/**
	 * These arrays are index-aligned with slots 0 to 2 and are filled in initUpLoad.
	 */
	ImageView[] images;
	View[] layout_upload;
	View[] iv_dels;

	/**
	 * These are parallel lists, so the same index refers to the same photo. attachmentIds holds
	 * the ids returned by saveUpYunInfo, which are sent on submit, and uploadPhotos holds the full
	 * URLs used for display.
	 */
	List<String> attachmentIds = new ArrayList<>();
	List<String> uploadPhotos = new ArrayList<>();

	/**
	 * A per-screen folder for saved photos, which onDestroy deletes.
	 */
	String photoPath;

	private PopupWindow pop_getPhoto;

	UPYUN_API upyunApi;

	/**
	 * A prefix from the getUpYun response that is joined to each uploaded file's url to form its
	 * full URL.
	 */
	String imageZone;

	/**
	 * 去系统照片的标识
	 **/
	private final int RequestCode_photo = 9998;
	/**
	 * Each request code must differ from the others, because onActivityResult tells results apart
	 * only by this code.
	 */
	private final int RequestCode_camera = 9999;
	private final int RequestCode_pici = 822;
	private final int RequestCode_weiyima = 450;
	private final int RequestCode_caigouQuantity = 555;
	private final int RequestCode_caigouPrice = 340;

	int index_Photo;

	/**
	 * Creates the photo folder, builds the slot arrays and wires the slot clicks to onClick.
	 */
	private void initUpLoad()
	{
		photoPath = api.getAppFilesPath() + "caigou" + File.separator;
		api.initAppTempFile(photoPath);

		upyunApi = UPYUN_API.getInstance();

		initGetPhotoPopWindow();

		images = new ImageView[]{iv_upload1, iv_upload2, iv_upload3};
		layout_upload = new View[]{layout_upload1, layout_upload2, layout_upload3};
		iv_dels = new View[]{iv_del1, iv_del2, iv_del3};

		iv_upload1.setOnClickListener(this);
		iv_upload2.setOnClickListener(this);
		iv_upload3.setOnClickListener(this);

		iv_del1.setOnClickListener(this);
		iv_del2.setOnClickListener(this);
		iv_del3.setOnClickListener(this);

	}

	private void initGetPhotoPopWindow()
	{
		View contentView = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
		contentView.findViewById(R.id.tv_camera).setOnClickListener(this);
		contentView.findViewById(R.id.tv_photo_file).setOnClickListener(this);
		contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);

		// The menu fills the screen over a translucent background.
		pop_getPhoto = api.createPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")), true, true);
	}

	public void showGetPhotoPopwindow()
	{
		pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
	}

	private void hideGetPhotoPopwindow()
	{
		pop_getPhoto.dismiss();
	}

	/**
	 * Decodes the picked image, saves a scaled copy under a UUID name in photoPath and uploads
	 * that file. The stream is closed by try-with-resources. Any exception, such as a stream that
	 * cannot be opened, ends the attempt before the upload.
	 */
	private void selectPhotoFileResponse(Intent data)
	{
		Uri uri = data.getData();
		ContentResolver cr = this.getContentResolver();
		try (InputStream in = cr.openInputStream(uri))
		{
			Bitmap bitmap = BitmapFactory.decodeStream(in);

			String imgName = api.getAndroid_UUID() + ".jpg";
			Bitmap small = api.saveBitmap(bitmap, photoPath, imgName, 600, 800, Bitmap.Config.RGB_565);
			File imgFile = new File(photoPath, imgName);

			uploadPhotoUpYun(imgFile, small);

		}
		catch (Exception e)
		{
			L.sdk(e);
		}
	}

	private void cameraResponse(Intent data)
	{
		// Uses the bitmap the camera returns in the "data" extra, then saves and uploads it the
		// same way as a gallery pick.
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");

		String imgName = api.getAndroid_UUID() + ".jpg";
		Bitmap small = api.saveBitmap(bitmap, photoPath, imgName, 600, 800, Bitmap.Config.RGB_565);
		File imgFile = new File(photoPath, imgName);

		uploadPhotoUpYun(imgFile, small);
	}

	/**
	 * Runs three steps in a chain: getUpYun fetches the upload parameters, the file goes to UPYUN
	 * with action, policy and signature, and saveUpYunInfo registers it and returns its id in
	 * DataLine[0]. The slot index is copied at the start, so a later tap on another slot cannot
	 * redirect this result.
	 */
	private void uploadPhotoUpYun(final File imgFile, final Bitmap small)
	{
		showLoad(false);
		final int index = index_Photo;
		apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>()
		{
			@Override
			public void succeed(Response_upYun response)
			{
				hideLoad();

				imageZone = response.imageZone;

				upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature, new UPYUN_API.MyUPYUNListener()
				{
					@Override
					public void uploadComplete_UPYUN2(boolean ok, final Bean_upload_success_result bean)
					{
						final Bean_Files_save_upYun bean_upYun = new Bean_Files_save_upYun();
						// fileName keeps the leading slash while fileOrgName drops it. For
						// example, a url of "/a/b/x.jpg" gives "/x.jpg" and "x.jpg".
						bean_upYun.fileName = bean.url.substring(bean.url.lastIndexOf("/"));
						bean_upYun.fileSize = bean.file_size;
						bean_upYun.fileUrl = bean.url;
						bean_upYun.fileFullUrl = imageZone + bean.url;
						bean_upYun.fileOrgName = bean.url.substring(bean.url.lastIndexOf("/") + 1);

						apii.saveUpYunInfo(activity, bean_upYun, new XResponseListener<Response_save_upYun>()
						{
							@Override
							public void succeed(Response_save_upYun response)
							{
								hideLoad();

								// attachmentIds and uploadPhotos are parallel lists, so index i
								// belongs to slot i. A slot beyond the current size appends and
								// reveals the next slot with a blank placeholder; an existing slot
								// is replaced in place. Only the next slot is ever revealed, so
								// the slots fill in order and appending lands at index.
								if (index == 0)
								{
									if (attachmentIds.size() == 0)
									{
										attachmentIds.add(response.DataLine.get(0));
										uploadPhotos.add(bean_upYun.fileFullUrl);

										layout_upload[index + 1].setVisibility(View.VISIBLE);
										iv_dels[index + 1].setVisibility(View.INVISIBLE);
										images[index + 1].setImageResource(R.mipmap.add_img_bg);
									}
									else
									{
										attachmentIds.set(index, response.DataLine.get(0));
										uploadPhotos.set(index, bean_upYun.fileFullUrl);
									}
								}
								else if (index == 1)
								{
									if (attachmentIds.size() < 2)
									{
										attachmentIds.add(response.DataLine.get(0));
										uploadPhotos.add(bean_upYun.fileFullUrl);

										layout_upload[index + 1].setVisibility(View.VISIBLE);
										iv_dels[index + 1].setVisibility(View.INVISIBLE);
										images[index + 1].setImageResource(R.mipmap.add_img_bg);
									}
									else
									{
										attachmentIds.set(index, response.DataLine.get(0));
										uploadPhotos.set(index, bean_upYun.fileFullUrl);
									}
								}
								else if (index == 2)
								{
									// The last slot has no next slot to reveal, so this branch
									// only stores the photo.
									if (attachmentIds.size() < 3)
									{
										attachmentIds.add(response.DataLine.get(0));
										uploadPhotos.add(bean_upYun.fileFullUrl);
									}
									else
									{
										attachmentIds.set(index, response.DataLine.get(0));
										uploadPhotos.set(index, bean_upYun.fileFullUrl);
									}

								}
								// This relies on the branch above having put an entry at
								// index.
								XGlideUtils.loadImage(activity, uploadPhotos.get(index), images[index], R.mipmap.default_square, R.mipmap.default_square);

								// The delete icon appears only once the slot holds a saved photo.
								iv_dels[index].setVisibility(View.VISIBLE);
							}

							@Override
							public void failed(int errorcode, String msg)
							{
								hideLoad();
								toast(msg);
							}
						});
					}

					@Override
					public void uploadComplete_UPYUN(boolean ok, String msg)
					{
					}

					@Override
					public void uploadProgress_UPYUN(long progress, long fileSize)
					{
					}
				});
			}

			@Override
			public void failed(int errorcode, String msg)
			{
				hideLoad();
				toast(msg);
			}
		});
	}

	/**
	 * Resets all three slots to blank, with only slot 0 visible. It then shows each stored photo
	 * with its delete icon and reveals the slot after it. With 2 photos, slot 2 becomes a blank
	 * add slot. The i != 2 check stops a third photo from indexing past the arrays.
	 */
	private void uiUploadPhoto()
	{
		for (int i = 0; i < 3; i++)
		{
			if (i == 0)
			{
				layout_upload[i].setVisibility(View.VISIBLE);
			}
			else
			{
				layout_upload[i].setVisibility(View.INVISIBLE);
			}

			iv_dels[i].setVisibility(View.INVISIBLE);
			images[i].setImageResource(R.mipmap.add_img_bg);
		}

		for (int i = 0; i < uploadPhotos.size(); i++)
		{
			layout_upload[i].setVisibility(View.VISIBLE);
			iv_dels[i].setVisibility(View.VISIBLE);

			XGlideUtils.loadImage(activity, uploadPhotos.get(i), images[i], R.mipmap.default_square, R.mipmap.default_square);

			if (i != 2)
			{
				layout_upload[i + 1].setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so a cancelled editor leaves the line
		// unchanged.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == RequestCode_weiyima)
			{
				//序列化，更新数量
				String json = data.getStringExtra("0");
				List<Bean_Items_detail_uniqueCode> bean = XJsonUtils.jsonToListX(json, Bean_Items_detail_uniqueCode.class);

				{
					List<String> uiqCodeList = new ArrayList<>();
					// Only the barcodes are kept for submit, while barcodeList keeps the full
					// entries so the editor can reopen with them.
					for (Bean_Items_detail_uniqueCode bean_temp : bean)
					{
						uiqCodeList.add(bean_temp.barcode);
					}
					currentSelectItem.uiqCodeList = uiqCodeList;
				}

				// Each code counts as one base unit. For example, 24 codes at a selected rate of
				// 12 gives a quantity of 2.
				currentSelectItem.userSelectQuantity = ((double) currentSelectItem.uiqCodeList.size()) / currentSelectItem.userSelectUnitRate;

				currentSelectItem.barcodeList = bean;

				adapter.notifyDataSetChanged();

				uiUpdateBottombar();
			}
			else if (requestCode == RequestCode_pici)
			{
				//序列化，更新数量
				String json = data.getStringExtra("0");
				currentSelectItem.batchList = XJsonUtils.jsonToListX(json, BeanPdaPici.class);

				double sumQty = 0;
				for (BeanPdaPici bean : currentSelectItem.batchList)
				{
					sumQty = XNumberUtils.add(sumQty, bean.userSelectQuantity);
				}

				// The sum of the batch amounts is divided by the selected rate. For example, 30 at
				// rate 6 gives 5.
				currentSelectItem.userSelectQuantity = sumQty / currentSelectItem.userSelectUnitRate;

				adapter.notifyDataSetChanged();

				uiUpdateBottombar();
			}
			else if (requestCode == RequestCode_caigouQuantity)
			{
				//更新数量
				double quantity = data.getDoubleExtra("0", 0);
				currentSelectItem.userSelectQuantity = quantity;

				adapter.notifyDataSetChanged();

				uiUpdateBottombar();
			}
			else if (requestCode == RequestCode_caigouPrice)
			{
				//更新价格
				double price = data.getDoubleExtra("0", 0);
				currentSelectItem.userSelectPrice = price;

				adapter.notifyDataSetChanged();

				api.hideSoftKeyboard(activity);

				uiUpdateBottombar();
			}
			else if (requestCode == RequestCode_camera)
			{
				cameraResponse(data);
			}
			else if (requestCode == RequestCode_photo)
			{
				selectPhotoFileResponse(data);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		// The folder is deleted before the base class is destroyed.
		XFileUtils.deleteDirectory2(photoPath);

		super.onDestroy();
	}

	TextWatcher myTextWatcher;

	/**
	 * Backing list of the unit picker. It is refilled in place with clear and addAll, which keeps
	 * the same list object that was handed to adapterUnit.
	 */
	List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();

}
