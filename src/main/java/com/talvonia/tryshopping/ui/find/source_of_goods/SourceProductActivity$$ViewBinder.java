/*
 * Binds a SourceProductActivity's views from a source. bind stores ten required views in the
 * target's fields, casting each one to its field's type. Two views also get debounced click
 * listeners: tv_submit forwards to OnClick and iv_return forwards to OnClick_Return. unbind nulls
 * all ten fields and leaves the listeners in place. Each description string names the field or
 * method that is reported when a view is missing.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class SourceProductActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.source_of_goods.SourceProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_no_spec, "field 'noSpec'");
    target.noSpec = finder.castView(view, R.id.ll_no_spec, "field 'noSpec'");
    view = finder.findRequiredView(source, R.id.ll_spec, "field 'spec'");
    target.spec = finder.castView(view, R.id.ll_spec, "field 'spec'");
    // This one view is both stored in linearLayout and given the submit listener. castView casts
    // it to the field's type, so the view with this id has to be a LinearLayout.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'linearLayout' and method 'OnClick'");
    target.linearLayout = finder.castView(view, R.id.tv_submit, "field 'linearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btnSub, "field 'btnSub'");
    target.btnSub = finder.castView(view, R.id.tv_btnSub, "field 'btnSub'");
    view = finder.findRequiredView(source, R.id.tv_itemCode, "field 'itemCode'");
    target.itemCode = finder.castView(view, R.id.tv_itemCode, "field 'itemCode'");
    view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.tv_goodsName, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.tv_saleCount, "field 'saleCount'");
    target.saleCount = finder.castView(view, R.id.tv_saleCount, "field 'saleCount'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    // The return view has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Return();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vp = null;
    target.noSpec = null;
    target.spec = null;
    target.linearLayout = null;
    target.btnSub = null;
    target.itemCode = null;
    target.goodName = null;
    target.saleCount = null;
    target.remark = null;
    target.price = null;
  }
}
