/*
 * Binds MemberOrderHeadFragment's total field to the required R.id.tv_total TextView, throwing if
 * it is missing, and nulls the field again on unbind.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class MemberOrderHeadFragment$$ViewBinder<T extends MemberOrderHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'total'"), R.id.tv_total, "field 'total'");
  }

  @Override public void unbind(T target) {
    target.total = null;
  }
}
