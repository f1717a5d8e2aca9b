/*
 * Builds a bottom-sheet date dialog and holds helpers that give a MyWheelPicker one fixed look and
 * convert dp to pixels. showDateDialog inflates dlg_common_date into a BottomSheetDialog styled
 * with BottomSheetDialogStyle and returns it unshown, so the caller must call show().
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelPicker;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_date_dlg_info;

public class DateDialogUtils {


    public static BottomSheetDialog showDateDialog(Context context, Bean_date_dlg_info info) {
        // A null info is replaced with a default-constructed one, so later code never sees null
        // here.
        if (info == null) info = new Bean_date_dlg_info();

        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        View view = View.inflate(context, R.layout.dlg_common_date, null);
        dialog.setContentView(view);

        return dialog;
    }


    /**
     * Sets a curved, non-cyclic look: grey unselected text at 16dp, darker selected text, and an
     * indicator line. Indicator size 2 and margin 10 are passed as raw values, not through dp2px.
     * The curtain colour is set while the curtain stays off. Returns the same picker so calls can
     * chain.
     */
    private static MyWheelPicker initWheelPicker(Context context, MyWheelPicker wheelPicker, MyWheelPicker.OnItemSelectedListener onItemSelectedListener) {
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
        wheelPicker.setOnItemSelectedListener(onItemSelectedListener);
        return wheelPicker;
    }

    /**
     * The cast truncates: 16dp at density 1.5 gives 24px, and 10dp at density 1.75 gives 17.5,
     * stored as 17.
     */
    private static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
