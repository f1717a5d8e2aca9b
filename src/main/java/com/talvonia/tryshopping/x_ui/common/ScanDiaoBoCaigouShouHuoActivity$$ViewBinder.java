/*
 * Binds the scan activity's own views and click handlers with ButterKnife's Finder after the base
 * binder has bound the inherited ones, and clears those fields again on unbind. Each lookup is
 * required, so a layout without one of these ids makes binding fail with the quoted field
 * description. Every click handler forwards to the single target.onClick, which then dispatches on
 * the view id.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseScanActivity$$ViewBinder;

/**
 * The type parameter is bounded by the activity, so a subclass of the activity can reuse this
 * binder and the base binder still sees a matching target type.
 */
public class ScanDiaoBoCaigouShouHuoActivity$$ViewBinder<T extends ScanDiaoBoCaigouShouHuoActivity>
    extends BaseScanActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited views are assigned before this class's own
    // lookups and listeners are added.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted description when the id is absent; castView then
    // converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.tv_rednum, "field 'tvRednum'");
    target.tvRednum = finder.castView(view, R.id.tv_rednum, "field 'tvRednum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_itemDetail, "field 'll_itemDetail'");
    target.ll_itemDetail = finder.castView(view, R.id.ll_itemDetail, "field 'll_itemDetail'");
    view = finder.findRequiredView(source, R.id.ll_num, "field 'll_num'");
    // Assigned without castView because the target field is declared as a plain View.
    target.ll_num = view;
    view = finder.findRequiredView(source, R.id.tv_itemName, "field 'tv_itemName'");
    target.tv_itemName = finder.castView(view, R.id.tv_itemName, "field 'tv_itemName'");
    view = finder.findRequiredView(source, R.id.ll_spec, "field 'll_spec'");
    target.ll_spec = finder.castView(view, R.id.ll_spec, "field 'll_spec'");
    view = finder.findRequiredView(source, R.id.tv_specName, "field 'tv_specName'");
    target.tv_specName = finder.castView(view, R.id.tv_specName, "field 'tv_specName'");
    view = finder.findRequiredView(source, R.id.tv_itemPrice, "field 'tv_itemPrice'");
    target.tv_itemPrice = finder.castView(view, R.id.tv_itemPrice, "field 'tv_itemPrice'");
    view = finder.findRequiredView(source, R.id.tv_diffCount, "field 'tv_diffCount'");
    target.tv_diffCount = finder.castView(view, R.id.tv_diffCount, "field 'tv_diffCount'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'onClick'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_itemUnit, "field 'tv_itemUnit'");
    target.tv_itemUnit = finder.castView(view, R.id.tv_itemUnit, "field 'tv_itemUnit'");
    // Only a listener is attached here; the activity keeps no field for this view.
    view = finder.findRequiredView(source, R.id.rl_toShop, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_query, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same fields that bind assigned, after the base class clears its own, so the activity
   * holds no view references from this binder once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvRednum = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.ll_itemDetail = null;
    target.ll_num = null;
    target.tv_itemName = null;
    target.ll_spec = null;
    target.tv_specName = null;
    target.tv_itemPrice = null;
    target.tv_diffCount = null;
    target.tv_num = null;
    target.tv_itemUnit = null;
  }
}
