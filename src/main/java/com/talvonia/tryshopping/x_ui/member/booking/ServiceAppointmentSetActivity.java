/*
 * Loads, edits and saves the service appointment settings in one screen. setView wires the switch,
 * radio group and schedule list, adds a save button, then fetches the stored settings, whose
 * callback fills the views, the duration fields and list_time. Edits go through bottom-sheet wheel
 * pickers whose callbacks check each value against its partner field before storing it. Saving
 * runs checkSubmit first (true means blocked) and then doSubmit, which builds the request from the
 * fields and views and closes the screen on success. The duration fields, validityDateType, id and
 * list_time are shared by the load, edit and save paths.
 */
package com.talvonia.tryshopping.x_ui.member.booking;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Bean_appointmentSchedule_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_saveServiceAppointmentSet;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_getServiceAppointmentSet;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAppointmentSetActivity extends XBaseActivity {

    /**
     * Labels used both as the duration picker's options and as keys into timeMap, so each entry
     * needs a matching put in initLayout.
     */
    private static final String[] times = {"30分钟", "1小时", "2小时", "3小时", "4小时", "5小时"};
    /**
     * Static, but filled in initLayout; repeated puts overwrite the same six keys, so it never
     * grows past six entries. Label lookups only succeed after initLayout has run.
     */
    private static Map<String, Integer> timeMap = new HashMap<>();

    private String id;
    /**
     * 1 hides the validity date range and sends no dates, 2 shows it and makes both dates required
     * on save.
     */
    private int validityDateType = 1;
    private int intervalDuration;//预约间隔时长 分钟
    /**
     * Set back to 0 when a longer interval is picked, which also blanks its text so the save check
     * demands a new value.
     */
    private int minDuration;//最小预约时长 分钟

    private X1Adapter_ListView adapter_time;
    /**
     * Backs adapter_time; each item holds an HH:mm start and end, with at most three rows added
     * from tv_addTime.
     */
    private List<Bean_appointmentSchedule_info> list_time = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("服务预约设置");
        initLayout();
        initListView();
        initBottomBar();//底栏初始化

        // Must come after initListView, because the load callback calls
        // adapter_time.notifyDataSetChanged.
        getServiceAppointmentSet();
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_service_appointment_set;
    }


    private void initLayout() {
        SwitchCompat sw_isOpen = (SwitchCompat) getItemView(R.id.sw_isOpen);
        // Hides the whole settings block when switched off; the load callback's setChecked fires
        // this too, so loaded state drives visibility.
        sw_isOpen.setOnCheckedChangeListener((buttonView, isChecked) -> setVisibility(R.id.content, isChecked ? View.VISIBLE : View.GONE));

        RadioGroup rg_validityDateType = (RadioGroup) getItemView(R.id.rg_validityDateType);
        rg_validityDateType.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_type1 counts as type 2.
            validityDateType = (checkedId == R.id.rb_type1) ? 1 : 2;
            setVisibility(R.id.ll_validityDate, (validityDateType == 1) ? View.GONE : View.VISIBLE);
        });

        // Minute values for each label, e.g. "2小时" maps to 120; they feed intervalDuration and
        // minDuration.
        timeMap.put(times[0], 30);
        timeMap.put(times[1], 60);
        timeMap.put(times[2], 60 * 2);
        timeMap.put(times[3], 60 * 3);
        timeMap.put(times[4], 60 * 4);
        timeMap.put(times[5], 60 * 5);
    }

    private void initListView() {
        XFixHeightListView mListView = (XFixHeightListView) getItemView(R.id.listView);
        mListView.setDividerHeight(0);
        // The three ids listed here are the child views whose clicks reach onItemClick with the
        // row position.
        adapter_time = new X1Adapter_ListView(R.layout.d_item_service_appointment_set, list_time, new int[]{R.id.tv_startTime, R.id.tv_endTime, R.id.iv_del}, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, final int i) {
            }

            @Override
            public void onItemClick(final X1BaseViewHolder holder, View view, final int i) {
                if (view.getId() == R.id.tv_startTime) {
                    // Returning false rejects the picked time and leaves the row as it was. Only a
                    // strictly later start is refused, so start 10:00 with end 09:30 fails while
                    // 10:00 to 10:00 passes.
                    showTimeBottomDlg(holder.getStringByTextView(R.id.tv_startTime), value -> {
                        String startTime = String.valueOf(value);
                        String endTime = holder.getStringByTextView(R.id.tv_endTime);//结束时间
                        if (!TextUtils.isEmpty(endTime)) {//开始时间 不能晚于 结束时间
                            if (XDateUtils.getDate(startTime, "HH:mm").after(XDateUtils.getDate(endTime, "HH:mm"))) {
                                toast("开始时间不能晚于结束时间");
                                return false;
                            }
                        }

                        // Writes into the bean at row i; the refresh redraws the row from
                        // list_time, since the view is rebuilt from it in viewHolder.
                        list_time.get(i).startDate = startTime;
                        adapter_time.notifyDataSetChanged();
                        return true;
                    });

                } else if (view.getId() == R.id.tv_endTime) {
                    showTimeBottomDlg(holder.getStringByTextView(R.id.tv_endTime), value -> {
                        String endTime = String.valueOf(value);
                        String startTime = holder.getStringByTextView(R.id.tv_startTime);//开始时间
                        if (!TextUtils.isEmpty(startTime)) {//结束时间 不能早于 开始时间
                            // Only a strictly earlier end is refused, so equal start and end times
                            // are accepted.
                            if (XDateUtils.getDate(endTime, "HH:mm").before(XDateUtils.getDate(startTime, "HH:mm"))) {
                                toast("结束时间不能早于开始时间");
                                return false;
                            }
                        }

                        list_time.get(i).endDate = endTime;
                        adapter_time.notifyDataSetChanged();
                        return true;
                    });

                } else if (view.getId() == R.id.iv_del) {
                    // The delete icon is hidden when only one row remains, so the list can't be
                    // emptied from the row buttons.
                    list_time.remove(i);
                    adapter_time.notifyDataSetChanged();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int i) {
                Bean_appointmentSchedule_info daily = list_time.get(i);
                holder.setTextView(R.id.tv_startTime, daily.startDate);
                holder.setTextView(R.id.tv_endTime, daily.endDate);

                // INVISIBLE rather than GONE keeps the row's layout width steady when the icon
                // hides.
                holder.setVisibility(R.id.iv_del, (list_time.size() == 1) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mListView.setAdapter(adapter_time);
    }

    private void initBottomBar() {//底栏初始化
        // The save button is wired here with the activity as listener, not through
        // getOnClickListenerViewIds, and is handled in onClick by its id.
        View view = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setText("保存");
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }


    private void getServiceAppointmentSet() {
        showLoad(false);
        apii.getServiceAppointmentSet(activity, new XResponseListener2<Response_getServiceAppointmentSet>() {
            @Override
            public void succeed(final Response_getServiceAppointmentSet response, Map<String, String> header) {
                hideLoad();
                // With no data the defaults stay and list_time stays empty, so no schedule row
                // shows until tv_addTime adds one.
                if (response.data == null) {
                    return;
                }
                // Kept for doSubmit so the save targets the loaded record; it stays null if
                // nothing was loaded.
                id = response.data.id;

                SwitchCompat sw_isOpen = (SwitchCompat) getItemView(R.id.sw_isOpen);
                sw_isOpen.setChecked(response.data.isStart);

                // Any type other than 2 selects rb_type1; checking the button fires the group
                // listener, which sets validityDateType and date-row visibility.
                RadioButton radioButton1 = (RadioButton) getItemView((response.data.validityDateType == 2) ? R.id.rb_type2 : R.id.rb_type1);
                radioButton1.setChecked(true);

                setTextView(R.id.tv_startDate, App.formatDate(response.data.startDate));
                setTextView(R.id.tv_endDate, App.formatDate(response.data.endDate));

                intervalDuration = response.data.appointmentIntervalDuration;
                // The minutes are turned back into a picker label, so a stored 60 shows as "1小时"
                // and can be looked up again in timeMap.
                setTextView(R.id.tv_intervalDuration, getDurationStr(intervalDuration));

                minDuration = response.data.minAppointmentDuration;
                setTextView(R.id.tv_minDuration, getDurationStr(minDuration));

                setTextView(R.id.et_earliestDate, String.valueOf(response.data.earliestAppointmentTime));
                setTextView(R.id.et_perDateSlot, String.valueOf(response.data.appointmentsPerDateSlot));

                // Guarantees at least one empty row for the user to fill when nothing is stored.
                if (response.data.appointmentScheduleList != null && response.data.appointmentScheduleList.size() > 0) {
                    // Appends to list_time rather than replacing it.
                    list_time.addAll(response.data.appointmentScheduleList);
                } else {
                    list_time.add(new Bean_appointmentSchedule_info());
                }
                adapter_time.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                toast(errorInfo);
                hideLoad();
            }
        });

    }

    //获取时长字符串
    private String getDurationStr(int duration) {
        // Values 30 to 59 give "30分钟". Beyond that, whole hours are kept and the rest dropped: 150
        // gives 150/30=5, not 1, so hour=150/60=2 and "2小时". Anything under 30, including 0, gives
        // an empty string.
        if (duration / 30 == 1) {
            return "30分钟";
        }
        int hour = duration / 60;
        if (hour > 0) {
            return String.format("%s小时", hour);
        }
        return "";
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Ids whose clicks the base class routes into onClick.
        return new int[]{R.id.tv_addTime, R.id.tv_startDate, R.id.tv_endDate, R.id.tv_intervalDuration, R.id.tv_minDuration};
    }

    @Override
    public void onClick(View view) {
        // The base handler runs before this screen's own id checks.
        super.onClick(view);
        if (view.getId() == R.id.tv_submit) {
            // checkSubmit returns true when a check failed and a toast has already been shown.
            if (checkSubmit()) {
                return;
            }
            doSubmit();//提交

        } else if (view.getId() == R.id.tv_addTime) {
            // Caps the schedule at three rows; the check uses ==, which holds because rows are
            // only added here one at a time.
            if (list_time.size() == 3) {
                toast("最多可添加3个可预约时间段");
                return;
            }
            list_time.add(new Bean_appointmentSchedule_info());
            adapter_time.notifyDataSetChanged();

        } else if (view.getId() == R.id.tv_startDate) {
            showDateBottomDlg(getStringByTextView(R.id.tv_startDate), value -> {
                String startTime = String.valueOf(value);
                String endTime = getStringByTextView(R.id.tv_endDate);//结束时间
                if (!TextUtils.isEmpty(endTime)) {//开始时间 不能晚于 结束时间
                    // Same rule as the time rows but on yyyy-MM-dd dates: a start strictly after
                    // the end is refused, and the same day is allowed.
                    if (XDateUtils.getDate(startTime, "yyyy-MM-dd").after(XDateUtils.getDate(endTime, "yyyy-MM-dd"))) {
                        toast("开始时间不能晚于结束时间");
                        return false;
                    }
                }

                setTextView(R.id.tv_startDate, startTime);
                return true;
            });


        } else if (view.getId() == R.id.tv_endDate) {
            showDateBottomDlg(getStringByTextView(R.id.tv_endDate), value -> {
                String endTime = String.valueOf(value);
                String startTime = getStringByTextView(R.id.tv_startDate);//开始时间
                if (!TextUtils.isEmpty(startTime)) {//结束时间 不能早于 开始时间
                    if (XDateUtils.getDate(endTime, "yyyy-MM-dd").before(XDateUtils.getDate(startTime, "yyyy-MM-dd"))) {
                        toast("结束时间不能早于开始时间");
                        return false;
                    }
                }

                setTextView(R.id.tv_endDate, endTime);
                return true;
            });

        } else if (view.getId() == R.id.tv_intervalDuration) {
            showBottomDlg(getStringByTextView(R.id.tv_intervalDuration), value -> {
                String time = String.valueOf(value);
                // A label missing from timeMap changes nothing, yet the callback still reports
                // success.
                if (timeMap.get(time) != null) {
                    intervalDuration = timeMap.get(time);
                    setTextView(R.id.tv_intervalDuration, time);

                    // Keeps minimum ≥ interval: with minimum 60, choosing "2小时" (120) clears the
                    // minimum, while choosing "1小时" keeps it.
                    if (intervalDuration > minDuration) {//间隔大于最小时间 | 清除最小时间
                        minDuration = 0;
                        setTextView(R.id.tv_minDuration, "");
                    }
                }
                return true;
            });

        } else if (view.getId() == R.id.tv_minDuration) {
            showBottomDlg(getStringByTextView(R.id.tv_minDuration), value -> {
                String time = String.valueOf(value);
                if (timeMap.get(time) != null) {
                    int min = timeMap.get(time);

                    // With interval 60, picking "30分钟" (30) is refused; an equal value is allowed.
                    if (min < intervalDuration) {
                        toast("最小预约时长不能小于间隔时长");
                        return false;
                    }
                    minDuration = min;
                    setTextView(R.id.tv_minDuration, time);
                }
                return true;
            });

        }
    }

    //显示日期选择弹窗
    private void showDateBottomDlg(String value, BottomSheetDialogUtils.onWheelPickerListener listener) {
        BottomSheetDialogUtils.createDateWheelPicker(activity, null, value, listener).show();
    }

    //显示时间选择弹窗
    private void showTimeBottomDlg(String value, BottomSheetDialogUtils.onWheelPickerListener listener) {
        BottomSheetDialogUtils.createTimeWheelPicker1(activity, null, value, listener).show();
    }

    //显示选择弹窗
    private void showBottomDlg(String value, BottomSheetDialogUtils.onWheelPickerListener listener) {
        // The picker shows the labels in the order of times.
        BottomSheetDialogUtils.createWheelPicker(activity, null, value, Arrays.asList(times), listener).show();
    }


    //检查提交
    private boolean checkSubmit() {
        SwitchCompat sw_isOpen = (SwitchCompat) getItemView(R.id.sw_isOpen);
        // When the switch is off nothing else is checked, since doSubmit then sends only id and
        // the off flag.
        if (!sw_isOpen.isChecked()) {
            return false;
        }

        if (validityDateType == 2) {
            if (TextUtils.isEmpty(getStringByTextView(R.id.tv_startDate))) {
                toast("请选择有效期开始时间");
                return true;
            }
            if (TextUtils.isEmpty(getStringByTextView(R.id.tv_endDate))) {
                toast("请选择有效期结束时间");
                return true;
            }
        }

        // Every row needs both times; an empty list passes this loop.
        for (Bean_appointmentSchedule_info schedule : list_time) {
            if (TextUtils.isEmpty(schedule.startDate) || TextUtils.isEmpty(schedule.endDate)) {
                toast("请填写可预约时间");
                return true;
            }
        }

        // Tested on the text views, not the fields, because a cleared minimum shows as empty text.
        if (TextUtils.isEmpty(getStringByTextView(R.id.tv_intervalDuration))) {
            toast("请选择预约时间间隔时长");
            return true;
        }
        if (TextUtils.isEmpty(getStringByTextView(R.id.tv_minDuration))) {
            toast("请选择最小预约时长");
            return true;
        }

        String sEarliestDate = getStringByTextView(R.id.et_earliestDate);
        if (TextUtils.isEmpty(sEarliestDate)) {
            toast("请填写最早预约时间");
            return true;
        }
        if (Integer.parseInt(sEarliestDate) < 1) {
            toast("最早预约时间需大于零");
            return true;
        }

        String sPerDateSlot = getStringByTextView(R.id.et_perDateSlot);
        if (TextUtils.isEmpty(getStringByTextView(R.id.et_perDateSlot))) {
            toast("请填写预约次数");
            return true;
        }
        if (Integer.parseInt(sPerDateSlot) < 1) {
            toast("预约次数需大于零");
            return true;
        }

        // All checks passed, so the caller may submit.
        return false;
    }

    //提交
    private void doSubmit() {
        showLoad(false);
        Request_saveServiceAppointmentSet request;
        SwitchCompat sw_isOpen = (SwitchCompat) getItemView(R.id.sw_isOpen);
        // Only the enabled branch sends the full settings; the dates are null unless type 2, and
        // the two counts are parsed from the text fields checkSubmit has just checked.
        if (sw_isOpen.isChecked()) {
            request = new Request_saveServiceAppointmentSet(id, true, validityDateType,
                    (validityDateType == 2) ? getStringByTextView(R.id.tv_startDate) : null,
                    (validityDateType == 2) ? getStringByTextView(R.id.tv_endDate) : null,
                    intervalDuration, minDuration,
                    Integer.parseInt(getStringByTextView(R.id.et_earliestDate)),
                    Integer.parseInt(getStringByTextView(R.id.et_perDateSlot)),
                    list_time);
        } else {
            // Disabling sends just the id and the off flag, so the other fields don't need to be
            // filled.
            request = new Request_saveServiceAppointmentSet(id, false);
        }
        apii.saveServiceAppointmentSet(activity, request, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                toast("保存成功！");

                // The screen closes only after a successful save; on failure it stays open with
                // the edits in place.
                finish();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                toast(errorInfo);
                hideLoad();
            }
        });
    }

}
