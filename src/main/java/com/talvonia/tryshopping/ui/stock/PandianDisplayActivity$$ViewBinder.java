/*
 * Wires PandianDisplayActivity's view fields and click handlers to the views of its inflated
 * layout through ButterKnife's finder. bind looks up each id, casts it to the field's type, stores
 * it and attaches click listeners. unbind later clears the same fields.
 */
package com.talvonia.tryshopping.ui.stock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PandianDisplayActivity$$ViewBinder<T extends PandianDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails with ButterKnife's error, quoting the description string,
    // if the id is absent from the source, so every id here must exist in the bound layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_guideName, "field 'userName'");
    // castView casts the found view to the field's declared type, so a layout widget of a
    // different type fails here rather than later.
    target.userName = finder.castView(view, R.id.tv_guideName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_upDown, "field 'upDown'");
    target.upDown = finder.castView(view, R.id.tv_upDown, "field 'upDown'");
    view = finder.findRequiredView(source, R.id.tv_toWarehouse, "field 'wareHouse'");
    target.wareHouse = finder.castView(view, R.id.tv_toWarehouse, "field 'wareHouse'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_totalCount, "field 'tv_totalCount'");
    target.tv_totalCount = finder.castView(view, R.id.tv_totalCount, "field 'tv_totalCount'");
    view = finder.findRequiredView(source, R.id.tv_moneyCount, "field 'price'");
    target.price = finder.castView(view, R.id.tv_moneyCount, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_checkId, "field 'checkNo'");
    target.checkNo = finder.castView(view, R.id.tv_checkId, "field 'checkNo'");
    view = finder.findRequiredView(source, R.id.tv_huojia, "field 'tv_huojia'");
    target.tv_huojia = finder.castView(view, R.id.tv_huojia, "field 'tv_huojia'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // ll_huojia is held as a plain View, so it needs no cast; the same view also receives the
    // shelf click handler.
    view = finder.findRequiredView(source, R.id.ll_huojia, "field 'll_huojia' and method 'OnClick_huojia'");
    target.ll_huojia = view;
    // The debouncing listener drops clicks arriving in quick succession, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick_huojia();
      }
    });
    // The submit button gets only a listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick_Submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.userName = null;
    target.upDown = null;
    target.wareHouse = null;
    target.remark = null;
    target.tv_totalCount = null;
    target.price = null;
    target.checkNo = null;
    target.tv_huojia = null;
    target.scrollView = null;
    target.ll_huojia = null;
  }
}
