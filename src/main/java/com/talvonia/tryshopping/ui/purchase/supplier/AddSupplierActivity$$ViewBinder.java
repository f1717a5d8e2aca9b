/*
 * Wires AddSupplierActivity's view fields and click handlers to its inflated layout through
 * ButterKnife's Finder, and clears the fields again in unbind. bind looks up each view by resource
 * id as a required view and casts it to the field's type. Four views get a
 * DebouncingOnClickListener that forwards taps to an activity method. unbind nulls each of the
 * eleven fields that bind sets, so nothing may touch those views afterwards.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddSupplierActivity$$ViewBinder<T extends AddSupplierActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source layout, and the description
        // string names the field so the failure points at it. castView then checks that the found
        // view fits the field's type.
        target.LoginName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_guideName, "field 'LoginName'"), R.id.tv_guideName, "field 'LoginName'");
        target.nikeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nikeName, "field 'nikeName'"), R.id.tv_nikeName, "field 'nikeName'");
        target.uniName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'uniName'"), R.id.tv_name, "field 'uniName'");
        // The sex icon is both a field and a click target. The found view is therefore kept in
        // view so the listener can be attached after the cast.
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'sex' and method 'OnClick_SELECT_SEX'");
        target.sex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'sex'");
        // DebouncingOnClickListener ignores a click that follows too closely on another, so a fast
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_SELECT_SEX();
            }
        });
        target.phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'phone'"), R.id.tv_phone, "field 'phone'");
        target.city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'city'"), R.id.tv_city, "field 'city'");
        target.address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Address, "field 'address'"), R.id.tv_Address, "field 'address'");
        target.remark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_remark, "field 'remark'"), R.id.et_remark, "field 'remark'");
        target.statusTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_txt, "field 'statusTxt'"), R.id.tv_status_txt, "field 'statusTxt'");
        target.selectedCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selectCount, "field 'selectedCount'"), R.id.tv_selectCount, "field 'selectedCount'");
        target.linearLabels = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_label, "field 'linearLabels'"), R.id.ll_label, "field 'linearLabels'");
        // The city, status and label rows are looked up only to attach click handlers, and no
        // field keeps a reference to them.
        view = (View) finder.findRequiredView(source, R.id.ll_city, "method 'OnClick_SelectCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_SelectCity();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_status, "method 'OnClick_Status'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Status();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_selectLabel, "method 'OnClick_EditLable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_EditLable();
            }
        });
    }

    /**
     * Only drops the field references. The click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.LoginName = null;
        target.nikeName = null;
        target.uniName = null;
        target.sex = null;
        target.phone = null;
        target.city = null;
        target.address = null;
        target.remark = null;
        target.statusTxt = null;
        target.selectedCount = null;
        target.linearLabels = null;
    }
}
