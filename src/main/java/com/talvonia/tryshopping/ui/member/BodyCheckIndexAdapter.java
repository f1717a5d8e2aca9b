/*
 * Binds CheckResultListBean rows to the body_check_index_item layout, showing each report's
 * number, date and company name in three text views.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.CheckResultListBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class BodyCheckIndexAdapter extends SingleTypeAdapter<CheckResultListBean> {
    public BodyCheckIndexAdapter(Activity activity) {
        super(activity, R.layout.body_check_index_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // The order of these ids sets the indexes used in update: 0 is the report number, 1 is the
        // date, and 2 is the company name.
        return new int[]{
                R.id.tv_reportNo,//报告编码
                R.id.tv_reportDate,
                R.id.tv_companyName
        };
    }

    @Override
    protected void update(int position, CheckResultListBean item) {
        textView(0).setText(item.getReportNo());
        textView(1).setText(item.getReportDate());
        textView(2).setText(item.getCompanyName());
    }
}
