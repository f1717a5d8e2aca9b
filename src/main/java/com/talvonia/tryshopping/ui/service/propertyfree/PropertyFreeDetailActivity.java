/*
 * Shows one property fee record. It reads a fee id from its launching intent, fetches the record
 * with DetailTask, and fills in a date, the paid or unpaid state, one row per charge item and the
 * money totals. The fetch runs when the view is set up, again on every restart, and again when a
 * launched screen returns RESULT_OK, so a payment made through PayPropertyFreeActivity refreshes
 * the shown status. The pay button, wired by the view binder, opens the pay screen for the same
 * fee id.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyFreeItems;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeDetailRequest;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class PropertyFreeDetailActivity extends BaseActivity {

    private String feeId;

    /**
     * Callers should start the screen through this, so the fee id arrives under the "id" extra
     * that initView reads back.
     */
    public static Intent createIntent(Context context, String feeId) {
        return new Intent(context, PropertyFreeDetailActivity.class).putExtra("id", feeId);
    }

    @Override
    protected int getContentView() {
        return R.layout.propertynotice_cost_index_item_detail;
    }


    @Override
    protected void initView() {
        super.initView();
        // feeId must be set before the first DetailTask is built, because getRequest reads it. If
        // the extra is missing, feeId stays null.
        feeId = getIntent().getStringExtra("id");
        new DetailTask().send();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new DetailTask().send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result with RESULT_OK triggers a reload, not only a
        // result for PAY.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        new DetailTask().send();
    }

    /**
     * These views are package-private so the view binder can assign them. They are null before
     * binding and after unbind.
     */
    TextView propertyDate;
    LinearLayout items;
    LinearLayout payFinish;
    TextView payDate;
    TextView payN;
    LinearLayout linearLayout;
    TextView payTotal;
    TextView couponMoney;
    TextView realMoney;

    /**
     * Request code for the pay screen. Its result comes back through onActivityResult.
     */
    private final int PAY = 1000;

    public void OnClick_ToPay() {
        startActivityForResult(PayPropertyFreeActivity.createIntent(activity, feeId), PAY);
    }

    /**
     * Matching ignores case because feeType is upper-cased first, so "water" and "Water" get the
     * same label. Unknown types get the catch-all "其他" label. feeType must not be null, or
     * toUpperCase throws.
     */
    public String getName(String feeType) {
        if (feeType.toUpperCase().equals("ELECTRICITY")) {
            return "电费";
        }
        if (feeType.toUpperCase().equals("WATER")) {
            return "水费";
        }
        if (feeType.toUpperCase().equals("ESTATE")) {
            return "物业费";
        }
        if (feeType.toUpperCase().equals("RUBBISH")) {
            return "垃圾费";
        }
        return "其他";
    }


    public class DetailTask extends AsyncHttpTask<PropertyFreeDetailResponse> {

        @Override
        protected BaseRequest getRequest() {
            return new PropertyFreeDetailRequest(feeId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(PropertyFreeDetailResponse data) {

            propertyDate.setText(data.getFeeDate());
            // Only a pay status of exactly "Y" counts as paid. A paid record shows the finish
            // block, the pay date and the paid section, and hides the pay button.
            if ("Y".equals(data.getPayStatus())) {
                payFinish.setVisibility(View.VISIBLE);
                payDate.setText(data.getPayDate());
                linearLayout.setVisibility(View.VISIBLE);
                payN.setVisibility(View.GONE);

            } else {
                payN.setVisibility(View.VISIBLE);
            }
            // The item container is cleared and refilled only when the response has items.
            // Otherwise the rows from an earlier load stay on screen.
            if (CollectionUtil.isNotEmpty(data.getItems())) {
                items.removeAllViews();

                for (PropertyFreeItems item : data.getItems()) {
                    // The row is inflated without a parent and is attached by the addView call at
                    // the end of the loop.
                    LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_property_cost, null);
                    ((TextView) layout.findViewById(R.id.tv_propertyName)).setText(getName(item.getFeeType()));
                    ((TextView) layout.findViewById(R.id.tv_unitPrice)).setText(item.getUnitPrice() + "");

                    TextView textView = (TextView) layout.findViewById(R.id.tv_feeTypeName);
                    // When a unit name is present, the label becomes "元/" followed by that name. A
                    // null or empty name gives "元" alone.
                    if (item.getUnitName() != null && !item.getUnitName().equals(""))
                        textView.setText("元/" + item.getUnitName());
                    else
                        textView.setText("元");

                    ((TextView) layout.findViewById(R.id.tv_quantity)).setText(item.getQuantity() + "");
                    ((TextView) layout.findViewById(R.id.tv_unitName)).setText(item.getUnitName());
                    ((TextView) layout.findViewById(R.id.tv_total)).setText(String.format("%s", item.getUnitPrice() * item.getQuantity() ));
                    items.addView(layout);
                }
            }
            payTotal.setText(Utils.MoneyFormat(data.getTotalMoney()));
            couponMoney.setText(data.getCouponMoney() + "");
            // Both operators have the same precedence and run left to right, so the subtraction
            // happens before the text conversion. A total of 120 with a coupon of 20 yields 100,
            // which is shown without the MoneyFormat used for payTotal.
            realMoney.setText(data.getTotalMoney() - data.getCouponMoney() + "");
        }
    }
}
