/*
 * Renders each filter option row for GoodsScreenSubFragment. Ordinary rows show a check mark
 * driven by a set of selection keys that the fragment also edits. Custom rows instead show a
 * date-range or min/max panel and write their input to PreferenceUtil under fixed keys. Their OK
 * button hands the row back to the fragment's onListItemClick, which reads those keys.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.DateUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class GoodsScreenSubAdapter extends SingleTypeAdapter<FilterItemBean> {
	private Activity activity;
	/**
	 * Holds selection keys (item value plus item name). When the caller passes a non-null set,
	 * this is that same object, so notifyDataSetChanged after the fragment edits it redraws the
	 * check marks.
	 */
	private Set<String> filterItemSet = new HashSet<>();
	GoodsScreenSubFragment fragment;
	FilterBean filterBean;

	public GoodsScreenSubAdapter(Activity activity, GoodsScreenSubFragment fragment, Set<String> filterItemSet, FilterBean filterBean) {
		super(activity, R.layout.filter_sub_items);
		this.activity = activity;
		if (filterItemSet == null) { filterItemSet = new HashSet<>();  }
		// An empty set is seeded with the key of the "ALL"/"全部" row, so that row starts checked;
		// this also writes into the caller's set.
		if (filterItemSet.size() == 0) { filterItemSet.add("ALL"+"全部");  }
		this.filterItemSet = filterItemSet;
		this.fragment = fragment;
		this.filterBean = filterBean;
	}

	@Override
	protected int[] getChildViewIds() {
		// view(n) and setText(n) below use indexes into this array: 0 name, 1 check, 2 and 3 the
		// two panels, 4-5 dates, 6-7 min/max, 8 the OK button.
		return new int[]{R.id.tv_fName, R.id.iv_checked,R.id.ll_isCustom_n,R.id.ll_isCustom_date,R.id.et_beginDate,R.id.et_endDate,R.id.et_min,R.id.et_max,R.id.tv_custom_ok};
	}

	@Override
	protected void update(int position,final FilterItemBean item) {
		setText(0, item.getItemName());
		final ImageView ivChecked = (ImageView) view(1);
		ivChecked.setSelected(filterItemSet.contains(item.getItemValue()+item.getItemName()));

		final LinearLayout llIsCustom_n = (LinearLayout) view(2);
		final LinearLayout llIsCustom_date = (LinearLayout) view(3);
		final TextView tvBeginDate = (TextView) view(4);
		final TextView tvEndDate = (TextView) view(5);
		final EditText etMin = (EditText) view(6);
		final EditText etMax = (EditText) view(7);
		// A custom row hides the check mark and is confirmed through its OK button instead.
		if (item.getIsCustom().equals("Y")) {  //自定义
			llIsCustom_date.setVisibility(View.VISIBLE);
			llIsCustom_n.setVisibility(View.GONE);

			ivChecked.setVisibility(View.GONE);

			view(8).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.onListItemClick(position, item);
				}
			});

			if (filterBean.getDataType().equals("Date")){  //自定义时间段
				tvBeginDate.setVisibility(View.VISIBLE);
				tvEndDate.setVisibility(View.VISIBLE);
				etMin.setVisibility(View.GONE);
				etMax.setVisibility(View.GONE);


				// Dates are refilled from preferences only while this row's key is selected.
				if (filterItemSet.contains(item.getItemValue()+item.getItemName())){
					String begin = PreferenceUtil.getString("begin");
					String end = PreferenceUtil.getString("end");
					tvBeginDate.setText(begin);
					tvEndDate.setText(end);
				}

				tvBeginDate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialogUtil.show(activity, new Date(), new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								// DatePicker months start at 0, hence the +1. The string is parsed
								// and reformatted, and the result is both shown and stored under
								// "begin", which onListItemClick reads.
								Date date = DateUtil.fmtStrToDate("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
								String fmt_YMD = DateUtil.fmtDateToYMD(date);
								tvBeginDate.setText(fmt_YMD);
								PreferenceUtil.setString("begin",fmt_YMD);
							}
						});
					}
				});

				tvEndDate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialogUtil.show(activity, new Date(), new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								// Same as the begin picker, but stored under "end".
								Date date = DateUtil.fmtStrToDate("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
								String fmt_YMD = DateUtil.fmtDateToYMD(date);
								tvEndDate.setText(fmt_YMD);
								PreferenceUtil.setString("end",fmt_YMD);
							}
						});
					}
				});

			}else {   //自定义数值范围
				tvBeginDate.setVisibility(View.GONE);
				tvEndDate.setVisibility(View.GONE);
				etMin.setVisibility(View.VISIBLE);
				etMax.setVisibility(View.VISIBLE);


				etMin.addTextChangedListener(new  TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Every edit overwrites FILTER_min, so the stored value tracks the field's
						// latest text.
						PreferenceUtil.setString("FILTER_min",s.toString());
					}
				});
				etMax.addTextChangedListener(new  TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						PreferenceUtil.setString("FILTER_max",s.toString());
					}
				});


			}

		}else {
			// Ordinary row: shows the plain panel and the check mark whose state was set at
			// view(1) above.
			llIsCustom_n.setVisibility(View.VISIBLE);
			llIsCustom_date.setVisibility(View.GONE);
			ivChecked.setVisibility(View.VISIBLE);
		}
	}
}
