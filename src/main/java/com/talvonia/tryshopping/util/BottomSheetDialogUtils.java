/*
 * Builds bottom-sheet dialogs around wheel pickers: a single list picker, a full date-time picker,
 * an hour-minute picker, a date picker, and a date picker driven by a nested year, month and day
 * tree. Each factory inflates a layout, styles each wheel through initWheelPicker, and can
 * preselect a value parsed from a string. On submit it reads the wheels, formats the choice as a
 * string and passes it to onWheelPickerListener. The dialog closes unless the listener returns
 * false. Dialogs are returned unshown, with their content view already set, so the caller must
 * call show().
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelDayPicker;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelHourPicker;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelMinutePicker;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelMonthPicker;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelPicker;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelSecondPicker;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelYearPicker;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dingHuo_deliveryDate_info;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Describe: BottomSheet对话框工具类
 */
public class BottomSheetDialogUtils {

    /**
     * Callback for the submit button; every factory in this class passes it a String, either the
     * chosen list entry or a formatted date or time, and the boolean it returns decides whether
     * the dialog closes.
     */
    public interface onWheelPickerListener{
        /**
         * @return true 对话框消失, false 对话框不消失
         */
        public boolean onWheelPick(Object item);
    }

    /**
     * 单个滚轮选择器
     */
    public static BottomSheetDialog createWheelPicker(Context context, String title, String selectedItem, final List<String> wheelList, final onWheelPickerListener onWheelPickerListener){
        final BottomSheetDialog dlg = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        View dlgView = View.inflate(context, R.layout.dlg_wheelpicker, null);
        // A null or empty title hides the title view entirely instead of leaving an empty bar.
        if(!TextUtils.isEmpty(title)){
            ((TextView)dlgView.findViewById(R.id.tv_title)).setText(title);
        }else{
            dlgView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        // initWheelPicker applies the shared styling and installs no selection listener, since
        // this picker only needs the position at submit time.
        final MyWheelPicker wheelPicker = initWheelPicker(context, dlgView.findViewById(R.id.wheelPicker), null);
        // A null list becomes an empty wheel; the submit handler below then skips the listener
        // because it checks wheelList itself.
        wheelPicker.setData(wheelList!=null?wheelList:new ArrayList<String>());
        // Preselection is a linear search for the first equal entry; with no match the index stays
        // 0, e.g. list [a, b, c] and selectedItem "d" selects "a", and duplicates resolve to the
        // first occurrence.
        if(!TextUtils.isEmpty(selectedItem) && wheelList!=null){
            int selectIndex = 0;
            for (int i = 0;i<wheelList.size();i++){
                if(wheelList.get(i).equals(selectedItem)){
                    selectIndex = i;
                    break;
                }
            }
            wheelPicker.setSelectedItemPosition(selectIndex);
        }
        //隐藏分界线
        View line = dlgView.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        dlgView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean dismiss = true;
                // With a null listener or an empty list the listener is never called and the
                // dialog simply closes.
                if(onWheelPickerListener!=null && wheelList!=null && !wheelList.isEmpty()){
                    // The wheel position is mapped back into wheelList at click time, so the
                    // result is the list element itself rather than the wheel's displayed data.
                    dismiss = onWheelPickerListener.onWheelPick(wheelList.get(wheelPicker.getCurrentItemPosition()));
                }
                if(dismiss){
                    dlg.dismiss();
                }
            }
        });
        // The content view is attached last, after every view in it has been configured.
        dlg.setContentView(dlgView);
        return dlg;
    }

    /**
     * 选择年、月、日、时、分、秒的滚轮选择器
     */
    public static BottomSheetDialog createTimeWheelPicker(Context context, final onWheelPickerListener onWheelPickerListener){
        final BottomSheetDialog dlg = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        View dlgView = View.inflate(context, R.layout.dlg_wheel_time_picker, null);

        // Each cast requires the layout to hold that exact picker subclass at that id; a different
        // view type fails with ClassCastException.
        final MyWheelYearPicker wpYear = (MyWheelYearPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_year), null);
        final MyWheelMonthPicker wpMonth = (MyWheelMonthPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_month), null);
        final MyWheelDayPicker wpDay = (MyWheelDayPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_day), null);
        final MyWheelHourPicker wpHour = (MyWheelHourPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_hour), null);
        final MyWheelMinutePicker wpMinute = (MyWheelMinutePicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_minute), null);
        final MyWheelSecondPicker wpSecond = (MyWheelSecondPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_second), null);

        // setCyclic(true) must come after initWheelPicker, which resets cyclic to false; reversing
        // the order would leave the wheels non-cyclic.
        wpYear.setCyclic(true);
        wpMonth.setCyclic(true);
        wpDay.setCyclic(true);
        wpHour.setCyclic(true);
        wpMinute.setCyclic(true);
        wpSecond.setCyclic(true);
        // One listener shared by the year and month wheels passes the current year and month to
        // the day wheel on every change; the hour, minute and second wheels get no listener.
        MyWheelPicker.OnItemSelectedListener itemSelectedListener = new MyWheelPicker.OnItemSelectedListener(){
            @Override
            public void onItemSelected(MyWheelPicker picker, Object data, int position) {
                wpDay.setYearAndMonth(wpYear.getCurrentYear(), wpMonth.getCurrentMonth());
            }
        };
        wpYear.setOnItemSelectedListener(itemSelectedListener);
        wpMonth.setOnItemSelectedListener(itemSelectedListener);

        // Cancel closes without calling the listener.
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dlg.dismiss());
        dlgView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            boolean dismiss = true;
            if(onWheelPickerListener!=null){
                // The %s values are not zero-padded, so month 3 yields "-3-"; the parsed Date is
                // then re-formatted below, so the listener always receives the fixed-width
                // yyyy-MM-dd HH:mm:ss form.
                Date date = XDateUtils.getDate(String.format("%s-%s-%s %s:%s:%s",wpYear.getCurrentYear(),wpMonth.getCurrentMonth(),wpDay.getCurrentDay(),wpHour.getCurrentHour(),wpMinute.getCurrentMinute(),wpSecond.getCurrentSecond()),"yyyy-MM-dd HH:mm:ss");
                // If parsing returns null the listener is skipped and dismiss stays true, so the
                // dialog closes with no result.
                if(date!=null){
                    dismiss = onWheelPickerListener.onWheelPick(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date));
                }
            }
            if(dismiss){
                dlg.dismiss();
            }
        });

        dlg.setContentView(dlgView);
        return dlg;
    }

    /**
     * 选择时、分的滚轮选择器
     * @param time "12:00"
     */
    public static BottomSheetDialog createTimeWheelPicker1(Context context, String title, String time, final onWheelPickerListener onWheelPickerListener){
        final BottomSheetDialog dlg = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        // Reuses the full date-time layout and hides the year, month, day and second wheels, so
        // only hour and minute are initialised here.
        View dlgView = View.inflate(context, R.layout.dlg_wheel_time_picker, null);

        //隐藏不需要显示的
        dlgView.findViewById(R.id.wp_year).setVisibility(View.GONE);
        dlgView.findViewById(R.id.wp_month).setVisibility(View.GONE);
        dlgView.findViewById(R.id.wp_day).setVisibility(View.GONE);
        dlgView.findViewById(R.id.wp_second).setVisibility(View.GONE);

        final MyWheelHourPicker wpHour = (MyWheelHourPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_hour), null);
        final MyWheelMinutePicker wpMinute = (MyWheelMinutePicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_minute), null);

        wpHour.setCyclic(true);
        wpMinute.setCyclic(true);

        if(!TextUtils.isEmpty(title)){
            ((TextView)dlgView.findViewById(R.id.tv_title)).setText(title);
        }else{
            dlgView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        // Preselection needs exactly five characters: chars 0-1 are the hour and 3-4 the minute,
        // and the separator at index 2 is not checked, e.g. "09:30" gives hour 9 and minute 30;
        // non-digit text throws NumberFormatException from parseInt.
        if(!TextUtils.isEmpty(time) && time.length() == 5){
            int selectHour = Integer.parseInt(time.substring(0,2));
            int selectMinute = Integer.parseInt(time.substring(3,5));
            wpHour.setSelectedHour(selectHour);
            wpMinute.setSelectedMinute(selectMinute);
        }

        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dlg.dismiss());
        dlgView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            boolean dismiss = true;
            if(onWheelPickerListener!=null){
                // Same parse-then-reformat step as the full picker, so the result is always
                // zero-padded HH:mm.
                Date date = XDateUtils.getDate(String.format("%s:%s", wpHour.getCurrentHour(),wpMinute.getCurrentMinute()),"HH:mm");
                if(date!=null){
                    dismiss = onWheelPickerListener.onWheelPick(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
                }
            }
            if(dismiss){
                dlg.dismiss();
            }
        });

        dlg.setContentView(dlgView);
        return dlg;
    }

    /**
     * 选择年、月、日的滚轮选择器
     * @param date yyyy-MM-dd
     */
    public static BottomSheetDialog createDateWheelPicker(Context context, String title, String date, String minDate, final onWheelPickerListener onWheelPickerListener){
        final BottomSheetDialog dlg = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        View dlgView = View.inflate(context, R.layout.dlg_wheel_time_picker, null);

        //隐藏时分滚轮选择器, 调整布局边距
        dlgView.findViewById(R.id.layout_time).setVisibility(View.GONE);
        dlgView.findViewById(R.id.layout).setPadding(dp2px(context, 30),0,dp2px(context, 30),0);

        final MyWheelYearPicker wpYear = (MyWheelYearPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_year), null);
        final MyWheelMonthPicker wpMonth = (MyWheelMonthPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_month), null);
        final MyWheelDayPicker wpDay = (MyWheelDayPicker) initWheelPicker(context, dlgView.findViewById(R.id.wp_day), null);

        wpYear.setCyclic(true);
        wpMonth.setCyclic(true);
        wpDay.setCyclic(true);

        MyWheelPicker.OnItemSelectedListener itemSelectedListener = new MyWheelPicker.OnItemSelectedListener(){
            @Override
            public void onItemSelected(MyWheelPicker picker, Object data, int position) {
                wpDay.setYearAndMonth(wpYear.getCurrentYear(), wpMonth.getCurrentMonth());
            }
        };
        wpYear.setOnItemSelectedListener(itemSelectedListener);
        wpMonth.setOnItemSelectedListener(itemSelectedListener);

        if(!TextUtils.isEmpty(title)){
            ((TextView)dlgView.findViewById(R.id.tv_title)).setText(title);
        }else{
            dlgView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }

        // Any string of at least ten characters is read at fixed offsets (year 0-4, month 5-7, day
        // 8-10), so a longer value with a time suffix still works and the suffix is ignored.
        if(!TextUtils.isEmpty(date) && date.length() >= 10){
            int selectYear = Integer.parseInt(date.substring(0,4));
            int selectMonth = Integer.parseInt(date.substring(5,7));
            int selectDay =Integer.parseInt(date.substring(8,10));
            wpYear.setSelectedYear(selectYear);
            wpMonth.setSelectedMonth(selectMonth);
            // The day wheel is given the year and month before setSelectedDay, so it already holds
            // the chosen month when the day is selected.
            wpDay.setYearAndMonth(selectYear, selectMonth);
            wpDay.setSelectedDay(selectDay);
        }

        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dlg.dismiss());
        dlgView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            boolean dismiss = true;
            if(onWheelPickerListener!=null){
                // The unpadded values are parsed and re-formatted so the listener gets a
                // fixed-width yyyy-MM-dd string, or nothing if parsing fails.
                Date dateSet = XDateUtils.getDate(String.format("%s-%s-%s", wpYear.getCurrentYear(),wpMonth.getCurrentMonth(),wpDay.getCurrentDay()),"yyyy-MM-dd");
                if(dateSet!=null){
                    dismiss = onWheelPickerListener.onWheelPick(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dateSet));
                }
            }
            if(dismiss){
                dlg.dismiss();
            }
        });

        dlg.setContentView(dlgView);
        return dlg;
    }
    /** 选择年、月、日的滚轮选择器*/
    public static BottomSheetDialog createDateWheelPicker(Context context, String title, String date, final onWheelPickerListener onWheelPickerListener){
        // Convenience overload that passes null as minDate.
        return createDateWheelPicker(context, title, date, null, onWheelPickerListener);
    }
    /**
     * 自定义滚轮选择器（年,月,日）
     * 年月日选择
     * @param date yyyy-MM-dd
     */
    public static BottomSheetDialog createCustomWheelPicker(Context context, String title, String date, final List<Bean_dingHuo_deliveryDate_info> dateData, final onWheelPickerListener onWheelPickerListener){
        final BottomSheetDialog dlg = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        // The whole construction runs inside this try; any exception is logged below and the
        // dialog is still returned, possibly with no content view, since setContentView is the
        // last step.
        try {
            final View dlgView = View.inflate(context, R.layout.dlg_wheel_custom_picker, null);
            dlgView.findViewById(R.id.layout).setPadding(dp2px(context, 30),0,dp2px(context, 30),0);

            // These are plain MyWheelPicker wheels filled with labels; they stay non-cyclic
            // because initWheelPicker's setting is not overridden.
            final MyWheelPicker wp_year = initWheelPicker(context, dlgView.findViewById(R.id.wp_year), null);
            final MyWheelPicker wp_month = initWheelPicker(context, dlgView.findViewById(R.id.wp_month), null);
            final MyWheelPicker wp_day = initWheelPicker(context, dlgView.findViewById(R.id.wp_day), null);

            //设置年月日
            if(dateData!=null){
                List<String> years = new ArrayList<>();
                for(int i = 0;i<dateData.size();i++){
                    int year = dateData.get(i).date;
                    // Wheels show labels with a suffix appended, while the submit handler reads
                    // the numbers from dateData by position, never from the labels.
                    years.add(year+"年");
                }
                wp_year.setData(years);
                List<String> months = new ArrayList<>();
                // The first fill uses the first year and its first month, so an empty list, or a
                // first year with no months, throws here and is caught below.
                for (Bean_dingHuo_deliveryDate_info month: dateData.get(0).childDates) {
                    months.add(month.date+"月");
                }
                wp_month.setData(months);
                List<String> days = new ArrayList<>();
                for (Bean_dingHuo_deliveryDate_info day: dateData.get(0).childDates.get(0).childDates) {
                    days.add(day.date+"日");
                }
                wp_day.setData(days);

                //年事件
                wp_year.setOnItemSelectedListener(new MyWheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MyWheelPicker picker, Object data, int position) {
                        List<String> months = new ArrayList<>();
                        for (Bean_dingHuo_deliveryDate_info month: dateData.get(position).childDates) {
                            months.add(month.date+"月");
                        }
                        wp_month.setData(months);
                        List<String> days = new ArrayList<>();
                        for (Bean_dingHuo_deliveryDate_info day: dateData.get(position).childDates.get(wp_month.getCurrentItemPosition()).childDates) {
                            days.add(day.date+"日");
                        }
                        wp_day.setData(days);
                    }
                });
                //月事件
                wp_month.setOnItemSelectedListener(new MyWheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MyWheelPicker picker, Object data, int position) {
                        List<String> days = new ArrayList<>();

                        for (Bean_dingHuo_deliveryDate_info day: dateData.get(wp_year.getCurrentItemPosition()).childDates.get(position).childDates) {
                            days.add(day.date+"日");
                        }
                        wp_day.setData(days);
                    }
                });
                //如果已经选择之前时间
                if(!TextUtils.isEmpty(date)){
                    // Reads the same fixed offsets as createDateWheelPicker, but with no length
                    // check before substring.
                    int selectYear = Integer.parseInt(date.substring(0,4));
                    int selectMonth = Integer.parseInt(date.substring(5,7));
                    int selectDay =Integer.parseInt(date.substring(8,10));
                    int yearIndex = 0;
                    int monthIndex = 0;
                    int dayIndex = 0;
                    // The year search stops at the first match; if nothing matches, yearIndex
                    // stays 0.
                    for(int i = 0;i<dateData.size();i++){
                        if (selectYear == dateData.get(i).date) {
                            yearIndex = i;
                            break;
                        }
                    }
                    wp_year.setSelectedItemPosition(yearIndex);

                    // Month and day lists are rebuilt explicitly for yearIndex rather than relying
                    // on the year listener. These loops have no break, so the last matching entry
                    // wins. An unmatched value stays at 0, e.g. month 7 absent selects that year's
                    // first month.
                    months = new ArrayList<>();
                    for(int i = 0;i<dateData.get(yearIndex).childDates.size();i++){
                        months.add(dateData.get(yearIndex).childDates.get(i).date+"月");
                        if(selectMonth == dateData.get(yearIndex).childDates.get(i).date){
                            monthIndex = i;
                        }
                    }
                    wp_month.setData(months);
                    wp_month.setSelectedItemPosition(monthIndex);
                    days = new ArrayList<>();
                    for(int i = 0;i<dateData.get(yearIndex).childDates.get(monthIndex).childDates.size();i++){
                        days.add(dateData.get(yearIndex).childDates.get(monthIndex).childDates.get(i).date+"日");
                        if(selectDay == dateData.get(yearIndex).childDates.get(monthIndex).childDates.get(i).date){
                            dayIndex = i;
                        }
                    }
                    wp_day.setData(days);
                    wp_day.setSelectedItemPosition(dayIndex);
                }
            }

            if(!TextUtils.isEmpty(title)){
                ((TextView)dlgView.findViewById(R.id.tv_title)).setText(title);
            }else{
                dlgView.findViewById(R.id.tv_title).setVisibility(View.GONE);
            }

            dlgView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dlg.dismiss());
            dlgView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                boolean dismiss = true;
                if(onWheelPickerListener!=null){
                    // The three wheel positions are mapped back through dateData to get numeric
                    // year, month and day, which are then parsed and re-formatted as yyyy-MM-dd.
                    int year = dateData.get(wp_year.getCurrentItemPosition()).date;
                    int month = dateData.get(wp_year.getCurrentItemPosition()).childDates.get(wp_month.getCurrentItemPosition()).date;
                    int day = dateData.get(wp_year.getCurrentItemPosition()).childDates.get(wp_month.getCurrentItemPosition()).childDates.get(wp_day.getCurrentItemPosition()).date;
                    Date dateSet = XDateUtils.getDate(String.format("%s-%s-%s", year,month,day),"yyyy-MM-dd");
                    if(dateSet!=null){
                        dismiss = onWheelPickerListener.onWheelPick(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dateSet));
                    }
                }
                if(dismiss){
                    dlg.dismiss();
                }
            });

            dlg.setContentView(dlgView);
        } catch (Exception e) {
            // Exceptions are only logged; the caller still gets the dialog with no indication of
            // failure.
            L.sdk(e);
        }
        return dlg;
    }


    /**
     * dp转换为px
     */
    private static int dp2px(Context context, float dp){
        // Converts dp to pixels with the display density and truncates toward zero, e.g. 30dp at
        // density 2.0 gives 60px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }


    /**
     * 初始化滚轮选择器控件
     * @param onItemSelectedListener 选中监听器
     */
    public static MyWheelPicker initWheelPicker(Context context, MyWheelPicker wheelPicker, MyWheelPicker.OnItemSelectedListener onItemSelectedListener){
        // Shared styling for every wheel in this class: it sets cyclic to false, which callers
        // override afterwards where needed, and sizes item text in pixels derived from 16dp.
        wheelPicker.setAtmospheric(true);
        wheelPicker.setCurtain(false);
        wheelPicker.setCurtainColor(Color.parseColor("#42000000"));
        wheelPicker.setIndicator(true);
        wheelPicker.setIndicatorColor(Color.parseColor("#E7E7E7"));
        wheelPicker.setIndicatorSize(2);
        wheelPicker.setIndicatorMargin(10);
        wheelPicker.setCurved(true);
        wheelPicker.setCyclic(false);
        wheelPicker.setItemTextColor(Color.parseColor("#999999"));
        wheelPicker.setItemTextSize(dp2px(context, 16));
        wheelPicker.setSelectedItemTextColor(Color.parseColor("#333333"));
        // Callers in this class pass null here and attach their own listeners afterwards, where
        // they need one.
        wheelPicker.setOnItemSelectedListener(onItemSelectedListener);
        return wheelPicker;
    }
}
