/*
 * Connects ManageAboutFragment's four range tabs to their views and click handlers. bind looks up
 * each required view by id, casts it into the matching field, and attaches a debouncing listener
 * that calls the fragment's handler for that tab. unbind clears the four fields again.
 * changeTextColor dereferences all four fields, so bind must run before any tab handler or
 * onViewCreated touches them.
 */
package com.talvonia.tryshopping.ui.mine.mydata;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ManageAboutFragment$$ViewBinder<T extends ManageAboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if tv_today is not in the layout. The same view
    // object is then cast into the field and given the listener, and the other three tabs repeat
    // this pattern.
    view = (View) finder.findRequiredView(source, R.id.tv_today, "field 'day' and method 'OnClick_Day'");
    target.day = (TextView) finder.castView(view, R.id.tv_today, "field 'day'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still pending, so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.OnClick_Day();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_week, "field 'week' and method 'OnClick_Week'");
    target.week = (TextView) finder.castView(view, R.id.tv_week, "field 'week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.OnClick_Week();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_month, "field 'month' and method 'OnClick_Month'");
    target.month = (TextView) finder.castView(view, R.id.tv_month, "field 'month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.OnClick_Month();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_custom, "field 'custom' and method 'OnClick_Custom'");
    target.custom = (TextView) finder.castView(view, R.id.tv_custom, "field 'custom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.OnClick_Custom();
      }
    });
  }

  /**
   * Only the four view fields are nulled; the click listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.day = null;
    target.week = null;
    target.month = null;
    target.custom = null;
  }
}
