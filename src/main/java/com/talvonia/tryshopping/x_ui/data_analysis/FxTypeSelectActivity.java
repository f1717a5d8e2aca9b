/*
 * Presents a choice between "按SKU" and "按款式". The incoming extra "0" holds the current choice,
 * which is highlighted in primary_color_5. Tapping an option returns that string through
 * api.startActivityWithResultSerializable. Cancel or the empty space closes the screen without a
 * result, and it fades in and out.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

import android.graphics.Color;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

/**
 * Activity - 数据分析 - 类型选择 [ SKU / 款式]
 * a_activity_fx_type_select
 */
public class FxTypeSelectActivity extends XBaseActivity {
    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(this, "#000000");
        tag = getIntent().getStringExtra("0");
        // Any tag other than the two options leaves both labels gray.
        if (tag.equals("按SKU")) {
            getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.primary_color_5));
            getTextView(R.id.tv_ks).setTextColor(Color.parseColor("#333333"));
        } else {
            if (tag.equals("按款式")) {
                getTextView(R.id.tv_sku).setTextColor(Color.parseColor("#333333"));
                getTextView(R.id.tv_ks).setTextColor(getResources().getColor(R.color.primary_color_5));
            } else {
                getTextView(R.id.tv_sku).setTextColor(Color.parseColor("#333333"));
                getTextView(R.id.tv_ks).setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // layout_space lets a tap outside the options dismiss the screen, like cancel.
        return new int[]{R.id.tv_sku, R.id.tv_ks, R.id.tv_cancel, R.id.layout_space};
    }

    String tag;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sku:
                api.startActivityWithResultSerializable(activity, "按SKU");
                break;
            case R.id.tv_ks:
                api.startActivityWithResultSerializable(activity, "按款式");
                break;
            case R.id.tv_cancel:
            case R.id.layout_space:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_fx_type_select;
    }

    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }
}
