/*
 * Binds the detail-operation activity's views once its layout exists. The remark input and the
 * submit button are looked up by id as required views, cast to their field types and assigned.
 * Taps on the submit button are forwarded to the activity's onClick, and unbind clears both
 * fields.
 */
package com.talvonia.tryshopping.ui.allot;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AllotOrderDetailOptActivity$$ViewBinder<T extends AllotOrderDetailOptActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvRemark = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"),
                R.id.tv_remark, "field 'tvRemark'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // DebouncingOnClickListener stops rapid repeated taps from each being delivered to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T activity) {
        activity.tvRemark = null;
        activity.tvSubmit = null;
    }
}
