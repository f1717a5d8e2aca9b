/*
 * Lists staff members alongside the proportion already stored for each one. update writes the
 * staff name into the first text view. It then asks StockUtil for the value kept under the
 * "proportion" key for this staff id and shows it with the 成 suffix.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.place.GuideListBean;
import com.talvonia.tryshopping.entity.model.place.ProportionBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import java.util.List;

public class ProportionAdapter extends SingleTypeAdapter<GuideListBean> {

    private int mPosition;
    private int mProrortion;
    private List<ProportionBean> proportionBeen;
    private static String tvProportion;

    public ProportionAdapter(Activity activity) {
        super(activity, R.layout.proportion_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_staffName, R.id.tv_proportion};
    }

    @Override
    protected void update(int position, GuideListBean item) {
        textView(0).setText(item.getStaffName());

        proportionBeen = StockUtil.getProList("proportion");
        double proportion = StockUtil.getProportion("proportion", item.getStaffId());
        // A proportion of exactly 0 leaves the cell empty. A value of 3.0 shows as "3.0 成".
        if (proportion == 0) {
            textView(1).setText("");
        } else {
            textView(1).setText(proportion + " 成");
        }
    }
}
