/*
 * Binds the business detail screen's views to the activity's fields and wires three click handlers
 * to its methods. bind looks up each id in the source through the finder, which throws if a
 * required view is absent, casts it into the matching field, and attaches a
 * DebouncingOnClickListener that forwards the tap to the activity's public OnClick_ method. unbind
 * clears the bound fields again so the activity no longer holds those views.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class BusinessDetailActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.business.BusinessDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_webView, "field 'webView'");
    // The same iv_zan view is both stored in the zan field and given the click listener, so
    // tapping the collect image itself calls OnClick_Zan.
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'zan' and method 'OnClick_Zan'");
    target.zan = finder.castView(view, R.id.iv_zan, "field 'zan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick_Zan();
        }
      });
    view = finder.findRequiredView(source, R.id.et_context, "field 'context'");
    target.context = finder.castView(view, R.id.et_context, "field 'context'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_count, "field 'count'");
    // rl_list and iv_fengxiang get click handlers only; no field keeps them, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_list, "method 'OnClick_List'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick_List();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick_Fxiang();
        }
      });
  }

  /**
   * Only the four view fields are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.zan = null;
    target.context = null;
    target.count = null;
  }
}
