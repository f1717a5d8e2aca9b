/*
 * Binds five views from CommonAddDetailFragment's layout into its package-private fields by id:
 * name, phone, address and count as TextViews, and sex as an ImageView. Each lookup fails with an
 * error naming the field if the id is missing, and castView checks the view's type.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class CommonAddDetailFragment$$ViewBinder<T extends CommonAddDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.memberName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'memberName'"), R.id.tv_name, "field 'memberName'");
        target.memberPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'memberPhone'"), R.id.tv_phone, "field 'memberPhone'");
        target.memberSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'"), R.id.iv_sex, "field 'memberSex'");
        target.memberAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'memberAddress'"), R.id.tv_address, "field 'memberAddress'");
        target.count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'count'"), R.id.tv_count, "field 'count'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields on unbind drops the references to the destroyed view hierarchy, so
        // the fragment must not touch these fields after this call.
        target.memberName = null;
        target.memberPhone = null;
        target.memberSex = null;
        target.memberAddress = null;
        target.count = null;
    }
}
