/*
 * Lets the user choose a delivery date and a one-hour time slot, then returns both in a
 * Bean_delivery_time result. setView reads the title and an optional earlier "date slot" string
 * from the intent, then fills a three-column grid with hourly slots. Tapping a slot stores it in
 * timeQuantum and redraws the grid so the highlight follows it; the date row opens a picker that
 * writes date as yyyy-MM-dd. Submit needs both values set before it sends the result.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_delivery_time;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeliveryTimeTypeListActivity extends XBaseActivity {

    private X1Adapter_RecyclerView_addHeaderFooter adapter;
    private List<String> list = new ArrayList<>();
    private String date = "";
    private String timeQuantum = "";

    @Override
    public void setView() {
        setXTitleBar_CenterText(getIntent().getStringExtra("0"));
        // Expected as the date and slot joined by one space, the same shape that showTakeDate is
        // built with on submit, so a previous choice can be passed back in.
        String res = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(res)) {
            String[] split = res.split(" ");
            date = split[0];
            timeQuantum = split[1];
            setTextView(R.id.tv_time, split[0]);
        }
        initRecyclerList();
    }

    //小于10加个0
    private String getTime(int i) {
        // Pads single-digit hours, so 8 gives "08:00" and 12 gives "12:00".
        if (i < 10) return "0" + i + ":00";
        else return i + ":00";
    }

    private void initRecyclerList() {
        //加入数据源数据:
        for (int i = 8; i < 22; ) {
            // The ++i here is the loop's only step and runs after getTime(i) is evaluated, so i=8
            // gives "08:00~09:00" and i=21 gives "21:00~22:00", fourteen slots in all.
            list.add(getTime(i) + "~" + getTime(++i));
        }
        RecyclerView recyclerView = (RecyclerView) getItemView(R.id.recyclerView);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁用滑动
            }
        });
        adapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_item_delivery_time_type, new int[]{}, new X1BaseListener() {
            public void viewHolder(X1BaseViewHolder vh, int position) {
                String res = list.get(position);//根据position获取数据源数据
                vh.setTextView(R.id.tv_name, res);
                // Selection comes only from comparing the cell's text with timeQuantum, so
                // redrawing the whole list clears the old highlight and marks the new one.
                vh.getTextView(R.id.tv_name).setSelected(res.equals(timeQuantum));
            }

            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                timeQuantum = list.get(position);
                // A full refresh is needed because the previously selected cell must also be
                // rebound to drop its selected state.
                adapter.notifyDataSetChanged();
            }

            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit, R.id.layout_time};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_time:
                showDateDialog();
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(date)) {
                    toast("请选择日期.");
                    return;
                }
                if (TextUtils.isEmpty(timeQuantum)) {
                    toast("请选择时间段.");
                    return;
                }

                Bean_delivery_time res = new Bean_delivery_time();
                res.takeDate = date;
                res.takeTimeQuantums = timeQuantum;
                // Joined with one space so the value can be split back into date and slot by
                // setView.
                res.showTakeDate = date + " " + timeQuantum;
                api.startActivityWithResultSerializable(activity, res);
                break;
        }
    }

    private void showDateDialog() {
        Calendar ca = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            // Parsed with the same pattern onDateSet writes, so the picker reopens on the last
            // chosen day.
            Date d = XDateUtils.getDate(date, "yyyy-MM-dd");
            ca.setTime(d);
        }
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        //获取 DatePickerDialog 类的实例，并返回选择的日期
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 2 becomes "03"; with day 5 the result ends
                // "-03-05".
                String month = (monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1) + "";
                String day = dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth + "";
                String date_s = year + "-" + month + "-" + day;
                date = date_s;
                setTextView(R.id.tv_time, date_s);
            }
        }, mYear, mMonth, mDay);
        // Days before the current time cannot be picked.
        dialog.getDatePicker().setMinDate(XDateUtils.getCurrentTime_ms());
        dialog.show();
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_delivery_time_type_list;
    }
}
