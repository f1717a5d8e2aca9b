/*
 * Connects StoreTopupActivity to its layout. It stores the tv_submit view in the activity's submit
 * field and sends clicks on that view to onClick_submit through ButterKnife's debouncing listener,
 * which drops rapid repeat clicks. unbind clears the stored field.
 */
package com.talvonia.tryshopping.x_ui.member.chognzhi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class StoreTopupActivity$$ViewBinder<T extends com.talvonia.tryshopping.x_ui.member.chognzhi.StoreTopupActivity> implements ButterKnife.ViewBinder<T> {
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife throws if the layout has no tv_submit view, so this id must exist in the
        // activity's layout.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'onClick_submit'");
        target.submit = finder.castView(view, R.id.tv_submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick_submit();
          }
        });
      }

      @Override public void unbind(T target) {
        target.submit = null;
      }
}
