/*
 * Binds the views of ScanActivity_SingTask with Butter Knife. bind finds each required view in
 * source by resource id, casts it to the target field's type and stores it, then sends clicks from
 * a set of those views to target.onClick through debouncing listeners. The superclass binder runs
 * first in both bind and unbind, so fields declared on the base scan activity are handled before
 * the ones here. The target's view fields are usable only after bind has run, and unbind sets the
 * ones assigned here back to null.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseScanActivity$$ViewBinder;

/**
 * T is bounded by ScanActivity_SingTask so the field assignments and onClick calls below
 * type-check against that activity.
 */
public class ScanActivity_SingTask$$ViewBinder<T extends ScanActivity_SingTask> extends BaseScanActivity$$ViewBinder<T> {
  /**
   * A view missing from source makes findRequiredView fail with an error that includes the quoted
   * description, and a view of the wrong type makes castView fail; either way the fields after it
   * stay unbound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup here, so the base binder's fields are set before this binder assigns
    // its own.
    super.bind(finder, target, source);

    // Reused for every view that needs both a field and a click listener, so each one is looked up
    // only once.
    View view;
    target.tv_bomTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_bomTag, "field 'tv_bomTag'"), R.id.tv_bomTag, "field 'tv_bomTag'");
    target.tvRednum = finder.castView((View) finder.findRequiredView(source, R.id.tv_rednum, "field 'tvRednum'"), R.id.tv_rednum, "field 'tvRednum'");
    target.tv_titleRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_titleRight, "field 'tv_titleRight'"), R.id.tv_titleRight, "field 'tv_titleRight'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    // The description names both the field and onClick, so an error for this id covers both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'onClick'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // A DebouncingOnClickListener drops a click that comes in while an earlier debounced click is
    // still pending, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every listener in this binder calls the same target.onClick, so that method has to tell
        // views apart by the passed view, for example by its id.
        target.onClick(v);
      }
    });
    target.tv_shelfName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shelfName, "field 'tv_shelfName'"), R.id.tv_shelfName, "field 'tv_shelfName'");
    target.tv_stock = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock, "field 'tv_stock'"), R.id.tv_stock, "field 'tv_stock'");
    target.tag_count = finder.castView((View) finder.findRequiredView(source, R.id.tag_count, "field 'tag_count'"), R.id.tag_count, "field 'tag_count'");
    target.tv_itemPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_itemPrice, "field 'tv_itemPrice'"), R.id.tv_itemPrice, "field 'tv_itemPrice'");
    target.tv_itemName = finder.castView((View) finder.findRequiredView(source, R.id.tv_itemName, "field 'tv_itemName'"), R.id.tv_itemName, "field 'tv_itemName'");
    target.tv_specName = finder.castView((View) finder.findRequiredView(source, R.id.tv_specName, "field 'tv_specName'"), R.id.tv_specName, "field 'tv_specName'");
    target.ll_itemDetail = finder.castView((View) finder.findRequiredView(source, R.id.ll_itemDetail, "field 'll_itemDetail'"), R.id.ll_itemDetail, "field 'll_itemDetail'");
    target.ll_num = finder.castView((View) finder.findRequiredView(source, R.id.ll_num, "field 'll_num'"), R.id.ll_num, "field 'll_num'");
    view = (View) finder.findRequiredView(source, R.id.ll_tagGoodItem, "field 'll_tagGoodItem' and method 'onClick'");
    target.ll_tagGoodItem = finder.castView(view, R.id.ll_tagGoodItem, "field 'll_tagGoodItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_titleRight, "field 'll_titleRight' and method 'onClick'");
    target.ll_titleRight = finder.castView(view, R.id.ll_titleRight, "field 'll_titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The resource id is tv_submit but the field is tvSubmit. The id picks the view and the name
    // only appears in error text.
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onClick'");
    target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_open, "field 'iv_open' and method 'onClick'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_spec is bound as a field only and gets no listener, unlike tv_select_unit next to it.
    target.ll_spec = finder.castView((View) finder.findRequiredView(source, R.id.ll_spec, "field 'll_spec'"), R.id.ll_spec, "field 'll_spec'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_unit, "field 'tv_select_unit' and method 'onClick'");
    target.tv_select_unit = finder.castView(view, R.id.tv_select_unit, "field 'tv_select_unit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_itemUnit = finder.castView((View) finder.findRequiredView(source, R.id.tv_itemUnit, "field 'tv_itemUnit'"), R.id.tv_itemUnit, "field 'tv_itemUnit'");
    view = (View) finder.findRequiredView(source, R.id.tv_continueScan, "field 'tv_continueScan' and method 'onClick'");
    target.tv_continueScan = finder.castView(view, R.id.tv_continueScan, "field 'tv_continueScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_toShop, iv_return and iv_query get listeners but no field, so unbind below has nothing of
    // theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.rl_toShop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the field references on target after the base binder's unbind, so the activity no
   * longer holds these views. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field assigned in bind is set back to null here. A field added to bind needs a matching
    // line in this list.
    target.tv_bomTag = null;
    target.tvRednum = null;
    target.tv_titleRight = null;
    target.tvPrice = null;
    target.tv_num = null;
    target.tv_shelfName = null;
    target.tv_stock = null;
    target.tag_count = null;
    target.tv_itemPrice = null;
    target.tv_itemName = null;
    target.tv_specName = null;
    target.ll_itemDetail = null;
    target.ll_num = null;
    target.ll_tagGoodItem = null;
    target.ll_titleRight = null;
    target.tvSubmit = null;
    target.tvTitle = null;
    target.iv_del = null;
    target.iv_add = null;
    target.iv_open = null;
    target.ll_spec = null;
    target.tv_select_unit = null;
    target.tv_itemUnit = null;
    // Last field bound in bind; after this, any use of these fields by target sees null until bind
    // runs again.
    target.tv_continueScan = null;
  }
}
