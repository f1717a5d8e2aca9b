/*
 * Loads the lines of one order template and lets the user type a quantity for each line before
 * confirming. setView reads the tag and template id from the intent. update fetches the lines and
 * resets every quantity to zero. Each row's EditText writes straight into its bean through a
 * TextWatcher. On confirm, only lines with a positive quantity are kept. For the speed-order tags
 * those lines also replace the stored selections for the tag. The kept lines go back to the caller
 * as a JSON result.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Bean_dingHuo_moBan_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Response_getDingHuoMoBanInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingHuoTemplateMXActivity extends XBaseRecyclerViewActivity {

	@Override
	public void setView() {
		setSwipeRefreshLayoutIsRefreshing(false);
		setXTitleBar_CenterText("模板明细");

		// Extra "0" is the caller's tag and extra "1" the template id; the tag must be present
		// because equals is called on it directly.
		tag = getIntent().getStringExtra("0");
		id = getIntent().getStringExtra("1");
		// companyId is loaded only for these two tags; for any other tag it stays null when passed
		// to getDingHuoMoBanInfo.
		if (tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr"))
			companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");

		initTopBar();
		initBottomBar();
	}

	private void initTopBar() {
		View view = api.getView(this, R.layout.c_topbar_dinghuo_template_mx);

		layout_topbar.addView(view);
	}

	private void initBottomBar() {
		View view = api.getView(activity, R.layout.common_bottombar);

		TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
		tv_submit.setText("确定");
		tv_submit.setOnClickListener(this);

		layout_xFooterBar.addView(view);
	}

	@Override
	public void update() {
		showLoad();
		apii.getDingHuoMoBanInfo(activity, id, companyId, new XResponseListener2<Response_getDingHuoMoBanInfo>() {

			@Override
			public void succeed(Response_getDingHuoMoBanInfo response, Map<String, String> map) {
				hideLoad();
				// On a missing response, data or content the current list is left untouched.
				if (response == null || response.data == null || response.data.content == null) {
				} else {
					list.clear();
					for (Bean_dingHuo_moBan_info bean : response.data.content) {
						// quantities start empty; the user enters them per line
						bean.quantity = 0.0;
						list.add(bean);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failed(String errorCode, String errorMsg) {
				hideLoad();
				toast(errorMsg);
			}
		});
	}

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_dinghuo_template_mx, new int[]{}, new X1BaseListener() {

			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				final Bean_dingHuo_moBan_info bean = list.get(position);

				// For example, itemName "Tea", skuBarcode "123" and specName "1kg" give "Tea [123]
				// 1kg"; an empty barcode gives "Tea 1kg".
				String s = bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)) + " " + bean.specName;
				holder.setTextView(R.id.tv_itemName, s);

				holder.setTextView(R.id.tv_materialMsg, bean.materialMsg);
				holder.setTextView(R.id.tv_unit, bean.unitName);

				EditText et_quantity = holder.getEditText(R.id.et_quantity);
				// Recycled rows keep the watcher of the row they last showed, stored in the view's
				// tag. It is removed before any setText so that text written for this row does not
				// overwrite the previous row's bean.
				Object oldWatcher = et_quantity.getTag(R.id.et_quantity);
				if (oldWatcher instanceof TextWatcher) {
					et_quantity.removeTextChangedListener((TextWatcher) oldWatcher);
				}
				String shownText = et_quantity.getText().toString().trim();
				double shown = TextUtils.isEmpty(shownText) ? 0.0 : XNumberUtils.string2Double(shownText);
				// The text is rewritten only when its value differs, so typing is not disturbed.
				// For example, shown "2" with quantity 2.0 is left as is, and a quantity of 0.0 is
				// shown as empty text.
				if (shown != bean.quantity) {
					et_quantity.setText(bean.quantity == 0.0 ? "" : String.valueOf(bean.quantity));
				}
				TextWatcher watcher = new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						String quantity = s.toString().trim();
						// Empty input counts as 0.0, which drops the line from the submitted list.
						bean.quantity = TextUtils.isEmpty(quantity) ? 0.0 : XNumberUtils.string2Double(quantity);
					}
				};
				et_quantity.addTextChangedListener(watcher);
				// Kept under the same id so the next bind of this view can find and detach it.
				et_quantity.setTag(R.id.et_quantity, watcher);
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
			}

			@Override
			public void onItemClick(X1BaseViewHolder holder, View view, int position) {
			}
		});
	}

	@Override
	public int[] getOnClickListenerViewIds() {
		return new int[]{};
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_submit:
				List<Bean_dingHuo_moBan_info> list2 = new ArrayList<>();
				for (Bean_dingHuo_moBan_info bean : list) {
					// For example, quantities 0, 3 and 0 yield a single line.
					if (bean.quantity > 0.0) {
						list2.add(bean);
					}
				}

				if ("TAG_Add_New_DingHuo_Order_Speed".equals(tag) || "TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag)
						|| "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {// 极速加单完成
					// Earlier selections for this tag are cleared first, so the saved set matches
					// exactly the lines submitted now.
					apii.delAllUserSelectGHGL_forRecordList(tag);
					for (Bean_dingHuo_moBan_info bean : list2) {
						// The JSON round trip copies fields with matching names into the
						// search-good bean; the quantity and unit then become the user's selected
						// values.
						Bean_DataLine_SearchGood2 bean2 = XJsonUtils.json2Obj(XJsonUtils.obj2String(bean), Bean_DataLine_SearchGood2.class);
						bean2.userSelectQuantity = bean2.quantity;
						bean2.userSelectUnitName = bean2.unitName;
						apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, bean2, 0);
					}
				}

				// The filtered lines are returned to the caller for every tag, including the
				// speed-order tags that were also saved above.
				api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list2));
				break;
		}
	}

	private String tag, id, companyId;

	/**
	 * The adapter holds this instance, and each bound row's watcher writes quantities into its
	 * beans, so onClick reads the user's input from here.
	 */
	private List<Bean_dingHuo_moBan_info> list = new ArrayList<>();

	@Override
	public String getRecyclerViewDividerColor() {
		return null;
	}

	@Override
	public int getRecyclerViewDividerHeight() {
		return 0;
	}
}
