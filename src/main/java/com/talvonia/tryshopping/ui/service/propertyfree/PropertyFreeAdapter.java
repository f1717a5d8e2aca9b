/*
 * Binds one PropertyFreeBean bill to each list row: its date, a paid or unpaid marker, one line
 * per fee item and the formatted total. An unpaid row's marker carries the bill's fid as its tag
 * and the caller's payListener, so the listener can read the tag to learn which bill to pay. Item
 * lines are rebuilt on every update from the bill's items.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyFreeBean;
import com.talvonia.tryshopping.entity.model.PropertyFreeItems;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

public class PropertyFreeAdapter extends SingleTypeAdapter<PropertyFreeBean> {


    private Activity activity;
    View.OnClickListener payListener;

    public PropertyFreeAdapter(Activity activity, View.OnClickListener payListener) {
        super(activity, R.layout.propertynotice_cost_index_item);
        this.activity = activity;
        this.payListener = payListener;
    }

    @Override
    protected int[] getChildViewIds() {
        // The order here sets the indexes used by setText and view in update: 0 date, 1 paid
        // marker, 2 unpaid marker, 3 item container, 4 total.
        return new int[]{R.id.tv_itemDate, R.id.tv_payY, R.id.tv_payN,
                R.id.ll_items, R.id.tv_total};
    }

    @Override
    protected void update(int position, PropertyFreeBean item) {
        setText(0, item.getFeeDate());

        // Only a payStatus of "Y" in any case counts as paid; null or empty status shows the
        // unpaid marker.
        if (StringUtil.isNotEmpty(item.getPayStatus()) && item.getPayStatus().toUpperCase().equals("Y")) {
            view(1).setVisibility(View.VISIBLE);
            view(2).setVisibility(View.GONE);
        } else {
            view(2).setVisibility(View.VISIBLE);
            view(1).setVisibility(View.GONE);

            // The fid tag is what payListener receives through the clicked view.
            view(2).setTag(item.getFid());
            view(2).setOnClickListener(payListener);
        }

        LinearLayout items = (LinearLayout) view(3);
        // Old lines are removed first so lines from a bill previously bound to the same row view
        // do not stay; getItems must not return null for the loop below.
        items.removeAllViews();
        for (PropertyFreeItems itemsBean : item.getItems()) {
            LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_property_cost, null);
            ((TextView) layout.findViewById(R.id.tv_propertyName)).setText(itemsBean.getFeeTypeName());
            ((TextView) layout.findViewById(R.id.tv_unitPrice)).setText(itemsBean.getUnitPrice() + "");

            TextView tvUnitName = ((TextView) layout.findViewById(R.id.tv_feeTypeName));
            // With no unit the label is just "元"; with unit "kWh" it becomes "元/kWh".
            if (itemsBean.getUnitName()==null||itemsBean.getUnitName().equals("")) {
                tvUnitName.setText("元");
            }else {
                tvUnitName.setText("元/"+itemsBean.getUnitName());
            }
            ((TextView) layout.findViewById(R.id.tv_quantity)).setText(itemsBean.getQuantity() + "");
            ((TextView) layout.findViewById(R.id.tv_unitName)).setText(itemsBean.getUnitName());
            ((TextView) layout.findViewById(R.id.tv_total)).setText(String.format("%s", itemsBean.getUnitPrice() * itemsBean.getQuantity()));
            items.addView(layout);
        }

        setText(4, Utils.MoneyFormat(item.getTotalMoney()));
    }

    /**
     * Gives the same display label as the activity's getName for the four known fee types,
     * ignoring case, with a fallback label for the rest; s must not be null.
     */
    public String getName(String s){
        if (s.toUpperCase().equals("ELECTRICITY")){
            return "电费";
        }else if (s.toUpperCase().equals("WATER")){
            return "水费";
        }else if (s.toUpperCase().equals("ESTATE")){
            return "物业费";
        }else if (s.toUpperCase().equals("RUBBISH")){
            return "垃圾费";
        }else {
            return "其他";
        }
    }

}
