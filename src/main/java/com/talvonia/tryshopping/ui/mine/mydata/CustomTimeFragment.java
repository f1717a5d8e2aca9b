/*
 * Date-range picker whose two fields both start at today's date; each field can be replaced
 * through a bottom-sheet wheel picker. On submit the pair is validated and then handed only to the
 * parent fragment. A MyClick parent receives the range, and a ManageAboutFragment parent is then
 * asked to reload with execute(0). With neither parent, submit does nothing after validation.
 */
package com.talvonia.tryshopping.ui.mine.mydata;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.util.DateTimeUtil;

/**
 * 自定义时间段: 选择开始、结束日期, 确定后交给上级页面(MyClick)并按此时间段加载
 */
public class CustomTimeFragment extends BaseFragment {

    /**
     * 接收选择的时间段 ("yyyy-MM-dd")
     */
    public interface MyClick {
        void getData(String begin, String end);
    }

    public static CustomTimeFragment newInstance() {
        return new CustomTimeFragment();
    }

    private TextView tvBegin, tvEnd;

    @Override
    protected int getContentView() {
        return R.layout.fragment_custom_time;
    }

    @Override
    public void xInitView(View view) {
        tvBegin = (TextView) view.findViewById(R.id.tv_beginDate);
        tvEnd = (TextView) view.findViewById(R.id.tv_endDate);
        tvBegin.setText(DateTimeUtil.getNowTime());
        tvEnd.setText(DateTimeUtil.getNowTime());
        tvBegin.setOnClickListener(v -> pickDate(tvBegin));
        tvEnd.setOnClickListener(v -> pickDate(tvEnd));
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void pickDate(final TextView textView) {
        // The wheel starts at the text already in the field, so reopening it keeps the last
        // choice.
        BottomSheetDialogUtils.createDateWheelPicker(getActivity(), null, textView.getText().toString(), date -> {
            textView.setText(String.valueOf(date));
            return true;
        }).show();
    }

    private void submit() {
        String begin = tvBegin.getText().toString();
        String end = tvEnd.getText().toString();
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            toast("请选择时间");
            return;
        }
        // string2Long turns each text into millis, or 0 if it cannot be parsed. For example, begin
        // "2020-03-05" with end "2020-03-01" is rejected, while equal dates pass.
        if (DateTimeUtil.string2Long(begin) > DateTimeUtil.string2Long(end)) {
            toast("开始日期不能大于结束日期");
            return;
        }
        // The range is delivered to MyClick before execute(0) is called; a parent implementing
        // both gets both calls in that order.
        if (getParentFragment() instanceof MyClick) {
            ((MyClick) getParentFragment()).getData(begin, end);
        }
        if (getParentFragment() instanceof ManageAboutFragment) {
            ((ManageAboutFragment) getParentFragment()).execute(0);
        }
    }
}
