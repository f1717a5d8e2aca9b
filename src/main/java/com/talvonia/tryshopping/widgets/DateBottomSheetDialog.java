/*
 * Shows a bottom sheet inflated from dlg_common_date, with cancel and submit buttons and a date
 * RadioGroup, and both buttons only dismiss it. curDate is only read and written through its
 * getter and setter. When the day option is checked, getView is called while dayView is null, and
 * the result is stored in both dayView and the contentView field.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_date_dlg_info;

public class DateBottomSheetDialog extends BottomSheetDialog {

    private View contentView;
    private View customView;
    private View weekView;
    private View monthView;
    private View dayView;
    private View quarterlyView;

    public DateBottomSheetDialog(Context context) {
        super(context);
    }

    public DateBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    protected DateBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow setContentView because it looks up views inside that layout.
        setContentView(R.layout.dlg_common_date);
        init();
    }

    /**
     * Is not read or written anywhere else in the class; callers exchange it through the
     * accessors.
     */
    private Bean_date_dlg_info curDate;

    public Bean_date_dlg_info getCurDate() {
        return curDate;
    }

    public void setCurDate(Bean_date_dlg_info curDate) {
        this.curDate = curDate;
    }

    private void init() {
        contentView = findViewById(R.id.contentView);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RadioGroup rg = findViewById(R.id.rg_date);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                if (checkedId == R.id.tv_day) {
                    if (dayView == null) {
                        dayView = getView();
                    }
                    contentView = dayView;
                }

            }
        });

    }

    private View getView() {
        return null;
    }

}
