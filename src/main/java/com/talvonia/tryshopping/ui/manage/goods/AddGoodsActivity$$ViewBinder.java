/*
 * Connects AddGoodsActivity's view fields and click handlers to its inflated layout. bind looks up
 * each id in source through the ButterKnife Finder, casts the view into the matching field on the
 * target, and attaches debouncing listeners that call the activity's OnClick_ methods. unbind
 * later clears the fields that bind set. bind has to run after the layout exists, because every
 * lookup is a required one.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. The last argument of each call only names the
    // field or method in the error ButterKnife raises when the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'type'");
    target.type = finder.castView(view, R.id.tv_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.tv_goodsName, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'price'");
    target.price = finder.castView(view, R.id.et_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_Memo, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_Memo, "field 'remark'");
    // iv_isCheck is both stored as isCheck and made clickable, so a single lookup serves the field
    // and the handler.
    view = finder.findRequiredView(source, R.id.iv_isCheck, "field 'isCheck' and method 'OnClick_IsCheck'");
    target.isCheck = finder.castView(view, R.id.iv_isCheck, "field 'isCheck'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_IsCheck();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_default_spec, "field 'addSpec'");
    target.addSpec = finder.castView(view, R.id.ll_default_spec, "field 'addSpec'");
    view = finder.findRequiredView(source, R.id.ll_specList, "field 'specListView'");
    target.specListView = finder.castView(view, R.id.ll_specList, "field 'specListView'");
    view = finder.findRequiredView(source, R.id.ll_label, "field 'linearLabels'");
    target.linearLabels = finder.castView(view, R.id.ll_label, "field 'linearLabels'");
    view = finder.findRequiredView(source, R.id.tv_selectCount, "field 'selectedCount'");
    target.selectedCount = finder.castView(view, R.id.tv_selectCount, "field 'selectedCount'");
    // The remaining four ids are looked up only to attach click handlers. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_addBtn, "method 'OnClick_AddGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_AddGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addSpec, "method 'OnClick_AddSpec'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_AddSpec();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_selectType, "method 'OnClick_SelectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_SelectType();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_selectLabel, "method 'OnClick_EditLable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_EditLable();
      }
    });
  }

  /**
   * Nulls the ten view fields that bind assigned, so the activity no longer holds its old views.
   * The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.type = null;
    target.goodsName = null;
    target.price = null;
    target.remark = null;
    target.isCheck = null;
    target.addSpec = null;
    target.specListView = null;
    target.linearLabels = null;
    target.selectedCount = null;
  }
}
