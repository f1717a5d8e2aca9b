/*
 * Binds the views of CommonRecordActivity's layout to its fields and wires three click handlers,
 * then clears those fields again on unbind. bind looks up each view by id through the Finder,
 * casts it to the field's type and assigns it to the target. Three views get debounced listeners
 * that call the activity's OnClick_Next, OnClick_SelectAll and OnClick_MemberInfo. unbind nulls
 * every field that bind set, but it leaves the click listeners on the views.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class CommonRecordActivity$$ViewBinder<T extends CommonRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field in that error. So a layout without any one of these ids fails at bind time
        // rather than later on a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'memberName'");
        target.memberName = finder.castView(view, R.id.tv_name, "field 'memberName'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'memberPhone'");
        target.memberPhone = finder.castView(view, R.id.tv_phone, "field 'memberPhone'");
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'");
        target.memberSex = finder.castView(view, R.id.iv_sex, "field 'memberSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'memberAddress'");
        target.memberAddress = finder.castView(view, R.id.tv_address, "field 'memberAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_integral, "field 'integrals'");
        target.integrals = finder.castView(view, R.id.tv_integral, "field 'integrals'");
        view = (View) finder.findRequiredView(source, R.id.tv_integralTitle, "field 'integralTitle'");
        target.integralTitle = finder.castView(view, R.id.tv_integralTitle, "field 'integralTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'count'");
        target.count = finder.castView(view, R.id.tv_count, "field 'count'");
        view = (View) finder.findRequiredView(source, R.id.tv_selectGoods, "field 'selectGoods'");
        target.selectGoods = finder.castView(view, R.id.tv_selectGoods, "field 'selectGoods'");
        view = (View) finder.findRequiredView(source, R.id.iv_selectAll, "field 'selectAll'");
        target.selectAll = finder.castView(view, R.id.iv_selectAll, "field 'selectAll'");
        view = (View) finder.findRequiredView(source, R.id.ll_goods, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.ll_goods, "field 'linearLayout'");
        // tv_next is both stored in showText and given a click listener, so its description names
        // the field and the method.
        view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'showText' and method 'OnClick_Next'");
        target.showText = finder.castView(view, R.id.tv_next, "field 'showText'");
        // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap does not start
        // the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Next();
            }
        });
        // ll_allSelect and ll_memberInfo have no field in the activity, only a click handler, so
        // only a listener is attached to them.
        view = (View) finder.findRequiredView(source, R.id.ll_allSelect, "method 'OnClick_SelectAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_SelectAll();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_memberInfo, "method 'OnClick_MemberInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_MemberInfo();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. Views that outlive this call still hold listeners that
        // refer to the target.
        target.memberName = null;
        target.memberPhone = null;
        target.memberSex = null;
        target.memberAddress = null;
        target.integrals = null;
        target.integralTitle = null;
        target.count = null;
        target.selectGoods = null;
        target.selectAll = null;
        target.linearLayout = null;
        target.showText = null;
    }
}
