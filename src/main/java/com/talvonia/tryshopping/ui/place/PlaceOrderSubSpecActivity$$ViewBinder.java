/*
 * Connects a PlaceOrderSubSpecActivity to its layout. bind looks up each required view by id,
 * casts it into the matching package-private field, and attaches debounced click listeners that
 * forward to the activity's three close handlers. unbind clears those fields again, so they are
 * usable only between the two calls.
 */
package com.talvonia.tryshopping.ui.place;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PlaceOrderSubSpecActivity$$ViewBinder<T extends PlaceOrderSubSpecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout has no view with that id, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.iv_headImg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_gName, "field 'gName'");
    target.gName = finder.castView(view, R.id.tv_gName, "field 'gName'");
    view = finder.findRequiredView(source, R.id.tv_price_s, "field 'gPrice'");
    target.gPrice = finder.castView(view, R.id.tv_price_s, "field 'gPrice'");
    view = finder.findRequiredView(source, R.id.fl_content_dialog, "field 'specLinearLayout'");
    target.specLinearLayout = finder.castView(view, R.id.fl_content_dialog, "field 'specLinearLayout'");
    view = finder.findRequiredView(source, R.id.ll_spec, "field 'll_spec'");
    target.ll_spec = finder.castView(view, R.id.ll_spec, "field 'll_spec'");
    view = finder.findRequiredView(source, R.id.tv_saleQ, "field 'saleCount'");
    target.saleCount = finder.castView(view, R.id.tv_saleQ, "field 'saleCount'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Sub'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.OnClick_Sub();
      }
    });
    view = finder.findRequiredView(source, R.id.finish, "method 'OnClick_Finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.OnClick_Finish();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_closeG, "method 'OnClick_Hide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.OnClick_Hide();
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners stay on their views and still hold the
   * final target captured in bind.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.gName = null;
    target.gPrice = null;
    target.specLinearLayout = null;
    target.ll_spec = null;
    target.saleCount = null;
  }
}
