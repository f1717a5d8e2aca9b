/*
 * Butter Knife binder for WPayFragment: bind finds the amount text and code image by id in source
 * and assigns them to the fragment fields; unbind nulls both so the fragment drops its view
 * references.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class WPayFragment$$ViewBinder<T extends WPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'TVmoney'");
    target.TVmoney = finder.castView(view, R.id.tv_money, "field 'TVmoney'");
    view = finder.findRequiredView(source, R.id.wx_code, "field 'wxCode'");
    target.wxCode = finder.castView(view, R.id.wx_code, "field 'wxCode'");
  }

  @Override public void unbind(T target) {
    target.TVmoney = null;
    target.wxCode = null;
  }
}
