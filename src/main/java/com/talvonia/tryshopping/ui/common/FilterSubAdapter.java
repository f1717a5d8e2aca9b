/*
 * Binds rows of a filter list and draws a checkmark on items whose value-plus-name key is in a
 * selected set. Custom items show either a date range or a min/max input instead. Values typed
 * into custom inputs are written straight to PreferenceUtil under begin, end, FILTER_min and
 * FILTER_max. The confirm button forwards the item to FilterSubFragment.onListItemClick. Date
 * fields are prefilled from those saved values only when the custom item's key is in the set.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import com.talvonia.tryshopping.util.DateUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.HashSet;
import java.util.Set;

public class FilterSubAdapter extends SingleTypeAdapter<FilterItemBean> {

    private Activity activity;
    /**
     * Keys of selected items, each formed by joining the item value and its name. The set passed
     * to the constructor is kept by reference, so changes the caller makes later show at the next
     * bind.
     */
    private Set<String> filterItemSet = new HashSet<>();
    FilterSubFragment fragment;
    FilterBean filterBean;
    public FilterSubAdapter(Activity activity,FilterSubFragment fragment,  Set<String> list, FilterBean filterBean) {
        super(activity, R.layout.filter_sub_items);
        this.activity = activity;
        if (list == null) {
            list = new HashSet<>();
        }
        // An empty set is given the single key "ALL全部", so the item whose value and name join to
        // that key is drawn checked. A set passed in is modified in place.
        if (list.size() == 0) {
            list.add("ALL全部");//为空时默认选中全部
        }
        filterItemSet = list;
        L.sdk("----FilterSubAdapter="+ XJsonUtils.obj2String(filterItemSet));
        this.fragment=fragment;
        this.filterBean=filterBean;
    }

    @Override
    protected int[] getChildViewIds() {
        // update reaches these views by their position in this array: for example, view(1) is
        // iv_checked, view(4) is et_beginDate and view(8) is tv_custom_ok.
        return new int[]{R.id.tv_fName, R.id.iv_checked, R.id.ll_isCustom_n, R.id.ll_isCustom_date, R.id.et_beginDate, R.id.et_endDate,R.id.et_min,R.id.et_max,R.id.tv_custom_ok};
    }

    @Override
    protected void update(final  int position, final FilterItemBean item) {
        setText(0, item.getItemName());

        ImageView ivChecked = (ImageView) view(1);
        // Example: an item with value 12 and name Red is drawn checked when the set holds 12Red.
        ivChecked.setSelected(filterItemSet.contains(item.getItemValue() + item.getItemName()));

        LinearLayout llIsCustomN = (LinearLayout) view(2);
        LinearLayout llIsCustomDate = (LinearLayout) view(3);
        final TextView beginDate = (TextView) view(4);
        final TextView endDate = (TextView) view(5);
        EditText et_min= (EditText) view(6);
        EditText et_max = (EditText) view(7);
        // Custom items hide the checkmark and show the custom layout, and tv_custom_ok passes the
        // position and item to the fragment.
        if (item.getIsCustom().equals("Y")) {
            llIsCustomDate.setVisibility(View.VISIBLE);
            llIsCustomN.setVisibility(View.GONE);
            ivChecked.setVisibility(View.GONE);
            view(8).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                   fragment.onListItemClick(position,item);
                }
            });
            // The choice between date pickers and numeric boxes comes from filterBean's data type,
            // not the item's, so every custom row of one filter uses the same kind of input.
            if(filterBean.getDataType().equals("Date")){
                beginDate.setVisibility(View.VISIBLE);
                endDate.setVisibility(View.VISIBLE);
                et_min.setVisibility(View.GONE);
                et_max.setVisibility(View.GONE);


                // Saved dates are restored only while this custom item's key is in the set.
                if (filterItemSet.contains(item.getItemValue() + item.getItemName()) ) {
                    beginDate.setText(PreferenceUtil.getString("begin"));
                    endDate.setText(PreferenceUtil.getString("end"));
                }
                beginDate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months start at 0, hence the +1. The text is parsed
                                // as yyyy-MM-dd and reformatted by DateUtil before it is shown and
                                // saved under begin.
                                String DateStr = DateUtil.fmtDateToYMD(DateUtil.fmtStrToDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd"));
                                beginDate.setText(DateStr);

                                PreferenceUtil.setString("begin",DateStr);

                            }
                        });
                    }
                });

                endDate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String DateStr = DateUtil.fmtDateToYMD(DateUtil.fmtStrToDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd"));
                                endDate.setText(DateStr);
                                PreferenceUtil.setString("end",DateStr);

                            }
                        });
                    }
                });
            }else{//输入框
                et_min.setVisibility(View.VISIBLE);
                et_max.setVisibility(View.VISIBLE);
                beginDate.setVisibility(View.GONE);
                endDate.setVisibility(View.GONE);
                // Recycled views keep the watcher from their last bind in a view tag. It is
                // removed first so that one edit is not written by several watchers stacked up
                // from earlier binds.
                if (et_min.getTag(R.id.et_min) instanceof TextWatcher) {
                    et_min.removeTextChangedListener((TextWatcher) et_min.getTag(R.id.et_min));
                }
                if (et_max.getTag(R.id.et_max) instanceof TextWatcher) {
                    et_max.removeTextChangedListener((TextWatcher) et_max.getTag(R.id.et_max));
                }
                TextWatcher minWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every change saves the full text under FILTER_min, so emptying the box
                        // saves an empty string.
                        PreferenceUtil.setString("FILTER_min",s.toString());
                    }
                };
                et_min.addTextChangedListener(minWatcher);
                et_min.setTag(R.id.et_min, minWatcher);
                TextWatcher maxWatcher = new TextWatcher() {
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
                };
                // The new watcher is stored in the tag so the next bind of this view can remove
                // it.
                et_max.addTextChangedListener(maxWatcher);
                et_max.setTag(R.id.et_max, maxWatcher);
            }

        } else {
            // Ordinary items show only the name and the checkmark.
            llIsCustomN.setVisibility(View.VISIBLE);
            llIsCustomDate.setVisibility(View.GONE);
            ivChecked.setVisibility(View.VISIBLE);
        }
    }
}
