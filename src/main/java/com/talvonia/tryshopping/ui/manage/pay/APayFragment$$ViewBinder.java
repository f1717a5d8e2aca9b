/*
 * ButterKnife binder for APayFragment. bind looks up the wx_code image view and the tv_money text
 * view in the inflated source and stores them in the fragment's fields; findRequiredView fails if
 * either id is absent. unbind sets both fields back to null, so the fragment keeps no view
 * references after unbinding.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class APayFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.manage.pay.APayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wx_code, "field 'wxCode'");
        target.wxCode = finder.castView(view, R.id.wx_code, "field 'wxCode'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'TVmoney'");
        target.TVmoney = finder.castView(view, R.id.tv_money, "field 'TVmoney'");
    }

    @Override
    public void unbind(T target) {
        target.wxCode = null;
        target.TVmoney = null;
    }
}
