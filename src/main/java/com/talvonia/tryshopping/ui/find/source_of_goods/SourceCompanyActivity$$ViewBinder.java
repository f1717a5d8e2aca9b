/*
 * Binds a SourceCompanyActivity's views from a source. bind looks up five required views by id,
 * casts each to the type of its target field and stores it there. It then attaches debounced click
 * listeners to three other views, and each listener forwards to one of the target's handler
 * methods. unbind clears only the five fields. Each description string names the field or method
 * that is reported if its view is missing.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class SourceCompanyActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.source_of_goods.SourceCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.iv_headImg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleM'");
    target.titleM = finder.castView(view, R.id.tv_title, "field 'titleM'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.tv_intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    // Views used only for clicks are not kept in fields, so the listener is the only link from
    // this view to the target.
    view = finder.findRequiredView(source, R.id.ll_callPhone, "method 'OnClick_Phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Phone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toWhere, "method 'OnClick_toWhere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_toWhere();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Fxiang();
      }
    });
  }

  /**
   * Only the stored fields are reset, and the three click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.titleM = null;
    target.intro = null;
    target.phone = null;
    target.address = null;
  }
}
