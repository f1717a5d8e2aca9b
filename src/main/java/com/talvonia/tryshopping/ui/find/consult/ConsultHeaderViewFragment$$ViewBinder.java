/*
 * Wires ConsultHeaderViewFragment's layout, head and title fields to views in the inflated content
 * and sends clicks on the head image to OnClick_Details through a debouncing listener. unbind
 * clears the three fields so the fragment no longer holds the views.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ConsultHeaderViewFragment$$ViewBinder<T extends ConsultHeaderViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_h, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl_h, "field 'layout'");
    // findRequiredView fails at bind time if the id is absent, so the consult_head layout must
    // contain rl_h, iv_head and tv_title.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'head' and method 'OnClick_Details'");
    target.head = finder.castView(view, R.id.iv_head, "field 'head'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick_Details();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.head = null;
    target.title = null;
  }
}
