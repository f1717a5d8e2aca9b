/*
 * Binds PropertyCouponActivity's pager and tab indicator from the layout ids pager and indicator,
 * failing if either is missing. unbind nulls both fields. initView dereferences both, so they must
 * be bound before it runs.
 */
package com.talvonia.tryshopping.ui.mine.propertycoupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.viewpagerindicator.TabPageIndicator;

public class PropertyCouponActivity$$ViewBinder<T extends PropertyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
